/*
 * Binds a welcome layout (app icon, title, description, two guidelines and a languages
 * RecyclerView inside a root FrameLayout) to a LanguagePresenter. Every view is found by id
 * through sViewsWithIds and handed to AbstractRouteBinding, which holds the views and the
 * presenter. No view is written during a rebind: executeBindings only clears mDirtyFlags.
 * invalidateAll sets bit 2 and a whole-object change of the presenter sets bit 1, so the flags
 * only affect what hasPendingBindings reports.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.presenter.LanguagePresenter;

public class WelcomeBinding extends AbstractRouteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to indices 1 to 6; index 0 is the root, which mapBindings fills without an id
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_icon, 1);
        sViewsWithIds.put(R.id.welcome, 2);
        sViewsWithIds.put(R.id.guideline1, 3);
        sViewsWithIds.put(R.id.guideline2, 4);
        sViewsWithIds.put(R.id.descriptionTextView, 5);
        sViewsWithIds.put(R.id.languages_selector, 6);
    }

    private final FrameLayout mRootView;

    private long mDirtyFlags;

    public WelcomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes icon, description, two guidelines, list and title in that
        // order, so index 5 is passed second and index 2 last.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[5], (Guideline) bindings[3], (Guideline) bindings[4],
                (RecyclerView) bindings[6], (AppCompatTextView) bindings[2]);

        mDirtyFlags = -1L;
        // Held only here; the root is not passed to the base constructor.
        mRootView = (FrameLayout) bindings[0];
        mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }

    }

    @Override
    public void setViewModel(LanguagePresenter viewModel) {
        // Only stores the presenter; no dirty bit is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 34 is the only variable accepted; any other id returns false.
        if (34 == variableId) {
            setViewModel((LanguagePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeModel((LanguagePresenter) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModel(LanguagePresenter Model, int fieldId) {
        // Only field id 0, a change of the whole presenter, sets a bit; other property ids are
        // reported as unhandled.
        if (fieldId == 0) {
            long flag = 1;
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

}
