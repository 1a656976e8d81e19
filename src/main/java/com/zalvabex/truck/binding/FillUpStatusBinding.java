/*
 * Binds a refuel status screen to a RefuelPresenter. From the presenter's observables it shows or
 * hides a button, two side containers, a title and a waiting message. A change reaches the binding
 * through onFieldChange, which only sets bits in dirtyFlags under the object's lock; requestRebind
 * then leads to executeBindings. That pass takes and clears the bits, rereads only the observables
 * whose bits are set, and pushes the results to the views. Until setViewModel gives it a
 * presenter, every observable reads as null and the views take their hidden or empty values.
 */
package com.zalvabex.truck.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel.refuel.fillup.RefuelPresenter;

public class FillUpStatusBinding extends PrepaidStartWaitingBinding  {

    /**
     * No layouts are included here. sViewsWithIds maps the textContainer view to slot 6, the only
     * view found by id rather than by binding tag.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textContainer, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Created lazily in executeBindings once a presenter is present, then kept and reused on later
     * passes with its presenter swapped.
     */
    private FillUpClickListener clickListener;
    /**
     * Forwards each click on the button to the presenter's onRefuelClicked.
     */
    public static class FillUpClickListener implements android.view.View.OnClickListener {
        private RefuelPresenter viewModel;
        /**
         * Stores the presenter but returns null when it is null, so the caller then passes null to
         * setOnClickListener and the button has no handler.
         */
        public FillUpClickListener withViewModel(RefuelPresenter viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        public void onClick(android.view.View arg0) {
            viewModel.onRefuelClicked( arg0);
        }
    }

    // dirty flags: 0x1 allowCancel, 0x2 viewModel, 0x4 title text, 0x8 waiting text, 0x10 state, 0x20 invalidate all
    private long dirtyFlags = -1L;


    /**
     * mapBindings fills a 7-entry array, slots 0 to 6: tagged views by their binding tags and
     * textContainer through sViewsWithIds.
     */
    public FillUpStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }
    private FillUpStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, 0 to 3, that onFieldChange and
        // updateRegistration use; the array entries are cast into the parent's view fields.
        super(bindingComponent, root, 4
                , (Button) bindings[5]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[2]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Clears the tags used to locate the views during mapping, so they no longer sit on the
        // views.
        this.button.setTag(null);
        this.leftContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // setRootTag ties this binding to the root view. invalidateAll then replaces the initial
        // -1 flags with the full-refresh bit 0x20 and asks for the first bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stays true from any change until the next executeBindings clears the bits.
     */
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
     * Only variable id 33 is taken, the same id setViewModel notifies; any other id returns false,
     * so the caller knows the value was not used.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((RefuelPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Routes a change by its registered slot: 0 is the allowCancel flag, 1 the presenter, 2 the
     * title resource id and 3 the waiting resource id. Each handler sets one dirty bit and returns
     * true only when it did.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlagObservable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFillUpViewModel((RefuelPresenter) object, fieldId);
            case 2 :
                return onChangeTextResIdA((ObservableInt) object, fieldId);
            case 3 :
                return onChangeTextResIdB((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlagObservable(ObservableBoolean FlagObservable, int fieldId) {
        // Only field id 0, a change of the whole observable, counts; any other id returns false
        // and leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFillUpViewModel(RefuelPresenter FillUpViewModel, int fieldId) {
        // Field id 0 sets 0x2, which every viewModel-dependent block checks, so all of them rerun.
        // A change reported with id 27 sets only the state bit 0x10, so just the two containers
        // are recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextResIdA(ObservableInt TextResIdA, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextResIdB(ObservableInt TextResIdB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Overwrites any pending bits with 0x20. Every mask in executeBindings includes 0x20, so the
     * next pass recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Registers the presenter in slot 1 so its own notifications reach onChangeFillUpViewModel. It
     * then sets 0x2, announces variable 33 and schedules a rebind.
     */
    @Override
    public void setViewModel(RefuelPresenter viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean showWaitingProgress = true;
        int androidWidgetButtonBindingFillUpVisibleTyped = 0;
        boolean flagObservableFlag = false;
        FillUpClickListener androidWidgetButtonBindingFillUpVisibleDroidachoosefillupFillUpClickListener = null;
        androidx.databinding.ObservableBoolean flagObservable = null;
        RefuelPresenter.State fillUpViewModelState = null;
        boolean fillUpViewModelStateFILLUPCONFIRMED = false;
        boolean fillUpViewModelStateLOADING = false;
        boolean fillUpViewModelStateWAITINGPROCESSING = false;
        int androidWidgetFrameLayoutBindingA = 0;
        int androidWidgetFrameLayoutBindingB = 0;
        androidx.databinding.ObservableInt textResIdA = null;
        int textResIdAValue = 0;
        String integerToStringTextResIdA = null;
        androidx.databinding.ObservableInt textResIdB = null;
        int textResIdBValue = 0;
        String integerToStringTextResIdB = null;
        boolean stringUtilsIsEmpty = false;
        int booleanToIntegerFlagObservablePropertyMESSAGEVISIBLEProgressBarVISIBLE = 0;

        // Copies and resets the pending bits in one locked step. A change that arrives while the
        // views are being written sets bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RefuelPresenter fillUpViewModel = viewModel;
        // 0x3f covers all six flag bits. Each inner block tests its own mask; for example, 0x23 is
        // allowCancel, viewModel or full refresh.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {
                    // With no presenter the observable stays null, the flag keeps false, and the
                    // button ends up invisible and disabled.
                    if (fillUpViewModel != null) {
                        // read fillUpViewModel.allowCancel
                        flagObservable = fillUpViewModel.getAllowCancel2();
                    }
                    // Registers slot 0 on the observable just read, so a later set() on it arrives
                    // as local field 0 and sets 0x1.
                    updateRegistration(0, flagObservable);


                    if (flagObservable != null) {
                        flagObservableFlag = flagObservable.get();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(flagObservableFlag) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // Example: a true flag gives a VISIBLE, enabled button; a false flag gives
                    // INVISIBLE, which still keeps the button's space in the layout.
                    androidWidgetButtonBindingFillUpVisibleTyped = flagObservableFlag ? View.VISIBLE : View.INVISIBLE;
            }
            // Mask 0x22: the click handler depends only on the presenter or a full refresh. With
            // no presenter the local stays null and the button's listener is cleared.
            if ((dirtyFlags & 0x22L) != 0 && fillUpViewModel != null) {
                    if (clickListener == null) {
                        clickListener = new FillUpClickListener();
                    }
                    androidWidgetButtonBindingFillUpVisibleDroidachoosefillupFillUpClickListener = clickListener.withViewModel(fillUpViewModel);
            }
            // Mask 0x32: a presenter change, a state change or a full refresh rereads the state. A
            // null presenter leaves the state null, which equals none of the compared values.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (fillUpViewModel != null) {
                        // read fillUpViewModel.state
                        fillUpViewModelState = fillUpViewModel.getState();
                    }


                    // read fillUpViewModel.state == State.FILLUP_CONFIRMED
                    fillUpViewModelStateFILLUPCONFIRMED = (fillUpViewModelState) == (RefuelPresenter.State.FILLUP_CONFIRMED);
                    // read fillUpViewModel.state == State.LOADING
                    fillUpViewModelStateLOADING = (fillUpViewModelState) == (RefuelPresenter.State.LOADING);
                if((dirtyFlags & 0x32L) != 0) {
                    if(fillUpViewModelStateFILLUPCONFIRMED) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(fillUpViewModelStateLOADING) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // The right container is VISIBLE only for FILLUP_CONFIRMED; for any other
                    // state it is GONE and gives up its space.
                    androidWidgetFrameLayoutBindingA = fillUpViewModelStateFILLUPCONFIRMED ? View.VISIBLE : View.GONE;
            }
            // Mask 0x26: the title's resource id is reread when it changes, when the presenter
            // changes or on a full refresh, and slot 2 is re-registered on the current
            // ObservableInt.
            if ((dirtyFlags & 0x26L) != 0) {


                    if (fillUpViewModel != null) {
                        // read fillUpViewModel.titleText
                        textResIdA = fillUpViewModel.getTitleText();
                    }
                    updateRegistration(2, textResIdA);

                    if (textResIdA != null) {
                        textResIdAValue = textResIdA.get();
                    }
                    // Resource id 0 stands for no title: no string lookup is made and the title
                    // gets null text.
                    integerToStringTextResIdA = textResIdAValue == 0 ? null : getRoot().getContext().getString(textResIdAValue);
            }
            // Mask 0x2a does the same for the waiting message, whose observable goes to slot 3.
            if ((dirtyFlags & 0x2aL) != 0) {


                    if (fillUpViewModel != null) {
                        // read fillUpViewModel.waitingText
                        textResIdB = fillUpViewModel.getWaitingText();
                    }
                    updateRegistration(3, textResIdB);


                    if (textResIdB != null) {
                        textResIdBValue = textResIdB.get();
                    }
                    // As with the title, id 0 skips the lookup and yields null.
                    integerToStringTextResIdB = textResIdBValue == 0 ? null : getRoot().getContext().getString(textResIdBValue);


                    // read TextUtils.isEmpty(waiting text)
                    stringUtilsIsEmpty = TextUtils.isEmpty(integerToStringTextResIdB);
                if((dirtyFlags & 0x2aL) != 0) {
                    if(stringUtilsIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // The subtitle shows only when the resolved string is non-empty. An id of 0 or
                    // an empty resource string sets it to GONE.
                    booleanToIntegerFlagObservablePropertyMESSAGEVISIBLEProgressBarVISIBLE = !stringUtilsIsEmpty ? View.VISIBLE : View.GONE;
            }
        }
        // the waiting state is only checked while the state is not LOADING (flag 0x40)
        fillUpViewModelStateWAITINGPROCESSING = (dirtyFlags & 0x40L) != 0
                && fillUpViewModelState == RefuelPresenter.State.WAITING_PROCESSING;
        // showWaitingProgress starts true, so LOADING keeps the left container VISIBLE. For any
        // other state it takes the WAITING_PROCESSING test, which also needs bit 0x40 from the
        // state block. Example: WAITING_PROCESSING gives left VISIBLE and right GONE;
        // FILLUP_CONFIRMED gives left INVISIBLE and right VISIBLE.
        if ((dirtyFlags & 0x32L) != 0) {
            if (!fillUpViewModelStateLOADING) {
                showWaitingProgress = fillUpViewModelStateWAITINGPROCESSING;
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(showWaitingProgress) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            androidWidgetFrameLayoutBindingB = showWaitingProgress ? View.VISIBLE : View.INVISIBLE;
        }
        // Each write below tests the same mask as the block that computed its value, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0x22L) != 0) {
            this.button.setOnClickListener(androidWidgetButtonBindingFillUpVisibleDroidachoosefillupFillUpClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Visibility and enabled state both come from the one allowCancel value read above.
            this.button.setVisibility(androidWidgetButtonBindingFillUpVisibleTyped);
            this.button.setEnabled(flagObservableFlag);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Both containers are written together because both come from the same state value.
            this.leftContainer.setVisibility(androidWidgetFrameLayoutBindingB);
            this.rightContainer.setVisibility(androidWidgetFrameLayoutBindingA);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, integerToStringTextResIdA);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Text and visibility are set together, so the subtitle's visibility always matches
            // the text just set.
            TextViewBindingAdapter.setText(this.subtitleText, integerToStringTextResIdB);
            this.subtitleText.setVisibility(booleanToIntegerFlagObservablePropertyMESSAGEVISIBLEProgressBarVISIBLE);
        }
    }
}
