/*
 * Binds a station filter form to a StationFilterViewModel. Rows and buttons open address, brand
 * and country selection or call apply and reset, a card spinner reads and writes the model's
 * selected position, a seek bar reports range moves, and two text views show the range labels. Six
 * registration slots each map to one dirty bit: range 0x1, min label 0x2, state 0x4, card position
 * 0x8, max label 0x10 and model 0x20, while invalidateAll sets 0x40. executeBindings re-reads and
 * re-registers each dirty observable and then updates only the views whose mask matches.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.adapter.AcceptedCardAdapter;
import com.zalvabex.truck.binding.callback.SeekBarProgressListener;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.address.search.StationFilterViewModel;
import com.zalvabex.truck.ui.view.RangeSeekBar;
import com.zalvabex.truck.ui.view.TagLayout;

public class FilterBinding extends FilterFormBinding implements SeekBarProgressListener.SeekProgressCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views without binding expressions are found by id into bindings indices 13 to 29. No
        // layouts are included.
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline_left, 13);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline_right, 14);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.scroll_filter_layout, 15);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.filter_layout, 16);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.country_label, 17);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.country_tag_container, 18);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.country_button, 19);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.country_line, 20);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.brand_label, 21);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.brand_tag_container, 22);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.brand_button, 23);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.brandLine, 24);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.address_label, 25);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.address_tag_container, 26);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.address_button, 27);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.cardLine, 28);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.range_label, 29);
    }

    public FilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private FilterBinding(DataBindingComponent bindingComponent, View root,
                       Object[] bindings) {
        // Local field count 6 matches registration slots 0 to 5 in executeBindings.
        super(bindingComponent, root, 6,
                (AppCompatSpinner) bindings[6],
                (AppCompatImageView) bindings[27],
                (LinearLayout) bindings[3],
                (AppCompatTextView) bindings[25],
                (View) bindings[4],
                (TagLayout) bindings[26],
                (AppCompatImageView) bindings[23],
                (LinearLayout) bindings[2],
                (AppCompatTextView) bindings[21],
                (View) bindings[24],
                (TagLayout) bindings[22],
                (AppCompatTextView) bindings[5],
                (View) bindings[28],
                (AppCompatButton) bindings[10],
                (AppCompatImageView) bindings[19],
                (LinearLayoutCompat) bindings[1],
                (AppCompatTextView) bindings[17],
                (View) bindings[20],
                (TagLayout) bindings[18],
                (AppCompatTextView) bindings[9],
                (ConstraintLayout) bindings[16],
                (Guideline) bindings[13],
                (Guideline) bindings[14],
                (ProgressBar) bindings[12],
                (AppCompatTextView) bindings[29],
                (RangeSeekBar) bindings[7],
                (ConstraintLayout) bindings[0],
                (ScrollView) bindings[15],
                (AppCompatButton) bindings[11],
                (AppCompatTextView) bindings[8]);
        // Only views that carry bound expressions have their binding tags cleared.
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
        setRootTag(root);
        // Created before invalidateAll because the first executeBindings pass, through bit 0x40,
        // attaches it to priceRange.
        progressListener = new SeekBarProgressListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // No included bindings exist here, so only this binding's own bits are checked.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 selects every block in executeBindings. It is also the only bit that attaches
            // the seek bar listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted and sets the view model. Any other id returns false.
        if (34 == variableId) {
            setViewModel((StationFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 is the range
        // ObservableInt, 1 the min label, 2 the state, 3 the selected card position, 4 the max
        // label and 5 the view model. Only fieldId 0 marks a bit.
        switch (localFieldId) {
            case 0:
                return onChangeBrandIndex((ObservableInt) object, fieldId);
            case 1:
                return onChangeBrandText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeLoadState((ObservableField<ScreenState>) object, fieldId);
            case 3:
                return onChangeCountryIndex((ObservableInt) object, fieldId);
            case 4:
                return onChangeCountryText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeFilterViewModel((StationFilterViewModel) object, fieldId);
            default:
                break;
        }
        return false;
    }

    /**
     * Bit 0x20 is part of every mask except the seek-listener one. A model change therefore
     * refreshes every view but leaves the attached seek bar listener in place.
     */
    private boolean onChangeFilterViewModel(StationFilterViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the selected card position, sets bit 0x8, which re-applies the spinner's position
     * and adapter.
     */
    private boolean onChangeCountryIndex(ObservableInt countryIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the max label, sets bit 0x10, which refreshes footerLabel.
     */
    private boolean onChangeCountryText(ObservableField<String> countryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, the range value, sets bit 0x1, which refreshes priceRange's progress.
     */
    private boolean onChangeBrandIndex(ObservableInt brandIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the state, sets bit 0x4, which recomputes the progress bar's visibility.
     */
    private boolean onChangeLoadState(ObservableField<ScreenState> loadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the min label, sets bit 0x2, which refreshes resultText.
     */
    private boolean onChangeBrandText(ObservableField<String> brandText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StationFilterViewModel model) {
        // Registering in slot 5 routes the model's own notifications to onChangeFilterViewModel.
        // The stored model is read by executeBindings, onSeekProgress and
        // inverseSelectionListener.
        updateRegistration(5, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onSeekProgress(int sourceId, SeekBar seekBar, int progress, boolean fromUser) {
        final StationFilterViewModel viewModel = model;
        if (viewModel != null) {
            viewModel.onRangeChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means that changes arriving during the update
            // set fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StationFilterViewModel viewModel = model;
        ClearClickListener androidDatabindingModelSubmitListenerValue = null;
        BackClickListener androidDatabindingModelBackListenerValue = null;
        SearchClickListener androidDatabindingModelResetListenerValue = null;
        ApplyClickListener androidDatabindingModelCountryListenerValue = null;
        SpinnerItemSelectedListener androidDatabindingModelSpinnerListenerValue = null;
        ResetClickListener androidDatabindingModelBrandListenerValue = null;
        String androidDatabindingModelMinLabel = null;
        AcceptedCardAdapter androidDatabindingModelCardAdapterGetValue = null;
        int androidDatabindingModelAuthorisedViewVisible = 0;
        View.OnTouchListener androidDatabindingModelTouchListener = null;
        int androidDatabindingModelCardPositionGet = 0;
        int androidDatabindingModelRangeValueGet = 0;
        int androidDatabindingModelProgressViewVisible = 0;
        String androidDatabindingModelMaxLabel = null;

        // 0x7f is the union of the six slot bits and 0x40. Example: a min label change gives 0x2,
        // which matches only masks 0x62 and 0x7f, so only that label is re-read and only
        // resultText is updated.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                ObservableInt androidDatabindingModelRangeValue = null;
                if (viewModel != null) {
                    androidDatabindingModelRangeValue = viewModel.getRange();
                }
                // Re-registering slot 0 keeps change notifications tied to the range field the
                // model returns now. With no model the slot is cleared and the progress stays 0.
                updateRegistration(0, androidDatabindingModelRangeValue);

                if (androidDatabindingModelRangeValue != null) {
                    androidDatabindingModelRangeValueGet = androidDatabindingModelRangeValue.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                ObservableField<String> androidDatabindingModelRangeMinLabel = null;
                if (viewModel != null) {
                    androidDatabindingModelRangeMinLabel = viewModel.getRangeMinLabel();
                }
                updateRegistration(1, androidDatabindingModelRangeMinLabel);

                if (androidDatabindingModelRangeMinLabel != null) {
                    androidDatabindingModelMinLabel = androidDatabindingModelRangeMinLabel.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                ObservableField<ScreenState> androidDatabindingModelMergedState = null;
                if (viewModel != null) {
                    androidDatabindingModelMergedState = viewModel.getState();
                }
                updateRegistration(2, androidDatabindingModelMergedState);

                ScreenState androidDatabindingModelMergedStateGet = null;
                if (androidDatabindingModelMergedState != null) {
                    androidDatabindingModelMergedStateGet = androidDatabindingModelMergedState.get();
                }
                // A null model or null state counts as not loading.
                boolean androidDatabindingModelMergedStateEqualsAndroidDatabindingModelMergedStateLoading = (androidDatabindingModelMergedStateGet) == (ScreenState.LOADING);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (androidDatabindingModelMergedStateEqualsAndroidDatabindingModelMergedStateLoading) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // LOADING gives 0 (View.VISIBLE). Any other state gives 4 (View.INVISIBLE), which
                // hides the bar but keeps its space in the layout.
                androidDatabindingModelProgressViewVisible = (androidDatabindingModelMergedStateEqualsAndroidDatabindingModelMergedStateLoading) ? (0) : (4);
            }
            // Listeners, the touch listener and the authorised flag come only from the model, so
            // they refresh on bit 0x20 or 0x40. With a null model they all stay null and
            // authorised stays false.
            if ((dirtyFlags & 0x60L) != 0) {
                boolean androidDatabindingModelAuthorised = false;

                if (viewModel != null) {
                    // Each listener is created on first need and rebound to the current model on
                    // later passes.
                    if (mSubmitListener == null) {
                        mSubmitListener = new ClearClickListener();
                    }
                    androidDatabindingModelSubmitListenerValue = mSubmitListener.bind(viewModel);

                    if (mBackListener == null) {
                        mBackListener = new BackClickListener();
                    }
                    androidDatabindingModelBackListenerValue = mBackListener.bind(viewModel);

                    androidDatabindingModelAuthorised = viewModel.getAuthorised();

                    androidDatabindingModelTouchListener = viewModel.getTouchListener();

                    if (mResetListener == null) {
                        mResetListener = new SearchClickListener();
                    }
                    androidDatabindingModelResetListenerValue = mResetListener.bind(viewModel);

                    if (mCountryListener == null) {
                        mCountryListener = new ApplyClickListener();
                    }
                    androidDatabindingModelCountryListenerValue = mCountryListener.bind(viewModel);

                    if (mSpinnerListener == null) {
                        mSpinnerListener = new SpinnerItemSelectedListener();
                    }
                    androidDatabindingModelSpinnerListenerValue = mSpinnerListener.setValue(viewModel);

                    if (mBrandListener == null) {
                        mBrandListener = new ResetClickListener();
                    }
                    androidDatabindingModelBrandListenerValue = mBrandListener.bind(viewModel);
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (androidDatabindingModelAuthorised) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Authorised true gives 8 (View.GONE), which hides the spinner, the status divider
                // and the price text. False gives 0 and shows them.
                androidDatabindingModelAuthorisedViewVisible = (androidDatabindingModelAuthorised) ? (8) : (0);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                ObservableInt androidDatabindingModelCardPositionValue = null;
                if (viewModel != null) {
                    androidDatabindingModelCardPositionValue = viewModel.getSelectedCardPosition();
                    // The adapter is read together with the position so that
                    // setSelectedItemPosition can set both in one call.
                    androidDatabindingModelCardAdapterGetValue = viewModel.getCardAdapter();
                }
                updateRegistration(3, androidDatabindingModelCardPositionValue);

                if (androidDatabindingModelCardPositionValue != null) {
                    androidDatabindingModelCardPositionGet = androidDatabindingModelCardPositionValue.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                ObservableField<String> androidDatabindingModelRangeMaxLabel = null;
                if (viewModel != null) {
                    androidDatabindingModelRangeMaxLabel = viewModel.getRangeMaxLabel();
                }
                updateRegistration(4, androidDatabindingModelRangeMaxLabel);

                if (androidDatabindingModelRangeMaxLabel != null) {
                    androidDatabindingModelMaxLabel = androidDatabindingModelRangeMaxLabel.get();
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.spinner.setOnTouchListener(androidDatabindingModelTouchListener);
            this.spinner.setVisibility(androidDatabindingModelAuthorisedViewVisible);

            // The spinner gets the item-selected handler and no nothing-selected handler.
            // inverseSelectionListener is also passed so that each selection is written back to
            // the model.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner,
                    (AdapterViewBindingAdapter.OnItemSelected) androidDatabindingModelSpinnerListenerValue, (AdapterViewBindingAdapter.OnNothingSelected) null, inverseSelectionListener);
            // Clicks on statusRow open address selection, typeRow opens brand selection, footer
            // opens country selection, submitButton calls onApply and resetButton calls onReset,
            // as the listener classes below forward them.
            this.statusRow.setOnClickListener(androidDatabindingModelBackListenerValue);
            this.statusDivider.setVisibility(androidDatabindingModelAuthorisedViewVisible);
            this.typeRow.setOnClickListener(androidDatabindingModelBrandListenerValue);
            this.priceText.setVisibility(androidDatabindingModelAuthorisedViewVisible);
            this.submitButton.setOnClickListener(androidDatabindingModelSubmitListenerValue);
            this.footer.setOnClickListener(androidDatabindingModelCountryListenerValue);
            this.resetButton.setOnClickListener(androidDatabindingModelResetListenerValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The library adapter sets the adapter and the selection when the adapter differs, and
            // otherwise selects only if the position differs. A position just written back by
            // inverseSelectionListener therefore causes no reselection.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, androidDatabindingModelCardPositionGet, androidDatabindingModelCardAdapterGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // footerLabel shows the max label, and a null model or null field clears it.
            TextViewBindingAdapter.setText(this.footerLabel, androidDatabindingModelMaxLabel);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.progressBar.setVisibility(androidDatabindingModelProgressViewVisible);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The seek bar shows the model's range value, or 0 without a model.
            SeekBarBindingAdapter.setProgress(this.priceRange, androidDatabindingModelRangeValueGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The progress listener is attached only on a full invalidation. It is the only change
            // callback given to the seek bar.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.priceRange, null, null, progressListener, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // resultText shows the min label, and a null model or null field clears it.
            TextViewBindingAdapter.setText(this.resultText, androidDatabindingModelMinLabel);
        }
    }

    public static class SearchClickListener implements android.view.View.OnClickListener {
        private StationFilterViewModel viewModel;

        /**
         * Returns null for a null model so that no listener is attached, because onClick calls the
         * model without a null check. The same rule holds for each listener class below.
         */
        public SearchClickListener bind(StationFilterViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // A resetButton click calls the model's onReset.
            this.viewModel.onReset(arg0);
        }
    }

    public static class BackClickListener implements android.view.View.OnClickListener {
        private StationFilterViewModel viewModel;

        public BackClickListener bind(StationFilterViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // A statusRow click calls the model's openAddressSelection.
            this.viewModel.openAddressSelection(arg0);
        }
    }

    public static class ClearClickListener implements android.view.View.OnClickListener {
        private StationFilterViewModel viewModel;

        public ClearClickListener bind(StationFilterViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // A submitButton click calls the model's onApply.
            this.viewModel.onApply(arg0);
        }
    }

    public static class ApplyClickListener implements android.view.View.OnClickListener {
        private StationFilterViewModel viewModel;

        public ApplyClickListener bind(StationFilterViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // A footer click calls the model's openCountrySelection.
            this.viewModel.openCountrySelection(arg0);
        }
    }

    public static class ResetClickListener implements android.view.View.OnClickListener {
        private StationFilterViewModel viewModel;

        public ResetClickListener bind(StationFilterViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // A typeRow click calls the model's openBrandSelection.
            this.viewModel.openBrandSelection(arg0);
        }
    }
    public static class SpinnerItemSelectedListener implements AdapterViewBindingAdapter.OnItemSelected {
        private StationFilterViewModel viewModel;
        public SpinnerItemSelectedListener setValue(StationFilterViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onItemSelected(AdapterView parent, View view, int position, long id) {
            // Forwards the parent, view, position and id of a spinner selection to the model's
            // onCardSelected.
            this.viewModel.onCardSelected(parent, view, position, id);
        }
    }

    // Writes the spinner's selected position back into the view model (two-way binding).
    private InverseBindingListener inverseSelectionListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            // The position is written only when a model and its position field exist. The set
            // notifies slot 3, so the next pass re-applies the same position, which the adapter
            // skips.
            int iValue = spinner.getSelectedItemPosition();
            final StationFilterViewModel viewModel = model;
            boolean AndroidDatabindingModelNull = (viewModel != null);
            if (AndroidDatabindingModelNull) {
                ObservableInt androidDatabindingModelCardPositionValue = viewModel.getSelectedCardPosition();
                boolean androidDatabindingModelCardPositionNotNull = (androidDatabindingModelCardPositionValue != null);
                if (androidDatabindingModelCardPositionNotNull) {
                    androidDatabindingModelCardPositionValue.set(iValue);
                }
            }
        }
    };

    /**
     * These listener fields stay null until a non-null model is first bound, and are then reused
     * across passes.
     */
    private ClearClickListener mSubmitListener;

    private BackClickListener mBackListener;

    private SearchClickListener mResetListener;

    private ApplyClickListener mCountryListener;

    private SpinnerItemSelectedListener mSpinnerListener;

    private ResetClickListener mBrandListener;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    private final SeekBarBindingAdapter.OnProgressChanged progressListener;
}
