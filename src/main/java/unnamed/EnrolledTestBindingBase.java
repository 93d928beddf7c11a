/*
 * Holds the five views of an enrolled test card for its binding subclass. The constructor stores
 * each view it receives in a final field marked non-null, so code using the binding reaches the
 * views directly by name.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one enrolled test series card: its coloured background, icon, name and the
 * attempted-tests progress.
 */
public abstract class EnrolledTestBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout cardBgLayout;
    @NonNull
    public final ImageView enrolledTestIv;
    @NonNull
    public final TextView enrolledTestTv;
    @NonNull
    public final ProgressBar testProgressPb;
    @NonNull
    public final TextView testProgressTv;

    /**
     * localFieldCount is passed on to ViewDataBinding, and the subclass passes 0. The views must
     * arrive in parameter order, because two of them share the type TextView and a swapped pair
     * would still compile.
     */
    protected EnrolledTestBindingBase(Object bindingComponent, View root, int localFieldCount
        , LinearLayout cardBgLayout
        , ImageView enrolledTestIv
        , TextView enrolledTestTv
        , ProgressBar testProgressPb
        , TextView testProgressTv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cardBgLayout = cardBgLayout;
        this.enrolledTestIv = enrolledTestIv;
        this.enrolledTestTv = enrolledTestTv;
        this.testProgressPb = testProgressPb;
        this.testProgressTv = testProgressTv;
    }
}
