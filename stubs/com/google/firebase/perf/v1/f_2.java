// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf): the minified
// protocol type f_2 (the application state) that app/perf/metrics names; nothing in this build creates one.
package com.google.firebase.perf.v1;

public final class f_2 {
    private f_2() {
    }
}
