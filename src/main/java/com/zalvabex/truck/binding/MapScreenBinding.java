/*
 * Abstract data binding base for a map screen that exposes a guideline, a Google Maps MapView, a
 * floating action button, a progress bar, a container, a title, an expandable station view and an
 * action button. It is bound to a RoutePlanningViewModel. A concrete subclass passes the views in
 * through the constructor and implements setViewModel, and getViewModel reads the protected field.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.presenter.RoutePlanningViewModel;
import com.zalvabex.truck.ui.view.ExpandableStationView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MapScreenBinding extends ViewDataBinding {
    public final Guideline guideline;
    /**
     * Exposed so the owning screen can forward its lifecycle callbacks to it, which the Google
     * Maps MapView needs before it shows a map.
     */
    public final MapView mapView;
    public final FloatingActionButton floatingButton;
    public final ContentLoadingProgressBar progressBar;
    public final FrameLayout container;
    public final AppCompatTextView titleView;
    public final ExpandableStationView stationView;
    public final AppCompatButton actionButton;
    /**
     * Null until a subclass assigns it, hence the Nullable getter.
     */
    protected RoutePlanningViewModel mViewModel;

    /**
     * Views are assigned strictly by parameter position, so a subclass must pass them in this
     * order; _localFieldCount sizes the observable slots in ViewDataBinding.
     */
    protected MapScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Guideline guideline, MapView mapView, FloatingActionButton floatingButton,
                               ContentLoadingProgressBar progressBar, FrameLayout container, AppCompatTextView titleView,
                               ExpandableStationView stationView, AppCompatButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.mapView = mapView;
        this.floatingButton = floatingButton;
        this.progressBar = progressBar;
        this.container = container;
        this.titleView = titleView;
        this.stationView = stationView;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(RoutePlanningViewModel viewModel);

    @androidx.annotation.Nullable
    public RoutePlanningViewModel getViewModel() {
        return mViewModel;
    }
}
