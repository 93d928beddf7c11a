package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.DalteViaBinding;

/**
 * Binding of the layout fragment_super_purchased_course, as the tb_super mapper builds it: the
 * course list (DalteViaBinding's views) that the purchased goal's courses tab reads.
 */
public class PurchasedCourseViewModel extends DalteViaBinding {
    public PurchasedCourseViewModel(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
