package app.product

/** A quote's display field (label, key, format), as the Optimal Blue screens name it. */
typealias OBField = DisplayOption
