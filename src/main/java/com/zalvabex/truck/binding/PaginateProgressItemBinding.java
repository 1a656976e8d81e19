/*
 * Inflates paginate_progress_item through the data-binding runtime and returns a binding with no
 * views or variables to update. The three-argument inflate fills in the default binding component
 * and hands off to the four-argument one, which passes the layout id to inflateInternal.
 */
package com.zalvabex.truck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;

/**
 * Abstract binding of paginate_progress_item, the progress row at the end of a paged list. It has
 * no bound views and no variables.
 */
public abstract class PaginateProgressItemBinding extends ViewDataBinding {

    /**
     * The root view and local field count go straight to ViewDataBinding, and nothing else is
     * stored.
     */
    protected PaginateProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PaginateProgressItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaginateProgressItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which XML is inflated; root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return ViewDataBinding.<PaginateProgressItemBinding>inflateInternal(inflater, R.layout.paginate_progress_item, root, attachToRoot, component);
    }
}
