/*
 * Shows or hides a frame according to a SplashViewModel's state field: the frame is VISIBLE for
 * any state other than LOADING and GONE while the state is LOADING. Setting the view model, or a
 * change to it or to its state field, sets a bit in mDirtyFlags and requests a rebind. The bits
 * are 0x2 for the view model, 0x1 for the state field and 0x4 for a full rebind. executeBindings
 * then takes and clears the bits and recomputes the visibility.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoadingBinding extends FrameBinding {
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * There are no id-only views and no includes, so mapBindings finds both views by their binding
	 * tags alone.
	 */
	private static final android.util.SparseIntArray sViewsWithIds = null;
	@NonNull
	private final FrameLayout loadingContainer;
	private long mDirtyFlags = -1;

	public LoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Two slots: index 0 is the outer container and index 1 is the frame passed to the base
		// class.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private LoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observable slots: 0 for the state field and 1 for the view model.
		super(bindingComponent, root, 2
			, (android.widget.FrameLayout) bindings[1]
			);
		this.frame.setTag(null);
		this.loadingContainer = (android.widget.FrameLayout) bindings[0];
		this.loadingContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Sets the full-rebind bit, which every check in executeBindings includes.
				mDirtyFlags = 4;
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 34 is handled; any other id returns false.
		if (34 == variableId) {
			setViewModel((com.zalvabex.truck.di.route.SplashViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	public void setViewModel(@Nullable com.zalvabex.truck.di.route.SplashViewModel ViewModel) {
		// Watching the view model in slot 1 makes its whole-object change notifications set bit
		// 0x2 through onChangeState.
		updateRegistration(1, ViewModel);
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeStateItems((androidx.databinding.ObservableField<com.zalvabex.truck.di.route.SplashViewModel.State>) object, fieldId);
			case 1 :
				return onChangeState((com.zalvabex.truck.di.route.SplashViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeStateItems(androidx.databinding.ObservableField<com.zalvabex.truck.di.route.SplashViewModel.State> ObservableField, int fieldId) {
		// field id 0 stands for a change of any property
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Only field id 0 counts, the same rule as for the state field above.
	 */
	private boolean onChangeState(com.zalvabex.truck.di.route.SplashViewModel State, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Snapshots and clears the flags under the lock, so a change during the update sets new
		// bits for the next pass.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
        com.zalvabex.truck.di.route.SplashViewModel viewModel = mViewModel;
        boolean itemsNotEqualsLOADING = false;
        androidx.databinding.ObservableField<com.zalvabex.truck.di.route.SplashViewModel.State> viewModelState = null;
        int VISIBLEGONE = 0;
        com.zalvabex.truck.di.route.SplashViewModel.State itemsEqualsLOADING_viewModelState = null;

        if ((dirtyFlags & 0x7L) != 0) {




                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Moves slot 0 onto the state field of the current view model, or clears it when
                // there is none, so later set() calls on that field set bit 0x1.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.get()
                    itemsEqualsLOADING_viewModelState = viewModelState.get();
                }


                // read state != LOADING
                itemsNotEqualsLOADING = (com.zalvabex.truck.di.route.SplashViewModel.State.LOADING != (itemsEqualsLOADING_viewModelState));
            if((dirtyFlags & 0x7L) != 0) {
                if(itemsNotEqualsLOADING) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read state != LOADING ? VISIBLE : GONE
            VISIBLEGONE = itemsNotEqualsLOADING ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or an empty state field leaves the state null, which is not
            // LOADING, so the frame shows. For example, state LOADING gives GONE and any other
            // value gives VISIBLE.
            this.frame.setVisibility(VISIBLEGONE);
        }
	}
}
