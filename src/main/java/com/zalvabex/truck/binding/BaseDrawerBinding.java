/*
 * Abstract base for a drawer screen binding. The constructor passes the binding component, root
 * and observable slot count to ViewDataBinding and keeps the DrawerLayout and content view as
 * public final fields. Each subclass supplies setViewModel for a DashboardPresenter.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zalvabex.truck.di.route.DashboardPresenter;

public abstract class BaseDrawerBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;
    public final View contentView;
    // variables
    protected DashboardPresenter viewModel;


    protected BaseDrawerBinding(Object bindingComponent, View root, int localFieldCount,
                                DrawerLayout drawerLayout, View contentView) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.contentView = contentView;
    }

    abstract public void setViewModel(DashboardPresenter viewModel);
}
