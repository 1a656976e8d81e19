/*
 * Holds one fixed set of form views and the RoutePlanningViewModel they are bound to. Concrete
 * subclasses pass every view and the number of observable slots through the constructor, which
 * hands the root view and that count to ViewDataBinding. Subclasses also implement setViewModel,
 * and callers read the current model back through getViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.routeplanning2.RoutePlanningViewModel;

public abstract class AbstractFormBinding extends ViewDataBinding {

	/**
	 * Every view field is final and set once in the constructor, so a subclass must supply a
	 * non-null view for each slot; the first and second groups have matching types.
	 */
	@NonNull
    public final AppCompatButton firstButton;
	@NonNull
    public final AppCompatSpinner firstSpinner;
	@NonNull
    public final AppCompatImageButton firstImageButton;
	@NonNull
    public final FrameLayout firstFrame;
	@NonNull
    public final AppCompatAutoCompleteTextView firstAutoComplete;
	@NonNull
    public final Guideline firstGuideline;
	@NonNull
    public final Guideline secondGuideline;
	@NonNull
    public final ProgressBar progressBar;
	@NonNull
    public final AppCompatSpinner secondSpinner;
	@NonNull
    public final AppCompatTextView titleText;
	@NonNull
    public final AppCompatButton secondButton;
	@NonNull
    public final AppCompatImageButton secondImageButton;
	@NonNull
    public final FrameLayout secondFrame;
	@NonNull
    public final AppCompatAutoCompleteTextView secondAutoComplete;
	// variables
	protected RoutePlanningViewModel mViewModel;

	protected AbstractFormBinding(
		  @Nullable Object bindingComponent
		, @NonNull  View root
		, int localFieldCount
		, @NonNull AppCompatButton firstButton
		, @NonNull AppCompatSpinner firstSpinner
		, @NonNull AppCompatImageButton firstImageButton
		, @NonNull FrameLayout firstFrame
		, @NonNull AppCompatAutoCompleteTextView firstAutoComplete
		, @NonNull Guideline firstGuideline
		, @NonNull Guideline secondGuideline
		, @NonNull ProgressBar progressBar
		, @NonNull AppCompatSpinner secondSpinner
		, @NonNull AppCompatTextView titleText
		, @NonNull AppCompatButton secondButton
		, @NonNull AppCompatImageButton secondImageButton
		, @NonNull FrameLayout secondFrame
		, @NonNull AppCompatAutoCompleteTextView secondAutoComplete
		) {
		// localFieldCount tells ViewDataBinding how many observable slots, numbered from 0, the
		// subclass may register with updateRegistration.
		super(bindingComponent, root, localFieldCount);
			this.firstButton = firstButton;
			this.firstSpinner = firstSpinner;
			this.firstImageButton = firstImageButton;
			this.firstFrame = firstFrame;
			this.firstAutoComplete = firstAutoComplete;
			this.firstGuideline = firstGuideline;
			this.secondGuideline = secondGuideline;
			this.progressBar = progressBar;
			this.secondSpinner = secondSpinner;
			this.titleText = titleText;
			this.secondButton = secondButton;
			this.secondImageButton = secondImageButton;
			this.secondFrame = secondFrame;
			this.secondAutoComplete = secondAutoComplete;
	}


	@Nullable
	public RoutePlanningViewModel getViewModel() {
		// Returns null until a subclass's setViewModel has stored a model in mViewModel.
		return mViewModel;
	}

	/**
	 * Each subclass decides how the new model is registered and when the views are rebound; the
	 * annotation allows null to be passed.
	 */
	public abstract void setViewModel(@Nullable RoutePlanningViewModel ViewModel);

}
