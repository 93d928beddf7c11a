/*
 * Abstract base binding that receives a status icon, a title, a MaterialButton and a subtitle, but
 * keeps only the button, which it publishes as actionButton; the other three views are accepted
 * and dropped.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBinding2 extends ViewDataBinding {

    public final MaterialButton actionButton;

    protected ButtonBinding2(final Object bindingComponent, final View root,
        final int localFieldCount, final ImageView connectedStatusIv, final TextView connectedTitleTv, final MaterialButton connected,
        final TextView connectedSubtitleTv) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = connected;
    }
}
