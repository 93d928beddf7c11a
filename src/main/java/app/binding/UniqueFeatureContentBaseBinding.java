/*
 * Abstract binding base that exposes a title TextView, a description TextView and an icon
 * ImageView as public fields and holds a features object for subclasses. The MaterialCardView
 * argument is not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures;

public abstract class UniqueFeatureContentBaseBinding extends ViewDataBinding  {

    public final TextView titleTv;
    public final TextView descTv;
    public final ImageView iconIv;
    /**
     * Starts as null until a subclass stores a value through setFeatures.
     */
    protected TBSelectUniqueFeatures features;

    protected UniqueFeatureContentBaseBinding(final Object bindingComponent, final View root
            , final int fieldCount, final TextView titleTv, final TextView descTv, final MaterialCardView cardView, final ImageView imageView) {
        super(bindingComponent, root, fieldCount);
        this.titleTv = titleTv;
        this.descTv = descTv;
        this.iconIv = imageView;
    }

    /**
     * Implementations store the item and trigger a rebind of the text views.
     */
    public abstract void setFeatures(TBSelectUniqueFeatures item);

}
