/*
 * Holds the views of a message input bar. These are a text field inside a scroll area, three
 * AppCompatImageViews, an image preview inside a frame, and an upload progress bar. The class is
 * abstract and looks nothing up. It only stores what a concrete subclass passes to the
 * constructor, one public final field per view, for callers to read directly.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: DoubtInputBinding, DoubtInputAltBinding.
 */
public abstract class DoubtInputBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView captureDoubtSnapIv;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText chatMsgEt;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearDoubtImgPreview;

    @NonNull
    public final android.widget.ScrollView editArea;

    @NonNull
    public final android.widget.FrameLayout frameLayout2;

    @NonNull
    public final android.widget.ImageView imgDoubtPreview;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView sendDoubtIv;

    @NonNull
    public final android.widget.ProgressBar uploadProgress;

    /**
     * Order matters here. captureDoubtSnapIv, clearDoubtImgPreview and sendDoubtIv share one type,
     * so a swapped argument compiles but binds the wrong image view to each field.
     */
    protected DoubtInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView captureDoubtSnapIv,
            com.google.android.material.textfield.TextInputEditText chatMsgEt,
            androidx.appcompat.widget.AppCompatImageView clearDoubtImgPreview,
            android.widget.ScrollView editArea,
            android.widget.FrameLayout frameLayout2,
            android.widget.ImageView imgDoubtPreview,
            androidx.appcompat.widget.AppCompatImageView sendDoubtIv,
            android.widget.ProgressBar uploadProgress) {
        // Passes the observed-field count through, which the base uses to size its listener table.
        super(_bindingComponent, _root, _localFieldCount);
        this.captureDoubtSnapIv = captureDoubtSnapIv;
        this.chatMsgEt = chatMsgEt;
        this.clearDoubtImgPreview = clearDoubtImgPreview;
        this.editArea = editArea;
        this.frameLayout2 = frameLayout2;
        this.imgDoubtPreview = imgDoubtPreview;
        this.sendDoubtIv = sendDoubtIv;
        this.uploadProgress = uploadProgress;
    }
}
