/*
 * Abstract data-binding base for a layout that has a FrameLayout and one other container view,
 * both fixed at construction, plus a bindable BundleScreenPresenter that subclasses store through
 * setData.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.di.route.BundleScreenPresenter;

public abstract class ContainerBinding3 extends ViewDataBinding {

    public final FrameLayout frame;

    public final View container;

    /**
     * Holds whatever subclasses store through setData; no getter is declared here.
     */
    @Bindable
    protected BundleScreenPresenter data;
    
    protected ContainerBinding3(Object obj, View view, int i, View view2, FrameLayout frameLayout) {
        super(obj, view, i);
        this.container = view2;
        this.frame = frameLayout;
    }

    public abstract void setData( @Nullable BundleScreenPresenter presenter);
}
