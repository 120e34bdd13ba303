/*
 * Builds the home screen's profile area: action rows for share, pricing and links, plus a stack of
 * profile cards. buildActions and showLinks both write the shared items list. buildActions empties
 * it entirely, while showLinks replaces only LINK rows and hands the whole list to the links card.
 * Every click handler checks disabled when the click happens, so toggling the flag affects rows
 * and cards already built. Share and link clicks cast the context to HomeActivity, and link clicks
 * wait on pendingVerification for the device-permission result.
 */
package app.contacts4

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.api2.ViewIds
import app.auth.PermissionChecker
import app.contacts3.ActionRow
import app.contacts3.ContactProfile
import app.contacts3.LinksResponse
import app.contacts3.LoProfile
import app.belnevik.BelneVikStore
import app.json2.DateParser
import app.contacts4.applyBottomMargin
import app.json2.applyElevation
import app.contacts4.applyFirstCardMargin
import app.contacts4.applyLeftRightMargin
import app.contacts4.applyTopMargin
import app.json2.hide
import app.json2.show
import app.loans.RedirectingImageLoader
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.product.Lender
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.contacts.views.ListCard
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.loans.client.brand.R
import com.ralmetia.pricing.controllers.OBActivity
import com.ralmetia.snui.widget.SNUIAvatar
import io.reactivex.Single
import java.util.Locale

class ProfileListPresenter(
    private val picassoUtils: RedirectingImageLoader,
    private val userPermissions: PermissionChecker,
    private val customResources: BelneVikStore,
    private val prefs: Preferences
) {
    /**
     * showLinks passes this list object itself to the ListCard, so later changes here touch the
     * list the card holds.
     */
    val items = mutableListOf<ActionRow>()
    /**
     * Set by the caller; if it is null when a link is clicked, the subscribe call is skipped and
     * no share link opens.
     */
    var pendingVerification: Single<Boolean>? = null
    var disabled: Boolean = false

    fun buildActions(profile: LoProfile, context: Context) {
        // Drops every row, including LINK rows added by an earlier showLinks.
        items.removeAll { true }
        // The share click needs the context to be a HomeActivity, or the cast throws.
        if (profile.isDisplayShareButton) items.add(
            ActionRow(
                {
                    if (disabled) return@ActionRow
                    (context as HomeActivity).openShareFlow(profile)
                },
                customResources.getCustomString("share_this_app_term"),
                ActionRow.ActionType.SHARE
            )
        )
        else items.removeAll { item -> item.type == ActionRow.ActionType.SHARE }

        // The stored vendor must be a Lender constant name, or valueOf throws
        // IllegalArgumentException while building the row.
        val vendor = prefs.getString(AppPrefKey.PRICING_VENDOR)
        if (vendor != null) items.add(
            ActionRow(
                {
                    if (disabled) return@ActionRow
                    context.startActivity(Intent(context, OBActivity::class.java))
                },
                context.getString(R.string.pricing_by, Lender.valueOf(vendor).text),
                ActionRow.ActionType.PRICING
            )
        )
        else items.removeAll { item -> item.type == ActionRow.ActionType.PRICING }
    }

    /**
     * Card order: an active partner comes first and takes the first-card margin, then the profile,
     * then an inactive partner, then qualifying team members. With an active partner the profile
     * card gets no first-card margin; with an inactive partner the profile is first.
     */
    fun renderProfile(profile: LoProfile, viewGroup: ViewGroup) {
        viewGroup.removeAllViews()
        var first = true

        // Show co-brand first if applicable
        profile.partner?.let {
            if (profile.hasActivePartner) {
                first = false
                val profileCard = createProfileCard(it, true, viewGroup.context)
                viewGroup.addView(profileCard)
            }
        }

        viewGroup.addView(createProfileCard(profile, first, viewGroup.context))

        profile.partner?.let {
            if (!profile.hasActivePartner) {
                viewGroup.addView(
                    createProfileCard(it, v = viewGroup.context)
                )
            }
        }

        profile.teamMembers.forEach {
            // A team member is shown only when its title equals the localized assistant string and
            // the user has the permission.
            if (it.title == viewGroup.context.resources.getString(R.string.loan_officer_assistant)
                && userPermissions.hasPermission("show_loa_on_borrower_dashboard")
            ) {
                viewGroup.addView(
                    createProfileCard(it, v = viewGroup.context)
                )
            }
        }
    }

    private fun createProfileCard(
        data: ContactProfile,
        first: Boolean = false,
        v: Context
    ): View {
        val c = View.inflate(v, R.layout.profile_card, null)
        // Only the top card gets the extra first-card margin; all cards get the same small spacing
        // on every side.
        if (first) {
            c.applyFirstCardMargin(c.resources.getDimension(R.dimen.element_spacing_small).toInt())
        }
        c.applyLeftRightMargin(c.resources.getDimension(R.dimen.element_spacing_small).toInt())
        c.applyBottomMargin(c.resources.getDimension(R.dimen.element_spacing_small).toInt())
        c.applyTopMargin(c.resources.getDimension(R.dimen.element_spacing_small).toInt())
        c.applyElevation()

        // Title and subtitle are joined by a newline only when both are non-empty; with a
        // formatted title "Manager" and an empty subtitle the text is just "Manager".
        val titleText = StringBuilder()
        titleText.append(DateParser.formatTitle(data.title, v))
        if (data.subtitle.length > 0 && titleText.length > 0) {
            titleText.append("\n")
        }
        if (data.subtitle.length > 0) titleText.append(data.subtitle)

        val avatar = c.findViewById<SNUIAvatar>(ViewIds.profile_avatar)
        avatar.setUserInfoState(
            data.profileImgUrl,
            data.firstName.to(data.lastName)
        )


        c.findViewById<TextView>(
            ViewIds.profile_name
        ).setText(
            data.fullName
        )
        c.findViewById<TextView>(
            ViewIds.profile_title
        ).setText(
            titleText.toString()
        )

        c.setOnClickListener {
            if (disabled) return@setOnClickListener
            val i = Intent(v, ProfileActivity::class.java)
            i.putExtra("CONTACT_ID", data.contactID)
            // SHOW_LICENSES is true only for a LoProfile with licenses; other ContactProfile kinds
            // always send false.
            i.putExtra(
                "SHOW_LICENSES",
                data is LoProfile && data.hasLicenses
            )
            v.startActivity(i)
        }

        return c
    }

    /**
     * Makes the section visible before filling it; the button text comes from the custom string
     * store.
     */
    fun showGetStarted(viewGroup: ViewGroup, context: Context) {
        viewGroup.show()
        viewGroup.findViewById<TextView>(ViewIds.get_started_title).text =
            context.getString(R.string.home_get_started)
        viewGroup.findViewById<Button>(ViewIds.get_started_button).text =
            customResources.getCustomString("start_loan_app_screen_button")
    }

    fun showLinks(
        linkResponse: LinksResponse,
        viewGroup: ViewGroup,
        context: Context
    ) {
        // Drops links whose label contains the localized alt string, ignoring case.
        val list = linkResponse.links.filter {
            !it.label.lowercase(Locale.getDefault())
                .contains(
                    context.getString(R.string.optimal_blue_pricing_alt).lowercase(Locale.getDefault())
                )
        }
        items.removeAll { item -> item.type == ActionRow.ActionType.LINK }
        list.forEach { link ->
            items.add(
                ActionRow(
                {
                    if (disabled) return@ActionRow
                    // An empty linkTypeId skips this branch, but a non-empty one that is not
                    // numeric throws NumberFormatException at toInt.
                    if (link.linkTypeId.length>0 && link.linkTypeId.toInt()==72){
                        // Link type 72 opens the verification of assets flow.
                        val intent = Intent(context, VOABouncerActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        intent.putExtra("page_number", 123)
                        intent.putExtra("key", "verification_of_assets")
                        context.startActivity(intent)
                        return@ActionRow
                    }
                    // Other links open once pendingVerification emits; on error they open with the
                    // device permission set to false.
                    val activity = context as HomeActivity
                    activity.permissionDisposable(
                        pendingVerification?.subscribe(
                            { hasDevicePermission ->
                                activity.openShareLink(link, hasDevicePermission)
                            },
                            {
                                activity.openShareLink(
                                    link,
                                    false
                                )
                            })
                    )
                }, link.label, ActionRow.ActionType.LINK))
        }
        // The count includes share and pricing rows, so the card can show even when every link was
        // filtered out.
        if (items.size > 0) {
            viewGroup.show()
            viewGroup.findViewById<ListCard>(ViewIds.links_card).list = items
        } else viewGroup.hide()
    }

}
