/*
 * Provides two bottom-sheet wrappers. The first draws a cream, full-width surface with a centred
 * silver drag handle above the caller's content. The second passes a BottomSheetNavigator to
 * ModalBottomSheetLayout with only the top corners rounded. The layout shows whatever sheet
 * destination that navigator currently holds, and such a destination can wrap its body in
 * SNUIBottomSheet to get the handle and padding.
 */
package app.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import snui.ui.theme.cream
import snui.ui.theme.silver
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout

@Composable
fun SNUIBottomSheet(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
){
    // fillMaxWidth is appended after the caller's modifier, so any size constraints the caller
    // sets are applied first.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = cream
    ){
            // The Column takes a fresh Modifier, so caller modifiers affect only the Surface; the
            // 16dp side padding leaves the content 32dp narrower than the sheet.
            Column(
                Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Drag handle shown above the sheet content
                Box(
                    Modifier
                        .padding(bottom = 12.dp)
                        .background(silver, RoundedCornerShape(16.dp))
                        .height(4.dp)
                        .width(48.dp)
                        .align(Alignment.CenterHorizontally)
                )
                // Content goes below the 48 by 4 dp handle; the handle applies padding before
                // background, so its 12dp bottom gap stays unpainted.
                content()
            }
    }
}

@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun SNUIModalBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
){
    // The radii run top-start, top-end, bottom-end, bottom-start, so only the upper edge of the
    // sheet is rounded.
    ModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
        modifier = modifier,
        sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
    ) {
        content()
    }

}
