/*
 * Abstract base holding seven views of a section card: a divider, two pairs of title and subtitle
 * text views, the card and an image. It also holds two bound values, section and bundle.
 * Subclasses implement setListener and setBundle, and the getters read the protected fields back.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: SelvoLiaSectionBinding.
 */
public abstract class SectionCardBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.widget.TextView subtitle;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final androidx.cardview.widget.CardView card;

    @NonNull
    public final android.widget.TextView subTitleTv;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final android.widget.ImageView viewIv;

    /**
     * getListener returns this field, so the listener is read back from section; it stays null
     * until a subclass writes it.
     */
    @Nullable
    protected app.selvolia.SelvoLiaItem section;

    /**
     * Returned by getBundle and null until a subclass sets it.
     */
    @Nullable
    protected com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle bundle;

    protected SectionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View divider,
            android.widget.TextView subtitle,
            android.widget.TextView title,
            androidx.cardview.widget.CardView card,
            android.widget.TextView subTitleTv,
            android.widget.TextView titleTv,
            android.widget.ImageView viewIv) {
        // All seven views are assigned once here and are final afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.subtitle = subtitle;
        this.title = title;
        this.card = card;
        this.subTitleTv = subTitleTv;
        this.titleTv = titleTv;
        this.viewIv = viewIv;
    }

    /**
     * Abstract, so each subclass chooses where the value is kept and how a rebind follows.
     */
    public abstract void setListener(@Nullable app.selvolia.SelvoLiaItem listener);

    @Nullable
    public app.selvolia.SelvoLiaItem getListener() {
        return section;
    }

    /**
     * Abstract like setListener; the subclass writes the bundle field read by getBundle.
     */
    public abstract void setBundle(@Nullable com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle bundle);

    @Nullable
    public com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle getBundle() {
        return bundle;
    }
}
