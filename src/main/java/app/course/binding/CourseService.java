/*
 * Gives code typed against this abstract class direct final references to the sixteen views of a
 * quiz card. A concrete subclass finds the views and hands them to the constructor. The
 * constructor forwards them, in the same order, to the AlternatePracticeCardBinding constructor
 * and then keeps its own copies. No dirty flags, variables or rebind logic are declared here.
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
 * Base of the bindings that share these views: QuizItemBinding2 (a lesson's quiz card, which
 * QuizAutoStartViewHolder holds as AlternatePracticeCardBinding).
 */
public abstract class CourseService extends AlternatePracticeCardBinding {
    /**
     * Like every field below, this is assigned once in the constructor from the argument of the
     * same name; callers must pass non-null views, because nothing here checks them.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout autoStartTimerCl;

    @NonNull
    public final android.widget.TextView entityCountTv;

    @NonNull
    public final android.widget.TextView entityTypeTv;

    @NonNull
    public final android.widget.ImageView lockedIv;

    @NonNull
    public final android.widget.ImageView numberOvalIv;

    @NonNull
    public final com.google.android.material.card.MaterialCardView practiceLogoCv;

    @NonNull
    public final android.widget.TextView quizCountTimeTv;

    @NonNull
    public final android.widget.TextView quizCta;

    @NonNull
    public final com.google.android.material.card.MaterialCardView quizItemCv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout quizLogoCl;

    @NonNull
    public final android.widget.ImageView quizLogoIv;

    @NonNull
    public final android.widget.TextView quizNameTv;

    @NonNull
    public final android.widget.ProgressBar quizStartPb;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout startActivityCl;

    @NonNull
    public final android.widget.ImageView startEntityIv;

    /**
     * Declared as a plain View, so a view of any type is accepted in this slot.
     */
    @NonNull
    public final android.view.View timelineIv;

    /**
     * _localFieldCount is the number of observed fields the concrete binding tracks; it passes
     * straight through to the superclass.
     */
    protected CourseService(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout autoStartTimerCl,
            android.widget.TextView entityCountTv,
            android.widget.TextView entityTypeTv,
            android.widget.ImageView lockedIv,
            android.widget.ImageView numberOvalIv,
            com.google.android.material.card.MaterialCardView practiceLogoCv,
            android.widget.TextView quizCountTimeTv,
            android.widget.TextView quizCta,
            com.google.android.material.card.MaterialCardView quizItemCv,
            androidx.constraintlayout.widget.ConstraintLayout quizLogoCl,
            android.widget.ImageView quizLogoIv,
            android.widget.TextView quizNameTv,
            android.widget.ProgressBar quizStartPb,
            androidx.constraintlayout.widget.ConstraintLayout startActivityCl,
            android.widget.ImageView startEntityIv,
            android.view.View timelineIv) {
        // The super call is positional, so the argument order must match the
        // AlternatePracticeCardBinding parameter list. Because several arguments share a type,
        // swapping two of them, such as quizNameTv and quizCta, still compiles but binds the wrong
        // views.
        super(_bindingComponent, _root, _localFieldCount, autoStartTimerCl, entityCountTv, entityTypeTv, lockedIv,
                numberOvalIv, practiceLogoCv, quizCountTimeTv, quizCta, quizItemCv, quizLogoCl, quizLogoIv, quizNameTv,
                quizStartPb, startActivityCl, startEntityIv, timelineIv);
        // These assignments come after the super call because Java requires the super call first;
        // their order among themselves does not matter.
        this.autoStartTimerCl = autoStartTimerCl;
        this.entityCountTv = entityCountTv;
        this.entityTypeTv = entityTypeTv;
        this.lockedIv = lockedIv;
        this.numberOvalIv = numberOvalIv;
        this.practiceLogoCv = practiceLogoCv;
        this.quizCountTimeTv = quizCountTimeTv;
        this.quizCta = quizCta;
        this.quizItemCv = quizItemCv;
        this.quizLogoCl = quizLogoCl;
        this.quizLogoIv = quizLogoIv;
        this.quizNameTv = quizNameTv;
        this.quizStartPb = quizStartPb;
        this.startActivityCl = startActivityCl;
        this.startEntityIv = startEntityIv;
        this.timelineIv = timelineIv;
    }
}
