/*
 * Binds a station search screen to a BrandSelectionPresenter: a search field, buttons wired to the
 * presenter's back, clear, apply and confirm handlers, a station list, a progress bar and a view
 * shown only in the EMPTY state. The presenter registers in slot 2, its search text in slot 0 and
 * its state field in slot 1; each change sets one dirty bit, and 0x8 marks a full invalidation.
 * executeBindings reads and clears the bits once, recomputes the listener, text and visibility
 * groups whose masks overlap, and writes them to the views. Text typed into the field flows back
 * the other way, through textWatcher into the presenter's search text.
 */
package com.zalvabex.truck.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.zalvabex.truck.address.search.BrandSelectionPresenter;

public class SearchStationBinding extends StationListBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    static {
        // Views without binding tags are found by id and placed in slots 9 to 13 of the bindings
        // array.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.no_station_container, 9);
        viewIdMap.put(R.id.guideline_left, 10);
        viewIdMap.put(R.id.guideline_right, 11);
        viewIdMap.put(R.id.brand_label, 12);
        viewIdMap.put(R.id.search_container, 13);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Second ConstraintLayout, taken from slot 1; like the root it only has its tag cleared here.
     */
    private final ConstraintLayout title;
    // listeners
    private RetryClickListener retryClickListener;
    private BackClickListener backClickListener;
    private QueryTextWatcher queryTextWatcher;
    private ClearClickListener clearClickListener;
    private SearchClickListener searchClickListener;
    // writes the edited search text back into the view model
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each edit of searchField; if the presenter or its search text field is null,
            // the typed text is dropped.
            String text = TextViewBindingAdapter.getTextString(searchField);
            BrandSelectionPresenter viewModel = SearchStationBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> searchText = viewModel.getSearchText();
                if (searchText != null) {
                    // Setting the field notifies slot 0, which marks bit 0x1 and schedules a pass
                    // that writes the text back to the field.
                    searchText.set(text);
                }
            }
        }
    };

    public SearchStationBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: 0 and 1 the two ConstraintLayouts, 2 to 8 the tagged views, 9 to 13 the
        // views from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }
    private SearchStationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the observable slots 0 to 2 used by updateRegistration.
        super(bindingComponent, root, 3
            , (AppCompatTextView) bindings[12]
            , (AppCompatButton) bindings[7]
            , (AppCompatButton) bindings[6]
            , (AppCompatImageButton) bindings[3]
            , (Guideline) bindings[10]
            , (Guideline) bindings[11]
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[4]
            , (View) bindings[9]
            , (FrameLayout) bindings[13]
            , (AppCompatEditText) bindings[2]
            , (AppCompatButton) bindings[8]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.closeButton.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (ConstraintLayout) bindings[1];
        this.title.setTag(null);
        this.stationList.setTag(null);
        this.searchField.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so the first pass after
                // construction writes all views.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 is taken, the same id setViewModel announces; anything else returns
        // false.
        if (34 == variableId) {
            setViewModel((BrandSelectionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BrandSelectionPresenter ViewModel) {
        // Slot 2 now watches the new presenter and null drops the old one; bit 0x4 then recomputes
        // every group, since each mask includes it.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateRegistration: 0 search text, 1 state field, 2 presenter; a true result
        // schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onQueryChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onSearchStateChanged((ObservableField<BrandSelectionPresenter.State>) object, fieldId);
            case 2 :
                return onStationChanged((BrandSelectionPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onQueryChanged(ObservableField<String> Query, int fieldId) {
        // Only field id 0, the whole-value notice an ObservableField sends on set, dirties the
        // text group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchStateChanged(ObservableField<BrandSelectionPresenter.State> SearchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStationChanged(BrandSelectionPresenter Station, int fieldId) {
        // Other presenter property ids are ignored, so only a whole-presenter notice marks bit 0x4
        // and refreshes every group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so changes that arrive while views are written
            // stay in mDirtyFlags for the next pass.
            mDirtyFlags = 0;
        }
        BrandSelectionPresenter viewModel = this.viewModel;
        RetryClickListener viewModelOnConfirmClicked;
        BackClickListener viewModelOnBackClicked;
        QueryTextWatcher viewModelOnSearchTextChanged;
        ClearClickListener viewModelOnClearClicked;
        SearchClickListener viewModelOnApplyClicked;
        String viewModelSearchTextGet;
        int progressBarVisibility;
        TextView.OnEditorActionListener viewModelEditorActionListener;
        int noStationVisibility;
        int closeButtonVisibility;
        PropertyAdapter viewModelSelectionTracker;
        int stationListVisibility;
        androidx.recyclerview.widget.DividerItemDecoration viewModelDivider;

        // 0xf spans the four input bits; the bits 0x10 to 0x800 set below only record branch
        // choices and are never read back.
        if ((dirtyFlags & 0xfL) != 0) {
                // With no presenter every listener, the adapter, editor listener and divider stay
                // null, and the writes below clear them from the views.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                        if (retryClickListener == null) {
                            retryClickListener = new RetryClickListener();
                        }
                        // bind hands back the same cached instance now pointing at the current
                        // presenter, so repeated passes allocate nothing new.
                        viewModelOnConfirmClicked = retryClickListener.bind(viewModel);
                        if (backClickListener == null) {
                            backClickListener = new BackClickListener();
                        }
                        viewModelOnBackClicked = backClickListener.bind(viewModel);
                        if (queryTextWatcher == null) {
                            queryTextWatcher = new QueryTextWatcher();
                        }
                        viewModelOnSearchTextChanged = queryTextWatcher.bind(viewModel);
                        viewModelEditorActionListener = viewModel.getEditorActionListener();
                        viewModelSelectionTracker = viewModel.getSelectionTracker();
                        if (clearClickListener == null) {
                            clearClickListener = new ClearClickListener();
                        }
                        viewModelOnClearClicked = clearClickListener.bind(viewModel);
                        if (searchClickListener == null) {
                            searchClickListener = new SearchClickListener();
                        }
                        viewModelOnApplyClicked = searchClickListener.bind(viewModel);
                        viewModelDivider = viewModel.getDivider();
                } else {
                        viewModelOnConfirmClicked = null;
                        viewModelOnBackClicked = null;
                        viewModelOnClearClicked = null;
                        viewModelOnApplyClicked = null;
                        viewModelOnSearchTextChanged = null;
                        viewModelEditorActionListener = null;
                        viewModelSelectionTracker = null;
                        viewModelDivider = null;
                }

                if ((dirtyFlags & 0xdL) != 0) {
                        ObservableField<String> viewModelSearchText;
                        if (viewModel != null) {
                            viewModelSearchText = viewModel.getSearchText();
                        } else {
                            viewModelSearchText = null;
                        }
                        // Moves slot 0 to the current presenter's search text, or unregisters it
                        // when there is none.
                        updateRegistration(0, viewModelSearchText);

                        if (viewModelSearchText != null) {
                            viewModelSearchTextGet = viewModelSearchText.get();
                        } else {
                            viewModelSearchTextGet = null;
                        }

                        // TextUtils.isEmpty treats null as empty, so with no presenter the text is
                        // null and the close button is GONE.
                        boolean searchTextEmpty = TextUtils.isEmpty(viewModelSearchTextGet);
                        dirtyFlags |= searchTextEmpty ? 0x800L : 0x400L;

                        // For example, text "ab" makes the close button VISIBLE, while an empty
                        // string makes it GONE.
                        closeButtonVisibility = searchTextEmpty ? View.GONE : View.VISIBLE;
                } else {
                        viewModelSearchTextGet = null;
                        closeButtonVisibility = 0;
                }

                if ((dirtyFlags & 0xeL) != 0) {
                        ObservableField<BrandSelectionPresenter.State> viewModelSearchState;
                        if (viewModel != null) {
                            viewModelSearchState = viewModel.getState();
                        } else {
                            viewModelSearchState = null;
                        }
                        // Moves slot 1 to the current presenter's state field, or unregisters it
                        // when there is none.
                        updateRegistration(1, viewModelSearchState);

                        BrandSelectionPresenter.State viewModelSearchStateGet;
                        if (viewModelSearchState != null) {
                            viewModelSearchStateGet = viewModelSearchState.get();
                        } else {
                            viewModelSearchStateGet = null;
                        }

                        boolean stateEmpty = viewModelSearchStateGet == BrandSelectionPresenter.State.EMPTY;
                        // A null state is not LOADING, so without a state the list shows, the
                        // progress bar is hidden and the EMPTY view is GONE.
                        boolean stateNotLoading = BrandSelectionPresenter.State.LOADING != viewModelSearchStateGet;
                        boolean stateLoading = BrandSelectionPresenter.State.LOADING == viewModelSearchStateGet;
                        dirtyFlags |= stateEmpty ? 0x200L : 0x100L;
                        dirtyFlags |= stateNotLoading ? 0x80L : 0x40L;
                        dirtyFlags |= stateLoading ? 0x20L : 0x10L;

                        // Progress bar and list swap during LOADING using INVISIBLE, which keeps
                        // their layout space; the EMPTY view uses GONE instead.
                        progressBarVisibility = stateLoading ? View.VISIBLE : View.INVISIBLE;
                        noStationVisibility = stateEmpty ? View.VISIBLE : View.GONE;
                        stationListVisibility = stateNotLoading ? View.VISIBLE : View.INVISIBLE;
                } else {
                        progressBarVisibility = 0;
                        noStationVisibility = 0;
                        stationListVisibility = 0;
                }
        } else {
                // No input bit was set; these defaults only satisfy definite assignment and are
                // never written to a view.
                progressBarVisibility = 0;
                viewModelOnConfirmClicked = null;
                viewModelOnBackClicked = null;
                viewModelSearchTextGet = null;
                viewModelSelectionTracker = null;
                viewModelOnClearClicked = null;
                viewModelOnApplyClicked = null;
                viewModelDivider = null;
                viewModelEditorActionListener = null;
                closeButtonVisibility = 0;
                viewModelOnSearchTextChanged = null;
                noStationVisibility = 0;
                stationListVisibility = 0;
        }

        // Click wiring as the code has it: primaryButton to onBackClicked, secondaryButton to
        // onClearClicked, closeButton to onApplyClicked, searchButton to onConfirmClicked.
        if ((dirtyFlags & 0xcL) != 0) {
            this.primaryButton.setOnClickListener(viewModelOnBackClicked);
            this.secondaryButton.setOnClickListener(viewModelOnClearClicked);
            this.closeButton.setOnClickListener(viewModelOnApplyClicked);
            // The adapter is replaced each time this group runs, with null when there is no
            // presenter.
            this.stationList.setAdapter(viewModelSelectionTracker);
            BindingAdapters.addItemDecorationIfNotNull(this.stationList, viewModelDivider);
            BindingAdapters.setEditorActionListener(this.searchField, viewModelEditorActionListener);
            // Installs one watcher that forwards each change to the presenter's
            // onSearchTextChanged and also calls textWatcher; the before and after callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.searchField, null, viewModelOnSearchTextChanged, null, textWatcher);
            this.searchButton.setOnClickListener(viewModelOnConfirmClicked);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.closeButton.setVisibility(closeButtonVisibility);
            // TextViewBindingAdapter.setText skips the write when the field already holds that
            // text, which ends the round trip started by textWatcher.
            TextViewBindingAdapter.setText(this.searchField, viewModelSearchTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            this.stationList.setVisibility(stationListVisibility);
            // The divider field follows the EMPTY state, not the loading state.
            this.divider.setVisibility(noStationVisibility);
        }
    }
    // Listener Stub Implementations
    public static class ClearClickListener implements android.view.View.OnClickListener{
        private BrandSelectionPresenter station;

        /**
         * As in every stub below, bind returns null for a null presenter so the view ends up with
         * no listener, and onClick calls the presenter stored by the last bind.
         */
        public ClearClickListener bind(BrandSelectionPresenter station) {
            this.station = station;
            return station == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.station.onClearClicked(view);
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        private BrandSelectionPresenter station;

        public BackClickListener bind(BrandSelectionPresenter station) {
            this.station = station;
            return station == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.station.onBackClicked(view);
        }
    }
    public static class RetryClickListener implements android.view.View.OnClickListener{
        private BrandSelectionPresenter station;

        public RetryClickListener bind(BrandSelectionPresenter station) {
            this.station = station;
            return station == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.station.onConfirmClicked(view);
        }
    }
    public static class SearchClickListener implements android.view.View.OnClickListener{
        private BrandSelectionPresenter station;

        public SearchClickListener bind(BrandSelectionPresenter station) {
            this.station = station;
            return station == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.station.onApplyClicked(view);
        }
    }
    /**
     * Adapts TextViewBindingAdapter.OnTextChanged to the presenter, passing all four arguments
     * through unchanged.
     */
    public static class QueryTextWatcher implements TextViewBindingAdapter.OnTextChanged{
        private BrandSelectionPresenter station;

        public QueryTextWatcher bind(BrandSelectionPresenter station) {
            this.station = station;
            return station == null ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence query, int index, int before, int after) {
            this.station.onSearchTextChanged(query, index, before, after);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
