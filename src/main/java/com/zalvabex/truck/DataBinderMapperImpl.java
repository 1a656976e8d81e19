/*
 * Maps inflated layouts to the binding classes that wrap them, for the Android data binding
 * library. A layout's R.layout id is first turned into a small local id through layoutIds.
 * getDataBinder then reads the root view's tag and passes both to one of two switch methods. Each
 * method compares the tag with that layout's portrait ("layout/") and landscape ("layout-land/")
 * tag strings, builds the matching binding, or throws when neither matches. getLayoutId goes the
 * other way, from a tag string to an R.layout id, and convertBrIdToString turns a numeric binding
 * id into its property name; all tables are filled once in static initializers and only read
 * afterwards.
 */
package com.zalvabex.truck;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.binding.ActivateRouteScreenBinding;
import com.zalvabex.truck.binding.AddressSearchBinding;
import com.zalvabex.truck.binding.AppBarFragmentBinding;
import com.zalvabex.truck.binding.CancelTransactionBinding;
import com.zalvabex.truck.binding.CancelTransactionBinding2;
import com.zalvabex.truck.binding.CardItemBinding;
import com.zalvabex.truck.binding.ChangePasswordBinding;
import com.zalvabex.truck.binding.ChangePasswordBinding2;
import com.zalvabex.truck.binding.ChangePasswordLayoutBinding;
import com.zalvabex.truck.binding.CheckIconBinding;
import com.zalvabex.truck.binding.CheckableItemBinding;
import com.zalvabex.truck.binding.ClickableItemBinding;
import com.zalvabex.truck.binding.CompleteTransactionBinding;
import com.zalvabex.truck.binding.ConfirmTransactionBinding;
import com.zalvabex.truck.binding.ContainerBinding;
import com.zalvabex.truck.binding.CountrySearchBinding;
import com.zalvabex.truck.binding.DrawerContentBinding2;
import com.zalvabex.truck.binding.EmptyStateBinding;
import com.zalvabex.truck.binding.ErrorStateBinding;
import com.zalvabex.truck.binding.FillUpStatusBinding;
import com.zalvabex.truck.binding.FillUpStatusBinding2;
import com.zalvabex.truck.binding.FilterBinding;
import com.zalvabex.truck.binding.FilterFragmentBinding;
import com.zalvabex.truck.binding.FingerprintBinding;
import com.zalvabex.truck.binding.FragmentChooseProductBinding;
import com.zalvabex.truck.binding.FragmentLanguageSettingsLandBinding;
import com.zalvabex.truck.binding.FragmentLoginBinding;
import com.zalvabex.truck.binding.FragmentLoginLandBinding;
import com.zalvabex.truck.binding.FragmentSelectPumpBinding;
import com.zalvabex.truck.binding.FragmentWelcomeBindingImpl;
import com.zalvabex.truck.binding.LabelBinding;
import com.zalvabex.truck.binding.LabelBindingImpl;
import com.zalvabex.truck.binding.LanguageItemBindingImpl;
import com.zalvabex.truck.binding.ListLayoutBinding;
import com.zalvabex.truck.binding.LoadingBinding;
import com.zalvabex.truck.binding.LogoBinding;
import com.zalvabex.truck.binding.MainBinding;
import com.zalvabex.truck.binding.MainContainerBinding;
import com.zalvabex.truck.binding.MainContentBinding;
import com.zalvabex.truck.binding.MapStationsBinding;
import com.zalvabex.truck.binding.NearestStationsBinding;
import com.zalvabex.truck.binding.NearestStationsLayoutBinding;
import com.zalvabex.truck.binding.NoPumpBinding;
import com.zalvabex.truck.binding.NumberBinding;
import com.zalvabex.truck.binding.NumberInputBinding;
import com.zalvabex.truck.binding.PartnerCardBinding;
import com.zalvabex.truck.binding.PartnerDetailBinding;
import com.zalvabex.truck.binding.PartnerDetailBinding2;
import com.zalvabex.truck.binding.PartnerItemBinding;
import com.zalvabex.truck.binding.PinCodeBinding;
import com.zalvabex.truck.binding.PinPointBinding;
import com.zalvabex.truck.binding.PinVerificationBinding;
import com.zalvabex.truck.binding.PlateFormBinding;
import com.zalvabex.truck.binding.ProfileFormBinding;
import com.zalvabex.truck.binding.ProfileScreenBinding;
import com.zalvabex.truck.binding.PumpControlsLayoutBindingImpl;
import com.zalvabex.truck.binding.PumpItemBinding;
import com.zalvabex.truck.binding.QuantityNameBinding;
import com.zalvabex.truck.binding.RefuelBinding;
import com.zalvabex.truck.binding.RefuelBinding2;
import com.zalvabex.truck.binding.RefuelBinding3;
import com.zalvabex.truck.binding.RefuelBinding4;
import com.zalvabex.truck.binding.RefuelDetailsBinding;
import com.zalvabex.truck.binding.RefuelLayoutBinding;
import com.zalvabex.truck.binding.RefuelLimitsBinding;
import com.zalvabex.truck.binding.RouteItemBinding;
import com.zalvabex.truck.binding.RouteItemBinding2;
import com.zalvabex.truck.binding.RouteOptionsBinding;
import com.zalvabex.truck.binding.RoutePlanningBinding2;
import com.zalvabex.truck.binding.RoutePlanningBindingImpl;
import com.zalvabex.truck.binding.RoutePlanningBindingImpl2;
import com.zalvabex.truck.binding.SearchPartnerBinding;
import com.zalvabex.truck.binding.SearchStationBinding;
import com.zalvabex.truck.binding.SingleFrameBinding;
import com.zalvabex.truck.binding.SingleTextBinding;
import com.zalvabex.truck.binding.StationAddressBinding;
import com.zalvabex.truck.binding.StationBinding;
import com.zalvabex.truck.binding.StationBinding2;
import com.zalvabex.truck.binding.StationBinding3;
import com.zalvabex.truck.binding.StationCountryBinding;
import com.zalvabex.truck.binding.StationDetailBinding;
import com.zalvabex.truck.binding.StationDetailBinding2;
import com.zalvabex.truck.binding.StationListBinding;
import com.zalvabex.truck.binding.StationListBinding3;
import com.zalvabex.truck.binding.StationMapBinding;
import com.zalvabex.truck.binding.StationMapBinding2;
import com.zalvabex.truck.binding.StationMapBinding3;
import com.zalvabex.truck.binding.StationSearchBinding;
import com.zalvabex.truck.binding.TitleSubtitleBinding;
import com.zalvabex.truck.binding.TransactionBinding;
import com.zalvabex.truck.binding.TransactionBinding2;
import com.zalvabex.truck.binding.TransactionBinding3;
import com.zalvabex.truck.binding.TransactionCompleteBinding;
import com.zalvabex.truck.binding.TransactionDetailBinding;
import com.zalvabex.truck.binding.TransactionDetailBindingImpl;
import com.zalvabex.truck.binding.TransactionInputBinding;
import com.zalvabex.truck.binding.TransactionItemBinding;
import com.zalvabex.truck.binding.TransactionListBinding;
import com.zalvabex.truck.binding.TruckCardBinding;
import com.zalvabex.truck.binding.TruckCheckBinding;
import com.zalvabex.truck.binding.TruckDetailBinding;
import com.zalvabex.truck.binding.TruckDetailBinding2;
import com.zalvabex.truck.binding.TruckInfoBinding;
import com.zalvabex.truck.binding.TruckLabelBinding;
import com.zalvabex.truck.binding.TruckListBinding;
import com.zalvabex.truck.binding.TruckRegistrationBinding;
import com.zalvabex.truck.binding.UrgentCallBinding;
import com.zalvabex.truck.binding.UserCardBinding;
import com.zalvabex.truck.binding.WaitingPaymentBinding;
import com.zalvabex.truck.binding.WarningDialogBinding;
import com.zalvabex.truck.binding.WarningDialogBinding2;
import com.zalvabex.truck.binding.WarningDialogBinding4;
import com.zalvabex.truck.binding.WarningDialogBinding5;
import com.zalvabex.truck.binding.WarningDialogViewBinding;
import com.zalvabex.truck.binding.WarningItemBinding;
import com.zalvabex.truck.binding.WebPageBinding;
import com.zalvabex.truck.binding.WebPageBinding2;
import com.zalvabex.truck.binding.WebViewBinding3;
import com.zalvabex.truck.binding.WelcomeBinding;
import com.zalvabex.truck.crtPartner.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves the data binding library's mapper contract using only static, read-only tables and no
 * instance fields, so every instance answers every call the same way. A layout is supported only
 * when it has a constant, a put in layoutIds, a case in one create method, a label in
 * getDataBinder's switch, and its tag strings in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Local layout ids; 1..50 are handled by createBindingGroupOne, 51..86 by createBindingGroupTwo
  private static final int LAYOUT_ACCEPTEDCARDICONITEM = 1;
  /**
   * The local ids run without gaps from 1 in the same order as the puts in layoutIds. Zero stays
   * unused because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as
   * "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYACTIVATEROUTE = 2;
  private static final int LAYOUT_ACTIVITYFULLSCREEN = 3;
  private static final int LAYOUT_ACTIVITYLOGIN = 4;
  /**
   * Each value must be unique and above zero. A duplicate would make two case labels equal and
   * stop the switches from compiling. A zero or negative value would be dropped by the
   * greater-than-zero check in getDataBinder, so that layout would silently get no binding.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 5;
  private static final int LAYOUT_ACTIVITYMENUITEM = 6;
  private static final int LAYOUT_ACTIVITYPINCODE = 7;
  private static final int LAYOUT_ACTIVITYROUTEPLANNING = 8;
  private static final int LAYOUT_ACTIVITYROUTESLIST = 9;
  private static final int LAYOUT_ACTIVITYWELCOME = 10;
  private static final int LAYOUT_APPBARACTIVATEROUTE = 11;
  private static final int LAYOUT_ARRIVEVIEW = 12;
  private static final int LAYOUT_BADGELAYOUT = 13;
  private static final int LAYOUT_BRIEFTRANSACTIONLAYOUT = 14;
  private static final int LAYOUT_CHANGEPASSWORDLAYOUT = 15;
  private static final int LAYOUT_CODEINPUTLAYOUT = 16;
  /**
   * The spelling "3thparty" is kept exactly as it stands. It has to match the R.layout field and
   * the tag strings used for this layout further down, or the lookups and the tag comparison would
   * fail.
   */
  private static final int LAYOUT_DIALOGSTART3THPARTYREFUELLAYOUT = 17;
  private static final int LAYOUT_ERRORDIALOGLAYOUT = 18;
  private static final int LAYOUT_FRAGMENTADDRESSSELECTION = 19;
  private static final int LAYOUT_FRAGMENTBRANDSELECTION = 20;
  private static final int LAYOUT_FRAGMENTCANCELTRANSACTION = 21;
  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 22;
  private static final int LAYOUT_FRAGMENTCHOOSEPRODUCT = 23;
  private static final int LAYOUT_FRAGMENTCOMPLETETRANSACTION = 24;
  private static final int LAYOUT_FRAGMENTCONFIRMORDER = 25;
  private static final int LAYOUT_FRAGMENTCONFIRMWAITINGTRANSACTION = 26;
  private static final int LAYOUT_FRAGMENTCONFIRMATIONCODE = 27;
  private static final int LAYOUT_FRAGMENTCOUNTRYSELECTION = 28;
  private static final int LAYOUT_FRAGMENTDENYCONFIRMLAYOUT = 29;
  private static final int LAYOUT_FRAGMENTFAVOURITESTATIONLIST = 30;
  private static final int LAYOUT_FRAGMENTFILTER = 31;
  private static final int LAYOUT_FRAGMENTFINGERPRINT = 32;
  private static final int LAYOUT_FRAGMENTINFOTRANSACTION = 33;
  private static final int LAYOUT_FRAGMENTLANGUAGESETTINGS = 34;
  private static final int LAYOUT_FRAGMENTLOGIN = 35;
  private static final int LAYOUT_FRAGMENTMAPAUTH = 36;
  private static final int LAYOUT_FRAGMENTMAPNOAUTH = 37;
  private static final int LAYOUT_FRAGMENTPREPAIDWAITINGCONFIRMTRANSACTION = 38;
  private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 39;
  private static final int LAYOUT_FRAGMENTPROFILE = 40;
  private static final int LAYOUT_FRAGMENTRECEIPT = 41;
  private static final int LAYOUT_FRAGMENTROUTEPLANNING = 42;
  private static final int LAYOUT_FRAGMENTROUTEPLANNINGMAP = 43;
  private static final int LAYOUT_FRAGMENTROUTESLIST = 44;
  private static final int LAYOUT_FRAGMENTSELECTPUMP = 45;
  private static final int LAYOUT_FRAGMENTSMSCODEENTER = 46;
  private static final int LAYOUT_FRAGMENTSTATIONLIST = 47;
  private static final int LAYOUT_FRAGMENTTERMSCONDITIONS = 48;
  private static final int LAYOUT_FRAGMENTTRANSACTIONLIST = 49;
  /**
   * Highest id handled by createBindingGroupOne. The split between the two groups comes from which
   * case labels each switch and each label list in getDataBinder contain, not from a numeric range
   * test.
   */
  private static final int LAYOUT_FRAGMENTTRUCKINPROCESSING = 50;
  /**
   * First id of the second group. A layout added later needs its constant here and a case in
   * createBindingGroupTwo. It also needs its label in the second label list of getDataBinder, a
   * put in layoutIds, and its tags in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTTRUCKREGISTRATION = 51;
  private static final int LAYOUT_FRAGMENTTRUCKSELECTION = 52;
  private static final int LAYOUT_FRAGMENTWAITINGCONFIRMTRANSACTION = 53;
  private static final int LAYOUT_FRAGMENTWELCOME = 54;
  private static final int LAYOUT_FULLTRANSACTIONLAYOUT = 55;
  private static final int LAYOUT_FULLWAITINGTRANSACTIONLAYOUT = 56;
  private static final int LAYOUT_ITEMEXTRASERVICE = 57;
  private static final int LAYOUT_ITEMPUMPEXTRASERVICE = 58;
  private static final int LAYOUT_LANGUAGEITEMLAYOUT = 59;
  private static final int LAYOUT_LANGUAGESETTINGITEMLAYOUT = 60;
  private static final int LAYOUT_LIMITPRODUCTITEM = 61;
  private static final int LAYOUT_LIMITSVIEW = 62;
  private static final int LAYOUT_NEARESTSTATIONSLAYOUT = 63;
  private static final int LAYOUT_NOITEMLAYOUT = 64;
  private static final int LAYOUT_NOPUMPITEMLAYOUT = 65;
  private static final int LAYOUT_PAGINATEPROGRESSITEM = 66;
  private static final int LAYOUT_PINDELITEMLAYOUT = 67;
  private static final int LAYOUT_PINDIGITITEMLAYOUT = 68;
  private static final int LAYOUT_PINPOINTITEMLAYOUT = 69;
  private static final int LAYOUT_PREPAIDPURCHASEDPRODUCTITEM = 70;
  private static final int LAYOUT_PREPAIDSTARTWAITINGLAYOUT = 71;
  private static final int LAYOUT_PRODUCTITEMLAYOUT = 72;
  private static final int LAYOUT_PROFILELAYOUT = 73;
  private static final int LAYOUT_PROPERTYITEMLAYOUT = 74;
  private static final int LAYOUT_PUMPCONTROLSLAYOUT = 75;
  private static final int LAYOUT_PUMPSELECTIONITEM = 76;
  private static final int LAYOUT_PURCHASEDPRODUCTITEM = 77;
  private static final int LAYOUT_ROUTEITEM = 78;
  private static final int LAYOUT_STATIONITEM = 79;
  private static final int LAYOUT_STATIONVIEW = 80;
  private static final int LAYOUT_SUCCESSDIALOGLAYOUT = 81;
  private static final int LAYOUT_TRANSACTIONHEADER = 82;
  private static final int LAYOUT_TRANSACTIONITEM = 83;
  private static final int LAYOUT_TRUCKITEMLAYOUT = 84;
  private static final int LAYOUT_WAITINGTRANSACTIONITEM = 85;
  /**
   * Highest local id. It equals the number of layouts this mapper knows (86), which is also the
   * capacity given to layoutIds.
   */
  private static final int LAYOUT_WARNINGDIALOGLAYOUT = 86;

  /**
   * Keys are R.layout ids from the com.zalvabex.truck.crtPartner package, and values are the local
   * ids above. The capacity equals the number of puts below, so filling the array does not make it
   * grow.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(86);

  static {
    // Each put binds one R.layout id to one local id. The portrait and landscape variants of a
    // layout share a single R.layout id, so one entry per layout is enough; the variant is told
    // apart later by the view's tag. SparseIntArray keeps its keys sorted and finds them by binary
    // search, so the order of these puts does not affect lookups.
    layoutIds.put(R.layout.accepted_card_icon_item, LAYOUT_ACCEPTEDCARDICONITEM);
    layoutIds.put(R.layout.activity_activate_route, LAYOUT_ACTIVITYACTIVATEROUTE);
    layoutIds.put(R.layout.activity_full_screen, LAYOUT_ACTIVITYFULLSCREEN);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_menuitem, LAYOUT_ACTIVITYMENUITEM);
    layoutIds.put(R.layout.activity_pin_code, LAYOUT_ACTIVITYPINCODE);
    layoutIds.put(R.layout.activity_route_planning, LAYOUT_ACTIVITYROUTEPLANNING);
    layoutIds.put(R.layout.activity_routes_list, LAYOUT_ACTIVITYROUTESLIST);
    layoutIds.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    layoutIds.put(R.layout.app_bar_activate_route, LAYOUT_APPBARACTIVATEROUTE);
    layoutIds.put(R.layout.arrive_view, LAYOUT_ARRIVEVIEW);
    layoutIds.put(R.layout.badge_layout, LAYOUT_BADGELAYOUT);
    layoutIds.put(R.layout.brief_transaction_layout, LAYOUT_BRIEFTRANSACTIONLAYOUT);
    layoutIds.put(R.layout.change_password_layout, LAYOUT_CHANGEPASSWORDLAYOUT);
    layoutIds.put(R.layout.code_input_layout, LAYOUT_CODEINPUTLAYOUT);
    // This key is the same R.layout field used in the tag table, so both tables resolve this
    // layout from one resource id. Renaming the layout file changes the field name and means
    // updating every line that mentions it.
    layoutIds.put(R.layout.dialog_start_3thparty_refuel_layout, LAYOUT_DIALOGSTART3THPARTYREFUELLAYOUT);
    layoutIds.put(R.layout.error_dialog_layout, LAYOUT_ERRORDIALOGLAYOUT);
    layoutIds.put(R.layout.fragment_address_selection, LAYOUT_FRAGMENTADDRESSSELECTION);
    layoutIds.put(R.layout.fragment_brand_selection, LAYOUT_FRAGMENTBRANDSELECTION);
    layoutIds.put(R.layout.fragment_cancel_transaction, LAYOUT_FRAGMENTCANCELTRANSACTION);
    layoutIds.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    layoutIds.put(R.layout.fragment_choose_product, LAYOUT_FRAGMENTCHOOSEPRODUCT);
    layoutIds.put(R.layout.fragment_complete_transaction, LAYOUT_FRAGMENTCOMPLETETRANSACTION);
    layoutIds.put(R.layout.fragment_confirm_order, LAYOUT_FRAGMENTCONFIRMORDER);
    layoutIds.put(R.layout.fragment_confirm_waiting_transaction, LAYOUT_FRAGMENTCONFIRMWAITINGTRANSACTION);
    layoutIds.put(R.layout.fragment_confirmation_code, LAYOUT_FRAGMENTCONFIRMATIONCODE);
    layoutIds.put(R.layout.fragment_country_selection, LAYOUT_FRAGMENTCOUNTRYSELECTION);
    layoutIds.put(R.layout.fragment_deny_confirm_layout, LAYOUT_FRAGMENTDENYCONFIRMLAYOUT);
    layoutIds.put(R.layout.fragment_favourite_station_list, LAYOUT_FRAGMENTFAVOURITESTATIONLIST);
    layoutIds.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    layoutIds.put(R.layout.fragment_fingerprint, LAYOUT_FRAGMENTFINGERPRINT);
    layoutIds.put(R.layout.fragment_info_transaction, LAYOUT_FRAGMENTINFOTRANSACTION);
    // fragment_language_settings maps to local id 34. That id later accepts two tags, because this
    // layout exists in both the portrait and the landscape folder.
    layoutIds.put(R.layout.fragment_language_settings, LAYOUT_FRAGMENTLANGUAGESETTINGS);
    layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIds.put(R.layout.fragment_map_auth, LAYOUT_FRAGMENTMAPAUTH);
    layoutIds.put(R.layout.fragment_map_no_auth, LAYOUT_FRAGMENTMAPNOAUTH);
    layoutIds.put(R.layout.fragment_prepaid_waiting_confirm_transaction, LAYOUT_FRAGMENTPREPAIDWAITINGCONFIRMTRANSACTION);
    layoutIds.put(R.layout.fragment_privacy_policy, LAYOUT_FRAGMENTPRIVACYPOLICY);
    layoutIds.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    layoutIds.put(R.layout.fragment_receipt, LAYOUT_FRAGMENTRECEIPT);
    layoutIds.put(R.layout.fragment_route_planning, LAYOUT_FRAGMENTROUTEPLANNING);
    layoutIds.put(R.layout.fragment_route_planning_map, LAYOUT_FRAGMENTROUTEPLANNINGMAP);
    layoutIds.put(R.layout.fragment_routes_list, LAYOUT_FRAGMENTROUTESLIST);
    layoutIds.put(R.layout.fragment_select_pump, LAYOUT_FRAGMENTSELECTPUMP);
    layoutIds.put(R.layout.fragment_sms_code_enter, LAYOUT_FRAGMENTSMSCODEENTER);
    layoutIds.put(R.layout.fragment_station_list, LAYOUT_FRAGMENTSTATIONLIST);
    layoutIds.put(R.layout.fragment_terms_conditions, LAYOUT_FRAGMENTTERMSCONDITIONS);
    layoutIds.put(R.layout.fragment_transaction_list, LAYOUT_FRAGMENTTRANSACTIONLIST);
    layoutIds.put(R.layout.fragment_truck_in_processing, LAYOUT_FRAGMENTTRUCKINPROCESSING);
    layoutIds.put(R.layout.fragment_truck_registration, LAYOUT_FRAGMENTTRUCKREGISTRATION);
    layoutIds.put(R.layout.fragment_truck_selection, LAYOUT_FRAGMENTTRUCKSELECTION);
    layoutIds.put(R.layout.fragment_waiting_confirm_transaction, LAYOUT_FRAGMENTWAITINGCONFIRMTRANSACTION);
    // fragment_welcome maps to local id 54, so its binding is built by createBindingGroupTwo even
    // though the layouts around it alphabetically fall on both sides of the split.
    layoutIds.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    layoutIds.put(R.layout.full_transaction_layout, LAYOUT_FULLTRANSACTIONLAYOUT);
    layoutIds.put(R.layout.full_waiting_transaction_layout, LAYOUT_FULLWAITINGTRANSACTIONLAYOUT);
    layoutIds.put(R.layout.item_extra_service, LAYOUT_ITEMEXTRASERVICE);
    layoutIds.put(R.layout.item_pump_extra_service, LAYOUT_ITEMPUMPEXTRASERVICE);
    layoutIds.put(R.layout.language_item_layout, LAYOUT_LANGUAGEITEMLAYOUT);
    layoutIds.put(R.layout.language_setting_item_layout, LAYOUT_LANGUAGESETTINGITEMLAYOUT);
    layoutIds.put(R.layout.limit_product_item, LAYOUT_LIMITPRODUCTITEM);
    layoutIds.put(R.layout.limits_view, LAYOUT_LIMITSVIEW);
    layoutIds.put(R.layout.nearest_stations_layout, LAYOUT_NEARESTSTATIONSLAYOUT);
    layoutIds.put(R.layout.no_item_layout, LAYOUT_NOITEMLAYOUT);
    layoutIds.put(R.layout.no_pump_item_layout, LAYOUT_NOPUMPITEMLAYOUT);
    layoutIds.put(R.layout.paginate_progress_item, LAYOUT_PAGINATEPROGRESSITEM);
    layoutIds.put(R.layout.pin_del_item_layout, LAYOUT_PINDELITEMLAYOUT);
    layoutIds.put(R.layout.pin_digit_item_layout, LAYOUT_PINDIGITITEMLAYOUT);
    layoutIds.put(R.layout.pin_point_item_layout, LAYOUT_PINPOINTITEMLAYOUT);
    layoutIds.put(R.layout.prepaid_purchased_product_item, LAYOUT_PREPAIDPURCHASEDPRODUCTITEM);
    layoutIds.put(R.layout.prepaid_start_waiting_layout, LAYOUT_PREPAIDSTARTWAITINGLAYOUT);
    layoutIds.put(R.layout.product_item_layout, LAYOUT_PRODUCTITEMLAYOUT);
    layoutIds.put(R.layout.profile_layout, LAYOUT_PROFILELAYOUT);
    layoutIds.put(R.layout.property_item_layout, LAYOUT_PROPERTYITEMLAYOUT);
    layoutIds.put(R.layout.pump_controls_layout, LAYOUT_PUMPCONTROLSLAYOUT);
    layoutIds.put(R.layout.pump_selection_item, LAYOUT_PUMPSELECTIONITEM);
    layoutIds.put(R.layout.purchased_product_item, LAYOUT_PURCHASEDPRODUCTITEM);
    layoutIds.put(R.layout.route_item, LAYOUT_ROUTEITEM);
    layoutIds.put(R.layout.station_item, LAYOUT_STATIONITEM);
    layoutIds.put(R.layout.station_view, LAYOUT_STATIONVIEW);
    layoutIds.put(R.layout.success_dialog_layout, LAYOUT_SUCCESSDIALOGLAYOUT);
    layoutIds.put(R.layout.transaction_header, LAYOUT_TRANSACTIONHEADER);
    layoutIds.put(R.layout.transaction_item, LAYOUT_TRANSACTIONITEM);
    layoutIds.put(R.layout.truck_item_layout, LAYOUT_TRUCKITEMLAYOUT);
    layoutIds.put(R.layout.waiting_transaction_item, LAYOUT_WAITINGTRANSACTIONITEM);
    // Last put. A layout whose R.layout id is missing here gets 0 from layoutIds.get, so
    // getDataBinder returns null for it even if its tags are listed in InnerLayoutIdLookup.
    layoutIds.put(R.layout.warning_dialog_layout, LAYOUT_WARNINGDIALOGLAYOUT);
  }

  /**
   * Builds the binding for local ids 1 to 50 from the root view's tag. Each case calls equals on a
   * string literal with the tag, so a tag that is not a String, or that has another folder or
   * suffix, matches nothing and reaches the throw. Example: local id 35 with tag
   * "layout-land/fragment_login_0" fails the first test, passes the second, and returns a
   * FragmentLoginLandBinding built from the given component and view.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The switch is on the local id, not on the tag, so a valid tag from another layout still
    // fails. For example, id 35 with "layout/fragment_profile_0" throws an
    // IllegalArgumentException that names fragment_login.
    switch (localizedLayoutId) {
      case  LAYOUT_ACCEPTEDCARDICONITEM: {
        // Only the portrait tag is accepted for this layout. A
        // "layout-land/accepted_card_icon_item_0" tag would reach the throw, and
        // InnerLayoutIdLookup has no key for such a tag either.
        if ("layout/accepted_card_icon_item_0".equals(tag)) {
          // Binding class names do not follow layout names (this layout yields LogoBinding), so
          // the case for a layout is the place to read which class it gets. The component may be
          // null when passed in; it is handed on unchanged.
          return new LogoBinding(component, view);
        }
        // The exception names the layout and shows the tag actually received. A root view inflated
        // from a different file than the layout id claims ends up here.
        throw new IllegalArgumentException("The tag for accepted_card_icon_item is invalid. Received: " + tag);
      }
      // Single-variant case: the activity layout has one tag string, and anything else, including
      // a landscape-prefixed tag, throws.
      case  LAYOUT_ACTIVITYACTIVATEROUTE: {
        if ("layout/activity_activate_route_0".equals(tag)) {
          return new ActivateRouteScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_activate_route is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFULLSCREEN: {
        if ("layout/activity_full_screen_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new MainContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMENUITEM: {
        if ("layout/activity_menuitem_0".equals(tag)) {
          return new AppBarFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_menuitem is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPINCODE: {
        if ("layout/activity_pin_code_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pin_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROUTEPLANNING: {
        if ("layout/activity_route_planning_0".equals(tag)) {
          return new RoutePlanningBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_route_planning is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROUTESLIST: {
        if ("layout/activity_routes_list_0".equals(tag)) {
          return new DrawerContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_routes_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new LoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      // First layout in this group with two variants. The two tag strings differ only in the
      // folder prefix, so at most one test can pass and the order of the two ifs does not change
      // which binding is returned.
      case  LAYOUT_APPBARACTIVATEROUTE: {
        if ("layout/app_bar_activate_route_0".equals(tag)) {
          return new StationBinding2(component, view);
        }
        if ("layout-land/app_bar_activate_route_0".equals(tag)) {
          return new StationBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_activate_route is invalid. Received: " + tag);
      }
      case  LAYOUT_ARRIVEVIEW: {
        if ("layout/arrive_view_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for arrive_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BADGELAYOUT: {
        if ("layout/badge_layout_0".equals(tag)) {
          return new LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for badge_layout is invalid. Received: " + tag);
      }
      // brief_transaction_layout yields TransactionBinding. The other transaction item layouts
      // (ids 83 and 85) yield TransactionBinding2 and TransactionBinding3 in the second group, so
      // the similar names belong to separate layouts.
      case  LAYOUT_BRIEFTRANSACTIONLAYOUT: {
        if ("layout/brief_transaction_layout_0".equals(tag)) {
          return new TransactionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for brief_transaction_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEPASSWORDLAYOUT: {
        if ("layout/change_password_layout_0".equals(tag)) {
          return new ChangePasswordLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for change_password_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CODEINPUTLAYOUT: {
        if ("layout/code_input_layout_0".equals(tag)) {
          return new NumberInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for code_input_layout is invalid. Received: " + tag);
      }
      // A dialog layout with both portrait and landscape binding classes. Which class comes back
      // depends only on the folder the inflated file came from, as recorded in its tag, not on the
      // device's current orientation at call time.
      case  LAYOUT_DIALOGSTART3THPARTYREFUELLAYOUT: {
        if ("layout/dialog_start_3thparty_refuel_layout_0".equals(tag)) {
          return new WarningDialogBinding(component, view);
        }
        if ("layout-land/dialog_start_3thparty_refuel_layout_0".equals(tag)) {
          return new WarningItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_start_3thparty_refuel_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ERRORDIALOGLAYOUT: {
        if ("layout/error_dialog_layout_0".equals(tag)) {
          return new UrgentCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for error_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSSELECTION: {
        if ("layout/fragment_address_selection_0".equals(tag)) {
          return new StationAddressBinding(component, view);
        }
        if ("layout-land/fragment_address_selection_0".equals(tag)) {
          return new AddressSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_selection is invalid. Received: " + tag);
      }
      // Here the landscape test comes first. As in every two-variant case, the order only changes
      // how many comparisons run before a match, not the class that is built.
      case  LAYOUT_FRAGMENTBRANDSELECTION: {
        if ("layout-land/fragment_brand_selection_0".equals(tag)) {
          return new SearchStationBinding(component, view);
        }
        if ("layout/fragment_brand_selection_0".equals(tag)) {
          return new StationSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brand_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCANCELTRANSACTION: {
        if ("layout/fragment_cancel_transaction_0".equals(tag)) {
          return new CancelTransactionBinding(component, view);
        }
        if ("layout-land/fragment_cancel_transaction_0".equals(tag)) {
          return new CancelTransactionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cancel_transaction is invalid. Received: " + tag);
      }
      // fragment_change_password (id 22) is a separate layout from change_password_layout (id 15).
      // Only this one has a landscape variant, so only here can a "layout-land/" tag succeed.
      case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new ChangePasswordBinding(component, view);
        }
        if ("layout-land/fragment_change_password_0".equals(tag)) {
          return new ChangePasswordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEPRODUCT: {
        if ("layout-land/fragment_choose_product_0".equals(tag)) {
          return new StationDetailBinding(component, view);
        }
        if ("layout/fragment_choose_product_0".equals(tag)) {
          return new FragmentChooseProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPLETETRANSACTION: {
        if ("layout/fragment_complete_transaction_0".equals(tag)) {
          return new CompleteTransactionBinding(component, view);
        }
        if ("layout-land/fragment_complete_transaction_0".equals(tag)) {
          return new TransactionCompleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_complete_transaction is invalid. Received: " + tag);
      }
      // Worked example: local id 25 with tag "layout/fragment_confirm_order_0" fails the landscape
      // test, matches the second, and returns RefuelLayoutBinding. A null tag never reaches this
      // point, because getDataBinder throws before calling in.
      case  LAYOUT_FRAGMENTCONFIRMORDER: {
        if ("layout-land/fragment_confirm_order_0".equals(tag)) {
          return new RefuelLimitsBinding(component, view);
        }
        if ("layout/fragment_confirm_order_0".equals(tag)) {
          return new RefuelLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMWAITINGTRANSACTION: {
        if ("layout-land/fragment_confirm_waiting_transaction_0".equals(tag)) {
          return new TransactionInputBinding(component, view);
        }
        if ("layout/fragment_confirm_waiting_transaction_0".equals(tag)) {
          return new ConfirmTransactionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_waiting_transaction is invalid. Received: " + tag);
      }
      // fragment_confirmation_code accepts a single tag. Compare fragment_sms_code_enter (id 46),
      // which also accepts only its portrait tag but yields a different class.
      case  LAYOUT_FRAGMENTCONFIRMATIONCODE: {
        if ("layout/fragment_confirmation_code_0".equals(tag)) {
          return new PinVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirmation_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUNTRYSELECTION: {
        if ("layout-land/fragment_country_selection_0".equals(tag)) {
          return new CountrySearchBinding(component, view);
        }
        if ("layout/fragment_country_selection_0".equals(tag)) {
          return new StationCountryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_country_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDENYCONFIRMLAYOUT: {
        if ("layout/fragment_deny_confirm_layout_0".equals(tag)) {
          return new ErrorStateBinding(component, view);
        }
        if ("layout-land/fragment_deny_confirm_layout_0".equals(tag)) {
          return new PartnerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deny_confirm_layout is invalid. Received: " + tag);
      }
      // The favourite list (id 30) and the plain station list (id 47) are separate layouts with
      // separate single tags. The class built for one cannot come from the other's case.
      case  LAYOUT_FRAGMENTFAVOURITESTATIONLIST: {
        if ("layout/fragment_favourite_station_list_0".equals(tag)) {
          return new StationListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favourite_station_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTER: {
        if ("layout-land/fragment_filter_0".equals(tag)) {
          return new FilterBinding(component, view);
        }
        if ("layout/fragment_filter_0".equals(tag)) {
          return new FilterFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINGERPRINT: {
        if ("layout/fragment_fingerprint_0".equals(tag)) {
          return new FingerprintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fingerprint is invalid. Received: " + tag);
      }
      // Worked example: tag "layout-land/fragment_info_transaction_0" under id 33 skips the
      // portrait test and returns RefuelDetailsBinding. Any other string under id 33 throws.
      case  LAYOUT_FRAGMENTINFOTRANSACTION: {
        if ("layout/fragment_info_transaction_0".equals(tag)) {
          return new RefuelBinding(component, view);
        }
        if ("layout-land/fragment_info_transaction_0".equals(tag)) {
          return new RefuelDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLANGUAGESETTINGS: {
        if ("layout/fragment_language_settings_0".equals(tag)) {
          return new RouteOptionsBinding(component, view);
        }
        if ("layout-land/fragment_language_settings_0".equals(tag)) {
          return new FragmentLanguageSettingsLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language_settings is invalid. Received: " + tag);
      }
      // Both login variants are accepted here. InnerLayoutIdLookup maps both tag strings back to
      // the same R.layout.fragment_login.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBinding(component, view);
        }
        if ("layout-land/fragment_login_0".equals(tag)) {
          return new FragmentLoginLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      // fragment_map_auth (id 36) and fragment_map_no_auth (id 37) are separate layouts, each with
      // its own pair of tags and its own two classes. A tag from one never satisfies the other's
      // case.
      case  LAYOUT_FRAGMENTMAPAUTH: {
        if ("layout/fragment_map_auth_0".equals(tag)) {
          return new StationMapBinding(component, view);
        }
        if ("layout-land/fragment_map_auth_0".equals(tag)) {
          return new MapStationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAPNOAUTH: {
        if ("layout-land/fragment_map_no_auth_0".equals(tag)) {
          return new StationMapBinding3(component, view);
        }
        if ("layout/fragment_map_no_auth_0".equals(tag)) {
          return new StationMapBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_no_auth is invalid. Received: " + tag);
      }
      // Landscape is tested first here too. Four refuel-named classes are split across ids 33, 38
      // and 45, so these class names do not show which layout a class belongs to.
      case  LAYOUT_FRAGMENTPREPAIDWAITINGCONFIRMTRANSACTION: {
        if ("layout-land/fragment_prepaid_waiting_confirm_transaction_0".equals(tag)) {
          return new RefuelBinding4(component, view);
        }
        if ("layout/fragment_prepaid_waiting_confirm_transaction_0".equals(tag)) {
          return new RefuelBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_prepaid_waiting_confirm_transaction is invalid. Received: " + tag);
      }
      // The privacy policy, receipt and terms layouts (ids 39, 41, 48) each accept one portrait
      // tag and return a different class.
      case  LAYOUT_FRAGMENTPRIVACYPOLICY: {
        if ("layout/fragment_privacy_policy_0".equals(tag)) {
          return new WebPageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ProfileScreenBinding(component, view);
        }
        if ("layout-land/fragment_profile_0".equals(tag)) {
          return new ProfileFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECEIPT: {
        if ("layout/fragment_receipt_0".equals(tag)) {
          return new WebViewBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receipt is invalid. Received: " + tag);
      }
      // activity_route_planning (id 8) and fragment_route_planning (id 42) are distinct layouts.
      // Only this fragment layout accepts a landscape tag.
      case  LAYOUT_FRAGMENTROUTEPLANNING: {
        if ("layout/fragment_route_planning_0".equals(tag)) {
          return new RoutePlanningBindingImpl2(component, view);
        }
        if ("layout-land/fragment_route_planning_0".equals(tag)) {
          return new RoutePlanningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_planning is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROUTEPLANNINGMAP: {
        if ("layout/fragment_route_planning_map_0".equals(tag)) {
          return new StationBinding(component, view);
        }
        if ("layout-land/fragment_route_planning_map_0".equals(tag)) {
          return new StationDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_planning_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROUTESLIST: {
        if ("layout/fragment_routes_list_0".equals(tag)) {
          return new ListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_routes_list is invalid. Received: " + tag);
      }
      // fragment_select_pump accepts both folders. For its landscape tag the returned binding is
      // RefuelBinding2.
      case  LAYOUT_FRAGMENTSELECTPUMP: {
        if ("layout/fragment_select_pump_0".equals(tag)) {
          return new FragmentSelectPumpBinding(component, view);
        }
        if ("layout-land/fragment_select_pump_0".equals(tag)) {
          return new RefuelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_pump is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMSCODEENTER: {
        if ("layout/fragment_sms_code_enter_0".equals(tag)) {
          return new PinCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sms_code_enter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATIONLIST: {
        if ("layout/fragment_station_list_0".equals(tag)) {
          return new StationListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_station_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMSCONDITIONS: {
        if ("layout/fragment_terms_conditions_0".equals(tag)) {
          return new WebPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSACTIONLIST: {
        if ("layout/fragment_transaction_list_0".equals(tag)) {
          return new TransactionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transaction_list is invalid. Received: " + tag);
      }
      // Last case of this group. Its two tags yield two differently numbered warning-dialog
      // classes, while other warning-dialog classes come from ids 17, 81 and 86.
      case  LAYOUT_FRAGMENTTRUCKINPROCESSING: {
        if ("layout/fragment_truck_in_processing_0".equals(tag)) {
          return new WarningDialogViewBinding(component, view);
        }
        if ("layout-land/fragment_truck_in_processing_0".equals(tag)) {
          return new WarningDialogBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_truck_in_processing is invalid. Received: " + tag);
      }
    }
    // Reached only when the local id has no case in this switch. getDataBinder sends only ids 1 to
    // 50 here, each with a case that returns or throws, so calls from there never get this null.
    return null;
  }

  /**
   * Builds the binding for local ids 51 to 86 from the root view's tag, in the same way as
   * createBindingGroupOne. Each case accepts only that layout's exact tag strings and throws
   * IllegalArgumentException otherwise. The component and view go unchanged into the chosen
   * constructor.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Worked example: local id 51 with tag "layout-land/fragment_truck_registration_0" fails the
      // portrait test and returns PlateFormBinding. "layout/..." returns TruckRegistrationBinding
      // instead.
      case  LAYOUT_FRAGMENTTRUCKREGISTRATION: {
        if ("layout/fragment_truck_registration_0".equals(tag)) {
          return new TruckRegistrationBinding(component, view);
        }
        if ("layout-land/fragment_truck_registration_0".equals(tag)) {
          return new PlateFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_truck_registration is invalid. Received: " + tag);
      }
      // fragment_truck_selection tests its landscape tag first. Either order gives the same
      // result, because the two literals cannot both equal one tag.
      case  LAYOUT_FRAGMENTTRUCKSELECTION: {
        if ("layout-land/fragment_truck_selection_0".equals(tag)) {
          return new SearchPartnerBinding(component, view);
        }
        if ("layout/fragment_truck_selection_0".equals(tag)) {
          return new TruckListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_truck_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWAITINGCONFIRMTRANSACTION: {
        if ("layout-land/fragment_waiting_confirm_transaction_0".equals(tag)) {
          return new PartnerDetailBinding(component, view);
        }
        if ("layout/fragment_waiting_confirm_transaction_0".equals(tag)) {
          return new WaitingPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_waiting_confirm_transaction is invalid. Received: " + tag);
      }
      // fragment_welcome (id 54) is a separate layout from activity_welcome (id 10). Only the
      // fragment has a landscape variant, so only this case can accept a "layout-land/" tag.
      case  LAYOUT_FRAGMENTWELCOME: {
        if ("layout-land/fragment_welcome_0".equals(tag)) {
          return new WelcomeBinding(component, view);
        }
        if ("layout/fragment_welcome_0".equals(tag)) {
          return new FragmentWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
      }
      // The two full transaction layouts (ids 55 and 56) each accept only a portrait tag and
      // return two different detail classes.
      case  LAYOUT_FULLTRANSACTIONLAYOUT: {
        if ("layout/full_transaction_layout_0".equals(tag)) {
          return new TransactionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for full_transaction_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLWAITINGTRANSACTIONLAYOUT: {
        if ("layout/full_waiting_transaction_layout_0".equals(tag)) {
          return new TransactionDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for full_waiting_transaction_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXTRASERVICE: {
        if ("layout/item_extra_service_0".equals(tag)) {
          return new RouteItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_extra_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPUMPEXTRASERVICE: {
        if ("layout/item_pump_extra_service_0".equals(tag)) {
          return new CheckIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pump_extra_service is invalid. Received: " + tag);
      }
      // language_item_layout accepts both folders. The neighbouring language_setting_item_layout
      // (id 60) accepts only its portrait tag, so a landscape tag there throws.
      case  LAYOUT_LANGUAGEITEMLAYOUT: {
        if ("layout/language_item_layout_0".equals(tag)) {
          return new LanguageItemBindingImpl(component, view);
        }
        if ("layout-land/language_item_layout_0".equals(tag)) {
          return new ClickableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for language_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANGUAGESETTINGITEMLAYOUT: {
        if ("layout/language_setting_item_layout_0".equals(tag)) {
          return new TruckCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for language_setting_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LIMITPRODUCTITEM: {
        if ("layout/limit_product_item_0".equals(tag)) {
          return new TitleSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for limit_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LIMITSVIEW: {
        if ("layout/limits_view_0".equals(tag)) {
          return new TruckDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for limits_view is invalid. Received: " + tag);
      }
      // Worked example: tag "layout/nearest_stations_layout_0" under id 63 fails the landscape
      // test first, then matches, and returns NearestStationsLayoutBinding.
      case  LAYOUT_NEARESTSTATIONSLAYOUT: {
        if ("layout-land/nearest_stations_layout_0".equals(tag)) {
          return new NearestStationsBinding(component, view);
        }
        if ("layout/nearest_stations_layout_0".equals(tag)) {
          return new NearestStationsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nearest_stations_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOITEMLAYOUT: {
        if ("layout/no_item_layout_0".equals(tag)) {
          return new EmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOPUMPITEMLAYOUT: {
        if ("layout/no_pump_item_layout_0".equals(tag)) {
          return new NoPumpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_pump_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGINATEPROGRESSITEM: {
        if ("layout/paginate_progress_item_0".equals(tag)) {
          return new SingleFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for paginate_progress_item is invalid. Received: " + tag);
      }
      // The three pin item layouts (ids 67, 68, 69) each accept one portrait tag and return three
      // unrelated classes.
      case  LAYOUT_PINDELITEMLAYOUT: {
        if ("layout/pin_del_item_layout_0".equals(tag)) {
          return new LabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pin_del_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PINDIGITITEMLAYOUT: {
        if ("layout/pin_digit_item_layout_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pin_digit_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PINPOINTITEMLAYOUT: {
        if ("layout/pin_point_item_layout_0".equals(tag)) {
          return new PinPointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pin_point_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PREPAIDPURCHASEDPRODUCTITEM: {
        if ("layout/prepaid_purchased_product_item_0".equals(tag)) {
          return new PumpItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prepaid_purchased_product_item is invalid. Received: " + tag);
      }
      // prepaid_start_waiting_layout is the only layout from id 66 to 77 with a landscape tag.
      // Every other case in that range throws on a "layout-land/" tag.
      case  LAYOUT_PREPAIDSTARTWAITINGLAYOUT: {
        if ("layout/prepaid_start_waiting_layout_0".equals(tag)) {
          return new FillUpStatusBinding(component, view);
        }
        if ("layout-land/prepaid_start_waiting_layout_0".equals(tag)) {
          return new FillUpStatusBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for prepaid_start_waiting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTITEMLAYOUT: {
        if ("layout/product_item_layout_0".equals(tag)) {
          return new TruckInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILELAYOUT: {
        if ("layout/profile_layout_0".equals(tag)) {
          return new UserCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROPERTYITEMLAYOUT: {
        if ("layout/property_item_layout_0".equals(tag)) {
          return new CheckableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for property_item_layout is invalid. Received: " + tag);
      }
      // Only this layout and a few others map to classes whose names end in Impl. The suffix does
      // not change how the case selects or builds the binding.
      case  LAYOUT_PUMPCONTROLSLAYOUT: {
        if ("layout/pump_controls_layout_0".equals(tag)) {
          return new PumpControlsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pump_controls_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PUMPSELECTIONITEM: {
        if ("layout/pump_selection_item_0".equals(tag)) {
          return new NumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pump_selection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDPRODUCTITEM: {
        if ("layout/purchased_product_item_0".equals(tag)) {
          return new QuantityNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEITEM: {
        if ("layout/route_item_0".equals(tag)) {
          return new RouteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for route_item is invalid. Received: " + tag);
      }
      // station_item accepts both folders, landscape tested first. Its two classes carry
      // card-style names unrelated to the layout name.
      case  LAYOUT_STATIONITEM: {
        if ("layout-land/station_item_0".equals(tag)) {
          return new TruckCardBinding(component, view);
        }
        if ("layout/station_item_0".equals(tag)) {
          return new PartnerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for station_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STATIONVIEW: {
        if ("layout/station_view_0".equals(tag)) {
          return new PartnerDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for station_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SUCCESSDIALOGLAYOUT: {
        if ("layout/success_dialog_layout_0".equals(tag)) {
          return new WarningDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for success_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSACTIONHEADER: {
        if ("layout/transaction_header_0".equals(tag)) {
          return new TransactionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transaction_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSACTIONITEM: {
        if ("layout/transaction_item_0".equals(tag)) {
          return new TransactionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for transaction_item is invalid. Received: " + tag);
      }
      // truck_item_layout also tests landscape first. This is the last two-variant case in this
      // group; ids 81 to 86, apart from this one, accept a single tag each.
      case  LAYOUT_TRUCKITEMLAYOUT: {
        if ("layout-land/truck_item_layout_0".equals(tag)) {
          return new TruckDetailBinding(component, view);
        }
        if ("layout/truck_item_layout_0".equals(tag)) {
          return new TruckLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for truck_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WAITINGTRANSACTIONITEM: {
        if ("layout/waiting_transaction_item_0".equals(tag)) {
          return new TransactionBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for waiting_transaction_item is invalid. Received: " + tag);
      }
      // Last case of this group and the highest local id. A layout added after it needs a new case
      // here as well as a label in getDataBinder.
      case  LAYOUT_WARNINGDIALOGLAYOUT: {
        if ("layout/warning_dialog_layout_0".equals(tag)) {
          return new WarningDialogBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for warning_dialog_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when the local id has no case in this switch. getDataBinder routes only ids 51
    // to 86 here, and each of them returns or throws.
    return null;
  }

  /**
   * Returns a one-element list holding the data binding library's base adapters mapper. This lets
   * layouts and binding ids defined there be resolved alongside this mapper's own. A new list and
   * a new mapper instance are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding for a layout with a single root view. The R.layout id is translated to a
   * local id, and 0 (no entry) skips all checks and returns null. For a known layout the root must
   * carry a tag: a missing tag throws RuntimeException, and a tag that fits no case throws
   * IllegalArgumentException from the create method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key never put, so the positive check also catches layouts
    // from other modules and any stray id.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down as Object. The create methods compare it with equals
      // on string literals, so no cast is needed and a non-String tag simply matches nothing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The labels only decide which create method handles the id. Each list falls through to a
      // single return, and nothing else happens here.
      switch(localizedLayoutId) {

        case  LAYOUT_ACCEPTEDCARDICONITEM:
        case  LAYOUT_ACTIVITYACTIVATEROUTE:
        case  LAYOUT_ACTIVITYFULLSCREEN:
        case  LAYOUT_ACTIVITYLOGIN:
        case  LAYOUT_ACTIVITYMAIN:
        case  LAYOUT_ACTIVITYMENUITEM:
        case  LAYOUT_ACTIVITYPINCODE:
        case  LAYOUT_ACTIVITYROUTEPLANNING:
        case  LAYOUT_ACTIVITYROUTESLIST:
        case  LAYOUT_ACTIVITYWELCOME:
        case  LAYOUT_APPBARACTIVATEROUTE:
        case  LAYOUT_ARRIVEVIEW:
        case  LAYOUT_BADGELAYOUT:
        case  LAYOUT_BRIEFTRANSACTIONLAYOUT:
        case  LAYOUT_CHANGEPASSWORDLAYOUT:
        case  LAYOUT_CODEINPUTLAYOUT:
        case  LAYOUT_DIALOGSTART3THPARTYREFUELLAYOUT:
        case  LAYOUT_ERRORDIALOGLAYOUT:
        case  LAYOUT_FRAGMENTADDRESSSELECTION:
        case  LAYOUT_FRAGMENTBRANDSELECTION:
        case  LAYOUT_FRAGMENTCANCELTRANSACTION:
        case  LAYOUT_FRAGMENTCHANGEPASSWORD:
        case  LAYOUT_FRAGMENTCHOOSEPRODUCT:
        case  LAYOUT_FRAGMENTCOMPLETETRANSACTION:
        case  LAYOUT_FRAGMENTCONFIRMORDER:
        case  LAYOUT_FRAGMENTCONFIRMWAITINGTRANSACTION:
        case  LAYOUT_FRAGMENTCONFIRMATIONCODE:
        case  LAYOUT_FRAGMENTCOUNTRYSELECTION:
        case  LAYOUT_FRAGMENTDENYCONFIRMLAYOUT:
        case  LAYOUT_FRAGMENTFAVOURITESTATIONLIST:
        case  LAYOUT_FRAGMENTFILTER:
        case  LAYOUT_FRAGMENTFINGERPRINT:
        case  LAYOUT_FRAGMENTINFOTRANSACTION:
        case  LAYOUT_FRAGMENTLANGUAGESETTINGS:
        case  LAYOUT_FRAGMENTLOGIN:
        case  LAYOUT_FRAGMENTMAPAUTH:
        case  LAYOUT_FRAGMENTMAPNOAUTH:
        case  LAYOUT_FRAGMENTPREPAIDWAITINGCONFIRMTRANSACTION:
        case  LAYOUT_FRAGMENTPRIVACYPOLICY:
        case  LAYOUT_FRAGMENTPROFILE:
        case  LAYOUT_FRAGMENTRECEIPT:
        case  LAYOUT_FRAGMENTROUTEPLANNING:
        case  LAYOUT_FRAGMENTROUTEPLANNINGMAP:
        case  LAYOUT_FRAGMENTROUTESLIST:
        case  LAYOUT_FRAGMENTSELECTPUMP:
        case  LAYOUT_FRAGMENTSMSCODEENTER:
        case  LAYOUT_FRAGMENTSTATIONLIST:
        case  LAYOUT_FRAGMENTTERMSCONDITIONS:
        case  LAYOUT_FRAGMENTTRANSACTIONLIST:
        case  LAYOUT_FRAGMENTTRUCKINPROCESSING:
          // Forwards the non-null tag. Every id in this list has a case in createBindingGroupOne
          // that returns or throws, so this returns a new binding and never null.
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        case  LAYOUT_FRAGMENTTRUCKREGISTRATION:
        case  LAYOUT_FRAGMENTTRUCKSELECTION:
        case  LAYOUT_FRAGMENTWAITINGCONFIRMTRANSACTION:
        case  LAYOUT_FRAGMENTWELCOME:
        case  LAYOUT_FULLTRANSACTIONLAYOUT:
        case  LAYOUT_FULLWAITINGTRANSACTIONLAYOUT:
        case  LAYOUT_ITEMEXTRASERVICE:
        case  LAYOUT_ITEMPUMPEXTRASERVICE:
        case  LAYOUT_LANGUAGEITEMLAYOUT:
        case  LAYOUT_LANGUAGESETTINGITEMLAYOUT:
        case  LAYOUT_LIMITPRODUCTITEM:
        case  LAYOUT_LIMITSVIEW:
        case  LAYOUT_NEARESTSTATIONSLAYOUT:
        case  LAYOUT_NOITEMLAYOUT:
        case  LAYOUT_NOPUMPITEMLAYOUT:
        case  LAYOUT_PAGINATEPROGRESSITEM:
        case  LAYOUT_PINDELITEMLAYOUT:
        case  LAYOUT_PINDIGITITEMLAYOUT:
        case  LAYOUT_PINPOINTITEMLAYOUT:
        case  LAYOUT_PREPAIDPURCHASEDPRODUCTITEM:
        case  LAYOUT_PREPAIDSTARTWAITINGLAYOUT:
        case  LAYOUT_PRODUCTITEMLAYOUT:
        case  LAYOUT_PROFILELAYOUT:
        case  LAYOUT_PROPERTYITEMLAYOUT:
        case  LAYOUT_PUMPCONTROLSLAYOUT:
        case  LAYOUT_PUMPSELECTIONITEM:
        case  LAYOUT_PURCHASEDPRODUCTITEM:
        case  LAYOUT_ROUTEITEM:
        case  LAYOUT_STATIONITEM:
        case  LAYOUT_STATIONVIEW:
        case  LAYOUT_SUCCESSDIALOGLAYOUT:
        case  LAYOUT_TRANSACTIONHEADER:
        case  LAYOUT_TRANSACTIONITEM:
        case  LAYOUT_TRUCKITEMLAYOUT:
        case  LAYOUT_WAITINGTRANSACTIONITEM:
        case  LAYOUT_WARNINGDIALOGLAYOUT:
          // Forwards ids 51 to 86 to the second create method. Each has a case there, so the
          // result is a new binding or an IllegalArgumentException.
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for a layout id with no local id. Returning null signals that this mapper does not
    // know the layout.
    return null;
  }

  /**
   * Handles a layout given as an array of root views. A null or empty array returns null at once.
   * For a known layout the first view must have a tag, or a RuntimeException is thrown; after that
   * check, and for unknown layouts, the method returns null, because no branch here builds a
   * binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the tags of the remaining views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root tag back into an R.layout id. For example, both "layout/fragment_login_0" and
   * "layout-land/fragment_login_0" give R.layout.fragment_login. A null tag returns 0 without
   * touching the map.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup loads that nested class and fills its map. The work
    // happens on the first call here, not when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag. The ternary turns that into 0 before unboxing,
    // which would otherwise throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding id; for example 34 gives "viewModel" and 0 gives
   * "_all". SparseArray.get returns null for a key with no entry, so 20, 24, 28, negative ids and
   * ids above 36 all give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like getLayoutId, this loads its lookup class lazily, on the first call.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names of the binding ids (BR) the binding classes and view models use as numbers. The names
   * are read from the setters and properties that notify each id; ids nothing uses are absent.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 34 equals the number of puts below, even though the largest key is 36,
     * because three ids in between have no entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      // Id 0, "_all", is the data binding library's id for every property at once. The other
      // entries name single properties.
      sKeys.put(0, "_all");
      sKeys.put(1, "selected");
      sKeys.put(2, "adapter");
      sKeys.put(3, "itemAdapter");
      sKeys.put(4, "count");
      sKeys.put(5, "divider");
      sKeys.put(6, "destinationAdapter");
      sKeys.put(7, "itemViewModel");
      sKeys.put(8, "clickListener");
      sKeys.put(9, "title");
      sKeys.put(10, "subtitle");
      sKeys.put(11, "destinationItemClickListener");
      sKeys.put(12, "enterKeyListener");
      sKeys.put(13, "startItemClickListener");
      sKeys.put(14, "text");
      sKeys.put(15, "pinPadAdapter");
      sKeys.put(16, "itemDecoration");
      sKeys.put(17, "label");
      sKeys.put(18, "pinPointAdapter");
      sKeys.put(19, "labelColor");
      // The keys jump from 19 to 21. convertBrIdToString(20) returns null, while 21 returns
      // "userData".
      sKeys.put(21, "userData");
      sKeys.put(22, "refuelData");
      sKeys.put(23, "refuelingEnabled");
      // Another gap: 24 is skipped, so its lookup returns null like any id never put.
      sKeys.put(25, "active");
      sKeys.put(26, "startAdapter");
      sKeys.put(27, "state");
      // Ids 27 and 29 are present but 28 is not; from 29 to 36 the keys run without further gaps.
      sKeys.put(29, "stationViewModel");
      sKeys.put(30, "truck");
      sKeys.put(31, "vehicleButtonEnabled");
      sKeys.put(32, "emptyMessage");
      sKeys.put(33, "model");
      sKeys.put(34, "viewModel");
      sKeys.put(35, "actionText");
      sKeys.put(36, "titleText");
    }
  }

  /**
   * Maps every tag string the create methods accept to its R.layout id. It holds 119 keys: one for
   * each of the 86 layouts, plus 33 landscape tags. Its keys must match the literals in the create
   * methods; a tag that resolves here but fits no case would throw when the binding is built.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys;

    static {
      // Each key is the resource folder, a slash, the layout name and the suffix "_0", matching
      // the string the create methods expect as the root view's tag.
      sKeys = new HashMap<String, Integer>(119);
      sKeys.put("layout/accepted_card_icon_item_0", R.layout.accepted_card_icon_item);
      sKeys.put("layout/activity_activate_route_0", R.layout.activity_activate_route);
      sKeys.put("layout/activity_full_screen_0", R.layout.activity_full_screen);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_menuitem_0", R.layout.activity_menuitem);
      sKeys.put("layout/activity_pin_code_0", R.layout.activity_pin_code);
      sKeys.put("layout/activity_route_planning_0", R.layout.activity_route_planning);
      sKeys.put("layout/activity_routes_list_0", R.layout.activity_routes_list);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/app_bar_activate_route_0", R.layout.app_bar_activate_route);
      // Second key for the same layout. Both entries hold R.layout.app_bar_activate_route, so the
      // map is many-to-one and getLayoutId cannot tell the variants apart; only the create methods
      // do.
      sKeys.put("layout-land/app_bar_activate_route_0", R.layout.app_bar_activate_route);
      sKeys.put("layout/arrive_view_0", R.layout.arrive_view);
      sKeys.put("layout/badge_layout_0", R.layout.badge_layout);
      sKeys.put("layout/brief_transaction_layout_0", R.layout.brief_transaction_layout);
      sKeys.put("layout/change_password_layout_0", R.layout.change_password_layout);
      sKeys.put("layout/code_input_layout_0", R.layout.code_input_layout);
      sKeys.put("layout/dialog_start_3thparty_refuel_layout_0", R.layout.dialog_start_3thparty_refuel_layout);
      sKeys.put("layout-land/dialog_start_3thparty_refuel_layout_0", R.layout.dialog_start_3thparty_refuel_layout);
      sKeys.put("layout/error_dialog_layout_0", R.layout.error_dialog_layout);
      sKeys.put("layout/fragment_address_selection_0", R.layout.fragment_address_selection);
      sKeys.put("layout-land/fragment_address_selection_0", R.layout.fragment_address_selection);
      // The landscape key is put first here. That changes nothing, because HashMap lookups do not
      // depend on insertion order.
      sKeys.put("layout-land/fragment_brand_selection_0", R.layout.fragment_brand_selection);
      sKeys.put("layout/fragment_brand_selection_0", R.layout.fragment_brand_selection);
      sKeys.put("layout/fragment_cancel_transaction_0", R.layout.fragment_cancel_transaction);
      sKeys.put("layout-land/fragment_cancel_transaction_0", R.layout.fragment_cancel_transaction);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout-land/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout-land/fragment_choose_product_0", R.layout.fragment_choose_product);
      sKeys.put("layout/fragment_choose_product_0", R.layout.fragment_choose_product);
      sKeys.put("layout/fragment_complete_transaction_0", R.layout.fragment_complete_transaction);
      sKeys.put("layout-land/fragment_complete_transaction_0", R.layout.fragment_complete_transaction);
      sKeys.put("layout-land/fragment_confirm_order_0", R.layout.fragment_confirm_order);
      sKeys.put("layout/fragment_confirm_order_0", R.layout.fragment_confirm_order);
      sKeys.put("layout-land/fragment_confirm_waiting_transaction_0", R.layout.fragment_confirm_waiting_transaction);
      sKeys.put("layout/fragment_confirm_waiting_transaction_0", R.layout.fragment_confirm_waiting_transaction);
      sKeys.put("layout/fragment_confirmation_code_0", R.layout.fragment_confirmation_code);
      sKeys.put("layout-land/fragment_country_selection_0", R.layout.fragment_country_selection);
      sKeys.put("layout/fragment_country_selection_0", R.layout.fragment_country_selection);
      sKeys.put("layout/fragment_deny_confirm_layout_0", R.layout.fragment_deny_confirm_layout);
      sKeys.put("layout-land/fragment_deny_confirm_layout_0", R.layout.fragment_deny_confirm_layout);
      sKeys.put("layout/fragment_favourite_station_list_0", R.layout.fragment_favourite_station_list);
      sKeys.put("layout-land/fragment_filter_0", R.layout.fragment_filter);
      sKeys.put("layout/fragment_filter_0", R.layout.fragment_filter);
      sKeys.put("layout/fragment_fingerprint_0", R.layout.fragment_fingerprint);
      sKeys.put("layout/fragment_info_transaction_0", R.layout.fragment_info_transaction);
      sKeys.put("layout-land/fragment_info_transaction_0", R.layout.fragment_info_transaction);
      sKeys.put("layout/fragment_language_settings_0", R.layout.fragment_language_settings);
      sKeys.put("layout-land/fragment_language_settings_0", R.layout.fragment_language_settings);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      // Both login keys resolve to one id. Passing that id to getDataBinder then sends the real
      // tag to case 35, which picks between the two login classes.
      sKeys.put("layout-land/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_map_auth_0", R.layout.fragment_map_auth);
      sKeys.put("layout-land/fragment_map_auth_0", R.layout.fragment_map_auth);
      sKeys.put("layout-land/fragment_map_no_auth_0", R.layout.fragment_map_no_auth);
      sKeys.put("layout/fragment_map_no_auth_0", R.layout.fragment_map_no_auth);
      sKeys.put("layout-land/fragment_prepaid_waiting_confirm_transaction_0", R.layout.fragment_prepaid_waiting_confirm_transaction);
      sKeys.put("layout/fragment_prepaid_waiting_confirm_transaction_0", R.layout.fragment_prepaid_waiting_confirm_transaction);
      sKeys.put("layout/fragment_privacy_policy_0", R.layout.fragment_privacy_policy);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout-land/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_receipt_0", R.layout.fragment_receipt);
      sKeys.put("layout/fragment_route_planning_0", R.layout.fragment_route_planning);
      sKeys.put("layout-land/fragment_route_planning_0", R.layout.fragment_route_planning);
      sKeys.put("layout/fragment_route_planning_map_0", R.layout.fragment_route_planning_map);
      sKeys.put("layout-land/fragment_route_planning_map_0", R.layout.fragment_route_planning_map);
      sKeys.put("layout/fragment_routes_list_0", R.layout.fragment_routes_list);
      sKeys.put("layout/fragment_select_pump_0", R.layout.fragment_select_pump);
      sKeys.put("layout-land/fragment_select_pump_0", R.layout.fragment_select_pump);
      sKeys.put("layout/fragment_sms_code_enter_0", R.layout.fragment_sms_code_enter);
      sKeys.put("layout/fragment_station_list_0", R.layout.fragment_station_list);
      sKeys.put("layout/fragment_terms_conditions_0", R.layout.fragment_terms_conditions);
      sKeys.put("layout/fragment_transaction_list_0", R.layout.fragment_transaction_list);
      sKeys.put("layout/fragment_truck_in_processing_0", R.layout.fragment_truck_in_processing);
      sKeys.put("layout-land/fragment_truck_in_processing_0", R.layout.fragment_truck_in_processing);
      sKeys.put("layout/fragment_truck_registration_0", R.layout.fragment_truck_registration);
      sKeys.put("layout-land/fragment_truck_registration_0", R.layout.fragment_truck_registration);
      sKeys.put("layout-land/fragment_truck_selection_0", R.layout.fragment_truck_selection);
      sKeys.put("layout/fragment_truck_selection_0", R.layout.fragment_truck_selection);
      sKeys.put("layout-land/fragment_waiting_confirm_transaction_0", R.layout.fragment_waiting_confirm_transaction);
      sKeys.put("layout/fragment_waiting_confirm_transaction_0", R.layout.fragment_waiting_confirm_transaction);
      sKeys.put("layout-land/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/full_transaction_layout_0", R.layout.full_transaction_layout);
      sKeys.put("layout/full_waiting_transaction_layout_0", R.layout.full_waiting_transaction_layout);
      sKeys.put("layout/item_extra_service_0", R.layout.item_extra_service);
      sKeys.put("layout/item_pump_extra_service_0", R.layout.item_pump_extra_service);
      sKeys.put("layout/language_item_layout_0", R.layout.language_item_layout);
      // language_item_layout has two keys, while language_setting_item_layout below has one. These
      // keys mirror exactly which tags each case accepts.
      sKeys.put("layout-land/language_item_layout_0", R.layout.language_item_layout);
      sKeys.put("layout/language_setting_item_layout_0", R.layout.language_setting_item_layout);
      sKeys.put("layout/limit_product_item_0", R.layout.limit_product_item);
      sKeys.put("layout/limits_view_0", R.layout.limits_view);
      sKeys.put("layout-land/nearest_stations_layout_0", R.layout.nearest_stations_layout);
      sKeys.put("layout/nearest_stations_layout_0", R.layout.nearest_stations_layout);
      sKeys.put("layout/no_item_layout_0", R.layout.no_item_layout);
      sKeys.put("layout/no_pump_item_layout_0", R.layout.no_pump_item_layout);
      sKeys.put("layout/paginate_progress_item_0", R.layout.paginate_progress_item);
      sKeys.put("layout/pin_del_item_layout_0", R.layout.pin_del_item_layout);
      sKeys.put("layout/pin_digit_item_layout_0", R.layout.pin_digit_item_layout);
      sKeys.put("layout/pin_point_item_layout_0", R.layout.pin_point_item_layout);
      sKeys.put("layout/prepaid_purchased_product_item_0", R.layout.prepaid_purchased_product_item);
      sKeys.put("layout/prepaid_start_waiting_layout_0", R.layout.prepaid_start_waiting_layout);
      sKeys.put("layout-land/prepaid_start_waiting_layout_0", R.layout.prepaid_start_waiting_layout);
      sKeys.put("layout/product_item_layout_0", R.layout.product_item_layout);
      sKeys.put("layout/profile_layout_0", R.layout.profile_layout);
      sKeys.put("layout/property_item_layout_0", R.layout.property_item_layout);
      sKeys.put("layout/pump_controls_layout_0", R.layout.pump_controls_layout);
      sKeys.put("layout/pump_selection_item_0", R.layout.pump_selection_item);
      sKeys.put("layout/purchased_product_item_0", R.layout.purchased_product_item);
      sKeys.put("layout/route_item_0", R.layout.route_item);
      sKeys.put("layout-land/station_item_0", R.layout.station_item);
      sKeys.put("layout/station_item_0", R.layout.station_item);
      sKeys.put("layout/station_view_0", R.layout.station_view);
      sKeys.put("layout/success_dialog_layout_0", R.layout.success_dialog_layout);
      sKeys.put("layout/transaction_header_0", R.layout.transaction_header);
      sKeys.put("layout/transaction_item_0", R.layout.transaction_item);
      sKeys.put("layout-land/truck_item_layout_0", R.layout.truck_item_layout);
      sKeys.put("layout/truck_item_layout_0", R.layout.truck_item_layout);
      sKeys.put("layout/waiting_transaction_item_0", R.layout.waiting_transaction_item);
      // Last key. A new layout needs one key for each folder it exists in, using the same strings
      // as the tests in its case in the create method.
      sKeys.put("layout/warning_dialog_layout_0", R.layout.warning_dialog_layout);
    }
  }
}
