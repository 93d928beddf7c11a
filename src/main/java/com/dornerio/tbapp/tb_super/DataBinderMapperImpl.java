/*
 * Turns an inflated layout's root view into its data-binding object for the 71 layouts of this
 * package, and turns a tag string back into a layout id. A layout resource id is first mapped to a
 * local number from 1 to 71 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then reads the root
 * view's tag and sends the call to one of two switch helpers, chosen by which block of 50 the
 * local number falls in. That helper checks the tag against the one expected string and constructs
 * the matching binding class. Ids missing from the table give null, and collectDependencies lists
 * the mappers of other packages for the data binding library to consult. getLayoutId works in the
 * other direction through a HashMap built on first use, and both tables are filled once during
 * class initialisation and only read after that.
 */
package com.dornerio.tbapp.tb_super;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AnnouncementCardBinding;
import app.databinding.AnnouncementItemBinding;
import app.databinding.BannerBinding;
import app.databinding.CallRequestBinding;
import app.databinding.CardBinding;
import app.databinding.CardTitleBindingImpl;
import app.databinding.CoachingBinding;
import app.databinding.ComposeBinding2;
import app.databinding.ComposeFrameBinding;
import app.databinding.ComposeHostBinding;
import app.databinding.ComposeOnlyBinding;
import app.databinding.ComposeOnlyBinding2;
import app.databinding.ComposeViewAltBindingImpl;
import app.databinding.ComposeViewBinding2;
import app.databinding.ComposeViewBindingImpl;
import app.databinding.CalmeTecBinding;
import app.databinding.CourseCardBinding;
import app.databinding.CourseProgressBinding;
import app.databinding.CoursesListBinding;
import databinding.CourseSearchViewModel;
import app.databinding.DoubtsBinding;
import databinding.DownloadListener;
import app.databinding.DownloadWebViewBinding;
import databinding.FeedbackDismissEvent;
import app.databinding.FooterBinding;
import app.databinding.FragmentContainerBindingImpl;
import databinding.FragmentCourseSearchBinding;
import app.databinding.GoalCardBinding;
import app.databinding.GoalCardBinding2;
import app.databinding.GoalCategoryCardBinding;
import app.databinding.GoalRowBinding;
import app.databinding.ElviLiaBinding;
import app.databinding.GoalsBottomSheetBinding;
import app.databinding.GoalsBottomSheetBinding2;
import app.databinding.GotItBinding;
import app.databinding.HorizontalRvBinding;
import app.databinding.JoinCoachingBinding;
import app.databinding.LiveEntityBinding;
import app.databinding.MasterclassContentBinding;
import app.databinding.PromptRecyclerBinding;
import databinding.PurchasedCourseViewModel;
import app.databinding.PurchasedDashboardBinding;
import app.databinding.RecyclerBindingImpl;
import app.databinding.RecyclerOnlyBinding;
import app.databinding.RenewAlertBinding;
import app.databinding.RequestCallSuccessDialogBinding;
import app.databinding.SaleBannerBinding;
import app.databinding.SeriesDashboardBinding;
import app.databinding.SeriesItemBinding;
import app.databinding.ShimmerLoaderBinding;
import app.databinding.ShimmerPracticeBinding;
import app.databinding.ShimmerPracticeListBinding;
import app.databinding.StudyComposeBinding;
import app.databinding.SubRecyclerBinding;
import app.databinding.SuccessStoriesBinding;
import app.databinding.GalraVelBinding;
import app.databinding.TabPagerBinding;
import app.databinding.TabsBinding;
import app.databinding.TestSeriesCardBinding;
import app.databinding.TestSeriesCardBinding2;
import app.databinding.ThreeLayoutBinding;
import app.databinding.TitleBinding;
import app.databinding.TitleCardBinding;
import app.databinding.TitleExpiryBinding;
import app.databinding.ToolbarRecyclerBinding2;
import app.databinding.TwoContainerBinding;
import app.databinding.TwoTextBindingImpl;
import app.databinding.UserRankBinding;
import app.databinding.UserRankCompactBinding;
import app.databinding.ViewAllCoursesBinding;
import app.databinding.ViewMoreButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table is static and no method writes instance fields, so any number of instances behave
 * the same. The four overridden methods are the points where the data binding library calls in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as a layout this package does not own. A constant of 0 would make its
   * layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYSEARCHGOAL = 1;

  private static final int LAYOUT_ACTIVITYSUPERANNOUNCEMENT = 2;

  private static final int LAYOUT_DIALOGDOUBTRESOLUTION = 3;

  private static final int LAYOUT_DIALOGTESTSERIESCONTENT = 4;

  private static final int LAYOUT_FRAGMENTALLPOSTLIVESERISEE = 5;

  private static final int LAYOUT_FRAGMENTGOALSBOTTOMSHEET = 6;

  private static final int LAYOUT_FRAGMENTPRESUPERLANDING = 7;

  private static final int LAYOUT_FRAGMENTREQUESTCALLBACK = 8;

  private static final int LAYOUT_FRAGMENTREQUESTCALLBACKSUCCESS = 9;

  /**
   * Local numbers are positions in a dense range, not resource ids. This is what lets
   * getDataBinder pick a helper by arithmetic alone: 10 gives (10 - 1) / 50 = 0, the first helper.
   */
  private static final int LAYOUT_FRAGMENTSEARCHGOAL = 10;

  private static final int LAYOUT_FRAGMENTSUPERANNOUNCEMENTS = 11;

  private static final int LAYOUT_FRAGMENTSUPERCOURSEFILTERBOTTOMSHEET = 12;

  private static final int LAYOUT_FRAGMENTSUPERPURCHASED = 13;

  private static final int LAYOUT_FRAGMENTSUPERPURCHASEDCOURSE = 14;

  private static final int LAYOUT_FRAGMENTSUPERPURCHASEDDASHBOARD = 15;

  private static final int LAYOUT_FRAGMENTSUPERPURCHASEDPRACTICE = 16;

  private static final int LAYOUT_FRAGMENTSUPERPURCHASEDSTUDYNOTES = 17;

  private static final int LAYOUT_FRAGMENTYOURGOALS = 18;

  private static final int LAYOUT_ITEMABOUTTOEXPIRE = 19;

  private static final int LAYOUT_ITEMALLCOURSES = 20;

  private static final int LAYOUT_ITEMCANTFINDYOURGOAL = 21;

  private static final int LAYOUT_ITEMCATEGORY = 22;

  private static final int LAYOUT_ITEMCATEGORYHORIZONTAL = 23;

  private static final int LAYOUT_ITEMEMPTYENROLLEDCOURSE = 24;

  private static final int LAYOUT_ITEMEMPTYSTATEFORFILTER = 25;

  private static final int LAYOUT_ITEMENROLLEDCOURSES = 26;

  private static final int LAYOUT_ITEMFILTERLAYOUT = 27;

  private static final int LAYOUT_ITEMGOALSEARCHERROR = 28;

  private static final int LAYOUT_ITEMPOPULARGOALROUNDED = 29;

  private static final int LAYOUT_ITEMPOPULARGOALSPARENT = 30;

  private static final int LAYOUT_ITEMPRELANDINGCATEGORIESWITHINNERGOALS = 31;

  private static final int LAYOUT_ITEMQUICKNAVCOMPONENT = 32;

  private static final int LAYOUT_ITEMQUICKNAVHORIZONTAL = 33;

  private static final int LAYOUT_ITEMROUNDEDTAB = 34;

  private static final int LAYOUT_ITEMSIMILARGOAL = 35;

  private static final int LAYOUT_ITEMSIMILARGOALSPARENT = 36;

  private static final int LAYOUT_ITEMSUBPRESUPERLANDINGGOAL = 37;

  private static final int LAYOUT_ITEMSUBSCRIPTIONEXPIRED = 38;

  private static final int LAYOUT_ITEMSUPERALLCOURSESLANDING = 39;

  private static final int LAYOUT_ITEMSUPERSIMILARGOALSPARENTCOMPOSE = 40;

  private static final int LAYOUT_ITEMVPADAPTERHOLDER = 41;

  private static final int LAYOUT_LAYOUTPRESUPERLANDINGGOALS = 42;

  private static final int LAYOUT_LAYOUTSUPERLANDINGABOUTGOAL = 43;

  private static final int LAYOUT_LAYOUTSUPERLANDINGABOUTTHEGOAL = 44;

  private static final int LAYOUT_LAYOUTSUPERLANDINGCOUPONCOMPOSE = 45;

  private static final int LAYOUT_LAYOUTSUPERLANDINGCOURSES = 46;

  private static final int LAYOUT_LAYOUTSUPERLANDINGDOUBTRESOLUTIONBOTTOMSHEET = 47;

  private static final int LAYOUT_LAYOUTSUPERLANDINGFAQHEADING = 48;

  private static final int LAYOUT_LAYOUTSUPERLANDINGMASTERCLASS = 49;

  /**
   * 50 is the last number served by getDataBinderForLayouts1To50, since (50 - 1) / 50 is 0. Any
   * number here must have its case in that helper's switch.
   */
  private static final int LAYOUT_LAYOUTSUPERLANDINGMASTERCLASSCARD = 50;

  /**
   * 51 is the first number sent to the second helper, because (51 - 1) / 50 is 1. Moving a
   * constant across this boundary also means moving its case to the other switch, or the call
   * falls through to null.
   */
  private static final int LAYOUT_LAYOUTSUPERLANDINGMASTERCLASSDIALOG = 51;

  private static final int LAYOUT_LAYOUTSUPERLANDINGOVERVIEWPURCHASEBUTTON = 52;

  private static final int LAYOUT_LAYOUTSUPERLANDINGPITCHCARD = 53;

  private static final int LAYOUT_LAYOUTSUPERLANDINGSALEBANNER = 54;

  private static final int LAYOUT_LAYOUTSUPERLANDINGSTUDY = 55;

  private static final int LAYOUT_LAYOUTSUPERLANDINGSUCCESSSTORIES = 56;

  private static final int LAYOUT_LAYOUTSUPERLANDINGTESTSERIES = 57;

  private static final int LAYOUT_LAYOUTSUPERLANDINGV2 = 58;

  private static final int LAYOUT_LAYOUTSUPERPENDINGPAYMENTCOMPOSE = 59;

  private static final int LAYOUT_LAYOUTSUPERSALEBANNERSLIST = 60;

  /**
   * This layout alone has two tag variants. Its case in the second helper accepts two strings, and
   * InnerLayoutIdLookup holds two keys that map to one resource id.
   */
  private static final int LAYOUT_LAYOUTSUPERSUCCESSSTORIESCARD = 61;

  private static final int LAYOUT_SHIMMERSUPERPURCHASEDDASHBOARD = 62;

  private static final int LAYOUT_SHIMMERSUPERPURCHASEDPRACTICE = 63;

  private static final int LAYOUT_SUPERANNOUNCEMENTBOTTOMSHEET = 64;

  /**
   * LAYOUT_GARTANEX is the constant paired with R.layout.super_announcements, both in the static
   * table and in the second helper's switch.
   */
  private static final int LAYOUT_GARTANEX = 65;

  private static final int LAYOUT_SUPERANNOUNCEMENTSCARDITEM = 66;

  private static final int LAYOUT_SUPERANNOUNCEMENTSITEM = 67;

  private static final int LAYOUT_SUPERCOURSESHIMMER = 68;

  private static final int LAYOUT_SUPERLANDINGHEADING = 69;

  private static final int LAYOUT_TESTSERIESTABFRAGMENT = 70;

  /**
   * The highest number, 71, equals the count of layouts and the lookup's initial capacity. The
   * second helper's block reaches up to 100. A number of 101 would give (101 - 1) / 50 = 2, which
   * getDataBinder has no branch for, so it would return null.
   */
  private static final int LAYOUT_TOOLTIPFORSUPERGOALCHANGE = 71;

  /**
   * Maps an R.layout id to its local number. A SparseIntArray finds keys by binary search over
   * sorted int keys, so no Integer boxing is needed. The capacity of 71 matches the 71 puts below,
   * so filling it never grows the arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(71);

  static {
    // Runs once when the class is initialised, before any method can read the table. Each resource
    // id gets exactly one local number. A second put with the same id would silently replace the
    // first, and the order of the puts does not matter because the array keeps its keys sorted.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_goal, LAYOUT_ACTIVITYSEARCHGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_super_announcement, LAYOUT_ACTIVITYSUPERANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_doubt_resolution, LAYOUT_DIALOGDOUBTRESOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_test_series_content, LAYOUT_DIALOGTESTSERIESCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_post_live_seriese, LAYOUT_FRAGMENTALLPOSTLIVESERISEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goals_bottom_sheet, LAYOUT_FRAGMENTGOALSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pre_super_landing, LAYOUT_FRAGMENTPRESUPERLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_callback, LAYOUT_FRAGMENTREQUESTCALLBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_callback_success, LAYOUT_FRAGMENTREQUESTCALLBACKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_goal, LAYOUT_FRAGMENTSEARCHGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_announcements, LAYOUT_FRAGMENTSUPERANNOUNCEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_course_filter_bottom_sheet, LAYOUT_FRAGMENTSUPERCOURSEFILTERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_purchased, LAYOUT_FRAGMENTSUPERPURCHASED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_purchased_course, LAYOUT_FRAGMENTSUPERPURCHASEDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_purchased_dashboard, LAYOUT_FRAGMENTSUPERPURCHASEDDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_purchased_practice, LAYOUT_FRAGMENTSUPERPURCHASEDPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_purchased_study_notes, LAYOUT_FRAGMENTSUPERPURCHASEDSTUDYNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_your_goals, LAYOUT_FRAGMENTYOURGOALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_to_expire, LAYOUT_ITEMABOUTTOEXPIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_courses, LAYOUT_ITEMALLCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cant_find_your_goal, LAYOUT_ITEMCANTFINDYOURGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_horizontal, LAYOUT_ITEMCATEGORYHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_enrolled_course, LAYOUT_ITEMEMPTYENROLLEDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_state_for_filter, LAYOUT_ITEMEMPTYSTATEFORFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enrolled_courses, LAYOUT_ITEMENROLLEDCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_layout, LAYOUT_ITEMFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goal_search_error, LAYOUT_ITEMGOALSEARCHERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_goal_rounded, LAYOUT_ITEMPOPULARGOALROUNDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_goals_parent, LAYOUT_ITEMPOPULARGOALSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pre_landing_categories_with_inner_goals, LAYOUT_ITEMPRELANDINGCATEGORIESWITHINNERGOALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_nav_component, LAYOUT_ITEMQUICKNAVCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_nav_horizontal, LAYOUT_ITEMQUICKNAVHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rounded_tab, LAYOUT_ITEMROUNDEDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_similar_goal, LAYOUT_ITEMSIMILARGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_similar_goals_parent, LAYOUT_ITEMSIMILARGOALSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_pre_super_landing_goal, LAYOUT_ITEMSUBPRESUPERLANDINGGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscription_expired, LAYOUT_ITEMSUBSCRIPTIONEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_all_courses_landing, LAYOUT_ITEMSUPERALLCOURSESLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_similar_goals_parent_compose, LAYOUT_ITEMSUPERSIMILARGOALSPARENTCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vpadapter_holder, LAYOUT_ITEMVPADAPTERHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pre_super_landing_goals, LAYOUT_LAYOUTPRESUPERLANDINGGOALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_about_goal, LAYOUT_LAYOUTSUPERLANDINGABOUTGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_about_the_goal, LAYOUT_LAYOUTSUPERLANDINGABOUTTHEGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_coupon_compose, LAYOUT_LAYOUTSUPERLANDINGCOUPONCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_courses, LAYOUT_LAYOUTSUPERLANDINGCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_doubt_resolution_bottomsheet, LAYOUT_LAYOUTSUPERLANDINGDOUBTRESOLUTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_faq_heading, LAYOUT_LAYOUTSUPERLANDINGFAQHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_masterclass, LAYOUT_LAYOUTSUPERLANDINGMASTERCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_masterclass_card, LAYOUT_LAYOUTSUPERLANDINGMASTERCLASSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_masterclass_dialog, LAYOUT_LAYOUTSUPERLANDINGMASTERCLASSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_overview_purchase_button, LAYOUT_LAYOUTSUPERLANDINGOVERVIEWPURCHASEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_pitch_card, LAYOUT_LAYOUTSUPERLANDINGPITCHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_sale_banner, LAYOUT_LAYOUTSUPERLANDINGSALEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_study, LAYOUT_LAYOUTSUPERLANDINGSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_success_stories, LAYOUT_LAYOUTSUPERLANDINGSUCCESSSTORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_test_series, LAYOUT_LAYOUTSUPERLANDINGTESTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_v2, LAYOUT_LAYOUTSUPERLANDINGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_pending_payment_compose, LAYOUT_LAYOUTSUPERPENDINGPAYMENTCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_sale_banners_list, LAYOUT_LAYOUTSUPERSALEBANNERSLIST);
    // The success-stories card has two tag variants but a single resource id, so it appears here
    // only once. The second helper tells the variants apart by the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_success_stories_card, LAYOUT_LAYOUTSUPERSUCCESSSTORIESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_super_purchased_dashboard, LAYOUT_SHIMMERSUPERPURCHASEDDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_super_purchased_practice, LAYOUT_SHIMMERSUPERPURCHASEDPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_announcement_bottom_sheet, LAYOUT_SUPERANNOUNCEMENTBOTTOMSHEET);
    // This put links the super_announcements resource to LAYOUT_GARTANEX, local number 65, which
    // the second helper handles because (65 - 1) / 50 is 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_announcements, LAYOUT_GARTANEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_announcements_card_item, LAYOUT_SUPERANNOUNCEMENTSCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_announcements_item, LAYOUT_SUPERANNOUNCEMENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_course_shimmer, LAYOUT_SUPERCOURSESHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_landing_heading, LAYOUT_SUPERLANDINGHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_tab_fragment, LAYOUT_TESTSERIESTABFRAGMENT);
    // Last of the 71 entries. A new layout needs a put here, a constant, a case in the right
    // helper and a tag key in InnerLayoutIdLookup, or one of the two lookup directions will miss
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tooltip_for_super_goal_change, LAYOUT_TOOLTIPFORSUPERGOALCHANGE);
  }

  /**
   * Serves local numbers 1 through 50. Each case compares the tag with the single string expected
   * for that layout and builds the binding only on an exact match. Any other tag, including one
   * that is not a String, raises an IllegalArgumentException naming the layout and echoing the
   * tag. The binding constructor gets the component and the already inflated root view, so nothing
   * is inflated here.
   */
  private final ViewDataBinding getDataBinderForLayouts1To50(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are compile-time int constants. A number with no case skips the whole switch
    // and reaches the null return at the end.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYSEARCHGOAL: {
        // Calling equals on the string literal lets a tag of any type be compared without a cast.
        // The "_0" suffix is the form the data binding library gives the root view's tag. A null
        // tag would simply fail the comparison, but getDataBinder already rejects null before
        // calling here.
        if ("layout/activity_search_goal_0".equals(tag)) {
          return new FragmentContainerBindingImpl(component, view);
        }
        // Thrown when the view carries a tag for some other layout. Building the message
        // concatenates the tag, which calls its toString.
        throw new IllegalArgumentException("The tag for activity_search_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPERANNOUNCEMENT: {
        if ("layout/activity_super_announcement_0".equals(tag)) {
          return new app.databinding.ToolbarFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_super_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOUBTRESOLUTION: {
        if ("layout/dialog_doubt_resolution_0".equals(tag)) {
          // The tag check comes before construction in every case, so a binding is never built for
          // a view whose tag names a different layout.
          return new TestSeriesCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_doubt_resolution is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTESTSERIESCONTENT: {
        if ("layout/dialog_test_series_content_0".equals(tag)) {
          return new TestSeriesCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_test_series_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLPOSTLIVESERISEE: {
        if ("layout/fragment_all_post_live_seriese_0".equals(tag)) {
          return new MasterclassContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_post_live_seriese is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOALSBOTTOMSHEET: {
        if ("layout/fragment_goals_bottom_sheet_0".equals(tag)) {
          return new GoalsBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goals_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESUPERLANDING: {
        if ("layout/fragment_pre_super_landing_0".equals(tag)) {
          return new ElviLiaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_super_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUESTCALLBACK: {
        if ("layout/fragment_request_callback_0".equals(tag)) {
          return new CallRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_callback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUESTCALLBACKSUCCESS: {
        if ("layout/fragment_request_callback_success_0".equals(tag)) {
          return new RequestCallSuccessDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_callback_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHGOAL: {
        if ("layout/fragment_search_goal_0".equals(tag)) {
          return new ToolbarRecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPERANNOUNCEMENTS: {
        if ("layout/fragment_super_announcements_0".equals(tag)) {
          return new PurchasedDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_announcements is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPERCOURSEFILTERBOTTOMSHEET: {
        if ("layout/fragment_super_course_filter_bottom_sheet_0".equals(tag)) {
          return new PromptRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_course_filter_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPERPURCHASED: {
        if ("layout/fragment_super_purchased_0".equals(tag)) {
          return new GalraVelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_purchased is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPERPURCHASEDCOURSE: {
        if ("layout/fragment_super_purchased_course_0".equals(tag)) {
          // This class comes from the databinding package rather than app.databinding. Because the
          // method returns ViewDataBinding, the constructed type has to extend it for this line to
          // compile. The same holds for the two other databinding-package classes built in this
          // switch.
          return new PurchasedCourseViewModel(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_purchased_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPERPURCHASEDDASHBOARD: {
        if ("layout/fragment_super_purchased_dashboard_0".equals(tag)) {
          return new FeedbackDismissEvent(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_purchased_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPERPURCHASEDPRACTICE: {
        if ("layout/fragment_super_purchased_practice_0".equals(tag)) {
          return new ShimmerPracticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_purchased_practice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPERPURCHASEDSTUDYNOTES: {
        if ("layout/fragment_super_purchased_study_notes_0".equals(tag)) {
          return new ShimmerPracticeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_purchased_study_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTYOURGOALS: {
        if ("layout/fragment_your_goals_0".equals(tag)) {
          return new CourseSearchViewModel(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_your_goals is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMABOUTTOEXPIRE: {
        if ("layout/item_about_to_expire_0".equals(tag)) {
          return new TitleExpiryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about_to_expire is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALLCOURSES: {
        if ("layout/item_all_courses_0".equals(tag)) {
          return new CourseCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_courses is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCANTFINDYOURGOAL: {
        if ("layout/item_cant_find_your_goal_0".equals(tag)) {
          return new FooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cant_find_your_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORY: {
        if ("layout/item_category_0".equals(tag)) {
          return new TitleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYHORIZONTAL: {
        if ("layout/item_category_horizontal_0".equals(tag)) {
          return new SeriesDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYENROLLEDCOURSE: {
        if ("layout/item_empty_enrolled_course_0".equals(tag)) {
          return new ViewMoreButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_enrolled_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYSTATEFORFILTER: {
        if ("layout/item_empty_state_for_filter_0".equals(tag)) {
          return new CardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_state_for_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMENROLLEDCOURSES: {
        if ("layout/item_enrolled_courses_0".equals(tag)) {
          return new CourseProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enrolled_courses is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERLAYOUT: {
        if ("layout/item_filter_layout_0".equals(tag)) {
          return new CardTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGOALSEARCHERROR: {
        if ("layout/item_goal_search_error_0".equals(tag)) {
          return new TwoTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goal_search_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPULARGOALROUNDED: {
        if ("layout/item_popular_goal_rounded_0".equals(tag)) {
          return new GoalCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_goal_rounded is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPULARGOALSPARENT: {
        if ("layout/item_popular_goals_parent_0".equals(tag)) {
          return new SubRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_goals_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRELANDINGCATEGORIESWITHINNERGOALS: {
        if ("layout/item_pre_landing_categories_with_inner_goals_0".equals(tag)) {
          // Written with its full package name instead of an import. It resolves to the same
          // app.databinding package as the imported classes.
          return new app.databinding.GoalsCategoriesBaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pre_landing_categories_with_inner_goals is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUICKNAVCOMPONENT: {
        if ("layout/item_quick_nav_component_0".equals(tag)) {
          return new LiveEntityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_nav_component is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUICKNAVHORIZONTAL: {
        if ("layout/item_quick_nav_horizontal_0".equals(tag)) {
          return new HorizontalRvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_nav_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROUNDEDTAB: {
        if ("layout/item_rounded_tab_0".equals(tag)) {
          return new TabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rounded_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIMILARGOAL: {
        if ("layout/item_similar_goal_0".equals(tag)) {
          return new GoalCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_similar_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIMILARGOALSPARENT: {
        if ("layout/item_similar_goals_parent_0".equals(tag)) {
          return new RecyclerOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_similar_goals_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBPRESUPERLANDINGGOAL: {
        if ("layout/item_sub_pre_super_landing_goal_0".equals(tag)) {
          return new GoalRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_pre_super_landing_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIPTIONEXPIRED: {
        if ("layout/item_subscription_expired_0".equals(tag)) {
          return new RenewAlertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscription_expired is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPERALLCOURSESLANDING: {
        if ("layout/item_super_all_courses_landing_0".equals(tag)) {
          return new CoursesListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_super_all_courses_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPERSIMILARGOALSPARENTCOMPOSE: {
        if ("layout/item_super_similar_goals_parent_compose_0".equals(tag)) {
          return new ComposeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_super_similar_goals_parent_compose is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVPADAPTERHOLDER: {
        if ("layout/item_vpadapter_holder_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vpadapter_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPRESUPERLANDINGGOALS: {
        if ("layout/layout_pre_super_landing_goals_0".equals(tag)) {
          return new GoalCategoryCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pre_super_landing_goals is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGABOUTGOAL: {
        if ("layout/layout_super_landing_about_goal_0".equals(tag)) {
          return new ComposeViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_about_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGABOUTTHEGOAL: {
        if ("layout/layout_super_landing_about_the_goal_0".equals(tag)) {
          // Same pattern as every case: a match with
          // "layout/layout_super_landing_about_the_goal_0" builds the binding, and anything else
          // reaches the throw below.
          return new DownloadWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_about_the_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGCOUPONCOMPOSE: {
        if ("layout/layout_super_landing_coupon_compose_0".equals(tag)) {
          return new ComposeHostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_coupon_compose is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGCOURSES: {
        if ("layout/layout_super_landing_courses_0".equals(tag)) {
          return new ViewAllCoursesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_courses is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGDOUBTRESOLUTIONBOTTOMSHEET: {
        if ("layout/layout_super_landing_doubt_resolution_bottomsheet_0".equals(tag)) {
          return new DoubtsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_doubt_resolution_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGFAQHEADING: {
        if ("layout/layout_super_landing_faq_heading_0".equals(tag)) {
          return new ComposeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_faq_heading is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGMASTERCLASS: {
        if ("layout/layout_super_landing_masterclass_0".equals(tag)) {
          return new StudyComposeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_masterclass is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGMASTERCLASSCARD: {
        if ("layout/layout_super_landing_masterclass_card_0".equals(tag)) {
          return new SeriesItemBinding(component, view);
        }
        // Number 50 is the last case here, matching the range that getDataBinder sends to this
        // method.
        throw new IllegalArgumentException("The tag for layout_super_landing_masterclass_card is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this switch. getDataBinder sends only 1 to 50 here
    // and each of them has a case, so that caller never gets null from this line.
    return null;
  }

  /**
   * Serves local numbers 51 through 71 in the same way as the first helper: exact tag match, then
   * construction, else an IllegalArgumentException. getDataBinder calls it when (number - 1) / 50
   * equals 1.
   */
  private final ViewDataBinding getDataBinderForLayouts51To71(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 51, the first case of this block, follows from (51 - 1) / 50 = 1 in getDataBinder.
      case  LAYOUT_LAYOUTSUPERLANDINGMASTERCLASSDIALOG: {
        if ("layout/layout_super_landing_masterclass_dialog_0".equals(tag)) {
          return new CoachingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_masterclass_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGOVERVIEWPURCHASEBUTTON: {
        if ("layout/layout_super_landing_overview_purchase_button_0".equals(tag)) {
          return new JoinCoachingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_overview_purchase_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGPITCHCARD: {
        if ("layout/layout_super_landing_pitch_card_0".equals(tag)) {
          return new ComposeViewAltBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_pitch_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGSALEBANNER: {
        if ("layout/layout_super_landing_sale_banner_0".equals(tag)) {
          return new SaleBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_sale_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGSTUDY: {
        if ("layout/layout_super_landing_study_0".equals(tag)) {
          return new ComposeFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_study is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGSUCCESSSTORIES: {
        if ("layout/layout_super_landing_success_stories_0".equals(tag)) {
          return new SuccessStoriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_success_stories is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGTESTSERIES: {
        if ("layout/layout_super_landing_test_series_0".equals(tag)) {
          return new ComposeOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_test_series is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERLANDINGV2: {
        if ("layout/layout_super_landing_v2_0".equals(tag)) {
          return new TabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_landing_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERPENDINGPAYMENTCOMPOSE: {
        if ("layout/layout_super_pending_payment_compose_0".equals(tag)) {
          return new ComposeOnlyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_pending_payment_compose is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERSALEBANNERSLIST: {
        if ("layout/layout_super_sale_banners_list_0".equals(tag)) {
          return new BannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_sale_banners_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERSUCCESSSTORIESCARD: {
        // The layout-v23 variant is tested first. The root tag carries the resource folder it was
        // inflated from, so a device that picked the v23 folder gives this prefix and gets
        // UserRankCompactBinding.
        if ("layout-v23/layout_super_success_stories_card_0".equals(tag)) {
          return new UserRankCompactBinding(component, view);
        }
        // The plain layout folder variant builds UserRankBinding. Either string ends the search,
        // and the order of the two tests only matters for which check runs first, since no tag can
        // match both.
        if ("layout/layout_super_success_stories_card_0".equals(tag)) {
          return new UserRankBinding(component, view);
        }
        // Only a tag that matches neither folder variant reaches this throw.
        throw new IllegalArgumentException("The tag for layout_super_success_stories_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERSUPERPURCHASEDDASHBOARD: {
        if ("layout/shimmer_super_purchased_dashboard_0".equals(tag)) {
          return new ThreeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_super_purchased_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERSUPERPURCHASEDPRACTICE: {
        if ("layout/shimmer_super_purchased_practice_0".equals(tag)) {
          return new CalmeTecBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_super_purchased_practice is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPERANNOUNCEMENTBOTTOMSHEET: {
        if ("layout/super_announcement_bottom_sheet_0".equals(tag)) {
          return new GoalsBottomSheetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for super_announcement_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_GARTANEX: {
        if ("layout/super_announcements_0".equals(tag)) {
          // Written with its full package name. It is the binding for local number 65, the
          // LAYOUT_GARTANEX case.
          return new app.databinding.AnnouncementsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for super_announcements is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPERANNOUNCEMENTSCARDITEM: {
        if ("layout/super_announcements_card_item_0".equals(tag)) {
          return new AnnouncementItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for super_announcements_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPERANNOUNCEMENTSITEM: {
        if ("layout/super_announcements_item_0".equals(tag)) {
          return new AnnouncementCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for super_announcements_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPERCOURSESHIMMER: {
        if ("layout/super_course_shimmer_0".equals(tag)) {
          return new TwoContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for super_course_shimmer is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPERLANDINGHEADING: {
        if ("layout/super_landing_heading_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for super_landing_heading is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTSERIESTABFRAGMENT: {
        if ("layout/test_series_tab_fragment_0".equals(tag)) {
          return new ShimmerLoaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for test_series_tab_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLTIPFORSUPERGOALCHANGE: {
        if ("layout/tooltip_for_super_goal_change_0".equals(tag)) {
          return new GotItBinding(component, view);
        }
        // Number 71 is the last case. A layout given number 72 would reach this helper too, but
        // would need its own case above or it would fall through to null.
        throw new IllegalArgumentException("The tag for tooltip_for_super_goal_change is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this switch. For the range 51 to 71 that
    // getDataBinder sends here, every number has a case.
    return null;
  }

  /**
   * Builds a new list on every call, holding the mappers of twelve other packages, and returns it
   * to the library so that it can try them for layouts this class does not own. The list capacity
   * of 12 matches the twelve adds. Each entry is a fresh instance, but since these mappers look
   * things up through tables, the same list contents are produced each time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // The library's own base-adapters mapper is listed alongside the app's packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The remaining eleven entries are the DataBinderMapperImpl classes of sibling packages, each
    // found by its fully qualified name because they all share the simple name
    // DataBinderMapperImpl with this class.
    result.add(new com.dornerio.tbapp.base_select_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_study_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_test_series_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.feedback.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.scholarship_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    result.add(new com.dornerio.video_module.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a single inflated root view. It translates the resource id to a local number,
   * checks that the view has a tag, and hands off to a helper. For example, local number 30 gives
   * (30 - 1) / 50 = 0 and goes to the first helper, while 61 gives 60 / 50 = 1 and goes to the
   * second.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table, including 0, comes back as SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this package. For anything else the tag is never read and
    // the method returns null.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so both the null check and the helper's string
      // comparison see the same object.
      final Object tag = view.getTag();
      if(tag == null) {
        // Raised only for layouts this package owns, and before any helper runs. A tagless view of
        // an unknown layout gets null instead of this exception.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // methodIndex 0 covers local numbers 1 to 50.
      if (methodIndex == 0) {
        return getDataBinderForLayouts1To50(component, view, localizedLayoutId, tag);
      }
      // methodIndex 1 covers local numbers 51 to 100, of which 51 to 71 exist. No other index can
      // come from a number between 1 and 71.
      if (methodIndex == 1) {
        return getDataBinderForLayouts51To71(component, view, localizedLayoutId, tag);
      }
    }
    // Null tells the caller that this mapper does not own the layout id.
    return null;
  }

  /**
   * Overload that receives several root views, which the data binding library uses for layouts
   * whose root is a merge tag. It validates the first view's tag for layouts this package owns,
   * and builds nothing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below cannot go out of bounds.
    if (views == null || views.length == 0) {
      return null;
    }
    // Uses the same id-to-number table as the single-view overload, so an unknown id skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other elements of the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception and message as the single-view path, raised only when the layout belongs
        // to this package.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here with null, whether or not the layout id is known.
    return null;
  }

  /**
   * Returns null for any id, so this mapper supplies no names for binding variable ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. For example,
   * "layout/item_category_0" gives R.layout.item_category, while "layout/item_category_1" or any
   * unknown string gives 0. Both variant tags of the success-stories card give the same id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without touching InnerLayoutIdLookup. So a null call alone
    // never triggers building the map.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys triggers InnerLayoutIdLookup's class initialisation, which fills the
    // map. Java runs that initialisation once, and later calls only read the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map yields null for a missing key. That case is turned into 0, the same "not found"
    // value the SparseIntArray lookup uses, and the Integer is unboxed only when present.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder class, so the 72-entry string map is built only when getLayoutId first needs
   * it, not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are root tag strings and values are R.layout ids. There are 72 keys for 71 layouts
     * because the success-stories card is listed under both its layout-v23 and its layout folder
     * tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // Each key must match, letter for letter, the string its layout's case tests in the helpers.
      // A key that drifted from it would make getLayoutId and getDataBinder disagree about which
      // tags are valid.
      sKeys.put("layout/activity_search_goal_0", R.layout.activity_search_goal);
      sKeys.put("layout/activity_super_announcement_0", R.layout.activity_super_announcement);
      sKeys.put("layout/dialog_doubt_resolution_0", R.layout.dialog_doubt_resolution);
      sKeys.put("layout/dialog_test_series_content_0", R.layout.dialog_test_series_content);
      sKeys.put("layout/fragment_all_post_live_seriese_0", R.layout.fragment_all_post_live_seriese);
      sKeys.put("layout/fragment_goals_bottom_sheet_0", R.layout.fragment_goals_bottom_sheet);
      sKeys.put("layout/fragment_pre_super_landing_0", R.layout.fragment_pre_super_landing);
      sKeys.put("layout/fragment_request_callback_0", R.layout.fragment_request_callback);
      sKeys.put("layout/fragment_request_callback_success_0", R.layout.fragment_request_callback_success);
      sKeys.put("layout/fragment_search_goal_0", R.layout.fragment_search_goal);
      sKeys.put("layout/fragment_super_announcements_0", R.layout.fragment_super_announcements);
      sKeys.put("layout/fragment_super_course_filter_bottom_sheet_0", R.layout.fragment_super_course_filter_bottom_sheet);
      sKeys.put("layout/fragment_super_purchased_0", R.layout.fragment_super_purchased);
      sKeys.put("layout/fragment_super_purchased_course_0", R.layout.fragment_super_purchased_course);
      sKeys.put("layout/fragment_super_purchased_dashboard_0", R.layout.fragment_super_purchased_dashboard);
      sKeys.put("layout/fragment_super_purchased_practice_0", R.layout.fragment_super_purchased_practice);
      sKeys.put("layout/fragment_super_purchased_study_notes_0", R.layout.fragment_super_purchased_study_notes);
      sKeys.put("layout/fragment_your_goals_0", R.layout.fragment_your_goals);
      sKeys.put("layout/item_about_to_expire_0", R.layout.item_about_to_expire);
      sKeys.put("layout/item_all_courses_0", R.layout.item_all_courses);
      sKeys.put("layout/item_cant_find_your_goal_0", R.layout.item_cant_find_your_goal);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_category_horizontal_0", R.layout.item_category_horizontal);
      sKeys.put("layout/item_empty_enrolled_course_0", R.layout.item_empty_enrolled_course);
      sKeys.put("layout/item_empty_state_for_filter_0", R.layout.item_empty_state_for_filter);
      sKeys.put("layout/item_enrolled_courses_0", R.layout.item_enrolled_courses);
      sKeys.put("layout/item_filter_layout_0", R.layout.item_filter_layout);
      sKeys.put("layout/item_goal_search_error_0", R.layout.item_goal_search_error);
      sKeys.put("layout/item_popular_goal_rounded_0", R.layout.item_popular_goal_rounded);
      sKeys.put("layout/item_popular_goals_parent_0", R.layout.item_popular_goals_parent);
      sKeys.put("layout/item_pre_landing_categories_with_inner_goals_0", R.layout.item_pre_landing_categories_with_inner_goals);
      sKeys.put("layout/item_quick_nav_component_0", R.layout.item_quick_nav_component);
      sKeys.put("layout/item_quick_nav_horizontal_0", R.layout.item_quick_nav_horizontal);
      sKeys.put("layout/item_rounded_tab_0", R.layout.item_rounded_tab);
      sKeys.put("layout/item_similar_goal_0", R.layout.item_similar_goal);
      sKeys.put("layout/item_similar_goals_parent_0", R.layout.item_similar_goals_parent);
      sKeys.put("layout/item_sub_pre_super_landing_goal_0", R.layout.item_sub_pre_super_landing_goal);
      sKeys.put("layout/item_subscription_expired_0", R.layout.item_subscription_expired);
      sKeys.put("layout/item_super_all_courses_landing_0", R.layout.item_super_all_courses_landing);
      sKeys.put("layout/item_super_similar_goals_parent_compose_0", R.layout.item_super_similar_goals_parent_compose);
      sKeys.put("layout/item_vpadapter_holder_0", R.layout.item_vpadapter_holder);
      sKeys.put("layout/layout_pre_super_landing_goals_0", R.layout.layout_pre_super_landing_goals);
      sKeys.put("layout/layout_super_landing_about_goal_0", R.layout.layout_super_landing_about_goal);
      sKeys.put("layout/layout_super_landing_about_the_goal_0", R.layout.layout_super_landing_about_the_goal);
      sKeys.put("layout/layout_super_landing_coupon_compose_0", R.layout.layout_super_landing_coupon_compose);
      sKeys.put("layout/layout_super_landing_courses_0", R.layout.layout_super_landing_courses);
      sKeys.put("layout/layout_super_landing_doubt_resolution_bottomsheet_0", R.layout.layout_super_landing_doubt_resolution_bottomsheet);
      sKeys.put("layout/layout_super_landing_faq_heading_0", R.layout.layout_super_landing_faq_heading);
      sKeys.put("layout/layout_super_landing_masterclass_0", R.layout.layout_super_landing_masterclass);
      sKeys.put("layout/layout_super_landing_masterclass_card_0", R.layout.layout_super_landing_masterclass_card);
      sKeys.put("layout/layout_super_landing_masterclass_dialog_0", R.layout.layout_super_landing_masterclass_dialog);
      sKeys.put("layout/layout_super_landing_overview_purchase_button_0", R.layout.layout_super_landing_overview_purchase_button);
      sKeys.put("layout/layout_super_landing_pitch_card_0", R.layout.layout_super_landing_pitch_card);
      sKeys.put("layout/layout_super_landing_sale_banner_0", R.layout.layout_super_landing_sale_banner);
      sKeys.put("layout/layout_super_landing_study_0", R.layout.layout_super_landing_study);
      sKeys.put("layout/layout_super_landing_success_stories_0", R.layout.layout_super_landing_success_stories);
      sKeys.put("layout/layout_super_landing_test_series_0", R.layout.layout_super_landing_test_series);
      sKeys.put("layout/layout_super_landing_v2_0", R.layout.layout_super_landing_v2);
      sKeys.put("layout/layout_super_pending_payment_compose_0", R.layout.layout_super_pending_payment_compose);
      sKeys.put("layout/layout_super_sale_banners_list_0", R.layout.layout_super_sale_banners_list);
      // The two success-stories keys map to one resource id. This direction cannot tell the
      // variants apart, and only the second helper's tag test does.
      sKeys.put("layout-v23/layout_super_success_stories_card_0", R.layout.layout_super_success_stories_card);
      sKeys.put("layout/layout_super_success_stories_card_0", R.layout.layout_super_success_stories_card);
      sKeys.put("layout/shimmer_super_purchased_dashboard_0", R.layout.shimmer_super_purchased_dashboard);
      sKeys.put("layout/shimmer_super_purchased_practice_0", R.layout.shimmer_super_purchased_practice);
      sKeys.put("layout/super_announcement_bottom_sheet_0", R.layout.super_announcement_bottom_sheet);
      sKeys.put("layout/super_announcements_0", R.layout.super_announcements);
      sKeys.put("layout/super_announcements_card_item_0", R.layout.super_announcements_card_item);
      sKeys.put("layout/super_announcements_item_0", R.layout.super_announcements_item);
      sKeys.put("layout/super_course_shimmer_0", R.layout.super_course_shimmer);
      sKeys.put("layout/super_landing_heading_0", R.layout.super_landing_heading);
      sKeys.put("layout/test_series_tab_fragment_0", R.layout.test_series_tab_fragment);
      // Last of the 72 keys. A new layout needs its tag added here too, or getLayoutId returns 0
      // for it even though getDataBinder can build its binding.
      sKeys.put("layout/tooltip_for_super_goal_change_0", R.layout.tooltip_for_super_goal_change);
    }
  }
}
