/*
 * Holds the views of the certification cards layout for the bindings that extend it. The eight
 * final view fields are filled once, by the protected constructor, from what the subclass found.
 * Three further public fields belong to the live chat troubleshoot dialog. The constructor never
 * sets them, so they stay null unless assigned. The static inflate builds that dialog's layout
 * rather than the cards.
 */
package app.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: CertificationCardsBinding.
 */
public abstract class CertificationCardsBaseBinding extends ViewDataBinding {
    /**
     * Like every final view field here, set once in the constructor and never reassigned.
     */
    @NonNull
    public final com.google.android.material.card.MaterialCardView completionCertiCv;

    @NonNull
    public final android.widget.ImageView completionCertiIv;

    @NonNull
    public final android.view.View firstDivider;

    @NonNull
    public final android.widget.ImageView indLevelIv;

    @NonNull
    public final com.google.android.material.card.MaterialCardView industryLevelCv;

    @NonNull
    public final com.google.android.material.card.MaterialCardView practicalAssCv;

    @NonNull
    public final android.widget.ImageView practicalAssIv;

    @NonNull
    public final android.view.View secondDivider;

    /**
     * A subclass passes its found views in this order; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected CertificationCardsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.card.MaterialCardView completionCertiCv,
            android.widget.ImageView completionCertiIv,
            android.view.View firstDivider,
            android.widget.ImageView indLevelIv,
            com.google.android.material.card.MaterialCardView industryLevelCv,
            com.google.android.material.card.MaterialCardView practicalAssCv,
            android.widget.ImageView practicalAssIv,
            android.view.View secondDivider) {
        // The superclass must be set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.completionCertiCv = completionCertiCv;
        this.completionCertiIv = completionCertiIv;
        this.firstDivider = firstDivider;
        this.indLevelIv = indLevelIv;
        this.industryLevelCv = industryLevelCv;
        this.practicalAssCv = practicalAssCv;
        this.practicalAssIv = practicalAssIv;
        this.secondDivider = secondDivider;
    }
    /** The live chat troubleshoot dialog's views (see LiveChatTroubleshootDialogBinding); null in the certification cards layout. */
    public android.widget.ImageView imgInstructions;

    /**
     * Like imgInstructions, not set by the constructor, so null until something assigns it.
     */
    public android.view.View helpLinkBtn;

    /**
     * Typed as a plain View, not set by the constructor, and null until assigned.
     */
    public android.view.View closeBtn;

    /** Inflates the live chat troubleshoot dialog layout, the one layout that the dialog binds through this base. */
    @NonNull
    public static CertificationCardsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns the binding it has registered for that layout, typed
        // here by the return type.
        return DataBindingUtil.inflate(inflater, com.dornerio.tbapp.livechat_module.R.layout.live_chat_troubleshoot_dialog, root, attachToRoot);
    }
}
