/*
 * Abstract base that exposes one message TextView as a public final field, set by a subclass
 * through its constructor.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MessageTextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView messageText;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable objects a subclass
     * watches.
     */
    protected MessageTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.TextView messageText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
    }

}
