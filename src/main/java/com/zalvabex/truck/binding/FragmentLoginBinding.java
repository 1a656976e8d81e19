/*
 * Keeps the sign-in form's views in step with an SmsLoginViewModel, in both directions. The view
 * model's observable fields are registered under local slots 0–4. A change in one of them, or a
 * new view model, sets a bit in mDirtyFlags and asks for a rebind, and executeBindings later
 * copies only the dirty values into the views. Typed text flows back through the two inverse
 * listeners into username or password. Click and text-change callbacks go through small cached
 * listener objects that forward to the view model bound last.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.presenter.SmsLoginViewModel;

/**
 * Binding of layout/fragment_login (the sign-in form): the user name and password are bound both ways to
 * the view model's username / password, edits clear the errors through on...TextChanged, each
 * input layout shows its error text, "sign in" calls onLoginClick and is disabled while the state
 * is LOADING, when the progress indicator shows.
 */
public class FragmentLoginBinding extends FormLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by a binding tag, each with its slot in the array
     * built by mapBindings; slot 8 is the logo and slots 9–12 are the four guidelines passed to
     * the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_logo, 8);
        sViewsWithIds.put(R.id.guideline_left, 9);
        sViewsWithIds.put(R.id.guideline_right, 10);
        sViewsWithIds.put(R.id.guideline_top, 11);
        sViewsWithIds.put(R.id.guideline_bottom, 12);
    }
    /**
     * These listener objects live across rebinds: executeBindings creates each one once and
     * afterwards only swaps the view model it forwards to.
     */
    private OnClickListenerImpl mViewModelOnLoginClickAndroidViewViewOnClickListener;
    private OnTextChangedImpl mViewModelOnUsernameTextChanged;
    private OnTextChangedImpl1 mViewModelOnPasswordTextChanged;

    // Inverse Binding Event Handlers
    private InverseBindingListener firstInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits the first input and stores the current text into
        // viewModel.username. With no view model or no username field, the edit stays only in the
        // view. Storing the text fires onFieldChange for slot 0, so a rebind follows; the
        // adapter's setText leaves the view alone when the text already matches, which keeps the
        // round trip from looping.
        @Override
        public void onChange() {
            // Inverse of viewModel.username.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstInput);
            // The view model is read at call time, so the text goes to whichever view model is
            // bound now, not the one bound when this listener was built.
            SmsLoginViewModel viewModel = FragmentLoginBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelUsername = viewModel.getUsername();
                if (viewModelUsername != null) {
                    viewModelUsername.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener secondInputandroidTextAttrChanged = new InverseBindingListener() {
        // Mirrors the username path for the second input, writing into viewModel.password, which
        // is watched through slot 1.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(secondInput);
            SmsLoginViewModel viewModel = FragmentLoginBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.set(callbackArg_0);
                }
            }
        }
    };

    // 0x1 username, 0x2 password, 0x4 usernameError, 0x8 passwordError, 0x10 state,
    // 0x20 viewModel, 0x40 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array, indices 0–12, from the root's tagged views and from
        // the ids listed in sViewsWithIds; no included layouts are given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable slots, matching the localFieldIds 0–4 handled in
        // onFieldChange and used by updateRegistration. The array indices fix which view becomes
        // which field; for example, index 6 is the submit button and index 7 the loading
        // indicator.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[9]
            , (Guideline) bindings[10]
            , (Guideline) bindings[11]
            , (Guideline) bindings[12]
            , (ConstraintLayout) bindings[1]
            , (AppCompatButton) bindings[6]
            , (ImageView) bindings[8]
            , (AppCompatEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (ContentLoadingProgressBar) bindings[7]
            , (AppCompatEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            );
        // The tags were needed only to find these views in mapBindings, so they are cleared here.
        this.root.setTag(null);
        this.formLayout.setTag(null);
        this.submitButton.setTag(null);
        this.firstInput.setTag(null);
        this.firstInputLayout.setTag(null);
        this.loadingIndicator.setTag(null);
        this.secondInput.setTag(null);
        this.secondInputLayout.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Queues the first full bind; until it runs, no view shows view-model data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them. 0x40 alone falls inside every
            // mask tested in executeBindings (0x60, 0x61, 0x62, 0x64, 0x68, 0x70), so the next
            // pass re-reads every value and sets every view. The field starts at -1L, with all
            // bits set, which also counts as pending before this first call.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the starting -1L, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is handled, and its value is cast to SmsLoginViewModel, so a value
        // of another type throws ClassCastException. Any other id returns false and changes
        // nothing.
        if (34 == variableId) {
            setViewModel((SmsLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SmsLoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so a new view model, or null, makes
            // every field be fetched and re-registered and the listeners rebuilt.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registration slot to its dirty bit, slot n to 1 << n; for example, slot 3
        // (passwordError) gives 0x8. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeField(object, fieldId, 0x1L);
            case 1 :
                return onChangeField(object, fieldId, 0x2L);
            case 2 :
                return onChangeField(object, fieldId, 0x4L);
            case 3 :
                return onChangeField(object, fieldId, 0x8L);
            case 4 :
                return onChangeField(object, fieldId, 0x10L);
        }
        return false;
    }

    private boolean onChangeField(Object field, int fieldId, long flag) {
        // Only a fieldId of 0 marks the bit and reports a change; any other id is ignored and
        // returns false.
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
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being set marks a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmsLoginViewModel viewModel = this.viewModel;
        String viewModelUsernameGet = null;
        String viewModelPasswordGet = null;
        String viewModelUsernameErrorGet = null;
        String viewModelPasswordErrorGet = null;
        boolean viewModelStateNotLoading = false;
        int viewModelStateLoadingViewVISIBLEViewGONE = 0;
        OnClickListenerImpl viewModelOnLoginClickAndroidViewViewOnClickListener = null;
        OnTextChangedImpl viewModelOnUsernameTextChanged = null;
        OnTextChangedImpl1 viewModelOnPasswordTextChanged = null;

        // 0x7f covers all seven bits. With none set, nothing is read, and the view updates below
        // test the same masks, so they do nothing either.
        if ((dirtyFlags & 0x7fL) != 0) {
            // The listeners depend only on the view model itself, so they are rebuilt only for bit
            // 0x20 or 0x40. With a null view model they stay null, which later removes the click
            // listener and the text-changed callbacks.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onLoginClick, viewModel::onUsernameTextChanged, viewModel::onPasswordTextChanged
                    viewModelOnLoginClickAndroidViewViewOnClickListener = (((mViewModelOnLoginClickAndroidViewViewOnClickListener == null) ? (mViewModelOnLoginClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnLoginClickAndroidViewViewOnClickListener).setValue(viewModel));
                    viewModelOnUsernameTextChanged = (((mViewModelOnUsernameTextChanged == null) ? (mViewModelOnUsernameTextChanged = new OnTextChangedImpl()) : mViewModelOnUsernameTextChanged).setValue(viewModel));
                    viewModelOnPasswordTextChanged = (((mViewModelOnPasswordTextChanged == null) ? (mViewModelOnPasswordTextChanged = new OnTextChangedImpl1()) : mViewModelOnPasswordTextChanged).setValue(viewModel));
                }
            }
            // Example: a typed edit sets only 0x1, and 0x1 & 0x61 is non-zero, so the username is
            // re-read while the password, error and state branches are skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.username.get()
                ObservableField<String> viewModelUsername = viewModel != null ? viewModel.getUsername() : null;
                // Registering under slot 0 moves observation to the current username field;
                // passing null, as with no view model, drops the previous field.
                updateRegistration(0, viewModelUsername);
                viewModelUsernameGet = viewModelUsername != null ? viewModelUsername.get() : null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.password.get()
                ObservableField<String> viewModelPassword = viewModel != null ? viewModel.getPassword() : null;
                updateRegistration(1, viewModelPassword);
                viewModelPasswordGet = viewModelPassword != null ? viewModelPassword.get() : null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.usernameError.get()
                ObservableField<String> viewModelUsernameError = viewModel != null ? viewModel.getUsernameError() : null;
                updateRegistration(2, viewModelUsernameError);
                viewModelUsernameErrorGet = viewModelUsernameError != null ? viewModelUsernameError.get() : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.passwordError.get()
                ObservableField<String> viewModelPasswordError = viewModel != null ? viewModel.getPasswordError() : null;
                updateRegistration(3, viewModelPasswordError);
                viewModelPasswordErrorGet = viewModelPasswordError != null ? viewModelPasswordError.get() : null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // read viewModel.state.get()
                ObservableField<SmsLoginViewModel.State> viewModelState = viewModel != null ? viewModel.getState() : null;
                updateRegistration(4, viewModelState);
                // A null view model or a null state gives null here, which is not LOADING, so the
                // button ends up enabled and the indicator hidden.
                SmsLoginViewModel.State viewModelStateGet = viewModelState != null ? viewModelState.get() : null;
                // read viewModel.state.get() != State.LOADING
                viewModelStateNotLoading = (viewModelStateGet) != (SmsLoginViewModel.State.LOADING);
                // Example: with state LOADING the flag is false, so the button is disabled and the
                // indicator VISIBLE; any other state gives GONE.
                viewModelStateLoadingViewVISIBLEViewGONE = viewModelStateNotLoading ? (View.GONE) : (View.VISIBLE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, viewModelUsernameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Each watcher pairs the view model's text-changed callback with the inverse listener,
            // so one edit both reports the change and writes the text back. On the first pass, the
            // text above is set before any watcher is attached.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, (TextViewBindingAdapter.BeforeTextChanged) null, viewModelOnUsernameTextChanged, (TextViewBindingAdapter.AfterTextChanged) null, firstInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, (TextViewBindingAdapter.BeforeTextChanged) null, viewModelOnPasswordTextChanged, (TextViewBindingAdapter.AfterTextChanged) null, secondInputandroidTextAttrChanged);
            this.submitButton.setOnClickListener(viewModelOnLoginClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // A null error clears the message under the input layout.
            this.firstInputLayout.setError(viewModelUsernameErrorGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.secondInputLayout.setError(viewModelPasswordErrorGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The button's enabled state and the indicator's visibility change together, from the
            // same state read.
            this.submitButton.setEnabled(viewModelStateNotLoading);
            this.loadingIndicator.setVisibility(viewModelStateLoadingViewVISIBLEViewGONE);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private SmsLoginViewModel value;
        public OnClickListenerImpl setValue(SmsLoginViewModel value) {
            this.value = value;
            // Returns null when given null, so no view model means no listener is handed to the
            // view.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the view model stored by the last setValue call.
            this.value.onLoginClick(arg0);
        }
    }
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged {
        private SmsLoginViewModel value;
        public OnTextChangedImpl setValue(SmsLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes each change of the first input to the view model, with the start, before and
            // count arguments unchanged.
            this.value.onUsernameTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    public static class OnTextChangedImpl1 implements TextViewBindingAdapter.OnTextChanged {
        private SmsLoginViewModel value;
        public OnTextChangedImpl1 setValue(SmsLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes each change of the second input on to onPasswordTextChanged in the same way.
            this.value.onPasswordTextChanged(arg0, arg1, arg2, arg3);
        }
    }
}
