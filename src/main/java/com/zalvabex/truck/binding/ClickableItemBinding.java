/*
 * Binds one language list row: a label shows the item model's name, and a tap on the row root goes
 * through a PositionClickListener back into onItemClick, which hands the model's language to the
 * selection listener. Setters and observable change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits under the same lock and
 * writes only the views their bits select. Bit 1 tracks the item model, bit 2 the click listener,
 * and bit 4 (set by invalidateAll) forces every view to be written.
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

import com.zalvabex.truck.adapter.LanguageSelectionAdapter;
import com.zalvabex.truck.binding.callback.PositionClickListener;
import com.zalvabex.truck.viewmodel2.LanguageViewModel;

public class ClickableItemBinding extends LanguageItemBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRootView;
    @NonNull
    private final View.OnClickListener mClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, yet it falls inside both masks executeBindings tests (5 and 4),
            // so the next pass writes the label text and attaches the root click listener.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public ClickableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The 2 is the number of view slots mapBindings fills: slot 0 holds the root
        // ConstraintLayout and slot 1 the label.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ClickableItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 1 passed up is the count of observable field ids this binding can register; only id
        // 0, the item model, is used.
        super(bindingComponent, view, 1, (AppCompatTextView) objArr[1]);
        this.label.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mRootView = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // The 1 is the callback id passed back as the first argument of onItemClick, which does
        // not read it.
        this.mClickListener = new PositionClickListener(this, 1);
        // invalidateAll runs last so every final field above is assigned before the first rebind
        // is scheduled.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 7 and 8 are the variable ids this layout accepts; any other id returns false so the
        // caller knows the variable was not taken.
        if (7 == variableId) {
            setItemViewModel((LanguageViewModel) variable);
        } else if (8 == variableId) {
            setClickListener((LanguageSelectionAdapter.OnLanguageSelectedListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Field id 0 is the item model registered in setItemViewModel; a change on any other id is
        // not handled.
        if (i != 0) {
            return false;
        }
        return onChangeItem((LanguageViewModel) obj, i2);
    }

    private boolean onChangeItem(LanguageViewModel languageViewModel, int i) {
        // Property id 0 means the whole object changed; notifications for single properties return
        // false and cause no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // com.zalvabex.truck.binding.LanguageItemBinding
    public void setItemViewModel(@Nullable LanguageViewModel languageViewModel) {
        // updateRegistration moves field id 0 from the old model to the new one, so later
        // notifications from it reach onFieldChange.
        updateRegistration(0, languageViewModel);
        this.itemViewModel = languageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // com.zalvabex.truck.binding.callback.PositionClickListener.PositionClickCallback
    public final void onItemClick(int i, View view) {
        LanguageViewModel languageViewModel = this.itemViewModel;
        LanguageSelectionAdapter.OnLanguageSelectedListener onLanguageSelectedListener = this.clickListener;
        // A tap while either the listener or the model is null does nothing.
        if ((onLanguageSelectedListener != null) && (languageViewModel != null)) {
            onLanguageSelectedListener.onLanguageSelected(languageViewModel.getLanguage());
        }
    }

    @Override // com.zalvabex.truck.binding.LanguageItemBinding
    public void setClickListener(@Nullable LanguageSelectionAdapter.OnLanguageSelectedListener onLanguageSelectedListener) {
        this.clickListener = onLanguageSelectedListener;
        synchronized (this) {
            // executeBindings never reads bit 2, because the click path picks up clickListener
            // directly.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String str;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LanguageViewModel languageViewModel = this.itemViewModel;
        // With j = 4 from invalidateAll and a null model, str stays null and the label text is
        // cleared.
        if ((j & 5) == 0 || languageViewModel == null) {
            str = null;
        } else {
            str = languageViewModel.getName();
        }
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.label, str);
        }
        if ((j & 4) != 0) {
            // Only invalidateAll sets bit 4, so the listener is attached on full invalidation
            // rather than on every model change.
            this.mRootView.setOnClickListener(this.mClickListener);
        }
    }
}
