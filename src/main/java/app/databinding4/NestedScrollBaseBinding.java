/*
 * Base for a binding over a LinearLayout, a NestedScrollableHost and a RecyclerView; its
 * constructor passes component, root and local field count to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class NestedScrollBaseBinding extends ViewDataBinding {
    protected NestedScrollBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout scrollContent,
        NestedScrollableHost nestedScrollHost, RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
}
}
