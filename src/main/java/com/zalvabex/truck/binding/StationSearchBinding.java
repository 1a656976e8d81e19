/*
 * Binds a search and selection screen to a BrandSelectionPresenter. The screen has a search field
 * with two-way text binding, a clear button, a progress bar, a result list and several action
 * buttons. A change to the presenter, its searchText field or its state field sets a bit in
 * dirtyFlags. executeBindings takes those bits and updates only the views whose masks they hit.
 * Typed text flows back into the presenter through inverseBindingListener, and searchText flows
 * into the field, so both sides share that one ObservableField. Click and text handlers are small
 * adapter objects, each created once and pointed at the current presenter on each relevant pass.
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

public class StationSearchBinding extends StationListBinding2  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included. The three views found by id go to slots 8, 9 and 10; the rest
        // are found by binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_station_container, 8);
        sViewsWithIds.put(R.id.brand_label, 9);
        sViewsWithIds.put(R.id.search_container, 10);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private ConfirmClickListener confirmListener;
    /**
     * Each listener field holds one instance that is created on first need in executeBindings and
     * then reused, with withViewModel swapping its presenter.
     */
    private SearchClickListener searchListener;
    private TextChangeListener textChangeListener;
    private SaveClickListener saveListener;
    private ClearClickListener clearListener;
    /**
     * Forwards a click to onConfirmClicked; executeBindings attaches it to searchButton.
     */
    public static class ConfirmClickListener implements android.view.View.OnClickListener {
        private BrandSelectionPresenter viewModel;
        public ConfirmClickListener withViewModel(BrandSelectionPresenter viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null presenter, so the view's handler is cleared rather than set;
            // the same rule holds for the four listener types below.
            return (viewModel == null) ? null : this;
        }
        public void onClick(android.view.View arg0) {
            viewModel.onConfirmClicked( arg0);
        }
    }
    /**
     * Forwards a click to onBackClicked; attached to primaryButton.
     */
    public static class SearchClickListener implements android.view.View.OnClickListener {
        private BrandSelectionPresenter viewModel;
        public SearchClickListener withViewModel(BrandSelectionPresenter viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        public void onClick(android.view.View arg0) {
            viewModel.onBackClicked( arg0);
        }
    }
    /**
     * Passes the text and the three ints from onTextChanged to onSearchTextChanged unchanged. It
     * is registered on searchField through setTextWatcher.
     */
    public static class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
        private BrandSelectionPresenter viewModel;
        public TextChangeListener withViewModel(BrandSelectionPresenter viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            viewModel.onSearchTextChanged( arg0,  arg1,  arg2,  arg3);
        }
    }
    /**
     * Forwards a click to onClearClicked; attached to secondaryButton.
     */
    public static class SaveClickListener implements android.view.View.OnClickListener {
        private BrandSelectionPresenter viewModel;
        public SaveClickListener withViewModel(BrandSelectionPresenter viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        public void onClick(android.view.View arg0) {
            viewModel.onClearClicked( arg0);
        }
    }
    /**
     * Forwards a click to onApplyClicked; attached to closeButton, which is shown only while the
     * search text is non-empty.
     */
    public static class ClearClickListener implements android.view.View.OnClickListener {
        private BrandSelectionPresenter viewModel;
        public ClearClickListener withViewModel(BrandSelectionPresenter viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        public void onClick(android.view.View arg0) {
            viewModel.onApplyClicked( arg0);
        }
    }

    // writes the edited search field text back into viewModel.searchText
    private InverseBindingListener inverseBindingListener = new InverseBindingListener() {
        // Does nothing when there is no presenter or no searchText field. Otherwise set() fires
        // slot 0's change, sets bit 0x1 and schedules a pass that writes the same text back into
        // searchField.
        @Override
        public void onChange() {
            java.lang.String searchFieldTextAttrChanged = TextViewBindingAdapter.getTextString(searchField);
            BrandSelectionPresenter viewModel = StationSearchBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelSearchText = viewModel.getSearchText();
                if (viewModelSearchText != null) {
                    viewModelSearchText.set(searchFieldTextAttrChanged);
                }
            }
        }
    };
    // dirty flags: 0x1 searchText, 0x2 state, 0x4 viewModel, 0x8 invalidate all
    private long dirtyFlags = -1L;


    /**
     * mapBindings fills 11 slots, 0 to 10, from binding tags and sViewsWithIds.
     */
    public StationSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }
    private StationSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 gives the observable slots used below: 0 is searchText, 1 is state and 2 is the
        // presenter. The fifth and sixth view arguments are null.
        super(bindingComponent, root, 3
                , (AppCompatTextView) bindings[9]
                , (AppCompatButton) bindings[6]
                , (AppCompatButton) bindings[5]
                , (AppCompatImageButton) bindings[2]
                , null
                , null
                , (ProgressBar) bindings[4]
                , (RecyclerView) bindings[3]
                , (View) bindings[8]
                , (FrameLayout) bindings[10]
                , (AppCompatEditText) bindings[1]
                , (AppCompatButton) bindings[7]
        );
        // Removes the mapping tags from the bound views now that they are stored in fields.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.closeButton.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stationList.setTag(null);
        this.searchField.setTag(null);
        this.searchButton.setTag(null);
        // invalidateAll replaces the initial -1 with the full-refresh bit 0x8 and asks for the
        // first bind.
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

    /**
     * Sends each slot to its handler. Each handler sets one bit only for field id 0 and returns
     * whether it did; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLoadState((ObservableField<BrandSelectionPresenter.State>) object, fieldId);
            case 2 :
                return onChangeStationViewModel((BrandSelectionPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadState(ObservableField<BrandSelectionPresenter.State> LoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchText(ObservableField<java.lang.String> SearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only id 0 is handled. The text and the state reach this binding through their own slots 0
     * and 1, not through the presenter.
     */
    private boolean onChangeStationViewModel(BrandSelectionPresenter StationViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x8 appears in every mask in executeBindings, so the next pass rebuilds all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Registers the presenter in slot 2, sets 0x4, announces variable 34 and schedules a rebind.
     */
    @Override
    public void setViewModel(BrandSelectionPresenter viewModel) {
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Only id 34 is used; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((BrandSelectionPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ConfirmClickListener viewModelConfirmClickedViewAndroidViewView = null;
        SearchClickListener viewModelBackClickeViewAndroidViewView = null;
        TextChangeListener androidWidgetEditTextBindingDefaultAfterTextChangedViewModel = null;
        SaveClickListener viewModelClearClickedViewAndroidViewView = null;
        ClearClickListener viewModelOnVisibleClickedViewAndroidViewView = null;
        TextView.OnEditorActionListener androidWidgetEditTextBandingFocusSearchViewModel = null;
        PropertyAdapter androidWidgetRecyclerViewBindingViewModelSelectionTracker = null;
        androidx.recyclerview.widget.DividerItemDecoration androidWidgetEditTextBindingViewModelDividerPlatformSolidColorGONE = null;
        ObservableField<java.lang.String> searchText = null;
        java.lang.String searchText2 = null;
        boolean searchTextEmpty = false;
        int androidWidgetImageButtonBindingVisibleTyped = 0;
        ObservableField<BrandSelectionPresenter.State> loadState = null;
        BrandSelectionPresenter.State vmState3 = null;
        boolean vmStateEmpty = false;
        boolean vmStateNotLoading = false;
        boolean vmStateLoading = false;
        int androidWidgetProgressBarBindingVisibleTyped = 0;
        int stationListVisibility = 0;
        int dividerVisibility = 0;


        // Takes and clears the bits under the lock, so bits set during the view updates wait for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BrandSelectionPresenter stationViewModel = viewModel;
        // 0xf covers all four bits. 0xc is the presenter or a full refresh; 0xd adds searchText
        // and 0xe adds state.
        if ((dirtyFlags & 0xfL) != 0) {


            // With a presenter, every handler, the editor action listener, the list adapter and
            // the divider decoration come from it. Without one all these locals stay null, and the
            // write block passes those nulls to the views.
            if ((dirtyFlags & 0xcL) != 0 && stationViewModel != null) {
                if (confirmListener == null) {
                    confirmListener = new ConfirmClickListener();
                }
                viewModelConfirmClickedViewAndroidViewView = confirmListener.withViewModel(stationViewModel);
                if (searchListener == null) {
                    searchListener = new SearchClickListener();
                }
                viewModelBackClickeViewAndroidViewView = searchListener.withViewModel(stationViewModel);
                if (textChangeListener == null) {
                    textChangeListener = new TextChangeListener();
                }
                androidWidgetEditTextBindingDefaultAfterTextChangedViewModel = textChangeListener.withViewModel(stationViewModel);
                androidWidgetEditTextBandingFocusSearchViewModel = stationViewModel.getEditorActionListener();
                androidWidgetRecyclerViewBindingViewModelSelectionTracker = stationViewModel.getSelectionTracker();
                if (saveListener == null) {
                    saveListener = new SaveClickListener();
                }
                viewModelClearClickedViewAndroidViewView = saveListener.withViewModel(stationViewModel);
                if (clearListener == null) {
                    clearListener = new ClearClickListener();
                }
                viewModelOnVisibleClickedViewAndroidViewView = clearListener.withViewModel(stationViewModel);
                androidWidgetEditTextBindingViewModelDividerPlatformSolidColorGONE = stationViewModel.getDivider();
            }
            if ((dirtyFlags & 0xdL) != 0) {


                    if (stationViewModel != null) {
                        // read vm.searchText
                        searchText = stationViewModel.getSearchText();
                    }
                    // Moves slot 0 onto the current searchText field, so both the inverse
                    // listener's set() and the presenter's own writes come back as bit 0x1.
                    updateRegistration(0, searchText);


                    if (searchText != null) {
                        // read vm.searchText.get()
                        searchText2 = searchText.get();
                    }


                    // read TextUtils.isEmpty(vm.searchText.get())
                    searchTextEmpty = TextUtils.isEmpty(searchText2);
                if((dirtyFlags & 0xdL) != 0) {
                    if(searchTextEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // Example: null or "" gives closeButton GONE; "ab" gives VISIBLE.
                    androidWidgetImageButtonBindingVisibleTyped = searchTextEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (stationViewModel != null) {
                        // read vm.state
                        loadState = stationViewModel.getState();
                    }
                    // Moves slot 1 onto the current state field; with no presenter the field is
                    // null and the state stays null.
                    updateRegistration(1, loadState);


                    if (loadState != null) {
                        // read vm.state.get()
                        vmState3 = loadState.get();
                    }


                    // A null state counts as not EMPTY and not LOADING, so it takes the same
                    // branch as any ordinary state.
                    vmStateEmpty = (vmState3) == (BrandSelectionPresenter.State.EMPTY);
                    vmStateNotLoading = (BrandSelectionPresenter.State.LOADING) != (vmState3);
                    vmStateLoading = (BrandSelectionPresenter.State.LOADING) == (vmState3);
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmStateEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmStateNotLoading) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmStateLoading) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // Example: LOADING gives progress VISIBLE, list INVISIBLE and divider GONE.
                    // EMPTY gives progress INVISIBLE, list VISIBLE and divider VISIBLE. Any other
                    // state, or null, gives progress INVISIBLE, list VISIBLE and divider GONE.
                    androidWidgetProgressBarBindingVisibleTyped = vmStateLoading ? View.VISIBLE : View.INVISIBLE;
                    dividerVisibility = vmStateEmpty ? View.VISIBLE : View.GONE;
                    stationListVisibility = vmStateNotLoading ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // These writes use 0xc because each value depends only on which presenter is bound.
        if ((dirtyFlags & 0xcL) != 0) {
            this.primaryButton.setOnClickListener(viewModelBackClickeViewAndroidViewView);
            this.secondaryButton.setOnClickListener(viewModelClearClickedViewAndroidViewView);
            this.closeButton.setOnClickListener(viewModelOnVisibleClickedViewAndroidViewView);
            // The adapter is whatever getSelectionTracker returns and is set again on every
            // presenter change or full refresh.
            this.stationList.setAdapter(androidWidgetRecyclerViewBindingViewModelSelectionTracker);
            BindingAdapters.addItemDecorationIfNotNull(this.stationList, androidWidgetEditTextBindingViewModelDividerPlatformSolidColorGONE);
            BindingAdapters.setEditorActionListener(this.searchField, androidWidgetEditTextBandingFocusSearchViewModel);
            // Only the on-change callback is supplied, with null for before and after. The inverse
            // listener is attached through this same call.
            TextViewBindingAdapter.setTextWatcher(this.searchField, null, androidWidgetEditTextBindingDefaultAfterTextChangedViewModel, null, inverseBindingListener);
            this.searchButton.setOnClickListener(viewModelConfirmClickedViewAndroidViewView);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.closeButton.setVisibility(androidWidgetImageButtonBindingVisibleTyped);
            // The text is written on a presenter change, a searchText change or a full refresh,
            // together with the clear button's visibility that derives from it.
            TextViewBindingAdapter.setText(this.searchField, searchText2);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // All three visibilities come from the one state value read in the 0xe block.
            this.progressBar.setVisibility(androidWidgetProgressBarBindingVisibleTyped);
            this.stationList.setVisibility(stationListVisibility);
            this.divider.setVisibility(dividerVisibility);
        }
    }
}
