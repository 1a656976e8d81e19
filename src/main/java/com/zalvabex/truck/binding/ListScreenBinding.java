/*
 * Abstract data binding base for a list screen that exposes an overlay view, a
 * ContentLoadingProgressBar and a RecyclerView, and holds the StationListViewModel handled by a
 * subclass's setViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.presenter.StationListViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final View overlay;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Stays null until a subclass assigns it, which is why getViewModel is marked Nullable.
     */
    protected StationListViewModel mViewModel;

    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View overlay, ContentLoadingProgressBar progressBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(StationListViewModel viewModel);

    @androidx.annotation.Nullable
    public StationListViewModel getViewModel() {
        return mViewModel;
    }
}
