/*
 * Binds a truck plate entry dialog to a TruckRegisterViewModel with two-way text. The model's
 * truck-number field fills the input and edits flow back through mPlateCallback. The model's
 * register state shows or hides a progress bar, and the cancel and confirm buttons forward clicks
 * to the model. Three observed slots feed one dirty-bit word: slot 0 is the truck-number field,
 * slot 1 the register-state field and slot 2 the model itself. setViewModel and field change
 * notices set bits and request a rebind, and executeBindings re-reads only the parts whose bits,
 * or the full-rebind bit, are set.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.truckselection.TruckRegisterViewModel;

public class PlateFormBinding extends InputDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no binding expression; mapBindings stores them at these
        // indexes, after the bound views 0 to 4.
        sViewsWithIds.put(R.id.guideline_left, 5);
        sViewsWithIds.put(R.id.guideline_right, 6);
        sViewsWithIds.put(R.id.truck_registration__title, 7);
        sViewsWithIds.put(R.id.plate_container, 8);
    }
    // views
    private final ConstraintLayout mRoot;

    /**
     * Cached click forwarders, created on first bind and re-pointed at the current model on each
     * model change instead of being replaced.
     */
    private FirstClickListener mFirstListener;
    private SecondClickListener mSecondListener;
    /**
     * Runs on every edit of the plate field. It stores nothing while model or its truck-number
     * field is null, so text typed before a model is set is not kept.
     */
    private InverseBindingListener mPlateCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited plate text back into viewModel.getTruckNumber()
            String plateValue = TextViewBindingAdapter.getTextString(inputField);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            TruckRegisterViewModel model = PlateFormBinding.this.model;
            // model.getTruckNumber()
            ObservableField<String> modelTruckNumber = null;
            // model.getTruckNumber() != null
            boolean modelTruckNumberJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelTruckNumber = model.getTruckNumber();

                modelTruckNumberJavaLangObjectNull = (modelTruckNumber) != (null);
                if (modelTruckNumberJavaLangObjectNull) {
                    // Setting the field fires its change notice, which marks bit 0x1 and schedules
                    // the input text to be rebound from the same value.
                    modelTruckNumber.set(((String) (plateValue)));
                }
            }
        }
    };
    // Bits: 0x1 truck number, 0x2 register state, 0x4 view model, 0x8 full rebind
    private long mDirtyFlags = -1L;
    public PlateFormBinding(DataBindingComponent bindingComponent, View root) {
        // Nine views are collected: index 0 is the root, 1 the input field, 2 and 3 the cancel and
        // confirm buttons, 4 the progress bar, and 5 to 8 the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlateFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (AppCompatButton) bindings[2]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (ProgressBar) bindings[4]
            , (FrameLayout) bindings[8]
            , (AppCompatEditText) bindings[1]
            , (AppCompatButton) bindings[3]
            , (AppCompatTextView) bindings[7]
            );
        this.cancelButton.setTag(null);
        this.progressBar.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.inputField.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Makes the first pass bind everything, including the text watcher that only a full rebind
        // installs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelState((ObservableField<ScreenState>) object, fieldId);
            case 2 :
                return onChangeViewModel((TruckRegisterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        // ObservableField.set sends field id 0, so any new truck number marks bit 0x1 and rebinds
        // the text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableField<ScreenState> ViewModelState, int fieldId) {
        // Likewise a set() on the register state marks bit 0x2, which refreshes the progress bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TruckRegisterViewModel ViewModel, int fieldId) {
        // Only a whole-object notice from the model marks 0x4; notices about single properties of
        // the model are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((TruckRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TruckRegisterViewModel ViewModel) {
        // Registering in slot 2 stops observing any previous model and starts observing the new
        // one, which may be null.
        updateRegistration(2, ViewModel);
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 34 changed, then schedules
        // executeBindings.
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
        // Masks: 0xc is a model change or full rebind, 0xd adds the truck-number bit and 0xe adds
        // the register-state bit. Each view write below checks the same mask as the read that fed
        // it, so unchanged parts keep their current values.
        TruckRegisterViewModel viewModel = model;
        FirstClickListener viewModelCancelClicked = null;
        SecondClickListener viewModelRegisterClicked = null;
        String javaLangStringViewModelTruckNumber = null;
        int progressVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {
                // With a null model both listener locals stay null, so the buttons' click
                // listeners are cleared below.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    if (mFirstListener == null) {
                        mFirstListener = new FirstClickListener();
                    }
                    viewModelCancelClicked = mFirstListener.setValue(viewModel);
                    if (mSecondListener == null) {
                        mSecondListener = new SecondClickListener();
                    }
                    viewModelRegisterClicked = mSecondListener.setValue(viewModel);
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    ObservableField<String> viewModelTruckNumber = null;
                    if (viewModel != null) {
                        // read viewModel.getTruckNumber()
                        viewModelTruckNumber = viewModel.getTruckNumber();
                    }
                    // Re-points slot 0 at the current model's truck-number field, or at nothing
                    // when it is null, so a later set() on an old model's field no longer rebinds
                    // this view.
                    updateRegistration(0, viewModelTruckNumber);
                    if (viewModelTruckNumber != null) {
                        // read viewModel.getTruckNumber().get()
                        javaLangStringViewModelTruckNumber = viewModelTruckNumber.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    ObservableField<ScreenState> viewModelRegisterState = null;
                    if (viewModel != null) {
                        // read viewModel.getRegisterState()
                        viewModelRegisterState = viewModel.getRegisterState();
                    }
                    // Slot 1 likewise follows the current model's register-state field.
                    updateRegistration(1, viewModelRegisterState);
                    ScreenState registerState = viewModelRegisterState != null ? viewModelRegisterState.get() : null;
                    boolean loading = ScreenState.LOADING == registerState;
                    if ((dirtyFlags & 0xeL) != 0) {
                        if (loading) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    // Example: state LOADING gives VISIBLE; any other state, a null field or a
                    // null model gives INVISIBLE, which keeps the bar's layout space.
                    progressVisibility = loading ? View.VISIBLE : View.INVISIBLE;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.cancelButton.setOnClickListener(viewModelCancelClicked);
            this.confirmButton.setOnClickListener(viewModelRegisterClicked);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // This setter is also reached after mPlateCallback writes typed text back; the
            // data-binding text adapter skips text equal to what the view already shows, which
            // keeps the round trip from looping.
            TextViewBindingAdapter.setText(this.inputField, javaLangStringViewModelTruckNumber);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is attached only on a full rebind. mPlateCallback reads model when it
            // runs, so it follows later setViewModel calls without being reattached.
            TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mPlateCallback);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements View.OnClickListener {
        private TruckRegisterViewModel value;
        /**
         * Stores the model and returns null for a null model, so the button gets no listener;
         * onClick relies on this and calls the stored model without a null check.
         */
        public FirstClickListener setValue(TruckRegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCancelClicked(arg0);
        }
    }
    public static class SecondClickListener implements View.OnClickListener {
        private TruckRegisterViewModel value;
        /**
         * Same contract as FirstClickListener, but clicks go to onRegisterClicked.
         */
        public SecondClickListener setValue(TruckRegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRegisterClicked(arg0);
        }
    }
}
