/*
 * Concrete data binding for a route list screen. Depending on the RouteListPresenter's view state,
 * it shows a progress bar, a RecyclerView or an included empty-state layout, and it hands the
 * presenter's adapter to the RecyclerView. Changes arrive through setViewModel or through
 * observers on the presenter and its viewState field; each one ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits, recomputes only the values
 * whose bits are set, applies them, and then runs the included layout's pending bindings.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.adapter.RouteListAdapter;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.presenter.RouteListPresenter;

public class ListLayoutBinding extends FragmentRoutesListBinding {

  /**
   * Declares one included layout, no_item_layout, placed inside the view at binding index 1 and
   * stored at index 4 of the five-slot bindings array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, new String[] {"no_item_layout"}, new int[] {4}, new int[] {R.layout.no_item_layout});
    sViewsWithIds = null;
  }
  // views
  private final ConstraintLayout listContainer;
  private final ImageTextBinding noItemLayout;
  /**
   * Pending-change bits: 1 means viewState changed, 2 means the presenter was replaced or changed
   * as a whole, 8 means presenter property 2 changed, and 16 means full invalidation. The field
   * starts at -1, so every bit is set before the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  
  public ListLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
  }
  private ListLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local observable slots are used: 0 for the presenter's viewState field and 1 for the
    // presenter itself.
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[0]
        , (ProgressBar) bindings[3]
        , (RecyclerView) bindings[2]
        );
    // Clears the binding tags the layout left on these views for mapBindings to find them.
    this.container.setTag(null);
    this.listContainer = (ConstraintLayout) bindings[1];
    this.listContainer.setTag(null);
    this.noItemLayout = (ImageTextBinding) bindings[4];
    setContainedBinding(this.noItemLayout);
    this.progressBar.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The included empty-state layout can have its own pending work even when this binding's bits
    // are clear.
    if (this.noItemLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 16 on its own is enough, because every mask tested in executeBindings contains it.
      mDirtyFlags = 16;
    }
    this.noItemLayout.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onStateChanged((ObservableField<RouteListPresenter.State>)object, fieldId);
      case 1 :
        return onViewModelChanged((RouteListPresenter) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 means the whole ObservableField changed; any other id is reported back as
   * unhandled.
   */
  private boolean onStateChanged(ObservableField<RouteListPresenter.State> state, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }
  /**
   * Id 0 marks the whole presenter dirty (bit 2), while id 2 marks only the adapter (bit 8), so a
   * new adapter does not recompute the visibilities.
   */
  private boolean onViewModelChanged(RouteListPresenter routeListPresenter, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 2;
      }
      return true;
    }
    else if (fieldId == 2) {
      synchronized (this) {
          mDirtyFlags |= 8;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 33 is accepted; any other id returns false, telling the caller that this
    // layout has no such variable.
    if (33 == variableId) {
      setViewModel((RouteListPresenter) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    noItemLayout.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public void setViewModel(RouteListPresenter viewModel) {
    // Moves local slot 1 onto the new presenter, dropping the observer on the previous one, before
    // the field is replaced.
    updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 2;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the bits under the lock, so a change arriving while views are being
      // updated sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelViewStateGetBooleanViewStateListStateFILLViewModelViewStateGetViewStateGetListStateFILLRecyclerViewVISIBLERecyclerViewGONE = false;
    ObservableField<RouteListPresenter.State> viewModelViewState = null;
    boolean viewModelViewStateGetViewStateGetListStateEMPTY = false;
    boolean viewModelViewStateGetViewStateGetListStateLOADING = false;
    int noItemLayoutVISIBLENoItemLayoutGONE = 0;
    boolean viewModelViewStateGetViewStateGetListStateFILL = false;
    RouteListAdapter viewModelAdapter = null;
    RouteListPresenter viewModel = this.viewModel;
    RouteListPresenter.State viewModelViewStateGetViewState = null;
    int recyclerViewVISIBLERecyclerViewGONE = 0;
    int progressBarVISIBLEProgressBarGONE = 0;

    // 0x1b is the union of the two branches below: state work (0x13 = viewState, presenter, full)
    // and adapter work (0x1a = presenter, adapter property, full).
    if ((dirtyFlags & 0x1bL) != 0) {
        if ((dirtyFlags & 0x13L) != 0) {
            if (viewModel != null) {
                // read viewModel.viewState
                viewModelViewState = viewModel.getViewState();
            }
            // Re-points slot 0 at the current viewState field on every pass, so the field of a
            // replaced presenter stops triggering rebinds; a null field just removes the observer.
            updateRegistration(0, viewModelViewState);
            if (viewModelViewState != null) {
                // read viewModel.viewState.get()
                viewModelViewStateGetViewState = viewModelViewState.get();
            }
            // read viewModel.viewState.get() == ListState.FILL
            viewModelViewStateGetViewStateGetListStateFILL = RouteListPresenter.State.FILL == viewModelViewStateGetViewState;
            // read viewModel.viewState.get() == ListState.EMPTY
            viewModelViewStateGetViewStateGetListStateEMPTY = RouteListPresenter.State.EMPTY == viewModelViewStateGetViewState;
            // read viewModel.viewState.get() == ListState.LOADING
            viewModelViewStateGetViewStateGetListStateLOADING = RouteListPresenter.State.LOADING == viewModelViewStateGetViewState;
            // These branch bits only record, in the local copy, which side of each comparison
            // applied; 0x800 (state is not FILL) is read again below for the UPDATING case.
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModelViewStateGetViewStateGetListStateFILL) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModelViewStateGetViewStateGetListStateEMPTY) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModelViewStateGetViewStateGetListStateLOADING) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }


            // read viewModel.viewState.get() == ListState.EMPTY ? View.VISIBLE : View.GONE
            noItemLayoutVISIBLENoItemLayoutGONE = viewModelViewStateGetViewStateGetListStateEMPTY ? View.VISIBLE : View.GONE;
            // read viewModel.viewState.get() == ListState.LOADING ? View.VISIBLE : View.GONE
            progressBarVISIBLEProgressBarGONE = viewModelViewStateGetViewStateGetListStateLOADING ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
            }
        }
    }
    // the list stays visible while it is being updated
    viewModelViewStateGetBooleanViewStateListStateFILLViewModelViewStateGetViewStateGetListStateFILLRecyclerViewVISIBLERecyclerViewGONE = (dirtyFlags & 0x800L) != 0 && RouteListPresenter.State.UPDATING == viewModelViewStateGetViewState;
    // Example: FILL sets the flag here, and UPDATING already set it above through bit 0x800, so
    // both give VISIBLE. EMPTY, LOADING or a null state leave it false, so the RecyclerView
    // becomes GONE.
    if ((dirtyFlags & 0x13L) != 0) {
        // read viewModel.viewState.get() == ListState.FILL ? true : viewModel.viewState.get() == ListState.UPDATING
        if (viewModelViewStateGetViewStateGetListStateFILL) {
            viewModelViewStateGetBooleanViewStateListStateFILLViewModelViewStateGetViewStateGetListStateFILLRecyclerViewVISIBLERecyclerViewGONE = true;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            if (viewModelViewStateGetBooleanViewStateListStateFILLViewModelViewStateGetViewStateGetListStateFILLRecyclerViewVISIBLERecyclerViewGONE) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }


        recyclerViewVISIBLERecyclerViewGONE = viewModelViewStateGetBooleanViewStateListStateFILLViewModelViewStateGetViewStateGetListStateFILLRecyclerViewVISIBLERecyclerViewGONE ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // The title is a fixed string resource, so it is set only on a full invalidation (bit 16)
        // and not on every state change.
        this.noItemLayout.setTitle(getRoot().getResources().getString(R.string.nothing_here_yet_label));
    }
    // Applied together, so FILL or UPDATING shows only the list, LOADING only the progress bar and
    // EMPTY only the empty view; any other value, including null, hides all three.
    if ((dirtyFlags & 0x13L) != 0) {
        this.noItemLayout.getRoot().setVisibility(noItemLayoutVISIBLENoItemLayoutGONE);
        this.progressBar.setVisibility(progressBarVISIBLEProgressBarGONE);
        this.recyclerView.setVisibility(recyclerViewVISIBLERecyclerViewGONE);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // A null presenter passes a null adapter, which detaches any earlier one.
        this.recyclerView.setAdapter(viewModelAdapter);
    }
    // Runs the included layout's pending bindings in the same pass, after its title and visibility
    // may have changed above.
    androidx.databinding.ViewDataBinding.executeBindingsOn(noItemLayout);
  }
}
