/*
 * Abstract data-binding base for a map screen with a sliding panel: it holds final references to
 * the panel's views, including a nested ListBinding2 for the map layout, plus two view-model
 * fields that concrete bindings fill through the abstract setters. The getters return whatever a
 * subclass last stored, or null before any setter has run.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.ui.view.ArriveView;
import com.zalvabex.truck.ui.view.ExpandableStationView;
import com.zalvabex.truck.presenter.NearestStationViewModel;
import com.zalvabex.truck.station.detail.StationPanelPresenter;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class MapSlidingPanelBinding extends ViewDataBinding {

	protected NearestStationViewModel mainViewModel;
	protected StationPanelPresenter stationViewModel;
	public final ArriveView arriveView;
	public final Guideline guideline;
	public final ListBinding2 mapLayout;
	public final MapView mapView;
	public final FloatingActionButton floatingActionButton;
	public final ContentLoadingProgressBar progressBar;
	public final FrameLayout frameLayout;
	public final SlidingUpPanelLayout slidingPanel;
	public final ExpandableStationView expandableStationView;

	/**
	 * localFieldCount goes straight to ViewDataBinding and has to match the number of observable
	 * slots the subclass registers; each view argument is stored unchanged.
	 */
	protected MapSlidingPanelBinding(Object bindingComponent, View root, int localFieldCount, ArriveView view, Guideline guideline, ListBinding2 mapLayout, MapView mapView, FloatingActionButton floatingActionButton, ContentLoadingProgressBar progressBar, FrameLayout frameLayout, SlidingUpPanelLayout slidingPanel, ExpandableStationView expandableStationView) {
		super(bindingComponent, root, localFieldCount);
		this.arriveView = view;
		this.guideline = guideline;
		this.mapLayout = mapLayout;
		this.mapView = mapView;
		this.floatingActionButton = floatingActionButton;
		this.progressBar = progressBar;
		this.frameLayout = frameLayout;
		this.slidingPanel = slidingPanel;
		this.expandableStationView = expandableStationView;
	}

    /**
     * Left to subclasses; the base class neither stores the model nor triggers a rebind, so
     * getMainViewModel only sees what an implementation writes to mainViewModel.
     */
    public abstract void setMainViewModel(NearestStationViewModel viewModel);

    public abstract void setStationViewModel(StationPanelPresenter viewModel);

    @androidx.annotation.Nullable
    public NearestStationViewModel getMainViewModel() {
        return mainViewModel;
    }

    @androidx.annotation.Nullable
    public StationPanelPresenter getStationViewModel() {
        return stationViewModel;
    }
}
