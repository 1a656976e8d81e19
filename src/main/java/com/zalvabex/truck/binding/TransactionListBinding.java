/*
 * Binds a swipe-to-refresh transaction list to a TransactionListPresenter. The presenter supplies
 * the adapter plus scroll and refresh listeners, and seven observables registered as field ids 0
 * to 6 drive refreshing, scrolling, the empty-state message and which of the list, progress bar
 * and empty layout is visible. Each field change sets one bit in mDirtyFlags (1, 2, 4, 8, 16 and
 * 64 for the observables, 32 for the presenter) and invalidateAll sets 256. executeBindings clears
 * the flags and tests masks built as a field's own bit plus 32 plus 256, so a presenter swap or
 * full invalidation refreshes every view while one field change touches only its own views. The
 * included empty layout is invalidated, checked and flushed along with this binding.
 */
package com.zalvabex.truck.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalvabex.truck.adapter.TransactionAdapter;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.presenter.TransactionListPresenter;
import com.zalvabex.truck.state.ScreenState;

public class TransactionListBinding extends ProgressListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1, the inner ConstraintLayout, includes no_item_layout, whose binding lands in slot
        // 4 of the mapped array.
        sIncludes.setIncludes(1, new String[]{"no_item_layout"}, new int[]{4}, new int[]{R.layout.no_item_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final SwipeRefreshLayout mSwipeRefresh;
    @NonNull
    private final ConstraintLayout mRootView;
    @NonNull
    private final ImageTextBinding mEmptyInclude;
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mEmptyInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 lies inside every mask executeBindings tests, so the next pass rewrites all
            // views.
            this.mDirtyFlags = 256L;
        }
        this.mEmptyInclude.invalidateAll();
        requestRebind();
    }

    public TransactionListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots: 0 swipe refresh layout, 1 inner root, 2 item list, 3 progress bar, 4
        // included empty layout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private TransactionListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 7 is the number of observable field ids, one for each case in onFieldChange.
        super(bindingComponent, view, 7, (ProgressBar) objArr[3], (RecyclerView) objArr[2]);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) objArr[0];
        this.mSwipeRefresh = swipeRefreshLayout;
        swipeRefreshLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[1];
        this.mRootView = constraintLayout;
        constraintLayout.setTag(null);
        ImageTextBinding imageTextBinding = (ImageTextBinding) objArr[4];
        this.mEmptyInclude = imageTextBinding;
        setContainedBinding(imageTextBinding);
        this.progressBar.setTag(null);
        this.itemList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mEmptyInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Field ids follow the updateRegistration calls: 0 newItemsAvailable, 1 refreshing, 2
        // listPosition, 3 loadAll, 4 state, 5 the presenter, 6 pendingCount.
        switch (i) {
            case 0:
                return onChangeVisible((ObservableBoolean) obj, i2);
            case 1:
                return onChangeRefreshing((ObservableBoolean) obj, i2);
            case 2:
                return onChangeSortOrder((ObservableInt) obj, i2);
            case 3:
                return onChangeEnabled((ObservableBoolean) obj, i2);
            case 4:
                return onChangeState((ObservableField) obj, i2);
            case 5:
                return onChangeModel((TransactionListPresenter) obj, i2);
            case 6:
                return onChangeCount((ObservableInt) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeVisible(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeRefreshing(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSortOrder(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeEnabled(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeState(ObservableField<ScreenState> iVar, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeModel(TransactionListPresenter transactionListPresenter, int i) {
        // Only a whole-object notification (property id 0) on the presenter marks it dirty;
        // per-property notifications are ignored.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeCount(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    @Override // com.zalvabex.truck.binding.ProgressListBinding
    public void setViewModel(@Nullable TransactionListPresenter transactionListPresenter) {
        updateRegistration(5, transactionListPresenter);
        this.viewModel = transactionListPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        // Notifies with id 34, the same id setVariable accepts for the presenter.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((TransactionListPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        RecyclerView.OnScrollListener tVar;
        TransactionAdapter aVar;
        int i;
        int i2;
        SwipeRefreshLayout.OnRefreshListener jVar;
        String str;
        Resources resources;
        int i3;
        int i4;
        ScreenState screenState;
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        boolean z5;
        boolean z8;
        synchronized (this) {
            long j3 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            j = j3;
        }
        TransactionListPresenter transactionListPresenter = this.viewModel;
        // 383 is 256+64+32+16+8+4+2+1, the union of every mask below; if none is set, every value
        // falls back to null, 0 or false.
        if ((383 & j) != 0) {
            // Mask 288 is the presenter bit plus the full bit, so the adapter and listeners are
            // fetched again only when the presenter itself changes.
            if ((j & 288) == 0 || transactionListPresenter == null) {
                tVar = null;
                aVar = null;
                jVar = null;
            } else {
                tVar = transactionListPresenter.getScrollListener();
                aVar = transactionListPresenter.getAdapter();
                jVar = transactionListPresenter.getRefreshListener();
            }
            if ((353 & j) != 0) {
                // Both values feed scrollToCenteredPosition, so a change to either (bit 1 or bit
                // 64) rereads both; null fields read as false and 0.
                ObservableBoolean newItemsAvailable = transactionListPresenter != null ? transactionListPresenter.getNewItemsAvailable() : null;
                ObservableInt pendingCount = transactionListPresenter != null ? transactionListPresenter.getPendingCount() : null;
                updateRegistration(0, newItemsAvailable);
                updateRegistration(6, pendingCount);
                z8 = newItemsAvailable != null ? newItemsAvailable.get() : false;
                i = pendingCount != null ? pendingCount.get() : 0;
            } else {
                z8 = false;
                i = 0;
            }
            if ((290 & j) != 0) {
                ObservableBoolean refreshing = transactionListPresenter != null ? transactionListPresenter.getRefreshing() : null;
                updateRegistration(1, refreshing);
                z4 = refreshing != null ? refreshing.get() : false;
            } else {
                z4 = false;
            }
            if ((292 & j) != 0) {
                ObservableInt listPosition = transactionListPresenter != null ? transactionListPresenter.getListPosition() : null;
                updateRegistration(2, listPosition);
                // A null presenter or field gives position 0.
                i4 = listPosition != null ? listPosition.get() : 0;
            } else {
                i4 = 0;
            }
            long j6 = 296 & j;
            if (j6 != 0) {
                ObservableBoolean loadAll = transactionListPresenter != null ? transactionListPresenter.getLoadAll() : null;
                updateRegistration(3, loadAll);
                // Example: loadAll true picks empty_waiting_transaction_list_message; false or a
                // null field picks empty_transactions_message. The text is resolved from the root
                // view's resources.
                boolean isLoadAll = loadAll != null ? loadAll.get() : false;
                if (j6 != 0) {
                    j |= isLoadAll ? 16384L : 8192L;
                }
                if (isLoadAll) {
                    resources = getRoot().getResources();
                    i3 = R.string.empty_waiting_transaction_list_message;
                } else {
                    resources = getRoot().getResources();
                    i3 = R.string.empty_transactions_message;
                }
                str = resources.getString(i3);
            } else {
                str = null;
            }
            long j7 = j & 304;
            if (j7 != 0) {
                ObservableField<ScreenState> state = transactionListPresenter != null ? transactionListPresenter.getState() : null;
                updateRegistration(4, state);
                // A null state makes all three flags false, which hides the empty layout and the
                // progress bar.
                screenState = state != null ? state.get() : null;
                z2 = ScreenState.FILL == screenState;
                z = ScreenState.EMPTY == screenState;
                z5 = ScreenState.LOADING == screenState;
                if (j7 != 0) {
                    j |= z2 ? 4096L : 2048L;
                }
                if ((j & 304) != 0) {
                    j |= z ? 1024L : 512L;
                }
                if ((j & 304) != 0) {
                    j |= z5 ? 262144L : 131072L;
                }
            } else {
                screenState = null;
                z = false;
                z2 = false;
                z5 = false;
            }
        } else {
            tVar = null;
            aVar = null;
            jVar = null;
            str = null;
            screenState = null;
            i = 0;
            i4 = 0;
            z = false;
            z2 = false;
            z4 = false;
            z5 = false;
            z8 = false;
        }
        // the UPDATING check is only needed when the list is not already filled
        z3 = (2048 & j) != 0 && screenState == ScreenState.UPDATING;
        // Together with the FILL override below, the list is shown (0) for FILL or UPDATING and
        // hidden (8) otherwise; for example EMPTY shows only the empty layout and LOADING only the
        // progress bar.
        if ((304 & j) != 0) {
            if (z2) {
                z3 = true;
            }
            if ((j & 304) != 0) {
                j |= z3 ? 65536L : 32768L;
            }
            i2 = z3 ? 0 : 8;
        } else {
            i2 = 0;
        }
        if ((288 & j) != 0) {
            // These run only on presenter or full changes, so an observable change keeps the
            // current adapter instance on the list.
            BindingAdapters.setSwipeRefreshListener(this.mSwipeRefresh, jVar);
            BindingAdapters.addScrollListener(this.itemList, tVar);
            this.itemList.setAdapter(aVar);
        }
        if ((j & 290) != 0) {
            BindingAdapters.setSwipeRefreshing(this.mSwipeRefresh, z4);
        }
        if ((j & 296) != 0) {
            this.mEmptyInclude.setTitle(str);
        }
        if ((j & 304) != 0) {
            this.mEmptyInclude.getRoot().setVisibility(z ? 0 : 8);
            this.progressBar.setVisibility(z5 ? 0 : 8);
            this.itemList.setVisibility(i2);
        }
        if ((j & 292) != 0) {
            // Runs for bit 4, 32 or 256, so a presenter swap also snaps to the new presenter's
            // position.
            BindingAdapters.smoothSnapToPositionSafely(this.itemList, i4);
        }
        if ((j & 353) != 0) {
            // Runs when bit 1, 64, 32 or 256 is set, passing the newItemsAvailable flag with the
            // pendingCount value.
            BindingAdapters.scrollToCenteredPosition(this.itemList, z8, i);
        }
        // Applies the included layout's pending bindings, such as a new title, within this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.mEmptyInclude);
    }
}
