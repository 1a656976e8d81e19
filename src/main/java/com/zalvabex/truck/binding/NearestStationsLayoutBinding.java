/*
 * Keeps the nearest stations panel in step with a StationPanelPresenter through three observed
 * slots: its panelState field, its emptyState flag and the presenter itself. setViewModel and the
 * change callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and redoes only the arrow rotation, content visibility or list setup
 * whose bits are set. The adapter and item decoration are read only when the presenter is replaced
 * or everything is invalidated.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.adapter.StationAdapter2;
import com.zalvabex.truck.adapter.decoration.SpacingItemDecoration;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.station.detail.StationPanelPresenter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binding of layout/nearest_stations_layout, the portrait twin of NearestStationsBinding: the
 * arrow turns with the presenter's panel state, the content hides while emptyState is true, and
 * the list takes the presenter's adapter and item decoration. The portrait layout has no header
 * container (nearest_stations_land_layout), so mHeader is null here.
 */
public class NearestStationsLayoutBinding extends ListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These three views have no binding tag, so they are found by id. Slots 0 to 3 hold the
        // tagged root frame, content layout, filter button and list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLabel, 4);
        sViewsWithIds.put(R.id.tabView, 5);
        sViewsWithIds.put(R.id.barrier, 6);
    }
    // 0x1 viewModel.panelState, 0x2 viewModel.emptyState, 0x4 viewModel, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public NearestStationsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NearestStationsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 panelState, 1 emptyState and 2 the presenter.
        super(bindingComponent, root, 3
            , (AppCompatImageButton) bindings[2]
            , (Barrier) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (LinearLayout) null
            , (RecyclerView) bindings[3]
            , (View) bindings[5]
            , (AppCompatTextView) bindings[4]
            );
        this.mFilterButton.setTag(null);
        this.mRoot.setTag(null);
        this.mContainer.setTag(null);
        this.mList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask of executeBindings, so one full invalidation redoes all
            // bindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 29 is the viewModel variable id here; any other id is left alone and reported with
        // false.
        if (29 == variableId) {
            setViewModel((StationPanelPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StationPanelPresenter ViewModel) {
        // Observing the presenter in slot 2 means a whole-object change on it dirties everything
        // that depends on the presenter; the call also drops a previously registered presenter.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps onto its own dirty bit: 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeFlag(fieldId, 0x1L);
            case 1 :
                return onChangeFlag(fieldId, 0x2L);
            case 2 :
                return onChangeFlag(fieldId, 0x4L);
        }
        return false;
    }

    private boolean onChangeFlag(int fieldId, long flag) {
        // Only field id 0, the whole-object notification, marks anything. A presenter change
        // reported with a specific property id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags under the lock makes a change during this pass schedule another
            // pass rather than vanish.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StationPanelPresenter viewModel = mViewModel;
        SpacingItemDecoration viewModelItemDecoration = null;
        StationAdapter2 viewModelAdapter = null;
        SlidingUpPanelLayout.PanelState viewModelPanelStateGet = null;
        int viewModelEmptyStateViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xc means presenter or invalidate all, so the adapter and decoration are read
            // again only when the presenter changes as a whole or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemDecoration, viewModel.adapter
                    viewModelItemDecoration = viewModel.getItemDecoration();
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.panelState.get()
                ObservableField<SlidingUpPanelLayout.PanelState> viewModelPanelState = viewModel != null ? viewModel.getPanelState() : null;
                // Re-registering on each pass moves the listener to the current presenter's field.
                // With no presenter the registration is cleared and the state passed on is null.
                updateRegistration(0, viewModelPanelState);
                viewModelPanelStateGet = viewModelPanelState != null ? viewModelPanelState.get() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.emptyState.get() ? View.GONE : View.VISIBLE
                ObservableBoolean viewModelEmptyState = viewModel != null ? viewModel.getEmptyState() : null;
                updateRegistration(1, viewModelEmptyState);
                // A missing presenter or field counts as not empty. Example: emptyState true gives
                // GONE, and no presenter gives VISIBLE.
                boolean viewModelEmptyStateGet = viewModelEmptyState != null && viewModelEmptyState.get();
                viewModelEmptyStateViewGONEViewVISIBLE = viewModelEmptyStateGet ? (View.GONE) : (View.VISIBLE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs for panelState changes as well as for presenter replacement (mask 0xd).
            BindingAdapters.rotateArrowOnCollapse(this.mFilterButton, viewModelPanelStateGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Only the inner ConstraintLayout is hidden; the root FrameLayout in slot 0 stays on
            // screen.
            this.mRoot.setVisibility(viewModelEmptyStateViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The adapter and decoration are applied together, and both are null when there is no
            // presenter.
            this.mList.setAdapter(viewModelAdapter);
            BindingAdapters.addItemDecorationIfNotNull(this.mList, viewModelItemDecoration);
        }
    }
}
