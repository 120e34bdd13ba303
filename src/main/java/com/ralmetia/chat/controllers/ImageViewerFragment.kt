/*
 * Shows one zoomable image on a white TouchImageView, loaded through the injected
 * RedirectingImageLoader from either a local Uri or a redirect URL. Each factory stores the image
 * source in the arguments, along with whether the activity's contact entry layout was visible at
 * that moment. When the view is created, the fragment schedules ResetChatPanelsAction and starts
 * the load that matches the stored argument. It then copies the visibility flag into
 * showChipsOnBack. For a redirect URL, the activity's content frame is swapped for its progress
 * layout, and the loader's callback swaps them back.
 */
package com.ralmetia.chat.controllers

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.api2.ViewIds
import app.di.AppInjector
import app.json2.hide
import app.json2.show
import app.json2.runDelayedOnApp
import app.loans.RedirectingImageLoader
import com.ortiz.touchview.TouchImageView
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject

class ImageViewerFragment : AbstractChatFragment() {

    /**
     * This is filled by inject(), which must run before onViewCreated uses the loader.
     */
    @Inject lateinit var picasso: RedirectingImageLoader

    /**
     * Stays false until onViewCreated reads the stored flag, and only this class can change it.
     */
    var showChipsOnBack = false
        private set

    companion object {
        fun newInstanceWithRedirect(activity: ChatActivity, redirectUrl: String): ImageViewerFragment {
            val fragment = ImageViewerFragment()
            val args = Bundle()
            args.putString("redirect_url", redirectUrl)
            // The visibility is read once, when the fragment is created, so later changes to the
            // contact entry layout are not reflected in the flag.
            val show = activity.findViewById<LinearLayout>(ViewIds.contact_entry_layout).visibility == View.VISIBLE
            args.putBoolean("show_chips_on_back", show)
            fragment.arguments = args

            return fragment
        }

        fun newInstanceWithUri(activity: ChatActivity, uri: Uri): ImageViewerFragment {
            val fragment = ImageViewerFragment()
            val args = Bundle()
            args.putParcelable("uri", uri)
            val show = activity.findViewById<LinearLayout>(ViewIds.contact_entry_layout).visibility == View.VISIBLE
            args.putBoolean("show_chips_on_back", show)
            fragment.arguments = args

            return fragment
        }
    }

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        // The returned TouchImageView is the same view that onViewCreated casts to ImageView as
        // the load target.
        val image = TouchImageView(requireContext()).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.sn_color_white))
        }

        return image
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chatActivity?.let {
            val resetAction = ResetChatPanelsAction(it)
            // The panel reset is handed to runDelayedOnApp instead of running inline, and it is
            // skipped entirely when chatActivity is null.
            it.runDelayedOnApp { resetAction() }
        }

        (arguments?.getParcelable<Parcelable>("uri") as? Uri)?.also { uri ->
             picasso.loadUri(uri).into(view as ImageView)
        }

        arguments?.getString("redirect_url")?.also { redirectUrl ->
            // Swap the content area for the progress layout until the image has loaded
            chatActivity?.let { activity ->
                activity.findViewById<FrameLayout>(ViewIds.add_fragment_here).hide()
                // The progress layout is shown here, and the callback below removes it once
                // loading ends.
                activity.findViewById<FrameLayout>(ViewIds.progress_layout).show()
            }

            // Undoes the swap: removes the progress layout and makes the content area visible
            // again.
            val callback = object: Function0<Unit> {
                override fun invoke() {
                    // chatActivity is read again when the load ends, so if it is null then, the
                    // progress layout stays visible and the content stays hidden.
                    chatActivity?.let { act ->
                        act.findViewById<FrameLayout>(ViewIds.progress_layout)?.hide()
                        act.findViewById<FrameLayout>(ViewIds.add_fragment_here).show()
                    }
                }
            }
            picasso.loadInto(this, redirectUrl, view as ImageView, callback)
        }

        // getBoolean is reached through arguments?., so the result can be null; comparing with
        // true turns missing arguments into false.
        arguments?.getBoolean("show_chips_on_back").also { showChipsOnBack = it == true }
    }
}
