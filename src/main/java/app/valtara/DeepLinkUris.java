/*
 * Recognises deep links into the app and reads their parts. Most predicates first require the
 * app's own scheme and host through isAppUri. Some also accept public website links through
 * isWebUri, and a few check only the path. Each predicate then tests the count and fixed words of
 * the decoded path segments. Most getters read a fixed segment index or query parameter and assume
 * the caller already matched the shape. The plain getters throw IndexOutOfBoundsException when
 * that is not so, while the OrNull and OrEmpty forms return null or "". isSupportedDeepLink
 * combines many predicates into one yes or no, and getDeepLinkType classifies a link by deferred
 * status, then app origin, then keywords in its path; every member is static and there are no
 * fields, so no state is shared between calls.
 */
package app.valtara;

import android.net.Uri;
import android.text.TextUtils;

import com.dornerio.tbapp.general.Common;

import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import deferredlink.DeferredLinkHelper;

import kotlin.Triple;

/**
 * Holds only static methods and no fields, so callers use it without an instance; being abstract,
 * it cannot be constructed directly.
 */
public abstract class DeepLinkUris
{
   /**
    * Maps an absent courseId to "" so callers can test with isEmpty instead of checking for null;
    * a parameter that is present but empty also gives "". getCourseId is the form that keeps null.
    */
   public static String getCourseIdOrEmpty(Uri uri)
   {
      String result = uri.getQueryParameter("courseId");
      if (result == null)
         result = "";
      return result;
   }

   /**
    * Splits segment 2 on the literal text -online-coaching-; String.split takes a regex, but these
    * characters have no special meaning. "ssc-online-coaching-cgl" gives [ssc, cgl], and a segment
    * without the text gives a one-element array holding the whole segment. Throws when the path
    * has fewer than three segments.
    */
   public static String[] splitOnlineCoachingSlug(Uri uri)
   {
      String slug = uri.getPathSegments().get(2);
      String[] stringArray = slug.split("-online-coaching-");
      return stringArray;
   }

   /**
    * App links with blog as the first segment and a non-empty second segment, with more segments
    * allowed. The website form is isWebBlogUri, and isBlogLink accepts either form.
    */
   public static boolean isBlogPostUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("blog")
              && !TextUtils.isEmpty(pathSegments.get(1));
   }

   /**
    * Exactly four segments under discuss/d. The three-segment form is isDiscussDetailShortUri and
    * the two-segment form is isDiscussListUri, so the segment count keeps the three discuss shapes
    * from overlapping.
    */
   public static boolean isDiscussThreadUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 4 && pathSegments.get(0).equals("discuss") && pathSegments.get(1).equals("d");
   }

   /**
    * Exactly three segments starting with download_curriculum, so a getter that reads index 2,
    * such as getCurriculumId, finds a segment there.
    */
   public static boolean isDownloadCurriculumUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      return uri.getPathSegments().size() == 3 && uri.getPathSegments().get(0).equals("download_curriculum");
   }

   /**
    * Returns true when any listed predicate accepts the parsed link. The terms are joined with ||,
    * so evaluation stops at the first match, and the order changes only how many checks run, never
    * the result. Most terms require the app scheme and host. isWebBlogUri accepts website links,
    * isCoursesListUri accepts app or website links, and isDalreLioUri and isDalreLioItemUri accept
    * any scheme, so these are the only ways a non-app link can pass.
    */
   public static boolean isSupportedDeepLink(String deepLink)
   {
      // Null or empty input returns false before anything is parsed.
      if (TextUtils.isEmpty(deepLink))
      {
         return false;
      }
      Uri uri = Uri.parse(deepLink);
      if (uri == null)
      {
         return false;
      }
      return isDailyQuizAllUri(uri) || isBlogPostUri(uri) || isMockTestUri(uri) || isReferralUri(uri) || isCartUri(uri)
              || isEcardPromoUri(uri) || isFeedbackUri(uri) || isGoalDoubtUri(uri) || isCoursesListUri(uri)
              || isGoalCaltaZaUri(uri) || isPdfActivityUri(uri) || isAllCoursesSuperUri(uri) || isAllCaltaZaSuperUri(uri)
              || isAllTestSeriesSuperUri(uri) || isAllDrariRoSuperUri(uri)
              || isGarlaNixSuperUri(uri) || isDailyQuizSubjectUri(uri) || isDailyQuizStartUri(uri)
              || isHomeDetailUri(uri) || isTestDetailUri(uri) || isTestSolutionUri(uri) || isTestAnalysisUri(uri) || isReportedQuestionUri(uri) || isWebBlogUri(uri)
              || isDailyQuizQuizzesUri(uri) || isDailyQuizArticlesUri(uri) || isDailyQuizVideosUri(uri) || isCoursesRootUri(uri)
              || isCourseDashboardUri(uri) || isCourseScheduleUri(uri) || isCourseAnnouncementsUri(uri) || isDownloadsUri(uri) || isCourseNotesUri(uri) || isCourseVideosUri(uri)
              || isCourseDiscussUri(uri) || isDiscussRootUri(uri) || isDiscussListUri(uri) || isDiscussDetailShortUri(uri) || isDiscussThreadUri(uri)
              || isTestSeriesListUri(uri) || isTestSeriesDetailUri(uri) || isChangeLanguageUri(uri) || isEntityDoubtUri(uri)
              || isDalreLioUri(uri) || isDalreLioItemUri(uri) || isScholarshipTestUri(uri) || isNewsFeedUri(uri) || isPypPdfUri(uri)
              || isNewsFeedUri(uri) || isDorbeRelUri(uri) || isMasterclassUri(uri) || isGalveVanLessonUri(uri)
              || isStudyHomeUri(uri) || isGalveVanSubjectUri(uri) || isGalveVanChapterUri(uri)
              || isMasterclassUri(uri) || isMasterclassSupergroupUri(uri) || isStudyPracticeSubjectsUri(uri)
              || isStudyPracticeChapterDetailUri(uri) || isStudyPracticeChapterUri(uri)
              || isStudyPracticeSubjectUri(uri) || isCompletedLessonsUri(uri) || isTransactionUri(uri)
              || isEmiInstallmentsUri(uri) || isDirectPayUri(uri) || isGoalChapterUri(uri) || isGoalMasterclassLessonUri(uri)
              || isDirectPayUri(uri) || isReferralSelectUri(uri) || isReferralPassUri(uri);
   }

   /**
    * Returns segment 1 whatever the scheme, e.g. the slug of blog/<slug>, and null when there are
    * fewer than two segments.
    */
   public static String getBlogSlug(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 2)
         return null;
      return pathSegments.get(1);
   }

   /**
    * Reads segment 0 with no bounds check, so a link with an empty path throws
    * IndexOutOfBoundsException.
    */
   public static String getLeadingSegment(Uri uri)
   {
      return uri.getPathSegments().get(0);
   }

   /**
    * Parses the string once for each predicate. The app form is tried first and the website form
    * only if that fails.
    */
   public static boolean isBlogLink(String link)
   {
      if (TextUtils.isEmpty(link))
         return false;
      return isBlogPostUri(Uri.parse(link)) || isWebBlogUri(Uri.parse(link));
   }

   /**
    * Any second segment matches, including d, so discuss/d on its own counts as a list link here.
    */
   public static boolean isDiscussListUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 2 && pathSegments.get(0).equals("discuss");
   }

   /**
    * Exactly two segments under download-placement-guide. Note the hyphens, where
    * download_curriculum and download_selection_proof use underscores.
    */
   public static boolean isPlacementGuideDownloadUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      return uri.getPathSegments().size() == 2 && uri.getPathSegments().get(0).equals("download-placement-guide");
   }

   /**
    * Normalizes segment 1. When that gives null or empty, as the word default does, and a third
    * segment exists, it normalizes segment 2 instead. For [exams, default, ssc] the result is
    * normalizeSegment(ssc); for [exams, default] it is null, because no third segment exists.
    * Fewer than two segments also gives null.
    */
   public static String getNormalizedCategory(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments != null && pathSegments.size() >= 2)
      {
         String name = normalizeSegment(pathSegments.get(1));
         return TextUtils.isEmpty(name) && pathSegments.size() > 2 ? normalizeSegment(pathSegments.get(2)) : name;
      }
      return null;
   }

   /**
    * Same read as getLeadingSegment and getFirstPathSegment: segment 0, throwing
    * IndexOutOfBoundsException on an empty path.
    */
   public static String getRootSlug(Uri uri)
   {
      return uri.getPathSegments().get(0);
   }

   /**
    * Any app link whose first segment is cart, whatever follows; the size test only rules out an
    * empty path before get(0).
    */
   public static boolean isCartUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("cart");
   }

   /**
    * Accepts both app and website links, unlike isPassPaymentUri and isPassPopupUri, which need
    * the app scheme and host.
    */
   public static boolean isPassUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri) && !isWebUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("pass");
   }

   /**
    * Exactly three segments under download_selection_proof, so getSelectionProofId can read index
    * 2.
    */
   public static boolean isSelectionProofDownloadUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      return uri.getPathSegments().size() == 3 && uri.getPathSegments().get(0).equals("download_selection_proof");
   }

   /**
    * Needs at least three segments but normalizes segment 1. So [x, subject] returns null, while
    * [x, subject, y] returns normalizeSegment(subject).
    */
   public static String getNormalizedSubject(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments != null && pathSegments.size() >= 3)
         return normalizeSegment(pathSegments.get(1));
      return null;
   }

   /**
    * Only a NullPointerException, as from a null uri, becomes null. Other exceptions from
    * getQueryParameter still propagate, such as the UnsupportedOperationException Android throws
    * for an opaque link like mailto:x.
    */
   public static String getQueryParameterSafely(Uri uri, String name)
   {
      try
      {
         return uri.getQueryParameter(name);
      }
      catch (NullPointerException e)
      {
         return null;
      }
   }

   /**
    * Only null is rejected. Any scheme or host with this four-segment shape matches. Five segments
    * belong to isDalreLioItemUri.
    */
   public static boolean isDalreLioUri(Uri uri)
   {
      if (uri == null)
         return false;
      List<String> pathSegments = uri.getPathSegments();
      // The fixed word dalreLio must sit at index 2. getDalreLioPath returns indices 1 to 3 of
      // this shape.
      return pathSegments.size() == 4 && pathSegments.get(0).equals("course")
              && !TextUtils.isEmpty(pathSegments.get(1)) && pathSegments.get(2).equals("dalreLio")
              && !TextUtils.isEmpty(pathSegments.get(3));
   }

   /**
    * At least three segments under payment/tbpass; the content of segment 2 and beyond is not
    * checked.
    */
   public static boolean isPassPaymentUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("payment") && pathSegments.get(1).equals("tbpass");
   }

   /**
    * Exactly four segments, downloadpdf/super/<a>/<b>, with both trailing segments non-empty.
    */
   public static boolean isSuperPdfDownloadUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      return uri.getPathSegments().size() == 4 && uri.getPathSegments().get(0).equals("downloadpdf")
              && uri.getPathSegments().get(1).equals("super")
              && !uri.getPathSegments().get(2).isEmpty()
              && !uri.getPathSegments().get(3).isEmpty();
   }

   /**
    * Gives the same result as getNormalizedCategory. It takes segment 1 normalized, or segment 2
    * when segment 1 normalizes to null or empty and a third segment exists.
    */
   public static String getNormalizedTarget(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments != null && pathSegments.size() >= 2)
      {
         String name = normalizeSegment(pathSegments.get(1));
         return pathSegments.size() > 2 && TextUtils.isEmpty(name) ? normalizeSegment(pathSegments.get(2)) : name;
      }
      return null;
   }

   /**
    * Returns null rather than throwing when there are fewer than three segments.
    * getThirdSegmentIfPresent, getSearchQuery and getDoubtEntityType perform the same read.
    */
   public static String getThirdSegmentOrNull(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments != null && pathSegments.size() >= 3)
         return pathSegments.get(2);
      return null;
   }

   /**
    * The five-segment form of isDalreLioUri. Like it, this checks no scheme or host, so a website
    * link of this shape also matches.
    */
   public static boolean isDalreLioItemUri(Uri uri)
   {
      if (uri == null)
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 5 && pathSegments.get(0).equals("course")
              && !TextUtils.isEmpty(pathSegments.get(1)) && pathSegments.get(2).equals("dalreLio")
              && !TextUtils.isEmpty(pathSegments.get(3)) && !TextUtils.isEmpty(pathSegments.get(4));
   }

   /**
    * App links whose first segment is tbpasspopup; any further segments are ignored.
    */
   public static boolean isPassPopupUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("tbpasspopup");
   }

   /**
    * Returns a boxed Boolean. The non-app case gives Boolean.FALSE and the comparison is
    * autoboxed, so the result is never null.
    */
   public static Boolean isExamDiscussionUri(Uri uri)
   {
      if (!isAppUri(uri))
         return Boolean.FALSE;
      return uri.getPathSegments().size() == 3 && uri.getPathSegments().get(0).equals("examDiscussion");
   }

   /**
    * Reads index 2 with no bounds check and throws IndexOutOfBoundsException when there are fewer
    * than three segments.
    */
   public static String getChapterId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * Same bounds rule as getThirdSegmentOrNull one position further on: four segments are needed,
    * otherwise null.
    */
   public static String getFourthSegmentOrNull(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments != null && pathSegments.size() >= 4)
         return pathSegments.get(3);
      return null;
   }

   /**
    * App links whose first segment is comboPack, with any number of further segments.
    */
   public static boolean isComboPackUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("comboPack");
   }

   /**
    * App links whose first segment is practice, with any number of further segments.
    */
   public static boolean isPracticeUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("practice");
   }

   /**
    * Same three-segment rule as isExamDiscussionUri but with examDiscussionDetails as the first
    * segment. Since equals compares whole strings, neither predicate accepts the other's links.
    */
   public static Boolean isExamDiscussionDetailsUri(Uri uri)
   {
      if (!isAppUri(uri))
         return Boolean.FALSE;
      return uri.getPathSegments().size() == 3
              && uri.getPathSegments().get(0).equals("examDiscussionDetails");
   }

   /**
    * Returns the list from getPathSegments without copying or filtering; a null uri throws.
    */
   public static List<String> getAllPathSegments(Uri uri)
   {
      return uri.getPathSegments();
   }

   /**
    * Index 3 when there are at least four segments, else null.
    */
   public static String getReferralCodeOrNull(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 4)
         return null;
      return pathSegments.get(3);
   }

   /**
    * Exactly the single segment courses, on an app or a website link; courses/<x> is
    * isCoursesRootUri instead.
    */
   public static boolean isCoursesListUri(Uri uri)
   {
      if (!isAppUri(uri) && !isWebUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 1 && pathSegments.get(0).equals("courses");
   }

   /**
    * At least three segments, home/<a>/<b>, with both a and b non-empty. isHomeUri accepts any
    * home link of either origin.
    */
   public static boolean isHomeDetailUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("home") && !TextUtils.isEmpty(pathSegments.get(1))
              && !TextUtils.isEmpty(pathSegments.get(2));
   }

   /**
    * Two segments, examPage/<x>. The three-segment form is isExamPageDetailUri.
    */
   public static Boolean isExamPageUri(Uri uri)
   {
      if (!isAppUri(uri))
         return Boolean.FALSE;
      return uri.getPathSegments().size() == 2 && uri.getPathSegments().get(0).equals("examPage");
   }

   /**
    * Index 2 when present, else "", so callers can append or compare without a null check.
    */
   public static String getThirdSegmentOrEmpty(Uri uri)
   {
      if (uri.getPathSegments().size() > 2)
         return uri.getPathSegments().get(2);
      return "";
   }

   /**
    * Reads index 2 with no bounds check, so the caller must first confirm at least three segments.
    */
   public static String getLessonIdFromPath(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * Exactly two segments. select alone is isSelectHomeUri, and select/<x>/coupon/<y> is
    * isSelectCouponUri.
    */
   public static Boolean isSelectUri(Uri uri)
   {
      if (!isAppUri(uri))
         return Boolean.FALSE;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 2 && pathSegments.get(0).equals("select");
   }

   /**
    * Segment 0 is not checked; only segment 2 must be dailyPlan. The date test looks at parameter
    * names, so date= with no value still matches, and getDate then returns "".
    */
   public static boolean isDailyPlanUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      Set<String> queryParameterNames = uri.getQueryParameterNames();
      return pathSegments.size() == 3 && pathSegments.get(2).equals("dailyPlan")
              && queryParameterNames.contains("date");
   }

   /**
    * No scheme or host check, so any link shaped examOverview/<x> matches, and a null uri throws.
    */
   public static Boolean isExamOverviewUri(Uri uri)
   {
      return uri.getPathSegments().size() == 2 && uri.getPathSegments().get(0).equals("examOverview");
   }

   /**
    * Index 4, the last segment of a five-segment path such as the one isCourseLessonDetailUri
    * accepts; throws when shorter.
    */
   public static String getLessonIdForCourse(Uri uri)
   {
      return uri.getPathSegments().get(4);
   }

   /**
    * Index 1, e.g. the id in test/<id> as isTestDetailUri accepts it.
    */
   public static String getTestId(Uri uri)
   {
      return uri.getPathSegments().get(1);
   }

   /**
    * Four segments with coupon at index 2; getCouponCodeFromPath then reads the code at index 3.
    */
   public static Boolean isSelectCouponUri(Uri uri)
   {
      if (!isAppUri(uri))
         return Boolean.FALSE;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 4 && pathSegments.get(0).equals("select") && pathSegments.get(2).equals("coupon");
   }

   /**
    * Exactly two segments, quiz/<x>; getQuizId reads index 1.
    */
   public static boolean isQuizUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 2 && pathSegments.get(0).equals("quiz");
   }

   /**
    * Segment 0 is compared ignoring case, so EXAMOVERVIEW matches, while child at index 2 must
    * match exactly. There is no scheme or host check, and a null uri throws.
    */
   public static Boolean isExamOverviewChildUri(Uri uri)
   {
      return uri.getPathSegments().size() == 4
              && uri.getPathSegments().get(0).equalsIgnoreCase("examOverview")
              && uri.getPathSegments().get(2).equals("child");
   }

   /**
    * Null when there is no date parameter and "" when it is present with no value.
    */
   public static String getDate(Uri uri)
   {
      return uri.getQueryParameter("date");
   }

   /**
    * Index 1 when present, else "".
    */
   public static String getSecondSegmentOrEmpty(Uri uri)
   {
      if (uri.getPathSegments().size() >= 2)
         return uri.getPathSegments().get(1);
      return "";
   }

   /**
    * Segment 1 is compared with text containing spaces. getPathSegments returns decoded segments,
    * so a link written with gk%20and%20current%20affairs matches.
    */
   public static boolean isDailyQuizArticlesUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("daily_quiz")
              && pathSegments.get(1).equals("gk and current affairs") && pathSegments.get(2).equals("articles");
   }

   /**
    * Any app link whose first segment is referral. referral-pass and referral-select are different
    * whole segments, so they do not match here.
    */
   public static boolean isReferralUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("referral");
   }

   /**
    * Three segments under examPage, the detail form of isExamPageUri.
    */
   public static Boolean isExamPageDetailUri(Uri uri)
   {
      if (!isAppUri(uri))
         return Boolean.FALSE;
      return uri.getPathSegments().size() == 3 && uri.getPathSegments().get(0).equals("examPage");
   }

   /**
    * Returns segments 1, 2 and 3 in order: for [course, c1, dalreLio, n9] that is (c1, dalreLio,
    * n9). Throws when there are fewer than four segments.
    */
   public static Triple<String, String, String> getDalreLioPath(Uri uri)
   {
      return new Triple<>(uri.getPathSegments().get(1), uri.getPathSegments().get(2),
              uri.getPathSegments().get(3));
   }

   /**
    * Index 1, e.g. the goal in goal/<id>/doubt.
    */
   public static String getGoalId(Uri uri)
   {
      return uri.getPathSegments().get(1);
   }

   /**
    * Same three fixed words as isDailyQuizArticlesUri, with quizzes at index 2.
    */
   public static boolean isDailyQuizQuizzesUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("daily_quiz")
              && pathSegments.get(1).equals("gk and current affairs") && pathSegments.get(2).equals("quizzes");
   }

   /**
    * At least three segments, vault/reported_question/<id>, with a non-empty id;
    * getReportedQuestionId reads it.
    */
   public static boolean isReportedQuestionUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("vault")
              && pathSegments.get(1).equals("reported_question") && !TextUtils.isEmpty(pathSegments.get(2));
   }

   /**
    * Three segments under examPreparation; getExamId reads index 2.
    */
   public static Boolean isExamPreparationUri(Uri uri)
   {
      if (!isAppUri(uri))
         return Boolean.FALSE;
      return uri.getPathSegments().size() == 3 && uri.getPathSegments().get(0).equals("examPreparation");
   }

   /**
    * Returns segments 1 to 3: [galveVan, practice, subjects, s1] gives (practice, subjects, s1).
    * Throws below four segments.
    */
   public static Triple<String, String, String> getStudyPracticePath(Uri uri)
   {
      return new Triple<>(uri.getPathSegments().get(1), uri.getPathSegments().get(2),
              uri.getPathSegments().get(3));
   }

   /**
    * Index 4, with no bounds check.
    */
   public static String getMasterclassLessonId(Uri uri)
   {
      return uri.getPathSegments().get(4);
   }

   /**
    * Same fixed words as isDailyQuizArticlesUri, with videos at index 2.
    */
   public static boolean isDailyQuizVideosUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("daily_quiz")
              && pathSegments.get(1).equals("gk and current affairs") && pathSegments.get(2).equals("videos");
   }

   /**
    * Only the single segment saved, on an app link.
    */
   public static boolean isSavedUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 1 && "saved".equals(pathSegments.get(0));
   }

   /**
    * Accepts app or website links with studentSpecificGoals/super; further segments are allowed.
    */
   public static boolean isStudentGoalsSuperUri(Uri uri)
   {
      if (!isAppUri(uri) && !isWebUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && "studentSpecificGoals".equals(pathSegments.get(0))
              && "super".equals(pathSegments.get(1));
   }

   /**
    * Segment 0, throwing on an empty path.
    */
   public static String getFirstPathSegment(Uri uri)
   {
      return uri.getPathSegments().get(0);
   }

   /**
    * Index 2, e.g. the section in galveVan/sections/<id>/lessons/<x>.
    */
   public static String getSectionId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * Short paths are rejected before segments 0 and 1 are read, so daily_quiz/all on its own is
    * not accepted; a third segment is required.
    */
   public static boolean isDailyQuizAllUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 3)
         return false;
      return pathSegments.get(0).equals("daily_quiz") && pathSegments.get(1).equals("all");
   }

   /**
    * scholarshiptest with a non-empty second segment; more segments are allowed.
    */
   public static boolean isScholarshipTestUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("scholarshiptest")
              && !TextUtils.isEmpty(pathSegments.get(1));
   }

   /**
    * purchase/super on an app or website link, with any further segments.
    */
   public static boolean isGarriRexUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri) && !isWebUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && "purchase".equals(pathSegments.get(0)) && "super".equals(pathSegments.get(1));
   }

   /**
    * Builds the website discuss topic address from segment 2; the decoded segment is appended as
    * is. Returns null below three segments.
    */
   public static String getDiscussTopicUrl(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 3)
         return null;
      return "https://learnhub.example/discuss/t/" + pathSegments.get(2);
   }

   /**
    * Index 4, with no bounds check.
    */
   public static String getPracticeChapterId(Uri uri)
   {
      return uri.getPathSegments().get(4);
   }

   /**
    * At least four segments under daily_quiz/subject; shorter paths are rejected before any
    * segment is read.
    */
   public static boolean isDailyQuizSubjectUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 4)
         return false;
      return pathSegments.get(0).equals("daily_quiz") && pathSegments.get(1).equals("subject");
   }

   /**
    * search/<term>/tab with a non-empty term; longer paths are allowed.
    */
   public static boolean isSearchTabUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("search") && pathSegments.get(2).equals("tab")
              && !TextUtils.isEmpty(pathSegments.get(1));
   }

   /**
    * Four segments, course/<a>/lesson/<b>. Note the singular course, unlike the courses/...
    * predicates.
    */
   public static boolean isCourseLessonUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 4 && pathSegments.get(0).equals("course") && pathSegments.get(2).equals("lesson");
   }

   /**
    * Needs exactly six segments, the shape isGoalParentEntityUri checks. For [goal, g1, parent,
    * p1, entity, e1] this returns e1; any other count gives null.
    */
   public static String getEntityIdForParent(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() != 6)
         return null;
      return pathSegments.get(5);
   }

   /**
    * Index 2, with no bounds check.
    */
   public static String getSubjectId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * At least four segments with demomodules at index 2, under a first segment of courses or
    * select. The null and empty checks inside startsWithCourses and startsWithSelect are already
    * met here.
    */
   public static boolean isDemoModulesUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 4 && pathSegments.get(2).equals("demomodules")
              && (startsWithCourses(uri) || startsWithSelect(uri));
   }

   /**
    * Checks only the first segment, with no scheme or host test. Null or an empty path returns
    * false.
    */
   public static boolean isSelectCourseCurriculumUri(Uri uri)
   {
      if (uri != null && uri.getPathSegments() != null && !uri.getPathSegments().isEmpty())
         return "selectCourseCurriculum".equals(uri.getPathSegments().get(0));
      return false;
   }

   /**
    * Exactly four segments, livepanel/category/<a>/<b>; getLivePanelId reads index 3.
    */
   public static boolean isLivePanelCategoryUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments != null && !pathSegments.isEmpty() && pathSegments.size() == 4
              && pathSegments.get(0).equals("livepanel") && pathSegments.get(1).equals("category");
   }

   /**
    * Index 1, e.g. the course in courses/<id>/dashboard.
    */
   public static String getCourseIdFromPath(Uri uri)
   {
      return uri.getPathSegments().get(1);
   }

   /**
    * Index 5, the last segment of the six-segment lesson/nonCourse shape.
    */
   public static String getNonCourseLessonId(Uri uri)
   {
      return uri.getPathSegments().get(5);
   }

   /**
    * directPay with a non-empty second segment.
    */
   public static boolean isDirectPayUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("directPay")
              && !TextUtils.isEmpty(pathSegments.get(1));
   }

   /**
    * Any app link whose first segment is settings.
    */
   public static boolean isSettingsUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("settings");
   }

   /**
    * Exactly two segments, live-quiz/<x>.
    */
   public static boolean isLiveQuizUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      return uri.getPathSegments().size() == 2 && uri.getPathSegments().get(0).equals("live-quiz");
   }

   /**
    * Segment 2 with any literal %20 turned into a space; null below three segments.
    */
   public static String getSearchTerm(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments != null && pathSegments.size() >= 3)
         return pathSegments.get(2).replace("%20", " ");
      return null;
   }

   /**
    * Index 5: for goal/g1/masterclass/m1/lesson/l1 that is l1, the shape
    * isGoalMasterclassLessonUri accepts.
    */
   public static String getGoalMasterclassLessonId(Uri uri)
   {
      return uri.getPathSegments().get(5);
   }

   /**
    * At least three segments, goal/<id>/doubt, with a non-empty id.
    */
   public static boolean isGoalDoubtUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("goal") && !TextUtils.isEmpty(pathSegments.get(1))
              && pathSegments.get(2).equals("doubt");
   }

   /**
    * testseries/<id>. testseries alone is isTestSeriesListUri, and the four-segment
    * testseries/category/... is isTestSeriesCategoryUri.
    */
   public static boolean isTestSeriesDetailUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 2 && pathSegments.get(0).equals("testseries");
   }

   /**
    * Exactly two segments, live-test/<x>.
    */
   public static boolean isLiveTestUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      return uri.getPathSegments().size() == 2 && uri.getPathSegments().get(0).equals("live-test");
   }

   /**
    * Index 3, with no bounds check.
    */
   public static String getChapterIdFromPath(Uri uri)
   {
      return uri.getPathSegments().get(3);
   }

   /**
    * Index 3: for select/x/coupon/SAVE10 that is SAVE10.
    */
   public static String getCouponCodeFromPath(Uri uri)
   {
      return uri.getPathSegments().get(3);
   }

   /**
    * Only the single segment downloads; courses/<x>/downloads is isCourseDownloadsUri.
    */
   public static boolean isDownloadsUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 1 && pathSegments.get(0).equals("downloads");
   }

   /**
    * transaction/<id> in the singular with a non-empty id; isTransactionsUri takes the plural
    * first segment.
    */
   public static boolean isTransactionUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("transaction")
              && !TextUtils.isEmpty(pathSegments.get(1));
   }

   /**
    * Only the single segment liveTestBanner.
    */
   public static boolean isLiveTestBannerUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 1 && pathSegments.get(0).equals("liveTestBanner");
   }

   /**
    * Index 2, with no bounds check.
    */
   public static String getModuleIdFromPath(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * Index 4, with no bounds check.
    */
   public static String getStudyChapterId(Uri uri)
   {
      return uri.getPathSegments().get(4);
   }

   /**
    * emiInstallments with a non-empty second segment.
    */
   public static boolean isEmiInstallmentsUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("emiInstallments")
              && !TextUtils.isEmpty(pathSegments.get(1));
   }

   /**
    * At least four segments under daily_quiz/start.
    */
   public static boolean isDailyQuizStartUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 4)
         return false;
      return pathSegments.get(0).equals("daily_quiz") && pathSegments.get(1).equals("start");
   }

   /**
    * Exactly six segments under lesson/nonCourse; getNonCourseLessonId reads the last one.
    */
   public static boolean isNonCourseLessonUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      return uri.getPathSegments().size() == 6 && uri.getPathSegments().get(0).equals("lesson")
              && uri.getPathSegments().get(1).equals("nonCourse");
   }

   /**
    * Index 1, e.g. the id in testseries/<id>.
    */
   public static String getTestSeriesId(Uri uri)
   {
      return uri.getPathSegments().get(1);
   }

   /**
    * Index 3, e.g. the id in examOverview/<x>/child/<id>.
    */
   public static String getChildExamId(Uri uri)
   {
      return uri.getPathSegments().get(3);
   }

   /**
    * Any app link whose first segment is ecard_promo.
    */
   public static boolean isEcardPromoUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("ecard_promo");
   }

   /**
    * Any app link whose first segment is peltedor.
    */
   public static boolean isPeltedorUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      return uri.getPathSegments().size() >= 1 && uri.getPathSegments().get(0).equals("peltedor");
   }

   /**
    * Exactly two segments under objective-questions.
    */
   public static boolean isObjectiveQuestionsUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 2 && "objective-questions".equals(pathSegments.get(0));
   }

   /**
    * Index 1, with no bounds check.
    */
   public static String getEntityId(Uri uri)
   {
      return uri.getPathSegments().get(1);
   }

   /**
    * Index 2, with no bounds check.
    */
   public static String getDiscussPostId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * Only the single segment testseries.
    */
   public static boolean isTestSeriesListUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 1 && pathSegments.get(0).equals("testseries");
   }

   /**
    * Four segments under galveVan/practice with non-empty segments 2 and 3. This includes the
    * subjects form that isStudyPracticeSubjectsUri also accepts.
    */
   public static boolean isStudyPracticeSubjectUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 4 && "galveVan".equals(pathSegments.get(0))
              && "practice".equals(pathSegments.get(1)) && !TextUtils.isEmpty(pathSegments.get(2))
              && !TextUtils.isEmpty(pathSegments.get(3));
   }

   /**
    * Only the single segment pyp; pyp/target/... and pyp/pdf/... have their own predicates.
    */
   public static boolean isPypUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 1 && pathSegments.get(0).equals("pyp");
   }

   /**
    * Index 2, with no bounds check.
    */
   public static String getTargetId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * Index 3, with no bounds check.
    */
   public static String getEntityIdFromPath(Uri uri)
   {
      return uri.getPathSegments().get(3);
   }

   /**
    * Any app link whose first segment is feedback.
    */
   public static boolean isFeedbackUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("feedback");
   }

   /**
    * Five segments, galveVan/subjects/<s>/chapters/<c>. The three-segment galveVan/subjects/<s> is
    * isGalveVanSubjectUri.
    */
   public static boolean isGalveVanChapterUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 5 && pathSegments.get(0).equals("galveVan")
              && pathSegments.get(1).equals("subjects") && !TextUtils.isEmpty(pathSegments.get(2))
              && pathSegments.get(3).equals("chapters") && !TextUtils.isEmpty(pathSegments.get(4));
   }

   /**
    * Unlike the other predicates, it tests a copy re-parsed with spaces replaced, so a raw space
    * in the target name does not stop the match. The uri passed in is left as it is.
    */
   public static boolean isPypTargetUri(Uri uri)
   {
      if (uri == null)
         return false;
      // spaces are encoded so the link can be parsed into segments
      Uri encodedUri = Uri.parse(uri.toString().replace(" ", "%20"));
      if (!isAppUri(encodedUri))
         return false;
      List<String> pathSegments = encodedUri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("pyp") && pathSegments.get(1).equals("target")
              && !TextUtils.isEmpty(pathSegments.get(2));
   }

   /**
    * Index 1 of the six-segment goal/parent/entity shape: g1 in [goal, g1, parent, p1, entity,
    * e1]. Any other count gives null.
    */
   public static String getGoalIdForParentEntity(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() != 6)
         return null;
      return pathSegments.get(1);
   }

   /**
    * Index 2: the target in pyp/target/<id>.
    */
   public static String getPypTargetId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * allCourses/super with any further segments.
    */
   public static boolean isAllCoursesSuperUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      uri.getQueryParameter("goalId");
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("allCourses")
              && pathSegments.get(1).equals("super");
   }

   /**
    * Exactly galveVan/completedLessons.
    */
   public static boolean isCompletedLessonsUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 2 && "galveVan".equals(pathSegments.get(0))
              && "completedLessons".equals(pathSegments.get(1));
   }

   /**
    * Exactly two segments under question-answer.
    */
   public static boolean isQuestionAnswerUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 2 && "question-answer".equals(pathSegments.get(0));
   }

   /**
    * Index 2, with no bounds check.
    */
   public static String getCategoryId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * Maps an absent subIds parameter to "".
    */
   public static String getSubIdsOrEmpty(Uri uri)
   {
      String queryParameter = uri.getQueryParameter("subIds");
      if (queryParameter != null)
         return queryParameter;
      return "";
   }

   /**
    * garlaNix/super with any further segments.
    */
   public static boolean isGarlaNixSuperUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("garlaNix")
              && pathSegments.get(1).equals("super");
   }

   /**
    * Exactly galveVan/home.
    */
   public static boolean isStudyHomeUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 2 && pathSegments.get(0).equals("galveVan") && pathSegments.get(1).equals("home");
   }

   /**
    * Exactly four segments, quizzes/category/<a>/<b>; getQuizCategoryId reads index 3.
    */
   public static boolean isQuizzesCategoryUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments != null && !pathSegments.isEmpty() && pathSegments.size() == 4
              && pathSegments.get(0).equals("quizzes") && pathSegments.get(1).equals("category");
   }

   /**
    * Segment 2 when there are at least three segments, else null; getHomeSubTabName performs the
    * same read.
    */
   public static String getHomeTabName(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() > 2)
         return pathSegments.get(2);
      return null;
   }

   /**
    * Segment 3 with literal %20 turned into spaces; null below four segments.
    */
   public static String getPypTargetName(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 4)
         return null;
      return pathSegments.get(3).replace("%20", " ");
   }

   /**
    * allCaltaZa/super with any further segments.
    */
   public static boolean isAllCaltaZaSuperUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("allCaltaZa")
              && pathSegments.get(1).equals("super");
   }

   /**
    * Five segments, galveVan/sections/<s>/lessons/<l>, with both ids non-empty.
    */
   public static boolean isGalveVanLessonUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 5 && pathSegments.get(0).equals("galveVan")
              && pathSegments.get(1).equals("sections") && !TextUtils.isEmpty(pathSegments.get(2))
              && pathSegments.get(3).equals("lessons") && !TextUtils.isEmpty(pathSegments.get(4));
   }

   /**
    * Exactly three segments, quizzes/filter/<x>.
    */
   public static boolean isQuizzesFilterUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments != null && !pathSegments.isEmpty() && pathSegments.size() == 3
              && pathSegments.get(0).equals("quizzes") && pathSegments.get(1).equals("filter");
   }

   /**
    * Segment 2 or null, the same read as getHomeTabName.
    */
   public static String getHomeSubTabName(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() > 2)
         return pathSegments.get(2);
      return null;
   }

   /**
    * Removes every -online-course occurrence from segment 1, not only a suffix, then trims:
    * cgl-online-course-hindi becomes cgl-hindi. Throws below two segments.
    */
   public static String getOnlineCourseSlug(Uri uri)
   {
      return uri.getPathSegments().get(1).replace("-online-course", "").trim();
   }

   /**
    * allDrariRo/super with any further segments.
    */
   public static boolean isAllDrariRoSuperUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("allDrariRo")
              && pathSegments.get(1).equals("super");
   }

   /**
    * Any six non-empty segments under galveVan/practice match, so this is the broader of the two
    * six-segment practice shapes.
    */
   public static boolean isStudyPracticeChapterUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 6 && "galveVan".equals(pathSegments.get(0))
              && "practice".equals(pathSegments.get(1)) && !TextUtils.isEmpty(pathSegments.get(2))
              && !TextUtils.isEmpty(pathSegments.get(3)) && !TextUtils.isEmpty(pathSegments.get(4))
              && !TextUtils.isEmpty(pathSegments.get(5));
   }

   /**
    * Exactly five segments under refer-earn/pass. The six-segment refer-earn form is
    * isReferEarnUri.
    */
   public static boolean isReferEarnPassUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 5 && "refer-earn".equals(pathSegments.get(0))
              && "pass".equals(pathSegments.get(1));
   }

   /**
    * Gives 0 for a null uri instead of throwing.
    */
   public static int getPathSegmentCount(Uri uri)
   {
      if (uri == null)
         return 0;
      return uri.getPathSegments().size();
   }

   /**
    * Maps an absent goalId to "".
    */
   public static String getGoalIdOrEmpty(Uri uri)
   {
      String queryParameter = uri.getQueryParameter("goalId");
      if (queryParameter != null)
         return queryParameter;
      return "";
   }

   /**
    * Removes every online-coaching- occurrence from segment 1, not only a prefix, then trims:
    * ssc-online-coaching-cgl becomes ssc-cgl. Throws below two segments.
    */
   public static String getOnlineCoachingSlug(Uri uri)
   {
      return uri.getPathSegments().get(1).replace("online-coaching-", "").trim();
   }

   /**
    * allTestSeries/super with any further segments.
    */
   public static boolean isAllTestSeriesSuperUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("allTestSeries")
              && pathSegments.get(1).equals("super");
   }

   /**
    * This shape also satisfies isStudyPracticeChapterUri, which only needs six non-empty segments
    * after galveVan/practice.
    */
   public static boolean isStudyPracticeChapterDetailUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 6 && "galveVan".equals(pathSegments.get(0))
              && "practice".equals(pathSegments.get(1)) && "subjects".equals(pathSegments.get(2))
              && !TextUtils.isEmpty(pathSegments.get(3)) && "chapters".equals(pathSegments.get(4))
              && !TextUtils.isEmpty(pathSegments.get(5));
   }

   /**
    * Only the single segment referral-pass.
    */
   public static boolean isReferralPassUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 1 && "referral-pass".equals(pathSegments.get(0));
   }

   /**
    * Runs the checks in a fixed order and returns the first hit. A deferred link wins first; any
    * other app link is then app_deeplink without its path being read. Only the remaining links
    * reach the keyword tests, which run on the list's printed form, such as [ssc,
    * cgl-online-course]. That example gives online-course, while a path holding both test-series
    * and select gives test-series because that keyword is tested first. Returns null for a null
    * uri or when no keyword occurs.
    */
   public static String getDeepLinkType(Uri uri)
   {
      if (uri == null)
         return null;
      List<String> pathSegments = uri.getPathSegments();
      // DeferredLinkHelper decides from the whole link string before the scheme is checked, so a
      // deferred link that is also an app link still reports deferred.
      if (DeferredLinkHelper.INSTANCE.isDeferredLink(uri.toString()))
         return "deferred";
      if (isAppUri(uri))
         return "app_deeplink";
      if (matchesPattern("test-series", pathSegments.toString(), 1))
         return "test-series";
      if (matchesPattern("online-course", pathSegments.toString(), 0))
         return "online-course";
      if (matchesPattern("online-coaching", pathSegments.toString(), 0))
         return "online-coaching";
      if (matchesPattern("select", pathSegments.toString(), 1))
         return "select";
      if (matchesPattern("home", pathSegments.toString(), 1))
         return "home";
      if (matchesPattern("blog", pathSegments.toString(), 0))
         return "blog";
      if (matchesPattern("blog", pathSegments.toString(), 0))
         return "blog";
      if (matchesPattern("master-class-series", pathSegments.toString(), -1))
         return "master-class-series";
      if (matchesPattern("master-class-series", pathSegments.toString(), 0))
         return "master-class-series";
      return null;
   }

   /**
    * Index 3: the id in courses/<c>/notes/<id>.
    */
   public static String getNotesId(Uri uri)
   {
      return uri.getPathSegments().get(3);
   }

   /**
    * Index 2: the id in test/analysis/<id>.
    */
   public static String getTestAnalysisId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * At least six segments, goal/<g>/subjects/<s>/chapters/<c>, with each id non-empty.
    */
   public static boolean isGoalChapterUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 6 && pathSegments.get(0).equals("goal") && !TextUtils.isEmpty(pathSegments.get(1))
              && pathSegments.get(2).equals("subjects") && !TextUtils.isEmpty(pathSegments.get(3))
              && pathSegments.get(4).equals("chapters") && !TextUtils.isEmpty(pathSegments.get(5));
   }

   /**
    * Here subjects is a fixed word at index 2, where isStudyPracticeSubjectUri accepts any
    * non-empty segment.
    */
   public static boolean isStudyPracticeSubjectsUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 4 && "galveVan".equals(pathSegments.get(0))
              && "practice".equals(pathSegments.get(1)) && "subjects".equals(pathSegments.get(2))
              && !TextUtils.isEmpty(pathSegments.get(3));
   }

   /**
    * Exactly six segments under refer-earn; getReferEarnItemId reads index 5.
    */
   public static boolean isReferEarnUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 6 && "refer-earn".equals(pathSegments.get(0));
   }

   // mode -1 builds "keyword.*", mode 1 ".*keyword", any other mode ".*keyword.*"
   public static boolean matchesPattern(String keyword, String text, int mode)
   {
      // An empty text returns false before any pattern is compiled. The texts getDeepLinkType
      // passes are never empty, because a printed list always has brackets.
      if (text.isEmpty())
         return false;
      Pattern pattern;
      if (mode == -1)
         pattern = Pattern.compile(keyword + ".*");
      else if (mode == 1)
         pattern = Pattern.compile(".*" + keyword);
      else
         pattern = Pattern.compile(".*" + keyword + ".*");
      // find() looks for the pattern anywhere in the lowercased text, so the leading or trailing
      // .* does not anchor it: with [ssc-test-series] and test-series, modes -1, 0 and 1 all
      // return true. The keyword itself is neither lowercased nor quoted, so it is compiled as a
      // regex exactly as given.
      return pattern.matcher(text.toLowerCase()).find();
   }

   /**
    * Index 4, with no bounds check.
    */
   public static String getStudyLessonId(Uri uri)
   {
      return uri.getPathSegments().get(4);
   }

   /**
    * Index 3 when present, else "".
    */
   public static String getFourthSegmentOrEmpty(Uri uri)
   {
      if (uri.getPathSegments().size() > 3)
         return uri.getPathSegments().get(3);
      return "";
   }

   /**
    * At least six segments, goal/<g>/masterclass/<m>/lesson/<l>, with each id non-empty.
    */
   public static boolean isGoalMasterclassLessonUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 6 && pathSegments.get(0).equals("goal") && !TextUtils.isEmpty(pathSegments.get(1))
              && pathSegments.get(2).equals("masterclass") && !TextUtils.isEmpty(pathSegments.get(3))
              && pathSegments.get(4).equals("lesson") && !TextUtils.isEmpty(pathSegments.get(5));
   }

   /**
    * Exactly three segments, galveVan/subjects/<s>.
    */
   public static boolean isGalveVanSubjectUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("galveVan")
              && pathSegments.get(1).equals("subjects") && !TextUtils.isEmpty(pathSegments.get(2));
   }

   /**
    * Exactly two segments under referral-select, where the second is anything except pass.
    */
   public static boolean isReferralSelectUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 2 && "referral-select".equals(pathSegments.get(0))
              && !"pass".equals(pathSegments.get(1));
   }

   /**
    * Tests the name only, so lessonId= with no value still counts, and getLessonId then returns
    * "".
    */
   public static boolean hasLessonId(Uri uri)
   {
      return uri.getQueryParameterNames().contains("lessonId");
   }

   public static String getLessonId(Uri uri)
   {
      return uri.getQueryParameter("lessonId");
   }

   /**
    * Index 3, with no bounds check.
    */
   public static String getPdfId(Uri uri)
   {
      return uri.getPathSegments().get(3);
   }

   /**
    * At least three segments, goal/<id>/live-series, with a non-empty id.
    */
   public static boolean isGoalCaltaZaUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("goal") && !TextUtils.isEmpty(pathSegments.get(1))
              && pathSegments.get(2).equals("live-series");
   }

   /**
    * Exactly four segments under galveVanVideo, with all three ids non-empty.
    */
   public static boolean isGalveVanVideoUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 4 && "galveVanVideo".equals(pathSegments.get(0))
              && !TextUtils.isEmpty(pathSegments.get(1)) && !TextUtils.isEmpty(pathSegments.get(2))
              && !TextUtils.isEmpty(pathSegments.get(3));
   }

   /**
    * No scheme or host check: any link with selectCategory first and three or more segments
    * matches.
    */
   public static boolean isSelectCategoryUri(Uri uri)
   {
      if (uri == null)
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("selectCategory");
   }

   /**
    * The path is only tested for being non-empty; the website discuss address returned does not
    * depend on it.
    */
   public static String getDiscussHomeUrl(Uri uri)
   {
      if (uri.getPathSegments().size() < 1)
         return null;
      return "https://learnhub.example/discuss/";
   }

   /**
    * Index 1, with no bounds check.
    */
   public static String getDiscussSlug(Uri uri)
   {
      return uri.getPathSegments().get(1);
   }

   /**
    * Index 2: the id in test/solution/<id>.
    */
   public static String getTestSolutionId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * Any home link, app or website, with any number of further segments.
    */
   public static boolean isHomeUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri) && !isWebUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("home");
   }

   /**
    * No scheme or host check; any link whose first segment is suggested-test-series matches.
    */
   public static boolean isSuggestedTestSeriesUri(Uri uri)
   {
      if (uri == null)
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && "suggested-test-series".equals(pathSegments.get(0));
   }

   /**
    * No scheme or host check, and a null uri throws.
    */
   public static Boolean isSelectHomeUri(Uri uri)
   {
      return uri.getPathSegments().size() == 1 && uri.getPathSegments().get(0).equals("select");
   }

   /**
    * Index 3, with no bounds check.
    */
   public static String getVideoIdFromPath(Uri uri)
   {
      return uri.getPathSegments().get(3);
   }

   /**
    * Index 4, with no bounds check.
    */
   public static String getCodingProblemId(Uri uri)
   {
      return uri.getPathSegments().get(4);
   }

   /**
    * Index 2: the id in vault/reported_question/<id>.
    */
   public static String getReportedQuestionId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * Exactly three segments under faculty.
    */
   public static Boolean isFacultyUri(Uri uri)
   {
      if (!isAppUri(uri))
         return Boolean.FALSE;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("faculty");
   }

   /**
    * Exactly three segments under super. isPromotedLessonUri also starts with super but needs
    * promotedLessonEntity at index 1 and no fixed count, so super/promotedLessonEntity/x can
    * satisfy both.
    */
   public static Boolean isSuperUri(Uri uri)
   {
      if (!isAppUri(uri))
         return Boolean.FALSE;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("super");
   }

   /**
    * No scheme or host check; skillCategory with three or more segments matches.
    */
   public static boolean isSkillCategoryUri(Uri uri)
   {
      if (uri == null)
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("skillCategory");
   }

   /**
    * Index 1 when present, else "".
    */
   public static String getCategoryIdOrEmpty(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() > 1)
         return pathSegments.get(1);
      return "";
   }

   /**
    * Index 1, with no bounds check.
    */
   public static String getSelectCourseSlug(Uri uri)
   {
      return uri.getPathSegments().get(1);
   }

   /**
    * Catching Exception covers both a null uri and a path shorter than four segments; both give
    * "".
    */
   public static String getFourthSegmentSafely(Uri uri)
   {
      try
      {
         return uri.getPathSegments().get(3);
      }
      catch (Exception e)
      {
         return "";
      }
   }

   /**
    * Any app link whose first segment is changelang.
    */
   public static boolean isChangeLanguageUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("changelang");
   }

   /**
    * Exactly three segments, requestCallback/super/<id>, with a non-empty id.
    */
   public static boolean isRequestCallbackUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("requestCallback")
              && pathSegments.get(1).equals("super") && !TextUtils.isEmpty(pathSegments.get(2));
   }

   /**
    * No scheme or host check, and a null uri throws.
    */
   public static Boolean isSkillUri(Uri uri)
   {
      return uri.getPathSegments().size() == 1 && uri.getPathSegments().get(0).equals("skill");
   }

   /**
    * Index 1 when present, else "".
    */
   public static String getSubjectIdOrEmpty(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() > 1)
         return pathSegments.get(1);
      return "";
   }

   /**
    * Maps an absent module parameter to "".
    */
   public static String getModuleOrEmpty(Uri uri)
   {
      String queryParameter = uri.getQueryParameter("module");
      if (queryParameter != null)
         return queryParameter;
      return "";
   }

   /**
    * Segment 2 exactly as decoded, unlike getSearchTerm, which also replaces literal %20.
    */
   public static String getSearchQuery(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments != null && pathSegments.size() >= 3)
         return pathSegments.get(2);
      return null;
   }

   /**
    * Three segments, courses/<c>/announcements.
    */
   public static boolean isCourseAnnouncementsUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("courses")
              && pathSegments.get(2).equals("announcements");
   }

   /**
    * Exactly two segments, test/<id>. test/analysis/<x> and test/solution/<x> have three, so
    * test/analysis alone counts as a detail link with the id analysis.
    */
   public static boolean isTestDetailUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 2 && pathSegments.get(0).equals("test") && !TextUtils.isEmpty(pathSegments.get(1));
   }

   /**
    * No scheme or host check; exactly goal/<x>/entity. A null uri throws.
    */
   public static boolean isGoalEntityUri(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("goal") && pathSegments.get(2).equals("entity");
   }

   /**
    * Index 2 or null below three segments.
    */
   public static String getDiscussionId(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 3)
         return null;
      return pathSegments.get(2);
   }

   /**
    * Index 4, the last segment of the five-segment refer-earn/pass shape.
    */
   public static String getReferEarnCode(Uri uri)
   {
      return uri.getPathSegments().get(4);
   }

   /**
    * Index 1 or null below two segments.
    */
   public static String getSecondSegmentOrNull(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments != null && pathSegments.size() >= 2)
         return pathSegments.get(1);
      return null;
   }

   /**
    * Three segments, courses/<c>/dashboard.
    */
   public static boolean isCourseDashboardUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("courses")
              && pathSegments.get(2).equals("dashboard");
   }

   /**
    * At least three segments, test/analysis/<id>, with a non-empty id.
    */
   public static boolean isTestAnalysisUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("test") && pathSegments.get(1).equals("analysis")
              && !TextUtils.isEmpty(pathSegments.get(2));
   }

   /**
    * Exactly six segments, goal/<g>/parent/<p>/entity/<e>, each id non-empty. The three getters
    * that need six segments read g, p and e from this shape.
    */
   public static boolean isGoalParentEntityUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 6 && pathSegments.get(0).equals("goal") && !TextUtils.isEmpty(pathSegments.get(1))
              && pathSegments.get(2).equals("parent") && !TextUtils.isEmpty(pathSegments.get(3))
              && pathSegments.get(4).equals("entity") && !TextUtils.isEmpty(pathSegments.get(5));
   }

   /**
    * Index 2 when present, else "".
    */
   public static String getTabOrEmpty(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() > 2)
         return pathSegments.get(2);
      return "";
   }

   /**
    * Index 5, the last segment of a six-segment path.
    */
   public static String getPracticeQuestionId(Uri uri)
   {
      return uri.getPathSegments().get(5);
   }

   /**
    * Index 2 or null below three segments.
    */
   public static String getDoubtEntityType(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments != null && pathSegments.size() >= 3)
         return pathSegments.get(2);
      return null;
   }

   /**
    * Three segments, courses/<c>/demo.
    */
   public static boolean isBrireRixUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("courses") && pathSegments.get(2).equals("demo");
   }

   /**
    * Accepts the same links as isMockTestEntryUri: any app link under mocktest.
    */
   public static boolean isMockTestUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("mocktest");
   }

   /**
    * No scheme or host check; exactly four segments with goal first and tab at index 2.
    */
   public static boolean isGoalTabUri(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 4 && pathSegments.get(0).equals("goal") && pathSegments.get(2).equals("tab");
   }

   /**
    * Returns segment 2 as raw text, with no date parsing, and "" below three segments.
    */
   public static String getScheduleDateOrEmpty(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() > 2)
         return pathSegments.get(2);
      return "";
   }

   /**
    * Null when moduleId is absent.
    */
   public static String getModuleId(Uri uri)
   {
      return uri.getQueryParameter("moduleId");
   }

   /**
    * Index 2, with no bounds check.
    */
   public static String getExamId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * Here discuss sits at index 1, as in courses/discuss/<x>, whereas the other three-segment
    * course predicates put their fixed word at index 2.
    */
   public static boolean isCourseDiscussUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("courses")
              && pathSegments.get(1).equals("discuss");
   }

   /**
    * At least three segments, test/solution/<id>, with a non-empty id.
    */
   public static boolean isTestSolutionUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 3 && pathSegments.get(0).equals("test") && pathSegments.get(1).equals("solution")
              && !TextUtils.isEmpty(pathSegments.get(2));
   }

   /**
    * No scheme or host check, and a null uri throws.
    */
   public static boolean isStudyUri(Uri uri)
   {
      return uri.getPathSegments().size() == 1 && uri.getPathSegments().get(0).equals("study");
   }

   /**
    * Index 2 or null, the same read as getThirdSegmentOrNull.
    */
   public static String getThirdSegmentIfPresent(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments != null && pathSegments.size() >= 3)
         return pathSegments.get(2);
      return null;
   }

   /**
    * Null when moduleType is absent.
    */
   public static String getModuleType(Uri uri)
   {
      return uri.getQueryParameter("moduleType");
   }

   /**
    * Index 3, with no bounds check.
    */
   public static String getCustomGroupId(Uri uri)
   {
      return uri.getPathSegments().get(3);
   }

   /**
    * Three segments, courses/<c>/downloads.
    */
   public static boolean isCourseDownloadsUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("courses")
              && pathSegments.get(2).equals("downloads");
   }

   /**
    * Any app link under the plural transactions.
    */
   public static boolean isTransactionsUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("transactions");
   }

   /**
    * App or website links under free-lessons/super that also carry a non-empty goalId query
    * parameter.
    */
   public static boolean isBeldaRixUri(Uri uri)
   {
      if (!isAppUri(uri) && !isWebUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && "free-lessons".equals(pathSegments.get(0))
              && "super".equals(pathSegments.get(1)) && !TextUtils.isEmpty(uri.getQueryParameter("goalId"));
   }

   /**
    * Index 3 when present, else "".
    */
   public static String getDocumentIdOrEmpty(Uri uri)
   {
      if (uri.getPathSegments().size() > 3)
         return uri.getPathSegments().get(3);
      return "";
   }

   /**
    * Index 3: b in livepanel/category/a/b.
    */
   public static String getLivePanelId(Uri uri)
   {
      return uri.getPathSegments().get(3);
   }

   /**
    * Index 1 or null below two segments.
    */
   public static String getDorbeRelId(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 2)
         return null;
      return pathSegments.get(1);
   }

   /**
    * Four segments, courses/<c>/notes/<id>.
    */
   public static boolean isCourseNotesUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 4 && pathSegments.get(0).equals("courses") && pathSegments.get(2).equals("notes");
   }

   /**
    * Three segments, videos/category/<x>, where the quizzes and testseries category predicates
    * need four.
    */
   public static boolean isVideosCategoryUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("videos")
              && pathSegments.get(1).equals("category");
   }

   /**
    * Exactly four segments, target/quiz/<a>/<b>.
    */
   public static boolean isTargetQuizUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments != null && !pathSegments.isEmpty() && pathSegments.size() == 4
              && pathSegments.get(0).equals("target") && pathSegments.get(1).equals("quiz");
   }

   /**
    * Index 4 when present, else "".
    */
   public static String getFifthSegmentOrEmpty(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() > 4)
         return pathSegments.get(4);
      return "";
   }

   /**
    * Index 2, with no bounds check.
    */
   public static String getExamDiscussionId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * Index 1, with no bounds check.
    */
   public static String getMasterclassSeriesId(Uri uri)
   {
      return uri.getPathSegments().get(1);
   }

   /**
    * Three segments, courses/<c>/schedule.
    */
   public static boolean isCourseScheduleUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("courses")
              && pathSegments.get(2).equals("schedule");
   }

   /**
    * Only the single segment videomodule.
    */
   public static boolean isVideoModuleUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 1 && pathSegments.get(0).equals("videomodule");
   }

   /**
    * Exactly four segments, testseries/category/<a>/<b>; getTestSeriesCategoryId reads index 3.
    */
   public static boolean isTestSeriesCategoryUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments != null && !pathSegments.isEmpty() && pathSegments.size() == 4
              && pathSegments.get(0).equals("testseries") && pathSegments.get(1).equals("category");
   }

   /**
    * Reads couponCode, a different parameter name from the one getCouponOrEmpty reads; absent
    * gives "".
    */
   public static String getCouponCodeOrEmpty(Uri uri)
   {
      String queryParameter = uri.getQueryParameter("couponCode");
      if (queryParameter != null)
         return queryParameter;
      return "";
   }

   /**
    * A negative index passes the size test and reaches get, which throws. getSegmentAt rejects
    * negative indices and returns "" instead.
    */
   public static String getPathSegmentAt(Uri uri, int index)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments != null && pathSegments.size() > index)
         return pathSegments.get(index);
      return null;
   }

   /**
    * Needs at least two segments or get(1) throws. The precedence is m-select, then
    * super-coaching, both tested on segment 0, then online-coaching tested on segment 1. For
    * example, [super-coaching, x-online-coaching] gives "DalteVia". All three are substring
    * tests, not equality tests.
    */
   public static String getCourseType(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      boolean isOnlineCoaching = pathSegments.get(1).contains("online-coaching");
      boolean isMSelect = pathSegments.get(0).contains("m-select");
      boolean isZalteTia = pathSegments.get(0).contains("super-coaching");
      if (isMSelect)
         return "MSelectCourse";
      if (isZalteTia)
         return "DalteVia";
      if (isOnlineCoaching)
         return "SelectCourse";
      return "NormalCourse";
   }

   /**
    * Exactly two segments, courses/<x>.
    */
   public static boolean isCoursesRootUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 2 && pathSegments.get(0).equals("courses");
   }

   /**
    * Exactly two segments, videos/<id>. videos alone is isVideosUri, and the three-segment
    * videos/id/... and videos/category/... have their own predicates.
    */
   public static boolean isVideoDetailUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 2 && pathSegments.get(0).equals("videos");
   }

   /**
    * Besides the pdfactivities/<id> shape, the type query parameter must be non-empty.
    */
   public static boolean isPdfActivityUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      String type = uri.getQueryParameter("type");
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("pdfactivities")
              && !TextUtils.isEmpty(pathSegments.get(1)) && !TextUtils.isEmpty(type);
   }

   /**
    * Reads coupon, not couponCode; absent gives "".
    */
   public static String getCouponOrEmpty(Uri uri)
   {
      String queryParameter = uri.getQueryParameter("coupon");
      if (queryParameter != null)
         return queryParameter;
      return "";
   }

   /**
    * Index 2: the id in videos/id/<x>.
    */
   public static String getVideoId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * Index 5, the last segment of the six-segment refer-earn shape.
    */
   public static String getReferEarnItemId(Uri uri)
   {
      return uri.getPathSegments().get(5);
   }

   /**
    * Four segments, courses/<c>/videos/<id>.
    */
   public static boolean isCourseVideosUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 4 && pathSegments.get(0).equals("courses") && pathSegments.get(2).equals("videos");
   }

   /**
    * Only the single segment videos.
    */
   public static boolean isVideosUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 1 && pathSegments.get(0).equals("videos");
   }

   /**
    * True when at least one query parameter name exists, even one with no value.
    */
   public static boolean hasQueryParameters(Uri uri)
   {
      return uri.getQueryParameterNames().size() > 0;
   }

   /**
    * Reads the all-lowercase name categorytype; absent gives "".
    */
   public static String getCategoryTypeOrEmpty(Uri uri)
   {
      String queryParameter = uri.getQueryParameter("categorytype");
      return queryParameter == null ? "" : queryParameter;
   }

   /**
    * Index 3 of the six-segment goal/parent/entity shape: p1 in [goal, g1, parent, p1, entity,
    * e1]. Any other count gives null.
    */
   public static String getParentIdForEntity(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() != 6)
         return null;
      return pathSegments.get(3);
   }

   /**
    * Index 1, e.g. the id in pass/<id>.
    */
   public static String getPassId(Uri uri)
   {
      return uri.getPathSegments().get(1);
   }

   /**
    * Exactly four segments under masterclass, with all three ids non-empty.
    */
   public static boolean isMasterclassUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 4 && pathSegments.get(0).equals("masterclass")
              && !TextUtils.isEmpty(pathSegments.get(1)) && !TextUtils.isEmpty(pathSegments.get(2))
              && !TextUtils.isEmpty(pathSegments.get(3));
   }

   /**
    * Exactly three segments, videos/id/<x>.
    */
   public static boolean isVideoIdUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("videos") && pathSegments.get(1).equals("id");
   }

   /**
    * Website links only, with blog and more than one segment. The app form is isBlogPostUri, which
    * also requires the slug to be non-empty.
    */
   public static boolean isWebBlogUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isWebUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() > 1 && pathSegments.get(0).equals("blog");
   }

   /**
    * Normalizes segment 2; null below three segments.
    */
   public static String getNormalizedExamName(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 3)
         return null;
      return normalizeSegment(pathSegments.get(2));
   }

   /**
    * Index 3, with no bounds check.
    */
   public static String getQuizCategoryId(Uri uri)
   {
      return uri.getPathSegments().get(3);
   }

   /**
    * Index 4, the last segment of the select/supergroup/.../customgroup/... shape.
    */
   public static String getSelectGroupId(Uri uri)
   {
      return uri.getPathSegments().get(4);
   }

   /**
    * dorberel with a non-empty second segment; getDorbeRelId reads it.
    */
   public static boolean isDorbeRelUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("dorberel")
              && !TextUtils.isEmpty(pathSegments.get(1));
   }

   /**
    * Only the single segment your_exams.
    */
   public static boolean isYourExamsUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 1 && "your_exams".equals(pathSegments.get(0));
   }

   /**
    * Null when the name is absent and "" when it is present with no value.
    */
   public static String getQueryParameterIfPresent(Uri uri, String name)
   {
      if (uri.getQueryParameterNames().contains(name))
         return uri.getQueryParameter(name);
      return null;
   }

   /**
    * Needs four segments but normalizes index 2; getNormalizedChapterName performs the same read.
    */
   public static String getNormalizedSubTarget(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 4)
         return null;
      return normalizeSegment(pathSegments.get(2));
   }

   /**
    * Joins segments 2 and 3 into a website discuss post address, so [discuss, d, a, b] ends in
    * /discuss/d/a/b. Null below four segments.
    */
   public static String getDiscussPostUrl(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 4)
         return null;
      return "https://learnhub.example/discuss/d/" + pathSegments.get(2) + "/" + pathSegments.get(3);
   }

   /**
    * Index 2, with no bounds check.
    */
   public static String getCurriculumId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * masterclass_supergroup with a non-empty second segment.
    */
   public static boolean isMasterclassSupergroupUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("masterclass_supergroup")
              && !TextUtils.isEmpty(pathSegments.get(1));
   }

   /**
    * super/promotedLessonEntity, and both the courseId and moduleId query parameters must be
    * non-empty.
    */
   public static boolean isPromotedLessonUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && pathSegments.get(0).equals("super")
              && pathSegments.get(1).equals("promotedLessonEntity") && !TextUtils.isEmpty(uri.getQueryParameter("courseId"))
              && !TextUtils.isEmpty(uri.getQueryParameter("moduleId"));
   }

   // true for links on the public website
   public static boolean isWebUri(Uri uri)
   {
      if (uri == null)
         return false;
      // Host and scheme must both match, so a website host under a custom scheme is rejected.
      return isWebHost(uri.getHost()) && isWebScheme(uri.getScheme());
   }

   /**
    * Same read as getNormalizedSubTarget: four segments needed, index 2 normalized.
    */
   public static String getNormalizedChapterName(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 4)
         return null;
      return normalizeSegment(pathSegments.get(2));
   }

   /**
    * Builds the website discuss tag address from segment 1; null below two segments.
    */
   public static String getDiscussTagUrl(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 2)
         return null;
      return "https://learnhub.example/discuss/t/" + pathSegments.get(1);
   }

   /**
    * Index 3, with no bounds check.
    */
   public static String getTestSeriesCategoryId(Uri uri)
   {
      return uri.getPathSegments().get(3);
   }

   /**
    * At least five segments under masterclassVideo, with segments 1 to 4 non-empty.
    */
   public static boolean isMasterclassVideoUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 5 && "masterclassVideo".equals(pathSegments.get(0))
              && !TextUtils.isEmpty(pathSegments.get(1)) && !TextUtils.isEmpty(pathSegments.get(2))
              && !TextUtils.isEmpty(pathSegments.get(3)) && !TextUtils.isEmpty(pathSegments.get(4));
   }

   /**
    * Exactly five segments under lesson/course; getLessonIdForCourse reads the last one.
    */
   public static boolean isCourseLessonDetailUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      return uri.getPathSegments().size() == 5 && uri.getPathSegments().get(0).equals("lesson")
              && uri.getPathSegments().get(1).equals("course");
   }

   /**
    * Website links whose path is videos followed by one or two more segments. isWebVideosUri needs
    * exactly two segments but also accepts a further host.
    */
   public static Boolean isWebVideoUri(Uri uri)
   {
      if (!isWebUri(uri))
         return Boolean.FALSE;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() > 1 && pathSegments.size() <= 3 && pathSegments.get(0).equals("videos");
   }

   /**
    * Null when courseId is absent, unlike getCourseIdOrEmpty.
    */
   public static String getCourseId(Uri uri)
   {
      return uri.getQueryParameter("courseId");
   }

   /**
    * Builds the website discuss page address from segment 2; null below three segments.
    */
   public static String getDiscussPageUrl(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 3)
         return null;
      return "https://learnhub.example/discuss/d/" + pathSegments.get(2);
   }

   /**
    * Index 2 or null below three segments.
    */
   public static String getMasterclassVideoId(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 3)
         return null;
      return pathSegments.get(2);
   }

   /**
    * Any app link whose first segment is mocktest.
    */
   public static boolean isMockTestEntryUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("mocktest");
   }

   /**
    * No scheme or host check, and a null uri throws.
    */
   public static boolean isEnrollDialogUri(Uri uri)
   {
      return uri.getPathSegments().size() == 2 && uri.getPathSegments().get(0).equals("enroll_dialog");
   }

   /**
    * Null or an empty path gives false. Only the exact word select counts, so selectCategory does
    * not.
    */
   public static boolean startsWithSelect(Uri uri)
   {
      if (uri != null && uri.getPathSegments() != null && !uri.getPathSegments().isEmpty())
         return "select".equals(uri.getPathSegments().get(0));
      return false;
   }

   /**
    * Index 1, with no bounds check.
    */
   public static String getQuizId(Uri uri)
   {
      return uri.getPathSegments().get(1);
   }

   /**
    * Maps an absent ids parameter to "".
    */
   public static String getIdsOrEmpty(Uri uri)
   {
      String queryParameter = uri.getQueryParameter("ids");
      if (queryParameter != null)
         return queryParameter;
      return "";
   }

   /**
    * Index 1 or null below two segments.
    */
   public static String getMasterclassSupergroupId(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 2)
         return null;
      return pathSegments.get(1);
   }

   /**
    * App links whose first segment is exactly courses or select, with any number of further
    * segments.
    */
   public static boolean isCourseOrSelectUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      return startsWithCourses(uri) || startsWithSelect(uri);
   }

   /**
    * landing/super on an app or website link.
    */
   public static boolean isSyriLinUri(Uri uri)
   {
      if (!isAppUri(uri) && !isWebUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && "landing".equals(pathSegments.get(0)) && "super".equals(pathSegments.get(1));
   }

   /**
    * Exact, case-sensitive comparison with the bare host and its www form, so other subdomains
    * fail. An empty or null host returns false.
    */
   private static boolean isWebHost(String host)
   {
      if (TextUtils.isEmpty(host))
         return false;
      return host.equals("learnhub.example") || host.equals("www.learnhub.example");
   }

   // "default" stands for no value; unknown slugs are formatted with their spaces restored
   private static String normalizeSegment(String segment)
   {
      // equals is called on the segment itself, so a null segment throws. The word default gives
      // null, which callers treat as empty through TextUtils.isEmpty.
      if (segment.equals("default"))
         return null;
      // The lookup uses the raw segment as its key, before any %20 replacement.
      return catalog.names.SlugNames.known.get(segment) == null ? Common.normalizeName(segment.replace("%20", " ")) : segment;
   }

   /**
    * Index 2 when present, else "".
    */
   public static String getSubTabOrEmpty(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() > 2)
         return pathSegments.get(2);
      return "";
   }

   // true for links using the app's own scheme and host
   public static boolean isAppUri(Uri uri)
   {
      if (uri == null)
         return false;
      // Host and scheme must both equal fixed lowercase values exactly, so no website link passes
      // both tests.
      return isAppHost(uri.getHost()) && isAppScheme(uri.getScheme());
   }

   /**
    * Any app link whose first segment is newsFeed.
    */
   public static boolean isNewsFeedUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("newsFeed");
   }

   /**
    * Exactly five segments with select, supergroup and customgroup at indices 0, 1 and 3.
    */
   public static boolean isSelectCustomGroupUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 5 && "select".equals(pathSegments.get(0))
              && "supergroup".equals(pathSegments.get(1)) && "customgroup".equals(pathSegments.get(3));
   }

   /**
    * Only lowercase http and https pass, since equals is case-sensitive.
    */
   private static boolean isWebScheme(String scheme)
   {
      if (TextUtils.isEmpty(scheme))
         return false;
      return scheme.equals("http") || scheme.equals("https");
   }

   /**
    * Index 2, with no bounds check.
    */
   public static String getSelectionProofId(Uri uri)
   {
      return uri.getPathSegments().get(2);
   }

   /**
    * For a website blog link, returns the value of the first query parameter, or "" when it has
    * none. Any other link gives segment 1, or "" when there are fewer than two segments or the uri
    * is null.
    */
   public static String getBlogIdentifier(Uri uri)
   {
      String result = "";
      if (uri != null && uri.getPathSegments() != null && isWebBlogUri(uri))
      {
         Set<String> queryParameterNames = uri.getQueryParameterNames();
         // getQueryParameterNames iterates in order of first appearance, so for blog/x?id=5&ref=a
         // this returns 5.
         return queryParameterNames.size() != 0 ? uri.getQueryParameter(queryParameterNames.toArray()[0].toString())
                 : result;
      }
      return uri != null && uri.getPathSegments() != null && uri.getPathSegments().size() > 1
              ? uri.getPathSegments().get(1) : result;
   }

   /**
    * Null or an empty path gives false, and only the exact word courses counts.
    */
   public static boolean startsWithCourses(Uri uri)
   {
      if (uri != null && uri.getPathSegments() != null && !uri.getPathSegments().isEmpty())
         return "courses".equals(uri.getPathSegments().get(0));
      return false;
   }

   /**
    * Any app link whose first segment is offers.
    */
   public static boolean isOffersUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("offers");
   }

   /**
    * direct-purchase/super on an app or website link, needing both goalId and subIds to be
    * non-empty.
    */
   public static boolean isDirectPurchaseUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri) && !isWebUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 2 && "direct-purchase".equals(pathSegments.get(0))
              && "super".equals(pathSegments.get(1)) && !TextUtils.isEmpty(uri.getQueryParameter("goalId"))
              && !TextUtils.isEmpty(uri.getQueryParameter("subIds"));
   }

   /**
    * Exact comparison with one fixed host; null or empty gives false.
    */
   private static boolean isAppHost(String host)
   {
      if (TextUtils.isEmpty(host))
         return false;
      return host.equals("tbapp");
   }

   /**
    * Index 1 when present, else "".
    */
   public static String getVideoIdOrEmpty(Uri uri)
   {
      if (uri.getPathSegments().size() > 1)
         return uri.getPathSegments().get(1);
      return "";
   }

   /**
    * Parses a string rather than taking a Uri: for a link ending in /a/b it returns b, and "" when
    * there is no path.
    */
   public static String getLastPathSegment(String link)
   {
      List<String> pathSegments = Uri.parse(link).getPathSegments();
      return pathSegments != null && pathSegments.size() > 0 ? pathSegments.get(pathSegments.size() - 1) : "";
   }

   /**
    * Only the single segment discuss.
    */
   public static boolean isDiscussRootUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 1 && pathSegments.get(0).equals("discuss");
   }

   /**
    * Exactly four segments, pyp/pdf/<a>/<b>, with both ids non-empty.
    */
   public static boolean isPypPdfUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 4 && pathSegments.get(0).equals("pyp") && pathSegments.get(1).equals("pdf")
              && !TextUtils.isEmpty(pathSegments.get(2)) && !TextUtils.isEmpty(pathSegments.get(3));
   }

   /**
    * Exactly four segments with entity first and doubt at index 2.
    */
   public static boolean isEntityDoubtUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 4 && pathSegments.get(0).equals("entity") && pathSegments.get(2).equals("doubt");
   }

   /**
    * Exact comparison with one lowercase scheme; null or empty gives false.
    */
   private static boolean isAppScheme(String scheme)
   {
      if (TextUtils.isEmpty(scheme))
         return false;
      return scheme.equals("learnhub");
   }

   /**
    * Needs three segments but returns index 1; null below that.
    */
   public static String getCourseSlugOrNull(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 3)
         return null;
      return pathSegments.get(1);
   }

   /**
    * Maps segment 1 to a tab index: analysis gives 1, bookmarks gives 2, and anything else or a
    * path shorter than two segments gives 0.
    */
   public static int getTestTabIndex(Uri uri)
   {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() < 2)
         return 0;
      String tab = pathSegments.get(1);
      if (tab.equals("analysis"))
         return 1;
      if (tab.equals("bookmarks"))
         return 2;
      return 0;
   }

   /**
    * Any blog-first link, app or website. It needs no slug, so it accepts more than isBlogPostUri
    * and isWebBlogUri together.
    */
   public static boolean isBlogUri(Uri uri)
   {
      if (uri == null)
         return false;
      if (!isAppUri(uri) && !isWebUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() >= 1 && pathSegments.get(0).equals("blog");
   }

   /**
    * Exactly three segments, discuss/d/<x>.
    */
   public static boolean isDiscussDetailShortUri(Uri uri)
   {
      if (!isAppUri(uri))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 3 && pathSegments.get(0).equals("discuss") && pathSegments.get(1).equals("d");
   }

   /**
    * No scheme or host check, and a null uri throws.
    */
   public static boolean isDoubtUri(Uri uri)
   {
      return uri.getPathSegments().size() == 1 && uri.getPathSegments().get(0).equals("doubt");
   }

   // rebuilds the link without its utm tracking parameters
   public static String removeUtmParameters(String link)
   {
      Uri uri = Uri.parse(link);
      Set<String> queryParameterNames = uri.getQueryParameterNames();
      Uri.Builder builder = new Uri.Builder();
      // Only scheme, authority and path are copied, so any fragment after # is not carried into
      // the result.
      builder.scheme(uri.getScheme()).authority(uri.getAuthority()).path(uri.getPath());
      for (String name : queryParameterNames)
      {
         // Each name is visited once and getQueryParameter gives its first value, so
         // ?a=1&a=2&utm_source=x becomes ?a=1. The prefix test is case-sensitive, so UTM_source is
         // kept.
         if (!name.startsWith("utm"))
            builder.appendQueryParameter(name, uri.getQueryParameter(name));
      }
      return builder.build().toString();
   }

   /**
    * The link without its utm tracking parameters, as the video screen cleans an incoming link
    * (see removeUtmParameters).
    */
   public static String stripTrackingParams(String link)
   {
      return removeUtmParameters(link);
   }

   /**
    * A video page opened from the web: an http or https link on the public website, or on the
    * host of the video share link (see VideoShare), whose path is "videos/<video id>", the form
    * the video share link takes.
    */
   public static boolean isWebVideosUri(Uri uri)
   {
      if (uri == null)
         return false;
      String scheme = uri.getScheme();
      if (!"http".equals(scheme) && !"https".equals(scheme))
         return false;
      // This second host is accepted only here; isWebUri and isWebVideoUri do not accept it.
      if (!isWebHost(uri.getHost()) && !"app.example".equals(uri.getHost()))
         return false;
      List<String> pathSegments = uri.getPathSegments();
      return pathSegments.size() == 2 && pathSegments.get(0).equals("videos");
   }

   /**
    * A bounds-checked read that gives "" rather than null past the end, and for a null uri, so a
    * link with fewer segments than asked for reads as an empty slug.
    */
   public static String getSegmentAt(Uri uri, int index)
   {
      if (uri == null)
         return "";
      List<String> pathSegments = uri.getPathSegments();
      // A negative index fails the index >= 0 test and gives "", where getPathSegmentAt would
      // throw.
      if (pathSegments != null && index >= 0 && pathSegments.size() > index)
         return pathSegments.get(index);
      return "";
   }

   /**
    * Removes every "-test-series" occurrence from segment 0 and trims the result, the way
    * getOnlineCourseSlug treats "-online-course". "ssc-cgl-test-series" becomes "ssc-cgl". Returns
    * "" when there is no segment.
    */
   public static String getPrefixForTestSeries(Uri uri)
   {
      // String.replace works on literal text, not a regex, so the hyphens need no escaping.
      return getSegmentAt(uri, 0).replace("-test-series", "").trim();
   }

   /**
    * The course type of a course link, as getCourseType reads it: "MSelectCourse", "DalteVia",
    * "SelectCourse" or "NormalCourse".
    */
   public static String getTypeOfCourse(Uri uri)
   {
      return getCourseType(uri);
   }

   /**
    * The exam part of a course link: segment 0, as in [ssc, cgl-online-course] or
    * [ssc, online-coaching-cgl]. Returns "" when there is no segment.
    */
   public static String getPrefixForCourse(Uri uri)
   {
      return getSegmentAt(uri, 0);
   }

   /**
    * The subject part of a select course link: segment 1 without "online-coaching-", as
    * getOnlineCoachingSlug reads it. "online-coaching-cgl" becomes "cgl".
    */
   public static String getSuffixForSelectCourse(Uri uri)
   {
      return getOnlineCoachingSlug(uri);
   }

   /**
    * The subject part of a normal course link: segment 1 without "-online-course", as
    * getOnlineCourseSlug reads it. "cgl-online-course" becomes "cgl".
    */
   public static String getSuffixForCourse(Uri uri)
   {
      return getOnlineCourseSlug(uri);
   }
}
