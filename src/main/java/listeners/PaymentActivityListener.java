package listeners;

/** A payment screen that takes the OTP its SMS receiver reads from an incoming message. */
public interface PaymentActivityListener {
    /** The text of an incoming SMS, for the screen to look for its OTP in. */
    default void onOtpMessageReceived(String message) {
    }

    /** A language the user picked, for the screen to store. */
    default void saveLanguage(String languageCode) {
    }
}
