/*
 * Binds a refuel summary screen to a RefuelSummaryModel. It fills header and location texts, a
 * network logo, a ready section, and minimum and limit texts with a container shown only for a
 * nonzero limit. It also sets a RecyclerView's adapter and divider, and an empty-state text that
 * doubles as a clickable open button. The model is the only observed slot; its notices set one of
 * five dirty bits by field id, and setViewModel or invalidateAll set the others. executeBindings
 * copies and clears those bits, then re-reads and re-applies each group of views whose mask they
 * touch.
 */
package com.zalvabex.truck.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.station.detail.RefuelSummaryModel;
import com.zalvabex.truck.binding2.BindingAdapters;

public class TruckDetailBinding2 extends LimitsViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expression; mapBindings places them at indexes 10 to 14,
        // after the bound views 0 to 9.
        sViewsWithIds.put(R.id.generalInfo, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.product_label, 12);
        sViewsWithIds.put(R.id.limit_label, 13);
        sViewsWithIds.put(R.id.line2, 14);
    }
    // views
    private final ConstraintLayout mReadyLayout;

    /**
     * Reused click forwarder, re-pointed at the current model when the model or the button-state
     * bit changes.
     */
    private ItemClickListener mDetailCallback;
    // Bits: 0x1 view model, 0x2 empty message, 0x4 vehicle button state, 0x8 adapter, 0x10 divider, 0x20 full rebind
    private long mDirtyFlags = -1L;
    public TruckDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Fifteen views are collected; bindings[8], the ready layout, is the one bound view not
        // passed to the parent constructor, so it is held in mReadyLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TruckDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[4]
            , (ConstraintLayout) bindings[10]
            , (AppCompatTextView) bindings[13]
            , (View) bindings[11]
            , (View) bindings[14]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[12]
            , (RecyclerView) bindings[9]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[7]
            );
        this.headerText.setTag(null);
        this.headerContainer.setTag(null);
        this.labelText.setTag(null);
        this.infoIcon.setTag(null);
        this.mReadyLayout = (ConstraintLayout) bindings[8];
        this.mReadyLayout.setTag(null);
        this.minText.setTag(null);
        this.maxText.setTag(null);
        this.limitsList.setTag(null);
        this.progressContainer.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
                return onChangeViewModel((RefuelSummaryModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RefuelSummaryModel ViewModel, int fieldId) {
        // Field id 0 means the whole model changed and refreshes every group, since bit 0x1 is in
        // every mask; the specific ids below each refresh one group only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // empty message
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // vehicle button enabled
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // adapter
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // divider
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Notices for any other property are dropped, so the header, texts, logo and visibilities
        // refresh only on a whole-model notice, a new model or a full rebind.
        return false;
    }

    @Override
    public void setViewModel(RefuelSummaryModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces variable 34 to observers of this binding before scheduling executeBindings.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((RefuelSummaryModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RefuelSummaryModel viewModel = mViewModel;
        boolean viewModelVehicleButtonEnabled = false;
        androidx.recyclerview.widget.DividerItemDecoration viewModelDivider = null;
        int progressVisibility = 0;
        String limitsValueText = null;
        ItemClickListener viewModelOpenCallback = null;
        RecyclerView.Adapter viewModelAdapter = null;
        String minValue = null;
        String location = null;
        int readyVisibility = 0;
        String networkName = null;
        String viewModelHeaderText = null;
        Spanned emptyMessage = null;

        // Masks: 0x21 is the header group, and 0x25, 0x29, 0x23 and 0x31 add the button-state,
        // adapter, empty-message and divider bits. Each write below uses the same mask as its
        // read, so groups whose bits are clear keep their current values.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x21L) != 0) {
                    Integer viewModelLimitsValue = null;
                    boolean viewModelReady = false;
                    // With a null model the header, location, minimum and network name stay null
                    // and the limit becomes 0. maxText then shows "0", and the ready layout and
                    // progress container are GONE.
                    if (viewModel != null) {
                        // read viewModel.getLocation()
                        location = viewModel.getLocation();
                        // read viewModel.getMinValue()
                        minValue = viewModel.getMinValue();
                        // read viewModel.getLimitsValue()
                        viewModelLimitsValue = viewModel.getLimitsValue();
                        // read viewModel.getNetworkName()
                        networkName = viewModel.getNetworkName();
                        // read viewModel.getHeaderText()
                        viewModelHeaderText = viewModel.getHeaderText();
                        // read viewModel.isReady()
                        viewModelReady = viewModel.isReady();
                    }
                    if ((dirtyFlags & 0x21L) != 0) {
                        if (viewModelReady) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // safeUnbox turns a null limit into 0. Example: a limit of 5 gives maxText "5"
                    // and a visible progress container, while null or 0 gives "0" and GONE.
                    int limitsValue = safeUnbox(viewModelLimitsValue);
                    readyVisibility = viewModelReady ? View.VISIBLE : View.GONE;
                    boolean hasLimitsValue = limitsValue != 0;
                    limitsValueText = Integer.toString(limitsValue);
                    if ((dirtyFlags & 0x21L) != 0) {
                        if (hasLimitsValue) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    progressVisibility = hasLimitsValue ? View.VISIBLE : View.GONE;
                }
                // The enabled flag and the click callback are read together; with a null model
                // they stay false and null.
                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    // read viewModel.isVehicleButtonEnabled()
                    viewModelVehicleButtonEnabled = viewModel.isVehicleButtonEnabled();
                    if (mDetailCallback == null) {
                        mDetailCallback = new ItemClickListener();
                    }
                    viewModelOpenCallback = mDetailCallback.withListener(viewModel);
                }
                // read viewModel.getAdapter()
                viewModelAdapter = (dirtyFlags & 0x29L) != 0 && viewModel != null ? viewModel.getAdapter() : null;
                // read viewModel.getEmptyMessage()
                emptyMessage = (dirtyFlags & 0x23L) != 0 && viewModel != null ? viewModel.getEmptyMessage() : null;
                // read viewModel.getDivider()
                viewModelDivider = (dirtyFlags & 0x31L) != 0 && viewModel != null ? viewModel.getDivider() : null;
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, viewModelHeaderText);
            TextViewBindingAdapter.setText(this.labelText, location);
            // Passes the network name, with the default network logo drawable for both drawable
            // arguments, to BindingAdapters.loadImageWithPlaceholder; the drawable is fetched
            // again on each header refresh.
            BindingAdapters.loadImageWithPlaceholder(this.infoIcon, networkName, AppCompatResources.getDrawable(this.infoIcon.getContext(), R.drawable.default_network_logo), AppCompatResources.getDrawable(this.infoIcon.getContext(), R.drawable.default_network_logo));
            this.mReadyLayout.setVisibility(readyVisibility);
            TextViewBindingAdapter.setText(this.minText, minValue);
            TextViewBindingAdapter.setText(this.maxText, limitsValueText);
            this.progressContainer.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.limitsList.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Hands the divider, possibly null, to BindingAdapters on each model or divider
            // change.
            BindingAdapters.addItemDecorationIfNotNull(this.limitsList, viewModelDivider);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, emptyMessage);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.emptyText.setEnabled(viewModelVehicleButtonEnabled);
            // setOnClick installs the callback and sets clickable from the same flag, so a
            // disabled state or a null model leaves the text unclickable and without a listener.
            ViewBindingAdapter.setOnClick(this.emptyText, viewModelOpenCallback, viewModelVehicleButtonEnabled);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements View.OnClickListener {
        private RefuelSummaryModel value;
        /**
         * Returns null for a null model so no listener is set; onClick calls the stored model
         * without a null check.
         */
        public ItemClickListener withListener(RefuelSummaryModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onOpenButtonClick(arg0);
        }
    }
}
