/*
 * Binds a CancelTransactionViewModel to a layout where three views forward clicks to the model and
 * a progress bar is shown only while the model's state is LOADING. The model and its
 * ObservableField state are registered as observables, and each change sets a bit in mDirtyFlags
 * and requests a rebind; executeBindings later takes and clears those bits and updates only the
 * views whose inputs changed. Setting the model rebinds the three reusable click listeners, while
 * a state change touches only the progress bar's visibility.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel3.CancelTransactionViewModel;
import com.zalvabex.truck.state.ScreenState;

public class PartnerItemBinding extends ProfileStatusBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions, looked up by id and placed in binding array slots 5 to 8;
     * slots 0 to 4 hold the root and the views mapBindings finds by their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 5);
        sViewsWithIds.put(R.id.guideline_right, 6);
        sViewsWithIds.put(R.id.warning_icon, 7);
        sViewsWithIds.put(R.id.error_message, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private PartnerItemBinding.TertiaryClickListener mTertiaryClickListener;
    private PartnerItemBinding.PrimaryClickListener mPrimaryClickListener;
    private PartnerItemBinding.SecondaryClickListener mSecondaryClickListener;
    /**
     * Bits: 0x1 state field changed, 0x2 view model changed, 0x4 full invalidation. The initial -1
     * is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PartnerItemBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PartnerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for the state field and 1 for the view model, matching the cases
        // in onFieldChange; the order of the casts has to follow the parent constructor's
        // parameters.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            );
        // Clears the binding tags mapBindings relied on to find these views.
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.progressBar.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x4 already falls in both the 0x7 and 0x6
                // masks and so redoes all the work the other bits would.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the only variable id this binding accepts; any other id is ignored and reported as
        // not set.
        if (34 == variableId) {
            setViewModel((CancelTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable CancelTransactionViewModel ViewModel) {
        // Registering at slot 1 moves the observer from any previous model to this one, so
        // property changes on the model arrive through onFieldChange case 1; passing null just
        // unregisters.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Schedules executeBindings rather than running it at once.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; each handler marks its dirty bit only for fieldId
        // 0, the whole-object change id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ObservableField<ScreenState>) object, fieldId);
            case 1 :
                return onChangeViewModel((CancelTransactionViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStateVisibilityInt = 0;
        ScreenState viewModelStateViewModelGetValue = null;
        CancelTransactionViewModel viewModel = this.viewModel;
        ObservableField<ScreenState> viewModelState = null;
        boolean viewModelStateVisibility = false;
        PartnerItemBinding.TertiaryClickListener tertiaryClickListener = null;
        PartnerItemBinding.PrimaryClickListener primaryClickListener = null;
        PartnerItemBinding.SecondaryClickListener secondaryClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Listeners are rebuilt only when the model itself changed or everything is invalid; a
            // state-only change (0x1) skips this. With a null model all three stay null, which
            // removes the click listeners below.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                if (mTertiaryClickListener == null) {
                    mTertiaryClickListener = new TertiaryClickListener();
                }
                tertiaryClickListener = mTertiaryClickListener.setViewModel(viewModel);
                if (mPrimaryClickListener == null) {
                    mPrimaryClickListener = new PrimaryClickListener();
                }
                primaryClickListener = mPrimaryClickListener.setViewModel(viewModel);
                if (mSecondaryClickListener == null) {
                    mSecondaryClickListener = new SecondaryClickListener();
                }
                secondaryClickListener = mSecondaryClickListener.setViewModel(viewModel);
            }

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-registers slot 0 on each pass, so the observer follows whichever state field
                // the model returns now; a null model unregisters it.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateViewModelGetValue = viewModelState.get();
                }


                // read viewModel.state.getValue() == ScreenState.LOADING
                viewModelStateVisibility = (viewModelStateViewModelGetValue) == (ScreenState.LOADING);
            if((dirtyFlags & 0x7L) != 0) {
                if (viewModelStateVisibility) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.state.getValue() == ScreenState.LOADING ? View.VISIBLE : View.GONE
                viewModelStateVisibilityInt = (viewModelStateVisibility) ? 0 : 8;
        }
        // Example: a state change sets only 0x1, and 0x1 & 0x6 is zero, so the click listeners are
        // left alone and only the progress bar below is updated.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionButton.setOnClickListener(primaryClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
            this.avatarImage.setOnClickListener(tertiaryClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(viewModelStateVisibilityInt);
        }
    }
    // Listener Stub Implementations
    public static class TertiaryClickListener implements android.view.View.OnClickListener{
        private CancelTransactionViewModel mViewModel;
        public TertiaryClickListener setViewModel(CancelTransactionViewModel ViewModel) {
            this.mViewModel = ViewModel;
            // Returning null for a null model means the view gets no listener instead of one
            // holding null.
            return ViewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.mViewModel.onDismissClicked(view); 
        }
    }
    /**
     * Attached to actionButton; calls onNoClicked.
     */
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private CancelTransactionViewModel mViewModel;
        public PrimaryClickListener setViewModel(CancelTransactionViewModel ViewModel) {
            this.mViewModel = ViewModel;
            return ViewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.mViewModel.onNoClicked(view); 
        }
    }
    /**
     * Attached to secondaryButton; calls onYesClicked.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private CancelTransactionViewModel mViewModel;
        public SecondaryClickListener setViewModel(CancelTransactionViewModel ViewModel) {
            this.mViewModel = ViewModel;
            return ViewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.mViewModel.onYesClicked(view); 
        }
    }
    /**
     * Sets 0x1 for a change on the state field in slot 0, so the next pass recomputes only the
     * progress bar visibility.
     */
    private boolean onChangeViewModelState(ObservableField<ScreenState> viewModelState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2 for a property change on the model in slot 1, which rebuilds the listeners and
     * re-reads the state field.
     */
    private boolean onChangeViewModel(CancelTransactionViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

}
