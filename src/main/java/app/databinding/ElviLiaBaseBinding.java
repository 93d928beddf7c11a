/*
 * Abstract binding base that exposes six views as public final fields set in the constructor:
 * intro, goal and prompt text views, a RecyclerView, a search text view and a static
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stores six of the nine views it is given. The footer, image and divider views are not kept.
 */
public abstract class ElviLiaBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView introTv;

    @NonNull
    public final TextView goalTv;

    @NonNull
    public final TextView promptTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView searchEt;

    @NonNull
    public final ConstraintLayout staticContent;

    /**
     * Fields are assigned by argument name, so a subclass must pass views in parameter order.
     * Swapping promptTv and goalTv, both TextViews, would compile but store each view under the
     * other's field.
     */
    protected ElviLiaBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView footerTv, TextView introTv, TextView promptTv, TextView goalTv, RecyclerView recyclerView, AppCompatTextView searchEt, ConstraintLayout staticContent, ImageView superIv, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.introTv = introTv;
        this.promptTv = promptTv;
        this.goalTv = goalTv;
        this.recyclerView = recyclerView;
        this.searchEt = searchEt;
        this.staticContent = staticContent;
    }

}
