/*
 * Binds a station card layout to a StationDetailViewModel, turning eleven of its observable fields
 * and the model itself into texts, images, visibilities and click listeners. Each observable
 * registered in executeBindings reports back through onFieldChange, which sets one dirty bit per
 * field. setViewModel sets 0x1000 and invalidateAll sets 0x2000, and either bit forces every view
 * group to refresh. executeBindings snapshots and clears the bits under the lock, reads only the
 * fields whose bit or a model-level bit is set, then writes only the matching views. Five small
 * listener classes are created once and re-pointed at the current model on each rebind.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.adapter.AcceptedCardRecyclerAdapter;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.station.detail.StationDetailViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TruckCardBinding extends StationItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no expression get slots 24 to 29 of the 30-slot array that
     * mapBindings fills; slot 0 is the root and the other slots hold the views that bindings write
     * to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.guideline1, 24);
        sViewsWithIds.put(R.id.generalInfoContainer, 25);
        sViewsWithIds.put(R.id.generalInfoSeparator, 26);
        sViewsWithIds.put(R.id.positionInfoContainer, 27);
        sViewsWithIds.put(R.id.navigationImageView, 28);
        sViewsWithIds.put(R.id.cardLayout, 29);
    }
    
    // views
    private final AppCompatTextView hoursLabel;
    private final AppCompatButton textView16;
    private final ConstraintLayout expandedContainer;
    // listeners
    private FirstClickListener mFirstListener;
    private SecondClickListener mSecondListener;
    private ThirdClickListener mThirdListener;
    private FourthClickListener mFourthListener;
    private FifthClickListener mFifthListener;
    /**
     * Bits 0x1 to 0x400 mark the eleven observable fields by local id, 0x1000 marks a new model
     * and 0x2000 a full invalidation. Starting at -1 keeps hasPendingBindings true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    
    public TruckCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    
    private TruckCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable slots that updateRegistration uses, ids 0 to 10. The
        // base constructor takes 27 views in its own fixed order, so each slot index here must
        // match both the layout's tagging and that parameter order.
        super(bindingComponent, root, 11, (RecyclerView) bindings[21], (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[29], (LinearLayout) bindings[1], (CardView) bindings[0], (AppCompatButton) bindings[8], (AppCompatButton) bindings[15], (FloatingActionButton) bindings[20], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[13], (ConstraintLayout) bindings[11], (FloatingActionButton) bindings[22], (LinearLayoutCompat) bindings[25], (View) bindings[26], (Guideline) bindings[24], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[28], (AppCompatImageView) bindings[10], (LinearLayoutCompat) bindings[27], (AppCompatButton) bindings[23], (FloatingActionButton) bindings[18], (TextView) bindings[5], (AppCompatTextView) bindings[16], (TextView) bindings[6], (AppCompatTextView) bindings[17], (TextView) bindings[4], (AppCompatTextView) bindings[14]);
        // Clears the tag each mapped view carried in the layout, so every view's tag starts empty
        // once mapping is done.
        this.stationList.setTag(null);
        this.stationIcon.setTag(null);
        this.detailsLayout.setTag(null);
        this.card.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.fabFirst.setTag(null);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.layoutSecond.setTag(null);
        this.fabSecond.setTag(null);
        this.iconOne.setTag(null);
        // These three views are held by this class itself because the base constructor takes no
        // parameter for slots 19, 7 and 9.
        this.hoursLabel = (AppCompatTextView) bindings[19];
        this.hoursLabel.setTag(null);
        this.textView16 = (AppCompatButton) bindings[7];
        this.textView16.setTag(null);
        this.expandedContainer = (ConstraintLayout) bindings[9];
        this.expandedContainer.setTag(null);
        this.iconThree.setTag(null);
        this.actionButton.setTag(null);
        this.fabAction.setTag(null);
        this.titleText.setTag(null);
        this.titleTextCompat.setTag(null);
        this.subtitleText.setTag(null);
        this.subtitleTextCompat.setTag(null);
        this.priceText.setTag(null);
        this.priceTextCompat.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the card is filled
        // even if setViewModel is never called; without a model every read falls back to null or
        // false.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the field bits set by onFieldChange, means the views
            // have not yet caught up with the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2000 is set, but every view block in executeBindings tests a mask that
            // includes it, so one full pass rewrites all views.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local observable id to its dirty bit, id n setting bit 1 << n. For example, id
        // 6 is registered to the hours field and sets 0x40, so the next pass rewrites only
        // hoursLabel. Returning true tells the library a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimaryText(((ObservableField<String>) object), fieldId);
            case 1 :
                return onChangeViewModelSecondaryText(((ObservableField<String>) object), fieldId);
            case 2 :
                return onChangeViewModelVisible(((ObservableBoolean) object), fieldId);
            case 3 :
                return onChangeViewModelAddress(((ObservableField<String>) object), fieldId);
            case 4 :
                return onChangeViewModelFavorite(((ObservableBoolean) object), fieldId);
            case 5 :
                return onChangeViewModelTitle(((ObservableField<String>) object), fieldId);
            case 6 :
                return onChangeViewModelSubtitle(((ObservableField<String>) object), fieldId);
            case 7 :
                return onChangeViewModelExpanded(((ObservableBoolean) object), fieldId);
            case 8 :
                return onChangeViewModelLogo(((ObservableField<String>) object), fieldId);
            case 9 :
                return onChangeViewModelImage(((ObservableField<String>) object), fieldId);
            case 10 :
                return onChangeViewModelPending(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryText(ObservableField<String> ViewModelPrimaryText, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField and ObservableBoolean report
        // when set; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryText(ObservableField<String> ViewModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(ObservableField<String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavorite(ObservableBoolean ViewModelFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpanded(ObservableBoolean ViewModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Local id 7 is registered to the refuel-allowed flag, so bit 0x80 drives the
                // visibilities of primaryButton, textView16 and actionButton.
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogo(ObservableField<String> ViewModelLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImage(ObservableField<String> ViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPending(ObservableBoolean ViewModelPending, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Local id 10 is registered to the expanded flag, so bit 0x400 drives the
                // visibilities of detailsLayout, layoutSecond and expandedContainer.
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setViewModel(StationDetailViewModel ViewModel) {
        // Stores the model, marks 0x1000 so every model-derived view is rebound, announces
        // property 34 to observers of this binding, and schedules executeBindings rather than
        // running it immediately.
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 maps to the model; other ids leave state untouched and return false.
        if (34 == variableId) {
            setViewModel((StationDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits inside the lock, so a change arriving while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is read once; every getter below is guarded for null, so a missing model
        // yields null texts, false booleans and null listeners.
        StationDetailViewModel viewModel = this.mViewModel;
        SecondClickListener viewModelOnExpandClick;
        int mobilePaymentVisibility;
        int refuelAllowedGoneVisibility;
        int expandedGoneVisibility;
        String photoUrl;
        FifthClickListener viewModelOnFavouriteClick;
        int compactGoneVisibility;
        int favouriteIcon;
        String hoursText;
        int expandedVisibility;
        String distanceText;
        FourthClickListener viewModelOnDetailsClick;
        ThirdClickListener viewModelOnCallClick;
        FirstClickListener viewModelOnNavigateClick;
        AcceptedCardRecyclerAdapter viewModelCardsAdapter;
        int refuelAllowedVisibility;
        String logoUrl;
        String addressText;
        String locationText;
        String groupNameText;
        
        // 0x37ff covers the eleven field bits plus the two model-level bits. When none is set, the
        // else branch assigns placeholders that are never written, because each view block at the
        // end tests a subset of this mask.
        if ((dirtyFlags & 0x37ffL) != 0L) {
            // Each field block runs when its own bit or either model-level bit is set. For a photo
            // change dirtyFlags is 0x1, and 0x1 & 0x3001 is nonzero, so only this block and the
            // iconThree write at the end run.
            if ((dirtyFlags & 0x3001L) != 0L) {
                ObservableField<String> viewModelPhotoField;
                if (viewModel != null) {
                    viewModelPhotoField = viewModel.getPhotoField();
                } else {
                    viewModelPhotoField = null;
                }
                // Moves the observer in slot 0 to whatever photo field the model returns now, or
                // drops it when that is null, so later photo changes arrive as local id 0.
                updateRegistration(0, viewModelPhotoField);
                if (viewModelPhotoField != null) {
                    photoUrl = viewModelPhotoField.get();
                } else {
                    photoUrl = null;
                }
            } else {
                photoUrl = null;
            }
            // Listeners, the cards adapter and the compact flag depend only on the model
            // reference, so they are recomputed for 0x1000 or 0x2000 and not for single field
            // changes.
            long viewModelFlags = dirtyFlags & 0x3000L;
            if (viewModelFlags != 0L) {
                boolean isCompact;
                if (viewModel != null) {
                    // setValue returns the same instance for a non-null model, so each view keeps
                    // the one listener object across rebinds.
                    if (mFifthListener == null) {
                        mFifthListener = new FifthClickListener();
                    }
                    viewModelOnFavouriteClick = mFifthListener.setValue(viewModel);
                    if (mFirstListener == null) {
                        mFirstListener = new FirstClickListener();
                    }
                    viewModelOnNavigateClick = mFirstListener.setValue(viewModel);
                    isCompact = viewModel.isCompact();
                    if (mSecondListener == null) {
                        mSecondListener = new SecondClickListener();
                    }
                    viewModelOnExpandClick = mSecondListener.setValue(viewModel);
                    viewModelCardsAdapter = viewModel.getCardsAdapter();
                    if (mThirdListener == null) {
                        mThirdListener = new ThirdClickListener();
                    }
                    viewModelOnCallClick = mThirdListener.setValue(viewModel);
                    if (mFourthListener == null) {
                        mFourthListener = new FourthClickListener();
                    }
                    viewModelOnDetailsClick = mFourthListener.setValue(viewModel);
                } else {
                    // With no model every listener is null, which clears click handling on the
                    // views they are attached to. isCompact defaults to false, so stationList and
                    // fabSecond stay visible.
                    viewModelOnExpandClick = null;
                    viewModelOnCallClick = null;
                    viewModelOnDetailsClick = null;
                    viewModelOnFavouriteClick = null;
                    viewModelOnNavigateClick = null;
                    isCompact = false;
                    viewModelCardsAdapter = null;
                }
                if (viewModelFlags != 0L) {
                    if (isCompact) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // Compact cards hide stationList and fabSecond: true gives GONE, false gives
                // VISIBLE.
                compactGoneVisibility = isCompact ? View.GONE : View.VISIBLE;
            } else {
                viewModelOnExpandClick = null;
                viewModelOnCallClick = null;
                viewModelOnDetailsClick = null;
                viewModelOnFavouriteClick = null;
                viewModelOnNavigateClick = null;
                compactGoneVisibility = 0;
                viewModelCardsAdapter = null;
            }
            if ((dirtyFlags & 0x3002L) != 0L) {
                ObservableField<String> viewModelAddressField;
                if (viewModel != null) {
                    viewModelAddressField = viewModel.getAddressField();
                } else {
                    viewModelAddressField = null;
                }
                // Slot 1 tracks the address field; its text feeds titleText and titleTextCompat at
                // the end.
                updateRegistration(1, viewModelAddressField);
                if (viewModelAddressField != null) {
                    addressText = viewModelAddressField.get();
                } else {
                    addressText = null;
                }
            } else {
                addressText = null;
            }
            long mobilePaymentFlags = dirtyFlags & 0x3004L;
            if (mobilePaymentFlags != 0L) {
                ObservableBoolean viewModelMobilePaymentVisible;
                if (viewModel != null) {
                    viewModelMobilePaymentVisible = viewModel.getMobilePaymentVisible();
                } else {
                    viewModelMobilePaymentVisible = null;
                }
                // Slot 2 tracks the mobile payment flag.
                updateRegistration(2, viewModelMobilePaymentVisible);
                boolean ViewModelMobilePaymentVisibleGet;
                if (viewModelMobilePaymentVisible != null) {
                    ViewModelMobilePaymentVisibleGet = viewModelMobilePaymentVisible.get();
                } else {
                    ViewModelMobilePaymentVisibleGet = false;
                }
                if (mobilePaymentFlags != 0L) {
                    if (ViewModelMobilePaymentVisibleGet) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // True shows stationIcon and imageSecond; false, or a missing field, hides them
                // with GONE.
                mobilePaymentVisibility = ViewModelMobilePaymentVisibleGet ? View.VISIBLE : View.GONE;
            } else {
                mobilePaymentVisibility = 0;
            }
            if ((dirtyFlags & 0x3008L) != 0L) {
                ObservableField<String> viewModelGroupNameField;
                if (viewModel != null) {
                    viewModelGroupNameField = viewModel.getGroupNameField();
                } else {
                    viewModelGroupNameField = null;
                }
                // Slot 3 tracks the group name field, whose text goes to the two price views.
                updateRegistration(3, viewModelGroupNameField);
                if (viewModelGroupNameField != null) {
                    groupNameText = viewModelGroupNameField.get();
                } else {
                    groupNameText = null;
                }
            } else {
                groupNameText = null;
            }
            long favouriteFlags = dirtyFlags & 0x3010L;
            if (favouriteFlags != 0L) {
                ObservableBoolean viewModelFavouriteState;
                if (viewModel != null) {
                    viewModelFavouriteState = viewModel.getFavouriteState();
                } else {
                    viewModelFavouriteState = null;
                }
                updateRegistration(4, viewModelFavouriteState);
                boolean ViewModelFavouriteStateGet;
                if (viewModelFavouriteState != null) {
                    ViewModelFavouriteStateGet = viewModelFavouriteState.get();
                } else {
                    ViewModelFavouriteStateGet = false;
                }
                if (favouriteFlags != 0L) {
                    if (ViewModelFavouriteStateGet) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // Picks the selected favourite drawable when the state is true and the plain one
                // otherwise; the resource id is applied to fabSecond below.
                favouriteIcon = ViewModelFavouriteStateGet ? R.drawable.ic_favorite_select : R.drawable.ic_favorite;
            } else {
                favouriteIcon = 0;
            }
            if ((dirtyFlags & 0x3020L) != 0L) {
                ObservableField<String> viewModelLocationField;
                if (viewModel != null) {
                    viewModelLocationField = viewModel.getLocationField();
                } else {
                    viewModelLocationField = null;
                }
                // Slot 5 tracks the location field, whose text goes to the two subtitle views.
                updateRegistration(5, viewModelLocationField);
                if (viewModelLocationField != null) {
                    locationText = viewModelLocationField.get();
                } else {
                    locationText = null;
                }
            } else {
                locationText = null;
            }
            if ((dirtyFlags & 0x3040L) != 0L) {
                ObservableField<String> viewModelHoursField;
                if (viewModel != null) {
                    viewModelHoursField = viewModel.getHoursField();
                } else {
                    viewModelHoursField = null;
                }
                // Slot 6 tracks the hours field, whose text goes only to hoursLabel.
                updateRegistration(6, viewModelHoursField);
                if (viewModelHoursField != null) {
                    hoursText = viewModelHoursField.get();
                } else {
                    hoursText = null;
                }
            } else {
                hoursText = null;
            }
            long refuelAllowedFlags = dirtyFlags & 0x3080L;
            if (refuelAllowedFlags != 0L) {
                ObservableBoolean viewModelRefuelAllowed;
                if (viewModel != null) {
                    viewModelRefuelAllowed = viewModel.getRefuelAllowedState();
                } else {
                    viewModelRefuelAllowed = null;
                }
                updateRegistration(7, viewModelRefuelAllowed);
                boolean ViewModelRefuelAllowedStateGet;
                if (viewModelRefuelAllowed != null) {
                    ViewModelRefuelAllowedStateGet = viewModelRefuelAllowed.get();
                } else {
                    ViewModelRefuelAllowedStateGet = false;
                }
                if (refuelAllowedFlags != 0L) {
                    if (ViewModelRefuelAllowedStateGet) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // The two refuel visibilities are opposites. An allowed flag gives textView16 and
                // actionButton VISIBLE and primaryButton GONE, and a false flag reverses that. For
                // example, false makes refuelNotAllowed true, so refuelAllowedGoneVisibility
                // becomes VISIBLE and refuelAllowedVisibility GONE.
                boolean refuelNotAllowed = !ViewModelRefuelAllowedStateGet;
                refuelAllowedVisibility = ViewModelRefuelAllowedStateGet ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x3080L) != 0L) {
                    if (refuelNotAllowed) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                refuelAllowedGoneVisibility = !refuelNotAllowed ? View.GONE : View.VISIBLE;
            } else {
                refuelAllowedVisibility = 0;
                refuelAllowedGoneVisibility = 0;
            }
            if ((dirtyFlags & 0x3100L) != 0L) {
                ObservableField<String> viewModelLogo;
                if (viewModel != null) {
                    viewModelLogo = viewModel.getLogoField();
                } else {
                    viewModelLogo = null;
                }
                // Slot 8 tracks the logo field, loaded into imageFirst and iconOne below.
                updateRegistration(8, viewModelLogo);
                if (viewModelLogo != null) {
                    logoUrl = viewModelLogo.get();
                } else {
                    logoUrl = null;
                }
            } else {
                logoUrl = null;
            }
            if ((dirtyFlags & 0x3200L) != 0L) {
                ObservableField<String> viewModelDistance;
                if (viewModel != null) {
                    viewModelDistance = viewModel.getDistanceField();
                } else {
                    viewModelDistance = null;
                }
                // Slot 9 tracks the distance field, shown on primaryButton and secondaryButton.
                updateRegistration(9, viewModelDistance);
                if (viewModelDistance != null) {
                    distanceText = viewModelDistance.get();
                } else {
                    distanceText = null;
                }
            } else {
                distanceText = null;
            }
            long expandedFlags = dirtyFlags & 0x3400L;
            if (expandedFlags != 0L) {
                ObservableBoolean viewModelExpanded;
                if (viewModel != null) {
                    viewModelExpanded = viewModel.getExpanded();
                } else {
                    viewModelExpanded = null;
                }
                // Slot 10 tracks the expanded flag.
                updateRegistration(10, viewModelExpanded);
                boolean viewModelExpandedGet;
                if (viewModelExpanded != null) {
                    viewModelExpandedGet = viewModelExpanded.get();
                } else {
                    viewModelExpandedGet = false;
                }
                if (expandedFlags != 0L) {
                    if (viewModelExpandedGet) {
                        dirtyFlags |= 0x200000L | 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L | 0x400000L;
                    }
                }
                // Expanded true hides detailsLayout and shows layoutSecond and expandedContainer;
                // false does the reverse.
                expandedGoneVisibility = viewModelExpandedGet ? View.GONE : View.VISIBLE;
                expandedVisibility = viewModelExpandedGet ? View.VISIBLE : View.GONE;
            } else {
                expandedVisibility = 0;
                expandedGoneVisibility = 0;
            }
        } else {
            expandedVisibility = 0;
            refuelAllowedVisibility = 0;
            expandedGoneVisibility = 0;
            distanceText = null;
            viewModelOnExpandClick = null;
            viewModelOnNavigateClick = null;
            viewModelOnCallClick = null;
            viewModelOnFavouriteClick = null;
            mobilePaymentVisibility = 0;
            viewModelOnDetailsClick = null;
            refuelAllowedGoneVisibility = 0;
            compactGoneVisibility = 0;
            viewModelCardsAdapter = null;
            favouriteIcon = 0;
            logoUrl = null;
            hoursText = null;
            photoUrl = null;
            addressText = null;
            locationText = null;
            groupNameText = null;
        }
        // Model-level writes. The navigate listener is shared by primaryButton, secondaryButton
        // and fabAction, and the details listener by textView16 and actionButton. Clicks on the
        // card go to onExpandClick, fabFirst calls onCallClick and fabSecond calls
        // onFavouriteClick.
        if ((dirtyFlags & 0x3000L) != 0L) {
            this.stationList.setAdapter(viewModelCardsAdapter);
            this.stationList.setVisibility(compactGoneVisibility);
            this.card.setOnClickListener(viewModelOnExpandClick);
            this.primaryButton.setOnClickListener(viewModelOnNavigateClick);
            this.secondaryButton.setOnClickListener(viewModelOnNavigateClick);
            this.fabFirst.setOnClickListener(viewModelOnCallClick);
            this.fabSecond.setOnClickListener(viewModelOnFavouriteClick);
            this.fabSecond.setVisibility(compactGoneVisibility);
            this.textView16.setOnClickListener(viewModelOnDetailsClick);
            this.actionButton.setOnClickListener(viewModelOnDetailsClick);
            this.fabAction.setOnClickListener(viewModelOnNavigateClick);
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            this.stationIcon.setVisibility(mobilePaymentVisibility);
            this.imageSecond.setVisibility(mobilePaymentVisibility);
        }
        if ((dirtyFlags & 0x3400L) != 0L) {
            this.detailsLayout.setVisibility(expandedGoneVisibility);
            this.layoutSecond.setVisibility(expandedVisibility);
            this.expandedContainer.setVisibility(expandedVisibility);
        }
        if ((dirtyFlags & 0x3200L) != 0L) {
            // Both buttons show the same distance text, so a distance change alone, bit 0x200,
            // rewrites just these two labels.
            TextViewBindingAdapter.setText(this.primaryButton, distanceText);
            TextViewBindingAdapter.setText(this.secondaryButton, distanceText);
        }
        if ((dirtyFlags & 0x3080L) != 0L) {
            // primaryButton receives its text from the distance block and its visibility from the
            // refuel block, so it depends on two separate bits.
            this.primaryButton.setVisibility(refuelAllowedGoneVisibility);
            this.textView16.setVisibility(refuelAllowedVisibility);
            this.actionButton.setVisibility(refuelAllowedVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0L) {
            AppCompatImageView imageFirst = this.imageFirst;
            // The logo URL is loaded into both imageFirst and iconOne, with default_network_logo
            // passed for both drawable arguments of the adapter.
            BindingAdapters.loadImageWithPlaceholder(imageFirst, logoUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageFirst.getContext(), R.drawable.default_network_logo), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageFirst.getContext(), R.drawable.default_network_logo));
            AppCompatImageView iconOne = this.iconOne;
            BindingAdapters.loadImageWithPlaceholder(iconOne, logoUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(iconOne.getContext(), R.drawable.default_network_logo), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconOne.getContext(), R.drawable.default_network_logo));
        }
        if ((dirtyFlags & 0x3010L) != 0L) {
            // The favourite resource id from the 0x10 block is handed to the adapter for
            // fabSecond.
            BindingAdapters.setFabImageResource(this.fabSecond, favouriteIcon);
        }
        if ((dirtyFlags & 0x3040L) != 0L) {
            TextViewBindingAdapter.setText(this.hoursLabel, hoursText);
        }
        if ((dirtyFlags & 0x3001L) != 0L) {
            AppCompatImageView iconThree = this.iconThree;
            // The photo goes through the rounded loader, with error_load_drawable as its drawable
            // argument.
            BindingAdapters.loadRoundedImage(iconThree, photoUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(iconThree.getContext(), R.drawable.error_load_drawable));
        }
        if ((dirtyFlags & 0x3002L) != 0L) {
            // Each text field feeds a full and a compact view together: address to the title pair,
            // location to the subtitle pair and group name to the price pair.
            TextViewBindingAdapter.setText(this.titleText, addressText);
            TextViewBindingAdapter.setText(this.titleTextCompat, addressText);
        }
        if ((dirtyFlags & 0x3020L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, locationText);
            TextViewBindingAdapter.setText(this.subtitleTextCompat, locationText);
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, groupNameText);
            TextViewBindingAdapter.setText(this.priceTextCompat, groupNameText);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements View.OnClickListener{
        /**
         * Holds the model this listener forwards to. setValue returns null for a null model, so
         * the view then gets no listener, and onClick calls onNavigateClick with the clicked view.
         */
        private StationDetailViewModel value;
        public FirstClickListener setValue(StationDetailViewModel value) {
            this.value = value;
            return ((value) == null) ? (null) : (this);
        }
        @Override
        public void onClick(View arg0) {
            // setValue is called in this class only with a non-null model, so value is set before
            // any click can reach onClick.
            this.value.onNavigateClick(arg0);
        }
    }
    /**
     * Forwards clicks to onExpandClick on the stored model; it is attached to the card.
     */
    public static class SecondClickListener implements View.OnClickListener{
        private StationDetailViewModel value;
        public SecondClickListener setValue(StationDetailViewModel value) {
            this.value = value;
            return ((value) == null) ? (null) : (this);
        }
        @Override
        public void onClick(View arg0) {
            this.value.onExpandClick(arg0);
        }
    }
    /**
     * Forwards clicks to onCallClick on the stored model; it is attached to fabFirst.
     */
    public static class ThirdClickListener implements View.OnClickListener{
        private StationDetailViewModel value;
        public ThirdClickListener setValue(StationDetailViewModel value) {
            this.value = value;
            return ((value) == null) ? (null) : (this);
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCallClick(arg0);
        }
    }
    /**
     * Forwards clicks to onDetailsClick on the stored model; it is attached to textView16 and
     * actionButton.
     */
    public static class FourthClickListener implements View.OnClickListener{
        private StationDetailViewModel value;
        public FourthClickListener setValue(StationDetailViewModel value) {
            this.value = value;
            return ((value) == null) ? (null) : (this);
        }
        @Override
        public void onClick(View arg0) {
            this.value.onDetailsClick(arg0);
        }
    }
    
    /**
     * Forwards clicks to onFavouriteClick on the stored model; it is attached to fabSecond, whose
     * icon follows the favourite state.
     */
    public static class FifthClickListener implements View.OnClickListener{
        private StationDetailViewModel value;
        public FifthClickListener setValue(StationDetailViewModel value) {
            this.value = value;
            return ((value) == null) ? (null) : (this);
        }
        @Override
        public void onClick(View arg0) {
            this.value.onFavouriteClick(arg0);
        }
    }
}
