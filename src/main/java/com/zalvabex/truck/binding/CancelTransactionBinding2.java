/*
 * Binds a RefuelErrorViewModel to a panel layout. The view model's observable error message
 * becomes the title text, and its onContinueClicked handler is attached to the secondary button.
 * Pending work is kept in a bit mask: 0x1 for the errorMessage field, 0x2 for the view model and
 * 0x4 for a full invalidation. Setters and change callbacks set bits and request a rebind.
 * executeBindings takes and clears the mask under the lock and updates only the views whose bits
 * are set. The constructor ends with invalidateAll, so the first pass refreshes everything.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.refuel2.RefuelErrorViewModel;

public class CancelTransactionBinding2 extends ButtonPanelBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray views;
    /**
     * Created once on first use in executeBindings. After that it is only pointed at the current
     * view model, so the button keeps the same listener object.
     */
    private CancelClickListener cancelListener;
    /**
     * Starts with every bit set. The constructor then replaces it with 0x4 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;
    static {
        includes = null;
        views = new SparseIntArray();
        // Maps ids of views without binding expressions to fixed slots 3 to 5 of the bindings
        // array. Slots 0 to 2 hold the tagged root, title and button.
        views.put(R.id.guideline1, 3);
        views.put(R.id.cancel_transaction_image, 4);
        views.put(R.id.cancel_transaction_wish, 5);
    }
    public CancelTransactionBinding2(DataBindingComponent bindingComponent, View view) {
        // 6 is the size of the bindings array: three tagged views plus the three id-mapped ones
        // above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, views));
    }

    /**
     * Called for the view model registered in local slot 1. fieldId 0 is the data binding id for a
     * whole-object change. Any other id returns false and schedules nothing.
     */
    private boolean onChangeViewModel(RefuelErrorViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x2 matches both the 0x7 and 0x6 masks, so the text and the listener are
                // both recomputed.
                dirtyFlags |= (long) 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for the errorMessage field registered in slot 0. It sets only 0x1, which the text
     * block checks and the listener blocks (mask 0x6) do not.
     */
    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= (long) 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. 0x4 alone satisfies every mask in executeBindings, so
                // all views are refreshed.
                dirtyFlags = (long) 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 34 is the variable id this binding uses for its view model. Other ids return false so
        // the caller knows the variable was not taken.
        if (34 == variableId) {
            setViewModel((RefuelErrorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 is the errorMessage field and 1 the
        // view model.
        switch (localFieldId) {
            case 0 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((RefuelErrorViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(RefuelErrorViewModel ViewModel) {
        // Puts the new view model in slot 1 so its change events reach onFieldChange. Any earlier
        // object in that slot is replaced.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= (long) 2L;
        }
        // Uses the same id 34 that setVariable accepts.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Swapping the mask out under the lock means changes made during this pass set new bits
        // and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String javaLangStringViewModelErrorMessage = null;
        RefuelErrorViewModel viewModel = mViewModel;
        ObservableField<String> viewModelErrorMessage = null;
        com.zalvabex.truck.binding.CancelTransactionBinding2.CancelClickListener viewModelClickListenerAndroidViewVi = null;

        // Example: a new error text sets only 0x1, so this block and the text update run, but both
        // 0x6 blocks are skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    // Runs again on every pass, so a view model that returns a different
                    // ObservableField is followed. Passing null when there is none clears slot 0.
                    updateRegistration(0, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.get()
                        javaLangStringViewModelErrorMessage = viewModelErrorMessage.get();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With no view model the listener stays null and the button ends up with no click
                // handler.
                if (viewModel != null) {
                    // read viewModel::onContinueClicked
                    viewModelClickListenerAndroidViewVi = (((cancelListener == null) ? (cancelListener = new com.zalvabex.truck.binding.CancelTransactionBinding2.CancelClickListener()) : cancelListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text is null whenever the view model or its field was null in the read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, javaLangStringViewModelErrorMessage);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.secondaryButton.setOnClickListener(viewModelClickListenerAndroidViewVi);
        }
    }
    // Listener Stub Implementations
    public static class CancelClickListener implements android.view.View.OnClickListener{
        /**
         * Receives the click. It is set by setValue before the listener is attached.
         */
        private RefuelErrorViewModel value;
        /**
         * Returns null for a null view model, so the caller attaches no listener rather than one
         * with no target.
         */
        public CancelClickListener setValue(RefuelErrorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the view model's onContinueClicked.
            this.value.onContinueClicked(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.errorMessage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    private CancelTransactionBinding2(DataBindingComponent bindingComponent, View view,
                                 Object[] bindings) {
        // 2 is the number of observable slots used above. Views go into the parent's fields in its
        // parameter order, and null marks parent fields with no view in this layout.
        super(bindingComponent, view, 2
            , (AppCompatTextView) bindings[1]
            , (AppCompatImageView) bindings[4]
            , null
            , (AppCompatTextView) bindings[5]
            , (AppCompatButton) bindings[2]
            , null
            , (Guideline) bindings[3]
            );
        // Clearing these tags removes the markers mapBindings used to find the views.
        this.titleText.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the full-invalidation bit and schedules the first binding pass.
        invalidateAll();
    }

}
