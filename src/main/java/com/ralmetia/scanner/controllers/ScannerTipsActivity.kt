/*
 * Shows one tip screen at a time, chosen by a step number read from the launching intent, and
 * moves to the next step each time the done button is pressed. There are three runs of steps: 0 to
 * 3 then 4 opens the scanner, 10 to 11 then 12 opens cropping, and 20 then 21 opens document
 * review. The page and document read in onCreate are passed on to whichever activity comes next.
 * onCreate must set up the binding and the pagers before the first showCurrentTip call, because
 * updateProgress uses both.
 */
package com.ralmetia.scanner.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import app.ui.binding2.ScannerTipsBinding
import app.di.AppInjector
import app.document.Document
import app.document.ScanPage
import javax.inject.Inject
import app.prefs.PrefKey
import app.prefs.Preferences

class ScannerTipsActivity : SNAppCompatActivity() {

    @Inject
    lateinit var prefs: Preferences

    private lateinit var scanData : ScanPage
    private lateinit var docData : Document

    private lateinit var binding: ScannerTipsBinding

    /**
     * Holds the step that showCurrentTip will show next, because it is incremented only after a
     * tip has been displayed.
     */
    private var tipStep = 0

    /**
     * Holds four progress dots, which is the length of the longest run of tips (steps 0 to 3).
     */
    private lateinit var pagers: Array<View>

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }


    /**
     * Shows dots 1 to total and fills dots 1 to progress. For example, (2, 4) shows four dots with
     * the first two filled, and (0, 0) hides every dot and, because progress equals total, labels
     * the button "got it".
     */
    private fun updateProgress(progress: Int, total: Int) {
        for (i in pagers.indices) {
            // Makes the pager icons represent the number of tips
            pagers[i].visibility = if (i + 1 > total) View.GONE else View.VISIBLE

            pagers[i].setBackgroundResource(
                    if (i+1 > progress) R.drawable.pager_unfilled else R.drawable.pager_filled)
        }
        // Scrolls back to the top so that a new tip does not open at the scroll position of the
        // previous one.
        binding.tipsScrollView.scrollTo(0, 0)
        binding.doneButton.setText(if (progress == total) R.string.got_it else R.string.basic_next)
    }

    fun showCurrentTip() {
        var tipTitle: Int? = null
        var tipDetail: Int? = null
        var imgRes1: Int? = null
        var imgRes2: Int? = null

        // A step with no branch here leaves all four values null, so the title, detail and both
        // images are hidden and the step still advances.
        when(tipStep) {
            0 -> {
                updateProgress(1, 4)
                tipTitle = R.string.tips_intro_title
                tipDetail = R.string.tips_intro_detail
            }

            1 -> {
                updateProgress(2, 4)
                tipTitle = R.string.scanner_tips1_title
                tipDetail = R.string.scanner_tips1_detail
                imgRes1 = R.drawable.guide_ok
                imgRes2 = R.drawable.guide1_2
            }

            2 -> {
                updateProgress(3, 4)
                tipTitle = R.string.scanner_tips2_title
                tipDetail = R.string.scanner_tips2_detail
                imgRes1 = R.drawable.guide_ok
                imgRes2 = R.drawable.guide2_2
            }

            3 -> {
                updateProgress(4, 4)
                tipTitle = R.string.scanner_tips3_title
                tipDetail = R.string.scanner_tips3_detail
                imgRes1 = R.drawable.guide_ok
                imgRes2 = R.drawable.guide5_2
            }

            // This is the end of the scanner run. It forwards the page and document and closes
            // this screen, and the return skips the view updates and the increment below.
            4 -> {
                val intent = Intent(this, AbstractScannerActivity.scannerActivityClass())
                scanData.writeToIntent(intent)
                docData.putIntoIntent(intent)
                startActivity(intent)
                finish()
                return
            }

            10 -> {
                updateProgress(1, 2)
                tipTitle = R.string.crop_tips1_title
                tipDetail = R.string.crop_tips1_detail
                imgRes1 = R.drawable.guide_crop_ok
                imgRes2 = R.drawable.guide3_2
            }

            11 -> {
                updateProgress(2, 2)
                tipTitle = R.string.crop_tips2_title
                tipDetail = R.string.crop_tips2_detail
                imgRes1 = R.drawable.guide_crop_ok
                imgRes2 = R.drawable.guide4_2
            }

            12 -> {
                val intent = Intent(this, CropActivity::class.java)
                scanData.writeToIntent(intent)
                docData.putIntoIntent(intent)
                intent.putExtra("from_camera", true)
                startActivity(intent)
                finish()
                return
            }

            20 -> {
                updateProgress(0, 0)
                tipTitle = R.string.review_tips1_title
                tipDetail = R.string.review_tips1_detail
                imgRes1 = R.drawable.guide6_1
                imgRes2 = null
            }

            21 -> {
                val intent = Intent(this, DocReviewActivity::class.java)
                scanData.writeToIntent(intent)
                docData.putIntoIntent(intent)
                intent.putExtra("FROM_SCANNER", true)
                startActivity(intent)
                // Only the end of the review run records that the tips have been seen.
                prefs.putBoolean(PrefKey.HAS_SEEN_SCANNER_TIPS, true)
                finish()
                return
            }
        }


        if (tipTitle != null) {
            binding.tipsTitle.setText(tipTitle)
        } else
            binding.tipsTitle.visibility = View.GONE

        if (tipDetail != null)
            binding.tipsDetail.setText(
                    getText(tipDetail)
            )
        else
            binding.tipsDetail.visibility = View.GONE

        if (imgRes1 != null)
            binding.tipsImg1.setImageResource(imgRes1)

        binding.tipsImg1Container.visibility = if (imgRes1 != null) View.VISIBLE else View.GONE

        if (imgRes2 != null)
            binding.tipsImg2.setImageResource(imgRes2)

        binding.tipsImg2Container.visibility = if (imgRes2 != null) View.VISIBLE else View.GONE

        // When only the first image is shown (step 20), its width is two thirds of the drawable's
        // minimum width, so a minimum width of 300 gives 200. Otherwise it matches the second
        // image's width.
        if (imgRes1 != null && imgRes2 == null)
            binding.tipsImg1.layoutParams.width = (binding.tipsImg1.drawable.minimumWidth * 2) / 3
        else
            binding.tipsImg1.layoutParams.width = binding.tipsImg2.layoutParams.width

        tipStep++
    }

    override public fun onCreate(savedInstanceState: Bundle?) {
        // Sets the fade transition before super.onCreate runs.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        super.onCreate(savedInstanceState)

        binding = ScannerTipsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val info : Bundle? = intent.extras
        if (info != null)
            // The step defaults to 0, which starts the scanner run, and a caller passes 10 or 20
            // to start the crop or review run.
            tipStep = info.getInt("tip_step", 0)

        // If the extras hold no page or document, a default-constructed one is forwarded instead.
        scanData = ScanPage.readFromBundle(intent.extras) ?: ScanPage()
        docData = Document.readFromBundle(intent.extras) ?: Document()

        binding.doneButton.setOnClickListener { showCurrentTip() }

        pagers = arrayOf(
                binding.tipProgress1,
                binding.tipProgress2,
                binding.tipProgress3,
                binding.tipProgress4
        )


        // Shows the tip for the starting step straight away, which also advances tipStep so the
        // first button press shows the following step.
        showCurrentTip()
    }

    companion object
}
