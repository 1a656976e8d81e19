/*
 * Binds a web page layout to a TermsConditionsViewModel. The web view gets the model's
 * WebViewClient and loads the HTML held in the model's content field, and the load state decides
 * whether the web view or the progress bar is shown. Three observable slots, for the content
 * field, the load-state field and the model, feed onFieldChange, which ORs a bit into dirtyFlags.
 * executeBindings takes those bits under a lock and touches each view only when its mask includes
 * a set bit.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.FitWindowsFrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.truckselection.TermsConditionsViewModel;
import com.zalvabex.truck.state.ScreenState;

public class WebPageBinding extends WebViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FitWindowsFrameLayout rootFrame;
    private long dirtyFlags = -1L;

    public WebPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots: 0 is the root frame, 1 the WebView and 2 the ProgressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 observes the content field, slot 1 the load-state field and slot 2 the model.
        super(bindingComponent, root, 3
                , (WebView) bindings[1]
                , (ProgressBar) bindings[2]
        );
        this.webView.setTag(null);
        this.rootFrame = (FitWindowsFrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is bit 0x8, which every mask in executeBindings includes, so a full refresh resets
            // the client, the visibility and the content.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUrlField((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeStatusField((ObservableField<ScreenState>) object, fieldId);
            case 2:
                return onChangeWebViewModel((TermsConditionsViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 marks the content bit 0x1, so the next pass reloads only the HTML.
     */
    private boolean onChangeUrlField(ObservableField<String> UrlField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 0 marks the load-state bit 0x2, which affects only visibility.
     */
    private boolean onChangeStatusField(ObservableField<ScreenState> StatusField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWebViewModel(TermsConditionsViewModel WebViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TermsConditionsViewModel ViewModel) {
        // Moves slot 2's observer to the new model. Bit 0x4 is in all three masks, so a new model
        // refreshes every view.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies with id 34, the same id setVariable maps to this setter.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((TermsConditionsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change during the pass sets fresh bits for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelLoadStateLoading = false;
        boolean viewModelLoadStateNotLoading = false;
        int viewModelLoadStateViewGONEViewVISIBLE = 0;
        int viewModelLoadStateViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelContent = null;
        ObservableField<ScreenState> viewModelLoadState = null;
        ScreenState viewModelLoadStateGetValue = null;
        String urlFieldGet = null;
        WebViewClient webViewModelWebViewClient = null;
        TermsConditionsViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is content, model or full refresh. Re-registering slot 0 makes the observed
            // content field follow the current model, and a null model or field leaves the HTML
            // string null.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
                    updateRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    urlFieldGet = viewModelContent.get();
                }
            }
            // Mask 0xc is model or full refresh only, so the client is not reread when just the
            // content or the load state changes.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.webViewClient
                        webViewModelWebViewClient = viewModel.getWebViewClient();
                    }
            }
            // Mask 0xe is load state, model or full refresh. For example, a load-state change
            // alone gives flags 0x2, which passes 0xe but fails both 0xd and 0xc, so neither the
            // content nor the client is touched.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadState
                        viewModelLoadState = viewModel.getLoadState();
                    }
                    updateRegistration(1, viewModelLoadState);


                // A null model, field or state counts as not loading, so the web view is shown and
                // the progress bar hidden; only ScreenState.LOADING swaps them.
                if (viewModelLoadState != null) {
                    // read viewModel.loadState.get()
                    viewModelLoadStateGetValue = viewModelLoadState.get();
                }


                // read viewModel.loadState.get() != ScreenState.LOADING
                viewModelLoadStateNotLoading = (viewModelLoadStateGetValue != ScreenState.LOADING);
                // read viewModel.loadState.get() == ScreenState.LOADING
                viewModelLoadStateLoading = (ScreenState.LOADING == viewModelLoadStateGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelLoadStateNotLoading) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                    if(viewModelLoadStateLoading) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.loadState.get() != ScreenState.LOADING ? View.VISIBLE : View.GONE
                viewModelLoadStateViewGONEViewVISIBLE = ((viewModelLoadStateNotLoading) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.loadState.get() == ScreenState.LOADING ? View.VISIBLE : View.GONE
                viewModelLoadStateViewVISIBLEViewGONE = ((viewModelLoadStateLoading) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The client is installed before loadHtmlContent runs below, so the content is loaded into
        // a web view that already has the current client.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setWebViewClient(this.webView, webViewModelWebViewClient);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The web view is VISIBLE whenever the state is not LOADING, and the progress bar is
            // VISIBLE only while it is LOADING.
            this.webView.setVisibility(viewModelLoadStateViewGONEViewVISIBLE);
            this.progressBar.setVisibility(viewModelLoadStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs on content, model or full-refresh changes; the string passed here is null when
            // no model or content field is set.
            BindingAdapters.loadHtmlContent(this.webView, urlFieldGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.loadState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.loadState.get() != ScreenState.LOADING ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.loadState.get() != ScreenState.LOADING ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.loadState.get() == ScreenState.LOADING ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.loadState.get() == ScreenState.LOADING ? View.VISIBLE : View.GONE
    flag mapping end*/
}
