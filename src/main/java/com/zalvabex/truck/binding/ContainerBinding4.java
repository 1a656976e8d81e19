/*
 * Holds the content view and the FrameLayout container for a layout bound to a
 * RoutePlanningViewModel; subclasses implement setViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.di.route.RoutePlanningViewModel;

public abstract class ContainerBinding4 extends ViewDataBinding {

    public final View contentView;

    public final FrameLayout container;

    protected RoutePlanningViewModel viewModel;

    protected ContainerBinding4(Object view, View view2, int localFieldCount, View contentView, FrameLayout container) {
        super(view, view2, localFieldCount);
        this.contentView = contentView;
        this.container = container;
    }

    /**
     * Returns whatever value the viewModel field holds, which stays null until it is assigned.
     */
    @androidx.annotation.Nullable
    public RoutePlanningViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(RoutePlanningViewModel viewModel);
}
