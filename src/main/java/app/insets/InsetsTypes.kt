/*
 * Merges several window inset types into one, via accompanist's derivedWindowInsetsTypeOf.
 */
package app.insets

import com.google.accompanist.insets.WindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf as CombinedInsetsTypes

fun combineTypes(vararg types: WindowInsets.Type): WindowInsets.Type =
    CombinedInsetsTypes(*types)
