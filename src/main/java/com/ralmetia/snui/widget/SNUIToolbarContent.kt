package com.ralmetia.snui.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * Lays out the toolbar's [ToolbarContent] in a full-width constraint layout.
 */
internal class SNUIToolbarContent(private val state: SNUIToolbarState) : @Composable () -> Unit {


  @Composable
  override fun invoke() {
    // The constraint layout spans the toolbar's full width.
    val modifier = Modifier.fillMaxWidth()
    // The public ConstraintLayout keeps its measurer and scope across recompositions and
    // remeasures when the helpers change; ToolbarContent places the toolbar's parts in its scope.
    ConstraintLayout(modifier = modifier) {
      ToolbarContent(this, 0, {}, state)()
    }
  }
}
