/*
 * Abstract binding for a toolbar header that stores twelve of its fourteen view arguments in
 * public fields: the timer and name texts, the progress bar and its container, the pause,
 * calculator, language and side-navigation icons, the tag count card and text, and the submit
 * text. endingItemsCl and textViewsLl are received but not kept. Four arguments are ImageView,
 * four TextView and two ConstraintLayout, so a swapped pair of same-typed arguments still compiles
 * but binds the wrong view.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class QuizHeaderBaseBinding extends ViewDataBinding {

    public final ImageView calculatorIconIv;

    public final ImageView changeLangIconIv;

    public final ImageView pauseIv;

    public final ConstraintLayout progressLl;

    public final ProgressBar progressBar;

    public final ImageView sideNavigationIv;

    public final TextView submitQuizBtn;

    public final CardView tagCountCv;

    public final TextView tagCountTv;

    public final TextView testNameTv;

    public final TextView testTimerTv;

    /**
     * The toolbar is the layout root in the subclass, which clears its tag after construction.
     */
    public final Toolbar toolbar;

    protected QuizHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView calculatorIconIv
            , ImageView changeLangIconIv
            , ConstraintLayout endingItemsCl
            , ImageView pauseIv
            , ConstraintLayout progressLl
            , ProgressBar progressBar
            , ImageView sideNavigationIv
            , TextView submitQuizBtn
            , CardView tagCountCv
            , TextView tagCountTv
            , TextView testNameTv
            , TextView testTimerTv
            , LinearLayout textViewsLl
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calculatorIconIv = calculatorIconIv;
        this.changeLangIconIv = changeLangIconIv;
        this.pauseIv = pauseIv;
        this.progressLl = progressLl;
        this.progressBar = progressBar;
        this.sideNavigationIv = sideNavigationIv;
        this.submitQuizBtn = submitQuizBtn;
        this.tagCountCv = tagCountCv;
        this.tagCountTv = tagCountTv;
        this.testNameTv = testNameTv;
        this.testTimerTv = testTimerTv;
        this.toolbar = toolbar;
    }

    }
