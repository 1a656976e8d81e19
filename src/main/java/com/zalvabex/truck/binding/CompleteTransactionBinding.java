/*
 * Binds a refuel view model to a confirmation screen: three observable strings from the model fill
 * three text views, and the model's continue handler is attached to the action button. Setters and
 * observable callbacks only record work as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * Each observable is registered under a local field slot (0 to 2 for the strings, 3 for the model)
 * so onFieldChange can map a notification back to its bit.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.refuel2.RefuelDetailsViewModel;

public class CompleteTransactionBinding extends RefuelStatusBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps the layout ids of views without binding expressions to slots 5 to 9 of the array from
	 * mapBindings; slots 0 to 4 hold the root and the bound views.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.guideline, 5);
		sViewsWithIds.put(R.id.complete_transaction_image, 6);
		sViewsWithIds.put(R.id.complete_transaction_confirmation, 7);
		sViewsWithIds.put(R.id.complete_transaction_wish, 8);
		sViewsWithIds.put(R.id.complete_transaction_hint, 9);
	}

	private final ConstraintLayout mRoot;
	/**
	 * Stays null until a pass runs with a non-null view model; after that the same instance is
	 * re-pointed at each new model.
	 */
	@Nullable
	private ConfirmClickHandler mConfirmClickListener;

	// 0x1: fuelQty, 0x2: productName, 0x4: licensePlate, 0x8: view model, 0x10: everything invalidated
	private long mDirtyFlags = -1L;

	public CompleteTransactionBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private CompleteTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 4 is the number of observable slots this binding can register: three string fields and
		// the view model. The final view argument is passed as null.
		super(bindingComponent, root, 4
			, (AppCompatTextView) bindings[7]
			, (AppCompatTextView) bindings[9]
			, (AppCompatImageView) bindings[6]
			, (AppCompatButton) bindings[4]
			, (AppCompatTextView) bindings[1]
			, (AppCompatTextView) bindings[2]
			, (AppCompatTextView) bindings[3]
			, (AppCompatTextView) bindings[8]
			, (Guideline) bindings[5]
			, null
			);
		// Removes the binding tags the layout placed on the bound views and root; mapBindings has
		// already used them to locate the views.
		this.actionButton.setTag(null);
		this.amountText.setTag(null);
		this.dateText.setTag(null);
		this.priceText.setTag(null);
		this.mRoot = (ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
		// Ties this binding to the root view so it can be looked up from that view.
		setRootTag(root);
		// Sets bit 0x10 so the first executeBindings writes every bound view even before a view
		// model is set.
		invalidateAll();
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
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, because 0x10 alone is part of every mask in executeBindings
			// and so already selects every branch.
			mDirtyFlags = 16L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only the id routed to setViewModel is accepted; any other id leaves the binding
		// unchanged and returns false.
		if (34 == variableId) {
			setViewModel((RefuelDetailsViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Cases match the slots passed to updateRegistration: 0 fuelQty, 1 productName, 2
		// licensePlate, 3 the view model.
		switch (localFieldId) {
			case 0 :
				return onChangeHeadlineText((ObservableField<String>) object, fieldId);
			case 1 :
				return onChangeConfirmationText((ObservableField<String>) object, fieldId);
			case 2 :
				return onChangeWishText((ObservableField<String>) object, fieldId);
			case 3 :
				return onChangeViewModel((RefuelDetailsViewModel) object, fieldId);
		}
		return false;
	}
	/**
	 * Marks bit 0x1 only for field id 0, the id sent when the whole field's value changes; any
	 * other id returns false and counts no rebind.
	 */
	private boolean onChangeHeadlineText(ObservableField<String> HeadlineText, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeConfirmationText(ObservableField<String> ConfirmationText, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeWishText(ObservableField<String> WishText, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	/**
	 * A whole-model notification sets 0x8, the bit setViewModel sets, and every mask in
	 * executeBindings includes it, so all values are re-read.
	 */
	private boolean onChangeViewModel(RefuelDetailsViewModel ViewModel, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable RefuelDetailsViewModel ViewModel) {
		// Moves the slot 3 observer from the old model to the new one, or drops it for null, so a
		// replaced model no longer marks this binding dirty.
		updateRegistration(3, ViewModel);
		this.viewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		// Schedules executeBindings instead of running it, so view updates happen in a later pass.
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Taking and clearing the flags under the lock means a change during this pass sets fresh
		// bits and triggers another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		RefuelDetailsViewModel viewModel = this.viewModel;
		java.lang.String viewModelFuelQty = null;
		java.lang.String viewModelProductName = null;
		ConfirmClickHandler viewModelOnContinueClickedAndroidViewView = null;
		java.lang.String viewModelLicensePlate = null;

		// Each inner mask is one field bit plus 0x8 and 0x10. Example: a productName change alone
		// gives 0x2, which passes 0x1a but not 0x19, 0x18 or 0x1c, so only dateText is rewritten.
		if ((dirtyFlags & 0x1fL) != 0) {
			if ((dirtyFlags & 0x19L) != 0) {
				// read viewModel.fuelQty
				ObservableField<String> viewModelFuelQty1 = null;
				if (viewModel != null) {
					viewModelFuelQty1 = viewModel.getFuelQty();
				}
				// Registers slot 0 on whichever field object the current model returns; a null
				// model passes null and drops the registration.
				updateRegistration(0, viewModelFuelQty1);
				if (viewModelFuelQty1 != null) {
					viewModelFuelQty = viewModelFuelQty1.get();
				}
			}
			if ((dirtyFlags & 0x1aL) != 0) {
				// read viewModel.productName
				ObservableField<String> viewModelProductName1 = null;
				if (viewModel != null) {
					viewModelProductName1 = viewModel.getProductName();
				}
				updateRegistration(1, viewModelProductName1);
				if (viewModelProductName1 != null) {
					viewModelProductName = viewModelProductName1.get();
				}
			}
			// With a null model the handler is left alone and the local listener stays null, so
			// the button's click listener is cleared below.
			if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
				// the click handler is created once and reused
				if (mConfirmClickListener == null) {
					mConfirmClickListener = new ConfirmClickHandler();
				}
				viewModelOnContinueClickedAndroidViewView = mConfirmClickListener.setViewModel(viewModel);
			}
			if ((dirtyFlags & 0x1cL) != 0) {
				// read viewModel.licensePlate
				ObservableField<String> viewModelLicensePlate1 = null;
				if (viewModel != null) {
					viewModelLicensePlate1 = viewModel.getLicensePlate();
				}
				updateRegistration(2, viewModelLicensePlate1);
				if (viewModelLicensePlate1 != null) {
					viewModelLicensePlate = viewModelLicensePlate1.get();
				}
			}
		}

		if ((dirtyFlags & 0x18L) != 0) {
			this.actionButton.setOnClickListener(viewModelOnContinueClickedAndroidViewView);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			// amountText shows licensePlate, dateText productName and priceText fuelQty; a null
			// model or field value writes null text.
			TextViewBindingAdapter.setText(this.amountText, viewModelLicensePlate);
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			TextViewBindingAdapter.setText(this.dateText, viewModelProductName);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			TextViewBindingAdapter.setText(this.priceText, viewModelFuelQty);
		}
	}
	public static class ConfirmClickHandler implements android.view.View.OnClickListener {
		@Nullable private RefuelDetailsViewModel value;
		public ConfirmClickHandler setViewModel(@Nullable RefuelDetailsViewModel value) {
			this.value = value;
			// Returning null for a null model makes the caller install no listener, so a click
			// never reaches a handler whose model is null.
			return value == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.value.onContinueClicked(arg0); 
		}
	}
}
