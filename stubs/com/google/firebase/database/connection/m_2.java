// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): its connection
// RangeMerge under its minified name (a range of the tree and the value to merge into it).
package com.google.firebase.database.connection;

import java.util.List;

public class m_2 {

    private final List<String> optExclusiveStart;
    private final List<String> optInclusiveEnd;
    private final Object snap;

    public m_2(List<String> optExclusiveStart, List<String> optInclusiveEnd, Object snap) {
        this.optExclusiveStart = optExclusiveStart;
        this.optInclusiveEnd = optInclusiveEnd;
        this.snap = snap;
    }

    /** getOptExclusiveStart */
    public List<String> a() {
        return optExclusiveStart;
    }

    /** getOptInclusiveEnd */
    public List<String> b() {
        return optInclusiveEnd;
    }

    /** getSnap */
    public Object c() {
        return snap;
    }
}
