/*
 * Drives the map screen: a sliding panel that holds a map view, a touch wrapper, a map frame, a
 * progress bar, an arrive view, an expandable station view and an included nearest-stations list
 * layout. Two presenters arrive through setStationViewModel and setMainViewModel. Each setter, and
 * each observable field registered from the presenters, sets one bit in mDirtyFlags.
 * executeBindings takes those bits, reads only the values whose bits are set and pushes them into
 * views. The included layout is invalidated, checked for pending work, given the lifecycle owner
 * and executed together with this binding, after it has received the station presenter.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.Station;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.station.detail.StationActionListener;
import com.zalvabex.truck.station.detail.StationPanelPresenter;
import com.zalvabex.truck.station.detail.StationSelectionListener;
import com.zalvabex.truck.presenter.NearestStationViewModel;
import com.zalvabex.truck.ui.view.ArriveView;
import com.zalvabex.truck.ui.view.ExpandableStationView;
import com.zalvabex.truck.ui.view.TouchableWrapper;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MapStationsBinding extends MapSlidingPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included layout takes index 7 of the 11 slots and is inflated from
        // nearest_stations_layout. The ids below fill indexes 8 to 10, and the bound views take
        // indexes 0 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"nearest_stations_layout"}, new int[] {7}, new int[] {R.layout.nearest_stations_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_map, 8);
        sViewsWithIds.put(R.id.guideline1, 9);
        sViewsWithIds.put(R.id.myLocationButton, 10);
    }


    /**
     * Starts with every bit set, so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TouchableWrapper touchableWrapper;
    @NonNull
    private final FrameLayout mapFrame;

    public MapStationsBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }
    private MapStationsBinding(DataBindingComponent component, View root_, Object[] bindings) {
        // The 8 is the number of observable slots, matching cases 0 to 7 in onFieldChange.
        super(component, root_, 8
                , (ArriveView) bindings[6]
                , (Guideline) bindings[9]
                , (ListBinding2) bindings[7]
                , (MapView) bindings[2]
                , (FloatingActionButton) bindings[10]
                , (ContentLoadingProgressBar) bindings[4]
                , (FrameLayout) bindings[8]
                , (SlidingUpPanelLayout) bindings[0]
                , (ExpandableStationView) bindings[5]
               );
        this.arriveView.setTag(null);
        // Makes the included binding a child of this one, so its rebinds are driven through this
        // binding.
        setContainedBinding(this.mapLayout);
        this.mapView.setTag(null);
        this.touchableWrapper = (TouchableWrapper) bindings[1];
        this.touchableWrapper.setTag(null);
        this.mapFrame = (FrameLayout) bindings[3];
        this.mapFrame.setTag(null);
        this.progressBar.setTag(null);
        this.slidingPanel.setTag(null);
        this.expandableStationView.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1024 is bit 0x400, and every mask tested in executeBindings contains it, so a
                // full invalidate refreshes every view and listener.
                mDirtyFlags = 1024;
        }
        this.mapLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included list layout also keeps this binding pending.
        if (mapLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones passed to updateRegistration. Slots 1 and 7 are the two
        // presenters, and slots 0, 2, 4, 5 and 6 are the observable fields read from them. Slot 3
        // is mapped to the included layout.
        switch (localFieldId) {
            case 0 :
                return onChangeNearestStationObservable((ObservableField<Station>) object, fieldId);
            case 1 :
                return onChangeBottomSheetViewModel((StationPanelPresenter) object, fieldId);
            case 2 :
                return onChangeSelectedStationObservable((ObservableField<Station>) object, fieldId);
            case 3 :
                return onChangeNearestStationsLayout((ListBinding2) object, fieldId);
            case 4 :
                return onChangePanelStateObservable((ObservableField<SlidingUpPanelLayout.PanelState>) object, fieldId);
            case 5 :
                return onChangeArrivalStateObservable((ObservableField<NearestStationViewModel.ArrivalState>) object, fieldId);
            case 6 :
                return onChangeLoadingStateObservable((ObservableField<ScreenState>) object, fieldId);
            case 7 :
                return onChangeMapViewModel((NearestStationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNearestStationsLayout(ListBinding2 NearestStationsLayout, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomSheetViewModel(StationPanelPresenter BottomSheetViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePanelStateObservable(ObservableField<SlidingUpPanelLayout.PanelState> PanelStateObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapViewModel(NearestStationViewModel MapViewModel, int fieldId) {
        // A whole-object change of the main presenter sets 0x80. Every block that depends on it
        // then runs, except the panel blocks guarded by 0x402 and 0x412.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNearestStationObservable(ObservableField<Station> NearestStationObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArrivalStateObservable(ObservableField<NearestStationViewModel.ArrivalState> ArrivalStateObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingStateObservable(ObservableField<ScreenState> LoadingStateObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedStationObservable(ObservableField<Station> SelectedStationObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setStationViewModel((StationPanelPresenter) variable);
        }
        else if (34 == variableId) {
            setMainViewModel((NearestStationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mapLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setStationViewModel(@Nullable StationPanelPresenter StationViewModel) {
        // Slot 1 now follows the new presenter, so a later whole-object change on it sets bit 0x2
        // through onChangeBottomSheetViewModel.
        updateRegistration(1, StationViewModel);
        this.stationViewModel = StationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable NearestStationViewModel MainViewModel) {
        // Slot 7 now follows the new main presenter, so a later change on it reaches
        // onChangeMapViewModel and sets 0x80 or 0x200.
        updateRegistration(7, MainViewModel);
        this.mainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StationPanelPresenter stationViewModel = this.stationViewModel;
        NearestStationViewModel mainViewModel = this.mainViewModel;
        SlidingUpPanelLayout.PanelState panelState;
        SlidingUpPanelLayout.PanelSlideListener panelSlideListener;

        // 0x412 covers a full invalidate, the panel state observable (0x10) and the station
        // presenter (0x2), which are the only inputs of the panel state.
        if ((dirtyFlags & 0x412L) != 0) {
            ObservableField<SlidingUpPanelLayout.PanelState> panelStateObservable;
            if (stationViewModel != null) {
                panelStateObservable = stationViewModel.getPanelState();
            } else {
                panelStateObservable = null;
            }
            // Slot 4 is re-registered on each pass so that it follows the observable of the
            // current presenter. With a null presenter the slot is registered with null.
            updateRegistration(4, panelStateObservable);
            panelState = panelStateObservable != null ? panelStateObservable.get() : null;
            // The slide listener depends only on the presenter. A change of the panel state
            // observable alone (0x10) leaves the listener null, and the 0x402 block below does not
            // run to apply it.
            if ((dirtyFlags & 0x402L) != 0 && stationViewModel != null) {
                panelSlideListener = stationViewModel.getPanelSlideListener();
            } else {
                panelSlideListener = null;
            }
        } else {
            panelState = null;
            panelSlideListener = null;
        }

        int mapFrameVisibility;
        boolean refuelAllowed;
        Station nearestStation;
        StationActionListener stationActionListener;
        View.OnTouchListener touchListener;
        int mapViewVisibility;
        StationSelectionListener stationSelectionListener;
        int arriveViewVisibility;
        int progressBarVisibility;
        Station selectedStation;

        // 0x6e5 combines every input read from the main presenter. The defaults in the else branch
        // are never applied, because each view update below that uses them is guarded by a mask
        // contained in 0x6e5.
        if ((dirtyFlags & 0x6e5L) != 0) {
            long cameraFlags = dirtyFlags & 0x680L;
            if (cameraFlags != 0) {
                boolean cameraMoving;
                if (mainViewModel != null) {
                    cameraMoving = mainViewModel.isCameraMoving();
                } else {
                    cameraMoving = false;
                }
                if (cameraFlags != 0) {
                    // The high bits record in the local copy which outcome was taken. They overlap
                    // none of the masks tested later, so they do not change what gets applied.
                    dirtyFlags |= cameraMoving ? 0x1000L : 0x800L;
                }
                // the map frame is hidden while the camera moves
                mapFrameVisibility = cameraMoving ? View.GONE : View.VISIBLE;
            } else {
                mapFrameVisibility = View.VISIBLE;
            }
            // Listeners and the refuel flag are read only on a main presenter change or a full
            // invalidate. With a null presenter they become null and false, and they are still
            // pushed to the views.
            if ((dirtyFlags & 0x480L) != 0 && mainViewModel != null) {
                refuelAllowed = mainViewModel.isRefuelAllowed();
                stationActionListener = mainViewModel.getStationActionListener();
                touchListener = mainViewModel.getTouchListener();
                stationSelectionListener = mainViewModel.getStationSelectionListener();
            } else {
                refuelAllowed = false;
                stationActionListener = null;
                touchListener = null;
                stationSelectionListener = null;
            }
            if ((dirtyFlags & 0x481L) != 0) {
                ObservableField<Station> nearestStationObservable;
                if (mainViewModel != null) {
                    nearestStationObservable = mainViewModel.getNearestStation();
                } else {
                    nearestStationObservable = null;
                }
                // Slot 0 follows the nearest-station observable, so its changes set bit 0x1 and
                // reach the arrive view through the 0x481 check.
                updateRegistration(0, nearestStationObservable);
                if (nearestStationObservable != null) {
                    nearestStation = nearestStationObservable.get();
                } else {
                    nearestStation = null;
                }
            } else {
                nearestStation = null;
            }
            if ((dirtyFlags & 0x484L) != 0) {
                ObservableField<Station> selectedStationObservable;
                if (mainViewModel != null) {
                    selectedStationObservable = mainViewModel.getSelectedStation();
                } else {
                    selectedStationObservable = null;
                }
                // Slot 2 follows the selected-station observable, so its changes set bit 0x4 and
                // reach the expandable station view through the 0x484 check.
                updateRegistration(2, selectedStationObservable);
                if (selectedStationObservable != null) {
                    selectedStation = selectedStationObservable.get();
                } else {
                    selectedStation = null;
                }
            } else {
                selectedStation = null;
            }
            long arrivalFlags = dirtyFlags & 0x4a0L;
            if (arrivalFlags != 0) {
                ObservableField<NearestStationViewModel.ArrivalState> arrivalStateObservable;
                if (mainViewModel != null) {
                    arrivalStateObservable = mainViewModel.getArrivalState();
                } else {
                    arrivalStateObservable = null;
                }
                updateRegistration(5, arrivalStateObservable);
                NearestStationViewModel.ArrivalState arrivalState = arrivalStateObservable != null ? arrivalStateObservable.get() : null;
                // Only ARRIVED shows the arrive view. A null presenter, a null observable or a
                // null state all give GONE.
                boolean arrived = NearestStationViewModel.ArrivalState.ARRIVED == arrivalState;
                if (arrivalFlags != 0) {
                    dirtyFlags |= arrived ? 0x40000L : 0x20000L;
                }
                arriveViewVisibility = arrived ? View.VISIBLE : View.GONE;
            } else {
                arriveViewVisibility = View.VISIBLE;
            }
            long loadingFlags = dirtyFlags & 0x4c0L;
            if (loadingFlags != 0) {
                ObservableField<ScreenState> loadingStateObservable;
                if (mainViewModel != null) {
                    loadingStateObservable = mainViewModel.getLoadingState();
                } else {
                    loadingStateObservable = null;
                }
                // Slot 6 follows the loading observable, so a state change sets 0x40 and only the
                // map view and progress bar visibilities are reapplied.
                updateRegistration(6, loadingStateObservable);
                ScreenState loadingState;
                if (loadingStateObservable != null) {
                    loadingState = loadingStateObservable.get();
                } else {
                    loadingState = null;
                }
                // A null state counts as not loading, so the map view shows and the progress bar
                // hides. LOADING gives map view GONE and progress bar VISIBLE.
                boolean notLoading = loadingState != ScreenState.LOADING;
                boolean loading = loadingState == ScreenState.LOADING;
                if (loadingFlags != 0) {
                    dirtyFlags |= notLoading ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x4c0L) != 0) {
                    dirtyFlags |= loading ? 0x10000L : 0x8000L;
                }
                mapViewVisibility = notLoading ? View.VISIBLE : View.GONE;
                progressBarVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                mapViewVisibility = View.VISIBLE;
                progressBarVisibility = View.VISIBLE;
            }
        } else {
            stationSelectionListener = null;
            touchListener = null;
            stationActionListener = null;
            nearestStation = null;
            mapViewVisibility = View.VISIBLE;
            progressBarVisibility = View.VISIBLE;
            selectedStation = null;
            arriveViewVisibility = View.VISIBLE;
            mapFrameVisibility = View.VISIBLE;
            refuelAllowed = false;
        }

        // Each view is touched only when a bit that its value depends on is set. For example, a
        // change of the arrival observable sets 0x20, and only this block runs.
        if ((dirtyFlags & 0x4a0L) != 0) {
            this.arriveView.setVisibility(arriveViewVisibility);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.arriveView.setListener(stationSelectionListener);
            // The touch listener is applied to the wrapper around the map, not to the map view
            // itself.
            BindingAdapters.setTouchListener(this.touchableWrapper, touchListener);
            BindingAdapters.setAuthorized(this.expandableStationView, refuelAllowed);
            BindingAdapters.setStationListener(this.expandableStationView, stationActionListener);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.arriveView.setStation(nearestStation);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // The included layout receives the station presenter here, before executeBindingsOn
            // below runs its pass.
            this.mapLayout.setViewModel(stationViewModel);
            BindingAdapters.addPanelSlideListener(this.slidingPanel, panelSlideListener);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {
            this.mapView.setVisibility(mapViewVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.mapFrame.setVisibility(mapFrameVisibility);
        }
        if ((dirtyFlags & 0x412L) != 0) {
            // panelState is null whenever there is no station presenter or no observable, and it
            // is passed through as it is.
            BindingAdapters.setPanelStateIfNotNull(this.slidingPanel, panelState);
        }
        if ((dirtyFlags & 0x484L) != 0) {
            BindingAdapters.setStation(this.expandableStationView, selectedStation);
        }
        // Runs the included layout's pending pass on every call, even when no bit of this binding
        // was set.
        ViewDataBinding.executeBindingsOn(this.mapLayout);
    }
}
