/*
 * JavaScript bridge for question pages in reattempt mode. It redeclares every method of
 * QuestionPageJsBridge with @JavascriptInterface and adds five callbacks the page uses to switch
 * reattempt on or off and to report the outcome.
 */
package com.dornerio.tbapp.base_question;

import android.webkit.JavascriptInterface;

public interface ReattemptJsBridge extends QuestionPageJsBridge {
    @Override
    @JavascriptInterface
    void calculatorClicked();

    /**
     * String[] here and answerMarked[] in the parent declare the same type, so this is an
     * override.
     */
    @Override
    @JavascriptInterface
    void onAnswered(int questionIndex, String markedOption, String[] answerMarked);

    @Override
    @JavascriptInterface
    void onDislikeSolution(String solutionId);

    @Override
    @JavascriptInterface
    void onImageClicked(int questionIndex);

    @Override
    @JavascriptInterface
    void onInactiveLikeDislikeSolution(String expertSolutionId);

    @Override
    @JavascriptInterface
    void onLikeSolution(String expertSolutionId);

    @Override
    @JavascriptInterface
    void onTipsVideoClicked(String videoId, String topicId, String topic, String category, String yId, String title);

    @Override
    @JavascriptInterface
    void reportQuestion(int id);

    @Override
    @JavascriptInterface
    void setBookmark(int id, boolean bookmark);

    /**
     * The only method here that returns a value, and the boolean goes back to the calling script.
     */
    @Override
    @JavascriptInterface
    boolean shouldMarkOption(int option);

    @Override
    @JavascriptInterface
    void showDetailedTimeIndicatorDialog();

    @Override
    @JavascriptInterface
    void showDialogPopup(int count);

    @Override
    @JavascriptInterface
    void stopParentScroll();

    @Override
    @JavascriptInterface
    void testingClick(int questionIndex, String text);

    /**
     * The five reattempt callbacks take no arguments, so the page passes no question index with
     * them.
     */
    @JavascriptInterface
    void turnReattemptOn();

    @JavascriptInterface
    void turnReattemptOff();

    @JavascriptInterface
    void reattemptCorrect();

    @JavascriptInterface
    void reattemptIncorrect();

    @JavascriptInterface
    void reattemptPartialCorrect();
}
