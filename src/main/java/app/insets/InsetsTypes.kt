package app.insets

/**
 * Merges several inset types into one Type via CombinedInsetsTypes; the arguments pass through
 * unchanged.
 */
fun combineTypes(vararg types: WindowInsets.Type): WindowInsets.Type =
    CombinedInsetsTypes(*types)
