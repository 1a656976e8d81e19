/*
 * Binds a SplashViewModel to a warning dialog: the model's version-state string is shown in
 * messageText, and both the OK button and the image view call the model's onOkClicked. The model
 * sits in observable slot 1 and its string field in slot 0; a change to either sets a dirty bit
 * and requests a rebind. executeBindings takes the bits and rewrites the text, plus the click
 * listener when the model itself changed.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel3.SplashViewModel;

public class WarningDialogViewBinding extends WarningDialogBinding3  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views placed by id rather than by tag: the warning icon in slot 3 and the OK button in slot
     * 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.warning_icon, 3);
        sViewsWithIds.put(R.id.ok_button, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private WarningDialogViewBinding.OkClickListener mOkClickListener;
    private long mDirtyFlags = -1L;

    public WarningDialogViewBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WarningDialogViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots; the guideline argument is null, so the inherited guideline field
        // is null in this binding.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , null
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Clears the binding tags of the views mapBindings located by tag; okButton and
        // warningImage were located by id through sViewsWithIds.
        this.messageText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 string field changed, 0x2 model changed, 0x4 full invalidation.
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
    public void setViewModel(@androidx.annotation.Nullable SplashViewModel ViewModel) {
        // Moves the slot 1 observer to the new model, or unregisters it for null.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((SplashViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((SplashViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        SplashViewModel viewModel = this.mViewModel;
        WarningDialogViewBinding.OkClickListener okClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
                ObservableField<java.lang.String> viewModelTitle = null;


                if (viewModel != null) {
                    // read viewModel.versionState
                    viewModelTitle = viewModel.getVersionState();
                }
                // Re-registering each pass makes the observer follow whatever field the model
                // currently returns; a null model unregisters slot 0 and leaves the text null.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }

            // Example: a change on the string field sets only 0x1, and 0x1 & 0x6 is zero, so the
            // listener is kept as it was and only the text is rewritten.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel::onOkClicked
                okClickListener = (((mOkClickListener == null) ? (mOkClickListener = new OkClickListener()) : mOkClickListener).setViewModel(viewModel));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model or a field holding null leaves messageText showing no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both views get the same listener; with a null model it is null, which removes their
            // click handling.
            this.imageView.setOnClickListener(okClickListener);
            this.okButton.setOnClickListener(okClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OkClickListener implements android.view.View.OnClickListener{
        private SplashViewModel mViewModel;
        public OkClickListener setViewModel(SplashViewModel ViewModel) {
            this.mViewModel = ViewModel;
            // Returns null for a null model so no listener holding null gets attached.
            return ViewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.mViewModel.onOkClicked(view); 
        }
    }
    /**
     * Sets 0x1 for a change on the slot 0 field; fieldId 0 is the whole-object change id.
     */
    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> viewModelTitle, int fieldId) {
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
     * Sets 0x2 for a property change on the model, which also refreshes the listener.
     */
    private boolean onChangeViewModel(SplashViewModel viewModel, int fieldId) {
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
