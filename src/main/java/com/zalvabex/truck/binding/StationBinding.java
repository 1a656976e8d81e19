/*
 * Drives a station panel from a route planning presenter: the selected station and a station
 * listener go to an ExpandableStationView, and the screen state decides whether the map, the
 * progress bar and the name text are visible. The presenter (slot 2) and its two observable
 * fields, selectedStation (slot 0) and viewState (slot 1), each own one dirty bit, and 0x8 marks a
 * full invalidation. executeBindings re-reads only the affected values and re-registers each field
 * it reads, so observation follows the field objects of the current presenter.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.model.Station;
import com.zalvabex.truck.routeplanning2.RoutePlanningPresenter;
import com.zalvabex.truck.state.ScreenState;
import com.zalvabex.truck.station.detail.StationActionListener;
import com.zalvabex.truck.ui.view.ExpandableStationView;
import com.google.android.gms.maps.MapView;

public class StationBinding extends StationPanelBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * With no id map, the five slots of the binding array are the root, map, progress bar, name
	 * text and station view.
	 */
	private static final SparseIntArray sViewsWithIds = null;

	private final FrameLayout mRoot;

	// 0x1: selectedStation, 0x2: viewState, 0x4: view model, 0x8: everything invalidated;
	// higher bits record which branch of a condition was taken
	private long mDirtyFlags = -1L;

	public StationBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private StationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Three observable slots. The first view argument is null, so the superclass gets no view
		// for it.
		super(bindingComponent, root, 3
			, null
			, (ContentLoadingProgressBar) bindings[2]
			, (AppCompatTextView) bindings[3]
			, (MapView) bindings[1]
			, (ExpandableStationView) bindings[4]
			);
		this.mRoot = (FrameLayout) bindings[0];
		this.mRoot.setTag(null);
		this.progressBar.setTag(null);
		this.nameText.setTag(null);
		this.mapView.setTag(null);
		this.stationView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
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
			// 0x8 is part of every mask executeBindings checks (0xc, 0xd, 0xe), so it rebinds all
			// views.
			mDirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Cases match the slots passed to updateRegistration: 0 selectedStation, 1 viewState, 2
		// the presenter.
		switch (localFieldId) {
			case 0 :
				return onChangeSelectedStation((ObservableField<Station>) object, fieldId);
			case 1 :
				return onChangeLoadingState((ObservableField<ScreenState>) object, fieldId);
			case 2 :
				return onChangeListModel((RoutePlanningPresenter) object, fieldId);
		}
		return false;
	}
	private boolean onChangeSelectedStation(ObservableField<Station> SelectedStation, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeLoadingState(ObservableField<ScreenState> LoadingState, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	/**
	 * A whole-presenter notification sets 0x4, which every mask includes, so all values are
	 * re-read; other field ids are ignored.
	 */
	private boolean onChangeListModel(RoutePlanningPresenter ListModel, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable RoutePlanningPresenter ViewModel) {
		// Swaps the slot 2 observer from the old presenter to the new one before storing it; null
		// drops it.
		updateRegistration(2, ViewModel);
		this.viewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
	    boolean variableSet = true;
	    if (34 == variableId) {
	        setViewModel((RoutePlanningPresenter) variable);
	    } else {
	        variableSet = false;
	    }
	    return variableSet;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		RoutePlanningPresenter viewModel = this.viewModel;
		StationActionListener viewModelStationListener = null;
		Station iViewModelSelectedStationGet = null;
		ScreenState viewModelViewStateGet = null;
		boolean viewModelViewStateEnumScreenStateLOADING = false;
		int nameTextVisibility = 0;

		if ((dirtyFlags & 0xfL) != 0) {
			// 0xc is 0x8 | 0x4. The listener is a plain getter, re-read only for a new presenter
			// or a full invalidation, and a null presenter leaves it null for the station view.
			if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
				// read viewModel.stationListener
				viewModelStationListener = viewModel.getStationListener();
			}
			if ((dirtyFlags & 0xdL) != 0) {
				// read viewModel.selectedStation
				ObservableField<Station> viewModelSelectedStation = null;
				if (viewModel != null) {
					viewModelSelectedStation = viewModel.getSelectedStation();
				}
				// Following the field object the presenter currently returns keeps slot 0 current;
				// a null presenter passes null and drops the registration.
				updateRegistration(0, viewModelSelectedStation);
				if (viewModelSelectedStation != null) {
					iViewModelSelectedStationGet = viewModelSelectedStation.get();
				}
			}
			if ((dirtyFlags & 0xeL) != 0) {
				// read viewModel.viewState
				ObservableField<ScreenState> viewModelViewState = null;
				if (viewModel != null) {
					viewModelViewState = viewModel.getViewState();
				}
				updateRegistration(1, viewModelViewState);
				if (viewModelViewState != null) {
					viewModelViewStateGet = viewModelViewState.get();
				}

				// A null presenter or state matches neither constant, so it is treated as no
				// loading.
				boolean viewModelViewStateGetEnumScreenStateROUTELOADING = viewModelViewStateGet == ScreenState.ROUTE_LOADING;
				viewModelViewStateEnumScreenStateLOADING = ScreenState.LOADING == viewModelViewStateGet;
				// These bits exist only in the local copy: 0x20 or 0x10 records whether the state
				// is ROUTE_LOADING, and 0x80 or 0x40 whether it is LOADING.
				if ((dirtyFlags & 0xeL) != 0) {
					if (viewModelViewStateGetEnumScreenStateROUTELOADING) {
							dirtyFlags |= 0x20L;
					}
					else {
							dirtyFlags |= 0x10L;
					}
				}
				if ((dirtyFlags & 0xeL) != 0) {
					if (viewModelViewStateEnumScreenStateLOADING) {
							dirtyFlags |= 0x80L;
					}
					else {
							dirtyFlags |= 0x40L;
					}
				}

				// the route text is shown only while the route is loading
				nameTextVisibility = viewModelViewStateGetEnumScreenStateROUTELOADING ? 0 : 8;
			}
		}

		// any kind of loading: LOADING or ROUTE_LOADING
		boolean viewModelViewStateAnyLoading = (dirtyFlags & 0x40L) != 0 && ScreenState.ROUTE_LOADING == viewModelViewStateGet;
		// Trace: LOADING sets 0x80, so the comparison above is false and the flag is then set to
		// true. ROUTE_LOADING sets 0x40 and matches the comparison. Any other state leaves the
		// flag false.
		int mapViewVisibility = 0;
		int progressBarVisibility = 0;
		if ((dirtyFlags & 0xeL) != 0) {
			if (viewModelViewStateEnumScreenStateLOADING) {
				viewModelViewStateAnyLoading = true;
			}
			if ((dirtyFlags & 0xeL) != 0) {
				if (viewModelViewStateAnyLoading) {
						dirtyFlags |= 0x200L;
						dirtyFlags |= 0x800L;
				}
				else {
						dirtyFlags |= 0x100L;
						dirtyFlags |= 0x400L;
				}
			}

			// 8 and 0 are View.GONE and View.VISIBLE. Example: ROUTE_LOADING hides the map and
			// shows both the progress bar and the name text; LOADING does the same but hides the
			// name text; other states show only the map.
			mapViewVisibility = viewModelViewStateAnyLoading ? 8 : 0;
			progressBarVisibility = viewModelViewStateAnyLoading ? 0 : 8;
		}

		// All three visibilities depend only on viewState, so they are written together under its
		// mask.
		if ((dirtyFlags & 0xeL) != 0) {
			this.progressBar.setVisibility(progressBarVisibility);
			this.nameText.setVisibility(nameTextVisibility);
			this.mapView.setVisibility(mapViewVisibility);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			BindingAdapters.setStationListener(this.stationView, viewModelStationListener);
		}
		// The station is pushed for a selectedStation change (0x1), a new presenter or a full
		// invalidation; a null field or presenter passes a null station.
		if ((dirtyFlags & 0xdL) != 0) {
			BindingAdapters.setStation(this.stationView, iViewModelSelectedStationGet);
		}
	}
}
