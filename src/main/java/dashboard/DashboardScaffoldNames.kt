package dashboard

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import app.scaffold.SNUIScaffoldState
import app.scaffold.SNUISnackbarData
import app.scaffold.SNUISnackbarDisplayData
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout

// The Compose dashboard's names for the SNUI scaffold pieces it uses.

/** The dashboard scaffold's state (toolbar, bottom bar, drawer, snackbars). */
typealias DashboardDrawerState = SNUIScaffoldState

/** A snackbar's text, action label and level. */
object SnackbarMessage {
    object Type {
        val OLD = SNUISnackbarDisplayData.SnackbarLevel.OLD
    }

    operator fun invoke(message: String, label: String?, type: SNUISnackbarDisplayData.SnackbarLevel) =
        SNUISnackbarDisplayData(message = message, actionLabel = label, snackbarLevel = type)
}

/** A snackbar to show: its text and what its action and its dismissal do. */
object SnackbarItem {
    operator fun invoke(message: SNUISnackbarDisplayData, onDismiss: () -> Unit, onAction: () -> Unit) =
        SNUISnackbarData(message, onClick = onAction, onDismiss = onDismiss)
}

/** The screen with the navigator's bottom sheets over it. */
@OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalMaterialApi::class)
@Composable
fun BottomSheetLayout(bottomSheetNavigator: BottomSheetNavigator, content: @Composable () -> Unit) =
    ModalBottomSheetLayout(bottomSheetNavigator = bottomSheetNavigator, content = content)
