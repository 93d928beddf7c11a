/*
 * Abstract binding for a stats row. It exposes the rank and score TextViews, plus a title and a
 * subtitle TextView taken from the name and text arguments.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatsTextBinding extends ViewDataBinding {

    public final TextView rank;
    public final TextView scoreTv;

    protected StatsTextBinding(Object bindingComponent, View root, int localFieldCount
            , TextView rank
            , View rectView
            , TextView scoreTv
            , ImageView avatarImage
            , TextView name
            , ImageView icon
            , TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.rank = rank;
        this.scoreTv = scoreTv;
        // The name argument becomes titleText and the text argument becomes subtitleText. Both
        // fields are final, and Java allows them to be declared after the constructor.
        this.titleText = name;
        this.subtitleText = text;
    }

    /**
     * The two count lines of the exam pass promotion row: the name line and the text line.
     */
    public final TextView titleText;
    public final TextView subtitleText;
}
