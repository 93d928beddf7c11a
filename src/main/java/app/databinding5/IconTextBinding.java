/*
 * Abstract binding shared by two card layouts; which one applies depends on the protected
 * constructor the subclass calls. The four-view form fills title, icon and subtitle and leaves the
 * student fields null. The three-view form fills icon, studentName and studentDescription and
 * leaves title and subtitle null. Callers must know which layout they hold before using a field.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView upperView, TextView title, ImageView icon, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.studentName = null;
        this.studentDescription = null;
    }

    /**
     * The happy-student card (item_our_happy_students): the student's picture, name and words.
     */
    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView studentName, TextView studentDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = null;
        this.icon = icon;
        this.subtitle = null;
        this.studentName = studentName;
        this.studentDescription = studentDescription;
    }

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    /**
     * Set only by the three-view constructor; it is null when the four-view form is used.
     */
    public final TextView studentName;

    public final TextView studentDescription;

}
