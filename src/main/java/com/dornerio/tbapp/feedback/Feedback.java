/*
 * Shows a feedback prompt on request and records the user's answer as a rating in private shared
 * preferences. show3 does nothing when trigger is false, because shouldShow returns false.
 * Otherwise it logs the screen, and when AppPreferences.getFeedback() is non-empty it logs a
 * click, stores the callback in the static listener and opens the custom dialog; when it is empty
 * it opens FeedbackSheet. In the dialog, submit sends the text and saves NEGATIVE_WITH_FEEDBACK,
 * and close calls the callback. Each dismiss saves NEGATIVE_WITHOUT_FEEDBACK if no submit came
 * first, then clears listener.
 */
package com.dornerio.tbapp.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.goalstate.AppPreferences;

import app.network.FeedbackApi;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;

import quasara.FeedbackSheet;

public class Feedback {
    /**
     * Shared between show3 and the dialog's listeners. It is set before the dialog is built and
     * cleared on dismiss, so it belongs to the dialog that is open.
     */
    private static FeedbackCallback listener;

    public static void show3(
            Context context,
            boolean trigger, FragmentManager fragmentManager, FeedbackCallback callback) {

        FeedbackPrefs pref = new FeedbackPrefs(context);
        if (trigger || shouldShow(pref)) {
            Analytics.trackScreenChange(
                    new EventParam("", "Feedback", false), context);

            // TextUtils.isEmpty counts null as empty, so a null or "" value takes the
            // FeedbackSheet branch.
            if (!TextUtils.isEmpty(AppPreferences.getFeedback())) {
                Analytics.trackEvent(
                        new ClickEvent("Feedback PopUp", "", "Feedback", ""),
                        context
                );
                Feedback.listener = callback;
                showFeedbackDialog(context, pref);
            } else {
                FeedbackSheet.instance.show(context, fragmentManager, true,null);
            }
        }
    }

    private static void configureDialog(Dialog dialog) {
        // With cancel off, touches outside the dialog do nothing. The key listener below still
        // lets Back close the dialog, and that runs the dismiss listener like any other close.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    private static boolean shouldShow(FeedbackPrefs pref) {
        // The stored rating is read, but the popup is never shown automatically
        pref.getRating();
        return false;
    }

    public static void showFeedbackDialog(
            final Context context, final FeedbackPrefs prefs) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_user_feedback);

        View cancel = dialog.findViewById(R.id.close_dialog);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onComplete runs before dismiss because the dismiss listener sets listener to
                // null.
                listener.onComplete();
                dialog.dismiss();
            }
        });
        // A one-element array lets the anonymous listeners, which can only capture effectively
        // final locals, share a flag they can change.
        final boolean[] submitted = {false};
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismiss; after submit the NEGATIVE_WITH_FEEDBACK rating is kept.
                if (!submitted[0]) {
                    prefs.saveRating(Rating.NEGATIVE_WITHOUT_FEEDBACK);
                }
                listener = null;
            }
        });

        final EditText userText = (EditText) dialog.findViewById(R.id.user_feedback_text);

        View submitFeedback = dialog.findViewById(R.id.submit_feedback);

        submitFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = userText.getText().toString();
                // Empty text shows a toast and keeps the dialog open; nothing is saved.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(context.getApplicationContext(),
                            context.getString(com.dornerio.tbapp.resource_module.R.string.please_provide_some_feedback),
                            Toast.LENGTH_SHORT).show();
                } else {
                    FeedbackApi api = new FeedbackApi();
                    // Nothing here waits on or checks the send's result; the rating is saved and
                    // the dialog closed straight after.
                    api.sendFeedback(context, text, null);
                    prefs.saveRating(Rating.NEGATIVE_WITH_FEEDBACK);
                    // Set before dismiss() so the dismiss listener keeps the
                    // NEGATIVE_WITH_FEEDBACK rating instead of overwriting it.
                    submitted[0] = true;
                    Toast.makeText(context.getApplicationContext(),
                            context.getString(com.dornerio.tbapp.resource_module.R.string.submitting_feedback),
                            Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }
            }
        });
        configureDialog(dialog);
        dialog.show();
    }


    /**
     * Each constant carries the int stored under "rating"; NULL (-1) stands for no stored rating.
     */
    enum Rating {
        NULL(-1), POSITIVE(0), NEGATIVE_WITH_FEEDBACK(1), NEGATIVE_WITHOUT_FEEDBACK(2);
        int value;

        Rating(int val) {
            this.value = val;
        }

        static Rating fromValue(int val) {
            // Only 0, 1 and 2 map to real ratings; -1 or any other int, such as 7, gives NULL.
            switch (val) {
                case 0:
                    return POSITIVE;
                case 1:
                    return NEGATIVE_WITH_FEEDBACK;
                case 2:
                    return NEGATIVE_WITHOUT_FEEDBACK;
                default:
                    return NULL;
            }
        }
    }

    public static class FeedbackPrefs {
        SharedPreferences preferences;

        public FeedbackPrefs(Context context) {
            // The private prefs file "feedbackPrefs" holds the keys "rating" and "date_millis".
            preferences = context.getSharedPreferences("feedbackPrefs", Context.MODE_PRIVATE);
        }

        Rating getRating() {
            // A missing key yields -1, which fromValue turns into NULL.
            return Rating.fromValue(preferences.getInt("rating",
                    Rating.NULL.value));
        }

        boolean saveRating(Rating rating) {
            SharedPreferences.Editor editor = preferences.edit();
            // The rating and the time it was saved are written in one edit. commit writes
            // synchronously and returns whether it succeeded.
            editor.putInt("rating", rating.value);
            editor.putLong("date_millis", System.currentTimeMillis());
            return editor.commit();
        }
    }

    public interface FeedbackCallback {
        /**
         * Called only from the dialog's close button, not after a submit or Back.
         */
        void onComplete();
    }
}
