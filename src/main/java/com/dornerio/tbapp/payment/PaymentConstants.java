/*
 * Holds three integer constants: zero, plus step sizes 20 and 40.
 */
package com.dornerio.tbapp.payment;

public class PaymentConstants {

    public static final int NONE = 0;
    public static final int SMALL_STEP = 20;
    public static final int LARGE_STEP = 40;
}
