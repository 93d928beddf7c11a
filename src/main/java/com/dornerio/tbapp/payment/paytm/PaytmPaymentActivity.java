/*
 * Runs a wallet payment on one screen: it requests an OTP for the number from the intent, takes
 * the code typed or filled from an incoming SMS, verifies it, compares the returned balance with
 * the price and then starts the payment. Base-class calls send each request, and each reply
 * arrives as an EventBus event in an onEventMainThread handler that picks the next panel. The
 * send-OTP progress panel and the OTP panel take turns being visible, and the OTP panel is reused
 * for balance and failure messages. Results are 602 after payment, 601 from the cross icon and 603
 * otherwise.
 */
package com.dornerio.tbapp.payment.paytm;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goalstate.AppPreferences;
import sms.SmsOtpReceiver;
import listeners.PaymentActivityListener;
import de.greenrobot.event.EventBus;
import messages.MessageHelper;

import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.events.EventGenerateOtpResponse;
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse;
import com.dornerio.tbapp.models.events.EventPaytmResponse;
import com.dornerio.tbapp.models.misc.TbPaymentObject;
import com.dornerio.tbapp.models.payment.ToPurchaseModel;
import com.dornerio.tbapp.payment.BasePaymentActivity;
import com.dornerio.tbapp.resource_module.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaytmPaymentActivity extends BasePaymentActivity implements PaymentActivityListener {

    TextView productNameView;
    TextView productPriceView;
    TextView mobNumberView;
    TextView resendOtpView;
    TextWatcher otpTextWatcher;
    /**
     * Number used for every OTP generation request; it is set once in onCreate, so resend requests
     * still go to this number even though their message shows AppPreferences.getMobile().
     */
    String mobileNumber;
    /**
     * Price from the intent, or 0 if the extra is absent; it is compared with the wallet balance
     * after OTP verification.
     */
    int productPrice;

    EditText otpEditText;
    WebView progressWebView;
    RelativeLayout otpArea;
    RelativeLayout bottomButton;
    RelativeLayout sendOtpArea;
    TextView sendOtpMessageView;
    TextView otpMessageView;

    TextView mobileNumberEditText;
    LinearLayout otpNumberLayout;

    /**
     * Purchase details read from the productDetails extra and handed to startPaymentPaytm.
     */
    TbPaymentObject paymentObject;


    /**
     * Keeps onPause from unregistering a receiver that is not registered, which throws
     * IllegalArgumentException, and keeps onResume from registering a second one.
     */
    boolean smsReceiverRegistered;
    SmsOtpReceiver smsReceiver;
    /**
     * Default pattern finds the first run of six digits; a generate-OTP reply with a non-empty
     * smsFormat replaces it, which changes how onOtpMessageReceived extracts the code.
     */
    String smsOtpPattern = "(|^)\\d{6}";


    /**
     * The watcher's callbacks do nothing; it is kept in a field so onDestroy can detach the same
     * instance.
     */
    private void addOtpTextWatcher() {
        otpTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence query, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        };
        otpEditText.addTextChangedListener(otpTextWatcher);
    }

    /**
     * Closes with result 603, the same code used by retry and both back controls, so the caller
     * receives no distinction between them.
     */
    private void onTryOtherMethodClick(View v) {
        setResult(603);
        finish();
    }

    private void onRetryClick(View v) {
        setResult(603);
        finish();
    }

    /**
     * Re-sends using the stored preference number for the message, with the bottom button animated
     * out.
     */
    private void onResendOtpClick(View v) {
        sendOtp(AppPreferences.getMobile(), true);
    }

    public void submitOtpToPaytm(String otp) {
        verifyPaytmOtp(otp);
    }

    @Override
    public void onOtpMessageReceived(String message) {
        // The pattern is compiled per message because smsOtpPattern can change after a
        // generate-OTP reply.
        Pattern pattern = Pattern.compile(smsOtpPattern);
        Matcher matcher = pattern.matcher(message);

        if (matcher.find()) {
            // Only an exact six-character match is accepted, which matters when a server-supplied
            // pattern could match longer or shorter text; e.g. "OTP 123456 for payment" yields
            // 123456. The code is only placed in the field, not submitted, so the user still
            // confirms it.
            if (matcher.group(0).length() > 0 && matcher.group(0).length() == 6) {
                String otp = matcher.group(0);
                otpEditText.setText(otp);
            }
        }
    }

    public void requestOtp() {
        generatePaytmOTP(mobileNumber);
    }

    /**
     * Called each time the OTP panel is shown; it clears the field, wiping any code typed or
     * filled from SMS earlier, and replaces both listeners rather than stacking them. Both paths
     * accept exactly six characters only; anything else shows the incorrect-OTP error without a
     * server call.
     */
    public void setupOtpSubmitListeners() {
        android.widget.TextView.OnEditorActionListener editorActionListener = new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                String otp = "";
                boolean correctOtp = false;
                if (!TextUtils.isEmpty(otpEditText.getText().toString()) && otpEditText.getText().toString().length() == 6) {
                    otp = otpEditText.getText().toString();
                    correctOtp = true;
                }

                if (correctOtp)
                    verifyOtp(true, otp);
                else
                    MessageHelper.showError((PaytmPaymentActivity.this), getString(R.string.incorrect_otp));

                // Returning false lets the keyboard's default action handling continue after the
                // check.
                return false;
            }
        };
        String start = "";
        otpEditText.setText(start);
        otpEditText.setOnEditorActionListener(editorActionListener);

        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = "";
                boolean correctOtp = false;
                if (!TextUtils.isEmpty(otpEditText.getText().toString()) && otpEditText.getText().toString().length() == 6) {
                    otp = otpEditText.getText().toString();
                    correctOtp = true;
                }

                if (correctOtp)
                    verifyOtp(true, otp);
                else
                    MessageHelper.showError((PaytmPaymentActivity.this), getString(R.string.incorrect_otp));
            }
        });
    }

    /**
     * Must run before showProductDetails and sendOtp, which use these views. The bottom button
     * starts hidden and appears only when an OTP panel slides it in.
     */
    public void bindViews() {
        RelativeLayout userDetailsBar = (RelativeLayout) findViewById(com.dornerio.tbapp.payment.R.id.user_details_bar);

        bottomButton = (RelativeLayout) findViewById(com.dornerio.tbapp.payment.R.id.bottom_button);
        bottomButton.setVisibility(View.GONE);

        sendOtpArea = (RelativeLayout) findViewById(com.dornerio.tbapp.payment.R.id.send_otp_area);
        sendOtpMessageView = (TextView) findViewById(com.dornerio.tbapp.payment.R.id.send_otp_message);
        otpMessageView = (TextView) findViewById(com.dornerio.tbapp.payment.R.id.otp_message);
        progressWebView = (WebView) findViewById(com.dornerio.tbapp.payment.R.id.progress_bar);

        otpEditText = (EditText) findViewById(com.dornerio.tbapp.payment.R.id.otp_edit_text);

        otpArea = (RelativeLayout) findViewById(com.dornerio.tbapp.payment.R.id.otp_area);

        productNameView = (TextView) findViewById(com.dornerio.tbapp.payment.R.id.product_name);
        resendOtpView = (TextView) findViewById(com.dornerio.tbapp.payment.R.id.resend_otp);
        productPriceView = (TextView) findViewById(com.dornerio.tbapp.payment.R.id.product_price);
        mobNumberView = (TextView) findViewById(com.dornerio.tbapp.payment.R.id.mob_number);
        mobileNumberEditText = (TextView) findViewById(com.dornerio.tbapp.payment.R.id.mobile_number_et);
        otpNumberLayout = (LinearLayout) findViewById(com.dornerio.tbapp.payment.R.id.otp_number);

        addOtpTextWatcher();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dornerio.tbapp.payment.R.layout.paytm_payment_activity);

        String mobileNumber = getIntent().getStringExtra("mobile");
        String productName = getIntent().getStringExtra("productName");
        // A missing productPrice extra defaults to 0, so any non-negative balance passes the later
        // check.
        productPrice = getIntent().getIntExtra("productPrice", 0);
        paymentObject = (TbPaymentObject) getIntent().getSerializableExtra("productDetails");

        bindViews();
        // The field must be set before sendOtp, because requestOtp reads the field, not this
        // local.
        this.mobileNumber = mobileNumber;
        showProductDetails(productName, mobileNumber, productPrice);

        // animate is false because bindViews has already hidden the bottom button.
        sendOtp(mobileNumber, false);

        View button = findViewById(com.dornerio.tbapp.payment.R.id.back_image);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(603);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        View button1 = findViewById(com.dornerio.tbapp.payment.R.id.back_button);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(603);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        View button2 = findViewById(com.dornerio.tbapp.payment.R.id.cross_icon);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cross icon alone returns 601; both back controls return 603.
                setResult(601);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Detaches the watcher attached in bindViews.
        otpEditText.removeTextChangedListener(otpTextWatcher);
        super.onDestroy();
    }


    /**
     * Reply to the OTP request. On success a server-provided SMS pattern replaces the default
     * before the OTP panel is shown; on failure only the toast is shown here. A null event or null
     * data is only logged.
     */
    public void onEventMainThread(EventGenerateOtpResponse eventGenerateOtpResponse) {
        if (eventGenerateOtpResponse != null && eventGenerateOtpResponse.data != null) {
            if (eventGenerateOtpResponse.success) {
                if (eventGenerateOtpResponse.data != null && !TextUtils.isEmpty(eventGenerateOtpResponse.data.smsFormat)) {
                    smsOtpPattern = eventGenerateOtpResponse.data.smsFormat;
                }
                showOtpSentState();
                MessageHelper.showLongToast(this, eventGenerateOtpResponse.data.message);

            } else {
                MessageHelper.showLongToast(this, eventGenerateOtpResponse.data.message);
            }
        } else {
            Log.e("PaytmPaymentActivity", "EventGenerateOtpResponse->data->null");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The receiver listens only while the activity is resumed; dropping the reference makes
        // onResume create a fresh one.
        if (smsReceiverRegistered) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
            smsReceiverRegistered = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!smsReceiverRegistered) {
            if (smsReceiver == null)
                smsReceiver = new SmsOtpReceiver(this);
            IntentFilter iFilter = new IntentFilter();
            // Standard broadcast action for incoming SMS messages.
            iFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
            registerReceiver(smsReceiver, iFilter);

            smsReceiverRegistered = true;
        }

        // Focus returns to the OTP field on every resume.
        otpEditText.setFocusableInTouchMode(true);
        otpEditText.requestFocus();
    }

    @Override
    protected void onStart() {
        // Registered from start to stop, so the onEventMainThread handlers, which EventBus calls
        // on the main thread by method name, get replies only while the activity is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * An empty or null name falls back to the generic product title. The price gets the rupee
     * sign, e.g. 499 becomes "₹ 499".
     */
    public void showProductDetails(String productName, String mobileNumber, int productPrice) {
        if (TextUtils.isEmpty(productName))
            productNameView.setText(getString(R.string.product_title));
        else
            productNameView.setText(productName);

         productPriceView.setText("\u20B9 " + productPrice);
        mobNumberView.setText(AppUtils.lastTenChars(mobileNumber));

        mobileNumberEditText.setText(AppUtils.lastTenChars(mobileNumber));
    }

    /**
     * Shows the OTP panel after a successful request, points resend at the preference number,
     * slides the bottom button in and arms the submit listeners.
     */
    public void showOtpSentState() {
        sendOtpArea.setVisibility(View.GONE);
        otpArea.setVisibility(View.VISIBLE);

        otpMessageView.setText(getString(R.string.an_otp_has_been_sent_to));
        mobNumberView.setVisibility(View.VISIBLE);
        resendOtpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOtp(AppPreferences.getMobile(), true);
            }
        });

        toggleViewWithAnimation(bottomButton, true);

        setupOtpSubmitListeners();
    }

    /**
     * Reuses the OTP panel as a message panel: OTP input and number are hidden, and the resend
     * link becomes a try-another-method link that closes with 603.
     */
    public void showInsufficientBalance() {
        mobNumberView.setVisibility(View.GONE);
        sendOtpArea.setVisibility(View.GONE);
        otpArea.setVisibility(View.VISIBLE);
        otpNumberLayout.setVisibility(View.GONE);

        otpMessageView.setText(getString(R.string.insufficient_balance_in_wallet));
        resendOtpView.setVisibility(View.VISIBLE);
        resendOtpView.setText(getString(R.string.try_diff_method));
        progressWebView.setVisibility(View.GONE);

        resendOtpView.setOnClickListener(this::onTryOtherMethodClick);
    }

    /**
     * Shows the progress panel and starts the payment with the stored purchase details, so
     * paymentObject must be non-null here. The EventGsonPaymentResponse handler below deals with
     * the outcome.
     */
    public void showProceedingPayment() {
        sendOtpArea.setVisibility(View.VISIBLE);
        otpArea.setVisibility(View.GONE);

        progressWebView.setVisibility(View.VISIBLE);
        bottomButton.setVisibility(View.VISIBLE);
        sendOtpMessageView.setText(getString(R.string.proceeding_for_method));

        startPaymentPaytm(paymentObject.liveTestId, paymentObject.couponCode,
                paymentObject.coinsUsed, paymentObject.products, paymentObject.tests, paymentObject.transaction, paymentObject.groupPurchaseInfo);
    }

    /**
     * Same layout as the insufficient-balance panel, but the link becomes retry, which also closes
     * with 603.
     */
    public void showPaymentFailure() {
        mobNumberView.setVisibility(View.GONE);
        sendOtpArea.setVisibility(View.GONE);
        otpArea.setVisibility(View.VISIBLE);
        otpNumberLayout.setVisibility(View.GONE);

        otpMessageView.setText(R.string.payment_failure);
        resendOtpView.setVisibility(View.VISIBLE);
        resendOtpView.setText(getString(R.string.retry));
        progressWebView.setVisibility(View.GONE);

        resendOtpView.setOnClickListener(this::onRetryClick);
    }

    /**
     * Swaps to the progress panel with the local loader page, fills the {number} token of the
     * message from the argument and fires the request. The request itself uses the mobileNumber
     * field, not the argument.
     */
    public void sendOtp(String mobileNumber, boolean animate) {
        sendOtpArea.setVisibility(View.VISIBLE);
        otpArea.setVisibility(View.GONE);
        progressWebView.loadUrl("file:///android_asset/razorpay_loader.html");

        if (animate) {
            toggleViewWithAnimation(bottomButton, false);
        }
        sendOtpMessageView.setText(
                getString(R.string.sending_otp_to).replace("{number}", AppUtils.lastTenChars(mobileNumber))
        );
        requestOtp();
    }

    /**
     * Same progress panel as sendOtp, then submits the six-character code; the EventPaytmResponse
     * handler decides what follows.
     */
    public void verifyOtp(boolean animate, String otp) {
        sendOtpArea.setVisibility(View.VISIBLE);
        otpArea.setVisibility(View.GONE);
        progressWebView.loadUrl("file:///android_asset/razorpay_loader.html");

        if (animate) {
            toggleViewWithAnimation(bottomButton, false);
        }
        sendOtpMessageView.setText(
                getString(R.string.verifying_otp)
        );
        submitOtpToPaytm(otp);
    }

    /**
     * Shows the OTP panel again after a failed verification. INVISIBLE keeps the number's space,
     * unlike GONE in the other panels, and resend now goes through onResendOtpClick.
     */
    public void showIncorrectOtp() {
        sendOtpArea.setVisibility(View.GONE);
        otpArea.setVisibility(View.VISIBLE);
        otpMessageView.setText(getString(R.string.entered_otp_was_incorrect_enter_again));
        mobNumberView.setVisibility(View.INVISIBLE);
        resendOtpView.setOnClickListener(this::onResendOtpClick);
        toggleViewWithAnimation(bottomButton, true);

        setupOtpSubmitListeners();
    }

    /**
     * setAnimation attaches the slide so it plays as visibility changes; show slides in from the
     * bottom, hide slides out to it.
     */
    public void toggleViewWithAnimation(View view, boolean show) {
        if (show) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
            view.setAnimation(animation);
            view.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
            view.setAnimation(animation);
            view.setVisibility(View.GONE);
        }
    }


    /**
     * Verification reply. With success and data, the balance is compared with the price: balance
     * 500 with price 499 proceeds, equal values proceed, and 400 with price 499 shows insufficient
     * balance. A failure or missing data returns to the OTP panel and toasts the server message.
     */
    public void onEventMainThread(EventPaytmResponse eventPaytmResponse) {
        if (eventPaytmResponse.success && eventPaytmResponse.data != null) {
            if (eventPaytmResponse.data.balance >= productPrice) {
                showProceedingPayment();
            } else {
                showInsufficientBalance();
            }
        } else {
            showIncorrectOtp();
            MessageHelper.showLongToast(this, eventPaytmResponse.message);
        }
    }

    /**
     * Final payment result: success toasts, returns 602 and closes; failure shows the retry panel.
     */
    public void onEventMainThread(EventGsonPaymentResponse eventGsonPaymentResponse) {
        if (eventGsonPaymentResponse.success) {
            MessageHelper.showLongToast(this, getString(R.string.payment_successful));
            setResult(602);
            finish();
        } else {
            showPaymentFailure();
        }
    }

    /**
     * Required by PaymentActivityListener; has no effect in this activity.
     */
    @Override
    public void openAllPaymentActivity(ToPurchaseModel model) {
    }

}
