/*
 * Abstract data-binding base that holds final references to eight views: three ImageViews, three
 * TextViews, a ConstraintLayout and a MaterialCardView. A subclass finds the views and passes them
 * to the protected constructor, which stores each one in a public field for callers to read.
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
 * Base of the bindings that share these views: StudentSelectionBinding.
 */
public abstract class StudentCardBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor, so a binding instance stays
     * tied to the views it was built with.
     */
    @NonNull
    public final android.widget.ImageView invertedCommansIv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout selectionsCl;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    @NonNull
    public final android.widget.ImageView studentIv;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.ImageView studentProfilePhotoIv;

    @NonNull
    public final android.widget.TextView testimonialText;

    @NonNull
    public final android.widget.TextView rankingText;

    /**
     * The views arrive in the same order as the fields are declared; _localFieldCount goes to
     * ViewDataBinding as the number of observable fields this binding tracks.
     */
    protected StudentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView invertedCommansIv,
            androidx.constraintlayout.widget.ConstraintLayout selectionsCl,
            com.google.android.material.card.MaterialCardView cardView,
            android.widget.ImageView studentIv,
            android.widget.TextView nameText,
            android.widget.ImageView studentProfilePhotoIv,
            android.widget.TextView testimonialText,
            android.widget.TextView rankingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.invertedCommansIv = invertedCommansIv;
        this.selectionsCl = selectionsCl;
        this.cardView = cardView;
        this.studentIv = studentIv;
        this.nameText = nameText;
        this.studentProfilePhotoIv = studentProfilePhotoIv;
        this.testimonialText = testimonialText;
        this.rankingText = rankingText;
    }
}
