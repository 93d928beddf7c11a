/*
 * Holds two ImageViews and a TextView as final public fields, filled once from a subclass's
 * constructor arguments. Code holding a subclass reaches these views through the fields, without
 * looking them up by id. The base class receives the root and the observed-field count unchanged.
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
 * Base of the bindings that share these views: PdfNotesItemBinding.
 */
public abstract class SubjectNotesVisitedEvent extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView downloadIv;

    @NonNull
    public final android.widget.ImageView pdfNotesIv;

    @NonNull
    public final android.widget.TextView pdfNotesTitleTv;

    /**
     * Both ImageView arguments have the same type, so passing them in the wrong order compiles but
     * swaps downloadIv and pdfNotesIv.
     */
    protected SubjectNotesVisitedEvent(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView downloadIv,
            android.widget.ImageView pdfNotesIv,
            android.widget.TextView pdfNotesTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadIv = downloadIv;
        this.pdfNotesIv = pdfNotesIv;
        this.pdfNotesTitleTv = pdfNotesTitleTv;
    }
}
