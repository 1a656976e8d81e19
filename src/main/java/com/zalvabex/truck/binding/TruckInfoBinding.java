/*
 * Fills a value row from a ProductStyleViewModel: the name and symbol go into the label and value
 * texts, the text colour goes into both, and the colors object goes into the container background.
 * The separate labelColor variable is unboxed and applied as the value text's size. The bits are
 * 0x1 for the view model (set by setViewModel or by its change notifications), 0x2 for labelColor
 * and 0x4 for a full rebind. executeBindings takes and clears them and runs only the update group
 * whose bits are set.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.Colors;
import com.zalvabex.truck.viewmodel2.ProductStyleViewModel;
import com.zalvabex.truck.binding2.BindingAdapters;

public class TruckInfoBinding extends ValueRowBinding {
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// The guideline is the one view found by id, in slot 3.
		sViewsWithIds.put(R.id.guideline, 3);
	}
	private long mDirtyFlags = -1;

	public TruckInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private TruckInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observable slot, 0, for the view model; labelColor is a plain Integer and is never
		// observed. The root, bindings[0], is the container itself.
		super(bindingComponent, root, 1
			, (androidx.constraintlayout.widget.Guideline) bindings[3]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
			);
		this.labelText.setTag(null);
		this.container.setTag(null);
		this.valueText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 4 is 0x4, which is in both masks, 0x5 and 0x6.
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
	public void setLabelColor(Integer LabelColor) {
		// Not registered, so only calling setLabelColor again updates the size.
		this.mLabelColor = LabelColor;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}
	@Override
	public void setViewModel(ProductStyleViewModel ViewModel) {
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Variable id 19 is labelColor and 34 is the view model; any other id returns false.
		if (19 == variableId) {
			setLabelColor((Integer) variable);
		} else if (34 == variableId) {
			setViewModel((ProductStyleViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeItemState((ProductStyleViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeItemState(ProductStyleViewModel ItemState, int fieldId) {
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
        java.lang.Integer labelColor = mLabelColor;
        ProductStyleViewModel viewModel = mViewModel;
        int itemStateColorValue = 0;
        java.lang.String viewModelNameSymbol = null;
        Colors itemStateBgColor = null;
        int androidxDatabindingViewDataBindingSafeUnboxLabelColor = 0;
        java.lang.String viewModelName = null;

        // A null labelColor unboxes to 0.
        if ((dirtyFlags & 0x6L) != 0) {

                // read safeUnbox(labelColor)
                androidxDatabindingViewDataBindingSafeUnboxLabelColor = ViewDataBinding.safeUnbox(labelColor);
        }
        // With no view model, the texts are cleared, both text colours become 0, and a null colors
        // object is passed on.
        if ((dirtyFlags & 0x5L) != 0) {


                if (viewModel != null) {
                    // read viewModel.colors
                    itemStateBgColor = viewModel.getColors();
                    // read viewModel.textColor
                    itemStateColorValue = viewModel.getTextColor();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.symbol
                    viewModelNameSymbol = viewModel.getSymbol();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelName);
            this.labelText.setTextColor(itemStateColorValue);
            BindingAdapters.applyStationBackground(this.container, itemStateBgColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelNameSymbol);
            this.valueText.setTextColor(itemStateColorValue);
        }
        // A view model change alone leaves the size as it is, since 0x1 & 0x6 is 0. For example,
        // flags of 0x2 update only the size.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.valueText, androidxDatabindingViewDataBindingSafeUnboxLabelColor);
        }
	}
}
