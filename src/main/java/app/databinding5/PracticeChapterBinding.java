/*
 * Holds typed references to four views of one layout (a border view, two text views and an image
 * view) for its binding subclasses. The constructor passes the binding component, root and
 * observed-field count to ViewDataBinding and stores each view as given. Nothing here sets content
 * or listens for changes.
 */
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
 * Base of the bindings that share these views: PracticeChapterBindingImpl.
 */
public abstract class PracticeChapterBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View border;

    @NonNull
    public final android.widget.TextView chapterCountTv;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final android.widget.ImageView viewMoreIv;

    protected PracticeChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View border,
            android.widget.TextView chapterCountTv,
            android.widget.TextView titleTv,
            android.widget.ImageView viewMoreIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.border = border;
        this.chapterCountTv = chapterCountTv;
        this.titleTv = titleTv;
        this.viewMoreIv = viewMoreIv;
    }
}
