package alerts;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A title-less dialog showing the given layout; callers fill its views through findViewById and
 * attach their own button listeners.
 */
public class CustomAlertDialog extends Dialog {

    /**
     * The one caller passes 1; no other kind is known and nothing here reads it.
     */
    private final int type;

    public CustomAlertDialog(Context context, int type, int layoutResId) {
        super(context);
        this.type = type;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
    }

    /** Sizes the dialog's window to these fractions of the screen's width and height. */
    public void setDimensions(float widthFraction, float heightFraction) {
        android.util.DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        if (getWindow() != null) {
            getWindow().setLayout((int) (metrics.widthPixels * widthFraction), (int) (metrics.heightPixels * heightFraction));
        }
    }
}
