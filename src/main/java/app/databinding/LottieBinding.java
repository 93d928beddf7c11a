/*
 * Holds four views shared by its subclasses: a container, an entity image, a message text and a
 * Lottie animation view. The constructor sets up ViewDataBinding and then stores the four views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: LiveEntityBinding.
 */
public abstract class LottieBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout view1;

    @NonNull
    public final android.widget.ImageView entityIv;

    @NonNull
    public final android.widget.TextView messageText;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView liveDotIv;

    protected LottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout view1,
            android.widget.ImageView entityIv,
            android.widget.TextView messageText,
            com.airbnb.lottie.LottieAnimationView view4) {
        // ViewDataBinding is set up with the root and the local field count before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.view1 = view1;
        this.entityIv = entityIv;
        this.messageText = messageText;
        // The parameter view4 is stored as liveDotIv.
        this.liveDotIv = view4;
    }
}
