/*
 * Holds the view references and the presenter slot for the routes list layout. A concrete subclass
 * hands the container, progress bar and list to the constructor, and its setViewModel decides how
 * viewModel gets filled.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.presenter.RouteListPresenter;

/**
 * Abstract binding of fragment_routes_list: the routes list with its progress bar, bound to a
 * RouteListPresenter.
 */
public abstract class FragmentRoutesListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Read back by getViewModel; it stays null until a subclass's setViewModel assigns it.
     */
    @Bindable
    protected RouteListPresenter viewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
     */
    protected FragmentRoutesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, ProgressBar progressBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable RouteListPresenter viewModel);

    @Nullable
    public RouteListPresenter getViewModel() {
        return viewModel;
    }
}
