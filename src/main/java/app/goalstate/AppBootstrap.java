/*
 * Keeps purchase-related JSON strings, a stored coupon with its product, and a last-updated time
 * in the private preferences file "TestPurchase". Callers reach it through one lazily created
 * shared instance. Each setter writes one key, commits synchronously and returns whether the
 * commit succeeded.
 */
package app.goalstate;

import android.content.Context;
import android.content.SharedPreferences;

public class AppBootstrap {

	private static AppBootstrap instance = null;
	private SharedPreferences prefs;

	public AppBootstrap(Context context) {
		// Mode 0 is the value of Context.MODE_PRIVATE.
		prefs = context.getSharedPreferences("TestPurchase", 0);
	}

	/**
	 * Builds the instance from the first caller's context; later calls return that instance and
	 * ignore the context they pass.
	 */
	public static AppBootstrap getInstance(Context context) {
		if (instance == null) {
			instance = new AppBootstrap(context);
			return instance;
		} else {
			return instance;
		}
	}

	public boolean setProductList(String productListJson) {
		// Stamps last_updated in its own commit before the list is written, as setTestList does
		// too; the promo and coupon setters leave the stamp unchanged.
		updateTimestamp();
		SharedPreferences.Editor edits = prefs.edit();
		edits.putString("my_product_list", productListJson);
		return edits.commit();
	}

	public boolean setTestPromo(String testPromoJson) {
		SharedPreferences.Editor edits = prefs.edit();
		edits.putString("test_promo", testPromoJson);
		return edits.commit();
	}

	public boolean setTestList(String testListJson) {
		updateTimestamp();
		SharedPreferences.Editor edits = prefs.edit();
		edits.putString("test_list", testListJson);
		return edits.commit();
	}

	public boolean updateTimestamp() {
		SharedPreferences.Editor edits = prefs.edit();
		edits.putLong("last_updated", System.currentTimeMillis());
		return edits.commit();
	}

	/** The coupon code kept for a later purchase; an empty code clears it. */
	public boolean setStoredCoupon(String couponCode) {
		SharedPreferences.Editor edits = prefs.edit();
		edits.putString("stored_coupon", couponCode);
		return edits.commit();
	}

	/** The product the stored coupon was kept for; an empty id clears it. */
	public boolean setStoredCouponProduct(String productId) {
		SharedPreferences.Editor edits = prefs.edit();
		edits.putString("stored_coupon_product", productId);
		return edits.commit();
	}
}
