/*
 * Runs a share flow over five numbered pages and keeps the share request and selected profile as
 * LiveData. begin stores the request, applies the profile and picks the first page. After that,
 * advance, skipToFinal and goBack move between pages, and a stack records earlier pages so the
 * user can go back. After each move, updateViews sets every panel's visibility LiveData and the
 * title, so views bound through PageVisibility follow the current page. Permission checks come
 * from an injected checker and are evaluated inside lambdas each time the views update.
 */
package share

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.PermissionChecker
import app.contacts3.Contact
import app.json2.ContextUtils
import app.json2.LiveDataUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.s__27013.R
import java.util.Stack
import javax.inject.Inject

class ShareViewModel(app: Application) : AndroidViewModel(app) {
    companion object {
        const val VISIBILITY_GONE = View.GONE
    }

    /**
     * Wraps one visibility LiveData shared by any number of views, whose value updateViews sets
     * from pages and conditions.
     */
    class PageVisibility(
        val pages: IntArray,
        val conditions: (() -> Boolean)? = null,
        private val defaultVisibility: Int = VISIBILITY_GONE
    ) {
        private val visibility = MutableLiveData<Int>().apply { value = defaultVisibility }

        fun observe(owner: LifecycleOwner, view: View) = observeViews(owner, listOf(view))

        fun observeViews(owner: LifecycleOwner, views: List<View>) {
            visibility.observe(owner) { v ->
                val effective = v ?: defaultVisibility
                views.forEach { view -> view.visibility = effective }
            }
        }

        fun setVisibility(v: Int) { LiveDataUtils.update(visibility, v) }

        /** A panel shown on [pages] while [conditions] holds (written with a trailing lambda). */
        constructor(pages: IntArray, defaultVisibility: Int = VISIBILITY_GONE, conditions: () -> Boolean) :
            this(pages, conditions, defaultVisibility)
    }

    /**
     * Describes how the flow leaves one page: the forward targets are tried in the order written,
     * because mapOf keeps insertion order.
     */
    class PageStep(
        val page: Int,
        private val forward: Map<Int, (() -> Boolean)?>? = null
    ) {
        /**
         * This defaults to a lambda returning true, so advance pushes the current page for every
         * step unless something replaces it.
         */
        var condition: (() -> Boolean)? = { true }

        /**
         * The first target whose condition is absent or holds wins; otherwise the step stays on its own page.
         */
        fun resolveTarget(): Int {
            // A null condition counts as holding, because null != false. So from step 1, with
            // showBorrowerCobrand false and showPartnerShare true, the result is 3. A step with no
            // map, like step 4, returns its own page.
            forward?.forEach { (target, condition) ->
                if (condition?.invoke() != false) return target
            }
            return page
        }
    }

    /**
     * Set by the injection in init, and read by every permission lambda. Calling one of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userPermissions: PermissionChecker
    val selectedProfile: LiveData<SelectedProfile> get() = selectedProfileData
    private val selectedProfileData = MutableLiveData<SelectedProfile>()
    val shareRequest: LiveData<ShareRequest> get() = shareRequestData
    private val shareRequestData = MutableLiveData<ShareRequest>()
    val headerText: LiveData<String> get() = headerTextData
    private var headerTextData = MutableLiveData<String>()
    val titleText: MutableLiveData<String> get() = titleData
    private val titleData = MutableLiveData<String>()

    var shareMessage: String = ""

    /**
     * These getters read from the request or profile, and they return null while nothing has been
     * set.
     */
    val profileAccount: Contact? get() = selectedProfileData.value?.partner
    val role: ShareType? get() = shareRequestData.value?.shareType
    val firstName: String? get() = shareRequestData.value?.firstName
    val lastName: String? get() = shareRequestData.value?.lastName
    val phone: String? get() = shareRequestData.value?.phone
    val requestEmail: String? get() = shareRequestData.value?.email
    @get:JvmName("cobrandAllowed")
    val isCobrandAllowed get() = shareRequestData.value?.createNew ?: true
    @get:JvmName("cobrandLinked")
    val isCobrandLinked get() = shareRequestData.value?.fromNewPartnerFlow ?: false

    fun resolveEmail(): String = resolveEmail

    fun resolveName(): String = resolveName

    fun isCobrandAllowed(): Boolean = isCobrandAllowed

    fun isCobrandLinked(): Boolean = isCobrandLinked

    /**
     * A borrower share uses the email typed into the request, and a partner share uses the
     * selected partner's email. Any other role, or a missing value, gives an empty string.
     */
    val resolveEmail: String get() = when (role) {
        ShareType.BORROWER -> requestEmail ?: ""
        ShareType.PARTNER -> selectedProfileData.value?.partner?.email ?: ""
        else -> ""
    }

    /**
     * Returns a phone number: the request phone for a borrower, or the partner's formatted phone
     * for a partner share.
     */
    val resolveName: String get() =when (role) {
        ShareType.BORROWER -> phone ?: ""
        ShareType.PARTNER -> selectedProfileData.value?.partner?.formattedPhone ?: ""
        else -> ""
    }

    /**
     * Yields null when no role is set. updateViews then clears the title instead of looking up a
     * string.
     */
    private val shareTitleResId get() = when (role) {
        ShareType.BORROWER -> if (userPermissions.isAppUser()) R.string.share_with_a_friend else R.string.share_with_a_borrower
        ShareType.PARTNER -> R.string.share_with_a_partner
        else -> null
    }

    /**
     * Stays null until chooseInitialStep runs. While it is null, updateViews returns without
     * changing anything.
     */
    private var currentPage: Int? = null
    /**
     * A page is pushed only when a step matches it, so goBack pops pages that were actually shown.
     */
    private val pageStack = Stack<Int?>()
    private var skipActive = false

    /**
     * True only for a servicer sharing with a borrower who has no partner selected yet and who
     * holds the cobrand permission.
     */
    private val showBorrowerCobrand: () -> Boolean = {
        userPermissions.isServicer() && role == ShareType.BORROWER &&
                selectedProfileData.value?.partner == null && userPermissions.hasPermission("user_has_cobrand")
    }

    private val showPartnerShare: () -> Boolean = {
        userPermissions.isServicerOrPartner() && userPermissions.hasPermission("user_has_cobrand") && !isCobrandLinked
    }

    private val cobrandEnabled: () -> Boolean = {
        userPermissions.isServicerOrPartner() && userPermissions.hasPermission("user_has_cobrand")
    }

    /**
     * Lists the transitions. Page 1 can go to 2, 3 or 4, and page 2 can go to 3 or 4. Page 3
     * always goes to 4, because a null condition holds. Pages 4 and 5 never move forward through
     * advance.
     */
    private val steps = listOf(
        PageStep(1, mapOf(2 to showBorrowerCobrand, 3 to showPartnerShare, 4 to null)),
        PageStep(2, mapOf(3 to showPartnerShare, 4 to null)),
        PageStep(3, mapOf(4 to null)),
        PageStep(4),
        PageStep(5)
    )

    val pageFourCobrand = PageVisibility(intArrayOf(4), cobrandEnabled)
    val pageOneBasic = PageVisibility(intArrayOf(1))
    val pageOneEmailAllowed = PageVisibility(intArrayOf(1)) { userPermissions.isEmailAllowed }
    var pageOneSecond = PageVisibility(intArrayOf(1))
    var pageTwoPanel = PageVisibility(intArrayOf(2))
    var pageThreePanel = PageVisibility(intArrayOf(3))
    var pageFourPanel = PageVisibility(intArrayOf(4))
    var pageFourEmailPanel = PageVisibility(intArrayOf(4)) { resolveEmail.isNotBlank() }
    var pageFiveLink = PageVisibility(intArrayOf(5))
    var pageFiveSend = PageVisibility(intArrayOf(5))

    /**
     * These are all the panels updateViews manages. A PageVisibility missing from this list keeps
     * its default visibility.
     */
    private val panels = listOf(
        pageFourCobrand, pageOneBasic, pageOneEmailAllowed, pageOneSecond,
        pageThreePanel, pageTwoPanel, pageFourPanel, pageFiveLink, pageFiveSend, pageFourEmailPanel
    )

    init {
        GlobalApplication.component.inject(this)
    }

    // Updates visibility of all panels and the title text based on the current page
    private fun updateViews() {
        val page = currentPage ?: return

        // A panel is visible when the page is one of its pages and its condition is absent or
        // true. For example, on page 4 pageFourEmailPanel shows only if resolveEmail is not blank.
        panels.forEach { pv ->
            if (page in pv.pages && pv.conditions?.invoke() != false) {
                pv.setVisibility(View.VISIBLE)
            } else {
                pv.setVisibility(VISIBILITY_GONE)
            }
        }

        val title = when (page) {
            1 -> shareTitleResId
            2 -> R.string.share_select_a_partner
            3 -> if (role == ShareType.PARTNER) R.string.share_preview_app_partner else R.string.share_preview_app
            4 -> R.string.share_share_how
            5 -> R.string.share_send_an_email
            else -> shareTitleResId
        }

        // Page 1, or any unknown page, uses the role-based title, which may be null.
        if (title != null) LiveDataUtils.publish(titleData, ContextUtils.getString(this, title)) else titleData.value = null
    }

    /**
     * Returns false when the stack is empty, and the page is left unchanged.
     */
    fun goBack(): Boolean {
        if (pageStack.size > 0) {
            currentPage = pageStack.pop()
            updateViews()
            return true
        }
        return false
    }

    fun advance() {
        // If no step matches, for example while currentPage is null, nothing is pushed and the
        // page stays the same.
        val step = steps.find { it.page == currentPage }
        if (step != null && step.condition?.invoke() == true) {
            pageStack.push(currentPage)
        }
        currentPage = step?.resolveTarget() ?: currentPage
        updateViews()
    }

    /**
     * Jumps to page 5 whatever the current page is, and always reports true.
     */
    fun skipToFinal(): Boolean {
        val step = steps.find { it.page == currentPage }
        if (step != null && step.condition?.invoke() == true) {
            pageStack.push(currentPage)
        }
        skipActive = true
        currentPage = 5
        updateViews()
        return true
    }

    /**
     * The profile is stored first because the partner getters read it. role comes from the
     * request, so the request must already be set.
     */
    fun applyProfile(profile: SelectedProfile?) {
        selectedProfileData.value = profile
        // The header text is published only when the profile has an effective servicer.
        profile?.effectiveServicer?.let { LiveDataUtils.publish(headerTextData, it.fullName) }

        // Partner details are copied into the request only for a partner share. The setters change
        // the request object in place, so refresh republishes it to notify observers.
        profile?.partner?.let {
            if (role == ShareType.PARTNER) {
                setEmail(it.email)
                setMobile(it.unformattedPhone)
                setFirstName(it.firstName)
                setBorrowerName(it.lastName)
                LiveDataUtils.refresh(shareRequestData)
            }
        }
        updateViews()
    }

    /**
     * These setters do nothing while no request is set, and they store an empty string for null.
     */
    fun setEmail(v: String?) {
        shareRequestData.value?.email = v ?: ""
    }

    fun setFirstName(v: String?) {
        shareRequestData.value?.firstName = v ?: ""
    }

    fun setBorrowerName(v: String?) {
        shareRequestData.value?.lastName = v ?: ""
    }

    fun setMobile(v: String?) {
        shareRequestData.value?.phone = v ?: ""
    }

    /**
     * The order matters. The request must exist before applyProfile checks the role and copies
     * partner fields, and chooseInitialStep then reads those copied names and contacts.
     */
    fun begin(shareRequest: ShareRequest, selectedProfile: SelectedProfile): ShareViewModel {
        LiveDataUtils.update(this.shareRequestData, shareRequest)
        applyProfile(selectedProfile)
        chooseInitialStep()
        return this
    }

    /**
     * Chooses the first page based on the given initial data:
     * <ol>
     *   <li>If both first and last name are missing, or both phone and email are missing -> show page 1</li>
     *   <li>If a partner is selected and partner sharing is allowed -> show page 3</li>
     *   <li>If a borrower share may pick a cobrand partner -> show page 2</li>
     *   <li>Otherwise -> show page 4</li>
     * </ol>
     */
    fun chooseInitialStep() {
        val firstName = this.firstName
        val lastName = this.lastName
        // A first name of "" and a null last name both count as missing, so the flow starts on
        // page 1.
        if ((firstName == null || firstName.isBlank()) && (lastName == null || lastName.isBlank())) {
            currentPage = 1
            updateViews(); return
        }

        val phone = this.phone
        val email = this.requestEmail
        if ((phone == null || phone.isBlank()) && (email == null || email.isBlank())) {
            currentPage = 1
            updateViews(); return
        }

        // With a partner selected and partner sharing allowed, the flow starts on page 3.
        // Otherwise it starts on page 2 if borrower cobranding applies, or else page 4.
        currentPage = when {
            selectedProfileData.value?.partner != null && showPartnerShare() -> 3
            showBorrowerCobrand() -> 2
            else -> 4
        }
        updateViews()
    }

    /**
     * Clears the skip flag and redraws the current page.
     */
    fun clearSkip() {
        skipActive = false
        updateViews()
    }

    /**
     * Nulls become empty strings. forSms and its negation are passed as two separate flags,
     * together with the current shareMessage.
     */
    fun buildPayload(forSms: Boolean, guid: String): Prospect = Prospect(
        guid, firstName ?: "", lastName ?: "", (requestEmail ?: ""), phone ?: "",
        forSms, !forSms, shareMessage
    )
}
