/*
 * Draws a round avatar showing a loaded photo, initials rendered onto a bitmap, or a white icon on
 * the background colour. Each public state setter builds a drawable and hands it to the image
 * view. onDraw then copies that drawable, turns a vector into a bitmap, scales and circle-crops it
 * to the smaller view side, and draws the result in place of the normal image drawing. The size
 * preset comes from XML or code. It fixes the pixel sizes for initials and icons and, on attach,
 * the layout params. With AVATAR_NIL the current view width and height are used instead.
 */
package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import snui.util.ThreeInitialsRenderer
import com.ralmetia.snui.widget.SNUIAvatar.Companion.AvatarSize.AVATAR_NIL
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import app.json2.dpToPixels
import app.json2.dpToPx
import java.io.File
import kotlin.math.min

class SNUIAvatar: AppCompatImageView {

    companion object {
        /**
         * Diameter, text size and icon size are dp values that are converted to pixels where used;
         * AVATAR_NIL, all zeros, means the avatar takes its measurements from the laid-out view.
         */
        enum class AvatarSize(val id: Int, val diameter: Float, val textSize: Float, val iconSize: Float) {
                AVATAR_XXS(1, 28f, 12f, 20f),
                AVATAR_XS(2, 40f, 15f, 28f),
                AVATAR_S(3, 60f, 20f, 42f),
                AVATAR_M(4, 80f, 34f, 56f),
                AVATAR_L(5, 100f, 48f, 70f),
                AVATAR_XL(6, 150f, 60f, 106f),
                AVATAR_XXL(7, 200f, 80f, 140f),
                AVATAR_NIL(0, 0f, 0f, 0f);
                companion object {
                    /**
                     * Looks up a preset by its XML id, e.g. 3 gives AVATAR_S; an id with no preset
                     * throws IllegalArgumentException.
                     */
                    fun fromId(id: Int) = values().find { it.id == id } ?: throw IllegalArgumentException()
                }
        }
    }

    private val placeholder = ThreeInitialsRenderer(context)
    /**
     * Reused by setIconState as the drawing target for each new icon bitmap.
     */
    private val canvas = Canvas()
    /**
     * Set by setAvatarButton; while true, circleCrop draws the overlay drawable over the cropped
     * image.
     */
    private var button = false

    /**
     * Changing the size only requests a layout; the layout params are resized to the preset
     * diameter in onAttachedToWindow.
     */
    var size: AvatarSize = AVATAR_NIL
        set(value) {
            field = value
            requestLayout()
        }

    var bgColor: Int = R.color.snui_background
        set(value) {
            field = value
            requestLayout()
        }
        @ColorInt get

    var textColor: Int = R.color.snui_text
        set(value) {
            field = value
            requestLayout()
        }
        @ColorInt get


    @JvmOverloads
    constructor (context: Context, attributeSet: AttributeSet? = null, style: Int = 0)
            : super(context, attributeSet, style) {
        if(attributeSet != null) {
            val t = context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.SNUIAvatar, 0, 0
            )
            // With no snuiAvatarSize attribute the current id 0 is used as the default, so the
            // size stays AVATAR_NIL.
            size = AvatarSize.fromId(t.getInteger(R.styleable.SNUIAvatar_snuiAvatarSize, size.id))
        }
    }

    /**
     * Builds an initials bitmap through the placeholder renderer and sets it as the drawable,
     * which onDraw later crops to a circle.
     */
    private fun renderAvatar(first: String, middle: String, last: String, bgColor: Int = this.bgColor) {

        val bmDrawable = if (size != AVATAR_NIL) {
            val diameter = size.diameter.dpToPx(resources)
            val fontSize = size.textSize.dpToPixels(resources)

            BitmapDrawable(resources, placeholder.renderInitials(first, middle, last,
                diameter, diameter, fontSize, bgColor, textColor))
        } else {
            // For AVATAR_NIL the square side is the smaller view dimension and the font is a third
            // of the width, e.g. 120x90 px gives a 90 px bitmap and 40 px text.
            val diameter = min(width, height)
            val fontSize = width * 1 / 3f
            BitmapDrawable(resources, placeholder.renderInitials(first, middle, last,
                diameter, diameter, fontSize, bgColor, textColor))
        }

        this.setImageDrawable(bmDrawable)
    }

    private fun updateLayoutSize() {
        val dp = size.diameter.dpToPx(resources)

        // Existing layout params are kept and only their width and height are overwritten; new
        // params are created only when the view has none.
        layoutParams = (layoutParams?: ViewGroup.LayoutParams(dp, dp))
            .apply {
                width = dp
                height = dp
            }
    }

    /**
     * Rasterises the vector at its intrinsic size so onDraw can treat it like any bitmap.
     */
    private fun vectorToBitmap(drawable: VectorDrawable): Bitmap {

        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        Canvas(bitmap).apply {
            drawable.setBounds(0, 0, width, height)
            drawable.draw(this)
        }

        return bitmap
    }

    /**
     * Scales so the shorter side equals the diameter, keeping the aspect ratio, e.g. 300x200 to
     * diameter 100 gives scale factor 2 and a 150x100 bitmap. It is drawn from the top-left
     * corner, so the part beyond the diameter on the longer side falls outside the output.
     */
    private fun circleCrop(bitmapIn: Bitmap, diameter: Int): Bitmap {

        val bitmap = bitmapIn.run {
            if(width != diameter || height != diameter) {
                val bitmapDiam = min(width, height)
                val scaleFactor = bitmapDiam.toFloat()/diameter
                Bitmap.createScaledBitmap(this, (width/scaleFactor).toInt(), (height/scaleFactor).toInt(), false)
            } else {
                this
            }
        }

        val output = Bitmap.createBitmap(
            diameter, diameter, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output).apply {

            val paint = Paint()
            paint.isAntiAlias = true
            paint.isFilterBitmap = true
            paint.isDither = true

            drawARGB(0, 0, 0, 0)
            paint.color = Color.parseColor("#FFFFFF")

            // An opaque white disc marks the area that the SRC_IN pass below keeps.
            drawCircle(diameter/2f, diameter/2f, diameter/2f, paint)

            // Only the pixels inside the circle drawn above are kept
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            drawBitmap(bitmap, 0f, 0f, paint)

            // The overlay is drawn after the masking pass, with the default mode, over the whole
            // square.
            if (button) {
                val overlay = resources.getDrawable(R.drawable.snui_avatar_overlay, null)
                overlay.setBounds(0, 0, diameter, diameter)
                overlay.draw(this)
            }
        }

        return output
    }

    /**
     * True only for a URL that contains the given placeholder image path.
     */
    private fun isPlaceholderUrl(url: String): Boolean = when {
        url.isNotEmpty() && url.contains("images/profile_sihlouette.png") -> true
        else -> false
    }

    /**
     * A non-blank URL takes priority over the file. A placeholder URL, or a blank URL with no
     * file, throws, which the state setters catch to fall back to initials. File loads skip
     * Picasso's memory cache on both read and write.
     */
    private fun loadImage(url: String = "", file: File? = null) {
        when {
            url.isBlank().not() -> {
                if(isPlaceholderUrl(url)) {
                    throw Exception("Invalid image URL")
                } else
                Picasso.with(context.applicationContext)
                    .load(url)
                    .config(Bitmap.Config.RGB_565)
                    .into(this)
            }
            file != null -> {
                Picasso.with(context.applicationContext)
                    .load(file)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .into(this)

            }
            else -> throw Exception("Invalid image")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Only presets set fixed dimensions; AVATAR_NIL leaves the layout params from the layout
        // untouched.
        if (size != AVATAR_NIL) {
            updateLayoutSize()
        }
    }

    /**
     * super.onDraw is not called, so the only thing drawn is the cropped copy; with no drawable or
     * zero size nothing is drawn.
     */
    override fun onDraw(canvas: Canvas) {
        val drawable = this.drawable ?: return

        if (width <= 0 || height <= 0) {
            return
        }

        // Any drawable other than a VectorDrawable is cast to BitmapDrawable. The bitmap is copied
        // as mutable ARGB_8888 before cropping.
        val bitmap = when(drawable) {

            is VectorDrawable -> vectorToBitmap(drawable)
            else -> (drawable as BitmapDrawable).bitmap
        }.copy(Bitmap.Config.ARGB_8888, true)

        val dia = min(width, height)
        if(dia <= 0)
            return

        canvas.drawBitmap(circleCrop(bitmap, dia), 0f, 0f, null)
    }

    /**
     * Marks the avatar as a button so the next crop adds the overlay, and requests a layout.
     */
    fun setAvatarButton(listener: OnClickListener?) {
        button = true
        setOnClickListener(listener)
        requestLayout()
    }

    /**
     * Any positive elevation also swaps in the elevated background; the value is taken as dp and
     * passed on in pixels.
     */
    override fun setElevation(elevation: Float) {
        if (elevation > 0f)
            setBackground(resources.getDrawable(R.drawable.snui_elevated_background, null))
        super.setElevation(elevation.dpToPixels(resources))
    }

    /**
     * Centers the icon horizontally and vertically using the width alone. For example, a 120 px
     * wide view with a 84 px icon gives an offset of 18. With AVATAR_NIL the icon is four fifths
     * of the width in integer maths, e.g. 100 gives 80 and an offset of 10.
     */
    fun setIconState(@androidx.annotation.DrawableRes iconId: Int) {
        val iconDimension = if (size != AVATAR_NIL) {
            size.iconSize.dpToPx(resources)
        } else {
            width * 4 / 5
        }

        val iconOffset = (width - iconDimension) / 2

        val icon = resources.getDrawable(iconId, null).apply {
            setTint(Color.WHITE)
            setBounds(
                iconOffset,
                iconOffset,
                iconDimension + iconOffset,
                iconDimension + iconOffset
            )
        }

        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            canvas.setBitmap(this)
            // The fill is always the snui_background colour, not the bgColor property.
            canvas.drawColor(ResourcesCompat.getColor(resources, R.color.snui_background, null))

            icon.draw(canvas)
        }.run {
            this@SNUIAvatar.setImageDrawable(BitmapDrawable(resources, this))

        }
    }

    fun setImageState(imgUrl: String) = loadImage(imgUrl)

    /**
     * Uses an empty middle name, so only the pair's first and last names feed the renderer.
     */
    fun setInitialsState(names: Pair<String, String>) = renderAvatar(names.first, "", names.second)

    fun setInitialsState(first: String, middle: String, last: String, bgColor: Int = this.bgColor) {
        renderAvatar(first, middle, last, bgColor)
    }

    /**
     * A null file, or an exception thrown while starting the load, shows the default initials
     * instead.
     */
    fun setMockUserInfoState(file: File?, defaultNames: Pair<String, String>) {
        if(file != null) {
            try {
                loadImage(file = file)
            } catch (e: Throwable) {
                setInitialsState(defaultNames)
            }
        } else {
            setInitialsState(defaultNames)
        }
    }

    /**
     * The catch covers only what loadImage throws directly, such as a blank or placeholder URL.
     */
    fun setUserInfoState(imgUrl: String, defaultNames: Pair<String, String>) {
        try {
            loadImage(imgUrl)
        } catch (e: Throwable) {
            setInitialsState(defaultNames)
        }
    }

    fun setUserInfoState(imgUrl: String, defaultFirst: String, defaultMiddle: String, defaultLast: String) {
        try {
            loadImage(imgUrl)
        } catch (e: Throwable) {
            setInitialsState(defaultFirst, defaultMiddle, defaultLast)
        }
    }
}
