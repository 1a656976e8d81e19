/*
 * Base binding for a trip or route card layout that exposes its header, footer, address, contact
 * and status views as public final fields and keeps a bindable RouteViewModel. A concrete subclass
 * locates each view, hands all seventeen to the constructor in one call, and implements
 * setViewModel. getViewModel returns whatever was last stored in the protected field, or null
 * before the first set.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.RouteViewModel;

public abstract class AbstractTripBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatImageView arrow;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView count;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final AppCompatTextView address;
    @NonNull
    public final AppCompatTextView phone;
    @NonNull
    public final AppCompatTextView city;
    @NonNull
    public final AppCompatTextView zip;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final AppCompatTextView statusText;
    @Bindable
    protected RouteViewModel viewModel;

    protected AbstractTripBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat container
        , AppCompatTextView label
        , Guideline guideline
        , ImageView icon
        , AppCompatImageView arrow
        , ConstraintLayout header
        , AppCompatTextView title
        , View divider
        , TextView count
        , ConstraintLayout footer
        , AppCompatImageView closeIcon
        , AppCompatTextView address
        , AppCompatTextView phone
        , AppCompatTextView city
        , AppCompatTextView zip
        , AppCompatImageView statusIcon
        , AppCompatTextView statusText
    ) {
        // The base constructor receives the binding component, the root and the number of
        // observable fields the subclass tracks before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
        this.guideline = guideline;
        this.icon = icon;
        this.arrow = arrow;
        this.header = header;
        this.title = title;
        this.divider = divider;
        this.count = count;
        this.footer = footer;
        this.closeIcon = closeIcon;
        this.address = address;
        this.phone = phone;
        this.city = city;
        this.zip = zip;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    @Nullable
    public RouteViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Declared abstract so each concrete binding decides how the model is registered and which
     * views it refreshes.
     */
    public abstract void setViewModel(@Nullable RouteViewModel viewModel);

}
