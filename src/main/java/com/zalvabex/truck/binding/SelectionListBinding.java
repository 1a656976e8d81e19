/*
 * Abstract base for a selection list layout. It exposes a title, a recycler view, primary and
 * secondary buttons, two guidelines and a barrier as final public fields. The language view model
 * lives in protected mViewModel, and subclasses must implement setViewModel. This class has no
 * getter for the model.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.truckselection.LanguageViewModel;

public abstract class SelectionListBinding extends ViewDataBinding {

	/**
	 * The views arrive already located by the subclass; this constructor only stores them and
	 * passes localFieldCount on to ViewDataBinding.
	 */
	protected SelectionListBinding(Object bindingComponent, View root, int localFieldCount,
			Barrier barrier, AppCompatButton primaryButton, AppCompatButton secondaryButton,
			Guideline startGuideline, Guideline endGuideline, AppCompatTextView titleText,
			RecyclerView recyclerView) {
		super(bindingComponent, root, localFieldCount);
		this.barrier = barrier;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.startGuideline = startGuideline;
		this.endGuideline = endGuideline;
		this.titleText = titleText;
		this.recyclerView = recyclerView;
	}

	public final Barrier barrier;
	public final AppCompatButton primaryButton;
	public final AppCompatButton secondaryButton;
	public final Guideline startGuideline;
	public final Guideline endGuideline;
	public final AppCompatTextView titleText;
	public final RecyclerView recyclerView;

	public abstract void setViewModel(@Nullable LanguageViewModel ViewModel);

	protected LanguageViewModel mViewModel;

}
