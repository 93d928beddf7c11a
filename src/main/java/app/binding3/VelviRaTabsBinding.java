package app.binding3;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the selling page's tab strip (included in course_selling_fragment): its tabs and,
 * in the toolbar variant, the toolbar row that holds them.
 */
public abstract class VelviRaTabsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout toolbarCl;

    protected VelviRaTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.tabs.TabLayout tabLayout,
            androidx.constraintlayout.widget.ConstraintLayout toolbarCl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbarCl = toolbarCl;
    }
}
