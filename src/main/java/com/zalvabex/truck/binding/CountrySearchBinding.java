/*
 * Binds a CountrySelectionPresenter to a country search screen with a filter field, a list, a
 * loading bar, an empty-state overlay and four buttons. The presenter and its searchFilter and
 * loadState observables report changes through onFieldChange, and each change sets a bit in
 * mDirtyFlags. executeBindings takes and clears those bits and updates only the views tied to the
 * bits that are set. Listener objects, created on first use, forward button clicks and text
 * changes to the presenter, and an inverse listener writes typed text back into searchFilter.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.adapter.PropertyAdapter;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.address.search.CountrySelectionPresenter;

/**
 * ConfirmFormBinding holds the view fields used here (leftButton, rightButton, listView,
 * inputField, closeButton, submitButton, loadingBar, overlayView) and the viewModel field that
 * stores the presenter.
 */
@SuppressWarnings("unchecked")
public class CountrySearchBinding extends ConfirmFormBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 13 of the bindings array hold views that have ids but no expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each listener is built once, on the first pass with a non-null presenter, and is then only
     * pointed at the current presenter.
     */
    private PrimaryClickListener primaryClickListener;
    private SubmitClickListener submitClickListener;
    private SearchTextWatcher searchTextWatcher;
    private SecondaryClickListener secondaryClickListener;
    private ExtraClickListener extraClickListener;
    /**
     * Copies the field's current text into the presenter's searchFilter. It is skipped when there
     * is no presenter or no searchFilter.
     */
    private InverseBindingListener inverseTextListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String oldValue = TextViewBindingAdapter.getTextString(inputField);
                    CountrySelectionPresenter buffer = viewModel;
                    if (buffer != null) {
                        ObservableField<String> viewModelSearchFilterGet = buffer.getSearchFilter();
                        if (viewModelSearchFilterGet != null) {
                            viewModelSearchFilterGet.set(oldValue);
                        }
                    }
                }
            };
    /**
     * Starts at -1, which makes hasPendingBindings true until the constructor's invalidateAll sets
     * it to 8.
     */
    private long mDirtyFlags = -1L;
    /**
     * Taken from slots 0 and 1 only to clear their tags.
     */
    private final ConstraintLayout topLayout;
    private final ConstraintLayout bottomLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_station_container, 9);
        sViewsWithIds.put(R.id.guideline_left, 10);
        sViewsWithIds.put(R.id.guideline_right, 11);
        sViewsWithIds.put(R.id.country_label, 12);
        sViewsWithIds.put(R.id.search_container, 13);
    }

    public CountrySearchBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Locates 14 views and forwards them to the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Observed as local field 2. Only field id 0 sets bit 4, which refetches listeners, adapter
     * and decorator; other ids return false.
     */
    private boolean onChangeViewModel(CountrySelectionPresenter viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0. Bit 1 makes the next pass update only the filter text and the close button's
     * visibility.
     */
    private boolean onChangeSearchText(ObservableField<String> searchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1. Bit 2 updates only the list, loading bar and overlay visibilities.
     */
    private boolean onChangeLoadState(ObservableField<CountrySelectionPresenter.State> loadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the methods that set bits.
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
            // Bit 8 lies inside every tested mask (15, 12, 13 and 14), so the next pass refreshes
            // every view.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 34, whose value is cast to CountrySelectionPresenter. Other ids
        // return false and change nothing.
        if (34 == variableId) {
            setViewModel((CountrySelectionPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers follow the updateRegistration ids: 0 is searchFilter, 1 is loadState and 2
        // is the presenter.
        switch (localFieldId) {
            case 0:
                return onChangeSearchText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeLoadState((ObservableField<CountrySelectionPresenter.State>) object, fieldId);
            case 2:
                return onChangeViewModel((CountrySelectionPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CountrySelectionPresenter viewModel) {
        // Observing the new presenter under id 2 lets its notifications reach onChangeViewModel;
        // null stops observing the old one.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // Reports variable 34 as changed and schedules a binding pass.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and reset atomically, so a change that arrives mid-pass is kept for
        // the following pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CountrySelectionPresenter viewModel = this.viewModel;
        ObservableField<String> viewModelSearchFilter = null;
        String viewModelGetSearchFilterGet = null;
        boolean viewModelGetSearchFilterIsEmpty = false;
        int viewModelGetSearchFilterIsEmptyViewClearFilter = 0;
        ObservableField<CountrySelectionPresenter.State> viewModelLoadState = null;
        CountrySelectionPresenter.State viewModelLoadStateGet = null;
        boolean viewModelLoadStateIsEmpty = false;
        boolean viewModelLoadStateIsNotLoading = false;
        boolean viewModelLoadStateIsLoading = false;
        int listViewVisibility = 0;
        int loadingBarVisibility = 0;
        int overlayViewVisibility = 0;
        SubmitClickListener viewModelOnBackClickedAndroidViewViewOnClickListener = null;
        PrimaryClickListener viewModelOnConfirmClickedAndroidViewViewOnClickListener = null;
        TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        SearchTextWatcher viewModelSearchTextWatcherAndroidDatabindingOBTextBindingTextWatcher = null;
        PropertyAdapter viewModelAdapter = null;
        SecondaryClickListener viewModelOnClearClickedAndroidViewViewOnClickListener = null;
        ExtraClickListener viewModelOnApplyClickedAndroidViewViewOnClickListener = null;
        androidx.recyclerview.widget.DividerItemDecoration viewModelItemDecorator = null;
        // Skips all reads when none of bits 1, 2, 4 or 8 is set.
        if ((dirtyFlags & 15L) != 0) {
            // Runs on a presenter change or a full rebind. A null presenter leaves every local
            // null, and the block after the reads then clears the listeners and the adapter.
            if ((dirtyFlags & 12L) != 0 && viewModel != null) {
                if (primaryClickListener == null) {
                    primaryClickListener = new PrimaryClickListener();
                }
                // The listener class names do not match the events they send. Primary goes to
                // onConfirmClicked on submitButton, Submit goes to onBackClicked on leftButton,
                // Secondary goes to onClearClicked on rightButton, and Extra goes to
                // onApplyClicked on closeButton.
                viewModelOnConfirmClickedAndroidViewViewOnClickListener = primaryClickListener.setViewModel(viewModel);
                if (submitClickListener == null) {
                    submitClickListener = new SubmitClickListener();
                }
                viewModelOnBackClickedAndroidViewViewOnClickListener = submitClickListener.setViewModel(viewModel);
                if (searchTextWatcher == null) {
                    searchTextWatcher = new SearchTextWatcher();
                }
                viewModelSearchTextWatcherAndroidDatabindingOBTextBindingTextWatcher = searchTextWatcher.setViewModel(viewModel);
                viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();
                viewModelAdapter = viewModel.getAdapter();
                if (secondaryClickListener == null) {
                    secondaryClickListener = new SecondaryClickListener();
                }
                viewModelOnClearClickedAndroidViewViewOnClickListener = secondaryClickListener.setViewModel(viewModel);
                if (extraClickListener == null) {
                    extraClickListener = new ExtraClickListener();
                }
                viewModelOnApplyClickedAndroidViewViewOnClickListener = extraClickListener.setViewModel(viewModel);
                viewModelItemDecorator = viewModel.getItemDecorator();
            }
            // For example, a typed character changes searchFilter and sets bit 1. dirtyFlags 1
            // passes mask 13 only, so just the close button and the text are updated.
            if ((dirtyFlags & 13L) != 0) {
                if (viewModel != null) {
                    viewModelSearchFilter = viewModel.getSearchFilter();
                }
                // Registering again follows a replaced searchFilter instance, and registering null
                // stops observing the old one.
                updateRegistration(0, viewModelSearchFilter);

                if (viewModelSearchFilter != null) {
                    viewModelGetSearchFilterGet = viewModelSearchFilter.get();
                }

                // A null or empty filter gives true, so the close button is GONE. Any non-empty
                // filter makes it VISIBLE.
                viewModelGetSearchFilterIsEmpty = TextUtils.isEmpty(viewModelGetSearchFilterGet);
                if ((dirtyFlags & 13L) != 0) {
                    if (viewModelGetSearchFilterIsEmpty) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                viewModelGetSearchFilterIsEmptyViewClearFilter = viewModelGetSearchFilterIsEmpty ? View.GONE : View.VISIBLE;
            }
            // Reads loadState when bit 2, 4 or 8 is set. A null state counts as neither LOADING
            // nor EMPTY.
            if ((dirtyFlags & 14L) != 0) {
                if (viewModel != null) {
                    viewModelLoadState = viewModel.getLoadState();
                }
                updateRegistration(1, viewModelLoadState);

                if (viewModelLoadState != null) {
                    viewModelLoadStateGet = viewModelLoadState.get();
                }

                viewModelLoadStateIsEmpty = viewModelLoadStateGet == CountrySelectionPresenter.State.EMPTY;
                viewModelLoadStateIsNotLoading = CountrySelectionPresenter.State.LOADING != viewModelLoadStateGet;
                viewModelLoadStateIsLoading = CountrySelectionPresenter.State.LOADING == viewModelLoadStateGet;
                if ((dirtyFlags & 14L) != 0) {
                    if (viewModelLoadStateIsEmpty) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                if ((dirtyFlags & 14L) != 0) {
                    if (viewModelLoadStateIsNotLoading) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                if ((dirtyFlags & 14L) != 0) {
                    if (viewModelLoadStateIsLoading) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
                // LOADING gives loading bar VISIBLE, list INVISIBLE and overlay GONE. EMPTY gives
                // list VISIBLE and overlay VISIBLE with the bar INVISIBLE. Every other state shows
                // only the list.
                loadingBarVisibility = viewModelLoadStateIsLoading ? View.VISIBLE : View.INVISIBLE;
                listViewVisibility = viewModelLoadStateIsNotLoading ? View.VISIBLE : View.INVISIBLE;
                overlayViewVisibility = viewModelLoadStateIsEmpty ? View.VISIBLE : View.GONE;
            }
        }

        // Null listeners are assigned too, so replacing the presenter with null removes every
        // click and editor handler.
        if ((dirtyFlags & 12L) != 0) {
            this.leftButton.setOnClickListener(viewModelOnBackClickedAndroidViewViewOnClickListener);
            this.rightButton.setOnClickListener(viewModelOnClearClickedAndroidViewViewOnClickListener);
            BindingAdapters.addItemDecorationIfNotNull(this.listView, viewModelItemDecorator);
            this.listView.setAdapter(viewModelAdapter);
            this.closeButton.setOnClickListener(viewModelOnApplyClickedAndroidViewViewOnClickListener);
            BindingAdapters.setEditorActionListener(this.inputField, viewModelOnEditorActionListener);
            // The presenter's watcher goes in the on-change slot. The inverse listener is attached
            // on every pass so edits keep reaching searchFilter.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, viewModelSearchTextWatcherAndroidDatabindingOBTextBindingTextWatcher, null, inverseTextListener
                    );
            this.submitButton.setOnClickListener(viewModelOnConfirmClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 14L) != 0) {
            this.listView.setVisibility(listViewVisibility);
            this.loadingBar.setVisibility(loadingBarVisibility);
            this.overlayView.setVisibility(overlayViewVisibility);
        }
        // The close button's visibility is set before the text. A missing filter sets null text.
        if ((dirtyFlags & 13L) != 0) {
            this.closeButton.setVisibility(viewModelGetSearchFilterIsEmptyViewClearFilter);
            TextViewBindingAdapter.setText(this.inputField, viewModelGetSearchFilterGet);
        }
    }

    private CountrySearchBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // 3 matches the three observed local fields. The casts map array slots to the view
        // parameters of ConfirmFormBinding.
        super(component, view, 3
                , (AppCompatButton) bindings[7]
                , (AppCompatButton) bindings[6]
                , (AppCompatTextView) bindings[12]
                , (RecyclerView) bindings[4]
                , (AppCompatImageButton) bindings[3]
                , (Guideline) bindings[10]
                , (Guideline) bindings[11]
                , (ProgressBar) bindings[5]
                , (View) bindings[9]
                , (FrameLayout) bindings[13]
                , (AppCompatEditText) bindings[2]
                , (AppCompatButton) bindings[8]
        );
        // Clears the tags that mapBindings relied on to find these views.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.listView.setTag(null);
        this.closeButton.setTag(null);
        this.loadingBar.setTag(null);
        this.topLayout = (ConstraintLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (ConstraintLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.inputField.setTag(null);
        this.submitButton.setTag(null);
        this.setRootTag(view);
        // Called last so the first full bind sees every view field assigned.
        invalidateAll();
    }

    /**
     * Forwards closeButton clicks to onApplyClicked. setViewModel returns null for a null
     * presenter, so no listener is attached and onClick cannot run without one.
     */
    public static class ExtraClickListener implements android.view.View.OnClickListener{
        private CountrySelectionPresenter viewModel;
        public ExtraClickListener setViewModel(CountrySelectionPresenter value) {
            this.viewModel = value;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onApplyClicked(arg0);
        }
    }

    /**
     * Forwards rightButton clicks to onClearClicked, with the same null rule.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private CountrySelectionPresenter viewModel;
        public SecondaryClickListener setViewModel(CountrySelectionPresenter value) {
            this.viewModel = value;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onClearClicked(arg0);
        }
    }

    /**
     * Hands each text change, with its start, before and count values, to onSearchTextChanged.
     */
    public static class SearchTextWatcher implements TextViewBindingAdapter.OnTextChanged{
        private CountrySelectionPresenter viewModel;
        public SearchTextWatcher setViewModel(CountrySelectionPresenter value) {
            this.viewModel = value;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onTextChanged(java.lang.CharSequence arg0,int arg1,int arg2,int arg3) {
            this.viewModel.onSearchTextChanged(arg0,arg1,arg2,arg3);
        }
    }

    /**
     * Despite the name, it forwards leftButton clicks to onBackClicked.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private CountrySelectionPresenter viewModel;
        public SubmitClickListener setViewModel(CountrySelectionPresenter value) {
            this.viewModel = value;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onBackClicked(arg0);
        }
    }

    /**
     * Forwards submitButton clicks to onConfirmClicked.
     */
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private CountrySelectionPresenter viewModel;
        public PrimaryClickListener setViewModel(CountrySelectionPresenter value) {
            this.viewModel = value;
            return (viewModel == null ? null : this);
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onConfirmClicked(arg0);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel.searchFilter
//   flag 1 (0x2L): viewModel.loadState
//   flag 2 (0x4L): viewModel
//   flag 3 (0x8L): null
//   flag 4 (0x10L): viewModel.loadState == LOADING is false
//   flag 5 (0x20L): viewModel.loadState == LOADING is true
//   flag 6 (0x40L): viewModel.loadState != LOADING is false
//   flag 7 (0x80L): viewModel.loadState != LOADING is true
//   flag 8 (0x100L): viewModel.loadState == EMPTY is false
//   flag 9 (0x200L): viewModel.loadState == EMPTY is true
//   flag 10 (0x400L): TextUtils.isEmpty(viewModel.searchFilter) is false
//   flag 11 (0x800L): TextUtils.isEmpty(viewModel.searchFilter) is true
//  flag mapping end
