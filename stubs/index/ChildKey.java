// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): its internal
// ChildKey, which the code's copies of Firebase's index classes (package index) name unqualified.
// A child's name; the minimum key sorts before every other and the priority key after the rest.
package index;

public class ChildKey implements Comparable<ChildKey> {

    private static final ChildKey MIN_KEY = new ChildKey("[MIN_NAME]");
    private static final ChildKey PRIORITY_KEY = new ChildKey(".priority");

    private final String key;

    public ChildKey(String key) {
        this.key = key;
    }

    public static ChildKey getMinKey() {
        return MIN_KEY;
    }

    public static ChildKey getPriorityKey() {
        return PRIORITY_KEY;
    }

    public String asString() {
        return key;
    }

    @Override
    public int compareTo(ChildKey other) {
        if (this == other) return 0;
        if (this == MIN_KEY || other == PRIORITY_KEY) return -1;
        if (other == MIN_KEY || this == PRIORITY_KEY) return 1;
        return key.compareTo(other.key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChildKey && key.equals(((ChildKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
