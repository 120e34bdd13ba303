/*
 * Lets the user pan and zoom a bitmap inside a square frame, then maps that on-screen position
 * back to a pixel rectangle of the original bitmap and passes it on for cropping. The inner
 * ImageUploadPage keeps zoom (0 to 1, applied as the factor zoom + 1) and the pan offsets x and y
 * as remembered state. The zoom buttons and slider write that state, ImageDragHandler receives it,
 * and the zoom paths reclamp the pan through calculateCropOffset. On Save,
 * calculateCropOffsetBounds and calculateViewportSize turn pan and zoom into bitmap pixels. The
 * outer overload crops with cropBitmap, Base64-encodes the result as PNG, sends it to
 * AppSettingsViewModel as the profile or header image, and pops the route on success or error.
 */
package app.compose.widgets

import android.graphics.Bitmap
import android.util.Base64
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.auth.SettingsRoute
import app.auth.ui.AppSettingsViewModel
import app.ui.widgets.SNUIButton
import app.ui.widgets.SNUILoader
import app.json2.roundToDecimals as round
import com.ralmetia.loans.client.app.R
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt
import snui.ui.theme.ThemeColors
import snui.ui.theme.typography
import snui.ui.theme.body

/**
 * Crop chooser for one bitmap; cropBitmapCallback receives the untouched bitmap plus a rectangle
 * in bitmap pixels (x, y, width, height), and the caller does the actual cropping.
 */
@Composable
fun ImageUploadPage(
    bitmap: Bitmap,
    cropBitmapCallback: (
        imageBitmap: Bitmap,
        offsetX: Int,
        offsetY: Int,
        width: Int,
        height: Int
    ) -> Unit,
    isBannerUpload: Boolean,
    isLoading: Boolean,
    onCancel: () -> Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = ThemeColors.white)
            .verticalScroll(rememberScrollState()),

        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The loader is drawn above the rest of the column rather than replacing it, so the
        // chooser stays visible while saving.
        if (isLoading) {
            SNUILoader(LocalContext.current.getString(R.string.progress_saving))
        }

        Text(
            text = LocalContext.current.getString(R.string.settings_profile_profile_image_instructions),
            style = typography.body,
            modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 0.dp),
            color = ThemeColors.darkBlue
        )

        val configuration = LocalConfiguration.current
        val zoomState = remember {
            mutableStateOf(0f)
        }
        // zoom stays in 0..1 (the slider's default range and the buttons' coerceIn); every scale
        // calculation uses zoom + 1, so the image grows from 1x up to 2x.
        var zoom by zoomState

        val xState = remember {
            mutableStateOf(0f)
        }
        // x and y are the pan offsets in screen pixels, applied through the offset modifier; zero
        // means the image is centred in the frame.
        var x by xState

        val yState = remember {
            mutableStateOf(0f)
        }
        var y by yState
        // The crop area is a square (ratio 1) when isBannerUpload is true, and otherwise a band
        // 3.2 times as wide as it is tall.
        val imageBitmapRatio = if(isBannerUpload) 1f else (3.2f)
        // The frame is 70% of the screen width; for example, on a 400 dp screen it is 280 dp wide,
        // and the non-square band is 280 / 3.2 = 87.5 dp tall.
        val chooserWidth = (configuration.screenWidthDp * 0.7f).dp
        val chooserHeight = (chooserWidth / imageBitmapRatio.toFloat())

        // Pixel sizes are taken once per composition and passed to the gesture handler and to the
        // crop maths, which all work in pixels.
        val chooserWidthPixels = with(LocalDensity.current) {
            chooserWidth.toPx()
        }
        val chooserHeightPixels = with(LocalDensity.current) {
            chooserHeight.toPx()
        }
        // Base scale applied on top of FillHeight. For isBannerUpload it is long side over short
        // side (a 1000x2000 bitmap gives 2.0); otherwise it is height over width, but never below
        // 1 (2000x1000 gives max(1, 0.5) = 1).
        val originalScale = AtomicReference<Float?>(
            if(isBannerUpload) (Math.max(
                bitmap.width,
                bitmap.height
            ).toFloat() / Math.min(bitmap.width, bitmap.height)) else Math.max(1f,  (bitmap.height.toFloat() /
                    bitmap.width.toFloat()))
        )

        val bitmapAspectRatio = (bitmap.width.toFloat() / bitmap.height.toFloat())
        // The box is square, chooserWidth by chooserWidth, even when the visible crop band is
        // shorter; the Canvas overlay below relies on that.
        Box(
            modifier = Modifier
                .padding(8.dp, 16.dp)
                .height(chooserWidth)
                .width(chooserWidth)
        ) {

            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = LocalContext.current.getString(R.string.settings_profile_profile_photo_title),
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .clipToBounds()
                    .offset {
                        // The lambda form of offset reads x and y at placement time, so panning
                        // moves the image without recomposing this Composable.
                        IntOffset(
                            x.roundToInt(),
                            y.roundToInt()
                        )
                    }
                    .graphicsLayer(
                        scaleX = originalScale.get()!! * (zoom + 1),
                        scaleY = originalScale.get()!! * (zoom + 1),
                    )
                    .pointerInput(Unit) {
                        // Keyed on Unit, this block starts once and keeps the arguments it
                        // captured then; because it receives the remembered State objects, its
                        // writes still reach zoom, x and y.
                        detectTransformGestures(
                            onGesture = ImageDragHandler(
                                bitmapAspectRatio,
                                chooserWidthPixels,
                                chooserHeightPixels,
                                bitmap,
                                originalScale,
                                isBannerUpload,
                                zoomState,
                                xState,
                                yState
                            )
                        )
                    }
                    .height(chooserWidth)
                    .width(chooserWidth)
                    .align(Alignment.Center)
            )
            // Dims everything outside the crop area with half-transparent navy; ClipOp.Difference
            // paints only outside the path.
            Canvas(modifier = Modifier.fillMaxSize(), onDraw = {
                if (isBannerUpload) {

                    val path = Path().apply {
                        // Rect(center, radius) builds the circle's bounding square, so the
                        // circle's diameter equals the full box width.
                        addOval(
                            Rect(
                                center,
                                size.width / 2
                            )
                        )
                    }
                    clipPath(path, clipOp = ClipOp.Difference, block = {
                        drawRect(SolidColor(ThemeColors.navy.copy(alpha = 0.5f)))
                    })

                } else {
                    // The Canvas fills the square box, so size.width / 2 is also the vertical
                    // centre. With a 700 px box and a 218.75 px band, the band runs from 240.625
                    // to 459.375.
                    val startY = (size.width / 2 - chooserHeightPixels / 2)
                    val path = Path().apply {
                        addRect(
                            Rect(
                                Offset(0f, startY),
                                Offset(size.width, size.width / 2 + chooserHeightPixels / 2)
                            )
                        )
                    }
                    clipPath(
                        path,
                        clipOp = ClipOp.Difference,
                        block = {
                            drawRect(SolidColor(ThemeColors.navy.copy(alpha = 0.5f)))
                        })
                }

            })
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                modifier = Modifier
                    .height(32.dp)
                    .padding(0.dp)
                    .weight(1.5f)
                    .clip(CircleShape)
                    .clickable {
                        // Steps of 0.05 mean 20 taps cover the whole 0..1 range; the pan is then
                        // reclamped, because the allowed pan shrinks as zoom falls.
                        zoom = (zoom - 0.05f).coerceIn(0f, 1f)
                        // Returns the largest allowed pan along each axis at the new zoom,
                        // measured from the centred position.
                        val (offsetX, offsetY) = calculateCropOffset(
                            bitmapAspectRatio,
                            chooserWidthPixels,
                            chooserHeightPixels,
                            bitmap.width.toFloat(),
                            bitmap.height.toFloat(),
                            zoomAmount = zoom + 1,
                            originalScale.get()!!,
                            !isBannerUpload
                        )

                        // Keep the pan offset within the bounds of the zoomed image
                        x = x.coerceIn(Math.min(-offsetX, offsetX), Math.max(-offsetX, offsetX))
                        // Ordering the bounds with min and max keeps the range valid when an
                        // offset is negative (the zoomed image is smaller than the frame on that
                        // axis); coerceIn throws if its minimum exceeds its maximum.
                        y = y.coerceIn(Math.min(-offsetY, offsetY), Math.max(-offsetY, offsetY))
                    },
                shape = CircleShape
            ) {
                Text("-")
            }
            // Runs the same clamp as the buttons on every drag update, so the pan never lags
            // behind the zoom.
            Slider(
                value = zoom,
                onValueChange = {
                    zoom = it
                    val (offsetX, offsetY) = calculateCropOffset(
                        bitmapAspectRatio,
                        chooserWidthPixels,
                        chooserHeightPixels,
                        bitmap.width.toFloat(),
                        bitmap.height.toFloat(),
                        zoomAmount = zoom + 1,
                        originalScale.get()!!,
                        !isBannerUpload
                    )

                    x = x.coerceIn(Math.min(-offsetX, offsetX), Math.max(-offsetX, offsetX))
                    y = y.coerceIn(Math.min(-offsetY, offsetY), Math.max(-offsetY, offsetY))
                },
                modifier = Modifier
                    .weight(7f)
                    .padding(8.dp, 0.dp),
                colors = SliderDefaults.colors(
                    thumbColor = ThemeColors.navy,
                    activeTrackColor = ThemeColors.navy,
                    inactiveTrackColor = ThemeColors.inactiveTrack
                )
            )
            Surface(
                modifier = Modifier
                    .height(32.dp)
                    .padding(0.dp)
                    .weight(1.5f)
                    .clip(CircleShape)
                    .clickable {
                        // Mirror of the minus button; the upper bound of 1 caps the factor at 2x.
                        zoom = (zoom + 0.05f).coerceIn(0f, 1f)
                        val (offsetX, offsetY) = calculateCropOffset(
                            bitmapAspectRatio,
                            chooserWidthPixels,
                            chooserHeightPixels,
                            bitmap.width.toFloat(),
                            bitmap.height.toFloat(),
                            zoomAmount = zoom + 1,
                            originalScale.get()!!,
                            !isBannerUpload
                        )

                        x = x.coerceIn(Math.min(-offsetX, offsetX), Math.max(-offsetX, offsetX))
                        y = y.coerceIn(Math.min(-offsetY, offsetY), Math.max(-offsetY, offsetY))
                    },
                shape = CircleShape
            ) {
                Text("+")
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 0.dp, 16.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp)
        ) {
            // Converts the on-screen pan and zoom into a bitmap-space rectangle: first the
            // top-left corner, then the size. Fractional values are truncated by toInt, and
            // cropBitmap then fits the rectangle inside the bitmap.
            SNUIButton(
                onClick = {
                    val (offsetX, offsetY) = calculateCropOffsetBounds(
                        bitmap.width.toFloat(),
                        bitmap.height.toFloat(),
                        chooserWidthPixels,
                        chooserHeightPixels,
                        x,
                        y,
                        zoom + 1,
                        !isBannerUpload
                    )

                    val (cropWidth, cropHeight) = calculateViewportSize(
                        bitmap.width.toFloat(),
                        bitmap.height.toFloat(),
                        chooserWidthPixels,
                        chooserHeightPixels,
                        1 + zoom,
                        !isBannerUpload
                    )

                    cropBitmapCallback(
                        bitmap, offsetX.toInt(),
                        offsetY.toInt(),
                        cropWidth.toInt(),
                        cropHeight.toInt()
                    )
                },
                text = LocalContext.current.getString(R.string.save),
                modifier = Modifier

                    .fillMaxWidth()
                    .height(56.dp),
                selected = true

            )
            // The Boolean returned by onCancel is ignored here.
            SNUIButton(
                onClick = {
                    onCancel.invoke()
                },
                text = LocalContext.current.getString(R.string.basic_cancel),
                modifier = Modifier

                    .fillMaxWidth()
                    .height(56.dp),
                selected = false

            )
        }
    }
}

/**
 * Connects the chooser to AppSettingsViewModel: it reads profileFlow for the bitmap, image type
 * and save status, and navigates back when a save finishes.
 */
@Composable
fun ImageUploadPage(vm: AppSettingsViewModel, navController: NavController, showError:(error : String) -> Unit) {
    val uiState = vm.profileFlow.collectAsState()
    // The image goes into the slot matching imageType, "profile" or "header", with null in the
    // other slot; any other type sends two nulls.
    val onSaved: (imageBitmap: Bitmap, x: Int, y: Int, width: Int, height: Int) -> Unit =
        { bitmap, x, y, width, height ->
            val croppedBitmap = cropBitmap(bitmap, x, y, width, height)
            val encodedBitmap = encodeBitmap(croppedBitmap)
            vm.updatePhotos(
                if (uiState.value.imageType == "profile") encodedBitmap else null,
                if (uiState.value.imageType == "header") encodedBitmap else null
            )
        }
    // Checking the current route means the pop and state reset happen only while this page is on
    // top, not again on a later recomposition after leaving it.
    if (uiState.value.success &&
        navController.currentBackStackEntry?.destination?.route == SettingsRoute.ImageUploadRoute.route
    ) {
        vm.clearProfileState()
        navController.popBackStack()
    } else if(!uiState.value.error.isNullOrBlank()) {
        if(navController.currentBackStackEntry?.destination?.route == SettingsRoute.ImageUploadRoute.route) {
            vm.clearProfileState()
            navController.popBackStack()
            // The error is read from the same State value that passed the check above, so the
            // non-null assertion holds for that read.
            showError(uiState.value.error!!)

        }
    }
    val isLoading = uiState.value.loading
    // Nothing, not even the loader, is shown until the state holds a bitmap; a "profile" image
    // uses the square chooser.
    uiState.value.bitmap?.let { bp ->

        ImageUploadPage(bitmap = bp, cropBitmapCallback = onSaved, isBannerUpload = uiState.value.imageType == "profile", isLoading = isLoading, onCancel = {
            navController.popBackStack()
        })
    }

}

/**
 * Encodes as PNG, which is lossless, so the quality argument of 100 has no effect; Base64.DEFAULT
 * adds line breaks to the output string.
 */
private fun encodeBitmap(bm: Bitmap): String {
    val baos = ByteArrayOutputStream()
    bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
    val b = baos.toByteArray()
    val proPicString: String = Base64.encodeToString(b, Base64.DEFAULT)
    return proPicString
}

/**
 * Returns the maximum pan, in screen pixels rounded to two decimals, that keeps the zoomed image
 * covering the viewport: half of the displayed size minus the viewport size per axis. When
 * bannerUpload is true, the image is fitted to the viewport width and originalScale is not used.
 * For example, a 1000x2000 bitmap in a 700 px square at zoomAmount 1.5 scales by 0.7 to 1050x2100,
 * giving offsets of 175 and 700.
 */
internal fun calculateCropOffset(
    aspectRatio: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    bitmapWidth: Float,
    bitmapHeight: Float,
    zoomAmount: Float,
    originalScale: Float,
    bannerUpload: Boolean
): Pair<Float, Float> {
    val displayHeight: Float
    val displayWidth: Float
    if(bannerUpload) {
        val scale = viewportWidth / bitmapWidth.toFloat()
        displayWidth = scale * bitmapWidth * zoomAmount
        displayHeight = scale * bitmapHeight * zoomAmount
    } else if (aspectRatio < 1.0f) {
        displayWidth = viewportWidth * zoomAmount
        displayHeight = displayWidth * originalScale
    } else {
        displayHeight = viewportHeight * zoomAmount
        displayWidth = displayHeight * originalScale
    }

    // A negative result means the image is smaller than the viewport on that axis; callers order
    // the bounds with min and max to keep a valid range.
    val offsetY: Float = (displayHeight - viewportHeight) / 2
    val offsetX: Float = (displayWidth - viewportWidth) / 2

    return Pair(offsetX.round(2), offsetY.round(2))
}

/**
 * Bitmap.createBitmap rejects rectangles that leave the source, so the start is raised to at least
 * 0 and the size trimmed to the right and bottom edges. For example, offset -5 with width 1010 on
 * a 1000 px bitmap becomes offset 0 with width 1000.
 */
private fun cropBitmap(bm: Bitmap, offsetX: Int, offsetY: Int, width: Int, height: Int): Bitmap {
    var validOffsetX = 0.coerceAtLeast(offsetX)
    var validOffsetY = 0.coerceAtLeast(offsetY)
    val validWidth =
        if (width + validOffsetX > bm.width) bm.width - validOffsetX else width
    val validHeight =
        if (height + validOffsetY > bm.height) bm.height - validOffsetY else height

    val outputBitmap = Bitmap.createBitmap(
        bm,
        validOffsetX,
        validOffsetY,
        validWidth,
        validHeight

    )

    return outputBitmap
}

/**
 * Size of the viewport in bitmap pixels: the viewport divided by the fit scale and by the zoom
 * factor passed as originalScale. A 1000x2000 bitmap fitted by width (0.7) into 700x218.75 at
 * factor 1 gives 1000x312.5.
 */
private fun calculateViewportSize(
    displayImageWidth: Float,
    displayImageHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    originalScale: Float,
    bannerUpload: Boolean,
): Pair<Float, Float> {
    // Portrait bitmaps, or any bitmap when bannerUpload is true, are fitted by width; the others
    // are fitted by height.
    val baseScale = if (displayImageHeight > displayImageWidth || bannerUpload)
            viewportWidth / displayImageWidth else viewportHeight / displayImageHeight

    return Pair(viewportWidth / baseScale / originalScale, viewportHeight / baseScale / originalScale)


}


/**
 * Top-left corner of the crop in bitmap pixels. It measures from the displayed image's edge to the
 * viewport's edge after the pan, then divides by the total scale.
 */
private fun calculateCropOffsetBounds(displayImageWidth: Float,
                              displayImageHeight: Float,
                              viewportWidth: Float,
                              viewportHeight: Float,
                              offsetX: Float,
                              offsetY: Float,
                              originalScale: Float,
                              bannerUpload: Boolean
): Pair<Float, Float>  {
    val baseScale = if (displayImageHeight > displayImageWidth || bannerUpload)
        viewportWidth / displayImageWidth else viewportHeight / displayImageHeight


    // Half the displayed height, minus half the viewport, minus the pan. With 2000 px height, fit
    // 0.7, factor 1, a 218.75 px viewport and y = 0: 700 - 109.375 = 590.625, which divides to
    // 843.75 px, so a 312.5 px crop is centred on row 1000.
    val minBorderY: Float = (displayImageHeight * baseScale * originalScale / 2f) - (viewportHeight / 2f) - offsetY


    // A positive pan moves the image right, so it lowers the left border and the crop moves
    // towards the bitmap's left side.
    val minBorderX: Float = (displayImageWidth * baseScale * originalScale / 2f) - (viewportWidth / 2f) - offsetX

    return Pair(
        minBorderX / (baseScale * originalScale),
        minBorderY / (baseScale * originalScale)
    )
}
