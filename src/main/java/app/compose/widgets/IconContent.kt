/*
 * Holds two composable lambdas that draw the minus and plus circle icons, each filling its parent,
 * clipped to a circle and labelled with a localized content description.
 */
package app.compose.widgets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import com.ralmetia.loans.client.s__27013.R

object IconContent {

    /**
     * Must run inside a composition, because it reads LocalContext.current and loads the vector
     * resource while composing.
     */
    val minusIconContent = @Composable {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.sn_icon_minus_circle),
            contentDescription = LocalContext.current.getString(R.string.settings_profile_minus_icon_cd),
            modifier = Modifier.fillMaxSize().clip(CircleShape),
        )
    }

    /**
     * Same shape as the minus icon, with its own drawable and description string.
     */
    val plusIconContent = @Composable {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.sn_icon_plus_circle),
            contentDescription = LocalContext.current.getString(R.string.settings_profile_plus_icon_cd),
            modifier = Modifier.fillMaxSize().clip(CircleShape),
        )
    }
}
