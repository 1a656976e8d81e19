/*
 * Abstract binding for a station panel holding a map, a station view, a name label and a progress
 * bar, plus the RoutePlanningPresenter used as its view model. Subclasses implement setViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.routeplanning2.RoutePlanningPresenter;
import com.zalvabex.truck.ui.view.ExpandableStationView;
import com.google.android.gms.maps.MapView;

public abstract class StationPanelBinding extends ViewDataBinding {

    public final Guideline guideline;
    public final ContentLoadingProgressBar progressBar;
    public final AppCompatTextView nameText;
    public final MapView mapView;
    public final ExpandableStationView stationView;

    protected RoutePlanningPresenter viewModel;

    protected StationPanelBinding(Object bindingComponent, View root, int localFieldCount,
                                  Guideline guideline,
                                  ContentLoadingProgressBar progressBar,
                                  AppCompatTextView nameText,
                                  MapView mapView,
                                  ExpandableStationView stationView
                                 ) {

        // localFieldCount is passed up to ViewDataBinding and fixes the number of observation
        // slots that subclasses can register.
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.progressBar = progressBar;
        this.nameText = nameText;
        this.mapView = mapView;
        this.stationView = stationView;
    }

    public abstract void setViewModel(RoutePlanningPresenter viewModel);

    /**
     * Returns the presenter a subclass stored, or null if none has been stored.
     */
    @androidx.annotation.Nullable public RoutePlanningPresenter getViewModel() { return viewModel; }
}
