/*
 * Drives a refuel status screen from a RefuelPresenter: a button, left and right containers, and a
 * title and subtitle text. The presenter and three of its observables register under local slots 0
 * to 3, and each change sets one dirty bit in onFieldChange; setViewModel and invalidateAll set
 * bits too. executeBindings snapshots and clears the bits under the lock, recomputes only the
 * values whose mask overlaps the snapshot, then writes them to the views. Bits are 0x1 enabled
 * flag, 0x2 presenter, 0x4 action text id, 0x8 waiting text id, 0x10 presenter state, 0x20 full
 * invalidation.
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

public class FillUpStatusBinding2 extends PrepaidStartWaitingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Only textContainer is found by id, landing in slot 6; the other slots come from the
        // views' binding tags.
        viewIdMap.put(R.id.textContainer, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private ButtonClickListener clickListener;

    public FillUpStatusBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private FillUpStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can register, matching local ids 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (Button) bindings[5]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the binding tags mapBindings used to locate each view.
        this.button.setTag(null);
        this.leftContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so the next pass recomputes and
                // writes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public void setViewModel(RefuelPresenter ViewModel) {
        // Slot 1 now watches the new presenter so its property changes reach onTruckChanged;
        // passing null drops the old registration.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces variable id 33, the same id setVariable accepts.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 enabled flag, 1 presenter, 2
        // action text id, 3 waiting text id; returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onTruckChanged((RefuelPresenter) object, fieldId);
            case 2 :
                return onCountChanged((ObservableInt) object, fieldId);
            case 3 :
                return onLabelIdChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean Enabled, int fieldId) {
        // Field id 0 is the whole-value notice an ObservableBoolean sends when set; any other id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTruckChanged(RefuelPresenter Truck, int fieldId) {
        // A whole-presenter change dirties bit 0x2, which every mask in executeBindings includes,
        // so all derived values are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 27 is the bindable id of the presenter's state
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelIdChanged(ObservableInt LabelId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying then zeroing under the lock means a change arriving while the views are
            // written sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RefuelPresenter viewModel = this.viewModel;
        boolean viewModelEnabledGet;
        int buttonVisibility;
        RefuelPresenter.State viewModelState;
        boolean stateLoading;
        int rightContainerVisibility;
        String actionText;
        int subtitleVisibility;
        ButtonClickListener viewModelOnRefuelClick;
        String waitingText;

        // 0x3f covers all six input bits; when none is set every value keeps a neutral default and
        // no view is touched below.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x23L) != 0) {
                        ObservableBoolean viewModelEnabled;
                        if (viewModel != null) {
                            viewModelEnabled = viewModel.getAllowCancel2();
                        } else {
                            viewModelEnabled = null;
                        }
                        // Re-registering on each pass moves slot 0 to the presenter's current
                        // flag, or clears it when there is no presenter.
                        updateRegistration(0, viewModelEnabled);

                        if (viewModelEnabled != null) {
                            viewModelEnabledGet = viewModelEnabled.get();
                        } else {
                            // Without a presenter or flag the button counts as disabled, so it
                            // ends up invisible and not enabled.
                            viewModelEnabledGet = false;
                        }
                        // Bits 0x40 and above only record which branch a condition took during
                        // this pass; of them only 0x40 is read again below.
                        dirtyFlags |= viewModelEnabledGet ? 0x8000L : 0x4000L;

                        // visible only while enabled
                        buttonVisibility = viewModelEnabledGet ? View.VISIBLE : View.INVISIBLE;
                } else {
                        buttonVisibility = 0;
                        viewModelEnabledGet = false;
                }
                // With no presenter the listener stays null and the button's click handler is
                // cleared below; without bit 0x2 or 0x20 the handler is left as it is.
                if ((dirtyFlags & 0x22L) != 0 && viewModel != null) {
                        if (clickListener == null) {
                            clickListener = new ButtonClickListener();
                        }
                        viewModelOnRefuelClick = clickListener.bind(viewModel);
                } else {
                        viewModelOnRefuelClick = null;
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            viewModelState = viewModel.getState();
                        } else {
                            viewModelState = null;
                        }

                        // A null state matches none of the enum constants, so it leaves both
                        // containers INVISIBLE.
                        boolean stateFillupConfirmed = viewModelState == RefuelPresenter.State.FILLUP_CONFIRMED;
                        stateLoading = viewModelState == RefuelPresenter.State.LOADING;
                        dirtyFlags |= stateFillupConfirmed ? 0x800L : 0x400L;
                        dirtyFlags |= stateLoading ? 0x80L : 0x40L;

                        // Only FILLUP_CONFIRMED shows the right container; INVISIBLE keeps its
                        // space in the layout.
                        rightContainerVisibility = stateFillupConfirmed ? View.VISIBLE : View.INVISIBLE;
                } else {
                        viewModelState = null;
                        rightContainerVisibility = 0;
                        stateLoading = false;
                }

                if ((dirtyFlags & 0x26L) != 0) {
                        ObservableInt viewModelActionText;
                        if (viewModel != null) {
                            viewModelActionText = viewModel.getActionText();
                        } else {
                            viewModelActionText = null;
                        }
                        updateRegistration(2, viewModelActionText);

                        // An id of 0 means no text and yields null instead of a resource lookup;
                        // for example, a missing presenter gives id 0 and an empty title.
                        int actionTextId = viewModelActionText != null ? viewModelActionText.get() : 0;
                        actionText = actionTextId == 0 ? null : getRoot().getContext().getString(actionTextId);
                } else {
                        actionText = null;
                }

                if ((dirtyFlags & 0x2aL) != 0) {
                        ObservableInt viewModelWaitingText = viewModel != null ? viewModel.getWaitingText() : null;
                        updateRegistration(3, viewModelWaitingText);

                        int waitingTextId = viewModelWaitingText != null ? viewModelWaitingText.get() : 0;
                        // Same rule as the title: id 0 gives null, any other id is resolved
                        // through the root view's context.
                        waitingText = waitingTextId == 0 ? null : getRoot().getContext().getString(waitingTextId);

                        // A null or zero-length string counts as empty, making the subtitle GONE
                        // so it gives up its space; any other text makes it VISIBLE.
                        boolean waitingTextEmpty = TextUtils.isEmpty(waitingText);
                        dirtyFlags |= waitingTextEmpty ? 0x200L : 0x100L;

                        subtitleVisibility = waitingTextEmpty ? View.GONE : View.VISIBLE;
                } else {
                        waitingText = null;
                        subtitleVisibility = 0;
                }
        } else {
                // Nothing relevant changed, so these defaults are never written to a view.
                waitingText = null;
                viewModelState = null;
                actionText = null;
                viewModelOnRefuelClick = null;
                subtitleVisibility = 0;
                buttonVisibility = 0;
                viewModelEnabledGet = false;
                rightContainerVisibility = 0;
                stateLoading = false;
        }

        // only evaluated when the state is not LOADING
        boolean stateWaitingProcessing = (dirtyFlags & 0x40L) != 0
                && viewModelState == RefuelPresenter.State.WAITING_PROCESSING;
        int leftContainerVisibility;
        if ((dirtyFlags & 0x32L) != 0) {
            // The left container shows for LOADING or WAITING_PROCESSING; for example
            // FILLUP_CONFIRMED leaves it INVISIBLE while the right container shows.
            boolean showLeftContainer = stateLoading ? true : stateWaitingProcessing;
            dirtyFlags |= showLeftContainer ? 0x2000L : 0x1000L;
            leftContainerVisibility = showLeftContainer ? View.VISIBLE : View.INVISIBLE;
        } else {
            leftContainerVisibility = 0;
        }

        // Each write below uses the same mask as the computation that produced its value, so a
        // view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x22L) != 0) {
            this.button.setOnClickListener(viewModelOnRefuelClick);
        }

        if ((dirtyFlags & 0x23L) != 0) {
            this.button.setVisibility(buttonVisibility);
            this.button.setEnabled(viewModelEnabledGet);
        }

        if ((dirtyFlags & 0x32L) != 0) {
            this.leftContainer.setVisibility(leftContainerVisibility);
            this.rightContainer.setVisibility(rightContainerVisibility);
        }

        if ((dirtyFlags & 0x26L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, actionText);
        }

        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, waitingText);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Forwards clicks to the presenter last given to bind; bind returns null for a null presenter
     * so the button gets no handler at all.
     */
    public static class ButtonClickListener implements android.view.View.OnClickListener{
        private RefuelPresenter truck;

        public ButtonClickListener bind(RefuelPresenter truck) {
            this.truck = truck;
            return truck == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // The presenter is read at click time, so after a rebind clicks go to the latest bound
            // presenter.
            this.truck.onRefuelClicked(view);
        }
    }
}
