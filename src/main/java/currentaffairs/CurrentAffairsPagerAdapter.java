/*
 * Supplies the current-affairs ViewPager with fragments by position, and getPageTitle gives each
 * tab's label from string resources for the same positions. The pager asks getItem only when a
 * page is needed and may destroy and recreate it later, so every call builds a new fragment
 * instance.
 */
package currentaffairs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dornerio.tbapp.android.current_affairs.CurrentAffairsStartBundleWrapper;

import app.currentaffairs.CurrentAffairsVideosFragment;
import app.news.NewsFragment;
import quizzes.QuizzesFragment;

/**
 * The three current-affairs tabs in the order the screen tracks them: 0 videos, 1 news and
 * articles, 2 quizzes (the quiz list in its current-affairs mode).
 */
public class CurrentAffairsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Used only to resolve the page titles.
     */
    private final Context context;
    private final CurrentAffairsStartBundleWrapper startBundle;

    public CurrentAffairsPagerAdapter(Context context, FragmentManager fm, CurrentAffairsStartBundleWrapper startBundle) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed;
        // neighbouring pages kept in memory stay started, so work tied to onResume runs only for
        // the shown tab.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.startBundle = startBundle;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 falls through to the quiz tab; getCount limits positions
        // to 0 through 2.
        if (position == 0) {
            return new CurrentAffairsVideosFragment();
        } else if (position == 1) {
            return new NewsFragment();
        }
        // A fresh Bundle on each call, because each new fragment takes its own arguments object.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCurrentAffairs", true);
        return QuizzesFragment.Companion.newInstance(bundle);
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem and getPageTitle; raising it without adding a branch
        // would show extra quiz tabs.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(com.dornerio.tbapp.R.string.videos);
        } else if (position == 1) {
            return context.getString(com.dornerio.tbapp.R.string.news);
        }
        // Uses the same fall-through as getItem, so each title stays aligned with its page.
        return context.getString(com.dornerio.tbapp.R.string.quizzes);
    }
}
