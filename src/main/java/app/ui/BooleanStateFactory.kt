package app.ui

import m0.MutableState
import m0.mutableStateOf

data object BooleanStateFactory : () -> MutableState<Boolean> {
  override fun invoke(): MutableState<Boolean> {
    // Each call creates a separate state holder that starts as false.
    return mutableStateOf(false)
  }
}
