package com.dornerio.tbapp.models.referral

/** Payload on the referral event bus asking for the referral page. */
class ReferralModule
