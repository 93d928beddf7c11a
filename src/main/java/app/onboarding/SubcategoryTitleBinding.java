/*
 * Abstract ViewDataBinding type exposing one TextView as a public final field.
 * SubcategoryTitleBindingImpl supplies it and keeps the root itself.
 */
package app.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SubcategoryTitleBinding extends ViewDataBinding {
    /**
     * Filled from slot 1, the view under R.id.onboarding_subcategory_title_tv.
     */
    @NonNull
    public final TextView titleView;

    protected SubcategoryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
