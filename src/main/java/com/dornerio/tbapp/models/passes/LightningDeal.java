package com.dornerio.tbapp.models.passes;

/** A deal limited both in time and in quantity. */
public class LightningDeal extends Deal {
}
