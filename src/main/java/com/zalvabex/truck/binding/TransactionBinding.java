/*
 * Fills a transaction details row from a transaction view model. It shows a logo image, the
 * formatted date, the quantity, a label built from a string resource plus the formatted id, and
 * the status text in a color taken from the model. The model is the only observable (slot 0).
 * setViewModel and a whole-model notification set bit 0x1, invalidateAll sets 0x2, and
 * executeBindings rewrites every bound view when either bit is set. All values come from plain
 * getters, so model changes reach the screen only through such a notification or a new
 * setViewModel.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel2.TransactionViewModel;

public class TransactionBinding extends DetailsBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Guidelines and the two static labels take slots 6 to 10 of the 11-slot binding array;
		// slots 0 to 5 hold the root layout and the bound views.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.guideline_horizontal, 6);
		sViewsWithIds.put(R.id.guideline_vertical_label, 7);
		sViewsWithIds.put(R.id.guideline_vertical_value, 8);
		sViewsWithIds.put(R.id.transaction_measurement_label, 9);
		sViewsWithIds.put(R.id.transaction_status_label, 10);
	}

	// 0x1: view model changed, 0x2: everything invalidated
	private long mDirtyFlags = -1L;

	public TransactionBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private TransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
			, (ConstraintLayout) bindings[0]
			, (Guideline) bindings[6]
			, (Guideline) bindings[7]
			, (Guideline) bindings[8]
			, (AppCompatImageView) bindings[1]
			, (AppCompatTextView) bindings[3]
			, (AppCompatTextView) bindings[9]
			, (AppCompatTextView) bindings[4]
			, (AppCompatTextView) bindings[2]
			, (AppCompatTextView) bindings[10]
			, (AppCompatTextView) bindings[5]
			);
		this.rootLayout.setTag(null);
		this.iconImage.setTag(null);
		this.firstLabel.setTag(null);
		this.thirdLabel.setTag(null);
		this.fourthLabel.setTag(null);
		this.sixthLabel.setTag(null);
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
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 alone makes the single 0x3 mask in executeBindings pass.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeTransactionModel((TransactionViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeTransactionModel(TransactionViewModel TransactionModel, int fieldId) {
		// field id 0 stands for any property of the model
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable TransactionViewModel ViewModel) {
		// Moves the slot 0 observer from the old model to the new one; null drops it.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only id 34 is accepted; a value of another type makes the cast throw ClassCastException.
		if (34 == variableId) {
			setViewModel((TransactionViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		TransactionViewModel viewModel = mViewModel;
		java.lang.String viewModelQuantity = null;
		int viewModelColorResId = 0;
		java.lang.String viewModelLogo = null;
		java.lang.String viewModelStatusInLocale = null;
		java.lang.String fourthLabelJavaLangObjectNullResourcesGetStringRTrxNumberLabelViewModelFormattedId = null;
		java.lang.String viewModelFormattedDateTime = null;
		// With one dirty bit for the whole model there is no finer split, so all six values are
		// read together.
		if ((dirtyFlags & 0x3L) != 0) {
			java.lang.String viewModelFormattedId = null;
			// With a null model nothing is read: every string stays null and the color id stays 0.
			// The number label then becomes the resource string, a space and the text "null",
			// because Java string concatenation renders a null reference that way.
			if (viewModel != null) {
				// read viewModel.quantity
				viewModelQuantity = viewModel.getQuantity();
				// read viewModel.colorResId
				viewModelColorResId = viewModel.getColorResId();
				// read viewModel.formattedId
				viewModelFormattedId = viewModel.getFormattedId();
				// read viewModel.logo
				viewModelLogo = viewModel.getLogo();
				// read viewModel.statusInLocale
				viewModelStatusInLocale = viewModel.getStatusInLocale();
				// read viewModel.formattedDateTime
				viewModelFormattedDateTime = viewModel.getFormattedDateTime();
			}

			// label text followed by the formatted id
			fourthLabelJavaLangObjectNullResourcesGetStringRTrxNumberLabelViewModelFormattedId = this.fourthLabel.getResources().getString(R.string.trx_number_label) + " " + viewModelFormattedId;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// resolve the color resource id to a color value
			viewModelColorResId = viewModelColorResId == 0 ? 0 : ContextCompat.getColor(getRoot().getContext(), viewModelColorResId);

			// The same default_network_logo drawable is looked up from the icon's context on each
			// pass and given for both drawable arguments.
			BindingAdapters.loadImageWithPlaceholder(this.iconImage, viewModelLogo, AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.default_network_logo), AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.default_network_logo));
			TextViewBindingAdapter.setText(this.firstLabel, viewModelFormattedDateTime);
			TextViewBindingAdapter.setText(this.thirdLabel, viewModelQuantity);
			TextViewBindingAdapter.setText(this.fourthLabel, fourthLabelJavaLangObjectNullResourcesGetStringRTrxNumberLabelViewModelFormattedId);
			TextViewBindingAdapter.setText(this.sixthLabel, viewModelStatusInLocale);

			// Uses the color resolved above, so a null model draws null status text in color 0.
			this.sixthLabel.setTextColor(viewModelColorResId);
		}
	}
}
