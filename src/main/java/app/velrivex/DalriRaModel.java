/*
 * Holds the inputs for a release plan screen and turns fetched tests and test categories into
 * Category objects for display. A caller fetches through ProductService, passes the categories and
 * tests back in with the two setters, then calls buildDalriRa and reads getCategories; the built
 * list stays null until a build succeeds.
 */
package app.velrivex;

import android.content.Context;

import com.dornerio.tbapp.models.events.EventDalriRa;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestCategory;
import com.dornerio.tbapp.models.release_plan.CategorizedTest;
import com.dornerio.tbapp.models.release_plan.Category;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.volley.ProductService;

import app.network.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DalriRaModel implements DalriRaDataSource {

    Context context;
    ProductService requestHelper;
    String examId;
    String title;
    ArrayList<TestCategory> testCategoryList;
    ArrayList<Test> testList;
    ArrayList<Category> releaseCategories;

    public DalriRaModel(Context context, String examId, String title) {
        this.context = context;
        this.examId = examId;
        this.title = title;
        requestHelper = new ProductService();
    }

    /**
     * Groups tests by their category id, keeping input order within each group; tests A(c1),
     * B(c2), C(c1) give c1 -> [A, C] and c2 -> [B].
     */
    private HashMap<String, ArrayList<Test>> groupTestsByCategory(List<Test> testList) {
        HashMap<String, ArrayList<Test>> categoryMap = new HashMap<>();
        for (Test test : testList) {
            ArrayList<Test> currentTests = categoryMap.get(test.category);
            if (currentTests == null) {
                currentTests = new ArrayList<>();
                currentTests.add(test);
                categoryMap.put(test.category, currentTests);
            } else {
                categoryMap.get(test.category).add(test);
            }
        }
        return categoryMap;
    }

    @Override
    public boolean buildDalriRa() {
        // If either list is null, the previous result, if any, is kept and false is returned.
        if (testList == null || testCategoryList == null) {
            return false;
        }

        // A fresh list is made on every build, so repeated builds replace rather than append.
        releaseCategories = new ArrayList<>();
        HashMap<String, ArrayList<Test>> categoryMap = groupTestsByCategory(testList);
        // Output follows the order of testCategoryList; a category with no matching tests is
        // skipped, and a test whose category id matches no TestCategory is left out.
        for (TestCategory testCategory: testCategoryList) {
            if (categoryMap.get(testCategory._id) != null) {
                Category currentCategory = new Category();
                currentCategory.name = testCategory.name;
                currentCategory.order = testCategory.order;
                ArrayList<Test> tests = categoryMap.get(testCategory._id);
                ArrayList<CategorizedTest> categorizedTests = new ArrayList<>();
                for (Test test: tests) {
                    // Each test is wrapped with the context and its availability window, passed as
                    // the till date then the from date.
                    categorizedTests.add(new CategorizedTest(context, test.title, test.getAvailTillDateObject(), test.getAvailFromDateObject()));
                }
                currentCategory.categorizedTests = categorizedTests;
                releaseCategories.add(currentCategory);

            }
        }
        return true;
    }

    @Override
    public void setTests(ArrayList<Test> tests) {
        testList = tests;
    }

    @Override
    public void setTestCategories(ArrayList<TestCategory> testCategories) {
        testCategoryList = testCategories;
    }

    @Override
    public ArrayList<Category> getCategories() {
        return releaseCategories;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void fetchDalriRa(final ResultCallback<EventDalriRa> resultCallback) {
        requestHelper.fetchDalriRa(context, examId, resultCallback);
    }

    @Override
    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
