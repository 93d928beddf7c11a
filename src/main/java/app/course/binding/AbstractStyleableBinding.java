/*
 * Abstract data-binding base for a styleable item. It exposes the root LinearLayout and the image
 * view, declares an abstract setModel, and keeps a nullable model field that getModel reads back.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel;

public abstract class AbstractStyleableBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public final ImageView styleableIv;

    protected AbstractStyleableBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, ImageView styleableIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.styleableIv = styleableIv;
    }

    public abstract void setModel(StyleableViewModel model);

    /** The bound model, as an implementation that stores it keeps it in mModel. */
    @androidx.annotation.Nullable
    protected StyleableViewModel mModel;

    /**
     * Returns mModel as stored; it is null until a subclass's setModel assigns it, so callers must
     * handle null.
     */
    @androidx.annotation.Nullable
    public StyleableViewModel getModel() {
        return mModel;
    }
}
