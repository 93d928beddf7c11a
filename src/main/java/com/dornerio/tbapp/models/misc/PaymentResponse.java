package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

import com.dornerio.tbapp.models.course.CourseResponse;
import com.dornerio.tbapp.models.course.ValneTro;
import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia;
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries;

import org.json.JSONObject;

/**
 * The reply to starting a purchase: the transaction created, the product, whether it is free, and
 * for a paid one the parameters the checkout opens with. The app attaches the item being bought
 * (pass, course, test series or subscription) and, for free tests, their ids.
 */
public class PaymentResponse {

    @SerializedName("transaction")
    public String transaction;

    @SerializedName("productId")
    public String productId;

    @SerializedName("isFree")
    public boolean isFree;

    @SerializedName("razorpayClientParams")
    public RazorpayClientParams razorpayClientParams;

    @SerializedName("groupPurchaseInfo")
    public JSONObject groupPurchaseInfo;

    public String[] freeTestIds;
    public TBPass tbPass;
    /** The checkout page of a paid purchase; its query names the transaction (txn_id). */
    @SerializedName("url")
    public String url;
    public ValneTro valneTro;
    public CourseResponse courseResponse;
    public TestSeries testSeries;
    public AlnoLia alnoLia;

    public TBPass getTbPass() {
        return tbPass;
    }

    /** What the checkout needs for the order: the public key, order id, amount and labels. */
    public static class RazorpayClientParams {
        @SerializedName("key")
        public String key;

        @SerializedName("order_id")
        public String order_id;

        @SerializedName("amount")
        public int amount;

        @SerializedName("name")
        public String name;

        @SerializedName("description")
        public String description;
    }
}
