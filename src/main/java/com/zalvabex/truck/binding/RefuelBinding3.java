/*
 * Binds the refuel layout to a RefuelPresenter. The price limits view gets the presenter's refuel
 * data, the title and confirm button are shown only while the presenter's loading field is true,
 * and a confirm tap calls the presenter's onConfirmClicked. The prepaid start-waiting layout is
 * included inside the container and receives the same presenter, so pending state, invalidation,
 * lifecycle owner and execution are all forwarded to that child binding. Changes set bits in
 * dirtyFlags under a lock, and executeBindings takes those bits and updates only the views whose
 * masks match.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.temp.RefuelData;
import com.zalvabex.truck.viewmodel.refuel.fillup.RefuelPresenter;
import com.zalvabex.truck.ui.view.LimitsView;

public class RefuelBinding3 extends RefuelLayoutBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts stateTransitions;
    static {
        // Nine binding slots are mapped. The container at slot 2 includes
        // prepaid_start_waiting_layout, whose binding is stored in slot 5.
        stateTransitions =
                new ViewDataBinding.IncludedLayouts(9);
        stateTransitions.setIncludes(2,
                new String[] {"prepaid_start_waiting_layout"},
                new int[] {5},
                new int[] {R.layout.prepaid_start_waiting_layout});
    }
    @Nullable
    private static final SparseIntArray sparseIds;
    static {
        // The three guideline ids are looked up by id and placed in slots 6, 7 and 8.
        sparseIds =  new SparseIntArray();
        sparseIds.put(R.id.guideline, 6);
        sparseIds.put(R.id.guideline1, 7);
        sparseIds.put(R.id.guideline2, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout4;
    @NonNull
    private final PrepaidStartWaitingBinding prepaidLayoutBinding;
    private long dirtyFlags = -1L;

    public RefuelBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, stateTransitions, sparseIds));
    }

    private RefuelBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Of the two observable slots, slot 0 holds the presenter's loading field and slot 1 the
        // presenter. Slots 6 to 8 become the start, center and end guidelines, and slots 1 to 4
        // become the price limits view, title, confirm button and container. bottomGuideline and
        // fuelLimitsView receive null here.
        super(bindingComponent, root, 2
                , (Guideline) bindings[6]
                , (Guideline) bindings[7]
                , (Guideline) bindings[8]
                , null
                , null
                , (LimitsView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatButton) bindings[4]
                , (ConstraintLayout) bindings[2]
        );
        this.priceLimitsView.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.prepaidLayoutBinding = (PrepaidStartWaitingBinding) bindings[5];
        // Registering the child lets the base class treat the included layout as part of this
        // binding.
        setContainedBinding(this.prepaidLayoutBinding);
        this.confirmButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding also counts, so this returns true until both
        // layouts are bound.
        if (prepaidLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full-refresh bit. Every mask in executeBindings includes it, so every
            // view is rebound, and the child binding is invalidated too.
            dirtyFlags = 0x8L;
        }
        prepaidLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingField((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModel((RefuelPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingField(ObservableField<Boolean> LoadingField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 0 marks the whole presenter dirty (0x2). Field id 22 marks only bit 0x4, which
     * executeBindings reads through mask 0xe to reset the limits view without touching visibility
     * or the click listener.
     */
    private boolean onChangeViewModel(RefuelPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 33 routes to setViewModel; any other id returns false.
        if (33 == variableId) {
            setViewModel((RefuelPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any lifecycle-aware observers in it use
        // that owner as well.
        prepaidLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable RefuelPresenter ViewModel) {
        // Moves the slot-1 observer to the new presenter. Bit 0x2 then selects the click listener,
        // the loading visibility, the limits data and the child's view model.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies with id 33, the same id setVariable maps to this setter.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets a change that arrives mid-bind set new bits for
        // the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loadingFieldSafeUnboxLoadingField = false;
        ObservableField<Boolean> loadingField = null;
        Boolean loadingFieldGet = null;
        RefuelData viewModelRefuelData = null;
        RefuelClickListener viewModelAndroidViewViewOnClickListenerCom = null;
        int loadingFieldSafeUnboxLoadingFieldViewVISIBLEViewGONE = 0;
        RefuelPresenter viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // Mask 0xa is presenter or full refresh. The cached listener is retargeted to the
                // current presenter, and the local stays null when the presenter is null.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onConfirmClicked
                        viewModelAndroidViewViewOnClickListenerCom = (((clickListener == null) ? (clickListener = new RefuelClickListener()) : clickListener).withViewModel(viewModel));
                    }
                }
                // Mask 0xb adds the loading bit 0x1. For example, when only the loading field
                // changes the flags are 0x1: visibility is recomputed, while 0x1 & 0xa and 0x1 &
                // 0xe are both zero, so the listener and the limits are left untouched.
                if ((dirtyFlags & 0xbL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.loadingVisible
                            loadingField = viewModel.getLoadingVisible();
                        }
                        // Re-registers slot 0 on each pass so the observed loading field follows
                        // the current presenter; a null field leaves the slot unobserved.
                        updateRegistration(0, loadingField);


                        // A null presenter or field leaves the value null. safeUnbox turns that
                        // null into false, so the title and confirm button become GONE.
                        if (loadingField != null) {
                            // read viewModel.loadingVisible.get()
                            loadingFieldGet = loadingField.get();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingVisible.get())
                    loadingFieldSafeUnboxLoadingField = ViewDataBinding.safeUnbox(loadingFieldGet);
                    if((dirtyFlags & 0xbL) != 0) {
                        if(loadingFieldSafeUnboxLoadingField) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingVisible.get()) ? View.VISIBLE : View.GONE
                    loadingFieldSafeUnboxLoadingFieldViewVISIBLEViewGONE = ((loadingFieldSafeUnboxLoadingField) ? (View.VISIBLE) : (View.GONE));
                }
                // Mask 0xe is presenter, refuel data or full refresh; with a null presenter both
                // the data and the presenter passed to setLimitsData are null.
                if ((dirtyFlags & 0xeL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.refuelData
                            viewModelRefuelData = viewModel.getRefuelData();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setLimitsData(this.priceLimitsView, viewModelRefuelData, viewModel);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.titleText.setVisibility(loadingFieldSafeUnboxLoadingFieldViewVISIBLEViewGONE);
            this.confirmButton.setVisibility(loadingFieldSafeUnboxLoadingFieldViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The child gets the presenter before executeBindingsOn below runs its pending
            // bindings, so it binds with the current value in the same pass.
            this.prepaidLayoutBinding.setViewModel(viewModel);
            this.confirmButton.setOnClickListener(viewModelAndroidViewViewOnClickListenerCom);
        }
        // Runs the included layout's pending bindings as part of this pass.
        executeBindingsOn(prepaidLayoutBinding);
    }
    // forwards confirm-button clicks to the bound presenter
    public static class RefuelClickListener implements View.OnClickListener {
        private RefuelPresenter value;
        /**
         * Retargets the one cached instance and returns it. For a null presenter it returns null,
         * so setOnClickListener(null) clears the button's handler.
         */
        public RefuelClickListener withViewModel(RefuelPresenter viewModel) {
            this.value = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view on to the presenter's onConfirmClicked.
            this.value.onConfirmClicked(arg0);
        }
    }
    /**
     * Created on the first bind with a non-null presenter and reused afterwards, so rebinding does
     * not allocate a new listener.
     */
    private RefuelClickListener clickListener;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.refuelData
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingVisible.get()) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingVisible.get()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
