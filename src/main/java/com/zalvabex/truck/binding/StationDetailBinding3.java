/*
 * Declares a map screen's views: a MapView, a floating action button, an ExpandableStationView, an
 * action button, a progress bar, a divider and two guidelines. It also keeps a protected
 * RouteStationsPresenter slot. A concrete subclass passes the views into the constructor, which
 * only stores them, and implements setViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.di.route.RouteStationsPresenter;
import com.zalvabex.truck.ui.view.ExpandableStationView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class StationDetailBinding3 extends ViewDataBinding {

    /**
     * Only a subclass's setViewModel can write this. It has no getter here.
     */
    protected RouteStationsPresenter model;

    public final View divider;
    public final AppCompatButton actionButton;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final MapView mapView;
    public final FloatingActionButton floatingButton;
    public final ProgressBar progressBar;
    public final ExpandableStationView stationView;

    /**
     * Arguments are positional, so a subclass must follow this order. _localFieldCount sets the
     * number of observable slots in ViewDataBinding.
     */
    protected StationDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount, View divider, AppCompatButton actionButton, Guideline startGuideline, Guideline endGuideline, MapView mapView, FloatingActionButton floatingButton, ProgressBar progressBar, ExpandableStationView stationView
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.actionButton = actionButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.mapView = mapView;
        this.floatingButton = floatingButton;
        this.progressBar = progressBar;
        this.stationView = stationView;
    }

    public abstract void setViewModel(RouteStationsPresenter viewModel);

}
