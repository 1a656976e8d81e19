/*
 * Binds a TruckSelectionPresenter to a search screen: an input field with a clear button, a
 * swipe-to-refresh list, a progress bar, a message text with an icon, and several buttons. The
 * presenter and five of its observables take local slots 0-5. A change in any of them ORs one bit
 * into dirtyFlags and requests a rebind, and executeBindings then clears the bits and recomputes
 * only the values whose masks they hit. Click and text callbacks go through small nested listener
 * classes that are created once per binding and re-pointed at the current presenter on each
 * view-model pass. Two InverseBindingListeners copy edits in mInputField and mEmptyText back into
 * the presenter's search text and error message fields.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalvabex.truck.adapter.TruckAdapter;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.truckselection.TruckSelectionPresenter;

public class SearchPartnerBinding extends ListScreenBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;


    /**
     * Views found by id rather than by binding tag go to slots 12-16 of the array that mapBindings
     * returns.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.fake_input, 12);
        VIEWS_WITH_IDS.put(R.id.guideline_left, 13);
        VIEWS_WITH_IDS.put(R.id.guideline_right, 14);
        VIEWS_WITH_IDS.put(R.id.title, 15);
        VIEWS_WITH_IDS.put(R.id.title_divider, 16);
    }

    /**
     * Each listener instance is created on the first view-model pass and then kept, so a new
     * presenter is bound into the same objects and no new ones are made.
     */
    @Nullable
    private BackClickListener backClickListener;
    @Nullable
    private RefreshClickListener refreshClickListener;
    @Nullable
    private TextChangedListener textChangedListener;
    @Nullable
    private ClearClickListener clearClickListener;
    @Nullable
    private SearchClickListener searchClickListener;

    /**
     * Two-way path for mEmptyText: any edit to its text is written into the presenter's
     * error message field. Nothing happens while the presenter or the field is null.
     */
    private InverseBindingListener nameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nameVal = TextViewBindingAdapter.getTextString(mEmptyText);
            TruckSelectionPresenter viewModel = SearchPartnerBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull)
            {
                ObservableField<String> errorMessage = viewModel.getErrorMessage();

                boolean errorMessageJavaLangObjectNull = (errorMessage != null);
                if (errorMessageJavaLangObjectNull) {
                    errorMessage.set(nameVal);
                }
            }
        }
    };
    /**
     * Two-way path for mInputField: each edit is written into getSearchText(). That sets bit 0x2
     * and reruns the search-text bindings.
     */
    private InverseBindingListener codeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String codeTextVal = TextViewBindingAdapter.getTextString(mInputField);
            TruckSelectionPresenter viewModel = SearchPartnerBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> codeTextValobservableField = viewModel.getSearchText();

                boolean javaLangObjectNull = (codeTextValobservableField != null);
                if (javaLangObjectNull) {

                    codeTextValobservableField.set(codeTextVal);
                }
            }
        }
    };
    // Bits 0x1-0x20 mark the observed fields and the view model as changed, 0x40 requests a full rebind.
    private long dirtyFlags = -1L;
    /**
     * These two views are not among the superclass's constructor arguments, so this class keeps
     * them itself. refreshLayout receives the refresh listener and the refreshing state.
     */
    private final ConstraintLayout rootLayout;
    private final SwipeRefreshLayout refreshLayout;

    public SearchPartnerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 17 slots, one more than the highest slot in VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    private SearchPartnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable slots (0-5) used by updateRegistration. The array is
        // cast slot by slot to the superclass's parameter types, and the second view argument is
        // passed as null.
        super(bindingComponent, root, 6
                , (Button) bindings[10]
                , null
                , (AppCompatImageButton) bindings[3]
                , (AppCompatEditText) bindings[12]
                , (Guideline) bindings[13]
                , (Guideline) bindings[14]
                , (AppCompatTextView) bindings[8]
                , (AppCompatImageView) bindings[7]
                , (Button) bindings[11]
                , (ProgressBar) bindings[6]
                , (FrameLayout) bindings[1]
                , (AppCompatEditText) bindings[2]
                , (AppCompatTextView) bindings[15]
                , (View) bindings[16]
                , (RecyclerView) bindings[5]
                , (Button) bindings[9]
        );

        // Clears the binding tags that mapBindings read from these views.
        this.mActionButton.setTag(null);
        this.mSearchClearButton.setTag(null);
        this.mEmptyText.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.refreshLayout = (SwipeRefreshLayout) bindings[4];
        this.refreshLayout.setTag(null);

        this.mIcon.setTag(null);
        this.mRetryButton.setTag(null);
        this.mProgress.setTag(null);
        this.mContainer.setTag(null);
        this.mInputField.setTag(null);
        this.mList.setTag(null);
        this.mSendButton.setTag(null);

        // setRootTag ties root to this binding. invalidateAll sets 0x40, so the first pass binds
        // every view, including the mEmptyText watcher that only a full rebind attaches.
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
            // Replaces the flags with 0x40 alone. Every mask tested in executeBindings includes
            // 0x40, so all blocks run on the next pass.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registrations in executeBindings: 0 is getHasTrucks, 1 getSearchText, 2
        // getState, 3 getErrorMessage, 4 getRefreshing and 5 the presenter itself. Only fieldId 0
        // marks a bit.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeCodeText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeListState((ObservableField<TruckSelectionPresenter.State>) object, fieldId);
            case 3:
                return onChangeSearchText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeFlagObservable((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModel((TruckSelectionPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0, the hasTrucks flag: bit 0x1 only recomputes mContainer's visibility. Any other
     * fieldId returns false, so no rebind is requested.
     */
    private boolean onChangeLoadingFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the search text: bit 0x2 updates the clear button's visibility and mInputField's
     * text.
     */
    private boolean onChangeCodeText(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the state field: bit 0x4 drives the visibility of the buttons, progress bar, list,
     * message and icon.
     */
    private boolean onChangeListState(ObservableField<TruckSelectionPresenter.State> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the error message field: bit 0x8 only re-sets mEmptyText's text.
     */
    private boolean onChangeSearchText(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the refreshing flag: bit 0x10 only updates the refresh indicator.
     */
    private boolean onChangeFlagObservable(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, the presenter: bit 0x20 is part of every mask except the 0x40-only watcher block, so
     * it recomputes every value.
     */
    private boolean onChangeViewModel(TruckSelectionPresenter object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the id this layout uses for viewModel; any other id sets nothing and returns
        // false.
        if (34 == variableId) {
            setViewModel((TruckSelectionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TruckSelectionPresenter viewModel) {
        // Slot 5 moves onto the new presenter before it is stored. Bit 0x20 then makes the next
        // pass re-read every presenter value and re-register slots 0-4 on the new presenter's
        // fields.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set by changes during this
            // pass are kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so the whole pass works with one presenter even if setViewModel replaces
        // mViewModel in the meantime.
        TruckSelectionPresenter viewModel = this.mViewModel;
        SearchClickListener viewModelConfirmClicked;
        androidx.recyclerview.widget.DividerItemDecoration viewModelDivider;
        int clearButtonVisibility;
        int backButtonVisibility;
        int progressVisibility;
        boolean isEmptyList;
        int listVisibility;
        String viewModelSearchText;
        RecyclerView.ItemAnimator viewModelItemAnimator;
        ClearClickListener viewModelClearSearchClicked;
        TruckSelectionPresenter.State viewModelState;
        boolean viewModelRefreshing;
        RefreshClickListener viewModelBackClicked;
        BackClickListener viewModelClaimClicked;
        TruckAdapter viewModelAdapter;
        String viewModelErrorMessage;
        TextChangedListener viewModelSearchTextChanged;
        TextView.OnEditorActionListener viewModelEditorActionListener;
        int searchFrameVisibility;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener;
        int actionButtonsVisibility;

        if ((dirtyFlags & 0x7fL) != 0L) {
            // Listeners, adapter, divider, item animator and the editor and refresh callbacks
            // change only with the presenter (0x60). With a null presenter they are all null, so
            // the views lose their listeners and the list loses its adapter.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                viewModelItemAnimator = viewModel.getItemAnimator();
                BackClickListener backListener = this.backClickListener;
                if (backListener == null) {
                    backListener = new BackClickListener();
                    this.backClickListener = backListener;
                }
                // BackClickListener calls onClaimClicked and is set on mActionButton.
                // RefreshClickListener calls onBackClicked and is set on mRetryButton.
                viewModelClaimClicked = backListener.bind(viewModel);
                viewModelEditorActionListener = viewModel.getEditorActionListener();
                viewModelRefreshListener = viewModel.getRefreshListener();
                RefreshClickListener refreshListener = this.refreshClickListener;
                if (refreshListener == null) {
                    refreshListener = new RefreshClickListener();
                    this.refreshClickListener = refreshListener;
                }
                viewModelBackClicked = refreshListener.bind(viewModel);
                TextChangedListener textListener = this.textChangedListener;
                if (textListener == null) {
                    textListener = new TextChangedListener();
                    this.textChangedListener = textListener;
                }
                viewModelSearchTextChanged = textListener.bind(viewModel);
                viewModelAdapter = viewModel.getAdapter();
                ClearClickListener clearListener = this.clearClickListener;
                if (clearListener == null) {
                    clearListener = new ClearClickListener();
                    this.clearClickListener = clearListener;
                }
                viewModelClearSearchClicked = clearListener.bind(viewModel);
                SearchClickListener searchListener = this.searchClickListener;
                if (searchListener == null) {
                    searchListener = new SearchClickListener();
                    this.searchClickListener = searchListener;
                }
                viewModelConfirmClicked = searchListener.bind(viewModel);
                viewModelDivider = viewModel.getDivider();
            } else {
                viewModelItemAnimator = null;
                viewModelClaimClicked = null;
                viewModelClearSearchClicked = null;
                viewModelBackClicked = null;
                viewModelSearchTextChanged = null;
                viewModelConfirmClicked = null;
                viewModelDivider = null;
                viewModelEditorActionListener = null;
                viewModelRefreshListener = null;
                viewModelAdapter = null;
            }

            long hasTrucksFlags = dirtyFlags & 0x61L;
            if (hasTrucksFlags != 0L) {
                ObservableBoolean viewModelHasTrucks;
                if (viewModel != null) {
                    viewModelHasTrucks = viewModel.getHasTrucks();
                } else {
                    viewModelHasTrucks = null;
                }
                // Re-registers slot 0 on the presenter's current hasTrucks field each pass.
                // Example: hasTrucks false, or no presenter, hides mContainer (8); true shows it
                // (0).
                updateRegistration(0, viewModelHasTrucks);
                boolean hasTrucks;
                if (viewModelHasTrucks != null) {
                    hasTrucks = viewModelHasTrucks.get();
                } else {
                    hasTrucks = false;
                }
                if (hasTrucksFlags != 0L) {
                    dirtyFlags |= hasTrucks ? 0x4000L : 0x2000L;
                }
                if (!hasTrucks) {
                    searchFrameVisibility = 8;
                } else {
                    searchFrameVisibility = 0;
                }
            } else {
                searchFrameVisibility = 0;
            }

            long searchTextFlags = dirtyFlags & 0x62L;
            if (searchTextFlags != 0L) {
                ObservableField<String> viewModelSearchTextField;
                if (viewModel != null) {
                    viewModelSearchTextField = viewModel.getSearchText();
                } else {
                    viewModelSearchTextField = null;
                }
                // Slot 1 follows the presenter's current search text field, the same field that
                // codeTextListener writes into.
                updateRegistration(1, viewModelSearchTextField);
                if (viewModelSearchTextField != null) {
                    viewModelSearchText = viewModelSearchTextField.get();
                } else {
                    viewModelSearchText = null;
                }
                boolean searchTextEmpty;
                // Example: text "" makes searchTextEmpty true and hides the clear button (8). Any
                // other text, and also a null text, leaves it visible (0).
                if (viewModelSearchText != null) {
                    searchTextEmpty = viewModelSearchText.isEmpty();
                } else {
                    searchTextEmpty = false;
                }
                if (searchTextFlags != 0L) {
                    dirtyFlags |= searchTextEmpty ? 0x10000L : 0x8000L;
                }
                if (searchTextEmpty) {
                    clearButtonVisibility = 8;
                } else {
                    clearButtonVisibility = 0;
                }
            } else {
                viewModelSearchText = null;
                clearButtonVisibility = 0;
            }

            long stateFlags = dirtyFlags & 0x64L;
            if (stateFlags != 0L) {
                ObservableField<TruckSelectionPresenter.State> viewModelStateField;
                if (viewModel != null) {
                    viewModelStateField = viewModel.getState();
                } else {
                    viewModelStateField = null;
                }
                // Slot 2 follows the state field. Example: LOADING shows the progress bar and
                // action buttons and hides the list, retry button and message. EMPTY_LIST shows
                // the list, retry button and message and hides the progress bar and action
                // buttons. A null state counts as neither value, so the list and action buttons
                // show and the rest hide.
                updateRegistration(2, viewModelStateField);
                if (viewModelStateField != null) {
                    viewModelState = viewModelStateField.get();
                } else {
                    viewModelState = null;
                }
                TruckSelectionPresenter.State emptyList = TruckSelectionPresenter.State.EMPTY_LIST;
                boolean notEmptyList = emptyList != viewModelState;
                isEmptyList = emptyList == viewModelState;
                TruckSelectionPresenter.State loading = TruckSelectionPresenter.State.LOADING;
                boolean isLoading = viewModelState == loading;
                boolean notLoading = viewModelState != loading;
                if (stateFlags != 0L) {
                    dirtyFlags |= notEmptyList ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x64L) != 0L) {
                    if (isEmptyList) {
                        // Of the bits ORed into the local copy here, 0x200000 (state is not
                        // EMPTY_LIST) is read again below to gate the NOT_FOUND_ANY check.
                        dirtyFlags = dirtyFlags | 0x1000L | 0x400000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x64L) != 0L) {
                    dirtyFlags |= isLoading ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x64L) != 0L) {
                    dirtyFlags |= notLoading ? 0x40000L : 0x20000L;
                }
                // Claim and confirm buttons share this value. They hide only for EMPTY_LIST, when
                // mRetryButton shows instead.
                actionButtonsVisibility = notEmptyList ? 0 : 8;
                if (isEmptyList) {
                    backButtonVisibility = 0;
                } else {
                    backButtonVisibility = 8;
                }
                if (isLoading) {
                    progressVisibility = 0;
                } else {
                    progressVisibility = 8;
                }
                if (notLoading) {
                    listVisibility = 0;
                } else {
                    listVisibility = 8;
                }
            } else {
                // Without a state change these defaults are computed but never applied, because
                // the visibility block below uses the same 0x64 mask.
                viewModelState = null;
                isEmptyList = false;
                listVisibility = 0;
                actionButtonsVisibility = 0;
                backButtonVisibility = 0;
                progressVisibility = 0;
            }

            if ((dirtyFlags & 0x68L) != 0L) {
                ObservableField<String> viewModelErrorMessageField;
                if (viewModel != null) {
                    viewModelErrorMessageField = viewModel.getErrorMessage();
                } else {
                    viewModelErrorMessageField = null;
                }
                // Slot 3 follows the error message field, whose value becomes mEmptyText's text.
                updateRegistration(3, viewModelErrorMessageField);
                if (viewModelErrorMessageField != null) {
                    viewModelErrorMessage = viewModelErrorMessageField.get();
                } else {
                    viewModelErrorMessage = null;
                }
            } else {
                viewModelErrorMessage = null;
            }

            if ((dirtyFlags & 0x70L) != 0L) {
                ObservableBoolean viewModelRefreshingField;
                if (viewModel != null) {
                    viewModelRefreshingField = viewModel.getRefreshing();
                } else {
                    viewModelRefreshingField = null;
                }
                // Slot 4 follows the refreshing flag. A null presenter or a null field reads as
                // false, which stops the refresh indicator.
                updateRegistration(4, viewModelRefreshingField);
                if (viewModelRefreshingField != null) {
                    viewModelRefreshing = viewModelRefreshingField.get();
                } else {
                    viewModelRefreshing = false;
                }
            } else {
                viewModelRefreshing = false;
            }
        } else {
            // Reached only when no bit in 0x7f is set. Every apply block below is then skipped as
            // well, so these defaults never reach a view.
            viewModelBackClicked = null;
            viewModelSearchTextChanged = null;
            isEmptyList = false;
            viewModelItemAnimator = null;
            viewModelAdapter = null;
            viewModelState = null;
            actionButtonsVisibility = 0;
            viewModelClaimClicked = null;
            viewModelEditorActionListener = null;
            viewModelConfirmClicked = null;
            viewModelDivider = null;
            viewModelRefreshListener = null;
            viewModelClearSearchClicked = null;
            searchFrameVisibility = 0;
            viewModelRefreshing = false;
            viewModelErrorMessage = null;
            viewModelSearchText = null;
            listVisibility = 0;
            clearButtonVisibility = 0;
            backButtonVisibility = 0;
            progressVisibility = 0;
        }

        // The message and its image are shown for an empty list or when nothing was found.
        boolean showMessage;
        if ((dirtyFlags & 0x200000L) != 0L && TruckSelectionPresenter.State.NOT_FOUND_ANY == viewModelState) {
            showMessage = true;
        } else {
            showMessage = false;
        }
        long stateFlags = dirtyFlags & 0x64L;
        int messageVisibility;
        if (stateFlags != 0L) {
            // Example: NOT_FOUND_ANY sets showMessage through the 0x200000 test above, and
            // EMPTY_LIST sets it here. Any other state gives 8 for both mEmptyText and mIcon.
            if (isEmptyList) {
                showMessage = true;
            }
            if (stateFlags != 0L) {
                dirtyFlags |= showMessage ? 0x100L : 0x80L;
            }
            messageVisibility = showMessage ? 0 : 8;
        } else {
            messageVisibility = 0;
        }

        // Reapplied on every presenter change and on a full rebind. The null listeners that a null
        // presenter yields clear the click handlers.
        if ((dirtyFlags & 0x60L) != 0L) {
            this.mActionButton.setOnClickListener(viewModelClaimClicked);
            this.mSearchClearButton.setOnClickListener(viewModelClearSearchClicked);
            BindingAdapters.setSwipeRefreshListener(this.refreshLayout, viewModelRefreshListener);
            this.mRetryButton.setOnClickListener(viewModelBackClicked);
            BindingAdapters.setEditorActionListener(this.mInputField, viewModelEditorActionListener);
            // codeTextListener is the inverse listener and copies mInputField into getSearchText()
            // after each edit. viewModelSearchTextChanged receives the onTextChanged calls.
            TextViewBindingAdapter.setTextWatcher(this.mInputField
                    , (TextViewBindingAdapter.BeforeTextChanged) null
                    , (TextViewBindingAdapter.OnTextChanged) viewModelSearchTextChanged
                    , (TextViewBindingAdapter.AfterTextChanged) null
                    , this.codeTextListener);
            // A null presenter sets a null adapter here, which empties the list.
            this.mList.setAdapter(viewModelAdapter);
            BindingAdapters.addItemDecorationIfNotNull(this.mList, viewModelDivider);
            BindingAdapters.setItemAnimator(this.mList, viewModelItemAnimator);
            this.mSendButton.setOnClickListener(viewModelConfirmClicked);
        }

        if ((dirtyFlags & 0x64L) != 0L) {
            // mEmptyText and mIcon share one value, so the message and its icon always show or
            // hide together.
            this.mActionButton.setVisibility(actionButtonsVisibility);
            this.mEmptyText.setVisibility(messageVisibility);
            this.mIcon.setVisibility(messageVisibility);
            this.mRetryButton.setVisibility(backButtonVisibility);
            this.mProgress.setVisibility(progressVisibility);
            this.mList.setVisibility(listVisibility);
            this.mSendButton.setVisibility(actionButtonsVisibility);
        }

        if ((dirtyFlags & 0x62L) != 0L) {
            this.mSearchClearButton.setVisibility(clearButtonVisibility);
            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // so the value that codeTextListener just wrote back does not reset the field while
            // typing.
            TextViewBindingAdapter.setText(this.mInputField, viewModelSearchText);
        }

        if ((dirtyFlags & 0x68L) != 0L) {
            // This is also the text that nameTextListener copies back, which keeps the view and
            // the error message field in step in both directions.
            TextViewBindingAdapter.setText(this.mEmptyText, viewModelErrorMessage);
        }

        if ((dirtyFlags & 0x40L) != 0L) {
            // Only a full rebind (0x40) attaches nameTextListener. It reads mViewModel when it
            // fires, so it need not be replaced when the presenter changes.
            TextViewBindingAdapter.setTextWatcher(this.mEmptyText
                    , (TextViewBindingAdapter.BeforeTextChanged) null
                    , (TextViewBindingAdapter.OnTextChanged) null
                    , (TextViewBindingAdapter.AfterTextChanged) null
                    , this.nameTextListener);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            // Shows or stops the refresh indicator according to the presenter's refreshing flag.
            BindingAdapters.setSwipeRefreshing(this.refreshLayout, viewModelRefreshing);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            // Shows the search container only while the presenter reports trucks.
            this.mContainer.setVisibility(searchFrameVisibility);
        }
    }

    /**
     * Forwards a click to the stored presenter. bind returns null for a null presenter, so the
     * view then gets no listener, and onClick uses whichever presenter was bound last.
     */
    public static class BackClickListener implements View.OnClickListener {
        private TruckSelectionPresenter viewModel;

        public BackClickListener bind(TruckSelectionPresenter viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            viewModel.onClaimClicked(arg0);
        }
    }

    /**
     * Same bind pattern as BackClickListener. Its button is visible only in the EMPTY_LIST state.
     */
    public static class RefreshClickListener implements View.OnClickListener {
        private TruckSelectionPresenter viewModel;

        public RefreshClickListener bind(TruckSelectionPresenter viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            viewModel.onBackClicked(arg0);
        }
    }

    /**
     * Set on mSearchClearButton, which is visible unless the search text is empty, and forwards
     * the click to onClearSearchClicked.
     */
    public static class ClearClickListener implements View.OnClickListener {
        private TruckSelectionPresenter viewModel;

        public ClearClickListener bind(TruckSelectionPresenter viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            viewModel.onClearSearchClicked(arg0);
        }
    }

    /**
     * Used as the OnTextChanged part of mInputField's watcher. It passes the text, start, before
     * and count arguments unchanged to onSearchTextChanged.
     */
    public static class TextChangedListener implements TextViewBindingAdapter.OnTextChanged {
        private TruckSelectionPresenter viewModel;

        public TextChangedListener bind(TruckSelectionPresenter viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            viewModel.onSearchTextChanged(arg0, arg1, arg2, arg3);
        }
    }

    /**
     * Calls onConfirmClicked on the stored presenter and is set on mSendButton.
     */
    public static class SearchClickListener implements View.OnClickListener {
        private TruckSelectionPresenter viewModel;

        /**
         * Like the other bind methods, it keeps the presenter and returns null when that presenter
         * is null, which leaves mSendButton without a listener.
         */
        public SearchClickListener bind(TruckSelectionPresenter viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            viewModel.onConfirmClicked(arg0);
        }
    }
}
