package app.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** SNUIScaffold with its state passed as `state` or `scaffoldState`, as the dashboard screens call it. */
@Composable
fun SNUIScaffold(
    modifier: Modifier = Modifier,
    state: SNUIScaffoldState? = null,
    scaffoldState: SNUIScaffoldState? = null,
    content: @Composable (PaddingValues) -> Unit
) = SNUIScaffold(
    modifier = modifier,
    snuiScaffoldState = requireNotNull(state ?: scaffoldState) { "SNUIScaffold needs its state" },
    content = content
)
