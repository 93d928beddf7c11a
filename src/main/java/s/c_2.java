// Minified name of Compose foundation layout's Arrangement (androidx.compose.foundation.layout)
// joined to the real library: the object as a lowered layout reads it (a static field), and its
// constants by the sorted order of their getters (Bottom = a, Center, End, SpaceAround,
// SpaceBetween, SpaceEvenly, Start = g, Top = h).
package s;

import androidx.compose.foundation.layout.Arrangement;

public final class c_2 {
    /** Arrangement.INSTANCE */
    public static final c_2 a = new c_2();

    private c_2() {
    }

    /** Arrangement.Center */
    public Arrangement.HorizontalOrVertical b() {
        return Arrangement.INSTANCE.getCenter();
    }

    /** Arrangement.Start */
    public Arrangement.Horizontal g() {
        return Arrangement.INSTANCE.getStart();
    }

    /** Arrangement.Top */
    public Arrangement.Vertical h() {
        return Arrangement.INSTANCE.getTop();
    }
}
