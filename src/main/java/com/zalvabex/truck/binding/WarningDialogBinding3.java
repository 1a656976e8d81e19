/*
 * Declares the abstract data binding base for a warning dialog layout with a message text, an OK
 * button, an image view, a warning image and a guideline, driven by the SplashViewModel from the
 * viewmodel3 package. The constructor stores each view in a final field after ViewDataBinding is
 * set up. setViewModel is left to subclasses, and no getter is declared, so mViewModel is read
 * only from subclasses.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel3.SplashViewModel;

@SuppressWarnings("unused")
public abstract class WarningDialogBinding3 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton okButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView warningImage;
    // variables
    @androidx.annotation.Nullable
    protected SplashViewModel mViewModel;

    /**
     * The guideline argument may be null; WarningDialogViewBinding passes null for it.
     */
    protected WarningDialogBinding3(@androidx.annotation.Nullable java.lang.Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount,
        androidx.appcompat.widget.AppCompatTextView messageText,
        androidx.constraintlayout.widget.Guideline guideline,
        androidx.appcompat.widget.AppCompatButton okButton,
        android.widget.ImageView imageView,
        androidx.appcompat.widget.AppCompatImageView warningImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.guideline = guideline;
        this.okButton = okButton;
        this.imageView = imageView;
        this.warningImage = warningImage;
    }

    /**
     * Set the viewModel variable to {@code viewModel}
     * @param viewModel The variable value to set.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable SplashViewModel viewModel);
}
