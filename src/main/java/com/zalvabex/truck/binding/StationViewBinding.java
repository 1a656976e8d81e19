/*
 * Declares the view handles and view-model slot for the station detail layout, and creates
 * instances by inflating that layout. inflate resolves R.layout.station_view through
 * ViewDataBinding's inflation and casts the result, so the concrete subclass bound to that layout
 * supplies the constructor arguments. setViewModel is left to that subclass, and getViewModel
 * reads back whatever it stored.
 */
package com.zalvabex.truck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.station.detail.StationDetailViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views that only position others, such as the barrier and the containers, are exposed as fields
 * too, so code can read or adjust them directly.
 */
public abstract class StationViewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton navigateButton;
    @NonNull
    public final AppCompatButton callButton;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView phoneText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final LinearLayoutCompat pricesLayout;
    @NonNull
    public final AppCompatImageView fuelIcon;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final AppCompatImageView priceIcon;
    @NonNull
    public final AppCompatTextView ratingText;
    @NonNull
    public final AppCompatImageView stationIcon;
    @NonNull
    public final LinearLayoutCompat actionsLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final View separator;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final FloatingActionButton confirmFab;
    @NonNull
    public final FloatingActionButton addFab;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final AppCompatImageView logoIcon;
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final FloatingActionButton menuFab;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final AppCompatButton routeButton;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final CardView cardView;

    /**
     * Written by the subclass's setViewModel and returned unchanged by getViewModel. It is null by
     * Java default until something assigns it.
     */
    protected StationDetailViewModel viewModel;

    protected StationViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView itemList, Barrier barrier, AppCompatImageView stationIcon, AppCompatButton navigateButton, ConstraintLayout contentLayout, ConstraintLayout footerLayout, CardView cardView, AppCompatButton callButton, AppCompatButton routeButton, FloatingActionButton addFab, AppCompatImageView closeIcon, AppCompatImageView logoIcon, ConstraintLayout headerLayout, FloatingActionButton menuFab, LinearLayoutCompat actionsLayout, View separator, AppCompatImageView fuelIcon, AppCompatImageView priceIcon, AppCompatImageView statusIcon, LinearLayoutCompat pricesLayout, AppCompatButton saveButton, FloatingActionButton confirmFab, TextView distanceText, AppCompatTextView nameText, TextView addressText, AppCompatTextView phoneText, TextView timeText, AppCompatTextView ratingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.barrier = barrier;
        this.stationIcon = stationIcon;
        this.navigateButton = navigateButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.cardView = cardView;
        this.callButton = callButton;
        this.routeButton = routeButton;
        this.addFab = addFab;
        this.closeIcon = closeIcon;
        this.logoIcon = logoIcon;
        this.headerLayout = headerLayout;
        this.menuFab = menuFab;
        this.actionsLayout = actionsLayout;
        this.separator = separator;
        this.fuelIcon = fuelIcon;
        this.priceIcon = priceIcon;
        this.statusIcon = statusIcon;
        this.pricesLayout = pricesLayout;
        this.saveButton = saveButton;
        this.confirmFab = confirmFab;
        this.distanceText = distanceText;
        this.nameText = nameText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.timeText = timeText;
        this.ratingText = ratingText;
    }

    /**
     * Delegates with DataBindingUtil's default component, so callers need not supply one.
     */
    public static StationViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates station_view against root and casts the binding. As with LayoutInflater,
     * attachToRoot false means root only supplies layout parameters and the view is not added. The
     * cast throws ClassCastException if the layout's binding is not a StationViewBinding.
     */
    @Deprecated
    public static StationViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (StationViewBinding)inflateInternal(inflater, com.zalvabex.truck.crtPartner.R.layout.station_view, root, attachToRoot, component);
    }

    /**
     * Implementations decide whether the model is registered for change notifications. Null is
     * allowed.
     */
    public abstract void setViewModel(@Nullable StationDetailViewModel ViewModel);

    /**
     * Returns the stored field as is, including null.
     */
    @Nullable public StationDetailViewModel getViewModel() { return viewModel; }
}
