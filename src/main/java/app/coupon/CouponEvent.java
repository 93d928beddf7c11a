/*
 * Carries the outcome of a coupon request over the event bus: either a coupon response or an
 * error, each paired with a string code that subscribers compare to tell which case they received.
 */
package app.coupon;

import com.dornerio.tbapp.models.coupon.CouponCodeResponse;

public class CouponEvent {
    private CouponCodeResponse coupon;
    private String code;
    private Throwable error;

    public CouponEvent(CouponCodeResponse coupon, String code) {
        this.coupon = coupon;
        this.code = code;
    }

    public CouponCodeResponse getCoupon() {
        return coupon;
    }

    public String getCode() {
        return code;
    }

    public Throwable getError() {
        return error;
    }

    public CouponEvent(Throwable error, String code) {
        this.error = error;
        this.code = code;
    }
}
