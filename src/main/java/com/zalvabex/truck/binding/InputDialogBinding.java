/*
 * Declares the views of a dialog with a title, an edit text inside a frame, confirm and cancel
 * buttons, a progress bar and two guidelines. It also keeps a protected TruckRegisterViewModel
 * slot. A concrete subclass passes the views in through the constructor, which stores them, and
 * implements setViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.truckselection.TruckRegisterViewModel;

public abstract class InputDialogBinding extends ViewDataBinding {

    /**
     * Filled only by a subclass's setViewModel. No getter for it is declared here.
     */
    protected TruckRegisterViewModel model;

    public final AppCompatButton cancelButton;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ProgressBar progressBar;
    public final FrameLayout container;
    public final AppCompatEditText inputField;
    public final AppCompatButton confirmButton;
    public final AppCompatTextView titleText;

    /**
     * Views are passed by position, so a subclass must match this order. _localFieldCount sets the
     * number of observable slots in ViewDataBinding.
     */
    protected InputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton cancelButton, Guideline startGuideline, Guideline endGuideline, ProgressBar progressBar, FrameLayout container, AppCompatEditText inputField, AppCompatButton confirmButton, AppCompatTextView titleText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.progressBar = progressBar;
        this.container = container;
        this.inputField = inputField;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
    }

    public abstract void setViewModel(TruckRegisterViewModel viewModel);

}
