/*
 * Abstract binding base that keeps the title TextView and the FrameLayout passed in by a subclass,
 * plus a protected CheckableViewModel field that getViewModel returns.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.CheckableViewModel;

public abstract class TitledBaseBinding extends ViewDataBinding {


    public final TextView titleView;
    protected CheckableViewModel viewModel;
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * fields goes to ViewDataBinding as the number of local observable slots.
     */
    protected TitledBaseBinding(Object component, @NonNull View root, int fields, TextView titleView, FrameLayout frameLayout) {
        super(component, root, fields);
        this.titleView = titleView;
        this.frameLayout = frameLayout;
    }

    public CheckableViewModel getViewModel() {
        return viewModel;
    }
}
