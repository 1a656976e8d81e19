/*
 * Base binding for a station list panel with a filter button, a header, a title, a RecyclerView,
 * an empty-state view and a container, laid out in a ConstraintLayout with a barrier. The
 * constructor only stores the views after the ViewDataBinding setup, and a subclass implements
 * setViewModel for the StationPanelPresenter.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.station.detail.StationPanelPresenter;

public abstract class ListBinding2 extends ViewDataBinding {
    /**
     * No getter is provided; being protected, this field is visible only to subclasses and to this
     * package.
     */
    protected StationPanelPresenter mViewModel;

    @NonNull
    public final AppCompatImageButton mFilterButton;
    @NonNull
    public final Barrier mBarrier;
    @NonNull
    public final ConstraintLayout mRoot;
    @NonNull
    public final FrameLayout mContainer;
    @NonNull
    public final LinearLayout mHeader;
    @NonNull
    public final RecyclerView mList;
    /**
     * Declared as a plain View, so any view class can serve as the empty placeholder.
     */
    @NonNull
    public final View mEmptyView;
    @NonNull
    public final AppCompatTextView mTitle;

    protected ListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton mFilterButton,
            Barrier mBarrier,
            ConstraintLayout mRoot,
            FrameLayout mContainer,
            LinearLayout mHeader,
            RecyclerView mList,
            View mEmptyView,
            AppCompatTextView mTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.mFilterButton = mFilterButton;
        this.mBarrier = mBarrier;
        this.mRoot = mRoot;
        this.mContainer = mContainer;
        this.mHeader = mHeader;
        this.mList = mList;
        this.mEmptyView = mEmptyView;
        this.mTitle = mTitle;

    }

    /**
     * The only abstract member, so every concrete subclass must implement how the presenter
     * reaches the views.
     */
    public abstract void setViewModel(@Nullable StationPanelPresenter viewModel);

}
