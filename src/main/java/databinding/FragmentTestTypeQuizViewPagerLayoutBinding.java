/*
 * Holds the views of the quiz pager screen: a toolbar, the ViewPager2 with its TabLayout, next and
 * previous text views, a language tooltip, a calculator card, and three included state layouts.
 * The class is abstract, so a concrete subclass fills every field through the protected
 * constructor. The static inflate and bind methods either build the tree from
 * fragment_test_type_quiz_view_pager_layout or wrap one that already exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout fragment_test_type_quiz_view_pager_layout: its views and variables.
 */
public abstract class FragmentTestTypeQuizViewPagerLayoutBinding extends ViewDataBinding {
    /**
     * noNetworkState and errorState are two separate instances of the same binding type, so only
     * the field name tells them apart.
     */
    @NonNull
    public final app.databinding4.StateRetryBinding noNetworkState;

    @NonNull
    public final app.databinding4.StateRetryBinding errorState;

    @NonNull
    public final testattempt.ui.TestQuizToolbar toolbar;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 quizVp;

    @NonNull
    public final android.widget.TextView languageInfoTooltipTv;

    @NonNull
    public final android.widget.LinearLayout languageInfoTooltipLl;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final android.widget.TextView nextTv;

    @NonNull
    public final android.widget.TextView previousTv;

    @NonNull
    public final androidx.cardview.widget.CardView calculatorView;

    /**
     * Typed only as ViewDataBinding, so a caller must cast it before reaching any view inside it.
     */
    @NonNull
    public final ViewDataBinding loadingState;

    /**
     * Eleven views follow the local field count, and each is stored in the field of the same name,
     * so a subclass must keep this exact parameter order.
     */
    protected FragmentTestTypeQuizViewPagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            app.databinding4.StateRetryBinding noNetworkState,
            app.databinding4.StateRetryBinding errorState,
            testattempt.ui.TestQuizToolbar toolbar,
            androidx.viewpager2.widget.ViewPager2 quizVp,
            android.widget.TextView languageInfoTooltipTv,
            android.widget.LinearLayout languageInfoTooltipLl,
            com.google.android.material.tabs.TabLayout tabLayout,
            android.widget.TextView nextTv,
            android.widget.TextView previousTv,
            androidx.cardview.widget.CardView calculatorView,
            ViewDataBinding loadingState) {
        // The base class is set up first, then every view field is assigned as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.noNetworkState = noNetworkState;
        this.errorState = errorState;
        this.toolbar = toolbar;
        this.quizVp = quizVp;
        this.languageInfoTooltipTv = languageInfoTooltipTv;
        this.languageInfoTooltipLl = languageInfoTooltipLl;
        this.tabLayout = tabLayout;
        this.nextTv = nextTv;
        this.previousTv = previousTv;
        this.calculatorView = calculatorView;
        this.loadingState = loadingState;
    }

    @NonNull
    public static FragmentTestTypeQuizViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTestTypeQuizViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root with attachToRoot false returns a detached tree whose root has no parent
        // layout parameters.
        return ViewDataBinding.<FragmentTestTypeQuizViewPagerLayoutBinding>inflateInternal(inflater, R.layout.fragment_test_type_quiz_view_pager_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTestTypeQuizViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTestTypeQuizViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and no attaching.
        return ViewDataBinding.<FragmentTestTypeQuizViewPagerLayoutBinding>inflateInternal(inflater, R.layout.fragment_test_type_quiz_view_pager_layout, null, false, component);
    }

    public static FragmentTestTypeQuizViewPagerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTestTypeQuizViewPagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of this layout's tree.
        return (FragmentTestTypeQuizViewPagerLayoutBinding)bind(component, view, R.layout.fragment_test_type_quiz_view_pager_layout);
    }
}
