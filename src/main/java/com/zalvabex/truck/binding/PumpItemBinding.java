/*
 * Binds a PumpProductViewModel to a row layout, writing its name, pump label and quantity into
 * three text views. setViewModel registers the model as observed slot 0 and sets bit 1, and a
 * change the model reports through onFieldChange sets the same bit. invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the lock and rewrites all three texts when
 * either bit is set.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel2.PumpProductViewModel;

public class PumpItemBinding extends DetailsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    public PumpItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns an array of 10 views; indices 4 to 9 are found by id through
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private PumpItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 1 is the single observed slot, used for the view model; the array indices are cast in
        // the order the superclass constructor takes them.
        super(bindingComponent, view, 1, (View) objArr[5], (View) objArr[7], (View) objArr[9], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[8], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[2]);
        // -1 marks everything dirty until invalidateAll, called below, resets it to 2.
        mDirtyFlags = -1;
        mRootLayout = (ConstraintLayout) objArr[0];
        mRootLayout.setTag(null);
        labelSubtitle.setTag(null);
        labelDate.setTag(null);
        labelCount.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all bit; executeBindings tests j & 3, so this forces all three
            // texts to be rewritten.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeViewModel((PumpProductViewModel) obj, i2);
        }
        return false;
    }

    private boolean onChangeViewModel(PumpProductViewModel pumpProductViewModel, int i) {
        // Only field id 0 marks the bit; any other id returns false and triggers no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags = 1 | mDirtyFlags;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the only variable id this binding accepts; any other id returns false, and the
        // value is not stored.
        if (33 == variableId) {
            setViewModel((PumpProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PumpProductViewModel pumpProductViewModel) {
        // Registering slot 0 before the model is stored moves the change listener to the new
        // model; passing null removes it.
        updateRegistration(0, pumpProductViewModel);
        this.viewModel = pumpProductViewModel;
        synchronized (this) {
            mDirtyFlags = 1 | mDirtyFlags;
        }
        // Tells observers of this binding that property 33 changed, then schedules a rebind.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String modelPumpLabel = null;
        String modelQuantity = null;
        String modelName = null;

        final PumpProductViewModel model = viewModel;
        // Mask 3 covers the view-model bit and the invalidate-all bit.
        final boolean j2 = (j & 3) != 0;
        if (j2) {

            // union bindings
            final boolean modelBoolean = model != null;

            // method bindings
            if (modelBoolean) {
                // A null model leaves all three strings null, so the text views are set to null.
                modelQuantity = model.getQuantity();
                modelName = model.getName();
                modelPumpLabel = model.getPumpLabel();
            }
        }

        // Both blocks test the same mask, so views are written only on a pass that computed the
        // values: labelSubtitle gets the name, labelDate the pump label and labelCount the
        // quantity.
        if (j2) {

            // view bindings
            TextViewBindingAdapter.setText(labelSubtitle, modelName);
            TextViewBindingAdapter.setText(labelDate, modelPumpLabel);
            TextViewBindingAdapter.setText(labelCount, modelQuantity);
        }
    }

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These ids fill indices 4 to 9 of the mapped array, which the constructor passes to the
        // superclass.
        sparseIntArray.put(R.id.name, 4);
        sViewsWithIds.put(R.id.divider_1, 5);
        sViewsWithIds.put(R.id.quantity, 6);
        sViewsWithIds.put(R.id.divider_2, 7);
        sViewsWithIds.put(R.id.pump, 8);
        sViewsWithIds.put(R.id.divider_3, 9);
    }
}
