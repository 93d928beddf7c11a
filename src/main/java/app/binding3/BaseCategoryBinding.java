/*
 * Abstract data-binding holder that keeps two views of an inflated layout, a TextView as titleText
 * and a plain View as dividerView, in final fields fixed at construction.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCategoryBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View dividerView;

    protected BaseCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView categoryNameTv, View triangleIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = categoryNameTv;
        this.dividerView = triangleIv;
    }
}
