package com.dornerio.tbapp.base_question;

import android.webkit.JavascriptInterface;

public interface SolutionJsBridge {

    /**
     * js bridge called when an image of a question is clicked
     *
     * @param questionIndex:zero-index of question being parsed
     */
    @JavascriptInterface
    void onImageClicked(int questionIndex);

    /**
     * Called from page JavaScript, which on Android runs on a background thread, not the UI
     * thread.
     */
    @JavascriptInterface
    void setBookmark(int id, boolean bookmark);

    @JavascriptInterface
    void reportQuestion(int id);

    @JavascriptInterface
    void askAFriend(int id);

    @JavascriptInterface
    void stopParentScroll();

    /**
     * js bridge called when a solution is disliked
     *
     * @param expertSolutionId id of the solution
     */
    @JavascriptInterface
    void onDislikeSolution(String expertSolutionId);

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
     * Like and dislike for an expert's reply; replyStatus is passed through as a string exactly as
     * the page sends it.
     */
    @JavascriptInterface
    void onLikeExpertReply(String replyId, String replyStatus);

    @JavascriptInterface
    void onDislikeExpertReply(String replyId, String replyStatus);

    /**
     * Solution bridge that also reports answered questions.
     */
    interface ExtendedSolutionJsBridge extends SolutionJsBridge {
        /**
         * js bridge called when an image of a question is clicked
         *
         * @param questionIndex:zero-index of question being parsed
         */
        @Override
        @JavascriptInterface
        void onImageClicked(int questionIndex);

        @Override
        @JavascriptInterface
        void setBookmark(int id, boolean bookmark);

        @Override
        @JavascriptInterface
        void reportQuestion(int id);

        @Override
        @JavascriptInterface
        void askAFriend(int id);

        @Override
        @JavascriptInterface
        void stopParentScroll();

        @Override
        @JavascriptInterface
        void onDislikeSolution(String expertSolutionId);

        @Override
        @JavascriptInterface
        void onLikeSolution(String expertSolutionId);

        @Override
        @JavascriptInterface
        void onInactiveLikeDislikeSolution(String expertSolutionId);

        @Override
        @JavascriptInterface
        void onLikeExpertReply(String replyId, String replyStatus);

        @Override
        @JavascriptInterface
        void onDislikeExpertReply(String replyId, String replyStatus);

        /**
         * For listing a click on previously answered
         * questions, when question page is being parsed for
         * viewing answers.
         *
         * @param questionIndex index of the question being parsed from 0 to question end
         * @param answerMarked  the answer marked for the question
         */
        @JavascriptInterface
        void onAnsweredCorrect(int questionIndex, String answerMarked);

        /**
         * userMarkedOption holds the options the user chose when only some were correct.
         */
        @JavascriptInterface
        void onAnsweredPartiallyCorrect(int questionIndex, String answerMarked, String[] userMarkedOption);

        @JavascriptInterface
        void onAnsweredWrong(int questionIndex, String answerMarked);

        /**
         * js bridge called when a question is answered
         *
         * @param questionIndex:zero-index of question being parsed
         */
        @JavascriptInterface
        void onAnswered(int questionIndex, String markedOption, String[] actualOption);

        /*
         * To send the options marked by user for an attempted question.
         *
         */
        @JavascriptInterface
        void setUserMarkedOptions(int questionId, String options);


    }
}
