/*
 * Connects a truck-selection list screen to a TruckSelectionPresenter. The presenter's observable
 * fields drive the visibility of the list, progress, retry, send, action, icon, empty-text and
 * container views, as well as the search text, the refresh spinner and the list flag. Its adapter,
 * decoration, animator and listeners are also attached to the views. Each observable has a local
 * slot from 0 to 6 and a dirty bit, and onFieldChange sets that bit. executeBindings copies and
 * clears the bits, re-reads only the fields whose bit is set together with 0x40 (presenter
 * replaced) or 0x80 (invalidateAll), and pushes the results to the views. Two inverse listeners
 * write the search field and the empty-text view back into searchText and errorMessage, and five
 * small listener classes forward view events to presenter methods.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.zalvabex.truck.truckselection.TruckSelectionPresenter.State;

public class TruckListBinding extends ListScreenBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the mapBindings array; these three views are found by id, while the
        // constructor reads the others from slots 0 to 11.
        sViewsWithIds.put(R.id.fake_input, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.title_divider, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final SwipeRefreshLayout mRefreshLayout;
    // variables
    private ActionClickListener mActionListener;
    /**
     * Each listener field is created on the first bind that has a presenter and is then reused,
     * with setModel pointing it at the current presenter.
     */
    private BackClickListener mBackListener;
    private SearchTextWatcher mTextChangeListener;
    private SubmitClickListener mSubmitListener;
    private ToggleClickListener mToggleListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mTitleWatcher = new InverseBindingListener() {
        // Runs when the watcher that executeBindings attaches to mEmptyText reports a text change.
        @Override
        public void onChange() {
            // Inverse of viewModel.errorMessage.get()
            //         is viewModel.errorMessage.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mEmptyText);
            // viewModel
            TruckSelectionPresenter viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.errorMessage
            ObservableField<String> viewModelErrorMessage = null;
            // viewModel.errorMessage != null
            boolean viewModelErrorMessageJavaLangObjectNull = false;

            // The edited text is stored only when both the presenter and its errorMessage field
            // exist; otherwise it is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelErrorMessage = viewModel.getErrorMessage();

                viewModelErrorMessageJavaLangObjectNull = (viewModelErrorMessage) != (null);
                if (viewModelErrorMessageJavaLangObjectNull) {

                    viewModelErrorMessage.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mSearchWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.get()
            //         is viewModel.searchText.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mInputField);
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;
            // viewModel
            TruckSelectionPresenter viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchText
            ObservableField<String> viewModelSearchText = null;

            // As with the empty text, the search text is stored only when both the presenter and
            // its searchText field are non-null.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSearchText = viewModel.getSearchText();

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {

                    viewModelSearchText.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    // General
    private long mDirtyFlags = -1L;
    public TruckListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TruckListBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The 7 passed as localFieldCount matches the seven slots, 0 to 6, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (Button) bindings[10]
            , (AppCompatImageButton) bindings[3]
            , null
            , (AppCompatEditText) bindings[12]
            , null
            , null
            , (AppCompatTextView) bindings[8]
            , (AppCompatImageView) bindings[7]
            , (Button) bindings[11]
            , (ProgressBar) bindings[6]
            , (FrameLayout) bindings[1]
            , (AppCompatEditText) bindings[2]
            , (AppCompatTextView) bindings[13]
            , (View) bindings[14]
            , (RecyclerView) bindings[5]
            , (Button) bindings[9]
            );
        // Views located by their binding tag have the tag cleared once mapped; setRootTag then
        // stores this binding on the root view.
        this.mSendButton.setTag(null);
        this.mClearButton.setTag(null);
        this.mEmptyText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRefreshLayout = (SwipeRefreshLayout) bindings[4];
        this.mRefreshLayout.setTag(null);
        this.mIcon.setTag(null);
        this.mRetryButton.setTag(null);
        this.mProgress.setTag(null);
        this.mContainer.setTag(null);
        this.mInputField.setTag(null);
        this.mList.setTag(null);
        this.mActionButton.setTag(null);
        setRootTag(root);
        // Requests the first full bind. With no presenter yet, the container is GONE (hasTrucks
        // reads false) and the clear button is VISIBLE (null text is not empty). The list and the
        // send and action buttons are VISIBLE, while progress, retry, icon and empty text are
        // GONE.
        invalidateAll();
    }


    /**
     * Each onChange method maps one observable to its dirty bit and reacts only to field id 0; any
     * other id returns false, so no rebind follows.
     */
    private boolean onChangeViewModel(TruckSelectionPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(ObservableField<String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListFlag(ObservableBoolean ViewModelListFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(ObservableField<String> ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasTrucks(ObservableBoolean ViewModelHasTrucks, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableField<State> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts at -1L, so the binding reports pending work until the first
        // executeBindings clears the bits.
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
                // Overwrites the bits with 0x80 alone. Every mask in executeBindings includes
                // 0x80, so the next pass re-reads every field and rebinds every view, and the
                // empty-text watcher is attached only on such a pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 hasTrucks, 1 searchText, 2
        // state, 3 listFlag, 4 errorMessage, 5 refreshing, and 6 the presenter itself. A true
        // result makes ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasTrucks((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSearchText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelState((ObservableField<State>) object, fieldId);
            case 3 :
                return onChangeViewModelListFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelErrorMessage((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((TruckSelectionPresenter) object, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable TruckSelectionPresenter ViewModel) {
        // Slot 6 observes the presenter object itself, so its notifications set 0x40 and, like a
        // new presenter, cause every field to be re-read.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is handled; any other id returns false and changes nothing.
        if (34 == variableId) {
            setViewModel((TruckSelectionPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are read and cleared under the lock; a change that arrives during the bind sets
            // new bits and schedules another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        TruckSelectionPresenter viewModel = mViewModel;
        // 8 is View.GONE; the ternaries below use 0 for View.VISIBLE.
        int viewGone = 8;
        SubmitClickListener viewModelOnBackClicked;
        ToggleClickListener viewModelOnClaimClicked;
        int sendButtonVisibility;
        boolean viewModelStateEmptyList;
        TextView.OnEditorActionListener viewModelEditorActionListener;
        int progressVisibility;
        boolean viewModelListFlagGet;
        int clearButtonVisibility;
        androidx.recyclerview.widget.DividerItemDecoration viewModelItemDecoration;
        String viewModelErrorMessageGet;
        SearchTextWatcher viewModelOnSearchTextChanged;
        ActionClickListener viewModelOnConfirmClicked;
        String viewModelSearchTextGet;
        TruckAdapter viewModelAdapter;
        boolean viewModelRefreshingGet;
        BackClickListener viewModelOnClearSearchClicked;
        State viewModelStateGet;
        int listVisibility;
        RecyclerView.ItemAnimator viewModelItemAnimator;
        int containerVisibility;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener;
        int retryButtonVisibility;

        // 0xff covers all eight flag bits; a pass with none of them set touches no view, because
        // each write further down is guarded by its own mask.
        if ((dirtyFlags & 0xffL) != 0) {

                // Listeners, adapter, decoration, animator and refresh listener depend only on the
                // presenter reference, so they are refreshed only on 0x40 or 0x80. A null
                // presenter yields null for each one, which detaches them from the views.
                if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                    viewModelItemAnimator = viewModel.getItemAnimator();
                    viewModelOnConfirmClicked = ((mActionListener == null) ? (mActionListener = new ActionClickListener()) : mActionListener).setModel(viewModel);
                    viewModelEditorActionListener = viewModel.getEditorActionListener();
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    viewModelOnClearSearchClicked = ((mBackListener == null) ? (mBackListener = new BackClickListener()) : mBackListener).setModel(viewModel);
                    viewModelOnSearchTextChanged = ((mTextChangeListener == null) ? (mTextChangeListener = new SearchTextWatcher()) : mTextChangeListener).setModel(viewModel);
                    viewModelAdapter = viewModel.getAdapter();
                    viewModelOnBackClicked = ((mSubmitListener == null) ? (mSubmitListener = new SubmitClickListener()) : mSubmitListener).setModel(viewModel);
                    viewModelOnClaimClicked = ((mToggleListener == null) ? (mToggleListener = new ToggleClickListener()) : mToggleListener).setModel(viewModel);
                    viewModelItemDecoration = viewModel.getItemDecoration();
                }
                else {
                    viewModelItemAnimator = null;
                    viewModelOnConfirmClicked = null;
                    viewModelOnClearSearchClicked = null;
                    viewModelOnSearchTextChanged = null;
                    viewModelOnBackClicked = null;
                    viewModelOnClaimClicked = null;
                    viewModelEditorActionListener = null;
                    viewModelRefreshListener = null;
                    viewModelAdapter = null;
                    viewModelItemDecoration = null;
                }

                // Each observable is re-read when its own bit or 0x40 or 0x80 is set, here 0xc1
                // for hasTrucks. updateRegistration moves slot 0 onto the current field, or clears
                // it when the presenter or the field is null.
                long hasTrucksFlags = dirtyFlags & 0xc1L;
                if (hasTrucksFlags != 0) {

                        // read viewModel.hasTrucks
                        ObservableBoolean viewModelHasTrucks = null;
                        if (viewModel != null) {
                            viewModelHasTrucks = viewModel.getHasTrucks();
                        }
                        updateRegistration(0, viewModelHasTrucks);
                        boolean viewModelHasTrucksGet = false;
                        if (viewModelHasTrucks != null) {
                            viewModelHasTrucksGet = viewModelHasTrucks.get();
                        }
                    if (hasTrucksFlags != 0) {
                        dirtyFlags |= viewModelHasTrucksGet ? 32768L : 16384L;
                    }
                    // read viewModel.hasTrucks.get() ? 0 : 8
                    containerVisibility = ((viewModelHasTrucksGet) ? (0) : (8));
                }
                else {
                    // This value is never applied, because the container write at the end is
                    // guarded by the same 0xc1 mask.
                    containerVisibility = 0;
                }

                long searchTextFlags = dirtyFlags & 0xc2L;
                if (searchTextFlags != 0) {

                        // read viewModel.searchText
                        ObservableField<String> viewModelSearchText = null;
                        if (viewModel != null) {
                            viewModelSearchText = viewModel.getSearchText();
                        }
                        updateRegistration(1, viewModelSearchText);
                        viewModelSearchTextGet = null;
                        if (viewModelSearchText != null) {
                            viewModelSearchTextGet = viewModelSearchText.get();
                        }
                        // A null search text counts as not empty, so the clear button stays
                        // VISIBLE; only an empty string hides it. For example, "" gives 8 (GONE)
                        // and "ab" gives 0.
                        boolean viewModelSearchTextGetEmpty = false;
                        if (viewModelSearchTextGet != null) {
                            viewModelSearchTextGetEmpty = viewModelSearchTextGet.isEmpty();
                        }
                    if (searchTextFlags != 0) {
                        dirtyFlags |= viewModelSearchTextGetEmpty ? 131072L : 65536L;
                    }
                    // read viewModel.searchText.get().empty ? 8 : 0
                    clearButtonVisibility = ((viewModelSearchTextGetEmpty) ? (8) : (0));
                }
                else {
                    viewModelSearchTextGet = null;
                    clearButtonVisibility = 0;
                }

                long stateFlags = dirtyFlags & 0xc4L;
                if (stateFlags != 0) {

                        // read viewModel.state
                        ObservableField<State> viewModelState = null;
                        if (viewModel != null) {
                            viewModelState = viewModel.getState();
                        }
                        updateRegistration(2, viewModelState);
                        viewModelStateGet = null;
                        if (viewModelState != null) {
                            viewModelStateGet = viewModelState.get();
                        }
                        // The state sets four visibilities at once. LOADING gives send 0, retry 8,
                        // progress 0 and list 8; EMPTY_LIST gives send 8, retry 0, progress 8 and
                        // list 0. A null state gives send 0, retry 8, progress 8 and list 0.
                        boolean viewModelStateNotEmptyList = State.EMPTY_LIST != viewModelStateGet;
                        viewModelStateEmptyList = State.EMPTY_LIST == viewModelStateGet;
                        boolean viewModelStateLoading = viewModelStateGet == State.LOADING;
                        boolean viewModelStateNotLoading = viewModelStateGet != State.LOADING;
                    if (stateFlags != 0) {
                        dirtyFlags |= viewModelStateNotEmptyList ? 2097152L : 1048576L;
                    }
                    if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModelStateEmptyList) {
                                dirtyFlags = dirtyFlags | 0x2000L | 0x800000L;
                        }
                        else {
                                dirtyFlags = dirtyFlags | 0x1000L | 0x400000L;
                        }
                    }
                    if ((dirtyFlags & 0xc4L) != 0) {
                        dirtyFlags |= viewModelStateLoading ? 2048L : 1024L;
                    }
                    if ((dirtyFlags & 0xc4L) != 0) {
                        dirtyFlags |= viewModelStateNotLoading ? 524288L : 262144L;
                    }
                    sendButtonVisibility = ((viewModelStateNotEmptyList) ? (0) : (8));
                    retryButtonVisibility = ((viewModelStateEmptyList) ? (0) : (8));
                    progressVisibility = ((viewModelStateLoading) ? (0) : (8));
                    listVisibility = ((viewModelStateNotLoading) ? (0) : (8));
                }
                else {
                    viewModelStateGet = null;
                    viewModelStateEmptyList = false;
                    listVisibility = 0;
                    sendButtonVisibility = 0;
                    retryButtonVisibility = 0;
                    progressVisibility = 0;
                }

                // listFlag is re-read on 0xc8 and passed to BindingAdapters.setListFlag for the
                // list; a null presenter or field gives false.
                if ((dirtyFlags & 0xc8L) != 0) {

                        // read viewModel.listFlag
                        ObservableBoolean viewModelListFlag = null;
                        if (viewModel != null) {
                            viewModelListFlag = viewModel.getListFlag();
                        }
                        updateRegistration(3, viewModelListFlag);
                        viewModelListFlagGet = false;
                        if (viewModelListFlag != null) {
                            viewModelListFlagGet = viewModelListFlag.get();
                        }
                }
                else {
                    viewModelListFlagGet = false;
                }

                // errorMessage is re-read on 0xd0 and becomes the empty-text view's text; a null
                // field sets the text to null.
                if ((dirtyFlags & 0xd0L) != 0) {

                        // read viewModel.errorMessage
                        ObservableField<String> viewModelErrorMessage = null;
                        if (viewModel != null) {
                            viewModelErrorMessage = viewModel.getErrorMessage();
                        }
                        updateRegistration(4, viewModelErrorMessage);
                        viewModelErrorMessageGet = null;
                        if (viewModelErrorMessage != null) {
                            viewModelErrorMessageGet = viewModelErrorMessage.get();
                        }
                }
                else {
                    viewModelErrorMessageGet = null;
                }

                // refreshing is re-read on 0xe0 and drives the swipe-refresh spinner; a null
                // presenter or field gives false.
                if ((dirtyFlags & 0xe0L) != 0) {

                        // read viewModel.refreshing
                        ObservableBoolean viewModelRefreshing = null;
                        if (viewModel != null) {
                            viewModelRefreshing = viewModel.getRefreshing();
                        }
                        updateRegistration(5, viewModelRefreshing);
                        viewModelRefreshingGet = false;
                        if (viewModelRefreshing != null) {
                            viewModelRefreshingGet = viewModelRefreshing.get();
                        }
                }
                else {
                    viewModelRefreshingGet = false;
                }
        }
        else {
            // Reached only when no bit is set; these defaults are never applied, because every
            // view write below needs at least one bit.
            viewModelOnClearSearchClicked = null;
            viewModelOnSearchTextChanged = null;
            viewModelEditorActionListener = null;
            viewModelItemAnimator = null;
            retryButtonVisibility = 0;
            viewModelRefreshListener = null;
            viewModelAdapter = null;
            viewModelStateGet = null;
            viewModelOnConfirmClicked = null;
            viewModelOnBackClicked = null;
            viewModelOnClaimClicked = null;
            sendButtonVisibility = 0;
            viewModelItemDecoration = null;
            viewModelListFlagGet = false;
            containerVisibility = 0;
            viewModelRefreshingGet = false;
            viewModelErrorMessageGet = null;
            viewModelSearchTextGet = null;
            clearButtonVisibility = 0;
            listVisibility = 0;
            viewModelStateEmptyList = false;
            progressVisibility = 0;
        }
        // flag 0x400000 is set when the state is not EMPTY_LIST
        boolean viewModelStateEmptyListOrNotFound = (dirtyFlags & 0x400000L) != 0 && State.NOT_FOUND_ANY == viewModelStateGet;
        long emptyStateFlags = dirtyFlags & 0xc4L;
        int emptyTextVisibility;
        if (emptyStateFlags != 0) {
            if (viewModelStateEmptyList) {
                viewModelStateEmptyListOrNotFound = true;
            }
            if (emptyStateFlags != 0) {
                dirtyFlags |= viewModelStateEmptyListOrNotFound ? 512L : 256L;
            }
            emptyTextVisibility = ((viewModelStateEmptyListOrNotFound) ? (0) : (viewGone));
        }
        else {
            emptyTextVisibility = 0;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The send button calls onConfirmClicked, the clear button onClearSearchClicked, the
            // retry button onBackClicked and the action button onClaimClicked.
            this.mSendButton.setOnClickListener(viewModelOnConfirmClicked);
            this.mClearButton.setOnClickListener(viewModelOnClearSearchClicked);
            BindingAdapters.setOnRefreshListener(this.mRefreshLayout, viewModelRefreshListener);
            this.mRetryButton.setOnClickListener(viewModelOnBackClicked);
            BindingAdapters.setEditorActionListener(this.mInputField, viewModelEditorActionListener);
            // Each edit in the search field first reaches onSearchTextChanged through the watcher,
            // and then mSearchWatcher writes the new text back into searchText.
            TextViewBindingAdapter.setTextWatcher(this.mInputField, (TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnSearchTextChanged, (TextViewBindingAdapter.AfterTextChanged)null, mSearchWatcher);
            this.mList.setAdapter(viewModelAdapter);
            BindingAdapters.addItemDecorationIfNotNull(this.mList, viewModelItemDecoration);
            BindingAdapters.setItemAnimator(this.mList, viewModelItemAnimator);
            this.mActionButton.setOnClickListener(viewModelOnClaimClicked);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.mSendButton.setVisibility(sendButtonVisibility);
            // The icon shares the empty text's visibility, and the action button below shares the
            // send button's.
            this.mEmptyText.setVisibility(emptyTextVisibility);
            this.mIcon.setVisibility(emptyTextVisibility);
            this.mRetryButton.setVisibility(retryButtonVisibility);
            this.mProgress.setVisibility(progressVisibility);
            this.mList.setVisibility(listVisibility);
            this.mActionButton.setVisibility(sendButtonVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.mClearButton.setVisibility(clearButtonVisibility);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the round trip through mSearchWatcher and searchText settles instead of repeating.
            TextViewBindingAdapter.setText(this.mInputField, viewModelSearchTextGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.mEmptyText, viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attached only on a full invalidate (0x80), which the constructor triggers, so
            // errorMessage follows edits to the empty-text view from the first bind onward.
            TextViewBindingAdapter.setTextWatcher(this.mEmptyText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mTitleWatcher);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            BindingAdapters.setRefreshing(this.mRefreshLayout, viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // hasTrucks false hides the whole container with 8; true shows it with 0.
            this.mContainer.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingAdapters.setListFlag(this.mList, viewModelListFlagGet);
        }
    }
    // Listener Stub Implementations
    public static class ToggleClickListener implements android.view.View.OnClickListener{
        /**
         * Forwards each click to onClaimClicked on the presenter stored by setModel.
         */
        private TruckSelectionPresenter mViewModel;
        public ToggleClickListener setModel(
                @Nullable TruckSelectionPresenter ViewModel) {
            this.mViewModel = ViewModel;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener, so the view ends up with no handler rather than one holding a
            // null presenter.
            return ViewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onClaimClicked(arg0);
        }
    }
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        /**
         * Forwards each click to onBackClicked on the stored presenter; setModel follows the same
         * null rule as in ToggleClickListener.
         */
        private TruckSelectionPresenter mViewModel;
        public SubmitClickListener setModel(
                @Nullable TruckSelectionPresenter ViewModel) {
            this.mViewModel = ViewModel;
            return ViewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onBackClicked(arg0);
        }
    }
    public static class SearchTextWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Serves as the OnTextChanged part of the search field's watcher and passes all four
         * arguments unchanged to onSearchTextChanged.
         */
        private TruckSelectionPresenter mViewModel;
        public SearchTextWatcher setModel(
                @Nullable TruckSelectionPresenter ViewModel) {
            this.mViewModel = ViewModel;
            return ViewModel == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            mViewModel.onSearchTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        /**
         * Forwards each click to onClearSearchClicked on the stored presenter.
         */
        private TruckSelectionPresenter mViewModel;
        public BackClickListener setModel(
                @Nullable TruckSelectionPresenter ViewModel) {
            this.mViewModel = ViewModel;
            return ViewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onClearSearchClicked(arg0);
        }
    }
    public static class ActionClickListener implements android.view.View.OnClickListener{
        /**
         * Forwards each click to onConfirmClicked on the stored presenter.
         */
        private TruckSelectionPresenter mViewModel;
        public ActionClickListener setModel(
                @Nullable TruckSelectionPresenter ViewModel) {
            this.mViewModel = ViewModel;
            return ViewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onConfirmClicked(arg0);
        }
    }
}
/* flag mapping
        flag 0 (0x1L): viewModel.hasTrucks
        flag 1 (0x2L): viewModel.searchText
        flag 2 (0x4L): viewModel.state
        flag 3 (0x8L): viewModel.listFlag
        flag 4 (0x10L): viewModel.errorMessage
        flag 5 (0x20L): viewModel.refreshing
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
flag mapping end*/
