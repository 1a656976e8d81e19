/*
 * Binds a station-detail screen to a StationDetailViewModel. Twelve observable fields from the
 * view model are each registered in their own slot (0-11). A change to one reaches onFieldChange,
 * which sets that slot's bit in mDirtyFlags and asks for a rebind. setViewModel and invalidateAll
 * instead set bits that every mask includes. executeBindings takes and clears the flags,
 * recomputes only the values whose masks are dirty, and writes only the matching views. Clicks go
 * through five listener objects that are created once and re-pointed at the current view model on
 * each view-model rebind.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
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

public class PartnerDetailBinding2 extends StationViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that carry no binding expressions to their slots (25-30) in the
     * array mapBindings fills; the private constructor reads those slots to pass the barrier,
     * containers and images to the parent.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 25);
        sViewsWithIds.put(R.id.generalInfoContainer, 26);
        sViewsWithIds.put(R.id.generalInfoSeparator, 27);
        sViewsWithIds.put(R.id.positionInfoContainer, 28);
        sViewsWithIds.put(R.id.navigationImageView, 29);
        sViewsWithIds.put(R.id.cardLayout, 30);
    }

    
    /**
     * Views kept by this class rather than the parent: the root ScrollView (slot 0), the text that
     * shows the hours field (slot 19) and a separator (slot 21) whose visibility follows the
     * separator rule in executeBindings.
     */
    @NonNull
    private final ScrollView scrollRoot;
    
    @NonNull
    private final AppCompatTextView titleText;
    @NonNull
    private final View separator2;
    /**
     * Null until the first pass in which bit 13 or 14 is dirty and a view model is present; after
     * that each one is reused and only re-pointed at the current view model.
     */
    private ItemClickListenerE mListenerE;
    private ItemClickListenerA mListenerA;
    private ItemClickListenerB mListenerB;
    private ItemClickListenerC mListenerC;
    private ItemClickListenerD mListenerD;

    // Bits 0-11: observable fields, bit 13: view model, bit 14: invalidate all.
    private long mDirtyFlags;

    /**
     * mapBindings fills a 31-entry array (slots 0-30), finding views either by their binding tags
     * or through sViewsWithIds, and the private constructor casts each entry to its view type.
     */
    public PartnerDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    /**
     * Handles slot 1, which executeBindings registers as the address field. Only property id 0
     * counts; that is the whole-value change ObservableField and ObservableBoolean report. Any
     * other id returns false and asks for no rebind. Returning true makes the base class schedule
     * a pass. The bit is set under the same lock executeBindings uses to clear the flags, so it
     * can't be lost between the read and the reset.
     */
    private boolean onChangeSubtitle(ObservableField<String> fldId, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Slot 6, the location field; bit 64 makes the next pass rewrite addressText and phoneText.
     */
    private boolean onChangeStatus(ObservableField<String> fldId, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 64L;
            return true;
        }
    }

    /**
     * Slot 7, the hours field; bit 128 makes the next pass rewrite titleText.
     */
    private boolean onChangeCode(ObservableField<String> fldId, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 128L;
            return true;
        }
    }

    /**
     * Slot 10, the distance field; bit 1024 makes the next pass rewrite the text of callButton and
     * routeButton.
     */
    private boolean onChangeTime(ObservableField<String> fldId, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1024L;
            return true;
        }
    }

    /**
     * Slot 11, the expanded flag; bit 2048 makes the next pass swap header and footer visibility.
     */
    private boolean onChangeSelected(ObservableBoolean fldId, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2048L;
            return true;
        }
    }

    /**
     * Slot 2, the refuel-button flag; bit 4 makes the next pass recompute the save button and the
     * separator.
     */
    private boolean onChangeFavorite(ObservableBoolean fldId, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Slot 5, the favourite state; bit 32 makes the next pass reset the menuFab icon.
     */
    private boolean onChangeVisible(ObservableBoolean fldId, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 32L;
            return true;
        }
    }

    /**
     * Slot 3, the mobile-payment flag; bit 8 makes the next pass reset the visibility of
     * stationIcon and logoIcon.
     */
    private boolean onChangeExpanded(ObservableBoolean fldId, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
            return true;
        }
    }

    /**
     * Slot 0, the photo field; bit 1 makes the next pass reload statusIcon.
     */
    private boolean onChangeTitle(ObservableField<String> fldId, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
            return true;
        }
    }

    /**
     * Slot 9, the logo field; bit 512 makes the next pass reload closeIcon and fuelIcon.
     */
    private boolean onChangeName(ObservableField<String> fldId, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 512L;
            return true;
        }
    }

    /**
     * Slot 4, the group-name field; bit 16 makes the next pass rewrite timeText and ratingText.
     */
    private boolean onChangeLoading(ObservableField<String> fldId, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16L;
            return true;
        }
    }

    /**
     * Slot 8, the refuel-allowed flag; bit 256 makes the next pass swap the visibility of
     * navigateButton and callButton.
     */
    private boolean onChangeDetail(ObservableBoolean fldId, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 256L;
            return true;
        }
    }

    /**
     * True from any change until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, i);
            case 1:
                return onChangeSubtitle((ObservableField<String>) object, i);
            case 2:
                return onChangeFavorite((ObservableBoolean) object, i);
            case 3:
                return onChangeExpanded((ObservableBoolean) object, i);
            case 4:
                return onChangeLoading((ObservableField<String>) object, i);
            case 5:
                return onChangeVisible((ObservableBoolean) object, i);
            case 6:
                return onChangeStatus((ObservableField<String>) object, i);
            case 7:
                return onChangeCode((ObservableField<String>) object, i);
            case 8:
                return onChangeDetail((ObservableBoolean) object, i);
            case 9:
                return onChangeName((ObservableField<String>) object, i);
            case 10:
                return onChangeTime((ObservableField<String>) object, i);
            case 11:
                return onChangeSelected((ObservableBoolean) object, i);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((StationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StationDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8192L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StationDetailViewModel viewModel = this.viewModel;
        boolean compact;
        ItemClickListenerC callPresenterCall;
        ItemClickListenerD navigatePresenterDetails;
        boolean detailable;
        String stationPhoto;
        AcceptedCardRecyclerAdapter cardsAdapter;
        String stationHours;
        int listVisibility;
        int favouriteIconRes;
        ItemClickListenerA cardPresenterNavigate;
        int saveVisibility;
        ItemClickListenerE cardPresenterFavorite;
        ItemClickListenerB cardPresenterExpand;
        int navigateVisibility;
        int footerVisibility;
        int mobilePaymentVisibility;
        int headerVisibility;
        int callVisibility;
        String stationDistance;
        String stationLogo;
        String stationAddress;
        String stationLocation;
        String stationName;
        // 28671 covers bits 0-11, 13 and 14, so this is true whenever anything is dirty; otherwise
        // every value takes its placeholder and nothing below is written.
        if ((dirtyFlags & 28671L) != 0L) {
            // 24577 is bit 0 (photo slot) plus bits 13 and 14. Every field block follows the same
            // pattern: fetch the observable from the view model, or null without one, and register
            // it in its slot so later changes mark its bit. Then read the value, using null or
            // false when the observable is absent.
            if ((dirtyFlags & 24577L) != 0L) {
                ObservableField<String> photo;
                if (viewModel != null) {
                    photo = viewModel.getPhotoField();
                } else {
                    photo = null;
                }
                // Registering inside the pass puts the current view model's photo field in slot 0,
                // so a newly set model's changes start reaching onChangeTitle.
                updateRegistration(0, photo);
                if (photo != null) {
                    stationPhoto = photo.get();
                } else {
                    stationPhoto = null;
                }
            } else {
                stationPhoto = null;
            }
            // Bits 13 and 14 only, so the adapter and listeners are reset only when the view model
            // is set or everything is invalidated, never on a single field change.
            long viewModelDirty = dirtyFlags & 24576L;
            if (viewModelDirty != 0L) {
                if (viewModel != null) {
                    // bind hands back this reused listener while a view model exists, so rebinding
                    // allocates nothing after the first pass.
                    ItemClickListenerE listenerE = this.mListenerE;
                    if (listenerE == null) {
                        listenerE = new ItemClickListenerE();
                        this.mListenerE = listenerE;
                    }
                    cardPresenterFavorite = listenerE.bind(viewModel);
                    ItemClickListenerA listenerA = this.mListenerA;
                    if (listenerA == null) {
                        listenerA = new ItemClickListenerA();
                        this.mListenerA = listenerA;
                    }
                    cardPresenterNavigate = listenerA.bind(viewModel);
                    compact = viewModel.isCompact();
                    ItemClickListenerB listenerB = this.mListenerB;
                    if (listenerB == null) {
                        listenerB = new ItemClickListenerB();
                        this.mListenerB = listenerB;
                    }
                    cardPresenterExpand = listenerB.bind(viewModel);
                    cardsAdapter = viewModel.getCardsAdapter();
                    ItemClickListenerC listenerC = this.mListenerC;
                    if (listenerC == null) {
                        listenerC = new ItemClickListenerC();
                        this.mListenerC = listenerC;
                    }
                    callPresenterCall = listenerC.bind(viewModel);
                    ItemClickListenerD listenerD = this.mListenerD;
                    if (listenerD == null) {
                        listenerD = new ItemClickListenerD();
                        this.mListenerD = listenerD;
                    }
                    navigatePresenterDetails = listenerD.bind(viewModel);
                } else {
                    // With no view model, the adapter and every click listener become null, and
                    // the write phase then clears them from the views.
                    cardPresenterFavorite = null;
                    cardPresenterExpand = null;
                    cardsAdapter = null;
                    callPresenterCall = null;
                    navigatePresenterDetails = null;
                    cardPresenterNavigate = null;
                    compact = false;
                }
                if (viewModelDirty != 0L) {
                    if (compact) {
                        dirtyFlags |= 17179869184L;
                    } else {
                        dirtyFlags |= 8589934592L;
                    }
                }
                // Compact mode hides the card list and also the menu FAB, which reuses this value:
                // View.GONE is 8 and View.VISIBLE is 0.
                if (compact) {
                    listVisibility = 8;
                } else {
                    listVisibility = 0;
                }
            } else {
                cardPresenterFavorite = null;
                cardPresenterExpand = null;
                cardsAdapter = null;
                callPresenterCall = null;
                navigatePresenterDetails = null;
                cardPresenterNavigate = null;
                listVisibility = 0;
                compact = false;
            }
            // 24578 is the address slot (bit 1) plus bits 13 and 14.
            if ((dirtyFlags & 24578L) != 0L) {
                ObservableField<String> address;
                if (viewModel != null) {
                    address = viewModel.getAddressField();
                } else {
                    address = null;
                }
                updateRegistration(1, address);
                if (address != null) {
                    stationAddress = address.get();
                } else {
                    stationAddress = null;
                }
            } else {
                stationAddress = null;
            }
            // 24580 is the refuel-button slot (bit 2) plus bits 13 and 14; the same mask gates the
            // separator and the save button further down.
            long refuelButtonDirty = dirtyFlags & 24580L;
            if (refuelButtonDirty != 0L) {
                ObservableBoolean refuelButtonVisible;
                if (viewModel != null) {
                    refuelButtonVisible = viewModel.getRefuelButtonVisible();
                } else {
                    refuelButtonVisible = null;
                }
                updateRegistration(2, refuelButtonVisible);
                if (refuelButtonVisible != null) {
                    detailable = refuelButtonVisible.get();
                } else {
                    detailable = false;
                }
                if (refuelButtonDirty != 0L) {
                    // Of the bits set here, only 32768 (bit 15) is read again: it is set only when
                    // the refuel button is hidden, and the separator step checks it.
                    if (detailable) {
                        dirtyFlags |= 65536L;
                        dirtyFlags |= 1073741824L;
                    } else {
                        dirtyFlags |= 32768L;
                        dirtyFlags |= 536870912L;
                    }
                }
                // The save button is GONE unless the refuel button flag is true; without a view
                // model it is GONE.
                if (!detailable) {
                    saveVisibility = 8;
                } else {
                    saveVisibility = 0;
                }
            } else {
                detailable = false;
                saveVisibility = 0;
            }
            // 24584 is the mobile-payment slot (bit 3) plus bits 13 and 14; both payment icons
            // share the one visibility computed here.
            long mobilePaymentDirty = dirtyFlags & 24584L;
            if (mobilePaymentDirty != 0L) {
                ObservableBoolean mobilePaymentVisible;
                if (viewModel != null) {
                    mobilePaymentVisible = viewModel.getMobilePaymentVisible();
                } else {
                    mobilePaymentVisible = null;
                }
                updateRegistration(3, mobilePaymentVisible);
                boolean mobilePaymentShown;
                if (mobilePaymentVisible != null) {
                    mobilePaymentShown = mobilePaymentVisible.get();
                } else {
                    mobilePaymentShown = false;
                }
                if (mobilePaymentDirty != 0L) {
                    dirtyFlags |= mobilePaymentShown ? 4194304L : 2097152L;
                }
                if (!mobilePaymentShown) {
                    mobilePaymentVisibility = 8;
                } else {
                    mobilePaymentVisibility = 0;
                }
            } else {
                mobilePaymentVisibility = 0;
            }
            // 24592 is the group-name slot (bit 4) plus bits 13 and 14; the value fills timeText
            // and ratingText.
            if ((dirtyFlags & 24592L) != 0L) {
                ObservableField<String> groupName;
                if (viewModel != null) {
                    groupName = viewModel.getGroupNameField();
                } else {
                    groupName = null;
                }
                updateRegistration(4, groupName);
                if (groupName != null) {
                    stationName = groupName.get();
                } else {
                    stationName = null;
                }
            } else {
                stationName = null;
            }
            // 24608 is the favourite slot (bit 5) plus bits 13 and 14; without a view model the
            // icon falls back to the unselected drawable.
            long favouriteDirty = dirtyFlags & 24608L;
            if (favouriteDirty != 0L) {
                ObservableBoolean favouriteState;
                if (viewModel != null) {
                    favouriteState = viewModel.getFavouriteState();
                } else {
                    favouriteState = null;
                }
                updateRegistration(5, favouriteState);
                boolean favourite;
                if (favouriteState != null) {
                    favourite = favouriteState.get();
                } else {
                    favourite = false;
                }
                if (favouriteDirty != 0L) {
                    dirtyFlags |= favourite ? 262144L : 131072L;
                }
                if (favourite) {
                    favouriteIconRes = R.drawable.ic_favorite_select;
                } else {
                    favouriteIconRes = R.drawable.ic_favorite;
                }
            } else {
                favouriteIconRes = 0;
            }
            // 24640 is the location slot (bit 6) plus bits 13 and 14.
            if ((dirtyFlags & 24640L) != 0L) {
                ObservableField<String> location;
                if (viewModel != null) {
                    location = viewModel.getLocationField();
                } else {
                    location = null;
                }
                updateRegistration(6, location);
                if (location != null) {
                    stationLocation = location.get();
                } else {
                    stationLocation = null;
                }
            } else {
                stationLocation = null;
            }
            // 24704 is the hours slot (bit 7) plus bits 13 and 14.
            if ((dirtyFlags & 24704L) != 0L) {
                ObservableField<String> hours;
                if (viewModel != null) {
                    hours = viewModel.getHoursField();
                } else {
                    hours = null;
                }
                updateRegistration(7, hours);
                if (hours != null) {
                    stationHours = hours.get();
                } else {
                    stationHours = null;
                }
            } else {
                stationHours = null;
            }
            // 24832 is the refuel-allowed slot (bit 8) plus bits 13 and 14.
            long refuelAllowedDirty = dirtyFlags & 24832L;
            if (refuelAllowedDirty != 0L) {
                ObservableBoolean refuelAllowed;
                if (viewModel != null) {
                    refuelAllowed = viewModel.getRefuelAllowedState();
                } else {
                    refuelAllowed = null;
                }
                updateRegistration(8, refuelAllowed);
                boolean allowed;
                if (refuelAllowed != null) {
                    allowed = refuelAllowed.get();
                } else {
                    allowed = false;
                }
                if (refuelAllowedDirty != 0L) {
                    if (allowed) {
                        dirtyFlags |= 67108864L;
                        dirtyFlags |= 4294967296L;
                    } else {
                        dirtyFlags |= 33554432L;
                        dirtyFlags |= 2147483648L;
                    }
                }
                // Call and navigate swap. When allowed, navigate is shown and call is GONE. When
                // not allowed, or with no view model, call is shown and navigate is GONE.
                if (allowed) {
                    callVisibility = 8;
                } else {
                    callVisibility = 0;
                }
                if (allowed) {
                    navigateVisibility = 0;
                } else {
                    navigateVisibility = 8;
                }
            } else {
                navigateVisibility = 0;
                callVisibility = 0;
            }
            // 25088 is the logo slot (bit 9) plus bits 13 and 14.
            if ((dirtyFlags & 25088L) != 0L) {
                ObservableField<String> logo;
                if (viewModel != null) {
                    logo = viewModel.getLogoField();
                } else {
                    logo = null;
                }
                updateRegistration(9, logo);
                if (logo != null) {
                    stationLogo = logo.get();
                } else {
                    stationLogo = null;
                }
            } else {
                stationLogo = null;
            }
            // 25600 is the distance slot (bit 10) plus bits 13 and 14.
            if ((dirtyFlags & 25600L) != 0L) {
                ObservableField<String> distance;
                if (viewModel != null) {
                    distance = viewModel.getDistanceField();
                } else {
                    distance = null;
                }
                updateRegistration(10, distance);
                if (distance != null) {
                    stationDistance = distance.get();
                } else {
                    stationDistance = null;
                }
            } else {
                stationDistance = null;
            }
            // 26624 is the expanded slot (bit 11) plus bits 13 and 14.
            long expandedDirty = dirtyFlags & 26624L;
            if (expandedDirty != 0L) {
                ObservableBoolean expandedState = viewModel != null ? viewModel.getExpanded() : null;
                updateRegistration(11, expandedState);
                boolean expanded;
                if (expandedState != null) {
                    expanded = expandedState.get();
                } else {
                    expanded = false;
                }
                if (expandedDirty != 0L) {
                    if (expanded) {
                        dirtyFlags |= 16777216L;
                        dirtyFlags |= 268435456L;
                    } else {
                        dirtyFlags |= 8388608L;
                        dirtyFlags |= 134217728L;
                    }
                }
                // Header and footer swap: expanded shows the header and hides the footer, and the
                // reverse holds when collapsed or with no view model.
                footerVisibility = expanded ? 8 : 0;
                headerVisibility = expanded ? 0 : 8;
            } else {
                headerVisibility = 0;
                footerVisibility = 0;
            }
        } else {
            // Nothing is dirty, so these placeholders stay unused; every write below is skipped.
            cardsAdapter = null;
            callPresenterCall = null;
            navigatePresenterDetails = null;
            cardPresenterFavorite = null;
            cardPresenterNavigate = null;
            cardPresenterExpand = null;
            stationDistance = null;
            stationLogo = null;
            stationHours = null;
            stationPhoto = null;
            stationAddress = null;
            stationLocation = null;
            stationName = null;
            callVisibility = 0;
            mobilePaymentVisibility = 0;
            navigateVisibility = 0;
            footerVisibility = 0;
            listVisibility = 0;
            detailable = false;
            saveVisibility = 0;
            favouriteIconRes = 0;
            compact = false;
            headerVisibility = 0;
        }

        boolean showSeparator;
        // The separator shows when the refuel button is visible or the screen isn't compact. Bit
        // 15 is set only when the refuel button is hidden. compact is read again here because the
        // block above leaves it false unless bit 13 or 14 was dirty. Example: refuel hidden and
        // compact true gives showSeparator false, so the separator is GONE.
        if ((dirtyFlags & 32768L) != 0L) {
            // With no view model, compact keeps the false it got above, so a hidden refuel button
            // still leaves the separator VISIBLE.
            if (viewModel != null) {
                compact = viewModel.isCompact();
            }
            if ((dirtyFlags & 24576L) != 0L) {
                if (compact) {
                    dirtyFlags |= 17179869184L;
                } else {
                    dirtyFlags |= 8589934592L;
                }
            }
            showSeparator = !compact;
        } else {
            showSeparator = false;
        }

        long separatorDirty = dirtyFlags & 24580L;
        int separatorVisibility;
        if (separatorDirty != 0L) {
            // A visible refuel button shows the separator whatever compact is, e.g. refuel visible
            // and compact true gives VISIBLE (0).
            if (detailable) {
                showSeparator = true;
            }
            if (separatorDirty != 0L) {
                dirtyFlags |= showSeparator ? 1048576L : 524288L;
            }
            separatorVisibility = showSeparator ? 0 : 8;
        } else {
            separatorVisibility = 0;
        }

        // Adapter and listeners are written together. callButton, routeButton and confirmFab share
        // the navigate listener. navigateButton and saveButton share the details listener.
        // cardView takes expand, addFab takes call and menuFab takes favourite.
        if ((dirtyFlags & 24576L) != 0L) {
            this.itemList.setAdapter(cardsAdapter);
            this.itemList.setVisibility(listVisibility);
            this.navigateButton.setOnClickListener(navigatePresenterDetails);
            this.cardView.setOnClickListener(cardPresenterExpand);
            this.callButton.setOnClickListener(cardPresenterNavigate);
            this.routeButton.setOnClickListener(cardPresenterNavigate);
            this.addFab.setOnClickListener(callPresenterCall);
            this.menuFab.setOnClickListener(cardPresenterFavorite);
            this.menuFab.setVisibility(listVisibility);
            this.saveButton.setOnClickListener(navigatePresenterDetails);
            this.confirmFab.setOnClickListener(cardPresenterNavigate);
        }

        // Both payment icons always get the same visibility.
        if ((dirtyFlags & 24584L) != 0L) {

            this.stationIcon.setVisibility(mobilePaymentVisibility);

            this.logoIcon.setVisibility(mobilePaymentVisibility);
        }

        // The visibilities computed for navigateButton and callButton are always opposite, so
        // exactly one of the two is shown.
        if ((dirtyFlags & 24832L) != 0L) {

            this.navigateButton.setVisibility(navigateVisibility);

            this.callButton.setVisibility(callVisibility);
        }

        if ((dirtyFlags & 26624L) != 0L) {

            this.footerLayout.setVisibility(footerVisibility);

            this.headerLayout.setVisibility(headerVisibility);
        }


        // The distance string becomes the text of both callButton and routeButton.
        if ((dirtyFlags & 25600L) != 0L) {

            TextViewBindingAdapter.setText(this.callButton, stationDistance);

            TextViewBindingAdapter.setText(this.routeButton, stationDistance);
        }


        // Each icon loads the logo value through BindingAdapters, with the default network logo
        // passed for both drawable parameters; a drawable is fetched from each view's own context.
        if ((dirtyFlags & 25088L) != 0L) {

            BindingAdapters.loadImageWithPlaceholder(this.closeIcon, stationLogo,
                    AppCompatResources.getDrawable(this.closeIcon.getContext(), R.drawable.default_network_logo),
                    AppCompatResources.getDrawable(this.closeIcon.getContext(), R.drawable.default_network_logo));

            BindingAdapters.loadImageWithPlaceholder(this.fuelIcon, stationLogo,
                    AppCompatResources.getDrawable(this.fuelIcon.getContext(), R.drawable.default_network_logo),
                    AppCompatResources.getDrawable(this.fuelIcon.getContext(), R.drawable.default_network_logo));
        }

        // Places the chosen favourite drawable on menuFab through the project's adapter method.
        if ((dirtyFlags & 24608L) != 0L) {
            BindingAdapters.setFabImageResource(this.menuFab, favouriteIconRes);
        }


        // titleText shows the hours value.
        if ((dirtyFlags & 24704L) != 0L) {

            TextViewBindingAdapter.setText(this.titleText, stationHours);
        }


        // The separator and the save button share the refuel-button mask, so both update whenever
        // that flag or the view model changes.
        if ((dirtyFlags & 24580L) != 0L) {

            this.separator2.setVisibility(separatorVisibility);

            this.saveButton.setVisibility(saveVisibility);
        }

        // The photo loads as a rounded image into statusIcon, with error_load_drawable handed to
        // the loader.
        if ((dirtyFlags & 24577L) != 0L) {

            BindingAdapters.loadRoundedImage(this.statusIcon, stationPhoto,
                    AppCompatResources.getDrawable(this.statusIcon.getContext(), R.drawable.error_load_drawable));
        }

        // The address value becomes the text of both distanceText and nameText.
        if ((dirtyFlags & 24578L) != 0L) {

            TextViewBindingAdapter.setText(this.distanceText, stationAddress);

            TextViewBindingAdapter.setText(this.nameText, stationAddress);
        }

        // The location value becomes the text of both addressText and phoneText.
        if ((dirtyFlags & 24640L) != 0L) {

            TextViewBindingAdapter.setText(this.addressText, stationLocation);

            TextViewBindingAdapter.setText(this.phoneText, stationLocation);
        }

        // The group-name value becomes the text of both timeText and ratingText.
        if ((dirtyFlags & 24592L) != 0L) {

            TextViewBindingAdapter.setText(this.timeText, stationName);

            TextViewBindingAdapter.setText(this.ratingText, stationName);
        }
    }


    /**
     * Each index is a slot in the array mapBindings filled. 12 tells the base class how many
     * observable slots (0-11) to track. The casts must match the view at each slot, or building
     * the binding throws ClassCastException.
     */
    private PartnerDetailBinding2(@NonNull DataBindingComponent component, @NonNull View root, @NonNull Object[] objects) {
        super(component, root, 12, (RecyclerView) objects[22],
                (Barrier) objects[25], (AppCompatImageView) objects[4],
                (AppCompatButton) objects[5], (ConstraintLayout) objects[30],
                (ConstraintLayout) objects[2],
                (CardView) objects[1], (AppCompatButton) objects[6],
                (AppCompatButton) objects[15],
                (FloatingActionButton) objects[20],
                (AppCompatImageView) objects[12], (AppCompatImageView) objects[13],
                (ConstraintLayout) objects[10],
                (FloatingActionButton) objects[23],
                (LinearLayoutCompat) objects[26],
                (View) objects[27],
                (AppCompatImageView) objects[3],
                (AppCompatImageView) objects[29],
                (AppCompatImageView) objects[11],
                (LinearLayoutCompat) objects[28],
                (AppCompatButton) objects[24],
                (FloatingActionButton) objects[18],
                (TextView) objects[8],
                (AppCompatTextView) objects[16],
                (TextView) objects[9],
                (AppCompatTextView) objects[17],
                (TextView) objects[7],
                (AppCompatTextView) objects[14]);
        this.mDirtyFlags = -1;
        // Clears the tag on every bound view, since each one held the layout's binding marker that
        // mapBindings used to find it.
        this.itemList.setTag(null);
        this.stationIcon.setTag(null);
        this.navigateButton.setTag(null);
        this.footerLayout.setTag(null);
        this.cardView.setTag(null);
        this.callButton.setTag(null);
        this.routeButton.setTag(null);
        this.addFab.setTag(null);
        this.closeIcon.setTag(null);
        this.logoIcon.setTag(null);
        this.headerLayout.setTag(null);
        this.menuFab.setTag(null);
        this.fuelIcon.setTag(null);
        // Slot 0 is the layout root, a ScrollView.
        this.scrollRoot = (ScrollView) objects[0];
        this.scrollRoot.setTag(null);
        this.titleText = (AppCompatTextView) objects[19];
        this.titleText.setTag(null);
        this.separator2 = (View) objects[21];
        this.separator2.setTag(null);
        this.statusIcon.setTag(null);
        this.saveButton.setTag(null);
        this.confirmFab.setTag(null);
        this.distanceText.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.phoneText.setTag(null);
        this.timeText.setTag(null);
        this.ratingText.setTag(null);
        // setRootTag links this binding to the root view; invalidateAll then sets bit 14 and
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sends clicks on navigateButton and saveButton to onDetailsClick. bind returns null for a
     * null model, so setOnClickListener(null) removes the handler. Otherwise the same instance is
     * re-pointed on each rebind, and views already holding it reach the new model.
     */
    public static class ItemClickListenerD implements View.OnClickListener {
        private StationDetailViewModel viewModel;

        public ItemClickListenerD bind(StationDetailViewModel value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onDetailsClick(view);
        }
    }

    /**
     * Sends addFab clicks to onCallClick; bind follows the same null-or-this rule as the other
     * listeners.
     */
    public static class ItemClickListenerC implements View.OnClickListener {
        private StationDetailViewModel viewModel;

        public ItemClickListenerC bind(StationDetailViewModel value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onCallClick(view);
        }
    }

    /**
     * Sends cardView clicks to onExpandClick; bind returns null without a model, which clears the
     * card's handler.
     */
    public static class ItemClickListenerB implements View.OnClickListener {
        private StationDetailViewModel viewModel;

        public ItemClickListenerB bind(StationDetailViewModel value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onExpandClick(view);
        }
    }

    /**
     * Shared by callButton, routeButton and confirmFab, all three forwarding to onNavigateClick,
     * so re-pointing this one instance updates all three.
     */
    public static class ItemClickListenerA implements View.OnClickListener {
        private StationDetailViewModel viewModel;

        public ItemClickListenerA bind(StationDetailViewModel viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onNavigateClick(view);
        }
    }

    /**
     * Sends menuFab clicks to onFavouriteClick; bind returns null without a model, which clears
     * the FAB's handler.
     */
    public static class ItemClickListenerE implements View.OnClickListener {
        private StationDetailViewModel viewModel;

        public ItemClickListenerE bind(StationDetailViewModel viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onFavouriteClick(view);
        }
    }
}
