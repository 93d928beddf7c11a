// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf): the protocol
// message type that app/perf/metrics names; nothing in this build creates one.
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
    private NetworkRequestMetric() {
    }
}
