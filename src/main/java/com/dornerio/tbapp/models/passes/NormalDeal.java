package com.dornerio.tbapp.models.passes;

/** A deal limited in time only. */
public class NormalDeal extends Deal {
}
