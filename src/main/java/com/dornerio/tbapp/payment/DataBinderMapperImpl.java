/*
 * Turns this module's layouts into data-binding objects. Given a layout resource id and its
 * inflated root view, it returns the matching ViewDataBinding subclass. Given a root view's tag
 * string, it returns the layout resource id. Each layout needs three entries that agree:
 * INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into a case number from 1 to 67, the switch in
 * the single-view getDataBinder turns that number plus the expected tag into a constructor call,
 * and InnerLayoutIdLookup.sKeys turns the tag back into the resource id. An id or tag outside
 * these tables gives null or 0, while a listed layout whose root view has a missing or different
 * tag throws.
 */
package com.dornerio.tbapp.payment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.payment.binding.AtmCardScreenBinding;
import app.payment.binding.CardDetailsBindingImpl;
import app.payment.binding.ConcernBinding;
import app.payment.binding.ContainerBinding;
import app.payment.binding.ContestRulesBinding;
import app.payment.binding.CouponBindingImpl;
import app.payment.binding.CouponOfferBinding;
import app.payment.binding.CourseFlagBinding;
import app.payment.binding.DeeplinkPaymentDialogBindingImpl;
import app.payment.binding.DescriptionBinding;
import app.payment.binding.DiscountBinding;
import app.payment.binding.DynamicCouponBottomSheetBindingImpl;
import app.payment.binding.EmiHowItWorksBinding;
import app.payment.binding.EmiHowItWorksSheetBinding;
import app.payment.binding.EmiOptionsBinding;
import app.payment.binding.EmiOptionsBindingImpl;
import app.payment.binding.EmptyTransactionBinding;
import app.payment.binding.FragmentContainerBinding;
import app.payment.binding.BaseFrameBinding2;
import app.payment.binding.InfoRowBindingImpl;
import app.payment.binding.KnowMoreBindingImpl;
import app.payment.binding.OfferItemBindingImpl;
import app.payment.binding.OrderCardBinding;
import app.payment.binding.OrderSummaryBinding;
import app.payment.binding.PassCardBinding;
import app.payment.binding.PassLayoutBindingImpl;
import app.payment.binding.PassOfferCardBindingImpl;
import app.payment.binding.PayBarBinding;
import app.payment.binding.PayInPartsOptionBinding;
import app.payment.binding.PayInPartsOptionBindingImpl;
import app.payment.binding.PaymentCheckoutBinding;
import app.payment.binding.PaymentErrorBindingImpl;
import bindings.PaymentLinkShareBottomSheetBinding;
import bindings.PaymentLoadingDialogBinding;
import app.payment.binding.PaymentOrderDetailsBinding;
import bindings.PaymentPartnerMediumItemBinding;
import bindings.PaymentPartnerSharePaymentMediumItemBinding;
import bindings.PaymentPartnerShareVerticalItemBinding;
import bindings.PaymentPartnerThumbItemBinding;
import bindings.PaymentPartnerThumbMoreItemBinding;
import bindings.PaymentPartnerVerticalItemBinding;
import bindings.PaymentPartnerVerticalMoreItemBinding;
import bindings.PaymentRetryCouponBottomSheetBinding;
import bindings.PaymentRetryWithCouponBottomsheetBinding;
import app.payment.binding.PaymentSuccessBinding;
import app.payment.binding.PaymentTermsDialogBinding;
import app.payment.binding.PostEnrollmentBinding;
import bindings.PricingAndEmiBinding;
import app.payment.binding.ProductPriceBindingImpl;
import app.payment.binding.RedeemCouponBindingImpl;
import app.payment.binding.ReferEarnStripBindingImpl;
import bindings.ReferFragmentAndEarnPostPaymentBinding;
import app.payment.binding.ReferralCourseBinding;
import app.payment.binding.ReferralEarnCoinsBinding;
import app.payment.binding.RulesTickBinding;
import app.payment.binding.SavingSuccessBinding;
import app.payment.binding.SearchPaymentBinding;
import app.payment.binding.StartLearningBindingImpl;
import app.payment.binding.TbPassBottomsheetItemCardNewBinding;
import app.payment.binding.PassCountsBindingImpl;
import app.payment.binding.TermsConditionsBinding;
import app.payment.binding.TermsTextBinding;
import app.payment.binding.PassStartsFromBinding;
import app.payment.binding.TitleWelcomeBindingImpl;
import app.payment.binding.TransactionBindingImpl;
import app.payment.binding.TransactionsBinding;
import app.payment.binding.TriangleCardBindingImpl;

/**
 * The only state is the two static lookup tables. Each is filled once in a static initializer and
 * afterwards only read by the lookup methods, so a single instance can answer any number of calls.
 * Every public method overrides DataBinderMapper, and none keeps anything between calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to its case number in getDataBinder. SparseIntArray.get returns 0
   * for a key that was never put, which is why case numbers start at 1: a result of 0 means the
   * layout is not listed here. The capacity 67 equals the number of put calls in the static block,
   * so the table does not need to grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  /**
   * Case numbers run from 1 to 67 in alphabetical order of the layout file name, one per layout.
   * They never leave this class, so they only have to be distinct and positive. A new layout takes
   * the next free number and also needs a put in the static block, a switch case and an sKeys
   * entry; leaving out any of the three makes one of the lookups miss it.
   */
  private static final int LAYOUT_ACTIVEUSERPASSLAYOUTPAYMENT = 1;

  private static final int LAYOUT_ACTIVITYALLPAYMENTS = 2;

  private static final int LAYOUT_ACTIVITYEMIDEEPLINK = 3;

  /**
   * The constants follow the layout file names, not the binding class names. For example, case 4
   * (activity_order_summary) builds BaseFrameBinding2, so find a binding by its constant in the
   * switch rather than by its class name.
   */
  private static final int LAYOUT_ACTIVITYORDERSUMMARY = 4;

  /**
   * Case 5 belongs to alert_maximum_limit_reached_test and builds CourseFlagBinding. Nothing in
   * the constant's name points to that class, so check the switch before reusing or renaming
   * either one.
   */
  private static final int LAYOUT_ALERTMAXIMUMLIMITREACHEDTEST = 5;

  private static final int LAYOUT_CONTESTRULELAYOUT = 6;

  private static final int LAYOUT_COUPONAPPLIEDDIALOG = 7;

  private static final int LAYOUT_DEEPLINKPAYMENTDIALOG = 8;

  /**
   * Keeps the file's own spelling, dilaog_coupon_code. The constant, the R.layout reference, the
   * tag literal in case 9 and the sKeys key all use that spelling, and the tag comparison only
   * matches when they agree.
   */
  private static final int LAYOUT_DILAOGCOUPONCODE = 9;

  private static final int LAYOUT_DYNAMICCOUPONBOTTOMSHEET = 10;

  private static final int LAYOUT_DYNAMICCOUPONCOMMONITEM = 11;

  private static final int LAYOUT_DYNAMICCOUPONITEM = 12;

  private static final int LAYOUT_EMIHOWITWORKS = 13;

  /**
   * Case 14 (emi_options_bottomsheet) builds EmiOptionsBindingImpl, while case 25
   * (instalment_layout) builds EmiOptionsBinding. These are two separate classes, so a change to
   * one layout's binding leaves the other untouched.
   */
  private static final int LAYOUT_EMIOPTIONSBOTTOMSHEET = 14;

  private static final int LAYOUT_EXTRAPAYMENTPARTNERITEM = 15;

  private static final int LAYOUT_FRAGMENTALLPAYMENT = 16;

  private static final int LAYOUT_FRAGMENTEMIDEEPLINK = 17;

  private static final int LAYOUT_FRAGMENTNEWCARD = 18;

  private static final int LAYOUT_FRAGMENTORDERSUMMARY = 19;

  /**
   * Case 20 and case 33 construct classes that are written with their full app.payment.binding
   * path in the switch instead of being imported. Renaming or moving either class means editing
   * that path inside the switch.
   */
  private static final int LAYOUT_FRAGMENTTERMSANDCONDITION = 20;

  private static final int LAYOUT_INCLUDECOUPONLAYOUT = 21;

  private static final int LAYOUT_INCLUDEREFERYOURFRIENDPOSTPAYMENT = 22;

  private static final int LAYOUT_INCLUDETESTPASSOFFERTIMERLAYOUT = 23;

  private static final int LAYOUT_INCLUDETESTPASSSTARTSFROMCARD = 24;

  /**
   * Case 25 sits between the include_* entries (21 to 24) and the item_* entries (26 onward) only
   * because of alphabetical order. The numbers carry no grouping meaning that any code depends on.
   */
  private static final int LAYOUT_INSTALMENTLAYOUT = 25;

  private static final int LAYOUT_ITEMORDERCONCERN = 26;

  private static final int LAYOUT_ITEMORDERPRODUCT = 27;

  /**
   * Case 28 (item_order_summary) builds TransactionBindingImpl. Case 42 (new_transaction_fragment)
   * builds TransactionsBinding and case 43 (new_transaction_item) builds OrderCardBinding, so the
   * similar names map to three different classes.
   */
  private static final int LAYOUT_ITEMORDERSUMMARY = 28;

  private static final int LAYOUT_ITEMPOSTPAYMENTANNIMATION = 29;

  private static final int LAYOUT_ITEMPOSTPAYMENTPASSTITLE = 30;

  private static final int LAYOUT_ITEMPOSTPAYMENTREFERRALPASSSCREENTITLE = 31;

  private static final int LAYOUT_ITEMPOSTPAYMENTREFERRALSELECTSCREENTITLE = 32;

  /**
   * Cases 29 to 37 are all item_post_payment_* layouts, and each builds a different class. Case 33
   * is one of the two built through a fully qualified class name.
   */
  private static final int LAYOUT_ITEMPOSTPAYMENTREFERRALTERMSANDCONDITIONS = 33;

  private static final int LAYOUT_ITEMPOSTPAYMENTSELECTCOURSEDETAILS = 34;

  private static final int LAYOUT_ITEMPOSTPAYMENTSELECTCOURSEDETAILSCTA = 35;

  private static final int LAYOUT_ITEMPOSTPAYMENTSELECTTITLE = 36;

  private static final int LAYOUT_ITEMPOSTPAYMENTSTARTLEARNING = 37;

  private static final int LAYOUT_ITEMTERMSANDCONDITIONDETAILS = 38;

  private static final int LAYOUT_ITEMTRANSACTIONDETAIL = 39;

  /**
   * Case 40 (layout_atm_card) builds CardDetailsBindingImpl, while case 18 (fragment_new_card)
   * builds AtmCardScreenBinding. Each class stays tied to the layout of its own case.
   */
  private static final int LAYOUT_LAYOUTATMCARD = 40;

  private static final int LAYOUT_MOREPAYMENTPARTNERSHEET = 41;

  private static final int LAYOUT_NEWTRANSACTIONFRAGMENT = 42;

  private static final int LAYOUT_NEWTRANSACTIONITEM = 43;

  private static final int LAYOUT_NOTRANSACTIONSCARD = 44;

  private static final int LAYOUT_PASSPROMOTIONKNOWMOREFRAGMENT = 45;

  /**
   * Case 46 is pay_in_4parts_item and case 48 is pay_in_parts_item. Case 47
   * (pay_in_parts_bottomsheet) falls between them only because of alphabetical order. Cases 46 and
   * 48 build PayInPartsOptionBinding and PayInPartsOptionBindingImpl respectively.
   */
  private static final int LAYOUT_PAYIN4PARTSITEM = 46;

  private static final int LAYOUT_PAYINPARTSBOTTOMSHEET = 47;

  private static final int LAYOUT_PAYINPARTSITEM = 48;

  private static final int LAYOUT_PAYMENTERRORBOTTOMSHEET = 49;

  private static final int LAYOUT_PAYMENTINFOPOPUP = 50;

  private static final int LAYOUT_PAYMENTLINKSHAREBOTTOMSHEET = 51;

  private static final int LAYOUT_PAYMENTLOADINGDIALOG = 52;

  /**
   * Keeps the parter spelling of the layout file payment_parter_share_payment_medium_item. The
   * R.layout reference, the tag literal in case 53 and the sKeys key must all spell it the same
   * way for the tag comparison to match.
   */
  private static final int LAYOUT_PAYMENTPARTERSHAREPAYMENTMEDIUMITEM = 53;

  private static final int LAYOUT_PAYMENTPARTNERMEDIUMITEM = 54;

  private static final int LAYOUT_PAYMENTPARTNERSHAREVERTICALITEM = 55;

  private static final int LAYOUT_PAYMENTPARTNERTHUMBITEM = 56;

  /**
   * Cases 51 to 61 build classes imported from the bindings package instead of
   * app.payment.binding, except case 54's neighbours that come from the same bindings package too.
   * The construction call is the same (component, view) form either way.
   */
  private static final int LAYOUT_PAYMENTPARTNERTHUMBMOREITEM = 57;

  private static final int LAYOUT_PAYMENTPARTNERVERTICALITEM = 58;

  private static final int LAYOUT_PAYMENTPARTNERVERTICALMOREITEM = 59;

  private static final int LAYOUT_PAYMENTRETRYCOUPONBOTTOMSHEET = 60;

  private static final int LAYOUT_PAYMENTRETRYWITHCOUPONBOTTOMSHEET = 61;

  private static final int LAYOUT_POSTENROLLMENT = 62;

  /**
   * Case 63 (pricing_and_emi) and case 64 (refer_fragment_and_earn_post_payment) also build
   * classes from the bindings package. Moving those classes would change the imports, not the
   * switch.
   */
  private static final int LAYOUT_PRICINGANDEMI = 63;

  private static final int LAYOUT_REFERFRAGMENTANDEARNPOSTPAYMENT = 64;

  private static final int LAYOUT_TBPASSBOTTOMSHEETITEMCARDNEW = 65;

  private static final int LAYOUT_TBPASSBOTTOMSHEETITEMHEADER = 66;

  /**
   * 67 is the highest case number and equals the initial capacity given to both
   * INTERNAL_LAYOUT_ID_LOOKUP and sKeys. Adding layouts past it still works, because both
   * containers grow on their own.
   */
  private static final int LAYOUT_TESTPASSSTARTSFROMITEM = 67;

  static {
    // Runs once when the class is initialised, before any method can read the table. The keys are
    // R.layout resource ids assigned outside this class, so nothing here may depend on their
    // numeric values or order; only the case numbers on the right are fixed by this class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.active_user_pass_layout_payment, LAYOUT_ACTIVEUSERPASSLAYOUTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_payments, LAYOUT_ACTIVITYALLPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emi_deeplink, LAYOUT_ACTIVITYEMIDEEPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_summary, LAYOUT_ACTIVITYORDERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_maximum_limit_reached_test, LAYOUT_ALERTMAXIMUMLIMITREACHEDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contest_rule_layout, LAYOUT_CONTESTRULELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_applied_dialog, LAYOUT_COUPONAPPLIEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deeplink_payment_dialog, LAYOUT_DEEPLINKPAYMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dilaog_coupon_code, LAYOUT_DILAOGCOUPONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_coupon_bottomsheet, LAYOUT_DYNAMICCOUPONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_coupon_common_item, LAYOUT_DYNAMICCOUPONCOMMONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_coupon_item, LAYOUT_DYNAMICCOUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi_how_it_works, LAYOUT_EMIHOWITWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi_options_bottomsheet, LAYOUT_EMIOPTIONSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.extra_payment_partner_item, LAYOUT_EXTRAPAYMENTPARTNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_payment, LAYOUT_FRAGMENTALLPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emi_deeplink, LAYOUT_FRAGMENTEMIDEEPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_card, LAYOUT_FRAGMENTNEWCARD);
    // Case 19 (fragment_order_summary) and case 4 (activity_order_summary) are separate keys with
    // separate case numbers. They build OrderSummaryBinding and BaseFrameBinding2, so the two
    // layouts cannot share a binding object.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_summary, LAYOUT_FRAGMENTORDERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_condition, LAYOUT_FRAGMENTTERMSANDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_coupon_layout, LAYOUT_INCLUDECOUPONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_refer_your_friend_post_payment, LAYOUT_INCLUDEREFERYOURFRIENDPOSTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_test_pass_offer_timer_layout, LAYOUT_INCLUDETESTPASSOFFERTIMERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_test_pass_starts_from_card, LAYOUT_INCLUDETESTPASSSTARTSFROMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instalment_layout, LAYOUT_INSTALMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_concern, LAYOUT_ITEMORDERCONCERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_product, LAYOUT_ITEMORDERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_summary, LAYOUT_ITEMORDERSUMMARY);
    // The resource keeps the annimation spelling. The tag literal in case 29 and its sKeys key use
    // the same spelling, and all three must change together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_payment_annimation, LAYOUT_ITEMPOSTPAYMENTANNIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_payment_pass_title, LAYOUT_ITEMPOSTPAYMENTPASSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_payment_referral_pass_screen_title, LAYOUT_ITEMPOSTPAYMENTREFERRALPASSSCREENTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_payment_referral_select_screen_title, LAYOUT_ITEMPOSTPAYMENTREFERRALSELECTSCREENTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_payment_referral_terms_and_conditions, LAYOUT_ITEMPOSTPAYMENTREFERRALTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_payment_select_course_details, LAYOUT_ITEMPOSTPAYMENTSELECTCOURSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_payment_select_course_details_cta, LAYOUT_ITEMPOSTPAYMENTSELECTCOURSEDETAILSCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_payment_select_title, LAYOUT_ITEMPOSTPAYMENTSELECTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_payment_start_learning, LAYOUT_ITEMPOSTPAYMENTSTARTLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_terms_and_condition_details, LAYOUT_ITEMTERMSANDCONDITIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction_detail, LAYOUT_ITEMTRANSACTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_atm_card, LAYOUT_LAYOUTATMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_payment_partner_sheet, LAYOUT_MOREPAYMENTPARTNERSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_transaction_fragment, LAYOUT_NEWTRANSACTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_transaction_item, LAYOUT_NEWTRANSACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_transactions_card, LAYOUT_NOTRANSACTIONSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_promotion_know_more_fragment, LAYOUT_PASSPROMOTIONKNOWMOREFRAGMENT);
    // pay_in_4parts_item is put before pay_in_parts_bottomsheet, which follows the alphabetical
    // order of the constants. The order of puts does not affect lookups, because SparseIntArray
    // keeps its keys sorted itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_in_4parts_item, LAYOUT_PAYIN4PARTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_in_parts_bottomsheet, LAYOUT_PAYINPARTSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_in_parts_item, LAYOUT_PAYINPARTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_error_bottom_sheet, LAYOUT_PAYMENTERRORBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_info_popup, LAYOUT_PAYMENTINFOPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_link_share_bottom_sheet, LAYOUT_PAYMENTLINKSHAREBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_loading_dialog, LAYOUT_PAYMENTLOADINGDIALOG);
    // The key is the parter-spelled resource. Any lookup by a differently spelled resource id
    // would miss it and return 0 from get.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_parter_share_payment_medium_item, LAYOUT_PAYMENTPARTERSHAREPAYMENTMEDIUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_partner_medium_item, LAYOUT_PAYMENTPARTNERMEDIUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_partner_share_vertical_item, LAYOUT_PAYMENTPARTNERSHAREVERTICALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_partner_thumb_item, LAYOUT_PAYMENTPARTNERTHUMBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_partner_thumb_more_item, LAYOUT_PAYMENTPARTNERTHUMBMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_partner_vertical_item, LAYOUT_PAYMENTPARTNERVERTICALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_partner_vertical_more_item, LAYOUT_PAYMENTPARTNERVERTICALMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_retry_coupon_bottom_sheet, LAYOUT_PAYMENTRETRYCOUPONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_retry_with_coupon_bottomsheet, LAYOUT_PAYMENTRETRYWITHCOUPONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_enrollment, LAYOUT_POSTENROLLMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricing_and_emi, LAYOUT_PRICINGANDEMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refer_fragment_and_earn_post_payment, LAYOUT_REFERFRAGMENTANDEARNPOSTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_pass_bottomsheet_item_card_new, LAYOUT_TBPASSBOTTOMSHEETITEMCARDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_pass_bottomsheet_item_header, LAYOUT_TBPASSBOTTOMSHEETITEMHEADER);
    // This is the last of 67 puts, so each constant from 1 to 67 appears exactly once as a value.
    // A constant without a put would leave its case unreachable, since getDataBinder only reaches
    // the switch through this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_pass_starts_from_item, LAYOUT_TESTPASSSTARTSFROMITEM);
  }

  /**
   * Builds the binding for a layout with a single root view. It translates the resource id to a
   * case number, checks the root's tag against the one tag that layout accepts, and constructs a
   * new binding over the view. It returns null only when the id is not in the table. Every one of
   * the 67 cases either returns a binding or throws, so a listed id never gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.post_enrollment gives 62. A resource id that was never put gives the
    // default 0, skips the block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Depends on every case number being positive, so that the 0 returned for a missing key can
    // never pick a case.
    if(localizedLayoutId > 0) {
      // The tag is read once and used by whichever case matches. It is an Object, so a tag that is
      // not a String simply fails that case's equals test and leads to the
      // IllegalArgumentException.
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch with a plain RuntimeException. Callers
      // therefore see one exception type for an untagged root and a different one
      // (IllegalArgumentException) for a root with the wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the literal "layout/" + file name + "_0" and constructs
      // one class. The literals are the same strings used as keys in InnerLayoutIdLookup.sKeys, so
      // a tag that getLayoutId resolves to a layout is accepted by that layout's case here.
      switch(localizedLayoutId) {
        // For example, a root tagged "layout/active_user_pass_layout_payment_0", passed with that
        // layout's id, reaches case 1 and gets a PassLayoutBindingImpl. The same root with any
        // other tag throws from the line after the if.
        case  LAYOUT_ACTIVEUSERPASSLAYOUTPAYMENT: {
          if ("layout/active_user_pass_layout_payment_0".equals(tag)) {
            return new PassLayoutBindingImpl(component, view);
          }
          // The message quotes the tag as received. If the wrong layout id is passed for a
          // correctly tagged root, the error therefore shows the other layout's tag, which points
          // to the mismatch.
          throw new IllegalArgumentException("The tag for active_user_pass_layout_payment is invalid. Received: " + tag);
        }
        // Case 2 (activity_all_payments) builds ContainerBinding and case 3
        // (activity_emi_deeplink) builds FragmentContainerBinding. Code that casts the result has
        // to use the class of the case that matches its layout.
        case  LAYOUT_ACTIVITYALLPAYMENTS: {
          if ("layout/activity_all_payments_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_payments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMIDEEPLINK: {
          if ("layout/activity_emi_deeplink_0".equals(tag)) {
            return new FragmentContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_emi_deeplink is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSUMMARY: {
          if ("layout/activity_order_summary_0".equals(tag)) {
            return new BaseFrameBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTMAXIMUMLIMITREACHEDTEST: {
          if ("layout/alert_maximum_limit_reached_test_0".equals(tag)) {
            return new CourseFlagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_maximum_limit_reached_test is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTESTRULELAYOUT: {
          if ("layout/contest_rule_layout_0".equals(tag)) {
            return new RulesTickBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for contest_rule_layout is invalid. Received: " + tag);
        }
        // Case 7 (coupon_applied_dialog) builds SavingSuccessBinding. The class name and the
        // layout name differ, so tracing from the class back to its layout goes through this case.
        case  LAYOUT_COUPONAPPLIEDDIALOG: {
          if ("layout/coupon_applied_dialog_0".equals(tag)) {
            return new SavingSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_applied_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DEEPLINKPAYMENTDIALOG: {
          if ("layout/deeplink_payment_dialog_0".equals(tag)) {
            return new DeeplinkPaymentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deeplink_payment_dialog is invalid. Received: " + tag);
        }
        // The literal spells the file as dilaog_coupon_code, the same as its sKeys key. A root
        // tagged with any other spelling throws here, even if the layout id is right.
        case  LAYOUT_DILAOGCOUPONCODE: {
          if ("layout/dilaog_coupon_code_0".equals(tag)) {
            return new RedeemCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dilaog_coupon_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICCOUPONBOTTOMSHEET: {
          if ("layout/dynamic_coupon_bottomsheet_0".equals(tag)) {
            return new DynamicCouponBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_coupon_bottomsheet is invalid. Received: " + tag);
        }
        // Case 11 (dynamic_coupon_common_item) builds CouponBindingImpl and case 12
        // (dynamic_coupon_item) builds CouponOfferBinding. These two coupon item layouts are bound
        // by different classes.
        case  LAYOUT_DYNAMICCOUPONCOMMONITEM: {
          if ("layout/dynamic_coupon_common_item_0".equals(tag)) {
            return new CouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_coupon_common_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICCOUPONITEM: {
          if ("layout/dynamic_coupon_item_0".equals(tag)) {
            return new CouponOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_coupon_item is invalid. Received: " + tag);
        }
        // Case 13 (emi_how_it_works) builds EmiHowItWorksBinding, while case 47
        // (pay_in_parts_bottomsheet) builds EmiHowItWorksSheetBinding. These are distinct classes
        // for distinct layouts.
        case  LAYOUT_EMIHOWITWORKS: {
          if ("layout/emi_how_it_works_0".equals(tag)) {
            return new EmiHowItWorksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for emi_how_it_works is invalid. Received: " + tag);
        }
        case  LAYOUT_EMIOPTIONSBOTTOMSHEET: {
          if ("layout/emi_options_bottomsheet_0".equals(tag)) {
            return new EmiOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emi_options_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTRAPAYMENTPARTNERITEM: {
          if ("layout/extra_payment_partner_item_0".equals(tag)) {
            return new InfoRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for extra_payment_partner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLPAYMENT: {
          if ("layout/fragment_all_payment_0".equals(tag)) {
            return new PaymentCheckoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMIDEEPLINK: {
          if ("layout/fragment_emi_deeplink_0".equals(tag)) {
            return new PayBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emi_deeplink is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWCARD: {
          if ("layout/fragment_new_card_0".equals(tag)) {
            return new AtmCardScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSUMMARY: {
          if ("layout/fragment_order_summary_0".equals(tag)) {
            return new OrderSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_summary is invalid. Received: " + tag);
        }
        // The class is referenced by its full app.payment.binding path because it is not among the
        // imports. A move or rename must update this path directly.
        case  LAYOUT_FRAGMENTTERMSANDCONDITION: {
          if ("layout/fragment_terms_and_condition_0".equals(tag)) {
            return new app.payment.binding.TermsAndConditionsSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_and_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOUPONLAYOUT: {
          if ("layout/include_coupon_layout_0".equals(tag)) {
            return new DiscountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_coupon_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEREFERYOURFRIENDPOSTPAYMENT: {
          if ("layout/include_refer_your_friend_post_payment_0".equals(tag)) {
            return new ReferEarnStripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_refer_your_friend_post_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETESTPASSOFFERTIMERLAYOUT: {
          if ("layout/include_test_pass_offer_timer_layout_0".equals(tag)) {
            return new OfferItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_test_pass_offer_timer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETESTPASSSTARTSFROMCARD: {
          if ("layout/include_test_pass_starts_from_card_0".equals(tag)) {
            return new PassOfferCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_test_pass_starts_from_card is invalid. Received: " + tag);
        }
        // The instalment_layout case builds EmiOptionsBinding, not the EmiOptionsBindingImpl of
        // case 14. Each class is only reachable through its own layout's tag.
        case  LAYOUT_INSTALMENTLAYOUT: {
          if ("layout/instalment_layout_0".equals(tag)) {
            return new EmiOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for instalment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERCONCERN: {
          if ("layout/item_order_concern_0".equals(tag)) {
            return new ConcernBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_concern is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERPRODUCT: {
          if ("layout/item_order_product_0".equals(tag)) {
            return new ProductPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product is invalid. Received: " + tag);
        }
        // item_order_summary builds TransactionBindingImpl. A root of this layout cast to
        // TransactionsBinding (case 42) or OrderCardBinding (case 43) would fail with a
        // ClassCastException.
        case  LAYOUT_ITEMORDERSUMMARY: {
          if ("layout/item_order_summary_0".equals(tag)) {
            return new TransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTPAYMENTANNIMATION: {
          if ("layout/item_post_payment_annimation_0".equals(tag)) {
            return new PaymentSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_payment_annimation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTPAYMENTPASSTITLE: {
          if ("layout/item_post_payment_pass_title_0".equals(tag)) {
            return new PassCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_payment_pass_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTPAYMENTREFERRALPASSSCREENTITLE: {
          if ("layout/item_post_payment_referral_pass_screen_title_0".equals(tag)) {
            return new ReferralEarnCoinsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_payment_referral_pass_screen_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTPAYMENTREFERRALSELECTSCREENTITLE: {
          if ("layout/item_post_payment_referral_select_screen_title_0".equals(tag)) {
            return new ReferralCourseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_payment_referral_select_screen_title is invalid. Received: " + tag);
        }
        // Like case 20, this class is referenced by its full path because it is not imported at
        // the top.
        case  LAYOUT_ITEMPOSTPAYMENTREFERRALTERMSANDCONDITIONS: {
          if ("layout/item_post_payment_referral_terms_and_conditions_0".equals(tag)) {
            return new app.payment.binding.TermsAndConditionsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_payment_referral_terms_and_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTPAYMENTSELECTCOURSEDETAILS: {
          if ("layout/item_post_payment_select_course_details_0".equals(tag)) {
            return new DescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_payment_select_course_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTPAYMENTSELECTCOURSEDETAILSCTA: {
          if ("layout/item_post_payment_select_course_details_cta_0".equals(tag)) {
            return new KnowMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_payment_select_course_details_cta is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTPAYMENTSELECTTITLE: {
          if ("layout/item_post_payment_select_title_0".equals(tag)) {
            return new TitleWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_payment_select_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTPAYMENTSTARTLEARNING: {
          if ("layout/item_post_payment_start_learning_0".equals(tag)) {
            return new StartLearningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_payment_start_learning is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTERMSANDCONDITIONDETAILS: {
          if ("layout/item_terms_and_condition_details_0".equals(tag)) {
            return new TermsConditionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_terms_and_condition_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTIONDETAIL: {
          if ("layout/item_transaction_detail_0".equals(tag)) {
            return new PaymentOrderDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTATMCARD: {
          if ("layout/layout_atm_card_0".equals(tag)) {
            return new CardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_atm_card is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREPAYMENTPARTNERSHEET: {
          if ("layout/more_payment_partner_sheet_0".equals(tag)) {
            return new SearchPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for more_payment_partner_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWTRANSACTIONFRAGMENT: {
          if ("layout/new_transaction_fragment_0".equals(tag)) {
            return new TransactionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_transaction_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWTRANSACTIONITEM: {
          if ("layout/new_transaction_item_0".equals(tag)) {
            return new OrderCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_transaction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTRANSACTIONSCARD: {
          if ("layout/no_transactions_card_0".equals(tag)) {
            return new EmptyTransactionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for no_transactions_card is invalid. Received: " + tag);
        }
        // Case 45 (pass_promotion_know_more_fragment) builds ContestRulesBinding, while case 6
        // (contest_rule_layout) builds RulesTickBinding. The class names do not follow the layout
        // names.
        case  LAYOUT_PASSPROMOTIONKNOWMOREFRAGMENT: {
          if ("layout/pass_promotion_know_more_fragment_0".equals(tag)) {
            return new ContestRulesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pass_promotion_know_more_fragment is invalid. Received: " + tag);
        }
        // Case 46 accepts only the tag with 4parts in it. A pay_in_parts_item root passed with
        // this id throws, because its tag lacks the 4.
        case  LAYOUT_PAYIN4PARTSITEM: {
          if ("layout/pay_in_4parts_item_0".equals(tag)) {
            return new PayInPartsOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_in_4parts_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYINPARTSBOTTOMSHEET: {
          if ("layout/pay_in_parts_bottomsheet_0".equals(tag)) {
            return new EmiHowItWorksSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_in_parts_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYINPARTSITEM: {
          if ("layout/pay_in_parts_item_0".equals(tag)) {
            return new PayInPartsOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_in_parts_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTERRORBOTTOMSHEET: {
          if ("layout/payment_error_bottom_sheet_0".equals(tag)) {
            return new PaymentErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_error_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTINFOPOPUP: {
          if ("layout/payment_info_popup_0".equals(tag)) {
            return new TriangleCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_info_popup is invalid. Received: " + tag);
        }
        // From here to case 61, and again in cases 63 and 64, the class comes from the bindings
        // package instead of app.payment.binding. The tag check and the constructor call work the
        // same way as in every other case.
        case  LAYOUT_PAYMENTLINKSHAREBOTTOMSHEET: {
          if ("layout/payment_link_share_bottom_sheet_0".equals(tag)) {
            return new PaymentLinkShareBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_link_share_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTLOADINGDIALOG: {
          if ("layout/payment_loading_dialog_0".equals(tag)) {
            return new PaymentLoadingDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_loading_dialog is invalid. Received: " + tag);
        }
        // The tag literal keeps the parter spelling and must match both the file name and the
        // sKeys key exactly. A root tagged with the partner spelling throws here.
        case  LAYOUT_PAYMENTPARTERSHAREPAYMENTMEDIUMITEM: {
          if ("layout/payment_parter_share_payment_medium_item_0".equals(tag)) {
            return new PaymentPartnerSharePaymentMediumItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_parter_share_payment_medium_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTPARTNERMEDIUMITEM: {
          if ("layout/payment_partner_medium_item_0".equals(tag)) {
            return new PaymentPartnerMediumItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_partner_medium_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTPARTNERSHAREVERTICALITEM: {
          if ("layout/payment_partner_share_vertical_item_0".equals(tag)) {
            return new PaymentPartnerShareVerticalItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_partner_share_vertical_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTPARTNERTHUMBITEM: {
          if ("layout/payment_partner_thumb_item_0".equals(tag)) {
            return new PaymentPartnerThumbItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_partner_thumb_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTPARTNERTHUMBMOREITEM: {
          if ("layout/payment_partner_thumb_more_item_0".equals(tag)) {
            return new PaymentPartnerThumbMoreItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_partner_thumb_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTPARTNERVERTICALITEM: {
          if ("layout/payment_partner_vertical_item_0".equals(tag)) {
            return new PaymentPartnerVerticalItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_partner_vertical_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTPARTNERVERTICALMOREITEM: {
          if ("layout/payment_partner_vertical_more_item_0".equals(tag)) {
            return new PaymentPartnerVerticalMoreItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_partner_vertical_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTRETRYCOUPONBOTTOMSHEET: {
          if ("layout/payment_retry_coupon_bottom_sheet_0".equals(tag)) {
            return new PaymentRetryCouponBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_retry_coupon_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTRETRYWITHCOUPONBOTTOMSHEET: {
          if ("layout/payment_retry_with_coupon_bottomsheet_0".equals(tag)) {
            return new PaymentRetryWithCouponBottomsheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_retry_with_coupon_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTENROLLMENT: {
          if ("layout/post_enrollment_0".equals(tag)) {
            return new PostEnrollmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for post_enrollment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRICINGANDEMI: {
          if ("layout/pricing_and_emi_0".equals(tag)) {
            return new PricingAndEmiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pricing_and_emi is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERFRAGMENTANDEARNPOSTPAYMENT: {
          if ("layout/refer_fragment_and_earn_post_payment_0".equals(tag)) {
            return new ReferFragmentAndEarnPostPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for refer_fragment_and_earn_post_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_TBPASSBOTTOMSHEETITEMCARDNEW: {
          if ("layout/tb_pass_bottomsheet_item_card_new_0".equals(tag)) {
            return new TbPassBottomsheetItemCardNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tb_pass_bottomsheet_item_card_new is invalid. Received: " + tag);
        }
        // Case 66 (tb_pass_bottomsheet_item_header) builds PassCountsBindingImpl, while case 65,
        // the card layout next to it, builds TbPassBottomsheetItemCardNewBinding.
        case  LAYOUT_TBPASSBOTTOMSHEETITEMHEADER: {
          if ("layout/tb_pass_bottomsheet_item_header_0".equals(tag)) {
            return new PassCountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tb_pass_bottomsheet_item_header is invalid. Received: " + tag);
        }
        // This is the last case, 67. With it, every value put into INTERNAL_LAYOUT_ID_LOOKUP has a
        // case, so the switch has no path that falls through.
        case  LAYOUT_TESTPASSSTARTSFROMITEM: {
          if ("layout/test_pass_starts_from_item_0".equals(tag)) {
            return new PassStartsFromBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for test_pass_starts_from_item is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the id is missing from the table. Null tells the caller that this mapper
    // has no binding for that layout.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. A null or empty array returns null
   * before any lookup, so views[0] is never read from an empty array. For a listed layout it only
   * checks that the first view has a tag; no binding is built here, so the method returns null
   * whenever it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 means the layout is not in this class's
    // table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is inspected; the tags of views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // An untagged first view throws the same RuntimeException message as in the single-view
        // overload.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check: turns a root-view tag into its layout resource id. For example,
   * "layout/post_enrollment_0" gives R.layout.post_enrollment, which getDataBinder then maps to
   * case 62. A tag such as "layout/post_enrollment_1" or "post_enrollment" is not a key and gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching InnerLayoutIdLookup, so a null tag does not force the nested class
    // to initialise and fill its map.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initialises the nested class and fills its 67 entries. The result
    // stays a boxed Integer so that a missing key (null) can be told apart from a found id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null would throw NullPointerException if it were unboxed, so a missing tag is turned into
    // 0 here. That 0 also matches what getDataBinder treats as a layout outside its table.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for every localId, including 0 and negative values. This class keeps no table of
   * BR ids to look them up in.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This module maps no BR ids.
    return null;
  }

  /**
   * Returns a new list holding four new mapper instances on each call. Nothing in this class calls
   * their methods itself; the list only declares the other mappers that sit alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 4 matches the four add calls below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The androidx base-adapter mapper is added first. The order of the adds is the order of the
    // returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // These three mappers have the same simple name as this class but live in other packages. Each
    // is therefore written with its full package path so that it does not resolve to this class.
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-resource-id map in a separate static nested class. Java initialises it only
   * when sKeys is first read, which happens only in getLayoutId, so code that never looks up a tag
   * never builds this map.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Each put must pair a tag with the resource whose switch case expects that tag. If a tag
      // were paired with another layout, getLayoutId would return an id whose case then rejects
      // the tag with IllegalArgumentException.
      sKeys.put("layout/active_user_pass_layout_payment_0", R.layout.active_user_pass_layout_payment);
      sKeys.put("layout/activity_all_payments_0", R.layout.activity_all_payments);
      sKeys.put("layout/activity_emi_deeplink_0", R.layout.activity_emi_deeplink);
      sKeys.put("layout/activity_order_summary_0", R.layout.activity_order_summary);
      sKeys.put("layout/alert_maximum_limit_reached_test_0", R.layout.alert_maximum_limit_reached_test);
      sKeys.put("layout/contest_rule_layout_0", R.layout.contest_rule_layout);
      sKeys.put("layout/coupon_applied_dialog_0", R.layout.coupon_applied_dialog);
      sKeys.put("layout/deeplink_payment_dialog_0", R.layout.deeplink_payment_dialog);
      // The key keeps the dilaog spelling, the same as the literal in case 9. A tag spelled any
      // other way is not found and gives 0.
      sKeys.put("layout/dilaog_coupon_code_0", R.layout.dilaog_coupon_code);
      sKeys.put("layout/dynamic_coupon_bottomsheet_0", R.layout.dynamic_coupon_bottomsheet);
      sKeys.put("layout/dynamic_coupon_common_item_0", R.layout.dynamic_coupon_common_item);
      sKeys.put("layout/dynamic_coupon_item_0", R.layout.dynamic_coupon_item);
      sKeys.put("layout/emi_how_it_works_0", R.layout.emi_how_it_works);
      sKeys.put("layout/emi_options_bottomsheet_0", R.layout.emi_options_bottomsheet);
      sKeys.put("layout/extra_payment_partner_item_0", R.layout.extra_payment_partner_item);
      sKeys.put("layout/fragment_all_payment_0", R.layout.fragment_all_payment);
      sKeys.put("layout/fragment_emi_deeplink_0", R.layout.fragment_emi_deeplink);
      sKeys.put("layout/fragment_new_card_0", R.layout.fragment_new_card);
      sKeys.put("layout/fragment_order_summary_0", R.layout.fragment_order_summary);
      // This is the tag checked by case 20, whose binding class is written with its full path in
      // the switch. The key itself follows the same pattern as every other entry.
      sKeys.put("layout/fragment_terms_and_condition_0", R.layout.fragment_terms_and_condition);
      sKeys.put("layout/include_coupon_layout_0", R.layout.include_coupon_layout);
      sKeys.put("layout/include_refer_your_friend_post_payment_0", R.layout.include_refer_your_friend_post_payment);
      sKeys.put("layout/include_test_pass_offer_timer_layout_0", R.layout.include_test_pass_offer_timer_layout);
      sKeys.put("layout/include_test_pass_starts_from_card_0", R.layout.include_test_pass_starts_from_card);
      sKeys.put("layout/instalment_layout_0", R.layout.instalment_layout);
      sKeys.put("layout/item_order_concern_0", R.layout.item_order_concern);
      sKeys.put("layout/item_order_product_0", R.layout.item_order_product);
      sKeys.put("layout/item_order_summary_0", R.layout.item_order_summary);
      sKeys.put("layout/item_post_payment_annimation_0", R.layout.item_post_payment_annimation);
      sKeys.put("layout/item_post_payment_pass_title_0", R.layout.item_post_payment_pass_title);
      sKeys.put("layout/item_post_payment_referral_pass_screen_title_0", R.layout.item_post_payment_referral_pass_screen_title);
      sKeys.put("layout/item_post_payment_referral_select_screen_title_0", R.layout.item_post_payment_referral_select_screen_title);
      // This is the tag checked by case 33, the other case whose class is written with its full
      // path. Its value must stay item_post_payment_referral_terms_and_conditions for the round
      // trip through getDataBinder to reach that case.
      sKeys.put("layout/item_post_payment_referral_terms_and_conditions_0", R.layout.item_post_payment_referral_terms_and_conditions);
      sKeys.put("layout/item_post_payment_select_course_details_0", R.layout.item_post_payment_select_course_details);
      sKeys.put("layout/item_post_payment_select_course_details_cta_0", R.layout.item_post_payment_select_course_details_cta);
      sKeys.put("layout/item_post_payment_select_title_0", R.layout.item_post_payment_select_title);
      sKeys.put("layout/item_post_payment_start_learning_0", R.layout.item_post_payment_start_learning);
      sKeys.put("layout/item_terms_and_condition_details_0", R.layout.item_terms_and_condition_details);
      sKeys.put("layout/item_transaction_detail_0", R.layout.item_transaction_detail);
      sKeys.put("layout/layout_atm_card_0", R.layout.layout_atm_card);
      sKeys.put("layout/more_payment_partner_sheet_0", R.layout.more_payment_partner_sheet);
      sKeys.put("layout/new_transaction_fragment_0", R.layout.new_transaction_fragment);
      sKeys.put("layout/new_transaction_item_0", R.layout.new_transaction_item);
      sKeys.put("layout/no_transactions_card_0", R.layout.no_transactions_card);
      sKeys.put("layout/pass_promotion_know_more_fragment_0", R.layout.pass_promotion_know_more_fragment);
      // pay_in_4parts_item and pay_in_parts_item are separate keys. A tag for one never resolves
      // to the other's resource id.
      sKeys.put("layout/pay_in_4parts_item_0", R.layout.pay_in_4parts_item);
      sKeys.put("layout/pay_in_parts_bottomsheet_0", R.layout.pay_in_parts_bottomsheet);
      sKeys.put("layout/pay_in_parts_item_0", R.layout.pay_in_parts_item);
      sKeys.put("layout/payment_error_bottom_sheet_0", R.layout.payment_error_bottom_sheet);
      sKeys.put("layout/payment_info_popup_0", R.layout.payment_info_popup);
      sKeys.put("layout/payment_link_share_bottom_sheet_0", R.layout.payment_link_share_bottom_sheet);
      sKeys.put("layout/payment_loading_dialog_0", R.layout.payment_loading_dialog);
      // The key keeps the parter spelling used by the resource name and by case 53. A tag using
      // another spelling is not a key and gives 0.
      sKeys.put("layout/payment_parter_share_payment_medium_item_0", R.layout.payment_parter_share_payment_medium_item);
      sKeys.put("layout/payment_partner_medium_item_0", R.layout.payment_partner_medium_item);
      sKeys.put("layout/payment_partner_share_vertical_item_0", R.layout.payment_partner_share_vertical_item);
      sKeys.put("layout/payment_partner_thumb_item_0", R.layout.payment_partner_thumb_item);
      sKeys.put("layout/payment_partner_thumb_more_item_0", R.layout.payment_partner_thumb_more_item);
      sKeys.put("layout/payment_partner_vertical_item_0", R.layout.payment_partner_vertical_item);
      sKeys.put("layout/payment_partner_vertical_more_item_0", R.layout.payment_partner_vertical_more_item);
      sKeys.put("layout/payment_retry_coupon_bottom_sheet_0", R.layout.payment_retry_coupon_bottom_sheet);
      sKeys.put("layout/payment_retry_with_coupon_bottomsheet_0", R.layout.payment_retry_with_coupon_bottomsheet);
      sKeys.put("layout/post_enrollment_0", R.layout.post_enrollment);
      sKeys.put("layout/pricing_and_emi_0", R.layout.pricing_and_emi);
      sKeys.put("layout/refer_fragment_and_earn_post_payment_0", R.layout.refer_fragment_and_earn_post_payment);
      sKeys.put("layout/tb_pass_bottomsheet_item_card_new_0", R.layout.tb_pass_bottomsheet_item_card_new);
      sKeys.put("layout/tb_pass_bottomsheet_item_header_0", R.layout.tb_pass_bottomsheet_item_header);
      // This is the last of 67 puts, one per case number. Each tag accepted by the switch
      // therefore also resolves here, and getLayoutId followed by getDataBinder returns the
      // binding for any of these 67 tags.
      sKeys.put("layout/test_pass_starts_from_item_0", R.layout.test_pass_starts_from_item);
    }
  }
}
