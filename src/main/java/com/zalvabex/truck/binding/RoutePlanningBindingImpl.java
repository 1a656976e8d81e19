/*
 * Connects the route-planning form's views to a RoutePlanningViewModel through the data binding
 * library. Observable fields read from the model are registered in local slots 0 to 6, and the
 * model itself in slot 7. Each change sets one bit of mDirtyFlags and asks for a rebind.
 * executeBindings then snapshots the bits, re-reads only the values whose masks are hit and pushes
 * them into the views. Text typed into the two autocomplete fields flows back through the inverse
 * listeners, while the small listener classes at the end forward clicks and spinner selections to
 * view-model methods.
 */
package com.zalvabex.truck.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.routeplanning2.RoutePlanningViewModel;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.adapter.AcceptedCardAdapter;
import com.zalvabex.truck.adapter.PlaceAutocompleteAdapter;
import com.zalvabex.truck.adapter.StationRadiiAdapter;
import com.zalvabex.truck.binding2.BindingAdapters;

public class RoutePlanningBindingImpl extends AbstractFormBinding {

    /**
     * There are no included layouts, so mapBindings only needs the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views carry an id but no bound value. Their indices 10 to 14 follow the tagged
        // views 0 to 9, which is why the view array has 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 10);
        sViewsWithIds.put(R.id.guideline_right, 11);
        sViewsWithIds.put(R.id.route_planning_title, 12);
        sViewsWithIds.put(R.id.start_container, 13);
        sViewsWithIds.put(R.id.destination_container, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private FourthClickListener mFourthClickListener;
    /**
     * Listener objects are created on first bind and re-pointed at each new model by setValue, so
     * rebinding reuses one instance per kind instead of allocating new ones.
     */
    private ThirdClickListener mThirdClickListener;
    private SecondClickListener mSecondClickListener;
    private SecondSpinnerListener mSecondSpinnerListener;
    private FirstClickListener mFirstClickListener;
    private FirstSpinnerListener mFirstSpinnerListener;
    // listeners
    private InverseBindingListener mStartTextCallback = new InverseBindingListener() {
        // Runs when the text watcher installed in executeBindings sees firstAutoComplete change.
        // It does nothing while no model or no query field is set.
        @Override
        public void onChange() {
            // writes the text of firstAutoComplete back to viewModel.getDestinationQuery()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstAutoComplete);
            RoutePlanningViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelDestinationQuery = viewModel.getDestinationQuery();
                if (viewModelDestinationQuery != null) {
                    // Setting the field notifies this binding through slot 1 (bit 0x2), so the
                    // next pass re-reads the query and updates the clear button.
                    // TextViewBindingAdapter.setText leaves the view alone when its text already
                    // matches, so the echo does not loop.
                    viewModelDestinationQuery.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mDestinationTextCallback = new InverseBindingListener() {
        // Does the same round trip for secondAutoComplete, whose text is bound to the start query
        // observed in slot 4 (bit 0x10).
        @Override
        public void onChange() {
            // writes the text of secondAutoComplete back to viewModel.getStartQuery()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(secondAutoComplete);
            RoutePlanningViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelStartQuery = viewModel.getStartQuery();
                if (viewModelStartQuery != null) {
                    // Setting the start query marks bit 0x10, so the next pass updates the
                    // visibility of secondImageButton for the new text.
                    viewModelStartQuery.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public RoutePlanningBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen entries: views tagged 0 to 9 plus the five id-only views 10 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RoutePlanningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local field slots: the seven observable fields 0 to 6 and the model in slot 7,
        // matching the cases in onFieldChange. Each view is cast from the array index that
        // mapBindings assigned to it.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[1]
            );
        // Clears the tag mapBindings used to locate each bound view now that the reference is
        // held.
        this.firstButton.setTag(null);
        this.firstSpinner.setTag(null);
        this.firstImageButton.setTag(null);
        this.firstAutoComplete.setTag(null);
        this.progressBar.setTag(null);
        // Index 0 of the mapped array is the layout root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondSpinner.setTag(null);
        this.secondButton.setTag(null);
        this.secondImageButton.setTag(null);
        this.secondAutoComplete.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the full-refresh bit, so the first
        // executeBindings wires every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8192 is 0x2000, a bit that appears in every mask in executeBindings. It forces every
            // value to be read and every view to be written, including the text watchers that only
            // this bit installs.
            mDirtyFlags = 8192;
        }
        requestRebind();
    }

    // field ids of the view model's bindable properties, 0 means all of them
    private boolean onChangeViewModel(RoutePlanningViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole model changed and sets 0x80, which every mask includes. Each
        // other id sets one bit that only its own block checks: for example, id 12 sets 0x100,
        // which only mask 0x2180 hits, so only the enter-key listener is re-read and reattached.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Any other field id leaves the flags untouched and is reported as unhandled, so no rebind
        // is scheduled for it.
        return false;
    }
    /**
     * Each single-field handler reacts only to id 0, which ObservableInt and ObservableField send
     * when their value is set. It sets the bit for its slot, 1 shifted left by the slot number:
     * slot 6 here gives 0x40, and slot 0 gives 0x1.
     */
    private boolean onChangeIntObservable6(ObservableInt IntObservable6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextObservable1(ObservableField<String> TextObservable1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextObservable2(ObservableField<String> TextObservable2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextObservable0(ObservableField<String> TextObservable0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextObservable4(ObservableField<String> TextObservable4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusObservable3(ObservableField<ScreenState> StatusObservable3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntObservable5(ObservableInt IntObservable5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration, so each cast relies on that
        // slot holding the type registered for it in executeBindings. A true result makes
        // ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTextObservable0((ObservableField) object, fieldId);
            case 1 :
                return onChangeTextObservable1((ObservableField) object, fieldId);
            case 2 :
                return onChangeTextObservable2((ObservableField) object, fieldId);
            case 3 :
                return onChangeStatusObservable3((ObservableField) object, fieldId);
            case 4 :
                return onChangeTextObservable4((ObservableField) object, fieldId);
            case 5 :
                return onChangeIntObservable5((ObservableInt) object, fieldId);
            case 6 :
                return onChangeIntObservable6((ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModel((RoutePlanningViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the id of the viewModel variable; any other id is reported as not set and ignored.
        if (34 == variableId) {
            setViewModel((RoutePlanningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(RoutePlanningViewModel ViewModel) {
        // Moves the slot 7 observer from the previous model to this one; a null model just removes
        // it.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Because 0x80 is in every mask, the next pass re-reads every property of the new
            // model and rewires all listeners.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that its viewModel variable changed, then schedules the
        // rebind.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and resets them under the lock. A change that arrives
        // mid-pass then sets bits for another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass works from a single model even if setViewModel
        // runs meanwhile.
        RoutePlanningViewModel viewModel = mViewModel;
        // These are the defaults used when the model or a field is missing: null text, adapters
        // and listeners, position 0, and visibility 0, which is View.VISIBLE.
        String viewModelStartAddressValue = null;
        PlaceAutocompleteAdapter viewModelDestinationAdapter = null;
        FourthClickListener fourthClickListener = null;
        ThirdClickListener thirdClickListener = null;
        SecondClickListener secondClickListener = null;
        SecondSpinnerListener secondSpinnerListener = null;
        FirstClickListener firstClickListener = null;
        FirstSpinnerListener firstSpinnerListener = null;
        AdapterView.OnItemClickListener viewModelDestinationItemClickListener = null;
        AdapterView.OnItemClickListener viewModelStartItemClickListener = null;
        String viewModelDestinationQueryValue = null;
        int firstImageButtonVisibility = 0;
        String viewModelDestinationAddressValue = null;
        int progressBarVisibility = 0;
        String viewModelStartQueryValue = null;
        int secondImageButtonVisibility = 0;
        PlaceAutocompleteAdapter viewModelStartAdapter = null;
        StationRadiiAdapter viewModelStationRadiusAdapter = null;
        int viewModelRadiusPositionValue = 0;
        AcceptedCardAdapter viewModelAcceptedCardAdapter = null;
        int viewModelSelectedCardPositionValue = 0;
        View.OnKeyListener viewModelEnterKeyListener = null;

        // 0x3fff covers bits 0 to 13, every bit that onFieldChange, setViewModel or invalidateAll
        // can set; with none of them set, no value is read.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // Mask 0x2081 is hit by the start-address slot 0 (0x1), a new model (0x80) or a full
            // refresh (0x2000).
            if ((dirtyFlags & 0x2081L) != 0) {
                ObservableField<String> viewModelStartAddress = null;
                if (viewModel != null) {
                    // read viewModel.getStartAddress()
                    viewModelStartAddress = viewModel.getStartAddress();
                }
                // Registering on each read keeps slot 0 watching whichever field the current model
                // returns, and stops watching when there is none.
                updateRegistration(0, viewModelStartAddress);
                if (viewModelStartAddress != null) {
                    viewModelStartAddressValue = viewModelStartAddress.get();
                }
            }
            // 0x800 is the bit set when the model reports field id 6.
            if ((dirtyFlags & 0x2880L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDestinationAdapter()
                    viewModelDestinationAdapter = viewModel.getDestinationAdapter();
                }
            }
            // The listeners depend only on the model object, so they are rebuilt only on 0x2080.
            // For a null model every local stays null, and the setters below then remove the old
            // listeners from the views.
            if ((dirtyFlags & 0x2080L) != 0) {
                if (viewModel != null) {
                    fourthClickListener = mFourthClickListener;
                    if (fourthClickListener == null) {
                        fourthClickListener = new FourthClickListener();
                        mFourthClickListener = fourthClickListener;
                    }
                    // setValue hands back the same cached instance once it points at the current
                    // model.
                    fourthClickListener = fourthClickListener.setValue(viewModel);
                    thirdClickListener = mThirdClickListener;
                    if (thirdClickListener == null) {
                        thirdClickListener = new ThirdClickListener();
                        mThirdClickListener = thirdClickListener;
                    }
                    thirdClickListener = thirdClickListener.setValue(viewModel);
                    secondClickListener = mSecondClickListener;
                    if (secondClickListener == null) {
                        secondClickListener = new SecondClickListener();
                        mSecondClickListener = secondClickListener;
                    }
                    secondClickListener = secondClickListener.setValue(viewModel);
                    secondSpinnerListener = mSecondSpinnerListener;
                    if (secondSpinnerListener == null) {
                        secondSpinnerListener = new SecondSpinnerListener();
                        mSecondSpinnerListener = secondSpinnerListener;
                    }
                    secondSpinnerListener = secondSpinnerListener.setValue(viewModel);
                    firstClickListener = mFirstClickListener;
                    if (firstClickListener == null) {
                        firstClickListener = new FirstClickListener();
                        mFirstClickListener = firstClickListener;
                    }
                    firstClickListener = firstClickListener.setValue(viewModel);
                    firstSpinnerListener = mFirstSpinnerListener;
                    if (firstSpinnerListener == null) {
                        firstSpinnerListener = new FirstSpinnerListener();
                        mFirstSpinnerListener = firstSpinnerListener;
                    }
                    firstSpinnerListener = firstSpinnerListener.setValue(viewModel);
                }
            }
            // 0x1000 is the bit for field id 11 of the model.
            if ((dirtyFlags & 0x3080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDestinationItemClickListener()
                    viewModelDestinationItemClickListener = viewModel.getDestinationItemClickListener();
                }
            }
            // 0x400 is the bit for field id 13 of the model.
            if ((dirtyFlags & 0x2480L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getStartItemClickListener()
                    viewModelStartItemClickListener = viewModel.getStartItemClickListener();
                }
            }
            if ((dirtyFlags & 0x2082L) != 0) {
                ObservableField<String> viewModelDestinationQuery = null;
                if (viewModel != null) {
                    // read viewModel.getDestinationQuery()
                    viewModelDestinationQuery = viewModel.getDestinationQuery();
                }
                // Slot 1 now follows the destination query, the same field the firstAutoComplete
                // inverse callback writes to.
                updateRegistration(1, viewModelDestinationQuery);
                if (viewModelDestinationQuery != null) {
                    viewModelDestinationQueryValue = viewModelDestinationQuery.get();
                }
                // TextUtils.isEmpty is true for both null and zero-length text. So the button that
                // clears the destination is GONE for a null query and VISIBLE for a query such as
                // "Ber".
                boolean destinationQueryEmpty = TextUtils.isEmpty(viewModelDestinationQueryValue);
                if (destinationQueryEmpty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
                firstImageButtonVisibility = destinationQueryEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2084L) != 0) {
                ObservableField<String> viewModelDestinationAddress = null;
                if (viewModel != null) {
                    // read viewModel.getDestinationAddress()
                    viewModelDestinationAddress = viewModel.getDestinationAddress();
                }
                // Slot 2 follows the destination address, which also ends up in firstAutoComplete.
                updateRegistration(2, viewModelDestinationAddress);
                if (viewModelDestinationAddress != null) {
                    viewModelDestinationAddressValue = viewModelDestinationAddress.get();
                }
            }
            if ((dirtyFlags & 0x2088L) != 0) {
                ObservableField<ScreenState> viewModelState = null;
                if (viewModel != null) {
                    // read viewModel.getState()
                    viewModelState = viewModel.getState();
                }
                updateRegistration(3, viewModelState);
                // A missing state field gives null, which is not LOADING, so the progress bar is
                // hidden.
                ScreenState viewModelStateValue = viewModelState != null ? viewModelState.get() : null;
                boolean loading = ScreenState.LOADING == viewModelStateValue;
                if (loading) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
                // INVISIBLE rather than GONE keeps the bar's space in the layout while nothing is
                // loading.
                progressBarVisibility = loading ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x2090L) != 0) {
                ObservableField<String> viewModelStartQuery = null;
                if (viewModel != null) {
                    // read viewModel.getStartQuery()
                    viewModelStartQuery = viewModel.getStartQuery();
                }
                // Slot 4 follows the start query, the field that the secondAutoComplete inverse
                // callback writes to.
                updateRegistration(4, viewModelStartQuery);
                if (viewModelStartQuery != null) {
                    viewModelStartQueryValue = viewModelStartQuery.get();
                }
                boolean startQueryEmpty = TextUtils.isEmpty(viewModelStartQueryValue);
                if (startQueryEmpty) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
                // The button that clears the start follows the same rule: GONE for a null or
                // zero-length start query, VISIBLE otherwise.
                secondImageButtonVisibility = startQueryEmpty ? View.GONE : View.VISIBLE;
            }
            // 0x200 is the bit for field id 26 of the model.
            if ((dirtyFlags & 0x2280L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getStartAdapter()
                    viewModelStartAdapter = viewModel.getStartAdapter();
                }
            }
            // The radius adapter and position are read together because setSelection below needs
            // both; 0x20 is the radius-position slot 5.
            if ((dirtyFlags & 0x20a0L) != 0) {
                ObservableInt viewModelRadiusPosition = null;
                if (viewModel != null) {
                    // read viewModel.getStationRadiusAdapter()
                    viewModelStationRadiusAdapter = viewModel.getStationRadiusAdapter();
                    // read viewModel.getRadiusPosition()
                    viewModelRadiusPosition = viewModel.getRadiusPosition();
                }
                updateRegistration(5, viewModelRadiusPosition);
                if (viewModelRadiusPosition != null) {
                    viewModelRadiusPositionValue = viewModelRadiusPosition.get();
                }
            }
            // The card position (slot 6, bit 0x40) and the accepted-card adapter are paired the
            // same way for firstSpinner.
            if ((dirtyFlags & 0x20c0L) != 0) {
                ObservableInt viewModelSelectedCardPosition = null;
                if (viewModel != null) {
                    // read viewModel.getSelectedCardPosition()
                    viewModelSelectedCardPosition = viewModel.getSelectedCardPosition();
                    // read viewModel.getAcceptedCardAdapter()
                    viewModelAcceptedCardAdapter = viewModel.getAcceptedCardAdapter();
                }
                updateRegistration(6, viewModelSelectedCardPosition);
                if (viewModelSelectedCardPosition != null) {
                    viewModelSelectedCardPositionValue = viewModelSelectedCardPosition.get();
                }
            }
            // 0x100 is the bit for field id 12. One key listener serves both autocomplete fields
            // below.
            if ((dirtyFlags & 0x2180L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getEnterKeyListener()
                    viewModelEnterKeyListener = viewModel.getEnterKeyListener();
                }
            }
        }

        // All writes come after all reads, and each uses the mask of its read, so a view is
        // touched only when a value it shows may have changed.
        if ((dirtyFlags & 0x2080L) != 0) {
            // firstButton goes back, firstImageButton clears the destination, secondButton
            // searches and secondImageButton clears the start. The two spinners report card and
            // radius choices.
            this.firstButton.setOnClickListener(fourthClickListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.firstSpinner, firstSpinnerListener, null, null);
            this.firstImageButton.setOnClickListener(thirdClickListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.secondSpinner, secondSpinnerListener, null, null);
            this.secondButton.setOnClickListener(secondClickListener);
            this.secondImageButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x20c0L) != 0) {
            // AdapterViewBindingAdapter installs the adapter and selects the position when the
            // adapter differs from the spinner's current one; otherwise it only moves the
            // selection if the position changed.
            AdapterViewBindingAdapter.setSelection(this.firstSpinner, viewModelSelectedCardPositionValue, viewModelAcceptedCardAdapter);
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            this.firstImageButton.setVisibility(firstImageButtonVisibility);
            // firstAutoComplete shows the destination query here and the destination address
            // further down. When both change in one pass, the address is written last and wins.
            TextViewBindingAdapter.setText(this.firstAutoComplete, viewModelDestinationQueryValue);
        }
        if ((dirtyFlags & 0x2180L) != 0) {
            BindingAdapters.setKeyListener(this.firstAutoComplete, viewModelEnterKeyListener);
            BindingAdapters.setKeyListener(this.secondAutoComplete, viewModelEnterKeyListener);
        }
        if ((dirtyFlags & 0x2880L) != 0) {
            // This hands the destination adapter from viewModel.getDestinationAdapter() to
            // firstAutoComplete through the app's BindingAdapters.
            BindingAdapters.setupAutoComplete(this.firstAutoComplete, viewModelDestinationAdapter);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            BindingAdapters.setItemClickListener(this.firstAutoComplete, viewModelDestinationItemClickListener);
        }
        if ((dirtyFlags & 0x2084L) != 0) {
            BindingAdapters.setTextAndSelectEnd(this.firstAutoComplete, viewModelDestinationAddressValue);
        }
        // Only the full-refresh bit installs the watchers, so they are attached after construction
        // or invalidateAll but not on each model change. The callbacks read mViewModel when they
        // fire, so they still follow a later model.
        if ((dirtyFlags & 0x2000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstAutoComplete, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mStartTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.secondAutoComplete, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mDestinationTextCallback);
        }
        if ((dirtyFlags & 0x2088L) != 0) {
            // The bar becomes VISIBLE only while the state is LOADING.
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x20a0L) != 0) {
            // The radius adapter and its position go to secondSpinner, with the same
            // adapter-then-position handling as firstSpinner.
            AdapterViewBindingAdapter.setSelection(this.secondSpinner, viewModelRadiusPositionValue, viewModelStationRadiusAdapter);
        }
        if ((dirtyFlags & 0x2090L) != 0) {
            this.secondImageButton.setVisibility(secondImageButtonVisibility);
            // secondAutoComplete shows the start query, and the start address written below
            // overwrites it when both change in one pass.
            TextViewBindingAdapter.setText(this.secondAutoComplete, viewModelStartQueryValue);
        }
        if ((dirtyFlags & 0x2280L) != 0) {
            BindingAdapters.setupAutoComplete(this.secondAutoComplete, viewModelStartAdapter);
        }
        if ((dirtyFlags & 0x2480L) != 0) {
            BindingAdapters.setItemClickListener(this.secondAutoComplete, viewModelStartItemClickListener);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            BindingAdapters.setTextAndSelectEnd(this.secondAutoComplete, viewModelStartAddressValue);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        /**
         * setValue returns null for a null model, so a view is never handed a listener without a
         * model, and onClick can call mViewModel without a check.
         */
        private RoutePlanningViewModel mViewModel;
        public FirstClickListener setValue(RoutePlanningViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Attached to secondImageButton, so that button triggers onClearStartClick with the
            // clicked view.
            mViewModel.onClearStartClick(arg0); 
        }
    }
    /**
     * Attached to firstSpinner, whose items come from the accepted-card adapter. It passes all
     * four selection arguments on unchanged.
     */
    public static class FirstSpinnerListener implements AdapterViewBindingAdapter.OnItemSelected{
        private RoutePlanningViewModel mViewModel;
        public FirstSpinnerListener setValue(RoutePlanningViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) { 
            mViewModel.onAcceptedCardSelected(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Attached to secondButton; a click calls onSearchClick.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private RoutePlanningViewModel mViewModel;
        public SecondClickListener setValue(RoutePlanningViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            mViewModel.onSearchClick(arg0); 
        }
    }
    /**
     * Attached to firstImageButton; a click calls onClearDestinationClick.
     */
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private RoutePlanningViewModel mViewModel;
        public ThirdClickListener setValue(RoutePlanningViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            mViewModel.onClearDestinationClick(arg0); 
        }
    }
    /**
     * Attached to secondSpinner, which lists station radii; a selection calls onRadiusSelected
     * with the same four arguments.
     */
    public static class SecondSpinnerListener implements AdapterViewBindingAdapter.OnItemSelected{
        private RoutePlanningViewModel mViewModel;
        public SecondSpinnerListener setValue(RoutePlanningViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) { 
            mViewModel.onRadiusSelected(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Attached to firstButton; a click calls onBackClick.
     */
    public static class FourthClickListener implements android.view.View.OnClickListener{
        private RoutePlanningViewModel mViewModel;
        public FourthClickListener setValue(RoutePlanningViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            mViewModel.onBackClick(arg0); 
        }
    }
}
