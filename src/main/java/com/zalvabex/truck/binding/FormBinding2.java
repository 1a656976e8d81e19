/*
 * Exposes the views of a form layout as final public fields: a guideline, a constraint container,
 * a close button and eight text labels. It also declares the TransactionViewModel slot they are
 * bound to. A concrete subclass maps the views and passes them to the constructor in order. The
 * subclass also implements setViewModel, and because the field is protected and has no getter
 * here, only subclasses read it.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.TransactionViewModel;

public abstract class FormBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final AppCompatTextView labelName;
    @NonNull
    public final AppCompatTextView labelEmail;
    @NonNull
    public final AppCompatTextView labelPhone;
    @NonNull
    public final AppCompatTextView labelAddress;
    @NonNull
    public final AppCompatTextView labelCity;
    @NonNull
    public final AppCompatTextView labelPostcode;
    @NonNull
    public final AppCompatTextView labelCountry;
    @NonNull
    public final AppCompatTextView labelNotes;

    // variables
    @Nullable
    protected TransactionViewModel viewModel;

    /**
     * The views must be passed in exactly this order. ViewDataBinding first receives the root view
     * and localFieldCount, the number of observable slots the subclass watches, and then each view
     * is stored in its matching field.
     */
    protected FormBinding2(Object bindingComponent, View root, int localFieldCount
            , Guideline guideline
            , ConstraintLayout container
            , AppCompatImageButton closeButton
            , AppCompatTextView labelName
            , AppCompatTextView labelEmail
            , AppCompatTextView labelPhone
            , AppCompatTextView labelAddress
            , AppCompatTextView labelCity
            , AppCompatTextView labelPostcode
            , AppCompatTextView labelCountry
            , AppCompatTextView labelNotes
    ) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.container = container;
        this.closeButton = closeButton;
        this.labelName = labelName;
        this.labelEmail = labelEmail;
        this.labelPhone = labelPhone;
        this.labelAddress = labelAddress;
        this.labelCity = labelCity;
        this.labelPostcode = labelPostcode;
        this.labelCountry = labelCountry;
        this.labelNotes = labelNotes;
    }

    /**
     * Left abstract so each layout variant decides how the model is stored and which views it
     * updates. The annotation allows null.
     */
    public abstract void setViewModel(@Nullable TransactionViewModel viewModel);


}
