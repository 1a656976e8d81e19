/*
 * Binds a warning dialog's message text and an optional second button to two strings held by the
 * parent type, mPrimaryText and mSecondaryText. No observable slots are registered and
 * onFieldChange never reports a change. The views therefore refresh only when dirty bits are set
 * and a rebind is requested, as invalidateAll does. executeBindings copies and clears the bits,
 * then sets the message and the button's text and visibility.
 */
package com.zalvabex.truck.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;

public class WarningDialogBinding5 extends ActionButtonsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Icon and OK button have ids but no expression; mapBindings puts them at indexes 3 and 4,
        // after the root, message and negative button at 0 to 2.
        sViewsWithIds.put(R.id.warning_icon, 3);
        sViewsWithIds.put(R.id.ok_button, 4);
    }
    // views
    private final ConstraintLayout mRoot;

    // Bits: 0x1 primary text, 0x2 secondary text, 0x4 full rebind
    private long mDirtyFlags = -1L;
    public WarningDialogBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WarningDialogBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are declared, matching an onFieldChange that always returns
        // false.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[4]
            , (AppCompatImageView) bindings[3]
            );
        this.messageText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.negativeButton.setTag(null);
        setRootTag(root);
        // The full-rebind bit satisfies both masks, so the first pass applies both strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x5 is the primary bit or a full rebind; mask 0x6 is the secondary bit or a full
        // rebind.
        String primaryText = mPrimaryText;
        String secondaryText = mSecondaryText;
        int secondaryTextJavaLangStringIsEmptyViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x6L) != 0) {
                // read TextUtils.isEmpty(SecondaryText)
                boolean secondaryTextJavaLangStringIsEmpty = TextUtils.isEmpty(secondaryText);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (secondaryTextJavaLangStringIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read TextUtils.isEmpty(SecondaryText) ? View.GONE : View.VISIBLE
                secondaryTextJavaLangStringIsEmptyViewGONEViewVISIBLE = ((secondaryTextJavaLangStringIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, primaryText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.negativeButton, secondaryText);
            this.negativeButton.setVisibility(secondaryTextJavaLangStringIsEmptyViewGONEViewVISIBLE);
        }
    }
}
