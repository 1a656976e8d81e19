/*
 * Declares the abstract binding for a drawer layout. It keeps the app bar, the DrawerLayout and
 * the fragment container that a subclass constructor hands in, along with a SearchPresenter slot.
 * Subclasses fill that slot through setViewModel, and callers read it back through getViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zalvabex.truck.di.route.SearchPresenter;

public abstract class DrawerContentBinding extends ViewDataBinding {
    protected SearchPresenter viewModel;
    public final View appBar;
    public final DrawerLayout drawerLayout;
    public final FrameLayout fragmentContainer;
    
    protected DrawerContentBinding(Object bindingComponent, View root, int localFieldCount, View _bindingappBar, DrawerLayout _bindingdrawerLayout, FrameLayout _bindingfragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = _bindingappBar;
        this.drawerLayout = _bindingdrawerLayout;
        this.fragmentContainer = _bindingfragmentContainer;
    }
    
    @androidx.annotation.Nullable
    public SearchPresenter getViewModel() {
        // Returns whatever a subclass has stored in viewModel, and null until that happens.
        return viewModel;
    }

    public abstract void setViewModel(SearchPresenter ViewModel);
}
