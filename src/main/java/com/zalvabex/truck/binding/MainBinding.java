/*
 * Binds a layout whose root ConstraintLayout holds an app bar and a fragment container, with a
 * PinCodePresenter as the view model. The public constructor lets mapBindings collect three views,
 * then the private one hands views 1 and 2 to SheetBinding and keeps view 0 as the root container.
 * A dirty-flag long tracks pending work: invalidateAll and presenter changes set bits and
 * executeBindings clears them. No view is updated from the presenter.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.di.route.PinCodePresenter;

public class MainBinding extends SheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the app bar and fragment container ids to binding slots 1 and 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container3;

    // values
    private long dirtyFlags = -1L;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true at first, because dirtyFlags starts at -1 and the constructor's
            // invalidateAll sets it to 2. It turns false once executeBindings has run.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PinCodePresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PinCodePresenter viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 0x1 marks a change of the presenter as a whole (field id 0). Any other
                    // field id returns false.
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((PinCodePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PinCodePresenter viewModel) {
        // Only stores the presenter. Nothing is registered through updateRegistration, marked
        // dirty or rebound here.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[1]
                , (FrameLayout) bindings[2]
        );

        this.container3 = (ConstraintLayout) bindings[0];
        this.container3.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
