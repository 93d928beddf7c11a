/*
 * Resolves a layout id plus its inflated root view into a binding object for forty-three layouts,
 * and resolves tag strings back to layout ids. getDataBinder first maps the id in R.layout to a
 * local number through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks the view's
 * tag against one exact string and constructs the binding class paired with that layout.
 * getLayoutId walks the opposite direction through InnerLayoutIdLookup.sKeys, keyed by the same
 * tag strings the switch compares. Both tables and the switch list the same layouts, so adding or
 * removing a layout means changing all three alike, and collectDependencies supplies seven further
 * mappers to sit alongside this one.
 */
package com.dornerio.study_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LinkCardBinding;
import unnamed.TitleItemBinding;
import unnamed.RootFrameBinding;
import unnamed.ChapterBinding;
import unnamed.HorizontalCardBinding;
import unnamed.LessonBinding;
import unnamed.SubjectPageBinding;
import unnamed.ChapterPagerBinding;
import unnamed.TitleTextBinding;
import unnamed.TitleOnlyBinding;
import unnamed.NetworkSubjectBinding;
import unnamed.LessonsBinding;
import unnamed.SearchBinding;
import unnamed.HeaderBinding;
import unnamed.SubjectsBinding;
import unnamed.NotesBinding;
import unnamed.TitleRowBinding;
import unnamed.ContainerBinding;
import unnamed.TopicsBinding;
import unnamed.PracticeBinding;
import unnamed.ViewMoreBindingImpl;
import unnamed.StudyCourseItemBindingImpl;
import unnamed.PracticeListBindingImpl;
import unnamed.PracticeCardBindingImpl;
import unnamed.StudyCourseFragmentBindingImpl;
import unnamed.GroupSheetBindingImpl;
import unnamed.ScoreSummaryBindingImpl;
import unnamed.OnBoardingPagerBindingImpl;
import unnamed.TabPagerBindingImpl;
import unnamed.DailyNewsCardBindingImpl;
import unnamed.OnBoardingItemBindingImpl;
import unnamed.TitleBindingImpl;
import unnamed.CardTitleViewBindingImpl;
import unnamed.StudyTabsBindingImpl;
import unnamed.TitleSubtitleBindingImpl;
import unnamed.MainCardItemBindingImpl;
import unnamed.CenterGridBindingImpl;
import unnamed.GridCardRecyclerBindingImpl;
import unnamed.CtaBindingImpl;
import unnamed.SearchResultBindingImpl;
import unnamed.ItemGridCardWithBorderBinding;
import unnamed.ItemViewPagerGridParentBinding;
import unnamed.GalveVanSearchFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 43 and serve as the switch labels in getDataBinder. Zero is
   * deliberately unused, because SparseIntArray.get returns 0 for an absent key and the code
   * treats 0 as not handled here.
   */
  private static final int LAYOUT_CHAPTERACTIVITY = 1;

  private static final int LAYOUT_CHAPTERFRAGMENT = 2;

  private static final int LAYOUT_CHAPTERLESSONFRAGMENT = 3;

  private static final int LAYOUT_CHAPTERSTUDYNOTESFRAGMENT = 4;

  private static final int LAYOUT_FRAGMENTCHAPTERPRACTICE = 5;

  private static final int LAYOUT_FRAGMENTPRACTICELESSONS = 6;

  private static final int LAYOUT_GROUPBOTTOMSHEETDIALOG = 7;

  /**
   * The numbers follow the layout names in sorted order. The code relies only on each being
   * distinct and above zero, because duplicate case labels would not compile and 0 would be
   * skipped.
   */
  private static final int LAYOUT_INCLUDESUBJECTPAGECONTENT = 8;

  private static final int LAYOUT_ITEMCHAPTERSCREENTITLE = 9;

  private static final int LAYOUT_ITEMCHAPTERSCREENTITLEWITHSUBTITLE = 10;

  private static final int LAYOUT_ITEMGRIDCARDPAGE = 11;

  private static final int LAYOUT_ITEMGRIDCARDWITHBORDER = 12;

  private static final int LAYOUT_ITEMHORIZONTALCARD = 13;

  private static final int LAYOUT_ITEMHORIZONTALPARENT = 14;

  private static final int LAYOUT_ITEMLANDINGSCREENHEADER = 15;

  private static final int LAYOUT_ITEMLANDINGSCREENSEARCH = 16;

  private static final int LAYOUT_ITEMLANDINGSCREENTITLE = 17;

  private static final int LAYOUT_ITEMLANDINGSCREENTITLEVIEWALL = 18;

  private static final int LAYOUT_ITEMOLDPRACTICEWIDGET = 19;

  private static final int LAYOUT_ITEMPRACTICEANALYSIS = 20;

  private static final int LAYOUT_ITEMSIMPLECARDWITHICON = 21;

  private static final int LAYOUT_ITEMSINGLELINECARD = 22;

  private static final int LAYOUT_ITEMVERTICALCARD = 23;

  private static final int LAYOUT_ITEMVERTICALCTA = 24;

  private static final int LAYOUT_ITEMVIEWPAGERGRIDPARENT = 25;

  /**
   * A new layout can take the next free number or be slotted in with the numbers after it shifted.
   * Nothing outside this class reads these constants, because they are private.
   */
  private static final int LAYOUT_LEFTLINKCTAITEM = 26;

  private static final int LAYOUT_LESSONLISTACTIVITY = 27;

  private static final int LAYOUT_SCREENTITLE2ITEM = 28;

  private static final int LAYOUT_SHIMMERSTUDYCOURSETABFRAGMENT = 29;

  private static final int LAYOUT_SHIMMERSTUDYTABFRAGMENT = 30;

  private static final int LAYOUT_SIMPLERADIOITEM = 31;

  private static final int LAYOUT_STUDYCOURSETABFRAGMENT = 32;

  private static final int LAYOUT_STUDYNOTESONBOARDINGDIALOGFRAGMENT = 33;

  private static final int LAYOUT_STUDYNOTESONBOARDINGITEM = 34;

  private static final int LAYOUT_STUDYTABFRAGMENT = 35;

  private static final int LAYOUT_STUDYTABONBOARDINGDIALOGFRAGMENT = 36;

  private static final int LAYOUT_STUDYTABSEARCHALLFRAGMENT = 37;

  private static final int LAYOUT_STUDYTABSEARCHFRAGMENT = 38;

  private static final int LAYOUT_SUBJECTACTIVITY = 39;

  private static final int LAYOUT_SUBJECTFRAGMENT = 40;

  private static final int LAYOUT_SUBJECTLESSONSFRAGMENT = 41;

  private static final int LAYOUT_SUBJECTSTUDYNOTESFRAGMENT = 42;

  /**
   * The highest number equals the entry count, 43, which is also the initial capacity passed to
   * both tables.
   */
  private static final int LAYOUT_TOPICLISTBOTTOMSHEETDIALOG = 43;

  /**
   * Keys are ids from R.layout and values are the local numbers above. SparseIntArray keeps its
   * keys sorted and finds them by binary search, so lookups stay cheap as entries grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Runs once when the class loads. A put with an existing key replaces its value, so a layout
    // listed twice would keep only the last number given to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_activity, LAYOUT_CHAPTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_fragment, LAYOUT_CHAPTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_lesson_fragment, LAYOUT_CHAPTERLESSONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_study_notes_fragment, LAYOUT_CHAPTERSTUDYNOTESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chapter_practice, LAYOUT_FRAGMENTCHAPTERPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_practice_lessons, LAYOUT_FRAGMENTPRACTICELESSONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_bottom_sheet_dialog, LAYOUT_GROUPBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_subject_page_content, LAYOUT_INCLUDESUBJECTPAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chapter_screen_title, LAYOUT_ITEMCHAPTERSCREENTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chapter_screen_title_with_subtitle, LAYOUT_ITEMCHAPTERSCREENTITLEWITHSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_card_page, LAYOUT_ITEMGRIDCARDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_card_with_border, LAYOUT_ITEMGRIDCARDWITHBORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_card, LAYOUT_ITEMHORIZONTALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_parent, LAYOUT_ITEMHORIZONTALPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_screen_header, LAYOUT_ITEMLANDINGSCREENHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_screen_search, LAYOUT_ITEMLANDINGSCREENSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_screen_title, LAYOUT_ITEMLANDINGSCREENTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_screen_title_view_all, LAYOUT_ITEMLANDINGSCREENTITLEVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_old_practice_widget, LAYOUT_ITEMOLDPRACTICEWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_practice_analysis, LAYOUT_ITEMPRACTICEANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_card_with_icon, LAYOUT_ITEMSIMPLECARDWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_line_card, LAYOUT_ITEMSINGLELINECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_card, LAYOUT_ITEMVERTICALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_cta, LAYOUT_ITEMVERTICALCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_pager_grid_parent, LAYOUT_ITEMVIEWPAGERGRIDPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.left_link_cta_item, LAYOUT_LEFTLINKCTAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_list_activity, LAYOUT_LESSONLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_title_2_item, LAYOUT_SCREENTITLE2ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_study_course_tab_fragment, LAYOUT_SHIMMERSTUDYCOURSETABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_study_tab_fragment, LAYOUT_SHIMMERSTUDYTABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_radio_item, LAYOUT_SIMPLERADIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_course_tab_fragment, LAYOUT_STUDYCOURSETABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_notes_on_boarding_dialog_fragment, LAYOUT_STUDYNOTESONBOARDINGDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_notes_on_boarding_item, LAYOUT_STUDYNOTESONBOARDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_tab_fragment, LAYOUT_STUDYTABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_tab_on_boarding_dialog_fragment, LAYOUT_STUDYTABONBOARDINGDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_tab_search_all_fragment, LAYOUT_STUDYTABSEARCHALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_tab_search_fragment, LAYOUT_STUDYTABSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_activity, LAYOUT_SUBJECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_fragment, LAYOUT_SUBJECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_lessons_fragment, LAYOUT_SUBJECTLESSONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_study_notes_fragment, LAYOUT_SUBJECTSTUDYNOTESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_list_bottom_sheet_dialog, LAYOUT_TOPICLISTBOTTOMSHEETDIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding seven new mapper objects, and the capacity matches that
    // count. The order of the add calls is the order callers see in the returned list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_study_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ca_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.chapter_lesson_fragment yields 3, and that case accepts only the tag
    // "layout/chapter_lesson_fragment_0" before building LessonsBinding. An id never put into the
    // table yields 0, which skips the block and ends at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. From that point view must
      // be non-null, or getTag throws NullPointerException.
      Object tag = view.getTag();
      // A missing tag is reported as RuntimeException before the switch, so it never reaches the
      // per-layout IllegalArgumentException messages.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every number from 1 to 43 has a case, and each case either returns or throws. So once the
      // > 0 check passes, control never leaves the switch normally.
      switch(localizedLayoutId) {
        // The binding class paired with a layout seldom shares its name. Here chapter_activity
        // builds ChapterBinding, so use this switch, not the names, to find which class a layout
        // yields.
        case  LAYOUT_CHAPTERACTIVITY: {
          // The string literal is the receiver of equals, so a tag of another type or text simply
          // compares false and falls to the throw below.
          if ("layout/chapter_activity_0".equals(tag)) {
            return new ChapterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_activity is invalid. Received: " + tag);
        }
        // chapter_fragment yields ChapterPagerBinding, while chapter_lesson_fragment and
        // chapter_study_notes_fragment in the next two cases yield LessonsBinding and
        // NotesBinding.
        case  LAYOUT_CHAPTERFRAGMENT: {
          if ("layout/chapter_fragment_0".equals(tag)) {
            return new ChapterPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERLESSONFRAGMENT: {
          if ("layout/chapter_lesson_fragment_0".equals(tag)) {
            return new LessonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_lesson_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSTUDYNOTESFRAGMENT: {
          if ("layout/chapter_study_notes_fragment_0".equals(tag)) {
            return new NotesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_study_notes_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAPTERPRACTICE: {
          if ("layout/fragment_chapter_practice_0".equals(tag)) {
            return new PracticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chapter_practice is invalid. Received: " + tag);
        }
        // Some paired classes carry an Impl suffix and some do not, and only this switch decides
        // which one is built. For example fragment_practice_lessons builds
        // PracticeListBindingImpl, while fragment_chapter_practice above builds PracticeBinding.
        case  LAYOUT_FRAGMENTPRACTICELESSONS: {
          if ("layout/fragment_practice_lessons_0".equals(tag)) {
            return new PracticeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_practice_lessons is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPBOTTOMSHEETDIALOG: {
          if ("layout/group_bottom_sheet_dialog_0".equals(tag)) {
            return new GroupSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        // include_subject_page_content is resolved here like any top-level layout. It needs its
        // own tag string, just as the others do.
        case  LAYOUT_INCLUDESUBJECTPAGECONTENT: {
          if ("layout/include_subject_page_content_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_subject_page_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAPTERSCREENTITLE: {
          if ("layout/item_chapter_screen_title_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chapter_screen_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAPTERSCREENTITLEWITHSUBTITLE: {
          if ("layout/item_chapter_screen_title_with_subtitle_0".equals(tag)) {
            return new TitleSubtitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chapter_screen_title_with_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDCARDPAGE: {
          if ("layout/item_grid_card_page_0".equals(tag)) {
            return new GridCardRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_card_page is invalid. Received: " + tag);
        }
        // item_grid_card_with_border and item_view_pager_grid_parent further down build classes
        // named after their layouts. Their neighbours in the switch do not.
        case  LAYOUT_ITEMGRIDCARDWITHBORDER: {
          if ("layout/item_grid_card_with_border_0".equals(tag)) {
            return new ItemGridCardWithBorderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_card_with_border is invalid. Received: " + tag);
        }
        // item_horizontal_card builds LinkCardBinding, while item_horizontal_parent in the next
        // case builds HorizontalCardBinding. Swapping the tags between these two views would
        // throw, because each case accepts only its own string.
        case  LAYOUT_ITEMHORIZONTALCARD: {
          if ("layout/item_horizontal_card_0".equals(tag)) {
            return new LinkCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHORIZONTALPARENT: {
          if ("layout/item_horizontal_parent_0".equals(tag)) {
            return new HorizontalCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDINGSCREENHEADER: {
          if ("layout/item_landing_screen_header_0".equals(tag)) {
            return new TitleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_screen_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDINGSCREENSEARCH: {
          if ("layout/item_landing_screen_search_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_screen_search is invalid. Received: " + tag);
        }
        // Three landing-screen title layouts sit close together. item_landing_screen_title builds
        // TitleRowBinding, and item_landing_screen_title_view_all builds ViewMoreBindingImpl.
        case  LAYOUT_ITEMLANDINGSCREENTITLE: {
          if ("layout/item_landing_screen_title_0".equals(tag)) {
            return new TitleRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_screen_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDINGSCREENTITLEVIEWALL: {
          if ("layout/item_landing_screen_title_view_all_0".equals(tag)) {
            return new ViewMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_screen_title_view_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOLDPRACTICEWIDGET: {
          if ("layout/item_old_practice_widget_0".equals(tag)) {
            return new PracticeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_old_practice_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRACTICEANALYSIS: {
          if ("layout/item_practice_analysis_0".equals(tag)) {
            return new ScoreSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_practice_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLECARDWITHICON: {
          if ("layout/item_simple_card_with_icon_0".equals(tag)) {
            return new DailyNewsCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_card_with_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLELINECARD: {
          if ("layout/item_single_line_card_0".equals(tag)) {
            return new CardTitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_line_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVERTICALCARD: {
          if ("layout/item_vertical_card_0".equals(tag)) {
            return new MainCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_card is invalid. Received: " + tag);
        }
        // Example: layoutId R.layout.item_vertical_cta maps to 24 and requires
        // "layout/item_vertical_cta_0". A view tagged "layout/item_vertical_card_0" passed with
        // this id throws IllegalArgumentException naming item_vertical_cta, even though that tag
        // belongs to layout 23.
        case  LAYOUT_ITEMVERTICALCTA: {
          if ("layout/item_vertical_cta_0".equals(tag)) {
            return new CtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_cta is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWPAGERGRIDPARENT: {
          if ("layout/item_view_pager_grid_parent_0".equals(tag)) {
            return new ItemViewPagerGridParentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_pager_grid_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_LEFTLINKCTAITEM: {
          if ("layout/left_link_cta_item_0".equals(tag)) {
            return new TitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for left_link_cta_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONLISTACTIVITY: {
          if ("layout/lesson_list_activity_0".equals(tag)) {
            return new LessonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENTITLE2ITEM: {
          if ("layout/screen_title_2_item_0".equals(tag)) {
            return new TitleOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_title_2_item is invalid. Received: " + tag);
        }
        // The two shimmer layouts build HeaderBinding and ContainerBinding. They go through the
        // same tag check as every other layout.
        case  LAYOUT_SHIMMERSTUDYCOURSETABFRAGMENT: {
          if ("layout/shimmer_study_course_tab_fragment_0".equals(tag)) {
            return new HeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_study_course_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERSTUDYTABFRAGMENT: {
          if ("layout/shimmer_study_tab_fragment_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_study_tab_fragment is invalid. Received: " + tag);
        }
        // simple_radio_item builds StudyCourseItemBindingImpl, and the paired class is fixed by
        // this case alone.
        case  LAYOUT_SIMPLERADIOITEM: {
          if ("layout/simple_radio_item_0".equals(tag)) {
            return new StudyCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_radio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYCOURSETABFRAGMENT: {
          if ("layout/study_course_tab_fragment_0".equals(tag)) {
            return new StudyCourseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_course_tab_fragment is invalid. Received: " + tag);
        }
        // The two study-notes onboarding layouts build OnBoardingPagerBindingImpl for the dialog
        // fragment and OnBoardingItemBindingImpl for the item.
        case  LAYOUT_STUDYNOTESONBOARDINGDIALOGFRAGMENT: {
          if ("layout/study_notes_on_boarding_dialog_fragment_0".equals(tag)) {
            return new OnBoardingPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_notes_on_boarding_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYNOTESONBOARDINGITEM: {
          if ("layout/study_notes_on_boarding_item_0".equals(tag)) {
            return new OnBoardingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_notes_on_boarding_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYTABFRAGMENT: {
          if ("layout/study_tab_fragment_0".equals(tag)) {
            return new StudyTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYTABONBOARDINGDIALOGFRAGMENT: {
          if ("layout/study_tab_on_boarding_dialog_fragment_0".equals(tag)) {
            return new CenterGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_on_boarding_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYTABSEARCHALLFRAGMENT: {
          if ("layout/study_tab_search_all_fragment_0".equals(tag)) {
            return new SearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_search_all_fragment is invalid. Received: " + tag);
        }
        // study_tab_search_fragment builds GalveVanSearchFragmentBinding, while
        // study_tab_search_all_fragment in the case above builds SearchResultBindingImpl.
        case  LAYOUT_STUDYTABSEARCHFRAGMENT: {
          if ("layout/study_tab_search_fragment_0".equals(tag)) {
            return new GalveVanSearchFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTACTIVITY: {
          if ("layout/subject_activity_0".equals(tag)) {
            return new RootFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subject_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTFRAGMENT: {
          if ("layout/subject_fragment_0".equals(tag)) {
            return new SubjectPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subject_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTLESSONSFRAGMENT: {
          if ("layout/subject_lessons_fragment_0".equals(tag)) {
            return new NetworkSubjectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subject_lessons_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTSTUDYNOTESFRAGMENT: {
          if ("layout/subject_study_notes_fragment_0".equals(tag)) {
            return new SubjectsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subject_study_notes_fragment is invalid. Received: " + tag);
        }
        // This is the last case and matches number 43, the final entry put into
        // INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_TOPICLISTBOTTOMSHEETDIALOG: {
          if ("layout/topic_list_bottom_sheet_dialog_0".equals(tag)) {
            return new TopicsBinding(component, view);
          }
          // Concatenation calls the tag's toString, so a non-String tag shows its toString text in
          // the message.
          throw new IllegalArgumentException("The tag for topic_list_bottom_sheet_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // number returns or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is read only when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected, and a null tag there throws just as in the
      // single-view overload.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Checked first so a null tag returns 0 without touching the map. 0 is also the answer for any
    // tag not listed.
    if (tag == null) {
      return 0;
    }
    // A missing key gives null, which becomes 0 instead of failing when the Integer is unboxed. A
    // known tag gives its id from R.layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This holder's static block runs only when sKeys is first read, so the 43-entry tag table is
   * built on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings the switch compares against, so a tag accepted by
     * getDataBinder always resolves here to the layout id that led to it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Round trip: "layout/chapter_activity_0" gives R.layout.chapter_activity. Passing that id
      // back to getDataBinder gives 1, whose case accepts exactly this tag.
      sKeys.put("layout/chapter_activity_0", R.layout.chapter_activity);
      sKeys.put("layout/chapter_fragment_0", R.layout.chapter_fragment);
      sKeys.put("layout/chapter_lesson_fragment_0", R.layout.chapter_lesson_fragment);
      sKeys.put("layout/chapter_study_notes_fragment_0", R.layout.chapter_study_notes_fragment);
      sKeys.put("layout/fragment_chapter_practice_0", R.layout.fragment_chapter_practice);
      sKeys.put("layout/fragment_practice_lessons_0", R.layout.fragment_practice_lessons);
      sKeys.put("layout/group_bottom_sheet_dialog_0", R.layout.group_bottom_sheet_dialog);
      sKeys.put("layout/include_subject_page_content_0", R.layout.include_subject_page_content);
      sKeys.put("layout/item_chapter_screen_title_0", R.layout.item_chapter_screen_title);
      sKeys.put("layout/item_chapter_screen_title_with_subtitle_0", R.layout.item_chapter_screen_title_with_subtitle);
      sKeys.put("layout/item_grid_card_page_0", R.layout.item_grid_card_page);
      sKeys.put("layout/item_grid_card_with_border_0", R.layout.item_grid_card_with_border);
      sKeys.put("layout/item_horizontal_card_0", R.layout.item_horizontal_card);
      sKeys.put("layout/item_horizontal_parent_0", R.layout.item_horizontal_parent);
      sKeys.put("layout/item_landing_screen_header_0", R.layout.item_landing_screen_header);
      sKeys.put("layout/item_landing_screen_search_0", R.layout.item_landing_screen_search);
      sKeys.put("layout/item_landing_screen_title_0", R.layout.item_landing_screen_title);
      sKeys.put("layout/item_landing_screen_title_view_all_0", R.layout.item_landing_screen_title_view_all);
      sKeys.put("layout/item_old_practice_widget_0", R.layout.item_old_practice_widget);
      sKeys.put("layout/item_practice_analysis_0", R.layout.item_practice_analysis);
      sKeys.put("layout/item_simple_card_with_icon_0", R.layout.item_simple_card_with_icon);
      sKeys.put("layout/item_single_line_card_0", R.layout.item_single_line_card);
      sKeys.put("layout/item_vertical_card_0", R.layout.item_vertical_card);
      sKeys.put("layout/item_vertical_cta_0", R.layout.item_vertical_cta);
      sKeys.put("layout/item_view_pager_grid_parent_0", R.layout.item_view_pager_grid_parent);
      sKeys.put("layout/left_link_cta_item_0", R.layout.left_link_cta_item);
      sKeys.put("layout/lesson_list_activity_0", R.layout.lesson_list_activity);
      sKeys.put("layout/screen_title_2_item_0", R.layout.screen_title_2_item);
      sKeys.put("layout/shimmer_study_course_tab_fragment_0", R.layout.shimmer_study_course_tab_fragment);
      sKeys.put("layout/shimmer_study_tab_fragment_0", R.layout.shimmer_study_tab_fragment);
      sKeys.put("layout/simple_radio_item_0", R.layout.simple_radio_item);
      sKeys.put("layout/study_course_tab_fragment_0", R.layout.study_course_tab_fragment);
      sKeys.put("layout/study_notes_on_boarding_dialog_fragment_0", R.layout.study_notes_on_boarding_dialog_fragment);
      sKeys.put("layout/study_notes_on_boarding_item_0", R.layout.study_notes_on_boarding_item);
      sKeys.put("layout/study_tab_fragment_0", R.layout.study_tab_fragment);
      sKeys.put("layout/study_tab_on_boarding_dialog_fragment_0", R.layout.study_tab_on_boarding_dialog_fragment);
      sKeys.put("layout/study_tab_search_all_fragment_0", R.layout.study_tab_search_all_fragment);
      sKeys.put("layout/study_tab_search_fragment_0", R.layout.study_tab_search_fragment);
      sKeys.put("layout/subject_activity_0", R.layout.subject_activity);
      sKeys.put("layout/subject_fragment_0", R.layout.subject_fragment);
      sKeys.put("layout/subject_lessons_fragment_0", R.layout.subject_lessons_fragment);
      sKeys.put("layout/subject_study_notes_fragment_0", R.layout.subject_study_notes_fragment);
      // This is the final entry. Its tag and layout must match the last case in getDataBinder and
      // the last put into INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/topic_list_bottom_sheet_dialog_0", R.layout.topic_list_bottom_sheet_dialog);
    }
  }
}
