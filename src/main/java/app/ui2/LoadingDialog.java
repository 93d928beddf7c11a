/*
 * Shows a title-less progress dialog with an optional message and keeps it visible until every
 * show() is balanced by a dismiss(), tracking the difference in showCount. startLoading and
 * endLoading from LoadingInterface map onto show and dismiss. A back press counts as one dismiss,
 * so nested loads survive it.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.ui.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog implements LoadingInterface {
    private TextView messageView;
    private WeakReference<Activity> activityRef;
    int showCount = 0;

    public LoadingDialog(Activity activity) {
        super(activity);
        activityRef = new WeakReference<>(activity);
        initViews();
    }

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_progress);
        messageView = findViewById(R.id.message_progress_dialog);
    }

    @Override
    public void dismiss() {
        // Only dismiss once every show() call has been matched by a dismiss().
        showCount = Math.max(0, showCount - 1);
        if (showCount <= 0 && isShowing() ) {

            try {
                super.dismiss();
            }catch (IllegalArgumentException ignore){

            }
        }
    }

    @Override
    public void endLoading() {
        dismiss();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void setMessage(final String message) {
        messageView.setText(message);
    }

    @Override
    public void show() {
        // The count rises even when the activity is finishing and nothing appears, so a later
        // dismiss still balances this call.
        showCount++;
        if (!isShowing() && !activityRef.get().isDestroyed() && !activityRef.get().isFinishing()) {
            super.show();
        }
    }

    @Override
    public void startLoading(String message) {
        // A null message keeps the text from the previous load.
        if (message != null) {
            messageView.setText(message);
        }
        show();
    }

}
