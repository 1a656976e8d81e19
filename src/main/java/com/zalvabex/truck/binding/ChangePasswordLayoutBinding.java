/*
 * Data binding for a change-password form with three password inputs. Construction maps the view
 * tree, clears the binding tags and invalidates everything. setModel stores the model and marks it
 * dirty. Each of the model's six ObservableField<String> values (three texts, three errors) is
 * registered in its own slot, so a change to one of them sets one dirty bit and requests a rebind.
 * executeBindings then takes a snapshot of the bits, clears them, and pushes only the affected
 * values into the inputs and their layouts. In the other direction, three inverse listeners copy
 * typed text back into the fields, and the OnTextChangedImpl stubs forward each keystroke to the
 * model.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.truckselection.ChangePasswordViewModel;
import com.zalvabex.truck.ui.view.CustomTextInputLayout;

/**
 * Binding of change_password_layout, the three password inputs of the change-password form. Each
 * input's text is bound both ways to the model's oldPassword / newPassword / confirmedPassword,
 * edits go to its on...TextChanged, and its layout shows the matching error text.
 */
public class ChangePasswordLayoutBinding extends FormBinding {

    /**
     * There are no included layouts, so mapBindings resolves only the tagged views and the views
     * listed in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title has an id but no binding expression. Listing it here puts it at index 7 of the
        // bindings array, after root (0) and the six bound views (1 to 6).
        sViewsWithIds.put(R.id.change_password_title, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * These listener stubs are created once and reused across rebinds. setValue only swaps the
     * model they call.
     */
    private OnTextChangedImpl mModelOnOldPasswordTextChanged;
    private OnTextChangedImpl1 mModelOnNewPasswordTextChanged;
    private OnTextChangedImpl2 mModelOnConfirmPasswordTextChanged;

    // Inverse Binding Event Handlers
    private InverseBindingListener firstInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when firstInput's text changes and copies the text into model.oldPassword; with no
        // model or no field, nothing is stored. Setting the field fires a change into slot 0 and a
        // later setText, which TextViewBindingAdapter skips when the text already matches, so the
        // round trip stops there.
        @Override
        public void onChange() {
            // Inverse of model.oldPassword.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstInput);
            ChangePasswordViewModel model = ChangePasswordLayoutBinding.this.model;
            if (model != null) {
                ObservableField<String> modelOldPassword = model.getOldPassword();
                if (modelOldPassword != null) {
                    modelOldPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Works like the first listener, for secondInput and model.newPassword (slot 1).
     */
    private InverseBindingListener secondInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.newPassword.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(secondInput);
            ChangePasswordViewModel model = ChangePasswordLayoutBinding.this.model;
            if (model != null) {
                ObservableField<String> modelNewPassword = model.getNewPassword();
                if (modelNewPassword != null) {
                    modelNewPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Works like the first listener, for thirdInput and model.confirmedPassword (slot 2).
     */
    private InverseBindingListener thirdInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.confirmedPassword.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(thirdInput);
            ChangePasswordViewModel model = ChangePasswordLayoutBinding.this.model;
            if (model != null) {
                ObservableField<String> modelConfirmedPassword = model.getConfirmedPassword();
                if (modelConfirmedPassword != null) {
                    modelConfirmedPassword.set(callbackArg_0);
                }
            }
        }
    };

    // 0x1 oldPassword, 0x2 newPassword, 0x4 confirmedPassword, 0x8 oldPasswordError,
    // 0x10 newPasswordError, 0x20 confirmPasswordError, 0x40 model, 0x80 invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills an 8-element array (indices 0 to 7), which the private
     * constructor unpacks by index.
     */
    public ChangePasswordLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChangePasswordLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, one for each ObservableField (slots 0 to 5 in
        // onFieldChange). Each bindings index must hold the view type cast here, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 6
            , (TextView) bindings[7]
            , (AppCompatEditText) bindings[2]
            , (CustomTextInputLayout) bindings[1]
            , (AppCompatEditText) bindings[4]
            , (CustomTextInputLayout) bindings[3]
            , (AppCompatEditText) bindings[6]
            , (CustomTextInputLayout) bindings[5]
            );
        // Clears the layout-time tags that mapBindings used to find these views.
        this.firstInput.setTag(null);
        this.firstInputLayout.setTag(null);
        this.secondInput.setTag(null);
        this.secondInputLayout.setTag(null);
        this.thirdInput.setTag(null);
        this.thirdInputLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to root so the binding can be looked up from the view later.
        setRootTag(root);
        // Forces a first full pass, because bit 0x80 passes every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending bits are replaced; 0x80 on its own
            // still selects every update below.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a rebind is due. There are no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller that this layout has no such
        // variable.
        if (34 == variableId) {
            setModel((ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model itself is not registered for changes; only its six fields are, during
     * executeBindings. Bit 0x40 makes the next pass re-read all of them and rebuild the listeners,
     * since 0x40 falls inside every read mask (0xc1, 0xc2, and so on). A null model clears every
     * input text and error on the next pass.
     */
    @Override
    public void setModel(@Nullable ChangePasswordViewModel Model) {
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Maps each slot to its dirty bit, slot n setting bit 1<<n; for example, slot 4
     * (newPasswordError) sets 0x10. Unknown slots report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField((ObservableField<String>) object, fieldId, 0x1L);
            case 1 :
                return onChangeField((ObservableField<String>) object, fieldId, 0x2L);
            case 2 :
                return onChangeField((ObservableField<String>) object, fieldId, 0x4L);
            case 3 :
                return onChangeField((ObservableField<String>) object, fieldId, 0x8L);
            case 4 :
                return onChangeField((ObservableField<String>) object, fieldId, 0x10L);
            case 5 :
                return onChangeField((ObservableField<String>) object, fieldId, 0x20L);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts, which is the id ObservableField.set reports for a whole-value change.
     * Other ids leave the flags alone and return false.
     */
    private boolean onChangeField(ObservableField<String> field, int fieldId, long flag) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangePasswordViewModel model = this.model;
        String modelOldPasswordGet = null;
        String modelNewPasswordGet = null;
        String modelConfirmedPasswordGet = null;
        String modelOldPasswordErrorGet = null;
        String modelNewPasswordErrorGet = null;
        String modelConfirmPasswordErrorGet = null;
        OnTextChangedImpl modelOnOldPasswordTextChanged = null;
        OnTextChangedImpl1 modelOnNewPasswordTextChanged = null;
        OnTextChangedImpl2 modelOnConfirmPasswordTextChanged = null;

        // 0xff covers every bit; with no bit set, nothing is read or written.
        if ((dirtyFlags & 0xffL) != 0) {
            // The listeners depend only on the model, so only a model change (0x40) or
            // invalidate-all (0x80) rebuilds them.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (model != null) {
                    // read model::onOldPasswordTextChanged, model::onNewPasswordTextChanged, model::onConfirmPasswordTextChanged
                    modelOnOldPasswordTextChanged = (((mModelOnOldPasswordTextChanged == null) ? (mModelOnOldPasswordTextChanged = new OnTextChangedImpl()) : mModelOnOldPasswordTextChanged).setValue(model));
                    modelOnNewPasswordTextChanged = (((mModelOnNewPasswordTextChanged == null) ? (mModelOnNewPasswordTextChanged = new OnTextChangedImpl1()) : mModelOnNewPasswordTextChanged).setValue(model));
                    modelOnConfirmPasswordTextChanged = (((mModelOnConfirmPasswordTextChanged == null) ? (mModelOnConfirmPasswordTextChanged = new OnTextChangedImpl2()) : mModelOnConfirmPasswordTextChanged).setValue(model));
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                // read model.oldPassword.get()
                ObservableField<String> modelOldPassword = model != null ? model.getOldPassword() : null;
                // updateRegistration moves slot 0 to the current field object and drops the
                // listener on any earlier one; with a null field the slot is simply emptied.
                updateRegistration(0, modelOldPassword);
                modelOldPasswordGet = modelOldPassword != null ? modelOldPassword.get() : null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // read model.newPassword.get()
                ObservableField<String> modelNewPassword = model != null ? model.getNewPassword() : null;
                updateRegistration(1, modelNewPassword);
                modelNewPasswordGet = modelNewPassword != null ? modelNewPassword.get() : null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read model.confirmedPassword.get()
                ObservableField<String> modelConfirmedPassword = model != null ? model.getConfirmedPassword() : null;
                updateRegistration(2, modelConfirmedPassword);
                modelConfirmedPasswordGet = modelConfirmedPassword != null ? modelConfirmedPassword.get() : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read model.oldPasswordError.get()
                ObservableField<String> modelOldPasswordError = model != null ? model.getOldPasswordError() : null;
                updateRegistration(3, modelOldPasswordError);
                modelOldPasswordErrorGet = modelOldPasswordError != null ? modelOldPasswordError.get() : null;
            }
            // Each read mask is the field's own bit plus 0xc0. For example, if only
            // newPasswordError changed, dirtyFlags is 0x10, which matches 0xd0 alone, so only
            // secondInputLayout's error is reset and the typed texts are left untouched.
            if ((dirtyFlags & 0xd0L) != 0) {
                // read model.newPasswordError.get()
                ObservableField<String> modelNewPasswordError = model != null ? model.getNewPasswordError() : null;
                updateRegistration(4, modelNewPasswordError);
                modelNewPasswordErrorGet = modelNewPasswordError != null ? modelNewPasswordError.get() : null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                // read model.confirmPasswordError.get()
                ObservableField<String> modelConfirmPasswordError = model != null ? model.getConfirmPasswordError() : null;
                updateRegistration(5, modelConfirmPasswordError);
                modelConfirmPasswordErrorGet = modelConfirmPasswordError != null ? modelConfirmPasswordError.get() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {
            // All writes come after all reads, and they use the same masks, so a value is written
            // only when it has just been read.
            TextViewBindingAdapter.setText(this.firstInput, modelOldPasswordGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, modelNewPasswordGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.thirdInput, modelConfirmedPasswordGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Reinstalls the three text watchers, each with its inverse listener so that typing
            // updates the model. When no model is set, the on-change handler passed in is null.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, (TextViewBindingAdapter.BeforeTextChanged) null, modelOnOldPasswordTextChanged, (TextViewBindingAdapter.AfterTextChanged) null, firstInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, (TextViewBindingAdapter.BeforeTextChanged) null, modelOnNewPasswordTextChanged, (TextViewBindingAdapter.AfterTextChanged) null, secondInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, (TextViewBindingAdapter.BeforeTextChanged) null, modelOnConfirmPasswordTextChanged, (TextViewBindingAdapter.AfterTextChanged) null, thirdInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // A null error text clears the layout's error.
            this.firstInputLayout.setError(modelOldPasswordErrorGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.secondInputLayout.setError(modelNewPasswordErrorGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.thirdInputLayout.setError(modelConfirmPasswordErrorGet);
        }
    }

    // Listener Stub Implementations
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged {
        /**
         * This is the model that the stub calls on each text change.
         */
        private ChangePasswordViewModel value;
        /**
         * Returns null for a null model, so the view is given no handler at all.
         */
        public OnTextChangedImpl setValue(ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Relies on setValue having stored a non-null model, because the binding installs this
            // stub only in that case.
            this.value.onOldPasswordTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    public static class OnTextChangedImpl1 implements TextViewBindingAdapter.OnTextChanged {
        private ChangePasswordViewModel value;
        public OnTextChangedImpl1 setValue(ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Forwards each change to secondInput's handler on the model.
            this.value.onNewPasswordTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    public static class OnTextChangedImpl2 implements TextViewBindingAdapter.OnTextChanged {
        private ChangePasswordViewModel value;
        public OnTextChangedImpl2 setValue(ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Forwards each change to thirdInput's handler on the model.
            this.value.onConfirmPasswordTextChanged(arg0, arg1, arg2, arg3);
        }
    }
}
