/*
 * Abstract binding for the station_item layout. It exposes that layout's views as public final
 * fields and holds a StationDetailViewModel. A concrete subclass hands the views to the protected
 * constructor and implements setViewModel. Callers get an instance through inflate, which inflates
 * the layout through the data-binding framework and casts the result to this type. The view fields
 * are assigned once in the constructor, and mViewModel is the only field that can change
 * afterwards.
 */
package com.zalvabex.truck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.station.detail.StationDetailViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class StationItemBinding extends ViewDataBinding {

	public final RecyclerView stationList;

	public final AppCompatImageView stationIcon;

	public final ConstraintLayout itemLayout;

	public final LinearLayout detailsLayout;

	public final CardView card;

	public final AppCompatButton primaryButton;

	public final AppCompatButton secondaryButton;

	public final FloatingActionButton fabFirst;

	public final AppCompatImageView imageFirst;

	public final AppCompatImageView imageSecond;

	public final ConstraintLayout layoutSecond;

	public final FloatingActionButton fabSecond;

	public final LinearLayoutCompat compatFirst;

	public final View divider;

	public final Guideline guideline;

	public final AppCompatImageView iconOne;

	public final AppCompatImageView iconTwo;

	public final AppCompatImageView iconThree;

	public final LinearLayoutCompat actionsLayout;

	public final AppCompatButton actionButton;

	public final FloatingActionButton fabAction;

	public final TextView titleText;

	public final AppCompatTextView titleTextCompat;

	public final TextView subtitleText;

	public final AppCompatTextView subtitleTextCompat;

	public final TextView priceText;

	public final AppCompatTextView priceTextCompat;

	/**
	 * Protected so subclasses can store the model; it is null until a model is set, so
	 * getViewModel can return null.
	 */
	protected StationDetailViewModel mViewModel;

	protected StationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView stationList,
			AppCompatImageView stationIcon, ConstraintLayout itemLayout, LinearLayout detailsLayout, CardView card,
			AppCompatButton primaryButton, AppCompatButton secondaryButton, FloatingActionButton fabFirst,
			AppCompatImageView imageFirst, AppCompatImageView imageSecond, ConstraintLayout layoutSecond,
			FloatingActionButton fabSecond, LinearLayoutCompat compatFirst, View divider, Guideline guideline,
			AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree,
			LinearLayoutCompat actionsLayout, AppCompatButton actionButton, FloatingActionButton fabAction,
			TextView titleText, AppCompatTextView titleTextCompat, TextView subtitleText,
			AppCompatTextView subtitleTextCompat, TextView priceText, AppCompatTextView priceTextCompat) {
		// The local field count tells the base class how many observable fields the subclass will
		// track.
		super(_bindingComponent, _root, _localFieldCount);
		this.stationList = stationList;
		this.stationIcon = stationIcon;
		this.itemLayout = itemLayout;
		this.detailsLayout = detailsLayout;
		this.card = card;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.fabFirst = fabFirst;
		this.imageFirst = imageFirst;
		this.imageSecond = imageSecond;
		this.layoutSecond = layoutSecond;
		this.fabSecond = fabSecond;
		this.compatFirst = compatFirst;
		this.divider = divider;
		this.guideline = guideline;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.iconThree = iconThree;
		this.actionsLayout = actionsLayout;
		this.actionButton = actionButton;
		this.fabAction = fabAction;
		this.titleText = titleText;
		this.titleTextCompat = titleTextCompat;
		this.subtitleText = subtitleText;
		this.subtitleTextCompat = subtitleTextCompat;
		this.priceText = priceText;
		this.priceTextCompat = priceTextCompat;
	}

	/**
	 * The concrete binding decides how the model is stored and observed.
	 */
	public abstract void setViewModel(StationDetailViewModel viewModel);

	@androidx.annotation.Nullable public StationDetailViewModel getViewModel() { return mViewModel; }

	public static StationItemBinding inflate(LayoutInflater _inflater, ViewGroup _root,
			boolean _attachToRoot) {
		// Uses the app-wide default DataBindingComponent, which is null unless one was installed
		// through DataBindingUtil.
		return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * This overload lets a caller pass its own binding component; the three-argument form
	 * delegates here with the default one.
	 */
	@Deprecated
	public static StationItemBinding inflate(LayoutInflater _inflater, ViewGroup _root,
			boolean _attachToRoot, Object _bindingComponent) {
		// inflateInternal inflates station_item under _root, attaching it only when _attachToRoot
		// is true, and returns the binding the framework created; the cast requires that binding
		// to extend this class.
		return ((StationItemBinding) inflateInternal(_inflater, com.zalvabex.truck.crtPartner.R.layout.station_item, _root,
				_attachToRoot, _bindingComponent));
	}

}
