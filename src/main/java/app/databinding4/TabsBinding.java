/*
 * Abstract base for a tabbed layout. It keeps the tab icon, label, divider, list and TabLayout as
 * public final fields, and a subclass sets them through the protected constructor.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TabsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView tabIcon;
    @NonNull
    public final android.widget.TextView tabLabel;
    @NonNull
    public final android.view.View tabDivider;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tabList;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    /**
     * Takes fifteen views, and a subclass must pass them in exactly this order. For example,
     * tabIcon is the fourth argument and tabLayout the tenth. localFieldCount goes to
     * ViewDataBinding as the number of watched observable objects.
     */
    protected TabsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.TextView reviewTitle
        , @NonNull android.widget.ImageView icon
        , @NonNull android.view.View s4
        , @NonNull android.widget.ImageView tabIcon
        , @NonNull android.widget.TextView tabLabel
        , @NonNull android.view.View tabDivider
        , @NonNull android.widget.ImageView punchIcon
        , @NonNull android.widget.TextView subTitle
        , @NonNull androidx.recyclerview.widget.RecyclerView tabList
        , @NonNull com.google.android.material.tabs.TabLayout tabLayout
        , @NonNull android.widget.ImageView titleIcon
        , @NonNull android.widget.TextView titleText
        , @NonNull android.widget.ImageView questionImage
        , @NonNull android.widget.TextView text
        , @NonNull android.view.View s5
        ) {
        super(bindingComponent, root, localFieldCount);
        // Only these five views become fields of this class, so code outside it reaches the
        // layout's tab parts through them.
        this.tabIcon = tabIcon;
        this.tabLabel = tabLabel;
        this.tabDivider = tabDivider;
        this.tabList = tabList;
        this.tabLayout = tabLayout;
    }

}
