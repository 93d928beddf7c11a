/*
 * Picks and builds the data-binding object for this package's layouts. Given an inflated root view
 * and an Android layout resource id, it returns the matching ViewDataBinding subclass. A static
 * SparseIntArray first turns each R.layout id into a compact local number from 1 to 141. A switch
 * on that number checks the root view's tag string and constructs the binding, and a lazily built
 * HashMap answers the reverse question of which layout a tag string names. collectDependencies
 * returns fifteen further mappers so layouts kept elsewhere can be resolved too. The constants,
 * the SparseIntArray entries, the switch cases and the tag map must stay in step for a layout to
 * bind.
 */
package com.dornerio.tbapp.test;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding4.AsmTestQuestionBinding;
import app.databinding4.PdfViewerBinding;
import app.databinding4.TestAttemptBinding;
import databinding.AsmTestQuestionHeaderBinding;
import app.databinding4.InstructionWebViewBindingImpl;
import app.databinding4.LanguageChooserBindingImpl;
import app.databinding4.AppUpdateBindingImpl;
import app.databinding4.SpeedGraphBinding;
import databinding.FilterBottomNavBinding;
import databinding.FilterOnlyOvertimeBinding;
import app.databinding4.CategoryStatsBinding;
import app.databinding4.PauseConfirmationBinding2;
import databinding.FixedPageCompQuestionsBinding;
import databinding.FragmentAsmTestInstructionsBinding;
import app.databinding4.TestQuestionsBinding;
import databinding.AsmTestSubmissionAnimationBinding;
import app.databinding4.SubmitDialogBinding;
import app.databinding4.TestTabsBindingImpl;
import app.databinding4.FilterBarBinding;
import app.databinding4.TestInstructionsBindingImpl;
import app.databinding4.ChooseTestSectionBinding;
import app.databinding4.PauseConfirmationBinding;
import databinding.PreferredLangDialogBinding;
import app.databinding4.DownloadStatusBinding;
import app.databinding4.PypSearchBinding2;
import app.databinding4.ChangePdfLanguageBinding;
import databinding.PypSectionsBinding;
import app.databinding4.WebQuestionBinding;
import databinding.QuestionsReattemptBinding;
import databinding.QuizOverviewBinding;
import app.databinding4.InstructionsBindingImpl;
import app.databinding4.OvertimeFilterBarBinding;
import app.databinding4.SectionFilterBindingImpl;
import app.databinding4.ItemsRecyclerBinding;
import databinding.SubmitBottomSheetBinding;
import databinding.TestAnalysis2Binding;
import app.databinding4.TestAnalysisBinding3;
import app.databinding4.SubmitTestBinding;
import app.databinding4.TestTopBarBinding;
import databinding.TestAttemptNavigationBinding;
import app.databinding4.TestQuizBinding;
import databinding.FragmentTestInstructionsBinding;
import databinding.TestLeaderboardBinding;
import app.databinding4.AsmNavBindingImpl;
import app.databinding4.SectionsSummaryContentBinding;
import app.databinding4.TestSubmitDialogBindingImpl;
import app.databinding4.PdfViewerBinding2;
import databinding.SubmissionAnimationDialogBinding;
import databinding.TypeQuizViewPagerBinding;
import databinding.UpdateWebviewBinding;
import databinding.FragmentZoomTestContentDialogFragmentBinding;
import databinding.IncludeAsmTestToolbarLayoutBinding;
import databinding.IncludeReattemptBottomNavBinding;
import databinding.IncludeSubmitTestButtonLayoutBinding;
import databinding.ItemAnalysis2RatingItemBinding;
import databinding.ItemAsmSingleCompOptionBinding;
import databinding.ItemAsmSingleCompOptionsLinearLayoutBinding;
import databinding.ItemAsmTitleViewHolderBinding;
import databinding.ItemAttemptFilterBinding;
import databinding.ItemAttemptedSectionSummaryLayoutBinding;
import databinding.ItemAttemptedSectionSummaryRvBinding;
import databinding.ItemChangePdfLanguageBinding;
import databinding.ItemChooseLanguageBinding;
import databinding.ItemChooseLanguagePdfBinding;
import databinding.ItemChooseSectionItemBinding;
import databinding.ItemCustomTabBinding;
import app.databinding4.CriteriaBinding;
import app.databinding4.ItemMelvaVoAnalysisBinding;
import app.databinding4.PdfDownloadBinding;
import app.databinding4.ScoreSummaryBinding;
import databinding.ItemDrawerCollapsedLayoutBinding;
import databinding.ItemDrawerExpandedLayoutBinding;
import databinding.ItemFilterSubjectBinding;
import databinding.ItemFixedCompLayoutBinding;
import databinding.ItemFixedCompQuestionsBinding;
import databinding.ItemFixedCompShimmerLoadingBinding;
import databinding.ItemGenericOptionsBinding;
import databinding.ItemInstructionsTestTitleInfoBinding;
import databinding.ItemLeaderboardFirstItemBinding;
import databinding.ItemLeaderboardFirstLastItemBinding;
import databinding.ItemLeaderboardLastItemBinding;
import databinding.ItemLeaderboardRankBinding;
import databinding.ItemMyCoursesSelectPitchBinding;
import databinding.ItemNavDrawerQuestionBinding;
import databinding.ItemNavDrawerSectionBinding;
import databinding.ItemNavFragSectionDetailsBinding;
import databinding.ItemNavTabViewBinding;
import databinding.ItemNoInternetBinding;
import databinding.ItemOptionRadioBtnBinding;
import databinding.ItemQuestionOptionFixedLayoutBinding;
import databinding.ItemSectionsSummaryTitleBinding;
import databinding.ItemSelectPitchCardType1Binding;
import databinding.ItemSelectPitchCardType2Binding;
import databinding.ItemSingleCompShimmerLoadingBinding;
import databinding.ItemSolutionSectionBinding;
import databinding.ItemSubmitTestLayoutBinding;
import databinding.ItemTestAnalysis2HeadingBinding;
import databinding.ItemTestAnalysis2PersonalityTestBinding;
import databinding.ItemTestAnalysis2PersonalityTestSkillItemBinding;
import databinding.ItemTestAnalysis2StrengthsWeaknessesBinding;
import databinding.ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding;
import databinding.ItemTestAnalysis2StrengthsWeaknessesQuestionItemBinding;
import databinding.ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding;
import databinding.ItemTestAnalysisBarGraphBinding;
import databinding.ItemTestAnalysisDividerItemBinding;
import app.databinding4.TestAnalysisBinding;
import databinding.ItemTestAnalysisSingleAttemptQuickStatsBinding;
import databinding.ItemTestAttemptGridViewBinding;
import databinding.ItemTestAttemptGridViewQuesItemBinding;
import databinding.ItemTestAttemptListViewQuestionDescriptionBinding;
import databinding.ItemTestAttemptOptionBinding;
import databinding.ItemTestAttemptOptionViewBinding;
import databinding.ItemTestAttemptQuestionWebviewBinding;
import databinding.ItemTestAttemptShimmerLoadingBinding;
import databinding.ItemTestInstructionsInfoBinding;
import databinding.ItemTestInstructionsShimmerLoadingBinding;
import databinding.ItemTestOptionTypeNumericalBinding;
import databinding.ItemTestOptionalSectionsBinding;
import databinding.ItemTop3LeaderboardBinding;
import databinding.ItemUnattemptedSectionsSummaryLayoutBinding;
import databinding.ItemZoomTestContentBinding;
import databinding.LayoutSuperpitchMocktestBinding;
import app.databinding4.EditorNoteBindingImpl;
import app.databinding4.AnalysisRankMarksBinding;
import app.databinding4.VideoSolutionItemBinding;
import databinding.ListItemTestAnalysisRatingBinding;
import databinding.ListItemTestInstructionsBinding;
import databinding.MaxAttemptableQuestionsExceededDialogBinding;
import databinding.NextActivityBottomLayoutBinding;
import databinding.NoSearchTermsLayoutBinding;
import databinding.PypSearchExamCardBinding;
import databinding.PypSearchNoResultBinding;
import databinding.PypSearchQuesPaperCardBinding;
import databinding.PypSearchResultCardBinding;
import databinding.PypSearchTermItemBinding;
import databinding.PypUploadPypCardBinding;
import databinding.QuestionTypeFilterItemBinding;
import app.databinding4.SectionCardBinding;
import databinding.SectionHorizontalRvItemBinding;
import databinding.SpeedIndicatorBottomLayoutBinding;
import databinding.TestQuestionSolutionItemBinding;

/**
 * Has no instance fields, and every method reads only static tables, so instances are
 * interchangeable and their methods can be called in any order and any number of times.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold. That
   * keeps 0 free to mean "not one of this mapper's layouts", and the numbers then run without gaps
   * up to 141.
   */
  private static final int LAYOUT_ACTIVITYASMTESTQUESTIONLAYOUT = 1;

  /**
   * The numbers only need to be distinct and non-zero. They serve as switch labels in
   * getDataBinder and as values in layoutResourceIds, and mean nothing outside this class.
   */
  private static final int LAYOUT_ACTIVITYPREVIOUSYEARPAPERPDF = 2;

  /**
   * Each constant pairs with exactly one put in the static block and one case label. Renumbering a
   * constant is harmless as long as it stays unique, since both sides refer to it by name.
   */
  private static final int LAYOUT_ACTIVITYTESTATTEMPTLAYOUT = 3;

  private static final int LAYOUT_ASMTESTQUESTIONHEADER = 4;

  private static final int LAYOUT_ASMTESTSINGLEPAGECOMPQUESTION = 5;

  /**
   * Case 6 builds LanguageChooserBindingImpl, so the constant follows the layout file name rather
   * than the binding class name.
   */
  private static final int LAYOUT_CHOOSELANGUAGEBOTTOMSHEET = 6;

  private static final int LAYOUT_DIALOGINAPPUPDATEFORTEST = 7;

  private static final int LAYOUT_DIALOGTIMEMOREDETAILS = 8;

  /**
   * Number 9 belongs to filter_bottom_nav and number 10 to filter_only_overtime. Two layouts
   * sharing one number would make one of them unreachable in the switch.
   */
  private static final int LAYOUT_FILTERBOTTOMNAV = 9;

  private static final int LAYOUT_FILTERONLYOVERTIME = 10;

  /**
   * The constants are named after the layout resource with underscores removed. For example,
   * fragment_analysis_cutoff becomes FRAGMENTANALYSISCUTOFF here, while the binding it produces is
   * CategoryStatsBinding.
   */
  private static final int LAYOUT_FRAGMENTANALYSISCUTOFF = 11;

  private static final int LAYOUT_FRAGMENTASMRESUMETESTCONFIRMATIONDIALOG = 12;

  private static final int LAYOUT_FRAGMENTASMTESTFIXEDPAGECOMPQUESTIONSLAYOUT = 13;

  private static final int LAYOUT_FRAGMENTASMTESTINSTRUCTIONS = 14;

  private static final int LAYOUT_FRAGMENTASMTESTSINGLEPAGECOMPQUESTIONSLAYOUT = 15;

  private static final int LAYOUT_FRAGMENTASMTESTSUBMISSIONANIMATIONDIALOG = 16;

  private static final int LAYOUT_FRAGMENTASMTESTSUBMITDIALOG = 17;

  private static final int LAYOUT_FRAGMENTASMTESTQUESTIONVIEWPAGERLAYOUT = 18;

  private static final int LAYOUT_FRAGMENTINDIVIDUALYEARWISEPYP = 19;

  private static final int LAYOUT_FRAGMENTINSTRUCTIONSDIALOGFRAGMENT = 20;

  private static final int LAYOUT_FRAGMENTOPTIONALTESTSECTION = 21;

  /**
   * Numbers 22 and 12 lead to PauseConfirmationBinding and PauseConfirmationBinding2, two
   * different classes, so the numeric suffix on a binding name does not tell which layout it
   * serves.
   */
  private static final int LAYOUT_FRAGMENTPAUSETEST = 22;

  private static final int LAYOUT_FRAGMENTPREFERREDLANGDIALOG = 23;

  private static final int LAYOUT_FRAGMENTPREVIOUSYEARPAPERLOADING = 24;

  private static final int LAYOUT_FRAGMENTPREVIOUSYEARPAPERSEARCH = 25;

  /**
   * Number 26 is keyed by fragment_previousyear_paper_p_d_f and number 2 by
   * activity_previous_year_paper_pdf. Only the exact resource names, not these constant names,
   * decide which key is used.
   */
  private static final int LAYOUT_FRAGMENTPREVIOUSYEARPAPERPDF = 26;

  private static final int LAYOUT_FRAGMENTPYPSECTIONS = 27;

  private static final int LAYOUT_FRAGMENTQUESTIONREATTEMPT = 28;

  private static final int LAYOUT_FRAGMENTQUESTIONSREATTEMPT = 29;

  private static final int LAYOUT_FRAGMENTQUIZOVERVIEW = 30;

  private static final int LAYOUT_FRAGMENTSECTIONINSTRUCTIONS = 31;

  private static final int LAYOUT_FRAGMENTSOLUTIONATTEMPTSTATUSFILTERS = 32;

  private static final int LAYOUT_FRAGMENTSOLUTIONFILTERS = 33;

  private static final int LAYOUT_FRAGMENTSOLUTIONNAVDRAWER = 34;

  private static final int LAYOUT_FRAGMENTSUBMITBOTTOMSHEETLAYOUT = 35;

  /**
   * The digit in FRAGMENTTESTANALYSIS2 comes from the layout name fragment_test_analysis2, and the
   * case for it builds TestAnalysis2Binding.
   */
  private static final int LAYOUT_FRAGMENTTESTANALYSIS2 = 36;

  private static final int LAYOUT_FRAGMENTTESTANALYSISSOLUTIONS = 37;

  private static final int LAYOUT_FRAGMENTTESTATTEMPTDETAILSCONFIRMATION = 38;

  private static final int LAYOUT_FRAGMENTTESTATTEMPTGENERICQUESTION = 39;

  private static final int LAYOUT_FRAGMENTTESTATTEMPTNAVIGATION = 40;

  private static final int LAYOUT_FRAGMENTTESTATTEMPTVP = 41;

  private static final int LAYOUT_FRAGMENTTESTINSTRUCTIONS = 42;

  private static final int LAYOUT_FRAGMENTTESTLEADERBOARD = 43;

  private static final int LAYOUT_FRAGMENTTESTQUESTIONNAVIGATION = 44;

  private static final int LAYOUT_FRAGMENTTESTSECTIONSSUMMARYDIALOG = 45;

  private static final int LAYOUT_FRAGMENTTESTSKIPLAYOUT = 46;

  private static final int LAYOUT_FRAGMENTTESTSOLUTION = 47;

  private static final int LAYOUT_FRAGMENTTESTSUBMISSIONANIMATIONDIALOG = 48;

  private static final int LAYOUT_FRAGMENTTESTTYPEQUIZVIEWPAGERLAYOUT = 49;

  private static final int LAYOUT_FRAGMENTUPDATEWEBVIEW = 50;

  private static final int LAYOUT_FRAGMENTZOOMTESTCONTENTDIALOGFRAGMENT = 51;

  /**
   * Numbers 52 to 54 cover the include_ layouts. Number 54 builds
   * app.databinding4.ConfirmationDialogBinding through its fully qualified name, because that
   * class is not in the import list.
   */
  private static final int LAYOUT_INCLUDEASMTESTTOOLBARLAYOUT = 52;

  private static final int LAYOUT_INCLUDEREATTEMPTBOTTOMNAV = 53;

  private static final int LAYOUT_INCLUDESUBMITTESTBUTTONLAYOUT = 54;

  /**
   * From here to 121 the names start with ITEM, and most of their cases build a binding named
   * after the item layout, with a few exceptions noted at their cases.
   */
  private static final int LAYOUT_ITEMANALYSIS2RATINGITEM = 55;

  private static final int LAYOUT_ITEMASMSINGLECOMPOPTION = 56;

  private static final int LAYOUT_ITEMASMSINGLECOMPOPTIONSLINEARLAYOUT = 57;

  private static final int LAYOUT_ITEMASMTITLEVIEWHOLDER = 58;

  private static final int LAYOUT_ITEMATTEMPTFILTER = 59;

  private static final int LAYOUT_ITEMATTEMPTEDSECTIONSUMMARYLAYOUT = 60;

  private static final int LAYOUT_ITEMATTEMPTEDSECTIONSUMMARYRV = 61;

  private static final int LAYOUT_ITEMCHANGEPDFLANGUAGE = 62;

  private static final int LAYOUT_ITEMCHOOSELANGUAGE = 63;

  private static final int LAYOUT_ITEMCHOOSELANGUAGEPDF = 64;

  private static final int LAYOUT_ITEMCHOOSESECTIONITEM = 65;

  private static final int LAYOUT_ITEMCUSTOMTAB = 66;

  /**
   * Number 67 is keyed by item_download_test_analysis but produces PdfDownloadBinding in
   * getDataBinder.
   */
  private static final int LAYOUT_ITEMDOWNLOADTESTANALYSIS = 67;

  private static final int LAYOUT_ITEMDRAWERCOLLAPSEDLAYOUT = 68;

  private static final int LAYOUT_ITEMDRAWEREXPANDEDLAYOUT = 69;

  private static final int LAYOUT_ITEMFILTERSUBJECT = 70;

  private static final int LAYOUT_ITEMFIXEDCOMPLAYOUT = 71;

  private static final int LAYOUT_ITEMFIXEDCOMPQUESTIONS = 72;

  private static final int LAYOUT_ITEMFIXEDCOMPSHIMMERLOADING = 73;

  private static final int LAYOUT_ITEMGENERICOPTIONS = 74;

  private static final int LAYOUT_ITEMINSTRUCTIONSTESTTITLEINFO = 75;

  private static final int LAYOUT_ITEMLEADERBOARDFIRSTITEM = 76;

  private static final int LAYOUT_ITEMLEADERBOARDFIRSTLASTITEM = 77;

  private static final int LAYOUT_ITEMLEADERBOARDLASTITEM = 78;

  private static final int LAYOUT_ITEMLEADERBOARDRANK = 79;

  private static final int LAYOUT_ITEMMYCOURSESSELECTPITCH = 80;

  private static final int LAYOUT_ITEMNAVDRAWERQUESTION = 81;

  private static final int LAYOUT_ITEMNAVDRAWERSECTION = 82;

  private static final int LAYOUT_ITEMNAVFRAGSECTIONDETAILS = 83;

  private static final int LAYOUT_ITEMNAVTABVIEW = 84;

  private static final int LAYOUT_ITEMNOINTERNET = 85;

  private static final int LAYOUT_ITEMOPTIONRADIOBTN = 86;

  private static final int LAYOUT_ITEMQUESTIONOPTIONFIXEDLAYOUT = 87;

  /**
   * Numbers 88, 89 and 90 lead to ItemMelvaVoAnalysisBinding, CriteriaBinding and
   * ScoreSummaryBinding, all from app.databinding4.
   */
  private static final int LAYOUT_ITEMSECTIONALSUMMARYANALYSIS = 88;

  private static final int LAYOUT_ITEMSECTIONALSUMMARYCRITERIA = 89;

  private static final int LAYOUT_ITEMSECTIONALSUMMARYSECTIONDETAILS = 90;

  private static final int LAYOUT_ITEMSECTIONSSUMMARYTITLE = 91;

  private static final int LAYOUT_ITEMSELECTPITCHCARDTYPE1 = 92;

  private static final int LAYOUT_ITEMSELECTPITCHCARDTYPE2 = 93;

  private static final int LAYOUT_ITEMSINGLECOMPSHIMMERLOADING = 94;

  private static final int LAYOUT_ITEMSOLUTIONSECTION = 95;

  private static final int LAYOUT_ITEMSUBMITTESTLAYOUT = 96;

  private static final int LAYOUT_ITEMTESTANALYSIS2HEADING = 97;

  private static final int LAYOUT_ITEMTESTANALYSIS2PERSONALITYTEST = 98;

  private static final int LAYOUT_ITEMTESTANALYSIS2PERSONALITYTESTSKILLITEM = 99;

  private static final int LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSES = 100;

  private static final int LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESCHAPTERITEM = 101;

  private static final int LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESQUESTIONITEM = 102;

  private static final int LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESQUESTIONS = 103;

  private static final int LAYOUT_ITEMTESTANALYSISBARGRAPH = 104;

  private static final int LAYOUT_ITEMTESTANALYSISDIVIDERITEM = 105;

  /**
   * Number 106 produces TestAnalysisBinding, which is a different class from TestAnalysisBinding3
   * used for number 37.
   */
  private static final int LAYOUT_ITEMTESTANALYSISGRAPHPARENT = 106;

  private static final int LAYOUT_ITEMTESTANALYSISSINGLEATTEMPTQUICKSTATS = 107;

  private static final int LAYOUT_ITEMTESTATTEMPTGRIDVIEW = 108;

  private static final int LAYOUT_ITEMTESTATTEMPTGRIDVIEWQUESITEM = 109;

  private static final int LAYOUT_ITEMTESTATTEMPTLISTVIEWQUESTIONDESCRIPTION = 110;

  private static final int LAYOUT_ITEMTESTATTEMPTOPTION = 111;

  private static final int LAYOUT_ITEMTESTATTEMPTOPTIONVIEW = 112;

  private static final int LAYOUT_ITEMTESTATTEMPTQUESTIONWEBVIEW = 113;

  private static final int LAYOUT_ITEMTESTATTEMPTSHIMMERLOADING = 114;

  private static final int LAYOUT_ITEMTESTINSTRUCTIONSINFO = 115;

  private static final int LAYOUT_ITEMTESTINSTRUCTIONSSHIMMERLOADING = 116;

  private static final int LAYOUT_ITEMTESTOPTIONTYPENUMERICAL = 117;

  private static final int LAYOUT_ITEMTESTOPTIONALSECTIONS = 118;

  private static final int LAYOUT_ITEMTOP3LEADERBOARD = 119;

  private static final int LAYOUT_ITEMUNATTEMPTEDSECTIONSSUMMARYLAYOUT = 120;

  private static final int LAYOUT_ITEMZOOMTESTCONTENT = 121;

  /**
   * Numbers 122 to 127 cover layout_ and list_item_ resources, three of which bind to classes
   * imported from app.databinding4.
   */
  private static final int LAYOUT_LAYOUTSUPERPITCHMOCKTEST = 122;

  private static final int LAYOUT_LISTITEMANALYSISEDITORSNOTE = 123;

  private static final int LAYOUT_LISTITEMANALYSISRANKPREDICTOR = 124;

  private static final int LAYOUT_LISTITEMANALYSISTESTDISCUSSION = 125;

  private static final int LAYOUT_LISTITEMTESTANALYSISRATING = 126;

  private static final int LAYOUT_LISTITEMTESTINSTRUCTIONS = 127;

  private static final int LAYOUT_MAXATTEMPTABLEQUESTIONSEXCEEDEDDIALOG = 128;

  private static final int LAYOUT_NEXTACTIVITYBOTTOMLAYOUT = 129;

  private static final int LAYOUT_NOSEARCHTERMSLAYOUT = 130;

  /**
   * Numbers 131 to 136 cover the pyp_ search and upload card layouts, each bound to a class named
   * after its layout.
   */
  private static final int LAYOUT_PYPSEARCHEXAMCARD = 131;

  private static final int LAYOUT_PYPSEARCHNORESULT = 132;

  private static final int LAYOUT_PYPSEARCHQUESPAPERCARD = 133;

  private static final int LAYOUT_PYPSEARCHRESULTCARD = 134;

  private static final int LAYOUT_PYPSEARCHTERMITEM = 135;

  private static final int LAYOUT_PYPUPLOADPYPCARD = 136;

  private static final int LAYOUT_QUESTIONTYPEFILTERITEM = 137;

  private static final int LAYOUT_SECTIONCARDCHILDITEM = 138;

  private static final int LAYOUT_SECTIONHORIZONTALRVITEM = 139;

  private static final int LAYOUT_SPEEDINDICATORBOTTOMLAYOUT = 140;

  /**
   * 141 is both the highest local number and the number of layouts, which is why the two lookup
   * tables below are created with room for 141 entries.
   */
  private static final int LAYOUT_TESTQUESTIONSOLUTIONITEM = 141;

  /**
   * Maps an R.layout resource id (the key) to one of the local numbers above (the value).
   * getDataBinder reads it first, and a result of 0 means the layout id was never put here.
   */
  private static final SparseIntArray layoutResourceIds = new SparseIntArray(141);

  static {
    // The static block runs once, when the class is initialised, so the array is full before any
    // method can read it. SparseIntArray keeps its keys sorted and finds them by binary search, so
    // the order of these puts does not affect lookups.
    layoutResourceIds.put(R.layout.activity_asm_test_question_layout, LAYOUT_ACTIVITYASMTESTQUESTIONLAYOUT);
    // Worked example: R.layout.activity_previous_year_paper_pdf is stored with value 2, so
    // getDataBinder goes to case 2 and, given the matching tag, returns a PdfViewerBinding.
    layoutResourceIds.put(R.layout.activity_previous_year_paper_pdf, LAYOUT_ACTIVITYPREVIOUSYEARPAPERPDF);
    layoutResourceIds.put(R.layout.activity_test_attempt_layout, LAYOUT_ACTIVITYTESTATTEMPTLAYOUT);
    layoutResourceIds.put(R.layout.asm_test_question_header, LAYOUT_ASMTESTQUESTIONHEADER);
    layoutResourceIds.put(R.layout.asm_test_single_page_comp_question, LAYOUT_ASMTESTSINGLEPAGECOMPQUESTION);
    // R.layout.choose_language_bottomsheet maps to 6, and case 6 returns
    // LanguageChooserBindingImpl when the tag matches.
    layoutResourceIds.put(R.layout.choose_language_bottomsheet, LAYOUT_CHOOSELANGUAGEBOTTOMSHEET);
    layoutResourceIds.put(R.layout.dialog_inapp_update_for_test, LAYOUT_DIALOGINAPPUPDATEFORTEST);
    layoutResourceIds.put(R.layout.dialog_time_more_details, LAYOUT_DIALOGTIMEMOREDETAILS);
    layoutResourceIds.put(R.layout.filter_bottom_nav, LAYOUT_FILTERBOTTOMNAV);
    layoutResourceIds.put(R.layout.filter_only_overtime, LAYOUT_FILTERONLYOVERTIME);
    // The key is the resource id, not the name, so two different layout files can never collide
    // here even if their constants look alike.
    layoutResourceIds.put(R.layout.fragment_analysis_cutoff, LAYOUT_FRAGMENTANALYSISCUTOFF);
    layoutResourceIds.put(R.layout.fragment_asm_resume_test_confirmation_dialog, LAYOUT_FRAGMENTASMRESUMETESTCONFIRMATIONDIALOG);
    layoutResourceIds.put(R.layout.fragment_asm_test_fixed_page_comp_questions_layout, LAYOUT_FRAGMENTASMTESTFIXEDPAGECOMPQUESTIONSLAYOUT);
    layoutResourceIds.put(R.layout.fragment_asm_test_instructions, LAYOUT_FRAGMENTASMTESTINSTRUCTIONS);
    layoutResourceIds.put(R.layout.fragment_asm_test_single_page_comp_questions_layout, LAYOUT_FRAGMENTASMTESTSINGLEPAGECOMPQUESTIONSLAYOUT);
    layoutResourceIds.put(R.layout.fragment_asm_test_submission_animation_dialog, LAYOUT_FRAGMENTASMTESTSUBMISSIONANIMATIONDIALOG);
    layoutResourceIds.put(R.layout.fragment_asm_test_submit_dialog, LAYOUT_FRAGMENTASMTESTSUBMITDIALOG);
    // The resource name is fragment_asmtest_question_viewpager_layout, with "asmtest" joined. The
    // tag literal in case 18 and the key in InnerLayoutIdLookup spell it the same way.
    layoutResourceIds.put(R.layout.fragment_asmtest_question_viewpager_layout, LAYOUT_FRAGMENTASMTESTQUESTIONVIEWPAGERLAYOUT);
    layoutResourceIds.put(R.layout.fragment_individual_yearwise_pyp, LAYOUT_FRAGMENTINDIVIDUALYEARWISEPYP);
    layoutResourceIds.put(R.layout.fragment_instructions_dialog_fragment, LAYOUT_FRAGMENTINSTRUCTIONSDIALOGFRAGMENT);
    layoutResourceIds.put(R.layout.fragment_optional_test_section, LAYOUT_FRAGMENTOPTIONALTESTSECTION);
    layoutResourceIds.put(R.layout.fragment_pause_test, LAYOUT_FRAGMENTPAUSETEST);
    layoutResourceIds.put(R.layout.fragment_preferred_lang_dialog, LAYOUT_FRAGMENTPREFERREDLANGDIALOG);
    layoutResourceIds.put(R.layout.fragment_previous_year_paper_loading, LAYOUT_FRAGMENTPREVIOUSYEARPAPERLOADING);
    layoutResourceIds.put(R.layout.fragment_previous_year_paper_search, LAYOUT_FRAGMENTPREVIOUSYEARPAPERSEARCH);
    // The key here is fragment_previousyear_paper_p_d_f. Its tag literal in case 26 repeats that
    // exact spelling, including the separated p_d_f.
    layoutResourceIds.put(R.layout.fragment_previousyear_paper_p_d_f, LAYOUT_FRAGMENTPREVIOUSYEARPAPERPDF);
    layoutResourceIds.put(R.layout.fragment_pyp_sections, LAYOUT_FRAGMENTPYPSECTIONS);
    layoutResourceIds.put(R.layout.fragment_question_reattempt, LAYOUT_FRAGMENTQUESTIONREATTEMPT);
    layoutResourceIds.put(R.layout.fragment_questions_reattempt, LAYOUT_FRAGMENTQUESTIONSREATTEMPT);
    layoutResourceIds.put(R.layout.fragment_quiz_overview, LAYOUT_FRAGMENTQUIZOVERVIEW);
    layoutResourceIds.put(R.layout.fragment_section_instructions, LAYOUT_FRAGMENTSECTIONINSTRUCTIONS);
    layoutResourceIds.put(R.layout.fragment_solution_attempt_status_filters, LAYOUT_FRAGMENTSOLUTIONATTEMPTSTATUSFILTERS);
    layoutResourceIds.put(R.layout.fragment_solution_filters, LAYOUT_FRAGMENTSOLUTIONFILTERS);
    layoutResourceIds.put(R.layout.fragment_solution_nav_drawer, LAYOUT_FRAGMENTSOLUTIONNAVDRAWER);
    layoutResourceIds.put(R.layout.fragment_submit_bottomsheet_layout, LAYOUT_FRAGMENTSUBMITBOTTOMSHEETLAYOUT);
    // fragment_test_analysis2 maps to 36, which is the only route to TestAnalysis2Binding in this
    // class.
    layoutResourceIds.put(R.layout.fragment_test_analysis2, LAYOUT_FRAGMENTTESTANALYSIS2);
    layoutResourceIds.put(R.layout.fragment_test_analysis_solutions, LAYOUT_FRAGMENTTESTANALYSISSOLUTIONS);
    layoutResourceIds.put(R.layout.fragment_test_attempt_details_confirmation, LAYOUT_FRAGMENTTESTATTEMPTDETAILSCONFIRMATION);
    layoutResourceIds.put(R.layout.fragment_test_attempt_generic_question, LAYOUT_FRAGMENTTESTATTEMPTGENERICQUESTION);
    layoutResourceIds.put(R.layout.fragment_test_attempt_navigation, LAYOUT_FRAGMENTTESTATTEMPTNAVIGATION);
    layoutResourceIds.put(R.layout.fragment_test_attempt_vp, LAYOUT_FRAGMENTTESTATTEMPTVP);
    layoutResourceIds.put(R.layout.fragment_test_instructions, LAYOUT_FRAGMENTTESTINSTRUCTIONS);
    layoutResourceIds.put(R.layout.fragment_test_leaderboard, LAYOUT_FRAGMENTTESTLEADERBOARD);
    layoutResourceIds.put(R.layout.fragment_test_question_navigation, LAYOUT_FRAGMENTTESTQUESTIONNAVIGATION);
    layoutResourceIds.put(R.layout.fragment_test_sections_summary_dialog, LAYOUT_FRAGMENTTESTSECTIONSSUMMARYDIALOG);
    layoutResourceIds.put(R.layout.fragment_test_skip_layout, LAYOUT_FRAGMENTTESTSKIPLAYOUT);
    layoutResourceIds.put(R.layout.fragment_test_solution, LAYOUT_FRAGMENTTESTSOLUTION);
    layoutResourceIds.put(R.layout.fragment_test_submission_animation_dialog, LAYOUT_FRAGMENTTESTSUBMISSIONANIMATIONDIALOG);
    layoutResourceIds.put(R.layout.fragment_test_type_quiz_view_pager_layout, LAYOUT_FRAGMENTTESTTYPEQUIZVIEWPAGERLAYOUT);
    layoutResourceIds.put(R.layout.fragment_update_webview, LAYOUT_FRAGMENTUPDATEWEBVIEW);
    layoutResourceIds.put(R.layout.fragment_zoom_test_content_dialog_fragment, LAYOUT_FRAGMENTZOOMTESTCONTENTDIALOGFRAGMENT);
    layoutResourceIds.put(R.layout.include_asm_test_toolbar_layout, LAYOUT_INCLUDEASMTESTTOOLBARLAYOUT);
    layoutResourceIds.put(R.layout.include_reattempt_bottom_nav, LAYOUT_INCLUDEREATTEMPTBOTTOMNAV);
    layoutResourceIds.put(R.layout.include_submit_test_button_layout, LAYOUT_INCLUDESUBMITTESTBUTTONLAYOUT);
    // The item_ entries start here at 55, and the layouts keep the same numeric order in the
    // constants, this block, the switch and the tag map.
    layoutResourceIds.put(R.layout.item_analysis2_rating_item, LAYOUT_ITEMANALYSIS2RATINGITEM);
    layoutResourceIds.put(R.layout.item_asm_single_comp_option, LAYOUT_ITEMASMSINGLECOMPOPTION);
    layoutResourceIds.put(R.layout.item_asm_single_comp_options_linear_layout, LAYOUT_ITEMASMSINGLECOMPOPTIONSLINEARLAYOUT);
    layoutResourceIds.put(R.layout.item_asm_title_view_holder, LAYOUT_ITEMASMTITLEVIEWHOLDER);
    layoutResourceIds.put(R.layout.item_attempt_filter, LAYOUT_ITEMATTEMPTFILTER);
    layoutResourceIds.put(R.layout.item_attempted_section_summary_layout, LAYOUT_ITEMATTEMPTEDSECTIONSUMMARYLAYOUT);
    layoutResourceIds.put(R.layout.item_attempted_section_summary_rv, LAYOUT_ITEMATTEMPTEDSECTIONSUMMARYRV);
    layoutResourceIds.put(R.layout.item_change_pdf_language, LAYOUT_ITEMCHANGEPDFLANGUAGE);
    layoutResourceIds.put(R.layout.item_choose_language, LAYOUT_ITEMCHOOSELANGUAGE);
    layoutResourceIds.put(R.layout.item_choose_language_pdf, LAYOUT_ITEMCHOOSELANGUAGEPDF);
    layoutResourceIds.put(R.layout.item_choose_section_item, LAYOUT_ITEMCHOOSESECTIONITEM);
    layoutResourceIds.put(R.layout.item_custom_tab, LAYOUT_ITEMCUSTOMTAB);
    // item_download_test_analysis maps to 67, whose case builds PdfDownloadBinding.
    layoutResourceIds.put(R.layout.item_download_test_analysis, LAYOUT_ITEMDOWNLOADTESTANALYSIS);
    layoutResourceIds.put(R.layout.item_drawer_collapsed_layout, LAYOUT_ITEMDRAWERCOLLAPSEDLAYOUT);
    layoutResourceIds.put(R.layout.item_drawer_expanded_layout, LAYOUT_ITEMDRAWEREXPANDEDLAYOUT);
    layoutResourceIds.put(R.layout.item_filter_subject, LAYOUT_ITEMFILTERSUBJECT);
    layoutResourceIds.put(R.layout.item_fixed_comp_layout, LAYOUT_ITEMFIXEDCOMPLAYOUT);
    layoutResourceIds.put(R.layout.item_fixed_comp_questions, LAYOUT_ITEMFIXEDCOMPQUESTIONS);
    layoutResourceIds.put(R.layout.item_fixed_comp_shimmer_loading, LAYOUT_ITEMFIXEDCOMPSHIMMERLOADING);
    layoutResourceIds.put(R.layout.item_generic_options, LAYOUT_ITEMGENERICOPTIONS);
    layoutResourceIds.put(R.layout.item_instructions_test_title_info, LAYOUT_ITEMINSTRUCTIONSTESTTITLEINFO);
    layoutResourceIds.put(R.layout.item_leaderboard_first_item, LAYOUT_ITEMLEADERBOARDFIRSTITEM);
    layoutResourceIds.put(R.layout.item_leaderboard_first_last_item, LAYOUT_ITEMLEADERBOARDFIRSTLASTITEM);
    layoutResourceIds.put(R.layout.item_leaderboard_last_item, LAYOUT_ITEMLEADERBOARDLASTITEM);
    layoutResourceIds.put(R.layout.item_leaderboard_rank, LAYOUT_ITEMLEADERBOARDRANK);
    layoutResourceIds.put(R.layout.item_my_courses_select_pitch, LAYOUT_ITEMMYCOURSESSELECTPITCH);
    layoutResourceIds.put(R.layout.item_nav_drawer_question, LAYOUT_ITEMNAVDRAWERQUESTION);
    layoutResourceIds.put(R.layout.item_nav_drawer_section, LAYOUT_ITEMNAVDRAWERSECTION);
    layoutResourceIds.put(R.layout.item_nav_frag_section_details, LAYOUT_ITEMNAVFRAGSECTIONDETAILS);
    // item_nav_tab_view maps to 84, whose case builds app.databinding4.TestNavPanelBindingImpl by
    // its fully qualified name.
    layoutResourceIds.put(R.layout.item_nav_tab_view, LAYOUT_ITEMNAVTABVIEW);
    layoutResourceIds.put(R.layout.item_no_internet, LAYOUT_ITEMNOINTERNET);
    layoutResourceIds.put(R.layout.item_option_radio_btn, LAYOUT_ITEMOPTIONRADIOBTN);
    layoutResourceIds.put(R.layout.item_question_option_fixed_layout, LAYOUT_ITEMQUESTIONOPTIONFIXEDLAYOUT);
    layoutResourceIds.put(R.layout.item_sectional_summary_analysis, LAYOUT_ITEMSECTIONALSUMMARYANALYSIS);
    layoutResourceIds.put(R.layout.item_sectional_summary_criteria, LAYOUT_ITEMSECTIONALSUMMARYCRITERIA);
    layoutResourceIds.put(R.layout.item_sectional_summary_section_details, LAYOUT_ITEMSECTIONALSUMMARYSECTIONDETAILS);
    layoutResourceIds.put(R.layout.item_sections_summary_title, LAYOUT_ITEMSECTIONSSUMMARYTITLE);
    layoutResourceIds.put(R.layout.item_select_pitch_card_type_1, LAYOUT_ITEMSELECTPITCHCARDTYPE1);
    layoutResourceIds.put(R.layout.item_select_pitch_card_type_2, LAYOUT_ITEMSELECTPITCHCARDTYPE2);
    layoutResourceIds.put(R.layout.item_single_comp_shimmer_loading, LAYOUT_ITEMSINGLECOMPSHIMMERLOADING);
    layoutResourceIds.put(R.layout.item_solution_section, LAYOUT_ITEMSOLUTIONSECTION);
    // item_submit_test_layout maps to 96, and its case returns
    // app.databinding4.TestTimeItemBinding.
    layoutResourceIds.put(R.layout.item_submit_test_layout, LAYOUT_ITEMSUBMITTESTLAYOUT);
    layoutResourceIds.put(R.layout.item_test_analysis2_heading, LAYOUT_ITEMTESTANALYSIS2HEADING);
    layoutResourceIds.put(R.layout.item_test_analysis2_personality_test, LAYOUT_ITEMTESTANALYSIS2PERSONALITYTEST);
    layoutResourceIds.put(R.layout.item_test_analysis2_personality_test_skill_item, LAYOUT_ITEMTESTANALYSIS2PERSONALITYTESTSKILLITEM);
    layoutResourceIds.put(R.layout.item_test_analysis2_strengths_weaknesses, LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSES);
    layoutResourceIds.put(R.layout.item_test_analysis2_strengths_weaknesses_chapter_item, LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESCHAPTERITEM);
    layoutResourceIds.put(R.layout.item_test_analysis2_strengths_weaknesses_question_item, LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESQUESTIONITEM);
    layoutResourceIds.put(R.layout.item_test_analysis2_strengths_weaknesses_questions, LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESQUESTIONS);
    layoutResourceIds.put(R.layout.item_test_analysis_bar_graph, LAYOUT_ITEMTESTANALYSISBARGRAPH);
    layoutResourceIds.put(R.layout.item_test_analysis_divider_item, LAYOUT_ITEMTESTANALYSISDIVIDERITEM);
    layoutResourceIds.put(R.layout.item_test_analysis_graph_parent, LAYOUT_ITEMTESTANALYSISGRAPHPARENT);
    layoutResourceIds.put(R.layout.item_test_analysis_single_attempt_quick_stats, LAYOUT_ITEMTESTANALYSISSINGLEATTEMPTQUICKSTATS);
    layoutResourceIds.put(R.layout.item_test_attempt_grid_view, LAYOUT_ITEMTESTATTEMPTGRIDVIEW);
    layoutResourceIds.put(R.layout.item_test_attempt_grid_view_ques_item, LAYOUT_ITEMTESTATTEMPTGRIDVIEWQUESITEM);
    layoutResourceIds.put(R.layout.item_test_attempt_list_view_question_description, LAYOUT_ITEMTESTATTEMPTLISTVIEWQUESTIONDESCRIPTION);
    layoutResourceIds.put(R.layout.item_test_attempt_option, LAYOUT_ITEMTESTATTEMPTOPTION);
    layoutResourceIds.put(R.layout.item_test_attempt_option_view, LAYOUT_ITEMTESTATTEMPTOPTIONVIEW);
    layoutResourceIds.put(R.layout.item_test_attempt_question_webview, LAYOUT_ITEMTESTATTEMPTQUESTIONWEBVIEW);
    layoutResourceIds.put(R.layout.item_test_attempt_shimmer_loading, LAYOUT_ITEMTESTATTEMPTSHIMMERLOADING);
    layoutResourceIds.put(R.layout.item_test_instructions_info, LAYOUT_ITEMTESTINSTRUCTIONSINFO);
    layoutResourceIds.put(R.layout.item_test_instructions_shimmer_loading, LAYOUT_ITEMTESTINSTRUCTIONSSHIMMERLOADING);
    layoutResourceIds.put(R.layout.item_test_option_type_numerical, LAYOUT_ITEMTESTOPTIONTYPENUMERICAL);
    layoutResourceIds.put(R.layout.item_test_optional_sections, LAYOUT_ITEMTESTOPTIONALSECTIONS);
    // The resource name item_top3_leaderboard contains a digit, and the tag literal in case 119
    // keeps it as "item_top3_leaderboard_0".
    layoutResourceIds.put(R.layout.item_top3_leaderboard, LAYOUT_ITEMTOP3LEADERBOARD);
    layoutResourceIds.put(R.layout.item_unattempted_sections_summary_layout, LAYOUT_ITEMUNATTEMPTEDSECTIONSSUMMARYLAYOUT);
    layoutResourceIds.put(R.layout.item_zoom_test_content, LAYOUT_ITEMZOOMTESTCONTENT);
    layoutResourceIds.put(R.layout.layout_superpitch_mocktest, LAYOUT_LAYOUTSUPERPITCHMOCKTEST);
    layoutResourceIds.put(R.layout.list_item_analysis_editors_note, LAYOUT_LISTITEMANALYSISEDITORSNOTE);
    layoutResourceIds.put(R.layout.list_item_analysis_rank_predictor, LAYOUT_LISTITEMANALYSISRANKPREDICTOR);
    layoutResourceIds.put(R.layout.list_item_analysis_test_discussion, LAYOUT_LISTITEMANALYSISTESTDISCUSSION);
    layoutResourceIds.put(R.layout.list_item_test_analysis_rating, LAYOUT_LISTITEMTESTANALYSISRATING);
    layoutResourceIds.put(R.layout.list_item_test_instructions, LAYOUT_LISTITEMTESTINSTRUCTIONS);
    layoutResourceIds.put(R.layout.max_attemptable_questions_exceeded_dialog, LAYOUT_MAXATTEMPTABLEQUESTIONSEXCEEDEDDIALOG);
    layoutResourceIds.put(R.layout.next_activity_bottom_layout, LAYOUT_NEXTACTIVITYBOTTOMLAYOUT);
    layoutResourceIds.put(R.layout.no_search_terms_layout, LAYOUT_NOSEARCHTERMSLAYOUT);
    layoutResourceIds.put(R.layout.pyp_search_exam_card, LAYOUT_PYPSEARCHEXAMCARD);
    layoutResourceIds.put(R.layout.pyp_search_no_result, LAYOUT_PYPSEARCHNORESULT);
    layoutResourceIds.put(R.layout.pyp_search_ques_paper_card, LAYOUT_PYPSEARCHQUESPAPERCARD);
    layoutResourceIds.put(R.layout.pyp_search_result_card, LAYOUT_PYPSEARCHRESULTCARD);
    layoutResourceIds.put(R.layout.pyp_search_term_item, LAYOUT_PYPSEARCHTERMITEM);
    layoutResourceIds.put(R.layout.pyp_upload_pyp_card, LAYOUT_PYPUPLOADPYPCARD);
    layoutResourceIds.put(R.layout.question_type_filter_item, LAYOUT_QUESTIONTYPEFILTERITEM);
    layoutResourceIds.put(R.layout.section_card_child_item, LAYOUT_SECTIONCARDCHILDITEM);
    layoutResourceIds.put(R.layout.section_horizontal_rv_item, LAYOUT_SECTIONHORIZONTALRVITEM);
    layoutResourceIds.put(R.layout.speed_indicator_bottom_layout, LAYOUT_SPEEDINDICATORBOTTOMLAYOUT);
    // This is the last of the 141 entries. If a layout has a case and a tag key but no put here,
    // get returns 0 and getDataBinder returns null for it instead of binding.
    layoutResourceIds.put(R.layout.test_question_solution_item, LAYOUT_TESTQUESTIONSOLUTIONITEM);
  }

  /**
   * Returns the other mappers this one relies on: the data-binding library's base-adapter mapper
   * plus one mapper per listed package. Code that combines mappers can consult these for layout
   * ids this class answers with null. Each call builds a new list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 15 equals the number of add calls below, so filling the list does
    // not grow its backing array.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    // The first entry is the library's own base-adapter mapper. The rest are the
    // DataBinderMapperImpl classes of other packages, each created through its no-argument
    // constructor.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_doubt.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_pass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_select_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_test_series_module.DataBinderMapperImpl());
    // The entries follow alphabetical package order, and the list keeps that order for whoever
    // walks it.
    result.add(new com.dornerio.tbapp.database.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.doubt.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.feedback.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    // The last entry is in a package outside com.dornerio.tbapp, so membership in this list, not a
    // package prefix, decides which mappers are collected.
    result.add(new com.dornerio.video_module.DataBinderMapperImpl());
    // The returned ArrayList is not kept anywhere in this class, so the caller may change it
    // without affecting later calls.
    return result;
  }

  /**
   * Builds the binding for a layout with one root view. It turns layoutId into a local number,
   * requires the root to carry a tag, and lets the switch compare the exact tag string before
   * constructing the binding. For a layout outside the 141 it returns null. For any of the 141 it
   * either returns a new binding or throws, never null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key. That happens for a layout id handled by one
    // of the mappers from collectDependencies, and it skips the whole block below.
    int localizedLayoutId = layoutResourceIds.get(layoutId);
    // Only ids put in the static block get past this test. Each local number from 1 to 141 has its
    // own case below, and each case returns or throws, so inside this branch control never reaches
    // the final return.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs. Data binding marks a processed
      // layout's root with a string of the form layout/<name>_0, and each case compares against
      // such a literal.
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to any layout, so this fails with an unchecked
      // exception before the switch is entered.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case body is wrapped in braces and ends in either a return or a throw, so no case
      // falls through into the next.
      switch(localizedLayoutId) {
        // Case 1. The literal is placed first in the equals call, so a tag of some other type
        // simply fails the comparison instead of causing a ClassCastException.
        case  LAYOUT_ACTIVITYASMTESTQUESTIONLAYOUT: {
          // Only this exact string is accepted. For example,
          // "layout/activity_asm_test_question_layout_0" matches, while the same text without the
          // _0 suffix does not.
          if ("layout/activity_asm_test_question_layout_0".equals(tag)) {
            return new AsmTestQuestionBinding(component, view);
          }
          // A tag that is present but different, such as one carried by a view from another
          // layout, raises IllegalArgumentException. The message names the expected layout and the
          // tag actually received.
          throw new IllegalArgumentException("The tag for activity_asm_test_question_layout is invalid. Received: " + tag);
        }
        // Case 2 is reached from R.layout.activity_previous_year_paper_pdf, and a matching tag
        // yields PdfViewerBinding.
        case  LAYOUT_ACTIVITYPREVIOUSYEARPAPERPDF: {
          if ("layout/activity_previous_year_paper_pdf_0".equals(tag)) {
            return new PdfViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_previous_year_paper_pdf is invalid. Received: " + tag);
        }
        // Case 3 is reached from R.layout.activity_test_attempt_layout and builds
        // TestAttemptBinding.
        case  LAYOUT_ACTIVITYTESTATTEMPTLAYOUT: {
          if ("layout/activity_test_attempt_layout_0".equals(tag)) {
            return new TestAttemptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_attempt_layout is invalid. Received: " + tag);
        }
        // Case 4 builds AsmTestQuestionHeaderBinding, which is imported from the databinding
        // package rather than app.databinding4.
        case  LAYOUT_ASMTESTQUESTIONHEADER: {
          if ("layout/asm_test_question_header_0".equals(tag)) {
            return new AsmTestQuestionHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for asm_test_question_header is invalid. Received: " + tag);
        }
        // Case 5: the layout asm_test_single_page_comp_question binds to
        // InstructionWebViewBindingImpl. The tag literal, not the class name, ties this case to
        // its layout.
        case  LAYOUT_ASMTESTSINGLEPAGECOMPQUESTION: {
          if ("layout/asm_test_single_page_comp_question_0".equals(tag)) {
            return new InstructionWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asm_test_single_page_comp_question is invalid. Received: " + tag);
        }
        // Case 6: choose_language_bottomsheet returns LanguageChooserBindingImpl for the exact
        // tag.
        case  LAYOUT_CHOOSELANGUAGEBOTTOMSHEET: {
          if ("layout/choose_language_bottomsheet_0".equals(tag)) {
            return new LanguageChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_language_bottomsheet is invalid. Received: " + tag);
        }
        // Case 7: dialog_inapp_update_for_test returns AppUpdateBindingImpl.
        case  LAYOUT_DIALOGINAPPUPDATEFORTEST: {
          if ("layout/dialog_inapp_update_for_test_0".equals(tag)) {
            return new AppUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_inapp_update_for_test is invalid. Received: " + tag);
        }
        // Case 8: dialog_time_more_details returns SpeedGraphBinding, a class whose name does not
        // follow the layout name.
        case  LAYOUT_DIALOGTIMEMOREDETAILS: {
          if ("layout/dialog_time_more_details_0".equals(tag)) {
            return new SpeedGraphBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time_more_details is invalid. Received: " + tag);
        }
        // Cases 9 and 10 both bind filter layouts, each to a class named after its own layout.
        case  LAYOUT_FILTERBOTTOMNAV: {
          if ("layout/filter_bottom_nav_0".equals(tag)) {
            return new FilterBottomNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_bottom_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERONLYOVERTIME: {
          if ("layout/filter_only_overtime_0".equals(tag)) {
            return new FilterOnlyOvertimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_only_overtime is invalid. Received: " + tag);
        }
        // Case 11: fragment_analysis_cutoff returns CategoryStatsBinding.
        case  LAYOUT_FRAGMENTANALYSISCUTOFF: {
          if ("layout/fragment_analysis_cutoff_0".equals(tag)) {
            return new CategoryStatsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_analysis_cutoff is invalid. Received: " + tag);
        }
        // Case 12: fragment_asm_resume_test_confirmation_dialog returns PauseConfirmationBinding2,
        // whereas case 22 returns PauseConfirmationBinding.
        case  LAYOUT_FRAGMENTASMRESUMETESTCONFIRMATIONDIALOG: {
          if ("layout/fragment_asm_resume_test_confirmation_dialog_0".equals(tag)) {
            return new PauseConfirmationBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asm_resume_test_confirmation_dialog is invalid. Received: " + tag);
        }
        // Case 13: the fixed-page layout returns FixedPageCompQuestionsBinding from the
        // databinding package.
        case  LAYOUT_FRAGMENTASMTESTFIXEDPAGECOMPQUESTIONSLAYOUT: {
          if ("layout/fragment_asm_test_fixed_page_comp_questions_layout_0".equals(tag)) {
            return new FixedPageCompQuestionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asm_test_fixed_page_comp_questions_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASMTESTINSTRUCTIONS: {
          if ("layout/fragment_asm_test_instructions_0".equals(tag)) {
            return new FragmentAsmTestInstructionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asm_test_instructions is invalid. Received: " + tag);
        }
        // Case 15: fragment_asm_test_single_page_comp_questions_layout returns
        // TestQuestionsBinding.
        case  LAYOUT_FRAGMENTASMTESTSINGLEPAGECOMPQUESTIONSLAYOUT: {
          if ("layout/fragment_asm_test_single_page_comp_questions_layout_0".equals(tag)) {
            return new TestQuestionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asm_test_single_page_comp_questions_layout is invalid. Received: " + tag);
        }
        // Cases 16 and 48 both concern submission-animation dialog layouts but build different
        // classes, AsmTestSubmissionAnimationBinding and SubmissionAnimationDialogBinding.
        case  LAYOUT_FRAGMENTASMTESTSUBMISSIONANIMATIONDIALOG: {
          if ("layout/fragment_asm_test_submission_animation_dialog_0".equals(tag)) {
            return new AsmTestSubmissionAnimationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asm_test_submission_animation_dialog is invalid. Received: " + tag);
        }
        // Case 17: fragment_asm_test_submit_dialog returns SubmitDialogBinding.
        case  LAYOUT_FRAGMENTASMTESTSUBMITDIALOG: {
          if ("layout/fragment_asm_test_submit_dialog_0".equals(tag)) {
            return new SubmitDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asm_test_submit_dialog is invalid. Received: " + tag);
        }
        // Case 18: the tag literal keeps the joined "asmtest" spelling of the resource name, and a
        // match returns TestTabsBindingImpl.
        case  LAYOUT_FRAGMENTASMTESTQUESTIONVIEWPAGERLAYOUT: {
          if ("layout/fragment_asmtest_question_viewpager_layout_0".equals(tag)) {
            return new TestTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asmtest_question_viewpager_layout is invalid. Received: " + tag);
        }
        // Case 19: fragment_individual_yearwise_pyp returns FilterBarBinding.
        case  LAYOUT_FRAGMENTINDIVIDUALYEARWISEPYP: {
          if ("layout/fragment_individual_yearwise_pyp_0".equals(tag)) {
            return new FilterBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_individual_yearwise_pyp is invalid. Received: " + tag);
        }
        // Case 20: fragment_instructions_dialog_fragment returns TestInstructionsBindingImpl, a
        // class separate from the one case 42 builds.
        case  LAYOUT_FRAGMENTINSTRUCTIONSDIALOGFRAGMENT: {
          if ("layout/fragment_instructions_dialog_fragment_0".equals(tag)) {
            return new TestInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instructions_dialog_fragment is invalid. Received: " + tag);
        }
        // Case 21: fragment_optional_test_section returns ChooseTestSectionBinding.
        case  LAYOUT_FRAGMENTOPTIONALTESTSECTION: {
          if ("layout/fragment_optional_test_section_0".equals(tag)) {
            return new ChooseTestSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_optional_test_section is invalid. Received: " + tag);
        }
        // Case 22: fragment_pause_test returns PauseConfirmationBinding.
        case  LAYOUT_FRAGMENTPAUSETEST: {
          if ("layout/fragment_pause_test_0".equals(tag)) {
            return new PauseConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pause_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFERREDLANGDIALOG: {
          if ("layout/fragment_preferred_lang_dialog_0".equals(tag)) {
            return new PreferredLangDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferred_lang_dialog is invalid. Received: " + tag);
        }
        // Case 24: fragment_previous_year_paper_loading returns DownloadStatusBinding.
        case  LAYOUT_FRAGMENTPREVIOUSYEARPAPERLOADING: {
          if ("layout/fragment_previous_year_paper_loading_0".equals(tag)) {
            return new DownloadStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_previous_year_paper_loading is invalid. Received: " + tag);
        }
        // Case 25: fragment_previous_year_paper_search returns PypSearchBinding2.
        case  LAYOUT_FRAGMENTPREVIOUSYEARPAPERSEARCH: {
          if ("layout/fragment_previous_year_paper_search_0".equals(tag)) {
            return new PypSearchBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_previous_year_paper_search is invalid. Received: " + tag);
        }
        // Case 26 is reached from R.layout.fragment_previousyear_paper_p_d_f, and a match returns
        // ChangePdfLanguageBinding.
        case  LAYOUT_FRAGMENTPREVIOUSYEARPAPERPDF: {
          if ("layout/fragment_previousyear_paper_p_d_f_0".equals(tag)) {
            return new ChangePdfLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_previousyear_paper_p_d_f is invalid. Received: " + tag);
        }
        // Case 27: fragment_pyp_sections returns PypSectionsBinding.
        case  LAYOUT_FRAGMENTPYPSECTIONS: {
          if ("layout/fragment_pyp_sections_0".equals(tag)) {
            return new PypSectionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pyp_sections is invalid. Received: " + tag);
        }
        // Cases 28 and 29 differ only by the plural in their layout names. Case 28,
        // fragment_question_reattempt, returns WebQuestionBinding.
        case  LAYOUT_FRAGMENTQUESTIONREATTEMPT: {
          if ("layout/fragment_question_reattempt_0".equals(tag)) {
            return new WebQuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_reattempt is invalid. Received: " + tag);
        }
        // Case 29: fragment_questions_reattempt returns QuestionsReattemptBinding, so mixing up
        // the two tags throws rather than building the wrong class.
        case  LAYOUT_FRAGMENTQUESTIONSREATTEMPT: {
          if ("layout/fragment_questions_reattempt_0".equals(tag)) {
            return new QuestionsReattemptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_questions_reattempt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUIZOVERVIEW: {
          if ("layout/fragment_quiz_overview_0".equals(tag)) {
            return new QuizOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quiz_overview is invalid. Received: " + tag);
        }
        // Case 31: fragment_section_instructions returns InstructionsBindingImpl.
        case  LAYOUT_FRAGMENTSECTIONINSTRUCTIONS: {
          if ("layout/fragment_section_instructions_0".equals(tag)) {
            return new InstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_section_instructions is invalid. Received: " + tag);
        }
        // Case 32: fragment_solution_attempt_status_filters returns OvertimeFilterBarBinding.
        case  LAYOUT_FRAGMENTSOLUTIONATTEMPTSTATUSFILTERS: {
          if ("layout/fragment_solution_attempt_status_filters_0".equals(tag)) {
            return new OvertimeFilterBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_solution_attempt_status_filters is invalid. Received: " + tag);
        }
        // Case 33: fragment_solution_filters returns SectionFilterBindingImpl.
        case  LAYOUT_FRAGMENTSOLUTIONFILTERS: {
          if ("layout/fragment_solution_filters_0".equals(tag)) {
            return new SectionFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_solution_filters is invalid. Received: " + tag);
        }
        // Case 34: fragment_solution_nav_drawer returns ItemsRecyclerBinding.
        case  LAYOUT_FRAGMENTSOLUTIONNAVDRAWER: {
          if ("layout/fragment_solution_nav_drawer_0".equals(tag)) {
            return new ItemsRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_solution_nav_drawer is invalid. Received: " + tag);
        }
        // Case 35: fragment_submit_bottomsheet_layout returns SubmitBottomSheetBinding.
        case  LAYOUT_FRAGMENTSUBMITBOTTOMSHEETLAYOUT: {
          if ("layout/fragment_submit_bottomsheet_layout_0".equals(tag)) {
            return new SubmitBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_submit_bottomsheet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTANALYSIS2: {
          if ("layout/fragment_test_analysis2_0".equals(tag)) {
            return new TestAnalysis2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_analysis2 is invalid. Received: " + tag);
        }
        // Case 37: fragment_test_analysis_solutions returns TestAnalysisBinding3.
        case  LAYOUT_FRAGMENTTESTANALYSISSOLUTIONS: {
          if ("layout/fragment_test_analysis_solutions_0".equals(tag)) {
            return new TestAnalysisBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_analysis_solutions is invalid. Received: " + tag);
        }
        // Case 38: fragment_test_attempt_details_confirmation returns SubmitTestBinding.
        case  LAYOUT_FRAGMENTTESTATTEMPTDETAILSCONFIRMATION: {
          if ("layout/fragment_test_attempt_details_confirmation_0".equals(tag)) {
            return new SubmitTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_attempt_details_confirmation is invalid. Received: " + tag);
        }
        // Case 39: fragment_test_attempt_generic_question returns TestTopBarBinding.
        case  LAYOUT_FRAGMENTTESTATTEMPTGENERICQUESTION: {
          if ("layout/fragment_test_attempt_generic_question_0".equals(tag)) {
            return new TestTopBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_attempt_generic_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTATTEMPTNAVIGATION: {
          if ("layout/fragment_test_attempt_navigation_0".equals(tag)) {
            return new TestAttemptNavigationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_attempt_navigation is invalid. Received: " + tag);
        }
        // Case 41: fragment_test_attempt_vp returns TestQuizBinding.
        case  LAYOUT_FRAGMENTTESTATTEMPTVP: {
          if ("layout/fragment_test_attempt_vp_0".equals(tag)) {
            return new TestQuizBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_attempt_vp is invalid. Received: " + tag);
        }
        // Case 42: fragment_test_instructions returns FragmentTestInstructionsBinding, the class
        // named after the layout.
        case  LAYOUT_FRAGMENTTESTINSTRUCTIONS: {
          if ("layout/fragment_test_instructions_0".equals(tag)) {
            return new FragmentTestInstructionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTLEADERBOARD: {
          if ("layout/fragment_test_leaderboard_0".equals(tag)) {
            return new TestLeaderboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_leaderboard is invalid. Received: " + tag);
        }
        // Case 44: fragment_test_question_navigation returns AsmNavBindingImpl.
        case  LAYOUT_FRAGMENTTESTQUESTIONNAVIGATION: {
          if ("layout/fragment_test_question_navigation_0".equals(tag)) {
            return new AsmNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_question_navigation is invalid. Received: " + tag);
        }
        // Case 45: fragment_test_sections_summary_dialog returns SectionsSummaryContentBinding.
        case  LAYOUT_FRAGMENTTESTSECTIONSSUMMARYDIALOG: {
          if ("layout/fragment_test_sections_summary_dialog_0".equals(tag)) {
            return new SectionsSummaryContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_sections_summary_dialog is invalid. Received: " + tag);
        }
        // Case 46: fragment_test_skip_layout returns TestSubmitDialogBindingImpl.
        case  LAYOUT_FRAGMENTTESTSKIPLAYOUT: {
          if ("layout/fragment_test_skip_layout_0".equals(tag)) {
            return new TestSubmitDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_skip_layout is invalid. Received: " + tag);
        }
        // Case 47: fragment_test_solution returns PdfViewerBinding2, a different class from the
        // PdfViewerBinding that case 2 builds.
        case  LAYOUT_FRAGMENTTESTSOLUTION: {
          if ("layout/fragment_test_solution_0".equals(tag)) {
            return new PdfViewerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_solution is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTSUBMISSIONANIMATIONDIALOG: {
          if ("layout/fragment_test_submission_animation_dialog_0".equals(tag)) {
            return new SubmissionAnimationDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_submission_animation_dialog is invalid. Received: " + tag);
        }
        // Case 49: fragment_test_type_quiz_view_pager_layout returns TypeQuizViewPagerBinding.
        case  LAYOUT_FRAGMENTTESTTYPEQUIZVIEWPAGERLAYOUT: {
          if ("layout/fragment_test_type_quiz_view_pager_layout_0".equals(tag)) {
            return new TypeQuizViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_type_quiz_view_pager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEWEBVIEW: {
          if ("layout/fragment_update_webview_0".equals(tag)) {
            return new UpdateWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_webview is invalid. Received: " + tag);
        }
        // Case 51: fragment_zoom_test_content_dialog_fragment returns
        // FragmentZoomTestContentDialogFragmentBinding, and case 121 covers the related
        // item_zoom_test_content.
        case  LAYOUT_FRAGMENTZOOMTESTCONTENTDIALOGFRAGMENT: {
          if ("layout/fragment_zoom_test_content_dialog_fragment_0".equals(tag)) {
            return new FragmentZoomTestContentDialogFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zoom_test_content_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEASMTESTTOOLBARLAYOUT: {
          if ("layout/include_asm_test_toolbar_layout_0".equals(tag)) {
            return new IncludeAsmTestToolbarLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_asm_test_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEREATTEMPTBOTTOMNAV: {
          if ("layout/include_reattempt_bottom_nav_0".equals(tag)) {
            return new IncludeReattemptBottomNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_reattempt_bottom_nav is invalid. Received: " + tag);
        }
        // Case 54: include_submit_test_button_layout is the first case to name its class with a
        // full package path instead of an import.
        case  LAYOUT_INCLUDESUBMITTESTBUTTONLAYOUT: {
          if ("layout/include_submit_test_button_layout_0".equals(tag)) {
            // Since no import mentions ConfirmationDialogBinding, the qualified name is what makes
            // this line compile.
            return new app.databinding4.ConfirmationDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_submit_test_button_layout is invalid. Received: " + tag);
        }
        // From case 55 onward the item_ layouts follow. Each case compares against its own literal
        // and builds a class from the databinding package unless noted.
        case  LAYOUT_ITEMANALYSIS2RATINGITEM: {
          if ("layout/item_analysis2_rating_item_0".equals(tag)) {
            return new ItemAnalysis2RatingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_analysis2_rating_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASMSINGLECOMPOPTION: {
          if ("layout/item_asm_single_comp_option_0".equals(tag)) {
            return new ItemAsmSingleCompOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asm_single_comp_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASMSINGLECOMPOPTIONSLINEARLAYOUT: {
          if ("layout/item_asm_single_comp_options_linear_layout_0".equals(tag)) {
            return new ItemAsmSingleCompOptionsLinearLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asm_single_comp_options_linear_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASMTITLEVIEWHOLDER: {
          if ("layout/item_asm_title_view_holder_0".equals(tag)) {
            return new ItemAsmTitleViewHolderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asm_title_view_holder is invalid. Received: " + tag);
        }
        // Case 59: item_attempt_filter returns ItemAttemptFilterBinding. Case 137 is a separate
        // filter item with its own class.
        case  LAYOUT_ITEMATTEMPTFILTER: {
          if ("layout/item_attempt_filter_0".equals(tag)) {
            return new ItemAttemptFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attempt_filter is invalid. Received: " + tag);
        }
        // Cases 60 and 61 both come from attempted-section summary layouts. The tag suffix, layout
        // versus rv, decides which class is built.
        case  LAYOUT_ITEMATTEMPTEDSECTIONSUMMARYLAYOUT: {
          if ("layout/item_attempted_section_summary_layout_0".equals(tag)) {
            return new ItemAttemptedSectionSummaryLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attempted_section_summary_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTEMPTEDSECTIONSUMMARYRV: {
          if ("layout/item_attempted_section_summary_rv_0".equals(tag)) {
            return new ItemAttemptedSectionSummaryRvBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attempted_section_summary_rv is invalid. Received: " + tag);
        }
        // Cases 62 and 64 both concern PDF language items but have separate tags and separate
        // classes.
        case  LAYOUT_ITEMCHANGEPDFLANGUAGE: {
          if ("layout/item_change_pdf_language_0".equals(tag)) {
            return new ItemChangePdfLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_change_pdf_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSELANGUAGE: {
          if ("layout/item_choose_language_0".equals(tag)) {
            return new ItemChooseLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSELANGUAGEPDF: {
          if ("layout/item_choose_language_pdf_0".equals(tag)) {
            return new ItemChooseLanguagePdfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_language_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSESECTIONITEM: {
          if ("layout/item_choose_section_item_0".equals(tag)) {
            return new ItemChooseSectionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_section_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMTAB: {
          if ("layout/item_custom_tab_0".equals(tag)) {
            return new ItemCustomTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_tab is invalid. Received: " + tag);
        }
        // Case 67: item_download_test_analysis returns PdfDownloadBinding from app.databinding4.
        case  LAYOUT_ITEMDOWNLOADTESTANALYSIS: {
          if ("layout/item_download_test_analysis_0".equals(tag)) {
            return new PdfDownloadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_test_analysis is invalid. Received: " + tag);
        }
        // Cases 68 and 69 are the collapsed and expanded drawer layouts, and each accepts only its
        // own tag.
        case  LAYOUT_ITEMDRAWERCOLLAPSEDLAYOUT: {
          if ("layout/item_drawer_collapsed_layout_0".equals(tag)) {
            return new ItemDrawerCollapsedLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_drawer_collapsed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAWEREXPANDEDLAYOUT: {
          if ("layout/item_drawer_expanded_layout_0".equals(tag)) {
            return new ItemDrawerExpandedLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_drawer_expanded_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERSUBJECT: {
          if ("layout/item_filter_subject_0".equals(tag)) {
            return new ItemFilterSubjectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIXEDCOMPLAYOUT: {
          if ("layout/item_fixed_comp_layout_0".equals(tag)) {
            return new ItemFixedCompLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fixed_comp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIXEDCOMPQUESTIONS: {
          if ("layout/item_fixed_comp_questions_0".equals(tag)) {
            return new ItemFixedCompQuestionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fixed_comp_questions is invalid. Received: " + tag);
        }
        // Case 73 is one of four shimmer-loading cases, along with 94, 114 and 116, and each is
        // keyed by a different layout.
        case  LAYOUT_ITEMFIXEDCOMPSHIMMERLOADING: {
          if ("layout/item_fixed_comp_shimmer_loading_0".equals(tag)) {
            return new ItemFixedCompShimmerLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fixed_comp_shimmer_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERICOPTIONS: {
          if ("layout/item_generic_options_0".equals(tag)) {
            return new ItemGenericOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generic_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTRUCTIONSTESTTITLEINFO: {
          if ("layout/item_instructions_test_title_info_0".equals(tag)) {
            return new ItemInstructionsTestTitleInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instructions_test_title_info is invalid. Received: " + tag);
        }
        // Cases 76 to 78 are the first, first-and-last and last leaderboard rows. Their tags
        // overlap as text, but equals needs an exact match, so no tag satisfies two cases.
        case  LAYOUT_ITEMLEADERBOARDFIRSTITEM: {
          if ("layout/item_leaderboard_first_item_0".equals(tag)) {
            return new ItemLeaderboardFirstItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leaderboard_first_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEADERBOARDFIRSTLASTITEM: {
          if ("layout/item_leaderboard_first_last_item_0".equals(tag)) {
            return new ItemLeaderboardFirstLastItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leaderboard_first_last_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEADERBOARDLASTITEM: {
          if ("layout/item_leaderboard_last_item_0".equals(tag)) {
            return new ItemLeaderboardLastItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leaderboard_last_item is invalid. Received: " + tag);
        }
        // Case 79: item_leaderboard_rank returns ItemLeaderboardRankBinding.
        case  LAYOUT_ITEMLEADERBOARDRANK: {
          if ("layout/item_leaderboard_rank_0".equals(tag)) {
            return new ItemLeaderboardRankBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leaderboard_rank is invalid. Received: " + tag);
        }
        // Case 80: item_my_courses_select_pitch, with cases 92 and 93 covering the two pitch card
        // variants.
        case  LAYOUT_ITEMMYCOURSESSELECTPITCH: {
          if ("layout/item_my_courses_select_pitch_0".equals(tag)) {
            return new ItemMyCoursesSelectPitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_courses_select_pitch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAVDRAWERQUESTION: {
          if ("layout/item_nav_drawer_question_0".equals(tag)) {
            return new ItemNavDrawerQuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nav_drawer_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAVDRAWERSECTION: {
          if ("layout/item_nav_drawer_section_0".equals(tag)) {
            return new ItemNavDrawerSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nav_drawer_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAVFRAGSECTIONDETAILS: {
          if ("layout/item_nav_frag_section_details_0".equals(tag)) {
            return new ItemNavFragSectionDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nav_frag_section_details is invalid. Received: " + tag);
        }
        // Case 84: item_nav_tab_view returns app.databinding4.TestNavPanelBindingImpl by its
        // qualified name.
        case  LAYOUT_ITEMNAVTABVIEW: {
          if ("layout/item_nav_tab_view_0".equals(tag)) {
            return new app.databinding4.TestNavPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nav_tab_view is invalid. Received: " + tag);
        }
        // Case 85: item_no_internet returns app.databinding4.NoInternetBinding, also written with
        // its qualified name.
        case  LAYOUT_ITEMNOINTERNET: {
          if ("layout/item_no_internet_0".equals(tag)) {
            return new app.databinding4.NoInternetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_no_internet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTIONRADIOBTN: {
          if ("layout/item_option_radio_btn_0".equals(tag)) {
            return new ItemOptionRadioBtnBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_option_radio_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONOPTIONFIXEDLAYOUT: {
          if ("layout/item_question_option_fixed_layout_0".equals(tag)) {
            return new ItemQuestionOptionFixedLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_option_fixed_layout is invalid. Received: " + tag);
        }
        // Case 88: item_sectional_summary_analysis returns ItemMelvaVoAnalysisBinding.
        case  LAYOUT_ITEMSECTIONALSUMMARYANALYSIS: {
          if ("layout/item_sectional_summary_analysis_0".equals(tag)) {
            return new ItemMelvaVoAnalysisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sectional_summary_analysis is invalid. Received: " + tag);
        }
        // Case 89: item_sectional_summary_criteria returns CriteriaBinding.
        case  LAYOUT_ITEMSECTIONALSUMMARYCRITERIA: {
          if ("layout/item_sectional_summary_criteria_0".equals(tag)) {
            return new CriteriaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sectional_summary_criteria is invalid. Received: " + tag);
        }
        // Case 90: item_sectional_summary_section_details returns ScoreSummaryBinding.
        case  LAYOUT_ITEMSECTIONALSUMMARYSECTIONDETAILS: {
          if ("layout/item_sectional_summary_section_details_0".equals(tag)) {
            return new ScoreSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sectional_summary_section_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECTIONSSUMMARYTITLE: {
          if ("layout/item_sections_summary_title_0".equals(tag)) {
            return new ItemSectionsSummaryTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sections_summary_title is invalid. Received: " + tag);
        }
        // Cases 92 and 93 differ by the _1 and _2 inside the resource names, and each tag then
        // ends in a further _0.
        case  LAYOUT_ITEMSELECTPITCHCARDTYPE1: {
          if ("layout/item_select_pitch_card_type_1_0".equals(tag)) {
            return new ItemSelectPitchCardType1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_pitch_card_type_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPITCHCARDTYPE2: {
          if ("layout/item_select_pitch_card_type_2_0".equals(tag)) {
            return new ItemSelectPitchCardType2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_pitch_card_type_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLECOMPSHIMMERLOADING: {
          if ("layout/item_single_comp_shimmer_loading_0".equals(tag)) {
            return new ItemSingleCompShimmerLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_comp_shimmer_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOLUTIONSECTION: {
          if ("layout/item_solution_section_0".equals(tag)) {
            return new ItemSolutionSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_solution_section is invalid. Received: " + tag);
        }
        // Case 96: item_submit_test_layout returns app.databinding4.TestTimeItemBinding.
        case  LAYOUT_ITEMSUBMITTESTLAYOUT: {
          if ("layout/item_submit_test_layout_0".equals(tag)) {
            return new app.databinding4.TestTimeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_submit_test_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTANALYSIS2HEADING: {
          if ("layout/item_test_analysis2_heading_0".equals(tag)) {
            return new ItemTestAnalysis2HeadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_analysis2_heading is invalid. Received: " + tag);
        }
        // Cases 97 to 103 build the seven item_test_analysis2 item classes, each named after its
        // layout.
        case  LAYOUT_ITEMTESTANALYSIS2PERSONALITYTEST: {
          if ("layout/item_test_analysis2_personality_test_0".equals(tag)) {
            return new ItemTestAnalysis2PersonalityTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_analysis2_personality_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTANALYSIS2PERSONALITYTESTSKILLITEM: {
          if ("layout/item_test_analysis2_personality_test_skill_item_0".equals(tag)) {
            return new ItemTestAnalysis2PersonalityTestSkillItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_analysis2_personality_test_skill_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSES: {
          if ("layout/item_test_analysis2_strengths_weaknesses_0".equals(tag)) {
            return new ItemTestAnalysis2StrengthsWeaknessesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_analysis2_strengths_weaknesses is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESCHAPTERITEM: {
          if ("layout/item_test_analysis2_strengths_weaknesses_chapter_item_0".equals(tag)) {
            return new ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_analysis2_strengths_weaknesses_chapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESQUESTIONITEM: {
          if ("layout/item_test_analysis2_strengths_weaknesses_question_item_0".equals(tag)) {
            return new ItemTestAnalysis2StrengthsWeaknessesQuestionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_analysis2_strengths_weaknesses_question_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESQUESTIONS: {
          if ("layout/item_test_analysis2_strengths_weaknesses_questions_0".equals(tag)) {
            return new ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_analysis2_strengths_weaknesses_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTANALYSISBARGRAPH: {
          if ("layout/item_test_analysis_bar_graph_0".equals(tag)) {
            return new ItemTestAnalysisBarGraphBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_analysis_bar_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTANALYSISDIVIDERITEM: {
          if ("layout/item_test_analysis_divider_item_0".equals(tag)) {
            return new ItemTestAnalysisDividerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_analysis_divider_item is invalid. Received: " + tag);
        }
        // Case 106: item_test_analysis_graph_parent returns TestAnalysisBinding.
        case  LAYOUT_ITEMTESTANALYSISGRAPHPARENT: {
          if ("layout/item_test_analysis_graph_parent_0".equals(tag)) {
            return new TestAnalysisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_analysis_graph_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTANALYSISSINGLEATTEMPTQUICKSTATS: {
          if ("layout/item_test_analysis_single_attempt_quick_stats_0".equals(tag)) {
            return new ItemTestAnalysisSingleAttemptQuickStatsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_analysis_single_attempt_quick_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTATTEMPTGRIDVIEW: {
          if ("layout/item_test_attempt_grid_view_0".equals(tag)) {
            return new ItemTestAttemptGridViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_attempt_grid_view is invalid. Received: " + tag);
        }
        // Case 109: item_test_attempt_grid_view_ques_item returns
        // app.databinding4.QuestionStatusBinding by its qualified name.
        case  LAYOUT_ITEMTESTATTEMPTGRIDVIEWQUESITEM: {
          if ("layout/item_test_attempt_grid_view_ques_item_0".equals(tag)) {
            return new app.databinding4.QuestionStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_attempt_grid_view_ques_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTATTEMPTLISTVIEWQUESTIONDESCRIPTION: {
          if ("layout/item_test_attempt_list_view_question_description_0".equals(tag)) {
            return new ItemTestAttemptListViewQuestionDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_attempt_list_view_question_description is invalid. Received: " + tag);
        }
        // Cases 111 and 112 differ only by the _view suffix in the layout name and build two
        // different classes.
        case  LAYOUT_ITEMTESTATTEMPTOPTION: {
          if ("layout/item_test_attempt_option_0".equals(tag)) {
            return new ItemTestAttemptOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_attempt_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTATTEMPTOPTIONVIEW: {
          if ("layout/item_test_attempt_option_view_0".equals(tag)) {
            return new ItemTestAttemptOptionViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_attempt_option_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTATTEMPTQUESTIONWEBVIEW: {
          if ("layout/item_test_attempt_question_webview_0".equals(tag)) {
            return new ItemTestAttemptQuestionWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_attempt_question_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTATTEMPTSHIMMERLOADING: {
          if ("layout/item_test_attempt_shimmer_loading_0".equals(tag)) {
            return new ItemTestAttemptShimmerLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_attempt_shimmer_loading is invalid. Received: " + tag);
        }
        // Case 115: item_test_instructions_info returns app.databinding4.TestInstructionsBinding2.
        case  LAYOUT_ITEMTESTINSTRUCTIONSINFO: {
          if ("layout/item_test_instructions_info_0".equals(tag)) {
            return new app.databinding4.TestInstructionsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_instructions_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTINSTRUCTIONSSHIMMERLOADING: {
          if ("layout/item_test_instructions_shimmer_loading_0".equals(tag)) {
            return new ItemTestInstructionsShimmerLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_instructions_shimmer_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTOPTIONTYPENUMERICAL: {
          if ("layout/item_test_option_type_numerical_0".equals(tag)) {
            return new ItemTestOptionTypeNumericalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_option_type_numerical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTOPTIONALSECTIONS: {
          if ("layout/item_test_optional_sections_0".equals(tag)) {
            return new ItemTestOptionalSectionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_optional_sections is invalid. Received: " + tag);
        }
        // Case 119: the digit in item_top3_leaderboard stays in the tag literal exactly as in the
        // resource name.
        case  LAYOUT_ITEMTOP3LEADERBOARD: {
          if ("layout/item_top3_leaderboard_0".equals(tag)) {
            return new ItemTop3LeaderboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_top3_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUNATTEMPTEDSECTIONSSUMMARYLAYOUT: {
          if ("layout/item_unattempted_sections_summary_layout_0".equals(tag)) {
            return new ItemUnattemptedSectionsSummaryLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_unattempted_sections_summary_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZOOMTESTCONTENT: {
          if ("layout/item_zoom_test_content_0".equals(tag)) {
            return new ItemZoomTestContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zoom_test_content is invalid. Received: " + tag);
        }
        // Case 122: layout_superpitch_mocktest returns LayoutSuperpitchMocktestBinding.
        case  LAYOUT_LAYOUTSUPERPITCHMOCKTEST: {
          if ("layout/layout_superpitch_mocktest_0".equals(tag)) {
            return new LayoutSuperpitchMocktestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_superpitch_mocktest is invalid. Received: " + tag);
        }
        // Case 123: list_item_analysis_editors_note returns EditorNoteBindingImpl.
        case  LAYOUT_LISTITEMANALYSISEDITORSNOTE: {
          if ("layout/list_item_analysis_editors_note_0".equals(tag)) {
            return new EditorNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_analysis_editors_note is invalid. Received: " + tag);
        }
        // Case 124: list_item_analysis_rank_predictor returns AnalysisRankMarksBinding.
        case  LAYOUT_LISTITEMANALYSISRANKPREDICTOR: {
          if ("layout/list_item_analysis_rank_predictor_0".equals(tag)) {
            return new AnalysisRankMarksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_analysis_rank_predictor is invalid. Received: " + tag);
        }
        // Case 125: list_item_analysis_test_discussion returns VideoSolutionItemBinding.
        case  LAYOUT_LISTITEMANALYSISTESTDISCUSSION: {
          if ("layout/list_item_analysis_test_discussion_0".equals(tag)) {
            return new VideoSolutionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_analysis_test_discussion is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTESTANALYSISRATING: {
          if ("layout/list_item_test_analysis_rating_0".equals(tag)) {
            return new ListItemTestAnalysisRatingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_test_analysis_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTESTINSTRUCTIONS: {
          if ("layout/list_item_test_instructions_0".equals(tag)) {
            return new ListItemTestInstructionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_test_instructions is invalid. Received: " + tag);
        }
        // Case 128: max_attemptable_questions_exceeded_dialog returns the binding of the same
        // name.
        case  LAYOUT_MAXATTEMPTABLEQUESTIONSEXCEEDEDDIALOG: {
          if ("layout/max_attemptable_questions_exceeded_dialog_0".equals(tag)) {
            return new MaxAttemptableQuestionsExceededDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for max_attemptable_questions_exceeded_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NEXTACTIVITYBOTTOMLAYOUT: {
          if ("layout/next_activity_bottom_layout_0".equals(tag)) {
            return new NextActivityBottomLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for next_activity_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOSEARCHTERMSLAYOUT: {
          if ("layout/no_search_terms_layout_0".equals(tag)) {
            return new NoSearchTermsLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for no_search_terms_layout is invalid. Received: " + tag);
        }
        // Cases 131 to 136 are the pyp_ search and upload cards, each matched on its own tag
        // literal.
        case  LAYOUT_PYPSEARCHEXAMCARD: {
          if ("layout/pyp_search_exam_card_0".equals(tag)) {
            return new PypSearchExamCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pyp_search_exam_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PYPSEARCHNORESULT: {
          if ("layout/pyp_search_no_result_0".equals(tag)) {
            return new PypSearchNoResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pyp_search_no_result is invalid. Received: " + tag);
        }
        case  LAYOUT_PYPSEARCHQUESPAPERCARD: {
          if ("layout/pyp_search_ques_paper_card_0".equals(tag)) {
            return new PypSearchQuesPaperCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pyp_search_ques_paper_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PYPSEARCHRESULTCARD: {
          if ("layout/pyp_search_result_card_0".equals(tag)) {
            return new PypSearchResultCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pyp_search_result_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PYPSEARCHTERMITEM: {
          if ("layout/pyp_search_term_item_0".equals(tag)) {
            return new PypSearchTermItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pyp_search_term_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PYPUPLOADPYPCARD: {
          if ("layout/pyp_upload_pyp_card_0".equals(tag)) {
            return new PypUploadPypCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pyp_upload_pyp_card is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONTYPEFILTERITEM: {
          if ("layout/question_type_filter_item_0".equals(tag)) {
            return new QuestionTypeFilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for question_type_filter_item is invalid. Received: " + tag);
        }
        // Case 138: section_card_child_item returns SectionCardBinding.
        case  LAYOUT_SECTIONCARDCHILDITEM: {
          if ("layout/section_card_child_item_0".equals(tag)) {
            return new SectionCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for section_card_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONHORIZONTALRVITEM: {
          if ("layout/section_horizontal_rv_item_0".equals(tag)) {
            return new SectionHorizontalRvItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for section_horizontal_rv_item is invalid. Received: " + tag);
        }
        // Case 140: speed_indicator_bottom_layout returns SpeedIndicatorBottomLayoutBinding.
        case  LAYOUT_SPEEDINDICATORBOTTOMLAYOUT: {
          if ("layout/speed_indicator_bottom_layout_0".equals(tag)) {
            return new SpeedIndicatorBottomLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for speed_indicator_bottom_layout is invalid. Received: " + tag);
        }
        // Case 141 is the last one. Together with cases 1 to 140 it covers every value that
        // layoutResourceIds can return other than 0.
        case  LAYOUT_TESTQUESTIONSOLUTIONITEM: {
          if ("layout/test_question_solution_item_0".equals(tag)) {
            return new TestQuestionSolutionItemBinding(component, view);
          }
          // As in every case, a mismatched tag throws here instead of returning null, so a wrong
          // tag is reported rather than passed on to another mapper.
          throw new IllegalArgumentException("The tag for test_question_solution_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutResourceIds returned 0, meaning the layout is not among the 141
    // registered here. No tag check happens on that path, so even an untagged view gets null.
    return null;
  }

  /**
   * Variant for a binding built from several root views. It uses the same lookup and tag
   * precondition as the single-view method but builds nothing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to inspect, so it returns null before views[0] could
    // be indexed.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same SparseIntArray lookup as the single-view method, where 0 means the layout belongs
    // elsewhere.
    int localizedLayoutId = layoutResourceIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; any further views in the array are not looked at.
      final Object tag = views[0].getTag();
      // A registered layout whose first view has no tag throws, just as in the single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // There is no switch here, so every call that does not throw returns null, for known and
    // unknown layouts alike.
    return null;
  }

  /**
   * Receives a BR field id. This mapper keeps no names for such ids and returns null for every
   * input.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: from a root view's tag string it returns the
   * R.layout id the tag names, or 0 when the tag is null or not one of the 141 known tags.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away. The map stores no null key, so a lookup would have given
    // the same 0.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initialiser, so the string map is built
    // only when this method is first called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored Integer or falls back to 0. For example, "layout/item_no_internet_0"
    // returns R.layout.item_no_internet, while "layout/item_no_internet" without the suffix
    // returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class whose static block fills the tag map. Java initialises a class once, on first use
   * and under the JVM's initialisation lock, so concurrent first callers of getLayoutId all see a
   * fully built map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings the switch compares against, and values are R.layout ids, the
     * same ids used as keys in layoutResourceIds. Chained together, tag to layout id to local
     * number leads back to a single case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(141);

    static {
      // Every key starts with "layout/" and ends with "_0", as the switch literals do. A key
      // spelled differently here affects only getLayoutId; getDataBinder keeps working.
      sKeys.put("layout/activity_asm_test_question_layout_0", R.layout.activity_asm_test_question_layout);
      sKeys.put("layout/activity_previous_year_paper_pdf_0", R.layout.activity_previous_year_paper_pdf);
      // Example round trip: getLayoutId("layout/activity_test_attempt_layout_0") gives
      // R.layout.activity_test_attempt_layout, which layoutResourceIds turns into 3, and case 3
      // builds TestAttemptBinding.
      sKeys.put("layout/activity_test_attempt_layout_0", R.layout.activity_test_attempt_layout);
      sKeys.put("layout/asm_test_question_header_0", R.layout.asm_test_question_header);
      sKeys.put("layout/asm_test_single_page_comp_question_0", R.layout.asm_test_single_page_comp_question);
      sKeys.put("layout/choose_language_bottomsheet_0", R.layout.choose_language_bottomsheet);
      sKeys.put("layout/dialog_inapp_update_for_test_0", R.layout.dialog_inapp_update_for_test);
      sKeys.put("layout/dialog_time_more_details_0", R.layout.dialog_time_more_details);
      sKeys.put("layout/filter_bottom_nav_0", R.layout.filter_bottom_nav);
      sKeys.put("layout/filter_only_overtime_0", R.layout.filter_only_overtime);
      sKeys.put("layout/fragment_analysis_cutoff_0", R.layout.fragment_analysis_cutoff);
      sKeys.put("layout/fragment_asm_resume_test_confirmation_dialog_0", R.layout.fragment_asm_resume_test_confirmation_dialog);
      sKeys.put("layout/fragment_asm_test_fixed_page_comp_questions_layout_0", R.layout.fragment_asm_test_fixed_page_comp_questions_layout);
      sKeys.put("layout/fragment_asm_test_instructions_0", R.layout.fragment_asm_test_instructions);
      sKeys.put("layout/fragment_asm_test_single_page_comp_questions_layout_0", R.layout.fragment_asm_test_single_page_comp_questions_layout);
      sKeys.put("layout/fragment_asm_test_submission_animation_dialog_0", R.layout.fragment_asm_test_submission_animation_dialog);
      sKeys.put("layout/fragment_asm_test_submit_dialog_0", R.layout.fragment_asm_test_submit_dialog);
      // This key repeats the joined "asmtest" spelling, so it matches the literal in case 18
      // character for character.
      sKeys.put("layout/fragment_asmtest_question_viewpager_layout_0", R.layout.fragment_asmtest_question_viewpager_layout);
      sKeys.put("layout/fragment_individual_yearwise_pyp_0", R.layout.fragment_individual_yearwise_pyp);
      sKeys.put("layout/fragment_instructions_dialog_fragment_0", R.layout.fragment_instructions_dialog_fragment);
      sKeys.put("layout/fragment_optional_test_section_0", R.layout.fragment_optional_test_section);
      sKeys.put("layout/fragment_pause_test_0", R.layout.fragment_pause_test);
      sKeys.put("layout/fragment_preferred_lang_dialog_0", R.layout.fragment_preferred_lang_dialog);
      sKeys.put("layout/fragment_previous_year_paper_loading_0", R.layout.fragment_previous_year_paper_loading);
      sKeys.put("layout/fragment_previous_year_paper_search_0", R.layout.fragment_previous_year_paper_search);
      // This key must match case 26's literal exactly, including the p_d_f part, for the reverse
      // lookup to find the layout.
      sKeys.put("layout/fragment_previousyear_paper_p_d_f_0", R.layout.fragment_previousyear_paper_p_d_f);
      sKeys.put("layout/fragment_pyp_sections_0", R.layout.fragment_pyp_sections);
      sKeys.put("layout/fragment_question_reattempt_0", R.layout.fragment_question_reattempt);
      sKeys.put("layout/fragment_questions_reattempt_0", R.layout.fragment_questions_reattempt);
      sKeys.put("layout/fragment_quiz_overview_0", R.layout.fragment_quiz_overview);
      sKeys.put("layout/fragment_section_instructions_0", R.layout.fragment_section_instructions);
      sKeys.put("layout/fragment_solution_attempt_status_filters_0", R.layout.fragment_solution_attempt_status_filters);
      sKeys.put("layout/fragment_solution_filters_0", R.layout.fragment_solution_filters);
      sKeys.put("layout/fragment_solution_nav_drawer_0", R.layout.fragment_solution_nav_drawer);
      sKeys.put("layout/fragment_submit_bottomsheet_layout_0", R.layout.fragment_submit_bottomsheet_layout);
      // fragment_test_analysis2 appears both in this key and as the resource name, and the digit
      // belongs to the name.
      sKeys.put("layout/fragment_test_analysis2_0", R.layout.fragment_test_analysis2);
      sKeys.put("layout/fragment_test_analysis_solutions_0", R.layout.fragment_test_analysis_solutions);
      sKeys.put("layout/fragment_test_attempt_details_confirmation_0", R.layout.fragment_test_attempt_details_confirmation);
      sKeys.put("layout/fragment_test_attempt_generic_question_0", R.layout.fragment_test_attempt_generic_question);
      sKeys.put("layout/fragment_test_attempt_navigation_0", R.layout.fragment_test_attempt_navigation);
      sKeys.put("layout/fragment_test_attempt_vp_0", R.layout.fragment_test_attempt_vp);
      sKeys.put("layout/fragment_test_instructions_0", R.layout.fragment_test_instructions);
      sKeys.put("layout/fragment_test_leaderboard_0", R.layout.fragment_test_leaderboard);
      sKeys.put("layout/fragment_test_question_navigation_0", R.layout.fragment_test_question_navigation);
      sKeys.put("layout/fragment_test_sections_summary_dialog_0", R.layout.fragment_test_sections_summary_dialog);
      sKeys.put("layout/fragment_test_skip_layout_0", R.layout.fragment_test_skip_layout);
      sKeys.put("layout/fragment_test_solution_0", R.layout.fragment_test_solution);
      sKeys.put("layout/fragment_test_submission_animation_dialog_0", R.layout.fragment_test_submission_animation_dialog);
      sKeys.put("layout/fragment_test_type_quiz_view_pager_layout_0", R.layout.fragment_test_type_quiz_view_pager_layout);
      sKeys.put("layout/fragment_update_webview_0", R.layout.fragment_update_webview);
      sKeys.put("layout/fragment_zoom_test_content_dialog_fragment_0", R.layout.fragment_zoom_test_content_dialog_fragment);
      sKeys.put("layout/include_asm_test_toolbar_layout_0", R.layout.include_asm_test_toolbar_layout);
      sKeys.put("layout/include_reattempt_bottom_nav_0", R.layout.include_reattempt_bottom_nav);
      sKeys.put("layout/include_submit_test_button_layout_0", R.layout.include_submit_test_button_layout);
      // The item_ keys start here, in the same order as the constants and the switch, which makes
      // it easy to check that the tables still line up.
      sKeys.put("layout/item_analysis2_rating_item_0", R.layout.item_analysis2_rating_item);
      sKeys.put("layout/item_asm_single_comp_option_0", R.layout.item_asm_single_comp_option);
      sKeys.put("layout/item_asm_single_comp_options_linear_layout_0", R.layout.item_asm_single_comp_options_linear_layout);
      sKeys.put("layout/item_asm_title_view_holder_0", R.layout.item_asm_title_view_holder);
      sKeys.put("layout/item_attempt_filter_0", R.layout.item_attempt_filter);
      sKeys.put("layout/item_attempted_section_summary_layout_0", R.layout.item_attempted_section_summary_layout);
      sKeys.put("layout/item_attempted_section_summary_rv_0", R.layout.item_attempted_section_summary_rv);
      sKeys.put("layout/item_change_pdf_language_0", R.layout.item_change_pdf_language);
      sKeys.put("layout/item_choose_language_0", R.layout.item_choose_language);
      sKeys.put("layout/item_choose_language_pdf_0", R.layout.item_choose_language_pdf);
      sKeys.put("layout/item_choose_section_item_0", R.layout.item_choose_section_item);
      sKeys.put("layout/item_custom_tab_0", R.layout.item_custom_tab);
      sKeys.put("layout/item_download_test_analysis_0", R.layout.item_download_test_analysis);
      sKeys.put("layout/item_drawer_collapsed_layout_0", R.layout.item_drawer_collapsed_layout);
      sKeys.put("layout/item_drawer_expanded_layout_0", R.layout.item_drawer_expanded_layout);
      sKeys.put("layout/item_filter_subject_0", R.layout.item_filter_subject);
      sKeys.put("layout/item_fixed_comp_layout_0", R.layout.item_fixed_comp_layout);
      sKeys.put("layout/item_fixed_comp_questions_0", R.layout.item_fixed_comp_questions);
      sKeys.put("layout/item_fixed_comp_shimmer_loading_0", R.layout.item_fixed_comp_shimmer_loading);
      sKeys.put("layout/item_generic_options_0", R.layout.item_generic_options);
      sKeys.put("layout/item_instructions_test_title_info_0", R.layout.item_instructions_test_title_info);
      sKeys.put("layout/item_leaderboard_first_item_0", R.layout.item_leaderboard_first_item);
      sKeys.put("layout/item_leaderboard_first_last_item_0", R.layout.item_leaderboard_first_last_item);
      sKeys.put("layout/item_leaderboard_last_item_0", R.layout.item_leaderboard_last_item);
      sKeys.put("layout/item_leaderboard_rank_0", R.layout.item_leaderboard_rank);
      sKeys.put("layout/item_my_courses_select_pitch_0", R.layout.item_my_courses_select_pitch);
      sKeys.put("layout/item_nav_drawer_question_0", R.layout.item_nav_drawer_question);
      sKeys.put("layout/item_nav_drawer_section_0", R.layout.item_nav_drawer_section);
      sKeys.put("layout/item_nav_frag_section_details_0", R.layout.item_nav_frag_section_details);
      // item_nav_tab_view resolves back to the layout whose case builds TestNavPanelBindingImpl.
      sKeys.put("layout/item_nav_tab_view_0", R.layout.item_nav_tab_view);
      sKeys.put("layout/item_no_internet_0", R.layout.item_no_internet);
      sKeys.put("layout/item_option_radio_btn_0", R.layout.item_option_radio_btn);
      sKeys.put("layout/item_question_option_fixed_layout_0", R.layout.item_question_option_fixed_layout);
      sKeys.put("layout/item_sectional_summary_analysis_0", R.layout.item_sectional_summary_analysis);
      sKeys.put("layout/item_sectional_summary_criteria_0", R.layout.item_sectional_summary_criteria);
      sKeys.put("layout/item_sectional_summary_section_details_0", R.layout.item_sectional_summary_section_details);
      sKeys.put("layout/item_sections_summary_title_0", R.layout.item_sections_summary_title);
      // The _1 in item_select_pitch_card_type_1 is part of the resource name, so the key ends
      // "_1_0".
      sKeys.put("layout/item_select_pitch_card_type_1_0", R.layout.item_select_pitch_card_type_1);
      sKeys.put("layout/item_select_pitch_card_type_2_0", R.layout.item_select_pitch_card_type_2);
      sKeys.put("layout/item_single_comp_shimmer_loading_0", R.layout.item_single_comp_shimmer_loading);
      sKeys.put("layout/item_solution_section_0", R.layout.item_solution_section);
      // item_submit_test_layout resolves back to the layout that case 96 binds to
      // TestTimeItemBinding.
      sKeys.put("layout/item_submit_test_layout_0", R.layout.item_submit_test_layout);
      sKeys.put("layout/item_test_analysis2_heading_0", R.layout.item_test_analysis2_heading);
      sKeys.put("layout/item_test_analysis2_personality_test_0", R.layout.item_test_analysis2_personality_test);
      sKeys.put("layout/item_test_analysis2_personality_test_skill_item_0", R.layout.item_test_analysis2_personality_test_skill_item);
      sKeys.put("layout/item_test_analysis2_strengths_weaknesses_0", R.layout.item_test_analysis2_strengths_weaknesses);
      sKeys.put("layout/item_test_analysis2_strengths_weaknesses_chapter_item_0", R.layout.item_test_analysis2_strengths_weaknesses_chapter_item);
      sKeys.put("layout/item_test_analysis2_strengths_weaknesses_question_item_0", R.layout.item_test_analysis2_strengths_weaknesses_question_item);
      sKeys.put("layout/item_test_analysis2_strengths_weaknesses_questions_0", R.layout.item_test_analysis2_strengths_weaknesses_questions);
      sKeys.put("layout/item_test_analysis_bar_graph_0", R.layout.item_test_analysis_bar_graph);
      sKeys.put("layout/item_test_analysis_divider_item_0", R.layout.item_test_analysis_divider_item);
      // item_test_analysis_graph_parent resolves to the layout whose binding is
      // TestAnalysisBinding.
      sKeys.put("layout/item_test_analysis_graph_parent_0", R.layout.item_test_analysis_graph_parent);
      sKeys.put("layout/item_test_analysis_single_attempt_quick_stats_0", R.layout.item_test_analysis_single_attempt_quick_stats);
      sKeys.put("layout/item_test_attempt_grid_view_0", R.layout.item_test_attempt_grid_view);
      sKeys.put("layout/item_test_attempt_grid_view_ques_item_0", R.layout.item_test_attempt_grid_view_ques_item);
      sKeys.put("layout/item_test_attempt_list_view_question_description_0", R.layout.item_test_attempt_list_view_question_description);
      sKeys.put("layout/item_test_attempt_option_0", R.layout.item_test_attempt_option);
      sKeys.put("layout/item_test_attempt_option_view_0", R.layout.item_test_attempt_option_view);
      sKeys.put("layout/item_test_attempt_question_webview_0", R.layout.item_test_attempt_question_webview);
      sKeys.put("layout/item_test_attempt_shimmer_loading_0", R.layout.item_test_attempt_shimmer_loading);
      sKeys.put("layout/item_test_instructions_info_0", R.layout.item_test_instructions_info);
      sKeys.put("layout/item_test_instructions_shimmer_loading_0", R.layout.item_test_instructions_shimmer_loading);
      sKeys.put("layout/item_test_option_type_numerical_0", R.layout.item_test_option_type_numerical);
      sKeys.put("layout/item_test_optional_sections_0", R.layout.item_test_optional_sections);
      // The key keeps the digit of item_top3_leaderboard, just as the tag literal in case 119
      // does.
      sKeys.put("layout/item_top3_leaderboard_0", R.layout.item_top3_leaderboard);
      sKeys.put("layout/item_unattempted_sections_summary_layout_0", R.layout.item_unattempted_sections_summary_layout);
      sKeys.put("layout/item_zoom_test_content_0", R.layout.item_zoom_test_content);
      sKeys.put("layout/layout_superpitch_mocktest_0", R.layout.layout_superpitch_mocktest);
      sKeys.put("layout/list_item_analysis_editors_note_0", R.layout.list_item_analysis_editors_note);
      sKeys.put("layout/list_item_analysis_rank_predictor_0", R.layout.list_item_analysis_rank_predictor);
      sKeys.put("layout/list_item_analysis_test_discussion_0", R.layout.list_item_analysis_test_discussion);
      sKeys.put("layout/list_item_test_analysis_rating_0", R.layout.list_item_test_analysis_rating);
      sKeys.put("layout/list_item_test_instructions_0", R.layout.list_item_test_instructions);
      // max_attemptable_questions_exceeded_dialog is one of the longer keys, and its value is the
      // resource id that layoutResourceIds maps to 128.
      sKeys.put("layout/max_attemptable_questions_exceeded_dialog_0", R.layout.max_attemptable_questions_exceeded_dialog);
      sKeys.put("layout/next_activity_bottom_layout_0", R.layout.next_activity_bottom_layout);
      sKeys.put("layout/no_search_terms_layout_0", R.layout.no_search_terms_layout);
      sKeys.put("layout/pyp_search_exam_card_0", R.layout.pyp_search_exam_card);
      sKeys.put("layout/pyp_search_no_result_0", R.layout.pyp_search_no_result);
      sKeys.put("layout/pyp_search_ques_paper_card_0", R.layout.pyp_search_ques_paper_card);
      sKeys.put("layout/pyp_search_result_card_0", R.layout.pyp_search_result_card);
      sKeys.put("layout/pyp_search_term_item_0", R.layout.pyp_search_term_item);
      sKeys.put("layout/pyp_upload_pyp_card_0", R.layout.pyp_upload_pyp_card);
      // question_type_filter_item maps back to the layout that case 137 binds.
      sKeys.put("layout/question_type_filter_item_0", R.layout.question_type_filter_item);
      sKeys.put("layout/section_card_child_item_0", R.layout.section_card_child_item);
      sKeys.put("layout/section_horizontal_rv_item_0", R.layout.section_horizontal_rv_item);
      sKeys.put("layout/speed_indicator_bottom_layout_0", R.layout.speed_indicator_bottom_layout);
      // This is the 141st key, one per layout. A layout added to the switch without a key here
      // still binds, but getLayoutId returns 0 for its tag.
      sKeys.put("layout/test_question_solution_item_0", R.layout.test_question_solution_item);
    }
  }
}
