/*
 * Shows the pass settings page: remaining time, expiry date, a renew-or-buy link and group pass
 * counts. onCreate builds a GroupPassesPresenterImpl only when no presenter is set yet, and that
 * constructor hands itself back through attachView, so the result need not be stored. onStart asks
 * the presenter to push the time, date and link text through the view setters, then observes the
 * presenter's LiveData to fill the group counts. The widget fields are bound in onCreateView, so
 * the setters must only run once the view exists, which onStart guarantees.
 */
package app.settings;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.libs.utils.groupPasses.details.models.groupDetails.GroupPassesDetailsResponse;
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay;
import de.greenrobot.event.EventBus;

public class GroupPassesFragment
        extends BaseFragment
        implements GroupPassesView, View.OnClickListener {
    private GroupPassesPresenter presenter;

    TextView daysRemainingText;
    TextView expiryDateText;
    TextView renewButton;

    TextView totalPassText;
    TextView activatedPassText;
    RelativeLayout groupPassesLayout;

    private void updateGroupPasses(GroupPassesDetailsResponse details) {

        // Returns early when there are no group purchases, so the layout keeps whatever visibility
        // the XML gives it. getData() itself must not be null here.
        if(details.getData().getGroupPurchases() == null || details.getData().getGroupPurchases().size() <= 0) return;

        groupPassesLayout.setVisibility(View.VISIBLE);


        // The counts come from the response's own totals rather than from the size of the purchase
        // list.
        int totalPasses = details.getTotalPasses();
        int activatedPasses = details.getActivatedPasses();

        totalPassText.setText("Total Pass ("+ totalPasses +")");
        activatedPassText.setText("Activated ("+ activatedPasses +")");
    }

    private void onRenewClicked(View v) {
        openPasses();
    }

    /**
     * With null args the fragment gets no arguments Bundle at all.
     */
    public static GroupPassesFragment newInstance(Bundle args) {
        GroupPassesFragment fragment = new GroupPassesFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    private void observeDetails() {
        // Ties the observer to the view's lifecycle, so updates stop reaching widgets once the
        // view is destroyed.
        presenter.getGroupPassesDetails().observe(getViewLifecycleOwner(), this::updateGroupPasses);
    }

    private void setupListeners() {
        renewButton.setOnClickListener(this::onRenewClicked);
    }

    @Override
    public void setRenewText(int resId) {
        String text = getResources().getString(resId);
        SpannableString content = new SpannableString(text);
        // Underlines the whole string, from index 0 to its length, with no span flags.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        renewButton.setText(content);
    }

    public void openPasses() {
        PassesActivity.Companion.start(getActivity());
    }

    @Override
    public void attachView(GroupPassesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls attachView(this), which sets this.presenter, so no
        // assignment is needed here.
        if (presenter == null) {
            new GroupPassesPresenterImpl(
                    this.getContext(), this, new PassesRepository(this.getActivity()), new GroupPassesDependency(this.getActivity()));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tbpass_settings, container, false);
        daysRemainingText = rootView.findViewById(R.id.days_remaining_value);
        renewButton = rootView.findViewById(R.id.renewOrBuy);
        expiryDateText = rootView.findViewById(R.id.expiry_date_value);

        totalPassText = rootView.findViewById(R.id.total_group_pass_tv);
        activatedPassText = rootView.findViewById(R.id.activated_group_pass_tv);
        groupPassesLayout = rootView.findViewById(R.id.group_passes_rl);
        setupListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume; the fragment stays registered across pauses
        // until it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard avoids a second registration each time onResume runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onEventMainThread(EventGsonPaymentRazorpay eventGsonPaymentRazorpay) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on the presenter created in onCreate; start2 writes to the widgets bound in
        // onCreateView.
        presenter.start2();
        observeDetails();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clicks on the manage link go to onClick; the renew link uses its own listener from
        // setupListeners.
        view.findViewById(R.id.manage_group_pass_tv).setOnClickListener(this);
    }

    @Override
    public void setRemainingDays(String day) {
        daysRemainingText.setText(day);
    }

    @Override
    public void setExpiryDate(String date) {
        expiryDateText.setText(date);
    }
}
