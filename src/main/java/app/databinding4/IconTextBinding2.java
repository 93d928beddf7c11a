/*
 * Holds the icon ImageView and the question-number TextView for subclass bindings, so callers can
 * reach both views through this base type without knowing the concrete layout.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: QuestionStatusBinding.
 */
public abstract class IconTextBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconIv;

    @NonNull
    public final android.widget.TextView questionNumberTv;

    /**
     * Only stores the two views; the subclass finds them in its inflated layout and passes them
     * up.
     */
    protected IconTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView iconIv,
            android.widget.TextView questionNumberTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.questionNumberTv = questionNumberTv;
    }
}
