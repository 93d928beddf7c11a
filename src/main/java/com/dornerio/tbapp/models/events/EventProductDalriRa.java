package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.ProductBundle;

/** Posted when a product bundle of the release plan is loaded. */
public class EventProductDalriRa {
    public ProductBundle bundle;

    public EventProductDalriRa(ProductBundle bundle) {
        this.bundle = bundle;
    }
}
