/*
 * Binds a station panel, made of a MapView, a progress bar, a name text and an
 * ExpandableStationView, driven by a RoutePlanningPresenter. Three observable slots watch the
 * presenter, its station field and its view-state field, and each one sets its own dirty bit.
 * executeBindings snapshots the bits, re-reads only what they touch, re-registers the nested
 * observables and derives visibility from the screen state: either loading state hides the map and
 * shows the progress bar, and the name text shows only during route loading. The station and its
 * action listener reach the station view through BindingAdapters.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.routeplanning2.RoutePlanningPresenter;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.station.detail.StationActionListener;
import com.zalvabex.truck.model.Station;
import com.zalvabex.truck.ui.view.ExpandableStationView;
import com.google.android.gms.maps.MapView;

public class StationDetailBinding2 extends StationPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only guideline1 is found by ID, at slot 5; slots 1 to 4 are bound views located by tag
        // and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 5);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * The bits are 0x1 for a station value change, 0x2 for a view-state change, 0x4 for the
     * presenter being set or changed, and 0x8 for full invalidation; bits 0x10 to 0x800 are set
     * only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;


    public StationDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
            sIncludes, sViewsWithIds));
    }

    private StationDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 3 reserves slot 0 for the station field, slot 1 for the
        // view-state field and slot 2 for the presenter, matching onFieldChange.
        super(bindingComponent, root, 3
            , (Guideline) bindings[5]
            , (ContentLoadingProgressBar) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (MapView) bindings[1]
            , (ExpandableStationView) bindings[4]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.nameText.setTag(null);
        this.mapView.setTag(null);
        this.stationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 on its own satisfies every mask in executeBindings, so it forces a full rebind.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RoutePlanningPresenter ViewModel) {
        // Slot 2 watches the presenter; the station and view-state fields are registered later, in
        // executeBindings, because they are read from the presenter.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((RoutePlanningPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStationObservable((ObservableField<Station>) object, fieldId);
            case 1 :
                return onChangeLoadingState((ObservableField<ScreenState>) object, fieldId);
            case 2 :
                return onChangeViewModel((RoutePlanningPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStationObservable(ObservableField<Station> StationObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableField<ScreenState> LoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(RoutePlanningPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoutePlanningPresenter viewModel = this.viewModel;
        StationActionListener viewModelStationActionListener = null;
        Station stationObservableGetValue = null;
        ScreenState viewModelLoadingStateGetValue = null;
        boolean viewModelLoadingStateROUTELOADING = false;
        boolean viewModelLoadingStateLOADING = false;
        int nameTextVisibility = 0;

        // Mask 0xf matches any of the four real bits. Each inner mask joins one bit with 0x4 and
        // 0x8, because a new presenter or a full invalidation must refresh everything.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.stationActionListener
                        viewModelStationActionListener = viewModel.getStationActionListener();
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    ObservableField<Station> stationObservable = null;
                    if (viewModel != null) {
                        // read viewModel.stationObservable
                        stationObservable = viewModel.getStationObservable();
                    }
                    // Re-registering slot 0 on each pass moves observation to the current
                    // presenter's station field, or stops it when the presenter or the field is
                    // null.
                    updateRegistration(0, stationObservable);
                    if (stationObservable != null) {
                        // read viewModel.stationObservable.get()
                        stationObservableGetValue = stationObservable.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    ObservableField<ScreenState> viewModelViewState = null;
                    if (viewModel != null) {
                        // read viewModel.viewState
                        viewModelViewState = viewModel.getViewState();
                    }
                    // Slot 1 is handled the same way for the view-state field, so a later state
                    // change sets bit 0x2 and re-enters this block.
                    updateRegistration(1, viewModelViewState);
                    if (viewModelViewState != null) {
                        // read viewModel.viewState.get()
                        viewModelLoadingStateGetValue = viewModelViewState.get();
                    }
                    viewModelLoadingStateROUTELOADING = viewModelLoadingStateGetValue == ScreenState.ROUTE_LOADING;
                    viewModelLoadingStateLOADING = ScreenState.LOADING == viewModelLoadingStateGetValue;
                    // These bits only mark which branch was taken on the local copy; 0x40, meaning
                    // not LOADING, is the bit the next statement tests.
                    if (viewModelLoadingStateROUTELOADING) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                    if (viewModelLoadingStateLOADING) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                    // Example: ROUTE_LOADING gives VISIBLE; LOADING, any other state, or null
                    // gives GONE.
                    nameTextVisibility = viewModelLoadingStateROUTELOADING ? View.VISIBLE : View.GONE;
                }
        }
        // ROUTE_LOADING is only checked when the state is not LOADING
        boolean viewModelLoadingStateAnyLoading = (dirtyFlags & 0x40L) != 0 && ScreenState.ROUTE_LOADING == viewModelLoadingStateGetValue;
        int mapViewVisibility = 0;
        int progressBarVisibility = 0;
        // Net effect: any-loading is true for LOADING or ROUTE_LOADING. Example: with
        // ROUTE_LOADING the 0x40 test above already gives true; with LOADING it is set just below;
        // with null or any other state it stays false, so the map is shown and the progress bar is
        // hidden.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModelLoadingStateLOADING) {
                viewModelLoadingStateAnyLoading = true;
            }
            if (viewModelLoadingStateAnyLoading) {
                    // These bits record the branch taken and are not read again by the masks that
                    // follow.
                    dirtyFlags |= 0x200L | 0x800L;
            }
            else {
                    dirtyFlags |= 0x100L | 0x400L;
            }
            mapViewVisibility = viewModelLoadingStateAnyLoading ? View.GONE : View.VISIBLE;
            progressBarVisibility = viewModelLoadingStateAnyLoading ? View.VISIBLE : View.GONE;
        }
        // Visibility is written only when the state, presenter or invalidation bits are set, so a
        // station-only change (0x1) leaves these views unchanged.
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            this.nameText.setVisibility(nameTextVisibility);
            this.mapView.setVisibility(mapViewVisibility);
        }
        // A new presenter or a full invalidation rebinds the action listener, which is null when
        // the presenter is null.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setStationListener(this.stationView, viewModelStationActionListener);
        }
        // Station value changes (0x1) also land here; a null presenter or field passes a null
        // station to the adapter.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setStation(this.stationView, stationObservableGetValue);
        }
    }

}
