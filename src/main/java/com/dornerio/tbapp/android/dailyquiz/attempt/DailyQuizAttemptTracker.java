/*
 * Builds and sends the analytics events for one quiz attempt. On screens other than "galveVan",
 * startQuiz, submitQuiz and endQuiz first send the general started or submitted events, then hand
 * off to a private helper that picks a screen-specific start or progress event. The constructor
 * fixes the source, the flags and the labels, but startQuiz may rewrite listType, and later
 * submit, end and list-view calls then read the new value. submitQuiz and endQuiz store the
 * response map before the progress helper counts it. Every event goes through Analytics with the
 * stored Context.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt;

import android.content.Context;

import attributes.QuizAttemptProgress;
import analytics.attributes.QuizQuestion;
import attributes.ChapterViewModel;
import analytics.attributes.ExamChapterInfo;
import attributes.SignUpRepository;
import analytics.attributes.UserSession;

import app.course.CourseCatalog;
import app.goalstate.AppPreferences;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.analytics.analytics_events.QuizStartedEvent;
import com.dornerio.tbapp.analytics.analytics_events.QuizSubmittedEvent;
import com.dornerio.tbapp.analytics.analytics_events.SelectQuizStartedEvent;
import com.dornerio.tbapp.analytics.analytics_events.SelectQuizSubmittedEvent;
import com.dornerio.tbapp.analytics.analytics_events.SessionProgressEvent;
import com.dornerio.tbapp.analytics.analytics_events.SessionStartedEvent;
import com.dornerio.tbapp.analytics.analytics_events.GalveVanProgressEvent;
import com.dornerio.tbapp.analytics.analytics_events.GalveVanStartedEvent;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestResponse;

import java.util.Map;

class DailyQuizAttemptTracker {

  /**
   * Set by submitQuiz and endQuiz, and read here only through countResponses. It is null until one
   * of them runs, which gives a count of 0.
   */
  Map<String, TestResponse> responses;

  /**
   * Looked up in the CourseCatalog.ExamData2 subject-name and course-name maps. It is reported as
   * the source id when it is non-empty; otherwise fallbackId takes its place.
   */
  private String sourceId;
  private String sourceName;
  private String tabName;
  /**
   * Picks the screen name in trackListView and is passed into the quiz events. startQuiz can
   * overwrite it, so calls made after startQuiz see the rewritten value.
   */
  private String listType;
  /**
   * Copied onto the Test's isFree for live tests just before a started or submitted event is
   * built, so the event carries this flag rather than the Test's own.
   */
  boolean isFree;
  /**
   * Takes precedence over a live test when the attempt type is labelled, so a demo live test is
   * reported as "Demo".
   */
  boolean isDemo;
  boolean isCourse;
  boolean isMasterclass;
  String examName;
  /**
   * Compared against "galveVan" and "EXAM_SCREEN_QUIZ". It must be non-null for startQuiz,
   * submitQuiz and endQuiz, because they call equals on it.
   */
  String screen;
  private String analyticsTag;
  private Context context;
  /**
   * Only the "galveVan" branches read this, to choose between the exam label and the study lesson
   * label.
   */
  private boolean isSpecificExam;
  /**
   * Used as the source id when sourceId is null or empty. A non-null fallbackId on its own also
   * gets the session events past their guards.
   */
  private String fallbackId;

  /**
   * Stores every argument as given, with no checks or defaults. The parameter order differs from
   * the field order, so positional callers must follow this signature.
   */
  DailyQuizAttemptTracker(
    Context context,
    String sourceId,
    String fallbackId,
    String sourceName,
    String listType,
    boolean isFree,
    boolean isDemo,
    boolean isCourse,
    boolean isMasterclass,
    String screen,
    String tabName,
    String examName,
    boolean isSpecificExam,
    String analyticsTag
  ) {
    this.context = context;
    this.sourceId = sourceId;
    this.sourceName = sourceName;
    this.tabName = tabName;
    this.listType = listType;
    this.isFree = isFree;
    this.isDemo = isDemo;
    this.isCourse = isCourse;
    this.fallbackId = fallbackId;
    this.isMasterclass = isMasterclass;
    this.screen = screen;
    this.examName = examName;
    this.isSpecificExam = isSpecificExam;
    this.analyticsTag = analyticsTag;
  }

  /**
   * Returns the size of the latest stored response map, or 0 if none has been stored yet.
   */
  private Integer countResponses() {
    if (responses != null) {
      return responses.size();
    }
    return 0;
  }

  /**
   * Study tab gets a GalveVanStartedEvent. Elsewhere a course quiz gets a SelectQuizStartedEvent,
   * and any other quiz gets a SessionStartedEvent only if sourceId or fallbackId is non-null.
   */
  private void trackAttemptStart(Test to, String subject) {
    // The "galveVan" screen is checked before isCourse, so a course quiz on that screen still
    // produces the GalveVanStartedEvent.
    if (screen.equals("galveVan")) {
      SignUpRepository signUpRepositoryInfo = new SignUpRepository();
      signUpRepositoryInfo.setTitle(to.title);
      signUpRepositoryInfo.setTabName(tabName);
      signUpRepositoryInfo.setSubject(subject);
      // The type label is chosen in the order Demo, then Live, then Free. The course and session
      // branches below use "Paid" in place of "Free".
      if (isDemo) {
        signUpRepositoryInfo.setType("Demo");
      } else if (to.isLiveTest()) {
        signUpRepositoryInfo.setType("Live");
      } else {
        signUpRepositoryInfo.setType("Free");
      }
      signUpRepositoryInfo.setTestId(to.id);
      // Only the first target's title is reported. A null or empty target array leaves the field
      // unset.
      if (to.target != null && to.target.length > 0) {
        signUpRepositoryInfo.setTargetTitle(to.target[0].getTitle());
      }
      if (isSpecificExam) {
        // With examName "X" the label becomes "Specific Exam Screen ~ X". String.replace throws if
        // examName is null.
        signUpRepositoryInfo.setScreen("Specific Exam Screen ~ {examName}".replace("{examName}", examName));
      } else {
        // The group name is read from AppPreferences when the event is sent; the tracker does not
        // store it.
        signUpRepositoryInfo.setScreen("Specific Study Lesson Internal- " + AppPreferences.getGalveVanGroupName());
      }
      signUpRepositoryInfo.setQuizTitle(to.title);
      Analytics.trackEvent(new GalveVanStartedEvent(signUpRepositoryInfo), context);
    } else {
      if (isCourse) {
        QuizQuestion quizQuestionInfo = new QuizQuestion();
        quizQuestionInfo.setOptionD(to.title);
        // source
        quizQuestionInfo.setExplanation(sourceName);
        if (isDemo) {
          quizQuestionInfo.setOptionC("Demo");
        } else if (to.isLiveTest()) {
          quizQuestionInfo.setOptionC("Live");
        } else {
          quizQuestionInfo.setOptionC("Paid");
        }
        quizQuestionInfo.setOptionA(to.id);
        // Example: sourceId "" with fallbackId "f1" gives the stem "f1". An empty or null sourceId
        // with a null fallbackId leaves the stem unset.
        if(sourceId != null && sourceId.length() > 0) {
          quizQuestionInfo.setStem(sourceId);
        } else if (fallbackId != null) {
          quizQuestionInfo.setStem(fallbackId);
        }
        if (to.target != null && to.target.length > 0) {
          quizQuestionInfo.setHint(to.target[0].getTitle());
        }
        // Course quizzes choose their label from screen, not from isSpecificExam.
        if (screen.equals("EXAM_SCREEN_QUIZ")) {
          quizQuestionInfo.setOptionB("Specific Exam Screen ~ {examName}".replace("{examName}", examName));
        } else {
          quizQuestionInfo.setOptionB("Quiz :" + to.title);
        }
        quizQuestionInfo.setAnswer("click_tag_quiz_attempt");
        Analytics.trackEvent(new SelectQuizStartedEvent(quizQuestionInfo), context);
      } else {
        // This guard also passes when sourceId is "" and fallbackId is null. The event is then
        // sent without a user id, because the inner check rejects the empty string.
        if (sourceId != null || fallbackId != null) {
          UserSession userSessionInfo = new UserSession();
          userSessionInfo.setStartTime(to.title);
          // source
          userSessionInfo.setStatus(sourceName);
          if (isDemo) {
            userSessionInfo.setDeviceId("Demo");
          } else if (to.isLiveTest()) {
            userSessionInfo.setDeviceId("Live");
          } else {
            userSessionInfo.setDeviceId("Paid");
          }
          userSessionInfo.setUserName(to.id);
          if(sourceId != null && sourceId.length() > 0) {
            userSessionInfo.setUserId(sourceId);
          } else if (fallbackId != null) {
            userSessionInfo.setUserId(fallbackId);
          }

          if (to.target != null && to.target.length > 0) {
            userSessionInfo.setSource(to.target[0].getTitle());
          }

          if (screen.equals("EXAM_SCREEN_QUIZ")) {
            userSessionInfo.setSessionId("Specific Exam Screen ~ {examName}".replace("{examName}", examName));
          } else {
            userSessionInfo.setSessionId("Quiz :" + to.title);
          }
          userSessionInfo.setEndTime("click_tag_quiz_attempt");
          Analytics.trackEvent(new SessionStartedEvent(userSessionInfo), context);
        }
      }
    }
  }

  /**
   * Sends the progress counterpart of trackAttemptStart, with the same three-way split by screen
   * and isCourse. It relies on submitQuiz or endQuiz having stored responses just before the call.
   */
  private void trackAttemptProgress(Test to, String subject, int index) {
    if (screen.equals("galveVan")) {
      QuizAttemptProgress quizAttemptProgressInfo = new QuizAttemptProgress();
      quizAttemptProgressInfo.setTitle(to.title);
      quizAttemptProgressInfo.setSubject(subject);
      if (isDemo) {
        quizAttemptProgressInfo.setType("Demo");
      } else if (to.isLiveTest()) {
        quizAttemptProgressInfo.setType("Live");
      } else {
        quizAttemptProgressInfo.setType("Free");
      }
      quizAttemptProgressInfo.setTestId(to.id);
      // The response count and position are reported only in this branch and in the session
      // branch. The course branch reports neither.
      quizAttemptProgressInfo.setResponseCount(countResponses());
      quizAttemptProgressInfo.setPosition(index);
      if (to.target != null && to.target.length > 0) {
        quizAttemptProgressInfo.setTargetTitle(to.target[0].getTitle());
      }
      if (isSpecificExam) {
        quizAttemptProgressInfo.setScreen("Specific Exam Screen ~ {examName}".replace("{examName}", examName));
      } else {
        quizAttemptProgressInfo.setScreen("Specific Study Lesson Internal- " + AppPreferences.getGalveVanGroupName());
      }
      quizAttemptProgressInfo.setQuizTitle(to.title);

      Analytics.trackEvent(new GalveVanProgressEvent(quizAttemptProgressInfo), context);
    } else {
      // Course quizzes send a SelectQuizSubmittedEvent with a fixed "Submit" action and a label
      // built from the title. The screen string is not used for the label here.
      if (isCourse) {
        ExamChapterInfo examChapterInfo = new ExamChapterInfo();
        examChapterInfo.setChapterName(to.title);
        // source
        examChapterInfo.setTopicName(sourceName);
        if (isDemo) {
          examChapterInfo.setSubjectId("Demo");
        } else if (to.isLiveTest()) {
          examChapterInfo.setSubjectId("Live");
        } else {
          examChapterInfo.setSubjectId("Paid");
        }
        examChapterInfo.setExamId(to.id);
        if(sourceId != null && sourceId.length() > 0) {
          examChapterInfo.setExamTitle(sourceId);
        } else if (fallbackId != null) {
          examChapterInfo.setExamTitle(fallbackId);
        }
        if (to.target != null && to.target.length > 0) {
          examChapterInfo.setTopicId(to.target[0].getTitle());
        }
        examChapterInfo.setSubjectName("Quiz :" + to.title);
        examChapterInfo.setChapterId("Submit");
        Analytics.trackEvent(new SelectQuizSubmittedEvent(examChapterInfo), context);

      } else {
        // Same guard as the session-start branch: a non-null but empty sourceId with no fallbackId
        // sends the event with no source id.
        if (sourceId != null || fallbackId != null) {
          ChapterViewModel chapterViewModelInfo = new ChapterViewModel();
          chapterViewModelInfo.setTestTitle(to.title);
          // source
          chapterViewModelInfo.setSourceName(sourceName);
          if (isDemo) {
            chapterViewModelInfo.setType("Demo");
          } else if (to.isLiveTest()) {
            chapterViewModelInfo.setType("Live");
          } else {
            chapterViewModelInfo.setType("Paid");
          }
          chapterViewModelInfo.setTestId(to.id);
          if(sourceId != null && sourceId.length() > 0) {
            chapterViewModelInfo.setSourceId(sourceId);
          } else if (fallbackId != null) {
            chapterViewModelInfo.setSourceId(fallbackId);
          }
          if (to.target != null && to.target.length > 0) {
            chapterViewModelInfo.setTargetTitle(to.target[0].getTitle());
          }
          chapterViewModelInfo.setQuizName("Quiz :" + to.title);
          chapterViewModelInfo.setAction("Submit");
          chapterViewModelInfo.setResponseCount(countResponses());
          chapterViewModelInfo.setPosition(index);
          Analytics.trackEvent(new SessionProgressEvent(chapterViewModelInfo), context);
        }

      }
    }
  }

  public void onResume() {
  }

  /**
   * Maps listType to a screen name. "All Test Series" stays as it is, "QUIZ" becomes "All
   * Quizzes", and any other value, null included, becomes "Live Tests".
   */
  public void trackListView() {
    if (listType != null && listType.equals("All Test Series"))
      Analytics.trackScreenChange(new EventParam("All Test Series"), context);
    else if ("QUIZ".equals(listType))
      Analytics.trackScreenChange(new EventParam("All Quizzes"), context);
    else Analytics.trackScreenChange(new EventParam("Live Tests"), context);
  }

  /**
   * Sends a single click event labelled with the quiz title. It ignores screen, so it also fires
   * on the "galveVan" screen.
   */
  public void trackPaused(Test to) {
    Analytics.trackEvent(new ClickEvent("Quiz Interface", to.title, "Quiz Paused", ""), context);
  }

  /**
   * The responses are stored first, so the progress event at the end counts them. On screens other
   * than "galveVan" a QuizSubmittedEvent and then a "Quiz Submitted" click event go out. On every
   * screen the progress event follows.
   */
  public void submitQuiz(Test to, String subject, Map<String, TestResponse> responses, int position) {
    this.responses = responses;
    if (!screen.equals("galveVan")) {
      if (to.isLiveTest()) {
        // Changes the caller's Test, so the live submit event reports this tracker's isFree.
        to.isFree = this.isFree;
        // Live submissions skip the course-name fallback and pass the subject-name lookup for
        // sourceId directly.
        Analytics.trackEvent(new QuizSubmittedEvent(
                to,
                CourseCatalog.ExamData2.subjectNames.get(sourceId),
                listType,
                subject,
                to.servesOn,
                true,
                isMasterclass ? "masterclass_quiz_submitted" : null
        ), context);
      } else {
        // Non-live quizzes report a subject name if one is mapped, else a course name, else the
        // event alone, so each submit produces one QuizSubmittedEvent. A null sourceId is
        // reported as "".
        if (CourseCatalog.ExamData2.subjectNames.get(sourceId) != null)
            Analytics.trackEvent(new QuizSubmittedEvent(
                    to,
                    CourseCatalog.ExamData2.subjectNames.get(sourceId),
                    listType,
                    subject,
                    to.servesOn,
                    true,
                    null
            ), context);
        else if (CourseCatalog.ExamData2.courseNames.get(sourceId) != null)
          Analytics.trackEvent(new QuizSubmittedEvent(
                  to,
                  CourseCatalog.ExamData2.courseNames.get(sourceId),
                  listType,
                  subject,
                  to.servesOn,
                  true,
                  null
          ), context);
        else
          Analytics.trackEvent(new QuizSubmittedEvent(
                  to,
                  sourceId == null ? "" : CourseCatalog.ExamData2.subjectNames.get(sourceId),
                  listType,
                  subject,
                  to.servesOn,
                  true,
                  isMasterclass ? "masterclass_quiz_submitted" : null
          ), context);
      }
      // Sent only off the "galveVan" screen here, unlike in endQuiz.
      Analytics.trackEvent(new ClickEvent("Quiz Interface", to.title, "Quiz Submitted", ""), context);
    }
    trackAttemptProgress(to, subject, position);
  }

  /**
   * On screens other than "galveVan" this sends exactly one QuizStartedEvent. On every screen it
   * then calls trackAttemptStart.
   */
  public void startQuiz(Test to, String subject) {
    if (!screen.equals("galveVan")) {

      QuizStartedEvent quizStartedEvent;
      if (to.isLiveTest()) {
        to.isFree = isFree;
        // For live tests, listType is replaced by the current screen name from Analytics. Later
        // calls to trackListView, submitQuiz and endQuiz see this value instead of the constructor
        // argument.
        listType = Analytics.getFirebaseCurrentScreen();
        if (listType == "Live Tests") {
          listType = "Live Tests";
        } else if (listType == "All Test Series") {
          listType = "All Test Series";
        }
        // On the exam screen the exam label replaces whatever screen name was just read.
        if (screen.equals("EXAM_SCREEN_QUIZ")) {
          listType = "Specific Exam Screen ~ {examName}".replace("{examName}", examName);
        }
        quizStartedEvent = new QuizStartedEvent(
                to,
                to.servesOn,
                listType,
                subject,
                isMasterclass ? "masterclass_quiz_started" : null,
                analyticsTag
        );
        Analytics.trackEvent(quizStartedEvent, context);
      } else {
        // Non-live quizzes test listType, not screen, against "EXAM_SCREEN_QUIZ". listType must be
        // non-null here, because equals is called on it.
        if (listType.equals("EXAM_SCREEN_QUIZ")) {
          listType = "Specific Exam Screen ~ {examName}".replace("{examName}", examName);
        }
        // The three branches differ only in the tag. A sourceId that maps to a subject name or a
        // course name gets no tag; only the last branch can carry the masterclass tag.
        if (CourseCatalog.ExamData2.subjectNames.get(sourceId) != null) {
          Analytics.trackEvent(new QuizStartedEvent(
                  to,
                  to.servesOn,
                  listType,
                  subject,
                  null,
                  analyticsTag
          ), context);
        } else if (CourseCatalog.ExamData2.courseNames.get(sourceId) != null) {
          Analytics.trackEvent(new QuizStartedEvent(
                  to,
                  to.servesOn,
                  listType,
                  subject,
                  null,
                  analyticsTag
          ), context);
        } else {
          Analytics.trackEvent(new QuizStartedEvent(
                  to,
                  to.servesOn,
                  listType,
                  subject,
                  isMasterclass ? "masterclass_quiz_started" : null,
                  analyticsTag
          ), context);
        }
      }
    }
    trackAttemptStart(to, subject);
  }

  /**
   * Follows the shape of submitQuiz. The boolean passed to QuizSubmittedEvent is false in the live
   * branch and in the first two non-live branches, and true in the last one.
   */
  public void endQuiz(Test to, String subject, Map<String, TestResponse> responses, int position) {
    this.responses = responses;
    if (!screen.equals("galveVan")) {
      if (to.isLiveTest()) {
        to.isFree = isFree;
        Analytics.trackEvent(new QuizSubmittedEvent(
                to,
                sourceId == null ? "" : CourseCatalog.ExamData2.subjectNames.get(sourceId),
                listType,
                subject,
                to.servesOn,
                false,
                isMasterclass ? "masterclass_quiz_submitted" : null
        ), context);
      } else {
        // Lookup order matches submitQuiz: subject name first, then course name, then the fallback
        // event.
        if (CourseCatalog.ExamData2.subjectNames.get(sourceId) != null)
          Analytics.trackEvent(new QuizSubmittedEvent(
                  to,
                  CourseCatalog.ExamData2.subjectNames.get(sourceId),
                  listType,
                  subject,
                  to.servesOn,
                  false,
                  null
          ), context);
        else if (CourseCatalog.ExamData2.courseNames.get(sourceId) != null)
          Analytics.trackEvent(new QuizSubmittedEvent(
                  to,
                  CourseCatalog.ExamData2.courseNames.get(sourceId),
                  listType,
                  subject,
                  to.servesOn,
                  false,
                  null
          ), context);
        else
          Analytics.trackEvent(new QuizSubmittedEvent(
                  to,
                  sourceId == null ? "" : CourseCatalog.ExamData2.courseNames.get(sourceId),
                  listType,
                  subject,
                  to.servesOn,
                  true,
                  isMasterclass ? "masterclass_quiz_submitted" : null
        ), context);
      }
    }
    // Runs on every screen, after any submitted event, so the response count comes from the map
    // stored at the top of this method.
    trackAttemptProgress(to, subject, position);
    // Unlike in submitQuiz, this click event is sent on the "galveVan" screen as well, and only
    // after the progress event.
    Analytics.trackEvent(new ClickEvent("Quiz Interface", to.title, "Quiz Submitted", ""), context);
  }
}
