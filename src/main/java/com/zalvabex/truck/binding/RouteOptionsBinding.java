/*
 * Binds a selection-list screen, a RecyclerView of options plus two buttons, filled from a
 * LanguageViewModel. Setting the view model, or a change it reports, sets dirty bit 0x1.
 * executeBindings then reads the model's selection adapter and wraps the model in two reusable
 * click listeners that forward to onBackClick and onSaveClick. A null model clears both click
 * listeners and the adapter.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.adapter.LanguageAdapter;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.truckselection.LanguageViewModel;

public class RouteOptionsBinding extends SelectionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only views without binding expressions are found by ID, landing in slots 4 to 7; slots 1
        // to 3 are bound views found by tag and slot 0 is the root, eight slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.barrier, 5);
        sViewsWithIds.put(R.id.guideline1, 6);
        sViewsWithIds.put(R.id.guideline2, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private PrimaryClickListener primaryListener;
    /**
     * Both listeners are created lazily on the first bind with a non-null model and then reused;
     * only their model reference changes.
     */
    @Nullable
    private SecondaryClickListener secondaryListener;

    /**
     * Bit 0x1 marks a model change and 0x2 a full invalidation; the mask 0x3 in executeBindings
     * reacts to either one.
     */
    private long mDirtyFlags = -1L;


    public RouteOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
            sIncludes, sViewsWithIds));
    }

    private RouteOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
            , (Barrier) bindings[5]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[2]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (RecyclerView) bindings[1]
        );
        // Clears the tags that mapBindings used to find these bound views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((LanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LanguageViewModel ViewModel) {
        // Slot 0 now observes the new model in place of the old one, so later property changes
        // from it reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LanguageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LanguageViewModel ViewModel, int fieldId) {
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

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The adapter and both listeners default to null, so with a null model the views below
        // receive null and lose their previous adapter and click handlers.
        LanguageViewModel viewModel = this.mViewModel;
        LanguageAdapter adapterOfViewModelSelection = null;
        SecondaryClickListener viewModelOnSaveClickAndroidViewView = null;
        PrimaryClickListener viewModelOnBackClickAndroidViewView = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selection
                    adapterOfViewModelSelection = viewModel.getSelection();

                    if (this.secondaryListener == null) {
                        this.secondaryListener = new SecondaryClickListener();
                    }
                    // For a non-null model setViewModel returns the listener itself, so the value
                    // assigned here is never null inside this branch.
                    viewModelOnSaveClickAndroidViewView = this.secondaryListener.setViewModel(viewModel);

                    if (this.primaryListener == null) {
                        this.primaryListener = new PrimaryClickListener();
                    }
                    viewModelOnBackClickAndroidViewView = this.primaryListener.setViewModel(viewModel);
                }
        }
        // Uses the same mask as the read block above. Example: after invalidateAll (0x2) with a
        // model set, the adapter and both listeners are applied again.
        if ((dirtyFlags & 0x3L) != 0) {

            this.primaryButton.setOnClickListener(viewModelOnBackClickAndroidViewView);
            this.secondaryButton.setOnClickListener(viewModelOnSaveClickAndroidViewView);
            this.recyclerView.setAdapter(adapterOfViewModelSelection);
        }
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private LanguageViewModel value;
        /**
         * Returns null for a null model, so the binding installs no listener rather than one that
         * would dereference null on click.
         */
        public PrimaryClickListener setViewModel(LanguageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because the binding installs this listener only after
            // setViewModel has received a non-null model.
            this.value.onBackClick(arg0); 
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private LanguageViewModel value;
        public SecondaryClickListener setViewModel(LanguageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onSaveClick of the model last stored; value is non-null for the same
            // reason as in PrimaryClickListener.
            this.value.onSaveClick(arg0); 
        }
    }

}
