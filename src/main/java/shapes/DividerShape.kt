package shapes

/** The divider line's shape (shape.DividerShape), under the package the test-series dialog names. */
typealias DividerShape = shape.DividerShape
