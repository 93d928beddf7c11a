/*
 * Plain dialog that collects a referral code and passes it, with the submit button and the
 * caller's callback, to ReferralService.redeemReferralCode, so the redemption result goes straight
 * to the caller. Its views are looked up in onCreate; onStart focuses the input and forces the
 * keyboard open, and onStop hides it again.
 */
package app.pricing;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.volley.ReferralService;

import app.network.ResultCallback;

public class ReferralCodeDialog extends Dialog {

    EditText codeInput;
    TextView submitButton;
    Context context;
    private ReferralService volleyHelper;
    private ResultCallback<EventSuccessSimpleGson> callback;

    public ReferralCodeDialog(Context context, ResultCallback<EventSuccessSimpleGson> callback) {
        super(context);

        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.context = context;
        this.callback = callback;

        volleyHelper = new ReferralService();
    }

    private void onSubmitClicked(View v) {
        // Empty or missing input shows an error toast and sends no request.
        if (codeInput != null && codeInput.getText() != null && codeInput.getText().toString().length() > 0) {
            sendReferralCode(codeInput.getText().toString(), submitButton, callback);
        } else {
            Common.showShortToast(context, context.getResources().getString(R.string.error_incorrect_referral_code));
        }
    }

    public void sendReferralCode(String code, TextView submitButton, ResultCallback<EventSuccessSimpleGson> resultCallback) {
        // The button and callback go to the service unchanged; this dialog neither sees nor
        // handles the result.
        volleyHelper.redeemReferralCode(code, context, submitButton, resultCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dornerio.tbapp.R.layout.dialog_ask_referral);

        codeInput = findViewById(com.dornerio.tbapp.R.id.redeem_promotion_code);
        submitButton = findViewById(com.dornerio.tbapp.R.id.referral_redeem_button);

        submitButton.setOnClickListener(ReferralCodeDialog.this::onSubmitClicked);
    }

    @Override
    protected void onStart() {
        super.onStart();
        codeInput.requestFocus();
        // The keyboard is forced open only if the focus request actually gave the dialog a focused
        // view.
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Common.hideKeyboard(codeInput, getContext());
    }
}
