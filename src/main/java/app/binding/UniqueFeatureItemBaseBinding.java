/*
 * Declares the views of a unique-feature card: two image views, a title and the MaterialCardView,
 * plus the features model shown on it. A subclass supplies the found views through the constructor
 * and decides in setFeatures how the model reaches them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: UniqueFeatureBinding.
 */
public abstract class UniqueFeatureItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView26;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final com.google.android.material.card.MaterialCardView uniqueFeatureCard;

    @NonNull
    public final android.widget.ImageView uniqueFeatureIv;

    /** The feature the card shows. */
    @Nullable
    protected com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures features;

    /**
     * The views arrive already located by the subclass's mapping; this constructor only stores
     * them.
     */
    protected UniqueFeatureItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView imageView26,
            android.widget.TextView titleTv,
            com.google.android.material.card.MaterialCardView uniqueFeatureCard,
            android.widget.ImageView uniqueFeatureIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView26 = imageView26;
        this.titleTv = titleTv;
        this.uniqueFeatureCard = uniqueFeatureCard;
        this.uniqueFeatureIv = uniqueFeatureIv;
    }

    /**
     * Implemented by the subclass. getFeatures only returns the protected field, so an
     * implementation that never assigns features leaves it null.
     */
    public abstract void setFeatures(@Nullable com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures features);

    @Nullable
    public com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures getFeatures() {
        return features;
    }
}
