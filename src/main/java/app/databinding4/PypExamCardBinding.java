/*
 * Keeps final references to an exam card's name text, image and card container so that a subclass
 * binding can expose them. The subclass finds the views and passes them in through the
 * constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ExamCardBinding.
 */
public abstract class PypExamCardBinding extends ViewDataBinding {
    /** The same view as examCard, under the name the subclasses use. */
    public final com.google.android.material.card.MaterialCardView cardView;

    @NonNull
    public final android.widget.TextView examNameTv;

    @NonNull
    public final android.widget.ImageView examImg;

    @NonNull
    public final com.google.android.material.card.MaterialCardView examCard;

    /**
     * Stores each argument unchanged once ViewDataBinding is set up. A single examCard argument
     * fills both card fields.
     */
    protected PypExamCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView examNameTv,
            android.widget.ImageView examImg,
            com.google.android.material.card.MaterialCardView examCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = examCard;
        this.examNameTv = examNameTv;
        this.examImg = examImg;
        this.examCard = examCard;
    }
}
