/*
 * Base for the test quiz screen binding. It exposes the drawer, section tabs, ViewPager2,
 * calculator view, the clear, mark-next and save-next buttons, and a language tooltip layout and
 * text as public final fields. Four included-layout bindings (toolbar, error, no-network and
 * shimmer) are exposed the same way. ViewDataBinding receives component, root and local field
 * count first, then each field takes the matching constructor argument.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.binding3.ButtonContainerBaseBinding;
import app.binding3.EmptyStateBaseBinding;
import app.binding3.QuizHeaderBaseBinding;

public abstract class TestQuizBaseBinding extends ViewDataBinding {
    @NonNull
    public final View calculatorView;
    @NonNull
    public final MaterialButton clearButton;
    @NonNull
    public final EmptyStateBaseBinding errorState;
    @NonNull
    public final LinearLayout languageInfoTooltipLayout;
    @NonNull
    public final TextView languageInfoTooltipText;
    @NonNull
    public final MaterialButton markNextButton;
    @NonNull
    public final DrawerLayout analysisDrawer;
    @NonNull
    public final ButtonContainerBaseBinding noNetworkState;
    /**
     * Typed as OptionBinding; TestQuizBinding fills it from the item_test_attempt_shimmer_loading
     * include.
     */
    @NonNull
    public final OptionBinding shimmerLoadingState;
    @NonNull
    public final MaterialButton saveNextButton;
    @NonNull
    public final TabLayout sectionTabs;
    @NonNull
    public final ViewPager2 testViewPager;

    @NonNull
    public final QuizHeaderBaseBinding toolbarTestQuiz;

    /**
     * Views come by position, with the shadow view and drawer fragment container placed between
     * the section tabs and the pager. Three MaterialButton parameters share a type, so swapping
     * clear, mark-next and save-next still compiles but wires the wrong button.
     */
    protected TestQuizBaseBinding(Object bindingComponent, View root, int localFieldCount, View calculatorView, MaterialButton clearButton,
        EmptyStateBaseBinding errorState, LinearLayout languageInfoTooltipLayout,
        TextView languageInfoTooltipText, MaterialButton markNextButton,
        DrawerLayout analysisDrawer, ButtonContainerBaseBinding noNetworkState,
        OptionBinding shimmerLoadingState, MaterialButton saveNextButton, TabLayout sectionTabs,
        View shadow, FragmentContainerView testAnalysisNavigationDrawerFragment,
        ViewPager2 testViewPager, QuizHeaderBaseBinding toolbarTestQuiz) {
        super(bindingComponent, root, localFieldCount);
this.calculatorView = calculatorView;
        this.clearButton = clearButton;
        this.errorState = errorState;
        this.languageInfoTooltipLayout = languageInfoTooltipLayout;
        this.languageInfoTooltipText = languageInfoTooltipText;
        this.markNextButton = markNextButton;
        this.analysisDrawer = analysisDrawer;
        this.noNetworkState = noNetworkState;
        this.shimmerLoadingState = shimmerLoadingState;
        this.saveNextButton = saveNextButton;
        this.sectionTabs = sectionTabs;
        this.testViewPager = testViewPager;
        this.toolbarTestQuiz = toolbarTestQuiz;
    }
}
