package com.dornerio.tbapp.base_question;

import android.webkit.JavascriptInterface;

/**
 * Bridges the question page's script to the practice pager.
 */
public interface QuestionJsBridge {

    /**
     * The solution bridge plus the answer callbacks of a page that is answered in place (practice,
     * revision, saved and reported questions).
     */
    interface ExtendedSolutionJsBridge extends SolutionJsBridge {

        @JavascriptInterface
        void onAnswered(int position, String answer, String[] userMarkedOptions);

        @JavascriptInterface
        void onAnsweredCorrect(int position, String originalOption);

        @JavascriptInterface
        void onAnsweredPartiallyCorrect(int position, String originalOption, String[] multiCorrectOptions);

        @JavascriptInterface
        void onAnsweredWrong(int position, String originalOption);

        @JavascriptInterface
        void setUserMarkedOptions(int position, String options);
    }
}
