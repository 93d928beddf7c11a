/*
 * Shows the receipt for one transaction. start() passes the transaction id as the transId extra,
 * and onCreate reads it, prepares a vertical list and asks ProfileApi for the receipt along with a
 * LoadingDialog. The PaymentLog answer arrives through the EventBus while the activity is started.
 * onEventMainThread turns it into rows for TransactionReceiptAdapter: a header, at most one
 * product row and a total. The nested HeaderItem, ProductItem and TotalItem classes only carry
 * values for those rows.
 */
package com.dornerio.tbapp.android.tbmoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventTransactionReceiptDetails.PaymentLog;
import com.dornerio.tbapp.volley.ProfileApi;

import java.util.ArrayList;
import java.util.Date;

import app.image.UiUtils;
import app.ui2.LoadingDialog;
import de.greenrobot.event.EventBus;

public class TransactionReceiptActivity extends BaseActivity {

  public String                   transactionId;
  RecyclerView                    receiptList;
  ProfileApi                      profileApi;
  TransactionReceiptAdapter       adapter;
  private LoadingDialog receiptCallback;
   
  private void onToolbarBackClicked(View v){
    onBackPressed();
  }

  /**
   * Use this to open the screen. onCreate reads the transId extra set here and expects the intent
   * to carry extras.
   */
  public static void start(Context context, String transactionId) {
    Intent intent = new Intent(context, TransactionReceiptActivity.class);
    intent.putExtra("transId", transactionId);
    context.startActivity(intent);
  }

  public void initToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
    setSupportActionBar(toolbar);
    View toolBarView = UiUtils
        .setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.order_summary),"");
    toolBarView.setOnClickListener(v -> onToolbarBackClicked(v));
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_transaction_reciept);
    transactionId = getIntent().getExtras().getString("transId");
    receiptList = (RecyclerView) findViewById(R.id.reciept_recycler_view);
    LinearLayoutManager linearLayoutManager = new SmoothScrollLayoutManager(this);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    receiptList.setLayoutManager(linearLayoutManager);
    initToolbar();

    profileApi = new ProfileApi();
    receiptCallback = new LoadingDialog(this);
    profileApi.fetchTransactionReceipt(this, transactionId, receiptCallback );

  }

  public void onEventMainThread(PaymentLog transactionReceiptDetails) {
    int coinUsed = 0, couponAmount = 0;

    // A null event is ignored and leaves any earlier receipt in place.
    if (transactionReceiptDetails == null) {
      return;
    }

    // Rows are collected in display order. The header is added last, at index 0, because its
    // amount needs the coin and coupon deductions worked out below.
    ArrayList data = new ArrayList();
    PaymentLog.TransactionBundles[] bundles = transactionReceiptDetails.bundles;
    if (bundles != null && bundles.length > 0) {
      // Only the first bundle is shown in detail; the total bundle count is handed over as
      // bundles.length, and an empty array adds no product row.
      PaymentLog.TransactionBundles bundle = bundles[0];
      // testCount is the length of the bundle's tests array, or 0 when that array is null;
      // itemCount is always passed as 1.
      data.add(
          new ProductItem(TransactionReceiptAdapter.ItemType.RECIEPT_PRODUCTS, bundle.name,
              transactionReceiptDetails.cost, bundle.cost, 1,
              bundle.tests != null ? bundle.tests.length : 0, bundle.isGroupPurchase,
              bundle.quantity,
              bundle.groupPurchaseDiscount, transactionReceiptDetails.gstData, bundle.type,
              bundles.length));
    }

    // The total row gets the full cost, the GST data and all bundles. Coins and a coupon are
    // attached only when their amounts are positive.
    TotalItem totalItem = new TotalItem(TransactionReceiptAdapter.ItemType.TOTAL_ITEM,
        transactionReceiptDetails.cost, transactionReceiptDetails.gstData,
        transactionReceiptDetails.bundles);
    if (transactionReceiptDetails.coins != null && transactionReceiptDetails.coins.expensed > 0) {
      totalItem.applyCoins(transactionReceiptDetails.coins.expensed);
      coinUsed = transactionReceiptDetails.coins.expensed;
    }
    // A coupon counts only when its amount is positive and its code is non-empty; otherwise
    // couponAmount stays 0.
    if (transactionReceiptDetails.coupons != null && transactionReceiptDetails.coupons.amount > 0) {
      if (transactionReceiptDetails.coupons.coupon_code != null) {
        if (!TextUtils.isEmpty(transactionReceiptDetails.coupons.coupon_code)) {
          totalItem.applyCoupon(transactionReceiptDetails.coupons.amount,
              transactionReceiptDetails.coupons.coupon_code);
          couponAmount = transactionReceiptDetails.coupons.amount;
        }
      }
    }
    data.add(totalItem);
    // The header shows the amount actually paid: with cost 500, 50 coins and a 100 coupon, it
    // shows 350. The creation date is parsed with Common.parseDate.
    data.add(0,
        new HeaderItem(TransactionReceiptAdapter.ItemType.RECIEPT_HEADER,
            transactionReceiptDetails.status,
            transactionReceiptDetails.cost - coinUsed - couponAmount, transactionReceiptDetails._id,
            Common.parseDate(transactionReceiptDetails.createdOn)));
    adapter = new TransactionReceiptAdapter(data);
    receiptList.setAdapter(adapter);
  }

  /**
   * Values for the top receipt row: status, paid amount, transaction id and date.
   */
  public class HeaderItem {

    TransactionReceiptAdapter.ItemType type;
    String                              status;
    int                                 amount;
    Date                                date;
    String                              transactionId;

    public HeaderItem(TransactionReceiptAdapter.ItemType type, String status, int amount,
        String id, Date date) {
      this.type = type;
      this.status = status;
      this.transactionId = id;
      this.date = date;
      this.amount = amount;
    }
  }

  /**
   * Values for the product row. totalCost receives the receipt's overall cost rather than the
   * bundle's own cost.
   */
  public class ProductItem {

    public TransactionReceiptAdapter.ItemType type;
    public int  totalCost;
    public int  itemCount;
    public int  testCount;
    public boolean groupPurchase;
    public String name;
    public int quantity;

    public ProductItem(TransactionReceiptAdapter.ItemType type, String name, int totalCost,
        int avgCost, int noOfProducts, int noOfTests, boolean isGroupPurchase, int quantity,
        int groupPurchaseDiscount, PaymentLog.GSTData gst, String bundleType, int totalEntity) {
      this.name = name;
      this.type = type;
      this.totalCost = totalCost;
      this.itemCount = noOfProducts;
      this.testCount = noOfTests;
      this.groupPurchase = isGroupPurchase;
      this.quantity = quantity;
    }
  }

  /**
   * Values for the total row. cost is the full cost before deductions, and couponAmount and
   * coinsExpensed stay 0 unless applyCoupon or applyCoins is called.
   */
  public class TotalItem {

    PaymentLog.TransactionBundles[] bundles;
    public int cost, couponAmount, coinsExpensed;
    PaymentLog.GSTData gstData;


    public TotalItem(TransactionReceiptAdapter.ItemType type, int totalCost, PaymentLog.GSTData gstData,
        PaymentLog.TransactionBundles[] bundles) {
      this.cost = totalCost;
      this.gstData = gstData;
      this.bundles = bundles;

    }


    public void applyCoupon(int couponAmount, String couponCode) {


      this.couponAmount = couponAmount;

    }

    public void applyCoins(int coinsExpensed) {

      this.coinsExpensed = coinsExpensed;

    }

  }

  @Override
  protected void onStart() {
    super.onStart();
    Analytics.trackScreenChange(new EventParam("OrderSummary", "", false), this);
    // This uses plain register rather than registerSticky, so only receipts posted while the
    // screen is started reach onEventMainThread.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Unregistering here pairs with the registration in onStart, so events are not delivered to a
    // stopped screen.
    EventBus.getDefault().unregister(this);
  }
}
