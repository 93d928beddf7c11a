/*
 * Builds an abstract two-button alert. The constructor stores a message and two labels, and
 * onCreate inflates the alert layout, binds its views and fills them from those strings. Both
 * buttons go through one listener to onButtonClicked, so subclasses supply only the click
 * handling.
 */
package app.bookmarks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerio.tbapp.ca_module.R;

public abstract class AlertDialogBase extends Dialog
{
    TextView noButton;
    ImageView imageView;
    TextView yesButton;
    TextView messageView;

    String message;
    String noLabel;
    String yesLabel;

    public AlertDialogBase(Context context, String message, String yesLabel, String noLabel)
    {
        super(context);
        this.yesLabel = yesLabel;
        this.message = message;
        this.noLabel = noLabel;
    }

    /**
     * Must run after setContentView, because findViewById searches the content view and returns
     * null before that view is set.
     */
    private void bindViews()
    {

        imageView = (ImageView) findViewById(R.id.alert_image);
        messageView = (TextView) findViewById(R.id.alert_text);
        yesButton = (TextView) findViewById(R.id.alert_yes);
        noButton = (TextView) findViewById(R.id.alert_no);
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // The window feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_ca);
        getWindow().setWindowAnimations(com.dornerio.tbapp.resource_module.R.style.DialogAnimation);
        bindViews();
        this.imageView.setVisibility(View.VISIBLE);
        this.messageView.setGravity(Gravity.START);
        this.messageView.setText(this.message);
        this.yesButton.setText(this.yesLabel);
        this.noButton.setText(this.noLabel);

        View.OnClickListener localOnClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onButtonClicked(((Integer) view.getTag()).intValue());
            }
        };
        // The shared listener reads these tags back to tell the buttons apart, so 0 (yes) and 1
        // (no) are the only values onButtonClicked receives.
        this.yesButton.setTag(Integer.valueOf(0));
        this.yesButton.setOnClickListener(localOnClickListener);
        this.noButton.setTag(Integer.valueOf(1));
        this.noButton.setOnClickListener(localOnClickListener);
    }

    public abstract void onButtonClicked(int paramInt);
}
