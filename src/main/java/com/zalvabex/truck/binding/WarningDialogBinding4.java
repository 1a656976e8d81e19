/*
 * Binds a SplashViewModel to a warning dialog. The view model's observable name becomes the
 * message text, and its onImageClick handler is attached to both the image and the OK button. The
 * bit mask uses 0x1 for the name field, 0x2 for the view model and 0x4 for a full invalidation.
 * Setters and change callbacks set bits and request a rebind. executeBindings clears the mask
 * under the lock and updates only the views whose bits are set. The constructor ends with
 * invalidateAll, so the first pass refreshes everything.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel3.SplashViewModel;

public class WarningDialogBinding4 extends WarningDialogBinding3 {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Created once in executeBindings and then only retargeted. The image and the button share
     * this one instance.
     */
    private WarningClickListener clickListener;
    /**
     * Starts with every bit set. The constructor then replaces it with 0x4 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Id-mapped views go into slots 3 to 5. The OK button reaches the parent only through this
        // map, at index 5.
        viewsWithIds.put(R.id.guideline_center, 3);
        viewsWithIds.put(R.id.warning_icon, 4);
        viewsWithIds.put(R.id.ok_button, 5);
    }
    public WarningDialogBinding4(DataBindingComponent bindingComponent, View view) {
        // Six entries: root, image and message by tag at 0 to 2, and the three id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    /**
     * Called for the view model in slot 1. Only fieldId 0, a whole-object change, sets 0x2 and
     * returns true.
     */
    private boolean onChangeViewModel(SplashViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= (long) 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for the name field in slot 0. It sets 0x1, which refreshes only the message text,
     * since the listener blocks check 0x6.
     */
    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= (long) 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies both the 0x7 and 0x6 masks, so every view is rebound.
                dirtyFlags = (long) 4;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((SplashViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(SplashViewModel ViewModel) {
        // Putting the view model in slot 1 routes its change events to onFieldChange. The previous
        // object in that slot is replaced.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= (long) 2;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 34 is accepted. For any other id the method returns false and stores nothing.
        if (34 == variableId) {
            setViewModel((SplashViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits set during this pass cause another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String javaLangStringViewModelName = null;
        SplashViewModel viewModel = mViewModel;
        ObservableField<String> viewModelName = null;
        com.zalvabex.truck.binding.WarningDialogBinding4.WarningClickListener viewModelClickListenerAndroidViewVi = null;

        // Example: a new name value sets 0x1, so this block and the text update run, but the
        // listener is left as it was.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    // Updated on each pass so a different ObservableField from the view model is
                    // followed. A null field clears slot 0.
                    updateRegistration(0, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        javaLangStringViewModelName = viewModelName.get();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null view model leaves the listener null, so both views lose their click
                // handler.
                if (viewModel != null) {
                    // read viewModel::onImageClick
                    viewModelClickListenerAndroidViewVi = (((clickListener == null) ? (clickListener = new com.zalvabex.truck.binding.WarningDialogBinding4.WarningClickListener()) : clickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, javaLangStringViewModelName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.imageView.setOnClickListener(viewModelClickListenerAndroidViewVi);
            // The same listener goes on both views, so tapping either one calls the same handler.
            this.okButton.setOnClickListener(viewModelClickListenerAndroidViewVi);
        }
    }
    // Listener Stub Implementations
    public static class WarningClickListener implements android.view.View.OnClickListener{
        private SplashViewModel value;
        public WarningClickListener setValue(SplashViewModel value) {
            this.value = value;
            // Returns null for a null view model, so no listener with a missing target is
            // attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view, either the image or the OK button, to onImageClick.
            this.value.onImageClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    private WarningDialogBinding4(DataBindingComponent bindingComponent, View view,
                                 Object[] bindings) {
        // 2 observable slots. Views go to the parent in its positional order, with the OK button
        // from bindings[5] and the image from bindings[1].
        super(bindingComponent, view, 2
            , (AppCompatTextView) bindings[2]
            , (Guideline) bindings[3]
            , (AppCompatButton) bindings[5]
            , (ImageView) bindings[1]
            , (AppCompatImageView) bindings[4]
            );
        this.messageText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        setRootTag(view);
        // Sets the full-invalidation bit and schedules the first binding pass.
        invalidateAll();
    }

}
