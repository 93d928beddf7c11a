/*
 * Abstract binding for a toolbar. It exposes the Toolbar widget and a nested binding named
 * withLoader, which is a child binding rather than a view. Both are stored after the
 * ViewDataBinding base is built.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.binding3.LinearBaseBinding;

public abstract class ToolbarBinding2 extends ViewDataBinding {

    public final Toolbar toolbar;
    public final LinearBaseBinding withLoader;

    protected ToolbarBinding2(Object bindingComponent, View root, int localFieldCount
            , ProgressBar loadingLayout
            , LinearLayout withoutLoader
            , TextView toolbarTitle
            , Toolbar toolbar
            , AppCompatImageView toolbarUpIcon
            , LinearBaseBinding withLoader) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.withLoader = withLoader;
    }

}
