/*
 * Binds a station detail screen to a RouteStationsPresenter. The presenter's observable error
 * state, station, start flag and status drive the content of the station view and the visibility
 * of a button, the card container, the actions row and the progress bar. Each observable is
 * registered under its own local field id, and a change to it sets one bit in mDirtyFlags.
 * executeBindings then re-reads only the presenter values whose bits are set and writes only the
 * views that depend on them. Two cached click listeners forward taps on the two buttons to the
 * presenter.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.Station;
import com.zalvabex.truck.station.detail.StationActionListener;
import com.zalvabex.truck.di.route.RouteStationsPresenter;
import com.zalvabex.truck.ui.view.ExpandableStationView;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class StationBinding2 extends StationDetailBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that no binding expression writes to slots 7 to 10 of the bindings
     * array; slots 0 to 6 are filled from tagged views instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_bar, 7);
        sparseIntArray.put(R.id.mapView, 8);
        sparseIntArray.put(R.id.myLocationButton, 9);
        sparseIntArray.put(R.id.guideline, 10);
    }

    /**
     * Created on the first pass that has a presenter and then reused, with withModel pointing it
     * at the current presenter.
     */
    private SecondaryClickListener mSecondaryListener;
    private PrimaryClickListener mPrimaryListener;
    private final AppCompatButton mActionButton;
    private final LinearLayoutCompat mActions;
    private final ConstraintLayout mCardContainer;
    private final ConstraintLayout mRoot;
    /**
     * Bit set of pending work: 1 error state, 2 station, 4 start flag, 8 status, 16 presenter, 32
     * full rebind. Starting at -1 sets every bit, so the binding reports pending work even before
     * the constructor's invalidateAll narrows it to 32.
     */
    private long mDirtyFlags = -1;

    public StationBinding2(DataBindingComponent component, View root) {
        // Eleven slots: 0 to 6 come from tagged views and 7 to 10 from the ids in sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    private StationBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Five local fields match the registration slots 0 to 4 used by updateRegistration below.
        super(component, root, 5, (View) bindings[7], (AppCompatButton) bindings[5], (Guideline) bindings[10], null, (MapView) bindings[8], (FloatingActionButton) bindings[9], (ProgressBar) bindings[6], (ExpandableStationView) bindings[2]);
        this.actionButton.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mActions = (LinearLayoutCompat) bindings[1];
        this.mActions.setTag(null);
        this.mCardContainer = (ConstraintLayout) bindings[3];
        this.mCardContainer.setTag(null);
        this.mActionButton = (AppCompatButton) bindings[4];
        this.mActionButton.setTag(null);
        this.progressBar.setTag(null);
        this.stationView.setTag(null);
        setRootTag(root);
        // Leaves only bit 32 set, so the first pass writes every view, including the refuel flag
        // that no other bit sets.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone is enough, because every mask tested in executeBindings contains it.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeStations((ObservableField) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeVisible((ObservableField) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeStatus((ObservableField) object, fieldId);
        }
        if (localFieldId != 4) {
            return false;
        }
        return onChangeModel((RouteStationsPresenter) object, fieldId);
    }

    @Override // com.zalvabex.truck.binding.StationDetailBinding3
    public void setViewModel(RouteStationsPresenter model) {
        // Registering under slot 4 moves the observation from any earlier presenter to this one,
        // so this presenter's whole-object changes reach onChangeModel.
        updateRegistration(4, model);
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // 34 is the same variable id that setVariable accepts, so listeners on this binding hear
        // about the new model.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((RouteStationsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeModel(RouteStationsPresenter model, int fieldId) {
        // Only fieldId 0, the id for a change of the whole observable, sets bit 16. A change
        // reported for a single property id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is registered with the presenter's error state, so this sets bit 1, which drives the
     * visibility of this class's own action button.
     */
    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 makes the next pass re-read the station and pass it to the station view.
     */
    private boolean onChangeStations(ObservableField<Station> progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(ObservableField<Boolean> result, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 is the status, which switches between showing the actions row and showing the progress
     * bar.
     */
    private boolean onChangeStatus(ObservableField<RouteStationsPresenter.State> status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int viewVISIBLEViewGONE;
        StationActionListener stationActionListener;
        boolean modelInitial;
        SecondaryClickListener modelSecondaryListener;
        PrimaryClickListener modelPrimaryListener;
        Station station;
        int viewGONE;
        int actionsVisibility;
        int progressVisibility;
        // Taking and zeroing the flags under the lock means a change that arrives while views are
        // being written sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The presenter is read once. When it is null every getter is skipped: the station becomes
        // null, both flags count as false and the status counts as not loading.
        RouteStationsPresenter model = this.model;
        // Each mask below is one component bit ORed with 32 and 16, so a full rebind or a new
        // presenter recomputes every value. For example, 49 is 32 + 16 + 1.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 49) != 0) {
                ObservableBoolean modelErrorState = model != null ? model.getErrorState() : null;
                // updateRegistration follows whichever instance the presenter returns now, and
                // given null it drops the old observation.
                updateRegistration(0, modelErrorState);
                boolean modelGetErrorStateI;
                if (modelErrorState != null) {
                    modelGetErrorStateI = modelErrorState.get();
                } else {
                    modelGetErrorStateI = false;
                }
                if ((dirtyFlags & 49) != 0) {
                    dirtyFlags |= modelGetErrorStateI ? 512 : 256;
                }
                if (modelGetErrorStateI) {
                    // 4 is View.INVISIBLE, so an error hides this button while keeping its space
                    // in the layout; 0 is View.VISIBLE.
                    viewVISIBLEViewGONE = 4;
                } else {
                    viewVISIBLEViewGONE = 0;
                }
            } else {
                viewVISIBLEViewGONE = 0;
            }
            // The listeners and the station view settings depend only on the presenter itself, so
            // they are refreshed on bit 32 or 16 and never on an observable change.
            if ((dirtyFlags & 48) != 0 && model != null) {
                stationActionListener = model.getStationListener();
                modelInitial = model.isInitial();
                SecondaryClickListener modelSecondaryListener2 = this.mSecondaryListener;
                if (modelSecondaryListener2 == null) {
                    modelSecondaryListener2 = new SecondaryClickListener();
                    this.mSecondaryListener = modelSecondaryListener2;
                }
                // withModel returns the same cached object, now pointing at this presenter. It
                // returns null only for a null presenter, and this branch excludes that case.
                modelSecondaryListener = modelSecondaryListener2.withModel(model);
                PrimaryClickListener modelPrimaryListener2 = this.mPrimaryListener;
                if (modelPrimaryListener2 == null) {
                    modelPrimaryListener2 = new PrimaryClickListener();
                    this.mPrimaryListener = modelPrimaryListener2;
                }
                modelPrimaryListener = modelPrimaryListener2.withModel(model);
            } else {
                stationActionListener = null;
                modelSecondaryListener = null;
                modelPrimaryListener = null;
                modelInitial = false;
            }
            if ((dirtyFlags & 50) != 0) {
                ObservableField<Station> stations = model != null ? model.getStations() : null;
                updateRegistration(1, stations);
                if (stations != null) {
                    station = stations.get();
                } else {
                    station = null;
                }
            } else {
                station = null;
            }
            if ((dirtyFlags & 52) != 0) {
                ObservableField<Boolean> startFlag = model != null ? model.getStartFlag() : null;
                updateRegistration(2, startFlag);
                // safeUnbox turns a missing or null Boolean into false, so an unset start flag
                // leaves the card container visible.
                boolean startFlagI3 = ViewDataBinding.safeUnbox(startFlag != null ? startFlag.get() : null);
                if ((dirtyFlags & 52) != 0) {
                    dirtyFlags |= startFlagI3 ? 2048 : 1024;
                }
                if (startFlagI3) {
                    // 8 is View.GONE, which removes the card container from the layout.
                    viewGONE = 8;
                } else {
                    viewGONE = 0;
                }
            } else {
                viewGONE = 0;
            }
            if ((dirtyFlags & 56) != 0) {
                ObservableField<RouteStationsPresenter.State> status = model != null ? model.getStatus() : null;
                updateRegistration(3, status);
                RouteStationsPresenter.State modelStatus = status != null ? status.get() : null;
                // A null status counts as not loading, so the actions row is shown and the
                // progress bar is gone.
                boolean notLoading = RouteStationsPresenter.State.LOADING != modelStatus;
                boolean loading = RouteStationsPresenter.State.LOADING == modelStatus;
                if ((dirtyFlags & 56) != 0) {
                    dirtyFlags |= notLoading ? 128 : 64;
                }
                if ((dirtyFlags & 56) != 0) {
                    dirtyFlags |= loading ? 8192 : 4096;
                }
                // actions are shown unless loading, the progress bar only while loading
                actionsVisibility = notLoading ? 0 : 8;
                progressVisibility = loading ? 0 : 8;
            } else {
                // These defaults never reach a view, because the block that would apply them tests
                // the same mask 56.
                actionsVisibility = 0;
                progressVisibility = 0;
            }
        } else {
            // This branch runs only when no bit of 63 is set. Every write below then fails its
            // mask test, so these placeholder values are never applied.
            stationActionListener = null;
            station = null;
            modelSecondaryListener = null;
            modelPrimaryListener = null;
            actionsVisibility = 0;
            viewVISIBLEViewGONE = 0;
            viewGONE = 0;
            modelInitial = false;
            progressVisibility = 0;
        }
        // The primary listener goes on the inherited actionButton and calls onBackClick. The
        // secondary listener goes on this class's own button and calls startRoute.
        if ((dirtyFlags & 48) != 0) {
            this.actionButton.setOnClickListener(modelPrimaryListener);
            this.mActionButton.setOnClickListener(modelSecondaryListener);
            BindingAdapters.setAuthorized(this.stationView, modelInitial);
            BindingAdapters.setStationListener(this.stationView, stationActionListener);
        }
        // Worked case: the status becomes LOADING, so onChangeStatus sets only bit 8. Then 8 & 56
        // is nonzero while 8 & 49, 48, 50 and 52 are all zero, so this block alone runs. It hides
        // the actions row and shows the progress bar.
        if ((dirtyFlags & 56) != 0) {
            this.mActions.setVisibility(actionsVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 52) != 0) {
            this.mCardContainer.setVisibility(viewGONE);
        }
        if ((dirtyFlags & 49) != 0) {
            this.mActionButton.setVisibility(viewVISIBLEViewGONE);
        }
        // The refuel flag is the constant false and depends on no variable, so only the full
        // rebind writes it.
        if ((dirtyFlags & 32) != 0) {
            BindingAdapters.setRefuelNotForbidden(this.stationView, false);
        }
        if ((dirtyFlags & 50) != 0) {
            // The station view receives null when either the presenter or its station field is
            // absent.
            BindingAdapters.setStation(this.stationView, station);
        }
    }

    public static class SecondaryClickListener implements View.OnClickListener {
        private RouteStationsPresenter mModel;

        public SecondaryClickListener withModel(RouteStationsPresenter value) {
            this.mModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            // Calls startRoute on the presenter from the last withModel call, passing the clicked
            // view. The listener is attached only after a non-null presenter was set.
            this.mModel.startRoute(arg0);
        }
    }

    public static class PrimaryClickListener implements View.OnClickListener {
        private RouteStationsPresenter mModel;

        public PrimaryClickListener withModel(RouteStationsPresenter value) {
            this.mModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            // Forwards the tap, with the clicked view, to the presenter's onBackClick.
            this.mModel.onBackClick(arg0);
        }
    }
}
