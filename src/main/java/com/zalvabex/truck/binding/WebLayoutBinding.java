/*
 * Declares the view references and the abstract model setter for bindings of a layout that holds a
 * WebView, an action button and a progress bar. includedViewModel holds the ReceiptViewModel for
 * subclasses.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.truckselection.ReceiptViewModel;

public abstract class WebLayoutBinding extends ViewDataBinding {

    protected ReceiptViewModel includedViewModel;

    public final WebView mWebView;

    public final AppCompatButton mActionButton;

    public final ProgressBar mProgressBar;

    protected WebLayoutBinding(Object bindingComponent, View root, int localFieldCount, WebView webView, AppCompatButton actionButton, ProgressBar progressBar) {
        // localFieldCount is the number of observable registration slots that the subclass uses.
        super(bindingComponent, root, localFieldCount);
        this.mWebView = webView;
        this.mActionButton = actionButton;
        this.mProgressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable ReceiptViewModel viewModel);
}
