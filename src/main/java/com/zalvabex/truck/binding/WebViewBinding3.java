/*
 * Binds a ReceiptViewModel to a web view, an action button and a progress bar. The model, its
 * content field and its state field are observed as local fields 2, 0 and 1. Each change sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings refreshes only the parts whose bits
 * are set: the web view client and button listener follow the model, the loaded HTML follows the
 * content field, and the state field switches between the web view and the progress bar.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.truckselection.ReceiptViewModel;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.binding2.BindingAdapters;

public class WebViewBinding3 extends WebLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, mapBindings fills its four slots only from the
        // bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // listeners
    @androidx.annotation.Nullable
    private WebViewBinding3.WebViewRetryListener mClickListener;
    /**
     * Bits are 0x1 for the content field, 0x2 for the state field, 0x4 for the model and 0x8 for a
     * full invalidation. Mask 0xc drives the client and button, 0xd the content, and 0xe the
     * visibility.
     */
    private long mDirtyFlags = -1L;

    public WebViewBinding3(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebViewBinding3(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // A local field count of 3 covers content (0), state (1) and model (2).
        super(bindingComponent, root, 3
                , (android.webkit.WebView) bindings[1]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (android.widget.ProgressBar) bindings[3]
        );
        this.mWebView.setTag(null);
        this.mActionButton.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mProgressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask used by executeBindings, so the next bind refreshes all
                // views.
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
            return false;
        }
    }

    @Override
    public void setViewModel(@Nullable ReceiptViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        // The model is kept in includedViewModel, which is the field executeBindings reads.
        this.includedViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted; other ids return false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (34 == variableId) {
            setViewModel((ReceiptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUrl((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoadState((ObservableField<ScreenState>) object, fieldId);
            case 2 :
                return onChangeViewModelState((ReceiptViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUrl(ObservableField<java.lang.String> Url, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is contained only in mask 0xd, so a content change just reloads the
                    // HTML.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadState(ObservableField<ScreenState> LoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is contained only in mask 0xe, so a state change just updates the two
                    // visibilities.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(ReceiptViewModel ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is in all three masks, so a change reported by the model refreshes every
                    // view.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during binding
        // set new bits for a later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.state
        ObservableField<ScreenState> viewModelState = null;
        // viewModel.state.get()
        ScreenState viewModelStateGet = null;
        // viewModel.state.get() == ScreenState.LOADING
        boolean viewModelStateGetEqualsScreenStateLOADING = false;
        // viewModel.state.get() != ScreenState.LOADING
        boolean viewModelStateGetNotEqualsScreenStateLOADING = false;
        // viewModel
        ReceiptViewModel viewModel = includedViewModel;
        WebViewBinding3.WebViewRetryListener viewModelJavaLangObjectNullViewModelOnBackClickAndroidOViewView = null;
        int progressVisibility = 0;
        int webViewVisibility = 0;
        ObservableField<java.lang.String> viewModelContent = null;
        // viewModel.web_view_client
        android.webkit.WebViewClient viewModelWebViewClient = null;
        java.lang.String viewModelContentGet = null;

        // Example: the content field changes, giving dirtyFlags 0x1. The 0xc and 0xe blocks are
        // skipped, the content is re-read, and only loadHtmlContent runs. The web view client,
        // listener and visibilities keep their earlier values.
        if ((dirtyFlags & 0xfL) != 0) {


            // The listener and web view client are refreshed only when the model changed or
            // everything was invalidated.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                if (mClickListener == null) {
                    mClickListener = new WebViewBinding3.WebViewRetryListener();
                }
                viewModelJavaLangObjectNullViewModelOnBackClickAndroidOViewView = mClickListener.setValue(viewModel);
                // read viewModel.web_view_client
                viewModelWebViewClient = viewModel.getWebViewClient();
            }

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
                // Moves the observer to the content field just read, or removes it when the model
                // or the field is null.
                updateRegistration(0, viewModelContent);

                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-registers on the current state field, so later state changes reach
                // onChangeLoadState as id 1.
                updateRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateGet = viewModelState.get();
                }

                // A null model or null state value counts as not LOADING, so the web view is shown
                // and the progress bar hidden.
                viewModelStateGetNotEqualsScreenStateLOADING = (viewModelStateGet) != (ScreenState.LOADING);
                viewModelStateGetEqualsScreenStateLOADING = (ScreenState.LOADING) == (viewModelStateGet);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelStateGetNotEqualsScreenStateLOADING) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelStateGetEqualsScreenStateLOADING) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // The two visibilities are always opposite: during LOADING the progress bar is
                    // VISIBLE and the web view GONE, otherwise the reverse.
                    progressVisibility = viewModelStateGetEqualsScreenStateLOADING ? View.VISIBLE : View.GONE;
                    webViewVisibility = viewModelStateGetNotEqualsScreenStateLOADING ? View.VISIBLE : View.GONE;
            }
        }
        // With a null model the client argument is null and the button's listener is cleared.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setWebViewClient(this.mWebView, viewModelWebViewClient);
                this.mActionButton.setOnClickListener(viewModelJavaLangObjectNullViewModelOnBackClickAndroidOViewView);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                this.mWebView.setVisibility(webViewVisibility);
                this.mProgressBar.setVisibility(progressVisibility);
        }
        // This runs after the client block in the same pass, so when both changed, the new client
        // is set before the content is loaded.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.loadHtmlContent(this.mWebView, viewModelContentGet);
        }
    }

    // listener class
    public static class WebViewRetryListener implements android.view.View.OnClickListener {
        private ReceiptViewModel mViewModel;
        /**
         * Returns this only for a non-null model, so the action button never holds a listener
         * without a model.
         */
        public WebViewRetryListener setValue(ReceiptViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The action button calls the model's onBackClick.
            mViewModel.onBackClick(arg0);
        }
    }
}
