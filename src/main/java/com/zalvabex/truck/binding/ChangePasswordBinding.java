/*
 * Binds a change-password screen to a ChangePasswordViewModel. It wires the primary and secondary
 * buttons to the model's submit and back handlers, and while the model's state is LOADING it
 * disables both buttons and the included form's root and shows the progress bar. Changes arrive
 * through onFieldChange and set bits in mDirtyFlags: 0x2 for the state field, 0x4 for the model
 * and 0x8 for a full invalidation. executeBindings later reads and clears these bits and updates
 * only the views tied to them. The included FormBinding is invalidated, given the lifecycle owner
 * and rebound together with this binding.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.truckselection.ChangePasswordViewModel;

public class ChangePasswordBinding extends BaseStationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The included change_password_layout goes inside the view at bindings index 1, and its
        // binding is stored at index 5. Indices 6 to 8 are found by view id.
        sIncludes.setIncludes(1, new String[]{"change_password_layout"},
                new int[]{5},
                new int[]{com.zalvabex.truck.crtPartner.R.layout.change_password_layout});
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.changePasswordContainer, 6);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline1, 7);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline2, 8);
    }

    @NonNull
    private final FrameLayout frameRoot;
    @NonNull
    private final ConstraintLayout containerLayout;

    private ChangePasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                                  Object[] bindings) {
        // Local field count 3 matches the registration slots used below: 0 for the included form,
        // 1 for the state field and 2 for the model.
        super(bindingComponent, root, 3,
                (Button) bindings[3],
                (Button) bindings[2],
                (ConstraintLayout) bindings[6],
                (FormBinding) bindings[5],
                (Guideline) bindings[7],
                (Guideline) bindings[8],
                (ContentLoadingProgressBar) bindings[4]);
        // Clearing these tags removes the markers that mapBindings used to find the views.
        this.mPrimaryButton.setTag(null);
        this.mSecondaryButton.setTag(null);
        setContainedBinding(mAppBar);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.mProgressBar.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    public ChangePasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x8, which
     * still selects every update block, because masks 0xe and 0xc both contain 0x8.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        // Pending bindings exist if this binding has dirty bits or the included form has its own.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mAppBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        mAppBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted and sets the model. Any other id returns false.
        if (34 == variableId) {
            setModel((ChangePasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each handler reacts only to
        // fieldId 0 (the whole object changed), and otherwise it returns false so that no rebind
        // follows.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeLayout((FormBinding) object, fieldId);
            case 1:
                return onChangeLoadState((ObservableField<ScreenState>) object, fieldId);
            case 2:
                return onChangeViewModel((ChangePasswordViewModel) object, fieldId);
            default:
                break;
        }
        return false;
    }

    private boolean onChangeIncludeLayout(FormBinding include, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ChangePasswordViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadState(ObservableField<ScreenState> loadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mAppBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(@Nullable ChangePasswordViewModel model) {
        // Registering in slot 2 routes the model's own notifications to onChangeViewModel. Any
        // model held in that slot before is dropped from it.
        updateRegistration(2, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means that a change arriving while the views
            // update sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangePasswordViewModel model = mModel;
        int androidDatabindingModelVisibleApplyProgressMapBoolean01702234647 = 0;
        CancelClickListener androidDatabindingModelBackViewView = null;
        SubmitClickListener androidDatabindingModelForgotPasswordSubmitLoginViewView = null;
        boolean androidDatabindingModelMergedStateNotLoading = false;

        if ((dirtyFlags & 0xeL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                // With a null model both listeners stay null, so the buttons lose their click
                // listeners. Each listener object is created once and rebound to the current
                // model.
                if (model != null) {
                    if (mCancelListener == null) {
                        mCancelListener = new CancelClickListener();
                    }
                    androidDatabindingModelBackViewView = mCancelListener.bind(model);
                    if (mSubmitListener == null) {
                        mSubmitListener = new SubmitClickListener();
                    }
                    androidDatabindingModelForgotPasswordSubmitLoginViewView = mSubmitListener.bind(model);
                }
            }

            ObservableField<ScreenState> androidDatabindingModelMergedState = null;
            if (model != null) {
                androidDatabindingModelMergedState = model.getState();
            }
            // Registering the current state field in slot 1 makes a later set on it reach
            // onChangeLoadState. If the model returns a different field, it replaces the old one
            // in that slot.
            updateRegistration(1, androidDatabindingModelMergedState);

            ScreenState androidDatabindingModelMergedStateGet = null;
            if (androidDatabindingModelMergedState != null) {
                androidDatabindingModelMergedStateGet = androidDatabindingModelMergedState.get();
            }

            // A null model or null state counts as not loading. Example: LOADING gives enabled
            // false and visibility 0 (View.VISIBLE), and any other value gives enabled true and 8
            // (View.GONE).
            androidDatabindingModelMergedStateNotLoading = (androidDatabindingModelMergedStateGet) != (ScreenState.LOADING);
            boolean androidDatabindingModelMergedStateEqualsLoading = (androidDatabindingModelMergedStateGet) == (ScreenState.LOADING);
            if ((dirtyFlags & 0xeL) != 0) {
                if (androidDatabindingModelMergedStateEqualsLoading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            androidDatabindingModelVisibleApplyProgressMapBoolean01702234647 = (androidDatabindingModelMergedStateEqualsLoading) ? (0) : (8);

        }

        // Listeners and the form's model are refreshed only for a model change or a full
        // invalidation, not for a state change alone.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mPrimaryButton.setOnClickListener(androidDatabindingModelForgotPasswordSubmitLoginViewView);
            this.mSecondaryButton.setOnClickListener(androidDatabindingModelBackViewView);

            this.mAppBar.setModel(model);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mPrimaryButton.setEnabled(androidDatabindingModelMergedStateNotLoading);
            this.mSecondaryButton.setEnabled(androidDatabindingModelMergedStateNotLoading);
            this.mAppBar.getRoot().setEnabled(androidDatabindingModelMergedStateNotLoading);
            this.mProgressBar.setVisibility(androidDatabindingModelVisibleApplyProgressMapBoolean01702234647);
        }
        // Runs the included form's pending bindings after its model has been passed on above.
        executeBindingsOn(mAppBar);
    }

    public static class SubmitClickListener implements android.view.View.OnClickListener {
        private ChangePasswordViewModel viewModel;

        /**
         * Returns null for a null model so that no listener is attached, because onClick calls the
         * stored model without a null check.
         */
        public SubmitClickListener bind(ChangePasswordViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onSubmitClick(arg0);
        }
    }

    public static class CancelClickListener implements android.view.View.OnClickListener {
        private ChangePasswordViewModel viewModel;

        /**
         * Same null rule as SubmitClickListener. A click calls the model's back handler.
         */
        public CancelClickListener bind(ChangePasswordViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onBackClick(arg0);
        }
    }

    private CancelClickListener mCancelListener;

    private SubmitClickListener mSubmitListener;
}
