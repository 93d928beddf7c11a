/*
 * Stateless helpers that turn exam and language values into the strings and codes sent as
 * analytics attributes.
 */
package com.dornerio.tbapp.analytics;

import android.text.TextUtils;

import app.course.CourseCatalog;

import com.dornerio.tbapp.models.misc.TestSpecificExam;

import java.util.Collection;
import java.util.HashSet;

public class AnalyticsUtils {

  /**
   * Joins names with commas and no spaces, e.g. exams named A and B give "A,B"; a null or empty
   * array gives an empty string.
   */
  public static String joinExamNames(TestSpecificExam[] exams) {
    String s = "";

    if (exams != null && exams.length > 0) {
      for (int i = 0; i < exams.length; i++) {
        if (i > 0) {
          s += ("," + exams[i].name);
        } else {
          s += (exams[i].name);
        }
      }
    }

    return s;
  }

  public static String getLanguageName(String language) {
    if (TextUtils.isEmpty(language)) {
      return "Not Available";
    }

    // Both "Hindi" and the code "hn" map to Hindi, in any case; every other non-empty value is
    // reported as English.
    if (language.equalsIgnoreCase("Hindi") || language.equalsIgnoreCase("hn")) {
      return "Hindi";
    }

    return "English";
  }


  /**
   * Looks each language up in subjectNames. The HashSet drops duplicate codes, and removing null
   * discards the entry left by any name with no mapping.
   */
  public static Collection<String> mapToLanguageCodes(Collection<String> languages) {
    Collection<String> collectedLanguageCodes = new HashSet<>();
    for (String language : languages) {
      collectedLanguageCodes.add(CourseCatalog.ExamData2.subjectNames.get(language));
    }
    collectedLanguageCodes.remove(null);
    return collectedLanguageCodes;
  }

  public static String getLanguageFromFlag(boolean isEnglish) {
    if (isEnglish) {
      return "English";
    }
    return "Hindi";
  }
}
