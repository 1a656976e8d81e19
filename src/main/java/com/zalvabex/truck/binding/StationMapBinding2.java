/*
 * Drives a route-planning map screen from a RoutePlanningViewModel. A MapView and progress bar
 * swap visibility on the load state, a title view starts route planning when clicked, and an
 * ExpandableStationView shows a station. Three observables are watched (station, load state, the
 * model), each mapped to a dirtyFlags bit. setViewModel and invalidateAll set bits and request a
 * rebind, and executeBindings applies only what the set bits require. A reusable ClickHandler
 * carries the current model to the title view's click.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.Station;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.station.detail.StationActionListener;
import com.zalvabex.truck.presenter.RoutePlanningViewModel;
import com.zalvabex.truck.ui.view.ExpandableStationView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class StationMapBinding2 extends MapScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Two views get fixed slots, topLabel at 5 and myLocationButton at 6. mapBindings collects
     * seven views in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topLabel, 5);
        sViewsWithIds.put(R.id.myLocationButton, 6);
    }

    /**
     * Created on first need and rebound to each new model, so the same listener object is reused
     * across passes.
     */
    @Nullable
    private ClickHandler clickListener;

    // values
    private long dirtyFlags = -1L;

    public StationMapBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit and is part of every mask executeBindings tests.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is the station field, 1 the load-state
        // field, 2 the model. Field id 0 on each sets bit 0x1, 0x2 or 0x4 respectively.
        switch (localFieldId) {
            case 0:
                return onChangeStation((ObservableField<Station>) object, fieldId);
            case 1:
                return onChangeLoadState((ObservableField<ScreenState>) object, fieldId);
            case 2:
                return onChangeViewModel((RoutePlanningViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(RoutePlanningViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLoadState(ObservableField<ScreenState> loadState, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeStation(ObservableField<Station> station, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RoutePlanningViewModel viewModel) {
        // Re-points local field 2 at the new model before storing it, then marks bit 0x4,
        // announces variable id 34 and requests a rebind.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((RoutePlanningViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so changes made during binding are kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int loadStateMapViewVISIBLE = 0;
        Station station = null;
        int loadStateProgressBarVISIBLEGONE = 0;

        StationActionListener viewModelGetStationActionListener = null;

        ClickHandler androidViewViewOnCl = null;
        RoutePlanningViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x17L) != 0) {


            // 0x14 means a model change or full rebind. With a null model this block is skipped,
            // so the title gets a null click listener and the station view a null action listener.
            if (((dirtyFlags & 0x14L) != 0) && (viewModel != null)) {

                // read viewModel.stationActionListener
                viewModelGetStationActionListener = viewModel.getStationActionListener();

                ClickHandler oldAndroidViewViewOnCl = clickListener;
                // Reuses the cached handler and rebinds it. bind returns null for a null model.
                androidViewViewOnCl = (oldAndroidViewViewOnCl == null) ? (clickListener = new ClickHandler()) : oldAndroidViewViewOnCl;
                androidViewViewOnCl = androidViewViewOnCl.bind(viewModel);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                ObservableField<Station> viewModelStation = null;
                if (viewModel != null) {

                    // read viewModel.station
                    viewModelStation = viewModel.getStation();
                }
                // Registering even a null field removes the listener from a previous model's
                // station field.
                updateRegistration(0, viewModelStation);


                if (viewModelStation != null) {

                    // read viewModel.station.get()
                    station = viewModelStation.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                ObservableField<ScreenState> viewModelLoadState = null;
                if (viewModel != null) {

                    // read viewModel.loadState
                    viewModelLoadState = viewModel.getLoadState();
                }
                updateRegistration(1, viewModelLoadState);


                ScreenState viewModelLoadStateGet = null;
                if (viewModelLoadState != null) {

                    // read viewModel.loadState.get()
                    viewModelLoadStateGet = viewModelLoadState.get();
                }
                // Any state other than LOADING, including null, shows the map, and only LOADING
                // shows the progress bar. Example: a null model gives a null state, so the map is
                // VISIBLE and the progress bar GONE.
                boolean viewModelLoadStateGetScreenStateNotLoading = viewModelLoadStateGet != ScreenState.LOADING;
                boolean viewModelLoadStateGetScreenStateLoading = viewModelLoadStateGet == ScreenState.LOADING;
                // Bits 0x20 to 0x100 only record the branch taken in the local copy; nothing below
                // reads them.
                if ((dirtyFlags & 0x16L) != 0) {
                    if (viewModelLoadStateGetScreenStateNotLoading) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if (viewModelLoadStateGetScreenStateLoading) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                loadStateMapViewVISIBLE = viewModelLoadStateGetScreenStateNotLoading ? View.VISIBLE : View.GONE;
                loadStateProgressBarVISIBLEGONE = viewModelLoadStateGetScreenStateLoading ? View.VISIBLE : View.GONE;
            }
        }
        // Visibilities are applied on load-state, model or full-rebind changes. A station change
        // alone leaves them as they are.
        if ((dirtyFlags & 0x16L) != 0) {
            this.mapView.setVisibility(loadStateMapViewVISIBLE);
            this.progressBar.setVisibility(loadStateProgressBarVISIBLEGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.titleView.setOnClickListener(androidViewViewOnCl);
            BindingAdapters.setStationListener(this.stationView, viewModelGetStationActionListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Passed as read, so a null field or value reaches setStation as null.
            BindingAdapters.setStation(this.stationView, station);
        }
    }

    private StationMapBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots. The first view argument is passed as null and the rest
        // come from the mapped array, with indexes 5 and 6 placed by sViewsWithIds.
        super(bindingComponent, root, 3
                , null
                , (MapView) bindings[1]
                , (FloatingActionButton) bindings[6]
                , (ContentLoadingProgressBar) bindings[2]
                , (FrameLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (ExpandableStationView) bindings[4]
                , (AppCompatButton) bindings[5]
        );

        this.mapView.setTag(null);
        this.progressBar.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.stationView.setTag(null);

        setRootTag(root);
        // Replaces the -1 start value with 0x10 and requests the first rebind.
        invalidateAll();
    }

    /**
     * Forwards a click to startRoutePlanning on the model it was last bound to, passing along the
     * clicked view.
     */
    public static class ClickHandler implements View.OnClickListener {
        @Nullable
        private RoutePlanningViewModel viewModel;

        public ClickHandler bind(@Nullable RoutePlanningViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null lets executeBindings set a null click listener when there is no
            // model.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.startRoutePlanning(view);
        }
    }

}
