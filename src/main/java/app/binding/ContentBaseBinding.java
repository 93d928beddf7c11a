/*
 * Abstract binding base that passes the component, root and field count to ViewDataBinding; the
 * two TextViews and the ImageView it receives are not stored in any field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBaseBinding  extends ViewDataBinding{

    protected ContentBaseBinding(final Object bindingComponent, final View root, final int fieldCount
            , final TextView tv, final ImageView imageview, final TextView textView) {
        super(bindingComponent, root, fieldCount);
    }
}
