package com.dornerio.tbapp.models.misc;

/**
 * Checkout data for a Razorpay payment. The saved tests screen imports this type but reads
 * none of it, so it carries no fields.
 */
public class RazorpayData {
}
