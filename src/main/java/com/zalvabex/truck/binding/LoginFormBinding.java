/*
 * Abstract data-binding base for a form layout that receives nineteen views once, through the
 * constructor, and keeps them in public final fields. A ConfirmOrderViewModel slot, formModel, is
 * left for a concrete subclass to fill by implementing setViewModel. Only declarations live here:
 * all binding logic belongs to the subclass.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.ui.view.CustomTextInputLayout;
import com.zalvabex.truck.viewmodel3.ConfirmOrderViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LoginFormBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final Button submitButton;
    public final TextView titleText;
    public final ConstraintLayout container;
    public final TextInputEditText inputField;
    public final TextView subtitleText;
    public final TextView footerText;
    public final Guideline guidelineStart;
    public final Guideline guidelineMiddle;
    public final Guideline guidelineEnd;
    public final AppCompatEditText editText;
    public final TextView errorText;
    public final CustomTextInputLayout inputLayout;
    public final ProgressBar progressBar;
    public final ImageView iconImage;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final ImageView logoImage;
    public final Button cancelButton;

    /**
     * Protected so the subclass can store the model handed to setViewModel; no getter is declared
     * in this class.
     */
    protected ConfirmOrderViewModel formModel;

    /**
     * Passes bindingComponent, root and localFieldCount straight to ViewDataBinding, then stores
     * each view exactly as given. Nothing is checked, so a null argument simply stays null in its
     * field.
     */
    protected LoginFormBinding(Object bindingComponent, View root, int localFieldCount
        , Barrier barrier, Button submitButton, TextView titleText, ConstraintLayout container
        , TextInputEditText inputField, TextView subtitleText, TextView footerText
        , Guideline guidelineStart, Guideline guidelineMiddle, Guideline guidelineEnd
        , AppCompatEditText editText, TextView errorText, CustomTextInputLayout inputLayout
        , ProgressBar progressBar, ImageView iconImage, TextView labelOne, TextView labelTwo
        , ImageView logoImage, Button cancelButton) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.container = container;
        this.inputField = inputField;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.guidelineStart = guidelineStart;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineEnd = guidelineEnd;
        this.editText = editText;
        this.errorText = errorText;
        this.inputLayout = inputLayout;
        this.progressBar = progressBar;
        this.iconImage = iconImage;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.logoImage = logoImage;
        this.cancelButton = cancelButton;
    }

    /**
     * Abstract, so each concrete subclass decides how the model is kept and which of the views
     * above it writes.
     */
    public abstract void setViewModel(ConfirmOrderViewModel viewModel);
}
