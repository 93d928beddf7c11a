package smscallback;

/**
 * Told what the SMS retriever found. SmsBroadcastReceiver calls onSmsReceived and
 * onRetrieverFailed; a screen overrides those, or the names they pass on to: a received message
 * is the template that holds the OTP (onTemplateReceived), and a failure is a timeout
 * (onSmsTimeout), which means the OTP could not be detected (onOtpDetectionFailed).
 */
public interface SmsReceiverCallback {

    /** The full text of the retrieved SMS. */
    default void onSmsReceived(String message) {
        onTemplateReceived(message);
    }

    /** The retriever could not start, or no SMS came before it timed out. */
    default void onRetrieverFailed() {
        onSmsTimeout();
    }

    default void onTemplateReceived(String template) {
    }

    default void onSmsTimeout() {
        onOtpDetectionFailed();
    }

    default void onOtpDetectionFailed() {
    }
}
