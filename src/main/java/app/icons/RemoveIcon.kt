package app.icons

import a2.g_2
import b1.c_2
import b1.d_2
import b1.p_2
import x0.d0_2
import x0.k1_2
import x0.l1_2
import x0.m1_2
import z.a_2
import b1.a_2
import b1.c
import b1.d
import b1.e
import b1.f
import b1.g
import b1.h
import b1.k
import b1.m
import x0.b
import x0.a

/**
 * Cached icon, built on the first read of Remove and reused afterwards.
 */
private var _Remove: c_2? = null

/**
 * @return The icon named "Rounded.Remove".
 */
public val a_2.c_2.Remove: c_2 get() {
    // Returns the cached instance so the path is only built once per process.
    if (_Remove != null) {
        return _Remove!!
    }
    _Remove = c_2.a_2("Rounded.Remove", g_2(24.0f),
                g_2(24.0f),
                24.0f, 24.0f).apply {
        d(d_2().apply {
            // This traces the same horizontal bar as Add, from x 6 to 18 and y 11 to 13, without
            // the vertical arm.
            k(18.0f, 13.0f)
            g(6.0f)
            e(-0.55f, 0.0f, -1.0f, -0.45f,
                    -1.0f, -1.0f)
            m(0.45f, -1.0f, 1.0f,
                    -1.0f)
            h(12.0f)
            e(0.55f, 0.0f, 1.0f, 0.45f,
                    1.0f, 1.0f)
            m(-0.45f, 1.0f, -1.0f,
                    1.0f)
            c()
        }.f(), p_2.b(), "", k1_2(d0_2.b.a()), 1.0f,
                null, 1.0f, 1.0f, l1_2.b.a(),
                m1_2.b.a(), 1.0f)
    }
    .f()
    return _Remove!!
}
