/*
 * Binds a StationDetailViewModel to a station card: the constructor resolves 28 view slots once,
 * and every later model change is recorded as bits in dirtyFlags followed by a rebind request.
 * Each of the eleven observables owns one bit from 0x1 to 0x400, setViewModel owns 0x1000 and
 * invalidateAll owns 0x2000. executeBindings takes and clears the bits under the lock, recomputes
 * only the groups whose bits are set, re-registers their observables and then writes text, images,
 * visibilities and click listeners. Clicks reach the model through five reusable forwarder
 * objects.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.adapter.AcceptedCardRecyclerAdapter;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.station.detail.StationDetailViewModel;

/**
 * Concrete binding over StationItemBinding, whose view fields and mViewModel are filled through
 * the super constructor. The two bound views not passed up, nameText and actionButton2, are kept
 * in private fields here.
 */
public class PartnerCardBinding extends StationItemBinding  {

    /**
     * Null means the layout has no included layouts for mapBindings to turn into nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps resource ids to array slots for views that executeBindings never writes. They take
     * slots 23 to 27, after the 23 tagged views at 0 to 22, which is why the array length passed
     * to mapBindings is 28.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        // Filled once when the class loads and then only read by every constructor call.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.generalInfoContainer, 23);
        viewsWithIds.put(R.id.generalInfoSeparator, 24);
        viewsWithIds.put(R.id.positionInfoContainer, 25);
        viewsWithIds.put(R.id.navigationImageView, 26);
        viewsWithIds.put(R.id.cardLayout, 27);
    }
    /**
     * One forwarder per model click handler, created lazily the first time a non-null model is
     * bound and afterwards only re-pointed at the current model.
     */
    private DetailClickForwarder detailClickListener;
    private ActionClickForwarder actionClickListener;
    private SecondaryClickForwarder secondaryClickListener;
    private TertiaryClickForwarder tertiaryClickListener;
    private QuaternaryClickForwarder quaternaryClickListener;


    /**
     * Pending-change bits: 1 << localFieldId for the eleven observable slots (0x1 to 0x400),
     * 0x1000 for a new view model and 0x2000 for invalidateAll. The initial -1 has every bit set
     * until the constructor's invalidateAll overwrites it. After construction every read and write
     * happens inside synchronized (this).
     */
    private long dirtyFlags = -1;

    /**
     * nameText receives the caption text, and actionButton2 receives the details click listener
     * and the expanded visibility.
     */
    private final AppCompatTextView nameText;
    private final AppCompatButton actionButton2;

    /**
     * mapBindings walks root once and returns the 28-slot array that the private constructor casts
     * from.
     */
    public PartnerCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includes, viewsWithIds));
    }
    /**
     * The 11 passed as localFieldCount matches the observable slots 0 to 10 used by onFieldChange
     * and updateRegistration; a larger slot would have nowhere to be stored.
     */
    private PartnerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (android.view.View) bindings[24]
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Clears the lookup tags that mapBindings used to find each of the 23 bound views now that
        // they are resolved into fields.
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
        this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.nameText.setTag(null);
        this.actionButton2 = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.actionButton2.setTag(null);
        this.iconThree.setTag(null);
        this.actionButton.setTag(null);
        this.fabAction.setTag(null);
        this.titleText.setTag(null);
        this.titleTextCompat.setTag(null);
        this.subtitleText.setTag(null);
        this.subtitleTextCompat.setTag(null);
        this.priceText.setTag(null);
        this.priceTextCompat.setTag(null);
        // Attaches this binding to root so that the binding can later be retrieved from the view.
        setRootTag(root);
        // Sets the 0x2000 bit and schedules the first executeBindings, so every group runs once
        // even before any model is set. With no model, views get null text, false-based
        // visibilities and no listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches every writer of dirtyFlags, so a bit set on another thread is seen
        // here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                // True from any change or invalidateAll until the next executeBindings clears the
                // flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x2000 is contained in every mask
                // executeBindings tests (0x37ff, 0x3000, 0x3001 and so on). That bit alone forces
                // a full rebind and makes any smaller bit redundant.
                dirtyFlags = 8192L;
        }
        // Only schedules the pass; the views change when executeBindings runs.
        requestRebind();
    }

    /**
     * Receives the slot number the observable was registered under with updateRegistration, casts
     * object back to that slot's type and dispatches. Returning true reports that a rebind is
     * needed, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhotoUrl((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFooter((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFavourite((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeLabel((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeCaption((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeNetworkLogoUrl((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeNetworkName((ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler reacts only to fieldId 0, which ObservableField and ObservableBoolean
     * send when their value is set, and ORs bit 1 << localFieldId into dirtyFlags. For example,
     * slot 5 (label) sets 0x20; any other field id is ignored and returns false.
     */
    private boolean onChangePhotoUrl(ObservableField<java.lang.String> viewModelPhotoUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<java.lang.String> viewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean viewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(ObservableField<java.lang.String> viewModelFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavourite(ObservableBoolean viewModelFavourite, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(ObservableField<java.lang.String> viewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaption(ObservableField<java.lang.String> viewModelCaption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is registered in executeBindings against the observable returned by
     * getRefuelAllowedState(), so changes to that observable drive the expanded visibilities.
     */
    private boolean onChangeExpanded(ObservableBoolean viewModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkLogoUrl(ObservableField<java.lang.String> viewModelNetworkLogoUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkName(ObservableField<java.lang.String> viewModelNetworkName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is the highest one, and its bit 0x400 is the last covered by the 0x7ff part of the
     * 0x37ff mask.
     */
    private boolean onChangeSelected(ObservableBoolean viewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 34 is accepted, routed to setViewModel through a cast that throws
     * ClassCastException for a non-null value of another type. Any other id leaves the binding
     * untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((StationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model in the superclass field and marks 0x1000 so that every group mask
     * containing it is recomputed from the new model. A null model is accepted and leads to null
     * text, false-based visibilities and cleared listeners.
     */
    @Override
    public void setViewModel(StationDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        // Uses the same id 34 that setVariable accepts, so observers of this binding learn that
        // the model changed.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Works in three phases: snapshot and clear the flags, compute the values of each dirty group
     * from the model, then write only the views belonging to dirty groups.
     */
    @Override
    protected void executeBindings() {
        // Shadows the field so the pass works on a copy; changes that arrive while binding set
        // fresh bits on the field and get their own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if mViewModel is replaced
        // meanwhile.
        StationDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelPhotoUrlGet = null;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelFooterGet = null;
        java.lang.String viewModelLabelGet = null;
        java.lang.String viewModelCaptionGet = null;
        java.lang.String viewModelNetworkLogoUrlGet = null;
        java.lang.String viewModelNetworkNameGet = null;
        AcceptedCardRecyclerAdapter viewModelCardsAdapter = null;
        DetailClickForwarder viewModelOnFavouriteClickAndroidViewViewDetailClickForwarder = null;
        ActionClickForwarder viewModelOnNavigateClickAndroidViewViewActionClickForwarder = null;
        SecondaryClickForwarder viewModelOnExpandClickAndroidViewViewSecondaryClickForwarder = null;
        TertiaryClickForwarder viewModelOnCallClickAndroidViewViewTertiaryClickForwarder = null;
        QuaternaryClickForwarder viewModelOnDetailsClickAndroidViewViewQuaternaryClickForwarder = null;
        int viewModelCompactModeViewGONEViewVISIBLE = 0;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        int viewModelFavouriteDrawable = 0;
        int viewModelExpandedViewVISIBLEViewGONE = 0;
        int viewModelExpandedViewGONEViewVISIBLE = 0;
        int viewModelSelectedViewGONEViewVISIBLE = 0;
        int viewModelSelectedViewVISIBLEViewGONE = 0;

        // 0x37ff is the union of all group masks. For example, flags 0x2 (only the subtitle
        // changed) pass this test, but then only the 0x3002 group runs, so titleText and
        // titleTextCompat are the only views written below.
        if ((dirtyFlags & 0x37ffL) != 0) {
            // Every observable group has the same shape: get the observable from the model, move
            // slot N's listener onto it with updateRegistration (null unregisters the old one),
            // then read its value. A null model or a null observable leaves the value null or
            // false.
            if ((dirtyFlags & 0x3001L) != 0) {
                ObservableField<java.lang.String> viewModelPhotoUrl = null;
                if (viewModel != null) {
                    // read viewModel.photoUrl
                    viewModelPhotoUrl = viewModel.getPhotoUrl();
                }
                // After this call a later set() on the photo URL observable arrives as
                // onFieldChange(0, ...) and sets bit 0x1.
                updateRegistration(0, viewModelPhotoUrl);
                if (viewModelPhotoUrl != null) {
                    // read viewModel.photoUrl.get()
                    viewModelPhotoUrlGet = viewModelPhotoUrl.get();
                }
            }
            // Runs only for a new model or invalidateAll, because compact mode, the cards adapter
            // and the click handlers are plain reads, not observables. A later change to them is
            // not picked up until the next setViewModel or invalidateAll.
            if ((dirtyFlags & 0x3000L) != 0) {
                boolean viewModelCompactMode = false;
                if (viewModel != null) {
                    // read viewModel::onFavouriteClick
                    viewModelOnFavouriteClickAndroidViewViewDetailClickForwarder = (detailClickListener == null) ? (detailClickListener = new DetailClickForwarder()) : detailClickListener;
                    // withViewModel returns null for a null model, which would clear the listener;
                    // inside this branch the model is non-null, so the shared forwarder itself
                    // comes back.
                    viewModelOnFavouriteClickAndroidViewViewDetailClickForwarder = viewModelOnFavouriteClickAndroidViewViewDetailClickForwarder.withViewModel(viewModel);
                    // read viewModel::onNavigateClick
                    viewModelOnNavigateClickAndroidViewViewActionClickForwarder = (actionClickListener == null) ? (actionClickListener = new ActionClickForwarder()) : actionClickListener;
                    viewModelOnNavigateClickAndroidViewViewActionClickForwarder = viewModelOnNavigateClickAndroidViewViewActionClickForwarder.withViewModel(viewModel);
                    // read viewModel.compactMode
                    viewModelCompactMode = viewModel.isCompactMode();
                    // read viewModel::onExpandClick
                    viewModelOnExpandClickAndroidViewViewSecondaryClickForwarder = (secondaryClickListener == null) ? (secondaryClickListener = new SecondaryClickForwarder()) : secondaryClickListener;
                    viewModelOnExpandClickAndroidViewViewSecondaryClickForwarder = viewModelOnExpandClickAndroidViewViewSecondaryClickForwarder.withViewModel(viewModel);
                    // read viewModel.acceptedCardsAdapter
                    viewModelCardsAdapter = viewModel.getAcceptedCardsAdapter();
                    // read viewModel::onCallClick
                    viewModelOnCallClickAndroidViewViewTertiaryClickForwarder = (tertiaryClickListener == null) ? (tertiaryClickListener = new TertiaryClickForwarder()) : tertiaryClickListener;
                    viewModelOnCallClickAndroidViewViewTertiaryClickForwarder = viewModelOnCallClickAndroidViewViewTertiaryClickForwarder.withViewModel(viewModel);
                    // read viewModel::onDetailsClick
                    viewModelOnDetailsClickAndroidViewViewQuaternaryClickForwarder = (quaternaryClickListener == null) ? (quaternaryClickListener = new QuaternaryClickForwarder()) : quaternaryClickListener;
                    viewModelOnDetailsClickAndroidViewViewQuaternaryClickForwarder = viewModelOnDetailsClickAndroidViewViewQuaternaryClickForwarder.withViewModel(viewModel);
                }
                // These extra bits go only into the local copy; the field was cleared above, so
                // they do not carry over to the next pass.
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (viewModelCompactMode) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // read viewModel.compactMode ? View.GONE : View.VISIBLE
                viewModelCompactModeViewGONEViewVISIBLE = viewModelCompactMode ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableField<java.lang.String> viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            // Visible true shows stationIcon and imageSecond, while false or a null observable
            // hides both with GONE.
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableBoolean viewModelVisible = null;
                boolean viewModelVisibleGet = false;
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }
                updateRegistration(2, viewModelVisible);
                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }
                if ((dirtyFlags & 0x3004L) != 0) {
                    if (viewModelVisibleGet) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                viewModelVisibleViewVISIBLEViewGONE = viewModelVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                ObservableField<java.lang.String> viewModelFooter = null;
                if (viewModel != null) {
                    // read viewModel.footer
                    viewModelFooter = viewModel.getFooter();
                }
                updateRegistration(3, viewModelFooter);
                if (viewModelFooter != null) {
                    // read viewModel.footer.get()
                    viewModelFooterGet = viewModelFooter.get();
                }
            }
            // Picks ic_favorite_select when favourite is true and ic_favorite otherwise, including
            // for a null model; the resource id is applied to fabSecond below.
            if ((dirtyFlags & 0x3010L) != 0) {
                ObservableBoolean viewModelFavourite = null;
                boolean viewModelFavouriteGet = false;
                if (viewModel != null) {
                    // read viewModel.favourite
                    viewModelFavourite = viewModel.getFavourite();
                }
                updateRegistration(4, viewModelFavourite);
                if (viewModelFavourite != null) {
                    // read viewModel.favourite.get()
                    viewModelFavouriteGet = viewModelFavourite.get();
                }
                if ((dirtyFlags & 0x3010L) != 0) {
                    if (viewModelFavouriteGet) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // read viewModel.favourite.get() ? R.drawable.ic_favorite_select : R.drawable.ic_favorite
                viewModelFavouriteDrawable = viewModelFavouriteGet ? R.drawable.ic_favorite_select : R.drawable.ic_favorite;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                ObservableField<java.lang.String> viewModelLabel = null;
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
                updateRegistration(5, viewModelLabel);
                if (viewModelLabel != null) {
                    // read viewModel.label.get()
                    viewModelLabelGet = viewModelLabel.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableField<java.lang.String> viewModelCaption = null;
                if (viewModel != null) {
                    // read viewModel.caption
                    viewModelCaption = viewModel.getCaption();
                }
                updateRegistration(6, viewModelCaption);
                if (viewModelCaption != null) {
                    // read viewModel.caption.get()
                    viewModelCaptionGet = viewModelCaption.get();
                }
            }
            // Derives two opposite visibilities from the boolean read through
            // getRefuelAllowedState(). True shows actionButton2 and actionButton and hides
            // primaryButton; false does the reverse.
            if ((dirtyFlags & 0x3080L) != 0) {
                ObservableBoolean viewModelExpanded = null;
                boolean viewModelExpandedGet = false;
                if (viewModel != null) {
                    // read viewModel.expanded
                    viewModelExpanded = viewModel.getRefuelAllowedState();
                }
                updateRegistration(7, viewModelExpanded);
                if (viewModelExpanded != null) {
                    // read viewModel.expanded.get()
                    viewModelExpandedGet = viewModelExpanded.get();
                }
                if ((dirtyFlags & 0x3080L) != 0) {
                    if (viewModelExpandedGet) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                boolean notViewModelExpandedGet = !viewModelExpandedGet;
                // read viewModel.expanded.get() ? View.VISIBLE : View.GONE
                viewModelExpandedViewVISIBLEViewGONE = viewModelExpandedGet ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x3080L) != 0) {
                    if (notViewModelExpandedGet) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // read !viewModel.expanded.get() ? View.VISIBLE : View.GONE
                viewModelExpandedViewGONEViewVISIBLE = notViewModelExpandedGet ? View.VISIBLE : View.GONE;
            }
            // The logo URL feeds two image views below, imageFirst and iconOne.
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableField<java.lang.String> viewModelNetworkLogoUrl = null;
                if (viewModel != null) {
                    // read viewModel.networkLogoUrl
                    viewModelNetworkLogoUrl = viewModel.getNetworkLogoUrl();
                }
                updateRegistration(8, viewModelNetworkLogoUrl);
                if (viewModelNetworkLogoUrl != null) {
                    // read viewModel.networkLogoUrl.get()
                    viewModelNetworkLogoUrlGet = viewModelNetworkLogoUrl.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                ObservableField<java.lang.String> viewModelNetworkName = null;
                if (viewModel != null) {
                    // read viewModel.networkName
                    viewModelNetworkName = viewModel.getNetworkName();
                }
                updateRegistration(9, viewModelNetworkName);
                if (viewModelNetworkName != null) {
                    // read viewModel.networkName.get()
                    viewModelNetworkNameGet = viewModelNetworkName.get();
                }
            }
            // One flag again drives two opposite visibilities: selected true hides detailsLayout
            // and shows layoutSecond, and false does the reverse.
            if ((dirtyFlags & 0x3400L) != 0) {
                ObservableBoolean viewModelSelected = null;
                boolean viewModelSelectedGet = false;
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                }
                updateRegistration(10, viewModelSelected);
                if (viewModelSelected != null) {
                    // read viewModel.selected.get()
                    viewModelSelectedGet = viewModelSelected.get();
                }
                if ((dirtyFlags & 0x3400L) != 0) {
                    if (viewModelSelectedGet) {
                        dirtyFlags |= 0x200000L | 0x800000L;
                    } else {
                        dirtyFlags |= 0x100000L | 0x400000L;
                    }
                }
                // read viewModel.selected.get() ? View.GONE : View.VISIBLE
                viewModelSelectedViewGONEViewVISIBLE = viewModelSelectedGet ? View.GONE : View.VISIBLE;
                // read viewModel.selected.get() ? View.VISIBLE : View.GONE
                viewModelSelectedViewVISIBLEViewGONE = viewModelSelectedGet ? View.VISIBLE : View.GONE;
            }
        }


        // With a null model every listener below is null, so taps do nothing, and the adapter is
        // removed from stationList. Compact mode true hides both stationList and fabSecond.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.stationList.setAdapter(viewModelCardsAdapter);
            this.stationList.setVisibility(viewModelCompactModeViewGONEViewVISIBLE);
            this.card.setOnClickListener(viewModelOnExpandClickAndroidViewViewSecondaryClickForwarder);
            // primaryButton, secondaryButton and fabAction share the navigate forwarder, and
            // actionButton2 and actionButton share the details forwarder.
            this.primaryButton.setOnClickListener(viewModelOnNavigateClickAndroidViewViewActionClickForwarder);
            this.secondaryButton.setOnClickListener(viewModelOnNavigateClickAndroidViewViewActionClickForwarder);
            this.fabFirst.setOnClickListener(viewModelOnCallClickAndroidViewViewTertiaryClickForwarder);
            this.fabSecond.setOnClickListener(viewModelOnFavouriteClickAndroidViewViewDetailClickForwarder);
            this.fabSecond.setVisibility(viewModelCompactModeViewGONEViewVISIBLE);
            this.actionButton2.setOnClickListener(viewModelOnDetailsClickAndroidViewViewQuaternaryClickForwarder);
            this.actionButton.setOnClickListener(viewModelOnDetailsClickAndroidViewViewQuaternaryClickForwarder);
            this.fabAction.setOnClickListener(viewModelOnNavigateClickAndroidViewViewActionClickForwarder);
        }
        // Both views use the one visibility value computed from the visible flag.
        if ((dirtyFlags & 0x3004L) != 0) {
            this.stationIcon.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
            this.imageSecond.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.detailsLayout.setVisibility(viewModelSelectedViewGONEViewVISIBLE);
            this.layoutSecond.setVisibility(viewModelSelectedViewVISIBLEViewGONE);
        }
        // The network name becomes the text of both primaryButton and secondaryButton.
        if ((dirtyFlags & 0x3200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, viewModelNetworkNameGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, viewModelNetworkNameGet);
        }
        // primaryButton is shown exactly when actionButton2 and actionButton are hidden, because
        // the two values come from opposite readings of the same boolean.
        if ((dirtyFlags & 0x3080L) != 0) {
            this.primaryButton.setVisibility(viewModelExpandedViewGONEViewVISIBLE);
            this.actionButton2.setVisibility(viewModelExpandedViewVISIBLEViewGONE);
            this.actionButton.setVisibility(viewModelExpandedViewVISIBLEViewGONE);
        }
        // Both image views load the same logo URL, and for each view the default_network_logo
        // drawable is resolved twice and passed for both drawable parameters of the adapter.
        if ((dirtyFlags & 0x3100L) != 0) {
            BindingAdapters.loadImageWithPlaceholder(this.imageFirst,viewModelNetworkLogoUrlGet,androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageFirst.getContext(), R.drawable.default_network_logo),androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageFirst.getContext(), R.drawable.default_network_logo));
            BindingAdapters.loadImageWithPlaceholder(this.iconOne,viewModelNetworkLogoUrlGet,androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconOne.getContext(), R.drawable.default_network_logo),androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconOne.getContext(), R.drawable.default_network_logo));
        }
        // Applies the favourite icon resource picked above to fabSecond.
        if ((dirtyFlags & 0x3010L) != 0) {
            BindingAdapters.setFabImageResource(this.fabSecond, viewModelFavouriteDrawable);
        }
        // nameText shows the caption value.
        if ((dirtyFlags & 0x3040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelCaptionGet);
        }
        // iconThree gets the photo URL through loadRoundedImage, with error_load_drawable as its
        // drawable argument.
        if ((dirtyFlags & 0x3001L) != 0) {
            BindingAdapters.loadRoundedImage(this.iconThree,viewModelPhotoUrlGet,androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconThree.getContext(), R.drawable.error_load_drawable));
        }
        // The subtitle goes to the title pair; below, the label goes to the subtitle pair and the
        // footer to the price pair.
        if ((dirtyFlags & 0x3002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextCompat, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelLabelGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTextCompat, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelFooterGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTextCompat, viewModelFooterGet);
        }
    }
    // Listener Stub Implementations
    public static class DetailClickForwarder implements android.view.View.OnClickListener {
        /**
         * Holds the model from the latest withViewModel call; being a static nested class, it
         * keeps no reference to the binding. Forwards to onFavouriteClick and is installed on
         * fabSecond.
         */
        private StationDetailViewModel viewModel;
        /**
         * Returns null for a null model so that no listener is installed; otherwise it returns
         * this, the single instance the binding reuses.
         */
        public DetailClickForwarder withViewModel(StationDetailViewModel viewModel) {
            this.viewModel = viewModel;
            return ((viewModel) == null) ? (null) : (this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The stored model is non-null whenever this forwarder is installed, because
            // withViewModel returns null otherwise.
            viewModel.onFavouriteClick(arg0);
        }
    }
    /**
     * Forwards to onNavigateClick and is installed on primaryButton, secondaryButton and
     * fabAction.
     */
    public static class ActionClickForwarder implements android.view.View.OnClickListener {
        private StationDetailViewModel viewModel;
        public ActionClickForwarder withViewModel(StationDetailViewModel viewModel) {
            this.viewModel = viewModel;
            return ((viewModel) == null) ? (null) : (this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onNavigateClick(arg0);
        }
    }
    /**
     * Forwards to onExpandClick and is installed on card, so a tap anywhere on the card not taken
     * by a child reaches it.
     */
    public static class SecondaryClickForwarder implements android.view.View.OnClickListener {
        private StationDetailViewModel viewModel;
        public SecondaryClickForwarder withViewModel(StationDetailViewModel viewModel) {
            this.viewModel = viewModel;
            return ((viewModel) == null) ? (null) : (this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onExpandClick(arg0);
        }
    }
    /**
     * Forwards to onCallClick and is installed on fabFirst.
     */
    public static class TertiaryClickForwarder implements android.view.View.OnClickListener {
        private StationDetailViewModel viewModel;
        public TertiaryClickForwarder withViewModel(StationDetailViewModel viewModel) {
            this.viewModel = viewModel;
            return ((viewModel) == null) ? (null) : (this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onCallClick(arg0);
        }
    }
    /**
     * Forwards to onDetailsClick and is installed on both actionButton2 and actionButton.
     */
    public static class QuaternaryClickForwarder implements android.view.View.OnClickListener {
        private StationDetailViewModel viewModel;
        public QuaternaryClickForwarder withViewModel(StationDetailViewModel viewModel) {
            this.viewModel = viewModel;
            return ((viewModel) == null) ? (null) : (this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs with the model set by the most recent withViewModel call, so replacing the view
            // model re-points this listener without creating a new object.
            viewModel.onDetailsClick(arg0);
        }
    }
}
