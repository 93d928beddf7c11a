/*
 * Forwards each focus change of the field to an optional ResultCallback, and when animation is
 * turned on, fades the whole view in each time its text gets longer. Neither behaviour runs until
 * its setter is called: with no handler, focus changes do only the default work, and animation
 * starts off.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import core.ResultCallback;

/**
 * Field for a numeric PIN (OTP) that tells a handler when it gains or loses focus and can fade
 * each typed digit in.
 */
public class PinEditText extends AppCompatEditText {

    private ResultCallback<Boolean, ?> focusHandler;
    private boolean animationEnable;

    public PinEditText(Context context) {
        super(context);
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFocusHandler(ResultCallback<Boolean, ?> focusHandler) {
        this.focusHandler = focusHandler;
    }

    public void setAnimationEnable(boolean animationEnable) {
        this.animationEnable = animationEnable;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // This runs after super, so the view's own focus state is already updated when the handler
        // gets true for gained or false for lost.
        if (focusHandler != null) focusHandler.onResult(focused);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only insertions animate. Typing a digit gives lengthAfter 1 against lengthBefore 0,
        // while a deletion (0 against 1) or a same-length replacement does not. The fade runs on
        // the whole view, from 40% opacity to full over 150 ms.
        if (animationEnable && lengthAfter > lengthBefore) {
            AlphaAnimation fadeIn = new AlphaAnimation(0.4f, 1f);
            fadeIn.setDuration(150);
            startAnimation(fadeIn);
        }
    }
}
