/*
 * Binds a RefuelErrorViewModel to a cancel-transaction panel: the view model's errorMessage field
 * fills the title text, and a click on the primary button calls onCancelTransactionClick on it.
 * Setting the view model, or a change to it or to its errorMessage field, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. Bit 0x1 means the errorMessage field changed, 0x2 the view
 * model changed, and 0x4 a full rebind.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvabex.truck.crtPartner.R;

public class CancelTransactionBinding extends ButtonPanelBinding {
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps the three views that have ids but no binding expressions to slots 3 to 5 of the
	 * bindings array; slots 0 to 2 are the root, the title and the button, which are found by
	 * their binding tags.
	 */
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.guideline, 3);
		sViewsWithIds.put(R.id.cancel_transaction_image, 4);
		sViewsWithIds.put(R.id.cancel_transaction_wish, 5);
	}
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	@Nullable
	private CancelClickListener mCancelHandler;
	/**
	 * Starts with all bits set, but the constructor's invalidateAll immediately replaces it with
	 * the full-rebind bit 0x4.
	 */
	private long mDirtyFlags = -1;

	public CancelTransactionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Six slots: the root, the title text, the button and the three id-only views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private CancelTransactionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two local observable slots: 0 for the errorMessage field and 1 for the view model
		// itself. The two null arguments are base-class views that this layout does not have.
		super(bindingComponent, root, 2
			, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[4]
			, (androidx.appcompat.widget.AppCompatButton) bindings[2]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[5]
			, null
			, (androidx.constraintlayout.widget.Guideline) bindings[3]
			, null
			);
		this.titleText.setTag(null);
		this.primaryButton.setTag(null);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Schedules the first binding pass, so the title and the listener are set even before any
		// view model arrives.
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Overwrites rather than ORs, since the full-rebind bit already selects every
				// update in executeBindings.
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
	public void setViewModel(@Nullable com.zalvabex.truck.refuel2.RefuelErrorViewModel ViewModel) {
		// Observes the new view model in slot 1, replacing the old registration, so its later
		// change notifications reach onChangeTransaction.
		updateRegistration(1, ViewModel);
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only variable id 34 is accepted; any other id returns false, so the caller knows the
		// variable was not set here.
		if (34 == variableId) {
			setViewModel((com.zalvabex.truck.refuel2.RefuelErrorViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeWishText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 1 :
				return onChangeTransaction((com.zalvabex.truck.refuel2.RefuelErrorViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeWishText(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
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
	 * Follows the same rule as the errorMessage handler: only field id 0 sets a bit, and any other
	 * property id is ignored.
	 */
	private boolean onChangeTransaction(com.zalvabex.truck.refuel2.RefuelErrorViewModel Transaction, int fieldId) {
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
		// Takes and clears the flags under the lock, so a change that arrives while the views are
		// being updated sets fresh bits and triggers another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
        androidx.databinding.ObservableField<java.lang.String> viewModelWishText = null;
        CancelClickListener viewModelContinueHandlerAndViewModel = null;
        com.zalvabex.truck.refuel2.RefuelErrorViewModel viewModel = mViewModel;
        CancelClickListener viewModelContinueHandler = null;
        java.lang.String viewModelWishTextGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelWishText = viewModel.getErrorMessage();
                }
                // Moves slot 0 onto the current errorMessage field, or clears it when there is
                // none, so later set() calls on that field set bit 0x1.
                updateRegistration(0, viewModelWishText);


                // The listener depends only on the view model, so a change to the text alone skips
                // it: 0x1 & 0x6 is 0.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            viewModelContinueHandler = mCancelHandler;
                            if (viewModelContinueHandler == null) {
                                viewModelContinueHandler = new CancelClickListener();
                                mCancelHandler = viewModelContinueHandler;
                            }
                            // Without a view model the combined listener stays null, and the
                            // button's listener is cleared below.
                            viewModelContinueHandlerAndViewModel = viewModelContinueHandler.setValue(viewModel);
                        }
                }
                if (viewModelWishText != null) {
                    // read viewModel.errorMessage.get()
                    viewModelWishTextGet = viewModelWishText.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or a null field gives null text, which clears the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelWishTextGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.primaryButton.setOnClickListener(viewModelContinueHandlerAndViewModel);
        }
	}

	/**
	 * Forwards button clicks to the view model it currently holds. setValue returns the listener
	 * itself, or null when given null, so its result can be handed straight to setOnClickListener.
	 */
	public static class CancelClickListener implements View.OnClickListener {
		private com.zalvabex.truck.refuel2.RefuelErrorViewModel value;

		public CancelClickListener setValue(com.zalvabex.truck.refuel2.RefuelErrorViewModel value) {
			this.value = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.value.onCancelTransactionClick(view);
		}
	}
}
