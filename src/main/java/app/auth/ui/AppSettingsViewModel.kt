package app.auth.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import auth.ImageUploadScreenState
import auth.PartnerProfile
import chat.ChannelSummaryCache
import com.apollographql.apollo.api.toInput
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import mapper.toDefaultPartnerProfile
import mapper.toSyncedPartnerProfile
import mapper.toUpdatedPartnerProfile
import mapper.toUpdatedPhotosProfile
import app.auth.SessionUtils
import unnamed.EnableChatMutation
import unnamed.GetDefaultPartnerQuery
import unnamed.SyncPartnerProfilesMutation
import unnamed.UpdatePartnerMutation
import unnamed.UpdatePartnerPhotosMutation
import app.json2.setValueSafe
import app.json2.tryAsync
import app.json2.tryLaunch

/**
 * Holds the partner profile shown on the settings screens and sends its edits, photo changes and
 * chat opt-in to the GraphQL service. updatePhotos and updateLicenseInformation read from the
 * stored profile, so getProfile or syncProfiles must have filled it first.
 */
class AppSettingsViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var sessionUtils: SessionUtils

    @Inject
    lateinit var snChatServiceProvider: SNChatServiceProvider

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    init {
        // Injection runs in init so the lateinit fields above are set before any method uses them;
        // a method called before this would throw UninitializedPropertyAccessException.
        GlobalApplication.component.inject(this)
    }

    val loadingFlag = MutableLiveData<Boolean>()

    private val profileMutable = MutableLiveData<PartnerProfile>()
    val profile: LiveData<PartnerProfile> = profileMutable

    /**
     * Starts as false, so observers see "not loading" before any request has been made.
     */
    private val loadingStateMutable = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = loadingStateMutable

    /**
     * The flow is created on first access and starts from a default ImageUploadScreenState.
     */
    val profileFlow: MutableStateFlow<ImageUploadScreenState> by lazy { MutableStateFlow(ImageUploadScreenState()) }

    /**
     * Turns contextual chat on or off on the server, then brings the local chat connection in line
     * with the enabled flag the server returns, not with the requested optIn.
     */
    fun chatOptIn(optIn: Boolean) {
        tryLaunch(Dispatchers.IO, {
            val resp = snServiceProvider.graphqlClient.mutate(
                    EnableChatMutation(optIn)
            ).await()
            val data = resp.data?.enable_contextual_chat
            when {
                // A missing payload and an explicit failure are handled the same way; the server's
                // error_message, if any, is passed to showError.
                data == null || !data.success -> {
                    showError(Throwable(), data?.error_message)
                }
                else -> {
                    when {
                        // When chat is enabled, the websocket URL is fetched and then the channel
                        // summaries are refreshed, in that order, before the continuation runs; a
                        // failure in either await goes to the error lambda.
                        data.enabled -> {
                            snChatServiceProvider.fetchWsUrl().await()
                            channelSummaryCache.getRefreshCompletable().await()
                        }
                        else -> {
                            // When the server reports chat as disabled, the chat connection is
                            // closed.
                            snChatServiceProvider.disconnect()
                        }
                    }

                    // Runs as a child coroutine of this block, and the completion handler receives
                    // the response data to act on once that child ends.
                    launch(block = ChatOptInContinuation(this@AppSettingsViewModel, data.enabled))
                            .invokeOnCompletion(ChatOptInErrorHandler(this@AppSettingsViewModel, data))
                }
            }
        }, {
            handleError(it)
        })
    }

    fun getProfile() {
        // Loading is switched on before the request and switched off on both the success path and
        // the error path.
        loadingStateMutable.setValueSafe(true)
        tryLaunch(Dispatchers.IO, {
            val d = snServiceProvider.graphqlClient.query(GetDefaultPartnerQuery()).await().toDefaultPartnerProfile()
            loadingStateMutable.setValueSafe(false)
            // If the mapping returns null, the previous profile stays in place.
            d?.let { profileMutable.setValueSafe(it) }
        }, {
            loadingStateMutable.setValueSafe(false)
            handleError(it)
        })
    }

    fun clearProfileState() {
        // Replaces the image-upload state with the value returned by clear().
        profileFlow.update {
            profileFlow.value.clear()
        }
    }

    fun syncProfiles() {
        tryLaunch(Dispatchers.IO, {
            val sync = snServiceProvider.graphqlClient.mutate(SyncPartnerProfilesMutation()).await()
            // The synced profile replaces the current one only when the mapper returns a non-null
            // result.
            sync.toSyncedPartnerProfile()?.let { profileMutable.setValueSafe(it) }
        }, {
            handleError(it)
        })
    }

    fun updatePhotos(profileUrl: String?, headerUrl: String?) {
        // The mutation needs the loaded profile's id, so without a loaded profile nothing happens
        // and no loading state is shown.
        if (profileMutable.value == null) {
            return
        }

        profileFlow.update {
            profileFlow.value.showLoading()
        }
        tryLaunch(Dispatchers.IO, {
            val res = snServiceProvider.graphqlClient
                    .mutate(UpdatePartnerPhotosMutation(profileMutable.value!!.id!!, profileUrl.toInput(), headerUrl.toInput())).await()
            // If the server reports an error, it goes into the upload state and the stored profile
            // is left unchanged; only when there is no error is the profile replaced and the state
            // marked successful.
            res.data?.updatePartner?.error?.let { err ->
                profileFlow.update {
                    profileFlow.value.withError(err)
                }
            } ?: run {
                res.toUpdatedPhotosProfile()?.let { profileMutable.setValueSafe(it) }
                profileFlow.update {
                    profileFlow.value.markSuccess()
                }
            }
        }, {
            // Only loading is turned off, so the chosen photo stays and saving can be retried.
            profileFlow.update {
                profileFlow.value.copy(loading = false)
            }
            handleError(it)
        })
    }

    /**
     * Sends the license and address fields from the argument, while name and email come from the
     * stored profile, so this request cannot change them.
     */
    fun updateLicenseInformation(profile: PartnerProfile) {
        val id = profile.id ?: return
        loadingStateMutable.setValueSafe(true)
        tryAsync(Dispatchers.IO, {
            // name and email are taken from the currently loaded profile
            val resp = snServiceProvider.graphqlClient.mutate(
                    UpdatePartnerMutation(id,
                            name = this@AppSettingsViewModel.profile.value?.name.toInput(),
                            email = this@AppSettingsViewModel.profile.value?.email.toInput(),
                            license = profile.license.toInput(),
                            street1 = profile.street1.toInput(),
                            street2 = profile.street2.toInput(),
                            city = profile.city.toInput(),
                            state = profile.state.toInput(),
                            zip = profile.zip.toInput()
                    )
            ).await()
            // Loading ends as soon as the response arrives, whether or not the server reports an
            // error.
            loadingStateMutable.setValueSafe(false)
            // On a server error the stored profile is kept, and the error itself is not shown from
            // here.
            if (resp.data?.update_partner?.error == null) {
                resp.toUpdatedPartnerProfile()?.let { profileMutable.setValueSafe(it) }
            }
        }, {
            loadingStateMutable.setValueSafe(false)
            handleError(it)
        })
    }

    /**
     * Sends the contact and personal fields of the argument; license and address are not part of
     * this request.
     */
    fun updateProfile(profile: PartnerProfile) {
        val id = profile.id ?: return
        loadingStateMutable.setValueSafe(true)
        tryLaunch(Dispatchers.IO, {
            val resp = snServiceProvider.graphqlClient.mutate(
                    UpdatePartnerMutation(id,
                            name = profile.name.toInput(),
                            last_name = profile.last_name.toInput(),
                            phone = profile.phone.toInput(),
                            office_phone = profile.office_phone.toInput(),
                            email = profile.email.toInput(),
                            website = profile.website.toInput(),
                            company_name = profile.company_name.toInput(),
                            bio = profile.bio.toInput(),
                            title = profile.title.toInput()
                    )
            ).await()
            loadingStateMutable.setValueSafe(false)
            // As in the license update, only a response without an error replaces the stored
            // profile.
            if (resp.data?.update_partner?.error == null) {
                resp.toUpdatedPartnerProfile()?.let { profileMutable.setValueSafe(it) }
            }
        }, {
            loadingStateMutable.setValueSafe(false)
            handleError(it)
        })
    }
}
