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
 * Base of the bindings that share these views: DashboardBinding.
 */
public abstract class DashboardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final app.databinding5.ToolbarLayoutBinding view1;

    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout view2;

    @NonNull
    public final app.databinding5.CardLayoutBinding2 view3;

    @NonNull
    public final com.google.android.material.navigation.NavigationView view4;

    @NonNull
    public final android.widget.RelativeLayout view5;

    protected DashboardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            app.databinding5.ToolbarLayoutBinding view1,
            androidx.drawerlayout.widget.DrawerLayout view2,
            app.databinding5.CardLayoutBinding2 view3,
            com.google.android.material.navigation.NavigationView view4,
            android.widget.RelativeLayout view5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
    }
}
