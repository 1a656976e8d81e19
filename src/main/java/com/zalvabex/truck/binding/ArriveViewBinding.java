/*
 * Declares the abstract data-binding type for the arrive_view layout: it keeps final references to
 * that layout's text, icon, guideline and two button views, plus a protected StationItemModel
 * slot. The static inflate methods build an instance through the data-binding runtime.
 * setViewModel is abstract, so a concrete binding is what fills mViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.station.detail.StationItemModel;

public abstract class ArriveViewBinding extends ViewDataBinding {
    public final AppCompatTextView description;
    public final Guideline guideline;
    public final AppCompatImageView icon;
    public final Button negative;
    public final Button positive;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;
    public final AppCompatTextView value;
    protected StationItemModel mViewModel;

    /**
     * Note the argument-to-field mapping: featureTitle is stored as subtitle, featureDescription
     * as title and limit as value, so callers pass views in parameter order, not field order.
     */
    protected ArriveViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView description, AppCompatTextView featureTitle, Guideline guideline, AppCompatTextView featureDescription, AppCompatImageView icon, AppCompatTextView limit, Button negative, Button positive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.guideline = guideline;
        this.icon = icon;
        this.negative = negative;
        this.positive = positive;
        this.subtitle = featureTitle;
        this.title = featureDescription;
        this.value = limit;
    }

    @androidx.annotation.Nullable
    public StationItemModel getViewModel() {
        // Returns whatever a concrete setViewModel stored; the field starts null, as the
        // annotation allows.
        return mViewModel;
    }

    public abstract void setViewModel(StationItemModel stationItemModel);

    public static ArriveViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArriveViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if inflating arrive_view yields a binding of another
        // type.
        return (ArriveViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.arrive_view, root, attachToRoot, component);
    }
}
