/*
 * Builds a semantics block that sets the given ConstraintLayout measurer as the node's
 * designInfoProvider; the file-level suppressions are what let it reach those members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.ralmetia.snui.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

fun SemanticsApplier(measurer: Measurer): SemanticsPropertyReceiver.() -> Unit = {
    designInfoProvider = measurer
}
