/*
 * Runs a code-redeem screen in three steps tracked by `step`: 0 is code entry, 1 is a book picker
 * and 2 is an e-card summary. A submit at step 0 either applies the code through the host
 * `BasePaymentActivity` or first fetches student details when the mobile number is not yet
 * verified. Results arrive as EventBus events, which the fragment receives only between `onStart`
 * and `onStop`. E-card detail events pick the next step and fill `books`, `productIds` and
 * `product`. Submits at steps 1 and 2 start a payment, and a successful payment response fires
 * purchase analytics once per transaction id.
 */
package app.redeem;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.goalstate.AppPreferences;

import analytics.attributes.AttemptSummary;
import analytics.attributes.ProductPurchaseData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent;
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent;
import com.dornerio.tbapp.analytics.analytics_events.PurchasedAttributesEvent;
import com.dornerio.tbapp.analytics.analytics_events.PurchaseSubscriptionEvent;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.android.HomeScreenView;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventGetEcardDetails;
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse;
import com.dornerio.tbapp.models.events.EventGsonStudent;
import com.dornerio.tbapp.models.misc.Book;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.payment.BasePaymentActivity;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.volley.ProfileApi;
import com.dornerio.testapp.mobileverification.MobileVerificationUtil;
import app.ui2.LoadingDialog;
import addDoubt.model.AnimationHelper;
import app.eventbus.ErrorEvent;

import de.greenrobot.event.EventBus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RedeemFragment extends BaseFragment implements View.OnClickListener {
    private AutoCompleteTextView courseInput;
    private AutoCompleteTextView bookTitleInput;
    private EditText promotionCodeInput;
    private LinearLayout wrongLayout;
    /**
     * Ids of every product in the last e-cards response, in response order; null until such a
     * response arrives, and passed unchanged to `startPaymentForEcards`.
     */
    private String[] productIds;
    /**
     * Books of the exam last picked in the course dropdown; `findBookId` searches only this list.
     */
    private ArrayList<Book> books;
    private TextView ecardsText;
    private TextView backButton;
    private LinearLayout ecardsLayout;
    private View booksLayout;
    private ArrayList<String> exams;
    /**
     * First product of the last e-cards response; `trackPurchase` returns early while it is null,
     * so purchase analytics need e-card details to have arrived first.
     */
    ProductBundle product;
    LoadingDialog progressDialog;
    boolean isReceiverRegistered = false;
    /**
     * Set only by `showCodeInput` (0), `showBooksPicker` (1) and `showEcardsView` (2), and read by
     * `onClick` to choose which submit runs.
     */
    int step;
    /**
     * `code` is written by `isCodeInputValid`, while `bookId` and `courseSlug` are written by
     * `isBookInputValid`; the submit methods read them right after validating.
     */
    String code, bookId, courseSlug;
    private BroadcastReceiver receiver = null;

    private boolean isBookInputValid() {
        String courseName = courseInput.getText().toString();
        String bookTitle = bookTitleInput.getText().toString();
        if (!isBookTitleNotEmpty(bookTitle)) {
            return false;
        }

        // `bookId` is assigned before the course check, so it changes even when the method then
        // returns false; a title missing from `books` yields "" and still passes.
        bookId = findBookId(bookTitle);
        if (!isCourseNotEmpty(courseName)) {
            return false;
        }

        // The typed course name is mapped back to a slug with the same `Common.reverseLookup` used
        // when a course is picked from the dropdown.
        courseSlug = Common.reverseLookup(courseName);
        return true;
    }

    /**
     * Linear scan with an exact, case-sensitive title match; the first of any duplicate titles
     * wins, and a null or empty list or no match returns "".
     */
    private String findBookId(String bookTitle) {
        if (books == null || books.size() == 0) {
            return "";
        }

        for (Book book : books) {
            if (book.title.equals(bookTitle)) {
                return book._id;
            }
        }

        return "";
    }

    /**
     * Only the first product's title goes into the message, so products [A, B] produce the text
     * for A alone; an empty array gives "".
     */
    private String buildSuccessMessage(ProductBundle[] products) {
        StringBuilder msg = new StringBuilder();
        if (products.length != 0) {
            msg = new StringBuilder(getString(R.string.success_you_can_now_add) + products[0].title + getString(R.string.in_ur_account));
        }
        return msg.toString();
    }

    private boolean isCourseNotEmpty(String courseName) {
        return !TextUtils.isEmpty(courseName);
    }

    private boolean isBookTitleNotEmpty(String bookTitle) {
        return !TextUtils.isEmpty(bookTitle);
    }

    private void storeProductIds(ProductBundle[] products) {
        // Replaces any earlier array, so an empty product array leaves a length-0 array rather
        // than stale ids.
        productIds = new String[products.length];
        for (int i = 0; i < products.length; i++) {
            productIds[i] = products[i]._id;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the options menu; `onCreateOptionsMenu` only defers to
        // super.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_redeem, container, false);
        promotionCodeInput = (EditText) view.findViewById(com.dornerio.tbapp.R.id.redeem_promotion_code);
        backButton = (TextView) view.findViewById(com.dornerio.tbapp.R.id.redeem_back);
        ecardsLayout = (LinearLayout) view.findViewById(com.dornerio.tbapp.R.id.ecards_layout);
        wrongLayout = (LinearLayout) view.findViewById(com.dornerio.tbapp.R.id.wrong_layout);
        ecardsText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.redeem_ecards_text);
        Analytics.trackScreenChange(new EventParam("", "Ecards", false), getActivity());
        ((HomeScreenView) getActivity()).setSearchInput(promotionCodeInput);
        promotionCodeInput.requestFocus();
        ScrollView scroller = (ScrollView) view.findViewById(com.dornerio.tbapp.R.id.scroller);
        // Any touch on the scroller hides the keyboard while a view has focus, and returning true
        // marks the touch as handled.
        scroller.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (((BaseActivity) getActivity()).getCurrentFocus() != null) {
                    Common.hideKeyboard(promotionCodeInput, (BaseActivity) getActivity());
                }
                return true;
            }
        });

        booksLayout = view.findViewById(com.dornerio.tbapp.R.id.redeem_books_layout);
        bookTitleInput = (AutoCompleteTextView) view.findViewById(com.dornerio.tbapp.R.id.redeem_book_title);
        courseInput = (AutoCompleteTextView) view.findViewById(com.dornerio.tbapp.R.id.redeem_course);
        view.findViewById(com.dornerio.tbapp.R.id.redeem_submit).setOnClickListener(this);
        bookTitleInput.setOnClickListener(this);
        courseInput.setOnClickListener(this);
        backButton.setOnClickListener(this);


        progressDialog = new LoadingDialog(getActivity());
        new LoadingInterface() {
            public void startLoading(String msg) {
                progressDialog.setMessage(msg);
                progressDialog.show();
            }

            public void endLoading() {
                progressDialog.dismiss();
            }

            public void setMessage(String loadingMessage) {
            }

            public void show() {
            }
        };
        return view;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Submit routes on `step`; the two autocomplete fields open their dropdown on tap, and
        // back returns to code entry.
        if (viewId == com.dornerio.tbapp.R.id.redeem_submit) {
            if (step == 0) {
                submitPromoCode();
            } else if (step == 1) {
                submitBookRedeem();
            } else if (step == 2) {
                submitEcardRedeem();
            }
        } else if (viewId == com.dornerio.tbapp.R.id.redeem_book_title) {
            bookTitleInput.showDropDown();
        } else if (viewId == com.dornerio.tbapp.R.id.redeem_course) {
            courseInput.showDropDown();
        } else if (viewId == com.dornerio.tbapp.R.id.redeem_back) {
            showCodeInput();
        }
    }

    /**
     * The `onEvent` name makes EventBus deliver on the posting thread; the carried error is
     * recorded as a non-fatal in Crashlytics.
     */
    public void onEvent(ErrorEvent event) {
        FirebaseCrashlytics.getInstance().recordException(event.error);
    }

    public void onEventMainThread(EventGsonPaymentResponse response) {
        // On success, purchase analytics run before the click event and the host message; on
        // failure the server's message is shown as an error.
        if (response.success) {
            trackPurchase(response);
            Analytics.trackEvent(new ClickEvent("ECards", "", "Ecard Code Submit", ""), getActivity());
            if (getActivity() instanceof HomeScreenView) {
                ((HomeScreenView) getActivity()).showMessage(AppPreferences.getLastAttemptedExamValue(AppPreferences.getSelectedExam()));
            }

        } else
            Common.showError(getActivity(), response.message);
    }

    /**
     * fires the purchase events once per transaction id
     */
    private synchronized void trackPurchase(EventGsonPaymentResponse response) {

        // Needs `product` from an earlier e-cards response plus a response carrying data;
        // otherwise nothing is tracked.
        if (product == null || response == null || response.data == null)
            return;
        HashMap hashMap = new HashMap<String, String>();

        try {
            // The transaction id comes from the `txn_id` query parameter of the response URL, so
            // the query "txn_id=T1&x=y" gives "T1"; a malformed URL is only printed and skips all
            // analytics.
            URL url = new URL(response.data.url);
            Map<?, ?> params = Common.parseQueryParams(url.getQuery());
            String tid = (String) params.get("txn_id");
            String lastId = AppPreferences.getLastTransactionId();
            // The id is stored before any event fires and compared case-insensitively, so a repeat
            // of "T1" as "t1" takes the else branch; `synchronized` serializes concurrent calls on
            // this fragment.
            if(!tid.equalsIgnoreCase(lastId)) {
                AppPreferences.setLastTransactionId(tid);
                // Title, id, cost, expiry and validity come from `product` (the e-card details),
                // while the attributes event below takes its name, id, coupon and type from the
                // response's pass.
                Analytics.trackEvent(new PurchaseEvent(Analytics.EventName.EVENT_PURCHASED, tid, product.title, product._id,
                        null, null, product.cost, 1, true, Common.parseDate(product.availTill), product.validity, true, "GlobalPass", false), getContext());

                PurchasedEventAttributes attributes = new PurchasedEventAttributes();
                attributes.setTransID(tid);
                attributes.setProductName(response.data.getTbPass().title);
                attributes.setProductID(response.data.getTbPass()._id);
                attributes.setFinalAmount(product.cost);
                attributes.setEcard("false");
                attributes.setCoupon(response.data.getTbPass().couponCode);
                attributes.setCurrency("INR");
                attributes.setScreen(Analytics.getFirebaseCurrentScreen().replace("{courseName}", response.data.getTbPass().title));
                attributes.setProductCategory(response.data.getTbPass().type);
                attributes.setProductType(response.data.getTbPass().type);
                Analytics.trackEvent(new PurchasedAttributesEvent(attributes), getContext());

                // Clears the stored coupon once its purchase has been reported.
                AppPreferences.setCouponCode("");

                TBPass tbPass = response.data.getTbPass();

                sendEcardAnalytics(tbPass);
                sendPurchaseAnalytics(tbPass, tid, product.cost);
            } else {
                // A repeated transaction id is logged as a non-fatal with the id and user id
                // instead of re-sending the purchase events.
                FirebaseCrashlytics.getInstance().recordException(new Exception("PurchaseEvent fired multiple times : tid = "+ tid + ", userId = " + AppPreferences.getUserId()));
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    public void onEventMainThread(EventGetEcardDetails event) {
        // Only the types "books" and "ecards" change the screen; any other type on success leaves
        // it unchanged, and a failure shows the wrong-code view.
        if (event.success) {
            if (event.data.type.equals("books")) {
                showBooksPicker();
                // Exam names feed the course dropdown; picking one looks up that exam's books and
                // rebuilds the title dropdown from their titles.
                exams = event.getExams();
                final ArrayAdapter<String> examAdapter = new ArrayAdapter<String>(getActivity(), com.dornerio.tbapp.R.layout.list_item_redeem_autocomplete, exams);
                courseInput.setAdapter(examAdapter);
                courseInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ArrayList<String> titles = new ArrayList<String>();
                        // Overwrites `books`, so a later `findBookId` only matches titles of the
                        // most recently picked course.
                        books = event.getBooksListFromExam(Common.reverseLookup(examAdapter.getItem(position)));
                        for (Book book : books) {
                            titles.add(book.title);
                        }
                        ArrayAdapter<String> bookTitleAdapter = new ArrayAdapter<String>(getActivity(), com.dornerio.tbapp.R.layout.list_item_redeem_autocomplete, titles);
                        bookTitleInput.setAdapter(bookTitleAdapter);
                    }
                });
            } else if (event.data.type.equals("ecards")) {
                showEcardsView();
                // The message, `productIds` and `product` all come from the same products array of
                // this event.
                ecardsText.setText(buildSuccessMessage(event.data.products));
                storeProductIds(event.data.products);
                setProductFromEcards(event);
            }
        } else {
            showWrongCode();
        }
    }

    private void setProductFromEcards(EventGetEcardDetails event) {
        // A null or empty products array keeps whatever `product` an earlier response set.
        if (event.data != null && event.data.products != null && event.data.products.length > 0) {
            product = event.data.products[0];
        }
    }

    private void showCodeInput() {
        // Resets to code entry but keeps `code`, `productIds` and `product` from the previous
        // attempt; the code text stays in the field.
        step = 0;
        ecardsLayout.setVisibility(View.VISIBLE);
        AnimationHelper.fadeInDefault(ecardsLayout);
        backButton.setVisibility(View.GONE);
        booksLayout.setVisibility(View.GONE);
        ecardsText.setVisibility(View.GONE);
        promotionCodeInput.setVisibility(View.VISIBLE);
        promotionCodeInput.requestFocus();
    }

    private void showBooksPicker() {
        // Hides the code field, so step 1 submits reuse `code` stored at step 0.
        step = 1;
        backButton.setVisibility(View.VISIBLE);
        booksLayout.setVisibility(View.VISIBLE);
        promotionCodeInput.setVisibility(View.GONE);
    }

    private void showEcardsView() {
        // Hides the code field, but `submitEcardRedeem` still rereads its text.
        step = 2;
        backButton.setVisibility(View.VISIBLE);
        ecardsText.setVisibility(View.VISIBLE);
        promotionCodeInput.setVisibility(View.GONE);
    }

    private void showWrongCode() {
        // Replaces the code layout with the wrong-code layout; its try-again button restores code
        // entry through `showCodeInput`, which makes `ecardsLayout` visible again.
        ecardsLayout.setVisibility(View.GONE);
        wrongLayout.setVisibility(View.VISIBLE);
        AnimationHelper.fadeInDefault(wrongLayout);
        // The listener is set on every wrong-code event, replacing the previous one.
        wrongLayout.findViewById(com.dornerio.tbapp.R.id.try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrongLayout.setVisibility(View.GONE);
                showCodeInput();
            }
        });
    }

    /**
     * Validates only the course and title fields; the code is the one stored by the step 0 submit.
     */
    private void submitBookRedeem() {
        if (!isBookInputValid()) {
            return;
        }
        ((BasePaymentActivity) getActivity()).startPaymentForBooks(code, courseSlug, bookId);
    }

    private void submitPromoCode() {
        if (!isCodeInputValid()) {
            return;
        }

        // Verified users apply the coupon at once; otherwise the student details are fetched, and
        // the `EventGsonStudent` handler calls this method again once a verification value is
        // stored.
        if (AppPreferences.isMobileVerified()) {
            ((BasePaymentActivity) getActivity()).applyEcardCoupon(code);
        } else {
            new ProfileApi().fetchStudentDetails("RedeemFragment", getActivity(), new LoadingInterface() {
                @Override
                public void startLoading(String msg) {
                    // This interface only shows a toast when loading starts; its other callbacks
                    // do nothing.
                    Common.showToast(getActivity(), getContext().getString(R.string.verifying_mob_num));
                }

                @Override
                public void endLoading() {

                }

                @Override
                public void setMessage(String loadingMessage) {
                }

                @Override
                public void show() {
                }
            }, AppPreferences.getTokenExpiryRemaining(), null);
        }
    }

    /**
     * Rereads the hidden code field and pays for every id in `productIds`.
     */
    private void submitEcardRedeem() {
        if (!isCodeInputValid()) {
            return;
        }
        ((BasePaymentActivity) getActivity()).startPaymentForEcards(code, productIds);
    }

    private void sendEcardAnalytics(TBPass data) {
        // Reports the pass as a one-item product list with fixed "GlobalPass" type and category
        // and "INR" currency.
        ProductPurchaseData attributes = new ProductPurchaseData();
        ArrayList<Object> products = new ArrayList<>();
        products.add(data);

        attributes.setProductId(data._id);
        attributes.setProductType("GlobalPass");
        attributes.setOldCost(data.oldCost);
        attributes.setCouponCode(data.couponCode);
        attributes.setPassType(data.type);
        attributes.setDurationInDays(data.durationInDays);
        attributes.setProducts(products);
        attributes.setProductName(data.title);
        attributes.setCurrency("INR");
        attributes.setCost(data.cost);
        attributes.setItemType("product");
        attributes.setProductCategory("GlobalPass");

        Analytics.trackEvent(new GlobalPassPurchasedEvent(attributes), getContext());
    }

    private void sendPurchaseAnalytics(TBPass data, String tid, int cost) {
        // The generic summary fields carry the purchase: title holds the transaction id, subtitle
        // the coupon, status the currency, score the cost, date the pass id, duration the title
        // and percent the old cost.
        AttemptSummary attributes = new AttemptSummary();
        attributes.setTitle(tid);
        attributes.setSubtitle(data.couponCode);
        attributes.setStatus("INR");
        attributes.setScore(cost);
        attributes.setDate(data._id);
        attributes.setDuration(data.title);
        attributes.setUrl(Analytics.getFirebaseCurrentScreen().replace("{courseName}", data.title));
        attributes.setCount(1);
        attributes.setTimeLimit(data.durationInDays);
        attributes.setPercent(data.oldCost);

        Analytics.trackEvent(new PurchaseSubscriptionEvent(attributes), getContext());
    }

    /**
     * An empty field returns false and leaves the earlier `code` untouched.
     */
    private boolean isCodeInputValid() {
        String promotionCode = promotionCodeInput.getText().toString();
        if (!TextUtils.isEmpty(promotionCode)) {
            code = promotionCode;
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isReceiverRegistered) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
            isReceiverRegistered = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        Analytics.trackScreenChange(new EventParam("ECards", "", false), getActivity());
        // Registering in `onStart` and unregistering in `onStop` means the `onEvent` handlers run
        // only while the fragment is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void showMobileVerification() {
        // The dialog is bound to this fragment's lifecycle and tagged with the class's simple
        // name.
        MobileVerificationUtil.Companion.showDialog(requireContext(), getLifecycle(), this.getClass().getSimpleName());
    }

    public void onEventMainThread(EventGsonStudent event) {
        // A non-empty value is stored and the promo submit retried; an empty value opens the
        // verification dialog, but only when the host is a `HomeScreenView`.
        if (!TextUtils.isEmpty(event.data.mobileVerified)) {
            AppPreferences.setMobileVerified(event.data.mobileVerified);
            submitPromoCode();
        } else {
            if (getActivity() instanceof HomeScreenView) {
                showMobileVerification();
            }
        }
    }

}
