package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Book;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.course.CourseCatalog;

/**
 * Server reply carried on the event bus: whether the call succeeded and its message; for a
 * redeemed code, what it unlocks (data): its type ("books" or "ecards"), the products of an e-card
 * and the books it offers per exam.
 */
public class EventGetEcardDetails {
    public boolean success;
    public String message;
    @SerializedName("data")
    public Data data;

    public EventGetEcardDetails() {
    }

    public EventGetEcardDetails(boolean success, String message, Data data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    /** The exam names (their display names where known) that the code offers books for. */
    public ArrayList<String> getExams() {
        ArrayList<String> exams = new ArrayList<>();
        if (data == null || data.books == null) return exams;
        for (String examId : data.books.keySet()) {
            String name = CourseCatalog.ExamData2.subjectNames.get(examId);
            exams.add(name != null ? name : examId);
        }
        return exams;
    }

    /** The books offered for the exam with the given id; empty when there are none. */
    public ArrayList<Book> getBooksListFromExam(String examId) {
        ArrayList<Book> books = new ArrayList<>();
        if (data == null || data.books == null || examId == null) return books;
        List<Book> found = data.books.get(examId);
        if (found != null) books.addAll(found);
        return books;
    }

    public static class Data {
        @SerializedName("type")
        public String type;
        @SerializedName("products")
        public ProductBundle[] products;
        /** Books per exam id. */
        @SerializedName("books")
        public Map<String, List<Book>> books = new HashMap<>();
    }
}
