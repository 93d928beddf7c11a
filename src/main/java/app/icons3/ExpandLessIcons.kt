package app.icons3

import a2.g_2
import b1.c_2
import b1.d_2
import b1.p_2
import x0.d0_2
import x0.k1_2
import x0.l1_2
import x0.m1_2
import z.a_2
import a2.h
import b1.a_2
import b1.c
import b1.f
import b1.i
import b1.j
import b1.k
import x0.b
import b1.d
import x0.a

/**
 * Holds the built icon after the first read.
 */
private var `Sharp_ExpandLess`: c_2? = null

val a_2.d_2.expandLessIcon: c_2
    get() {
        // Later reads reuse this instance instead of rebuilding the path.
        if (`Sharp_ExpandLess` != null) {
            return `Sharp_ExpandLess`!!
        }

        val builder = c_2.a_2("Sharp.ExpandLess", g_2.h(24.0f), g_2.h(24.0f), 24.0f, 24.0f)
        // Chevron pointing up
        val pathBuilder = d_2()
        pathBuilder.k(12.0f, 8.0f)
        pathBuilder.j(-6.0f, 6.0f)
        pathBuilder.j(1.41f, 1.41f)
        pathBuilder.i(12.0f, 10.83f)
        pathBuilder.j(4.59f, 4.58f)
        pathBuilder.i(18.0f, 14.0f)
        pathBuilder.j(-6.0f, -6.0f)
        pathBuilder.c()
        // Cached here so every later read returns this same object.
        `Sharp_ExpandLess` = builder.d(pathBuilder.f(), p_2.b(), "", k1_2(d0_2.b.a()), 1.0f, null,
                1.0f, 1.0f, l1_2.b.a(), m1_2.b.a(), 1.0f)
            .f()

        return `Sharp_ExpandLess`!!
    }
