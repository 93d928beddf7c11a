/*
 * Holds five header views, an image, two texts, a toolbar and its navigation image, as final
 * fields that subclasses fill once through the protected constructor; it has no binding logic of
 * its own.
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
 * Base of the bindings that share these views: ExamHeaderBindingImpl.
 */
public abstract class ExamHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView examIv;

    @NonNull
    public final android.widget.TextView examSubtitleTv;

    @NonNull
    public final android.widget.TextView examTitleTv;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.ImageView toolbarNavigationIv;

    /**
     * Each argument is stored as given with no null check, so the subclass's casts from its view
     * walk decide what these fields hold; _localFieldCount goes to the library base.
     */
    protected ExamHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView examIv,
            android.widget.TextView examSubtitleTv,
            android.widget.TextView examTitleTv,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.ImageView toolbarNavigationIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.examIv = examIv;
        this.examSubtitleTv = examSubtitleTv;
        this.examTitleTv = examTitleTv;
        this.toolbar = toolbar;
        this.toolbarNavigationIv = toolbarNavigationIv;
    }
}
