/*
 * Maps Android layout resource ids and view tags to the data binding classes that wrap inflated
 * views for this module's layouts. A static SparseIntArray turns each R.layout id into a local
 * number from 1 to 134. getDataBinder splits that number into three bands of at most 50 and passes
 * it to one of three createBindingGroup methods. Each of those methods picks the binding class
 * from the root view's tag and throws when the tag does not match. The nested LayoutTagMap does
 * the reverse lookup, from a tag string back to an R.layout id, for getLayoutId.
 * collectDependencies lists the mappers of other modules so that layouts this class does not know
 * can still be resolved by them.
 */
package com.dornerio.tbapp.select;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.binding.CertificateBinding;
import app.binding.CertificateDetailsContainerLayout;
import binding.ContentDoubleRowBinding;
import app.binding.WeeklyTestBinding;
import app.binding.LiveClassBinding;
import app.binding.VelviRaCourseOverviewLand;
import app.binding.VelviRaCourseOverview;
import app.binding.LiveClassCardBinding2;
import app.binding.DemoListBinding;
import app.binding.LiveClassCardBindingImpl;
import app.binding.VelviRaDemoVideoItemNew;
import app.binding.CardBindingImpl;
import app.binding.IncomingCallBinding;
import app.binding.CourseItemBinding;
import app.binding.SubjectCardBinding;
import app.binding.VelviRaPageHeaderBgLayout;
import app.binding.SkillCourseTitleBinding;
import app.binding.CouponBinding;
import app.binding.DynamicCouponParent;
import app.binding.PaymentDetailsBinding;
import app.binding.ProductStatusBinding;
import app.binding.BottomSheetBinding2;
import app.binding.BottomViewAllButtonBindingImpl;
import app.binding.FeaturesImagesViewpagerDialog;
import app.binding.HeadingSubtextBindingImpl;
import app.binding.CoursePointerItemBinding;
import app.binding.CoursePointerBinding;
import app.binding.ItemCourseShortDescription;
import app.binding.CourseRatingBinding;
import app.binding.ProjectDetailsBinding2;
import app.binding.EnrollCardBinding;
import app.binding.ItemExploreButton;
import app.binding.ImageBinding;
import app.binding.ImageCardBinding;
import app.binding.PreviewClassBinding;
import app.binding.ShowAllTextBindingImpl;
import app.binding.ItemImageSupport;
import app.binding.PaymentStatusBindingImpl;
import app.binding.TitleTextBinding;
import app.binding.TitleBinding;
import app.binding.ExploreBinding;
import app.binding.ItemMyClassesCard;
import app.binding.CourseLogoCardBinding;
import app.binding.TitleBinding2;
import app.binding.ItemPlacementGuideDownload;
import app.binding.ItemPopularCoursesCard;
import app.binding.PagerBinding;
import app.binding.PriceBreakupBinding;
import app.binding.CourseInfoCardBindingImpl;
import app.binding.ItemProgramParent;
import app.binding.CourseCategoryBindingImpl;
import app.binding.PeltedorBinding2;
import app.binding.CardTitleItemBinding;
import app.binding.LearnSkillBinding;
import app.binding.ItemStartLearning;
import app.binding.TbSelectBinding;
import app.binding.AbstractCourseCardBinding;
import app.binding.CourseCardBinding;
import app.binding.ItemSuggestedProgram;
import app.binding.ItemSuggestedProgramLand;
import app.binding.DividerBinding;
import app.binding.ClassTitleBinding;
import app.binding.DailyScheduleBinding;
import app.binding.WeekDateBindingImpl;
import app.binding.ItemTbselectEmptyState;
import app.binding.ProfessionalSkillsBindingImpl;
import app.binding.ProfessionalSkillsBinding;
import app.binding.UniqueFeatureBinding;
import app.binding.ItemTbselectUniqueFeatureHorizontal;
import app.binding.ItemTbselectUniqueFeatureHorizontalLand;
import app.binding.UniqueFeatureBinding2;
import app.binding.UniqueFeatureListBinding;
import app.binding.ViewMoreBinding;
import app.binding.ItemTbskillUniqueFeatureHorizontal;
import app.binding.CouponBinding2;
import app.binding.RecyclerCardBinding;
import app.binding.ViewAllButtonBinding;
import app.binding.ViewAllButtonBindingImpl;
import app.binding.WhatWillYouGetBinding2;
import app.binding.WhatWillYouGetBindingImpl;
import app.binding.RequestCallDialogBinding;
import app.binding.CallSuccessDialogBinding;
import app.binding.OnBoardingRvItemView;
import app.binding.OnBoardingBinding;
import app.binding.PersonalMentorCardBinding;
import app.binding.PlacementSupportDescList;
import app.binding.PlacementSupportDescription;
import app.binding.PlacementFeaturesBinding;
import app.binding.SeriesDashboardBinding;
import app.binding.RequestCardBindingImpl;
import app.binding.SectionHeaderBinding;
import app.binding.SelectEmiPendingItem;
import app.binding.CertificateDetailsBindingImpl;
import app.binding.KeyHighlightsListBinding;
import app.binding.KeyHighlightsBinding;
import app.binding.CourseProjectsBinding;
import app.binding.ProjectDetailsBinding;
import app.binding.CourseProjectBinding;
import app.binding.CuttingEdgeTechBinding;
import app.binding.CalveDexDownloadCuriculum;
import app.binding.CalveDexFinancialAidContainerLayout;
import app.binding.EmiPriceBinding;
import app.binding.CourseDetailsBinding;
import app.binding.ViewMoreCardBindingImpl;
import app.binding.CoursePointerBindingImpl;
import app.binding.CalveDexKeyHighlightsItems;
import app.binding.ProgramFeaturesBinding2;
import app.binding.ProgramFeaturesBinding;
import app.binding.ProgramTitleBinding;
import app.binding.CalveDexSellingActivity;
import app.binding.CalveDexBinding;
import app.binding.TitleCardBinding;
import app.binding.SkillBookNow2;
import app.binding.SkillCoursesBannerItem;
import app.binding.ScoreCardBinding;
import app.binding.BannerCardBinding;
import app.binding.PagerIndicatorBinding;
import app.binding.TbSelectCustomGroupFragment;
import app.binding.OnBoardingBindingImpl;
import app.binding.ViewMoreCardBinding;
import app.binding.ActionCardBinding;
import app.binding.ButtonSectionBinding;
import app.binding.TbselectCourseCoachItem;
import app.binding.TbselectCustomGroupsBinding;
import app.binding.TbSelectCoursesBinding2;
import app.binding.DownloadPdfBinding;
import app.binding.TbselectDownloadCurriculumItemLand;
import app.binding.TbselectDownloadCurriculumItemNew;
import app.binding.SelectionBinding;
import app.binding.KnowTeachersRowBinding;
import app.binding.VideoCardBinding;
import app.binding.TbselectOurTopEducators;
import app.binding.StudentSelectionsBindingImpl;
import app.binding.StudentSelectionBinding;
import app.binding.SelectionsBinding;
import app.binding.StudentReviewsBinding;
import app.binding.TbselectStudentReviewsItem;
import app.binding.TeacherBinding;
import app.binding.TeachersBinding;
import app.binding.TbselectTopEducatorsItem;
import app.binding.TbselectTopEducatorsList;
import app.binding.TopRecruiterBinding;
import app.binding.ExamRowBinding;
import app.binding.TitleItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every lookup table is static and is filled once during class
 * initialization, so all instances share the same tables and each call depends only on its
 * arguments and the view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this module's layouts". If any layout were numbered 0 it
   * could not be told apart from an unknown id and would never be bound.
   */
  private static final int LAYOUT_CERTIFICATEDETAILITEM = 1;

  /**
   * Ids run contiguously from 1 to 134 in the same order as the puts in the static block and the
   * cases in the group methods. Keeping the three in step is what makes the band arithmetic in
   * getDataBinder send each id to the method that holds its case.
   */
  private static final int LAYOUT_CERTIFICATEDETAILSCONTAINERLAYOUT = 2;

  private static final int LAYOUT_COURSESELLINGCONTENTINCLUDEDDOUBLEROW = 3;

  private static final int LAYOUT_COURSESELLINGCONTENTINCLUDEDSINGLEROW = 4;

  private static final int LAYOUT_COURSESELLINGCOURSEINFO = 5;

  /**
   * Local id 6 belongs to a layout with both a portrait and a landscape variant. Both variants
   * share this one id, and createBindingGroupOne tells them apart only by the tag prefix,
   * layout-land/ or layout/.
   */
  private static final int LAYOUT_COURSESELLINGCOURSEOVERVIEW = 6;

  private static final int LAYOUT_COURSESELLINGDEMOGENERICITEM = 7;

  private static final int LAYOUT_COURSESELLINGDEMOITEMS = 8;

  private static final int LAYOUT_COURSESELLINGDEMOLESSONITEM = 9;

  private static final int LAYOUT_COURSESELLINGDEMOVIDEOITEMNEW = 10;

  private static final int LAYOUT_COURSESELLINGDEMOVIEWALLITEM = 11;

  private static final int LAYOUT_COURSESELLINGDIALOGDOUBT = 12;

  private static final int LAYOUT_COURSESELLINGDIALOGVIDEO = 13;

  private static final int LAYOUT_COURSESELLINGITEMSUBJECT = 14;

  private static final int LAYOUT_COURSESELLINGPAGEHEADERBGLAYOUT = 15;

  private static final int LAYOUT_COURSESELLINGSKILLCOURSETITLE = 16;

  private static final int LAYOUT_COURSETODAYVIDEOITEMNEW = 17;

  private static final int LAYOUT_DYNAMICCOUPONCOURSEITEM = 18;

  private static final int LAYOUT_DYNAMICCOUPONPARENT = 19;

  private static final int LAYOUT_EMIACCESSBOTTOMSHEET = 20;

  private static final int LAYOUT_EMIDETAILITEM = 21;

  private static final int LAYOUT_EMIDETAILSBOTTOMSHEET = 22;

  private static final int LAYOUT_EXPLORESKILLPROFESSIONALSKILLSCTA = 23;

  private static final int LAYOUT_FEATURESIMAGESVIEWPAGERDIALOG = 24;

  private static final int LAYOUT_FINANCIALHEADERLAYOUT = 25;

  private static final int LAYOUT_ITEMCOURSEDETAILPOINTERCHILD = 26;

  private static final int LAYOUT_ITEMCOURSEDETAILPOINTERPARENT = 27;

  private static final int LAYOUT_ITEMCOURSESHORTDESCRIPTION = 28;

  private static final int LAYOUT_ITEMCOURSESTUDENTREVIEWSTITLE = 29;

  private static final int LAYOUT_ITEMCUTTINGEDGETECHNOLOGY = 30;

  private static final int LAYOUT_ITEMDEMOMODULE = 31;

  private static final int LAYOUT_ITEMEXPLOREBUTTON = 32;

  private static final int LAYOUT_ITEMFEAUTRESINGLEFULLIMAGE = 33;

  private static final int LAYOUT_ITEMFEAUTRESINGLEIMAGE = 34;

  private static final int LAYOUT_ITEMFREEDEMOTITLE = 35;

  private static final int LAYOUT_ITEMHIDESHOWLISTEMI = 36;

  private static final int LAYOUT_ITEMIMAGESUPPORT = 37;

  private static final int LAYOUT_ITEMINSTALLMENTCOSTEMISTANDALONE = 38;

  /**
   * Id 39 is another two-variant layout; its landscape and default tags reach the same case and
   * produce different binding classes.
   */
  private static final int LAYOUT_ITEMINTRACTIVELIVECLASSES = 39;

  private static final int LAYOUT_ITEMLIVETITLESECTION = 40;

  private static final int LAYOUT_ITEMMYCLASSESCARD = 41;

  private static final int LAYOUT_ITEMOURPREVIOUSSUCCESSFULBATCHES = 42;

  private static final int LAYOUT_ITEMOURPREVIOUSSUCCESSFULBATCHESTITLESECTION = 43;

  private static final int LAYOUT_ITEMPLACEMENTGUIDEDOWNLOAD = 44;

  private static final int LAYOUT_ITEMPOPULARCOURSESCARD = 45;

  private static final int LAYOUT_ITEMPOPULARCOURSESTBSELECT = 46;

  private static final int LAYOUT_ITEMPRICINGDETAILS = 47;

  private static final int LAYOUT_ITEMPROGRAMCHILD = 48;

  private static final int LAYOUT_ITEMPROGRAMPARENT = 49;

  /**
   * Local id 50 is the last id in the first band, because (50 - 1) / 50 = 0 sends it to
   * createBindingGroupOne. Inserting a new constant before this one would shift every later id by
   * one. It would then push id 50's layout into the second band, and its case would have to move
   * between group methods to match.
   */
  private static final int LAYOUT_ITEMSELECTCOURSECATEGORIES = 50;

  /**
   * Local id 51 opens the second band, since (51 - 1) / 50 = 1. The constant's name differs from
   * the resource it is keyed by. The static block pairs it with
   * R.layout.item_select_peltedor_layout, and that is the tag createBindingGroupTwo checks.
   */
  private static final int LAYOUT_ITEMSELECTSTORYLYLAYOUT = 51;

  private static final int LAYOUT_ITEMSKILLCATEGORY = 52;

  private static final int LAYOUT_ITEMSKILLCOURSEWHATISCOVEREDTITLE = 53;

  /**
   * Ids 54, 55 and 56 each cover a layout with a landscape variant, so each of their cases accepts
   * two tags and returns a different class per tag.
   */
  private static final int LAYOUT_ITEMSTARTLEARNING = 54;

  private static final int LAYOUT_ITEMSUGGESTEDCOURSE = 55;

  private static final int LAYOUT_ITEMSUGGESTEDPROGRAM = 56;

  private static final int LAYOUT_ITEMTBSELECTCLASSDIVIDER = 57;

  private static final int LAYOUT_ITEMTBSELECTCLASSNAME = 58;

  private static final int LAYOUT_ITEMTBSELECTDAILYSCHEDULE = 59;

  private static final int LAYOUT_ITEMTBSELECTDAILYSCHEDULEDATE = 60;

  private static final int LAYOUT_ITEMTBSELECTEMPTYSTATE = 61;

  private static final int LAYOUT_ITEMTBSELECTPROFESSIONALSKILLSHORIZONTAL = 62;

  private static final int LAYOUT_ITEMTBSELECTPROFESSIONALSKILLSPARENT = 63;

  private static final int LAYOUT_ITEMTBSELECTUNIQUEFEATURE = 64;

  /**
   * Ids 65 and 66 are the two unique-feature layouts that have landscape variants. The plain
   * item_tbselect_unique_feature at id 64 accepts only the default tag.
   */
  private static final int LAYOUT_ITEMTBSELECTUNIQUEFEATUREHORIZONTAL = 65;

  private static final int LAYOUT_ITEMTBSELECTUNIQUEFEATUREPARENT = 66;

  private static final int LAYOUT_ITEMTBSELECTVIEWMORE = 67;

  private static final int LAYOUT_ITEMTBSKILLUNIQUEFEATUREHORIZONTAL = 68;

  private static final int LAYOUT_ITEMTOTALCOSTEMISTANDALONE = 69;

  private static final int LAYOUT_ITEMVERTICALRVCONTAINER = 70;

  private static final int LAYOUT_ITEMVIEWALLPROGRAMCTA = 71;

  private static final int LAYOUT_ITEMVIEWALLSUGGESTEDCOURSES = 72;

  private static final int LAYOUT_ITEMWHATWILLYOUGETCHILD = 73;

  private static final int LAYOUT_ITEMWHATWILLYOUGETPARENT = 74;

  private static final int LAYOUT_LEADGENERATIONFRAGMENT = 75;

  private static final int LAYOUT_LEADSUCCESSDIALOGFRAGMENT = 76;

  private static final int LAYOUT_ONBOARDINGRVITEMVIEW = 77;

  private static final int LAYOUT_ONBOARDINGBRANDINGITEM = 78;

  private static final int LAYOUT_PERSONALMENTOR = 79;

  private static final int LAYOUT_PLACEMENTSUPPORTDESCLIST = 80;

  private static final int LAYOUT_PLACEMENTSUPPORTDESCRIPTION = 81;

  private static final int LAYOUT_PLACEMENTSUPPORTFEATURESLAYOUT = 82;

  private static final int LAYOUT_PROGRAMCARDCONTAINERLAYOUT = 83;

  private static final int LAYOUT_REQUESTACALL = 84;

  private static final int LAYOUT_REQUESTACALLALREADYREGISTERED = 85;

  private static final int LAYOUT_SELECTEMIPENDINGITEM = 86;

  private static final int LAYOUT_SKILLACADEMYCERTIFICATEHEADERLAYOUT = 87;

  /**
   * Id 88 has a landscape variant, and both tags map back to this id in LayoutTagMap.
   */
  private static final int LAYOUT_SKILLACADEMYCOURSEPOINTERPARENT = 88;

  private static final int LAYOUT_SKILLACADEMYCOURSEPROJECT = 89;

  private static final int LAYOUT_SKILLACADEMYCOURSEPROJECTDETAILSITEM = 90;

  private static final int LAYOUT_SKILLACADEMYCOURSEPROJECTTITLEITEM = 91;

  private static final int LAYOUT_SKILLACADEMYCUTTINGEDGETECHLAYOUT = 92;

  private static final int LAYOUT_SKILLACADEMYDOWNLOADCURICULUM = 93;

  private static final int LAYOUT_SKILLACADEMYFINANCIALAIDCONTAINERLAYOUT = 94;

  private static final int LAYOUT_SKILLACADEMYFINANCIALAIDEMILAYOUT = 95;

  private static final int LAYOUT_SKILLACADEMYHEADERCOMPONENT = 96;

  private static final int LAYOUT_SKILLACADEMYHEADING = 97;

  /**
   * Id 98 is the last two-variant layout in the second band. Its case is annotated in
   * createBindingGroupTwo.
   */
  private static final int LAYOUT_SKILLACADEMYKEYHIGHLIGHTSITEMS = 98;

  private static final int LAYOUT_SKILLACADEMYPROGRAMFEATUREITEM = 99;

  /**
   * Local id 100 is the last id in the second band: 99 / 50 is 1 under integer division, so it
   * still goes to createBindingGroupTwo.
   */
  private static final int LAYOUT_SKILLACADEMYPROGRAMFEATURESSINGLEITEM = 100;

  /**
   * Local id 101 opens the third band, since (101 - 1) / 50 = 2 sends it to
   * createBindingGroupThree.
   */
  private static final int LAYOUT_SKILLACADEMYPROGRAMFEATURESTITLE = 101;

  private static final int LAYOUT_SKILLACADEMYSELLINGACTIVITY = 102;

  private static final int LAYOUT_SKILLACADEMYSELLINGFRAGMENT = 103;

  private static final int LAYOUT_SKILLACADEMYTECHTAUGHTTITLEITEM = 104;

  private static final int LAYOUT_SKILLBOOKNOW = 105;

  private static final int LAYOUT_SKILLCOURSESBANNERITEM = 106;

  private static final int LAYOUT_SUCCESSDIALOG = 107;

  private static final int LAYOUT_SUPERGROUPBANNERCARDITEM = 108;

  private static final int LAYOUT_SUPERGROUPLOOPINGBANNERITEM = 109;

  private static final int LAYOUT_TBSELECTCUSTOMGROUPFRAGMENT = 110;

  private static final int LAYOUT_TBSELECTONBOARDINGENROLLNOWITEM = 111;

  private static final int LAYOUT_TBSELECTPROFESSIONALSKILLSHEADING = 112;

  /**
   * Id 113 has a landscape variant whose tag is tested before the default one in its case.
   */
  private static final int LAYOUT_TBSELECTUNIQUEFEATUREHEADING = 113;

  private static final int LAYOUT_TBSELECTCOURSECOACHITEM = 114;

  private static final int LAYOUT_TBSELECTCUSTOMGROUPS = 115;

  private static final int LAYOUT_TBSELECTCUSTOMGROUPSITEM = 116;

  /**
   * Id 117 has a landscape variant. Id 118, directly below, is a separate layout with only a
   * default tag, even though the two names are close.
   */
  private static final int LAYOUT_TBSELECTDOWNLOADCURRICULUMITEM = 117;

  private static final int LAYOUT_TBSELECTDOWNLOADCURRICULUMITEMNEW = 118;

  private static final int LAYOUT_TBSELECTDOWNLOADSELECTIONPROOFITEM = 119;

  private static final int LAYOUT_TBSELECTKNOWYOURTEACHERS = 120;

  private static final int LAYOUT_TBSELECTKNOWYOURTEACHERSITEM = 121;

  private static final int LAYOUT_TBSELECTOURTOPEDUCATORS = 122;

  private static final int LAYOUT_TBSELECTOURTOPEDUCATORSITEM = 123;

  private static final int LAYOUT_TBSELECTSELECTIONSATTESTBOOKITEM = 124;

  private static final int LAYOUT_TBSELECTSELECTIONSLIST = 125;

  private static final int LAYOUT_TBSELECTSTUDENTREVIEWS = 126;

  private static final int LAYOUT_TBSELECTSTUDENTREVIEWSITEM = 127;

  private static final int LAYOUT_TBSELECTTEACHERSITEM = 128;

  private static final int LAYOUT_TBSELECTTEACHERSRV = 129;

  private static final int LAYOUT_TBSELECTTOPEDUCATORSITEM = 130;

  private static final int LAYOUT_TBSELECTTOPEDUCATORSLIST = 131;

  private static final int LAYOUT_TOPRECRUITINGCOMPANIESLAYOUT = 132;

  private static final int LAYOUT_UNPURCHASEDCOURSESUBJECTFILTER = 133;

  /**
   * Highest local id; (134 - 1) / 50 = 2 places it in the last band. A layout numbered 151 or
   * above would give a quotient of 3. The switch in getDataBinder has no case for 3, so such an id
   * would return null without reaching any constructor.
   */
  private static final int LAYOUT_WHATWILLYOUGETTITLEITEM = 134;

  /**
   * Sized for the 134 entries put below, so the array does not grow while the static block runs.
   * Keys are the app's R.layout ids and values are the local ids above. SparseIntArray keeps its
   * keys sorted and finds them by binary search, so each lookup costs O(log n) with no boxing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(134);

  static {
    // Each put ties one R.layout id to one local constant. SparseIntArray.put replaces the value
    // for a key that is already present, so a repeated key would make the earlier layout resolve
    // to the later one's local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.certificate_detail_item, LAYOUT_CERTIFICATEDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.certificate_details_container_layout, LAYOUT_CERTIFICATEDETAILSCONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_content_included_double_row, LAYOUT_COURSESELLINGCONTENTINCLUDEDDOUBLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_content_included_single_row, LAYOUT_COURSESELLINGCONTENTINCLUDEDSINGLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_course_info, LAYOUT_COURSESELLINGCOURSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_course_overview, LAYOUT_COURSESELLINGCOURSEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_demo_generic_item, LAYOUT_COURSESELLINGDEMOGENERICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_demo_items, LAYOUT_COURSESELLINGDEMOITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_demo_lesson_item, LAYOUT_COURSESELLINGDEMOLESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_demo_video_item_new, LAYOUT_COURSESELLINGDEMOVIDEOITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_demo_viewall_item, LAYOUT_COURSESELLINGDEMOVIEWALLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_dialog_doubt, LAYOUT_COURSESELLINGDIALOGDOUBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_dialog_video, LAYOUT_COURSESELLINGDIALOGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_item_subject, LAYOUT_COURSESELLINGITEMSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_page_header_bg_layout, LAYOUT_COURSESELLINGPAGEHEADERBGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_skill_course_title, LAYOUT_COURSESELLINGSKILLCOURSETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_today_video_item_new, LAYOUT_COURSETODAYVIDEOITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_coupon_course_item, LAYOUT_DYNAMICCOUPONCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_coupon_parent, LAYOUT_DYNAMICCOUPONPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi_access_bottomsheet, LAYOUT_EMIACCESSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi_detail_item, LAYOUT_EMIDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi_details_bottomsheet, LAYOUT_EMIDETAILSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_skill_professional_skills_cta, LAYOUT_EXPLORESKILLPROFESSIONALSKILLSCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.features_images_viewpager_dialog, LAYOUT_FEATURESIMAGESVIEWPAGERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.financial_header_layout, LAYOUT_FINANCIALHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_detail_pointer_child, LAYOUT_ITEMCOURSEDETAILPOINTERCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_detail_pointer_parent, LAYOUT_ITEMCOURSEDETAILPOINTERPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_short_description, LAYOUT_ITEMCOURSESHORTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_student_reviews_title, LAYOUT_ITEMCOURSESTUDENTREVIEWSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cutting_edge_technology, LAYOUT_ITEMCUTTINGEDGETECHNOLOGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_demo_module, LAYOUT_ITEMDEMOMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_button, LAYOUT_ITEMEXPLOREBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feautre_single_full_image, LAYOUT_ITEMFEAUTRESINGLEFULLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feautre_single_image, LAYOUT_ITEMFEAUTRESINGLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_free_demo_title, LAYOUT_ITEMFREEDEMOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hide_show_list_emi, LAYOUT_ITEMHIDESHOWLISTEMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_support, LAYOUT_ITEMIMAGESUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_installment_cost_emi_standalone, LAYOUT_ITEMINSTALLMENTCOSTEMISTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intractive_live_classes, LAYOUT_ITEMINTRACTIVELIVECLASSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_title_section, LAYOUT_ITEMLIVETITLESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_classes_card, LAYOUT_ITEMMYCLASSESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_our_previous_successful_batches, LAYOUT_ITEMOURPREVIOUSSUCCESSFULBATCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_our_previous_successful_batches_title_section, LAYOUT_ITEMOURPREVIOUSSUCCESSFULBATCHESTITLESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_placement_guide_download, LAYOUT_ITEMPLACEMENTGUIDEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_courses_card, LAYOUT_ITEMPOPULARCOURSESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_courses_tb_select, LAYOUT_ITEMPOPULARCOURSESTBSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pricing_details, LAYOUT_ITEMPRICINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_program_child, LAYOUT_ITEMPROGRAMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_program_parent, LAYOUT_ITEMPROGRAMPARENT);
    // Last entry in the first band: local id 50, routed to createBindingGroupOne.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_course_categories, LAYOUT_ITEMSELECTCOURSECATEGORIES);
    // From here through skill_academy_program_features_single_item, local ids 51 to 100 are routed
    // to createBindingGroupTwo.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_peltedor_layout, LAYOUT_ITEMSELECTSTORYLYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_skill_category, LAYOUT_ITEMSKILLCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_skill_course_what_is_covered_title, LAYOUT_ITEMSKILLCOURSEWHATISCOVEREDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_start_learning, LAYOUT_ITEMSTARTLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggested_course, LAYOUT_ITEMSUGGESTEDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggested_program, LAYOUT_ITEMSUGGESTEDPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_class_divider, LAYOUT_ITEMTBSELECTCLASSDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_class_name, LAYOUT_ITEMTBSELECTCLASSNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_daily_schedule, LAYOUT_ITEMTBSELECTDAILYSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_daily_schedule_date, LAYOUT_ITEMTBSELECTDAILYSCHEDULEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_empty_state, LAYOUT_ITEMTBSELECTEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_professional_skills_horizontal, LAYOUT_ITEMTBSELECTPROFESSIONALSKILLSHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_professional_skills_parent, LAYOUT_ITEMTBSELECTPROFESSIONALSKILLSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_unique_feature, LAYOUT_ITEMTBSELECTUNIQUEFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_unique_feature_horizontal, LAYOUT_ITEMTBSELECTUNIQUEFEATUREHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_unique_feature_parent, LAYOUT_ITEMTBSELECTUNIQUEFEATUREPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_view_more, LAYOUT_ITEMTBSELECTVIEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbskill_unique_feature_horizontal, LAYOUT_ITEMTBSKILLUNIQUEFEATUREHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_total_cost_emi_standalone, LAYOUT_ITEMTOTALCOSTEMISTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_rv_container, LAYOUT_ITEMVERTICALRVCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_all_program_cta, LAYOUT_ITEMVIEWALLPROGRAMCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_all_suggested_courses, LAYOUT_ITEMVIEWALLSUGGESTEDCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_what_will_you_get_child, LAYOUT_ITEMWHATWILLYOUGETCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_what_will_you_get_parent, LAYOUT_ITEMWHATWILLYOUGETPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_generation_fragment, LAYOUT_LEADGENERATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_success_dialog_fragment, LAYOUT_LEADSUCCESSDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_boarding_rv_item_view, LAYOUT_ONBOARDINGRVITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_branding_item, LAYOUT_ONBOARDINGBRANDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_mentor, LAYOUT_PERSONALMENTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placement_support_desc_list, LAYOUT_PLACEMENTSUPPORTDESCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placement_support_description, LAYOUT_PLACEMENTSUPPORTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placement_support_features_layout, LAYOUT_PLACEMENTSUPPORTFEATURESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_card_container_layout, LAYOUT_PROGRAMCARDCONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_a_call, LAYOUT_REQUESTACALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_a_call_already_registered, LAYOUT_REQUESTACALLALREADYREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_emi_pending_item, LAYOUT_SELECTEMIPENDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_certificate_header_layout, LAYOUT_SKILLACADEMYCERTIFICATEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_course_pointer_parent, LAYOUT_SKILLACADEMYCOURSEPOINTERPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_course_project, LAYOUT_SKILLACADEMYCOURSEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_course_project_details_item, LAYOUT_SKILLACADEMYCOURSEPROJECTDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_course_project_title_item, LAYOUT_SKILLACADEMYCOURSEPROJECTTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_cutting_edge_tech_layout, LAYOUT_SKILLACADEMYCUTTINGEDGETECHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_download_curiculum, LAYOUT_SKILLACADEMYDOWNLOADCURICULUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_financial_aid_container_layout, LAYOUT_SKILLACADEMYFINANCIALAIDCONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_financial_aid_emi_layout, LAYOUT_SKILLACADEMYFINANCIALAIDEMILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_header_component, LAYOUT_SKILLACADEMYHEADERCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_heading, LAYOUT_SKILLACADEMYHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_key_highlights_items, LAYOUT_SKILLACADEMYKEYHIGHLIGHTSITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_program_feature_item, LAYOUT_SKILLACADEMYPROGRAMFEATUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_program_features_single_item, LAYOUT_SKILLACADEMYPROGRAMFEATURESSINGLEITEM);
    // From here to the end of the block, local ids 101 to 134 are routed to
    // createBindingGroupThree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_program_features_title, LAYOUT_SKILLACADEMYPROGRAMFEATURESTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_selling_activity, LAYOUT_SKILLACADEMYSELLINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_selling_fragment, LAYOUT_SKILLACADEMYSELLINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_tech_taught_title_item, LAYOUT_SKILLACADEMYTECHTAUGHTTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_book_now, LAYOUT_SKILLBOOKNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_courses_banner_item, LAYOUT_SKILLCOURSESBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_dialog, LAYOUT_SUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_group_banner_card_item, LAYOUT_SUPERGROUPBANNERCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_group_looping_banner_item, LAYOUT_SUPERGROUPLOOPINGBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_select_custom_group_fragment, LAYOUT_TBSELECTCUSTOMGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_select_onboarding_enrollnow_item, LAYOUT_TBSELECTONBOARDINGENROLLNOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_select_professional_skills_heading, LAYOUT_TBSELECTPROFESSIONALSKILLSHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_select_unique_feature_heading, LAYOUT_TBSELECTUNIQUEFEATUREHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_course_coach_item, LAYOUT_TBSELECTCOURSECOACHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_custom_groups, LAYOUT_TBSELECTCUSTOMGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_custom_groups_item, LAYOUT_TBSELECTCUSTOMGROUPSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_download_curriculum_item, LAYOUT_TBSELECTDOWNLOADCURRICULUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_download_curriculum_item_new, LAYOUT_TBSELECTDOWNLOADCURRICULUMITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_download_selection_proof_item, LAYOUT_TBSELECTDOWNLOADSELECTIONPROOFITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_know_your_teachers, LAYOUT_TBSELECTKNOWYOURTEACHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_know_your_teachers_item, LAYOUT_TBSELECTKNOWYOURTEACHERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_our_top_educators, LAYOUT_TBSELECTOURTOPEDUCATORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_our_top_educators_item, LAYOUT_TBSELECTOURTOPEDUCATORSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_selections_at_testbook_item, LAYOUT_TBSELECTSELECTIONSATTESTBOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_selections_list, LAYOUT_TBSELECTSELECTIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_student_reviews, LAYOUT_TBSELECTSTUDENTREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_student_reviews_item, LAYOUT_TBSELECTSTUDENTREVIEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_teachers_item, LAYOUT_TBSELECTTEACHERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_teachers_rv, LAYOUT_TBSELECTTEACHERSRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_top_educators_item, LAYOUT_TBSELECTTOPEDUCATORSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_top_educators_list, LAYOUT_TBSELECTTOPEDUCATORSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_recruiting_companies_layout, LAYOUT_TOPRECRUITINGCOMPANIESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_subject_filter, LAYOUT_UNPURCHASEDCOURSESUBJECTFILTER);
    // The 134th put. This count matches both the highest constant and the capacity the array was
    // created with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.what_will_you_get_title_item, LAYOUT_WHATWILLYOUGETTITLEITEM);
  }

  /**
   * Lists the mappers of modules this one depends on, so that layout ids absent from
   * INTERNAL_LAYOUT_ID_LOOKUP can be resolved by them. Each call builds a new list and new mapper
   * instances rather than handing back a cached list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten add calls below, so the backing array is never copied.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The first entry comes from the androidx data binding base adapters library. The nine that
    // follow are mappers from other modules of the app, added in a fixed order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_select_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.scholarship_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    result.add(new com.dornerio.video_module.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout inflated with a single root view. The layout id is first turned into a local
   * id; a known id then requires a tag on the view and is passed to one of three group methods.
   * Those methods compare the tag against fixed strings. Ids this module does not map give null,
   * while a known id with a missing or unmatched tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_program_parent gives 49. A layout id not put in the static block
    // gives 0 and goes straight to the final return null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids go on to the tag check, so a view from another module's layout is
    // not required to carry a tag here.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, because every group method chooses the binding
      // class from it.
      final Object tag = view.getTag();
      // A view with no tag cannot be matched to any variant. This fails at once with a
      // RuntimeException instead of letting every string comparison in the group method fail.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits 1 to 134 into three bands: ids 1 to 50 give 0, 51 to 100 give 1,
      // and 101 to 134 give 2. Example: local id 98 gives 97 / 50 = 1 and goes to
      // createBindingGroupTwo. Subtracting 1 first keeps 50 and 100 in the lower band; without it,
      // 50 / 50 = 1 would send id 50 to a method with no case for it.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // Ids 1 to 50.
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 100.
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Ids 101 to 134.
          return createBindingGroupThree(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids this module does not map, and for any band quotient outside 0 to 2.
    return null;
  }

  /**
   * Handles local ids 1 to 50. Each case accepts only the exact tag strings listed for that layout
   * and builds the matching binding from the given component and view. Any other tag throws
   * IllegalArgumentException naming the layout and the tag received, and so does a tag that is not
   * a String, because String.equals returns false for it. Two layouts here, ids 6 and 39, accept
   * both a landscape and a default tag.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int internalLayoutId, Object tag) {
    // The component and view are passed unchanged to the chosen constructor; nothing here looks at
    // the view beyond its tag.
    switch(internalLayoutId) {
      // The binding class each case returns does not follow from the layout name, so the case body
      // is the only source for which class a layout gets.
      case  LAYOUT_CERTIFICATEDETAILITEM: {
        // equals is called on the literal, not on the tag, so the comparison cannot throw on a
        // null tag. Example: layout/certificate_detail_item_0 returns a CertificateBinding, while
        // layout/emi_detail_item_0 arriving with local id 1 throws.
        if ("layout/certificate_detail_item_0".equals(tag)) {
          return new CertificateBinding(component, view);
        }
        // The message includes the received tag, so a mismatch between layout id and tag can be
        // read from the exception alone.
        throw new IllegalArgumentException("The tag for certificate_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CERTIFICATEDETAILSCONTAINERLAYOUT: {
        if ("layout/certificate_details_container_layout_0".equals(tag)) {
          return new CertificateDetailsContainerLayout(component, view);
        }
        throw new IllegalArgumentException("The tag for certificate_details_container_layout is invalid. Received: " + tag);
      }
      // ContentDoubleRowBinding is imported from the binding package rather than app.binding, so
      // this one case refers to a class outside the package the others use.
      case  LAYOUT_COURSESELLINGCONTENTINCLUDEDDOUBLEROW: {
        if ("layout/course_selling_content_included_double_row_0".equals(tag)) {
          return new ContentDoubleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_content_included_double_row is invalid. Received: " + tag);
      }
      // The single-row layout at id 4 is separate from the double-row one at id 3; each accepts
      // only its own tag.
      case  LAYOUT_COURSESELLINGCONTENTINCLUDEDSINGLEROW: {
        if ("layout/course_selling_content_included_single_row_0".equals(tag)) {
          return new WeeklyTestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_content_included_single_row is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGCOURSEINFO: {
        if ("layout/course_selling_course_info_0".equals(tag)) {
          return new LiveClassBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_course_info is invalid. Received: " + tag);
      }
      // Two tags share local id 6. layout-land/course_selling_course_overview_0 yields
      // VelviRaCourseOverviewLand, and layout/course_selling_course_overview_0 yields
      // VelviRaCourseOverview. The strings are compared exactly, so the order of the two checks
      // does not change the result, and a view carrying neither tag throws.
      case  LAYOUT_COURSESELLINGCOURSEOVERVIEW: {
        if ("layout-land/course_selling_course_overview_0".equals(tag)) {
          return new VelviRaCourseOverviewLand(component, view);
        }
        if ("layout/course_selling_course_overview_0".equals(tag)) {
          return new VelviRaCourseOverview(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_course_overview is invalid. Received: " + tag);
      }
      // Ids 7 to 11 are five demo-related layouts, each with one tag and its own binding class.
      // For example, id 9 with layout/course_selling_demo_lesson_item_0 returns
      // LiveClassCardBindingImpl.
      case  LAYOUT_COURSESELLINGDEMOGENERICITEM: {
        if ("layout/course_selling_demo_generic_item_0".equals(tag)) {
          return new LiveClassCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_generic_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGDEMOITEMS: {
        if ("layout/course_selling_demo_items_0".equals(tag)) {
          return new DemoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_items is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGDEMOLESSONITEM: {
        if ("layout/course_selling_demo_lesson_item_0".equals(tag)) {
          return new LiveClassCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_lesson_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGDEMOVIDEOITEMNEW: {
        if ("layout/course_selling_demo_video_item_new_0".equals(tag)) {
          return new VelviRaDemoVideoItemNew(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_video_item_new is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGDEMOVIEWALLITEM: {
        if ("layout/course_selling_demo_viewall_item_0".equals(tag)) {
          return new CardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_viewall_item is invalid. Received: " + tag);
      }
      // Id 12, the doubt dialog layout, returns IncomingCallBinding. As elsewhere, the class to
      // expect is read from here and not guessed from the layout name.
      case  LAYOUT_COURSESELLINGDIALOGDOUBT: {
        if ("layout/course_selling_dialog_doubt_0".equals(tag)) {
          return new IncomingCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_dialog_doubt is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGDIALOGVIDEO: {
        if ("layout/course_selling_dialog_video_0".equals(tag)) {
          return new CourseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_dialog_video is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGITEMSUBJECT: {
        if ("layout/course_selling_item_subject_0".equals(tag)) {
          return new SubjectCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_item_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGPAGEHEADERBGLAYOUT: {
        if ("layout/course_selling_page_header_bg_layout_0".equals(tag)) {
          return new VelviRaPageHeaderBgLayout(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_page_header_bg_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGSKILLCOURSETITLE: {
        if ("layout/course_selling_skill_course_title_0".equals(tag)) {
          return new SkillCourseTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_skill_course_title is invalid. Received: " + tag);
      }
      // TodayVideoItemBinding is written with its full package instead of being imported. Both
      // forms name the same class, so the choice has no effect at runtime.
      case  LAYOUT_COURSETODAYVIDEOITEMNEW: {
        if ("layout/course_today_video_item_new_0".equals(tag)) {
          return new app.binding.TodayVideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_today_video_item_new is invalid. Received: " + tag);
      }
      // Ids 18 and 19 are a coupon item and its parent container. A parent tag arriving with the
      // item's id throws, because each case checks only its own layout's tag.
      case  LAYOUT_DYNAMICCOUPONCOURSEITEM: {
        if ("layout/dynamic_coupon_course_item_0".equals(tag)) {
          return new CouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_coupon_course_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DYNAMICCOUPONPARENT: {
        if ("layout/dynamic_coupon_parent_0".equals(tag)) {
          return new DynamicCouponParent(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_coupon_parent is invalid. Received: " + tag);
      }
      // Ids 20 to 22 cover the EMI bottom sheets and their detail item. Id 21, for example, needs
      // layout/emi_detail_item_0 and returns ProductStatusBinding.
      case  LAYOUT_EMIACCESSBOTTOMSHEET: {
        if ("layout/emi_access_bottomsheet_0".equals(tag)) {
          return new PaymentDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for emi_access_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_EMIDETAILITEM: {
        if ("layout/emi_detail_item_0".equals(tag)) {
          return new ProductStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for emi_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EMIDETAILSBOTTOMSHEET: {
        if ("layout/emi_details_bottomsheet_0".equals(tag)) {
          return new BottomSheetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for emi_details_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPLORESKILLPROFESSIONALSKILLSCTA: {
        if ("layout/explore_skill_professional_skills_cta_0".equals(tag)) {
          return new BottomViewAllButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for explore_skill_professional_skills_cta is invalid. Received: " + tag);
      }
      // Id 24 is a dialog layout; the same tag contract applies to dialogs as to list items.
      case  LAYOUT_FEATURESIMAGESVIEWPAGERDIALOG: {
        if ("layout/features_images_viewpager_dialog_0".equals(tag)) {
          return new FeaturesImagesViewpagerDialog(component, view);
        }
        throw new IllegalArgumentException("The tag for features_images_viewpager_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FINANCIALHEADERLAYOUT: {
        if ("layout/financial_header_layout_0".equals(tag)) {
          return new HeadingSubtextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for financial_header_layout is invalid. Received: " + tag);
      }
      // Ids 26 and 27 are a child and parent pair of pointer layouts with separate binding
      // classes. Swapping the tag of one with the other throws.
      case  LAYOUT_ITEMCOURSEDETAILPOINTERCHILD: {
        if ("layout/item_course_detail_pointer_child_0".equals(tag)) {
          return new CoursePointerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_detail_pointer_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSEDETAILPOINTERPARENT: {
        if ("layout/item_course_detail_pointer_parent_0".equals(tag)) {
          return new CoursePointerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_detail_pointer_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSESHORTDESCRIPTION: {
        if ("layout/item_course_short_description_0".equals(tag)) {
          return new ItemCourseShortDescription(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_short_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSESTUDENTREVIEWSTITLE: {
        if ("layout/item_course_student_reviews_title_0".equals(tag)) {
          return new CourseRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_student_reviews_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUTTINGEDGETECHNOLOGY: {
        if ("layout/item_cutting_edge_technology_0".equals(tag)) {
          return new ProjectDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cutting_edge_technology is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEMOMODULE: {
        if ("layout/item_demo_module_0".equals(tag)) {
          return new EnrollCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_demo_module is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPLOREBUTTON: {
        if ("layout/item_explore_button_0".equals(tag)) {
          return new ItemExploreButton(component, view);
        }
        throw new IllegalArgumentException("The tag for item_explore_button is invalid. Received: " + tag);
      }
      // Ids 33 and 34 differ only by "full" in their layout names. The first returns ImageBinding
      // and the second ImageCardBinding.
      case  LAYOUT_ITEMFEAUTRESINGLEFULLIMAGE: {
        if ("layout/item_feautre_single_full_image_0".equals(tag)) {
          return new ImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feautre_single_full_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEAUTRESINGLEIMAGE: {
        if ("layout/item_feautre_single_image_0".equals(tag)) {
          return new ImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feautre_single_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFREEDEMOTITLE: {
        if ("layout/item_free_demo_title_0".equals(tag)) {
          return new PreviewClassBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_demo_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHIDESHOWLISTEMI: {
        if ("layout/item_hide_show_list_emi_0".equals(tag)) {
          return new ShowAllTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hide_show_list_emi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMAGESUPPORT: {
        if ("layout/item_image_support_0".equals(tag)) {
          return new ItemImageSupport(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_support is invalid. Received: " + tag);
      }
      // Example of the band arithmetic: id 38 gives 37 / 50 = 0, which is why this case sits in
      // the first group.
      case  LAYOUT_ITEMINSTALLMENTCOSTEMISTANDALONE: {
        if ("layout/item_installment_cost_emi_standalone_0".equals(tag)) {
          return new PaymentStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_installment_cost_emi_standalone is invalid. Received: " + tag);
      }
      // The landscape and default variants of item_intractive_live_classes share id 39:
      // layout-land/ gives TitleTextBinding and layout/ gives TitleBinding. A caller holding the
      // result as a ViewDataBinding therefore gets a different concrete class depending on which
      // resource variant was inflated.
      case  LAYOUT_ITEMINTRACTIVELIVECLASSES: {
        if ("layout-land/item_intractive_live_classes_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        if ("layout/item_intractive_live_classes_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intractive_live_classes is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVETITLESECTION: {
        if ("layout/item_live_title_section_0".equals(tag)) {
          return new ExploreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_title_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCLASSESCARD: {
        if ("layout/item_my_classes_card_0".equals(tag)) {
          return new ItemMyClassesCard(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_classes_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOURPREVIOUSSUCCESSFULBATCHES: {
        if ("layout/item_our_previous_successful_batches_0".equals(tag)) {
          return new CourseLogoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_our_previous_successful_batches is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOURPREVIOUSSUCCESSFULBATCHESTITLESECTION: {
        if ("layout/item_our_previous_successful_batches_title_section_0".equals(tag)) {
          return new TitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_our_previous_successful_batches_title_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLACEMENTGUIDEDOWNLOAD: {
        if ("layout/item_placement_guide_download_0".equals(tag)) {
          return new ItemPlacementGuideDownload(component, view);
        }
        throw new IllegalArgumentException("The tag for item_placement_guide_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPULARCOURSESCARD: {
        if ("layout/item_popular_courses_card_0".equals(tag)) {
          return new ItemPopularCoursesCard(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_courses_card is invalid. Received: " + tag);
      }
      // Id 46 returns PagerBinding, whereas id 45, the card layout just above, returns
      // ItemPopularCoursesCard.
      case  LAYOUT_ITEMPOPULARCOURSESTBSELECT: {
        if ("layout/item_popular_courses_tb_select_0".equals(tag)) {
          return new PagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_courses_tb_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRICINGDETAILS: {
        if ("layout/item_pricing_details_0".equals(tag)) {
          return new PriceBreakupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pricing_details is invalid. Received: " + tag);
      }
      // Ids 48 and 49 are a child and parent pair, returning CourseInfoCardBindingImpl and
      // ItemProgramParent respectively.
      case  LAYOUT_ITEMPROGRAMCHILD: {
        if ("layout/item_program_child_0".equals(tag)) {
          return new CourseInfoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRAMPARENT: {
        if ("layout/item_program_parent_0".equals(tag)) {
          return new ItemProgramParent(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_parent is invalid. Received: " + tag);
      }
      // Last case of this group, id 50.
      case  LAYOUT_ITEMSELECTCOURSECATEGORIES: {
        if ("layout/item_select_course_categories_0".equals(tag)) {
          return new CourseCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_course_categories is invalid. Received: " + tag);
      }
    }
    // Reached only when internalLayoutId has no case in this switch. Every id from 1 to 50 has a
    // case, and getDataBinder sends only that band here, so mapped layouts do not reach it.
    return null;
  }

  /**
   * Handles local ids 51 to 100 under the same exact-tag contract as createBindingGroupOne. Seven
   * layouts here, ids 54, 55, 56, 65, 66, 88 and 98, accept two tags each and return a different
   * class for each tag. The rest accept exactly one.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int internalLayoutId, Object tag) {
    switch(internalLayoutId) {
      // First case in this group, reached because (51 - 1) / 50 = 1.
      case  LAYOUT_ITEMSELECTSTORYLYLAYOUT: {
        if ("layout/item_select_peltedor_layout_0".equals(tag)) {
          return new PeltedorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_peltedor_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKILLCATEGORY: {
        if ("layout/item_skill_category_0".equals(tag)) {
          return new CardTitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skill_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKILLCOURSEWHATISCOVEREDTITLE: {
        if ("layout/item_skill_course_what_is_covered_title_0".equals(tag)) {
          return new LearnSkillBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skill_course_what_is_covered_title is invalid. Received: " + tag);
      }
      // Here the default layout/ tag is tested before layout-land/. With exact matching either
      // order gives the same result. Example: layout-land/item_start_learning_0 fails the first
      // check and returns TbSelectBinding.
      case  LAYOUT_ITEMSTARTLEARNING: {
        if ("layout/item_start_learning_0".equals(tag)) {
          return new ItemStartLearning(component, view);
        }
        if ("layout-land/item_start_learning_0".equals(tag)) {
          return new TbSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_start_learning is invalid. Received: " + tag);
      }
      // item_suggested_course: the landscape tag yields CourseCardBinding and the default tag
      // yields AbstractCourseCardBinding. The latter is built here with new, so it is a concrete
      // class whatever its name suggests.
      case  LAYOUT_ITEMSUGGESTEDCOURSE: {
        if ("layout-land/item_suggested_course_0".equals(tag)) {
          return new CourseCardBinding(component, view);
        }
        if ("layout/item_suggested_course_0".equals(tag)) {
          return new AbstractCourseCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suggested_course is invalid. Received: " + tag);
      }
      // item_suggested_program: the default tag yields ItemSuggestedProgram and the landscape tag
      // yields ItemSuggestedProgramLand.
      case  LAYOUT_ITEMSUGGESTEDPROGRAM: {
        if ("layout/item_suggested_program_0".equals(tag)) {
          return new ItemSuggestedProgram(component, view);
        }
        if ("layout-land/item_suggested_program_0".equals(tag)) {
          return new ItemSuggestedProgramLand(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suggested_program is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTCLASSDIVIDER: {
        if ("layout/item_tbselect_class_divider_0".equals(tag)) {
          return new DividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_class_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTCLASSNAME: {
        if ("layout/item_tbselect_class_name_0".equals(tag)) {
          return new ClassTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_class_name is invalid. Received: " + tag);
      }
      // Ids 59 and 60 pair a daily schedule row with its date item. Each returns its own class and
      // rejects the other's tag.
      case  LAYOUT_ITEMTBSELECTDAILYSCHEDULE: {
        if ("layout/item_tbselect_daily_schedule_0".equals(tag)) {
          return new DailyScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_daily_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTDAILYSCHEDULEDATE: {
        if ("layout/item_tbselect_daily_schedule_date_0".equals(tag)) {
          return new WeekDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_daily_schedule_date is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTEMPTYSTATE: {
        if ("layout/item_tbselect_empty_state_0".equals(tag)) {
          return new ItemTbselectEmptyState(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTPROFESSIONALSKILLSHORIZONTAL: {
        if ("layout/item_tbselect_professional_skills_horizontal_0".equals(tag)) {
          return new ProfessionalSkillsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_professional_skills_horizontal is invalid. Received: " + tag);
      }
      // The horizontal skills item (id 62) returns ProfessionalSkillsBindingImpl, and the parent
      // (id 63) returns ProfessionalSkillsBinding.
      case  LAYOUT_ITEMTBSELECTPROFESSIONALSKILLSPARENT: {
        if ("layout/item_tbselect_professional_skills_parent_0".equals(tag)) {
          return new ProfessionalSkillsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_professional_skills_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTUNIQUEFEATURE: {
        if ("layout/item_tbselect_unique_feature_0".equals(tag)) {
          return new UniqueFeatureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_unique_feature is invalid. Received: " + tag);
      }
      // item_tbselect_unique_feature_horizontal: the default tag gives
      // ItemTbselectUniqueFeatureHorizontal and the landscape tag gives
      // ItemTbselectUniqueFeatureHorizontalLand.
      case  LAYOUT_ITEMTBSELECTUNIQUEFEATUREHORIZONTAL: {
        if ("layout/item_tbselect_unique_feature_horizontal_0".equals(tag)) {
          return new ItemTbselectUniqueFeatureHorizontal(component, view);
        }
        if ("layout-land/item_tbselect_unique_feature_horizontal_0".equals(tag)) {
          return new ItemTbselectUniqueFeatureHorizontalLand(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_unique_feature_horizontal is invalid. Received: " + tag);
      }
      // item_tbselect_unique_feature_parent: the default tag gives UniqueFeatureBinding2 and the
      // landscape tag gives UniqueFeatureListBinding. The tag alone decides which one a caller
      // receives.
      case  LAYOUT_ITEMTBSELECTUNIQUEFEATUREPARENT: {
        if ("layout/item_tbselect_unique_feature_parent_0".equals(tag)) {
          return new UniqueFeatureBinding2(component, view);
        }
        if ("layout-land/item_tbselect_unique_feature_parent_0".equals(tag)) {
          return new UniqueFeatureListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_unique_feature_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTVIEWMORE: {
        if ("layout/item_tbselect_view_more_0".equals(tag)) {
          return new ViewMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_view_more is invalid. Received: " + tag);
      }
      // Id 68 is a separate layout from id 65 and has no landscape variant, so a layout-land/ tag
      // here throws.
      case  LAYOUT_ITEMTBSKILLUNIQUEFEATUREHORIZONTAL: {
        if ("layout/item_tbskill_unique_feature_horizontal_0".equals(tag)) {
          return new ItemTbskillUniqueFeatureHorizontal(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbskill_unique_feature_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOTALCOSTEMISTANDALONE: {
        if ("layout/item_total_cost_emi_standalone_0".equals(tag)) {
          return new CouponBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_total_cost_emi_standalone is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVERTICALRVCONTAINER: {
        if ("layout/item_vertical_rv_container_0".equals(tag)) {
          return new RecyclerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vertical_rv_container is invalid. Received: " + tag);
      }
      // Ids 71 and 72 are two view-all layouts, each with its own tag and its own class:
      // ViewAllButtonBinding for the program call to action and ViewAllButtonBindingImpl for
      // suggested courses.
      case  LAYOUT_ITEMVIEWALLPROGRAMCTA: {
        if ("layout/item_view_all_program_cta_0".equals(tag)) {
          return new ViewAllButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_all_program_cta is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWALLSUGGESTEDCOURSES: {
        if ("layout/item_view_all_suggested_courses_0".equals(tag)) {
          return new ViewAllButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_all_suggested_courses is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHATWILLYOUGETCHILD: {
        if ("layout/item_what_will_you_get_child_0".equals(tag)) {
          return new WhatWillYouGetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_what_will_you_get_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHATWILLYOUGETPARENT: {
        if ("layout/item_what_will_you_get_parent_0".equals(tag)) {
          return new WhatWillYouGetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_what_will_you_get_parent is invalid. Received: " + tag);
      }
      // Ids 75 and 76 cover a lead-generation fragment and its success dialog, returning
      // RequestCallDialogBinding and CallSuccessDialogBinding.
      case  LAYOUT_LEADGENERATIONFRAGMENT: {
        if ("layout/lead_generation_fragment_0".equals(tag)) {
          return new RequestCallDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lead_generation_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADSUCCESSDIALOGFRAGMENT: {
        if ("layout/lead_success_dialog_fragment_0".equals(tag)) {
          return new CallSuccessDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lead_success_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGRVITEMVIEW: {
        if ("layout/on_boarding_rv_item_view_0".equals(tag)) {
          return new OnBoardingRvItemView(component, view);
        }
        throw new IllegalArgumentException("The tag for on_boarding_rv_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGBRANDINGITEM: {
        if ("layout/onboarding_branding_item_0".equals(tag)) {
          return new OnBoardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_branding_item is invalid. Received: " + tag);
      }
      // AbstractPersonalMentorBinding is named with its full package rather than imported, and is
      // built directly with new.
      case  LAYOUT_PERSONALMENTOR: {
        if ("layout/personal_mentor_0".equals(tag)) {
          return new app.binding.AbstractPersonalMentorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_mentor is invalid. Received: " + tag);
      }
      // Ids 80 to 82 are the placement-support layouts. Each needs its own default tag, with no
      // landscape variant.
      case  LAYOUT_PLACEMENTSUPPORTDESCLIST: {
        if ("layout/placement_support_desc_list_0".equals(tag)) {
          return new PlacementSupportDescList(component, view);
        }
        throw new IllegalArgumentException("The tag for placement_support_desc_list is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACEMENTSUPPORTDESCRIPTION: {
        if ("layout/placement_support_description_0".equals(tag)) {
          return new PlacementSupportDescription(component, view);
        }
        throw new IllegalArgumentException("The tag for placement_support_description is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACEMENTSUPPORTFEATURESLAYOUT: {
        if ("layout/placement_support_features_layout_0".equals(tag)) {
          return new PlacementFeaturesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for placement_support_features_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRAMCARDCONTAINERLAYOUT: {
        if ("layout/program_card_container_layout_0".equals(tag)) {
          return new SeriesDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for program_card_container_layout is invalid. Received: " + tag);
      }
      // Ids 84 and 85 are the request-a-call layout and its already-registered counterpart,
      // returning RequestCardBindingImpl and SectionHeaderBinding.
      case  LAYOUT_REQUESTACALL: {
        if ("layout/request_a_call_0".equals(tag)) {
          return new RequestCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for request_a_call is invalid. Received: " + tag);
      }
      case  LAYOUT_REQUESTACALLALREADYREGISTERED: {
        if ("layout/request_a_call_already_registered_0".equals(tag)) {
          return new SectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for request_a_call_already_registered is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTEMIPENDINGITEM: {
        if ("layout/select_emi_pending_item_0".equals(tag)) {
          return new SelectEmiPendingItem(component, view);
        }
        throw new IllegalArgumentException("The tag for select_emi_pending_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYCERTIFICATEHEADERLAYOUT: {
        if ("layout/skill_academy_certificate_header_layout_0".equals(tag)) {
          return new CertificateDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_certificate_header_layout is invalid. Received: " + tag);
      }
      // skill_academy_course_pointer_parent: the landscape tag is tested first and yields
      // KeyHighlightsListBinding, and the default tag yields KeyHighlightsBinding.
      case  LAYOUT_SKILLACADEMYCOURSEPOINTERPARENT: {
        if ("layout-land/skill_academy_course_pointer_parent_0".equals(tag)) {
          return new KeyHighlightsListBinding(component, view);
        }
        if ("layout/skill_academy_course_pointer_parent_0".equals(tag)) {
          return new KeyHighlightsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_course_pointer_parent is invalid. Received: " + tag);
      }
      // Ids 89 to 91 are a course project container, a details item and a title item, each checked
      // against its own tag.
      case  LAYOUT_SKILLACADEMYCOURSEPROJECT: {
        if ("layout/skill_academy_course_project_0".equals(tag)) {
          return new CourseProjectsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_course_project is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYCOURSEPROJECTDETAILSITEM: {
        if ("layout/skill_academy_course_project_details_item_0".equals(tag)) {
          return new ProjectDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_course_project_details_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYCOURSEPROJECTTITLEITEM: {
        if ("layout/skill_academy_course_project_title_item_0".equals(tag)) {
          return new CourseProjectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_course_project_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYCUTTINGEDGETECHLAYOUT: {
        if ("layout/skill_academy_cutting_edge_tech_layout_0".equals(tag)) {
          return new CuttingEdgeTechBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_cutting_edge_tech_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYDOWNLOADCURICULUM: {
        if ("layout/skill_academy_download_curiculum_0".equals(tag)) {
          return new CalveDexDownloadCuriculum(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_download_curiculum is invalid. Received: " + tag);
      }
      // Ids 94 and 95 are the financial-aid container and its EMI layout, returning
      // CalveDexFinancialAidContainerLayout and EmiPriceBinding.
      case  LAYOUT_SKILLACADEMYFINANCIALAIDCONTAINERLAYOUT: {
        if ("layout/skill_academy_financial_aid_container_layout_0".equals(tag)) {
          return new CalveDexFinancialAidContainerLayout(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_financial_aid_container_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYFINANCIALAIDEMILAYOUT: {
        if ("layout/skill_academy_financial_aid_emi_layout_0".equals(tag)) {
          return new EmiPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_financial_aid_emi_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYHEADERCOMPONENT: {
        if ("layout/skill_academy_header_component_0".equals(tag)) {
          return new CourseDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_header_component is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYHEADING: {
        if ("layout/skill_academy_heading_0".equals(tag)) {
          return new ViewMoreCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_heading is invalid. Received: " + tag);
      }
      // The landscape tag yields CoursePointerBindingImpl and the default tag yields
      // CalveDexKeyHighlightsItems, though both come from the same layout id.
      case  LAYOUT_SKILLACADEMYKEYHIGHLIGHTSITEMS: {
        if ("layout-land/skill_academy_key_highlights_items_0".equals(tag)) {
          return new CoursePointerBindingImpl(component, view);
        }
        if ("layout/skill_academy_key_highlights_items_0".equals(tag)) {
          return new CalveDexKeyHighlightsItems(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_key_highlights_items is invalid. Received: " + tag);
      }
      // Ids 99 and 100 differ by "single" and by "feature" versus "features" in their layout
      // names. The tag strings keep them apart, returning ProgramFeaturesBinding2 and
      // ProgramFeaturesBinding.
      case  LAYOUT_SKILLACADEMYPROGRAMFEATUREITEM: {
        if ("layout/skill_academy_program_feature_item_0".equals(tag)) {
          return new ProgramFeaturesBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_program_feature_item is invalid. Received: " + tag);
      }
      // Last case of this group, id 100.
      case  LAYOUT_SKILLACADEMYPROGRAMFEATURESSINGLEITEM: {
        if ("layout/skill_academy_program_features_single_item_0".equals(tag)) {
          return new ProgramFeaturesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_program_features_single_item is invalid. Received: " + tag);
      }
    }
    // As at the end of the first group, reached only for an id without a case, and every id from
    // 51 to 100 has one.
    return null;
  }

  /**
   * Handles local ids 101 to 134, the last band, under the same tag contract. Ids 113 and 117
   * accept a landscape tag as well as the default one; every other case here accepts one tag.
   */
  private final ViewDataBinding createBindingGroupThree(DataBindingComponent component, View view,
      int internalLayoutId, Object tag) {
    switch(internalLayoutId) {
      case  LAYOUT_SKILLACADEMYPROGRAMFEATURESTITLE: {
        if ("layout/skill_academy_program_features_title_0".equals(tag)) {
          return new ProgramTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_program_features_title is invalid. Received: " + tag);
      }
      // Ids 102 and 103 are the selling activity and selling fragment layouts, returning
      // CalveDexSellingActivity and CalveDexBinding.
      case  LAYOUT_SKILLACADEMYSELLINGACTIVITY: {
        if ("layout/skill_academy_selling_activity_0".equals(tag)) {
          return new CalveDexSellingActivity(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_selling_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYSELLINGFRAGMENT: {
        if ("layout/skill_academy_selling_fragment_0".equals(tag)) {
          return new CalveDexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_selling_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYTECHTAUGHTTITLEITEM: {
        if ("layout/skill_academy_tech_taught_title_item_0".equals(tag)) {
          return new TitleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_tech_taught_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLBOOKNOW: {
        if ("layout/skill_book_now_0".equals(tag)) {
          return new SkillBookNow2(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_book_now is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLCOURSESBANNERITEM: {
        if ("layout/skill_courses_banner_item_0".equals(tag)) {
          return new SkillCoursesBannerItem(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_courses_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUCCESSDIALOG: {
        if ("layout/success_dialog_0".equals(tag)) {
          return new ScoreCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for success_dialog is invalid. Received: " + tag);
      }
      // Ids 108 and 109 are two banner layouts: the card item returns BannerCardBinding and the
      // looping item returns PagerIndicatorBinding.
      case  LAYOUT_SUPERGROUPBANNERCARDITEM: {
        if ("layout/super_group_banner_card_item_0".equals(tag)) {
          return new BannerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for super_group_banner_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPERGROUPLOOPINGBANNERITEM: {
        if ("layout/super_group_looping_banner_item_0".equals(tag)) {
          return new PagerIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for super_group_looping_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTCUSTOMGROUPFRAGMENT: {
        if ("layout/tb_select_custom_group_fragment_0".equals(tag)) {
          return new TbSelectCustomGroupFragment(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_custom_group_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTONBOARDINGENROLLNOWITEM: {
        if ("layout/tb_select_onboarding_enrollnow_item_0".equals(tag)) {
          return new OnBoardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_onboarding_enrollnow_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTPROFESSIONALSKILLSHEADING: {
        if ("layout/tb_select_professional_skills_heading_0".equals(tag)) {
          return new ViewMoreCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_professional_skills_heading is invalid. Received: " + tag);
      }
      // tb_select_unique_feature_heading: layout-land/ yields ActionCardBinding and layout/ yields
      // ButtonSectionBinding.
      case  LAYOUT_TBSELECTUNIQUEFEATUREHEADING: {
        if ("layout-land/tb_select_unique_feature_heading_0".equals(tag)) {
          return new ActionCardBinding(component, view);
        }
        if ("layout/tb_select_unique_feature_heading_0".equals(tag)) {
          return new ButtonSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_unique_feature_heading is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTCOURSECOACHITEM: {
        if ("layout/tbselect_course_coach_item_0".equals(tag)) {
          return new TbselectCourseCoachItem(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_course_coach_item is invalid. Received: " + tag);
      }
      // Ids 115 and 116 are a custom-groups list and its item, returning
      // TbselectCustomGroupsBinding and TbSelectCoursesBinding2.
      case  LAYOUT_TBSELECTCUSTOMGROUPS: {
        if ("layout/tbselect_custom_groups_0".equals(tag)) {
          return new TbselectCustomGroupsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_custom_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTCUSTOMGROUPSITEM: {
        if ("layout/tbselect_custom_groups_item_0".equals(tag)) {
          return new TbSelectCoursesBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_custom_groups_item is invalid. Received: " + tag);
      }
      // tbselect_download_curriculum_item: the default tag gives DownloadPdfBinding and the
      // landscape tag gives TbselectDownloadCurriculumItemLand.
      case  LAYOUT_TBSELECTDOWNLOADCURRICULUMITEM: {
        if ("layout/tbselect_download_curriculum_item_0".equals(tag)) {
          return new DownloadPdfBinding(component, view);
        }
        if ("layout-land/tbselect_download_curriculum_item_0".equals(tag)) {
          return new TbselectDownloadCurriculumItemLand(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_download_curriculum_item is invalid. Received: " + tag);
      }
      // CurriculumItemBinding is referenced with its full package. This layout is id 118, separate
      // from id 117 above, and accepts only the default tag.
      case  LAYOUT_TBSELECTDOWNLOADCURRICULUMITEMNEW: {
        if ("layout/tbselect_download_curriculum_item_new_0".equals(tag)) {
          return new app.binding.CurriculumItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_download_curriculum_item_new is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTDOWNLOADSELECTIONPROOFITEM: {
        if ("layout/tbselect_download_selection_proof_item_0".equals(tag)) {
          return new SelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_download_selection_proof_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTKNOWYOURTEACHERS: {
        if ("layout/tbselect_know_your_teachers_0".equals(tag)) {
          return new KnowTeachersRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_know_your_teachers is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTKNOWYOURTEACHERSITEM: {
        if ("layout/tbselect_know_your_teachers_item_0".equals(tag)) {
          return new VideoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_know_your_teachers_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTOURTOPEDUCATORS: {
        if ("layout/tbselect_our_top_educators_0".equals(tag)) {
          return new TbselectOurTopEducators(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_our_top_educators is invalid. Received: " + tag);
      }
      // tbselect_our_top_educators_item (id 123) returns StudentSelectionsBindingImpl, while
      // tbselect_top_educators_item (id 130) returns TbselectTopEducatorsItem. These two similarly
      // named item layouts have different ids and different classes.
      case  LAYOUT_TBSELECTOURTOPEDUCATORSITEM: {
        if ("layout/tbselect_our_top_educators_item_0".equals(tag)) {
          return new StudentSelectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_our_top_educators_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTSELECTIONSATTESTBOOKITEM: {
        if ("layout/tbselect_selections_at_testbook_item_0".equals(tag)) {
          return new StudentSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_selections_at_testbook_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTSELECTIONSLIST: {
        if ("layout/tbselect_selections_list_0".equals(tag)) {
          return new SelectionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_selections_list is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTSTUDENTREVIEWS: {
        if ("layout/tbselect_student_reviews_0".equals(tag)) {
          return new StudentReviewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_student_reviews is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTSTUDENTREVIEWSITEM: {
        if ("layout/tbselect_student_reviews_item_0".equals(tag)) {
          return new TbselectStudentReviewsItem(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_student_reviews_item is invalid. Received: " + tag);
      }
      // Ids 128 and 129 are a teacher item and its list container, returning TeacherBinding and
      // TeachersBinding.
      case  LAYOUT_TBSELECTTEACHERSITEM: {
        if ("layout/tbselect_teachers_item_0".equals(tag)) {
          return new TeacherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_teachers_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTTEACHERSRV: {
        if ("layout/tbselect_teachers_rv_0".equals(tag)) {
          return new TeachersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_teachers_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTTOPEDUCATORSITEM: {
        if ("layout/tbselect_top_educators_item_0".equals(tag)) {
          return new TbselectTopEducatorsItem(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_top_educators_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTTOPEDUCATORSLIST: {
        if ("layout/tbselect_top_educators_list_0".equals(tag)) {
          return new TbselectTopEducatorsList(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_top_educators_list is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPRECRUITINGCOMPANIESLAYOUT: {
        if ("layout/top_recruiting_companies_layout_0".equals(tag)) {
          return new TopRecruiterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for top_recruiting_companies_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_UNPURCHASEDCOURSESUBJECTFILTER: {
        if ("layout/unpurchased_course_subject_filter_0".equals(tag)) {
          return new ExamRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for unpurchased_course_subject_filter is invalid. Received: " + tag);
      }
      // Last case of the last group, id 134.
      case  LAYOUT_WHATWILLYOUGETTITLEITEM: {
        if ("layout/what_will_you_get_title_item_0".equals(tag)) {
          return new TitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for what_will_you_get_title_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id without a case in this switch; every id from 101 to 134 has one.
    return null;
  }

  /**
   * Variant for layouts inflated with several root views. It returns null for every input. When
   * the layout id is mapped, it only requires the first view to carry a tag, throwing otherwise,
   * and then builds nothing. A caller passing root views for any layout in this module therefore
   * gets null instead of a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Tested before views[0] is read, which would otherwise throw NullPointerException for a null
    // array or ArrayIndexOutOfBoundsException for an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for mapped and unmapped ids alike once the tag check passes.
    return null;
  }

  /**
   * Returns null for every id; this mapper holds no table from binding variable ids to names.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. Null and unknown tags both give 0, the
   * same "not found" value the SparseIntArray uses, so 0 means absent throughout this class. Both
   * orientation tags of a layout give the same id. For example,
   * layout-land/item_suggested_course_0 and layout/item_suggested_course_0 both return
   * R.layout.item_suggested_course.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here, because no null key is stored, so this check
    // only short-circuits. It also avoids touching LayoutTagMap, whose static block would
    // otherwise run on this call.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagMap runs its static initializer and builds all entries; later
    // calls reuse that map.
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    // Unboxing happens only after the null test, so an unknown tag gives 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag table in a nested class so it is built only when getLayoutId first needs it.
   * Java initializes a nested class on first use, so code that only calls getDataBinder never
   * builds this map.
   */
  private static class LayoutTagMap {
    /**
     * Written only in the static block below. Nothing in this class changes it afterwards, and
     * class initialization finishes before any thread can read it.
     */
    final static HashMap<String, Integer> layoutTags;

    static {
      // 145 entries: 134 layouts plus 11 landscape tags. HashMap rounds the requested capacity of
      // 145 up to 256 buckets, with a resize threshold of 0.75 × 256 = 192, so all entries fit
      // without rehashing.
      layoutTags = new HashMap<String, Integer>(145);
      // These tag strings must equal the ones compared in the createBindingGroup methods. A tag
      // that bound correctly there but was missing here would still make getLayoutId return 0.
      layoutTags.put("layout/certificate_detail_item_0", R.layout.certificate_detail_item);
      layoutTags.put("layout/certificate_details_container_layout_0", R.layout.certificate_details_container_layout);
      layoutTags.put("layout/course_selling_content_included_double_row_0", R.layout.course_selling_content_included_double_row);
      layoutTags.put("layout/course_selling_content_included_single_row_0", R.layout.course_selling_content_included_single_row);
      layoutTags.put("layout/course_selling_course_info_0", R.layout.course_selling_course_info);
      // Both variants of course_selling_course_overview point to the same R.layout id, the reverse
      // of the split by tag in createBindingGroupOne.
      layoutTags.put("layout-land/course_selling_course_overview_0", R.layout.course_selling_course_overview);
      layoutTags.put("layout/course_selling_course_overview_0", R.layout.course_selling_course_overview);
      layoutTags.put("layout/course_selling_demo_generic_item_0", R.layout.course_selling_demo_generic_item);
      layoutTags.put("layout/course_selling_demo_items_0", R.layout.course_selling_demo_items);
      layoutTags.put("layout/course_selling_demo_lesson_item_0", R.layout.course_selling_demo_lesson_item);
      layoutTags.put("layout/course_selling_demo_video_item_new_0", R.layout.course_selling_demo_video_item_new);
      layoutTags.put("layout/course_selling_demo_viewall_item_0", R.layout.course_selling_demo_viewall_item);
      layoutTags.put("layout/course_selling_dialog_doubt_0", R.layout.course_selling_dialog_doubt);
      layoutTags.put("layout/course_selling_dialog_video_0", R.layout.course_selling_dialog_video);
      layoutTags.put("layout/course_selling_item_subject_0", R.layout.course_selling_item_subject);
      layoutTags.put("layout/course_selling_page_header_bg_layout_0", R.layout.course_selling_page_header_bg_layout);
      layoutTags.put("layout/course_selling_skill_course_title_0", R.layout.course_selling_skill_course_title);
      layoutTags.put("layout/course_today_video_item_new_0", R.layout.course_today_video_item_new);
      layoutTags.put("layout/dynamic_coupon_course_item_0", R.layout.dynamic_coupon_course_item);
      layoutTags.put("layout/dynamic_coupon_parent_0", R.layout.dynamic_coupon_parent);
      layoutTags.put("layout/emi_access_bottomsheet_0", R.layout.emi_access_bottomsheet);
      layoutTags.put("layout/emi_detail_item_0", R.layout.emi_detail_item);
      layoutTags.put("layout/emi_details_bottomsheet_0", R.layout.emi_details_bottomsheet);
      layoutTags.put("layout/explore_skill_professional_skills_cta_0", R.layout.explore_skill_professional_skills_cta);
      layoutTags.put("layout/features_images_viewpager_dialog_0", R.layout.features_images_viewpager_dialog);
      layoutTags.put("layout/financial_header_layout_0", R.layout.financial_header_layout);
      layoutTags.put("layout/item_course_detail_pointer_child_0", R.layout.item_course_detail_pointer_child);
      layoutTags.put("layout/item_course_detail_pointer_parent_0", R.layout.item_course_detail_pointer_parent);
      layoutTags.put("layout/item_course_short_description_0", R.layout.item_course_short_description);
      layoutTags.put("layout/item_course_student_reviews_title_0", R.layout.item_course_student_reviews_title);
      layoutTags.put("layout/item_cutting_edge_technology_0", R.layout.item_cutting_edge_technology);
      layoutTags.put("layout/item_demo_module_0", R.layout.item_demo_module);
      layoutTags.put("layout/item_explore_button_0", R.layout.item_explore_button);
      layoutTags.put("layout/item_feautre_single_full_image_0", R.layout.item_feautre_single_full_image);
      layoutTags.put("layout/item_feautre_single_image_0", R.layout.item_feautre_single_image);
      layoutTags.put("layout/item_free_demo_title_0", R.layout.item_free_demo_title);
      layoutTags.put("layout/item_hide_show_list_emi_0", R.layout.item_hide_show_list_emi);
      layoutTags.put("layout/item_image_support_0", R.layout.item_image_support);
      layoutTags.put("layout/item_installment_cost_emi_standalone_0", R.layout.item_installment_cost_emi_standalone);
      // Two tags, one id: this entry and the next both return
      // R.layout.item_intractive_live_classes.
      layoutTags.put("layout-land/item_intractive_live_classes_0", R.layout.item_intractive_live_classes);
      layoutTags.put("layout/item_intractive_live_classes_0", R.layout.item_intractive_live_classes);
      layoutTags.put("layout/item_live_title_section_0", R.layout.item_live_title_section);
      layoutTags.put("layout/item_my_classes_card_0", R.layout.item_my_classes_card);
      layoutTags.put("layout/item_our_previous_successful_batches_0", R.layout.item_our_previous_successful_batches);
      layoutTags.put("layout/item_our_previous_successful_batches_title_section_0", R.layout.item_our_previous_successful_batches_title_section);
      layoutTags.put("layout/item_placement_guide_download_0", R.layout.item_placement_guide_download);
      layoutTags.put("layout/item_popular_courses_card_0", R.layout.item_popular_courses_card);
      layoutTags.put("layout/item_popular_courses_tb_select_0", R.layout.item_popular_courses_tb_select);
      layoutTags.put("layout/item_pricing_details_0", R.layout.item_pricing_details);
      layoutTags.put("layout/item_program_child_0", R.layout.item_program_child);
      layoutTags.put("layout/item_program_parent_0", R.layout.item_program_parent);
      layoutTags.put("layout/item_select_course_categories_0", R.layout.item_select_course_categories);
      layoutTags.put("layout/item_select_peltedor_layout_0", R.layout.item_select_peltedor_layout);
      layoutTags.put("layout/item_skill_category_0", R.layout.item_skill_category);
      layoutTags.put("layout/item_skill_course_what_is_covered_title_0", R.layout.item_skill_course_what_is_covered_title);
      layoutTags.put("layout/item_start_learning_0", R.layout.item_start_learning);
      // From here to item_tbselect_unique_feature_parent, five layouts each add a second,
      // landscape entry. Lines with the layout-land/ prefix are the extra entries that bring the
      // total above 134.
      layoutTags.put("layout-land/item_start_learning_0", R.layout.item_start_learning);
      layoutTags.put("layout-land/item_suggested_course_0", R.layout.item_suggested_course);
      layoutTags.put("layout/item_suggested_course_0", R.layout.item_suggested_course);
      layoutTags.put("layout/item_suggested_program_0", R.layout.item_suggested_program);
      layoutTags.put("layout-land/item_suggested_program_0", R.layout.item_suggested_program);
      layoutTags.put("layout/item_tbselect_class_divider_0", R.layout.item_tbselect_class_divider);
      layoutTags.put("layout/item_tbselect_class_name_0", R.layout.item_tbselect_class_name);
      layoutTags.put("layout/item_tbselect_daily_schedule_0", R.layout.item_tbselect_daily_schedule);
      layoutTags.put("layout/item_tbselect_daily_schedule_date_0", R.layout.item_tbselect_daily_schedule_date);
      layoutTags.put("layout/item_tbselect_empty_state_0", R.layout.item_tbselect_empty_state);
      layoutTags.put("layout/item_tbselect_professional_skills_horizontal_0", R.layout.item_tbselect_professional_skills_horizontal);
      layoutTags.put("layout/item_tbselect_professional_skills_parent_0", R.layout.item_tbselect_professional_skills_parent);
      layoutTags.put("layout/item_tbselect_unique_feature_0", R.layout.item_tbselect_unique_feature);
      layoutTags.put("layout/item_tbselect_unique_feature_horizontal_0", R.layout.item_tbselect_unique_feature_horizontal);
      layoutTags.put("layout-land/item_tbselect_unique_feature_horizontal_0", R.layout.item_tbselect_unique_feature_horizontal);
      layoutTags.put("layout/item_tbselect_unique_feature_parent_0", R.layout.item_tbselect_unique_feature_parent);
      layoutTags.put("layout-land/item_tbselect_unique_feature_parent_0", R.layout.item_tbselect_unique_feature_parent);
      layoutTags.put("layout/item_tbselect_view_more_0", R.layout.item_tbselect_view_more);
      layoutTags.put("layout/item_tbskill_unique_feature_horizontal_0", R.layout.item_tbskill_unique_feature_horizontal);
      layoutTags.put("layout/item_total_cost_emi_standalone_0", R.layout.item_total_cost_emi_standalone);
      layoutTags.put("layout/item_vertical_rv_container_0", R.layout.item_vertical_rv_container);
      layoutTags.put("layout/item_view_all_program_cta_0", R.layout.item_view_all_program_cta);
      layoutTags.put("layout/item_view_all_suggested_courses_0", R.layout.item_view_all_suggested_courses);
      layoutTags.put("layout/item_what_will_you_get_child_0", R.layout.item_what_will_you_get_child);
      layoutTags.put("layout/item_what_will_you_get_parent_0", R.layout.item_what_will_you_get_parent);
      layoutTags.put("layout/lead_generation_fragment_0", R.layout.lead_generation_fragment);
      layoutTags.put("layout/lead_success_dialog_fragment_0", R.layout.lead_success_dialog_fragment);
      layoutTags.put("layout/on_boarding_rv_item_view_0", R.layout.on_boarding_rv_item_view);
      layoutTags.put("layout/onboarding_branding_item_0", R.layout.onboarding_branding_item);
      layoutTags.put("layout/personal_mentor_0", R.layout.personal_mentor);
      layoutTags.put("layout/placement_support_desc_list_0", R.layout.placement_support_desc_list);
      layoutTags.put("layout/placement_support_description_0", R.layout.placement_support_description);
      layoutTags.put("layout/placement_support_features_layout_0", R.layout.placement_support_features_layout);
      layoutTags.put("layout/program_card_container_layout_0", R.layout.program_card_container_layout);
      layoutTags.put("layout/request_a_call_0", R.layout.request_a_call);
      layoutTags.put("layout/request_a_call_already_registered_0", R.layout.request_a_call_already_registered);
      layoutTags.put("layout/select_emi_pending_item_0", R.layout.select_emi_pending_item);
      layoutTags.put("layout/skill_academy_certificate_header_layout_0", R.layout.skill_academy_certificate_header_layout);
      // The course pointer parent and, a few lines below, the key highlights items each add a
      // landscape entry here as well.
      layoutTags.put("layout-land/skill_academy_course_pointer_parent_0", R.layout.skill_academy_course_pointer_parent);
      layoutTags.put("layout/skill_academy_course_pointer_parent_0", R.layout.skill_academy_course_pointer_parent);
      layoutTags.put("layout/skill_academy_course_project_0", R.layout.skill_academy_course_project);
      layoutTags.put("layout/skill_academy_course_project_details_item_0", R.layout.skill_academy_course_project_details_item);
      layoutTags.put("layout/skill_academy_course_project_title_item_0", R.layout.skill_academy_course_project_title_item);
      layoutTags.put("layout/skill_academy_cutting_edge_tech_layout_0", R.layout.skill_academy_cutting_edge_tech_layout);
      layoutTags.put("layout/skill_academy_download_curiculum_0", R.layout.skill_academy_download_curiculum);
      layoutTags.put("layout/skill_academy_financial_aid_container_layout_0", R.layout.skill_academy_financial_aid_container_layout);
      layoutTags.put("layout/skill_academy_financial_aid_emi_layout_0", R.layout.skill_academy_financial_aid_emi_layout);
      layoutTags.put("layout/skill_academy_header_component_0", R.layout.skill_academy_header_component);
      layoutTags.put("layout/skill_academy_heading_0", R.layout.skill_academy_heading);
      layoutTags.put("layout-land/skill_academy_key_highlights_items_0", R.layout.skill_academy_key_highlights_items);
      layoutTags.put("layout/skill_academy_key_highlights_items_0", R.layout.skill_academy_key_highlights_items);
      layoutTags.put("layout/skill_academy_program_feature_item_0", R.layout.skill_academy_program_feature_item);
      layoutTags.put("layout/skill_academy_program_features_single_item_0", R.layout.skill_academy_program_features_single_item);
      layoutTags.put("layout/skill_academy_program_features_title_0", R.layout.skill_academy_program_features_title);
      layoutTags.put("layout/skill_academy_selling_activity_0", R.layout.skill_academy_selling_activity);
      layoutTags.put("layout/skill_academy_selling_fragment_0", R.layout.skill_academy_selling_fragment);
      layoutTags.put("layout/skill_academy_tech_taught_title_item_0", R.layout.skill_academy_tech_taught_title_item);
      layoutTags.put("layout/skill_book_now_0", R.layout.skill_book_now);
      layoutTags.put("layout/skill_courses_banner_item_0", R.layout.skill_courses_banner_item);
      layoutTags.put("layout/success_dialog_0", R.layout.success_dialog);
      layoutTags.put("layout/super_group_banner_card_item_0", R.layout.super_group_banner_card_item);
      layoutTags.put("layout/super_group_looping_banner_item_0", R.layout.super_group_looping_banner_item);
      layoutTags.put("layout/tb_select_custom_group_fragment_0", R.layout.tb_select_custom_group_fragment);
      layoutTags.put("layout/tb_select_onboarding_enrollnow_item_0", R.layout.tb_select_onboarding_enrollnow_item);
      layoutTags.put("layout/tb_select_professional_skills_heading_0", R.layout.tb_select_professional_skills_heading);
      // The unique feature heading's landscape tag, one of the two extra entries in the last band.
      layoutTags.put("layout-land/tb_select_unique_feature_heading_0", R.layout.tb_select_unique_feature_heading);
      layoutTags.put("layout/tb_select_unique_feature_heading_0", R.layout.tb_select_unique_feature_heading);
      layoutTags.put("layout/tbselect_course_coach_item_0", R.layout.tbselect_course_coach_item);
      layoutTags.put("layout/tbselect_custom_groups_0", R.layout.tbselect_custom_groups);
      layoutTags.put("layout/tbselect_custom_groups_item_0", R.layout.tbselect_custom_groups_item);
      layoutTags.put("layout/tbselect_download_curriculum_item_0", R.layout.tbselect_download_curriculum_item);
      // The download curriculum item's landscape tag, the other extra entry in the last band; the
      // _new item below has no such entry.
      layoutTags.put("layout-land/tbselect_download_curriculum_item_0", R.layout.tbselect_download_curriculum_item);
      layoutTags.put("layout/tbselect_download_curriculum_item_new_0", R.layout.tbselect_download_curriculum_item_new);
      layoutTags.put("layout/tbselect_download_selection_proof_item_0", R.layout.tbselect_download_selection_proof_item);
      layoutTags.put("layout/tbselect_know_your_teachers_0", R.layout.tbselect_know_your_teachers);
      layoutTags.put("layout/tbselect_know_your_teachers_item_0", R.layout.tbselect_know_your_teachers_item);
      layoutTags.put("layout/tbselect_our_top_educators_0", R.layout.tbselect_our_top_educators);
      layoutTags.put("layout/tbselect_our_top_educators_item_0", R.layout.tbselect_our_top_educators_item);
      layoutTags.put("layout/tbselect_selections_at_testbook_item_0", R.layout.tbselect_selections_at_testbook_item);
      layoutTags.put("layout/tbselect_selections_list_0", R.layout.tbselect_selections_list);
      layoutTags.put("layout/tbselect_student_reviews_0", R.layout.tbselect_student_reviews);
      layoutTags.put("layout/tbselect_student_reviews_item_0", R.layout.tbselect_student_reviews_item);
      layoutTags.put("layout/tbselect_teachers_item_0", R.layout.tbselect_teachers_item);
      layoutTags.put("layout/tbselect_teachers_rv_0", R.layout.tbselect_teachers_rv);
      layoutTags.put("layout/tbselect_top_educators_item_0", R.layout.tbselect_top_educators_item);
      layoutTags.put("layout/tbselect_top_educators_list_0", R.layout.tbselect_top_educators_list);
      layoutTags.put("layout/top_recruiting_companies_layout_0", R.layout.top_recruiting_companies_layout);
      layoutTags.put("layout/unpurchased_course_subject_filter_0", R.layout.unpurchased_course_subject_filter);
      // The 145th and last entry, matching the capacity requested when the map was created.
      layoutTags.put("layout/what_will_you_get_title_item_0", R.layout.what_will_you_get_title_item);
    }
  }
}
