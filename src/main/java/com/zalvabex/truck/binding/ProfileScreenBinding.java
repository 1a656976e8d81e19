/*
 * Binds a UserInfo and a ProfileViewModel to a scrolling profile screen that includes
 * profile_layout. A change to the ProfileViewModel attaches its onChangePasswordClick handler to
 * cancelButton. A change to the UserInfo is passed down to the included ProfileInfoBinding. Bits
 * in the mask are 0x1 for the included layout, 0x2 for the user data, 0x4 for the presenter and
 * 0x8 for a full invalidation. Pending checks, invalidation and the lifecycle owner are all
 * forwarded to the included binding, and each pass ends by running that binding's own pending
 * work.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.station.detail.UserInfo;
import com.zalvabex.truck.truckselection.ProfileViewModel;

public class ProfileScreenBinding extends ActivityBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray views;
    /**
     * Created once in executeBindings. Later passes only change which ProfileViewModel it forwards
     * to.
     */
    private ProfileClickListener profileListener;
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    private final ScrollView scrollView;
    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view at index 1, the scroll view. Its binding goes into
        // index 3 of the four-entry bindings array.
        includes.setIncludes(1, new String[] {"profile_layout"}, new int[] {3}, new int[] {R.layout.profile_layout});
        // Null because every view this binding needs is reached through tags or the include, not
        // through an id map.
        views = null;
    }
    public ProfileScreenBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, views));
    }

    /**
     * fieldId 0 is a whole-object change. Bit 0x1 matches neither the 0xc nor the 0xa mask, so the
     * pass it causes only runs the included binding.
     */
    private boolean onChangeProfileLayout(ProfileInfoBinding profileLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= (long) 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfile(UserInfo profile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= (long) 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenter(ProfileViewModel presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= (long) 4L;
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
        // The screen also counts as pending while the included layout has work, so a caller
        // waiting on this binding waits for both.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = (long) 8L;
        }
        // Forwarded so the nested layout also rebinds every view, not only this screen.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileLayout((ProfileInfoBinding) object, fieldId);
            case 1 :
                return onChangeProfile((UserInfo) object, fieldId);
            case 2 :
                return onChangePresenter((ProfileViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 21 takes the UserInfo and id 34 the ProfileViewModel. Any other id returns false.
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes with the same lifecycle as this
        // screen.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setUserData(UserInfo UserData) {
        // Slot 1 is the user data. The matching bit 0x2 is what the 0xa check in executeBindings
        // looks for.
        updateRegistration(1, UserData);
        this.mState = UserData;
        synchronized(this) {
            dirtyFlags |= (long) 2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setDriverData(ProfileViewModel DriverData) {
        // Slot 2 is the presenter. Bit 0x4 selects the 0xc blocks, and a null presenter leaves the
        // button without a listener.
        updateRegistration(2, DriverData);
        this.mDriver = DriverData;
        synchronized(this) {
            dirtyFlags |= (long) 4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserInfo profileModel = this.mState;
        ProfileViewModel presenter = this.mDriver;
        com.zalvabex.truck.binding.ProfileScreenBinding.ProfileClickListener presenterProfileButtonClickListenerAndro = null;
        // 0xc is the presenter bit or the full bit. Example: setDriverData sets 0x4, and 0x4 & 0xc
        // = 4, so the listener is rebuilt. A user-data change (0x2) gives 0 and skips it.
        if ((dirtyFlags & 0xcL) != 0) {
                if (presenter != null) {
                    // read presenter::onChangePasswordClick
                    presenterProfileButtonClickListenerAndro = (((profileListener == null) ? (profileListener = new com.zalvabex.truck.binding.ProfileScreenBinding.ProfileClickListener()) : profileListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.cancelButton.setOnClickListener(presenterProfileButtonClickListenerAndro);
        }
        // 0xa is the user-data bit or the full bit, so a presenter change alone does not touch the
        // included layout.
        if ((dirtyFlags & 0xaL) != 0) {

            this.includedLayout.setViewModel(profileModel);
        }
        // Runs unconditionally, after the new UserInfo has been handed down, so the nested views
        // update in this same pass.
        ViewDataBinding.executeBindingsOn(includedLayout);
    }

    public static class ProfileClickListener implements android.view.View.OnClickListener{
        private ProfileViewModel value;
        public ProfileClickListener setValue(ProfileViewModel value) {
            this.value = value;
            // A null presenter gives a null listener, which clears the button's click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the presenter's onChangePasswordClick.
            this.value.onChangePasswordClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): profileLayout
        flag 1 (0x2L): profile
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
    private ProfileScreenBinding(DataBindingComponent bindingComponent, View view,
                                 Object[] bindings) {
        // 3 observable slots. The button comes from index 2 and the included binding from index 3,
        // and null fills parent fields this layout lacks.
        super(bindingComponent, view, 3
            , (AppCompatButton) bindings[2]
            , null
            , null
            , (ProfileInfoBinding) bindings[3]
        );
        this.cancelButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        // Records this binding as the container of the included one, linking the two.
        setContainedBinding(includedLayout);
        setRootTag(view);
        invalidateAll();
    }

}
