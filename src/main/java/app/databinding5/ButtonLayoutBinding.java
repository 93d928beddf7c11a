/*
 * Abstract base that holds six public final references into one view tree, so code can reach those
 * views without a search by id. It stores nothing else and overrides none of ViewDataBinding's
 * bind methods. A concrete subclass must supply the views through the protected constructor.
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
 * Base of the bindings that share these views: TestSeriesCardBinding.
 */
public abstract class ButtonLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View divider2;

    @NonNull
    public final android.widget.TextView actionButton;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.LinearLayout testSeriesSectionTestStatsLl;

    @NonNull
    public final android.widget.TextView footerText;

    @NonNull
    public final android.widget.Button titleText;

    protected ButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View divider2,
            android.widget.TextView actionButton,
            android.widget.TextView subtitleText,
            android.widget.LinearLayout testSeriesSectionTestStatsLl,
            android.widget.TextView footerText,
            android.widget.Button titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider2 = divider2;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.testSeriesSectionTestStatsLl = testSeriesSectionTestStatsLl;
        this.footerText = footerText;
        this.titleText = titleText;
    }
}
