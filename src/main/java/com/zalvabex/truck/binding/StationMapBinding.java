/*
 * Binds two view models, a station panel presenter and a nearest-station view model, onto a map
 * screen with a sliding panel, an included nearest-stations layout, an arrive view and an
 * expandable station card. Setters and observable-field callbacks do no view work themselves: they
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock, recomputes only the values whose bits are set, and pushes them into the views.
 * Observable fields reached through a view model are re-registered while being read, so their
 * change callbacks come back through onFieldChange under local ids 0 to 7.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.Station;
import com.zalvabex.truck.station.detail.StationActionListener;
import com.zalvabex.truck.station.detail.StationPanelPresenter;
import com.zalvabex.truck.station.detail.StationSelectionListener;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.presenter.NearestStationViewModel;
import com.zalvabex.truck.ui.view.ArriveView;
import com.zalvabex.truck.ui.view.ExpandableStationView;
import com.zalvabex.truck.ui.view.TouchableWrapper;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class StationMapBinding extends MapSlidingPanelBinding {

    /**
     * The included layout goes into slot 7 of the 10-slot array that mapBindings fills, and the
     * constructor passes that slot to the base class as mapLayout.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(10);
    /**
     * Views with ids but no binding expressions are mapped to slots 8 and 9 here, so mapBindings
     * can still place them in the array by id.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES.setIncludes(0, new String[] {"nearest_stations_layout"}, new int[] {7},
                new int[] {R.layout.nearest_stations_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.root_map, 8);
        VIEWS_WITH_IDS.put(R.id.myLocationButton, 9);
    }

    /**
     * Bound from slot 3 and used only for the overlay visibility in executeBindings.
     */
    private final FrameLayout frameLayout2;
    /**
     * Bound from slot 1; the view model's map touch listener is attached to it.
     */
    private final TouchableWrapper touchableWrapper;
    // Bits 0x1-0x80 track the observed fields, 0x200 the view model's bindable property 25,
    // 0x400 requests a full rebind.
    private long mDirtyFlags = -1L;

    public StationMapBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns the views indexed by slot number; the
        // private constructor below casts each slot to the type it expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private StationMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of local field ids this binding can observe, matching cases 0 to 7 in
        // onFieldChange.
        super(bindingComponent, root, 8
                , (ArriveView) bindings[6]
                , null
                , (ListBinding2) bindings[7]
                , (MapView) bindings[2]
                , (FloatingActionButton) bindings[9]
                , (ContentLoadingProgressBar) bindings[4]
                , (FrameLayout) bindings[8]
                , (SlidingUpPanelLayout) bindings[0]
                , (ExpandableStationView) bindings[5]
        );
        // Clears each view's tag once the view has been located through it, so the tag no longer
        // belongs to the binding.
        this.arriveView.setTag(null);
        // Marks mapLayout as contained in this binding, so its rebinds are driven from this
        // binding's passes.
        setContainedBinding(mapLayout);
        this.mapView.setTag(null);
        this.touchableWrapper = (TouchableWrapper) bindings[1];
        this.touchableWrapper.setTag(null);
        this.frameLayout2 = (FrameLayout) bindings[3];
        this.frameLayout2.setTag(null);
        this.progressBar.setTag(null);
        this.slidingPanel.setTag(null);
        this.expandableStationView.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit set, so the first executeBindings computes and applies
        // every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is either a local dirty bit or pending work in the included layout.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mapLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, the full-rebind bit. Every mask tested in executeBindings contains
            // 0x400, so this single bit makes all branches run; other bits can be overwritten here
            // without losing anything.
            mDirtyFlags = 1024L;
        }
        // The included layout is invalidated as well, so both redraw fully on the same pass.
        mapLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 selected station, 1 presenter, 2
        // nearest station, 3 included binding, 4 panel state, 5 arrival state, 6 load state, 7
        // view model. Returning true tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeSelectedStation((ObservableField<Station>) object, fieldId);
            case 1:
                return onChangeMapViewModel((StationPanelPresenter) object, fieldId);
            case 2:
                return onChangeNearestStation((ObservableField<Station>) object, fieldId);
            case 3:
                return onChangeNearestStationsBinding((ListBinding2) object, fieldId);
            case 4:
                return onChangePanelState((ObservableField<SlidingUpPanelLayout.PanelState>) object, fieldId);
            case 5:
                return onChangeArrivalState((ObservableField<NearestStationViewModel.ArrivalState>) object, fieldId);
            case 6:
                return onChangeLoadState((ObservableField<ScreenState>) object, fieldId);
            case 7:
                return onChangeDetailViewModel((NearestStationViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the data binding id for a change of the whole object; other field ids are
     * ignored here.
     */
    private boolean onChangeSelectedStation(ObservableField<Station> SelectedStation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMapViewModel(StationPanelPresenter MapViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNearestStation(ObservableField<Station> NearestStation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNearestStationsBinding(ListBinding2 NearestStationsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePanelState(ObservableField<SlidingUpPanelLayout.PanelState> DetailViewModelPanelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeArrivalState(ObservableField<NearestStationViewModel.ArrivalState> ArrivalState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadState(ObservableField<ScreenState> LoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Besides whole-object changes, bindable property 25 sets 0x200, which belongs only to the
     * 0x680 mask and therefore re-evaluates just the overlay visibility.
     */
    private boolean onChangeDetailViewModel(NearestStationViewModel DetailViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included layout observes with the same lifecycle owner as
        // this binding.
        mapLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setStationViewModel(StationPanelPresenter MapViewModel) {
        updateRegistration(1, MapViewModel);
        this.stationViewModel = MapViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(NearestStationViewModel MainViewModel) {
        updateRegistration(7, MainViewModel);
        this.mainViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setStationViewModel((StationPanelPresenter) variable);
        } else if (34 == variableId) {
            setMainViewModel((NearestStationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being erased.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StationPanelPresenter LocationViewModel = stationViewModel;
        NearestStationViewModel DetailViewModel = mainViewModel;
        SlidingUpPanelLayout.PanelState panelState;
        SlidingUpPanelLayout.PanelSlideListener panelSlideListener;
        // 0x412 is full rebind, presenter replaced, or panel-state field changed. Example: a
        // panel-state change alone sets 0x10, so panelState is recomputed, but the slide listener
        // check for 0x402 fails and the listener is neither read nor applied.
        if ((dirtyFlags & 0x412L) != 0L) {
            ObservableField<SlidingUpPanelLayout.PanelState> panelStateField;
            if (LocationViewModel != null) {
                panelStateField = LocationViewModel.getPanelState();
            } else {
                panelStateField = null;
            }
            // Re-registering under id 4 follows the current presenter's field; with a null field
            // the observation is dropped.
            updateRegistration(4, panelStateField);
            panelState = panelStateField != null ? panelStateField.get() : null;
            if ((dirtyFlags & 0x402L) != 0L && LocationViewModel != null) {
                panelSlideListener = LocationViewModel.getPanelSlideListener();
            } else {
                panelSlideListener = null;
            }
        } else {
            panelState = null;
            panelSlideListener = null;
        }
        int overlayVisibility;
        boolean detailViewModelIsAuthorized;
        Station selectedStation;
        StationActionListener stationActionListener;
        View.OnTouchListener touchListener;
        int mapVisibility;
        StationSelectionListener stationSelectionListener;
        int arriveViewVisibility;
        int progressBarVisibility;
        Station nearestStation;
        // 0x6e5 is the union of every bit feeding values from the nearest-station view model: 0x1,
        // 0x4, 0x20, 0x40, 0x80, 0x200 and 0x400.
        if ((dirtyFlags & 0x6e5L) != 0L) {
            if ((dirtyFlags & 0x680L) != 0L) {
                boolean overlayHidden;
                if (DetailViewModel != null) {
                    overlayHidden = DetailViewModel.isOverlayHidden();
                } else {
                    // With no view model, the overlay counts as not hidden, so frameLayout2
                    // becomes VISIBLE.
                    overlayHidden = false;
                }
                dirtyFlags |= overlayHidden ? 0x1000L : 0x800L;
                overlayVisibility = overlayHidden ? View.GONE : View.VISIBLE;
            } else {
                overlayVisibility = 0;
            }
            // Listeners and the authorized flag are read only when the view model itself is
            // replaced or on a full rebind, not when one of its fields changes.
            if ((dirtyFlags & 0x480L) != 0L && DetailViewModel != null) {
                detailViewModelIsAuthorized = DetailViewModel.isAuthorized();
                stationActionListener = DetailViewModel.getStationActionListener();
                touchListener = DetailViewModel.getMapTouchListener();
                stationSelectionListener = DetailViewModel.getStationSelectionListener();
            } else {
                detailViewModelIsAuthorized = false;
                stationActionListener = null;
                touchListener = null;
                stationSelectionListener = null;
            }
            if ((dirtyFlags & 0x481L) != 0L) {
                ObservableField<Station> selectedStationField;
                if (DetailViewModel != null) {
                    selectedStationField = DetailViewModel.getSelectedStation();
                } else {
                    selectedStationField = null;
                }
                updateRegistration(0, selectedStationField);
                if (selectedStationField != null) {
                    selectedStation = selectedStationField.get();
                } else {
                    selectedStation = null;
                }
            } else {
                selectedStation = null;
            }
            if ((dirtyFlags & 0x484L) != 0L) {
                ObservableField<Station> nearestStationField;
                if (DetailViewModel != null) {
                    nearestStationField = DetailViewModel.getNearestStation();
                } else {
                    nearestStationField = null;
                }
                updateRegistration(2, nearestStationField);
                if (nearestStationField != null) {
                    nearestStation = nearestStationField.get();
                } else {
                    nearestStation = null;
                }
            } else {
                nearestStation = null;
            }
            if ((dirtyFlags & 0x4a0L) != 0L) {
                ObservableField<NearestStationViewModel.ArrivalState> arrivalStateField;
                if (DetailViewModel != null) {
                    arrivalStateField = DetailViewModel.getArrivalState();
                } else {
                    arrivalStateField = null;
                }
                updateRegistration(5, arrivalStateField);
                NearestStationViewModel.ArrivalState arrivalState = arrivalStateField != null ? arrivalStateField.get() : null;
                // The enum constant is on the left, so a null state (no view model or an empty
                // field) counts as not arrived and yields GONE.
                boolean arrived = NearestStationViewModel.ArrivalState.ARRIVED == arrivalState;
                dirtyFlags |= arrived ? 0x40000L : 0x20000L;
                arriveViewVisibility = arrived ? View.VISIBLE : View.GONE;
            } else {
                arriveViewVisibility = 0;
            }
            if ((dirtyFlags & 0x4c0L) != 0L) {
                ObservableField<ScreenState> loadStateField;
                if (DetailViewModel != null) {
                    loadStateField = DetailViewModel.getLoadState();
                } else {
                    loadStateField = null;
                }
                updateRegistration(6, loadStateField);
                ScreenState loadState;
                if (loadStateField != null) {
                    loadState = loadStateField.get();
                } else {
                    loadState = null;
                }
                // A null load state counts as not loading. Example: LOADING gives map GONE and
                // progress VISIBLE; any other state, or null, gives map VISIBLE and progress GONE.
                boolean notLoading = loadState != ScreenState.LOADING;
                boolean loading = loadState == ScreenState.LOADING;
                dirtyFlags |= notLoading ? 0x4000L : 0x2000L;
                dirtyFlags |= loading ? 0x10000L : 0x8000L;
                mapVisibility = notLoading ? View.VISIBLE : View.GONE;
                progressBarVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                mapVisibility = 0;
                progressBarVisibility = 0;
            }
        } else {
            stationSelectionListener = null;
            touchListener = null;
            stationActionListener = null;
            selectedStation = null;
            mapVisibility = 0;
            progressBarVisibility = 0;
            nearestStation = null;
            arriveViewVisibility = 0;
            overlayVisibility = 0;
            detailViewModelIsAuthorized = false;
        }

        // Each apply block below tests the same mask that guarded its value's computation above,
        // so the 0 and null placeholders from skipped branches are never written to views.
        if ((dirtyFlags & 0x4a0L) != 0) {
            this.arriveView.setVisibility(arriveViewVisibility);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.arriveView.setListener(stationSelectionListener);
            // The map touch listener goes on the wrapper view around the map.
            BindingAdapters.setTouchListener(this.touchableWrapper, touchListener);
            BindingAdapters.setAuthorized(this.expandableStationView, detailViewModelIsAuthorized);
            BindingAdapters.setStationListener(this.expandableStationView, stationActionListener);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            BindingAdapters.setStation(this.expandableStationView, selectedStation);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // The presenter is forwarded to the included layout whenever it is replaced or on a
            // full rebind.
            this.mapLayout.setViewModel(LocationViewModel);
            BindingAdapters.addPanelSlideListener(this.slidingPanel, panelSlideListener);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {
            this.mapView.setVisibility(mapVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.frameLayout2.setVisibility(overlayVisibility);
        }
        if ((dirtyFlags & 0x412L) != 0) {
            // panelState is null here when there is no presenter or its field is empty.
            BindingAdapters.setPanelStateIfNotNull(this.slidingPanel, panelState);
        }
        if ((dirtyFlags & 0x484L) != 0) {
            // As in the land binding: the arrive view shows the station the driver has arrived at.
            arriveView.setStation(nearestStation);
        }
        // The included layout runs after this pass, so it sees the presenter handed to it above.
        executeBindingsOn(mapLayout);
    }
}
