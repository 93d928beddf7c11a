/*
 * Resolves the layout resource ids and root-view tag strings of one app module to ViewDataBinding
 * instances, acting as a DataBinderMapper for AndroidX data binding. A lookup starts in
 * getDataBinder: it turns the resource id into a dense local id through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks that the root view carries the expected tag string, and then constructs the binding class
 * tied to that layout in its switch. getLayoutId works the other way, from tag string to resource
 * id, through the lazily built InnerLayoutIdLookup table. collectDependencies names six other
 * mappers. The view-array variant of getDataBinder returns null whenever it does not throw, and
 * convertBrIdToString always returns null. Both static tables are filled once during class
 * initialization and only read afterward.
 */
package com.dornerio.tbapp.base_course;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.course.binding.CertificationCardsBinding;
import app.course.binding.CodingCardBinding;
import app.course.binding.CodingItemBinding;
import app.course.binding.BrireRixListBinding;
import app.course.binding.CourseDetailBindingImpl;
import app.course.binding.DoubtClassItemBinding;
import app.course.binding.DoubtClassItemBinding2;
import app.course.binding.ExploreBannerBinding;
import app.course.binding.HighlighterBinding;
import app.course.binding.ItemBlueButtonBinding;
import app.course.binding.LessonCompletedItemBinding;
import app.course.binding.LessonItemNotesBinding;
import app.course.binding.LessonItemPracticeAttemptedBinding;
import app.course.binding.LessonRatingBindingImpl;
import app.course.binding.LessonsSkippedEntityVideoBinding;
import app.course.binding.LockedTestItemBinding;
import app.course.binding.ModuleItemBindingImpl;
import app.course.binding.ModuleStateBinding;
import app.course.binding.PracticeCardBinding;
import app.course.binding.SelvoLiaCurrentlyActiveDobtClassBinding;
import app.course.binding.SelvoLiaItemIxbeVexActiveBinding;
import app.course.binding.SelvoLiaItemTestInactiveBinding;
import binding.PurchasedCourseLessonsItemBinding;
import app.course.binding.SelvoLiaModuleBinding;
import app.course.binding.SelvoLiaModuleItemBinding;
import app.course.binding.SelvoLiaSuggestedActivityItemBinding;
import binding.PurchasedCourseViewModel;
import app.course.binding.PurchasedLiveModuleBinding;
import app.course.binding.PurchasedModuleBinding2;
import app.course.binding.PurchasedModuleBindingImpl;
import app.course.binding.PurchasedModuleBindingImpl2;
import app.course.binding.PurchasedModuleItemBinding;
import app.course.binding.PurchasedQuizItemBinding;
import app.course.binding.PurchasedTestItemBinding;
import app.course.binding.PurchasedVideoModuleBinding;
import app.course.binding.QuizItemBinding2;
import app.course.binding.QuizResultItemBinding;
import app.course.binding.ReadMoreBinding;
import app.course.binding.RichTextWebViewBinding;
import app.course.binding.StyleableItemBindingImpl;
import app.course.binding.StyleableViewBindingImpl;
import app.course.binding.TestItemAltBinding;
import app.course.binding.TestItemBinding;
import app.course.binding.TestItemBinding2;
import app.course.binding.TestItemBinding3;
import app.course.binding.TestItemBinding5;
import app.course.binding.TextBinding;
import app.course.binding.TitleBindingImpl;
import binding.UnpurchasedCourseItemDoubtClassActiveBinding;
import binding.UnpurchasedCourseItemDoubtClassInactiveBinding;
import binding.UnpurchasedCourseItemLiveCourseActiveBinding;
import binding.UnpurchasedCourseItemLiveCourseInactiveBinding;
import binding.UnpurchasedCourseItemNotesActiveBinding;
import binding.UnpurchasedCourseItemPracticeModuleActiveBinding;
import binding.UnpurchasedCourseItemPracticeModuleInactiveBinding;
import app.course.binding.UnpurchasedCourseItemQuizActiveBinding;
import binding.UnpurchasedCourseItemQuizInactiveBinding;
import binding.UnpurchasedCourseItemTestActiveBinding;
import binding.UnpurchasedCourseItemTestInactiveBinding;
import binding.UnpurchasedCourseItemVideoLessonActiveBinding;
import app.course.binding.UnpurchasedCourseItemVideoLessonInactiveBinding;
import binding.UnpurchasedCourseLessonItemBinding;
import binding.UnpurchasedCourseSchedulePostnoteItemBinding;
import app.course.binding.VideoClassItemBinding;
import app.course.binding.ViewMoreBinding;
import app.course.binding.WebContentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper keeps four parallel listings of the same 67 layouts: the LAYOUT_ constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder and InnerLayoutIdLookup.sKeys. Adding,
 * renaming or removing a layout means touching all four. If one is missed, a layout can resolve in
 * one direction but not the other, or it can reach the switch with no matching case and fall
 * through to null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids are small positive integers, 1 to 67 with no gaps, assigned in alphabetical order of
   * the layout file name. Zero is never used, because SparseIntArray.get returns 0 for a key it
   * does not hold, and getDataBinder reads 0 as a layout that does not belong to this mapper.
   */
  private static final int LAYOUT_ABOUTTHECOURSEDESCRIPTIONITEM = 1;

  private static final int LAYOUT_ABOUTTHECOURSETITLEITEM = 2;

  private static final int LAYOUT_ABOUTTHECOURSEWHATYOUGOTITEM = 3;

  /**
   * Constant names are the layout file names upper-cased with the underscores removed, so
   * coding_assessment becomes LAYOUT_CODINGASSESSMENT. The switch matches on the value, not on the
   * name, so a name can be changed freely as long as every use follows.
   */
  private static final int LAYOUT_CODINGASSESSMENT = 4;

  private static final int LAYOUT_CODINGDESCIPTION = 5;

  private static final int LAYOUT_DOWNLOADSTATEITEM = 6;

  /**
   * Value 7 is the only fragment layout in the table; it is registered and bound exactly like the
   * list item layouts around it, with the same tag rule.
   */
  private static final int LAYOUT_FRAGMENTCOURSEDEMO = 7;

  private static final int LAYOUT_ITEMBLUEBUTTON = 8;

  private static final int LAYOUT_ITEMCOURSEFAQ = 9;

  private static final int LAYOUT_ITEMCOURSEOVERVIEWSECTIONTITLE = 10;

  private static final int LAYOUT_ITEMOVERVIEWRICHTEXT = 11;

  private static final int LAYOUT_ITEMRICHTEXTLAYOUT = 12;

  /**
   * Values 13 through 34 cover the lesson and lessons layouts. Their relative order only follows
   * the alphabet and has no meaning to the switch, which matches each value on its own.
   */
  private static final int LAYOUT_LESSONCOMPLETEDITEM = 13;

  private static final int LAYOUT_LESSONENTITIESCOMPLETED = 14;

  private static final int LAYOUT_LESSONENTITIESSKIPPEDBUTTON = 15;

  private static final int LAYOUT_LESSONENTITIESSKIPPEDIMAGEVIEW = 16;

  private static final int LAYOUT_LESSONENTITIESSKIPPEDSIMILARCOURSE = 17;

  private static final int LAYOUT_LESSONENTITIESSKIPPEDTEXTVIEW = 18;

  private static final int LAYOUT_LESSONENTITIESSKIPPEDVIEWMORE = 19;

  private static final int LAYOUT_LESSONITEMCODING = 20;

  private static final int LAYOUT_LESSONITEMNOTES = 21;

  private static final int LAYOUT_LESSONITEMPRACTICE = 22;

  private static final int LAYOUT_LESSONITEMPRACTICEATTEMPTED = 23;

  private static final int LAYOUT_LESSONITEMQUIZ = 24;

  private static final int LAYOUT_LESSONITEMTEST = 25;

  private static final int LAYOUT_LESSONITEMTESTATTEMPTED = 26;

  private static final int LAYOUT_LESSONITEMVIDEOCLASS = 27;

  private static final int LAYOUT_LESSONRATINGITEM = 28;

  private static final int LAYOUT_LESSONSITEMQUIZATTEMPTED = 29;

  private static final int LAYOUT_LESSONSSKIPPEDENTITYNOTES = 30;

  private static final int LAYOUT_LESSONSSKIPPEDENTITYPRACTICE = 31;

  private static final int LAYOUT_LESSONSSKIPPEDENTITYQUIZ = 32;

  private static final int LAYOUT_LESSONSSKIPPEDENTITYTEST = 33;

  private static final int LAYOUT_LESSONSSKIPPEDENTITYVIDEO = 34;

  /**
   * Values 35 through 52 cover the purchased_course layouts. These include three video lesson
   * variants at 48, 49 and 50, and each of the three resolves to a different binding class.
   */
  private static final int LAYOUT_PURCHASEDCOURSECURRENTLYACTIVEDOBTCLASS = 35;

  private static final int LAYOUT_PURCHASEDCOURSECURRENTLYACTIVELIVECLASS = 36;

  private static final int LAYOUT_PURCHASEDCOURSEITEMDOUBTCLASSACTIVE = 37;

  private static final int LAYOUT_PURCHASEDCOURSEITEMDOUBTCLASSINACTIVE = 38;

  private static final int LAYOUT_PURCHASEDCOURSEITEMLIVECOURSEACTIVE = 39;

  private static final int LAYOUT_PURCHASEDCOURSEITEMLIVECOURSEINACTIVE = 40;

  private static final int LAYOUT_PURCHASEDCOURSEITEMNOTES = 41;

  private static final int LAYOUT_PURCHASEDCOURSEITEMPRACTICEMODULEACTIVE = 42;

  private static final int LAYOUT_PURCHASEDCOURSEITEMPRACTICEMODULEINACTIVE = 43;

  private static final int LAYOUT_PURCHASEDCOURSEITEMQUIZACTIVE = 44;

  private static final int LAYOUT_PURCHASEDCOURSEITEMQUIZINACTIVE = 45;

  private static final int LAYOUT_PURCHASEDCOURSEITEMTESTACTIVE = 46;

  private static final int LAYOUT_PURCHASEDCOURSEITEMTESTINACTIVE = 47;

  private static final int LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONACTIVE = 48;

  private static final int LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONCURRENTLYACTIVE = 49;

  private static final int LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONINACTIVE = 50;

  private static final int LAYOUT_PURCHASEDCOURSELESSONSITEM = 51;

  private static final int LAYOUT_PURCHASEDCOURSESUGGESTEDACTIVITYITEM = 52;

  /**
   * Values 53 through 67 cover the unpurchased_course layouts. Most of these pair an active and an
   * inactive variant under separate constants, so each variant must be registered on its own
   * before it can bind.
   */
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMDOUBTCLASSACTIVE = 53;

  private static final int LAYOUT_UNPURCHASEDCOURSEITEMDOUBTCLASSINACTIVE = 54;

  private static final int LAYOUT_UNPURCHASEDCOURSEITEMLIVECOURSEACTIVE = 55;

  private static final int LAYOUT_UNPURCHASEDCOURSEITEMLIVECOURSEINACTIVE = 56;

  private static final int LAYOUT_UNPURCHASEDCOURSEITEMNOTESACTIVE = 57;

  private static final int LAYOUT_UNPURCHASEDCOURSEITEMPRACTICEMODULEACTIVE = 58;

  private static final int LAYOUT_UNPURCHASEDCOURSEITEMPRACTICEMODULEINACTIVE = 59;

  private static final int LAYOUT_UNPURCHASEDCOURSEITEMQUIZACTIVE = 60;

  private static final int LAYOUT_UNPURCHASEDCOURSEITEMQUIZINACTIVE = 61;

  private static final int LAYOUT_UNPURCHASEDCOURSEITEMTESTACTIVE = 62;

  private static final int LAYOUT_UNPURCHASEDCOURSEITEMTESTINACTIVE = 63;

  private static final int LAYOUT_UNPURCHASEDCOURSEITEMVIDEOLESSONACTIVE = 64;

  private static final int LAYOUT_UNPURCHASEDCOURSEITEMVIDEOLESSONINACTIVE = 65;

  private static final int LAYOUT_UNPURCHASEDCOURSELESSONITEM = 66;

  /**
   * The last value, 67, equals the number of layouts and is also the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to sKeys. A new layout would take 68, and those capacities would
   * then be one short, which costs one growth step but does not affect correctness.
   */
  private static final int LAYOUT_UNPURCHASEDCOURSESCHEDULEPOSTNOTEITEM = 67;

  /**
   * Translates an Android layout resource id from this package's R class into the dense local id
   * used by the switch. SparseIntArray stores int keys and values without boxing and finds a key
   * by binary search over a sorted key array, so each lookup needs about 7 comparisons for 67
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // The static block runs once when the class is initialized, before any getDataBinder call can
    // read the table. The unqualified R here is this package's R, the same class
    // InnerLayoutIdLookup names in full, so both tables key on identical resource ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_the_course_description_item, LAYOUT_ABOUTTHECOURSEDESCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_the_course_title_item, LAYOUT_ABOUTTHECOURSETITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_the_course_what_you_got_item, LAYOUT_ABOUTTHECOURSEWHATYOUGOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coding_assessment, LAYOUT_CODINGASSESSMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coding_desciption, LAYOUT_CODINGDESCIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_state_item, LAYOUT_DOWNLOADSTATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_demo, LAYOUT_FRAGMENTCOURSEDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blue_button, LAYOUT_ITEMBLUEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_faq, LAYOUT_ITEMCOURSEFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_overview_section_title, LAYOUT_ITEMCOURSEOVERVIEWSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overview_rich_text, LAYOUT_ITEMOVERVIEWRICHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rich_text_layout, LAYOUT_ITEMRICHTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_completed_item, LAYOUT_LESSONCOMPLETEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_completed, LAYOUT_LESSONENTITIESCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_skipped_button, LAYOUT_LESSONENTITIESSKIPPEDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_skipped_imageview, LAYOUT_LESSONENTITIESSKIPPEDIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_skipped_similar_course, LAYOUT_LESSONENTITIESSKIPPEDSIMILARCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_skipped_textview, LAYOUT_LESSONENTITIESSKIPPEDTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_skipped_view_more, LAYOUT_LESSONENTITIESSKIPPEDVIEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_coding, LAYOUT_LESSONITEMCODING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_notes, LAYOUT_LESSONITEMNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_practice, LAYOUT_LESSONITEMPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_practice_attempted, LAYOUT_LESSONITEMPRACTICEATTEMPTED);
    // Example: a view inflated from lesson_item_quiz arrives with layoutId
    // R.layout.lesson_item_quiz. This put makes get return 24, so the switch picks case
    // LAYOUT_LESSONITEMQUIZ, and a tag of "layout/lesson_item_quiz_0" then yields a
    // QuizItemBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_quiz, LAYOUT_LESSONITEMQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_test, LAYOUT_LESSONITEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_test_attempted, LAYOUT_LESSONITEMTESTATTEMPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_video_class, LAYOUT_LESSONITEMVIDEOCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_rating_item, LAYOUT_LESSONRATINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lessons_item_quiz_attempted, LAYOUT_LESSONSITEMQUIZATTEMPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lessons_skipped_entity_notes, LAYOUT_LESSONSSKIPPEDENTITYNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lessons_skipped_entity_practice, LAYOUT_LESSONSSKIPPEDENTITYPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lessons_skipped_entity_quiz, LAYOUT_LESSONSSKIPPEDENTITYQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lessons_skipped_entity_test, LAYOUT_LESSONSSKIPPEDENTITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lessons_skipped_entity_video, LAYOUT_LESSONSSKIPPEDENTITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_currently_active_dobt_class, LAYOUT_PURCHASEDCOURSECURRENTLYACTIVEDOBTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_currently_active_live_class, LAYOUT_PURCHASEDCOURSECURRENTLYACTIVELIVECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_doubt_class_active, LAYOUT_PURCHASEDCOURSEITEMDOUBTCLASSACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_doubt_class_inactive, LAYOUT_PURCHASEDCOURSEITEMDOUBTCLASSINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_live_course_active, LAYOUT_PURCHASEDCOURSEITEMLIVECOURSEACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_live_course_inactive, LAYOUT_PURCHASEDCOURSEITEMLIVECOURSEINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_notes, LAYOUT_PURCHASEDCOURSEITEMNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_practice_module_active, LAYOUT_PURCHASEDCOURSEITEMPRACTICEMODULEACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_practice_module_inactive, LAYOUT_PURCHASEDCOURSEITEMPRACTICEMODULEINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_quiz_active, LAYOUT_PURCHASEDCOURSEITEMQUIZACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_quiz_inactive, LAYOUT_PURCHASEDCOURSEITEMQUIZINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_test_active, LAYOUT_PURCHASEDCOURSEITEMTESTACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_test_inactive, LAYOUT_PURCHASEDCOURSEITEMTESTINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_video_lesson_active, LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_video_lesson_currently_active, LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONCURRENTLYACTIVE);
    // Each put pairs one resource id with the value of its constant. The switch relies on that
    // pairing, not on the order of the puts, because SparseIntArray keeps its keys sorted whatever
    // order they arrive in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_video_lesson_inactive, LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_lessons_item, LAYOUT_PURCHASEDCOURSELESSONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_suggested_activity_item, LAYOUT_PURCHASEDCOURSESUGGESTEDACTIVITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_doubt_class_active, LAYOUT_UNPURCHASEDCOURSEITEMDOUBTCLASSACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_doubt_class_inactive, LAYOUT_UNPURCHASEDCOURSEITEMDOUBTCLASSINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_live_course_active, LAYOUT_UNPURCHASEDCOURSEITEMLIVECOURSEACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_live_course_inactive, LAYOUT_UNPURCHASEDCOURSEITEMLIVECOURSEINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_notes_active, LAYOUT_UNPURCHASEDCOURSEITEMNOTESACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_practice_module_active, LAYOUT_UNPURCHASEDCOURSEITEMPRACTICEMODULEACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_practice_module_inactive, LAYOUT_UNPURCHASEDCOURSEITEMPRACTICEMODULEINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_quiz_active, LAYOUT_UNPURCHASEDCOURSEITEMQUIZACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_quiz_inactive, LAYOUT_UNPURCHASEDCOURSEITEMQUIZINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_test_active, LAYOUT_UNPURCHASEDCOURSEITEMTESTACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_test_inactive, LAYOUT_UNPURCHASEDCOURSEITEMTESTINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_video_lesson_active, LAYOUT_UNPURCHASEDCOURSEITEMVIDEOLESSONACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_video_lesson_inactive, LAYOUT_UNPURCHASEDCOURSEITEMVIDEOLESSONINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_lesson_item, LAYOUT_UNPURCHASEDCOURSELESSONITEM);
    // Each key appears once. SparseIntArray.put on a key that is already present replaces its
    // value, so a repeated key would silently keep only the later local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_schedule_postnote_item, LAYOUT_UNPURCHASEDCOURSESCHEDULEPOSTNOTEITEM);
  }

  /**
   * Lists the mappers that the framework can consult besides this one. Each call builds a new list
   * with fresh mapper instances; nothing is cached in this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six add calls below, so the backing array never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The AndroidX base adapters mapper is added first. The list keeps insertion order, so callers
    // see the mappers in the order they are added here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The other five entries are the DataBinderMapperImpl classes of the sibling packages
    // database, masterclass, payment, repo and ui. Each is written with its full name because all
    // of them share the simple name of this class.
    result.add(new com.dornerio.tbapp.database.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The resource id becomes a local id through
   * INTERNAL_LAYOUT_ID_LOOKUP, the tag is checked for presence, and then a switch case compares
   * the tag string and constructs one specific ViewDataBinding class from the given component and
   * view. Layouts that do not belong to this module return null. Known layouts whose tag is
   * missing or does not match throw instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.download_state_item maps to 6. An id that was not put in the static block,
    // including any layout id from another module, maps to the SparseIntArray default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are handled because 0 is the miss value. Without this guard, a foreign
    // layout would still be required to carry a tag and would then match no case.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so the views of
      // foreign layouts never have their tag inspected here.
      final Object tag = view.getTag();
      // A missing tag on a known layout is treated as an error, not a miss. The method throws a
      // RuntimeException instead of returning null, so it never quietly reports no binding for a
      // layout it owns.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case repeats one pattern: compare the tag with the single string this layout's root
      // view must carry, construct that layout's binding on a match, and otherwise throw. The case
      // order mirrors the constant values, but a switch does not depend on that order.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTTHECOURSEDESCRIPTIONITEM: {
          // The literal is the receiver of equals. A tag that is not a String, or a String with
          // any other text such as a "_1" suffix in place of "_0", fails the comparison and
          // reaches the throw below instead of causing a ClassCastException.
          if ("layout/about_the_course_description_item_0".equals(tag)) {
            // The caller's component and view are passed to the binding constructor unchanged.
            // This method checks nothing about them beyond the tag.
            return new CourseDetailBindingImpl(component, view);
          }
          // The message builds a string from the tag with its toString, so the actual tag value
          // appears in the exception next to the name of the layout that expected a different one.
          throw new IllegalArgumentException("The tag for about_the_course_description_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTTHECOURSETITLEITEM: {
          if ("layout/about_the_course_title_item_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_the_course_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTTHECOURSEWHATYOUGOTITEM: {
          if ("layout/about_the_course_what_you_got_item_0".equals(tag)) {
            return new CertificationCardsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for about_the_course_what_you_got_item is invalid. Received: " + tag);
        }
        // The binding class for a layout does not have to share the layout's name, and here
        // coding_assessment gets SelvoLiaModuleItemBinding. The pairing is fixed only by this
        // case, so it is the place to check whenever a binding class is renamed or moved.
        case  LAYOUT_CODINGASSESSMENT: {
          if ("layout/coding_assessment_0".equals(tag)) {
            return new SelvoLiaModuleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coding_assessment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODINGDESCIPTION: {
          if ("layout/coding_desciption_0".equals(tag)) {
            return new CodingCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coding_desciption is invalid. Received: " + tag);
        }
        // Example: layoutId R.layout.download_state_item gives local id 6 and lands here. A tag of
        // "layout/download_state_item_0" returns a ModuleStateBinding, while a tag of
        // "layout/coding_assessment_0" on the same view throws with that text in the message.
        case  LAYOUT_DOWNLOADSTATEITEM: {
          if ("layout/download_state_item_0".equals(tag)) {
            return new ModuleStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for download_state_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEDEMO: {
          if ("layout/fragment_course_demo_0".equals(tag)) {
            return new BrireRixListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_demo is invalid. Received: " + tag);
        }
        // Here the layout and its binding class share a name, unlike many of the cases around it.
        // Either way, the case text alone decides which class is constructed.
        case  LAYOUT_ITEMBLUEBUTTON: {
          if ("layout/item_blue_button_0".equals(tag)) {
            return new ItemBlueButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blue_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEFAQ: {
          if ("layout/item_course_faq_0".equals(tag)) {
            return new ReadMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEOVERVIEWSECTIONTITLE: {
          if ("layout/item_course_overview_section_title_0".equals(tag)) {
            return new TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_overview_section_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERVIEWRICHTEXT: {
          if ("layout/item_overview_rich_text_0".equals(tag)) {
            return new RichTextWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overview_rich_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRICHTEXTLAYOUT: {
          if ("layout/item_rich_text_layout_0".equals(tag)) {
            return new WebContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rich_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONCOMPLETEDITEM: {
          if ("layout/lesson_completed_item_0".equals(tag)) {
            return new LessonCompletedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_completed_item is invalid. Received: " + tag);
        }
        // The class returned here is imported from the binding package, not from
        // app.course.binding. Whatever its name says, the return type of this method requires it
        // to be a ViewDataBinding subclass.
        case  LAYOUT_LESSONENTITIESCOMPLETED: {
          if ("layout/lesson_entities_completed_0".equals(tag)) {
            return new PurchasedCourseViewModel(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_entities_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONENTITIESSKIPPEDBUTTON: {
          if ("layout/lesson_entities_skipped_button_0".equals(tag)) {
            return new StyleableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_entities_skipped_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONENTITIESSKIPPEDIMAGEVIEW: {
          if ("layout/lesson_entities_skipped_imageview_0".equals(tag)) {
            return new StyleableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_entities_skipped_imageview is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONENTITIESSKIPPEDSIMILARCOURSE: {
          if ("layout/lesson_entities_skipped_similar_course_0".equals(tag)) {
            return new ExploreBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_entities_skipped_similar_course is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONENTITIESSKIPPEDTEXTVIEW: {
          if ("layout/lesson_entities_skipped_textview_0".equals(tag)) {
            return new HighlighterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_entities_skipped_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONENTITIESSKIPPEDVIEWMORE: {
          if ("layout/lesson_entities_skipped_view_more_0".equals(tag)) {
            return new ViewMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_entities_skipped_view_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONITEMCODING: {
          if ("layout/lesson_item_coding_0".equals(tag)) {
            return new CodingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_coding is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONITEMNOTES: {
          if ("layout/lesson_item_notes_0".equals(tag)) {
            return new LessonItemNotesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONITEMPRACTICE: {
          if ("layout/lesson_item_practice_0".equals(tag)) {
            return new PracticeCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONITEMPRACTICEATTEMPTED: {
          if ("layout/lesson_item_practice_attempted_0".equals(tag)) {
            return new LessonItemPracticeAttemptedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_practice_attempted is invalid. Received: " + tag);
        }
        // This case closes the lesson_item_quiz trace begun in the static block: local id 24
        // arrives here, and only the exact tag "layout/lesson_item_quiz_0" leads to a
        // QuizItemBinding2.
        case  LAYOUT_LESSONITEMQUIZ: {
          if ("layout/lesson_item_quiz_0".equals(tag)) {
            return new QuizItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONITEMTEST: {
          if ("layout/lesson_item_test_0".equals(tag)) {
            return new LockedTestItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_test is invalid. Received: " + tag);
        }
        // The tags of lesson_item_test and lesson_item_test_attempted differ only by "_attempted".
        // Because equals requires the whole string, neither case accepts the other's tag, and the
        // two layouts always get different binding classes.
        case  LAYOUT_LESSONITEMTESTATTEMPTED: {
          if ("layout/lesson_item_test_attempted_0".equals(tag)) {
            return new TestItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_test_attempted is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONITEMVIDEOCLASS: {
          if ("layout/lesson_item_video_class_0".equals(tag)) {
            return new ModuleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_video_class is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONRATINGITEM: {
          if ("layout/lesson_rating_item_0".equals(tag)) {
            return new LessonRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_rating_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONSITEMQUIZATTEMPTED: {
          if ("layout/lessons_item_quiz_attempted_0".equals(tag)) {
            return new QuizResultItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lessons_item_quiz_attempted is invalid. Received: " + tag);
        }
        // Each of the five lessons_skipped_entity layouts gets its own binding class. A tag from
        // one of them, such as "layout/lessons_skipped_entity_quiz_0", that arrives under another
        // one's resource id fails the equals check and throws.
        case  LAYOUT_LESSONSSKIPPEDENTITYNOTES: {
          if ("layout/lessons_skipped_entity_notes_0".equals(tag)) {
            return new TestItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lessons_skipped_entity_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONSSKIPPEDENTITYPRACTICE: {
          if ("layout/lessons_skipped_entity_practice_0".equals(tag)) {
            return new TestItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for lessons_skipped_entity_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONSSKIPPEDENTITYQUIZ: {
          if ("layout/lessons_skipped_entity_quiz_0".equals(tag)) {
            return new TestItemAltBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lessons_skipped_entity_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONSSKIPPEDENTITYTEST: {
          if ("layout/lessons_skipped_entity_test_0".equals(tag)) {
            return new TestItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for lessons_skipped_entity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONSSKIPPEDENTITYVIDEO: {
          if ("layout/lessons_skipped_entity_video_0".equals(tag)) {
            return new LessonsSkippedEntityVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lessons_skipped_entity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSECURRENTLYACTIVEDOBTCLASS: {
          if ("layout/purchased_course_currently_active_dobt_class_0".equals(tag)) {
            return new SelvoLiaCurrentlyActiveDobtClassBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_currently_active_dobt_class is invalid. Received: " + tag);
        }
        // The currently active live class layout, local id 36, binds PurchasedLiveModuleBinding.
        // Its neighbour at 35 binds a different class, so the two layouts are not interchangeable
        // even though their names are similar.
        case  LAYOUT_PURCHASEDCOURSECURRENTLYACTIVELIVECLASS: {
          if ("layout/purchased_course_currently_active_live_class_0".equals(tag)) {
            return new PurchasedLiveModuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_currently_active_live_class is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSEITEMDOUBTCLASSACTIVE: {
          if ("layout/purchased_course_item_doubt_class_active_0".equals(tag)) {
            return new DoubtClassItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_doubt_class_active is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSEITEMDOUBTCLASSINACTIVE: {
          if ("layout/purchased_course_item_doubt_class_inactive_0".equals(tag)) {
            return new DoubtClassItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_doubt_class_inactive is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSEITEMLIVECOURSEACTIVE: {
          if ("layout/purchased_course_item_live_course_active_0".equals(tag)) {
            return new SelvoLiaItemIxbeVexActiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_live_course_active is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSEITEMLIVECOURSEINACTIVE: {
          if ("layout/purchased_course_item_live_course_inactive_0".equals(tag)) {
            return new PurchasedModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_live_course_inactive is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSEITEMNOTES: {
          if ("layout/purchased_course_item_notes_0".equals(tag)) {
            return new PurchasedModuleBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSEITEMPRACTICEMODULEACTIVE: {
          if ("layout/purchased_course_item_practice_module_active_0".equals(tag)) {
            return new PurchasedModuleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_practice_module_active is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSEITEMPRACTICEMODULEINACTIVE: {
          if ("layout/purchased_course_item_practice_module_inactive_0".equals(tag)) {
            return new PurchasedModuleBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_practice_module_inactive is invalid. Received: " + tag);
        }
        // This binding class is written with its full package name because the import list does
        // not bring it in. The other cases use imported simple names.
        case  LAYOUT_PURCHASEDCOURSEITEMQUIZACTIVE: {
          if ("layout/purchased_course_item_quiz_active_0".equals(tag)) {
            return new app.course.binding.PurchasedModuleBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_quiz_active is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSEITEMQUIZINACTIVE: {
          if ("layout/purchased_course_item_quiz_inactive_0".equals(tag)) {
            return new PurchasedQuizItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_quiz_inactive is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSEITEMTESTACTIVE: {
          if ("layout/purchased_course_item_test_active_0".equals(tag)) {
            return new PurchasedTestItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_test_active is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSEITEMTESTINACTIVE: {
          if ("layout/purchased_course_item_test_inactive_0".equals(tag)) {
            return new SelvoLiaItemTestInactiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_test_inactive is invalid. Received: " + tag);
        }
        // The three video lesson layouts (active, currently active and inactive) take local ids
        // 48, 49 and 50. They map to three distinct binding classes in this case and the next two.
        case  LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONACTIVE: {
          if ("layout/purchased_course_item_video_lesson_active_0".equals(tag)) {
            return new SelvoLiaModuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_video_lesson_active is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONCURRENTLYACTIVE: {
          if ("layout/purchased_course_item_video_lesson_currently_active_0".equals(tag)) {
            return new PurchasedVideoModuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_video_lesson_currently_active is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONINACTIVE: {
          if ("layout/purchased_course_item_video_lesson_inactive_0".equals(tag)) {
            return new VideoClassItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_video_lesson_inactive is invalid. Received: " + tag);
        }
        // PurchasedCourseLessonsItemBinding is imported from the binding package, while most of
        // its neighbours come from app.course.binding. Classes from both packages are constructed
        // by this one switch.
        case  LAYOUT_PURCHASEDCOURSELESSONSITEM: {
          if ("layout/purchased_course_lessons_item_0".equals(tag)) {
            return new PurchasedCourseLessonsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_lessons_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDCOURSESUGGESTEDACTIVITYITEM: {
          if ("layout/purchased_course_suggested_activity_item_0".equals(tag)) {
            return new SelvoLiaSuggestedActivityItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_suggested_activity_item is invalid. Received: " + tag);
        }
        // The unpurchased cases from 53 to 67 pair active and inactive variants. Every variant has
        // its own tag string and its own binding class, so no binding class is shared between two
        // layouts in this block.
        case  LAYOUT_UNPURCHASEDCOURSEITEMDOUBTCLASSACTIVE: {
          if ("layout/unpurchased_course_item_doubt_class_active_0".equals(tag)) {
            return new UnpurchasedCourseItemDoubtClassActiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_doubt_class_active is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDCOURSEITEMDOUBTCLASSINACTIVE: {
          if ("layout/unpurchased_course_item_doubt_class_inactive_0".equals(tag)) {
            return new UnpurchasedCourseItemDoubtClassInactiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_doubt_class_inactive is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDCOURSEITEMLIVECOURSEACTIVE: {
          if ("layout/unpurchased_course_item_live_course_active_0".equals(tag)) {
            return new UnpurchasedCourseItemLiveCourseActiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_live_course_active is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDCOURSEITEMLIVECOURSEINACTIVE: {
          if ("layout/unpurchased_course_item_live_course_inactive_0".equals(tag)) {
            return new UnpurchasedCourseItemLiveCourseInactiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_live_course_inactive is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDCOURSEITEMNOTESACTIVE: {
          if ("layout/unpurchased_course_item_notes_active_0".equals(tag)) {
            return new UnpurchasedCourseItemNotesActiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_notes_active is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDCOURSEITEMPRACTICEMODULEACTIVE: {
          if ("layout/unpurchased_course_item_practice_module_active_0".equals(tag)) {
            return new UnpurchasedCourseItemPracticeModuleActiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_practice_module_active is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDCOURSEITEMPRACTICEMODULEINACTIVE: {
          if ("layout/unpurchased_course_item_practice_module_inactive_0".equals(tag)) {
            return new UnpurchasedCourseItemPracticeModuleInactiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_practice_module_inactive is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDCOURSEITEMQUIZACTIVE: {
          if ("layout/unpurchased_course_item_quiz_active_0".equals(tag)) {
            return new UnpurchasedCourseItemQuizActiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_quiz_active is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDCOURSEITEMQUIZINACTIVE: {
          if ("layout/unpurchased_course_item_quiz_inactive_0".equals(tag)) {
            return new UnpurchasedCourseItemQuizInactiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_quiz_inactive is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDCOURSEITEMTESTACTIVE: {
          if ("layout/unpurchased_course_item_test_active_0".equals(tag)) {
            return new UnpurchasedCourseItemTestActiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_test_active is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDCOURSEITEMTESTINACTIVE: {
          if ("layout/unpurchased_course_item_test_inactive_0".equals(tag)) {
            return new UnpurchasedCourseItemTestInactiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_test_inactive is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDCOURSEITEMVIDEOLESSONACTIVE: {
          if ("layout/unpurchased_course_item_video_lesson_active_0".equals(tag)) {
            return new UnpurchasedCourseItemVideoLessonActiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_video_lesson_active is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDCOURSEITEMVIDEOLESSONINACTIVE: {
          if ("layout/unpurchased_course_item_video_lesson_inactive_0".equals(tag)) {
            return new UnpurchasedCourseItemVideoLessonInactiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_video_lesson_inactive is invalid. Received: " + tag);
        }
        case  LAYOUT_UNPURCHASEDCOURSELESSONITEM: {
          if ("layout/unpurchased_course_lesson_item_0".equals(tag)) {
            return new UnpurchasedCourseLessonItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_lesson_item is invalid. Received: " + tag);
        }
        // This is the last case, local id 67. A layout put into INTERNAL_LAYOUT_ID_LOOKUP with a
        // value that has no case here would leave the switch without returning and fall through to
        // the null below.
        case  LAYOUT_UNPURCHASEDCOURSESCHEDULEPOSTNOTEITEM: {
          if ("layout/unpurchased_course_schedule_postnote_item_0".equals(tag)) {
            return new UnpurchasedCourseSchedulePostnoteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_schedule_postnote_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layoutId absent from INTERNAL_LAYOUT_ID_LOOKUP. Null here means this mapper
    // has no binding for the layout, unlike the exceptions above, which mark a known layout with a
    // bad tag.
    return null;
  }

  /**
   * Takes an array of root views for one layout. It applies the same null-tag rule as the
   * single-view method, but only to views[0], and it builds no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view path: an unknown id yields 0 and skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. The tags of views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a known layout whose first root view has no tag throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw returns null, for known and unknown layouts alike, because no
    // branch here constructs a binding from a view array.
    return null;
  }

  /**
   * Converts a binding-variable id to its name. This mapper answers null for every id, whatever
   * its value.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Works in the opposite direction from the switch's tag check. Given a root view's tag string,
   * it returns the layout resource id that tag belongs to, or 0 when this module does not know the
   * tag. The strings looked up are the same literals the switch compares against.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so it never triggers that
    // class's initialization and its 67 puts.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs its static block. Example:
    // "layout/item_blue_button_0" yields R.layout.item_blue_button, while
    // "layout/item_blue_button_1" or a tag from another module yields null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss comes back as a null Integer. Testing it before unboxing avoids a
    // NullPointerException and turns the miss into 0, the same no-layout value that SparseIntArray
    // uses in getDataBinder.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag-to-layout table in a nested class, so the table is built on the first non-null
   * getLayoutId call and not when the outer class loads. The JVM runs this class's static
   * initializer once, under the class initialization lock, before any thread can read sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 67 makes HashMap round its table up to 128 buckets, with a resize
     * threshold of 96 at the default load factor of 0.75. All 67 puts therefore fit without a
     * rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Each key is the exact tag literal tested in the matching switch case, and each value is
      // the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as a key. A change on either side
      // must be mirrored on the other, or getLayoutId and getDataBinder will disagree about the
      // layout.
      sKeys.put("layout/about_the_course_description_item_0", com.dornerio.tbapp.base_course.R.layout.about_the_course_description_item);
      sKeys.put("layout/about_the_course_title_item_0", com.dornerio.tbapp.base_course.R.layout.about_the_course_title_item);
      sKeys.put("layout/about_the_course_what_you_got_item_0", com.dornerio.tbapp.base_course.R.layout.about_the_course_what_you_got_item);
      sKeys.put("layout/coding_assessment_0", com.dornerio.tbapp.base_course.R.layout.coding_assessment);
      sKeys.put("layout/coding_desciption_0", com.dornerio.tbapp.base_course.R.layout.coding_desciption);
      sKeys.put("layout/download_state_item_0", com.dornerio.tbapp.base_course.R.layout.download_state_item);
      sKeys.put("layout/fragment_course_demo_0", com.dornerio.tbapp.base_course.R.layout.fragment_course_demo);
      sKeys.put("layout/item_blue_button_0", com.dornerio.tbapp.base_course.R.layout.item_blue_button);
      sKeys.put("layout/item_course_faq_0", com.dornerio.tbapp.base_course.R.layout.item_course_faq);
      sKeys.put("layout/item_course_overview_section_title_0", com.dornerio.tbapp.base_course.R.layout.item_course_overview_section_title);
      sKeys.put("layout/item_overview_rich_text_0", com.dornerio.tbapp.base_course.R.layout.item_overview_rich_text);
      sKeys.put("layout/item_rich_text_layout_0", com.dornerio.tbapp.base_course.R.layout.item_rich_text_layout);
      sKeys.put("layout/lesson_completed_item_0", com.dornerio.tbapp.base_course.R.layout.lesson_completed_item);
      // Example of the pairing with the switch: "layout/lesson_entities_completed_0" maps to
      // R.layout.lesson_entities_completed. INTERNAL_LAYOUT_ID_LOOKUP turns that id into 14, and
      // case 14 accepts exactly this string.
      sKeys.put("layout/lesson_entities_completed_0", com.dornerio.tbapp.base_course.R.layout.lesson_entities_completed);
      sKeys.put("layout/lesson_entities_skipped_button_0", com.dornerio.tbapp.base_course.R.layout.lesson_entities_skipped_button);
      sKeys.put("layout/lesson_entities_skipped_imageview_0", com.dornerio.tbapp.base_course.R.layout.lesson_entities_skipped_imageview);
      sKeys.put("layout/lesson_entities_skipped_similar_course_0", com.dornerio.tbapp.base_course.R.layout.lesson_entities_skipped_similar_course);
      sKeys.put("layout/lesson_entities_skipped_textview_0", com.dornerio.tbapp.base_course.R.layout.lesson_entities_skipped_textview);
      sKeys.put("layout/lesson_entities_skipped_view_more_0", com.dornerio.tbapp.base_course.R.layout.lesson_entities_skipped_view_more);
      sKeys.put("layout/lesson_item_coding_0", com.dornerio.tbapp.base_course.R.layout.lesson_item_coding);
      sKeys.put("layout/lesson_item_notes_0", com.dornerio.tbapp.base_course.R.layout.lesson_item_notes);
      sKeys.put("layout/lesson_item_practice_0", com.dornerio.tbapp.base_course.R.layout.lesson_item_practice);
      sKeys.put("layout/lesson_item_practice_attempted_0", com.dornerio.tbapp.base_course.R.layout.lesson_item_practice_attempted);
      sKeys.put("layout/lesson_item_quiz_0", com.dornerio.tbapp.base_course.R.layout.lesson_item_quiz);
      sKeys.put("layout/lesson_item_test_0", com.dornerio.tbapp.base_course.R.layout.lesson_item_test);
      sKeys.put("layout/lesson_item_test_attempted_0", com.dornerio.tbapp.base_course.R.layout.lesson_item_test_attempted);
      sKeys.put("layout/lesson_item_video_class_0", com.dornerio.tbapp.base_course.R.layout.lesson_item_video_class);
      sKeys.put("layout/lesson_rating_item_0", com.dornerio.tbapp.base_course.R.layout.lesson_rating_item);
      sKeys.put("layout/lessons_item_quiz_attempted_0", com.dornerio.tbapp.base_course.R.layout.lessons_item_quiz_attempted);
      sKeys.put("layout/lessons_skipped_entity_notes_0", com.dornerio.tbapp.base_course.R.layout.lessons_skipped_entity_notes);
      sKeys.put("layout/lessons_skipped_entity_practice_0", com.dornerio.tbapp.base_course.R.layout.lessons_skipped_entity_practice);
      sKeys.put("layout/lessons_skipped_entity_quiz_0", com.dornerio.tbapp.base_course.R.layout.lessons_skipped_entity_quiz);
      sKeys.put("layout/lessons_skipped_entity_test_0", com.dornerio.tbapp.base_course.R.layout.lessons_skipped_entity_test);
      sKeys.put("layout/lessons_skipped_entity_video_0", com.dornerio.tbapp.base_course.R.layout.lessons_skipped_entity_video);
      // Keys are compared with String.equals after hashing with String.hashCode. A tag that
      // differs from a key only in letter case, or by one character, misses and yields 0.
      sKeys.put("layout/purchased_course_currently_active_dobt_class_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_currently_active_dobt_class);
      sKeys.put("layout/purchased_course_currently_active_live_class_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_currently_active_live_class);
      sKeys.put("layout/purchased_course_item_doubt_class_active_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_active);
      sKeys.put("layout/purchased_course_item_doubt_class_inactive_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_inactive);
      sKeys.put("layout/purchased_course_item_live_course_active_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_active);
      sKeys.put("layout/purchased_course_item_live_course_inactive_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_inactive);
      sKeys.put("layout/purchased_course_item_notes_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_notes);
      sKeys.put("layout/purchased_course_item_practice_module_active_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_active);
      sKeys.put("layout/purchased_course_item_practice_module_inactive_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_inactive);
      sKeys.put("layout/purchased_course_item_quiz_active_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_active);
      sKeys.put("layout/purchased_course_item_quiz_inactive_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_inactive);
      sKeys.put("layout/purchased_course_item_test_active_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_active);
      sKeys.put("layout/purchased_course_item_test_inactive_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_inactive);
      sKeys.put("layout/purchased_course_item_video_lesson_active_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_active);
      sKeys.put("layout/purchased_course_item_video_lesson_currently_active_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_currently_active);
      sKeys.put("layout/purchased_course_item_video_lesson_inactive_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_inactive);
      sKeys.put("layout/purchased_course_lessons_item_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_lessons_item);
      sKeys.put("layout/purchased_course_suggested_activity_item_0", com.dornerio.tbapp.base_course.R.layout.purchased_course_suggested_activity_item);
      sKeys.put("layout/unpurchased_course_item_doubt_class_active_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_item_doubt_class_active);
      sKeys.put("layout/unpurchased_course_item_doubt_class_inactive_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_item_doubt_class_inactive);
      sKeys.put("layout/unpurchased_course_item_live_course_active_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_item_live_course_active);
      sKeys.put("layout/unpurchased_course_item_live_course_inactive_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_item_live_course_inactive);
      sKeys.put("layout/unpurchased_course_item_notes_active_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_item_notes_active);
      sKeys.put("layout/unpurchased_course_item_practice_module_active_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_item_practice_module_active);
      sKeys.put("layout/unpurchased_course_item_practice_module_inactive_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_item_practice_module_inactive);
      sKeys.put("layout/unpurchased_course_item_quiz_active_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_item_quiz_active);
      sKeys.put("layout/unpurchased_course_item_quiz_inactive_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_item_quiz_inactive);
      sKeys.put("layout/unpurchased_course_item_test_active_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_item_test_active);
      sKeys.put("layout/unpurchased_course_item_test_inactive_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_item_test_inactive);
      sKeys.put("layout/unpurchased_course_item_video_lesson_active_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_item_video_lesson_active);
      sKeys.put("layout/unpurchased_course_item_video_lesson_inactive_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_item_video_lesson_inactive);
      sKeys.put("layout/unpurchased_course_lesson_item_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_lesson_item);
      // This last put completes the 67 entries. Nothing in this code writes to the map after this
      // block, so later reads see a fixed table.
      sKeys.put("layout/unpurchased_course_schedule_postnote_item_0", com.dornerio.tbapp.base_course.R.layout.unpurchased_course_schedule_postnote_item);
    }
  }
}
