/*
 * Binds a fill-up screen's views to a FillUpPresenter through Android data binding, tracking
 * changes in a bitmask so a rebind only touches affected views. setViewModel and the
 * observed-field callbacks (onFieldChange, dispatching to onModelChanged and onLoadingChanged) set
 * bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits,
 * reads the presenter's state, prepaid flag, texts, refuel data and loading flag, and pushes
 * visibility, text and click listeners to the views. Every access to mDirtyFlags happens under the
 * object's monitor. The two static listener classes forward clicks to whichever presenter is
 * currently bound.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.model.temp.RefuelData;
import com.zalvabex.truck.refuel2.FillUpPresenter;
import com.zalvabex.truck.ui.view.LimitsView;
import com.zalvabex.truck.binding2.BindingAdapters;

public class PartnerDetailBinding extends RoutePlanningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are located by id and stored at slots 10 to 13 of the
     * 14-slot bindings array. The remaining slots come from the layout through mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline_vertical, 10);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.waitingLayout, 11);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline1, 12);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline2, 13);
    }
    @NonNull
    private final ConstraintLayout rootLayout3;
    @NonNull
    private final FrameLayout waitingLayout;
    /**
     * Both listeners are created lazily on the first bind with a non-null presenter and then
     * reused. Each later rebind only swaps the presenter they forward to.
     */
    private FirstClickListener firstListener;
    private SecondClickListener secondListener;

    public PartnerDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PartnerDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves observation slot 0 for the presenter's loading field and slot
        // 1 for the presenter itself, matching the cases in onFieldChange. Two base-class view
        // slots receive null, so code using the base type must not expect those views in this
        // layout.
        super(bindingComponent, root, 2
            , (AppCompatButton) bindings[7]
            , (FrameLayout) bindings[3]
            , null
            , (Guideline) bindings[12]
            , (Guideline) bindings[13]
            , (Guideline) bindings[10]
            , (LimitsView) bindings[1]
            , null
            , (AppCompatTextView) bindings[8]
            , (ContentLoadingProgressBar) bindings[2]
            , (AppCompatButton) bindings[9]
            , (View) bindings[5]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[11]
            );
        // Tags are cleared on every view this class binds before setRootTag marks the root as
        // belonging to this binding.
        this.planButton.setTag(null);
        this.startContainer.setTag(null);
        this.startLimits.setTag(null);
        this.errorText.setTag(null);
        this.loadingBar.setTag(null);
        // Slot 0 is the layout root and slot 6 the waiting overlay. The super call takes neither,
        // so this class keeps them privately.
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.waitingLayout = (FrameLayout) bindings[6];
        this.waitingLayout.setTag(null);
        this.swapButton.setTag(null);
        this.destinationContainer.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // invalidateAll queues the first full bind. Without it, nothing would be shown until some
        // observed value changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value with just 0x20.
                // Bit 0x20 is part of every mask tested in executeBindings (0x3f, 0x26, 0x32,
                // 0x2a, 0x22, 0x23), so the next pass refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any dirty bit is still set, that is, until executeBindings
        // has consumed them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId identifies which registration fired. Returning true tells the library a
        // rebind is needed; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onModelChanged((FillUpPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Presenter property ids map to dirty bits. 0 sets 0x2, the same bit setViewModel sets, so
     * every presenter-derived view refreshes. 27 sets 0x4, which redoes the state and prepaid
     * views. 36 sets 0x8 for the title, and 35 sets 0x10 for the action text. Any other id returns
     * false and changes nothing.
     */
    private boolean onModelChanged(FillUpPresenter Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableField<Boolean> Loading, int fieldId) {
        // Only fieldId 0 counts. It sets 0x1, which appears only in mask 0x23, so a loading toggle
        // rewrites just the visibility of errorText and swapButton.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((FillUpPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FillUpPresenter ViewModel) {
        // updateRegistration on slot 1 moves observation from the previous presenter to this one,
        // so its property changes reach onModelChanged. Setting 0x2 afterwards makes the next pass
        // re-read everything taken from the presenter.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs observers of this binding that variable 33 changed.
        // requestRebind schedules executeBindings rather than running it immediately.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing mDirtyFlags inside the lock means changes arriving during this
        // pass set fresh bits and cause another pass, instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once into a local, so the whole pass works on a single presenter
        // even if setViewModel runs meanwhile.
        FillUpPresenter viewModel = mViewModel;
        // the action button stays hidden unless the state is known to be neither failed nor prepaid
        boolean hideActionButton = true;
        Boolean loadingGetValue0 = null;
        FillUpPresenter.FillUpState viewModelState0 = null;
        boolean prepaid2 = false;
        boolean stateFAILED = false;
        int confirmedVisibility = 0;
        int progressVisibility = 0;
        int loadingVisibility = 0;
        FirstClickListener viewModelActionClickJavaLangObjectAndroidViewAndroidViewOnClickListener = null;
        SecondClickListener viewModelCancelClickJavaLangObjectAndroidViewAndroidViewOnClickListener = null;
        String viewModelTitleText1 = null;
        String viewModelActionText1 = null;
        RefuelData viewModelRefuelData1 = null;

        // Every outside change sets one of the six low bits. The higher bits, 0x40 and up, are
        // only ever set on the local copy during this pass.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Mask 0x26 covers invalidateAll, a replaced presenter and property 27. Only then
                // are the state and prepaid values re-read.
                if ((dirtyFlags & 0x26L) != 0) {
                        // With a null presenter the state stays null and prepaid stays false, so
                        // every state comparison below is false.
                        if (viewModel != null) {
                            // read Model.state
                            viewModelState0 = viewModel.getState();
                            // read Model.prepaid
                            prepaid2 = viewModel.isPrepaid();
                        }


                    // Bit 0x2000 records that prepaid is true. It is tested after this block to
                    // decide whether the WAITING_PROCESSING comparison is made.
                    if((dirtyFlags & 0x26L) != 0) {
                        if(prepaid2) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read Model.state == FAILED
                        stateFAILED = (FillUpPresenter.FillUpState.FAILED) == (viewModelState0);
                        // read Model.state == FILLUP_CONFIRMED
                        boolean stateFILLUPCONFIRMED = (viewModelState0) == (FillUpPresenter.FillUpState.FILLUP_CONFIRMED);
                        // read Model.state == LOADING
                        boolean stateLOADING = (viewModelState0) == (FillUpPresenter.FillUpState.LOADING);


                    if((dirtyFlags & 0x26L) != 0) {
                        if(stateFAILED) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // FILLUP_CONFIRMED shows startContainer, otherwise it is GONE. LOADING shows
                    // loadingBar, otherwise it becomes INVISIBLE, which keeps its layout space.
                    if((dirtyFlags & 0x26L) != 0) {
                        if(stateFILLUPCONFIRMED) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0x26L) != 0) {
                        if(stateLOADING) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                        // read Model.state == FILLUP_CONFIRMED ? View.VISIBLE : View.GONE
                    confirmedVisibility = ((stateFILLUPCONFIRMED) ? (View.VISIBLE) : (View.GONE));
                        // read Model.state == LOADING ? View.VISIBLE : View.INVISIBLE
                    progressVisibility = ((stateLOADING) ? (View.VISIBLE) : (View.INVISIBLE));
                }
                // The action text is re-read under 0x32 (a full refresh, a new presenter or
                // property 35) and ends up on destinationContainer.
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read Model.actionText
                            viewModelActionText1 = viewModel.getActionText();
                        }
                }
                // The title text follows 0x2a (property 36 besides full refreshes) and goes to
                // titleText.
                if ((dirtyFlags & 0x2aL) != 0) {
                        if (viewModel != null) {
                            // read Model.titleText
                            viewModelTitleText1 = viewModel.getTitleText();
                        }
                }
                // Refuel data and both click listeners depend only on which presenter is bound
                // (0x22), never on a single property, so property notifications do not rebind
                // them.
                if ((dirtyFlags & 0x22L) != 0) {
                        if (viewModel != null) {
                            // read Model.refuelData
                            viewModelRefuelData1 = viewModel.getRefuelData();
                            // setModel returns the listener itself for a non-null presenter. With
                            // a null presenter this branch is skipped, both listener locals stay
                            // null, and the setOnClickListener calls below clear the clicks.
                            if (firstListener == null) {
                                firstListener = new FirstClickListener();
                            }
                            // read Model::actionClick
                            viewModelActionClickJavaLangObjectAndroidViewAndroidViewOnClickListener = firstListener.setModel(viewModel);
                            if (secondListener == null) {
                                secondListener = new SecondClickListener();
                            }
                            // read Model::cancelClick
                            viewModelCancelClickJavaLangObjectAndroidViewAndroidViewOnClickListener = secondListener.setModel(viewModel);
                        }
                }
                // Mask 0x23 includes 0x1 from the loading field itself, so both a new presenter
                // and a flipped loading value land here.
                if ((dirtyFlags & 0x23L) != 0) {
                        ObservableField<Boolean> viewModelLoading = null;
                        if (viewModel != null) {
                            // read Model.loading
                            viewModelLoading = viewModel.getLoadingFlag();
                        }
                        // Re-registering slot 0 on each pass moves observation to the current
                        // presenter's loading field. It is dropped when that field or the
                        // presenter is null.
                        updateRegistration(0, viewModelLoading);


                        // read Model.loading.get()
                        boolean loadingGetValue3 = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : loadingGetValue0);
                    // safeUnbox turns a null field or a null value into false. In that case
                    // errorText and swapButton get GONE.
                    if((dirtyFlags & 0x23L) != 0) {
                        if(loadingGetValue3) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read Model.loading.get() ? View.VISIBLE : View.GONE
                    loadingVisibility = ((loadingGetValue3) ? (View.VISIBLE) : (View.GONE));
                }
        }

        // Stays false unless bit 0x2000 (prepaid) was set above. In that case it holds whether the
        // state is WAITING_PROCESSING.
        boolean prepaidAndStateWAITINGPROCESSING12 = false;
        if((dirtyFlags & 0x2000L) != 0) {
                // read Model.state == WAITING_PROCESSING
                prepaidAndStateWAITINGPROCESSING12 = (viewModelState0) == (FillUpPresenter.FillUpState.WAITING_PROCESSING);
        }

        int actionButtonVisibility = 0;
        // The action button is hidden when the state is FAILED or the presenter is prepaid. For
        // example, state LOADING with prepaid false gives VISIBLE. A null presenter also gives
        // VISIBLE, since a null state is not FAILED and prepaid defaults to false.
        if((dirtyFlags & 0x26L) != 0) {
                if (!stateFAILED) {
                    hideActionButton = prepaid2;
                }
                if((dirtyFlags & 0x26L) != 0) {
                    if(hideActionButton) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read (Model.state == FAILED || prepaid) ? View.GONE : View.VISIBLE
                actionButtonVisibility = ((hideActionButton) ? (View.GONE) : (View.VISIBLE));
        }

        int waitingVisibility = 0;
        // The waiting overlay shows only for a prepaid presenter in WAITING_PROCESSING. For
        // example, prepaid with state LOADING gives GONE, and a presenter that is not prepaid
        // gives GONE whatever its state.
        if((dirtyFlags & 0x26L) != 0) {
                if (!prepaid2) {
                    prepaidAndStateWAITINGPROCESSING12 = false;
                }
                if((dirtyFlags & 0x26L) != 0) {
                    if(prepaidAndStateWAITINGPROCESSING12) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read (prepaid && Model.state == WAITING_PROCESSING) ? View.VISIBLE : View.GONE
                waitingVisibility = ((prepaidAndStateWAITINGPROCESSING12) ? (View.VISIBLE) : (View.GONE));
        }

        // Each view write is guarded by the same mask that computed its value, so views whose
        // inputs did not change keep their current values. planButton gets the action listener,
        // swapButton gets the cancel listener, and the limits view gets both the refuel data and
        // the presenter.
        if ((dirtyFlags & 0x22L) != 0) {
            this.planButton.setOnClickListener(viewModelActionClickJavaLangObjectAndroidViewAndroidViewOnClickListener);
            BindingAdapters.setLimitsData(this.startLimits, viewModelRefuelData1, viewModel);
            this.swapButton.setOnClickListener(viewModelCancelClickJavaLangObjectAndroidViewAndroidViewOnClickListener);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.planButton.setVisibility(actionButtonVisibility);
            this.startContainer.setVisibility(confirmedVisibility);
            this.loadingBar.setVisibility(progressVisibility);
            this.waitingLayout.setVisibility(waitingVisibility);
        }
        // errorText and swapButton share one visibility: both are VISIBLE while loading is true
        // and GONE otherwise.
        if ((dirtyFlags & 0x23L) != 0) {
            this.errorText.setVisibility(loadingVisibility);
            this.swapButton.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText((AppCompatTextView) this.destinationContainer, viewModelActionText1);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleText1);
        }
    }
    /**
     * Forwards planButton clicks to the bound presenter's onActionClick. setModel returns null for
     * a null presenter, so its result can be passed straight to setOnClickListener.
     */
    public static class FirstClickListener implements View.OnClickListener{
        private FillUpPresenter value;
        public FirstClickListener setModel(FillUpPresenter model) {
            this.value = model;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onActionClick(arg0); 
        }
    }
    /**
     * Same pattern for swapButton, forwarding clicks to the presenter's onCancelClick.
     */
    public static class SecondClickListener implements View.OnClickListener{
        private FillUpPresenter value;
        public SecondClickListener setModel(FillUpPresenter model) {
            this.value = model;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCancelClick(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
