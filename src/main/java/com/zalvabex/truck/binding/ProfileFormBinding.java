/*
 * Binds a profile screen that embeds a profile_layout include. It hands a UserInfo to the included
 * binding and wires cancelButton to a ProfileViewModel. setUserData and setDriverData store their
 * value, register it under local id 1 or 2, set bit 0x2 or 0x4 and schedule a rebind.
 * executeBindings consumes the bits, updates the button listener and the include's model, then
 * runs the include's own pending bindings. Invalidation and pending checks also cover the include,
 * so the two bindings stay in step.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.station.detail.UserInfo;
import com.zalvabex.truck.truckselection.ProfileViewModel;

public class ProfileFormBinding extends ActivityBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares one include: the ScrollView in slot 1 holds profile_layout, whose binding goes
        // into slot 3. The two guidelines take slots 4 and 5 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"profile_layout"}, new int[]{3}, new int[]{R.layout.profile_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 4);
        sViewsWithIds.put(R.id.guideline2, 5);
    }

    private final ConstraintLayout mConstraintRoot;

    private final ScrollView mScrollRoot;

    private ProfileFormBinding.ViewModelClickForwarder mClickListener;

    private long mDirtyFlags = -1L;

    public ProfileFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

    }

    private ProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable ids, 0 to 2. Slot 3 arrives as the included
        // ProfileInfoBinding.
        super(bindingComponent, root, 3
            , (AppCompatButton) bindings[2]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (ProfileInfoBinding) bindings[3]
            );
        this.cancelButton.setTag(null);

        mConstraintRoot = (ConstraintLayout) bindings[0];
        mConstraintRoot.setTag(null);
        mScrollRoot = (ScrollView) bindings[1];
        mScrollRoot.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(includedLayout);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit and matches both masks in executeBindings, 0xc
                // and 0xa. The include is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so this binding is not idle until the include
        // is too.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets its own bit, 0x1, 0x2 or 0x4, only when fieldId is 0; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileLayout((ProfileInfoBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((UserInfo) object, fieldId);
            case 2 :
                return onChangeProfileViewModel((ProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileLayout(ProfileInfoBinding ProfileLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(UserInfo ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileViewModel(ProfileViewModel ProfileViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the include so its bindings share the same lifecycle.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable 21 carries the UserInfo and 34 the ProfileViewModel. Any other id returns
        // false.
        if (21 == variableId) {
            setUserData((UserInfo) variable);
        }
        else if (34 == variableId) {
            setDriverData((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserData(UserInfo ViewModel) {
        updateRegistration(1, ViewModel);
        // Stored in mState, which executeBindings forwards to the include under bit 0x2.
        this.mState = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setDriverData(ProfileViewModel ProfileViewModel) {
        updateRegistration(2, ProfileViewModel);
        this.mDriver = ProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfo userData = mState;
        ProfileFormBinding.ViewModelClickForwarder driverDataOnChangePasswordClick = null;
        ProfileViewModel driverData = mDriver;

        // 0xc is 0x4 plus 0x8: the listener is rebuilt only on a ProfileViewModel change or a full
        // invalidate. With no model the forwarder is null, so the button ends up with no listener.
        if ((dirtyFlags & 0xcL) != 0) {
            if (driverData != null) {
                // read driverData::onChangePasswordClick
                driverDataOnChangePasswordClick = ((mClickListener == null) ? (mClickListener = new ViewModelClickForwarder()) : mClickListener).bindViewModel(driverData);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            this.cancelButton.setOnClickListener(driverDataOnChangePasswordClick);
        }
        // 0xa is 0x2 plus 0x8: a UserInfo change or a full invalidate passes the value, possibly
        // null, to the include.
        if ((dirtyFlags & 0xaL) != 0) {
            includedLayout.setViewModel(userData);
        }
        // Runs the include's pending bindings in this same pass, so its views show the new
        // UserInfo straight away.
        executeBindingsOn(includedLayout);
    }
    // Listener Stub Implementations
    public static class ViewModelClickForwarder implements android.view.View.OnClickListener {
        private ProfileViewModel mViewModel;
        public ViewModelClickForwarder bindViewModel(ProfileViewModel vm) {
            this.mViewModel = vm;
            return (vm == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reached only after binding a non-null model, because bindViewModel returns null
            // otherwise and the button then has no listener.
            this.mViewModel.onChangePasswordClick(arg0);
        }
    }
}
