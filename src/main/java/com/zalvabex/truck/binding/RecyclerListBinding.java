/*
 * Abstract data-binding base for a layout with an action button, two RecyclerViews, title and
 * subtitle texts and a progress bar, plus a bindable PinCodePresenter. Subclasses implement
 * setViewModel, while getViewModel returns the protected field, which is null until a subclass
 * stores one.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.ui.pincode.PinCodePresenter;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final ProgressBar progress;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    @Bindable
    protected PinCodePresenter viewModel;
    
    /**
     * Parameter order differs from field order: the title text comes before the subtitle text and
     * the progress bar is last, so callers must pass views in exactly this order.
     */
    protected RecyclerListBinding(Object obj, View view, int i, AppCompatButton appCompatButton, RecyclerView recyclerView, RecyclerView recyclerView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ProgressBar progressBar) {
        super(obj, view, i);
        this.actionButton = appCompatButton;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.progress = progressBar;
    }

    public abstract void setViewModel( @Nullable PinCodePresenter pinCodePresenter);

    @Nullable
    public PinCodePresenter getViewModel() {
        return viewModel;
    }
}
