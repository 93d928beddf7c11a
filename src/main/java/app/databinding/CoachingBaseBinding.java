/*
 * Abstract binding base that exposes seven views of the coaching layout as public final fields, so
 * callers can use them directly. The protected constructor receives views in a fixed parameter
 * order, forwards its first three arguments to ViewDataBinding and copies the views into the
 * fields. A subclass passes each view in the position its parameter expects, and that order
 * differs from the order of the binding slots.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CoachingBaseBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final android.widget.ImageView crossIv;
    @NonNull
    public final TextView includedInCoaching;
    @NonNull
    public final Button joinCoachingBtn;
    @NonNull
    public final android.widget.ImageView msLogoIv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final WebView webView;

    /**
     * cardView comes first here even though CoachingBinding finds it in slot 2. Views are paired
     * with fields only by position, so reordering parameters of the same type, such as crossIv and
     * msLogoIv, would compile and silently swap the views.
     */
    protected CoachingBaseBinding(Object bindingComponent, View root, int localFieldCount, @NonNull
            com.google.android.material.card.MaterialCardView cardView,
        @NonNull android.widget.ImageView crossIv, @NonNull View divider2,
        @NonNull TextView includedInCoaching, @NonNull Button joinCoachingBtn,
        @NonNull androidx.cardview.widget.CardView msLogoCv, @NonNull android.widget.ImageView msLogoIv,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        @NonNull WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.crossIv = crossIv;
        this.includedInCoaching = includedInCoaching;
        this.joinCoachingBtn = joinCoachingBtn;
        this.msLogoIv = msLogoIv;
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

}
