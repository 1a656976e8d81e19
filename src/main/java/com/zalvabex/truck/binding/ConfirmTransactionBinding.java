/*
 * Binds a ConfirmOrderViewModel to a confirmation form made of a quantity edit field, an
 * error-capable input layout, two text labels, a progress bar and three clickable views. Each
 * observable read from the model is registered in a local slot, and its change handler sets one
 * bit of mDirtyFlags. A rebind then runs executeBindings, which snapshots and clears the bits and
 * reapplies only the views whose mask matches: bits 1 to 32 are the six model fields, 64 is the
 * model reference and 128 is a full refresh. User edits flow back through the text watcher, which
 * stores the raw text in the quantity input field and forwards each change to the model's quantity
 * handler.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.binding.callback.TextChangeListener;
import com.zalvabex.truck.ui.view.CustomTextInputLayout;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.viewmodel3.ConfirmOrderViewModel;
import com.zalvabex.truck.state.ScreenState;
import com.google.android.material.textfield.TextInputEditText;

public class ConfirmTransactionBinding extends LoginFormBinding implements TextChangeListener.TextChangeCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Pending-update bits, only touched under synchronized(this); starts at -1 so every bit is set
	 * until invalidateAll narrows it to the full-refresh bit 128.
	 */
	private long mDirtyFlags;
	private final ScrollView scrollView;
	private final TextViewBindingAdapter.OnTextChanged callback;
	/**
	 * Cached across rebinds and only re-pointed at the current model, so swapping models reuses
	 * the same listener objects.
	 */
	private BackClickListener mClickListener;
	private CancelClickListener mCancelListener;
	private ConfirmClickListener mConfirmListener;


	// Writes the edited text back into the view model's quantity input
	private InverseBindingListener inverseListener = new InverseBindingListener() {

		// Called after an edit; if either the model or its quantity field is null, the edit is
		// dropped rather than stored.
		@Override
		public void onChange() {
			String text = TextViewBindingAdapter.getTextString(editText);
			ConfirmOrderViewModel localFormModel = formModel;
			boolean formModelNotNull = localFormModel != null;
			if (formModelNotNull) {
				ObservableField<String> quantityInput = localFormModel.getQuantityInput();
				boolean quantityInputNotNull = quantityInput != null;
				if (quantityInputNotNull) {
					quantityInput.set(text);
				}
			}
		}
	};

	static {
		// Maps resource ids of views that have no binding expressions to their slot in the array
		// that mapBindings fills; the highest slot, 17, is why 18 slots are requested.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.guideline_horizontal, 9);
		sViewsWithIds.put(R.id.limit_input_header, 10);
		sViewsWithIds.put(R.id.warning_icon, 11);
		sViewsWithIds.put(R.id.data_container, 12);
		sViewsWithIds.put(R.id.barrier, 13);
		sViewsWithIds.put(R.id.fuel_label, 14);
		sViewsWithIds.put(R.id.vehicle_label, 15);
		sViewsWithIds.put(R.id.confirm_transaction_question, 16);
		sViewsWithIds.put(R.id.fake_input, 17);
	}

	private ConfirmTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 7 is the number of observable slots, 0 to 6, shared by onFieldChange and
		// updateRegistration; the two nulls fill base-class view slots this layout does not
		// supply.
		super(bindingComponent, root, 7, (Barrier)bindings[13], (Button)bindings[6],
				(TextView)bindings[16], (ConstraintLayout)bindings[12], (TextInputEditText)bindings[17], (TextView)bindings[14],
				(TextView)bindings[4], (Guideline)bindings[9], null, null,
				(AppCompatEditText)bindings[3], (TextView)bindings[10],
				(CustomTextInputLayout)bindings[2], (ProgressBar)bindings[8], (ImageView)bindings[1],
				(TextView)bindings[15], (TextView)bindings[5], (ImageView)bindings[11],
				(Button)bindings[7]);
		this.mDirtyFlags = -1L;
		// The binding tags are only needed while mapBindings locates views, so each bound view's
		// tag is cleared once it is mapped.
		this.submitButton.setTag(null);
		this.footerText.setTag(null);
		this.editText.setTag(null);
		this.inputLayout.setTag(null);
		this.scrollView = (ScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.progressBar.setTag(null);
		this.iconImage.setTag(null);
		this.labelTwo.setTag(null);
		this.cancelButton.setTag(null);
		setRootTag(root);
		// The callback is built with this binding as its TextChangeCallback and id 1, and must
		// exist before the first pass because bit 128 installs it as the edit field's watcher.
		this.callback = new TextChangeListener(this, 1);
		invalidateAll();
	}

	public ConfirmTransactionBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}

	/**
	 * Each handler below sets one dirty bit when the observable reports fieldId 0 (the whole
	 * object changed) and returns true so a rebind follows; any other fieldId returns false and
	 * changes nothing.
	 */
	private boolean onChangeViewModel(ConfirmOrderViewModel ViewModel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 64L;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Bit 1, slot 0: the product name shown in footerText.
	 */
	private boolean onChangeFirstText(ObservableField<String> FirstText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 1L;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Bit 2, slot 1: the quantity error set on inputLayout.
	 */
	private boolean onChangeSecondText(ObservableField<String> SecondText, int fieldId) {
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
	 * Bit 8, slot 3: the quantity input text shown in editText.
	 */
	private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 8L;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Bit 16, slot 4: the cursor position passed with editText to moveCursorToEnd.
	 */
	private boolean onChangeCount(ObservableInt Count, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 16L;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Bit 4, slot 2: the screen state that drives the loading display.
	 */
	private boolean onChangeStatus(ObservableField<ScreenState> Status, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 4L;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Bit 32, slot 5: the value from getTruckLicensePlate shown in labelTwo.
	 */
	private boolean onChangeHint(ObservableField<String> Hint, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 32L;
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
			// Assigned rather than ORed, because bit 128 alone satisfies every mask in
			// executeBindings.
			this.mDirtyFlags = 128L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 34 is the only variable id accepted; any other id returns false and leaves the binding
		// unchanged.
		if (34 == variableId) {
			setViewModel((ConfirmOrderViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The cases must match the slots used with updateRegistration in executeBindings and
		// setViewModel, or changes would set the wrong dirty bit.
		switch(localFieldId) {
		case 0:
			return this.onChangeFirstText((ObservableField<String>) object, fieldId);
		case 1:
			return this.onChangeSecondText((ObservableField<String>) object, fieldId);
		case 2:
			return this.onChangeStatus((ObservableField<ScreenState>) object, fieldId);
		case 3:
			return this.onChangeSubtitle((ObservableField<String>) object, fieldId);
		case 4:
			return this.onChangeCount((ObservableInt) object, fieldId);
		case 5:
			return this.onChangeHint((ObservableField<String>) object, fieldId);
		case 6:
			return this.onChangeViewModel((ConfirmOrderViewModel) object, fieldId);
		default:
			return false;
		}
	}

	@Override
	public void setViewModel(ConfirmOrderViewModel ViewModel) {
		// Watching the model in slot 6 lets later whole-model notifications set bit 64, the same
		// bit set directly below.
		updateRegistration(6, ViewModel);
		this.formModel = ViewModel;
		synchronized(this) {
			this.mDirtyFlags |= 64L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	public final void onTextEdited(int position, CharSequence text, int start, int before, int count) {
		// Reads the model once into a local; with no model the edit is not forwarded, and position
		// is not used.
		ConfirmOrderViewModel viewModel = this.formModel;
		boolean formModelNotNull = viewModel != null;
		if (formModelNotNull) {
			viewModel.onQuantityChanged(text, start, before, count);
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Snapshot and clear under the lock, so changes arriving while views are updated set
			// fresh bits for the next pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		BackClickListener clickListener = null;
		CancelClickListener cancelListener = null;
		ConfirmClickListener confirmListener = null;
		ConfirmOrderViewModel viewModel = this.formModel;
		String footerTextGet = null;
		String editTextText = null;
		boolean modelNotNull = false;
		String inputLayoutError = null;
		String tag = null;
		boolean launchLoading = false;
		int cursorPosition = 0;
		int visibility = 0;
		ObservableField<String> truckLicensePlate = null;
		ObservableField<String> productName = null;
		// 255 covers bits 1 through 128, so this block runs on any change; each inner mask is one
		// field bit plus 64 and 128.
		if ((dirtyFlags & 255L) != 0L) {

			// With a null model the three listeners stay null and are later set as null on the
			// views, so clicks do nothing.
			if ((dirtyFlags & 192L) != 0L && viewModel != null) {
				clickListener = this.mClickListener;
				if (clickListener == null) {
					clickListener = new BackClickListener();
					this.mClickListener = clickListener;
				}
				clickListener = clickListener.setViewModel(viewModel);
				cancelListener = this.mCancelListener;
				if (cancelListener == null) {
					cancelListener = new CancelClickListener();
					this.mCancelListener = cancelListener;
				}
				cancelListener = cancelListener.setViewModel(viewModel);
				confirmListener = this.mConfirmListener;
				if (confirmListener == null) {
					confirmListener = new ConfirmClickListener();
					this.mConfirmListener = confirmListener;
				}
				confirmListener = confirmListener.setViewModel(viewModel);
			}

			if ((dirtyFlags & 193L) != 0L) {
				if (viewModel != null) {
					productName = viewModel.getProductName();
				}

				// Registering even a null observable replaces whatever slot 0 watched before, so a
				// replaced model's product name no longer triggers updates.
				updateRegistration(0, productName);
				if (productName != null) {
					footerTextGet = productName.get();
				}
			}

			if ((dirtyFlags & 194L) != 0L) {
				ObservableField<String> quantityError = null;
				if (viewModel != null) {
					quantityError = viewModel.getQuantityError();
				}

				updateRegistration(1, quantityError);
				if (quantityError != null) {
					inputLayoutError = quantityError.get();
				}
			}

			if ((dirtyFlags & 196L) != 0L) {
				ObservableField<ScreenState> state = null;
				if (viewModel != null) {
					state = viewModel.getState();
				}

				updateRegistration(2, state);
				if (state != null) {
					launchLoading = state.get() == ScreenState.LOADING;
				}

				if ((dirtyFlags & 196L) != 0L) {
					long loadingFlags;
					if (launchLoading) {
						dirtyFlags |= 512L;
						loadingFlags = 2048L;
					} else {
						dirtyFlags |= 256L;
						loadingFlags = 1024L;
					}
					dirtyFlags |= loadingFlags;
				}

				// Example: a LOADING state gives visibility 0 (VISIBLE) and both buttons disabled;
				// a null state or any other value gives 8 (GONE) and enabled buttons.
				visibility = launchLoading ? 0 : 8;
				modelNotNull = !launchLoading;
			}

			if ((dirtyFlags & 200L) != 0L) {
				ObservableField<String> quantityInput = null;
				if (viewModel != null) {
					quantityInput = viewModel.getQuantityInput();
				}

				updateRegistration(3, quantityInput);
				if (quantityInput != null) {
					editTextText = quantityInput.get();
				}
			}

			if ((dirtyFlags & 208L) != 0L) {
				ObservableInt cursor = null;
				if (viewModel != null) {
					cursor = viewModel.getCursorPosition();
				}

				updateRegistration(4, cursor);
				if (cursor != null) {
					cursorPosition = cursor.get();
				}
			}

			if ((dirtyFlags & 224L) != 0L) {
				if (viewModel != null) {
					truckLicensePlate = viewModel.getTruckLicensePlate();
				}

				updateRegistration(5, truckLicensePlate);
				if (truckLicensePlate != null) {
					tag = truckLicensePlate.get();
				}
			}
		}

		// Listeners are rebound only when the model reference changes or on a full refresh, not
		// when one of its fields changes.
		if ((dirtyFlags & 192L) != 0L) {
			this.submitButton.setOnClickListener(confirmListener);
			this.iconImage.setOnClickListener(cancelListener);
			this.cancelButton.setOnClickListener(clickListener);
		}

		if ((dirtyFlags & 196L) != 0L) {
			this.submitButton.setEnabled(modelNotNull);
			this.progressBar.setVisibility(visibility);
			this.cancelButton.setEnabled(modelNotNull);
		}

		if ((dirtyFlags & 193L) != 0L) {
			TextViewBindingAdapter.setText(this.footerText, footerTextGet);
		}

		if ((dirtyFlags & 208L) != 0L) {
		    BindingAdapters.moveCursorToEnd(this.editText, cursorPosition);
		}

		// Watchers are attached only on a full refresh, so ordinary text or cursor updates do not
		// add them again.
		if ((dirtyFlags & 128L) != 0L) {
		    BindingAdapters.addThousandsSeparatorWatcher(this.editText, true);
			// callback reports each edit to onTextEdited, and inverseListener copies the edited
			// text into the model's quantity input field.
			TextViewBindingAdapter.setTextWatcher(this.editText, null, this.callback, null, this.inverseListener);
		}

		if ((dirtyFlags & 200L) != 0L) {
			TextViewBindingAdapter.setText(this.editText, editTextText);
		}

		if ((dirtyFlags & 194L) != 0L) {
			this.inputLayout.setError(inputLayoutError);
		}

		if ((dirtyFlags & 224L) != 0L) {
			TextViewBindingAdapter.setText(this.labelTwo, tag);
		}
	}

	/**
	 * Attached to submitButton and forwards clicks to onConfirmClicked. setViewModel returns null
	 * for a null model, so its result can go straight to setOnClickListener; onClick assumes a
	 * model was set.
	 */
	public static class ConfirmClickListener implements View.OnClickListener
	{
		private ConfirmOrderViewModel viewModel;

		public ConfirmClickListener setViewModel(ConfirmOrderViewModel viewModel) {
			this.viewModel = viewModel;
			return viewModel == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.viewModel.onConfirmClicked(view);
		}
	}

	/**
	 * Attached to iconImage; forwards clicks to onDismissClicked under the same null rule.
	 */
	public static class CancelClickListener implements View.OnClickListener
	{
		private ConfirmOrderViewModel viewModel;

		public CancelClickListener setViewModel(ConfirmOrderViewModel viewModel) {
			this.viewModel = viewModel;
			return viewModel == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.viewModel.onDismissClicked(view);
		}
	}

	/**
	 * Attached to cancelButton; forwards clicks to onBackClicked under the same null rule.
	 */
	public static class BackClickListener implements View.OnClickListener
	{
		private ConfirmOrderViewModel viewModel;

		public BackClickListener setViewModel(ConfirmOrderViewModel viewModel) {
			this.viewModel = viewModel;
			return viewModel == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.viewModel.onBackClicked(view);
		}
	}
}
