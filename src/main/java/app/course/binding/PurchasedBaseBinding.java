package app.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: PurchasedQuizItemBinding.
 */
public abstract class PurchasedBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View container;

    @NonNull
    public final android.widget.ImageView imageView7;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout divider;

    @NonNull
    public final android.widget.TextView dateText;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView typeText;

    @Nullable
    protected app.course.listener.ModuleClickListener mListener;

    @Nullable
    protected com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle mBundle;

    protected PurchasedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View container,
            android.widget.ImageView imageView7,
            androidx.constraintlayout.widget.ConstraintLayout divider,
            android.widget.TextView dateText,
            android.widget.TextView titleText,
            android.widget.TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageView7 = imageView7;
        this.divider = divider;
        this.dateText = dateText;
        this.titleText = titleText;
        this.typeText = typeText;
    }

    public abstract void setListener(@Nullable app.course.listener.ModuleClickListener listener);

    @Nullable
    public app.course.listener.ModuleClickListener getListener() {
        return mListener;
    }

    public abstract void setBundle(@Nullable com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle bundle);

    @Nullable
    public com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle getBundle() {
        return mBundle;
    }
}
