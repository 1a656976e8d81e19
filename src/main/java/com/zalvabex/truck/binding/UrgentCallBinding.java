/*
 * Shows a title label and a positive button whose text is the subtitle, and hides the button when
 * the subtitle is null or empty. setTitle and setSubtitle each store a string, set bit 0x1 or 0x2
 * and request a rebind. executeBindings then updates only the label, only the button, or both,
 * according to those bits, with 0x4 standing for a full invalidate.
 */
package com.zalvabex.truck.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;

public class UrgentCallBinding extends LabelledButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views are given indexes but no binding logic here. The bound label and button take
        // indexes 1 and 2, and the root takes index 0.
        sViewsWithIds.put(R.id.urgent_call_button, 3);
        sViewsWithIds.put(R.id.warning_icon, 4);
        sViewsWithIds.put(R.id.ok_button, 5);
    }


    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout container;


    public UrgentCallBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }
    private UrgentCallBinding(DataBindingComponent component, View root_, Object[] bindings) {
        // There are no observable slots, so onFieldChange has nothing to route and returns false.
        super(component, root_, 0
                , (AppCompatTextView) bindings[1]
                , (AppCompatButton) bindings[2]
                , (AppCompatButton) bindings[5]
                , (ImageView) bindings[3]
                , (AppCompatImageView) bindings[4]
               );
        this.label.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.positiveButton.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x6, so a full invalidate sets both the label
                // and the button.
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
            return false;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the value was not taken.
        if (9 == variableId) {
            setTitle((String) variable);
        } else if (10 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Title = this.title;
        String Subtitle = this.subtitle;
        // 0x6 means the subtitle changed or everything was invalidated, and only then is the
        // subtitle checked for emptiness.
        long subtitleFlags = dirtyFlags & 0x6L;
        int positiveButtonVisibility = View.VISIBLE;

        if (subtitleFlags != 0) {
            boolean subtitleEmpty = TextUtils.isEmpty(Subtitle);
            if (subtitleFlags != 0) {
                // These bits are kept only in the local copy and lie outside the 0x5 and 0x6 masks
                // tested below.
                dirtyFlags |= subtitleEmpty ? 0x10L : 0x8L;
            }
            // the button is hidden when there is no subtitle
            if (subtitleEmpty) {
                positiveButtonVisibility = View.GONE;
            }
        }

        // For example, setTitle alone sets 0x1, so only the label text is updated and the button
        // keeps its text and visibility.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.label, Title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // For example, setSubtitle("") sets 0x2, TextUtils.isEmpty returns true, and the
            // button gets empty text and GONE. A later non-empty subtitle makes it VISIBLE again.
            TextViewBindingAdapter.setText(this.positiveButton, Subtitle);
            this.positiveButton.setVisibility(positiveButtonVisibility);
        }
    }
}
