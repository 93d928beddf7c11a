package listeners;

/** A payment screen that takes the OTP its SMS receiver reads from an incoming message. */
public interface PaymentActivityListener {
    /** The text of an incoming SMS, for the screen to look for its OTP in. */
    void onOtpMessageReceived(String message);
}
