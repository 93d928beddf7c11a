/*
 * Hosts the settings screen: tabs over a three-page ViewPager2 (profile, account, pass), an
 * options menu with logout and rate-us, and EventBus handlers. onCreate reads the initial tab from
 * the "Nav Location" argument. onCreateView builds the pager and picks the starting tab. onStart
 * registers with EventBus, logs the screen and creates the ProfileApi that both logout paths use.
 * Page scroll-state changes are rebroadcast on EventBus, and a FlavorData event clears session
 * data, switches the API endpoint and logs the user out.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.AnalyticsSetup;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.base.utils.WorkManagerUtil;
import com.dornerio.tbapp.models.events.EventBusVo;
import com.dornerio.tbapp.models.events.EventGsonConstants;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.repo.repositories.SessionRepo;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.volley.ProfileApi;

import app.core.FlavorData;
import app.goalstate.AppCacheManager;
import app.goalstate.AppPreferences;
import app.valtara.AppContextProvider;
import app.network.ResultCallback;
import app.zaltetia.ui.SettingsStore;
import app.zaltetia.ui.SuperModule;
import app.image.AnimationUtils2;
import quasara.FeedbackSheet;
import de.greenrobot.event.EventBus;

import io.intercom.android.sdk.Intercom;

public class SettingsFragment extends BaseFragment {
    /**
     * Assigned in onStart; the logout menu item and the FlavorData handler depend on onStart
     * having run first.
     */
    ProfileApi profileApi;

    /**
     * Target tab index. It is reset to 0 after use, so rebuilding the view does not jump to that
     * tab again.
     */
    public Integer navLocation = 0;
    SettingsPagerAdapter adapter;
    /**
     * The cast runs at construction and throws ClassCastException if the application object is not
     * a SettingsStore.
     */
    SettingsStore prefs= (SettingsStore) SuperModule.application;

    TabLayout tabLayout;
    ViewPager2 viewPager;


    private void readNavLocation() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            // getInt yields 0 when the key is absent, which leaves the default first tab.
            navLocation = arguments.getInt("Nav Location");
        }
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(getTabTitle(position));
    }

    private void logoutIntercom(){
        if (AnalyticsSetup.INSTANCE.getIntercomEnabled()) {
            Intercom.client().logout();
        }
    }
    /**
     * Positions follow the pager order; any other position gets an empty title.
     */
    public String getTabTitle(int position) {
        switch (position) {
            case 0:
                return getString(R.string.settings_profile_title);
            case 1:
                return getString(R.string.settings_account_title);
            case 2:
                return getString(R.string.settings_pass_title);
        }
        return "";
    }

    public void registerPageListener() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Rebroadcasts ViewPager2's scroll state (idle, dragging or settling) under the
                // "active_view_pager" key.
                EventBusVo eventBusVo = new EventBusVo("active_view_pager", state);
                EventBus.getDefault().post(eventBusVo);
            }

            @Override
            public void onPageSelected(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readNavLocation();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops the host's menu items from being duplicated alongside this menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.setting, menu);

        // The rate-us item is hidden once a rating has been recorded.
        if (FeedbackSheet.ratingHelper.isRated()) {
            menu.findItem(com.dornerio.tbapp.ui.R.id.action_rateus_setting).setVisible(false);
        } else {
            menu.findItem(com.dornerio.tbapp.ui.R.id.action_rateus_setting).setVisible(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_settings, container, false);
        tabLayout = rootView.findViewById(com.dornerio.tbapp.R.id.tl_settings_tab);
        viewPager = rootView.findViewById(com.dornerio.tbapp.R.id.vp_settings);
        setHasOptionsMenu(true);
        AnimationUtils2.fadeInDefault(rootView);
        // This flag lives in the activity's private preferences, while the two profile flags below
        // come from the app-wide "local_shared_preference" file.
        boolean themeChanged = getActivity().getPreferences(Context.MODE_PRIVATE).getBoolean("theme_changed_recently", false);
        SharedPreferences sharedpreferences = AppContextProvider.getAppContext().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        boolean only_mobile_missing = sharedpreferences.getBoolean("only_mobile_missing", false);
        boolean cameFromCompleteProfile = sharedpreferences.getBoolean("came_from_complety_your_profile", false);
        // The adapter is kept across view recreation and dropped in onDestroy, so its navigation
        // string is fixed when it is first built.
        if(adapter == null){
            String destination=  getArguments() != null ? getArguments().getString("dashboard_drawer_navigation") : null;
            adapter = new SettingsPagerAdapter(getActivity(),destination);
        }
        viewPager.setAdapter(adapter);
        // A limit of 3 covers every page, so no page is released while the user swipes between
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> configureTab(tab, position)).attach();
        // Page selection below runs in order and the last call wins: theme change and profile
        // completion pick the account tab, then a non-zero navLocation overrides both, then the
        // "useremail_edit" destination forces the account tab again.
        if (themeChanged) {
            viewPager.setCurrentItem(1);
        }
        if (only_mobile_missing && cameFromCompleteProfile) {
            // Clearing the flag makes this redirect happen only once; commit writes synchronously
            // before the page switch.
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean("came_from_complety_your_profile", false);
            editor.commit();
            viewPager.setCurrentItem(1);
        }
        registerPageListener();
        if (navLocation != 0) {
            viewPager.setCurrentItem(navLocation);
        }
        navLocation = 0;
        if (getArguments() != null && getArguments().getString("dashboard_drawer_navigation") != null && getArguments().getString("dashboard_drawer_navigation").equals("useremail_edit")) {
            viewPager.setCurrentItem(1);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        adapter = null;
        // Registered in onStart and unregistered only here, so events also arrive while the
        // fragment is stopped.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void onEventMainThread(FlavorData flavorData) {
        // Clears the session, analytics, cache and endpoint before logoutUser runs; this needs
        // profileApi from onStart.
        SessionRepo.Companion.clearInstance();
        Analytics.logout(Analytics.ServicesName.WEB_ENGAGE, getActivity());
        AppCacheManager.Companion.clearCache(getActivity());
        AppPreferences.setSelectedApiEndPoints(flavorData.getApiEndPoint());
        profileApi.logoutUser(getActivity());
        logoutIntercom();
        prefs.setEnabled(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == com.dornerio.tbapp.ui.R.id.logout) {
            // Logs at error level, which makes the logout easy to spot in logcat.
            Log.e("Event: ", "logout");
            Analytics.logout(Analytics.ServicesName.WEB_ENGAGE, getActivity());
            AppCacheManager.Companion.clearCache(getActivity());
            profileApi.logoutUser(getActivity());
            logoutIntercom();
            // Workers are cancelled only when a Context is available, for example while the
            // fragment is attached.
            if (getContext() != null){
                WorkManagerUtil.INSTANCE.cancelAllWorkers(getContext());
            }
        } else if (itemId == com.dornerio.tbapp.ui.R.id.action_rateus_setting) {
            FeedbackSheet.ratingHelper.showRatingSheet(getContext(), getActivity().getSupportFragmentManager(), true, null);
        }
        // Returns the superclass result even for handled items, so other handlers may still see
        // the event.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so the guard prevents a duplicate
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Analytics.trackScreenChange(
                new EventParam("Settings", "Settings", false),
                getActivity());
        // A fresh ProfileApi replaces the previous one on each start.
        profileApi = new ProfileApi();
        profileApi.fetchStudentDetails("SettingsFragment", getContext(), LoadingInterface.DUMMY, AppPreferences.getTokenExpiryRemaining(), null);
        profileApi.fetchConstants(getContext(), new ResultCallback<EventGsonConstants>() {
            @Override
            public void onSuccess(EventGsonConstants result) {
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
    }
}
