/*
 * Binds a station filter form's views to a StationFilterViewModel and carries user input back into
 * it. Changes arrive through setViewModel or through observables registered under local ids 0 to
 * 5; each sets one bit in mDirtyFlags and asks for a rebind. executeBindings takes and clears
 * those bits under the lock, reads only the view-model values whose bits are set, and pushes them
 * to the matching views. Clicks, spinner picks and seek-bar moves come back through the nested
 * forwarder classes, the inverse spinner listener and onSeekProgress, each of which calls whatever
 * model is current at that moment.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.binding.callback.SeekBarProgressListener;
import com.zalvabex.truck.address.search.StationFilterViewModel;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.adapter.AcceptedCardAdapter;

/**
 * Fills the view fields declared in FilterFormBinding through the super constructor, and is its
 * own seek-progress callback target, so seek-bar moves land in onSeekProgress.
 */
public class FilterFragmentBinding extends FilterFormBinding implements SeekBarProgressListener.SeekProgressCallback {

    /**
     * There are no included layouts, so mapBindings resolves only views that belong to this
     * layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to slots 13 to 27 of the bindings
     * array. Slots 0 to 12 hold the views that do have bindings, which gives the 28 slots passed
     * to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_filter_layout, 13);
        sViewsWithIds.put(R.id.filter_layout, 14);
        sViewsWithIds.put(R.id.country_label, 15);
        sViewsWithIds.put(R.id.country_tag_container, 16);
        sViewsWithIds.put(R.id.country_button, 17);
        sViewsWithIds.put(R.id.country_line, 18);
        sViewsWithIds.put(R.id.brand_label, 19);
        sViewsWithIds.put(R.id.brand_tag_container, 20);
        sViewsWithIds.put(R.id.brand_button, 21);
        sViewsWithIds.put(R.id.brandLine, 22);
        sViewsWithIds.put(R.id.address_label, 23);
        sViewsWithIds.put(R.id.address_tag_container, 24);
        sViewsWithIds.put(R.id.address_button, 25);
        sViewsWithIds.put(R.id.cardLine, 26);
        sViewsWithIds.put(R.id.range_label, 27);
    }
    // listeners
    private FilterFragmentBinding.QuinaryClickForwarder mQuinaryClickForwarder;
    /**
     * Each forwarder is created on the first pass that needs it and then reused. Each rebind that
     * carries bit 0x20 or 0x40 points it at the current model.
     */
    private FilterFragmentBinding.QuaternaryClickForwarder mQuaternaryClickForwarder;
    private FilterFragmentBinding.TertiaryClickForwarder mTertiaryClickForwarder;
    private FilterFragmentBinding.SecondaryClickForwarder mSecondaryClickForwarder;
    private FilterFragmentBinding.SelectionForwarder mItemSelectionForwarder;
    private FilterFragmentBinding.PrimaryClickForwarder mPrimaryClickForwarder;
    // writes the spinner's selected position back into the view model
    private InverseBindingListener mSpinnerSelectionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the spinner's selection changes. The position is written into
            // selectedCardPosition. That observable is registered here under local id 3, so the
            // write comes back as dirty bit 0x8.
            int select = spinner.getSelectedItemPosition();
            StationFilterViewModel vm = model;
            boolean modelJavaLangObjectNull = false;
            // If there is no model, or its selectedCardPosition is null, the new position is
            // dropped without error.
            modelJavaLangObjectNull = (vm) != (null);
            if (modelJavaLangObjectNull) {
                ObservableInt modelSelectedCardPosition = vm.getSelectedCardPosition();

                boolean modelSelectedCardPositionJavaLangObjectNull = false;
                modelSelectedCardPositionJavaLangObjectNull = (modelSelectedCardPosition) != (null);
                if (modelSelectedCardPositionJavaLangObjectNull) {
                    modelSelectedCardPosition.set(select);
                }
            }
        }
    };

    /**
     * One bit per input: 0x1 range, 0x2 rangeMinLabel, 0x4 state, 0x8 selectedCardPosition, 0x10
     * rangeMaxLabel, 0x20 the view model itself, 0x40 a full invalidate. Starting at -1 sets every
     * bit, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FilterFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's views into a 28-slot array, then hands that array to the private
        // constructor, which casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FilterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable ids, 0 to 5, used with updateRegistration. Two
        // superclass view fields are passed as null.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.view.View) bindings[4]
            , (com.zalvabex.truck.ui.view.TagLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[22]
            , (com.zalvabex.truck.ui.view.TagLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[18]
            , (com.zalvabex.truck.ui.view.TagLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , null
            , null
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (com.zalvabex.truck.ui.view.RangeSeekBar) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the tags on the bound views once the views have been located.
        this.spinner.setTag(null);
        this.statusRow.setTag(null);
        this.statusDivider.setTag(null);
        this.typeRow.setTag(null);
        this.priceText.setTag(null);
        this.submitButton.setTag(null);
        this.footer.setTag(null);
        this.footerLabel.setTag(null);
        this.progressBar.setTag(null);
        this.priceRange.setTag(null);
        this.bottomBar.setTag(null);
        this.resetButton.setTag(null);
        this.resultText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback = new SeekBarProgressListener(this, 1);
        // Forces a first pass with bit 0x40. This wires the seek listener and clears the click
        // listeners even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x40 alone already matches every mask in
                // executeBindings: 0x61, 0x62, 0x64, 0x60, 0x68, 0x70 and 0x40 all contain it.
                mDirtyFlags = 64L;
        }
        // Schedules executeBindings for later instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted. Any other id returns false, so the caller can tell the
        // value was not applied.
        if (34 == variableId) {
            setViewModel((StationFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls. For example, the range ObservableInt is
        // registered under 0, so its change arrives in case 0 and sets bit 0x1. Unknown ids return
        // false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTagCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeSubtitleText((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLoadingState((ObservableField<ScreenState>) object, fieldId);
            case 3 :
                return onChangeSelectedCount((ObservableInt) object, fieldId);
            case 4 :
                return onChangeTitleText((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModel((StationFilterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit and returns true. Any other field id is ignored, and the helpers
     * below follow the same pattern with their own bits.
     */
    private boolean onChangeTagCount(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(ObservableField<java.lang.String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableField<ScreenState> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedCount(ObservableInt ViewModelSelectedCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is contained in every mask in executeBindings except 0x40. A model change therefore
     * re-reads every property and re-points every forwarder.
     */
    private boolean onChangeViewModel(StationFilterViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(StationFilterViewModel ViewModel) {
        // Moves local id 5 to the new model before storing it, releasing the listener on the
        // previous model. Later property changes on the new model then reach onChangeViewModel.
        updateRegistration(5, ViewModel);
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that variable 34 changed. The rebind itself is only
        // scheduled here.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step. Changes that arrive during this pass
            // set fresh bits and get a pass of their own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> viewModelRangeMinLabel = null;
        java.lang.String viewModelRangeMinLabelGet = null;
        ObservableField<java.lang.String> viewModelRangeMaxLabel = null;
        java.lang.String viewModelRangeMaxLabelGet = null;
        ObservableInt viewModelSelectedCardPosition = null;
        int selectedCardPositionGet = 0;
        ObservableField<ScreenState> viewModelLoadingState = null;
        boolean loading = false;
        int viewModelLoadingStateGetViewVISIBLEViewVISIBLEViewINVISIBLE = 0;
        AcceptedCardAdapter viewModelCardAdapter = null;
        ObservableInt viewModelRange = null;
        boolean authorised = false;
        int tagCountGet = 0;
        int viewModelAuthorisedViewGONEViewVISIBLE = 0;
        StationFilterViewModel viewModel = model;
        android.view.View.OnTouchListener viewModelTouchListener = null;
        ScreenState viewModelLoadingStateGet = null;
        QuinaryClickForwarder quinaryClickForwarder = null;
        QuaternaryClickForwarder quaternaryClickForwarder = null;
        TertiaryClickForwarder tertiaryClickForwarder = null;
        SecondaryClickForwarder secondaryClickForwarder = null;
        SelectionForwarder selectionForwarder = null;
        PrimaryClickForwarder primaryClickForwarder = null;

        // 0x7f covers every input bit. When none is set, no view-model value is read.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each block reads its property when its own bit, 0x20 or 0x40 is set. For example, a
            // change to rangeMinLabel alone gives 0x02. That matches 0x62 only: 0x61, 0x64, 0x60,
            // 0x68 and 0x70 all give zero, so only resultText is updated.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.range
                    viewModelRange = viewModel.getRange();
                }
                // Registers even when the value is null, which releases any earlier range
                // observable. With no model or no range, tagCountGet stays 0 and the seek bar is
                // set to 0.
                updateRegistration(0, viewModelRange);

                if (viewModelRange != null) {
                    // read viewModel.range.get()
                    tagCountGet = viewModelRange.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rangeMinLabel
                    viewModelRangeMinLabel = viewModel.getRangeMinLabel();
                }
                // As with range, a null label leaves viewModelRangeMinLabelGet null, and that null
                // is passed to resultText.
                updateRegistration(1, viewModelRangeMinLabel);

                if (viewModelRangeMinLabel != null) {
                    // read viewModel.rangeMinLabel.get()
                    viewModelRangeMinLabelGet = viewModelRangeMinLabel.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelLoadingState = viewModel.getState();
                }
                updateRegistration(2, viewModelLoadingState);

                if (viewModelLoadingState != null) {
                    // read viewModel.state.get()
                    viewModelLoadingStateGet = viewModelLoadingState.get();
                }

                // Compares by identity, so a null state counts as not loading. The progress bar
                // then becomes INVISIBLE, which keeps its space in the layout, rather than GONE.
                loading = ScreenState.LOADING == viewModelLoadingStateGet;
                if ((dirtyFlags & 0x64L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read viewModel.state.get() == LOADING ? View.VISIBLE : View.INVISIBLE
                viewModelLoadingStateGetViewVISIBLEViewVISIBLEViewINVISIBLE = ((loading) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // Reached only on a model change or a full invalidate. Without a model every forwarder
            // stays null, so the listeners set below are cleared instead of keeping an old model.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onReset
                    quinaryClickForwarder = ((mQuinaryClickForwarder == null) ? (mQuinaryClickForwarder = new QuinaryClickForwarder()) : mQuinaryClickForwarder).bindViewModel(viewModel);
                    // read viewModel::onApply
                    quaternaryClickForwarder = ((mQuaternaryClickForwarder == null) ? (mQuaternaryClickForwarder = new QuaternaryClickForwarder()) : mQuaternaryClickForwarder).bindViewModel(viewModel);
                    // read viewModel.authorised
                    authorised = viewModel.getAuthorised();
                    // read viewModel.touchListener
                    viewModelTouchListener = viewModel.getTouchListener();
                    // read viewModel::openAddressSelection
                    tertiaryClickForwarder = ((mTertiaryClickForwarder == null) ? (mTertiaryClickForwarder = new TertiaryClickForwarder()) : mTertiaryClickForwarder).bindViewModel(viewModel);
                    // read viewModel::openBrandSelection
                    secondaryClickForwarder = ((mSecondaryClickForwarder == null) ? (mSecondaryClickForwarder = new SecondaryClickForwarder()) : mSecondaryClickForwarder).bindViewModel(viewModel);
                    // read viewModel::onCardSelected
                    selectionForwarder = ((mItemSelectionForwarder == null) ? (mItemSelectionForwarder = new SelectionForwarder()) : mItemSelectionForwarder).bindViewModel(viewModel);
                    // read viewModel::openCountrySelection
                    primaryClickForwarder = ((mPrimaryClickForwarder == null) ? (mPrimaryClickForwarder = new PrimaryClickForwarder()) : mPrimaryClickForwarder).bindViewModel(viewModel);
                }
                // When authorised is true, the spinner, statusDivider and priceText are hidden
                // with GONE. With no model, authorised stays false and they remain visible.
                if ((dirtyFlags & 0x60L) != 0) {
                    if (authorised) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // read viewModel.authorised ? View.GONE : View.VISIBLE
                viewModelAuthorisedViewGONEViewVISIBLE = ((authorised) ? (View.GONE) : (View.VISIBLE));
            }
            // Reads the position and the adapter together because setSelection below needs both. A
            // null position leaves the selection at 0.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedCardPosition
                    viewModelSelectedCardPosition = viewModel.getSelectedCardPosition();
                    // read viewModel.cardAdapter
                    viewModelCardAdapter = viewModel.getCardAdapter();
                }
                updateRegistration(3, viewModelSelectedCardPosition);

                if (viewModelSelectedCardPosition != null) {
                    // read viewModel.selectedCardPosition.get()
                    selectedCardPositionGet = viewModelSelectedCardPosition.get();
                }
            }
            // A null rangeMaxLabel, or no model, sends null to footerLabel.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rangeMaxLabel
                    viewModelRangeMaxLabel = viewModel.getRangeMaxLabel();
                }
                updateRegistration(4, viewModelRangeMaxLabel);

                if (viewModelRangeMaxLabel != null) {
                    // read viewModel.rangeMaxLabel.get()
                    viewModelRangeMaxLabelGet = viewModelRangeMaxLabel.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {
            // Listeners and the visibility that depends on authorised are applied only when the
            // model changed or on a full invalidate.
            this.spinner.setOnTouchListener(viewModelTouchListener);
            this.spinner.setVisibility(viewModelAuthorisedViewGONEViewVISIBLE);
            // The forwarder delivers user picks to onCardSelected. mSpinnerSelectionListener then
            // writes the picked position back into the model.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, selectionForwarder, null, mSpinnerSelectionListener);
            this.statusRow.setOnClickListener(tertiaryClickForwarder);
            this.statusDivider.setVisibility(viewModelAuthorisedViewGONEViewVISIBLE);
            this.typeRow.setOnClickListener(secondaryClickForwarder);
            this.priceText.setVisibility(viewModelAuthorisedViewGONEViewVISIBLE);
            this.submitButton.setOnClickListener(quaternaryClickForwarder);
            this.footer.setOnClickListener(primaryClickForwarder);
            this.resetButton.setOnClickListener(quinaryClickForwarder);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Sets the adapter if it differs from the spinner's current one, then selects the
            // position. A model change that swaps the adapter therefore also restores the
            // selection.
            AdapterViewBindingAdapter.setSelection(this.spinner, selectedCardPositionGet, viewModelCardAdapter);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.footerLabel, viewModelRangeMaxLabelGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.progressBar.setVisibility(viewModelLoadingStateGetViewVISIBLEViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Runs for a range change, a model change or a full invalidate. With no range the seek
            // bar goes back to 0.
            SeekBarBindingAdapter.setProgress(this.priceRange, tagCountGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Wired only on a full invalidate, because mCallback never changes and reads the model
            // only when it fires.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.priceRange, null, null, mCallback, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Shows rangeMinLabel in resultText.
            TextViewBindingAdapter.setText(this.resultText, viewModelRangeMinLabelGet);
        }
    }
    // callback impls
    @Override
    public final void onSeekProgress(int sourceId, android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // model
        StationFilterViewModel viewModel = model;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // viewModel.onRangeChanged(callbackArg_0, callbackArg_1, callbackArg_2)
        modelJavaLangObjectNull = (viewModel) != (null);

        // sourceId is not checked; the only SeekBarProgressListener created here uses id 1. With
        // no model the move is dropped. Otherwise the seek bar, progress and user flag are passed
        // straight to onRangeChanged.
        if (modelJavaLangObjectNull) {
            viewModel.onRangeChanged(callbackArg_0, callbackArg_1, callbackArg_2);
        }
    }
    // Listeners
    private final SeekBarBindingAdapter.OnProgressChanged mCallback;
    /**
     * Each forwarder class holds one model and calls one of its methods. This one is wired to
     * resetButton and calls onReset. bindViewModel returns null for a null model, so the view gets
     * no listener, and onClick is never reached without a model.
     */
    public static class QuinaryClickForwarder implements android.view.View.OnClickListener {
        private StationFilterViewModel mViewModel;
        public QuinaryClickForwarder bindViewModel(StationFilterViewModel vm) {
            this.mViewModel = vm;
            return (vm == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mViewModel.onReset(arg0);
        }
    }
    /**
     * Wired to submitButton; each click calls onApply with the clicked view.
     */
    public static class QuaternaryClickForwarder implements android.view.View.OnClickListener {
        private StationFilterViewModel mViewModel;
        public QuaternaryClickForwarder bindViewModel(StationFilterViewModel vm) {
            this.mViewModel = vm;
            return (vm == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mViewModel.onApply(arg0);
        }
    }
    /**
     * Wired to statusRow; each click calls openAddressSelection.
     */
    public static class TertiaryClickForwarder implements android.view.View.OnClickListener {
        private StationFilterViewModel mViewModel;
        public TertiaryClickForwarder bindViewModel(StationFilterViewModel vm) {
            this.mViewModel = vm;
            return (vm == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mViewModel.openAddressSelection(arg0);
        }
    }
    /**
     * Wired to typeRow; each click calls openBrandSelection.
     */
    public static class SecondaryClickForwarder implements android.view.View.OnClickListener {
        private StationFilterViewModel mViewModel;
        public SecondaryClickForwarder bindViewModel(StationFilterViewModel vm) {
            this.mViewModel = vm;
            return (vm == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mViewModel.openBrandSelection(arg0);
        }
    }
    /**
     * Wired to footer; each click calls openCountrySelection.
     */
    public static class PrimaryClickForwarder implements android.view.View.OnClickListener {
        private StationFilterViewModel mViewModel;
        public PrimaryClickForwarder bindViewModel(StationFilterViewModel vm) {
            this.mViewModel = vm;
            return (vm == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mViewModel.openCountrySelection(arg0);
        }
    }
    /**
     * Wired to the spinner. It passes the parent, the item view, the position and the row id
     * unchanged to onCardSelected.
     */
    public static class SelectionForwarder implements AdapterViewBindingAdapter.OnItemSelected {
        private StationFilterViewModel mViewModel;
        public SelectionForwarder bindViewModel(StationFilterViewModel vm) {
            this.mViewModel = vm;
            return (vm == null) ? null : this;
        }

        @Override
        public void onItemSelected(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
            this.mViewModel.onCardSelected(arg0, arg1, arg2, arg3);
        }
    }
}
