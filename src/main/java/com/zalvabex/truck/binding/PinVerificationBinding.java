/*
 * Binds a PinCodePresenter to a PIN entry screen. Two RecyclerViews get the presenter's pin pad
 * and pin point adapters and an item decoration, two text views get its title and subtitle
 * strings, and its view state, pin mode and action flag drive visibilities. The presenter and five
 * of its observables fill six local field slots, and any change reported through them sets a bit
 * in dirtyFlags and requests a rebind. executeBindings reads only the values whose bits are set,
 * re-registers each observable it reads so that a replaced presenter or field stays tracked, and
 * writes the results to the views.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.adapter.PinPadAdapter;
import com.zalvabex.truck.adapter.PinPointAdapter;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.ui.pincode.PinCodePresenter;

public class PinVerificationBinding extends RecyclerListBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = null;
    }

    /**
     * Created the first time a non-null presenter is bound and reused afterwards, each time
     * pointed at the current presenter.
     */
    private PinClickListener clickListener;
    // one bit per observed field and property; 0x200 requests a full rebind
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    private final NestedScrollView scrollView;

    /**
     * Forwards a click on the action button to the presenter's onForgotPinClick, passing the
     * clicked view.
     */
    public static class PinClickListener implements View.OnClickListener{
        private PinCodePresenter viewModel;
        @Override
        public void onClick(View arg0) {
            this.viewModel.onForgotPinClick(arg0);
        }

        /**
         * Returns null for a null presenter, so setOnClickListener receives null and the button
         * ends up with no listener instead of one whose onClick would throw a
         * NullPointerException.
         */
        public PinClickListener bind(PinCodePresenter viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
    }

    public PinVerificationBinding(DataBindingComponent bindingComponent, View root) {
        // Eight view slots: 0 is the NestedScrollView root, 1 the content ConstraintLayout, 2 and
        // 3 the text views, 4 and 5 the lists, 6 the action button and 7 the progress bar, all
        // found by binding tag since no id table is supplied.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }
    private PinVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings_) {
        // Passing 6 as local field count reserves observable slots 0 to 5, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 6
                , (AppCompatButton) bindings_[6]
                , (RecyclerView) bindings_[5]
                , (RecyclerView) bindings_[4]
                , (AppCompatTextView) bindings_[3]
                , (AppCompatTextView) bindings_[2]
                , (ProgressBar) bindings_[7]
        );
        this.actionButton.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings_[0];
        this.scrollView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings_[1];
        this.rootLayout.setTag(null);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x200, so this refreshes each
                // view.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title, 1 pin mode, 2 subtitle, 3
        // view state, 4 action button flag, 5 the presenter itself; an unknown slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onModeChanged((ObservableField<PinCodePresenter.PinMode>) object, fieldId);
            case 2 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onStateChanged((ObservableField<PinCodePresenter.ViewState>) object, fieldId);
            case 4 :
                return onLoadingFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onPinViewModelChanged((PinCodePresenter) object, fieldId);
            }
        return false;
    }
    /**
     * This handler and the four below react only to fieldId 0, the id an ObservableField or
     * ObservableBoolean sends when its value is set; each sets its own bit (0x1 title, 0x2 mode,
     * 0x4 subtitle, 0x8 state, 0x10 action flag) and returns true so a rebind follows.
     */
    private boolean onTitleChanged(ObservableField<String> TitleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onModeChanged(ObservableField<PinCodePresenter.PinMode> ModeField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                dirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSubtitleChanged(ObservableField<String> SubtitleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                dirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateChanged(ObservableField<PinCodePresenter.ViewState> StateField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                dirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoadingFlagChanged(androidx.databinding.ObservableBoolean LoadingFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Maps the presenter's property ids to bits so that only dependent views rebind: 0 sets 0x20,
     * 18 sets 0x40 for the pin point adapter, 15 sets 0x80 for the pin pad adapter, and 16 sets
     * 0x100 for the item decoration. For example id 15 raises 0x80, which only the 0x2a0 mask
     * contains, so only firstList receives its adapter again.
     */
    private boolean onPinViewModelChanged(PinCodePresenter ViewModel, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            if (fieldId == 18) {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            if (fieldId == 15) {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            if (fieldId == 16) {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 34 is the presenter; a non-PinCodePresenter value throws ClassCastException,
        // and other ids return false.
        if (34 == variableId) {
            setViewModel((PinCodePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PinCodePresenter ViewModel) {
        // Registering in slot 5 replaces any earlier presenter there, so property changes of the
        // new one reach onPinViewModelChanged and those of the old one no longer do; a null
        // presenter just clears the slot.
        updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears in every mask used by executeBindings, so a new presenter refreshes
            // all views, just as a full rebind does.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving while the views are
        // being set leaves its bit in the field for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PinCodePresenter vm = this.viewModel;

        String title = null;
        String subtitle = null;
        int contentVisibility = 0;
        int contentVisibility2 = 0;
        int actionBtnVisibility = 0;
        int progressVisibility = 0;
        RecyclerView.ItemDecoration itemDecoration = null;
        PinPadAdapter adapterPinPad = null;
        PinPointAdapter adapterPinPoint = null;
        PinClickListener viewModelClickListener = null;


        // 0x3ff covers bits 0x1 through 0x200, that is every trigger; with none set, nothing is
        // read and no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0L) {


                if ((dirtyFlags & 0x260L) != 0L && vm != null) {
                    adapterPinPoint = vm.getPinPointAdapter();
                }
                if ((dirtyFlags & 0x221L) != 0L) {
                    // Fetching the field through the presenter and registering it in slot 0 keeps
                    // the observed field in step with the presenter; with a null presenter the
                    // slot is cleared and the title becomes null.
                    ObservableField<String> titleField = vm != null ? vm.getTitle() : null;
                    updateRegistration(0, titleField);
                    title = titleField != null ? titleField.get() : null;
                }
                if ((dirtyFlags & 0x222L) != 0L) {
                    ObservableField<PinCodePresenter.PinMode> modeField = vm != null ? vm.getPinMode() : null;
                    updateRegistration(1, modeField);

                    boolean modeViewModelPinModeEnterNewPin = ((modeField != null ? modeField.get() : null) == PinCodePresenter.PinMode.ENTER_NEW_PIN);
                    if((dirtyFlags & 0x222L) != 0L) {
                        if(modeViewModelPinModeEnterNewPin) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                    // Only ENTER_NEW_PIN makes the view INVISIBLE, which keeps its space in the
                    // layout; a null field or mode yields 0, View.VISIBLE.
                    contentVisibility = ((modeViewModelPinModeEnterNewPin)) ? (android.view.View.INVISIBLE) : (0);
                }
                if ((dirtyFlags & 0x2a0L) != 0L && vm != null) {
                    adapterPinPad = vm.getPinPadAdapter();
                }
                if ((dirtyFlags & 0x220L) != 0L && vm != null) {
                    // Bound only for a non-null presenter; otherwise viewModelClickListener stays
                    // null and the button's listener is cleared below.
                    viewModelClickListener = ((clickListener == null) ? (clickListener = new PinClickListener()) : clickListener).bind(vm);
                }
                if ((dirtyFlags & 0x224L) != 0L) {
                    ObservableField<String> subtitleField = vm != null ? vm.getSubtitle() : null;
                    updateRegistration(2, subtitleField);
                    subtitle = subtitleField != null ? subtitleField.get() : null;
                }
                if ((dirtyFlags & 0x320L) != 0L && vm != null) {
                    itemDecoration = vm.getItemDecoration();
                }
            if ((dirtyFlags & 0x228L) != 0L) {
                    ObservableField<PinCodePresenter.ViewState> stateField = vm != null ? vm.getViewState() : null;
                    updateRegistration(3, stateField);
                    PinCodePresenter.ViewState state = stateField != null ? stateField.get() : null;

                    // A null view state counts as not loading: the content layout shows (0 is
                    // View.VISIBLE) and the progress bar is GONE, and only LOADING swaps the two.
                    boolean stateViewStateLoadingInverted = state != PinCodePresenter.ViewState.LOADING;
                    boolean stateViewStateLoading = state == PinCodePresenter.ViewState.LOADING;
                    if((dirtyFlags & 0x228L) != 0L) {
                        if(stateViewStateLoadingInverted) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0x228L) != 0L) {
                        if(stateViewStateLoading) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    contentVisibility2 = ((stateViewStateLoadingInverted)) ? (0) : (android.view.View.GONE);
                    progressVisibility = ((stateViewStateLoading)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
                if ((dirtyFlags & 0x230L) != 0L) {
                    ObservableBoolean actionVisibleFlag = vm != null ? vm.getActionButtonVisible() : null;
                    updateRegistration(4, actionVisibleFlag);
                    // A missing presenter or flag reads as false, so the action button becomes
                    // GONE.
                    boolean actionVisible = actionVisibleFlag != null ? actionVisibleFlag.get() : false;
                    if((dirtyFlags & 0x230L) != 0L) {
                        if(actionVisible) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                    actionBtnVisibility = ((actionVisible)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
        }

        // Each view is written only when a bit it depends on is set; for example a changed
        // subtitle field (0x4) passes only the 0x224 test.
        if ((dirtyFlags & 0x220L) != 0L) {

            this.actionButton.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x230L) != 0L) {

            this.actionButton.setVisibility(actionBtnVisibility);
        }
        if ((dirtyFlags & 0x228L) != 0L) {

            this.rootLayout.setVisibility(contentVisibility2);
            this.progress.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x2a0L) != 0L) {

            // With a null presenter the adapter stays null, so setAdapter(null) detaches the list;
            // secondList below behaves the same.
            this.firstList.setAdapter(adapterPinPad);
        }
        if ((dirtyFlags & 0x320L) != 0L) {

            BindingAdapters.addItemDecorationIfNotNull(this.firstList, itemDecoration);
        }
        if ((dirtyFlags & 0x260L) != 0L) {

            this.secondList.setAdapter(adapterPinPoint);
        }
        if ((dirtyFlags & 0x224L) != 0L) {

            // The subtitle string is written into titleView, while the title string goes to
            // subtitleView further down.
            TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
        if ((dirtyFlags & 0x222L) != 0L) {

            // Pin mode visibility is applied to titleView, the view that shows the subtitle text.
            this.titleView.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0L) {

            TextViewBindingAdapter.setText(this.subtitleView, title);
        }
    }
}
