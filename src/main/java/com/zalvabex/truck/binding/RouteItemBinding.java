/*
 * Concrete data binding for one route row, driven by a single RouteViewModel. Setting the model,
 * or a whole-object change on it, marks bit 1 and requests a rebind. executeBindings then reads
 * the model's id, zip, status name, start time, name and isActive flag and writes them into text
 * views. isActive alone selects the backgrounds, arrow icon, title size, address colour and the
 * visibility of the status views, and every bound view is rewritten on each pass.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel2.RouteViewModel;

public class RouteItemBinding extends AbstractTripBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id-only views without binding expressions, stored in binding slots 12 to 16.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sViewsWithIds.put(R.id.icon, 12);
    sViewsWithIds.put(R.id.guideline, 13);
    sViewsWithIds.put(R.id.startIcon, 14);
    sViewsWithIds.put(R.id.labelStart, 15);
    sViewsWithIds.put(R.id.truckLabel, 16);
  }
  /**
   * Bits: 1 means the model was set or changed as a whole, and 2 means full invalidation; the
   * field is -1 until the constructor calls invalidateAll. Higher bits appear only in the local
   * copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;
  
  public RouteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // mapBindings fills a 17-slot array by binding index from the inflated view tree.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
  }
  private RouteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A single local observable slot, 0, holds the RouteViewModel.
    super(bindingComponent, root, 1
        , (LinearLayoutCompat) bindings[3]
        , (AppCompatTextView) bindings[7]
        , (Guideline) bindings[13]
        , (ImageView) bindings[12]
        , (AppCompatImageView) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (AppCompatTextView) bindings[15]
        , (View) bindings[6]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[14]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[16]
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[10]
        , (AppCompatImageView) bindings[8]
        , (AppCompatTextView) bindings[9]
        );
    // Clears the binding tags on each view that has an expression; the id-only views in slots 12
    // to 16 are left untouched.
    this.container.setTag(null);
    this.label.setTag(null);
    this.arrow.setTag(null);
    this.header.setTag(null);
    this.divider.setTag(null);
    this.count.setTag(null);
    this.footer.setTag(null);
    this.address.setTag(null);
    this.city.setTag(null);
    this.zip.setTag(null);
    this.statusIcon.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The row has no included layouts, so only its own bits decide whether work is pending.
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
        // Bit 2 matches the mask 3 used in executeBindings, so it forces a full rebind.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onRouteChanged((RouteViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onRouteChanged(RouteViewModel routeViewModel, int fieldId) {
    // Only a whole-object notification (id 0) marks the row dirty; a notification for a single
    // property id returns false and does not rebind.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 33 maps to the model; any other id returns false.
    if (33 == variableId) {
      setViewModel((RouteViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(RouteViewModel viewModel) {
    // Moves slot 0 onto the new model, removing the observer from the previous one.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(33);
    // requestRebind schedules executeBindings for later rather than running it inline.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the bits under the lock, so a change during this pass triggers another
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String routeViewModelStatusName = null;
    String routeViewModelId = null;
    boolean routeViewModelIsActive = false;
    int statusIconVISIBLEStatusGONE = 0;
    android.graphics.drawable.Drawable containerRouteViewModelIsActiveContainerContextGetDrawableDrawableInactiveRouteStatusBackgroundContainerContextGetDrawableDrawableActiveRouteStatusBackground = null;
    float countAndroidDimenAssignedRouteTitleSizeCountAndroidDimenActiveRouteTitleSize = 0f;
    android.graphics.drawable.Drawable footerRouteViewModelIsActiveFooterContextGetDrawableDrawableBackgroundRootLayoutRouteFooterContextGetDrawableDrawableRootLayout = null;
    int addressNameRouteViewModelIsActiveAddressGetContextGetColorColorRouteTextColorAddressGetContextGetColorColorActiveRouteTextColor = 0;
    String routeViewModelStartTime = null;
    android.graphics.drawable.Drawable footer2RouteViewModelIsActiveFooter2ContextGetDrawableDrawableTransactionBackgroundFooter2ContextGetDrawableDrawableBackgroundRoute = null;
    String routeViewModelGetName = null;
    int statusVISIBLEStatusGONE = 0;
    android.graphics.drawable.Drawable arrowRouteViewModelIsActiveArrowContextGetDrawableDrawableActiveRouteArrowContextGetDrawableDrawableAssign = null;
    String routeViewModelZip = null;
    RouteViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 3) != 0) {
        // With a null model every string stays null and isActive stays false, so the row is drawn
        // in its inactive style with null texts.
        if (viewModel != null) {
            // read viewModel.id
            routeViewModelId = viewModel.getId();
            // read viewModel.zip
            routeViewModelZip = viewModel.getZip();
            // read viewModel.statusName
            routeViewModelStatusName = viewModel.getStatusName();
            // read viewModel.startTime
            routeViewModelStartTime = viewModel.getStartTime();
            // read viewModel.isActive
            routeViewModelIsActive = viewModel.isActive();
            // read viewModel.name
            routeViewModelGetName = viewModel.getName();
        }
        if ((dirtyFlags & 3) != 0) {
            // These bits only mark, in the local copy, which side of each isActive choice applies;
            // the values below test isActive directly.
            if(routeViewModelIsActive) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                    dirtyFlags |= 2048L;
                    dirtyFlags |= 8192L;
                    dirtyFlags |= 32768L;
            }
            else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                    dirtyFlags |= 1024L;
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 16384L;
            }
        }


        // Example: an active route makes the divider, zip, statusIcon and statusText VISIBLE,
        // while an inactive one sets all four GONE.
        statusIconVISIBLEStatusGONE = routeViewModelIsActive ? View.VISIBLE : View.GONE;
        statusVISIBLEStatusGONE = routeViewModelIsActive ? View.VISIBLE : View.GONE;
        // read container.background and container.background
        containerRouteViewModelIsActiveContainerContextGetDrawableDrawableInactiveRouteStatusBackgroundContainerContextGetDrawableDrawableActiveRouteStatusBackground = routeViewModelIsActive ? AppCompatResources.getDrawable(container.getContext(), R.drawable.active_route_status_background) : AppCompatResources.getDrawable(container.getContext(), R.drawable.assigned_route_status_background);
        // read footer.background and footer.background
        footerRouteViewModelIsActiveFooterContextGetDrawableDrawableBackgroundRootLayoutRouteFooterContextGetDrawableDrawableRootLayout = routeViewModelIsActive ? AppCompatResources.getDrawable(footer.getContext(), R.drawable.background_root_layout_route) : AppCompatResources.getDrawable(footer.getContext(), R.drawable.routeRootLayout);
        // read address.textColor and address.textColor
        addressNameRouteViewModelIsActiveAddressGetContextGetColorColorRouteTextColorAddressGetContextGetColorColorActiveRouteTextColor = routeViewModelIsActive ? ViewDataBinding.getColorFromResource(address, R.color.active_route_text_color) : ViewDataBinding.getColorFromResource(address, R.color.route_text_color);
        // read header.background and header.background
        footer2RouteViewModelIsActiveFooter2ContextGetDrawableDrawableTransactionBackgroundFooter2ContextGetDrawableDrawableBackgroundRoute = routeViewModelIsActive ? AppCompatResources.getDrawable(header.getContext(), R.drawable.transaction_background) : AppCompatResources.getDrawable(header.getContext(), R.drawable.background_route);
        // read arrow.src and arrow.src
        arrowRouteViewModelIsActiveArrowContextGetDrawableDrawableActiveRouteArrowContextGetDrawableDrawableAssign = routeViewModelIsActive ? AppCompatResources.getDrawable(arrow.getContext(), R.drawable.ic_active_route) : AppCompatResources.getDrawable(arrow.getContext(), R.drawable.assign);
        // read count.textSize and count.textSize
        countAndroidDimenAssignedRouteTitleSizeCountAndroidDimenActiveRouteTitleSize = routeViewModelIsActive ? count.getResources().getDimension(R.dimen.active_route_title_size) : count.getResources().getDimension(R.dimen.assigned_route_title_size);

    }
    // Uses the same mask as the reads above, so views are touched only after a model change or a
    // full invalidation.
    if ((dirtyFlags & 3) != 0) {

        // Container background is active_route_status_background when active and
        // assigned_route_status_background otherwise.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, containerRouteViewModelIsActiveContainerContextGetDrawableDrawableInactiveRouteStatusBackgroundContainerContextGetDrawableDrawableActiveRouteStatusBackground);
        // Text mapping: label gets startTime, count gets name, address gets statusName, city gets
        // zip and zip gets id.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, routeViewModelStartTime);
        // Arrow image is ic_active_route when active and assign otherwise.
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrow, arrowRouteViewModelIsActiveArrowContextGetDrawableDrawableActiveRouteArrowContextGetDrawableDrawableAssign);
        // The header background is the value built from header's context: transaction_background
        // when active, background_route otherwise.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.header, footer2RouteViewModelIsActiveFooter2ContextGetDrawableDrawableTransactionBackgroundFooter2ContextGetDrawableDrawableBackgroundRoute);
        this.divider.setVisibility(statusIconVISIBLEStatusGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, routeViewModelGetName);
        // getDimension yields a pixel value: active_route_title_size for active rows,
        // assigned_route_title_size for the rest.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.count, countAndroidDimenAssignedRouteTitleSizeCountAndroidDimenActiveRouteTitleSize);
        // Footer background is background_root_layout_route when active and routeRootLayout
        // otherwise.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.footer, footerRouteViewModelIsActiveFooterContextGetDrawableDrawableBackgroundRootLayoutRouteFooterContextGetDrawableDrawableRootLayout);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, routeViewModelStatusName);
        // Colour is resolved through getColorFromResource: active_route_text_color when active,
        // route_text_color otherwise.
        this.address.setTextColor(addressNameRouteViewModelIsActiveAddressGetContextGetColorColorRouteTextColorAddressGetContextGetColorColorActiveRouteTextColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.city, routeViewModelZip);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zip, routeViewModelId);
        this.zip.setVisibility(statusIconVISIBLEStatusGONE);
        this.statusIcon.setVisibility(statusVISIBLEStatusGONE);
        this.statusText.setVisibility(statusVISIBLEStatusGONE);
    }
  }
}
