/*
 * Binds a TruckRegisterViewModel to a truck registration dialog with an input field, confirm and
 * cancel buttons and a progress bar. The truck number is two-way: executeBindings writes the
 * model's text into the field. A text watcher, installed on full invalidation, sends the user's
 * edits back through an inverse listener into the model. Changes to the truck number, the register
 * state or the view model set dirty bits 0x1, 0x2 and 0x4, and 0x8 marks a full invalidation.
 * executeBindings refreshes only the views whose masks match the bits it takes.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.truckselection.TruckRegisterViewModel;

/**
 * Fills the view fields declared by InputDialogBinding from the mapped array. The two slots this
 * layout lacks are passed as null.
 */
public class TruckRegistrationBinding extends InputDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title and the plate container are located by id and stored in slots 5 and 6 of the
        // seven-entry bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.truck_registration__title, 5);
        sViewsWithIds.put(R.id.plate_container, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private SecondaryClickListener mViewModelOnBackClickedAndroidViewViewOnClickListener;
    /**
     * The click wrappers are cached across rebinds and re-pointed at the current model each time
     * the model changes.
     */
    @Nullable
    private ActionClickListener mViewModelOnRegisterClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mRegViewmodelTruckNumberAndro = new InverseBindingListener() {
        // Runs on each text edit and copies the field's current text into viewModel.truckNumber.
        // It does nothing if the model or its truckNumber field is null, so edits made before a
        // model is set are not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.truckNumber.get()
            //         is viewModel.truckNumber.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            // viewModel.truckNumber != null
            boolean viewModelTruckNumberJavaLangObjectNull = false;
            // viewModel
            TruckRegisterViewModel viewModel = model;
            // viewModel.truckNumber
            ObservableField<String> viewModelTruckNumber = null;

            viewModelTruckNumberJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTruckNumberJavaLangObjectNull) {

                viewModelTruckNumber = viewModel.getTruckNumber();

                viewModelTruckNumberJavaLangObjectNull = (viewModelTruckNumber) != (null);
                if (viewModelTruckNumberJavaLangObjectNull) {

                    // Setting the field can notify local field 0, which marks bit 0x1 and
                    // schedules a rebind of the text.
                    viewModelTruckNumber.set(callbackArg_0);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects seven views: slots 0 to 4 are bound views, and 5 and 6 come from
     * sViewsWithIds.
     */
    public TruckRegistrationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the count of local observable fields, ids 0 to 2 in onFieldChange.
     */
    private TruckRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (AppCompatButton) bindings[2]
            , null
            , null
            , (ProgressBar) bindings[4]
            , (FrameLayout) bindings[6]
            , (AppCompatEditText) bindings[1]
            , (AppCompatButton) bindings[3]
            , (AppCompatTextView) bindings[5]
            );
        // Clears the lookup tag on each bound view; setRootTag then tags the root with this
        // binding.
        this.cancelButton.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.inputField.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets the mask to 0x8 alone. Every mask in executeBindings includes 0x8, so one full pass
     * rewrites all views and reinstalls the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    /**
     * True while any dirty bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local ids are 0 for truckNumber, 1 for registerState and 2 for the model itself. Each
     * handler marks its bit only for fieldId 0 and returns whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onPlateChanged((ObservableField<String>) object, fieldId);
        case 1 :
            return onStatusChanged((ObservableField<ScreenState>) object, fieldId);
        case 2 :
            return onViewModelChanged((TruckRegisterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onPlateChanged(ObservableField<String> Plate, int fieldId) {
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
    private boolean onStatusChanged(ObservableField<ScreenState> Status, int fieldId) {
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
    private boolean onViewModelChanged(TruckRegisterViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the model as local field 2, so its own notifications set bit 0x4. Then replaces
     * model, notifies observers of variable 34 and schedules a rebind. Passing null detaches the
     * observer, and the next pass leaves the views at their null defaults.
     */
    @Override
    public void setViewModel(@Nullable TruckRegisterViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Only variable id 34 is handled, cast to TruckRegisterViewModel. Any other id returns false
     * and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((TruckRegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock. Bits set after this point cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTruckNumberGet = null;
        int viewModelRegisterStateGetViewModelRegisterStateLOADINGViewVISIBLEViewINVISIBLE = 0;
        TruckRegisterViewModel viewModel = model;
        ObservableField<String> viewModelTruckNumber = null;
        SecondaryClickListener viewModelOnBackClickedAndroidViewViewOnClickListener = null;
        ObservableField<ScreenState> viewModelRegisterState = null;
        boolean viewModelRegisterStateGetViewModelRegisterStateLOADING = false;
        ActionClickListener viewModelOnRegisterClickedAndroidViewViewOnClickListener = null;
        ScreenState viewModelRegisterStateGet = null;

        // Example: a register-state change alone gives 0x2. 0x2 & 0xe is non-zero, so the state is
        // reread and the progress bar updated. 0x2 & 0xd and 0x2 & 0xc are zero, so the text and
        // listeners are left untouched.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xc means the model changed or a full invalidation. Without a model both listener
            // locals stay null, and the buttons lose their click handlers.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.onBackClicked(null)
                    viewModelOnBackClickedAndroidViewViewOnClickListener = (((mViewModelOnBackClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnBackClickedAndroidViewViewOnClickListener = new SecondaryClickListener()) : mViewModelOnBackClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.onRegisterClicked(null)
                    viewModelOnRegisterClickedAndroidViewViewOnClickListener = (((mViewModelOnRegisterClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnRegisterClickedAndroidViewViewOnClickListener = new ActionClickListener()) : mViewModelOnRegisterClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }

            // 0xd covers a truck number change, a model change or a full invalidation. A missing
            // model or field gives null text.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.truckNumber
                    viewModelTruckNumber = viewModel.getTruckNumber();
                }
                // Watches the current truckNumber as local field 0 and drops any previous one.
                updateRegistration(0, viewModelTruckNumber);

                    // read viewModel.truckNumber.get()
                    viewModelTruckNumberGet = (viewModelTruckNumber != null) ? viewModelTruckNumber.get() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.registerState
                    viewModelRegisterState = viewModel.getRegisterState();
                }
                // Watches registerState as local field 1.
                updateRegistration(1, viewModelRegisterState);

                    // read viewModel.registerState.get()
                    viewModelRegisterStateGet = (viewModelRegisterState != null) ? viewModelRegisterState.get() : null;

                    // read ScreenState.LOADING == viewModel.registerState.get()
                    viewModelRegisterStateGetViewModelRegisterStateLOADING = (ScreenState.LOADING) == (viewModelRegisterStateGet);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelRegisterStateGetViewModelRegisterStateLOADING) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // Only LOADING shows the progress bar. Any other state, including null, makes it
                // INVISIBLE, so it keeps its layout space.
                viewModelRegisterStateGetViewModelRegisterStateLOADINGViewVISIBLEViewINVISIBLE = ((viewModelRegisterStateGetViewModelRegisterStateLOADING) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // Cancel routes to onBackClicked and confirm to onRegisterClicked through the cached
        // wrappers.
        if ((dirtyFlags & 0xcL) != 0) {

            this.cancelButton.setOnClickListener(viewModelOnBackClickedAndroidViewViewOnClickListener);
            this.confirmButton.setOnClickListener(viewModelOnRegisterClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(viewModelRegisterStateGetViewModelRegisterStateLOADINGViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.inputField, viewModelTruckNumberGet);
        }
        // Installed only on a full invalidation, so the watcher is set once per invalidateAll and
        // not on every text update. The three nulls give no before, on or after text callbacks;
        // only the inverse listener runs.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mRegViewmodelTruckNumberAndro);
        }
    }
    // Listener Stub Implementations
    public static class ActionClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks go to; it is non-null whenever this listener is attached, because
         * setValue returns null otherwise.
         */
        private TruckRegisterViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRegisterClicked(arg0); 
        }
        /**
         * Returns null for a null model, so the confirm button's listener is cleared.
         */
        public com.zalvabex.truck.binding.TruckRegistrationBinding.ActionClickListener setValue(TruckRegisterViewModel value) {
                this.value = value;
            return value == null ? null : this;
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private TruckRegisterViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClicked(arg0); 
        }
        /**
         * Same null rule, applied to the cancel button.
         */
        public com.zalvabex.truck.binding.TruckRegistrationBinding.SecondaryClickListener setValue(TruckRegisterViewModel value) {
                this.value = value;
            return value == null ? null : this;
        }
    }
}
