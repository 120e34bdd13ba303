/*
 * Builds a framed preview of a profile share card, sized to the current screen. createMockupViews
 * gets the profile from ProfileRepository as a Maybe and maps it through buildMockupLayout.
 * buildMockupLayout first sets the shared scaleFactor from the real display width. It then stacks
 * the top frame piece, a row (left piece, inflated card, right piece) and the bottom piece in a
 * vertical LinearLayout. The activity-scoped PartnerViewModel decides whether the partner or the
 * user's own profile comes first, and it also supplies the link rows. scaledWidth and scaledHeight
 * read scaleFactor, so they give real sizes only after buildMockupLayout has assigned it.
 */
package com.ralmetia.contacts.controllers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.viewModels
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import app.ui.binding2.ShareMockupBinding
import app.json2.lazyColor
import app.json2.lazyDrawable
import app.json2.tintDrawable
import io.reactivex.Maybe
import app.contacts3.LoProfile
import app.contacts3.Mockup
import app.contacts4.ProfileRepository
import app.api2.ViewIds
import app.loans.RedirectingImageLoader
import app.loans.ScreenshotManager
import contacts2.PartnerViewModel
import javax.inject.Inject

/**
 * Base for fragments that build the mockup; each subclass supplies refreshLayout.
 */
abstract class PartnerFlowFragment: SNFragment() {

    @Inject
    lateinit var picassoUtils: RedirectingImageLoader
    @Inject
    lateinit var screenshotUtils: ScreenshotManager
    @Inject
    lateinit var profileProvider: ProfileRepository

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for
     * PartnerViewModel this way gets the same instance and its partner data.
     */
    val profileViewModel by viewModels<PartnerViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )

    /**
     * buildMockupLayout casts each frame piece to BitmapDrawable, so these resources must load as
     * bitmaps or the cast throws.
     */
    private val frameTop: Drawable? by lazyDrawable(R.drawable.android_frame_top)
    private val frameLeft: Drawable? by lazyDrawable(R.drawable.android_frame_left)
    private val frameBottom: Drawable? by lazyDrawable(R.drawable.android_frame_bottom)
    private val frameRight: Drawable? by lazyDrawable(R.drawable.android_frame_right)

    private val lighterGrayColor: Int by lazyColor(R.color.lightergray)
    private val mainFgColor: Int by lazyColor(R.color.main_fg)

    private val themeColor: Int by lazyColor(R.color.theme_color)

    /**
     * Stays 0 until buildMockupLayout runs, so scaledWidth and scaledHeight return 0 for any
     * non-null drawable before then.
     */
    private var scaleFactor: Float = 0f

    abstract fun refreshLayout()

    /**
     * The default flag is read from the view model on each call; if the profile Maybe completes
     * empty, no layout is built and the result is empty too.
     */
    fun createMockupViews(showPartnerFirst: Boolean = profileViewModel.hasPartnerFlag()): Maybe<Mockup> =
        profileProvider.getProfile(false).map { buildMockupLayout(showPartnerFirst, loProfile = it) }

    private fun buildMockupLayout(showPartnerFirst: Boolean, loProfile: LoProfile): Mockup {
        // Real metrics cover the whole display; with no attached activity neither branch fills
        // them, so the width stays at its default zero.
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            activity?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        }
        val deviceWidth = displayMetrics.widthPixels
        val horizontalMargin = resources.getDimension(R.dimen.element_spacing_large)
        // Example: a 1080 px wide display with a 32 px margin gives 1016 px; a top piece 508 px
        // wide then yields a scaleFactor of 2.0.
        val totalAvailableWidth = deviceWidth - (2 * horizontalMargin)

        // Scale the frame pieces so the top piece spans the screen width minus the side margins
        scaleFactor = totalAvailableWidth / frameTop!!.intrinsicWidth

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

        // Every piece is scaled by the same factor, which keeps the pieces in proportion to the
        // top piece; the filter flag smooths the resampling.
        val scaledFrameTopDrawable = (frameTop as BitmapDrawable).run {
            val bitmap = Bitmap.createScaledBitmap(
                this.bitmap, scaledWidth(frameTop), scaledHeight(frameTop), true
            )
            BitmapDrawable(resources, bitmap)
        }

        val topImageView = ImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            setImageDrawable(scaledFrameTopDrawable)
            id = View.generateViewId()
        }
        // The vertical container places children in the order they are added: top piece first,
        // then the row, then the bottom piece added later inside the binding block.
        container.addView(topImageView)

        // Holds the left piece, the center holder and, once added inside the binding block, the
        // right piece, left to right in that order.
        val frontLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
        }
        container.addView(frontLayout)

        val scaledFrameLeftDrawable = (frameLeft as BitmapDrawable).run {
            val bitmap = Bitmap.createScaledBitmap(
                this.bitmap, scaledWidth(frameLeft), scaledHeight(frameLeft), true
            )
            BitmapDrawable(resources, bitmap)
        }

        val leftImageView = ImageView(context).apply {
            id = View.generateViewId()
            val params = RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.BELOW, topImageView.id)
            }
            layoutParams = params
            setImageDrawable(scaledFrameLeftDrawable)
        }
        frontLayout.addView(leftImageView)

        // Holds the profile mockup between the left and right frame pieces
        val centerFrameLayout = FrameLayout(requireContext()).apply {
            // The width is the top piece's width minus both side pieces, so the row lines up with
            // the top piece. Example: at scale 2, widths of 1016, 40 and 40 leave 936 px. The
            // height matches the left piece.
            val params = LayoutParams(
                scaledWidth(frameTop) - scaledWidth(frameLeft) - scaledWidth(frameRight),
                scaledHeight(frameLeft)
            )
            layoutParams = params
        }
        frontLayout.addView(centerFrameLayout)

        // Inflated without a parent, then its root is placed inside the center holder.
        return ShareMockupBinding
            .inflate(LayoutInflater.from(context))
            .run {
                val inflater = LayoutInflater.from(context)

                centerFrameLayout.addView(root)

                val logo = this.logo

                val profileImageView: ImageView
                val profileStatusView: TextView

                // Without the partner flag, the user's profile is primary and the partner is
                // secondary. The returned image and status views come from the secondary card, and
                // the logo always loads from the header URL.
                if (!showPartnerFirst) {
                    this.primaryProfileView.bindToProfile(loProfile)
                    this.secondaryProfileView.bindToProfile(profileViewModel.partner)
                    profileImageView = this.secondaryProfileView.getCachedView(ViewIds.profile_img) as ImageView
                    profileStatusView = this.secondaryProfileView.getCachedView(ViewIds.profile_title_line_1) as TextView

                    picassoUtils.loadUrl(loProfile.headerImgUrl).into(logo)
                  
                } else {
                    // also returns the file itself, so the URL load runs only when tempFile is
                    // null, not when decoding fails.
                    profileViewModel.tempFile?.also {
                        logo.setImageBitmap(BitmapFactory.decodeFile(it.absolutePath))
                    } ?: picassoUtils.loadUrl(loProfile.headerImgUrl).placeholder(R.drawable.top_img).into(logo)

                    // bitmap is null when there is no partner file, and displayProfile receives
                    // that null.
                    val bitmap = profileViewModel.partnerFile?.let { fileStr -> BitmapFactory.decodeFile(fileStr.absolutePath) }
                    this.primaryProfileView.displayProfile(profileViewModel.partner, bitmap)
                    this.secondaryProfileView.bindToProfile(loProfile)
                    // With the partner shown first, the returned image and status views come from
                    // the primary card instead.
                    profileImageView = this.primaryProfileView.getCachedView(ViewIds.profile_img) as ImageView
                    profileStatusView =  this.primaryProfileView.getCachedView(ViewIds.profile_title_line_1) as TextView
                }

                val scaledFrameRightDrawable = (frameRight as BitmapDrawable).run {
                    val bitmap = Bitmap.createScaledBitmap(
                        this.bitmap, scaledWidth(frameRight), scaledHeight(frameRight), true
                    )
                    BitmapDrawable(resources, bitmap)
                }

                val rightImageView = ImageView(context).apply {
                    id = View.generateViewId()

                    val params = RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.BELOW, topImageView.id)
                        addRule(RelativeLayout.ALIGN_RIGHT, topImageView.id)
                    }
                    layoutParams = params
                    setImageDrawable(scaledFrameRightDrawable)
                }
                // Added after the center holder, so it ends up at the right end of the row.
                frontLayout.addView(rightImageView)

                val scaledFrameBottomDrawable = (frameBottom as BitmapDrawable).run {
                    val bitmap = Bitmap.createScaledBitmap(
                        this.bitmap, scaledWidth(frameBottom), scaledHeight(frameBottom), true
                    )
                    BitmapDrawable(resources, bitmap)
                }

                val bottomImageView = ImageView(context).apply {
                    id = View.generateViewId()

                    val params = RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.BELOW, leftImageView.id)
                    }
                    layoutParams = params
                    setImageDrawable(scaledFrameBottomDrawable)
                }
                // Added last, so the bottom piece sits under the row.
                container.addView(bottomImageView)

                // One link row per partner list entry. Each row is inflated with attachToRoot
                // false so it gets layout params from linksContainer; the cast below requires
                // those to be LinearLayout params.
                profileViewModel.partnerList.forEach {
                    inflater.inflate(R.layout.home_screen_line_mockup, linksContainer, false).run {
                        val drawable =
                            findViewById<ImageView>(R.id.rightarrow).drawable.apply {
                                tintDrawable(this, themeColor, BlendModeCompat.SRC_ATOP)
                            }
                        findViewById<TextView>(R.id.linkNameLine).text = it.label
                        val params = layoutParams as LinearLayout.LayoutParams
                        // A small top margin separates consecutive link rows.
                        params.setMargins(
                            0,
                            resources.getDimension(R.dimen.element_spacing_small).toInt(),
                            0,
                            0
                        )
                        layoutParams = params
                        linksContainer.addView(this)
                    }
                }

                // Bundles the framed container with the views picked in the branch above, so
                // callers can reach the profile image, logo and status line.
                Mockup(container, profileImageView, logo, profileStatusView)
            }
    }

    /**
     * A null drawable gives -1. Otherwise the intrinsic size times scaleFactor is truncated, e.g.
     * 37 × 2.5 = 92.5 becomes 92.
     */
    private fun scaledWidth(drawable: Drawable?): Int =
        if (drawable == null) {
            -1
        } else {
            (drawable.intrinsicWidth * scaleFactor).toInt()
        }

    /**
     * Same rule as scaledWidth, applied to the intrinsic height.
     */
    private fun scaledHeight(drawable: Drawable?): Int =
        if (drawable == null) {
            -1
        } else {
            (drawable.intrinsicHeight * scaleFactor).toInt()
        }
}

// The tint helper in the call form this screen uses.
private fun tintDrawable(drawable: android.graphics.drawable.Drawable, color: Int, mode: BlendModeCompat) =
    drawable.tintDrawable(color, mode)
