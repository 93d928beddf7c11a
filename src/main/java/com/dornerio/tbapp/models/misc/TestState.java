package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/**
 * Server state of a running attempt: whether it is still active, the seconds left and the
 * question the student was on, encoded as "s~SECTION~q~QUESTION" (both 1-based).
 */
public class TestState {

    @SerializedName("isActive")
    public boolean isActive;

    @SerializedName("remT")
    public int remainingTimeInSec;

    @SerializedName("currentQuestion")
    public String currentQuestion;

    /** An attempt that is no longer active has been submitted. */
    public boolean isAttempted() {
        return !isActive;
    }

    /** 1-based section position from currentQuestion; 1 when absent. */
    public int getSectionPosition() {
        return part(1);
    }

    /** 1-based question position from currentQuestion; 1 when absent. */
    public int getQuestionPosition() {
        return part(3);
    }

    private int part(int index) {
        if (currentQuestion == null) return 1;
        String[] parts = currentQuestion.split("~");
        if (parts.length <= index) return 1;
        try {
            int value = Integer.parseInt(parts[index].trim());
            return value > 0 ? value : 1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
