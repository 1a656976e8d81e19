/*
 * Binds one String, kept in the inherited mText field, to the title text of a warning dialog whose
 * root is a ConstraintLayout holding an icon and an OK button. setTitle or setVariable store the
 * string, set bit 0x1 and request a rebind, and invalidateAll sets 0x2. executeBindings copies and
 * clears the flags under the lock and writes the text when either bit is set. The icon and button
 * are located and handed to the superclass, but nothing here binds values to them.
 */
package com.zalvabex.truck.binding;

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

public class WarningDialogBinding2 extends TextActionBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // The icon and OK button are found by plain view id rather than binding tag, and this
        // table tells mapBindings to put them in slots 2 and 3.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.warning_icon, 2);
        VIEWS_WITH_IDS.put(R.id.ok_button, 3);
    }

    /**
     * Starts with every bit set so the first pass writes the title; 0x1 marks a new title and 0x2
     * a full rebind.
     */
    private long dirtyFlags = -1L;


    public WarningDialogBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private WarningDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings_) {
        // Zero local fields, because the title is a plain String rather than an observable, which
        // leaves onFieldChange nothing to handle.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings_[3]
                , (AppCompatTextView) bindings_[1]
                , (AppCompatImageView) bindings_[2]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings_[0];
        this.root.setTag(null);
        // Only the root and the title carry binding tags that need clearing; the id-mapped icon
        // and button are left as they are.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.mText = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 9 is the title; a non-String value throws ClassCastException at the cast,
        // and other ids return false.
        if (9 == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String title = mText;


        // Either bit triggers the write, so invalidateAll alone re-applies the current mText, null
        // included.
        if ((dirtyFlags & 0x3L) != 0L) {

            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

private final ConstraintLayout root;

}
