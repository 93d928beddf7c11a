/*
 * Defines what a purchased-quiz row binding exposes: six final view references set once by the
 * constructor, and a listener and bundle pair whose setters a subclass must implement. The getters
 * return protected fields that nothing here assigns, so both getters return null until a subclass
 * setter stores a value.
 */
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
    public final android.view.View divider;

    @NonNull
    public final android.widget.ImageView imageView7;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final android.widget.TextView dateText;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView typeText;

    /**
     * Written only by subclasses; read through getListener.
     */
    @Nullable
    protected listeners.ModuleClickListener listener;

    @Nullable
    protected com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle bundle;

    /**
     * The parameter order differs from the assignment order below, so a subclass must pass divider
     * first and typeText last.
     */
    protected PurchasedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View divider,
            android.widget.ImageView imageView7,
            androidx.constraintlayout.widget.ConstraintLayout container,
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

    /**
     * Abstract, so each subclass decides whether to store the listener in the protected field that
     * getListener reads.
     */
    public abstract void setListener(@Nullable listeners.ModuleClickListener listener);

    @Nullable
    public listeners.ModuleClickListener getListener() {
        return listener;
    }

    public abstract void setBundle(@Nullable com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle bundle);

    @Nullable
    public com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle getBundle() {
        return bundle;
    }
}
