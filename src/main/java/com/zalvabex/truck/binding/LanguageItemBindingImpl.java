/*
 * Binds one language row. The label shows the view model's name, and a tap on the row reports that
 * model's language to the click listener. Setters and observable changes OR bits into dirtyFlags
 * under a lock and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. The row's click listener is attached once, and onItemClick
 * reads both variables at click time.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.binding.callback.PositionClickListener;
import com.zalvabex.truck.adapter.LanguageSelectionAdapter.OnLanguageSelectedListener;
import com.zalvabex.truck.viewmodel2.LanguageViewModel;

public class LanguageItemBindingImpl extends LanguageItemBinding implements PositionClickListener.PositionClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener2;
    /**
     * Starts with every bit set so the binding counts as pending; the constructor's invalidateAll
     * then narrows it to the full-refresh bit 0x4.
     */
    private long dirtyFlags = -1L;

    public LanguageItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two slots: index 0 is the root ConstraintLayout and index 1 is the
        // label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LanguageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field slot, which updateRegistration(0, ...) uses for the item view
        // model.
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[1]
        );
        // Clears the binding tag that mapBindings used to locate the view.
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created once with this binding as its callback and position 1; executeBindings attaches
        // it to the root layout on a full refresh.
        clickListener2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing into them, because 0x4 on its own already
            // selects both the label text and the row click listener in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemViewModel((LanguageViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the label dirty. Returning true lets the base class schedule a rebind;
     * other ids return false and change nothing.
     */
    private boolean onChangeItemViewModel(LanguageViewModel ItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 routes to the view model setter and 8 to the listener setter; any other id
        // returns false so the caller knows it was not handled.
        if (7 == variableId) {
            setItemViewModel((LanguageViewModel) variable);
        }
        else if (8 == variableId) {
            setClickListener((OnLanguageSelectedListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable LanguageViewModel ItemViewModel) {
        // Moves the observer on slot 0 to the new model; with null the slot is left unobserved.
        updateRegistration(0, ItemViewModel);
        this.itemViewModel = ItemViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable OnLanguageSelectedListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LanguageViewModel itemViewModel = this.itemViewModel;
        String itemViewModelName = null;

        // Mask 0x5 covers the model bit 0x1 and the full-refresh bit 0x4. For example, after
        // setItemViewModel the flags are 0x1, so the label text is reset but the click listener is
        // not reattached. With a null model the label text is set to null.
        if ((dirtyFlags & 0x5L) != 0) {


                if (itemViewModel != null) {
                    // read itemViewModel.name
                    itemViewModelName = itemViewModel.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.label, itemViewModelName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener is attached to the root layout only on a full refresh (0x4),
            // because the same listener object is kept for the binding's lifetime.
            this.rootLayout.setOnClickListener(this.clickListener2);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // localize variables for thread safety
        OnLanguageSelectedListener clickListener = this.clickListener;
        LanguageViewModel itemViewModel = this.itemViewModel;

        // Both values are read at click time, so a tap does nothing until both are set. A listener
        // set later takes effect without any rebind.
        if (clickListener != null && itemViewModel != null) {
            clickListener.onLanguageSelected(itemViewModel.getLanguage());
        }
    }
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
