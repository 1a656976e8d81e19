/*
 * Binds a ChangePasswordViewModel to a screen with a primary button, a secondary button, a
 * progress bar and an included form layout. Three sources report changes through onFieldChange:
 * the included FormBinding (id 0), the model's state field (id 1) and the model itself (id 2).
 * Each change sets one bit in mDirtyFlags and requests a rebind. executeBindings wires the buttons
 * to the model's submit and back handlers and passes the model down to the included binding. While
 * the state is LOADING it disables the buttons and form and shows the progress bar. Invalidation,
 * pending-binding checks and the lifecycle owner are all passed on to the included layout.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.truckselection.ChangePasswordViewModel;
import com.zalvabex.truck.state.ScreenState;

public class ChangePasswordBinding2 extends BaseStationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the scroll view, includes change_password_layout, whose binding lands in slot 5.
        // Three id-only views fill slots 6 to 8 of the nine-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[] {"change_password_layout"},
                new int[] {5},
                new int[] {R.layout.change_password_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.changePasswordContainer, 6);
        sViewsWithIds.put(R.id.guideline1, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRoot2;
    @NonNull
    private final android.widget.ScrollView mScrollView;
    @NonNull
    private final com.zalvabex.truck.binding.FormBinding mIncludedLayout;
    // listeners
    @androidx.annotation.Nullable
    private ChangePasswordBinding2.ChangePasswordCancelListener mCancelListener;
    @androidx.annotation.Nullable
    private ChangePasswordBinding2.ChangePasswordSubmitListener mSubmitListener;
    /**
     * Bits are 0x1 for the included layout, 0x2 for the state field, 0x4 for the model and 0x8 for
     * a full invalidation. executeBindings uses mask 0xe for anything that depends on the state
     * and mask 0xc for model-only work.
     */
    private long mDirtyFlags = -1L;

    public ChangePasswordBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // A local field count of 3 matches ids 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , null
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[4]
        );
        this.mPrimaryButton.setTag(null);
        this.mSecondaryButton.setTag(null);
        this.mRoot2 = (android.widget.FrameLayout) bindings[0];
        this.mRoot2.setTag(null);
        this.mScrollView = (android.widget.ScrollView) bindings[1];
        this.mScrollView.setTag(null);
        this.mIncludedLayout = (com.zalvabex.truck.binding.FormBinding) bindings[5];
        // Registers the included binding as contained in this one, so this binding drives its
        // rebinds.
        setContainedBinding(this.mIncludedLayout);
        this.mProgressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, and it falls inside both 0xe and 0xc, so every view is rebound.
                // The included layout keeps its own flags, so it has to be invalidated separately.
                mDirtyFlags = 0x8L;
        }
        mIncludedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included layout tracks its own dirty flags, so nothing is pending only when both
        // this binding and the included one are clean.
        if (mIncludedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ChangePasswordViewModel Model) {
        // Registration id 2 is the model, so a later change it reports arrives in onFieldChange as
        // case 2.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner as this binding, for any lifecycle-aware values
        // it observes.
        mIncludedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted; other ids return false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (34 == variableId) {
            setModel((ChangePasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration id to the handler that sets the matching dirty bit. Unknown
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((com.zalvabex.truck.binding.FormBinding) object, fieldId);
            case 1 :
                return onChangeLoadState((ObservableField<ScreenState>) object, fieldId);
            case 2 :
                return onChangeViewModel((ChangePasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLayout(com.zalvabex.truck.binding.FormBinding IncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is in none of the masks used by executeBindings, so a change in the
                    // included layout only leads to the final executeBindingsOn call.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadState(ObservableField<ScreenState> LoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is inside 0xe but not 0xc, so a state change refreshes the enabled state
                    // and progress bar and leaves the listeners alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ChangePasswordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive while binding
        // set new bits and trigger another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        ChangePasswordViewModel model = mModel;
        // model.getState()
        ObservableField<ScreenState> modelGetState = null;
        // model.getState().get()
        ScreenState modelGetStateGet = null;
        // model.getState().get() == ScreenState.LOADING
        boolean modelGetStateGetEqualsScreenStateLOADING = false;
        // model.getState().get() != ScreenState.LOADING
        boolean modelGetStateGetNotEqualsScreenStateLOADING = false;
        // model.getState().get() == ScreenState.LOADING ? View.VISIBLE : View.GONE
        int progressVisibility = 0;
        ChangePasswordBinding2.ChangePasswordCancelListener modelCancelListener = null;
        ChangePasswordBinding2.ChangePasswordSubmitListener modelSubmitListener = null;

        // Example: the state field changes to LOADING, giving dirtyFlags 0x2. Since 0x2 & 0xe is
        // nonzero but 0x2 & 0xc is zero, the listeners are skipped, both buttons and the form are
        // disabled, and the progress bar becomes VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {

            // Listeners are rebuilt only when the model itself changed or everything was
            // invalidated. With a null model they remain null and are cleared from the buttons.
            if ((dirtyFlags & 0xcL) != 0 && model != null) {
                if (mCancelListener == null) {
                    mCancelListener = new ChangePasswordBinding2.ChangePasswordCancelListener();
                }
                modelCancelListener = mCancelListener.setValue(model);
                if (mSubmitListener == null) {
                    mSubmitListener = new ChangePasswordBinding2.ChangePasswordSubmitListener();
                }
                modelSubmitListener = mSubmitListener.setValue(model);
            }

                if (model != null) {
                    // read model.getState()
                    modelGetState = model.getState();
                }
            // Re-registers on the state field just read. This moves the observer if the model now
            // returns a different field, or drops it when there is no model.
            updateRegistration(1, modelGetState);


            if (modelGetState != null) {
                // read modelGetState.get()
                modelGetStateGet = modelGetState.get();
            }

            // With no model or no state value, the state counts as not LOADING. The buttons and
            // form stay enabled and the progress bar is GONE.
            modelGetStateGetNotEqualsScreenStateLOADING = (modelGetStateGet) != (ScreenState.LOADING);
            // read model.getState().get() == ScreenState.LOADING
            modelGetStateGetEqualsScreenStateLOADING = (modelGetStateGet) == (ScreenState.LOADING);
            if((dirtyFlags & 0xeL) != 0) {
                if(modelGetStateGetEqualsScreenStateLOADING) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                progressVisibility = modelGetStateGetEqualsScreenStateLOADING ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
                this.mPrimaryButton.setOnClickListener(modelSubmitListener);
                this.mSecondaryButton.setOnClickListener(modelCancelListener);
            // The included form receives the same model so its own expressions bind to it.
            this.mIncludedLayout.setModel(model);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mPrimaryButton.setEnabled(modelGetStateGetNotEqualsScreenStateLOADING);
            this.mSecondaryButton.setEnabled(modelGetStateGetNotEqualsScreenStateLOADING);
            // Only the included layout's root view is disabled; setEnabled on a view group does
            // not change its children.
            this.mIncludedLayout.getRoot().setEnabled(modelGetStateGetNotEqualsScreenStateLOADING);
            this.mProgressBar.setVisibility(progressVisibility);
        }
        // Runs the included binding's pending work in the same pass, including the model that was
        // just handed to it.
        ViewDataBinding.executeBindingsOn(mIncludedLayout);
    }

    // listener class
    public static class ChangePasswordSubmitListener implements android.view.View.OnClickListener {
        private ChangePasswordViewModel mViewModel;
        /**
         * Returns this only for a non-null model, so a missing model leaves the primary button
         * without a listener.
         */
        public ChangePasswordSubmitListener setValue(ChangePasswordViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The primary button submits through the model.
            mViewModel.onSubmitClick(arg0);
        }
    }

    // listener class
    public static class ChangePasswordCancelListener implements android.view.View.OnClickListener {
        private ChangePasswordViewModel mViewModel;
        public ChangePasswordCancelListener setValue(ChangePasswordViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The secondary button goes back through the model's onBackClick.
            mViewModel.onBackClick(arg0);
        }
    }
}
