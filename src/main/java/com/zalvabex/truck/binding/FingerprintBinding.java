/*
 * Binds a layout with a button, an image and a label to a RedirectPresenter, so that tapping the
 * button calls the presenter's onContinueClick. setViewModel, reached directly or through
 * setVariable, registers the presenter and sets dirty bit 0x1, and invalidateAll sets 0x2. Change
 * notifications from the presenter arrive through onFieldChange and set 0x1 again. executeBindings
 * takes and clears the bits under the lock and, if either bit is set, gives the button a listener
 * for the current presenter or none.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.ui.pincode.RedirectPresenter;

public class FingerprintBinding extends ButtonImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Values are slots in the mapBindings array: the constructor reads the root layout from
        // slot 0 and the button from slot 1, and these two views are found by id.
        VIEWS_WITH_IDS.put(R.id.fingerprint_image, 2);
        VIEWS_WITH_IDS.put(R.id.fingerprint_label, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private FingerprintBinding.ClickListener mClickListener;

    // General
    private long mDirtyFlags = -1L;
    public FingerprintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private FingerprintBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        // Clears the binding tag that was used to find the button; setRootTag then stores this
        // binding on the root view.
        this.mButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModel(RedirectPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // mDirtyFlags starts at -1L, so work stays pending until the first executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits with 0x2, which the 0x3 mask in executeBindings treats the same
            // as a presenter change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is handled; any other id returns false and changes nothing.
        if (34 == variableId) {
            setViewModel((RedirectPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RedirectPresenter) object, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable RedirectPresenter ViewModel) {
        // Slot 0 now observes this presenter and any earlier one is unregistered, so this
        // presenter's notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the bits in one locked step means a change made during the bind
            // sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        RedirectPresenter viewModel = mViewModel;
        FingerprintBinding.ClickListener viewModelOnContinueClickAndroidViewViewAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel::onContinueClick
            if (viewModel != null) {
                // The ClickListener is created once and then reused; with a null presenter this
                // block is skipped and the button gets a null listener.
                viewModelOnContinueClickAndroidViewViewAndroidViewViewOnClickListener = (mClickListener == null) ? (mClickListener = new FingerprintBinding.ClickListener()) : mClickListener;
                viewModelOnContinueClickAndroidViewViewAndroidViewViewOnClickListener = viewModelOnContinueClickAndroidViewViewAndroidViewViewOnClickListener.setModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mButton.setOnClickListener(viewModelOnContinueClickAndroidViewViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private RedirectPresenter mViewModel;
        public FingerprintBinding.ClickListener setModel(
                @Nullable RedirectPresenter ViewModel) {
            this.mViewModel = ViewModel;
            // A null result lets the caller pass the value straight to setOnClickListener to
            // remove the handler.
            return ViewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onContinueClick(arg0);
        }
    }
}
/* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
flag mapping end*/
