/*
 * Holds one test attempt's settings and content as plain mutable state. Every private field is
 * read and written through its own getter and setter pair. refresh and asm are the exceptions:
 * they are public and have getters but no setters. Nothing is derived, checked or kept in step
 * between fields, so each value is exactly what a caller last stored. Strings start as empty text,
 * lists and maps start empty, and numbers and flags start at zero and false, so a new instance can
 * be read before any setter runs. Getters hand out the stored collections themselves, so changes
 * made through them show up in this object.
 */
package com.dornerio.tbapp.models.tests.attempt;

import com.dornerio.tbapp.models.tests.asm.SpecificExam;
import com.dornerio.tbapp.models.tests.asm.Target;
import com.dornerio.tbapp.models.tests.asm.TargetGroup;
import com.dornerio.tbapp.models.tests.asm.TargetSuperGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The test being attempted: what the opening screen passed (test, lesson, parent, course, target,
 * goal and where it was opened from), what the questions reply says about it (name, duration,
 * time sharing and sectional submit, calculator, live window, exams and targets), the time left, and
 * its sections and questions by number and id.
 */
public class TestAttemptDetails {

    /**
     * Starts as empty text rather than null, so callers can compare or join it before setTestId
     * runs. A null passed to the setter is stored and returned as is.
     */
    private String testId = "";
    private String testName = "";
    /** Set from the test's state: whether the test asks for a fresh start, and whether it is an ASM test. */
    public boolean refresh;
    /**
     * Neither refresh nor asm has a setter, so writers assign these public fields directly and
     * readers may use the fields or isRefresh and isAsm.
     */
    public boolean asm;
    /**
     * Holds whatever key the caller stores. Nothing here ties it to a key of questionsMap, so an
     * id that is not in the map is kept as given.
     */
    private String currentQuestion = "";
    /**
     * A float, so a total such as 62.5 is kept rather than cut to 62. It reads 0 until setMaxMarks
     * runs.
     */
    private float maxMarks;
    /**
     * isTest and isQuiz are separate flags. Both may be false or both true, because neither setter
     * clears the other.
     */
    private boolean isTest;
    private boolean isQuiz;
    private String lessonId = "";
    private String parentId = "";
    private String parentType = "";
    private String courseId = "";
    private String tempCourseId = "";
    private String courseName = "";
    private String examName = "";
    private String chapterTitle = "";
    private String label = "";
    private String category = "";
    private String from = "";
    private String targetId = "";
    private String targetName = "";
    private String targetGroupName = "";
    private String targetSuperGroupName = "";
    private String goalId = "";
    private String goalTitle = "";
    private String pdfId = "";
    /**
     * These origin and access flags all start false and are independent. Nothing stops, for
     * example, isFromLesson and isFromCourse from both being true, so a caller that needs a single
     * origin must check them in its own order.
     */
    private boolean isFromPYP;
    private boolean isPYPPDFAvailable;
    private boolean isPYPTestAccessible;
    private boolean isFromLesson;
    private boolean isFromModuleListActivity;
    private boolean isLessonFromNonCourseEntity;
    private boolean isFromCourse;
    private boolean isDemo;
    private boolean isFromPremiumCourse;
    private boolean isFromMasterClass;
    private boolean isFromExamScreen;
    private boolean isFree;
    private boolean isSuper;
    private boolean isScholarshipTest;
    /**
     * Stored apart from isScholarshipTest, so an id set here is kept even while that flag is
     * false.
     */
    private String scholarshipTestId = "";
    /**
     * startTime and endTime are kept as the strings given and are never parsed here. Their format
     * is whatever the caller stored, and they must be parsed before they can be compared as times.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * totalDuration and remTime are plain ints with no unit or bound enforced. remTime is not
     * clamped to totalDuration, so a remaining time above the total, or below zero, is stored
     * unchanged.
     */
    private int totalDuration;
    private int remTime;
    private boolean isLiveTest;
    /**
     * Together with sectionalSubmit this gives four combinations, for example timeShared true with
     * sectionalSubmit false. Each flag is stored alone, and the combination is worked out by
     * whatever reads both.
     */
    private boolean timeShared;
    private boolean sectionalSubmit;
    /**
     * showCalculator and showNormalCalculator are separate flags and may both be true, as nothing
     * here makes them exclusive.
     */
    private boolean showCalculator;
    private boolean showNormalCalculator;
    private boolean hasSectionWithOptionalQuestions;
    private boolean hasChosenSections;
    private String servesOn = "";
    /**
     * Starts as an empty list, so a reader can iterate it without a null check unless a setter has
     * stored null.
     */
    private List<String> testInstructions = new ArrayList<>();
    /**
     * Typed as ArrayList rather than List, so setTestLanguages accepts only an ArrayList.
     */
    private ArrayList<String> testLanguages = new ArrayList<>();
    private String lastAttemptedTestLang = "";
    private List<SpecificExam> specificExams = new ArrayList<>();
    private List<Target> target = new ArrayList<>();
    private List<TargetGroup> targetGroup = new ArrayList<>();
    private List<TargetSuperGroup> targetSuperGroup = new ArrayList<>();
    /**
     * Keyed by section number. A HashMap gives no iteration order, so walking it need not visit
     * sections 1, 2, 3 in turn; fetch by key when order matters.
     */
    private HashMap<Integer, GenericSectionDetails> sectionDetailsHashMap = new HashMap<>();
    /**
     * A LinkedHashMap keyed by question id keeps insertion order. If q7 is put before q3,
     * iteration yields q7 first. Putting an existing id again replaces its value but keeps its
     * original place.
     */
    private LinkedHashMap<String, QuestionDetails> questionsMap = new LinkedHashMap<>();

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    /**
     * Returns the isTest flag, false until setTest runs.
     */
    public boolean isTest() {
        return isTest;
    }

    public void setTest(boolean isTest) {
        this.isTest = isTest;
    }

    public boolean isQuiz() {
        return isQuiz;
    }

    public void setQuiz(boolean isQuiz) {
        this.isQuiz = isQuiz;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTempCourseId() {
        return tempCourseId;
    }

    public void setTempCourseId(String tempCourseId) {
        this.tempCourseId = tempCourseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Stores any text without checking it against a fixed set of values.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetGroupName() {
        return targetGroupName;
    }

    public void setTargetGroupName(String targetGroupName) {
        this.targetGroupName = targetGroupName;
    }

    public String getTargetSuperGroupName() {
        return targetSuperGroupName;
    }

    public void setTargetSuperGroupName(String targetSuperGroupName) {
        this.targetSuperGroupName = targetSuperGroupName;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public String getGoalTitle() {
        return goalTitle;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }

    public String getPdfId() {
        return pdfId;
    }

    public void setPdfId(String pdfId) {
        this.pdfId = pdfId;
    }

    public boolean isFromPYP() {
        return isFromPYP;
    }

    public void setFromPYP(boolean isFromPYP) {
        this.isFromPYP = isFromPYP;
    }

    public boolean isPYPPDFAvailable() {
        return isPYPPDFAvailable;
    }

    public void setPYPPDFAvailable(boolean isPYPPDFAvailable) {
        this.isPYPPDFAvailable = isPYPPDFAvailable;
    }

    public boolean isPYPTestAccessible() {
        return isPYPTestAccessible;
    }

    public void setPYPTestAccessible(boolean isPYPTestAccessible) {
        this.isPYPTestAccessible = isPYPTestAccessible;
    }

    public boolean isFromLesson() {
        return isFromLesson;
    }

    public void setFromLesson(boolean isFromLesson) {
        this.isFromLesson = isFromLesson;
    }

    public boolean isFromModuleListActivity() {
        return isFromModuleListActivity;
    }

    public void setFromModuleListActivity(boolean isFromModuleListActivity) {
        this.isFromModuleListActivity = isFromModuleListActivity;
    }

    public boolean isLessonFromNonCourseEntity() {
        return isLessonFromNonCourseEntity;
    }

    public void setLessonFromNonCourseEntity(boolean isLessonFromNonCourseEntity) {
        this.isLessonFromNonCourseEntity = isLessonFromNonCourseEntity;
    }

    public boolean isFromCourse() {
        return isFromCourse;
    }

    public void setFromCourse(boolean isFromCourse) {
        this.isFromCourse = isFromCourse;
    }

    public boolean isDemo() {
        return isDemo;
    }

    public void setDemo(boolean isDemo) {
        this.isDemo = isDemo;
    }

    public boolean isFromPremiumCourse() {
        return isFromPremiumCourse;
    }

    public void setFromPremiumCourse(boolean isFromPremiumCourse) {
        this.isFromPremiumCourse = isFromPremiumCourse;
    }

    public boolean isFromMasterClass() {
        return isFromMasterClass;
    }

    public void setFromMasterClass(boolean isFromMasterClass) {
        this.isFromMasterClass = isFromMasterClass;
    }

    public boolean isFromExamScreen() {
        return isFromExamScreen;
    }

    public void setFromExamScreen(boolean isFromExamScreen) {
        this.isFromExamScreen = isFromExamScreen;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean isFree) {
        this.isFree = isFree;
    }

    public boolean isSuper() {
        return isSuper;
    }

    public void setSuper(boolean isSuper) {
        this.isSuper = isSuper;
    }

    public boolean isScholarshipTest() {
        return isScholarshipTest;
    }

    public void setScholarshipTest(boolean isScholarshipTest) {
        this.isScholarshipTest = isScholarshipTest;
    }

    public String getScholarshipTestId() {
        return scholarshipTestId;
    }

    public void setScholarshipTestId(String scholarshipTestId) {
        this.scholarshipTestId = scholarshipTestId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the end time string unparsed, empty until setEndTime runs.
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getRemTime() {
        return remTime;
    }

    /**
     * Stores the value without checks, so a countdown that goes past zero is stored as a negative
     * number.
     */
    public void setRemTime(int remTime) {
        this.remTime = remTime;
    }

    public boolean isLiveTest() {
        return isLiveTest;
    }

    public void setLiveTest(boolean isLiveTest) {
        this.isLiveTest = isLiveTest;
    }

    public boolean getTimeShared() {
        return timeShared;
    }

    public void setTimeShared(boolean timeShared) {
        this.timeShared = timeShared;
    }

    public boolean getSectionalSubmit() {
        return sectionalSubmit;
    }

    public void setSectionalSubmit(boolean sectionalSubmit) {
        this.sectionalSubmit = sectionalSubmit;
    }

    public boolean getShowCalculator() {
        return showCalculator;
    }

    public void setShowCalculator(boolean showCalculator) {
        this.showCalculator = showCalculator;
    }

    public boolean getShowNormalCalculator() {
        return showNormalCalculator;
    }

    public void setShowNormalCalculator(boolean showNormalCalculator) {
        this.showNormalCalculator = showNormalCalculator;
    }

    public boolean getHasSectionWithOptionalQuestions() {
        return hasSectionWithOptionalQuestions;
    }

    public void setHasSectionWithOptionalQuestions(boolean hasSectionWithOptionalQuestions) {
        this.hasSectionWithOptionalQuestions = hasSectionWithOptionalQuestions;
    }

    public boolean getHasChosenSections() {
        return hasChosenSections;
    }

    public void setHasChosenSections(boolean hasChosenSections) {
        this.hasChosenSections = hasChosenSections;
    }

    public String getServesOn() {
        return servesOn;
    }

    public void setServesOn(String servesOn) {
        this.servesOn = servesOn;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this object's instructions.
     */
    public List<String> getTestInstructions() {
        return testInstructions;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes the caller makes to that
     * list show here too.
     */
    public void setTestInstructions(List<String> testInstructions) {
        this.testInstructions = testInstructions;
    }

    public ArrayList<String> getTestLanguages() {
        return testLanguages;
    }

    public void setTestLanguages(ArrayList<String> testLanguages) {
        this.testLanguages = testLanguages;
    }

    public String getLastAttemptedTestLang() {
        return lastAttemptedTestLang;
    }

    /**
     * Not checked against testLanguages, so a language absent from that list is kept as given.
     */
    public void setLastAttemptedTestLang(String lastAttemptedTestLang) {
        this.lastAttemptedTestLang = lastAttemptedTestLang;
    }

    public List<SpecificExam> getSpecificExams() {
        return specificExams;
    }

    public void setSpecificExams(List<SpecificExam> specificExams) {
        this.specificExams = specificExams;
    }

    public List<Target> getTarget() {
        return target;
    }

    /**
     * The three target lists are set separately. They are not kept the same length, nor in step
     * with targetId and targetName.
     */
    public void setTarget(List<Target> target) {
        this.target = target;
    }

    public List<TargetGroup> getTargetGroup() {
        return targetGroup;
    }

    public void setTargetGroup(List<TargetGroup> targetGroup) {
        this.targetGroup = targetGroup;
    }

    public List<TargetSuperGroup> getTargetSuperGroup() {
        return targetSuperGroup;
    }

    public void setTargetSuperGroup(List<TargetSuperGroup> targetSuperGroup) {
        this.targetSuperGroup = targetSuperGroup;
    }

    /**
     * Returns the live map, so puts and removes through it change this object's sections.
     */
    public HashMap<Integer, GenericSectionDetails> getSectionDetailsHashMap() {
        return sectionDetailsHashMap;
    }

    /**
     * Replaces the whole map by reference. The old map's entries are no longer reachable from
     * here.
     */
    public void setSectionDetailsHashMap(HashMap<Integer, GenericSectionDetails> sectionDetailsHashMap) {
        this.sectionDetailsHashMap = sectionDetailsHashMap;
    }

    /**
     * Returns the live LinkedHashMap, so entries added through it join the iteration order at the
     * end.
     */
    public LinkedHashMap<String, QuestionDetails> getQuestionsMap() {
        return questionsMap;
    }

    /**
     * Replaces the whole map. From then on, iteration follows the new map's insertion order, and
     * the old entries and their order are dropped.
     */
    public void setQuestionsMap(LinkedHashMap<String, QuestionDetails> questionsMap) {
        this.questionsMap = questionsMap;
    }
    /**
     * Reads the public refresh field, which is false unless some caller has assigned it.
     */
    public boolean isRefresh() {
        return refresh;
    }

    /**
     * Reads the public asm field, which has no setter and is false until assigned.
     */
    public boolean isAsm() {
        return asm;
    }

    public String getCurrentQuestion() {
        return currentQuestion;
    }

    public void setCurrentQuestion(String currentQuestion) {
        this.currentQuestion = currentQuestion;
    }

    /**
     * Returns 0.0 until setMaxMarks runs.
     */
    public float getMaxMarks() {
        return maxMarks;
    }

    public void setMaxMarks(float maxMarks) {
        this.maxMarks = maxMarks;
    }
}
