/*
 * Abstract binding base for a test solutions screen inside a DrawerLayout, exposing its
 * containers, tab and pager views, a calculator view and four bindings of included layouts as
 * public final fields. The constructor takes eighteen arguments, stores fourteen of them under the
 * same names and passes only the component, root and field count to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dornerio.tbapp.test.solutions.utils.TestCustomDurationViewPager;
import com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView;

import app.binding3.ActionButtonBaseBinding;
import app.binding3.ToolbarBaseBinding2;

public abstract class TestSolutionsBinding extends ViewDataBinding {
    public final LinearLayout tabsContainer;
    public final LinearLayout timerContainer;
    public final View divider;
    public final LinearLayout bottomBar;
    public final ImageView backButton;
    public final LinearLayout navContainer;
     /**
      * headerView, questionNav, drawerContent and emptyView are bindings rather than views, so
      * their views are reached through those bindings' own fields.
      */
     public final ActionButtonBaseBinding headerView;
     public final TestQuestionsTabsRecyclerView questionTabs;
     public final QuestionNavBinding questionNav;
     public final TestCustomDurationViewPager durationPager;
     public final DrawerLayout drawerLayout;
     public final ToolbarBaseBinding2 drawerContent;
     /** The included calculator card (CalculatorPanel wraps it). */
     public final View calculatorInclude;
     /** The empty state shown when the status filter leaves no question. */
     public final ReattemptEmptyViewBinding emptyView;

    /**
     * timerFrame, durationContainer, titleText and spacer are accepted but not stored, so no field
     * reaches them; the rest must come in this parameter order, in which several LinearLayouts sit
     * close together.
     */
    protected TestSolutionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout tabsContainer
        , android.widget.FrameLayout timerFrame
        , LinearLayout timerContainer
        , android.view.View divider
        , androidx.fragment.app.FragmentContainerView durationContainer
        , LinearLayout bottomBar
        , android.widget.ImageView backButton
        , android.widget.TextView titleText
        , android.view.View spacer
        , LinearLayout navContainer
        , ActionButtonBaseBinding headerView
        , TestQuestionsTabsRecyclerView questionTabs
        , QuestionNavBinding questionNav
        , TestCustomDurationViewPager durationPager
        , DrawerLayout drawerLayout
        , ToolbarBaseBinding2 drawerContent
        , View calculatorInclude
        , ReattemptEmptyViewBinding emptyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each stored argument is assigned to the field of the same name, null included.
        this.tabsContainer = tabsContainer;
        this.timerContainer = timerContainer;
        this.divider = divider;
        this.bottomBar = bottomBar;
        this.backButton = backButton;
        this.navContainer = navContainer;
        this.headerView = headerView;
        this.questionTabs = questionTabs;
        this.questionNav = questionNav;
        this.durationPager = durationPager;
        this.drawerLayout = drawerLayout;
        this.drawerContent = drawerContent;
        this.calculatorInclude = calculatorInclude;
        this.emptyView = emptyView;
    }
}
