/*
 * Keeps references to an icon, a divider and a title view, plus a protected nullable
 * ToggleItemViewModel slot that subclasses fill. The constructor stores each view after handing
 * root and localFieldCount to ViewDataBinding.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.ToggleItemViewModel;

public abstract class ImageTextBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView title;

    // variables
    @Nullable
    protected ToggleItemViewModel viewModel;

    protected ImageTextBinding3(Object bindingComponent, View root, int localFieldCount
            , ImageView icon
            , View divider
            , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.divider = divider;
        this.title = title;
    }

}
