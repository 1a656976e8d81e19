/*
 * Binds a screen where a CancelTransactionViewModel drives two buttons, a progress bar and a
 * tappable image. executeBindings reads the model's ScreenState, enabling both buttons and hiding
 * the progress bar unless the state is LOADING. It also wires three cached click listeners that
 * forward to the model's onNoClicked, onYesClicked and onDismissClicked. Field id 0 is the state
 * field and id 1 the model; their changes set bits 1 and 2 of mDirtyFlags, invalidateAll sets bit
 * 4, and executeBindings clears the flags before choosing which views to write.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel3.CancelTransactionViewModel;
import com.zalvabex.truck.state.ScreenState;

public class ErrorStateBinding extends ProfileStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps two views that have ids but no bindings to slots 5 and 6 of the array mapBindings
        // returns, so the constructor can hand them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.warning_icon, 5);
        sViewsWithIds.put(R.id.error_message, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;
    // listeners
    @Nullable
    private ConfirmClickListener mConfirmListener;
    @Nullable
    private CancelClickListener mCancelListener;
    @Nullable
    private RetryClickListener mRetryListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Each listener class keeps a target that setTarget swaps; setTarget returns null for a null
     * target, so executeBindings can pass the result straight to setOnClickListener and clear the
     * handler.
     */
    public static class CancelClickListener implements View.OnClickListener {
        @Nullable
        private CancelTransactionViewModel mTarget;

        public CancelClickListener setTarget(@Nullable CancelTransactionViewModel cancelTransactionViewModel) {
            this.mTarget = cancelTransactionViewModel;
            return cancelTransactionViewModel == null ? null : this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.mTarget.onYesClicked(view);
        }
    }

    public static class ConfirmClickListener implements View.OnClickListener {
        @Nullable
        private CancelTransactionViewModel mTarget;

        public ConfirmClickListener setTarget(@Nullable CancelTransactionViewModel cancelTransactionViewModel) {
            this.mTarget = cancelTransactionViewModel;
            return cancelTransactionViewModel == null ? null : this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // ConfirmClickListener forwards to onNoClicked; executeBindings attaches it to
            // actionButton.
            this.mTarget.onNoClicked(view);
        }
    }

    public static class RetryClickListener implements View.OnClickListener {
        @Nullable
        private CancelTransactionViewModel mTarget;

        public RetryClickListener setTarget(@Nullable CancelTransactionViewModel cancelTransactionViewModel) {
            this.mTarget = cancelTransactionViewModel;
            return cancelTransactionViewModel == null ? null : this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // RetryClickListener forwards to onDismissClicked and is attached to avatarImage.
            this.mTarget.onDismissClicked(view);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside both masks 7 and 6, so the next pass rereads the loading state and
            // reattaches all three listeners.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public ErrorStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots: 0 root, 1 avatar image, 2 action button, 3 secondary button, 4 progress
        // bar, 5 warning icon and 6 error message.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ErrorStateBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 2 is the number of observable field ids (0 state field, 1 model); the two null
        // arguments are base-class views this layout does not supply.
        super(bindingComponent, view, 2, (AppCompatButton) objArr[2], (AppCompatTextView) objArr[6], null, null, (AppCompatButton) objArr[3], (ProgressBar) objArr[4], (ImageView) objArr[1], (AppCompatImageView) objArr[5]);
        this.actionButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mRootView = constraintLayout;
        constraintLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.progressBar.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 34 is the only variable id accepted; any other returns false.
        if (34 == variableId) {
            setViewModel((CancelTransactionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Field id 0 is the state field registered in executeBindings, id 1 the model registered
        // in setViewModel.
        if (i == 0) {
            return onChangeStatus((ObservableField) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeModel((CancelTransactionViewModel) obj, i2);
    }

    private boolean onChangeStatus(ObservableField<ScreenState> iVar, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModel(CancelTransactionViewModel cancelTransactionViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // com.zalvabex.truck.binding.ProfileStatusBinding
    public void setViewModel(@Nullable CancelTransactionViewModel cancelTransactionViewModel) {
        // Bit 2 alone satisfies masks 7 and 6, so setting a model both rereads its state and
        // rebuilds the listeners.
        updateRegistration(1, cancelTransactionViewModel);
        this.viewModel = cancelTransactionViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean z;
        boolean z2;
        ConfirmClickListener confirmClickListener;
        long j;
        long j2;
        CancelClickListener cancelClickListener;
        long j3;
        RetryClickListener retryClickListener;
        int i2;
        synchronized (this) {
            j3 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CancelTransactionViewModel cancelTransactionViewModel = this.viewModel;
        int i3 = 0;
        // j4 is nonzero when the state field (1), the model (2) or full invalidation (4) is dirty.
        long j4 = 7 & j3;
        if (j4 != 0) {
            ObservableField<ScreenState> state = cancelTransactionViewModel != null ? cancelTransactionViewModel.getState() : null;
            // The state field is registered again on each pass, so after a model swap the listener
            // follows the new model's field; a null model or null state counts as not LOADING.
            updateRegistration(0, state);
            ScreenState screenState = state != null ? state.get() : null;
            // Example: LOADING gives z3 true, so both buttons are disabled and the progress bar
            // gets visibility 0 (VISIBLE); any other state, null included, enables them and gives
            // 8 (GONE).
            boolean z3 = screenState == ScreenState.LOADING;
            if (j4 != 0) {
                if (z3) {
                    j2 = j3 | 16;
                    j = 64;
                } else {
                    j2 = j3 | 8;
                    j = 32;
                }
                j3 = j2 | j;
            }
            z2 = !z3;
            if (!z3) {
                i3 = 8;
            }
            int i4 = i3;
            z = z2;
            i2 = i4;
        } else {
            z = false;
            i2 = 0;
        }
        // Mask 6 is the model bit plus the full-invalidation bit, so a state-only change leaves
        // the listeners alone; with a null model all three stay null and the views lose their
        // click handlers.
        if ((6 & j3) == 0 || cancelTransactionViewModel == null) {
            confirmClickListener = null;
            cancelClickListener = null;
            retryClickListener = null;
        } else {
            ConfirmClickListener confirmClickListener2 = this.mConfirmListener;
            if (confirmClickListener2 == null) {
                confirmClickListener2 = new ConfirmClickListener();
                this.mConfirmListener = confirmClickListener2;
            }
            // Each listener is created once and reused; setTarget only changes the model it
            // forwards to.
            ConfirmClickListener target = confirmClickListener2.setTarget(cancelTransactionViewModel);
            CancelClickListener cancelClickListener2 = this.mCancelListener;
            if (cancelClickListener2 == null) {
                cancelClickListener2 = new CancelClickListener();
                this.mCancelListener = cancelClickListener2;
            }
            CancelClickListener target2 = cancelClickListener2.setTarget(cancelTransactionViewModel);
            RetryClickListener retryClickListener2 = this.mRetryListener;
            if (retryClickListener2 == null) {
                retryClickListener2 = new RetryClickListener();
                this.mRetryListener = retryClickListener2;
            }
            confirmClickListener = target;
            cancelClickListener = target2;
            retryClickListener = retryClickListener2.setTarget(cancelTransactionViewModel);
        }
        if (j4 != 0) {
            this.actionButton.setEnabled(z);
            this.secondaryButton.setEnabled(z);
            this.progressBar.setVisibility(i2);
        }
        if ((6 & j3) != 0) {
            // actionButton forwards to onNoClicked, secondaryButton (through CancelClickListener)
            // to onYesClicked, and the avatar image to onDismissClicked.
            this.actionButton.setOnClickListener(confirmClickListener);
            this.secondaryButton.setOnClickListener(cancelClickListener);
            this.avatarImage.setOnClickListener(retryClickListener);
        }
    }
}
