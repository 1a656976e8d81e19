/*
 * Binds a country selection screen's views to a CountrySelectionPresenter. It registers the
 * presenter and its searchText and state observables, and each change callback sets one bit of a
 * dirty mask under the object lock. executeBindings takes and clears that mask, reads the
 * presenter once, and runs only the steps whose mask test matches. Four click listeners and one
 * text listener are cached and re-pointed at the current presenter whenever its bit is set. Text
 * typed into inputField is written back into the presenter's searchText field.
 */
package com.zalvabex.truck.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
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
 * Holds the dirty mask and the cached listeners for one inflated layout; views such as leftButton,
 * listView and inputField are passed to ConfirmFormBinding through the super call.
 */
public class StationCountryBinding extends ConfirmFormBinding  {

    /**
     * There are no included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 8, 9 and 10 of the array that mapBindings fills to three views found by id;
        // the private constructor reads these slots for the overlay, label and search container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_station_container, 8);
        sViewsWithIds.put(R.id.country_label, 9);
        sViewsWithIds.put(R.id.search_container, 10);
    }
    // views
    private final ConstraintLayout rootView;
    /**
     * These holders are created lazily in executeBindings and reused later, with only their
     * presenter reference swapped.
     */
    private CancelClickListener mCancelListener;
    private CountryTextListener mCountryTextListener;
    private PrimaryClickListener mPrimaryListener;
    private SubmitClickListener mSubmitListener;
    private SecondaryClickListener mSecondaryListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mTextChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse path for the search text: the current text of inputField is read, then
            // stored into the presenter's searchText.
            String oldCountry = TextViewBindingAdapter.getTextString(inputField);
            CountrySelectionPresenter vModel = viewModel;
            {
                ObservableField<String> searchText = null;
                boolean viewModelSearchText2 = false;
                // If there is no presenter or no searchText field, the typed text is not written
                // anywhere.
                if ((vModel != null)) {
                    searchText = vModel.getSearchText();
                    viewModelSearchText2 = (searchText != null);
                }
                if (viewModelSearchText2) {
                    searchText.set((oldCountry));
                }
            }
        }
    };
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets the mask to 0x8.
     */
    private long mDirtyFlags = -1L;
    /**
     * Calls onConfirmClicked; bind returns null for a null presenter so the result can clear a
     * click listener directly; it is attached to submitButton.
     */
    public static class CancelClickListener implements OnClickListener{
        private CountrySelectionPresenter mViewModel;

        public CancelClickListener bind(CountrySelectionPresenter value){
            this.mViewModel = value;
            return (value == null)?null:this;
        }

        @Override
        public void onClick(View arg0){
            this.mViewModel.onConfirmClicked(arg0);
        }
    }

    /**
     * Calls onBackClicked, and it is attached to leftButton.
     */
    public static class SubmitClickListener implements OnClickListener{
        private CountrySelectionPresenter mViewModel;

        public SubmitClickListener bind(CountrySelectionPresenter value){
            this.mViewModel = value;
            return (value == null)?null:this;
        }

        @Override
        public void onClick(View arg0){
            this.mViewModel.onBackClicked(arg0);
        }
    }

    /**
     * Calls onClearClicked, and it is attached to rightButton.
     */
    public static class PrimaryClickListener implements OnClickListener{
        private CountrySelectionPresenter mViewModel;

        public PrimaryClickListener bind(CountrySelectionPresenter value){
            this.mViewModel = value;
            return (value == null)?null:this;
        }

        @Override
        public void onClick(View arg0){
            this.mViewModel.onClearClicked(arg0);
        }
    }

    /**
     * Calls onApplyClicked, and it is attached to closeButton.
     */
    public static class SecondaryClickListener implements OnClickListener{
        private CountrySelectionPresenter mViewModel;

        public SecondaryClickListener bind(CountrySelectionPresenter value){
            this.mViewModel = value;
            return (value == null)?null:this;
        }

        @Override
        public void onClick(View arg0){
            this.mViewModel.onApplyClicked(arg0);
        }
    }

    /**
     * Passes each text change of inputField, with its position and lengths, to onSearchTextChanged
     * of the presenter.
     */
    public static class CountryTextListener implements TextViewBindingAdapter.OnTextChanged{
        private CountrySelectionPresenter mViewModel;

        public CountryTextListener bind(CountrySelectionPresenter value){
            this.mViewModel = value;
            return (value == null)?null:this;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3){
            this.mViewModel.onSearchTextChanged(arg0, arg1, arg2, arg3);
        }
    }

    public StationCountryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root0){
        // mapBindings returns an 11-slot array for root0, with the root layout at index 0.
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 11, sIncludes, sViewsWithIds));
    }
    private StationCountryBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Each cast must match its slot; the 3 matches registration ids 0 to 2 used with
        // updateRegistration, and two view parameters are passed as null.
        super(bindingComponent, root0, 3
            ,(AppCompatButton) bindings[6]
            ,(AppCompatButton) bindings[5]
            ,(AppCompatTextView) bindings[9]
            ,(RecyclerView) bindings[3]
            ,(AppCompatImageButton) bindings[2]
            ,null
            ,null
            ,(ProgressBar) bindings[4]
            ,(View) bindings[8]
            ,(FrameLayout) bindings[10]
            ,(AppCompatEditText) bindings[1]
            ,(AppCompatButton) bindings[7]
            );
        // Removes the tags by which mapBindings located the bound views.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.listView.setTag(null);
        this.closeButton.setTag(null);
        this.loadingBar.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.inputField.setTag(null);
        this.submitButton.setTag(null);
        // Links root0 to this binding, and invalidateAll then queues the first full bind.
        setRootTag(root0);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 is enough to rerun every step, since every mask in executeBindings
                // includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the slots given to updateRegistration: 0 searchText, 1 state, 2 the
        // presenter; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLoadState((ObservableField<CountrySelectionPresenter.State>) object, fieldId);
            case 2 :
                return onChangeViewModel((CountrySelectionPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CountrySelectionPresenter ViewModel, int fieldId) {
        // Only a whole-object change (fieldId 0) sets 0x4 and returns true; changes to a single
        // property of the presenter return false.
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
    /**
     * Search text changes set 0x1, which reruns only the closeButton visibility and the input text
     * (mask 0xd).
     */
    private boolean onChangeSearchText(ObservableField<String> SearchText, int fieldId) {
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
     * State changes set 0x2, which reruns only the three visibility updates (mask 0xe).
     */
    private boolean onChangeLoadState(ObservableField<CountrySelectionPresenter.State> LoadState, int fieldId) {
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
    @Override
    public void setViewModel(@Nullable CountrySelectionPresenter ViewModel) {
        // Registers the presenter in slot 2 before storing it, so its whole-object changes reach
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask tested in executeBindings, so a new presenter re-reads
            // everything and rebinds the listeners.
            mDirtyFlags |= 0x4L;
        }
        // Uses id 34, the same id setVariable accepts.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((CountrySelectionPresenter) variable);
        } else {
            // Any id other than 34 is rejected with false.
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so changes during this pass are kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountrySelectionPresenter viewModel = this.viewModel;
        StationCountryBinding.SubmitClickListener viewModelSubmitClickListener = null;
        PropertyAdapter viewModelSelectionTracker = null;
        StationCountryBinding.PrimaryClickListener viewModelPrimaryClickListener = null;
        StationCountryBinding.CountryTextListener viewModelCountryTextListener = null;
        StationCountryBinding.SecondaryClickListener viewModelSecondaryClickListener = null;
        StationCountryBinding.CancelClickListener viewModelCancelClickListener = null;
        androidx.recyclerview.widget.DividerItemDecoration viewModelDivider = null;
        TextView.OnEditorActionListener viewModelEditorActionListener = null;
        ObservableField<String> viewModelSearchText = null;
        String viewModelSearchTextGet = null;
        ObservableField<CountrySelectionPresenter.State> viewModelState = null;
        CountrySelectionPresenter.State viewModelStateGet = null;
        boolean viewModelStateEMPTYInt0 = false;
        boolean boolean15 = false;
        boolean boolean16 = false;
        boolean stringUtilsIsEmptyViewModelSearchTextGet = false;
        int int18 = 0;
        int int17 = 0;
        int viewModelStateLOADINGInt2 = 0;
        int int21 = 0;
        // 0xf covers all four flag bits.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc matches only a new presenter or invalidateAll; for example, a lone state change
            // (0x2) leaves the listeners and adapter untouched.
            if ((dirtyFlags & 0xcL) != 0) {
                    // A null presenter leaves every listener null, which clears them in the apply
                    // step.
                    if (viewModel != null) {
                        // read viewModel::onBackClicked
                        viewModelSubmitClickListener = (((mSubmitListener == null) ? (mSubmitListener = new StationCountryBinding.SubmitClickListener()) : mSubmitListener)).bind(viewModel);
                        // read viewModel.selectionTracker
                        viewModelSelectionTracker = viewModel.getSelectionTracker();
                        // read viewModel::onClearClicked
                        viewModelPrimaryClickListener = (((mPrimaryListener == null) ? (mPrimaryListener = new StationCountryBinding.PrimaryClickListener()) : mPrimaryListener)).bind(viewModel);
                        // read viewModel::onSearchTextChanged
                        viewModelCountryTextListener = (((mCountryTextListener == null) ? (mCountryTextListener = new StationCountryBinding.CountryTextListener()) : mCountryTextListener)).bind(viewModel);
                        // read viewModel::onApplyClicked
                        viewModelSecondaryClickListener = (((mSecondaryListener == null) ? (mSecondaryListener = new StationCountryBinding.SecondaryClickListener()) : mSecondaryListener)).bind(viewModel);
                        // read viewModel::onConfirmClicked
                        viewModelCancelClickListener = (((mCancelListener == null) ? (mCancelListener = new StationCountryBinding.CancelClickListener()) : mCancelListener)).bind(viewModel);
                        // read viewModel.divider
                        viewModelDivider = viewModel.getDivider();
                        // read viewModel.editorActionListener
                        viewModelEditorActionListener = viewModel.getEditorActionListener();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.searchText
                        viewModelSearchText = viewModel.getSearchText();
                    }

                    // Keeps slot 0 registered to the presenter's current searchText.
                    updateRegistration(0, viewModelSearchText);


                    if (viewModelSearchText != null) {
                        // read viewModel.searchText.get()
                        viewModelSearchTextGet = viewModelSearchText.get();
                    }


                    // read TextUtils.isEmpty(viewModel.searchText.get())
                    stringUtilsIsEmptyViewModelSearchTextGet = TextUtils.isEmpty(viewModelSearchTextGet);
                    // These bits above the tracked flags live only in the local copy: 0x800 for
                    // empty text, 0x400 otherwise.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(stringUtilsIsEmptyViewModelSearchTextGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                    // read TextUtils.isEmpty(viewModel.searchText.get()) ? View.GONE : View.VISIBLE
                    int18 = (stringUtilsIsEmptyViewModelSearchTextGet) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }

                    // Keeps slot 1 registered to the presenter's current state.
                    updateRegistration(1, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.get()
                        viewModelStateGet = viewModelState.get();
                    }


                    // read viewModel.state.get() ==\com.zalvabex.truck.address.search.State.EMPTY
                    viewModelStateEMPTYInt0 = (viewModelStateGet) == (CountrySelectionPresenter.State.EMPTY);
                    // read viewModel.state.get()\u0020!=\com.zalvabex.truck.address.search.State.LOADING
                    boolean15 = (CountrySelectionPresenter.State.LOADING) != (viewModelStateGet);
                    // read viewModel.state.get()\u0020==\com.zalvabex.truck.address.search.State.LOADING
                    boolean16 = (CountrySelectionPresenter.State.LOADING) == (viewModelStateGet);
                    // The bits 0x10 to 0x200 record each state test's outcome in the local mask
                    // only.
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelStateEMPTYInt0) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(boolean15) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(boolean16) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read boolean15 ? View.VISIBLE : View.INVISIBLE
                    viewModelStateLOADINGInt2 = (boolean15) ? View.VISIBLE : View.INVISIBLE;
                    // read boolean16 ? View.VISIBLE : View.INVISIBLE
                    int17 = (boolean16) ? View.VISIBLE : View.INVISIBLE;
                    // read viewModel.state.get()\u0020==\com.zalvabex.truck.address.search.State.EMPTY?\u0020View.VISIBLE\u0020:\u0020View.GONE
                    int21 = (viewModelStateEMPTYInt0) ? View.VISIBLE : View.GONE;
            }
        }
        // This step runs only for a new presenter or invalidateAll; unlike the address screen, it
        // sets no scroll listener or item animator.
        if ((dirtyFlags & 0xcL) != 0) {
            this.leftButton.setOnClickListener(viewModelSubmitClickListener);
            this.rightButton.setOnClickListener(viewModelPrimaryClickListener);
            BindingAdapters.addItemDecorationIfNotNull(this.listView, viewModelDivider);
            this.listView.setAdapter(viewModelSelectionTracker);
            this.closeButton.setOnClickListener(viewModelSecondaryClickListener);
            BindingAdapters.setEditorActionListener(this.inputField, viewModelEditorActionListener);
            // The text listener is the after-change argument and mTextChangedListener the inverse
            // listener, so edits both notify the presenter and update searchText.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, viewModelCountryTextListener, null, mTextChangedListener);
            this.submitButton.setOnClickListener(viewModelCancelClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Note the variable names: viewModelStateLOADINGInt2 holds the not-LOADING result and
            // drives the list, while int17 drives the loading bar.
            this.listView.setVisibility(viewModelStateLOADINGInt2);
            this.loadingBar.setVisibility(int17);
            this.overlayView.setVisibility(int21);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.closeButton.setVisibility((int18));
            // An empty or null search text hides closeButton (GONE) and otherwise shows it; the
            // same value is written into inputField.
            TextViewBindingAdapter.setText(this.inputField, viewModelSearchTextGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.searchText
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
