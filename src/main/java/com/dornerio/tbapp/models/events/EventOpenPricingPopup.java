package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.ProductBundle;

/** Posted to open the pricing popup of a test bundle: type 1 to renew, any other to unlock. */
public class EventOpenPricingPopup {
    public int type;
    public ProductBundle bundle;
}
