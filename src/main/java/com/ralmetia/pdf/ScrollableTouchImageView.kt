/*
 * Shows one page of a PdfRenderer as a zoomable bitmap that fits the window width. setPdf first
 * calls reset to clear any render still in progress. It then sizes a bitmap from the usable width
 * and the page's aspect ratio and draws the page into it on the computation scheduler. On the main
 * thread the bitmap is set, and the zoom is reset on a later main-loop pass before the caller's
 * callback runs. The CompositeDisposable is the only shared state, so each new request or reset
 * cancels the one before it.
 */
package com.ralmetia.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ortiz.touchview.TouchImageView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import pdf.PdfRenderer
import app.json2.showError

class ScrollableTouchImageView : TouchImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(context, attr, defStyle)

    init {
        // FIT_START pins the page to the top-left corner instead of centring it.
        scaleType = ImageView.ScaleType.FIT_START
    }

    /**
     * Holds the render subscription of the current setPdf call; reset uses clear rather than
     * dispose, so later add calls are still accepted.
     */
    private val disposables = CompositeDisposable()

    /**
     * Drops pending page renders and shows a blank white placeholder.
     */
    fun reset() {
        disposables.clear()
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        setImageBitmap(bitmap)
    }

    fun setPdf(
        pdf: PdfRenderer?,
        page: Int,
        withMargins: Boolean = false,
        onComplete: () -> Unit = {}
    ) {
        // A null renderer leaves the current image in place, skips the reset and never calls
        // onComplete.
        if (pdf == null) {
            return
        }
        reset()
        // Usable window width without the side system bar insets
        val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java)
            val windowMetrics = windowManager?.currentWindowMetrics
            val insets = windowMetrics?.windowInsets?.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars(),
            )
            (windowMetrics?.bounds?.width() ?: 0) -
                    (insets?.left ?: 0) -
                    (insets?.right ?: 0)
        } else {
            val displayMetrics = DisplayMetrics().apply {
                ContextCompat.getSystemService(context, WindowManager::class.java)?.defaultDisplay?.getMetrics(this)
            }
            displayMetrics.widthPixels
        }
        // Page height scaled to the screen width
        var height = -1
        pdf.withPage(page) {
            // The height is scaled by the same factor as the width: a 612 by 792 page on a 1080 px
            // screen gives 1080 / 612 * 792 = 1397.6, truncated to 1397.
            height = (screenWidth.toFloat() / it.pageWidth * it.pageHeight).toInt()
        }

        val margins = context.resources.getDimensionPixelSize(
            R.dimen.pdf_viewer_margins,
        )
        // With margins, the width loses the margin dimension on both sides, while the height is
        // still derived from the full screen width.
        val bitmap = Bitmap.createBitmap(
            if (withMargins) screenWidth - margins - margins else screenWidth,
            height,
            Bitmap.Config.ARGB_8888,
        )

        // If reset or another setPdf clears this subscription before it finishes, neither
        // applyBitmap nor reportError runs, so onComplete is skipped.
        disposables.add(
            Completable.create { emitter ->
                renderPageBitmap(pdf, page, bitmap, emitter)
            }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        applyBitmap(bitmap, onComplete)
                    },
                    { err ->
                        reportError(onComplete, err)
                    },
                ),
        )
    }

    private fun renderPageBitmap(
        pdf: PdfRenderer,
        page: Int,
        bitmap: Bitmap,
        emitter: CompletableEmitter,
    ) {
        pdf.withPage(page) {
            it.renderTo(bitmap)
        }
        emitter.onComplete()
    }

    private fun applyBitmap(
        bitmap: Bitmap,
        onComplete: () -> Unit
    )  {
        setImageBitmap(bitmap)
        matrix.setTranslate(
            0f,
            0f,
        )
        // Posting moves resetZoom and the callback to a later main-loop pass, after the new bitmap
        // has been set.
        Handler(Looper.getMainLooper()).post {
            finishLoad(onComplete)
        }
    }

    private fun finishLoad(
        onComplete: () -> Unit
    ){
        resetZoom()
        onComplete()
    }

    private fun reportError(
        onComplete: () -> Unit,
        err: Throwable?,
    ) {
        (context as? SNAppCompatActivity)?.apply {
            showError(logUtils, err)
        }
        // Runs on failure too, so callers get onComplete whether the render succeeded or failed;
        // the error is shown only when the context is an SNAppCompatActivity.
        onComplete()
    }
}
