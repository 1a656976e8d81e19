/*
 * Declares the abstract data binding base for a list screen made of a RecyclerView, a
 * ContentLoadingProgressBar and a placeholder view, driven by a StationsPresenter held under the
 * variable name viewModel. The constructor hands setup to ViewDataBinding and then stores the
 * three views in final fields; setViewModel is left to a subclass, and getViewModel returns the
 * protected mViewModel as that subclass last set it.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.presenter.StationsPresenter;

@SuppressWarnings("unused")
public abstract class ListBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.view.View placeholder;
    @androidx.annotation.NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @androidx.annotation.Nullable
    protected StationsPresenter mViewModel;

    protected ListBinding(@androidx.annotation.Nullable java.lang.Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount,
        android.view.View placeholder,
        androidx.core.widget.ContentLoadingProgressBar progressBar,
        androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.placeholder = placeholder;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Set the viewModel variable to {@code viewModel}
     * @param viewModel The variable value to set.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable StationsPresenter viewModel);

    /**
     * Null until a subclass stores a presenter.
     */
    @androidx.annotation.Nullable
    public StationsPresenter getViewModel() {
        return mViewModel;
    }
}
