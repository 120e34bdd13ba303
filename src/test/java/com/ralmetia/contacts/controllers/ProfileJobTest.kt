package com.ralmetia.contacts.controllers

import android.content.ContentValues
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.contacts.controllers.BcJobSupport.all
import com.ralmetia.contacts.controllers.BcJobSupport.app
import com.ralmetia.contacts.views.CallBottomSheet
import com.ralmetia.contacts.views.CallMessageBottomSheet
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.signedIn
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.contacts.controllers.BcJobSupport.tapTab
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Seen
import stubs.backend.BackendServer

/**
 * A contact row opens the contact's card and from there the profile; call, text and e-mail hand the device's
 * phone, messaging and mail apps the partner's number and address (with two numbers, Call asks which); a borrower's
 * loan officer's profile shows the LO's licences.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {

    @After fun stop() = BackendServer.stop()

    /** The round buttons, which the user must see, take their taps on an inner frame. */
    private fun View.press() = start.Seen.seen(this).all(View::class.java).first { it.hasOnClickListeners() }.performClick()

    @Test
    fun aPartnersCardAndProfileCallTextAndMail() {
        signedIn("dana@harborpoint.example", "dana-pass")
        val contacts = Robolectric.buildActivity(TabbedContactsActivity::class.java).setup().get()
        tap(seen(contacts, "Ortiz"))

        lateinit var sheet: ContactBottomSheet
        waitUntil("the contact card") {
            contacts.supportFragmentManager.fragments.filterIsInstance<ContactBottomSheet>().first().also { sheet = it }.dialog?.isShowing == true
        }
        val card = sheet.dialog!!.window!!.decorView
        waitUntil("the card's actions") { card.all(TextView::class.java).any { it.text == "Sam Ortiz" } }
        // Without a picture the card shows a silhouette in its place.
        assertNotNull(start.Seen.seen(card.findViewById<ImageView>(R.id.profile_img)!!).drawable)
        tap(card.all(TextView::class.java).first { it.text == contacts.getString(R.string.call) })
        val dial = shadowOf(contacts).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:5125550200", dial.dataString)

        tap(card.findViewById<View>(R.id.profile_contact_btn)!!)
        val open = shadowOf(contacts).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, open.component?.className)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, open).setup().get()
        seen(profile, "Sam Ortiz")
        profile.findViewById<View>(R.id.email_button)!!.press()
        val mail = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("sam@ortiz.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        profile.findViewById<View>(R.id.text_button)!!.press()
        val sms = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:5125550200", sms.dataString)

        // with a mobile and an office number, Call first asks which one
        profile.findViewById<View>(R.id.call_button)!!.press()
        lateinit var choice: CallBottomSheet
        waitUntil("the choice of numbers") {
            profile.supportFragmentManager.fragments.filterIsInstance<CallBottomSheet>().firstOrNull()?.also { choice = it }?.dialog?.isShowing == true
        }
        val numbers = choice.dialog!!.window!!.decorView
        waitUntil("the office number") { numbers.all(TextView::class.java).any { it.text.contains("555-0300") } }
        tap(numbers.all(TextView::class.java).first { it.text.contains("555-0300") })
        val office = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, office.action)
        assertEquals(true, office.dataString!!.contains("555-0300"))

        // the Info tab's cell number offers a call or a text
        choice.dismiss()
        tap(seen(profile, "(512) 555-0200"))
        lateinit var callOrText: CallMessageBottomSheet
        waitUntil("the call-or-text choice") {
            profile.supportFragmentManager.fragments.filterIsInstance<CallMessageBottomSheet>().firstOrNull()?.also { callOrText = it }?.dialog?.isShowing == true
        }
        tap(callOrText.dialog!!.findViewById<View>(R.id.call)!!)
        assertEquals(true, shadowOf(profile).nextStartedActivity.dataString!!.contains("555-0200"))
    }

    /** From Dana's Contacts, the partner Sam Ortiz's profile (his card's "View profile"). */
    private fun samsProfile(): ProfileActivity {
        val contacts = start.UserPath.tab(start.UserPath.home("dana@harborpoint.example", "dana-pass"), R.id.contactsBtnTab) as TabbedContactsActivity
        tap(seen(contacts, "Ortiz"))
        lateinit var card: android.app.Dialog
        waitUntil("the contact card") {
            contacts.supportFragmentManager.fragments.filterIsInstance<ContactBottomSheet>().last().dialog!!.also { card = it }.isShowing
        }
        waitUntil("the card's name") { card.window!!.decorView.all(TextView::class.java).any { it.text == "Sam Ortiz" } }
        tap(card.findViewById<View>(R.id.profile_contact_btn)!!)
        return Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(contacts).nextStartedActivity).setup().get()
    }

    /** "Save contact info to phone" hands the contacts app the partner's website as a website row, which it stores. */
    @Test
    fun savingThePartnerToThePhoneKeepsHisWebsite() {
        val profile = samsProfile()
        tap(seen(profile, profile.getString(R.string.save_contact_info_to_phone)))
        val insert = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        val row = insert.getParcelableArrayListExtra<ContentValues>(ContactsContract.Intents.Insert.DATA)!!.single()
        assertEquals(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE, row.getAsString(ContactsContract.Data.MIMETYPE))
        assertEquals("http://ortiz.example", row.getAsString(ContactsContract.CommonDataKinds.Website.URL))
    }

    /** From Dana's Contacts: a CRM contact's card (Other tab) offers no "View profile", which that page cannot show; an app user's card still opens theirs. */
    @Test
    fun onlyAContactWithAProfileOffersViewProfile() {
        val contacts = start.UserPath.tab(start.UserPath.home("dana@harborpoint.example", "dana-pass"), R.id.contactsBtnTab) as TabbedContactsActivity
        fun card(tab: String): android.app.Dialog {
            tapTab(seen(contacts, tab), contacts.findViewById(R.id.results_pager)!!)
            tap(seen(contacts, "Reyes"))
            lateinit var card: android.app.Dialog
            waitUntil("the contact card") {
                contacts.supportFragmentManager.fragments.filterIsInstance<ContactBottomSheet>().last().dialog!!.also { card = it }.isShowing
            }
            waitUntil("the card's name") { card.window!!.decorView.all(TextView::class.java).any { it.text == "Jordan Reyes" } }
            return card
        }
        val crm = card("Other (")
        assertEquals(listOf(false, false), listOf(R.id.profile_contact_btn, R.id.profile_right_arrow).map { crm.findViewById<View>(it)!!.isShown })
        crm.onBackPressed()
        tap(card("App users (").findViewById<View>(R.id.profile_contact_btn)!!)
        seen(Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(contacts).nextStartedActivity).setup().get(), "Jordan Reyes")
    }

    /** The borrower's home card opens their loan officer's profile, whose "View licenses" lists the LO's state licences. */
    @Test
    fun theLoanOfficersProfileListsTheirLicences() {
        val store = signedIn("jordan.reyes@example.com", "jordan-pass")
        var start: Intent? = null
        waitUntil("the launcher") { start = shadowOf(app).nextStartedActivity; start?.component?.className == RalmeTiaMain::class.java.name }
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, start).setup().get()
        var next: Intent? = null
        waitUntil("the way home") { next = shadowOf(main).nextStartedActivity; next != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        tap(seen(home, "Dana Whitfield"))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, open.component?.className)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, open).setup().get()
        // Dana has no picture: her initials stand for it.
        lateinit var avatar: ImageView
        // The header is drawn when the contact arrives.
        waitUntil("the profile's avatar") { profile.findViewById<ImageView>(R.id.profile_avatar)?.takeIf { it.drawable != null }?.also { avatar = it } != null }
        Seen.seen(avatar)
        tapTab(seen(profile, profile.getString(R.string.info)), profile.findViewById(R.id.profile_tab_viewPager)!!)
        tap(seen(profile, profile.getString(R.string.view_licenses)))
        val licences = Robolectric.buildActivity(LicenseActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        for (licence in store.where("LoLicense", "servicer_guid", "sp-1")) seen(licences, licence["state_license"].toString())
    }
}
