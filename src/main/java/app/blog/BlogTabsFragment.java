/*
 * Hosts the blog section as eight tabs in a ViewPager2 and a TabLayout, matching the fragments
 * from createFragments with the titles from createTabTitles by index. onCreateView inflates the
 * layout and adds a title to the activity toolbar, which onDestroyView removes again. The pager
 * and the presenters are set up in onViewCreated. A tab can be selected by title, either from the
 * "currentTab" argument on resume or from the "tabname" extra returned by the categories screen.
 * While started, the fragment listens on EventBus to open a tapped post in BlogPostActivity and to
 * report errors.
 */
package app.blog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.blog2.BlogCommonFragment;
import app.blog2.BlogCommonPresenter;
import app.course.CourseCatalog;
import app.fragment.adapter.ActivityFragmentStateAdapter;

import analytics.attributes.KeyValue;

import blog.BlogExamsFragment;
import blog.BlogExamsPresenterImpl;

import torterex.TorteRexFragment;
import torterex.TorteRexPresenterImpl;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.android.blog.BlogPostActivity;
import com.dornerio.tbapp.android.blog.category.BlogCategoryActivity;
import com.dornerio.tbapp.android.blogSearch.BlogSearchActivity;
import com.dornerio.tbapp.android.savedArticles.SavedArticlesActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity;
import com.dornerio.tbapp.repo.repositories.BlogExamsRepository;
import com.dornerio.tbapp.repo.repositories.BlogRepository;
import com.dornerio.tbapp.repo.repositories.TorteRexRepository;
import com.dornerio.tbapp.resource_module.R;

import app.eventbus.ErrorEvent;

import quasara.FeedbackSheet;

import java.util.ArrayList;
import java.util.List;

import pager.PageTransformer;

import de.greenrobot.event.EventBus;

public class BlogTabsFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Same order as tabTitles: index i in one list matches index i in the other.
     */
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private TextView toolbarTitle;


    /**
     * Kept so that initPresenters can hand each fragment to its presenter.
     */
    private BlogExamsFragment examsFragment;
    private TorteRexFragment drariRoFragment;
    private BlogCommonFragment generalSettingsFragment;
    private BlogCommonFragment currentAffairsFragment;
    private BlogCommonFragment staticGkFragment;
    private BlogCommonFragment generalArticlesFragment;


    /**
     * Tab 0 is the following list (BlogPageFragment position 1) and tab 1 the all list (position
     * 0), so pager indexes differ from BlogPageFragment positions. Each BlogCommonFragment gets a
     * fresh Bundle holding its title under the factory's title key.
     */
    private List<Fragment> createFragments() {
        fragments = new ArrayList<>();
        fragments.add(BlogPageFragment.newInstance(1));
        fragments.add(BlogPageFragment.newInstance(0));
        Bundle bundle = new Bundle();
        bundle.putString(BlogCommonFragment.Factory.getTitleKey(), getString(R.string.title_notification_general_settings));
        generalSettingsFragment = BlogCommonFragment.Factory.newInstance(bundle);
        fragments.add(generalSettingsFragment);

        examsFragment = BlogExamsFragment.Companion.newInstance();
        fragments.add(examsFragment);

        drariRoFragment = TorteRexFragment.Companion.newInstance();
        fragments.add(drariRoFragment);

        bundle = new Bundle();
        bundle.putString(BlogCommonFragment.Factory.getTitleKey(), getString(R.string.current_affairs_blog));
        currentAffairsFragment = BlogCommonFragment.Factory.newInstance(bundle);
        fragments.add(currentAffairsFragment);

        bundle = new Bundle();
        bundle.putString(BlogCommonFragment.Factory.getTitleKey(), getString(R.string.static_gk));
        staticGkFragment = BlogCommonFragment.Factory.newInstance(bundle);
        fragments.add(staticGkFragment);

        bundle = new Bundle();
        bundle.putString(BlogCommonFragment.Factory.getTitleKey(), getString(R.string.general_articles));
        generalArticlesFragment = BlogCommonFragment.Factory.newInstance(bundle);
        fragments.add(generalArticlesFragment);

        return fragments;
    }

    /**
     * Builds a new list on each call and reassigns tabTitles; bindTabTitle and selectTab call it
     * repeatedly.
     */
    private List<String> createTabTitles() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.for_you));
        tabTitles.add(getString(R.string.all_title));
        tabTitles.add(getString(R.string.title_notification_general_settings));
        tabTitles.add(getString(R.string.exams_title));
        tabTitles.add(getString(R.string.study_notes_title));
        tabTitles.add(getString(R.string.current_affairs_blog));
        tabTitles.add(getString(R.string.static_gk));
        tabTitles.add(getString(R.string.general_articles));
        return tabTitles;
    }

    /**
     * Needs getView(), so it runs from onViewCreated. An offscreen limit of 7 keeps all eight
     * pages created. Page selection looks up tabTitles by index for two analytics events.
     */
    private void setupViewPager() {
        viewPager = getView().findViewById(com.dornerio.tbapp.R.id.view_pager_blog);
        viewPager.setAdapter(new ActivityFragmentStateAdapter(requireActivity(), createFragments()));
        viewPager.setOffscreenPageLimit(7);
        viewPager.setPageTransformer(new PageTransformer());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                trackPageAnalytics(position);
                // The screen name is "Blog-" followed by the title of the selected tab.
                Analytics.trackScreenChange(new EventParam("", "Blog-" + tabTitles.get(position), false), getActivity());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout = (TabLayout) getView().findViewById(com.dornerio.tbapp.R.id.tabs);
        // Attaching creates one tab per adapter page and calls bindTabTitle for each.
        new TabLayoutMediator(tabLayout, viewPager, ((tab, position) -> bindTabTitle(tab, position))).attach();
        viewPager.setCurrentItem(0);

    }

    private void initViews() {
        setupViewPager();
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(createTabTitles().get(position));
    }

    /**
     * Logs a screen visit keyed "GK&CAPage", whose value is "GK&CA~" followed by the tab title.
     */
    private void trackPageAnalytics(int position) {
        KeyValue keyValue = new KeyValue();
        keyValue.setKey("GK&CAPage");
        keyValue.setValue("GK&CA~" + tabTitles.get(position));
        Analytics.trackEvent(new CustomScreenVisitEvent(keyValue), getActivity());
    }

    /**
     * Builds one presenter for each of the six fragments held in fields, the two BlogPageFragments
     * excepted. It must run after createFragments, or those fields are still null.
     */
    private void initPresenters() {
        TorteRexRepository blogRepository = new TorteRexRepository(getResources());
        TorteRexPresenterImpl presenter = new TorteRexPresenterImpl(blogRepository, drariRoFragment);
        BlogExamsRepository blogExamsRepository = new BlogExamsRepository(getResources());
        BlogExamsPresenterImpl blogExamsPresenter = new BlogExamsPresenterImpl(getActivity(), blogExamsRepository, examsFragment);
        BlogCommonPresenter generalblogPresenter = new BlogCommonPresenter(getActivity(), new BlogRepository(), generalSettingsFragment);
        BlogCommonPresenter currentAffairsPresenter = new BlogCommonPresenter(getActivity(), new BlogRepository(), currentAffairsFragment);
        BlogCommonPresenter staticPresenter = new BlogCommonPresenter(getActivity(), new BlogRepository(), staticGkFragment);
        BlogCommonPresenter generalPresenter = new BlogCommonPresenter(getActivity(), new BlogRepository(), generalArticlesFragment);
    }

    /**
     * Ignored when the pager does not exist yet or the name is empty. An unknown title changes
     * nothing; equal titles all resolve to the first index through indexOf.
     */
    public void selectTab(String tabName) {
        if (viewPager != null && !TextUtils.isEmpty(tabName)) {
            for (String title : createTabTitles()) {
                if (title.equals(tabName)) {
                    viewPager.setCurrentItem(createTabTitles().indexOf(title));
                }
            }
        }
    }

    /**
     * Needs the activity's toolbar_actionbar toolbar; the added view is kept in toolbarTitle so
     * onDestroyView can remove it.
     */
    public void addToolbarTitle(LayoutInflater inflater)
    {
        Toolbar toolbar= getActivity().findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar);
        toolbarTitle= (TextView) inflater.inflate(com.dornerio.tbapp.R.layout.toolbar_textview, toolbar, false);
        toolbarTitle.setText(getString(R.string.help_dialog_feed));
        toolbar.addView(toolbarTitle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4000 is the request code onOptionsItemSelected uses to open the categories screen.
        if (requestCode == 4000) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                String tabName = data.getExtras().getString("tabname");
                selectTab(tabName);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.blog, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View _rootView = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_blog, container, false);
        setHasOptionsMenu(true);
        addToolbarTitle(inflater);
        return _rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the arguments cleared, a later onResume finds no "currentTab" and leaves the
        // current page as it is.
        if (getArguments() != null) getArguments().clear();
        ((Toolbar) getActivity().findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar)).removeView(toolbarTitle);
    }

    public void onEvent(ErrorEvent e) {
        FirebaseCrashlytics.getInstance().recordException(e.error);
    }

    public void onEventMainThread(final EventOpenBlogPostActivity event) {
        // Use the category name of this post, or its title when none is known.
        String categoryName = CourseCatalog.categoryNames.get(event.post.ttid);
        if (TextUtils.isEmpty(categoryName)) {
            categoryName = event.post.title;
        }
        // Numbers are turned into strings by concatenation, and "1" is passed as a fixed value.
        BlogPostActivity.startWithExtras(getContext(),
                event.post.id,
                event.post.title,
                event.post.getCategoryId(),
                event.post.content,
                "" + event.post.word_count,
                "" + (event.post.date),
                "1",
                event.post.ttid,
                categoryName,
                event.post.slug
        );
        // Logs a click on the current screen, labelled with the post title and "Article".
        Analytics.trackEvent(new ClickEvent(
                Analytics.getFirebaseCurrentScreen(),
                event.post.title, "Article", ""), getContext());
    }

    /**
     * Bookmark, search and rate-us open their screens directly. Categories is started for a result
     * so that onActivityResult can switch to the chosen tab. The superclass result is always
     * returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == com.dornerio.tbapp.ui.R.id.action_bookmark) {
            Intent intent = new Intent(getActivity(), SavedArticlesActivity.class);
            this.startActivity(intent);
        } else if (i == com.dornerio.tbapp.ui.R.id.action_categories) {
            Intent intent = BlogCategoryActivity.Companion.createIntent(getActivity());
            startActivityForResult(intent, 4000);
            getActivity().overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left);
        } else if (i == com.dornerio.tbapp.ui.R.id.action_search) {
            BlogSearchActivity.Companion.launch(getActivity());
        } else if (i == com.dornerio.tbapp.ui.R.id.action_rateus) {
            FeedbackSheet.Companion.show(requireContext(), requireActivity().getSupportFragmentManager(), true, null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Logs the screen visit and applies any "currentTab" argument before calling super.
        Analytics.trackScreenChange(new EventParam("Blog", "", false), getActivity());
        if (getArguments() != null)
            selectTab(getArguments().getString("currentTab"));
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; onStop unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initPresenters();
    }

    /**
     * Receives String posts, such as those BlogPageFragment sends, and does nothing with them.
     */
    public void onEventMainThread(String m) {
    }
}
