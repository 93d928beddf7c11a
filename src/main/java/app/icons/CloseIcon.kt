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
import b1.i
import b1.j
import b1.k
import x0.b
import x0.a

/**
 * Cached icon, built on the first read of Close and reused afterwards.
 */
private var _Close: c_2? = null

/**
 * @return The icon named "Rounded.Close".
 */
public val a_2.c_2.Close: c_2 get() {
    // Returns the cached instance so the path is only built once per process.
    if (_Close != null) {
        return _Close!!
    }
    // The viewport is 24 by 24, so the path coordinates below fall within 0 to 24.
    _Close = c_2.a_2("Rounded.Close", g_2(24.0f),
                g_2(24.0f),
                24.0f, 24.0f).apply {
        d(d_2().apply {
            // Starts near the top-right corner, and each arm end is rounded by a pair of curves
            // before the path turns back towards the centre at 12, 12.
            k(18.3f, 5.71f)
            e(-0.39f, -0.39f, -1.02f, -0.39f,
                    -1.41f, 0.0f)
            i(12.0f, 10.59f)
            i(7.11f, 5.7f)
            e(-0.39f, -0.39f, -1.02f, -0.39f,
                    -1.41f, 0.0f)
            e(-0.39f, 0.39f, -0.39f, 1.02f,
                    0.0f, 1.41f)
            i(10.59f, 12.0f)
            i(5.7f, 16.89f)
            e(-0.39f, 0.39f, -0.39f, 1.02f,
                    0.0f, 1.41f)
            e(0.39f, 0.39f, 1.02f, 0.39f,
                    1.41f, 0.0f)
            i(12.0f, 13.41f)
            j(4.89f, 4.89f)
            e(0.39f, 0.39f, 1.02f, 0.39f,
                    1.41f, 0.0f)
            e(0.39f, -0.39f, 0.39f, -1.02f,
                    0.0f, -1.41f)
            i(13.41f, 12.0f)
            j(4.89f, -4.89f)
            e(0.38f, -0.38f, 0.38f, -1.02f,
                    0.0f, -1.4f)
            c()
        }.f(), p_2.b(), "", k1_2(d0_2.b.a()), 1.0f,
                null, 1.0f, 1.0f, l1_2.b.a(),
                m1_2.b.a(), 1.0f)
    }
    .f()
    return _Close!!
}
