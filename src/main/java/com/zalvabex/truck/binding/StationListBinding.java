/*
 * Drives a station list screen from a StationListViewModel. The screen has a swipe-refresh layout
 * around a RecyclerView, a progress bar and an empty-state overlay. Six observables are watched as
 * local fields 0–5, and the onChange methods map each one to a bit of dirtyFlags; setViewModel and
 * invalidateAll also set bits and request a rebind. executeBindings snapshots and clears the flags
 * and reads only the values whose bits are set. It then applies the adapter, listeners, refresh
 * state, visibilities and scroll position through BindingAdapters, with the view state choosing
 * which of overlay, progress bar and list is shown.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalvabex.truck.adapter.StationAdapter2;
import com.zalvabex.truck.adapter.decoration.SpacingItemDecoration;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.presenter.StationListViewModel;

public class StationListBinding extends ListScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the empty-state container needs an id mapping, to slot 4. mapBindings locates the other
     * four slots itself.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.no_station_container, 4);
    }

    // views
    @NonNull
    private final SwipeRefreshLayout swipeRefresh;
    @NonNull
    private final ConstraintLayout rootLayout;

    // values
    private long dirtyFlags = -1L;

    public StationListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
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
            // 0x40 is the full-rebind bit. Every mask that executeBindings builds from field bits
            // includes it, so a full rebind recomputes every value.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls in executeBindings: 0
        // stationSelected, 1 swipeRefreshing, 2 itemCountObservable, 3 viewState, 4 the model, 5
        // selectedIndex. The casts rely on that pairing.
        switch (localFieldId) {
            case 0:
                return onChangeShowEmpty((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeCount((ObservableInt) object, fieldId);
            case 3:
                return onChangeLoadState((ObservableField<ScreenState>) object, fieldId);
            case 4:
                return onChangeViewModel((StationListViewModel) object, fieldId);
            case 5:
                return onChangeSelectedIndex((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(StationListViewModel viewModel, int fieldId) {
        // Only field id 0 sets bit 0x10 and returns true. Any other property id of the model
        // returns false and triggers no rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSelectedIndex(ObservableInt selectedIndex, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeRefreshing(ObservableBoolean refreshing, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt count, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeShowEmpty(ObservableBoolean showEmpty, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLoadState(ObservableField<ScreenState> loadState, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StationListViewModel viewModel) {
        // Re-registers local field 4 to the new model before storing it, so the old model's
        // notifications no longer reach this binding. Bit 0x10 then marks everything that depends
        // on the model, variable id 34 is announced, and a rebind is requested.
        updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted. Any other id returns false, telling the caller that the
        // variable does not belong to this layout.
        if (34 == variableId) {
            setViewModel((StationListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock. A change arriving while views are updated
        // sets a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int stationListOverlayVISIBLEGONE = 0;
        int countGet = 0;
        boolean swipeRefreshingGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCountGetScreenStateFill = false;
        ScreenState countGetScreenState = null;

        RecyclerView.OnScrollListener viewModelGetScrollListener = null;

        StationAdapter2 viewModelGetAdapter = null;
        int androidxDatabindingViewDataBindingSafeUnboxSelectedIndexGet = 0;

        SwipeRefreshLayout.OnRefreshListener viewModelGetSwipeRefreshListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxStationSelectedGet = false;

        SpacingItemDecoration viewModelGetItemDecoration = null;
        int stationListProgressBarVISIBLEGONE = 0;

        StationListViewModel viewModel = this.mViewModel;

        // 0x7f covers bits 0x1 through 0x40. If none is set, nothing is read, the local defaults
        // stay, and every apply block below is skipped too.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Listeners, adapter and decoration depend only on the model (0x10) or a full rebind
            // (0x40). With a null model they stay null and are applied as null.
            if (((dirtyFlags & 0x50L) != 0) && (viewModel != null)) {

                // read viewModel.scrollListener
                viewModelGetScrollListener = viewModel.getScrollListener();

                // read viewModel.adapter
                viewModelGetAdapter = viewModel.getAdapter();

                // read viewModel.swipeRefreshListener
                viewModelGetSwipeRefreshListener = viewModel.getSwipeRefreshListener();

                // read viewModel.itemDecoration
                viewModelGetItemDecoration = viewModel.getItemDecoration();
            }
            // 0x71 is stationSelected (0x1) plus model (0x10), selectedIndex (0x20) and full
            // rebind (0x40).
            if ((dirtyFlags & 0x71L) != 0) {

                ObservableBoolean viewModelStationSelected = null;
                ObservableInt viewModelSelectedIndex = null;
                if (viewModel != null) {

                    // read viewModel.stationSelected
                    viewModelStationSelected = viewModel.getStationSelected();

                    // read viewModel.selectedIndex
                    viewModelSelectedIndex = viewModel.getSelectedIndex();
                }
                // Registration happens even with a null observable, which drops the listener left
                // on a previous model's observable.
                updateRegistration(0, viewModelStationSelected);
                updateRegistration(5, viewModelSelectedIndex);


                // A missing observable leaves the unboxed defaults at false and 0.
                if (viewModelStationSelected != null) {

                    // read viewModel.stationSelected.get()
                    androidxDatabindingViewDataBindingSafeUnboxStationSelectedGet = viewModelStationSelected.get();
                }
                if (viewModelSelectedIndex != null) {

                    // read viewModel.selectedIndex.get()
                    androidxDatabindingViewDataBindingSafeUnboxSelectedIndexGet = viewModelSelectedIndex.get();
                }
            }
            // 0x52 is swipeRefreshing (0x2) plus the model and full-rebind bits.
            if ((dirtyFlags & 0x52L) != 0) {

                ObservableBoolean viewModelSwipeRefreshing = null;
                if (viewModel != null) {

                    // read viewModel.swipeRefreshing
                    viewModelSwipeRefreshing = viewModel.getSwipeRefreshing();
                }
                updateRegistration(1, viewModelSwipeRefreshing);


                if (viewModelSwipeRefreshing != null) {

                    // read viewModel.swipeRefreshing.get()
                    swipeRefreshingGet = viewModelSwipeRefreshing.get();
                }
            }
            // 0x5c is item count (0x4) plus view state (0x8), model and full rebind. Count and
            // state are read together because scrollWhenUpdating needs both.
            if ((dirtyFlags & 0x5cL) != 0) {

                ObservableInt viewModelItemCountObservable = null;
                ObservableField<ScreenState> viewModelViewState = null;
                if (viewModel != null) {

                    // read viewModel.itemCountObservable
                    viewModelItemCountObservable = viewModel.getItemCountObservable();

                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                updateRegistration(2, viewModelItemCountObservable);
                updateRegistration(3, viewModelViewState);

                if (viewModelItemCountObservable != null) {

                    // read viewModel.itemCountObservable.get()
                    countGet = viewModelItemCountObservable.get();
                }

                if (viewModelViewState != null) {

                    // read viewModel.viewState.get()
                    countGetScreenState = viewModelViewState.get();
                }
                // 0x58 leaves out the count bit, so a count change alone does not touch the
                // visibilities.
                if ((dirtyFlags & 0x58L) != 0) {

                    // read viewModel.viewState.get() == FILL
                    androidxDatabindingViewDataBindingSafeUnboxCountGetScreenStateFill = ScreenState.FILL == countGetScreenState;

                    // read viewModel.viewState.get() == EMPTY
                    boolean countGetScreenStateEMPTY = ScreenState.EMPTY == countGetScreenState;

                    // read viewModel.viewState.get() == LOADING
                    boolean countGetScreenStateLOADING = ScreenState.LOADING == countGetScreenState;
                    // The bits from 0x80 upward record which branch was taken and live only in the
                    // local copy. Of them, only 0x200 (state is not FILL) is read again below.
                    if ((dirtyFlags & 0x58L) != 0) {
                        if (androidxDatabindingViewDataBindingSafeUnboxCountGetScreenStateFill) {
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                    if ((dirtyFlags & 0x58L) != 0) {
                        if (countGetScreenStateEMPTY) {
                            dirtyFlags |= 0x100L;
                        } else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                    if ((dirtyFlags & 0x58L) != 0) {
                        if (countGetScreenStateLOADING) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }

                    // For example, EMPTY gives overlay VISIBLE and progress GONE, and LOADING
                    // gives the reverse. A null state, as with no model, hides both.
                    stationListOverlayVISIBLEGONE = countGetScreenStateEMPTY ? View.VISIBLE : View.GONE;
                    stationListProgressBarVISIBLEGONE = countGetScreenStateLOADING ? View.VISIBLE : View.GONE;
                }
            }
        }

        boolean countGetScreenStateUPDATING = false;
        // UPDATING is compared only when the state is not FILL, since FILL alone already shows the
        // list.
        if ((dirtyFlags & 0x200L) != 0) {
            // read viewModel.viewState.get() == UPDATING, only needed when the state is not FILL
            countGetScreenStateUPDATING = ScreenState.UPDATING == countGetScreenState;
        }

        int recyclerViewVISIBLEGONE = 0;
        // Example: with UPDATING, FILL is false, so 0x200 is set, UPDATING evaluates true and the
        // list is VISIBLE. With EMPTY or LOADING the list is GONE, leaving the overlay or the
        // progress bar as the only one of the three shown.
        if ((dirtyFlags & 0x58L) != 0) {
            // the list is shown while the state is FILL or UPDATING
            boolean recyclerViewVisible = androidxDatabindingViewDataBindingSafeUnboxCountGetScreenStateFill || countGetScreenStateUPDATING;
            dirtyFlags |= recyclerViewVisible ? 0x1000L : 0x800L;

            recyclerViewVISIBLEGONE = recyclerViewVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Runs only on a model change or full rebind, never on an observable change alone.
            BindingAdapters.setSwipeRefreshListener(this.swipeRefresh, viewModelGetSwipeRefreshListener);
            this.recyclerView.setAdapter(viewModelGetAdapter);
            BindingAdapters.addScrollListener(this.recyclerView, viewModelGetScrollListener);
            BindingAdapters.addItemDecorationIfNotNull(this.recyclerView, viewModelGetItemDecoration);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            BindingAdapters.setSwipeRefreshing(this.swipeRefresh, swipeRefreshingGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            this.overlay.setVisibility(stationListOverlayVISIBLEGONE);
            this.progressBar.setVisibility(stationListProgressBarVISIBLEGONE);
            this.recyclerView.setVisibility(recyclerViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // Called whenever the selection flag or index changes, with both values as read above
            // (false and 0 when absent).
            BindingAdapters.scrollToCenteredPosition(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxStationSelectedGet, androidxDatabindingViewDataBindingSafeUnboxSelectedIndexGet);
        }
        if ((dirtyFlags & 0x5cL) != 0) {
            // Receives the current item count and view state together whenever either one changes.
            BindingAdapters.scrollWhenUpdating(this.recyclerView, countGet, countGetScreenState);
        }
    }

    private StationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local observable slots. The overlay comes from index 4 via sViewsWithIds, the
        // progress bar from index 3 and the RecyclerView from index 2, handed to ListScreenBinding
        // in that order.
        super(bindingComponent, root, 6
                , (View) bindings[4]
                , (ContentLoadingProgressBar) bindings[3]
                , (RecyclerView) bindings[2]
        );

        // Index 0 is the SwipeRefreshLayout and index 1 a ConstraintLayout. Both are kept only in
        // this class.
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 flags with 0x40 and requests the first rebind, so views are
        // filled from default values even before a model is set.
        invalidateAll();
    }

}
