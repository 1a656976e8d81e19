/*
 * Declares the abstract data binding base for a page holding a WebView and a ProgressBar, driven
 * by a TermsViewModel. The constructor stores both views in final fields after ViewDataBinding is
 * set up; setViewModel is left to subclasses such as WebPageBinding2, which keeps the model in the
 * protected mViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.truckselection.TermsViewModel;

@SuppressWarnings("unused")
public abstract class WebViewBinding2 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.webkit.WebView webView;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    // variables
    @androidx.annotation.Nullable
    protected TermsViewModel mViewModel;

    /**
     * Both view arguments are stored as given, with no null checks here.
     */
    protected WebViewBinding2(@androidx.annotation.Nullable java.lang.Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount,
        android.webkit.WebView webView,
        android.widget.ProgressBar progressBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
        this.progressBar = progressBar;
    }

    /**
     * Set the viewModel variable to {@code viewModel}
     * @param viewModel The variable value to set.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable TermsViewModel viewModel);
}
