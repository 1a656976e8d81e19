/*
 * Binds a StationItemModel to a card row. The model's address, location text, group name and logo
 * go to text and image views, and two buttons call the model's details and item click handlers.
 * setViewModel and the field-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes the values to the
 * views. Two listener objects are created once and reused; each holds the current model, so the
 * buttons can be rewired without allocating on every bind.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.station.detail.StationItemModel;
import com.zalvabex.truck.binding2.BindingAdapters;

public class CardItemBinding extends ArriveViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have no expressions but still need fields, so the label and the guideline
        // are placed in slots 7 and 8 of the array that mapBindings builds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label, 7);
        sViewsWithIds.put(R.id.guideline, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mCard;
    // listeners
    @androidx.annotation.Nullable
    private CardItemBinding.CardItemRowListener mRowListener;
    @androidx.annotation.Nullable
    private CardItemBinding.CardItemDetailsListener mDetailsListener;
    /**
     * Bit 0x1 marks a changed view model and 0x2 marks a full invalidation. executeBindings acts
     * when either bit is set (mask 0x3).
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root and returns nine slots, indexed exactly as the private
        // constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CardItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // A local field count of 1 means only the view model is observed, registered as local
        // field 0.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[5]
        );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.icon.setTag(null);
        this.mCard = (androidx.cardview.widget.CardView) bindings[0];
        this.mCard.setTag(null);
        this.description.setTag(null);
        this.positive.setTag(null);
        this.negative.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll schedules the first
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are dropped, but 0x2 alone still
                // makes executeBindings update every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(@Nullable StationItemModel ViewModel) {
        // Moves the observer registration from the previous model to this one, or removes it for
        // null, so later onFieldChange calls come from the current model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted; any other id returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (34 == variableId) {
            setViewModel((StationItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((StationItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(StationItemModel ViewModel, int fieldId) {
        // Only a change reported with field id 0 marks the model dirty. Any other property id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and gets its own later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.logo
        java.lang.String viewModelLogo = null;
        // viewModel
        StationItemModel viewModel = mViewModel;
        CardItemBinding.CardItemRowListener viewModelJavaLangObjectNullViewModelOnItemClickAndroidOViewView = null;
        // viewModel.address
        java.lang.String viewModelAddress = null;
        CardItemBinding.CardItemDetailsListener viewModelJavaLangObjectNullViewModelOnDetailsClickAndroidOViewView = null;
        // viewModel.location_text
        java.lang.String viewModelLocationText = null;
        // viewModel.getGroupName()
        java.lang.String viewModelGroupName = null;


        // Example: right after construction dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero. With a
        // non-null model all four strings are read; with a null model they stay null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
                    // read viewModel.getGroupName()
                    viewModelGroupName = viewModel.getGroupName();
                if (mDetailsListener == null) {
                    mDetailsListener = new CardItemBinding.CardItemDetailsListener();
                }
                // The same listener instance is kept across binds; setValue swaps in the current
                // model.
                viewModelJavaLangObjectNullViewModelOnDetailsClickAndroidOViewView = mDetailsListener.setValue(viewModel);
                        // read viewModel.logo
                        viewModelLogo = viewModel.getLogo();
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                        // read viewModel.location_text
                        viewModelLocationText = viewModel.getLocationText();
                if (mRowListener == null) {
                    mRowListener = new CardItemBinding.CardItemRowListener();
                }
                viewModelJavaLangObjectNullViewModelOnItemClickAndroidOViewView = mRowListener.setValue(viewModel);
        }
        // This block runs even when the model is null. In that case the texts are set to null,
        // loadImage receives a null URL and both listeners are null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelLocationText);
            // The same default_network_logo drawable is passed for both fallback arguments of
            // loadImage.
            BindingAdapters.loadImage(this.icon, viewModelLogo,
                    AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.default_network_logo),
                    AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.default_network_logo));

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelGroupName);
                // The positive button is wired to onDetailsClick and the negative button to
                // onItemClick. With a null model both buttons lose their listeners.
                this.positive.setOnClickListener(viewModelJavaLangObjectNullViewModelOnDetailsClickAndroidOViewView);
                this.negative.setOnClickListener(viewModelJavaLangObjectNullViewModelOnItemClickAndroidOViewView);
        }
    }

    // listener class
    public static class CardItemRowListener implements android.view.View.OnClickListener {
        private StationItemModel mViewModel;
        /**
         * Stores the model and returns this only when the model is non-null, so a null model
         * yields a null listener for the button.
         */
        public CardItemRowListener setValue(StationItemModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // mViewModel is non-null here whenever this listener was attached, because setValue
            // returns null for a null model.
            mViewModel.onItemClick(arg0);
        }
    }

    // listener class
    public static class CardItemDetailsListener implements android.view.View.OnClickListener {
        private StationItemModel mViewModel;
        /**
         * Same contract as the row listener: a null model gives back null, so the details handler
         * is never attached without a model.
         */
        public CardItemDetailsListener setValue(StationItemModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onDetailsClick(arg0);
        }
    }
}
