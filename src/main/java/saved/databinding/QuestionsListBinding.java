/*
 * Exposes four views of a questions list layout (a RecyclerView, an icon, a LinearLayout and a
 * text) as public final fields, set once by the constructor in parameter order.
 */
package saved.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class QuestionsListBinding extends ViewDataBinding {
    public final ImageView icon;
    public final LinearLayout layout;
    public final RecyclerView questionsList;
    public final TextView text;

    /**
     * Callers must pass the list first, then the icon, the layout and the text.
     */
    protected QuestionsListBinding(Object obj, View view, int i, RecyclerView recyclerView, ImageView imageView, LinearLayout linearLayout, TextView textView) {
        super(obj, view, i);
        this.questionsList = recyclerView;
        this.icon = imageView;
        this.layout = linearLayout;
        this.text = textView;
    }
}
