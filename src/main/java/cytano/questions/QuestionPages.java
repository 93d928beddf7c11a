/*
 * Methods that JavaScript in a WebView page can call, each marked JavascriptInterface. They cover
 * scroll control, image taps, solution votes, question reports, asking a friend and bookmarks, and
 * are keyed by question or solution id.
 */
package cytano.questions;

import android.webkit.JavascriptInterface;

public interface QuestionPages {

    @JavascriptInterface
    public void stopParentScroll();

    @JavascriptInterface
    public void onImageClicked(int position);

    @JavascriptInterface
    public void onLikeSolution(String solutionId);

    @JavascriptInterface
    public void onDislikeSolution(String solutionId);

    @JavascriptInterface
    public void onInactiveLikeDislikeSolution(String solutionId);

    @JavascriptInterface
    public void reportQuestion(int questionId);

    @JavascriptInterface
    public void askAFriend(int questionId);

    @JavascriptInterface
    public void setBookmark(int questionID, boolean isAdded);

}
