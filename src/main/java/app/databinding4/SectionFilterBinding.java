/*
 * Abstract binding base whose constructor takes a RecyclerView, a section TextView and a plain
 * View but keeps only the RecyclerView, exposed as sectionFilterRv.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionFilterBinding extends ViewDataBinding {
    // views
    public final RecyclerView sectionFilterRv;

    /**
     * sectionTv and view5 reach no field and are not passed to ViewDataBinding.
     */
    protected SectionFilterBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView sectionFilterRv
        , TextView sectionTv
        , View view5
        ) {
        super(bindingComponent, root, localFieldCount);
        this.sectionFilterRv = sectionFilterRv;
    }
}
