/*
 * Binds a completed-refuel screen to a RefuelDetailsViewModel. Three observable strings from the
 * model fill three text views, and the action button forwards clicks to the model's
 * onContinueClicked. The model and each of its three ObservableField<String> values hold separate
 * observation slots and dirty bits, so a change to one field rewrites only its own text view.
 * setViewModel and the change callbacks set bits and request a rebind; executeBindings snapshots
 * and clears the bits, re-registers the current model's fields and writes only the affected views.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.refuel2.RefuelDetailsViewModel;

public class TransactionCompleteBinding extends RefuelStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views without binding expressions are found by id into slots 5 to 9 of the 10-slot
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline1, 5);
        sViewsWithIds.put(R.id.complete_transaction_image, 6);
        sViewsWithIds.put(R.id.complete_transaction_confirmation, 7);
        sViewsWithIds.put(R.id.complete_transaction_wish, 8);
        sViewsWithIds.put(R.id.complete_transaction_hint, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private ButtonClickListener buttonListener;

    public TransactionCompleteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TransactionCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 gives slots 0 to 2 to fuelQty, productName and licensePlate and slot 3
        // to the model, matching onFieldChange. One base-class view slot receives null.
        super(bindingComponent, root, 4
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[9]
            , (AppCompatImageView) bindings[6]
            , (AppCompatButton) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[8]
            , null
            , (Guideline) bindings[5]
            );
        this.actionButton.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll queues the first full bind, so the views are filled without waiting for a
        // change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 replaces the initial all-ones value. 0x10 is part of every mask
                // used in executeBindings (0x1f, 0x19, 0x1a, 0x18, 0x1c), so the first pass fills
                // every view and the listener.
                mDirtyFlags = 0x10L;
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
        // Each handler below reacts only to fieldId 0 and sets its own bit: 0x1 for fuelQty, 0x2
        // for productName, 0x4 for licensePlate and 0x8 for the model. Any other fieldId returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onFirstTextChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onSecondTextChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onThirdTextChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onModelChanged((RefuelDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(RefuelDetailsViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 appears only in mask 0x1c, so a license plate change rewrites amountText and leaves
     * the other views alone.
     */
    private boolean onThirdTextChanged(ObservableField<String> LicensePlate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondTextChanged(ObservableField<String> ProductName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstTextChanged(ObservableField<String> FuelQty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RefuelDetailsViewModel ViewModel) {
        // Registering slot 3 before storing the model routes its later notifications to
        // onModelChanged. Bit 0x8 is in all four value masks, so a new model refreshes every text
        // and the listener and re-registers the three field slots to its fields.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((RefuelDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets a fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelFuelQtyGet = null;
        String viewModelLicensePlateGet = null;
        ButtonClickListener viewModelContinueClickedJavaLangObjectAndroidViewAndroidViewOnClickListener = null;
        RefuelDetailsViewModel viewModel = this.viewModel;
        String viewModelProductNameGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // Mask 0x19 covers invalidateAll, a new model or the fuelQty field itself. The
                // field is re-registered on each pass so observation follows the model's current
                // field object. A null model or field leaves the text null.
                if ((dirtyFlags & 0x19L) != 0) {
                        ObservableField<String> viewModelFuelQty = null;
                        if (viewModel != null) {
                            // read Model.fuelQty
                            viewModelFuelQty = viewModel.getFuelQty();
                        }
                        updateRegistration(0, viewModelFuelQty);
                        if (viewModelFuelQty != null) {
                            // read Model.fuelQty.get()
                            viewModelFuelQtyGet = viewModelFuelQty.get();
                        }
                }
                // The same steps run for productName under mask 0x1a, re-registering slot 1.
                if ((dirtyFlags & 0x1aL) != 0) {
                        ObservableField<String> viewModelProductName = null;
                        if (viewModel != null) {
                            // read Model.productName
                            viewModelProductName = viewModel.getProductName();
                        }
                        updateRegistration(1, viewModelProductName);
                        if (viewModelProductName != null) {
                            // read Model.productName.get()
                            viewModelProductNameGet = viewModelProductName.get();
                        }
                }
                // The listener depends only on which model is bound (0x18). With a null model the
                // local stays null and the button's click listener is cleared.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModel != null) {
                            // read Model::continueClicked
                            if (buttonListener == null) {
                                buttonListener = new ButtonClickListener();
                            }
                            viewModelContinueClickedJavaLangObjectAndroidViewAndroidViewOnClickListener = buttonListener.setModel(viewModel);
                        }
                }
                // The same steps run for licensePlate under mask 0x1c, re-registering slot 2.
                if ((dirtyFlags & 0x1cL) != 0) {
                        ObservableField<String> viewModelLicensePlate = null;
                        if (viewModel != null) {
                            // read Model.licensePlate
                            viewModelLicensePlate = viewModel.getLicensePlate();
                        }
                        updateRegistration(2, viewModelLicensePlate);
                        if (viewModelLicensePlate != null) {
                            // read Model.licensePlate.get()
                            viewModelLicensePlateGet = viewModelLicensePlate.get();
                        }
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.actionButton.setOnClickListener(viewModelContinueClickedJavaLangObjectAndroidViewAndroidViewOnClickListener);
        }
        // The fields map to views as follows: licensePlate fills amountText, productName fills
        // dateText and fuelQty fills priceText, each written only when its own mask is dirty.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.amountText, viewModelLicensePlateGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.dateText, viewModelProductNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, viewModelFuelQtyGet);
        }
    }
    /**
     * Reused across rebinds, with only its model swapped. setModel returns null for a null model,
     * so its result can go straight to setOnClickListener.
     */
    public static class ButtonClickListener implements View.OnClickListener{
        private RefuelDetailsViewModel value;
        public ButtonClickListener setModel(RefuelDetailsViewModel model) {
            this.value = model;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onContinueClicked(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
