/*
 * Loads the course's tests and the user's own test records at the same time, and only once both
 * have arrived turns them into today's quiz rows and per-subject summaries for the daily quiz
 * view. start2, and retry through it, clears the two loaded flags and fires both requests. Each
 * success callback stores its data and calls renderIfReady, which waits for the other response.
 * The inner builder keeps the derived lists and maps that showSubject later reads, so a subject
 * can only be opened after a successful render. A quiz click either opens the results of an
 * attempted test or starts the test, and reports the event to the analytics object.
 */
package com.dornerio.tbapp.android.dailyquiz.list;

import app.network.ResultCallback;
import app.quiz.DailyQuizView;
import app.quiz.QuizAnalytics;
import app.quiz.QuizListView;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizSubjectDataItem;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestCategory;
import com.dornerio.tbapp.models.misc.Tests;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

class DailyQuizListPresenter implements QuizListView {
    private final DailyQuizView view;
    private final DailyQuizBuilder builder;
    private final QuizAnalytics router;
    private final DailyQuizListDataSource repository;

    /**
     * These hold the latest responses. A render needs both of them non-null and both loaded flags
     * set, because the builder reads them directly.
     */
    private Tests tests;
    private MyTests myTests;
    private Boolean myTestsLoaded = false;
    private Boolean testsLoaded = false;

    /**
     * Both callbacks are created once in the constructor and reused for every load, so a late
     * response from an earlier start2 call writes into the same fields as the current one.
     */
    private final  ResultCallback<Tests> testsCallback;
    private final  ResultCallback<MyTests> myTestsCallback;

    DailyQuizListPresenter(DailyQuizView view, DailyQuizListDataSource repository, QuizAnalytics router) {
        this.view = view;
        this.repository = repository;
        this.router = router;
        this.builder = new DailyQuizBuilder();

        // The view is attached before the callbacks exist; nothing is requested until start2 runs.
        view.attachView(this);

        testsCallback = new ResultCallback<Tests>() {
            @Override
            public void onSuccess(Tests data) {
                tests = data;
                testsLoaded = true;
                renderIfReady();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failed load clears its data and flag, so renderIfReady stays blocked until a
                // later start2 gets two successes.
                tests = null;
                testsLoaded = false;
                showError(errorCode, errorMessage);
            }
        };

        myTestsCallback = new ResultCallback<MyTests>() {
            @Override
            public void onSuccess(MyTests data) {
                myTests = data;
                myTestsLoaded = true;
                renderIfReady();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                myTests = null;
                myTestsLoaded = false;
                showError(errorCode, errorMessage);
            }
        };
    }

    private void clearMyTests() {
        myTests = null;
    }

    private void renderIfReady() {
        // Whichever callback finishes second gets past this guard; the first one to finish returns
        // here.
        if (!testsLoaded || !myTestsLoaded || tests == null || myTests == null) {
            return;
        }

        // rebuild has to run before the view calls below, because they read builder.items,
        // builder.subjectItems and builder.noQuizzesToday.
        builder.rebuild();
        view.setLoading(false);
        view.showEmpty();

        if (testsLoaded && myTestsLoaded) {
            view.showError();
        }

        if (builder.noQuizzesToday) {
            view.hideLoading();
        } else {
            view.showDailyQuizzes(builder.items, builder.subjectItems.values());
        }
    }

    private void showError(int errorCode, String errorMessage) {
        view.showEmpty();
        view.showError(errorMessage);

        // Only error codes 0 and 1 change the state shown (showLoader: the error state, hideLoader:
        // the no-network state); any other code leaves it as it is.
        switch (errorCode) {
            case 0: {
                view.showLoader();
                break;
            }
            case 1: {
                view.hideLoader();
                break;
            }
        }
    }

    /**
     * Expects subjectId to be a key of categoriesById and testsByCategory as filled by the last
     * rebuild, and needs tests to still be loaded for current_time.
     */
    @Override
    public void showSubject(String subjectId) {
        router.trackSubjectSelected(builder.categoriesById.get(subjectId).name);
        view.showTestList(
            repository.getCourseId(),
            subjectId,
            builder.testsByCategory.get(subjectId),
            builder.categoriesById.get(subjectId).name,
            tests.current_time
        );
    }

    @Override
    public void stop() {

    }

    @Override
    public void start2() {
        view.setLoading(true);
        router.trackAllQuizzesClick();

        // Both flags are reset before the requests go out, so a render can only follow two fresh
        // successes.
        testsLoaded = myTestsLoaded = false;

        repository.loadTests(testsCallback);
        repository.loadMyTests(myTestsCallback);
    }

    /**
     * An attempted test opens the subject test list for that test; any other test is tracked and
     * opened. myTests is cleared afterwards, so until the next load finishes every further call
     * takes the openTest branch.
     */
    @Override
    public void showTest(Test test) {
        if (myTests != null && myTests.isAttempted(test.id)) {
            view.showSubjectTests(repository.getCourseId(), test.id);
        } else {
            router.trackQuizStarted(test);
            view.openTest(test.id, repository.getCourseId(), test);
        }

        clearMyTests();
    }

    @Override
    public void retry() {
        start2();
    }

    /**
     * Turns tests and myTests into adapter data on each rebuild. It reads the outer fields and
     * needs myTests to be non-null, which the guard in renderIfReady ensures.
     */
    private class DailyQuizBuilder {
        ArrayList<DailyQuizQuizItem> items = new ArrayList<>();
        HashMap<String, DailyQuizSubjectDataItem> subjectItems = new HashMap<>();
        HashMap<String, ArrayList<Test>> testsByCategory = new HashMap<>();

        private HashMap<String, TestCategory> categoriesById;

        boolean noQuizzesToday;

        private String today;

        /**
         * day is the 1-based running number among today's quizzes. An attempted test gets its
         * result details attached; otherwise a test with a saved attempt is marked resumable.
         */
        private void addQuizItem(Test test, int day) {
            items.add(new DailyQuizQuizItem(day, test, categoryName(test.category)));

            if (myTests.isAttempted(test.id)) {
                test.setAttemptedTestDetails(myTests.getDetailsForTest(test.id));
            } else if (myTests.isResumable(test.id)) {
                test.resumable = true;
            }
        }

        /**
         * Finds or creates the subject row and the test list for the test's category, then counts
         * the test. For example, a category with three tests of which one is attempted ends with
         * total 3 and attempted 1.
         */
        private void addSubjectItem(Test test) {
            DailyQuizSubjectDataItem subjectItem;

            if (!subjectItems.containsKey(test.category)) {
                subjectItem = new DailyQuizSubjectDataItem(findCategory(test.category, categoriesById));
                subjectItems.put(test.category, subjectItem);
            } else {
                subjectItem = subjectItems.get(test.category);
            }

            subjectItem.total++;

            ArrayList<Test> subjectTests;

            if (!testsByCategory.containsKey(test.category)) {
                subjectTests = new ArrayList<>();
                testsByCategory.put(test.category, subjectTests);
            } else {
                subjectTests = testsByCategory.get(test.category);
            }

            subjectTests.add(test);

            if (myTests.isAttempted(test.id)) {
                subjectItem.attempted++;
                test.setAttemptedTestDetails(myTests.getDetailsForTest(test.id));
            } else if (myTests.isResumable(test.id)) {
                test.resumable = true;
            }
        }

        /**
         * current_time is in seconds and Date takes milliseconds. The yy-MM-dd string uses the
         * default time zone and is compared as text with each quiz's serve day.
         */
        private void setToday(long timeStamp) {
            Date todaysDate = new Date(timeStamp * 1000);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd", Locale.US);
            today = dateFormat.format(todaysDate);
        }

        /**
         * An unknown category id falls back to the shared other-category entry.
         */
        private TestCategory findCategory(String categoryId, HashMap<String, TestCategory> map) {
            return map.containsKey(categoryId) ? map.get(categoryId) : map.get(TestCategory.OTHER_CATEGORY_ID);
        }

        /**
         * Returns null for a category id that is not in the map, unlike findCategory, which falls
         * back.
         */
        private String categoryName(String categoryId) {
            return categoriesById.get(categoryId) == null ? null : categoriesById.get(categoryId).name;
        }

        /**
         * The other-category entry is put on every pass of the loop, so it exists only when at
         * least one category came back.
         */
        private void buildCategoryMap() {
            categoriesById = new HashMap<>();

            if (tests.categories == null) {
                return;
            }

            for (TestCategory category : tests.categories) {
                categoriesById.put(category._id, category);
                categoriesById.put(
                    TestCategory.OTHER_CATEGORY_ID,
                    new TestCategory(TestCategory.OTHER_CATEGORY_ID, "Others", Integer.MAX_VALUE)
                );
            }
        }

        private void rebuild() {
            setToday(tests.current_time);

            items = new ArrayList<>();
            subjectItems = new HashMap<>();
            testsByCategory = new HashMap<>();

            buildCategoryMap();

            items.clear();
            subjectItems.clear();

            if (tests.quizzes == null || tests.quizzes.length == 0) {
                noQuizzesToday = true;
                return;
            }

            noQuizzesToday = false;

            // Only today's quizzes are numbered. If the second of three quizzes was served
            // yesterday, the other two get days 1 and 2.
            int day = 1;
            ArrayList<Test> quizzes = new ArrayList<>();

            for (Test quiz : tests.quizzes) {

                if (quiz.isQuiz()  && !quiz.isLiveTest()) {
                    quizzes.add(quiz);
                }
            }

            // The filtered array replaces tests.quizzes, so later readers of tests see only
            // non-live quizzes.
            tests.quizzes = quizzes.toArray(new Test[quizzes.size()]);

            for (Test test : tests.quizzes) {

                Date servesOnDate = Common.parseDate(test.servesOn);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd", Locale.US);

                String servesOnDay = dateFormat.format(servesOnDate);

                // Only quizzes served today are listed individually
                if (servesOnDay.equals(today)) {
                    addQuizItem(test, day++);
                }

                // Every quiz counts toward its subject, whether or not it is served today.
                addSubjectItem(test);

                test.categoryObject = tests.getCategory(test.category);
            }
        }
    }
}
