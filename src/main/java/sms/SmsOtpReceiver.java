package sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import listeners.PaymentActivityListener;

/**
 * Registered by a payment screen for incoming SMS: hands the text of each message to the screen,
 * which looks for its OTP in it.
 */
public class SmsOtpReceiver extends BroadcastReceiver {
    private final PaymentActivityListener listener;

    public SmsOtpReceiver(PaymentActivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                listener.onOtpMessageReceived(message.getMessageBody());
            }
        }
    }
}
