package components

import android.graphics.Bitmap
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.auth.ui.AppSettingsViewModel
import com.ralmetia.loans.client.s__27013.R
import java.io.ByteArrayOutputStream

/**
 * Shows the photo the partner just took or picked and saves it as their profile (or header)
 * picture; goes back once the server has it, and reports a server error through [onError].
 */
@Composable
fun ImageUploadScreen(
    settingsViewModel: AppSettingsViewModel,
    navController: NavHostController,
    onError: (String) -> Unit
) {
    val state by settingsViewModel.profileFlow.collectAsState()
    LaunchedEffect(state.success, state.error) {
        if (state.error.isNotBlank()) onError(state.error)
        if (state.success) {
            settingsViewModel.clearProfileState()
            navController.popBackStack()
        }
    }
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        val bitmap = state.bitmap
        if (bitmap == null) {
            Text(stringResource(R.string.image_upload_no_photo))
        } else {
            Image(bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth())
        }
        if (state.loading) {
            CircularProgressIndicator()
        }
        Button(
            enabled = bitmap != null && !state.loading,
            onClick = {
                val url = bitmap?.toDataUrl() ?: return@Button
                if (state.imageType == "header") settingsViewModel.updatePhotos(null, url)
                else settingsViewModel.updatePhotos(url, null)
            }
        ) { Text(stringResource(R.string.image_upload_save)) }
    }
}

/** The photo as a JPEG data URL, the form the partner photo fields take it in. */
private fun Bitmap.toDataUrl(): String {
    val out = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 90, out)
    return "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}
