package data;

import android.content.Context;

import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.models.misc.Tests;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The user's tests grouped for the my-tests screen: by the specific exam each test is meant for
 * (keyed by the exam's name), and the product bundles by exam and by id. Empty until setup runs.
 */
public class TestData {

    private final Tests tests;
    private final MyTests myTests;

    private final HashMap<String, TestSpecificExam> testSpecificExams = new HashMap<>();
    private final HashMap<String, ArrayList<Test>> testsByExam = new HashMap<>();
    private final LinkedHashMap<String, ArrayList<ProductBundle>> bundlesByExam = new LinkedHashMap<>();
    private final HashMap<String, ProductBundle> bundlesById = new HashMap<>();

    public TestData(Context context, Tests tests, MyTests myTests) {
        this.tests = tests;
        this.myTests = myTests;
    }

    /**
     * Groups the tests: each gets its category and, when attempted, its attempt details. With
     * dropEnded, tests whose availability ended before now are left out.
     */
    public void setup(boolean dropEnded, Date now) {
        testSpecificExams.clear();
        testsByExam.clear();
        if (tests == null || tests.quizzes == null) {
            return;
        }
        for (Test test : tests.quizzes) {
            if (test == null) {
                continue;
            }
            Date till = test.getAvailTillDateObject();
            if (dropEnded && now != null && till != null && till.before(now)) {
                continue;
            }
            test.categoryObject = tests.getCategory(test.category);
            if (myTests != null && myTests.attemptedTests != null && test.id != null) {
                MyTests.TestDetails details = myTests.attemptedTests.get(test.id);
                if (details != null) {
                    test.setAttemptedTestDetails(details);
                }
            }
            if (test.specificExams == null) {
                continue;
            }
            for (TestSpecificExam exam : test.specificExams) {
                if (exam == null || exam.name == null) {
                    continue;
                }
                testSpecificExams.put(exam.name, exam);
                ArrayList<Test> list = testsByExam.get(exam.name);
                if (list == null) {
                    list = new ArrayList<>();
                    testsByExam.put(exam.name, list);
                }
                list.add(test);
            }
        }
    }

    public HashMap<String, TestSpecificExam> getTestSpecificExams() {
        return testSpecificExams;
    }

    public HashMap<String, ArrayList<Test>> getTestsByExam() {
        return testsByExam;
    }

    public LinkedHashMap<String, ArrayList<ProductBundle>> getBundlesByExam() {
        return bundlesByExam;
    }

    public HashMap<String, ProductBundle> getBundlesById() {
        return bundlesById;
    }
}
