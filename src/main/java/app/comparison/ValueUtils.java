/*
 * Static helpers that forward comparator building, comparable comparison and float max/min over
 * one value plus varargs to ComparatorsKt and FloatMinMaxKt, and also expose the static members
 * inherited from FloatOpsKt.
 */
package app.comparison;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class ValueUtils extends FloatOpsKt {

    /**
     * Each selector yields a comparable key per element; the returned raw Comparator comes
     * straight from ComparatorsKt.
     */
    public static Comparator comparatorBy(Function1... selectors) {
        return ComparatorsKt.comparatorBy(selectors);
    }

    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return ComparatorsKt.compareValues(a, b);
    }

    public static float maxOf(float a, float... b) {
        return FloatMinMaxKt.maxOf(a, b);
    }

    public static float minOf(float a, float... b) {
        return FloatMinMaxKt.minOf(a, b);
    }
}
