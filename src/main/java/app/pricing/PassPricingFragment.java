/*
 * Full-screen dialog that lists purchasable passes and acts as the PassListView for a
 * PassPurchasePresenter, which it builds itself in onCreateView. The presenter drives the screen
 * through the interface callbacks: they switch among progress, error, no-network and content
 * containers, fill pass cards, show expiry and referral text, and open coupon, verification and
 * referral dialogs. Coupon results come back as CouponEvent through EventBus; the fragment
 * registers in onCreateView and unregisters in onDetach. Referral redemption runs through
 * ReferralCodeDialog, and every redemption result arrives in the single referralCallback built in
 * onCreateView. The host activity comes from setHost and is read when the presenter is built and
 * on the referral paths.
 */
package app.pricing;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.goalstate.AppPreferences;

import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.testapp.mobileverification.MobileVerificationUtil;

import java.util.ArrayList;

import app.image.ThemeUtils;

import app.pass.ContextPassPopupTracker;
import app.pass.PassDataSource;
import app.pass.PassListView;
import app.pass.PassPaymentView;
import app.pass.PassPurchasePresenter;

import app.coupon.CouponEvent;
import app.network.ResultCallback;
import app.passcard.PassCardHolder;
import coupon2.CouponDialog;
import de.greenrobot.event.EventBus;

public class PassPricingFragment extends DialogFragment implements PassListView {

    /**
     * All view fields below stay null until onCreateView looks them up, so view callbacks must not
     * run before it.
     */
    Toolbar toolbar;
    TextView headerView;
    TextView subheaderView;
    TextView referralSubheaderView;
    LinearLayout passesContainer;
    View contentContainer;
    View errorContainer;
    View noNetworkContainer;
    View expiryView;
    View progressBar;
    View flagOneView;
    View flagTwoView;
    TextView expiryHeaderText;
    TextView expirySubheaderText;
    TextView applyCouponView;
    RelativeLayout couponSuccessLayout;
    TextView changeCouponView;
    /**
     * The latest dialog opened by showPaymentFailed, kept so a successful redemption in
     * referralCallback can dismiss it.
     */
    ReferralCodeDialog referralDialog;
    /**
     * Replaced on every coupon click; onPassesLoaded dismisses whichever instance is current.
     */
    private CouponDialog progressDialog;

    /**
     * Built in onCreateView, or replaced and started through setPresenter; every click handler and
     * lifecycle hook forwards to it.
     */
    PassPaymentView presenter;

    /**
     * Optional; told about a successful referral redemption and skipped while null.
     */
    ReferralListener listener;
    /**
     * Shared by every ReferralCodeDialog this fragment opens, so all redemption results are
     * handled in one place.
     */
    private ResultCallback<EventSuccessSimpleGson> referralCallback;
    BaseActivity host;

    public PassPricingFragment() {
        // Set in the constructor, before any dialog exists, so the window is created with this
        // theme and no title bar.
        this.setStyle(STYLE_NO_TITLE, R.style.SubscriptionDialogTheme);
    }

    private void showCouponApplied() {
        Common.showToast(getHostActivity(),getString(R.string.coupon_applied_successfully));
    }

    private void showProgressDialog() {
        // Skipped when the fragment is detached, because getActivity is then null. A new dialog
        // replaces the stored reference without dismissing any earlier one.
        if (isAdded()) {
            progressDialog = new CouponDialog(getActivity(), "", "", "");
            progressDialog.show();
        }
    }

    private void addPassView(LinearLayout passesContainer, TBPass pass) {
        PassCardHolder holder = new PassCardHolder(passesContainer);
        // The click handler reads the pass from the clicked view's tag, not from the captured
        // parameter, so it relies on PassCardHolder.bind tagging the view with its pass.
        holder.bind(pass, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TBPass pass = (TBPass) v.getTag();
                    presenter.startPayment5(pass);
                } catch (ClassCastException e) {
                    // A tag that is not a TBPass is logged, and no payment starts.
                    Common.logException(e);
                }
            }
        });
        passesContainer.addView(holder.getView());
    }

    private String getPassType() {
        // Yields the "pass_type" argument, or an empty string when there are no arguments or the
        // key is absent, so callers never receive null.
        String passType = "";
        if (getArguments() != null) {
            passType = getArguments().getString("pass_type");
        }
        if (passType == null) {
            passType = "";
        }
        return passType;
    }

    private void bindClickListeners() {
        // Both coupon links lead to the same handler, which opens the progress dialog.
        applyCouponView.setOnClickListener(PassPricingFragment.this::onApplyCouponClicked);
        changeCouponView.setOnClickListener(PassPricingFragment.this::onChangeCouponClicked);
    }

    private void onApplyCouponClicked(View v) {
        showProgressDialog();
    }

    private void onChangeCouponClicked(View v) {
        showProgressDialog();
    }

    @Override
    public void setPresenter(PassPaymentView presenter) {
        this.presenter = presenter;
        // A presenter that arrives here starts at once, with no separate start call from the
        // fragment.
        this.presenter.start2();
    }

    @Override
    public void showTBPassMeta(Student.TBPassMeta metaData) {
        // Replaces the normal header and subheader with the expiry block. Each line below reads
        // the expiring-soon flag again: when it is true the fragment shows flag two, the expiry
        // date and red countdown text; otherwise it shows flag one, the expired text and an add
        // prompt in the theme's secondary colour.
        expiryView.setVisibility(View.VISIBLE);
        headerView.setVisibility(View.GONE);
        subheaderView.setVisibility(View.GONE);
        flagOneView.setVisibility(AppPreferences.isPassExpiringSoon() ? View.GONE : View.VISIBLE);
        flagTwoView.setVisibility(AppPreferences.isPassExpiringSoon() ? View.VISIBLE : View.GONE);
        expiryHeaderText.setText(
                AppPreferences.isPassExpiringSoon() ?
                        getString(R.string.pass_expiry).replace("{date}", metaData.getExpiryDateReadable()) :
                        getString(R.string.pass_expired)
        );

        // Hours are shown only on the last day of a pass that is expiring soon. For example,
        // daysLeft 0 and hoursLeft 7 replace {hours} with "7". Every other case takes the else
        // branch: days left, such as "3", or the add prompt for an expired pass.
        if(AppPreferences.isPassExpiringSoon() && metaData.getDaysLeft() == 0) {
            expirySubheaderText.setText(
                    AppPreferences.isPassExpiringSoon() ?
                            getString(R.string.pass_hours_left).replace("{hours}", metaData.getHoursLeft() + "") :
                            getString(R.string.pass_add)
            );
        } else {
            expirySubheaderText.setText(
                    AppPreferences.isPassExpiringSoon() ?
                            getString(R.string.pass_days_left).replace("{days}", metaData.getDaysLeft() + "") :
                            getString(R.string.pass_add)
            );
        }

        expirySubheaderText.setTextColor(
                AppPreferences.isPassExpiringSoon() ?
                        ContextCompat.getColor(getActivity(), R.color.test_red) :
                        ThemeUtils.resolveColorAttr(getActivity(), R.attr.color_textSecondary)
        );
    }

    @Override
    public void onCouponApplied() {
        // Swaps the apply link for the success layout, so the user then sees the change option in
        // place of apply.
        applyCouponView.setVisibility(View.GONE);
        couponSuccessLayout.setVisibility(View.VISIBLE);
        showCouponApplied();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // The argument is ignored; each call only hides the toolbar's tertiary title.
        TextView mToolbarTertiaryTitle = toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_tertiary_title);
        mToolbarTertiaryTitle.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        Common.showToast(getActivity(), message);
    }

    @Override
    public void showError3(String message) {
        showError(message);
    }

    @Override
    public void showRetry(int emptyViewState) {
    }

    @Override
    public void showSubheader(String subtitle) {
        // The subtitle goes into headerView and, in showTitle, the title goes into subheaderView;
        // the pairing runs opposite to the field names.
        headerView.setText(subtitle);
    }

    @Override
    public void showLoader() {
        // Each of the four state methods (this one, hideProgress, showNoNetwork, setLoading) makes
        // exactly one of the four containers visible. This one shows the error container.
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        noNetworkContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
    }

    @Override
    public void showTitle(String title) {
        subheaderView.setText(title);
    }

    @Override
    public void showPasses(ArrayList<Object> products) {
        // Clearing first means repeated loads replace the cards and do not add to them. Items that
        // are not TBPass are dropped without a view.
        passesContainer.removeAllViews();
        for (Object product : products) {
            if (product instanceof TBPass) {
                addPassView(passesContainer, (TBPass) product);
            }
        }
    }

    @Override
    public void showEmptyState() {
        // Opens the mobile verification dialog, tied to the host's lifecycle. host is dereferenced
        // here, so setHost must have been called. On successful verification the presenter's
        // openReferral runs.
        MobileVerificationUtil.Companion.buildAndShowDialog(
                getActivity(),
                host.getLifecycle(),
                PassPricingFragment.class.getSimpleName(),
                false,
                false,
                false,
                this::onVerified
        );
    }

    private void onVerified(boolean status) {
        if (status) {
            presenter.openReferral();
        }
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPassesLoaded() {
        // Dismisses the dialog created by the latest apply or change coupon click.
        progressDialog.dismiss();
    }

    @Override
    public void onPaymentCompleted() {
        dismiss();
    }

    @Override
    public void showPaymentFailed() {
        // Opens a fresh referral dialog wired to the shared callback; nothing happens when no host
        // has been set.
        if (host != null) {
            referralDialog = new ReferralCodeDialog(host, referralCallback);
            referralDialog.show();
        }
    }

    public BaseActivity getHostActivity() {
        return host;
    }

    @Override
    public void showNoNetwork() {
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Shows only the progress bar; the isLoading value is not read.
        progressBar.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_pricing, container, false);

        toolbar = rootView.findViewById(com.dornerio.tbapp.R.id.toolbar);
        headerView = rootView.findViewById(com.dornerio.tbapp.R.id.header);
        subheaderView = rootView.findViewById(com.dornerio.tbapp.R.id.subheader);
        referralSubheaderView = rootView.findViewById(com.dornerio.tbapp.R.id.subheaderReferralText);
        passesContainer = rootView.findViewById(com.dornerio.tbapp.R.id.passes);
        LinearLayout passesCont = rootView.findViewById(com.dornerio.tbapp.R.id.my_passes);
        contentContainer = rootView.findViewById(com.dornerio.tbapp.R.id.container);
        expiryView = rootView.findViewById(com.dornerio.tbapp.R.id.expiry);
        errorContainer = rootView.findViewById(com.dornerio.tbapp.R.id.empty_state_error_container);
        noNetworkContainer = rootView.findViewById(com.dornerio.tbapp.R.id.empty_state_no_network_container);
        progressBar = rootView.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        flagOneView = rootView.findViewById(com.dornerio.tbapp.R.id.flag_1);
        flagTwoView = rootView.findViewById(com.dornerio.tbapp.R.id.flag_2);
        expiryHeaderText = rootView.findViewById(com.dornerio.tbapp.R.id.expiry_header_text);
        expirySubheaderText = rootView.findViewById(com.dornerio.tbapp.R.id.expiry_subheader_text);
        applyCouponView = rootView.findViewById(com.dornerio.tbapp.R.id.coupon_apply_tv);
        couponSuccessLayout = rootView.findViewById(com.dornerio.tbapp.R.id.coupon_success_rl);
        changeCouponView = rootView.findViewById(com.dornerio.tbapp.R.id.coupon_change_tv);

        String passType = getPassType();
        // A fresh presenter is built with each view creation. It gets this fragment as its view, a
        // data source and the presenter for the chosen pass type, and a popup tracker on the host
        // activity.
        presenter = new PassPurchasePresenter(
                this,
                new PassDataSource(rootView.getContext(), passType),
                new ContextPassPopupTracker(getHostActivity()),
                getActivity(),
                passType
        );
        referralCallback = new ResultCallback<EventSuccessSimpleGson>() {
            @Override
            public void onSuccess(EventSuccessSimpleGson result) {
                // The whole result is ignored while no host is set. success true shows a toast,
                // asks the presenter to show its referral dialog, notifies the listener and closes
                // the code dialog. success false only shows an invalid-code toast and leaves the
                // dialog open for another try.
                if (host != null) {
                    if (result.success == true) {
                        Common.showToast(host, getString(R.string.pricing_referral_code_applied));
                        presenter.showReferralDialog();
                        if (listener != null)
                            listener.onApplied();

                        if (referralDialog != null) {
                            referralDialog.dismiss();
                        }
                    } else {
                        Common.showShortToast(host, getString(R.string.pricing_invalid_code));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        };

        // Starts with the plain subheader; showReferral swaps in the referral text once referral
        // data arrives.
        subheaderView.setVisibility(View.VISIBLE);
        referralSubheaderView.setVisibility(View.GONE);
        referralSubheaderView.setOnClickListener(PassPricingFragment.this::onReferralClicked);
        bindClickListeners();
        // Needed so onEventMainThread receives CouponEvent posts; onDetach undoes it.
        EventBus.getDefault().register(this);
        return rootView;
    }

    private void onReferralClicked(View view) {
        presenter.onEmptyState();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering here stops coupon events from reaching a detached fragment, and the
        // presenter is told it is no longer active.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.setActive(false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * greenrobot EventBus delivers to this method name on the main thread. Only the codes
     * "coupon_applied" and "coupon_failed" act; any other code is ignored. The failure branch
     * reads the message of the error passed to the Throwable constructor.
     */
    public void onEventMainThread(CouponEvent event) {
        if (event.getCode().equals("coupon_applied")) {
            presenter.applyCoupon(event.getCoupon());
        } else if (event.getCode().equals("coupon_failed")) {
            showError(event.getError().getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reactivates a presenter that onDetach or an earlier stop may have switched off.
        if (presenter != null)
            presenter.setActive(true);
    }

    @Override
    public void onStop() {
        super.onStop();

        // No null check, since onCreateView always assigns the presenter before the fragment can
        // start.
        presenter.stop();
    }

    @Override
    public void showReferral(EventGsonReferralsResponse response) {
        // Nothing changes unless the response carries data. The referral line then replaces the
        // normal subheader, and the toolbar's tertiary title is hidden.
        if (response != null && response.data != null) {
            subheaderView.setVisibility(View.GONE);
            referralSubheaderView.setVisibility(View.VISIBLE);

            TextView mToolbarTertiaryTitle = toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_tertiary_title);
            mToolbarTertiaryTitle.setVisibility(View.GONE);
            // Without a stored mobile number the message asks the user to add one; otherwise it
            // shows the number's last ten digits with a change prompt.
            String mobile = Common.lastTenDigits(AppPreferences.getMobile());
            // The call-to-action text at the end of the message is coloured and underlined
            if (TextUtils.isEmpty(mobile)) {
                String message = getResources().getString(R.string.pass_subheader_for_refer_no_mobile)
                        .replace("{inr}", response.data.cashbackRefereeAmount + "")
                        .replace("{CTA}", "(Add)");
                SpannableString string = new SpannableString(message);
                // The span assumes "(Add)" ends the message. For a 40-character message it covers
                // indices 36 to 39, which is "Add" without the brackets.
                string.setSpan(new ForegroundColorSpan(getResources().getColor(com.dornerio.tbapp.analytics.R.color.testbook_blue)), string.length() - 4, string.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(new UnderlineSpan(), string.length() - 4, string.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                referralSubheaderView.setText(string);
            } else {
                String message = getResources().getString(R.string.pass_subheader_for_refer)
                        .replace("{inr}", response.data.cashbackRefereeAmount + "")
                        .replace("{MOB}", mobile)
                        .replace("{CTA}", "(Change?)");
                SpannableString string = new SpannableString(message);
                // Likewise, "(Change?)" has 9 characters, so the range length-8 to length-1 covers
                // "Change?" without the brackets.
                string.setSpan(new ForegroundColorSpan(getResources().getColor(com.dornerio.tbapp.analytics.R.color.testbook_blue)), string.length() - 8, string.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(new UnderlineSpan(), string.length() - 8, string.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                referralSubheaderView.setText(string);
            }
        }
    }

    @Override
    public void showContent() {
        // Makes the toolbar's back icon close this dialog, hides the tertiary title and sets the
        // selection title.
        View mIvBack = toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_navigation_iv);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView mToolbarTertiaryTitle = toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_tertiary_title);
        mToolbarTertiaryTitle.setVisibility(View.GONE);

        TextView mTvTitle = toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_title_tv);
        mTvTitle.setText(getString(R.string.pass_select));
    }

    @Override
    public void showReferralPrompt() {
        TextView mToolbarTertiaryTitle = toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_tertiary_title);
        // Turns the tertiary title into a "have referral code" link; clicking it calls the
        // presenter's onPaymentFailed.
        mToolbarTertiaryTitle.setVisibility(View.VISIBLE);
        mToolbarTertiaryTitle.setText(R.string.pricing_have_referral_code);
        ((TextView) toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_tertiary_title)).setOnClickListener(PassPricingFragment.this::onHaveReferralCodeClicked);
    }

    private void onHaveReferralCodeClicked(View view) {
        presenter.onPaymentFailed();
    }

    public void setHost(BaseActivity host) {
        // Must be called before the dialog is shown. Toasts, the popup tracker, verification and
        // the referral dialog all read this activity.
        this.host = host;
    }

    /**
     * Told when a referral code has been redeemed with success.
     */
    public interface ReferralListener {
        void onApplied();
    }
}
