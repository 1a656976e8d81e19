/*
 * Binds a StationPanelPresenter to a panel layout with a filter button, a container and a
 * RecyclerView. A change arrives either through onFieldChange, which ORs one bit per source into
 * dirtyFlags, or through setViewModel, and each change requests a rebind. executeBindings later
 * reads and clears those bits under the object lock and updates only the views whose masks they
 * hit. During each pass that needs them, the presenter's panel-state field and empty-state flag
 * are re-registered as local slots 0 and 1; the presenter itself is slot 2.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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

public class NearestStationsBinding extends ListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;


    /**
     * Maps the ids of views found by id rather than by binding tag to slots 4-7 of the array that
     * mapBindings fills; mapBindings fills the remaining slots from the layout.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.nearest_stations_land_layout, 4);
        VIEWS_WITH_IDS.put(R.id.titleLabel, 5);
        VIEWS_WITH_IDS.put(R.id.tabView, 6);
        VIEWS_WITH_IDS.put(R.id.barrier, 7);
    }

    // Bits 0x1-0x4 mark the observed fields and the view model as changed, 0x8 requests a full rebind.
    private long dirtyFlags = -1L;

    public NearestStationsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns 8 views, one more than the highest slot in
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private NearestStationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable slots, matching ids 0-2 used by updateRegistration
        // and onFieldChange. Each array slot is cast to the type the superclass expects, so the
        // layout must hold that view type at that slot or a ClassCastException is thrown.
        super(bindingComponent, root, 3
                , (AppCompatImageButton) bindings[2]
                , (Barrier) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[3]
                , (View) bindings[6]
                , (AppCompatTextView) bindings[5]
        );

        // Clears the binding tags that mapBindings read from these views.
        this.mFilterButton.setTag(null);
        this.mRoot.setTag(null);
        this.mContainer.setTag(null);
        this.mList.setTag(null);

        // setRootTag ties root to this binding. invalidateAll then sets the full-rebind bit, so
        // the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the -1 start value held before invalidateAll
        // runs.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. 0x8 alone is enough because every
            // mask tested in executeBindings includes it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Only fieldId 0 from the source
        // marks a bit, and returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangePanelState((ObservableField<SlidingUpPanelLayout.PanelState>) object, fieldId);
            case 1:
                return onChangePanelFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeStationsModel((StationPanelPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangePanelState(ObservableField<SlidingUpPanelLayout.PanelState> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePanelFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStationsModel(StationPanelPresenter object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the id this layout uses for viewModel; any other id sets nothing and returns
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
    public void setViewModel(@Nullable StationPanelPresenter viewModel) {
        // Moves slot 2 onto the new presenter, dropping the listener on any previous one, before
        // the presenter is stored and 0x4 is marked.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set by changes during this
            // pass stay for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StationPanelPresenter viewModel = this.mViewModel;
        SpacingItemDecoration stationsModelItemDecoration;
        StationAdapter2 viewModelAdapter;
        SlidingUpPanelLayout.PanelState viewModelPanelState;
        int viewModelEmptyStateGone;

        if ((dirtyFlags & 0xfL) != 0L) {
            // The adapter and decoration are read only when the presenter itself changed or
            // everything changed (0xc). A null presenter leaves both null, which clears the list's
            // adapter.
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                stationsModelItemDecoration = viewModel.getItemDecoration();
                viewModelAdapter = viewModel.getAdapter();
            } else {
                stationsModelItemDecoration = null;
                viewModelAdapter = null;
            }

            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField<SlidingUpPanelLayout.PanelState> viewModelPanelState1;
                if (viewModel != null) {
                    viewModelPanelState1 = viewModel.getPanelState();
                } else {
                    viewModelPanelState1 = null;
                }
                // Registering on each pass keeps slot 0 pointed at whichever ObservableField the
                // presenter returns now; with a null field the slot is left unregistered.
                updateRegistration(0, viewModelPanelState1);
                if (viewModelPanelState1 != null) {
                    viewModelPanelState = viewModelPanelState1.get();
                } else {
                    viewModelPanelState = null;
                }
            } else {
                viewModelPanelState = null;
            }

            long emptyStateFlags = dirtyFlags & 0xeL;
            if (emptyStateFlags != 0L) {
                ObservableBoolean viewModelEmptyState;
                if (viewModel != null) {
                    viewModelEmptyState = viewModel.getEmptyState();
                } else {
                    viewModelEmptyState = null;
                }
                boolean viewModelEmptyStateInitFalse = true;
                updateRegistration(1, viewModelEmptyState);
                // Example: emptyState true gives 8 (GONE) for mRoot; false, a null field or a null
                // presenter gives 0 (VISIBLE).
                if (viewModelEmptyState != null ? !viewModelEmptyState.get() : true) {
                    viewModelEmptyStateInitFalse = false;
                }
                if (emptyStateFlags != 0L) {
                    dirtyFlags |= viewModelEmptyStateInitFalse ? 0x20L : 0x10L;
                }
                if (viewModelEmptyStateInitFalse) {
                    viewModelEmptyStateGone = 8;
                } else {
                    viewModelEmptyStateGone = 0;
                }
            } else {
                viewModelEmptyStateGone = 0;
            }
        } else {
            stationsModelItemDecoration = null;
            viewModelAdapter = null;
            viewModelEmptyStateGone = 0;
            viewModelPanelState = null;
        }

        // Example: a panel-state change sets only 0x1, so only this block matches and the arrow is
        // the only view updated.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.rotateArrowOnCollapse(this.mFilterButton, viewModelPanelState);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mRoot.setVisibility(viewModelEmptyStateGone);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mList.setAdapter(viewModelAdapter);
            BindingAdapters.addItemDecorationIfNotNull(this.mList, stationsModelItemDecoration);
        }
    }
}
