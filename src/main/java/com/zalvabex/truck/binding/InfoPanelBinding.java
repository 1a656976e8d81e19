/*
 * Abstract data-binding base for a panel layout that holds five views as public final fields and a
 * SearchViewModel in profileModel. A concrete subclass stores the model through setViewModel, and
 * getViewModel reads the same field back.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.di.session.SearchViewModel;

public abstract class InfoPanelBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final Guideline guideline;
    public final AppCompatButton actionButton;
    public final ImageView iconView;
    public final AppCompatImageView closeButton;

    protected SearchViewModel profileModel;

    protected InfoPanelBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView titleText, Guideline guideline, AppCompatButton actionButton
        , ImageView iconView, AppCompatImageView closeButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.guideline = guideline;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.closeButton = closeButton;
    }

    /**
     * Returns null until a subclass has assigned profileModel, because the field starts with
     * Java's default null.
     */
    @androidx.annotation.Nullable
    public SearchViewModel getViewModel() {
        return profileModel;
    }

    public abstract void setViewModel(SearchViewModel viewModel);
}
