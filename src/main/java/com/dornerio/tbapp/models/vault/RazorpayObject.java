package com.dornerio.tbapp.models.vault;

import com.dornerio.tbapp.models.course.CourseResponse;
import com.dornerio.tbapp.models.course.ValneTro;
import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia;
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The options a checkout is opened with: the order (key, order_id, amount, currency, name,
 * description), the look (theme), the student's contact (prefill) and the wallets offered
 * (external). The payment screen also keeps here the transaction id, the product and whichever of
 * pass, course, test series or subscription is being bought, for the purchase events sent after.
 * It is turned into the checkout's JSON options with Gson, so the field names are the option keys.
 */
public class RazorpayObject {
    public String name;
    public String description;
    public String currency;
    public String key;
    public int amount;
    public String order_id;
    public Theme theme;
    public UserPrefill prefill;
    public ExternalWallets external;
    public String transId;
    public String productId;
    public JSONObject groupPurchaseInfo;
    public boolean isOnOffer;
    public TBPass tbPass;
    public ValneTro valneTro;
    public CourseResponse courseResponse;
    public TestSeries testSeries;
    public AlnoLia alnoLia;

    public AlnoLia getAlnoLia() {
        return alnoLia;
    }

    public static class Theme {
        public String color;
    }

    public static class UserPrefill {
        public String contact;
        public String email;
    }

    public static class ExternalWallets {
        public ArrayList<String> wallets;
    }
}
