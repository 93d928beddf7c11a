/*
 * Holds the views of a card as public final fields typed as ConstraintLayout, TextView or
 * ImageView. It finds no views itself: a subclass locates them and passes them to the protected
 * constructor, which copies each into the field of the same name. Unlike the other bindings here,
 * it has no inflate or bind factories, so instances come only through a subclass.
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
 * Base of the bindings that share these views: LiveClassCardBinding2.
 */
public abstract class ListViewHolder extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomCl;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout coloredCl;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout comingSoonCl;

    @NonNull
    public final android.widget.TextView comingSoonTv;

    /**
     * The date fields come as a ConstraintLayout, an ImageView and a TextView. The language,
     * questions and time groups follow the same container, icon and text pattern.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dateCl;

    @NonNull
    public final android.widget.ImageView dateIv;

    @NonNull
    public final android.widget.TextView dateTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout demoBtnCl;

    @NonNull
    public final android.widget.TextView demoCtaTv;

    @NonNull
    public final android.widget.ImageView demoIconIv;

    @NonNull
    public final android.widget.ImageView doneIv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout languageCl;

    @NonNull
    public final android.widget.ImageView languageIv;

    @NonNull
    public final android.widget.TextView languageTv;

    @NonNull
    public final android.widget.ImageView liveClassIconIv;

    @NonNull
    public final android.widget.TextView liveClassTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainCl;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout questionsCl;

    @NonNull
    public final android.widget.ImageView questionsIv;

    @NonNull
    public final android.widget.TextView questionsTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout timeCl;

    @NonNull
    public final android.widget.ImageView timeIv;

    @NonNull
    public final android.widget.TextView timeTv;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout typeCl;

    /**
     * After the three ViewDataBinding arguments, the views are taken in alphabetical order of
     * their field names. A subclass must keep exactly this order: neighbouring parameters often
     * share a type, so swapping two still compiles but puts a view in the wrong field.
     */
    protected ListViewHolder(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout bottomCl,
            androidx.constraintlayout.widget.ConstraintLayout coloredCl,
            androidx.constraintlayout.widget.ConstraintLayout comingSoonCl,
            android.widget.TextView comingSoonTv,
            androidx.constraintlayout.widget.ConstraintLayout dateCl,
            android.widget.ImageView dateIv,
            android.widget.TextView dateTv,
            androidx.constraintlayout.widget.ConstraintLayout demoBtnCl,
            android.widget.TextView demoCtaTv,
            android.widget.ImageView demoIconIv,
            android.widget.ImageView doneIv,
            androidx.constraintlayout.widget.ConstraintLayout languageCl,
            android.widget.ImageView languageIv,
            android.widget.TextView languageTv,
            android.widget.ImageView liveClassIconIv,
            android.widget.TextView liveClassTv,
            androidx.constraintlayout.widget.ConstraintLayout mainCl,
            androidx.constraintlayout.widget.ConstraintLayout questionsCl,
            android.widget.ImageView questionsIv,
            android.widget.TextView questionsTv,
            androidx.constraintlayout.widget.ConstraintLayout timeCl,
            android.widget.ImageView timeIv,
            android.widget.TextView timeTv,
            android.widget.TextView titleTv,
            androidx.constraintlayout.widget.ConstraintLayout typeCl) {
        // ViewDataBinding gets the root and the local field count before any view field is
        // assigned. Each field below is final and is set only here, so these views stay fixed for
        // the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomCl = bottomCl;
        this.coloredCl = coloredCl;
        this.comingSoonCl = comingSoonCl;
        this.comingSoonTv = comingSoonTv;
        this.dateCl = dateCl;
        this.dateIv = dateIv;
        this.dateTv = dateTv;
        this.demoBtnCl = demoBtnCl;
        this.demoCtaTv = demoCtaTv;
        this.demoIconIv = demoIconIv;
        this.doneIv = doneIv;
        this.languageCl = languageCl;
        this.languageIv = languageIv;
        this.languageTv = languageTv;
        this.liveClassIconIv = liveClassIconIv;
        this.liveClassTv = liveClassTv;
        this.mainCl = mainCl;
        this.questionsCl = questionsCl;
        this.questionsIv = questionsIv;
        this.questionsTv = questionsTv;
        this.timeCl = timeCl;
        this.timeIv = timeIv;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
        this.typeCl = typeCl;
    }
}
