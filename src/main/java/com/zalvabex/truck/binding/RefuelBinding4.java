/*
 * Binds a refuel screen to a RefuelPresenter: a limits view fed with the presenter's RefuelData, a
 * title and confirm button shown only while the presenter's enabled field is true, and an included
 * waiting layout that receives the same presenter. Setters and observable callbacks OR bits into
 * mDirtyFlags (1 enabled field, 2 presenter, 4 one presenter property, 8 full invalidation) and
 * request a rebind. executeBindings clears the flags, writes the views those bits select, then
 * flushes the included binding. Pending checks, invalidation and the lifecycle owner are passed on
 * to the included binding so both stay in step.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel.refuel.fillup.RefuelPresenter;
import com.zalvabex.truck.model.temp.RefuelData;
import com.zalvabex.truck.ui.view.LimitsView;

public class RefuelBinding4 extends RefuelLayoutBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 2, the inner root layout, includes prepaid_start_waiting_layout, whose binding is
        // placed in slot 5 of the mapped array.
        sIncludes.setIncludes(2, new String[]{"prepaid_start_waiting_layout"}, new int[]{5}, new int[]{R.layout.prepaid_start_waiting_layout});
        sViewsWithIds = new SparseIntArray();
        // The three guidelines have ids but no bindings; they fill slots 6 to 8.
        sViewsWithIds.put(R.id.guideline_vertical, 6);
        sViewsWithIds.put(R.id.guideline1, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;
    @NonNull
    private final PrepaidStartWaitingBinding mIncludedLayout;
    // listeners
    @Nullable
    private StartClickListener mStartListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public static class StartClickListener implements View.OnClickListener {
        @Nullable
        private RefuelPresenter mTarget;

        public StartClickListener setTarget(@Nullable RefuelPresenter refuelPresenter) {
            this.mTarget = refuelPresenter;
            return refuelPresenter == null ? null : this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.mTarget.onViewClick(view);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding is asked only after this binding's own flags are clear; pending
        // work in either makes the whole report true.
        if (this.mIncludedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies inside every mask executeBindings tests (15, 14, 11 and 10), so all views
            // are rewritten; the included layout keeps its own flags and is invalidated
            // separately.
            this.mDirtyFlags = 8L;
        }
        this.mIncludedLayout.invalidateAll();
        requestRebind();
    }

    public RefuelBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private RefuelBinding4(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 2 is the count of observable field ids: 0 the enabled field, 1 the presenter. The
        // null arguments are base-class views this layout does not supply.
        super(bindingComponent, view, 2, null, (Guideline) objArr[7], (Guideline) objArr[8], (Guideline) objArr[6], (LimitsView) objArr[1], null, (AppCompatTextView) objArr[3], (AppCompatButton) objArr[4], (ConstraintLayout) objArr[2]);
        this.fuelLimitsView.setTag(null);
        this.titleText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mRootView = constraintLayout;
        constraintLayout.setTag(null);
        PrepaidStartWaitingBinding prepaidStartWaitingBinding = (PrepaidStartWaitingBinding) objArr[5];
        this.mIncludedLayout = prepaidStartWaitingBinding;
        // Registers the included binding as a child of this one, so it is tied to this binding's
        // rebinds.
        setContainedBinding(prepaidStartWaitingBinding);
        this.confirmButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the only variable id accepted; any other returns false.
        if (33 == variableId) {
            setViewModel((RefuelPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both bindings share one lifecycle.
        this.mIncludedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeEnabled((ObservableField) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeModel((RefuelPresenter) obj, i2);
    }

    private boolean onChangeEnabled(ObservableField<Boolean> iVar, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModel(RefuelPresenter refuelPresenter, int i) {
        // Property id 0 means the whole presenter changed and sets bit 2; id 22 sets bit 4, which
        // reruns only the limits-data update (mask 14) and neither the listener nor the
        // visibility; other property ids are ignored.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i != 22) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override // com.zalvabex.truck.binding.RefuelLayoutBinding2
    public void setViewModel(@Nullable RefuelPresenter refuelPresenter) {
        // Registering the presenter as field id 1 routes its notifications to onChangeModel.
        updateRegistration(1, refuelPresenter);
        this.viewModel = refuelPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        RefuelData refuelData;
        StartClickListener startClickListener;
        long j;
        long j2;
        int i;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RefuelPresenter refuelPresenter = this.viewModel;
        int i2 = 0;
        // 15 covers all four bits; with none set, the listener and data stay null and only the
        // included binding is flushed.
        if ((15 & j) != 0) {
            if ((j & 10) == 0 || refuelPresenter == null) {
                startClickListener = null;
            } else {
                StartClickListener startClickListener2 = this.mStartListener;
                if (startClickListener2 == null) {
                    startClickListener2 = new StartClickListener();
                    this.mStartListener = startClickListener2;
                }
                // The listener is created once and reused; setTarget returns null for a null
                // presenter, which clears the confirm button's handler below.
                startClickListener = startClickListener2.setTarget(refuelPresenter);
            }
            refuelData = (j & 14) != 0 ? refuelPresenter != null ? refuelPresenter.getRefuelData() : null : null;
            if ((j & 11) != 0) {
                ObservableField<Boolean> enabled = refuelPresenter != null ? refuelPresenter.getEnabled() : null;
                updateRegistration(0, enabled);
                // safeUnbox turns a null Boolean, or a missing field, into false. Example: enabled
                // true leaves i2 at 0 (VISIBLE); false or null gives 8 (GONE) for both the title
                // and the confirm button.
                boolean R = ViewDataBinding.safeUnbox(enabled != null ? enabled.get() : null);
                if ((j & 11) != 0) {
                    if (R) {
                        j2 = j | 32;
                        i = 32;
                    } else {
                        j2 = j | 16;
                        i = 16;
                    }
                    j = j2 | i;
                }
                if (!R) {
                    i2 = 8;
                }
            }
        } else {
            startClickListener = null;
            refuelData = null;
        }
        if ((14 & j) != 0) {
            // The presenter is passed along with its data; both are null when no presenter is set.
            BindingAdapters.setLimitsData(this.fuelLimitsView, refuelData, refuelPresenter);
        }
        if ((j & 11) != 0) {
            this.titleText.setVisibility(i2);
            this.confirmButton.setVisibility(i2);
        }
        if ((10 & j) != 0) {
            // The presenter reaches the included binding only on presenter or full changes, and
            // executeBindingsOn below applies its pending bindings in this same pass.
            this.mIncludedLayout.setViewModel(refuelPresenter);
            this.confirmButton.setOnClickListener(startClickListener);
        }
        ViewDataBinding.executeBindingsOn(this.mIncludedLayout);
    }
}
