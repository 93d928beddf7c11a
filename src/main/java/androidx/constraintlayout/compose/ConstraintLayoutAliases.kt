// Minified members of ConstraintLayout for Compose (androidx.constraintlayout.compose) joined to the
// real ones. Read from their use: a text linked at both its start and its end, inside constrainAs,
// takes the width those links leave it.
package androidx.constraintlayout.compose

/** Dimension.fillToConstraints */
fun Dimension.Companion.a(): Dimension = Dimension.fillToConstraints

/** ConstrainScope.width = dimension */
fun ConstrainScope.o(dimension: Dimension) {
    width = dimension
}
