/*
 * Declares the view holder for a details layout: final references to a root ConstraintLayout,
 * three guidelines, one icon image and six text labels, plus a protected TransactionViewModel
 * slot. A concrete subclass supplies the views through the constructor and implements setViewModel
 * to store and apply the model.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.TransactionViewModel;

public abstract class DetailsBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final Guideline firstGuideline;
    public final Guideline secondGuideline;
    public final Guideline thirdGuideline;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;
    public final AppCompatTextView fourthLabel;
    public final AppCompatTextView fifthLabel;
    public final AppCompatTextView sixthLabel;

    /**
     * Nothing in this class assigns the field, so it stays null until a subclass's setViewModel
     * stores a model here.
     */
    protected TransactionViewModel mViewModel;

    /**
     * Passes the binding component, root view and count of observed local fields to
     * ViewDataBinding, then keeps each view reference exactly as given. All view fields are final,
     * so they cannot be swapped after construction.
     */
    protected DetailsBinding(Object bindingComponent, View root, int localFieldCount,
                             ConstraintLayout rootLayout, Guideline firstGuideline, Guideline secondGuideline, Guideline thirdGuideline, AppCompatImageView iconImage, AppCompatTextView firstLabel,
                             AppCompatTextView secondLabel, AppCompatTextView thirdLabel, AppCompatTextView fourthLabel,
                             AppCompatTextView fifthLabel, AppCompatTextView sixthLabel) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.thirdGuideline = thirdGuideline;
        this.iconImage = iconImage;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
    }

    /**
     * Each subclass decides how the model is stored and which views it updates.
     */
    public abstract void setViewModel(TransactionViewModel viewModel);
}
