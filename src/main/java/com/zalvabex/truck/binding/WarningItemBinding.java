/*
 * Binds a warning panel to a SearchViewModel: the title text shows the model's query, and both an
 * icon and a button call onSearchClicked. Changes arrive through onFieldChange as dirty bits.
 * executeBindings snapshots them, re-reads the query, and rebinds the click listener only when its
 * mask matches. setViewModel registers the model, marks it dirty and schedules a pass.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.di.session.SearchViewModel;

public class WarningItemBinding extends InfoPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Slot 0 of the mapped views. Only its tag is cleared; nothing is bound to it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Created on the first pass that has a model, then reused for later ones.
     */
    private ClickListener mClickListener;
    /**
     * Bit 0x1 marks a query change, 0x2 a model change and 0x4 a full invalidation. The initial -1
     * matches every mask until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public WarningItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WarningItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the query field and 1 for the model.
        super(bindingComponent, root, 2
                , (AppCompatTextView) bindings[2]
                , (Guideline) bindings[3]
                , (AppCompatButton) bindings[5]
                , (ImageView) bindings[1]
                , (AppCompatImageView) bindings[4]
        );
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Slots 3 to 5 are found by view id. Slots 0 to 2 are matched by binding tag, which the
        // constructor then clears with setTag(null).
        sViewsWithIds.put(R.id.guideline_center, 3);
        sViewsWithIds.put(R.id.warning_icon, 4);
        sViewsWithIds.put(R.id.ok_button, 5);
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

    /**
     * 4 lies inside both masks 0x7 and 0x6, so a full invalidation both rewrites the text and
     * rebinds the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((SearchViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole value, marks the query dirty.
     */
    private boolean onChangeMessage(ObservableField<String> Message, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel ViewModel = this.profileModel;
        // 0x7 covers all three bits, so any change rewrites the title text. Example: a query
        // change gives 0x1, which enters this block but misses the 0x6 listener mask, so the
        // listeners stay as they are. A new model gives 0x2 and rebinds both.
        long messageFlags = dirtyFlags & 0x7L;
        ClickListener viewModelOnSearchClicked = null;
        String ViewModelQuery = null;
        if (messageFlags != 0) {
            ObservableField<String> Message = (ViewModel != null) ? ViewModel.getQuery() : null;
            // Re-registering slot 0 follows the model's current query field, so a later set on it
            // comes back as bit 0x1.
            updateRegistration(0, Message);
            ViewModelQuery = (Message != null) ? Message.get() : null;

            // Only a model change or a full invalidation rebinds the listener; otherwise the one
            // attached last stays.
            if ((dirtyFlags & 0x6L) != 0 && ViewModel != null) {
                ClickListener ClickListener1 = (mClickListener == null) ? (mClickListener = new ClickListener()) : mClickListener;
                viewModelOnSearchClicked = ClickListener1.bind(ViewModel);
            }
        }
        if (messageFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, ViewModelQuery);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The same listener serves both views. With no model it is null, which removes their
            // click handlers.
            this.iconView.setOnClickListener(viewModelOnSearchClicked);
            this.actionButton.setOnClickListener(viewModelOnSearchClicked);
        }
    }

    /**
     * Routes clicks to the model's onSearchClicked. bind returns null for a null model, so in that
     * case no listener is installed.
     */
    public static class ClickListener implements android.view.View.OnClickListener {
        private SearchViewModel value;
        public ClickListener bind(SearchViewModel vm) {
        this.value = vm;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSearchClicked(arg0);
        }
    }

    /**
     * Registers the model in slot 1 and marks 0x2 so the text and both listeners are rebound. It
     * then notifies variable 34 and schedules a pass. The model goes into the inherited
     * profileModel field, which executeBindings reads.
     */
    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.profileModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Accepts only variable id 34 and reports false for any other id, leaving that variable unset.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
