package com.dornerio.tbapp.base_question;

import android.webkit.JavascriptInterface;

/**
 * Methods called from JavaScript on a question page while a question is being attempted.
 */
public interface QuestionPageJsBridge {

    /**
     * js bridge called when an image of a question is clicked
     *
     * @param questionIndex:zero-index of question being parsed
     */
    @JavascriptInterface
    void onImageClicked(int questionIndex);

    @JavascriptInterface
    void setBookmark(int id, boolean bookmark);

    @JavascriptInterface
    void reportQuestion(int id);

    @JavascriptInterface
    void onTipsVideoClicked(String videoId, String topicId, String topic, String category, String yId, String title);

    @JavascriptInterface
    void calculatorClicked();

    @JavascriptInterface
    void stopParentScroll();

    /**
     * Its return value goes back to the page's JavaScript and decides whether the option is
     * marked.
     */
    @JavascriptInterface
    boolean shouldMarkOption(int option);

    /**
     * Function to show popup from web view
     */
    @JavascriptInterface
    void showDialogPopup(int count);

    @JavascriptInterface
    void showDetailedTimeIndicatorDialog();

    /**
     * js bridge to track a  question
     *
     * @param questionIndex:zero-index of question being parsed
     */
    @JavascriptInterface
    void testingClick(int questionIndex, String text);

    /**
     * js bridge called when a solution is disliked
     *
     * @param solutionId id of the solution
     */
    @JavascriptInterface
    void onDislikeSolution(String solutionId);

    /**
     * js bridge called when a solution is liked
     *
     * @param expertSolutionId id of the solution
     */
    @JavascriptInterface
    void onLikeSolution(String expertSolutionId);

    /**
     * js bridge called when the like or dislike of a solution is removed
     *
     * @param expertSolutionId id of the solution
     */
    @JavascriptInterface
    void onInactiveLikeDislikeSolution(String expertSolutionId);


    /**
     * markedOption is the user's choice, and the array holds the answer options sent from the
     * page.
     */
    @JavascriptInterface
    void onAnswered(int questionIndex, String markedOption, String answerMarked[]);
}
