/*
 * Drives a station list screen from a StationsPresenter. The stations field's ScreenState picks
 * which one of the placeholder, the progress bar and the recycler view is visible. The presenter
 * supplies the adapter, item animator and spacing decoration, and its favouritesVisible and
 * position values feed a centred scroll. Four observable slots (0 favouritesVisible, 1 stations, 2
 * presenter, 3 position) each set their own dirty bit (0x1, 0x2, 0x4, 0x8), and 0x10 means a full
 * rebind. executeBindings takes and clears those bits and updates only the view groups whose
 * inputs are among them.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.presenter.StationsPresenter;
import com.zalvabex.truck.adapter.StationAdapter;
import com.zalvabex.truck.adapter.decoration.SpacingItemDecoration;
import com.zalvabex.truck.binding2.BindingAdapters;

public class StationListBinding3 extends ListBinding {
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Only the placeholder container is found by id, into slot 3; the root, the recycler and the
	 * progress bar in slots 0 to 2 are found by binding tags.
	 */
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.no_station_container, 3);
	}
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	/**
	 * All bits are set until the constructor's invalidateAll narrows the flags to 0x10.
	 */
	private long mDirtyFlags = -1;

	public StationListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private StationListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Four local observable slots, matching the four cases in onFieldChange.
		super(bindingComponent, root, 4
			, (android.view.View) bindings[3]
			, (androidx.core.widget.ContentLoadingProgressBar) bindings[2]
			, (androidx.recyclerview.widget.RecyclerView) bindings[1]
			);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.progressBar.setTag(null);
		this.recyclerView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 16 is 0x10, the full-rebind bit, which is present in every mask tested in
				// executeBindings.
				mDirtyFlags = 16;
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
	public void setViewModel(@Nullable StationsPresenter ViewModel) {
		// Slot 2 watches the presenter itself. Setting it sets 0x4, which reaches all three update
		// groups, since 0x4 is in 0x14, 0x16 and 0x1d.
		updateRegistration(2, ViewModel);
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Variable id 34 is the only one handled; anything else returns false.
		if (34 == variableId) {
			setViewModel((StationsPresenter) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeStations((androidx.databinding.ObservableField<ScreenState>) object, fieldId);
			case 2 :
				return onChangeViewModel((StationsPresenter) object, fieldId);
			case 3 :
				return onChangeEmptyCount((androidx.databinding.ObservableInt) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLoading(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
		// field id 0 stands for a change of any property
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStations(androidx.databinding.ObservableField<ScreenState> ObservableField, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModel(StationsPresenter ViewModel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Like the other handlers, this ignores any field id other than 0 and returns false for it.
	 */
	private boolean onChangeEmptyCount(androidx.databinding.ObservableInt emptyCount, int fieldId) {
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
		long dirtyFlags = 0;
		// Snapshots and clears the flags under the lock, so changes arriving mid-update set new
		// bits for another pass.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
        int stationsStateEMPTYPlaceholderVISIBLEPlaceholderGONE = 0;
        int stationsStateINFillRecyclerViewVISIBLERecyclerViewGONE = 0;
        androidx.recyclerview.widget.RecyclerView.ItemAnimator viewModelItemDecoration = null;
        int stationsStateINLoadingProgressBarVISIBLEProgressBarGONE = 0;
        StationAdapter viewModelAdapter = null;
        androidx.databinding.ObservableField<ScreenState> viewModelStations = null;
        int viewModelPositionGet = 0;
        boolean viewModelFavouritesVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelFavouritesVisible = null;
        androidx.databinding.ObservableInt viewModelPosition = null;
        SpacingItemDecoration viewModelSpacing = null;
        ScreenState stationsStateIN = null;
        StationsPresenter viewModel = mViewModel;
        boolean stationsStateEMPTY = false;
        boolean stationsStateFILL = false;
        boolean stationsStateLOADING = false;

        // 0x1f is any of the five bits; when the flags are empty, nothing is computed.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The adapter, animator and spacing depend only on the presenter reference, so only
            // 0x4 or 0x10 rereads them.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemDecoration
                        viewModelItemDecoration = viewModel.getItemDecoration();
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.spacing
                        viewModelSpacing = viewModel.getSpacing();
                    }
            }
            // 0x1d combines favouritesVisible, presenter, position and full rebind, so a stations
            // change alone (0x2) skips the scroll.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.favouritesVisible
                        viewModelFavouritesVisible = viewModel.getFavouritesVisible();
                        // read viewModel.position
                        viewModelPosition = viewModel.getPosition();
                    }
                    // Re-registers slots 0 and 3 on the current presenter's observables, or clears
                    // them when there is no presenter, so later changes set 0x1 and 0x8.
                    updateRegistration(0, viewModelFavouritesVisible);
                    updateRegistration(3, viewModelPosition);


                    if (viewModelFavouritesVisible != null) {
                        // read viewModel.favouritesVisible.get()
                        viewModelFavouritesVisibleGet = viewModelFavouritesVisible.get();
                    }
                    if (viewModelPosition != null) {
                        // read viewModel.position.get()
                        viewModelPositionGet = viewModelPosition.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.stations
                        viewModelStations = viewModel.getStations();
                    }
                    // Re-registers slot 1 on the current stations field, so its set() calls set
                    // 0x2.
                    updateRegistration(1, viewModelStations);


                    if (viewModelStations != null) {
                        // read viewModel.stations.get()
                        stationsStateIN = viewModelStations.get();
                    }


                    // read stations.state = FILL
                    stationsStateFILL = ScreenState.FILL == stationsStateIN;


                    // read stations.state = EMPTY
                    stationsStateEMPTY = stationsStateIN == ScreenState.EMPTY;


                    // read stations.state = LOADING
                    stationsStateLOADING = stationsStateIN == ScreenState.LOADING;
                if((dirtyFlags & 0x16L) != 0) {
                    if(stationsStateFILL) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(stationsStateEMPTY) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(stationsStateLOADING) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read stations.state = FILL ? VISIBLE : GONE
                stationsStateINFillRecyclerViewVISIBLERecyclerViewGONE = stationsStateFILL ? View.VISIBLE : View.GONE;


                // read stations.state = LOADING ? VISIBLE : GONE
                stationsStateINLoadingProgressBarVISIBLEProgressBarGONE = stationsStateLOADING ? View.VISIBLE : View.GONE;


                // read stations.state = EMPTY ? VISIBLE : GONE
                stationsStateEMPTYPlaceholderVISIBLEPlaceholderGONE = stationsStateEMPTY ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x16L) != 0) {

            // Exactly one of the three views is VISIBLE for EMPTY, LOADING or FILL; with no
            // presenter or a null state, all three are GONE. For example, state LOADING gives
            // placeholder GONE, progress bar VISIBLE and recycler GONE.
            this.placeholder.setVisibility(stationsStateEMPTYPlaceholderVISIBLEPlaceholderGONE);
            this.progressBar.setVisibility(stationsStateINLoadingProgressBarVISIBLEProgressBarGONE);
            this.recyclerView.setVisibility(stationsStateINFillRecyclerViewVISIBLERecyclerViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // With no presenter, the adapter, animator and spacing arguments are all null.
            this.recyclerView.setAdapter(viewModelAdapter);
            BindingAdapters.setItemAnimator(this.recyclerView, viewModelItemDecoration);
            BindingAdapters.addItemDecorationIfNotNull(this.recyclerView, viewModelSpacing);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Without a presenter or its observables, this passes false and 0.
            BindingAdapters.scrollToCenteredPosition(this.recyclerView, viewModelFavouritesVisibleGet, viewModelPositionGet);
        }
	}
}
