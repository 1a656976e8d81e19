/*
 * Binds a route-planning form layout to a RoutePlanningViewModel using Android data binding. It
 * pushes the view model's observable fields, adapters and listeners into two autocomplete fields,
 * two spinners, several buttons and a progress bar, and writes text typed into the autocomplete
 * fields back into the view model's query fields. Changes arrive through onFieldChange and
 * setViewModel, which set bits in mDirtyFlags and lead to a rebind. executeBindings takes and
 * clears those bits under a lock, reads only the values whose bits are set, and applies them to
 * the views. Six nested listener classes forward clicks and spinner selections to view-model
 * methods; they are cached and rebound to the view model on later passes.
 */
package com.zalvabex.truck.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.adapter.AcceptedCardAdapter;
import com.zalvabex.truck.adapter.PlaceAutocompleteAdapter;
import com.zalvabex.truck.adapter.StationRadiiAdapter;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.routeplanning2.RoutePlanningViewModel;
import com.zalvabex.truck.state.ScreenState;

/**
 * Hands the mapped views to AbstractFormBinding, which exposes them as fields such as
 * firstAutoComplete and secondSpinner, while the dirty-bit bookkeeping lives here.
 */
public class RoutePlanningBindingImpl2 extends AbstractFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings only resolves tagged views and the ids listed below.
        sIncludes = null;
        // Views found by layout id rather than by binding tag go into slots 10, 11 and 12 of the
        // array that mapBindings fills; slots 0 to 9 hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.route_planning_title, 10);
        sViewsWithIds.put(R.id.start_container, 11);
        sViewsWithIds.put(R.id.destination_container, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;
    // variables
    private  RoutePlanningBindingImpl2.BackClickListener mBackClickListener;
    /**
     * Like mBackClickListener, each of these caches one listener instance that executeBindings
     * creates on first use and, on later passes, rebinds to the current view model instead of
     * allocating a new one.
     */
    private  RoutePlanningBindingImpl2.SwapClickListener mSwapClickListener;
    private  RoutePlanningBindingImpl2.DestinationClickListener mDestinationClickListener;
    private  RoutePlanningBindingImpl2.DestinationSpinnerListener mDestinationSpinnerListener;
    private  RoutePlanningBindingImpl2.StartClickListener mStartClickListener;
    private  RoutePlanningBindingImpl2.StartSpinnerListener mStartSpinnerListener;
    // listener for editextt text change
    @NonNull
    private InverseBindingListener mStartTextWatcher
            = new InverseBindingListener() {

        // Runs through the text watcher installed in executeBindings whenever the text of
        // firstAutoComplete changes. The typed text flows back into the destination query, the
        // same field executeBindings shows in firstAutoComplete.
        @Override
        public void onChange() {
            String _string = TextViewBindingAdapter.getTextString(firstAutoComplete);

            RoutePlanningViewModel _model = mViewModel;
            // The ternaries against _1 reduce to plain null checks: the write happens only when
            // both the view model and its query field are non-null, otherwise the typed text is
            // dropped.
            int _1 = 1;
            if ((_model != null ? _1 : 0) != 0) {

                ObservableField<String> _start
                        = _model.getDestinationQuery();
                if ((_start == null ? 0 : _1) != 0) {
                    // destination query change
                    _start.set(_string);
                }
            }
        }
    };
    /**
     * Mirrors mStartTextWatcher for secondAutoComplete: its text is written into the view model's
     * start query, the field executeBindings shows in that view.
     */
    @NonNull
    private InverseBindingListener mDestinationTextWatcher
            = new InverseBindingListener() {

        @Override
        public void onChange() {
            String _string = TextViewBindingAdapter.getTextString(secondAutoComplete);

            RoutePlanningViewModel _model = mViewModel;
            int _1 = 1;
            if ((_model != null ? _1 : 0) != 0) {

                ObservableField<String> _destination
                        = _model.getStartQuery();
                if ((_destination == null ? 0 : _1) != 0) {
                    // start query change
                    _destination.set(_string);
                }
            }
        }
    };
    // dirty flagw
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns 13 slots, 0 to 9 from binding tags and 10 to 12
     * from sViewsWithIds, which the private constructor casts into the individual views.
     */
    public RoutePlanningBindingImpl2(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {

        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 13,
                        sIncludes,
                        sViewsWithIds));
    }

    private RoutePlanningBindingImpl2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // The 8 is the number of observable local field ids this binding uses, matching cases 0 to
        // 7 in onFieldChange; the two null arguments fill parameters for which this layout maps no
        // view.
        super(bindingComponent,
                root,
                8,
                (AppCompatButton) bindings[7],
                (AppCompatSpinner) bindings[6],
                (AppCompatImageButton) bindings[4],
                (FrameLayout) bindings[12],
                (AppCompatAutoCompleteTextView) bindings[3],
                null,
                null,
                (ProgressBar) bindings[9],
                (AppCompatSpinner) bindings[5],
                (AppCompatTextView) bindings[10],
                (AppCompatButton) bindings[8],
                (AppCompatImageButton) bindings[2],
                (FrameLayout) bindings[11],
                (AppCompatAutoCompleteTextView) bindings[1]);

        // The binding tags were only needed by mapBindings, so they are cleared from every tagged
        // view, root included; the three views found by id keep theirs.
        firstButton.setTag(null);
        firstSpinner.setTag(null);
        firstImageButton.setTag(null);
        firstAutoComplete.setTag(null);
        progressBar.setTag(null);
        // root
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        secondSpinner.setTag(null);
        secondButton.setTag(null);
        secondImageButton.setTag(null);
        secondAutoComplete.setTag(null);
        // listeners
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view and installs
        // the text watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x2000 left by invalidateAll, means executeBindings has work
        // to do.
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
            // 8192 is 0x2000, a bit contained in every mask executeBindings tests. One rebind
            // therefore refreshes every view, and it is the only bit that installs the text
            // watchers.
            mDirtyFlags = 8192;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 start address, 1 destination
        // query, 2 destination address, 3 screen state, 4 start query, 5 radius position, 6
        // selected card position, 7 the view model. Go by these slots rather than the handler
        // names; for example, slot 0 reaches onChangeStartText but holds the start address.
        switch (localFieldId) {
            case 0:
                return onChangeStartText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeDestinationText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeRouteStatus((ObservableField<ScreenState>) object, fieldId);
            case 4:
                return onChangeStartHint((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeStartIndex((ObservableInt) object, fieldId);
            case 6:
                return onChangeDestinationIndex((ObservableInt) object, fieldId);
            case 7:
                return onChangeViewModel((RoutePlanningViewModel) object, fieldId);
        }
        // An id outside 0 to 7 reports no change.
        return false;
    }

    /**
     * Each handler sets its dirty bit only for field id 0, the id ObservableField and
     * ObservableInt report when their value changes. It then returns true so a rebind is
     * requested; any other id returns false.
     */
    private boolean onChangeStartText(
            ObservableField<String> startText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the destination query; bit 0x2 drives firstImageButton visibility and
     * firstAutoComplete text.
     */
    private boolean onChangeDestinationText(
            ObservableField<String> destinationText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the destination address; bit 0x4 makes executeBindings pass it to
     * setTextAndSelectEnd for firstAutoComplete.
     */
    private boolean onChangeTitleText(
            ObservableField<String> titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the start query; bit 0x10 drives secondImageButton visibility and
     * secondAutoComplete text.
     */
    private boolean onChangeStartHint(
            ObservableField<String> startHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the screen state; bit 0x8 drives progress bar visibility.
     */
    private boolean onChangeRouteStatus(
            ObservableField<ScreenState> routeStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the radius position; bit 0x20 reselects it in secondSpinner.
     */
    private boolean onChangeStartIndex(ObservableInt startIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds the selected card position; bit 0x40 reselects it in firstSpinner.
     */
    private boolean onChangeDestinationIndex(ObservableInt destinationIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0, the all-properties notification, sets 0x80, which every view-model mask contains.
     * Single property ids set narrower bits so only dependent views rebind. For example, id 26
     * sets 0x200, which only the 0x2280 mask matches, so just secondAutoComplete's adapter is
     * refreshed.
     */
    private boolean onChangeViewModel(RoutePlanningViewModel vmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // enter key listener
        else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // start adapter
        else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // start item click listener
        else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // destination adapter
        else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // destination item click listener
        else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // An unknown property id triggers no rebind.
        return false;
    }

    /**
     * Variable id 34 is this layout's view model; any other id returns false, telling the caller
     * the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((RoutePlanningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RoutePlanningViewModel viewModel) {
        // Registering slot 7 first makes property notifications from the new view model reach
        // onChangeViewModel, and it drops the listener on the previous one.
        updateRegistration(7, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every view-model mask, so a new view model rebinds all views. The text
            // watchers need 0x2000 and stay as they are; they read mViewModel when fired, so they
            // follow the new model anyway.
            mDirtyFlags |= 0x80L;
        }
        // 34 matches setVariable, so observers of this binding learn the variable changed.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long oldDirtyFlags;

        // Flags are copied and cleared under the lock, so a change arriving while views are
        // updated sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {

            oldDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Read once so the whole pass works from a single view model even if setViewModel runs
        // meanwhile.
        RoutePlanningViewModel viewModel = mViewModel;
        PlaceAutocompleteAdapter valueDestinationAdapter;
        DestinationClickListener destinationClickListener;
        View.OnKeyListener enterKeyListener;
        StartSpinnerListener startSpinnerListener;
        AdapterView.OnItemClickListener startItemClickListener;
        String valueStartQuery;
        StationRadiiAdapter valueRadiusAdapter;
        AcceptedCardAdapter valueSelectedCardAdapter;
        SwapClickListener swapClickListener;
        String valueDestinationAddress;
        int valueRadiusPositionNum;
        PlaceAutocompleteAdapter valueStartAdapter;
        StartClickListener startClickListener;
        DestinationSpinnerListener destinationSpinnerListener;
        int valueDestinationVisibility;
        int valueStartVisibility;
        int valueState;
        String valueStartAddress;
        String valueDestinationQuery;
        BackClickListener backClickListener;
        int valueSelectedCardPositionNum;
        AdapterView.OnItemClickListener destinationItemClickListener;
        // 0x3fff covers bits 0x1 to 0x2000. Each block reads a value only when its mask matches,
        // and the view update at the end is gated by the same mask, so a default assigned to a
        // skipped block never reaches a view. Example: with only 0x2 set, 0x2 & 0x2082 selects the
        // destination query, while 0x2 & 0x2081 is zero, so the start address is neither read nor
        // applied.
        if ((oldDirtyFlags & 0x3fffL) != 0L) {
            // start address
            if ((oldDirtyFlags & 0x2081L) != 0L) {
                ObservableField<String> valueStartAddressObservable;
                if (viewModel != null) {
                    valueStartAddressObservable = viewModel.getStartAddress();
                } else {
                    valueStartAddressObservable = null;
                }
                // Registering slot 0 on each pass, even with null, replaces any earlier field
                // listener so later start-address changes arrive as bit 0x1. A null view model
                // yields null text.
                updateRegistration(0, valueStartAddressObservable);
                if (valueStartAddressObservable != null) {
                    valueStartAddress = valueStartAddressObservable.get();
                } else {
                    valueStartAddress = null;
                }
            } else {
                valueStartAddress = null;
            }
            // destination adapter
            valueDestinationAdapter = (oldDirtyFlags & 0x2880L) != 0L && viewModel != null
                    ? viewModel.getDestinationAdapter() : null;
            // click and spinner listeners bound to the view model
            if ((oldDirtyFlags & 0x2080L) != 0L && viewModel != null) {

                // Listeners are rebound only for 0x2080, a new view model or a full rebind.
                // bindViewModel returns null for a null model, and the else branch also yields
                // null, so with no view model the views lose their listeners.
                backClickListener = mBackClickListener;

                if (backClickListener == null) {
                    backClickListener = new BackClickListener();
                    mBackClickListener = backClickListener;
                }

                // bind viewmodel
                backClickListener = backClickListener.bindViewModel(viewModel);

                swapClickListener = mSwapClickListener;

                if (swapClickListener == null) {
                    swapClickListener = new SwapClickListener();
                    mSwapClickListener = swapClickListener;
                }

                // bind viewmodel
                swapClickListener = swapClickListener.bindViewModel(viewModel);

                destinationClickListener = mDestinationClickListener;

                if (destinationClickListener == null) {
                    destinationClickListener = new DestinationClickListener();
                    mDestinationClickListener = destinationClickListener;
                }

                // bind viewmodel
                destinationClickListener = destinationClickListener.bindViewModel(viewModel);

                destinationSpinnerListener = mDestinationSpinnerListener;

                if (destinationSpinnerListener == null) {
                    destinationSpinnerListener = new DestinationSpinnerListener();
                    mDestinationSpinnerListener = destinationSpinnerListener;
                }

                // bind viewmodel
                destinationSpinnerListener = destinationSpinnerListener.bindViewModel(viewModel);

                startClickListener = mStartClickListener;

                if (startClickListener == null) {
                    startClickListener = new StartClickListener();
                    mStartClickListener = startClickListener;
                }

                // bind viewmodel
                startClickListener = startClickListener.bindViewModel(viewModel);

                startSpinnerListener = mStartSpinnerListener;

                if (startSpinnerListener == null) {
                    startSpinnerListener = new StartSpinnerListener();
                    mStartSpinnerListener = startSpinnerListener;
                }

                // bind viewmodel
                startSpinnerListener = startSpinnerListener.bindViewModel(viewModel);
            } else {
                destinationClickListener = null;
                destinationSpinnerListener = null;
                backClickListener = null;
                swapClickListener = null;
                startClickListener = null;
                startSpinnerListener = null;
            }
            // destinationItemClickListener
            destinationItemClickListener = (oldDirtyFlags & 0x3080L) != 0L && viewModel != null
                    ? viewModel.getDestinationItemClickListener() : null;
            // start item listener
            if ((oldDirtyFlags & 0x2480L) != 0L && viewModel != null) {
                startItemClickListener = viewModel.getStartItemClickListener();
            } else {
                startItemClickListener = null;
            }
            // destination query
            long destinationQueryDirty = oldDirtyFlags & 0x2082L;
            // Start visibility is preset to GONE ahead of the start query block, which only raises
            // it to VISIBLE for non-empty text. For example, an empty or null start query leaves
            // secondImageButton GONE, while "abc" makes it VISIBLE.
            valueStartVisibility = View.GONE;
            if (destinationQueryDirty != 0L) {
                ObservableField<String> valueDestinationQueryObservable;
                if (viewModel != null) {
                    valueDestinationQueryObservable = viewModel.getDestinationQuery();
                } else {
                    valueDestinationQueryObservable = null;
                }
                updateRegistration(1, valueDestinationQueryObservable);
                if (valueDestinationQueryObservable != null) {
                    valueDestinationQuery = valueDestinationQueryObservable.get();
                } else {
                    valueDestinationQuery = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing view model or query
                // hides firstImageButton.
                boolean destinationQueryEmpty = TextUtils.isEmpty(valueDestinationQuery);
                if (destinationQueryDirty != 0L) {
                    oldDirtyFlags |= destinationQueryEmpty ? 0x8000L : 0x4000L;
                }
                if (destinationQueryEmpty) {
                    valueDestinationVisibility = View.GONE;
                } else {
                    valueDestinationVisibility = View.VISIBLE;
                }
            } else {
                valueDestinationQuery = null;
                valueDestinationVisibility = View.VISIBLE;
            }
            // destination address
            if ((oldDirtyFlags & 0x2084L) != 0L) {
                ObservableField<String> valueDestinationAddressObservable;
                if (viewModel != null) {
                    valueDestinationAddressObservable = viewModel.getDestinationAddress();
                } else {
                    valueDestinationAddressObservable = null;
                }
                updateRegistration(2, valueDestinationAddressObservable);
                if (valueDestinationAddressObservable != null) {
                    valueDestinationAddress = valueDestinationAddressObservable.get();
                } else {
                    valueDestinationAddress = null;
                }
            } else {
                valueDestinationAddress = null;
            }
            // state
            long stateDirty = oldDirtyFlags & 0x2088L;
            if (stateDirty != 0L) {
                ObservableField<ScreenState> valueStateObservable;
                if (viewModel != null) {
                    valueStateObservable = viewModel.getState();
                } else {
                    valueStateObservable = null;
                }
                updateRegistration(3, valueStateObservable);
                // A null observable or null value counts as not loading.
                ScreenState state = valueStateObservable != null ? valueStateObservable.get() : null;
                boolean stateEqualsLoading = ScreenState.LOADING == state;
                if (stateDirty != 0L) {
                    oldDirtyFlags |= stateEqualsLoading ? 0x20000L : 0x10000L;
                }
                // Only LOADING shows the progress bar; any other state, null included, makes it
                // INVISIBLE, which keeps its layout space.
                if (!stateEqualsLoading) {
                    valueState = View.INVISIBLE;
                } else {
                    valueState = View.VISIBLE;
                }
            } else {
                valueState = View.VISIBLE;
            }
            // start query
            long startQueryDirty = oldDirtyFlags & 0x2090L;
            if (startQueryDirty != 0L) {
                ObservableField<String> valueStartQueryObservable;
                if (viewModel != null) {
                    valueStartQueryObservable = viewModel.getStartQuery();
                } else {
                    valueStartQueryObservable = null;
                }
                updateRegistration(4, valueStartQueryObservable);
                if (valueStartQueryObservable != null) {
                    valueStartQuery = valueStartQueryObservable.get();
                } else {
                    valueStartQuery = null;
                }
                boolean startQueryEmpty = TextUtils.isEmpty(valueStartQuery);
                if (startQueryDirty != 0L) {
                    oldDirtyFlags |= startQueryEmpty ? 0x80000L : 0x40000L;
                }
                if (!startQueryEmpty) {
                    valueStartVisibility = View.VISIBLE;
                }
            } else {
                valueStartQuery = null;
                valueStartVisibility = View.VISIBLE;
            }
            // start adapter
            valueStartAdapter = (oldDirtyFlags & 0x2280L) != 0L && viewModel != null
                    ? viewModel.getStartAdapter() : null;
            // radius position
            if ((oldDirtyFlags & 0x20a0L) != 0L) {
                ObservableInt valueRadiusPosition;
                if (viewModel != null) {
                    // The radius adapter is read alongside the position because
                    // setSelectedItemPosition takes both. Only the position is registered, so a
                    // new adapter alone does not trigger this block.
                    valueRadiusAdapter = viewModel.getStationRadiusAdapter();
                    valueRadiusPosition = viewModel.getRadiusPosition();
                } else {
                    valueRadiusPosition = null;
                    valueRadiusAdapter = null;
                }
                updateRegistration(5, valueRadiusPosition);
                if (valueRadiusPosition != null) {
                    valueRadiusPositionNum = valueRadiusPosition.get();
                } else {
                    // A missing position falls back to 0, the first spinner item.
                    valueRadiusPositionNum = 0;
                }
            } else {
                valueRadiusPositionNum = 0;
                valueRadiusAdapter = null;
            }
            // when driver card spinner position is set
            if ((oldDirtyFlags & 0x20c0L) != 0L) {
                ObservableInt valueSelectedCardPosition;
                if (viewModel != null) {
                    valueSelectedCardPosition = viewModel.getSelectedCardPosition();
                    valueSelectedCardAdapter = viewModel.getAcceptedCardAdapter();
                } else {
                    valueSelectedCardPosition = null;
                    valueSelectedCardAdapter = null;
                }
                updateRegistration(6, valueSelectedCardPosition);
                // Same fallback as the radius: no view model or no observable selects position 0.
                valueSelectedCardPositionNum = valueSelectedCardPosition != null ? valueSelectedCardPosition.get() : 0;
            } else {
                valueSelectedCardPositionNum = 0;
                valueSelectedCardAdapter = null;
            }
            // enter key listener
            if ((oldDirtyFlags & 0x2180L) != 0L && viewModel != null) {
                enterKeyListener = viewModel.getEnterKeyListener();
            } else {
                enterKeyListener = null;
            }
        } else {
            enterKeyListener = null;
            valueSelectedCardAdapter = null;
            startSpinnerListener = null;
            valueDestinationQuery = null;
            valueDestinationAdapter = null;
            destinationClickListener = null;
            valueDestinationVisibility = View.VISIBLE;
            valueSelectedCardPositionNum = 0;
            destinationItemClickListener = null;
            destinationSpinnerListener = null;
            swapClickListener = null;
            startClickListener = null;
            backClickListener = null;
            valueStartAddress = null;
            valueStartAdapter = null;
            valueStartQuery = null;
            valueStartVisibility = View.VISIBLE;
            valueRadiusPositionNum = 0;
            valueState = View.VISIBLE;
            valueDestinationAddress = null;
            startItemClickListener = null;
            valueRadiusAdapter = null;
        }
        // Both spinners get item-selected listeners with null for the nothing-selected and
        // attribute-changed callbacks, so only actual selections reach the view model.
        // firstSpinner goes to the card handler and secondSpinner to the radius handler.
        if ((oldDirtyFlags & 0x2080L) != 0) {
            // back
            this.firstButton.setOnClickListener(backClickListener);
            // card
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.firstSpinner, startSpinnerListener, null, null);
            // destination
            this.firstImageButton.setOnClickListener(swapClickListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.secondSpinner, destinationSpinnerListener, null, null);
            this.secondButton.setOnClickListener(destinationClickListener);
            this.secondImageButton.setOnClickListener(startClickListener);
        }
        if ((oldDirtyFlags & 0x20C0L) != 0) {
            // Passing the card adapter lets the library install it on firstSpinner first when it
            // differs. It also skips setSelection when the position is already selected.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.firstSpinner, valueSelectedCardPositionNum, valueSelectedCardAdapter);
        }
        // firstImageButton shows only while the destination query is non-empty, the same text
        // placed in firstAutoComplete.
        if ((oldDirtyFlags & 0x2082L) != 0) {
            this.firstImageButton.setVisibility(valueDestinationVisibility);
            TextViewBindingAdapter.setText(this.firstAutoComplete, valueDestinationQuery);
        }
        // Both autocomplete fields share the single enter key listener supplied by the view model.
        if ((oldDirtyFlags & 0x2180L) != 0) {
            // key listener for edit text
            BindingAdapters.setKeyListener(this.firstAutoComplete, enterKeyListener);
            BindingAdapters.setKeyListener(this.secondAutoComplete, enterKeyListener);
        }
        if ((oldDirtyFlags & 0x2880L) != 0) {
            // setup trip auto complete
            BindingAdapters.setupAutoComplete(this.firstAutoComplete, valueDestinationAdapter);
        }
        if ((oldDirtyFlags & 0x3080L) != 0) {
            // set city auto complete click listenet
            BindingAdapters.setItemClickListener(this.firstAutoComplete, destinationItemClickListener);
        }
        // Runs after the destination query text was set on the same view, so when both are dirty,
        // such as for a new view model, the address call comes last.
        if ((oldDirtyFlags & 0x2084L) != 0) {
            // bind auto complete text
            BindingAdapters.setTextAndSelectEnd(this.firstAutoComplete, valueDestinationAddress);
        }
        // Watchers are installed only on the full-rebind bit; because they read mViewModel each
        // time they fire, they need no reinstalling when the view model changes.
        if ((oldDirtyFlags & 0x2000L) != 0) {
            // interface TextWatcherAttrChanged
            TextViewBindingAdapter.setTextWatcher(this.firstAutoComplete, null, null, null,
                    mStartTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.secondAutoComplete, null, null, null,
                    mDestinationTextWatcher);
        }
        // status show progress
        if ((oldDirtyFlags & 0x2088L) != 0) {
            // valueState is VISIBLE only while the state is LOADING.
            this.progressBar.setVisibility(valueState);
        }
        // radius array adapter if station
        if ((oldDirtyFlags & 0x20a0L) != 0) {
            // Selects the radius position in secondSpinner, installing the radius adapter first if
            // it differs from the current one.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.secondSpinner, valueRadiusPositionNum, valueRadiusAdapter);
        }
        // secondImageButton follows the start query: GONE when empty, VISIBLE otherwise.
        if ((oldDirtyFlags & 0x2090L) != 0) {
            // set visibility - start
            this.secondImageButton.setVisibility(valueStartVisibility);
            TextViewBindingAdapter.setText(this.secondAutoComplete, valueStartQuery);
        }
        if ((oldDirtyFlags & 0x2280L) != 0) {
            // setup trip auto complete
            BindingAdapters.setupAutoComplete(this.secondAutoComplete, valueStartAdapter);
        }
        if ((oldDirtyFlags & 0x2480L) != 0) {
            // start item click listener
            BindingAdapters.setItemClickListener(this.secondAutoComplete, startItemClickListener);
        }
        // Comes after the start query text on secondAutoComplete, so when both are dirty the
        // address call runs last.
        if ((oldDirtyFlags & 0x2081L) != 0) {
            // bind auto complete text
            BindingAdapters.setTextAndSelectEnd(this.secondAutoComplete, valueStartAddress);
        }
    }

    /**
     * Each listener class keeps the model passed to bindViewModel and forwards one event to one
     * view-model method. onClick does no null check of its own; it relies on the listener being
     * installed only after bindViewModel returned non-null.
     */
    public static class BackClickListener implements android.view.View.OnClickListener {
        private RoutePlanningViewModel viewModel;

        public BackClickListener bindViewModel(RoutePlanningViewModel routePlanningViewModel) {
            this.viewModel = routePlanningViewModel;
            return (routePlanningViewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg) {
            this.viewModel.onBackClick(arg);
        }
    }

    /**
     * Installed on firstImageButton; forwards clicks to onClearDestinationClick.
     */
    public static class SwapClickListener implements android.view.View.OnClickListener {
        private RoutePlanningViewModel viewModel;

        public SwapClickListener bindViewModel(RoutePlanningViewModel routePlanningViewModel) {
            this.viewModel = routePlanningViewModel;
            return (routePlanningViewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg) {
            this.viewModel.onClearDestinationClick(arg);
        }
    }

    /**
     * Installed on secondButton; forwards clicks to onSearchClick.
     */
    public static class DestinationClickListener implements android.view.View.OnClickListener {
        private RoutePlanningViewModel viewModel;

        public DestinationClickListener bindViewModel(RoutePlanningViewModel routePlanningViewModel) {
            this.viewModel = routePlanningViewModel;
            return (routePlanningViewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg) {
            this.viewModel.onSearchClick(arg);
        }
    }

    /**
     * Installed on secondSpinner; passes the adapter view, the selected view, the position and the
     * row id to onRadiusSelected.
     */
    public static class DestinationSpinnerListener implements AdapterViewBindingAdapter.OnItemSelected {
        private RoutePlanningViewModel viewModel;

        public DestinationSpinnerListener bindViewModel(RoutePlanningViewModel routePlanningViewModel) {
            this.viewModel = routePlanningViewModel;
            return (routePlanningViewModel == null) ? null : this;
        }

        @Override
        public void onItemSelected(android.widget.AdapterView adapterView, android.view.View view, int startPosition, long endPosition) {
            this.viewModel.onRadiusSelected(adapterView, view, startPosition, endPosition);
        }
    }

    /**
     * Installed on secondImageButton; forwards clicks to onClearStartClick.
     */
    public static class StartClickListener implements android.view.View.OnClickListener {
        private RoutePlanningViewModel viewModel;

        public StartClickListener bindViewModel(RoutePlanningViewModel routePlanningViewModel) {
            this.viewModel = routePlanningViewModel;
            return (routePlanningViewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg) {
            this.viewModel.onClearStartClick(arg);
        }
    }

    /**
     * Installed on firstSpinner, whose selection comes from the selected card position; forwards
     * each selection to onAcceptedCardSelected.
     */
    public static class StartSpinnerListener implements AdapterViewBindingAdapter.OnItemSelected {
        private RoutePlanningViewModel viewModel;

        public StartSpinnerListener bindViewModel(RoutePlanningViewModel routePlanningViewModel) {
            this.viewModel = routePlanningViewModel;
            return (routePlanningViewModel == null) ? null : this;
        }

        @Override
        public void onItemSelected(android.widget.AdapterView adapterView, android.view.View view, int startPosition, long endPosition) {
            this.viewModel.onAcceptedCardSelected(adapterView, view, startPosition, endPosition);
        }
    }

}
