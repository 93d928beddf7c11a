package com.dornerio.tbapp.models.course;

import com.dornerio.tbapp.models.tbpass.TestPassOffersMetadata;

/** The running offer of a global pass; the same deal fields as a test pass offer. */
public class ValneTroOffersMetadata extends TestPassOffersMetadata {
}
