package com.dornerio.tbapp.models.misc;

/** Base of the items a product bundle holds (tests, or ids of nested bundles). */
public class ProductInside {
}
