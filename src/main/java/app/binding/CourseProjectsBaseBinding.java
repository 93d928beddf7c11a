/*
 * Abstract binding base that keeps one RecyclerView as a public final field after passing
 * component, root and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CourseProjectsBaseBinding extends ViewDataBinding{

    public final RecyclerView recyclerView;

    protected CourseProjectsBaseBinding(final Object bindingComponent, final View root, final int fieldCount, final RecyclerView rv) {
        super(bindingComponent, root, fieldCount);
        this.recyclerView = rv;
    }
}
