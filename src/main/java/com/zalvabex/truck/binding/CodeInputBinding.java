/*
 * Holds the views of an SMS code entry screen as public final references, plus an
 * SmsLoginViewModel that a concrete subclass stores and binds through setViewModel. The
 * constructor only records the views it is given and assigns no view model.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.presenter.SmsLoginViewModel;
import com.zalvabex.truck.ui.view.CodeInputLayout;

public abstract class CodeInputBinding extends ViewDataBinding {

    public final CodeInputLayout codeInput;

    public final Guideline guideline;

    public final NestedScrollView scrollView;

    public final AppCompatTextView titleText;

    public final ProgressBar progressBar;

    public final AppCompatButton submitButton;

    /**
     * The constructor leaves this null, and getViewModel returns it unchanged, so callers see null
     * until a subclass's setViewModel has stored a model.
     */
    protected SmsLoginViewModel viewModel;

    protected CodeInputBinding(Object bindingComponent, View root, int localFieldCount,
        CodeInputLayout codeInput, Guideline guideline, NestedScrollView scrollView,
        AppCompatTextView titleText, ProgressBar progressBar, AppCompatButton submitButton) {
        // localFieldCount sizes ViewDataBinding's table of observed fields, so it must cover every
        // field id a subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.codeInput = codeInput;
        this.guideline = guideline;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
    }

    @androidx.annotation.Nullable
    public SmsLoginViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(SmsLoginViewModel viewModel);

}
