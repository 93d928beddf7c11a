// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf): the minified
// protocol type i_2 (the client info) that app/perf/metrics names; nothing in this build creates one.
package com.google.firebase.perf.v1;

public final class i_2 {
    private i_2() {
    }
}
