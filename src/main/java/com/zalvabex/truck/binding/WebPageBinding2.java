/*
 * Binds a TermsViewModel to a page made of a WebView and a ProgressBar: the model's HTML content
 * is loaded into the web view, its WebViewClient is installed, and the state field decides which
 * of the two views is visible. The model sits in observable slot 2, the content field in slot 0
 * and the state field in slot 1, and each change sets its own dirty bit and requests a rebind.
 * executeBindings masks the taken bits so each view property is recomputed only when one of its
 * inputs changed, and applies client, visibility and content in that order.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.truckselection.TermsViewModel;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.binding2.BindingAdapters;

public class WebPageBinding2 extends WebViewBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public WebPageBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots: root, web view and progress bar, all found by binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WebPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.webkit.WebView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.webView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 content field changed, 0x2 state field changed, 0x4 model changed, 0x8
                // full invalidation.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable TermsViewModel ViewModel) {
        // The slot 2 observer moves to the new model; null unregisters it.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((TermsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((ObservableField<ScreenState>) object, fieldId);
            case 2 :
                return onChangeViewModel((TermsViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStatusWebViewVisibility = 0;
        int viewModelStatusProgressBarVisibility = 0;
        java.lang.String viewModelTitleGet = null;
        TermsViewModel viewModel = this.mViewModel;
        WebViewClient viewModelWebViewClient = null;

        // Masks: 0xd (content, model, all) drives the HTML, 0xc (model, all) the client, 0xe
        // (state, model, all) the visibility.
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: a content change sets 0x1; 0x1 & 0xd is nonzero but 0x1 & 0xc and 0x1 & 0xe
            // are zero, so only the HTML is reloaded.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelTitle = viewModel.getContent();
                }
                // Re-registered on each content pass so the observer follows the field the model
                // returns now.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }

            // The client is not observed; a new one is picked up only when the model is set again
            // or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.webViewClient
                viewModelWebViewClient = viewModel.getWebViewClient();
            }

            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<ScreenState> viewModelStatus = null;
                ScreenState viewModelStatusGet = null;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStatus = viewModel.getState();
                }
                // Re-registered on each visibility pass, keeping slot 1 on the current state
                // field.
                updateRegistration(1, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusGet = viewModelStatus.get();
                }

                // read viewModel.state.getValue() != ScreenState.LOADING
                boolean viewModelStatusNotLoading = viewModelStatusGet != ScreenState.LOADING;
                // read viewModel.state.getValue() == ScreenState.LOADING
                boolean viewModelStatusLoading = ScreenState.LOADING == viewModelStatusGet;
            if((dirtyFlags & 0xeL) != 0) {
                if (viewModelStatusNotLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if (viewModelStatusLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // the web view shows once loading is over, the progress bar only while loading
                viewModelStatusWebViewVisibility = viewModelStatusNotLoading ? 0 : 8;
                // 0 is View.VISIBLE and 8 is View.GONE; the two flags are exact opposites, so
                // exactly one of the two views is visible.
                viewModelStatusProgressBarVisibility = viewModelStatusLoading ? 0 : 8;
            }
        }
        // On a full rebind the client is set before loadHtmlContent runs at the end of this
        // method.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setWebViewClient(this.webView, viewModelWebViewClient);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.webView.setVisibility(viewModelStatusWebViewVisibility);
            this.progressBar.setVisibility(viewModelStatusProgressBarVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null string reaches loadHtmlContent when the model or its content is null.
            BindingAdapters.loadHtmlContent(this.webView, viewModelTitleGet);
        }
    }
    /**
     * Sets 0x1 for a whole-object change (fieldId 0) on the content field in slot 0.
     */
    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> viewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2 for a change on the state field in slot 1, which touches visibility only.
     */
    private boolean onChangeViewModelStatus(ObservableField<ScreenState> viewModelStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x4, which refreshes content, client and visibility together.
     */
    private boolean onChangeViewModel(TermsViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

}
