// Stand-in for the Razorpay checkout initializer (package checkoutinit), which no registry here
// serves. Payment stand-in: it only keeps the process-wide instance; no checkout is prepared and
// no payment is made.
package checkoutinit;

import android.app.Activity;

public class RazorpayInitializer {
    private static RazorpayInitializer instance;

    private RazorpayInitializer() {
    }

    public static RazorpayInitializer getInstance() {
        return instance;
    }

    public static void init(Activity activity) {
        if (instance == null) {
            instance = new RazorpayInitializer();
        }
    }
}
