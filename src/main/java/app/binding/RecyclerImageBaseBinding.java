/*
 * Abstract binding base that exposes a RecyclerView and an icon ImageView as public final fields,
 * taking them in that order after component, root and field count.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerImageBaseBinding extends ViewDataBinding {

 public final RecyclerView recyclerView;
 public final ImageView iconIv;


    protected RecyclerImageBaseBinding(final Object bindingComponent, final View root, final int fieldCount
            , final RecyclerView rv, final ImageView iv) {
        super(bindingComponent, root, fieldCount);
        this.recyclerView = rv;
        this.iconIv = iv;
    }
}
