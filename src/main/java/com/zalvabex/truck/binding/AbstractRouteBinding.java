/*
 * Holds the views of a layout with an image, a title and subtitle, two guidelines and a
 * RecyclerView list, and exposes them as public final fields to the code that drives the screen. A
 * concrete data-binding subclass finds the views, passes them to the constructor once, and
 * implements setViewModel to attach a LanguagePresenter.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.presenter.LanguagePresenter;

public abstract class AbstractRouteBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final Guideline guidelineStart;
    @Nullable
    public final Guideline guidelineEnd;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final AppCompatTextView subtitle;
    @Bindable
    protected LanguagePresenter viewModel;

    protected AbstractRouteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView image
        , AppCompatTextView title
        , Guideline guidelineStart
        , Guideline guidelineEnd
        , RecyclerView list
        , AppCompatTextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.list = list;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(@Nullable LanguagePresenter viewModel);

}
