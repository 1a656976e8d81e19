/*
 * Binds a no-pump message made of an image and a text inside a ConstraintLayout root, whose views
 * are found by ID through sViewsWithIds. It reserves one observable slot for a
 * PumpSelectionPresenter and keeps dirty bits. executeBindings only clears those bits, leaving the
 * content of the views to the layout itself.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.refuel2.PumpSelectionPresenter;

public class NoPumpBinding extends ImageTextBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills 3 slots: slot 0 is the root, and the image and message IDs land at
        // slots 1 and 2, matching the casts passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_pump_image, 1);
        sViewsWithIds.put(R.id.no_pump_message, 2);
    }

    /**
     * Bit 0x1 marks a presenter change and 0x2 a full invalidation; any non-zero value makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;


    public NoPumpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }

    private NoPumpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 1 reserves slot 0, which onFieldChange maps to the
        // PumpSelectionPresenter.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
        );
        // The superclass sets rootLayout from bindings[0]; clearing its tag removes the binding
        // marker that mapBindings read.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PumpSelectionPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PumpSelectionPresenter ViewModel, int fieldId) {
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
