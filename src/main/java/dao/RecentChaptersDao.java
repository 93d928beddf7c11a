package dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dornerio.tbapp.models.misc.Chapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chapters a student opened for practice, per exam, newest first. Kept as one JSON array per
 * exam id in the "RecentChapters" preferences file.
 */
public class RecentChaptersDao {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public RecentChaptersDao(Context context) {
        preferences = context.getSharedPreferences("RecentChapters", Context.MODE_PRIVATE);
    }

    /**
     * The exam's recent chapters, newest first, or null when none were stored for it.
     */
    public Chapter[] search(String examId) {
        String json = preferences.getString(String.valueOf(examId), null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, Chapter[].class);
    }

    /**
     * Puts the chapter first in the exam's list; an earlier entry with the same chapter id is
     * dropped, so each chapter appears once.
     */
    public void add(String examId, Chapter chapter) {
        List<Chapter> chapters = new ArrayList<>();
        chapters.add(chapter);
        Chapter[] stored = search(examId);
        if (stored != null) {
            for (Chapter old : Arrays.asList(stored)) {
                if (old != null && (old.chapterId == null || !old.chapterId.equals(chapter.chapterId))) {
                    chapters.add(old);
                }
            }
        }
        preferences.edit().putString(String.valueOf(examId), gson.toJson(chapters)).apply();
    }
}
