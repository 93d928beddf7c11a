/*
 * Shows user-facing messages. showError uses a snackbar over an Activity and a long toast for
 * other contexts, and shows nothing visible for a Service; it replaces an empty message with a
 * generic server error string. showMessage does the same for plain notices, using a short toast.
 * Snackbars are green only for the transaction success text and coral red otherwise, and red ones
 * are passed to trackError.
 */
package messages;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.dornerio.tbapp.resource_module.R;

public class MessageHelper {
    private static void showSnackbar(Activity activity, final String message) {
        // android.R.id.content is the activity's content root, so the snackbar attaches to
        // whatever screen is showing.
        final Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                message, Snackbar.LENGTH_LONG);

        // Set a dismiss action to dismiss the Snackbar.
        snackbar.setAction(R.string.dismiss_snackbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(Color.WHITE);

        int sbColor;

        View snackbarView = snackbar.getView();

        // Only an exact match with the success string turns green; any other text, including an
        // empty one, is handled as an error.
        if(!TextUtils.isEmpty(message) && message.equals(activity.getString(R.string.transaction_successfull))){
            sbColor = com.dornerio.tbapp.libs.R.color.green;
            snackbarView.setBackgroundColor(activity.getResources().getColor(sbColor));
        }else {
            sbColor = com.dornerio.tbapp.libs.R.color.coral_red;
            snackbarView.setBackgroundColor(activity.getResources().getColor(sbColor));
            trackError(message);
        }
        TextView tv = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        // The text view is looked up by the Material library id and may be absent, so the
        // five-line limit is set only when it is found.
        if (tv != null) {
            tv.setMaxLines(5);
        }
        snackbar.show();
    }

    public static void showError(final Context context, String message) {
        // A Service has no window to show UI on, so no message is displayed for it.
        if (!(context instanceof Service)) {
            if (TextUtils.isEmpty(message)) {
                message = context.getString(R.string.server_error_occurred);
                trackError(message);
            }

            if (context instanceof Activity) {
                showSnackbar(((Activity) context), message);
            } else {
                showLongToast(context, message);
            }
        }
        // Reached for every context; a null message that came from a Service is logged as the
        // text "null".
        Log.d("error", String.valueOf(message));
    }

    /** A plain notice: a snackbar over an activity, a short toast elsewhere; not tracked as an error. */
    public static void showMessage(final Context context, final String message) {
        // An empty message over an activity falls through to showShortToast, which ignores empty
        // text, so nothing appears.
        if (context instanceof Activity && !TextUtils.isEmpty(message)) {
            Snackbar.make(((Activity) context).findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        } else {
            showShortToast(context, message);
        }
    }

    public static void showLongToast(final Context context, final String message) {
            if ((context != null) && (!TextUtils.isEmpty(message))) {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
    }

    public static void showShortToast(final Context context, final String message) {
            if ((context != null) && (!TextUtils.isEmpty(message))) {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
    }

    private static void trackError(String message) {

    }
}
