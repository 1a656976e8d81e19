/*
 * Binds an AddressSearchViewModel to a search screen made of a text field, a result list, a
 * loading bar, an empty-state overlay and several buttons. Callbacks from the view model and from
 * its isLoading, searchQuery and loadState observables arrive through onFieldChange. Each one sets
 * a bit in mDirtyFlags, and setViewModel and invalidateAll also request a rebind. executeBindings
 * takes and clears those bits, reads only the values whose bits are set, and pushes them into the
 * views. Small listener objects, created on first use, forward clicks and text edits back to the
 * view model, and an inverse listener copies typed text into searchQuery.
 */
package com.zalvabex.truck.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.adapter.StationPropertyAdapter;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.address.search.AddressSearchViewModel;

/**
 * The view fields used here (listView, inputField, the buttons, loadingBar, overlayView) and the
 * viewModel field belong to EditFormBinding, which receives the views in the private constructor.
 */
@SuppressWarnings("unchecked")
public class AddressSearchBinding extends EditFormBinding {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no expressions to slots 9 to 13 of the bindings array, next to
     * the tagged views in slots 0 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each listener adapter is created on the first bind that has a non-null view model and is
     * then reused; later binds only replace the view model it forwards to.
     */
    private PrimaryClickListener primaryClickListener;
    private SubmitClickListener submitClickListener;
    private SearchTextWatcher searchTextWatcher;
    private SecondaryClickListener secondaryClickListener;
    private ExtraClickListener extraClickListener;
    /**
     * Carries user edits back into the model. It reads the field's current text and stores it in
     * searchQuery, and does nothing when viewModel or its searchQuery is null.
     */
    private InverseBindingListener inverseTextListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String oldValue = TextViewBindingAdapter.getTextString(inputField);
                    AddressSearchViewModel buffer = viewModel;
                    if (buffer != null) {
                        ObservableField<String> viewModelSearchQueryGet = buffer.getSearchQuery();
                        if (viewModelSearchQueryGet != null) {
                            viewModelSearchQueryGet.set(oldValue);
                        }
                    }
                }
            };
    /**
     * Pending work as bits, as listed in the flag mapping below. Starting at -1 makes
     * hasPendingBindings true until the constructor's invalidateAll replaces it with 16.
     */
    private long mDirtyFlags = -1L;
    /**
     * The two root layouts come from slots 0 and 1; the only thing done with them is clearing
     * their tags.
     */
    private final ConstraintLayout topLayout;
    private final ConstraintLayout bottomLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_station_container, 9);
        sViewsWithIds.put(R.id.guideline_left, 10);
        sViewsWithIds.put(R.id.guideline_right, 11);
        sViewsWithIds.put(R.id.address_label, 12);
        sViewsWithIds.put(R.id.search_container, 13);
    }

    public AddressSearchBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Finds 14 views in the inflated tree and passes the resulting array to the private
        // constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Only a notification with field id 0 marks the whole view model dirty (bit 8). Any other
     * field id is ignored and reported as unhandled by returning false.
     */
    private boolean onChangeViewModel(AddressSearchViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Observed as local field 0. Bit 1 makes the next pass rerun only the isLoading read and the
     * scrollToTop call.
     */
    private boolean onChangeIsLoading(ObservableBoolean isLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1. Bit 2 reruns the query text and the close button's visibility.
     */
    private boolean onChangeSearchText(ObservableField<String> searchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2. Bit 4 reruns the three load-state visibilities.
     */
    private boolean onChangeLoadState(ObservableField<AddressSearchViewModel.State> loadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that every writer of mDirtyFlags uses.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask executeBindings tests (31, 24, 25, 26 and 28), so the
            // next pass rebinds everything.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted, and its value is cast to AddressSearchViewModel. Any
        // other id leaves the binding unchanged and returns false.
        if (34 == variableId) {
            setViewModel((AddressSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 is isLoading, 1 is searchQuery, 2 is
        // loadState and 3 is the view model. An unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSearchText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeLoadState((ObservableField<AddressSearchViewModel.State>) object, fieldId);
            case 3:
                return onChangeViewModel((AddressSearchViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddressSearchViewModel viewModel) {
        // Registering under local id 3 routes this view model's notifications to
        // onChangeViewModel. Registering null stops observing the previous one.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        // Raises a property change for variable id 34, then schedules executeBindings.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change that arrives during binding sets
        // a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AddressSearchViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        ObservableField<String> viewModelSearchQuery = null;
        String viewModelGetSearchQuery = null;
        boolean viewModelGetSearchQueryIsEmpty = false;
        int viewModelGetSearchQueryIsEmptyViewClearQuery = 0;
        ObservableField<AddressSearchViewModel.State> viewModelLoadState = null;
        AddressSearchViewModel.State viewModelLoadStateGet = null;
        boolean viewModelLoadStateIsEmpty = false;
        boolean viewModelLoadStateIsNotLoading = false;
        boolean viewModelLoadStateIsLoading = false;
        int listViewVisibility = 0;
        int loadingBarVisibility = 0;
        int overlayViewVisibility = 0;
        PrimaryClickListener viewModelOnBackClickAndroidViewViewOnClickListener = null;
        androidx.recyclerview.widget.DefaultItemAnimator viewModelAnimator = null;
        SubmitClickListener viewModelOnDoneClickAndroidViewViewOnClickListener = null;
        SearchTextWatcher viewModelSearchTextWatcherAndroidDatabindingOBTextBindingTextWatcher = null;
        StationPropertyAdapter viewModelAdapter = null;
        SecondaryClickListener viewModelOnClearClickAndroidViewViewOnClickListener = null;
        ExtraClickListener viewModelOnClearQueryClickAndroidViewViewOnClickListener = null;
        androidx.recyclerview.widget.DividerItemDecoration viewModelItemDecorator = null;
        RecyclerView.OnScrollListener viewModelScrollListener = null;
        TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        // Nothing is read unless at least one of bits 1, 2, 4, 8 or 16 is set.
        if ((dirtyFlags & 31L) != 0) {
            // View-model-level objects are fetched only when the view model changed or on a full
            // rebind. With a null view model all these locals stay null, so the block after the
            // reads detaches the adapter and every listener.
            if ((dirtyFlags & 24L) != 0 && viewModel != null) {
                viewModelAnimator = viewModel.getItemAnimator();
                if (primaryClickListener == null) {
                    primaryClickListener = new PrimaryClickListener();
                }
                viewModelOnBackClickAndroidViewViewOnClickListener = primaryClickListener.setViewModel(viewModel);
                viewModelScrollListener = viewModel.getScrollListener();
                viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();
                if (submitClickListener == null) {
                    submitClickListener = new SubmitClickListener();
                }
                viewModelOnDoneClickAndroidViewViewOnClickListener = submitClickListener.setViewModel(viewModel);
                if (searchTextWatcher == null) {
                    searchTextWatcher = new SearchTextWatcher();
                }
                viewModelSearchTextWatcherAndroidDatabindingOBTextBindingTextWatcher = searchTextWatcher.setViewModel(viewModel);
                viewModelAdapter = viewModel.getSelectedAddresses();
                if (secondaryClickListener == null) {
                    secondaryClickListener = new SecondaryClickListener();
                }
                viewModelOnClearClickAndroidViewViewOnClickListener = secondaryClickListener.setViewModel(viewModel);
                if (extraClickListener == null) {
                    extraClickListener = new ExtraClickListener();
                }
                viewModelOnClearQueryClickAndroidViewViewOnClickListener = extraClickListener.setViewModel(viewModel);
                viewModelItemDecorator = viewModel.getItemDecorator();
            }
            // For example, a change to isLoading alone gives dirtyFlags 1. That passes the 25 mask
            // but not 24, 26 or 28, so only scrollToTop runs again.
            if ((dirtyFlags & 25L) != 0) {
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.getIsLoading();
                }
                // Registering again on each pass follows a replaced isLoading instance. With a
                // null view model it registers null, which stops observing the old one.
                updateRegistration(0, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            }
            if ((dirtyFlags & 26L) != 0) {
                if (viewModel != null) {
                    viewModelSearchQuery = viewModel.getSearchQuery();
                }
                updateRegistration(1, viewModelSearchQuery);

                if (viewModelSearchQuery != null) {
                    viewModelGetSearchQuery = viewModelSearchQuery.get();
                }

                // TextUtils.isEmpty treats null and an empty string alike, so a missing query
                // hides the close button (GONE) and any text shows it.
                viewModelGetSearchQueryIsEmpty = TextUtils.isEmpty(viewModelGetSearchQuery);
                if ((dirtyFlags & 26L) != 0) {
                    if (viewModelGetSearchQueryIsEmpty) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
                viewModelGetSearchQueryIsEmptyViewClearQuery = viewModelGetSearchQueryIsEmpty ? View.GONE : View.VISIBLE;
            }
            // Load state drives three views. LOADING shows only the loading bar (list INVISIBLE,
            // overlay GONE). EMPTY shows the list and the overlay. Any other value, including
            // null, shows just the list.
            if ((dirtyFlags & 28L) != 0) {
                if (viewModel != null) {
                    viewModelLoadState = viewModel.getLoadState();
                }
                updateRegistration(2, viewModelLoadState);

                if (viewModelLoadState != null) {
                    viewModelLoadStateGet = viewModelLoadState.get();
                }

                viewModelLoadStateIsEmpty = viewModelLoadStateGet == AddressSearchViewModel.State.EMPTY;
                viewModelLoadStateIsNotLoading = AddressSearchViewModel.State.LOADING != viewModelLoadStateGet;
                viewModelLoadStateIsLoading = AddressSearchViewModel.State.LOADING == viewModelLoadStateGet;
                if ((dirtyFlags & 28L) != 0) {
                    if (viewModelLoadStateIsEmpty) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                if ((dirtyFlags & 28L) != 0) {
                    if (viewModelLoadStateIsNotLoading) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }
                if ((dirtyFlags & 28L) != 0) {
                    if (viewModelLoadStateIsLoading) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
                listViewVisibility = viewModelLoadStateIsNotLoading ? View.VISIBLE : View.INVISIBLE;
                overlayViewVisibility = viewModelLoadStateIsEmpty ? View.VISIBLE : View.GONE;
                loadingBarVisibility = viewModelLoadStateIsLoading ? View.VISIBLE : View.INVISIBLE;
            }
        }

        // Listeners are set even when they are null, which removes the previous view model's
        // handlers.
        if ((dirtyFlags & 24L) != 0) {
            this.listView.setAdapter(viewModelAdapter);
            BindingAdapters.addScrollListener(this.listView, viewModelScrollListener);
            BindingAdapters.setItemAnimator(this.listView, viewModelAnimator);
            BindingAdapters.addItemDecorationIfNotNull(this.listView, viewModelItemDecorator);
            this.primaryButton.setOnClickListener(viewModelOnBackClickAndroidViewViewOnClickListener);
            this.secondaryButton.setOnClickListener(viewModelOnClearClickAndroidViewViewOnClickListener);
            this.closeButton.setOnClickListener(viewModelOnClearQueryClickAndroidViewViewOnClickListener);
            BindingAdapters.setEditorActionListener(this.inputField, viewModelOnEditorActionListener);
            // Only the on-change slot gets the view model's watcher. The inverse listener is
            // passed on every pass so that edits keep flowing into searchQuery.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, viewModelSearchTextWatcherAndroidDatabindingOBTextBindingTextWatcher, null, inverseTextListener
                    );
            this.submitButton.setOnClickListener(viewModelOnDoneClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 25L) != 0) {
            // Runs whenever isLoading or the view model changes, and passes the current isLoading
            // value, or false when no observable is available.
            BindingAdapters.scrollToTop(this.listView, viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 28L) != 0) {
            this.listView.setVisibility(listViewVisibility);
            this.loadingBar.setVisibility(loadingBarVisibility);
            this.overlayView.setVisibility(overlayViewVisibility);
        }
        // The close button is updated first, then the text. setText receives null when there is no
        // query.
        if ((dirtyFlags & 26L) != 0) {
            this.closeButton.setVisibility(viewModelGetSearchQueryIsEmptyViewClearQuery);
            TextViewBindingAdapter.setText(this.inputField, viewModelGetSearchQuery);
        }
    }

    private AddressSearchBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // 4 is the number of observed local fields (ids 0 to 3). Each slot of the bindings array
        // goes to the matching view parameter of EditFormBinding.
        super(component, view, 4
                , (AppCompatTextView) bindings[12]
                , (RecyclerView) bindings[4]
                , (AppCompatButton) bindings[7]
                , (AppCompatButton) bindings[6]
                , (AppCompatImageButton) bindings[3]
                , (Guideline) bindings[10]
                , (Guideline) bindings[11]
                , (ProgressBar) bindings[5]
                , (View) bindings[9]
                , (FrameLayout) bindings[13]
                , (AppCompatEditText) bindings[2]
                , (AppCompatButton) bindings[8]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.listView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.closeButton.setTag(null);
        this.loadingBar.setTag(null);
        this.topLayout = (ConstraintLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (ConstraintLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.inputField.setTag(null);
        this.submitButton.setTag(null);
        this.setRootTag(view);
        // The first full bind is scheduled as the last step, after every view field is assigned.
        invalidateAll();
    }

    /**
     * Each listener class forwards one event to its stored view model; this one sends closeButton
     * clicks to onClearQueryClick. setViewModel returns null for a null model, so the view then
     * gets no listener and onClick is never reached without a model.
     */
    public static class ExtraClickListener implements android.view.View.OnClickListener{
        private AddressSearchViewModel viewModel;
        public ExtraClickListener setViewModel(AddressSearchViewModel value) {
            this.viewModel = value;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onClearQueryClick(arg0);
        }
    }

    /**
     * Sends secondaryButton clicks to onClearClick, with the same null handling in setViewModel.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private AddressSearchViewModel viewModel;
        public SecondaryClickListener setViewModel(AddressSearchViewModel value) {
            this.viewModel = value;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onClearClick(arg0);
        }
    }

    /**
     * Passes each text change, with its start, before and count values, straight to
     * onSearchTextChanged.
     */
    public static class SearchTextWatcher implements TextViewBindingAdapter.OnTextChanged{
        private AddressSearchViewModel viewModel;
        public SearchTextWatcher setViewModel(AddressSearchViewModel value) {
            this.viewModel = value;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onTextChanged(java.lang.CharSequence arg0,int arg1,int arg2,int arg3) {
            this.viewModel.onSearchTextChanged(arg0,arg1,arg2,arg3);
        }
    }

    /**
     * Sends submitButton clicks to onDoneClick.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private AddressSearchViewModel viewModel;
        public SubmitClickListener setViewModel(AddressSearchViewModel value) {
            this.viewModel = value;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onDoneClick(arg0);
        }
    }

    /**
     * Sends primaryButton clicks to onBackClick.
     */
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private AddressSearchViewModel viewModel;
        public PrimaryClickListener setViewModel(AddressSearchViewModel value) {
            this.viewModel = value;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onBackClick(arg0);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel.isLoading
//   flag 1 (0x2L): viewModel.searchQuery
//   flag 2 (0x4L): viewModel.loadState
//   flag 3 (0x8L): viewModel
//   flag 4 (0x10L): null
//   flag 5 (0x20L): viewModel.loadState == LOADING is false
//   flag 6 (0x40L): viewModel.loadState == LOADING is true
//   flag 7 (0x80L): viewModel.loadState == EMPTY is false
//   flag 8 (0x100L): viewModel.loadState == EMPTY is true
//   flag 9 (0x200L): TextUtils.isEmpty(viewModel.searchQuery) is false
//   flag 10 (0x400L): TextUtils.isEmpty(viewModel.searchQuery) is true
//   flag 11 (0x800L): viewModel.loadState != LOADING is false
//   flag 12 (0x1000L): viewModel.loadState != LOADING is true
//  flag mapping end
