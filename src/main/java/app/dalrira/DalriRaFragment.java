/*
 * Full-screen dialog that lists categories in a RecyclerView while a presenter switches it between
 * four states: the progress view, the empty-state error container, the no-network container and
 * the list. onCreateView inflates the layout, looks up the views and builds the presenter from a
 * model keyed by the exam id and name arguments and a tracker. The presenter is handed back
 * through attachView, which starts it, and onStop stops it. Each state method hides the other
 * three views and fades in the one it shows.
 */
package app.dalrira;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.models.release_plan.Category;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;

import app.image.AnimationUtils2;
import app.velrivex.DalriRaModel;
import app.velrivex.DalriRaPresenter;
import app.velrivex.DalriRaPresenterImpl;
import app.velrivex.DalriRaTracker;
import app.velrivex.DalriRaView;
import releaseplanlist.DalriRaAdapter;

public class DalriRaFragment extends DialogFragment implements DalriRaView {
    RecyclerView recyclerView;
    Toolbar toolbar;
    View emptyStateErrorView,noNetworkView,progressView;
    /**
     * Argument keys read in onCreateView; when the fragment has no arguments bundle, both the id
     * and the name fall back to empty strings.
     */
    public final String examIdKey = "exam_id";
    public final String examNameKey = "exam_name";
    DalriRaPresenter presenter;
    public DalriRaFragment(){
        super();
        // The style is set in the constructor, before the dialog is created, so it opens without a
        // title bar and uses the subscription dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SubscriptionDialogTheme);
    }

    @Override
    public void showLoader(){
        // Reveals the empty-state error container, not the progress view, and hides the progress,
        // no-network and list views.
        progressView.setVisibility(View.GONE);
        emptyStateErrorView.setVisibility(View.VISIBLE);
        noNetworkView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        AnimationUtils2.fadeInDefault(emptyStateErrorView);
    }

    @Override
    public void showTitle(String title){
        // The toolbar's navigation icon closes the dialog, so it acts as the back control for this
        // screen.
        toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_navigation_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
            }
        });
        ((TextView) toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_title_tv)).setText(title);
    }

    @Override
    public void attachView(DalriRaPresenter presenter){
        this.presenter = presenter;
        // The presenter starts only here, after it has been stored, so calls back into this view
        // always find a presenter set.
        presenter.start2();
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();
        // Stops the presenter on every onStop; presenter is created in onCreateView, so this
        // relies on the view having been created first.
        presenter.stop();
    }

    @Override
    public void setLoading(boolean loading){
        // The loading flag is ignored: every call shows the progress view and hides the other
        // three.
        progressView.setVisibility(View.VISIBLE);
        emptyStateErrorView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        AnimationUtils2.fadeInDefault(progressView);
    }

    @Override
    public void hideLoader(){
        progressView.setVisibility(View.GONE);
        emptyStateErrorView.setVisibility(View.GONE);
        // Reveals the no-network container and hides the progress, error and list views.
        noNetworkView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        AnimationUtils2.fadeInDefault(noNetworkView);
    }

    @Override
    public void showContent(){
        progressView.setVisibility(View.GONE);
        emptyStateErrorView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        AnimationUtils2.fadeInDefault(recyclerView);
    }

    @Override
    public void showCategories(ArrayList<Category> categories){
        // A new layout manager and adapter are built on every call, so each new category list
        // resets the scroll position; the adapter is also handed the RecyclerView itself.
        LinearLayoutManager layoutManager = new SmoothScrollLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DalriRaAdapter adapter = new DalriRaAdapter(categories,recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_release_plan_2,container,false);
        recyclerView = view.findViewById(com.dornerio.tbapp.R.id.exams);
        toolbar = view.findViewById(com.dornerio.tbapp.R.id.toolbar);
        emptyStateErrorView = view.findViewById(com.dornerio.tbapp.R.id.empty_state_error_container);
        noNetworkView = view.findViewById(com.dornerio.tbapp.R.id.empty_state_no_network_container);
        progressView = view.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        // The presenter is built here with a model that carries the exam id and name from the
        // arguments, or empty strings when there are none.
        presenter = new DalriRaPresenterImpl(getContext(), this,
                new DalriRaModel(getActivity(),
                        getArguments() != null ? getArguments().getString(examIdKey):"",
                        getArguments() != null ? getArguments().getString(examNameKey):""),
                new DalriRaTracker(getActivity()));
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog){
        super.onDismiss(dialog);
    }
}
