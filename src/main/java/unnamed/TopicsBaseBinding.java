/*
 * Abstract base that exposes a title text view and the topics list as public final fields. Both
 * are assigned once in the constructor, after ViewDataBinding receives the component, root and
 * local field count.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TopicsBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final RecyclerView topicsList;

    protected TopicsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, RecyclerView topicsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.topicsList = topicsList;
    }
}
