/*
 * Base for a one-text-view binding: TextBinding fills mTextView and writes the section title from
 * the view model kept in mViewModel.
 */
package app.course.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.course.ui.SectionTitleViewModel;

public abstract class BaseTextBinding extends ViewDataBinding {

    public final TextView mTextView;

    protected SectionTitleViewModel mViewModel;

    protected BaseTextBinding(Object localFieldCount, View root, int item, TextView title) {
        super(localFieldCount, root, item);
        this.mTextView = title;
    }

    /**
     * TextBinding stores the value and schedules a rebind that rewrites the title.
     */
    public abstract void setViewModel(@Nullable SectionTitleViewModel viewModel);
}
