package com.ralmetia.snui.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy

/**
 * Lays out the toolbar's [ToolbarContent] in a full-width constraint layout.
 */
internal class SNUIToolbarContent(private val state: SNUIToolbarState) : @Composable () -> Unit {


  @Composable
  override fun invoke() {
    // The constraint layout spans the toolbar's full width.
    val modifier = Modifier.fillMaxWidth()
    // Measurer, scope and remeasure flag are remembered so they stay the same across
    // recompositions; the measure policy depends on all three.
    val measurer = remember { Measurer() }
    val scope = remember { ConstraintLayoutScope() }
    val remeasureRequesterState = remember { mutableStateOf(false) }
    val (measurePolicy, onHelpersChanged) =
      rememberConstraintLayoutMeasurePolicy(257, scope, remeasureRequesterState, measurer)
    // Semantics come from the same measurer that measures the content, so both see one layout.
    MultiMeasureLayout(
      modifier = modifier.semantics(properties = SemanticsApplier(measurer)),
      content = ToolbarContent(scope, 6, onHelpersChanged, state),
      measurePolicy = measurePolicy
    )
  }
}
