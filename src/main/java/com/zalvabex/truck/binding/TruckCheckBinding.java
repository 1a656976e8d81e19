/*
 * Binds a LanguageSelectionViewModel to a single checkbox: its selected flag sets the checked
 * state and its name sets the label, and the checkbox font is applied on a full rebind. Setting
 * the view model, or a whole-object change notification from it, sets bit 0x1; invalidateAll sets
 * 0x2. executeBindings takes and clears the bits before updating the checkbox.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import com.zalvabex.truck.viewmodel2.LanguageSelectionViewModel;
import com.zalvabex.truck.binding2.BindingAdapters;

public class TruckCheckBinding extends CheckBoxBinding {
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = null;
	private long mDirtyFlags = -1;

	public TruckCheckBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// One slot, the checkbox, which is also the root.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private TruckCheckBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observable slot, 0, for the view model.
		super(bindingComponent, root, 1
			, (androidx.appcompat.widget.AppCompatCheckBox) bindings[0]
			);
		this.checkBox.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 2;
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
	public void setViewModel(LanguageSelectionViewModel ViewModel) {
		// Watching the view model in slot 0 lets its change notifications set 0x1 through
		// onChangeItemState.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(33);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// This layout uses variable id 33 for its view model; other ids return false.
		if (33 == variableId) {
			setViewModel((LanguageSelectionViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeItemState((LanguageSelectionViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeItemState(LanguageSelectionViewModel ItemState, int fieldId) {
		// field id 0 stands for a change of any property
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
        boolean itemStateSelected = false;
        java.lang.String viewModelName = null;
        LanguageSelectionViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selected
                    itemStateSelected = viewModel.isSelected();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // With no view model, the box is unchecked and the label is cleared.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemStateSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, viewModelName);
        }
        // Only the full-rebind bit 0x2 applies the font, so it happens on the first pass and after
        // invalidateAll, not on a view model change.
        if ((dirtyFlags & 0x2L) != 0) {

            BindingAdapters.setCheckBoxFont(this.checkBox, true);
        }
	}
}
