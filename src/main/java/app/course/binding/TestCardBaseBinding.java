/*
 * Defines an abstract data-binding base shared by test-card rows. Subclasses pass sixteen views in
 * a fixed parameter order. Ten of them are kept as public final fields for row holders to read
 * directly, and the icons, logo containers and entity-type text are taken but not retained.
 */
package app.course.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Only views stored in the constructor are reachable through this type. A view a subclass passes
 * to an unstored parameter can be reached only through the subclass's own fields.
 */
public abstract class TestCardBaseBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout autoStartTimerLayout;
    public final android.widget.TextView entityCountView;
    public final android.widget.ProgressBar quizStartProgress;
    public final androidx.constraintlayout.widget.ConstraintLayout startActivityLayout;
    public final android.widget.ImageView startEntityIcon;
    public final android.widget.TextView testCountTimeView;
    public final android.widget.TextView testCtaView;
    public final com.google.android.material.card.MaterialCardView testItemCard;
    public final android.widget.TextView testNameView;
    public final android.view.View timelineView;

    /**
     * Parameter order is what matters here. Subclasses cast their bindings array slots into these
     * positions, so reordering the parameters would silently put views into the wrong fields.
     */
    protected TestCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout autoStartTimerLayout
        , android.widget.TextView entityCountView
        , android.widget.TextView entityTypeView
        , android.widget.ImageView lockedIcon
        , android.widget.ImageView numberOvalIcon
        , com.google.android.material.card.MaterialCardView practiceLogoCard
        , android.widget.ProgressBar quizStartProgress
        , androidx.constraintlayout.widget.ConstraintLayout startActivityLayout
        , android.widget.ImageView startEntityIcon
        , android.widget.TextView testCountTimeView
        , android.widget.TextView testCtaView
        , com.google.android.material.card.MaterialCardView testItemCard
        , androidx.constraintlayout.widget.ConstraintLayout testLogoCl
        , android.widget.ImageView testLogoIconIv
        , android.widget.TextView testNameView
        , android.view.View timelineView
    ) {
        // The local field count passed on is 0 in the subclasses here, meaning no observable
        // fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoStartTimerLayout = autoStartTimerLayout;
        this.entityCountView = entityCountView;
        this.quizStartProgress = quizStartProgress;
        this.startActivityLayout = startActivityLayout;
        this.startEntityIcon = startEntityIcon;
        this.testCountTimeView = testCountTimeView;
        this.testCtaView = testCtaView;
        this.testItemCard = testItemCard;
        this.testNameView = testNameView;
        this.timelineView = timelineView;
    }
}
