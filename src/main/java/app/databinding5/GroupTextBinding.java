/*
 * Abstract base binding that combines the nested StudentsImgsBinding of a header with title,
 * subtitle, description and footer text views and a constraint Group. A subclass passes all of
 * these once through the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class GroupTextBinding extends ViewDataBinding {

    public final StudentsImgsBinding headerBinding;

    public final TextView titleView;

    public final TextView subtitleView;

    public final Group group;

    public final TextView descriptionView;

    public final TextView footerView;

    protected GroupTextBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        StudentsImgsBinding headerBinding,
        TextView titleView,
        ImageView iconView,
        TextView subtitleView,
        Group group,
        TextView descriptionView,
        TextView footerView
    ) {
        // Every argument except the icon view is stored. The fields are final, so the references
        // cannot change after construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.group = group;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
    }
}
