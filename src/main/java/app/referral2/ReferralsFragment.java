/*
 * Builds the refer-and-earn screen. onCreateView inflates the layout, binds views and click
 * handlers, and creates a ReferralPagePresenter over a ReferralRepository2 when no presenter was
 * attached. It then observes the presenter's image, leaderboard and terms LiveData and inflates
 * rows as each arrives. The presenter answers through the ReferralView callbacks such as
 * setReferralCode, showReferralStats and onRedeemResult. The Context captured in onAttach feeds
 * the image, sizing, color and padding helpers and is cleared in onDetach, which also deactivates
 * the presenter; onStop stops it. Every share action reads the code currently shown in
 * referralCodeText.
 */
package app.referral2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import app.goalstate.AppPreferences;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.analytics.analytics_events.ReferralPageVisitEvent;
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferAndEarnPageVisitEventAttributes;
import com.dornerio.tbapp.android.referral.earnings.ReferralsActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.leaderboard.LeaderBoard;
import com.dornerio.tbapp.models.leaderboard.LeaderBoardDetail;
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse;
import com.dornerio.tbapp.models.leaderboard.ReferralImages;
import com.dornerio.tbapp.models.leaderboard.Row;
import com.dornerio.tbapp.models.leaderboard.StudentDetails;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc;
import com.dornerio.tbapp.models.referral.tnc.RowTnc;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.volley.ReferralService;
import com.dornerio.testapp.mobileverification.MobileVerificationUtil;

import app.image.AnimationUtils2;
import app.image.ThemeUtils;

import app.course.helpers.ViewStyleUtils;
import app.pass.sheet.PassBottomSheetFragment;
import app.toast.ImageLoader;
import referral.ui.ShareHelper;
import app.api.ApiFactory;

import java.util.List;
import java.util.Locale;

public class ReferralsFragment extends BaseFragment implements ReferralView {
    /**
     * Also serves as the tag when the add-more-days sheet is shown.
     */
    public static String TAG = "ReferralsFragment";
    TextView referralCodeText;
    TextView redeemButton;
    EditText promoCodeInput;
    TextView explanation1;
    TextView explanation2;
    TextView explanation3;
    LinearLayout leaderboardContainer;
    LinearLayout tncContainer;
    ImageView expandIcon;
    ScrollView scrollContainer;
    LinearLayout noNetworkContainer;
    LinearLayout errorContainer;
    ProgressBar progressBar;
    View enterCodeContainer;
    ImageView referralBgImage;
    ImageView leaderboardImage;
    /**
     * Replaced by a new instance on each showAddMoreDaysSheet call, so the constructor's instance
     * is only an initial default.
     */
    PassBottomSheetFragment bottomSheet;

    View referralCodeCard;
    View whatsappShare;
    View fbShare;
    View messengerShare;
    View moreShare;

    ShareHelper shareHelper;
    RemoteConfigManager userData;

    /**
     * Set either by attachViewModel or by the fallback in onCreateView; observeViewModel, the
     * phone text, analytics and redeem all dereference it, so one of the two must run first.
     */
    private ReferralViewModel viewModel;
    /**
     * Non-null only between onAttach and onDetach; sizing, image loading, colors and padding all
     * read it.
     */
    private Context context;
    /**
     * Last terms received; toggleTnc will not expand the section while this is still null.
     */
    private ReferralTnc tncData;
    private TextView verifyPhoneText;
    /**
     * Count from the most recent showReferralStats call, forwarded to the message share; it stays
     * 0 until the presenter reports one.
     */
    private int referralCount;
    /**
     * True while the terms section is collapsed, so a tap with this true expands it.
     */
    private Boolean tncExpanded = true;
    /**
     * Lives on the fragment instance, so a view rebuilt for the same instance does not log the
     * page visit a second time.
     */
    boolean analyticsSent = false;

    public ReferralsFragment() {
        bottomSheet = new PassBottomSheetFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
        ReferralViewModel rvm = viewModel;
        if (rvm != null) {
            rvm.setActive(false);
        }
    }

    /**
     * Reapplies the 10 dp bottom padding that collapseTncSection removes.
     */
    private void expandTncSection() {
        AnimationUtils2.expand(tncContainer);
        resetTncPadding();
    }

    /**
     * Upper-cases with Locale.ROOT so the letters do not follow locale-specific case rules, then
     * turns the code into share text through Common.buildReferralMessage.
     */
    private String getReferralCode() {
        return Common.buildReferralMessage(referralCodeText.getText().toString().toUpperCase(Locale.ROOT));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void attachViewModel(ReferralViewModel viewModel) {
        this.viewModel = viewModel;
        viewModel.start2();
    }

    /**
     * Appends in a fixed order: header, divider, at most four top entries, then the user's own
     * row. Ten entries therefore give seven child views. Views are only appended here, so each
     * emission adds another full set.
     */
    private void populateLeaderBoard(LeaderBoard leaderBoard) {
        addHeaderRow();
        addDivider();
        addTopRows(leaderBoard);
        addStudentRow(leaderBoard);
    }

    /**
     * Uses only the first row whose isCurrentPromo is exactly "TRUE" (case-sensitive) and loads
     * both of its images; with no such row both images stay as laid out.
     */
    private void showPromoBanners(List<Row> rows) {
        for (Row row : rows) {
            if (row.isCurrentPromo().equals("TRUE")) {
                loadBgImage(row.getAppReferralBG());
                loadLeaderboardImage(row.getAwardBanner());
                break;
            }
        }
    }

    /**
     * Tied to the view lifecycle owner, so the observers are removed with the view and registered
     * again on the next onCreateView. Each one forwards through an on…/show… pair to a builder.
     */
    private void observeViewModel() {
        viewModel.getReferralImagesLiveData().observe(getViewLifecycleOwner(), referralImages -> onReferralImagesLoaded(referralImages));
        viewModel.getLeaderBoardLiveData().observe(getViewLifecycleOwner(), leaderBoardResponse -> onLeaderBoardLoaded(leaderBoardResponse));
        viewModel.getReferralTncLiveData().observe(getViewLifecycleOwner(), referralTnc -> onTncLoaded(referralTnc));
    }

    /**
     * Heights scale with the screen width. On a 1080-pixel screen the background becomes 780 px
     * (0.723 × 1080 = 780.84, truncated) and the leaderboard banner 939 px (0.87 × 1080 = 939.6).
     * requestLayout makes the edited LayoutParams take effect.
     */
    private void sizeBannerImages() {
        int width = Common.getScreenWidth(context);
        ViewGroup.LayoutParams bgParams = referralBgImage.getLayoutParams();
        bgParams.height = (int) (0.723 * width);

        ViewGroup.LayoutParams boardParams = leaderboardImage.getLayoutParams();
        boardParams.height = (int) (0.87 * width);

        referralBgImage.requestLayout();
        leaderboardImage.requestLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the earnings and terms items never
        // appear.
        setHasOptionsMenu(true);
    }


    /**
     * Callback from the verification dialog; only a true result rereads the status from the
     * presenter, redraws the phone text and shows a toast.
     */
    private void onPhoneVerified(boolean verified) {
        if (verified) {
            updatePhoneStatus(viewModel.getPhoneStatus());
            Common.showToast(getActivity(), getString(R.string.number_changed));
        }
    }

    /**
     * The on…Clicked methods take a View only so that they fit View.OnClickListener as method
     * references in bindClickListeners; each delegates to one action.
     */
    private void onCopyClicked(View view) {
        copyReferralCode();
    }

    private void onWhatsappClicked(View view) {
        shareViaWhatsapp();
    }

    private void onFbClicked(View view) {
        shareReferralLink();
    }

    private void onMessengerClicked(View view) {
        shareViaMessenger();
    }

    private void onMoreClicked(View view) {
        shareGeneric();
    }

    private void onRedeemClicked(View view) {
        onRedeemCode();
    }

    private void onTncToggleClicked(View view) {
        toggleTnc();
    }

    /**
     * The icon and the whole terms container both open and close the same section.
     */
    private void onTncIconClicked(View view) {
        toggleTnc();
    }

    /**
     * Only the LeaderBoard part of the response is rendered.
     */
    private void onLeaderBoardLoaded(LeaderBoardResponse leaderBoardResponse) {
        showLeaderBoard(leaderBoardResponse.getLeaderBoard());
    }

    private void showLeaderBoard(LeaderBoard board) {
        populateLeaderBoard(board);
    }

    private void onReferralImagesLoaded(ReferralImages images) {
        showReferralImages(images);
    }

    private void showReferralImages(ReferralImages images) {
        showPromoBanners(images.getRows());
    }

    private void onTncLoaded(ReferralTnc tnc) {
        showTncContent(tnc);
    }

    private void showTncContent(ReferralTnc content) {
        // Stored before the rows are built because toggleTnc checks it to allow expanding.
        tncData = content;
        buildTncRows(content);
    }

    /**
     * Skipped while detached; the dialog is bound to this fragment's lifecycle and reports back
     * through onPhoneVerified.
     */
    private void showPhoneVerification() {
        if (getActivity() != null) {
            MobileVerificationUtil.Companion.buildAndShowDialog(getActivity(), getLifecycle(), this.getClass().getSimpleName(), false, false, true, this::onPhoneVerified);
        }
    }

    /**
     * Builds the visit event from the paid flag and the previous screen known to Analytics, logs
     * it, then sets analyticsSent so that onCreateView does not send it again.
     */
    private void trackPageVisit() {
        String previousScreen = Analytics.getPreviousScreen();
        boolean isUserPaid = viewModel.isPaidUser();
        ReferAndEarnPageVisitEventAttributes referAndEarnPageVisitEventAttributes = new ReferAndEarnPageVisitEventAttributes(isUserPaid, previousScreen);
        ReferralPageVisitEvent referAndEarnPageVisitEvent = new ReferralPageVisitEvent(referAndEarnPageVisitEventAttributes);
        Analytics.logEvent(referAndEarnPageVisitEvent, requireContext());
        analyticsSent = true;
    }

    private void resetTncPadding() {
        ViewStyleUtils.ViewStyleActions.setPaddingDp(context, tncContainer,0, 0, 0, 10);
    }

    /**
     * Must run after the findViewById calls in onCreateView, because every view used here is null
     * before them.
     */
    private void bindClickListeners() {

        referralCodeCard.setOnClickListener(this::onCopyClicked);
        whatsappShare.setOnClickListener(this::onWhatsappClicked);
        fbShare.setOnClickListener(this::onFbClicked);
        messengerShare.setOnClickListener(this::onMessengerClicked);
        moreShare.setOnClickListener(this::onMoreClicked);
        redeemButton.setOnClickListener(this::onRedeemClicked);
        tncContainer.setOnClickListener(this::onTncToggleClicked);
        expandIcon.setOnClickListener(this::onTncIconClicked);
    }

    /**
     * Both image loaders use the stored context, so they are only valid while the fragment is
     * attached.
     */
    private void loadLeaderboardImage(String url) {
        ImageLoader.INSTANCE.loadImage(context, leaderboardImage, url,null);
    }


    private void loadBgImage(String url) {
        ImageLoader.INSTANCE.loadImage(context, referralBgImage, url,null);
    }


    /**
     * Inflates one row against the container without attaching it, so the container's layout
     * params apply. It fills rank as "#" plus the number (rank 3 shows "#3"), the name, the
     * sign-up count, the sum after a currency symbol in a fixed color, and the points. These are
     * set bold, and rank, count and points take the theme's primary text color. The row is then
     * appended.
     */
    private void addLeaderBoardRow(LeaderBoardDetail detail) {
        LayoutInflater inflater = LayoutInflater.from(leaderboardContainer.getContext());
        View rowView = inflater.inflate(com.dornerio.tbapp.R.layout.referral_leader_board, leaderboardContainer, false);

        TextView rank = (TextView) rowView.findViewById(com.dornerio.tbapp.R.id.rank);
        TextView name = (TextView) rowView.findViewById(com.dornerio.tbapp.R.id.name);
        TextView signUp = (TextView) rowView.findViewById(com.dornerio.tbapp.R.id.signup);
        TextView cashBack = (TextView) rowView.findViewById(com.dornerio.tbapp.R.id.cashback);
        TextView points = (TextView) rowView.findViewById(com.dornerio.tbapp.R.id.points);

        rank.setText("#" + Integer.toString(detail.getRank()));
        rank.setTypeface(rank.getTypeface(), Typeface.BOLD);
        int textColor = ThemeUtils.resolveAttribute(context, R.attr.color_textPrimary);
        rank.setTextColor(textColor);

        name.setText(detail.getName());
        if (detail.getName() == "You") {
            name.setTextColor(textColor);
            name.setTypeface(name.getTypeface(), Typeface.BOLD);
        }

        signUp.setText(Integer.toString(detail.getCount()));
        signUp.setTextColor(textColor);
        signUp.setTypeface(signUp.getTypeface(), Typeface.BOLD);

        cashBack.setText("₹" + Integer.toString(detail.getSum()));
        cashBack.setTextColor(Color.parseColor("#00b4a5"));
        cashBack.setTypeface(cashBack.getTypeface(), Typeface.BOLD);

        points.setText(Integer.toString(detail.getPoint()));
        points.setTextColor(textColor);
        points.setTypeface(points.getTypeface(), Typeface.BOLD);

        leaderboardContainer.addView(rowView);
    }

    /**
     * The limit check runs before each add, so a list of ten shows entries one to four and a list
     * of two shows both.
     */
    private void addTopRows(LeaderBoard leaderBoard) {
        int numberOfRows = 0;
        for (LeaderBoardDetail detail : leaderBoard.getLeaderBoardDetails()) {
            if (numberOfRows >= 4) break;
            addLeaderBoardRow(detail);
            numberOfRows++;
        }
    }


    /**
     * Separates the header row from the entries.
     */
    private void addDivider() {
        LayoutInflater inflater = LayoutInflater.from((leaderboardContainer.getContext()));

        View rowView = inflater.inflate(com.dornerio.tbapp.R.layout.referral_leader_board_divider, leaderboardContainer, false);
        leaderboardContainer.addView(rowView);
    }

    /**
     * Uses the same row layout as the entries but sets no text, so it shows whatever the layout
     * itself defines.
     */
    private void addHeaderRow() {
        LayoutInflater inflater = LayoutInflater.from(leaderboardContainer.getContext());
        View rowView = inflater.inflate(com.dornerio.tbapp.R.layout.referral_leader_board, leaderboardContainer, false);
        leaderboardContainer.addView(rowView);
    }

    /**
     * Repackages the student's own stats as a LeaderBoardDetail with the name fixed to "You", so
     * it renders through the same row builder as the top entries.
     */
    private void addStudentRow(LeaderBoard leaderBoard) {
        StudentDetails studentDetails = leaderBoard.getStudentDetails();
        LeaderBoardDetail detail = new LeaderBoardDetail(studentDetails.getAppCount(),
                studentDetails.getCount(),
                studentDetails.getImage(),
                "You",
                studentDetails.getNonAppCount(),
                studentDetails.getPoint(),
                studentDetails.getRank(),
                studentDetails.getSid(),
                studentDetails.getSum()
        );
        addLeaderBoardRow(detail);
    }


    /**
     * Groups rows by type: whenever a row's type differs from the previous one, a "type:" title
     * goes in first, so types A, A, B give "A:", row, row, "B:", row. A row is added only under a
     * non-empty title, so rows with an empty type are dropped; a switch to an empty type still
     * adds a bare ":" title. Row type "1" uses the row layout, and any other value uses the
     * sub-row layout.
     */
    private void buildTncRows(ReferralTnc referralTnc) {
        String tncTitle = "";

        for (RowTnc row : referralTnc.getRows()) {

            if (!row.getType().equals(tncTitle)) {
                tncTitle = row.getType();
                addTncTitle(tncContainer, tncTitle + ":");
            }

            if (!tncTitle.equals("")) {
                if (row.getRowType().equals("1")) {
                    addTncRow(tncContainer, row.getValue());
                } else {
                    addTncSubRow(tncContainer, row.getValue());
                }
            }
        }
    }

    /**
     * The three add… helpers differ only in layout and text id: each inflates without attaching,
     * sets the text and appends to the given container.
     */
    private void addTncTitle(LinearLayout container, String text) {

        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        View rowView = inflater.inflate(com.dornerio.tbapp.R.layout.referral_tnc_title, container, false);

        TextView tv = (TextView) rowView.findViewById(com.dornerio.tbapp.R.id.tnc_title_iv);
        tv.setText(text);
        container.addView(rowView);
    }

    private void addTncRow(LinearLayout container, String text) {

        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        View rowView = inflater.inflate(com.dornerio.tbapp.R.layout.referral_tnc_row, container, false);

        TextView tv = (TextView) rowView.findViewById(com.dornerio.tbapp.R.id.tnc_row_tv);
        tv.setText(text);
        container.addView(rowView);
    }

    private void addTncSubRow(LinearLayout container, String text) {

        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        View rowView = inflater.inflate(com.dornerio.tbapp.R.layout.referral_tnc_subrow, container, false);

        TextView tv = (TextView) rowView.findViewById(com.dornerio.tbapp.R.id.tnc_subrow_tv);
        tv.setText(text);
        container.addView(rowView);
    }


    /**
     * Padding is zeroed when the collapse starts, removing the 10 dp that resetTncPadding added.
     */
    private void collapseTncSection() {
        AnimationUtils2.collapseWithListener(tncContainer, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tncContainer.setPadding(0, 0, 0, 0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }, 3);
    }

    @Override
    public void onRedeemResult(EventSuccessSimpleGson success) {

        if (getActivity() != null) {
            if (success.success) {
                viewModel.onReferralSuccess(success);
            } else {
                Common.showError(getActivity(),getResources().getString(R.string.error_incorrect_referral_code));
            }
        }
    }

    @Override
    public void setEnterCodeVisible(boolean visible) {
        // GONE removes the container from layout as well as hiding it.
        enterCodeContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAddMoreDaysSheet() {
        TBPassBottomSheetBundle tbPassBottomSheetBundle = null;
        try {
            tbPassBottomSheetBundle = new TBPassBottomSheetBundle("TestPassNoticeAddMoreDays - ReferralPage", "Add More Days", false, "testPass", "ReferralPage", "", "","","");
            Bundle bundle = new Bundle();
            bundle.putParcelable(PassBottomSheetFragment.Companion.getBundleKey(), tbPassBottomSheetBundle);
            bottomSheet = PassBottomSheetFragment.Companion.newInstance(bundle);
            bottomSheet.show(getChildFragmentManager(), TAG);
        } catch (ClassCastException e) {
            Common.logException(e);
        }
    }

    /**
     * Expanding requires loaded terms, so taps before they arrive do nothing; collapsing needs no
     * data. The icon shows minus while expanded and plus while collapsed.
     */
    void toggleTnc() {
        if (tncExpanded) {
            if (tncData != null) {
                expandIcon.setImageResource(R.drawable.ic_minus);
                expandTncSection();
                tncExpanded = false;
            }
        } else {
            tncExpanded = true;
            collapseTncSection();
            expandIcon.setImageResource(R.drawable.ic_plus);
        }
    }

    /**
     * Empty input shows the incorrect-code error without calling the presenter; any non-empty
     * text, including only spaces, is sent as typed, together with the button.
     */
    public void onRedeemCode() {
        if (promoCodeInput.getText().toString().length() > 0) {
            viewModel.redeemCode(promoCodeInput.getText().toString(), redeemButton);
        }
        else {
            Common.showError(getActivity(),getResources().getString(R.string.error_incorrect_referral_code));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_refferal_fragment, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs an "Invite Friends" screen view each time the view is built, separate from the
        // "Referral" view logged in onResume.
        Analytics.logScreenView(new EventParam("Invite Friends"), getActivity());
        View rootView = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_referrals, container, false);

        referralCodeText = (TextView) rootView.findViewById(com.dornerio.tbapp.R.id.referral_code);
        redeemButton = (TextView) rootView.findViewById(com.dornerio.tbapp.R.id.referral_redeem_button);
        promoCodeInput = (EditText) rootView.findViewById(com.dornerio.tbapp.R.id.redeem_promotion_code);
        scrollContainer = (ScrollView) rootView.findViewById(com.dornerio.tbapp.R.id.container_referral_page);
        noNetworkContainer = (LinearLayout) rootView.findViewById(com.dornerio.tbapp.R.id.empty_state_no_network_container);
        errorContainer = (LinearLayout) rootView.findViewById(com.dornerio.tbapp.R.id.empty_state_error_container);
        progressBar = (ProgressBar) rootView.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        enterCodeContainer = rootView.findViewById(com.dornerio.tbapp.R.id.enter_referral_code_container);
        explanation1 = (TextView) rootView.findViewById(com.dornerio.tbapp.R.id.explanation1);
        explanation2 = (TextView) rootView.findViewById(com.dornerio.tbapp.R.id.explanation2);
        explanation3 = (TextView) rootView.findViewById(com.dornerio.tbapp.R.id.explanation3);
        leaderboardContainer = (LinearLayout) rootView.findViewById(com.dornerio.tbapp.R.id.leaderboard_ll);
        LinearLayout referralImageLayout = (LinearLayout) rootView.findViewById(com.dornerio.tbapp.R.id.referral_image_ll);
        TextView tncTextView = (TextView) rootView.findViewById(com.dornerio.tbapp.R.id.terms_conditions_tv);
        expandIcon = (ImageView) rootView.findViewById(com.dornerio.tbapp.R.id.plus_iv);
        tncContainer = (LinearLayout) rootView.findViewById(com.dornerio.tbapp.R.id.tnc_ll);
        referralBgImage = (ImageView) rootView.findViewById(com.dornerio.tbapp.R.id.referral_bg_iv);
        leaderboardImage = (ImageView) rootView.findViewById(com.dornerio.tbapp.R.id.leaderboard_iv);

        referralCodeCard = rootView.findViewById(com.dornerio.tbapp.R.id.referral_code_card);
        whatsappShare = rootView.findViewById(com.dornerio.tbapp.R.id.whatsapp_share);
        fbShare = rootView.findViewById(com.dornerio.tbapp.R.id.fb_share);
        messengerShare = rootView.findViewById(com.dornerio.tbapp.R.id.messenger_share);
        moreShare = rootView.findViewById(com.dornerio.tbapp.R.id.more_share);

        bindClickListeners();

        // Fallback when no presenter came through setPresenter. It must come before
        // observeViewModel, updatePhoneStatus and trackPageVisit below, which all dereference it.
        if (viewModel == null) {
            ReferralRepository2 referralRepository = new ReferralRepository2(getActivity());
            viewModel = new ReferralPagePresenter(this, referralRepository, new ApiFactory(getContext()));
        }

        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.referral_title));

        // Needs the context set in onAttach for the screen width.
        sizeBannerImages();
        observeViewModel();

        shareHelper = new ShareHelper(getActivity());
        // Has to be found before updatePhoneStatus, which writes into it.
        verifyPhoneText = rootView.findViewById(com.dornerio.tbapp.R.id.verify_phone_text);

        // Starts with only the scrolling content visible; showNoNetwork later swaps in the
        // no-network panel.
        noNetworkContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        updatePhoneStatus(viewModel.getPhoneStatus());
        if (!analyticsSent)
            trackPageVisit();

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Earnings opens ReferralsActivity and terms shows a dialog; either way the result from
        // super is returned.
        if (id == com.dornerio.tbapp.ui.R.id.action_earnings) {
            startActivity(new Intent(getActivity(), ReferralsActivity.class));
        } else if (id == com.dornerio.tbapp.ui.R.id.action_tnc) {
            Common.showTermsDialog(getContext());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts a referral fetch through ReferralService, apart from the presenter, with
        // LoadingInterface.DUMMY as the loading callback.
        new ReferralService().fetchReferrals(getActivity(), LoadingInterface.DUMMY);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreenView(new EventParam("Referral"), getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Guarded because the presenter exists only once a view was built or one was attached.
        if (viewModel != null) {
            viewModel.stop();
        }
    }

    @Override
    public void onLoadingStarted() {
    }


    @Override
    public void onReferralsFetched(EventGsonReferralsResponse.DataHolder data) {

    }

    @Override
    public void onReferralsEmpty() {
    }

    @Override
    public void showReferralStats(int referralCount) {
        // Keeps the count for the message share. The three explanation texts come from
        // RemoteConfigManager, not from the count, and are set only while attached.
        this.referralCount = referralCount;
        if (getActivity() != null) {
            userData = RemoteConfigManager.getInstance();
            explanation1.setText(userData.getReferralHowItWorks1());
            explanation2.setText(userData.getReferralHowItWorks2());
            explanation3.setText(userData.getReferralHowItWorks3());
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showNoNetwork() {
        // Leaves only the no-network panel visible, hiding both the content and the error panel.
        scrollContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
    }

    @Override
    public void setReferralCode(String code) {
        referralCodeText.setText(code);
    }

    public void copyReferralCode() {
        // Copies the displayed code as plain text labeled "referral_code"; the confirmation toast
        // appears only when a clipboard service was returned.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("referral_code", referralCodeText.getText());
        if (cm != null) {
            cm.setPrimaryClip(clipData);
            Common.showToast(getActivity(),getString(R.string.referral_code_copied));
        }
    }

    /**
     * Status 0 takes the not-present text with a span over "Register Now". Status 1 takes the
     * not-verified text and 2 the verified text, each with {phone_number} replaced by "+" and the
     * stored mobile, or removed when none is stored; their span covers verify_or_change or
     * change_span. Every span opens the verification dialog. Any other status clears the text, and
     * a detached fragment gets empty text.
     */
    public void updatePhoneStatus(int phoneStatus) {
        SpannableString textForVerifyView;

        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showPhoneVerification();
            }
        };

        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showPhoneVerification();
            }
        };

        if (context != null) {
            switch (phoneStatus) {
                case 0:
                    String string = getString(R.string.phone_number_not_present);
                    textForVerifyView = new SpannableString(string);

                    int start = string.indexOf("Register Now");
                    // 12 is the length of "Register Now"; the span is set only when the string is
                    // at least end characters long.
                    int end = start + 12;
                    if (string.length() >= end)
                        textForVerifyView.setSpan(cs1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;

                case 1:
                    string = getString(R.string.phone_number_not_verified);
                    if (!TextUtils.isEmpty(AppPreferences.getMobile())) {
                        string = string.replace("{phone_number}", "+" + AppPreferences.getMobile());
                    } else {
                        string = string.replace("{phone_number}", "");
                    }
                    textForVerifyView = new SpannableString(string);

                    start = string.indexOf(getString(R.string.verify_or_change));
                    end = start + getString(R.string.verify_or_change).length();
                    if (string.length() >= end)
                        textForVerifyView.setSpan(cs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;

                case 2:
                    string = getString(R.string.phone_number_verified);
                    if (!TextUtils.isEmpty(AppPreferences.getMobile())) {
                        string = string.replace("{phone_number}", "+" + AppPreferences.getMobile());
                    } else {
                        string = string.replace("{phone_number}", "");
                    }

                    textForVerifyView = new SpannableString(string);

                    start = string.indexOf(getString(R.string.change_span));
                    end = start + getString(R.string.change_span).length();
                    if (string.length() >= end)
                        textForVerifyView.setSpan(cs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;

                default:
                    // unknown status clears the text
                    textForVerifyView = null;
                    break;
            }

        } else {
            textForVerifyView = new SpannableString("");
        }


        // LinkMovementMethod is what makes the spans react to taps, and the transparent highlight
        // hides the tap highlight.
        verifyPhoneText.setText(textForVerifyView);
        verifyPhoneText.setMovementMethod(LinkMovementMethod.getInstance());
        verifyPhoneText.setHighlightColor(Color.TRANSPARENT);
    }

    public void shareReferralLink() {
        // Sends the share text with a fixed store link whose query ends with the displayed code as
        // shown, not upper-cased as in getReferralCode.
        shareHelper.shareToFacebook(getActivity(), getReferralCode(), "https://play.google.com/store/apps/details?id=com.dornerio.tbapp&referrer=testbook_id%3D" + referralCodeText.getText().toString());
    }

    public void shareViaMessenger() {
        shareHelper.shareToMessenger(getReferralCode());
    }

    public void shareGeneric() {
        shareHelper.shareGeneric(getReferralCode());
    }

    public void shareViaWhatsapp() {
        // Passes the last reported referral count and an empty string along with the share text.
        shareHelper.shareToWhatsApp(getReferralCode(), referralCount, "");
    }
}
