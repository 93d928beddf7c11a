/*
 * Turns a layout resource id and an inflated root view into the binding object for one of the
 * layouts registered here. A static SparseIntArray first maps each R.layout id to a small local
 * constant. getDataBinder switches on that constant and builds the matching binding class only
 * when the view's tag is exactly the expected string. getLayoutId works the other way, from tag
 * string back to R.layout id, through a HashMap held in a lazily initialised nested class. Unknown
 * ids and tags give null or 0, and collectDependencies adds the base-adapters mapper next to this
 * one.
 */
package com.dornerio.tbapp.repo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper of this module: the binding layouts whose bindings the module's code inflates. A view's
 * root tag must be exactly "layout/<name>_0" for its binding class to be created.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder reads 0 as "not registered here", so a constant of 0 could never reach its
   * case. The values serve only as switch labels and as lookup values, so each one must be
   * positive and distinct from every other.
   */
  private static final int LAYOUT_ABSTRACTPERSONALMENTOR = 1;

  /**
   * Holds 2. It pairs only with R.layout.activity_asm_test_question_layout_binding in the static
   * block and with one case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYASMTESTQUESTIONLAYOUTBINDING = 2;

  private static final int LAYOUT_ADCARD = 3;

  private static final int LAYOUT_ADDEDUCATION = 4;

  private static final int LAYOUT_ALLAREXCARD = 5;

  private static final int LAYOUT_BASEATMCARDSCREEN = 6;

  private static final int LAYOUT_BASEFRAME = 7;

  /**
   * Holds 9, and no constant holds 8. The values need to be distinct and positive but not
   * contiguous, so a gap changes neither the lookup nor the switch.
   */
  private static final int LAYOUT_BASEPAYBAR = 9;

  private static final int LAYOUT_BUTTON = 10;

  private static final int LAYOUT_BUTTONCONTAINERBASE = 11;

  private static final int LAYOUT_CALVEDEXDOWNLOADCURRICULUM = 12;

  private static final int LAYOUT_CARDTEXT = 13;

  private static final int LAYOUT_CATEGORYSELECT = 14;

  private static final int LAYOUT_CHANGELANGUAGE = 15;

  private static final int LAYOUT_CLASSLEADERBOARDFRAGMENT = 16;

  private static final int LAYOUT_CODINGDESCIPTION = 17;

  private static final int LAYOUT_CONTENTBASE = 18;

  private static final int LAYOUT_COUPONCODEDIALOG = 19;

  /**
   * The constant is named after item_total_cost_emi_standalone, and its case builds
   * CouponCostItemBinding. The switch only links the constant to the tag and the class, so their
   * names need not match.
   */
  private static final int LAYOUT_ITEMTOTALCOSTEMISTANDALONE = 20;

  private static final int LAYOUT_COURSEDETAILPOINTER = 21;

  private static final int LAYOUT_SKILLACADEMYCOURSEPROJECTDETAILSITEM = 22;

  private static final int LAYOUT_CURRICULUMITEM = 23;

  private static final int LAYOUT_CYTANOQUESTION = 24;

  /**
   * Both data and data_binding (the next constant) are separate layouts with their own R.layout
   * ids. They get the distinct constants 25 and 26, and their cases build two different classes
   * that are both named DataBinding.
   */
  private static final int LAYOUT_DATA = 25;

  private static final int LAYOUT_DATABINDING = 26;

  private static final int LAYOUT_DESCRIPTIONBASE = 27;

  private static final int LAYOUT_EXAMITEMTESTSERIES2 = 28;

  private static final int LAYOUT_DOWNLOADWEBVIEWBASE = 29;

  private static final int LAYOUT_EMI = 30;

  /**
   * Holds 32, and 31 is unused. Like 8, this gap has no effect, because lookups never iterate over
   * the constant range.
   */
  private static final int LAYOUT_EMIBASE = 32;

  private static final int LAYOUT_EMIPENDINGITEM = 33;

  private static final int LAYOUT_EMPTYRECYCLER = 34;

  private static final int LAYOUT_EMPTYSTATEBASE = 35;

  private static final int LAYOUT_EXPANDEDITEMBASE = 36;

  private static final int LAYOUT_EXPLOREBUTTON = 37;

  private static final int LAYOUT_FACULTYITEM = 38;

  private static final int LAYOUT_FEATUREIMAGEFULL = 39;

  private static final int LAYOUT_FEEDBACKOPTIONITEM = 40;

  private static final int LAYOUT_FINANCIALAIDCONTAINER = 41;

  private static final int LAYOUT_FRAGMENTALLPAYMENTBINDING = 42;

  private static final int LAYOUT_FRAGMENTCLASSRANK = 43;

  /**
   * Holds 44 for quiz_question_tab. Its case builds FragmentCourseSearchBinding, so renaming
   * either the layout or the class means changing this case and both maps, not the constant.
   */
  private static final int LAYOUT_QUIZQUESTIONTAB = 44;

  private static final int LAYOUT_FRAMECONTAINER = 45;

  private static final int LAYOUT_GOALSCATEGORIESBASE = 46;

  private static final int LAYOUT_HEADING = 47;

  private static final int LAYOUT_HIGHLIGHTERBASE = 48;

  private static final int LAYOUT_ICONLABELBASE = 49;

  private static final int LAYOUT_ICONTEXT = 50;

  private static final int LAYOUT_ICONTITLEBASE = 51;

  private static final int LAYOUT_IMAGELAYOUT = 52;

  private static final int LAYOUT_IMAGEROW = 53;

  private static final int LAYOUT_IMAGESUPPORT = 54;

  private static final int LAYOUT_IMAGETEXTPAIR = 55;


  /**
   * Holds 57, and 56 is unused. Its case shares InstructionSheetBinding with
   * LAYOUT_FRAGMENTSECTIONINSTRUCTIONS.
   */
  private static final int LAYOUT_INSTRUCTIONSHEET = 57;

  /**
   * Holds 161, far outside the 1–150 run around it. Its declaration position is irrelevant: only
   * its value is matched in the switch. It and LAYOUT_INSTRUCTIONSHEET map different R.layout ids
   * to the same binding class.
   */
  private static final int LAYOUT_FRAGMENTSECTIONINSTRUCTIONS = 161;

  private static final int LAYOUT_ITEMCLASSLEVELLEADERBOARD = 58;

  private static final int LAYOUT_ITEMCLASSTOPLEADERBOARD = 59;

  private static final int LAYOUT_ITEMDOUBTDESCRIPTIONBINDING = 60;

  private static final int LAYOUT_ITEMENROLLEDEXAMSTITLE = 61;

  /**
   * Holds 62. Its case and the one for LAYOUT_ITEMGRIDCARDPAGE both build ItemGridCardPageBinding,
   * from two different tags.
   */
  private static final int LAYOUT_ITEMGRIDCARDPAGEBINDING = 62;

  /**
   * Holds 180, the largest value in the class. It keeps item_grid_card_page apart from
   * item_grid_card_page_binding even though both cases end in the same class.
   */
  private static final int LAYOUT_ITEMGRIDCARDPAGE = 180;

  private static final int LAYOUT_ITEMINSTRUCTION = 63;

  private static final int LAYOUT_ITEMLIVEVIEWALL = 64;

  private static final int LAYOUT_ITEMMELVAVOANALYSIS = 65;

  private static final int LAYOUT_ITEMPROFILEENROLLEDCOURSES = 66;

  private static final int LAYOUT_ITEMQUESTIONLEADERBOARD = 67;

  private static final int LAYOUT_ITEMRANKCLASSLEVELLEADERBOARD = 68;

  private static final int LAYOUT_ITEMRANKCLASSTOPLEADERBOARD = 69;

  private static final int LAYOUT_ITEMSAVEDQUESTI = 70;


  /**
   * Holds 72, and 71 is unused.
   */
  private static final int LAYOUT_ITEMSELECT = 72;

  private static final int LAYOUT_LAYOUTGOALSBOTTOMSHEETITEMBINDING = 73;

  private static final int LAYOUT_LAYOUTSUPERLANDINGPITCHCARDBINDING = 74;

  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONHEADINGBINDING = 75;

  private static final int LAYOUT_LAYOUTSYRILINPITCHES = 76;

  private static final int LAYOUT_LIVECLASSCARD = 77;

  private static final int LAYOUT_MODULELIST = 78;

  /**
   * Holds 170, out of the sequence. It is registered in the lookup and has its own case that
   * builds TitleRowBinding.
   */
  private static final int LAYOUT_MORECATEGORIESITEM = 170;

  private static final int LAYOUT_NOCLASSES = 79;

  private static final int LAYOUT_ONBOARDING = 80;

  private static final int LAYOUT_ONBOARDINGRVFRAGMENT = 81;

  private static final int LAYOUT_PASSHEADINGLAYOUT = 82;

  private static final int LAYOUT_PLACEMENTSUPPORT = 83;

  private static final int LAYOUT_PLANCARDBASE = 84;

  private static final int LAYOUT_ITEMPOPULARCOURSESCARD = 85;

  private static final int LAYOUT_PRACTICEMODULEACTIVE = 86;

  /**
   * Holds 87. Its case builds ProgressBinding, as does the case for
   * LAYOUT_EXAMATTEMPTEDTESTSERIES2 (142). A change to that class therefore affects both layouts.
   */
  private static final int LAYOUT_EXAMATTEMPTEDTESTSERIES = 87;

  private static final int LAYOUT_PROGRESSCARDBASE = 88;

  private static final int LAYOUT_PURCHASEDCOURSESECTION = 89;

  private static final int LAYOUT_PURCHASEDMODULEBASE = 90;

  private static final int LAYOUT_PURCHASEDMODULEITEMBASE = 91;

  private static final int LAYOUT_QUESTIONNAV = 92;

  private static final int LAYOUT_QUESTIONSUMMARY = 93;

  private static final int LAYOUT_QUICKLINKS = 94;

  private static final int LAYOUT_QUIZITEMBASE = 95;

  private static final int LAYOUT_QUIZVIEWHOLDER = 96;

  private static final int LAYOUT_RADIOBASE = 97;

  private static final int LAYOUT_RANKERCOMPACT = 98;

  private static final int LAYOUT_RANKERDETAIL = 99;

  private static final int LAYOUT_RANKERSIMPLE = 100;

  private static final int LAYOUT_RANKERTIME = 101;

  private static final int LAYOUT_RANKERTOP = 102;

  private static final int LAYOUT_REMOVESAVEDITEM = 103;

  private static final int LAYOUT_RESOURCEITEM = 104;

  private static final int LAYOUT_SAVEDITEMSEARCHTABFRAGMENTBINDING = 105;

  private static final int LAYOUT_SCREENSHOTITEM = 106;

  private static final int LAYOUT_SELVOLIAITEMBASE = 107;

  private static final int LAYOUT_SHIMMERLIST = 108;

  private static final int LAYOUT_SHIMMERLOADING = 109;

  private static final int LAYOUT_SINGLECOMPOPTIONS = 110;

  /**
   * Holds 160. It maps item_asm_single_comp_options_linear_layout to the same
   * SingleCompOptionsBinding that LAYOUT_SINGLECOMPOPTIONS (110) uses.
   */
  private static final int LAYOUT_ITEMASMSINGLECOMPOPTIONSLINEARLAYOUT = 160;

  private static final int LAYOUT_SKILLCOURSESBANNER = 111;

  private static final int LAYOUT_STUDENTREVIEW = 112;

  private static final int LAYOUT_STUDENTREVIEWSTITLE = 113;

  private static final int LAYOUT_STUDENTSCIRCLE = 114;

  private static final int LAYOUT_STUDYPLANSUBJECTITEM = 115;

  /**
   * Holds 117, and 116 is unused.
   */
  private static final int LAYOUT_SUBJECTQUESTIONDESCRIPTION = 117;

  private static final int LAYOUT_SUBJECTQUESTIONDETAILS = 118;

  private static final int LAYOUT_SUMMARYITEMLAYOUT = 119;

  private static final int LAYOUT_SUPERBUYBOTTOMBASE = 120;

  private static final int LAYOUT_SYRILINFACULTYLISTLAND = 121;

  private static final int LAYOUT_TARGETFULLWIDTH = 122;

  private static final int LAYOUT_TBPASSSUPERITEMBINDING = 123;

  private static final int LAYOUT_TESTBASE = 124;

  private static final int LAYOUT_TESTITEMBASE = 125;

  private static final int LAYOUT_TESTTIMEITEM = 126;

  private static final int LAYOUT_TEXTANDIMAGE = 127;

  private static final int LAYOUT_TEXTICON = 128;

  private static final int LAYOUT_TOPEDUCATORSLIST = 129;

  private static final int LAYOUT_TWOTEXT = 130;

  private static final int LAYOUT_TWOTEXTBINDING = 131;

  private static final int LAYOUT_UNIQUEFEATURELIST = 132;

  private static final int LAYOUT_UNPURCHASEDMODULEBASE = 133;

  private static final int LAYOUT_VELVIRA = 134;

  private static final int LAYOUT_VELVIRABASE = 135;

  private static final int LAYOUT_YEARLISTBASE = 136;

  private static final int LAYOUT_ZALTETIABELDARIX = 137;

  /**
   * 138 through 144 form a run declared after LAYOUT_ZALTETIABELDARIX. Their put calls sit in the
   * middle of the static block, but SparseIntArray keeps its keys sorted, so the order of the puts
   * changes nothing.
   */
  private static final int LAYOUT_REATTEMPTHEADER = 138;

  private static final int LAYOUT_REATTEMPTEMPTYVIEW = 139;

  private static final int LAYOUT_ASMTESTTOOLBARLAYOUT = 140;

  private static final int LAYOUT_LAYOUTSTATERETRY = 141;

  /**
   * Holds 142. Its put call comes straight after that of LAYOUT_EXAMATTEMPTEDTESTSERIES (87), and
   * both cases build ProgressBinding.
   */
  private static final int LAYOUT_EXAMATTEMPTEDTESTSERIES2 = 142;

  private static final int LAYOUT_TESTQUESTIONSOLUTIONITEM = 143;

  private static final int LAYOUT_QUESTIONTYPEFILTERITEM = 144;

  /**
   * Holds 150. It maps item_feautre_single_full_image to FeatureImageFullBinding, the class also
   * used for LAYOUT_FEATUREIMAGEFULL (39).
   */
  private static final int LAYOUT_ITEMFEAUTRESINGLEFULLIMAGE = 150;

  /**
   * Keys are R.layout resource ids, and values are the local constants above. 137 is only the
   * initial capacity. The block below puts more entries than that, and SparseIntArray grows as
   * they arrive. Lookups are a binary search over the sorted keys, so no entry depends on
   * insertion order.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(137);

  static {
    // Runs once when the class is initialised, before any instance method can run, so
    // getDataBinder always sees a fully built table. A layout that has a case in the switch but no
    // put here still returns null, because get gives 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abstract_personal_mentor, LAYOUT_ABSTRACTPERSONALMENTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_asm_test_question_layout_binding, LAYOUT_ACTIVITYASMTESTQUESTIONLAYOUTBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_card, LAYOUT_ADCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_education, LAYOUT_ADDEDUCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alla_rex_card, LAYOUT_ALLAREXCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_atm_card_screen, LAYOUT_BASEATMCARDSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_frame, LAYOUT_BASEFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_pay_bar, LAYOUT_BASEPAYBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button, LAYOUT_BUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_container_base, LAYOUT_BUTTONCONTAINERBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calve_dex_download_curriculum, LAYOUT_CALVEDEXDOWNLOADCURRICULUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_text, LAYOUT_CARDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_select, LAYOUT_CATEGORYSELECT);
    // The resource name ends in an underscore. Its tag therefore reads "layout/change_language__0"
    // with two underscores, in both the switch and sKeys.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_language_, LAYOUT_CHANGELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_leaderboard_fragment, LAYOUT_CLASSLEADERBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coding_desciption, LAYOUT_CODINGDESCIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_base, LAYOUT_CONTENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_code_dialog, LAYOUT_COUPONCODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_total_cost_emi_standalone, LAYOUT_ITEMTOTALCOSTEMISTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_detail_pointer, LAYOUT_COURSEDETAILPOINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_course_project_details_item, LAYOUT_SKILLACADEMYCOURSEPROJECTDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.curriculum_item, LAYOUT_CURRICULUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cyta_no_question, LAYOUT_CYTANOQUESTION);
    // data and data_binding are separate resource ids. Putting both keeps each one routed to its
    // own constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data, LAYOUT_DATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_binding, LAYOUT_DATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.description_base, LAYOUT_DESCRIPTIONBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_test_series_2, LAYOUT_EXAMITEMTESTSERIES2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_web_view_base, LAYOUT_DOWNLOADWEBVIEWBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi, LAYOUT_EMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi_base, LAYOUT_EMIBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi_pending_item, LAYOUT_EMIPENDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_recycler, LAYOUT_EMPTYRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_state_base, LAYOUT_EMPTYSTATEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expanded_item_base, LAYOUT_EXPANDEDITEMBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_button, LAYOUT_EXPLOREBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faculty_item, LAYOUT_FACULTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feature_image_full, LAYOUT_FEATUREIMAGEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_option_item, LAYOUT_FEEDBACKOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.financial_aid_container, LAYOUT_FINANCIALAIDCONTAINER);
    // fragment_all_payment_binding maps to 42. Its case builds FragmentAllPaymentBinding from a
    // package other than this one, because each case names its class fully qualified.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_payment_binding, LAYOUT_FRAGMENTALLPAYMENTBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_rank, LAYOUT_FRAGMENTCLASSRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_question_tab, LAYOUT_QUIZQUESTIONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_container, LAYOUT_FRAMECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goals_categories_base, LAYOUT_GOALSCATEGORIESBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.heading, LAYOUT_HEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.highlighter_base, LAYOUT_HIGHLIGHTERBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_label_base, LAYOUT_ICONLABELBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_text, LAYOUT_ICONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_title_base, LAYOUT_ICONTITLEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_layout, LAYOUT_IMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_row, LAYOUT_IMAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_support, LAYOUT_IMAGESUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_text_pair, LAYOUT_IMAGETEXTPAIR);
    // instruction_sheet and fragment_section_instructions are two distinct keys with distinct
    // constants (57 and 161). They meet again only in the binding class their cases construct.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instruction_sheet, LAYOUT_INSTRUCTIONSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_section_instructions, LAYOUT_FRAGMENTSECTIONINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_level_leaderboard, LAYOUT_ITEMCLASSLEVELLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_top_leaderboard, LAYOUT_ITEMCLASSTOPLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_doubt_description_binding, LAYOUT_ITEMDOUBTDESCRIPTIONBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enrolled_exams_title, LAYOUT_ITEMENROLLEDEXAMSTITLE);
    // item_grid_card_page_binding (62) and item_grid_card_page (180) are both put. A shared
    // binding class does not let two layouts share one constant, because each case checks its own
    // tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_card_page_binding, LAYOUT_ITEMGRIDCARDPAGEBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_card_page, LAYOUT_ITEMGRIDCARDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instruction, LAYOUT_ITEMINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_view_all, LAYOUT_ITEMLIVEVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_melva_vo_analysis, LAYOUT_ITEMMELVAVOANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_enrolled_courses, LAYOUT_ITEMPROFILEENROLLEDCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_leaderboard, LAYOUT_ITEMQUESTIONLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_class_level_leaderboard, LAYOUT_ITEMRANKCLASSLEVELLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_class_top_leaderboard, LAYOUT_ITEMRANKCLASSTOPLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_questi, LAYOUT_ITEMSAVEDQUESTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select, LAYOUT_ITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goals_bottom_sheet_item_binding, LAYOUT_LAYOUTGOALSBOTTOMSHEETITEMBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_pitch_card_binding, LAYOUT_LAYOUTSUPERLANDINGPITCHCARDBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_lesson_heading_binding, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONHEADINGBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_syri_lin_pitches, LAYOUT_LAYOUTSYRILINPITCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_class_card, LAYOUT_LIVECLASSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_list, LAYOUT_MODULELIST);
    // more_categories_item is put with 170. Put order is free, so a new entry may go anywhere in
    // this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_categories_item, LAYOUT_MORECATEGORIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_classes, LAYOUT_NOCLASSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_boarding, LAYOUT_ONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_rv_fragment, LAYOUT_ONBOARDINGRVFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_heading_layout, LAYOUT_PASSHEADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placement_support, LAYOUT_PLACEMENTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_card_base, LAYOUT_PLANCARDBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_courses_card, LAYOUT_ITEMPOPULARCOURSESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.practice_module_active, LAYOUT_PRACTICEMODULEACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_attempted_test_series, LAYOUT_EXAMATTEMPTEDTESTSERIES);
    // exam_attempted_test_series_2 is put next to exam_attempted_test_series, even though its
    // constant is declared far later. Only the key–value pair matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_attempted_test_series_2, LAYOUT_EXAMATTEMPTEDTESTSERIES2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_card_base, LAYOUT_PROGRESSCARDBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_section, LAYOUT_PURCHASEDCOURSESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_module_base, LAYOUT_PURCHASEDMODULEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_module_item_base, LAYOUT_PURCHASEDMODULEITEMBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_nav, LAYOUT_QUESTIONNAV);
    // The layouts of the 138–144 run are put here, among the entries for 92 and 93. As with every
    // put, their position is irrelevant because SparseIntArray sorts its keys.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reattempt_header, LAYOUT_REATTEMPTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reattempt_empty_view, LAYOUT_REATTEMPTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asm_test_toolbar_layout, LAYOUT_ASMTESTTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_state_retry, LAYOUT_LAYOUTSTATERETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_question_solution_item, LAYOUT_TESTQUESTIONSOLUTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_type_filter_item, LAYOUT_QUESTIONTYPEFILTERITEM);
    // item_feautre_single_full_image is put with 150. Its tag in the switch and in sKeys keeps the
    // same spelling as the resource name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feautre_single_full_image, LAYOUT_ITEMFEAUTRESINGLEFULLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_summary, LAYOUT_QUESTIONSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_links, LAYOUT_QUICKLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_item_base, LAYOUT_QUIZITEMBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_view_holder, LAYOUT_QUIZVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_base, LAYOUT_RADIOBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ranker_compact, LAYOUT_RANKERCOMPACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ranker_detail, LAYOUT_RANKERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ranker_simple, LAYOUT_RANKERSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ranker_time, LAYOUT_RANKERTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ranker_top, LAYOUT_RANKERTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remove_saved_item, LAYOUT_REMOVESAVEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resource_item, LAYOUT_RESOURCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.saved_item_search_tab_fragment_binding, LAYOUT_SAVEDITEMSEARCHTABFRAGMENTBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screenshot_item, LAYOUT_SCREENSHOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selvo_lia_item_base, LAYOUT_SELVOLIAITEMBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_list, LAYOUT_SHIMMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_loading, LAYOUT_SHIMMERLOADING);
    // single_comp_options (110) and the next entry (160) lead to one binding class through two
    // different tags.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_comp_options, LAYOUT_SINGLECOMPOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_asm_single_comp_options_linear_layout, LAYOUT_ITEMASMSINGLECOMPOPTIONSLINEARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_courses_banner, LAYOUT_SKILLCOURSESBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_review, LAYOUT_STUDENTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_reviews_title, LAYOUT_STUDENTREVIEWSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.students_circle, LAYOUT_STUDENTSCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_plan_subject_item, LAYOUT_STUDYPLANSUBJECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_question_description, LAYOUT_SUBJECTQUESTIONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_question_details, LAYOUT_SUBJECTQUESTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_item_layout, LAYOUT_SUMMARYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_buy_bottom_base, LAYOUT_SUPERBUYBOTTOMBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.syri_lin_faculty_list_land, LAYOUT_SYRILINFACULTYLISTLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.target_full_width, LAYOUT_TARGETFULLWIDTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_pass_super_item_binding, LAYOUT_TBPASSSUPERITEMBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_base, LAYOUT_TESTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_item_base, LAYOUT_TESTITEMBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_time_item, LAYOUT_TESTTIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_and_image, LAYOUT_TEXTANDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_icon, LAYOUT_TEXTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_educators_list, LAYOUT_TOPEDUCATORSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_text, LAYOUT_TWOTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_text_binding, LAYOUT_TWOTEXTBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unique_feature_list, LAYOUT_UNIQUEFEATURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_module_base, LAYOUT_UNPURCHASEDMODULEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.velvi_ra, LAYOUT_VELVIRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.velvi_ra_base, LAYOUT_VELVIRABASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.year_list_base, LAYOUT_YEARLISTBASE);
    // Last entry of the table. A new layout needs a put here, a constant above, a case in
    // getDataBinder and a tag in sKeys. Without the put, the other three are never reached from
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zalte_tia_belda_rix, LAYOUT_ZALTETIABELDARIX);
  }

  /**
   * Resolves one root view. The layout id is turned into a local constant, the view's tag is
   * checked against that layout's expected string, and the binding class is built. For example,
   * R.layout.ad_card gives 3, which selects case LAYOUT_ADCARD. A tag of "layout/ad_card_0" then
   * returns AdCardBinding, while "layout/ad_card_1" throws IllegalArgumentException. An id missing
   * from the table returns null with no tag check at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unregistered layoutId. No exception is thrown, so an
    // unknown id falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is checked only for registered layouts. A null tag on a view from an unregistered
    // layout therefore gives null, not an exception.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, so every case compares against the same object.
      final Object tag = view.getTag();
      // A missing tag fails with RuntimeException. A tag that is present but wrong fails later
      // with IllegalArgumentException, inside its case. Callers can tell the two apart by type and
      // message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the literal tag, construct the class on a match,
      // and otherwise throw with the tag in the message. No case falls through to the next,
      // because each one either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ABSTRACTPERSONALMENTOR: {
          // equals is called on the literal, so the Object tag needs no cast. A tag that is not a
          // String, or that differs in any character including the "_0" suffix, ends in the throw
          // below.
          if ("layout/abstract_personal_mentor_0".equals(tag)) {
            // Binding classes are named by fully qualified name, with no imports. Moving a class
            // to another package means editing its name in the case that constructs it.
            return new app.binding.AbstractPersonalMentorBinding(component, view);
          }
          // The message carries the received tag, for example "Received: layout/ad_card_1". That
          // shows which layout the view came from.
          throw new IllegalArgumentException("The tag for abstract_personal_mentor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASMTESTQUESTIONLAYOUTBINDING: {
          if ("layout/activity_asm_test_question_layout_binding_0".equals(tag)) {
            return new databinding.ActivityAsmTestQuestionLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_asm_test_question_layout_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_ADCARD: {
          if ("layout/ad_card_0".equals(tag)) {
            return new app.payment.binding.AdCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDEDUCATION: {
          if ("layout/add_education_0".equals(tag)) {
            return new app.profile.databinding.AddEducationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_education is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLAREXCARD: {
          if ("layout/alla_rex_card_0".equals(tag)) {
            return new app.payment.binding.AllaRexCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alla_rex_card is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEATMCARDSCREEN: {
          if ("layout/base_atm_card_screen_0".equals(tag)) {
            return new app.payment.binding.BaseAtmCardScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_atm_card_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFRAME: {
          if ("layout/base_frame_0".equals(tag)) {
            // Builds BaseFrameBinding2 for base_frame. The class chosen is whatever this case
            // names, whatever the layout is called.
            return new app.payment.binding.BaseFrameBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for base_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEPAYBAR: {
          if ("layout/base_pay_bar_0".equals(tag)) {
            return new app.payment.binding.BasePayBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_pay_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTON: {
          if ("layout/button_0".equals(tag)) {
            return new app.binding.ButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for button is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONCONTAINERBASE: {
          if ("layout/button_container_base_0".equals(tag)) {
            return new app.databinding5.ButtonContainerBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for button_container_base is invalid. Received: " + tag);
        }
        case  LAYOUT_CALVEDEXDOWNLOADCURRICULUM: {
          if ("layout/calve_dex_download_curriculum_0".equals(tag)) {
            return new app.binding.CalveDexDownloadCurriculumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for calve_dex_download_curriculum is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDTEXT: {
          if ("layout/card_text_0".equals(tag)) {
            // card_text is bound by CardTextBinding4. This case is the only place in this mapper
            // where that choice is made.
            return new app.databinding5.CardTextBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for card_text is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYSELECT: {
          if ("layout/category_select_0".equals(tag)) {
            return new app.profile.databinding.CategorySelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for category_select is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGELANGUAGE: {
          // The literal has two underscores before 0, because the resource name change_language_
          // already ends in one. It builds MaterialCardBinding.
          if ("layout/change_language__0".equals(tag)) {
            return new app.databinding5.MaterialCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for change_language_ is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSLEADERBOARDFRAGMENT: {
          if ("layout/class_leaderboard_fragment_0".equals(tag)) {
            return new app.leaderboard.ClassLeaderboardFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for class_leaderboard_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODINGDESCIPTION: {
          if ("layout/coding_desciption_0".equals(tag)) {
            return new app.course.binding.CodingCardBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coding_desciption is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTBASE: {
          if ("layout/content_base_0".equals(tag)) {
            return new app.binding.ContentBaseBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for content_base is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONCODEDIALOG: {
          if ("layout/coupon_code_dialog_0".equals(tag)) {
            return new app.payment.binding.CouponCodeDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_code_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOTALCOSTEMISTANDALONE: {
          if ("layout/item_total_cost_emi_standalone_0".equals(tag)) {
            return new app.binding.CouponCostItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_total_cost_emi_standalone is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEDETAILPOINTER: {
          if ("layout/course_detail_pointer_0".equals(tag)) {
            return new app.binding.CourseDetailPointerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_detail_pointer is invalid. Received: " + tag);
        }
        case  LAYOUT_SKILLACADEMYCOURSEPROJECTDETAILSITEM: {
          if ("layout/skill_academy_course_project_details_item_0".equals(tag)) {
            return new app.binding.CourseProjectDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for skill_academy_course_project_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CURRICULUMITEM: {
          if ("layout/curriculum_item_0".equals(tag)) {
            return new app.binding.CurriculumItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for curriculum_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CYTANOQUESTION: {
          if ("layout/cyta_no_question_0".equals(tag)) {
            return new app.databinding5.CytaNoQuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cyta_no_question is invalid. Received: " + tag);
        }
        case  LAYOUT_DATA: {
          if ("layout/data_0".equals(tag)) {
            return new app.binding.DataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for data is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDING: {
          if ("layout/data_binding_0".equals(tag)) {
            // data_binding builds app.coupons.DataBinding, while case LAYOUT_DATA builds
            // app.binding.DataBinding. The two classes share a simple name, but the full names
            // keep them apart.
            return new app.coupons.DataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for data_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_DESCRIPTIONBASE: {
          if ("layout/description_base_0".equals(tag)) {
            return new app.payment.binding.DescriptionBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for description_base is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMITEMTESTSERIES2: {
          if ("layout/exam_item_test_series_2_0".equals(tag)) {
            return new app.databinding5.DetailCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_item_test_series_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADWEBVIEWBASE: {
          if ("layout/download_web_view_base_0".equals(tag)) {
            return new app.databinding.DownloadWebViewBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for download_web_view_base is invalid. Received: " + tag);
        }
        case  LAYOUT_EMI: {
          if ("layout/emi_0".equals(tag)) {
            return new app.payment.binding.EmiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for emi is invalid. Received: " + tag);
        }
        case  LAYOUT_EMIBASE: {
          if ("layout/emi_base_0".equals(tag)) {
            return new app.payment.binding.EmiBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for emi_base is invalid. Received: " + tag);
        }
        case  LAYOUT_EMIPENDINGITEM: {
          if ("layout/emi_pending_item_0".equals(tag)) {
            return new bindings.EmiPendingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for emi_pending_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYRECYCLER: {
          if ("layout/empty_recycler_0".equals(tag)) {
            return new app.masterclass.databinding.EmptyRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSTATEBASE: {
          if ("layout/empty_state_base_0".equals(tag)) {
            return new app.databinding5.EmptyStateBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_state_base is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDEDITEMBASE: {
          if ("layout/expanded_item_base_0".equals(tag)) {
            return new app.payment.binding.ExpandedItemBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for expanded_item_base is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPLOREBUTTON: {
          if ("layout/explore_button_0".equals(tag)) {
            return new binding.ExploreButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for explore_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FACULTYITEM: {
          if ("layout/faculty_item_0".equals(tag)) {
            return new app.databinding5.FacultyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for faculty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREIMAGEFULL: {
          if ("layout/feature_image_full_0".equals(tag)) {
            return new app.binding.FeatureImageFullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_image_full is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKOPTIONITEM: {
          if ("layout/feedback_option_item_0".equals(tag)) {
            return new feedback.databinding.FeedbackOptionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCIALAIDCONTAINER: {
          if ("layout/financial_aid_container_0".equals(tag)) {
            return new app.binding.FinancialAidContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for financial_aid_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLPAYMENTBINDING: {
          if ("layout/fragment_all_payment_binding_0".equals(tag)) {
            return new bindings.FragmentAllPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_payment_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSRANK: {
          if ("layout/fragment_class_rank_0".equals(tag)) {
            // fragment_class_rank builds a class from the com.jaltetia.liveclasspolling package.
            // Its tag check is the same as for every other case.
            return new com.jaltetia.liveclasspolling.databinding.FragmentClassRankBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZQUESTIONTAB: {
          // quiz_question_tab builds FragmentCourseSearchBinding. The tag string, not the class
          // name, decides which case matches.
          if ("layout/quiz_question_tab_0".equals(tag)) {
            return new databinding.FragmentCourseSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for quiz_question_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMECONTAINER: {
          if ("layout/frame_container_0".equals(tag)) {
            return new app.databinding5.FrameContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_container is invalid. Received: " + tag);
        }
        case  LAYOUT_GOALSCATEGORIESBASE: {
          if ("layout/goals_categories_base_0".equals(tag)) {
            return new app.databinding.GoalsCategoriesBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for goals_categories_base is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADING: {
          if ("layout/heading_0".equals(tag)) {
            return new databinding.HeadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for heading is invalid. Received: " + tag);
        }
        case  LAYOUT_HIGHLIGHTERBASE: {
          if ("layout/highlighter_base_0".equals(tag)) {
            return new app.course.binding.HighlighterBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for highlighter_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONLABELBASE: {
          if ("layout/icon_label_base_0".equals(tag)) {
            return new app.payment.binding.IconLabelBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_label_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONTEXT: {
          if ("layout/icon_text_0".equals(tag)) {
            return new app.databinding5.IconTextBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONTITLEBASE: {
          if ("layout/icon_title_base_0".equals(tag)) {
            return new app.binding3.IconTitleBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_title_base is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGELAYOUT: {
          if ("layout/image_layout_0".equals(tag)) {
            return new app.binding3.ImageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEROW: {
          if ("layout/image_row_0".equals(tag)) {
            return new app.databinding5.ImageRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_row is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGESUPPORT: {
          if ("layout/image_support_0".equals(tag)) {
            return new databinding.ImageSupportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_support is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGETEXTPAIR: {
          if ("layout/image_text_pair_0".equals(tag)) {
            return new app.databinding5.ImageTextPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_text_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTRUCTIONSHEET: {
          if ("layout/instruction_sheet_0".equals(tag)) {
            return new app.databinding4.InstructionSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for instruction_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSECTIONINSTRUCTIONS: {
          // Same class as case LAYOUT_INSTRUCTIONSHEET, but it accepts only
          // "layout/fragment_section_instructions_0". A view tagged for instruction_sheet that
          // arrives here with this layout id still throws.
          if ("layout/fragment_section_instructions_0".equals(tag)) {
            return new app.databinding4.InstructionSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_section_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSLEVELLEADERBOARD: {
          if ("layout/item_class_level_leaderboard_0".equals(tag)) {
            return new databinding.ItemClassLevelLeaderboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_class_level_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSTOPLEADERBOARD: {
          if ("layout/item_class_top_leaderboard_0".equals(tag)) {
            return new databinding.ItemClassTopLeaderboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_class_top_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOUBTDESCRIPTIONBINDING: {
          if ("layout/item_doubt_description_binding_0".equals(tag)) {
            return new bindings.ItemDoubtDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_doubt_description_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENROLLEDEXAMSTITLE: {
          if ("layout/item_enrolled_exams_title_0".equals(tag)) {
            return new app.databinding.ItemEnrolledExamsTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_enrolled_exams_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDCARDPAGEBINDING: {
          if ("layout/item_grid_card_page_binding_0".equals(tag)) {
            // Both this case and LAYOUT_ITEMGRIDCARDPAGE return unnamed.ItemGridCardPageBinding.
            // Each accepts only its own tag.
            return new unnamed.ItemGridCardPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_card_page_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDCARDPAGE: {
          if ("layout/item_grid_card_page_0".equals(tag)) {
            // Reached through constant 180. The tag must be "layout/item_grid_card_page_0",
            // without the "_binding" part of the other layout.
            return new unnamed.ItemGridCardPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_card_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTRUCTION: {
          if ("layout/item_instruction_0".equals(tag)) {
            return new app.databinding4.ItemInstructionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEVIEWALL: {
          if ("layout/item_live_view_all_0".equals(tag)) {
            return new app.masterclass.databinding.ItemLiveViewAllBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_view_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMELVAVOANALYSIS: {
          if ("layout/item_melva_vo_analysis_0".equals(tag)) {
            return new app.databinding4.ItemMelvaVoAnalysisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_melva_vo_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEENROLLEDCOURSES: {
          if ("layout/item_profile_enrolled_courses_0".equals(tag)) {
            return new superbinding.ItemProfileEnrolledCoursesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_enrolled_courses is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONLEADERBOARD: {
          if ("layout/item_question_leaderboard_0".equals(tag)) {
            return new databinding.ItemQuestionLeaderboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKCLASSLEVELLEADERBOARD: {
          if ("layout/item_rank_class_level_leaderboard_0".equals(tag)) {
            return new databinding.ItemRankClassLevelLeaderboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank_class_level_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKCLASSTOPLEADERBOARD: {
          if ("layout/item_rank_class_top_leaderboard_0".equals(tag)) {
            return new databinding.ItemRankClassTopLeaderboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank_class_top_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDQUESTI: {
          if ("layout/item_saved_questi_0".equals(tag)) {
            // item_saved_questi builds SavedQuestionBinding from the saved.databinding package,
            // which also holds the bindings for remove_saved_item and the two subject_question
            // layouts.
            return new saved.databinding.SavedQuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_questi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECT: {
          if ("layout/item_select_0".equals(tag)) {
            return new app.databinding5.SelectRankScoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOALSBOTTOMSHEETITEMBINDING: {
          if ("layout/layout_goals_bottom_sheet_item_binding_0".equals(tag)) {
            return new superbinding.LayoutGoalsBottomSheetItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goals_bottom_sheet_item_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGPITCHCARDBINDING: {
          if ("layout/layout_super_landing_pitch_card_binding_0".equals(tag)) {
            return new databinding.LayoutSuperLandingPitchCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_pitch_card_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONHEADINGBINDING: {
          if ("layout/layout_super_recently_viewed_lesson_heading_binding_0".equals(tag)) {
            return new app.databinding3.LayoutSuperRecentlyViewedLessonHeadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_lesson_heading_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSYRILINPITCHES: {
          if ("layout/layout_syri_lin_pitches_0".equals(tag)) {
            return new app.databinding3.LayoutSyriLinPitchesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_syri_lin_pitches is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVECLASSCARD: {
          if ("layout/live_class_card_0".equals(tag)) {
            return new app.binding.LiveClassCardBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for live_class_card is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULELIST: {
          if ("layout/module_list_0".equals(tag)) {
            return new app.binding.ModuleListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MORECATEGORIESITEM: {
          if ("layout/more_categories_item_0".equals(tag)) {
            // more_categories_item is bound by TitleRowBinding and is reached through constant
            // 170.
            return new unnamed.TitleRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for more_categories_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOCLASSES: {
          if ("layout/no_classes_0".equals(tag)) {
            return new app.masterclass.databinding.NoClassesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for no_classes is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDING: {
          if ("layout/on_boarding_0".equals(tag)) {
            return new app.binding.OnBoardingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for on_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGRVFRAGMENT: {
          if ("layout/onboarding_rv_fragment_0".equals(tag)) {
            return new databinding.OnboardingRvFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_rv_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSHEADINGLAYOUT: {
          if ("layout/pass_heading_layout_0".equals(tag)) {
            return new databinding.PassHeadingLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pass_heading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEMENTSUPPORT: {
          if ("layout/placement_support_0".equals(tag)) {
            return new app.binding.PlacementSupportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for placement_support is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANCARDBASE: {
          if ("layout/plan_card_base_0".equals(tag)) {
            return new app.payment.binding.PlanCardBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_card_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPULARCOURSESCARD: {
          if ("layout/item_popular_courses_card_0".equals(tag)) {
            return new app.binding.PopularCourseCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popular_courses_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PRACTICEMODULEACTIVE: {
          if ("layout/practice_module_active_0".equals(tag)) {
            return new app.course.binding.PracticeModuleActiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for practice_module_active is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMATTEMPTEDTESTSERIES: {
          if ("layout/exam_attempted_test_series_0".equals(tag)) {
            // exam_attempted_test_series and exam_attempted_test_series_2 both return
            // ProgressBinding. Only the accepted tag differs.
            return new app.databinding5.ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_attempted_test_series is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMATTEMPTEDTESTSERIES2: {
          if ("layout/exam_attempted_test_series_2_0".equals(tag)) {
            // Reached through constant 142. It accepts only the "_2_0" tag, so the two layouts
            // cannot be mixed up even though their class is the same.
            return new app.databinding5.ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_attempted_test_series_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSCARDBASE: {
          if ("layout/progress_card_base_0".equals(tag)) {
            return new app.databinding5.ProgressCardBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_card_base is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSESECTION: {
          if ("layout/purchased_course_section_0".equals(tag)) {
            return new databinding.PurchasedCourseSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_section is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDMODULEBASE: {
          if ("layout/purchased_module_base_0".equals(tag)) {
            return new app.course.binding.PurchasedModuleBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_module_base is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDMODULEITEMBASE: {
          if ("layout/purchased_module_item_base_0".equals(tag)) {
            return new app.course.binding.PurchasedModuleItemBaseBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_module_item_base is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONNAV: {
          if ("layout/question_nav_0".equals(tag)) {
            return new app.databinding4.QuestionNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for question_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_REATTEMPTHEADER: {
          if ("layout/reattempt_header_0".equals(tag)) {
            // The 138–144 cases come after LAYOUT_QUESTIONNAV in the switch, not in numeric order.
            // Switch labels may appear in any order as long as they are distinct.
            return new app.databinding4.ReattemptHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reattempt_header is invalid. Received: " + tag);
        }
        case  LAYOUT_REATTEMPTEMPTYVIEW: {
          if ("layout/reattempt_empty_view_0".equals(tag)) {
            return new app.databinding4.ReattemptEmptyViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reattempt_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ASMTESTTOOLBARLAYOUT: {
          if ("layout/asm_test_toolbar_layout_0".equals(tag)) {
            return new app.databinding4.AsmTestToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for asm_test_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTATERETRY: {
          if ("layout/layout_state_retry_0".equals(tag)) {
            return new app.databinding4.StateRetryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_state_retry is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONSUMMARY: {
          if ("layout/question_summary_0".equals(tag)) {
            // question_summary builds a class from the analytics_events package. Its case comes
            // after the 138–144 run.
            return new com.dornerio.tbapp.analytics.analytics_events.QuestionSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for question_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKLINKS: {
          if ("layout/quick_links_0".equals(tag)) {
            return new app.databinding5.QuickLinksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_links is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZITEMBASE: {
          if ("layout/quiz_item_base_0".equals(tag)) {
            return new app.course.binding.QuizItemBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for quiz_item_base is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZVIEWHOLDER: {
          if ("layout/quiz_view_holder_0".equals(tag)) {
            return new app.course.binding.QuizViewHolderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for quiz_view_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_RADIOBASE: {
          if ("layout/radio_base_0".equals(tag)) {
            return new app.databinding5.RadioBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for radio_base is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKERCOMPACT: {
          if ("layout/ranker_compact_0".equals(tag)) {
            return new databinding.RankerCompactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ranker_compact is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKERDETAIL: {
          if ("layout/ranker_detail_0".equals(tag)) {
            return new databinding.RankerDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ranker_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKERSIMPLE: {
          if ("layout/ranker_simple_0".equals(tag)) {
            return new databinding.RankerSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ranker_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKERTIME: {
          if ("layout/ranker_time_0".equals(tag)) {
            return new databinding.RankerTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ranker_time is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKERTOP: {
          if ("layout/ranker_top_0".equals(tag)) {
            return new databinding.RankerTopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ranker_top is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOVESAVEDITEM: {
          if ("layout/remove_saved_item_0".equals(tag)) {
            return new saved.databinding.RemoveSavedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for remove_saved_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RESOURCEITEM: {
          if ("layout/resource_item_0".equals(tag)) {
            return new app.obriza.binding.ResourceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for resource_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SAVEDITEMSEARCHTABFRAGMENTBINDING: {
          if ("layout/saved_item_search_tab_fragment_binding_0".equals(tag)) {
            return new app.databinding5.SavedItemSearchTabFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for saved_item_search_tab_fragment_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENSHOTITEM: {
          if ("layout/screenshot_item_0".equals(tag)) {
            return new app.databinding5.ScreenshotItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for screenshot_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELVOLIAITEMBASE: {
          if ("layout/selvo_lia_item_base_0".equals(tag)) {
            return new app.course.binding.SelvoLiaItemBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for selvo_lia_item_base is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERLIST: {
          if ("layout/shimmer_list_0".equals(tag)) {
            return new app.databinding5.ShimmerListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERLOADING: {
          if ("layout/shimmer_loading_0".equals(tag)) {
            return new app.databinding5.ShimmerLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLECOMPOPTIONS: {
          if ("layout/single_comp_options_0".equals(tag)) {
            // single_comp_options and item_asm_single_comp_options_linear_layout share
            // SingleCompOptionsBinding. A change to that class affects both layouts.
            return new app.databinding4.SingleCompOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for single_comp_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASMSINGLECOMPOPTIONSLINEARLAYOUT: {
          if ("layout/item_asm_single_comp_options_linear_layout_0".equals(tag)) {
            // Reached through constant 160. It accepts only the linear-layout tag.
            return new app.databinding4.SingleCompOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asm_single_comp_options_linear_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SKILLCOURSESBANNER: {
          if ("layout/skill_courses_banner_0".equals(tag)) {
            return new app.binding.SkillCoursesBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for skill_courses_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDENTREVIEW: {
          if ("layout/student_review_0".equals(tag)) {
            return new app.binding.StudentReviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for student_review is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDENTREVIEWSTITLE: {
          if ("layout/student_reviews_title_0".equals(tag)) {
            return new app.binding.StudentReviewsTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for student_reviews_title is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDENTSCIRCLE: {
          if ("layout/students_circle_0".equals(tag)) {
            return new app.databinding5.StudentsCircleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for students_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYPLANSUBJECTITEM: {
          if ("layout/study_plan_subject_item_0".equals(tag)) {
            return new itembinding.StudyPlanSubjectItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for study_plan_subject_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTQUESTIONDESCRIPTION: {
          if ("layout/subject_question_description_0".equals(tag)) {
            return new saved.databinding.SubjectQuestionDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subject_question_description is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTQUESTIONDETAILS: {
          if ("layout/subject_question_details_0".equals(tag)) {
            return new saved.databinding.SubjectQuestionDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subject_question_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SUMMARYITEMLAYOUT: {
          if ("layout/summary_item_layout_0".equals(tag)) {
            return new superbinding.SummaryItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for summary_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERBUYBOTTOMBASE: {
          if ("layout/super_buy_bottom_base_0".equals(tag)) {
            return new app.binding3.SuperBuyBottomBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for super_buy_bottom_base is invalid. Received: " + tag);
        }
        case  LAYOUT_SYRILINFACULTYLISTLAND: {
          if ("layout/syri_lin_faculty_list_land_0".equals(tag)) {
            return new app.databinding3.SyriLinFacultyListLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for syri_lin_faculty_list_land is invalid. Received: " + tag);
        }
        case  LAYOUT_TARGETFULLWIDTH: {
          if ("layout/target_full_width_0".equals(tag)) {
            return new app.databinding5.TargetFullWidthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for target_full_width is invalid. Received: " + tag);
        }
        case  LAYOUT_TBPASSSUPERITEMBINDING: {
          if ("layout/tb_pass_super_item_binding_0".equals(tag)) {
            return new passbinding.TbPassSuperItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tb_pass_super_item_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTBASE: {
          if ("layout/test_base_0".equals(tag)) {
            return new app.course.binding.TestBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for test_base is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTITEMBASE: {
          if ("layout/test_item_base_0".equals(tag)) {
            return new app.course.binding.TestItemBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for test_item_base is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTTIMEITEM: {
          if ("layout/test_time_item_0".equals(tag)) {
            return new app.databinding4.TestTimeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for test_time_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTANDIMAGE: {
          if ("layout/text_and_image_0".equals(tag)) {
            return new app.databinding5.TextAndImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_and_image is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTICON: {
          if ("layout/text_icon_0".equals(tag)) {
            return new app.databinding5.TextIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPEDUCATORSLIST: {
          if ("layout/top_educators_list_0".equals(tag)) {
            return new app.binding.TopEducatorsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_educators_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TWOTEXT: {
          if ("layout/two_text_0".equals(tag)) {
            // two_text builds TwoTextBinding5, while two_text_binding builds TwoTextBinding4. The
            // two layouts have separate constants, 130 and 131.
            return new app.databinding5.TwoTextBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for two_text is invalid. Received: " + tag);
        }
        case  LAYOUT_TWOTEXTBINDING: {
          if ("layout/two_text_binding_0".equals(tag)) {
            return new app.databinding5.TwoTextBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for two_text_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_UNIQUEFEATURELIST: {
          if ("layout/unique_feature_list_0".equals(tag)) {
            return new app.binding.UniqueFeatureListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unique_feature_list is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDMODULEBASE: {
          if ("layout/unpurchased_module_base_0".equals(tag)) {
            return new app.course.binding.UnpurchasedModuleBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_module_base is invalid. Received: " + tag);
        }
        case  LAYOUT_VELVIRA: {
          if ("layout/velvi_ra_0".equals(tag)) {
            return new app.binding3.VelviRaBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for velvi_ra is invalid. Received: " + tag);
        }
        case  LAYOUT_VELVIRABASE: {
          if ("layout/velvi_ra_base_0".equals(tag)) {
            return new app.binding3.VelviRaBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for velvi_ra_base is invalid. Received: " + tag);
        }
        case  LAYOUT_YEARLISTBASE: {
          if ("layout/year_list_base_0".equals(tag)) {
            return new app.binding3.YearListBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for year_list_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ZALTETIABELDARIX: {
          if ("layout/zalte_tia_belda_rix_0".equals(tag)) {
            return new app.binding3.ZalteTiaBeldaRixBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for zalte_tia_belda_rix is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTQUESTIONSOLUTIONITEM: {
          if ("layout/test_question_solution_item_0".equals(tag)) {
            // test_question_solution_item builds QuestionCardBinding, and
            // question_type_filter_item (next case) builds TypeTextBinding, both from
            // app.databinding4.
            return new app.databinding4.QuestionCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for test_question_solution_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONTYPEFILTERITEM: {
          if ("layout/question_type_filter_item_0".equals(tag)) {
            return new app.databinding4.TypeTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for question_type_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEAUTRESINGLEFULLIMAGE: {
          if ("layout/item_feautre_single_full_image_0".equals(tag)) {
            // item_feautre_single_full_image returns the same FeatureImageFullBinding as
            // feature_image_full. The tag keeps the resource's spelling.
            return new app.binding.FeatureImageFullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feautre_single_full_image is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in the table, which leaves localizedLayoutId at 0. It is also
    // reached when a registered constant has no case in the switch. Either way null means this
    // mapper has no binding for the id.
    return null;
  }

  /**
   * For layouts inflated into several root views. Only views[0] is inspected, and its tag is
   * checked for registered ids. Every path that does not throw ends by returning null, so no
   * binding object is ever built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which keeps the index access
    // from throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant. 0 means unregistered, and then no tag check is made.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A registered layout whose first view has no tag fails with the same RuntimeException
      // message as the single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unregistered ids and for registered ones with a tag present.
    return null;
  }

  /**
   * Maps a root tag such as "layout/ad_card_0" back to R.layout.ad_card. It returns 0 for a null
   * tag or for a tag not in sKeys, so callers can test the result against 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early on null, so the map is never queried with a null key.
    if (tag == null) {
      return 0;
    }
    // The first call here initialises InnerLayoutIdLookup and fills sKeys. Instances that use only
    // getDataBinder never pay for the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // get gives null for an unknown tag. The null check avoids the NullPointerException that
    // unboxing null would throw, and returns 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for every localId, so this mapper resolves no variable id to a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Builds a new list on each call, holding one new mapper from the androidx base adapters. The
   * capacity of 1 matches that single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder. Java initialises it on the first access to sKeys, not when the outer
   * class loads. Its map is therefore built once, by the first getLayoutId call, and the JVM's
   * class-initialisation lock ensures every thread sees it filled.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings in the form "layout/<resource name>_0", and values are R.layout
     * ids. 137 is an initial capacity, and HashMap resizes as the block adds more entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(137);

    static {
      // Each key here must be the exact string its case in getDataBinder compares. Otherwise
      // getLayoutId and getDataBinder disagree about the same view. Example:
      // "layout/abstract_personal_mentor_0" gives R.layout.abstract_personal_mentor, whose
      // constant 1 selects the case expecting that same string.
      sKeys.put("layout/abstract_personal_mentor_0", R.layout.abstract_personal_mentor);
      sKeys.put("layout/activity_asm_test_question_layout_binding_0", R.layout.activity_asm_test_question_layout_binding);
      sKeys.put("layout/ad_card_0", R.layout.ad_card);
      sKeys.put("layout/add_education_0", R.layout.add_education);
      sKeys.put("layout/alla_rex_card_0", R.layout.alla_rex_card);
      sKeys.put("layout/base_atm_card_screen_0", R.layout.base_atm_card_screen);
      sKeys.put("layout/base_frame_0", R.layout.base_frame);
      sKeys.put("layout/base_pay_bar_0", R.layout.base_pay_bar);
      sKeys.put("layout/button_0", R.layout.button);
      sKeys.put("layout/button_container_base_0", R.layout.button_container_base);
      sKeys.put("layout/calve_dex_download_curriculum_0", R.layout.calve_dex_download_curriculum);
      sKeys.put("layout/card_text_0", R.layout.card_text);
      sKeys.put("layout/category_select_0", R.layout.category_select);
      // Two underscores before 0, as in the switch, because the resource name ends with an
      // underscore. "layout/change_language_0" with one underscore returns 0.
      sKeys.put("layout/change_language__0", R.layout.change_language_);
      sKeys.put("layout/class_leaderboard_fragment_0", R.layout.class_leaderboard_fragment);
      sKeys.put("layout/coding_desciption_0", R.layout.coding_desciption);
      sKeys.put("layout/content_base_0", R.layout.content_base);
      sKeys.put("layout/coupon_code_dialog_0", R.layout.coupon_code_dialog);
      sKeys.put("layout/item_total_cost_emi_standalone_0", R.layout.item_total_cost_emi_standalone);
      sKeys.put("layout/course_detail_pointer_0", R.layout.course_detail_pointer);
      sKeys.put("layout/skill_academy_course_project_details_item_0", R.layout.skill_academy_course_project_details_item);
      sKeys.put("layout/curriculum_item_0", R.layout.curriculum_item);
      sKeys.put("layout/cyta_no_question_0", R.layout.cyta_no_question);
      // "layout/data_0" and the next key "layout/data_binding_0" are distinct strings. Each
      // returns its own resource id, and neither is a prefix lookup of the other.
      sKeys.put("layout/data_0", R.layout.data);
      sKeys.put("layout/data_binding_0", R.layout.data_binding);
      sKeys.put("layout/description_base_0", R.layout.description_base);
      sKeys.put("layout/exam_item_test_series_2_0", R.layout.exam_item_test_series_2);
      sKeys.put("layout/download_web_view_base_0", R.layout.download_web_view_base);
      sKeys.put("layout/emi_0", R.layout.emi);
      sKeys.put("layout/emi_base_0", R.layout.emi_base);
      sKeys.put("layout/emi_pending_item_0", R.layout.emi_pending_item);
      sKeys.put("layout/empty_recycler_0", R.layout.empty_recycler);
      sKeys.put("layout/empty_state_base_0", R.layout.empty_state_base);
      sKeys.put("layout/expanded_item_base_0", R.layout.expanded_item_base);
      sKeys.put("layout/explore_button_0", R.layout.explore_button);
      sKeys.put("layout/faculty_item_0", R.layout.faculty_item);
      sKeys.put("layout/feature_image_full_0", R.layout.feature_image_full);
      sKeys.put("layout/feedback_option_item_0", R.layout.feedback_option_item);
      sKeys.put("layout/financial_aid_container_0", R.layout.financial_aid_container);
      sKeys.put("layout/fragment_all_payment_binding_0", R.layout.fragment_all_payment_binding);
      sKeys.put("layout/fragment_class_rank_0", R.layout.fragment_class_rank);
      sKeys.put("layout/quiz_question_tab_0", R.layout.quiz_question_tab);
      sKeys.put("layout/frame_container_0", R.layout.frame_container);
      sKeys.put("layout/goals_categories_base_0", R.layout.goals_categories_base);
      sKeys.put("layout/heading_0", R.layout.heading);
      sKeys.put("layout/highlighter_base_0", R.layout.highlighter_base);
      sKeys.put("layout/icon_label_base_0", R.layout.icon_label_base);
      sKeys.put("layout/icon_text_0", R.layout.icon_text);
      sKeys.put("layout/icon_title_base_0", R.layout.icon_title_base);
      sKeys.put("layout/image_layout_0", R.layout.image_layout);
      sKeys.put("layout/image_row_0", R.layout.image_row);
      sKeys.put("layout/image_support_0", R.layout.image_support);
      sKeys.put("layout/image_text_pair_0", R.layout.image_text_pair);
      sKeys.put("layout/instruction_sheet_0", R.layout.instruction_sheet);
      // instruction_sheet and fragment_section_instructions get separate keys and return separate
      // R.layout ids, even though their bindings share one class.
      sKeys.put("layout/fragment_section_instructions_0", R.layout.fragment_section_instructions);
      sKeys.put("layout/item_class_level_leaderboard_0", R.layout.item_class_level_leaderboard);
      sKeys.put("layout/item_class_top_leaderboard_0", R.layout.item_class_top_leaderboard);
      sKeys.put("layout/item_doubt_description_binding_0", R.layout.item_doubt_description_binding);
      sKeys.put("layout/item_enrolled_exams_title_0", R.layout.item_enrolled_exams_title);
      sKeys.put("layout/item_grid_card_page_binding_0", R.layout.item_grid_card_page_binding);
      // item_grid_card_page_binding and item_grid_card_page each have a key. Looking up either
      // returns its own layout id.
      sKeys.put("layout/item_grid_card_page_0", R.layout.item_grid_card_page);
      sKeys.put("layout/item_instruction_0", R.layout.item_instruction);
      sKeys.put("layout/item_live_view_all_0", R.layout.item_live_view_all);
      sKeys.put("layout/item_melva_vo_analysis_0", R.layout.item_melva_vo_analysis);
      sKeys.put("layout/item_profile_enrolled_courses_0", R.layout.item_profile_enrolled_courses);
      sKeys.put("layout/item_question_leaderboard_0", R.layout.item_question_leaderboard);
      sKeys.put("layout/item_rank_class_level_leaderboard_0", R.layout.item_rank_class_level_leaderboard);
      sKeys.put("layout/item_rank_class_top_leaderboard_0", R.layout.item_rank_class_top_leaderboard);
      sKeys.put("layout/item_saved_questi_0", R.layout.item_saved_questi);
      sKeys.put("layout/item_select_0", R.layout.item_select);
      sKeys.put("layout/layout_goals_bottom_sheet_item_binding_0", R.layout.layout_goals_bottom_sheet_item_binding);
      sKeys.put("layout/layout_super_landing_pitch_card_binding_0", R.layout.layout_super_landing_pitch_card_binding);
      sKeys.put("layout/layout_super_recently_viewed_lesson_heading_binding_0", R.layout.layout_super_recently_viewed_lesson_heading_binding);
      sKeys.put("layout/layout_syri_lin_pitches_0", R.layout.layout_syri_lin_pitches);
      sKeys.put("layout/live_class_card_0", R.layout.live_class_card);
      sKeys.put("layout/module_list_0", R.layout.module_list);
      sKeys.put("layout/more_categories_item_0", R.layout.more_categories_item);
      sKeys.put("layout/no_classes_0", R.layout.no_classes);
      sKeys.put("layout/on_boarding_0", R.layout.on_boarding);
      sKeys.put("layout/onboarding_rv_fragment_0", R.layout.onboarding_rv_fragment);
      sKeys.put("layout/pass_heading_layout_0", R.layout.pass_heading_layout);
      sKeys.put("layout/placement_support_0", R.layout.placement_support);
      sKeys.put("layout/plan_card_base_0", R.layout.plan_card_base);
      sKeys.put("layout/item_popular_courses_card_0", R.layout.item_popular_courses_card);
      sKeys.put("layout/practice_module_active_0", R.layout.practice_module_active);
      sKeys.put("layout/exam_attempted_test_series_0", R.layout.exam_attempted_test_series);
      // exam_attempted_test_series_2 is keyed with its "_2_0" suffix. A tag ending only in "_0"
      // resolves to the other layout.
      sKeys.put("layout/exam_attempted_test_series_2_0", R.layout.exam_attempted_test_series_2);
      sKeys.put("layout/progress_card_base_0", R.layout.progress_card_base);
      sKeys.put("layout/purchased_course_section_0", R.layout.purchased_course_section);
      sKeys.put("layout/purchased_module_base_0", R.layout.purchased_module_base);
      sKeys.put("layout/purchased_module_item_base_0", R.layout.purchased_module_item_base);
      sKeys.put("layout/question_nav_0", R.layout.question_nav);
      sKeys.put("layout/reattempt_header_0", R.layout.reattempt_header);
      sKeys.put("layout/reattempt_empty_view_0", R.layout.reattempt_empty_view);
      sKeys.put("layout/asm_test_toolbar_layout_0", R.layout.asm_test_toolbar_layout);
      sKeys.put("layout/layout_state_retry_0", R.layout.layout_state_retry);
      sKeys.put("layout/test_question_solution_item_0", R.layout.test_question_solution_item);
      sKeys.put("layout/question_type_filter_item_0", R.layout.question_type_filter_item);
      // Keeps the resource's spelling feautre. A tag spelled "feature" returns 0.
      sKeys.put("layout/item_feautre_single_full_image_0", R.layout.item_feautre_single_full_image);
      sKeys.put("layout/question_summary_0", R.layout.question_summary);
      sKeys.put("layout/quick_links_0", R.layout.quick_links);
      sKeys.put("layout/quiz_item_base_0", R.layout.quiz_item_base);
      sKeys.put("layout/quiz_view_holder_0", R.layout.quiz_view_holder);
      sKeys.put("layout/radio_base_0", R.layout.radio_base);
      sKeys.put("layout/ranker_compact_0", R.layout.ranker_compact);
      sKeys.put("layout/ranker_detail_0", R.layout.ranker_detail);
      sKeys.put("layout/ranker_simple_0", R.layout.ranker_simple);
      sKeys.put("layout/ranker_time_0", R.layout.ranker_time);
      sKeys.put("layout/ranker_top_0", R.layout.ranker_top);
      sKeys.put("layout/remove_saved_item_0", R.layout.remove_saved_item);
      sKeys.put("layout/resource_item_0", R.layout.resource_item);
      sKeys.put("layout/saved_item_search_tab_fragment_binding_0", R.layout.saved_item_search_tab_fragment_binding);
      sKeys.put("layout/screenshot_item_0", R.layout.screenshot_item);
      sKeys.put("layout/selvo_lia_item_base_0", R.layout.selvo_lia_item_base);
      sKeys.put("layout/shimmer_list_0", R.layout.shimmer_list);
      sKeys.put("layout/shimmer_loading_0", R.layout.shimmer_loading);
      sKeys.put("layout/single_comp_options_0", R.layout.single_comp_options);
      sKeys.put("layout/item_asm_single_comp_options_linear_layout_0", R.layout.item_asm_single_comp_options_linear_layout);
      sKeys.put("layout/skill_courses_banner_0", R.layout.skill_courses_banner);
      sKeys.put("layout/student_review_0", R.layout.student_review);
      sKeys.put("layout/student_reviews_title_0", R.layout.student_reviews_title);
      sKeys.put("layout/students_circle_0", R.layout.students_circle);
      sKeys.put("layout/study_plan_subject_item_0", R.layout.study_plan_subject_item);
      sKeys.put("layout/subject_question_description_0", R.layout.subject_question_description);
      sKeys.put("layout/subject_question_details_0", R.layout.subject_question_details);
      sKeys.put("layout/summary_item_layout_0", R.layout.summary_item_layout);
      sKeys.put("layout/super_buy_bottom_base_0", R.layout.super_buy_bottom_base);
      sKeys.put("layout/syri_lin_faculty_list_land_0", R.layout.syri_lin_faculty_list_land);
      sKeys.put("layout/target_full_width_0", R.layout.target_full_width);
      sKeys.put("layout/tb_pass_super_item_binding_0", R.layout.tb_pass_super_item_binding);
      sKeys.put("layout/test_base_0", R.layout.test_base);
      sKeys.put("layout/test_item_base_0", R.layout.test_item_base);
      sKeys.put("layout/test_time_item_0", R.layout.test_time_item);
      sKeys.put("layout/text_and_image_0", R.layout.text_and_image);
      sKeys.put("layout/text_icon_0", R.layout.text_icon);
      sKeys.put("layout/top_educators_list_0", R.layout.top_educators_list);
      sKeys.put("layout/two_text_0", R.layout.two_text);
      sKeys.put("layout/two_text_binding_0", R.layout.two_text_binding);
      sKeys.put("layout/unique_feature_list_0", R.layout.unique_feature_list);
      sKeys.put("layout/unpurchased_module_base_0", R.layout.unpurchased_module_base);
      sKeys.put("layout/velvi_ra_0", R.layout.velvi_ra);
      sKeys.put("layout/velvi_ra_base_0", R.layout.velvi_ra_base);
      sKeys.put("layout/year_list_base_0", R.layout.year_list_base);
      // Last key. A layout added to the switch and to INTERNAL_LAYOUT_ID_LOOKUP also needs a key
      // here, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/zalte_tia_belda_rix_0", R.layout.zalte_tia_belda_rix);
    }
  }
}
