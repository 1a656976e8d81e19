/*
 * Loads the picture URL of an accepted-card view model into a single icon inside a FrameLayout.
 * The model is registered as observable slot 0. Both setViewModel and a whole-model notification
 * set bit 0x1 and request a rebind, while invalidateAll sets 0x2. executeBindings reads
 * getPictureUrl only when one of those bits is set and passes it to
 * BindingAdapters.loadImageWithPlaceholder.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel2.AcceptedCardViewModel;

public class LogoBinding extends IconBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * With no id map, mapBindings fills only slot 0 (the root) and slot 1 (the icon) of the 2-slot
	 * array.
	 */
	private static final SparseIntArray sViewsWithIds = null;

	private final FrameLayout mRoot;

	// 0x1: view model changed, 0x2: everything invalidated
	private long mDirtyFlags = -1L;

	public LogoBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private LogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observable slot, used for the view model.
		super(bindingComponent, root, 1
			, (AppCompatImageView) bindings[1]
			);
		this.icon.setTag(null);
		this.mRoot = (FrameLayout) bindings[0];
		this.mRoot.setTag(null);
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
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeImageModel((AcceptedCardViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeImageModel(AcceptedCardViewModel ImageModel, int fieldId) {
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Variable 34 goes to setViewModel; a value of another type makes the cast throw
		// ClassCastException, and other ids return false.
		if (34 == variableId) {
			setViewModel((AcceptedCardViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	public void setViewModel(@Nullable AcceptedCardViewModel ViewModel) {
		// Re-points slot 0 at the new model so a replaced model's notifications stop marking this
		// binding dirty; null drops the registration.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		AcceptedCardViewModel viewModel = mViewModel;
		java.lang.String viewModelPictureUrl = null;
		// pictureUrl comes from a plain getter, not an observable field, so a new URL is picked up
		// only after a whole-model notification or a new setViewModel. With a null model the URL
		// stays null.
		if ((dirtyFlags & 0x3L) != 0) {
			if (viewModel != null) {
				// read viewModel.pictureUrl
				viewModelPictureUrl = viewModel.getPictureUrl();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// empty_drawable is resolved from the icon's own context on every pass and given as
			// the placeholder; null is passed as the last argument.
			BindingAdapters.loadImageWithPlaceholder(this.icon, viewModelPictureUrl, AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.empty_drawable), null);
		}
	}
}
