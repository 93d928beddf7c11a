package com.dornerio.tbapp.customviews;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for an input of a given length (10 for a phone number, 6 for an OTP) that hands
 * the field's text on as a String.
 */
public abstract class CertificationCardsBaseBinding implements TextWatcher {

    protected final int inputType;

    public CertificationCardsBaseBinding(int inputType) {
        this.inputType = inputType;
    }

    public abstract void onTextChanged(String s);

    public abstract void afterTextChanged(String s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChanged(s.toString());
    }
}
