/*
 * Holds the views of a layout with a cancel button, two guidelines and an included profile layout,
 * plus two variable slots that a concrete subclass binds into them. The subclass maps the views,
 * passes them to the constructor, and implements the two abstract setters; mState and mDriver are
 * the protected fields it can keep those values in.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvabex.truck.station.detail.UserInfo;
import com.zalvabex.truck.truckselection.ProfileViewModel;

public abstract class ActivityBaseBinding extends androidx.databinding.ViewDataBinding {
	@NonNull
	public final androidx.appcompat.widget.AppCompatButton cancelButton;
	@NonNull
	public final androidx.constraintlayout.widget.Guideline guidelineStart;
	@NonNull
	public final androidx.constraintlayout.widget.Guideline guidelineEnd;
	@NonNull
	public final ProfileInfoBinding includedLayout;
    @Nullable
    protected UserInfo mState;
    @Nullable
    protected ProfileViewModel mDriver;

    /**
     * The views are stored once here and the fields are final. _localFieldCount is handed to
     * ViewDataBinding to set how many observables the subclass may register.
     */
    protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton cancelButton, androidx.constraintlayout.widget.Guideline guidelineStart, androidx.constraintlayout.widget.Guideline guidelineEnd
        , ProfileInfoBinding includedLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.includedLayout = includedLayout;
    }

    public abstract void setUserData(@Nullable UserInfo UserData);

    public abstract void setDriverData(@Nullable ProfileViewModel DriverData);

}
