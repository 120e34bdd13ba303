/*
 * Each call creates a separate Compose mutable state whose value starts as false.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val UC_FALSE_MUTABLE: () -> MutableState<Boolean> = { mutableStateOf(false) }
