/*
 * Shows a contact's web links and social links as two cards, filled from a view model shared with
 * the host activity. onViewCreated observes the contact to put its full name into both section
 * titles, and observes the links to rebuild each card. A section whose list is empty is hidden.
 * Each row's click is handed to the host ProfileActivity's handleLink, so the fragment must be
 * hosted by that activity.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import app.contacts3.ActionRow
import app.contacts3.ContactActionItem
import app.contacts3.Link
import app.ui.binding2.ProfileActionsBinding
import app.di.AppInjector
import javax.inject.Inject
import app.loans.RedirectingImageLoader
import contacts2.ContactDetailViewModel
import app.json2.hide
import app.json2.show

class ProfileActionsFragment : SNFragment() {

    @Inject
    lateinit var viewModelFactory: RedirectingImageLoader
    private lateinit var binding: ProfileActionsBinding
    /**
     * Scoped to the activity, so this fragment sees the same contact and links as the activity and
     * its other fragments.
     */
    val profileViewModel: ContactDetailViewModel by activityViewModels()

    override fun inject(appComponent: AppInjector) {
        // Fills the @Inject fields, such as viewModelFactory.
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set here because onViewCreated and the bind methods read binding and expect it to exist.
        binding = ProfileActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying observers to viewLifecycleOwner stops updates once the view is destroyed, so
        // binding is not written after that.
        profileViewModel.contact.observe(viewLifecycleOwner) { contact ->
            binding.webLinks.text = getString(R.string.web_links, contact.fullName)
            binding.follow.text = getString(R.string.social_links_title, contact.fullName)
        }
        profileViewModel.links.observe(viewLifecycleOwner) { links ->
            bindWebLinks(links.links)
            bindSocialLinks(links.socialLinks)
        }
    }

    private fun bindWebLinks(webLinks: List<Link>) {
        if (webLinks.isNotEmpty()) {
            binding.divider.show()
            binding.webLinks.show()
            binding.webLinksCard.show()
            // Each link becomes one LINK-type row labelled with its own label, replacing any
            // earlier list.
            binding.webLinksCard.list = webLinks.map { link ->
                ActionRow(
                    { (activity as ProfileActivity).handleLink(link) },
                    link.label,
                    ActionRow.ActionType.LINK
                )
            }
        } else {
            // The divider stays visible even when the web links section is hidden.
            binding.divider.show()
            binding.webLinks.hide()
            binding.webLinksCard.hide()
        }
    }

    /**
     * An empty list hides the card and its title, and a non-empty list shows them again.
     */
    private fun bindSocialLinks(socialLinks: List<Link>) {
        if (socialLinks.isNotEmpty()) {
            binding.socialLinkCard.show()
            binding.follow.show()
            // A blank label, such as "  ", falls back to the website string. The type id picks the
            // icon: 4 gives "sn_icon_twitter", and an unlisted id such as 7 gives "sn_icon_link".
            binding.socialLinkCard.list = socialLinks.map { link ->
                ContactActionItem(
                    { (activity as ProfileActivity).handleLink(link) },
                    if (!link.label.isBlank()) link.label else getString(R.string.website),
                    linkIconName(link.linkTypeId.toInt()),
                    link.linkUrl
                )
            }
        } else {
            binding.socialLinkCard.hide()
            binding.follow.hide()
        }
    }

    // Maps a social link type id to the name of its icon resource.
    private fun linkIconName(linkTypeId: Int): String = when (linkTypeId) {
        1 -> "sn_icon_facebook"
        2 -> "sn_icon_google_plus"
        3 -> "sn_icon_linkedin"
        4 -> "sn_icon_twitter"
        5 -> "sn_icon_yelp"
        6 -> "sn_icon_youtube"
        11 -> "sn_icon_trulia"
        12 -> "sn_icon_zillow"
        13 -> "sn_icon_pinterest"
        14 -> "sn_icon_instagram"
        else -> "sn_icon_link"
    }

    companion object Factory {
        /**
         * Returns a new fragment with no arguments. All of its data comes from the shared view
         * model.
         */
        fun create(): ProfileActionsFragment {
            return ProfileActionsFragment()
        }
    }
}
