/*
 * Binds a RouteStationsPresenter to a station screen. The presenter's expanded, station, visible
 * and status observables and the presenter itself are watched as local fields 0 to 4, and each
 * sets one dirty bit when it reports a change. A change, or a call to setViewModel, schedules a
 * rebind. executeBindings then snapshots and clears the dirty mask, rereads only the values whose
 * bits are set and re-registers observers on the current observables. It then pushes visibilities,
 * click listeners and station data to the views. Bit 0x20 marks a full invalidation and forces
 * every update.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.di.route.RouteStationsPresenter;
import com.zalvabex.truck.model.Station;
import com.zalvabex.truck.station.detail.StationActionListener;
import com.zalvabex.truck.ui.view.ExpandableStationView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Fills the superclass view fields from the mapped view array and keeps, in the mboundView fields,
 * the extra containers and the button that this binding drives itself.
 */
public class StationBinding3 extends StationDetailBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that are only referenced and never bound to slots 7 to 11 of the
        // array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.app_bar, 7);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline_horizontal, 8);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.mapView, 9);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.myLocationButton, 10);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayoutCompat mboundView1;
    @NonNull
    private final ConstraintLayout mboundView3;
    @NonNull
    private final AppCompatButton mboundView4;
    // listeners
    @Nullable
    private com.zalvabex.truck.binding.StationBinding3.DetailsClickListener mViewModelOnDetailsClickedAndroidViewViewOnClickListener;
    @Nullable
    private com.zalvabex.truck.binding.StationBinding3.ToggleClickListener mViewModelOnToggleClickedAndroidViewViewOnClickListener;

    /**
     * Pending-work mask: 0x1 expanded, 0x2 station, 0x4 visible, 0x8 status, 0x10 presenter, 0x20
     * full invalidation. The higher bits are only set on the local copy inside executeBindings.
     * The field starts at all ones, and the constructor's invalidateAll then replaces it with
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's hierarchy into a 12-slot array, one slot per tagged or
     * id-listed view, which the private constructor unpacks.
     */
    public StationBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed up is the number of local observable fields, matching ids 0 to 4 in
     * onFieldChange.
     */
    private StationBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (View) bindings[7]
            , (AppCompatButton) bindings[5]
            , (Guideline) bindings[11]
            , (Guideline) bindings[8]
            , (MapView) bindings[9]
            , (FloatingActionButton) bindings[10]
            , (ProgressBar) bindings[6]
            , (ExpandableStationView) bindings[2]
            );
        // Each bound view's lookup tag is reset to null. setRootTag then tags the root with this
        // binding.
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatButton) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBar.setTag(null);
        this.stationView.setTag(null);
        setRootTag(root);
        // Schedules a first bind, so the views get defaults even before any presenter is set.
        invalidateAll();
    }
    /**
     * Assigns the mask instead of OR-ing into it. Every mask tested in executeBindings includes
     * 0x20, so this single bit triggers every branch.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    /**
     * True while any bit set by a change handler, setViewModel or invalidateAll has not yet been
     * consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the local field id given to updateRegistration. Returning true tells the base
     * class to schedule a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onExpandedChanged((ObservableBoolean) object, fieldId);
        case 1 :
            return onStationChanged((ObservableField<Station>) object, fieldId);
        case 2 :
            return onVisibleChanged((ObservableField<Boolean>) object, fieldId);
        case 3 :
            return onStatusChanged((ObservableField<RouteStationsPresenter.State>) object, fieldId);
        case 4 :
            return onViewModelChanged((RouteStationsPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only when fieldId is 0. A notification carrying any other
     * property id is ignored and causes no rebind.
     */
    private boolean onExpandedChanged(ObservableBoolean Expanded, int fieldId) {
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
    private boolean onStationChanged(ObservableField<Station> Station, int fieldId) {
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
    private boolean onVisibleChanged(ObservableField<Boolean> Visible, int fieldId) {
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
    private boolean onStatusChanged(ObservableField<RouteStationsPresenter.State> Status, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChanged(RouteStationsPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Observes the new presenter as local field 4, replaces model, marks bit 0x10 and schedules a
     * rebind. A null presenter is accepted: every read in executeBindings then falls back to null,
     * false or the default visibilities.
     */
    @Override
    public void setViewModel(@Nullable RouteStationsPresenter ViewModel) {
        updateRegistration(4, ViewModel);
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 34, the only one setVariable accepts, has
        // changed.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Only variable id 34 is handled, cast to RouteStationsPresenter; a value of another type
     * makes the cast throw. Any other id returns false and changes nothing.
     */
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock. Changes that arrive while binding set fresh
        // bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RouteStationsPresenter viewModel = model;
        Station viewModelStationGet = null;
        boolean viewModelVisibleGet = false;
        RouteStationsPresenter.State viewModelStatusGet = null;
        boolean viewModelExpandedGet = false;
        ObservableField<Boolean> viewModelVisible = null;
        int viewModelExpandedGetViewINVISIBLEViewVISIBLE = 0;
        int viewModelVisibleGetViewGONEViewVISIBLE = 0;
        ObservableField<Station> viewModelStation = null;
        StationActionListener viewModelStationActionListener = null;
        boolean viewModelCanAuthorize = false;
        int viewModelStatusGetViewModelStatusLOADINGViewGONEViewVISIBLE = 0;
        int viewModelStatusGetViewModelStatusLOADINGViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelExpanded = null;
        boolean viewModelStatusGetViewModelStatusNotLOADING = false;
        boolean viewModelStatusGetViewModelStatusLOADING = false;
        ObservableField<RouteStationsPresenter.State> viewModelStatus = null;
        com.zalvabex.truck.binding.StationBinding3.DetailsClickListener viewModelOnDetailsClickedAndroidViewViewOnClickListener = null;
        com.zalvabex.truck.binding.StationBinding3.ToggleClickListener viewModelOnToggleClickedAndroidViewViewOnClickListener = null;

        // Example: if only status fired, dirtyFlags is 0x8. Only the 0x38 branch rereads a value,
        // and only the container and progress-bar visibilities are reset below.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 covers an expanded change, a presenter change or a full invalidation.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.expanded
                    viewModelExpanded = viewModel.getExpanded();
                }
                // Points the field-0 observer at the current expanded object and drops the
                // previous one. Passing null unregisters it.
                updateRegistration(0, viewModelExpanded);

                    // read viewModel.expanded.get()
                    viewModelExpandedGet = (viewModelExpanded != null) ? viewModelExpanded.get() : false;
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelExpandedGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read viewModel.expanded.get() ? View.INVISIBLE : View.VISIBLE
                viewModelExpandedGetViewINVISIBLEViewVISIBLE = ((viewModelExpandedGet) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            // The listener wrappers are created once and reused; setValue re-points them at the
            // current presenter. With no presenter this block is skipped, so both listeners stay
            // null and canAuthorize stays false.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.stationActionListener
                    viewModelStationActionListener = viewModel.getStationActionListener();
                    // read viewModel.canAuthorize
                    viewModelCanAuthorize = viewModel.canAuthorize();
                    // read viewModel.onDetailsClicked(null)
                    viewModelOnDetailsClickedAndroidViewViewOnClickListener = (((mViewModelOnDetailsClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnDetailsClickedAndroidViewViewOnClickListener = new com.zalvabex.truck.binding.StationBinding3.DetailsClickListener()) : mViewModelOnDetailsClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.onToggleClicked(null)
                    viewModelOnToggleClickedAndroidViewViewOnClickListener = (((mViewModelOnToggleClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnToggleClickedAndroidViewViewOnClickListener = new com.zalvabex.truck.binding.StationBinding3.ToggleClickListener()) : mViewModelOnToggleClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // 0x32 covers a station change, a presenter change or a full invalidation. A missing
            // presenter or observable yields a null station.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.station
                    viewModelStation = viewModel.getStation();
                }
                // Watches the station field as local field 1, so a new value sets bit 0x2.
                updateRegistration(1, viewModelStation);

                    // read viewModel.station.get()
                    viewModelStationGet = (viewModelStation != null) ? viewModelStation.get() : null;
            }
            // visible is unboxed with safeUnbox, so null counts as false. False leaves the
            // container VISIBLE; true hides it with GONE.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }
                updateRegistration(2, viewModelVisible);

                    // read viewModel.visible.get()
                    viewModelVisibleGet = ViewDataBinding.safeUnbox((viewModelVisible != null) ? viewModelVisible.get() : null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelVisibleGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read viewModel.visible.get() ? View.GONE : View.VISIBLE
                    viewModelVisibleGetViewGONEViewVISIBLE = ((viewModelVisibleGet) ? (View.GONE) : (View.VISIBLE));
            }
            // With no presenter or a null status, the status is not LOADING, so the content shows
            // and the progress bar is GONE. Only LOADING swaps the two.
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Watches status as local field 3.
                updateRegistration(3, viewModelStatus);

                    // read viewModel.status.get()
                    viewModelStatusGet = (viewModelStatus != null) ? viewModelStatus.get() : null;

                    // read State.LOADING != viewModel.status.get()
                    viewModelStatusGetViewModelStatusNotLOADING = (RouteStationsPresenter.State.LOADING) != (viewModelStatusGet);
                    // read State.LOADING == viewModel.status.get()
                    viewModelStatusGetViewModelStatusLOADING = (RouteStationsPresenter.State.LOADING) == (viewModelStatusGet);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelStatusGetViewModelStatusNotLOADING) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelStatusGetViewModelStatusLOADING) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read State.LOADING != viewModel.status.get() ? View.VISIBLE : View.GONE
                    viewModelStatusGetViewModelStatusLOADINGViewGONEViewVISIBLE = ((viewModelStatusGetViewModelStatusNotLOADING) ? (View.VISIBLE) : (View.GONE));

                    // read State.LOADING == viewModel.status.get() ? View.VISIBLE : View.GONE
                    viewModelStatusGetViewModelStatusLOADINGViewVISIBLEViewGONE = ((viewModelStatusGetViewModelStatusLOADING) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // The click listeners, the authorization flag and the station listener depend only on the
        // presenter object. They are reapplied only when the presenter changes or on a full
        // invalidation.
        if ((dirtyFlags & 0x30L) != 0) {

            this.actionButton.setOnClickListener(viewModelOnToggleClickedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelOnDetailsClickedAndroidViewViewOnClickListener);
            BindingAdapters.setAuthorized(this.stationView, viewModelCanAuthorize);
            BindingAdapters.setStationListener(this.stationView, viewModelStationActionListener);
        }
        // The two values are complements, so for any status exactly one of mboundView1 and
        // progressBar is VISIBLE.
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView1.setVisibility(viewModelStatusGetViewModelStatusLOADINGViewGONEViewVISIBLE);
            this.progressBar.setVisibility(viewModelStatusGetViewModelStatusLOADINGViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView3.setVisibility(viewModelVisibleGetViewGONEViewVISIBLE);
        }
        // Expanded hides the details button with INVISIBLE, so it keeps its layout space. False,
        // or no presenter, shows it.
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView4.setVisibility(viewModelExpandedGetViewINVISIBLEViewVISIBLE);
        }
        // Fixed value with no observable behind it, so it is applied only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            BindingAdapters.setRefuelNotForbidden(this.stationView, false);
        }
        // Passes the station as read, including null when the presenter or its station field is
        // missing.
        if ((dirtyFlags & 0x32L) != 0) {

            BindingAdapters.setStation(this.stationView, viewModelStationGet);
        }
    }
    // Listener Stub Implementations
    public static class DetailsClickListener implements android.view.View.OnClickListener{
        /**
         * The presenter that clicks are forwarded to. onClick dereferences it, and that holds
         * because the view only receives this listener when setValue returned it for a non-null
         * presenter.
         */
        private RouteStationsPresenter value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDetailsClicked(arg0); 
        }
        /**
         * Returns this for a non-null presenter and null otherwise, so the result can go straight
         * to setOnClickListener and clears the listener when there is no presenter.
         */
        public com.zalvabex.truck.binding.StationBinding3.DetailsClickListener setValue(RouteStationsPresenter value) {
                this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern as DetailsClickListener, forwarding clicks to onToggleClicked. The binding
     * attaches it to actionButton.
     */
    public static class ToggleClickListener implements android.view.View.OnClickListener{
        private RouteStationsPresenter value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onToggleClicked(arg0); 
        }
        public com.zalvabex.truck.binding.StationBinding3.ToggleClickListener setValue(RouteStationsPresenter value) {
                this.value = value;
            return value == null ? null : this;
        }
    }
}
