/*
 * Abstract binding base that exposes a RecyclerView and a LinearLayout container as public final
 * fields. Its constructor takes recyclerView, container and rvHost in that order and forwards its
 * first three arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class RecyclerLinearBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout container;

    protected RecyclerLinearBaseBinding(Object bindingComponent, View root, int localFieldCount, @NonNull
            RecyclerView recyclerView, @NonNull LinearLayout container,
        @NonNull NestedScrollableHost rvHost) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
    }

}
