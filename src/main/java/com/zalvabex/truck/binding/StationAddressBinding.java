/*
 * Binds an address search screen's views to an AddressSearchViewModel. It registers the model and
 * three of its observables (scrollToTop, query and state) and turns each change callback into one
 * bit of a dirty mask. setViewModel and onFieldChange set those bits under the object lock.
 * executeBindings then takes and clears the mask, reads the model once, and runs only the steps
 * whose mask test matches. Click and text listeners are cached objects that are re-pointed at the
 * current model whenever the model bit is set, and text typed into inputField is written back into
 * the model's query field.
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
 * Holds the dirty mask and the cached listeners for one inflated layout; the view fields used here
 * (listView, inputField and the rest) are handed to EditFormBinding through the super call.
 */
public class StationAddressBinding extends EditFormBinding  {

    /**
     * There are no included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 8, 9 and 10 of the array that mapBindings fills to three views found by
        // id; the private constructor reads exactly these slots for the label, overlay and search
        // container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_station_container, 8);
        sViewsWithIds.put(R.id.address_label, 9);
        sViewsWithIds.put(R.id.search_container, 10);
    }
    // views
    private final ConstraintLayout rootView;
    /**
     * These five holders start null, are created the first time executeBindings needs them and are
     * reused after that, with only their model reference replaced on each rebind.
     */
    private CancelClickListener mCancelListener;
    private PrimaryClickListener mPrimaryListener;
    private SubmitClickListener mSubmitListener;
    private SecondaryClickListener mSecondaryListener;
    private AddressTextListener mAddressTextListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mTextChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way path for the query: the current text of inputField is read first, then
            // stored into the model's query field.
            String oldQuery = TextViewBindingAdapter.getTextString(inputField);
            AddressSearchViewModel vModel = viewModel;
            {
                ObservableField<String> query = null;
                boolean viewModelQuery2 = false;
                // If the model or its query field is null the typed text is dropped, and nothing
                // is written back.
                if ((vModel != null)) {
                    query = vModel.getQuery();
                    viewModelQuery2 = (query != null);
                }
                if (viewModelQuery2) {
                    query.set((oldQuery));
                }
            }
        }
    };
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports pending work from the start;
     * the invalidateAll call in the constructor then narrows the mask to 0x10.
     */
    private long mDirtyFlags = -1L;
    /**
     * Forwards clicks to onBackClick of the bound model; bind returns null for a null model, so
     * its result can go straight to setOnClickListener and clear the listener.
     */
    public static class CancelClickListener implements OnClickListener{
        private AddressSearchViewModel mViewModel;

        public CancelClickListener bind(AddressSearchViewModel value){
            this.mViewModel = value;
            return (value == null)?null:this;
        }

        @Override
        public void onClick(View arg0){
            this.mViewModel.onBackClick(arg0);
        }
    }

    /**
     * Forwards clicks to onClearClick; in executeBindings it is attached to secondaryButton.
     */
    public static class PrimaryClickListener implements OnClickListener{
        private AddressSearchViewModel mViewModel;

        public PrimaryClickListener bind(AddressSearchViewModel value){
            this.mViewModel = value;
            return (value == null)?null:this;
        }

        @Override
        public void onClick(View arg0){
            this.mViewModel.onClearClick(arg0);
        }
    }

    /**
     * Forwards clicks to onClearQueryClick; it is attached to closeButton, whose visibility
     * depends on whether the query is empty.
     */
    public static class SecondaryClickListener implements OnClickListener{
        private AddressSearchViewModel mViewModel;

        public SecondaryClickListener bind(AddressSearchViewModel value){
            this.mViewModel = value;
            return (value == null)?null:this;
        }

        @Override
        public void onClick(View arg0){
            this.mViewModel.onClearQueryClick(arg0);
        }
    }

    /**
     * Forwards clicks to onDoneClick; it is attached to submitButton.
     */
    public static class SubmitClickListener implements OnClickListener{
        private AddressSearchViewModel mViewModel;

        public SubmitClickListener bind(AddressSearchViewModel value){
            this.mViewModel = value;
            return (value == null)?null:this;
        }

        @Override
        public void onClick(View arg0){
            this.mViewModel.onDoneClick(arg0);
        }
    }

    /**
     * Passes each text change of inputField, with its start, before and count values, to
     * onSearchTextChanged of the model.
     */
    public static class AddressTextListener implements TextViewBindingAdapter.OnTextChanged{
        private AddressSearchViewModel mViewModel;

        public AddressTextListener bind(AddressSearchViewModel value){
            this.mViewModel = value;
            return (value == null)?null:this;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3){
            this.mViewModel.onSearchTextChanged(arg0, arg1, arg2, arg3);
        }
    }

    public StationAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root0){
        // mapBindings walks root0 and returns an 11-slot array with the root layout at index 0;
        // the private constructor splits that array into typed views.
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 11, sIncludes, sViewsWithIds));
    }
    private StationAddressBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Each cast must match the slot that holds that view; the 4 matches registration ids 0 to
        // 3 used with updateRegistration, and two view parameters are passed as null.
        super(bindingComponent, root0, 4
            ,(AppCompatTextView) bindings[9]
            ,(RecyclerView) bindings[3]
            ,(AppCompatButton) bindings[6]
            ,(AppCompatButton) bindings[5]
            ,(AppCompatImageButton) bindings[2]
            ,null
            ,null
            ,(ProgressBar) bindings[4]
            ,(View) bindings[8]
            ,(FrameLayout) bindings[10]
            ,(AppCompatEditText) bindings[1]
            ,(AppCompatButton) bindings[7]
            );
        // Clears the tags that mapBindings used to locate these views, so the views hold no
        // leftover layout tags.
        this.listView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.closeButton.setTag(null);
        this.loadingBar.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.inputField.setTag(null);
        this.submitButton.setTag(null);
        // Links root0 to this binding, and invalidateAll then schedules the first full bind.
        setRootTag(root0);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the startup -1 and the 0x10 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask instead of ORing into it; 0x10 alone reruns every step, because
                // every mask tested in executeBindings contains 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the slots given to updateRegistration: 0 scrollToTop, 1 query, 2 state, 3
        // the model itself; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSearchText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeLoadState((ObservableField<AddressSearchViewModel.State>) object, fieldId);
            case 3 :
                return onChangeViewModel((AddressSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AddressSearchViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a whole-object change, sets bit 0x8 and returns true; a change reported
        // for one property of the model returns false and schedules nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 0 holds the scrollToTop observable, and its changes set 0x1, which reruns only the
     * scroll-to-top step (mask 0x19).
     */
    private boolean onChangeLoadingFlag(ObservableBoolean LoadingFlag, int fieldId) {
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
     * Changes to the query set 0x2, which reruns the closeButton visibility and the inputField
     * text (mask 0x1a).
     */
    private boolean onChangeSearchText(ObservableField<String> SearchText, int fieldId) {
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
     * Changes to the state set 0x4, which recomputes the list, loading bar and overlay visibility
     * (mask 0x1c).
     */
    private boolean onChangeLoadState(ObservableField<AddressSearchViewModel.State> LoadState, int fieldId) {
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
    @Override
    public void setViewModel(@Nullable AddressSearchViewModel ViewModel) {
        // Registers the new model in slot 3 before storing it, so its whole-object changes reach
        // onChangeViewModel, and registering a different model replaces the one held in that slot.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every mask tested in executeBindings, so a new model rebinds the
            // listeners and re-reads all three observables.
            mDirtyFlags |= 0x8L;
        }
        // Announces the change under variable id 34, which is also the only id setVariable
        // accepts.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (34 == variableId) {
            setViewModel((AddressSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every step of this pass reads from this one local copy of the model.
        AddressSearchViewModel viewModel = this.viewModel;
        androidx.recyclerview.widget.DefaultItemAnimator currentAdapterJavaLangObjectNull = null;
        StationAddressBinding.CancelClickListener viewModelCancelClickListener = null;
        StationAddressBinding.PrimaryClickListener viewModelPrimaryClickListener = null;
        StationAddressBinding.SubmitClickListener viewModelSubmitClickListener = null;
        StationAddressBinding.AddressTextListener viewModelAddressTextListener = null;
        StationAddressBinding.SecondaryClickListener viewModelSecondaryClickListener = null;
        TextView.OnEditorActionListener viewModelEditorActionListener = null;
        RecyclerView.OnScrollListener viewModelScrollListener = null;
        androidx.recyclerview.widget.DividerItemDecoration viewModelDivider = null;
        boolean viewModelScrollToTopGet = false;
        ObservableField<String> viewModelQuery = null;
        String viewModelQueryGet = null;
        AddressSearchViewModel.State viewModelStateGet = null;
        ObservableField<AddressSearchViewModel.State> viewModelState = null;
        ObservableBoolean viewModelLoadingFlag = null;
        StationPropertyAdapter viewModelSelectedAddressesJavaLangObject = null;
        boolean viewModelStateEMPTYInt0 = false;
        boolean boolean29 = false;
        boolean boolean30 = false;
        boolean stringUtilsIsEmptyViewModelQueryGet = false;
        int int32 = 0;
        int int31 = 0;
        int viewModelStateLOADINGInt2 = 0;
        int viewModelVisibility = 0;
        // 0x1f covers all five flag bits; with a zero mask nothing is read and nothing is applied.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18 matches only a new model or invalidateAll; for example, a lone query change
            // (0x2) skips this block, and the listeners stay as they were.
            if ((dirtyFlags & 0x18L) != 0) {
                    // With a null model every value here stays null, so the apply step clears the
                    // click listeners and the text listener.
                    if (viewModel != null) {
                        // read viewModel.adapter
                        currentAdapterJavaLangObjectNull = viewModel.getAdapter();
                        // read viewModel::onBackClick
                        viewModelCancelClickListener = (((mCancelListener == null) ? (mCancelListener = new StationAddressBinding.CancelClickListener()) : mCancelListener)).bind(viewModel);
                        // read viewModel::onClearClick
                        viewModelPrimaryClickListener = (((mPrimaryListener == null) ? (mPrimaryListener = new StationAddressBinding.PrimaryClickListener()) : mPrimaryListener)).bind(viewModel);
                        // read viewModel::onClearQueryClick
                        viewModelSecondaryClickListener = (((mSecondaryListener == null) ? (mSecondaryListener = new StationAddressBinding.SecondaryClickListener()) : mSecondaryListener)).bind(viewModel);
                        // read viewModel::onSearchTextChanged
                        viewModelAddressTextListener = (((mAddressTextListener == null) ? (mAddressTextListener = new StationAddressBinding.AddressTextListener()) : mAddressTextListener)).bind(viewModel);
                        // read viewModel::onDoneClick
                        viewModelSubmitClickListener = (((mSubmitListener == null) ? (mSubmitListener = new StationAddressBinding.SubmitClickListener()) : mSubmitListener)).bind(viewModel);
                        // read viewModel.selectedAddresses
                        viewModelSelectedAddressesJavaLangObject = viewModel.getSelectedAddresses();
                        // read viewModel.editorActionListener
                        viewModelEditorActionListener = viewModel.getEditorActionListener();
                        // read viewModel.scrollListener
                        viewModelScrollListener = viewModel.getScrollListener();
                        // read viewModel.divider
                        viewModelDivider = viewModel.getDivider();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.scrollToTop
                        viewModelLoadingFlag = viewModel.getScrollToTop();
                    }

                    // Re-registers slot 0 to whatever observable the model returns now, so later
                    // changes to it reach onChangeLoadingFlag.
                    updateRegistration(0, viewModelLoadingFlag);


                    if (viewModelLoadingFlag != null) {
                        // read viewModel.scrollToTop.get()
                        viewModelScrollToTopGet = viewModelLoadingFlag.get();
                    }
                }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.query
                        viewModelQuery = viewModel.getQuery();
                    }

                    // Keeps slot 1 pointed at the model's current query field.
                    updateRegistration(1, viewModelQuery);


                    if (viewModelQuery != null) {
                        // read viewModel.query.get()
                        viewModelQueryGet = viewModelQuery.get();
                    }


                    // read TextUtils.isEmpty(viewModel.query.get())
                    stringUtilsIsEmptyViewModelQueryGet = TextUtils.isEmpty(viewModelQueryGet);
                    // These two bits above the five tracked flags are set only in the local copy:
                    // 0x400 when the query is empty, 0x200 otherwise.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(stringUtilsIsEmptyViewModelQueryGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read TextUtils.isEmpty(viewModel.query.get()) ? View.GONE : View.VISIBLE
                    int31 = (stringUtilsIsEmptyViewModelQueryGet) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }

                    // Keeps slot 2 pointed at the model's current state field.
                    updateRegistration(2, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.get()
                        viewModelStateGet = viewModelState.get();
                    }


                    // read viewModel.state.get() ==\com.zalvabex.truck.address.search.State.EMPTY
                    viewModelStateEMPTYInt0 = (viewModelStateGet) == (AddressSearchViewModel.State.EMPTY);
                    // read viewModel.state.get()\u0020!=\com.zalvabex.truck.address.search.State.LOADING
                    boolean29 = (AddressSearchViewModel.State.LOADING) != (viewModelStateGet);
                    // read viewModel.state.get()\u0020==\com.zalvabex.truck.address.search.State.LOADING
                    boolean30 = (AddressSearchViewModel.State.LOADING) == (viewModelStateGet);
                    // As with the query, these bits (0x80 to 0x1000) are set only in the local
                    // mask copy and record which side of each state test was taken.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelStateEMPTYInt0) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(boolean29) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(boolean30) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read boolean29 ? View.VISIBLE : View.INVISIBLE
                    int32 = (boolean29) ? View.VISIBLE : View.INVISIBLE;
                    // read viewModel.state.get()\u0020==\com.zalvabex.truck.address.search.State.EMPTY\u0020?\u0020View.VISIBLE\u0020:\u0020View.GONE
                    viewModelVisibility = (viewModelStateEMPTYInt0) ? View.VISIBLE : View.GONE;
                    // read boolean30 ? View.VISIBLE : View.INVISIBLE
                    viewModelStateLOADINGInt2 = (boolean30) ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // This step attaches the adapter, the RecyclerView helpers and all the listeners, and it
        // runs only for a new model or invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {
            this.listView.setAdapter(viewModelSelectedAddressesJavaLangObject);
            BindingAdapters.addScrollListener(this.listView, viewModelScrollListener);
            BindingAdapters.addItemDecorationIfNotNull(this.listView, viewModelDivider);
            BindingAdapters.setItemAnimator(this.listView, currentAdapterJavaLangObjectNull);
            // The wiring crosses the names: primaryButton gets the listener that calls
            // onBackClick, and secondaryButton the one that calls onClearClick.
            this.primaryButton.setOnClickListener(viewModelCancelClickListener);
            this.secondaryButton.setOnClickListener(viewModelPrimaryClickListener);
            this.closeButton.setOnClickListener(viewModelSecondaryClickListener);
            BindingAdapters.setEditorActionListener(this.inputField, viewModelEditorActionListener);
            // The text listener goes in as the after-change argument and mTextChangedListener as
            // the inverse listener, so each edit both notifies the model and writes the text back
            // to its query.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, viewModelAddressTextListener, null, mTextChangedListener);
            this.submitButton.setOnClickListener(viewModelSubmitClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Passes the current scrollToTop value whenever that observable or the model changes.
            BindingAdapters.scrollToTop(this.listView, viewModelScrollToTopGet);
        }
        // Uses the three visibilities worked out in the state block above.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.listView.setVisibility(int32);
            this.loadingBar.setVisibility((viewModelStateLOADINGInt2));
            this.overlayView.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.closeButton.setVisibility((int31));
            // Pushes the query into inputField; an empty or null query also hides closeButton
            // (GONE), while for example "abc" shows it.
            TextViewBindingAdapter.setText(this.inputField, viewModelQueryGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.scrollToTop
        flag 1 (0x2L): viewModel.query
        flag 2 (0x4L): viewModel.state
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
