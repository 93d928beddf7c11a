package com.dornerio.tbapp.models.exam.categories;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Server reply with one page of the quizzes of a category, with the server time; the list rows
 * built from the tests are kept beside them.
 */
@Keep
public class CategoriesQuizzesResponse {

    @SerializedName("curTime")
    public String curTime;

    @SerializedName("data")
    public CategoriesQuizzesData categoriesQuizzesData;

    @SerializedName("success")
    public boolean success;

    @Keep
    public static class CategoriesQuizzesData {

        @SerializedName("tests")
        private List<TestSeriesSectionTest> tests;

        /** The rows shown for this page; built on the device, not sent by the server. */
        private transient List<Object> itemList = new ArrayList<>();

        public List<TestSeriesSectionTest> getTests() {
            return tests == null ? new ArrayList<>() : tests;
        }

        public List<Object> getItemList() {
            return itemList == null ? new ArrayList<>() : itemList;
        }

        public void setItemList(List<Object> itemList) {
            this.itemList = itemList;
        }
    }
}
