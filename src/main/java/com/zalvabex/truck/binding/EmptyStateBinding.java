/*
 * Binds one title string to the label of an empty-state layout. setTitle stores the string in the
 * inherited mTitle, sets bit 0x1 and requests a rebind. executeBindings writes the label when that
 * bit or the 0x2 full-invalidation bit is set. No observables are registered (local field count
 * 0), so the text changes only through setTitle or setVariable.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;

public class EmptyStateBinding extends ImageTextBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Unbound views take slots 2 and 3 of the 4-slot binding array; slot 0 is the root and
		// slot 1 the label.
		sViewsWithIds.put(R.id.guideline_horizontal, 2);
		sViewsWithIds.put(R.id.no_item_image, 3);
	}

	private final ConstraintLayout mRoot;

	// 0x1: title changed, 0x2: everything invalidated
	private long mDirtyFlags = -1L;

	public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (Guideline) bindings[2], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[1]);
		this.mRoot = (ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
		this.label.setTag(null);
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
			// 0x2 alone is enough, because the single mask 0x3 in executeBindings includes it.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Id 9 is the only variable accepted and goes to setTitle; any other id returns false, and
		// a non-String value makes the cast throw ClassCastException.
		if (9 == variableId) {
			setTitle((String) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is ever registered for observation, so no field change can mark this binding
		// dirty.
		return false;
	}

	@Override
	public void setTitle(@Nullable String Title) {
		this.mTitle = Title;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String mTitle = this.mTitle;
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.label, mTitle);
		}
	}
}
