/*
 * Holds the badge text view of badge_layout and two bindable values, the count text and a
 * refueling-enabled flag, which a subclass sets through setCount and setRefuelingEnabled. The
 * static inflate methods build it from R.layout.badge_layout, and the shorter one fills in the
 * default binding component.
 */
package com.zalvabex.truck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;

/**
 * Abstract binding of badge_layout, the pending-transactions badge on the refueling item of the
 * bottom navigation: the count text, and whether refueling is the active tab.
 */
public abstract class RefuelingBadgeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView badge;

    /**
     * Kept as text, so the caller formats the number; getCount returns null until setCount is
     * called.
     */
    @Bindable
    protected String mCount;

    /**
     * A boxed Boolean, so it can be null as well as true or false; callers that unbox
     * getRefuelingEnabled must handle null.
     */
    @Bindable
    protected Boolean mRefuelingEnabled;

    protected RefuelingBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
    }

    public abstract void setCount(@Nullable String count);

    @Nullable
    public String getCount() {
        return mCount;
    }

    public abstract void setRefuelingEnabled(@Nullable Boolean refuelingEnabled);

    @Nullable
    public Boolean getRefuelingEnabled() {
        return mRefuelingEnabled;
    }

    @NonNull
    public static RefuelingBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, the usual entry point for inflating
        // this badge.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RefuelingBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overload takes an explicit binding component; the layout id fixes which
        // XML is inflated.
        return ViewDataBinding.<RefuelingBadgeBinding>inflateInternal(inflater, R.layout.badge_layout, root, attachToRoot, component);
    }
}
