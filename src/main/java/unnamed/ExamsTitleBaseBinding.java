package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ExamsTitleBinding.
 */
public abstract class ExamsTitleBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    @NonNull
    public final android.widget.TextView yourExamsTitleTv;

    protected ExamsTitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView tvTitle,
            android.widget.TextView yourExamsTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.yourExamsTitleTv = yourExamsTitleTv;
    }

    /** The view-all arrow beside the title (the view drawn with the right-arrow background). */
    @NonNull
    public android.widget.TextView getViewAll() {
        return yourExamsTitleTv;
    }
}
