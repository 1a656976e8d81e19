/*
 * Holds a WebView and a ProgressBar for a layout bound to a TermsConditionsViewModel; subclasses
 * implement setViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.truckselection.TermsConditionsViewModel;

public abstract class WebViewBinding extends ViewDataBinding {

    public final WebView webView;

    public final ProgressBar progressBar;

    /**
     * Null until assigned; being protected, it can be set only from subclasses or this package.
     */
    protected TermsConditionsViewModel viewModel;

    protected WebViewBinding(Object view, View view2, int localFieldCount, WebView webView, ProgressBar progressBar) {
        super(view, view2, localFieldCount);
        this.webView = webView;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(TermsConditionsViewModel viewModel);
}
