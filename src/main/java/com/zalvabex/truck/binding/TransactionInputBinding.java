/*
 * Binds a ConfirmOrderViewModel onto a scrollable form with an edit field, title, footer and error
 * texts, a progress bar, and confirm, cancel and dismiss controls. Text flows both ways:
 * executeBindings writes the view model's input text into the edit field, and a text watcher sends
 * edits back through inputTextListener, which sets that field, and through onTextEdited, which
 * forwards each change to the view model. Setters and field callbacks set bits in mDirtyFlags;
 * executeBindings snapshots and clears them, re-registers the observable fields it reads, and
 * updates only the views whose bits are set. Three small listener classes hold the current view
 * model and turn clicks into its confirm, dismiss and cancel calls.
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

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.binding.callback.TextChangeListener;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.viewmodel3.ConfirmOrderViewModel;
import com.zalvabex.truck.ui.view.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public class TransactionInputBinding extends LoginFormBinding implements TextChangeListener.TextChangeCallback {

    /**
     * This layout has no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Views with ids but no expressions occupy slots 9 to 19; slots 0 to 8 hold the bound views.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.guideline_horizontal, 9);
        VIEWS_WITH_IDS.put(R.id.guideline_left, 10);
        VIEWS_WITH_IDS.put(R.id.guideline_right, 11);
        VIEWS_WITH_IDS.put(R.id.limit_input_header, 12);
        VIEWS_WITH_IDS.put(R.id.warning_icon, 13);
        VIEWS_WITH_IDS.put(R.id.data_container, 14);
        VIEWS_WITH_IDS.put(R.id.barrier, 15);
        VIEWS_WITH_IDS.put(R.id.fuel_label, 16);
        VIEWS_WITH_IDS.put(R.id.vehicle_label, 17);
        VIEWS_WITH_IDS.put(R.id.confirm_transaction_question, 18);
        VIEWS_WITH_IDS.put(R.id.fake_input, 19);
    }

    /**
     * Created in the constructor with this binding as callback and source id 1; the text watcher
     * calls it, and it calls onTextEdited.
     */
    private final TextViewBindingAdapter.OnTextChanged clickCallback;
    private final ScrollView rootScrollView;
    // Writes the edited text back into the view model (two-way binding).
    private InverseBindingListener inputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String EditTextString = TextViewBindingAdapter.getTextString(editText);
            ConfirmOrderViewModel ConfirmOrderViewModel = formModel;
            boolean ConfirmOrderViewModel1 = (ConfirmOrderViewModel != null);
            if (ConfirmOrderViewModel1) {
                ObservableField<String> inputText = ConfirmOrderViewModel.getInputText();
                boolean inputTextPresent = (inputText != null);
                if (inputTextPresent) {
                    inputText.set(EditTextString);
                }
            }
        }
    };
    /**
     * These three listener instances are created lazily in executeBindings and reused when the
     * view model is replaced.
     */
    private TransactionInputBinding.ActionClickListener clickListenerTransaction;
    private TransactionInputBinding.BackClickListener backListener;
    private TransactionInputBinding.ConfirmClickListener confirmListener;
    // Bits 0x1-0x40 track the observed fields, 0x80 requests a full rebind.
    private long mDirtyFlags = -1L;

    public TransactionInputBinding(DataBindingComponent bindingComponent, View root) {
        // 20 is the total slot count: 9 bound views plus the 11 id-only views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, VIEWS_WITH_IDS));
    }

    private TransactionInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of local field ids observed, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
                , (Barrier) bindings[15]
                , (Button) bindings[6]
                , (TextView) bindings[18]
                , (ConstraintLayout) bindings[14]
                , (TextInputEditText) bindings[19]
                , (TextView) bindings[16]
                , (TextView) bindings[4]
                , (Guideline) bindings[9]
                , (Guideline) bindings[10]
                , (Guideline) bindings[11]
                , (AppCompatEditText) bindings[3]
                , (TextView) bindings[12]
                , (CustomTextInputLayout) bindings[2]
                , (ProgressBar) bindings[8]
                , (ImageView) bindings[1]
                , (TextView) bindings[17]
                , (TextView) bindings[5]
                , (ImageView) bindings[13]
                , (Button) bindings[7]
        );
        this.submitButton.setTag(null);
        this.footerText.setTag(null);
        this.editText.setTag(null);
        this.inputLayout.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.progressBar.setTag(null);
        this.iconImage.setTag(null);
        this.labelTwo.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new TextChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included layouts, the local bits alone decide whether work is pending.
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
            // 128 is 0x80, the full-rebind bit; every mask tested in executeBindings contains it,
            // so every branch runs on the next pass.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the updateRegistration calls in executeBindings: 0 footer text, 1 error
        // text, 2 load state, 3 input text, 4 limit, 5 title text, 6 the view model; fieldId 0
        // means the whole object changed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelErrorText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelLoadState((ObservableField<ScreenState>) object, fieldId);
            case 3:
                return onChangeViewModelInputText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelLimit((ObservableInt) object, fieldId);
            case 5:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModel((ConfirmOrderViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorText(ObservableField<String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadState(ObservableField<ScreenState> ViewModelLoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputText(ObservableField<String> ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLimit(ObservableInt ViewModelLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ConfirmOrderViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ConfirmOrderViewModel ViewModel) {
        // Moves the local-id-6 observation to the new model, marks bit 0x40 and notifies property
        // 34, the one id setVariable accepts.
        updateRegistration(6, ViewModel);
        this.formModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((ConfirmOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onTextEdited(int sourceId, CharSequence text, int start,
                                   int before, int count) {
        ConfirmOrderViewModel ConfirmOrderViewModel = formModel;
        boolean ConfirmOrderViewModel1 = ConfirmOrderViewModel != null;
        if (ConfirmOrderViewModel1) {
            ConfirmOrderViewModel.onInputTextChanged(text, start, before, count);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that arrive mid-pass set new bits for a
        // later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfirmOrderViewModel viewModel = formModel;
        TransactionInputBinding.ActionClickListener cancelClickListener;
        TransactionInputBinding.BackClickListener dismissClickListener;
        TransactionInputBinding.ConfirmClickListener confirmClickListener;
        String footerTextValue;
        int progressBarVisibility;
        int limitValue;
        String titleValue;
        String inputTextValue;
        String errorTextValue;
        boolean buttonsEnabled;
        // 0xff is every field bit plus full rebind. Inside this block, each value is recomputed
        // only when its own bit, 0x40 (model replaced) or 0x80 is set.
        if ((dirtyFlags & 0xffL) != 0L) {
            // Listeners are refreshed only on model replacement or full rebind. With a null model
            // they are all null, which clears the views' click listeners.
            if ((dirtyFlags & 0xc0L) != 0L && viewModel != null) {
                TransactionInputBinding.ActionClickListener actionListener = clickListenerTransaction;
                if (actionListener == null) {
                    actionListener = new TransactionInputBinding.ActionClickListener();
                    clickListenerTransaction = actionListener;
                }
                cancelClickListener = actionListener.setValue(viewModel);
                TransactionInputBinding.BackClickListener dismissListener = backListener;
                if (dismissListener == null) {
                    dismissListener = new TransactionInputBinding.BackClickListener();
                    backListener = dismissListener;
                }
                dismissClickListener = dismissListener.setValue(viewModel);
                TransactionInputBinding.ConfirmClickListener submitListener = confirmListener;
                if (submitListener == null) {
                    submitListener = new TransactionInputBinding.ConfirmClickListener();
                    confirmListener = submitListener;
                }
                confirmClickListener = submitListener.setValue(viewModel);
            } else {
                cancelClickListener = null;
                dismissClickListener = null;
                confirmClickListener = null;
            }
            if ((dirtyFlags & 0xc1L) != 0L) {
                ObservableField<String> footerTextField;
                if (viewModel != null) {
                    footerTextField = viewModel.getFooterText();
                } else {
                    footerTextField = null;
                }
                updateRegistration(0, footerTextField);
                if (footerTextField != null) {
                    footerTextValue = footerTextField.get();
                } else {
                    footerTextValue = null;
                }
            } else {
                footerTextValue = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                ObservableField<String> errorTextField;
                if (viewModel != null) {
                    errorTextField = viewModel.getErrorText();
                } else {
                    errorTextField = null;
                }
                updateRegistration(1, errorTextField);
                if (errorTextField != null) {
                    errorTextValue = errorTextField.get();
                } else {
                    errorTextValue = null;
                }
            } else {
                errorTextValue = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableField<ScreenState> loadStateField;
                if (viewModel != null) {
                    loadStateField = viewModel.getLoadState();
                } else {
                    loadStateField = null;
                }
                updateRegistration(2, loadStateField);
                // A null field or a null state counts as not loading. Example: LOADING shows the
                // progress bar and disables both buttons; any other state hides it and enables
                // them.
                boolean loading = (loadStateField != null ? loadStateField.get() : null) == ScreenState.LOADING;
                if (loading) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
                progressBarVisibility = loading ? View.VISIBLE : View.GONE;
                buttonsEnabled = !loading;
            } else {
                buttonsEnabled = false;
                progressBarVisibility = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                ObservableField<String> inputTextField;
                if (viewModel != null) {
                    inputTextField = viewModel.getInputText();
                } else {
                    inputTextField = null;
                }
                updateRegistration(3, inputTextField);
                if (inputTextField != null) {
                    inputTextValue = inputTextField.get();
                } else {
                    inputTextValue = null;
                }
            } else {
                inputTextValue = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                ObservableInt limitField;
                if (viewModel != null) {
                    limitField = viewModel.getLimit();
                } else {
                    limitField = null;
                }
                // With no view model or no limit field, 0 is passed on.
                updateRegistration(4, limitField);
                if (limitField != null) {
                    limitValue = limitField.get();
                } else {
                    limitValue = 0;
                }
            } else {
                limitValue = 0;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getTitleText();
                } else {
                    titleField = null;
                }
                updateRegistration(5, titleField);
                if (titleField != null) {
                    titleValue = titleField.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
        } else {
            titleValue = null;
            cancelClickListener = null;
            dismissClickListener = null;
            limitValue = 0;
            buttonsEnabled = false;
            errorTextValue = null;
            inputTextValue = null;
            footerTextValue = null;
            confirmClickListener = null;
            progressBarVisibility = 0;
        }

        // Submit goes to confirm, the icon image to dismiss, and the cancel button to cancel.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.submitButton.setOnClickListener(confirmClickListener);
            this.iconImage.setOnClickListener(dismissClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
        }
        // Both buttons share one enabled flag, so they are disabled together while loading.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.submitButton.setEnabled(buttonsEnabled);
            this.progressBar.setVisibility(progressBarVisibility);
            this.cancelButton.setEnabled(buttonsEnabled);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, footerTextValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            BindingAdapters.moveCursorToEnd(this.editText, limitValue);
        }
        // Runs only when the full-rebind bit is set, so the watchers are attached by the first
        // pass and after invalidateAll, not on data changes. The before and after watcher slots
        // are null.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapters.addThousandsSeparatorWatcher(this.editText, true);
            TextViewBindingAdapter.setTextWatcher(this.editText, null, clickCallback, null, inputTextListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // In a full pass this runs after the watchers are attached, so text that differs from
            // the current content also reaches inputTextListener and onTextEdited.
            TextViewBindingAdapter.setText(this.editText, inputTextValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.inputLayout.setError(errorTextValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.labelTwo, titleValue);
        }
    }

    /**
     * setValue returns the listener only for a non-null model, so the view gets a null listener
     * instead of one that holds no model.
     */
    public static class ConfirmClickListener implements View.OnClickListener {
        private ConfirmOrderViewModel value;

        public TransactionInputBinding.ConfirmClickListener setValue(ConfirmOrderViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Uses the model stored by the last setValue call.
            this.value.onConfirmClick(arg0);
        }
    }

    public static class BackClickListener implements View.OnClickListener {
        private ConfirmOrderViewModel value;

        public TransactionInputBinding.BackClickListener setValue(ConfirmOrderViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click on the icon image to the model's dismiss handler.
            this.value.onDismissClick(arg0);
        }
    }

    public static class ActionClickListener implements View.OnClickListener {
        private ConfirmOrderViewModel value;

        public TransactionInputBinding.ActionClickListener setValue(ConfirmOrderViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click on the cancel button to the model's cancel handler.
            this.value.onCancelClick(arg0);
        }
    }
}
