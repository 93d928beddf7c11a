/*
 * Abstract binding for a purchased module row with two variables, a SelvoLiaModuleBundle and a
 * ModuleClickListener. Both are kept in protected fields, which the generated subclass fills and
 * then reads on click. It exposes the row layout, the divider, the download state view and several
 * text views.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import listeners.ModuleClickListener;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

public abstract class PurchasedModuleBinding extends ViewDataBinding {

    protected SelvoLiaModuleBundle bundle;
    protected ModuleClickListener listener;
    public final View bottomDivider;
    public final LinearLayout downloadStateView;
    public final ConstraintLayout moduleLayout;
    public final TextView ixbeVexTitleTv;
    public final TextView ixbeVexDateTv;
    public final TextView ixbeVexRescheduleDateTv;
    public final TextView moduleListRescheduleTv;
    public final TextView moduleTag;

    /**
     * The date text view precedes the reschedule date and the title in this list. The subclass
     * must cast its slots in this order, since same-typed TextViews swapped by mistake would still
     * compile.
     */
    protected PurchasedModuleBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, View bottomDivider,
                                     LinearLayout downloadStateView, ImageView imageView7,
                                     ConstraintLayout moduleLayout, TextView ixbeVexDateTv,
                                     TextView ixbeVexRescheduleDateTv,
                                     TextView ixbeVexTitleTv,
                                     TextView moduleListRescheduleTv, TextView moduleTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.downloadStateView = downloadStateView;
        this.moduleLayout = moduleLayout;
        this.ixbeVexTitleTv = ixbeVexTitleTv;
        this.ixbeVexDateTv = ixbeVexDateTv;
        this.ixbeVexRescheduleDateTv = ixbeVexRescheduleDateTv;
        this.moduleListRescheduleTv = moduleListRescheduleTv;
        this.moduleTag = moduleTag;
    }


    /**
     * In the subclass shown here, a null listener makes a row tap a no-op.
     */
    public abstract void setListener(ModuleClickListener listener);

    public abstract void setBundle(SelvoLiaModuleBundle bundle);
}
