/*
 * Binds a RoutePlanningViewModel to a map screen. The map and the progress bar follow the model's
 * load state, the station view shows the current station and its action listener, and a click on
 * the title view calls startRoutePlanning on the model. Change callbacks and setViewModel OR bits
 * into mDirtyFlags under the lock. executeBindings takes and clears those bits, registers both
 * ObservableFields again on each pass, and writes each group of views only when its mask matches.
 * A single LocationClickListener is created on first use and reused on later rebinds.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.Station;
import com.zalvabex.truck.presenter.RoutePlanningViewModel;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.station.detail.StationActionListener;
import com.zalvabex.truck.ui.view.ExpandableStationView;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds a RoutePlanningViewModel to the map screen. Observed slots: 0 is the station field, 1 is the
 * screen-state field and 2 is the view model itself; each index must match onFieldChange.
 */
public class StationMapBinding3 extends MapScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first bind with a non-null model and kept afterwards; setModel points it at
     * the current model on each rebind.
     */
    private LocationClickListener clickListener;
    private long mDirtyFlags;

    public StationMapBinding3(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns an array of 8 views; indices 5 to 7 are found by id through
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private StationMapBinding3(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 3 is the number of observed slots, 0 through 2.
        super(bindingComponent, view, 3, (Guideline) objArr[5], (MapView) objArr[1], (FloatingActionButton) objArr[7], (ContentLoadingProgressBar) objArr[2], (FrameLayout) objArr[0], (AppCompatTextView) objArr[3], (ExpandableStationView) objArr[4], (AppCompatButton) objArr[6]);
        long j = -1;
        // -1 marks every bit dirty; invalidateAll below then sets 0x10.
        this.mDirtyFlags = j;
        this.mapView.setTag(null);
        this.progressBar.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.stationView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the invalidate-all bit; every mask in executeBindings (0x14, 0x15, 0x16,
            // 0x17) includes it, so all bound views are rewritten.
            this.mDirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeStation((ObservableField) obj, i2);
        } else if (i == 1) {
            return onChangeScreenState((ObservableField) obj, i2);
        } else if (i == 2) {
            return onChangeViewModel((RoutePlanningViewModel) obj, i2);
        }
        return false;
    }

    private boolean onChangeStation(ObservableField<Station> observableField, int i) {
        // Only field id 0 sets the station bit; any other id returns false and triggers no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            long j = mDirtyFlags;
            mDirtyFlags = j | 1;
        }
        return true;
    }

    private boolean onChangeScreenState(ObservableField<ScreenState> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            long j = mDirtyFlags;
            mDirtyFlags = j | 2;
        }
        return true;
    }

    private boolean onChangeViewModel(RoutePlanningViewModel stationMapViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags = 4 | mDirtyFlags;
        }
        return true;
    }

    @Override
    public void setViewModel(RoutePlanningViewModel stationMapViewModel) {
        // Slot 2 now watches the new model; that model's own change notifications then set bit 4
        // through onChangeViewModel.
        updateRegistration(2, stationMapViewModel);
        this.mViewModel = stationMapViewModel;
        synchronized (this) {
            mDirtyFlags = 4 | mDirtyFlags;
        }
        // 34 is the id setVariable maps to this method; observers of this binding are told it
        // changed before the rebind is scheduled.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (34 == variableId) {
            setViewModel((RoutePlanningViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // dirty bits: 0x1 station, 0x2 screen state, 0x4 view model, 0x10 invalidate all
        long j;
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final RoutePlanningViewModel model = mViewModel;
        StationActionListener stationActionListener;
        Station station;
        LocationClickListener locationClickListener;
        int progressVisibility;
        int mapVisibility;

        // 0x17 is the union of the three input bits and invalidate-all; when none is set, every
        // output keeps its null or 0 default and no view is written, because each later mask is a
        // subset of it.
        if ((j & 0x17L) != 0) {
            // Both listeners depend only on the model bit or invalidate-all; a null model gives
            // null listeners, which clears both handlers.
            if ((j & 0x14L) != 0 && model != null) {
                stationActionListener = model.getStationActionListener();
                LocationClickListener location = clickListener;
                if (location == null) {
                    location = new LocationClickListener();
                    clickListener = location;
                }
                // setModel returns null only for a null model; model is non-null here, so the
                // shared listener is returned.
                locationClickListener = location.setModel(model);
            } else {
                stationActionListener = null;
                locationClickListener = null;
            }

            if ((j & 0x15L) != 0) {
                // Registering slot 0 on each pass keeps the observer on the current model's
                // station field; a null model registers null and gives a null station.
                ObservableField<Station> stationField = model != null ? model.getStation() : null;
                updateRegistration(0, stationField);
                station = stationField != null ? stationField.get() : null;
            } else {
                station = null;
            }

            long screenStateFlags = j & 0x16L;
            if (screenStateFlags != 0) {
                // A null model or a null state counts as not loading, so the map is shown and the
                // progress bar is hidden.
                ObservableField<ScreenState> screenStateField = model != null ? model.getLoadState() : null;
                updateRegistration(1, screenStateField);
                ScreenState screenState = screenStateField != null ? screenStateField.get() : null;
                // The two flags are complements, so exactly one of the map and the progress bar is
                // VISIBLE. Example: LOADING gives the progress bar VISIBLE and the map GONE.
                boolean notLoading = screenState != ScreenState.LOADING;
                boolean stateLoading = screenState == ScreenState.LOADING;
                if (screenStateFlags != 0) {
                    j |= notLoading ? 64L : 32L;
                }
                if ((j & 0x16L) != 0) {
                    j |= stateLoading ? 256L : 128L;
                }
                progressVisibility = stateLoading ? View.VISIBLE : View.GONE;
                mapVisibility = notLoading ? View.VISIBLE : View.GONE;
            } else {
                // These zero defaults are not applied, because the 0x16 test below fails on this
                // path.
                mapVisibility = 0;
                progressVisibility = 0;
            }
        } else {
            station = null;
            stationActionListener = null;
            progressVisibility = 0;
            locationClickListener = null;
            mapVisibility = 0;
        }

        // Only a state change or invalidate-all touches visibility; a station-only change (0x1)
        // leaves it as it is.
        if ((j & 0x16L) != 0) {
            this.mapView.setVisibility(mapVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }

        if ((j & 0x14L) != 0) {
            // A click on titleView calls startRoutePlanning on the model through the shared
            // listener.
            this.titleView.setOnClickListener(locationClickListener);
            BindingAdapters.setStationListener(this.stationView, stationActionListener);
        }

        if ((j & 0x15L) != 0) {
            // Station changes, model changes and invalidate-all all reach the station view; a null
            // station is passed on to BindingAdapters.setStation as it is.
            BindingAdapters.setStation(this.stationView, station);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids for the views at indices 5 to 7 of the mapped array.
        sViewsWithIds.put(R.id.guideline1, 5);
        sViewsWithIds.put(R.id.topLabel, 6);
        sViewsWithIds.put(R.id.myLocationButton, 7);
    }

    /**
     * Click handler that holds the current model; one instance per binding is retargeted on each
     * rebind instead of being replaced.
     */
    public static class LocationClickListener implements View.OnClickListener {

        private RoutePlanningViewModel model;

        public LocationClickListener setModel(RoutePlanningViewModel stationMapViewModel) {
            this.model = stationMapViewModel;
            // Returning null for a null model lets the binding clear the click handler instead of
            // installing one with no model to call.
            return stationMapViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view on to the model's startRoutePlanning.
            model.startRoutePlanning(view);
        }
    }
}
