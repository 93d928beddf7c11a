package com.dornerio.tbapp.models.payment

/** Posted when a payment succeeded. */
class PaymentSuccessEvent
