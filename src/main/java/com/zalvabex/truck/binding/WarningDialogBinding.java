/*
 * Binds a SearchViewModel to a warning dialog: the model's query observable fills the title text,
 * and one shared click listener on the icon and the action button calls the model's OK handler.
 * Three dirty bits track changes: 1 for the query field (slot 0), 2 for the model reference (slot
 * 1) and 4 for a full refresh. executeBindings snapshots and clears them, updates the title on any
 * bit and rebinds the listeners only on bit 2 or 4.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.di.session.SearchViewModel;

public class WarningDialogBinding extends InfoPanelBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Starts at -1 so every bit is set until invalidateAll narrows it to 4.
	 */
	private long mDirtyFlags;
	private final ConstraintLayout rootLayout;
	private OkClickListener clickListener;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.warning_icon, 3);
		sViewsWithIds.put(R.id.ok_button, 4);
	}

	private WarningDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 2 is the number of observable slots; mapBindings fills 5 view slots, and slot 0, the
		// root layout, is kept here because the base class does not receive it.
		super(bindingComponent, root, 2, (AppCompatTextView)bindings[2], null, (AppCompatButton)bindings[4], (ImageView)bindings[1], (AppCompatImageView)bindings[3]);
		this.mDirtyFlags = -1L;
		this.titleText.setTag(null);
		this.rootLayout = (ConstraintLayout)bindings[0];
		this.rootLayout.setTag(null);
		this.iconView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public WarningDialogBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	/**
	 * Bit 2, slot 1: the model itself reported a whole-object change (fieldId 0); other field ids
	 * return false.
	 */
	private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 2L;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Bit 1, slot 0: the query text changed.
	 */
	private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 1L;
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch(localFieldId) {
		case 0:
			return this.onChangeViewModelText((ObservableField<String>) object, fieldId);
		case 1:
			return this.onChangeViewModel((SearchViewModel) object, fieldId);
		default:
			return false;
		}
	}

	@Override
	public void setViewModel(SearchViewModel ViewModel) {
		// Watching the model in slot 1 lets model-wide notifications reach onChangeViewModel and
		// set the same bit 2 as below.
		updateRegistration(1, ViewModel);
		this.profileModel = ViewModel;
		synchronized(this) {
			this.mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (34 == variableId) {
			setViewModel((SearchViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		SearchViewModel viewModel = this.profileModel;
		// Mask 7 is every bit, so the title is recomputed on any change.
		long textDirtyFlags = dirtyFlags & 7L;
		OkClickListener clickListener = null;
		String titleTextGet = null;
		if (textDirtyFlags != 0L) {
			ObservableField<String> viewModelText = null;
			if (viewModel != null) {
				viewModelText = viewModel.getQuery();
			}

			// Registering the possibly null observable replaces slot 0's previous one, so an old
			// model's query stops triggering updates.
			updateRegistration(0, viewModelText);
			if (viewModelText != null) {
				titleTextGet = viewModelText.get();
			}

			// Example: a query change alone sets only bit 1, so this block and the listener update
			// below are skipped and the existing listener stays. A null model leaves clickListener
			// null, which clears both views' listeners.
			if ((dirtyFlags & 6L) != 0L && viewModel != null) {
				clickListener = this.clickListener;
				if (clickListener == null) {
					clickListener = new OkClickListener();
					this.clickListener = clickListener;
				}
				clickListener = clickListener.setViewModel(viewModel);
			}
		}

		if ((dirtyFlags & 7L) != 0L) {
			TextViewBindingAdapter.setText(this.titleText, titleTextGet);
		}

		if ((dirtyFlags & 6L) != 0L) {
			this.iconView.setOnClickListener(clickListener);
			this.actionButton.setOnClickListener(clickListener);
		}
	}

	public static class OkClickListener implements View.OnClickListener {

		private SearchViewModel viewModel;

		/**
		 * Returns null for a null model so the result can go straight to setOnClickListener;
		 * onClick assumes a model was set.
		 */
		public OkClickListener setViewModel(SearchViewModel viewModel) {
			this.viewModel = viewModel;
			return viewModel == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.viewModel.onOkClicked(view);
		}
	}
}
