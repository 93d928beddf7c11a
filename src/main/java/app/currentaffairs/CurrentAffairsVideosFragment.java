/*
 * Shows a vertical list of current-affairs videos and opens a player when one is tapped.
 * onCreateView finds the views and then creates the presenter. The presenter's constructor calls
 * back into attachView, which starts loading at once. Results come back through setLoading,
 * showVideos and showError. A screen-view analytics event fires whenever the fragment becomes
 * visible to the user.
 */
package app.currentaffairs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.android.video_section.ui.PlayerActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.models.ixbeVex.model.Entity;

import java.util.List;

import listeners.ItemActionListener;
import videos.VideosService;

public class CurrentAffairsVideosFragment extends BaseFragment implements CurrentAffairsView, View.OnClickListener{


    CurrentAffairsPresenter presenter;
    RecyclerView recyclerView;
    VideosAdapter adapter;
    View emptyStateErrorContainer, noNetworkContainer, progressBar;

    @Override
    public void attachView(CurrentAffairsPresenter presenter) {
        this.presenter = presenter;
        // Runs synchronously from the presenter's constructor, so the first fetch starts during
        // onCreateView.
        presenter.start2();
    }

    @Override
    public void setLoading(boolean loading) {
        // Hides both empty-state containers on every call, so showing the spinner or ending a load
        // also clears any earlier error view.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        emptyStateErrorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // The message itself is not displayed; only the error container is shown. The presenter
        // calls setLoading(false) just before this, so the spinner is already hidden.
        emptyStateErrorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ca_videos, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyStateErrorContainer = rootView.findViewById(R.id.empty_state_error_container);
        noNetworkContainer = rootView.findViewById(R.id.empty_state_no_network_container);
        progressBar = rootView.findViewById(R.id.progress_bar);
        emptyStateErrorContainer.findViewById(R.id.retry).setOnClickListener(this);
        noNetworkContainer.findViewById(R.id.retry).setOnClickListener(this);
        // Must come after the findViewById calls, because the presenter's constructor triggers
        // start2, which calls setLoading and touches progressBar. The fragment keeps the presenter
        // only through the field set in attachView.
        new CurrentAffairsVideosPresenter(this, new VideosService(getContext()));
        return rootView;
    }

    @Override
    public void showVideos(List<Entity> videos, String curTime) {
        // Each result builds a fresh adapter that replaces the previous one. curTime is passed as
        // the adapter's second argument.
        adapter = new VideosAdapter(videos, curTime, new ItemActionListener() {
            @Override
            public void onLinkClicked(String category, String url, int position, CharSequence videoTitle) {
                // A NullPointerException while starting the player is reported to Crashlytics and
                // swallowed, so that tap does not crash the screen.
                try {
                    PlayerActivity.Companion.start(requireContext(), url);
                } catch (NullPointerException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onCategoryChanged(String category) {

            }

            @Override
            public void onPositionChanged(int position) {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks the screen each time the fragment becomes visible, not only the first time.
        if(isVisibleToUser) {
            Analytics.trackScreenChange(new EventParam("GK & Current Affairs"),getActivity());
        }
    }

    @Override
    public void onClick(View v) {

    }
}
