/*
 * Binds a product-selection screen to a ProductSelectionViewModel. The view model itself is
 * registered in slot 1 and its state field in slot 0, and changes to either set dirty bits.
 * executeBindings re-reads only what those bits touch, then passes the limits data, the list's
 * adapter and decoration, the cancel click and three state-driven visibilities to the views.
 * Construction maps nine views, clears their tags and starts with a full pass.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.temp.RefuelData;
import com.zalvabex.truck.refuel2.ProductSelectionViewModel;
import com.zalvabex.truck.ui.view.LimitsView;

/**
 * Binding of layout/fragment_choose_product (product selection): the limits view shows the view model's refuelData, the
 * product grid gets its adapter and item decoration and shows once the state is COMPLETED, the
 * progress bar while LOADING, the empty note after FAILED; the button cancels the refuel.
 */
public class FragmentChooseProductBinding extends LimitsScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three guidelines carry no expressions. Listing them assigns them bindings indices 6
        // to 8.
        sViewsWithIds.put(R.id.guideline1, 6);
        sViewsWithIds.put(R.id.guideline2, 7);
        sViewsWithIds.put(R.id.guideline3, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * This click stub is created once and reused across rebinds with the current view model.
     */
    private OnClickListenerImpl mViewModelOnCancelClickedAndroidViewViewOnClickListener;
    // 0x1 viewModel.state, 0x2 viewModel, 0x4 viewModel.refuelData (id 22), 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentChooseProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine entries: root at 0, bound views 1 to 5, and guidelines 6 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentChooseProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 for viewModel.state and slot 1 for the view model.
        super(bindingComponent, root, 2
            , (Button) bindings[5]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (Guideline) bindings[8]
            , (LimitsView) bindings[1]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.mButton.setTag(null);
        this.mLimits.setTag(null);
        this.mProgress.setTag(null);
        this.mList.setTag(null);
        this.mEmptyText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with bit 0x8, which matches every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other variable ids return false.
        if (34 == variableId) {
            setViewModel((ProductSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductSelectionViewModel ViewModel) {
        // Registering first moves slot 1's listener onto the new view model, or drops it for null,
        // so that the model's later property notifications reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ObservableField<ProductSelectionViewModel.State>) object, fieldId);
            case 1 :
                return onChangeViewModel((ProductSelectionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(ObservableField<ProductSelectionViewModel.State> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 means the whole view model changed and marks it for a full re-read (0x2); id 22
     * marks only refuelData (0x4). Any other property id is ignored.
     */
    private boolean onChangeViewModel(ProductSelectionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so changes that arrive during the pass
        // schedule another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductSelectionViewModel viewModel = mViewModel;
        RefuelData viewModelRefuelData = null;
        RecyclerView.Adapter viewModelAdapter = null;
        RecyclerView.ItemDecoration viewModelItemDecoration = null;
        OnClickListenerImpl viewModelOnCancelClickedAndroidViewViewOnClickListener = null;
        int viewModelStateCompletedViewVISIBLEViewGONE = 0;
        int viewModelStateLoadingViewVISIBLEViewGONE = 0;
        int viewModelStateFailedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xe re-reads refuelData after a view-model change, a refuelData change or a
            // full invalidation, but not after a state change alone.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.refuelData
                    viewModelRefuelData = viewModel.getRefuelData();
                }
            }
            // Mask 0xa covers items that depend only on the view model object, so a refuelData or
            // state change leaves the adapter, decoration and click stub alone.
            if ((dirtyFlags & 0xaL) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter, viewModel.itemDecoration, viewModel::onCancelClicked
                    viewModelAdapter = viewModel.getAdapter();
                    viewModelItemDecoration = viewModel.getItemDecoration();
                    viewModelOnCancelClickedAndroidViewViewOnClickListener = (((mViewModelOnCancelClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCancelClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCancelClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // Mask 0xb covers the state bit, the view model and a full pass. For example, LOADING
            // makes the progress bar VISIBLE and the list and empty text GONE, while a null state
            // or a null view model leaves all three GONE.
            if ((dirtyFlags & 0xbL) != 0) {
                // read viewModel.state.get()
                ObservableField<ProductSelectionViewModel.State> viewModelState = viewModel != null ? viewModel.getState() : null;
                // Moves slot 0 onto the current state field, so its later set calls mark 0x1.
                updateRegistration(0, viewModelState);
                ProductSelectionViewModel.State viewModelStateGet = viewModelState != null ? viewModelState.get() : null;
                viewModelStateCompletedViewVISIBLEViewGONE = ((viewModelStateGet) == (ProductSelectionViewModel.State.COMPLETED)) ? (View.VISIBLE) : (View.GONE);
                viewModelStateLoadingViewVISIBLEViewGONE = ((viewModelStateGet) == (ProductSelectionViewModel.State.LOADING)) ? (View.VISIBLE) : (View.GONE);
                viewModelStateFailedViewVISIBLEViewGONE = ((viewModelStateGet) == (ProductSelectionViewModel.State.FAILED)) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // The view model is passed along with refuelData, and both are null when no view model
            // is set.
            BindingAdapters.setLimitsData(this.mLimits, viewModelRefuelData, viewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // With no view model, a null listener and a null adapter are set, which clears the
            // click handling and the list contents.
            this.mButton.setOnClickListener(viewModelOnCancelClickedAndroidViewViewOnClickListener);
            this.mList.setAdapter(viewModelAdapter);
            BindingAdapters.addItemDecorationIfNotNull(this.mList, viewModelItemDecoration);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mList.setVisibility(viewModelStateCompletedViewVISIBLEViewGONE);
            this.mProgress.setVisibility(viewModelStateLoadingViewVISIBLEViewGONE);
            this.mEmptyText.setVisibility(viewModelStateFailedViewVISIBLEViewGONE);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ProductSelectionViewModel value;
        public OnClickListenerImpl setValue(ProductSelectionViewModel value) {
            this.value = value;
            // Returns null for a null model, so the button is given no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's cancel handler.
            this.value.onCancelClicked(arg0);
        }
    }
}
