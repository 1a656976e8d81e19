/*
 * Binds a landscape language-settings screen to a LanguageViewModel that is registered in slot 0.
 * A new view model or a whole-object change sets a single dirty bit. executeBindings then re-reads
 * the selection adapter and rebuilds both click stubs, giving the primary button the back action
 * and the secondary button the save action. Construction maps eight views and starts with a full
 * pass.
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

/**
 * Binding of layout-land/fragment_language_settings (the landscape twin of RouteOptionsBinding):
 * the language list gets the view model's selection adapter, the first button goes back and the
 * second saves.
 */
public class FragmentLanguageSettingsLandBinding extends SelectionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The label, barrier and guidelines have no expressions. Listing them puts them at indices
        // 4 to 7 of the bindings array.
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.barrier, 5);
        sViewsWithIds.put(R.id.guideline1, 6);
        sViewsWithIds.put(R.id.guideline2, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * These click stubs are created once and reused across rebinds with the current view model.
     */
    private OnClickListenerImpl mViewModelOnBackClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnSaveClickAndroidViewViewOnClickListener;
    // 0x1 viewModel, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentLanguageSettingsLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentLanguageSettingsLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, holding the view model itself.
        super(bindingComponent, root, 1
            , (Barrier) bindings[5]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[2]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (RecyclerView) bindings[1]
            );
        // Clears the binding tags on the views that the expressions write to.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.recyclerView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the only mask, 0x3, so a full invalidation redoes every write.
            mDirtyFlags = 0x2L;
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
        // Any other variable id returns false.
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
        // Registers the view model in slot 0 so that its whole-object notifications mark 0x1; a
        // null model drops the registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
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

    /**
     * Only fieldId 0 triggers a refresh. Property-specific notifications from the view model do
     * not refresh this screen.
     */
    private boolean onChangeViewModel(LanguageViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        LanguageViewModel viewModel = mViewModel;
        LanguageAdapter viewModelSelection = null;
        OnClickListenerImpl viewModelOnBackClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnSaveClickAndroidViewViewOnClickListener = null;

        // There is a single mask because everything here depends only on the view model. With a
        // null model all three values stay null, so both click listeners and the adapter are
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.selection
                viewModelSelection = viewModel.getSelection();
                // read viewModel::onBackClick
                viewModelOnBackClickAndroidViewViewOnClickListener = (((mViewModelOnBackClickAndroidViewViewOnClickListener == null) ? (mViewModelOnBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnBackClickAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onSaveClick
                viewModelOnSaveClickAndroidViewViewOnClickListener = (((mViewModelOnSaveClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSaveClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnSaveClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.primaryButton.setOnClickListener(viewModelOnBackClickAndroidViewViewOnClickListener);
            this.secondaryButton.setOnClickListener(viewModelOnSaveClickAndroidViewViewOnClickListener);
            // The adapter comes from the view model's selection and is set again on every pass,
            // even when the object is the same.
            this.recyclerView.setAdapter(viewModelSelection);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private LanguageViewModel value;
        public OnClickListenerImpl setValue(LanguageViewModel value) {
            this.value = value;
            // Returns null for a null model, so the button is given no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having stored a non-null model, because the binding installs this
            // stub only in that case.
            this.value.onBackClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private LanguageViewModel value;
        public OnClickListenerImpl1 setValue(LanguageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's save handler.
            this.value.onSaveClick(arg0);
        }
    }
}
