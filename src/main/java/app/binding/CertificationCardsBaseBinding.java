/*
 * Base class that stores four views a subclass has already found (a ConstraintLayout, two
 * TextViews and an ImageView) as public final fields that callers read directly. It has no lookup
 * or factories of its own. A subclass maps its layout and passes the views up through the
 * protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: TestbookPassBinding.
 */
public abstract class CertificationCardsBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.TextView headerTv;

    @NonNull
    public final android.widget.TextView descriptionTv;

    @NonNull
    public final android.widget.ImageView iconIv;

    /**
     * Assigns each view once; the fields are final, so a subclass must supply all four here.
     */
    protected CertificationCardsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            android.widget.TextView headerTv,
            android.widget.TextView descriptionTv,
            android.widget.ImageView iconIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headerTv = headerTv;
        this.descriptionTv = descriptionTv;
        this.iconIv = iconIv;
    }
}
