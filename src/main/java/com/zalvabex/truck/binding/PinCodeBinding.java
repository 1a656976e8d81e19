/*
 * Binds an SMS code entry screen to an SmsLoginViewModel: a code input, a submit button and a
 * progress bar, with the content container swapped for the progress bar while the view model's
 * state is LOADING. setViewModel registers the view model in slot 1 and sets bit 0x2.
 * executeBindings reads the state observable, which is registered in slot 0, switches the
 * visibilities, and wires the code input and the button to the view model. A cached
 * PinCodeClickHandler carries the view model, so button clicks reach its onResendClick.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.presenter.SmsLoginViewModel;
import com.zalvabex.truck.ui.view.CodeInputLayout;

public class PinCodeBinding extends CodeInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 5 to 7 come after the bound views in indexes 0 to 4 of the 8-slot array.
        sViewsWithIds.put(R.id.mainScrollView, 5);
        sViewsWithIds.put(R.id.pin_tv, 6);
        sViewsWithIds.put(R.id.guideline, 7);
    }


    /**
     * Starts with every bit set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout frame;
    @NonNull
    private final ConstraintLayout container;
    private PinCodeClickHandler clickHandler;

    public PinCodeBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }
    private PinCodeBinding(DataBindingComponent component, View root_, Object[] bindings) {
        // The 2 is the number of observable slots, matching cases 0 and 1 in onFieldChange.
        super(component, root_, 2
                , (CodeInputLayout) bindings[2]
                , (Guideline) bindings[7]
                , (NestedScrollView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (ProgressBar) bindings[4]
                , (AppCompatButton) bindings[3]
               );
        this.codeInput.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.progressBar.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. It lies inside both masks, 0x6 and 0x7, so
                // listeners and visibilities are all refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateObservable((ObservableField<SmsLoginViewModel.State>) object, fieldId);
            case 1 :
                return onChangeViewModel((SmsLoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateObservable(ObservableField<SmsLoginViewModel.State> StateObservable, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SmsLoginViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((SmsLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SmsLoginViewModel viewModel) {
        // Slot 1 now follows the new view model, so its whole-object change sets 0x2 again through
        // onChangeViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmsLoginViewModel viewModel = this.viewModel;
        // 0x7 covers every input bit, so the state is read again on any change, including a change
        // of the view model alone.
        long stateFlags = dirtyFlags & 0x7L;
        PinCodeBinding.PinCodeClickHandler buttonOnClickListener = null;
        int containerVisibility = View.VISIBLE;
        int progressBarVisibility;

        if (stateFlags != 0) {
            ObservableField<SmsLoginViewModel.State> stateObservable;
            if (viewModel != null) {
                stateObservable = viewModel.getState();
            } else {
                stateObservable = null;
            }
            // Slot 0 follows the state observable of the current view model. A state change sets
            // only bit 0x1, which lies outside 0x6, so only the visibilities are reapplied.
            updateRegistration(0, stateObservable);
            SmsLoginViewModel.State state;
            if (stateObservable != null) {
                state = stateObservable.get();
            } else {
                state = null;
            }
            // A null state counts as not loading, which gives container VISIBLE and progress bar
            // GONE. LOADING gives the reverse.
            boolean notLoading = state != SmsLoginViewModel.State.LOADING;
            boolean loading = state == SmsLoginViewModel.State.LOADING;
            if (stateFlags != 0) {
                // These bits record the outcome in the local copy only. They lie outside 0x6 and
                // 0x7 and change nothing applied below.
                dirtyFlags |= notLoading ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= loading ? 0x40L : 0x20L;
            }
            containerVisibility = notLoading ? View.VISIBLE : View.GONE;
            progressBarVisibility = loading ? View.VISIBLE : View.GONE;
            // The listener is rebuilt only when the view model bit or the full-invalidate bit is
            // set. With a null view model it stays null, so setOnClickListener clears the button's
            // listener.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                PinCodeBinding.PinCodeClickHandler handler = clickHandler;
                // One handler is created on first use and reused on later passes. Only its view
                // model reference is replaced.
                if (handler == null) {
                    handler = new PinCodeBinding.PinCodeClickHandler();
                    clickHandler = handler;
                }
                buttonOnClickListener = handler.withViewModel(viewModel);
            }
        } else {
            // This default is never applied, because the visibility block below is guarded by the
            // same 0x7 mask, which was zero here.
            progressBarVisibility = View.VISIBLE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The code input receives the view model itself, even when it is null.
            BindingAdapters.setCodeInputListener(this.codeInput, viewModel);
            this.submitButton.setOnClickListener(buttonOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.container.setVisibility(containerVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    // Listener Stub Implementations
    public static class PinCodeClickHandler implements android.view.View.OnClickListener{
        private SmsLoginViewModel value;
        /**
         * Returning null for a null view model lets the caller pass the result straight to
         * setOnClickListener and detach clicks.
         */
        public PinCodeClickHandler withViewModel(SmsLoginViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the stored view model's onResendClick. withViewModel
            // must have been given a non-null value before any click.
            this.value.onResendClick(arg0);
        }
    }
}
