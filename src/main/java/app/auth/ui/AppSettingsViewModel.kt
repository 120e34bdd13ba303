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
import util.setValueSafely
import util.tryAsync
import util.tryLaunch

class AppSettingsViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var sessionUtils: SessionUtils

    @Inject
    lateinit var snChatServiceProvider: SNChatServiceProvider

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    init {
        GlobalApplication.appComponent.inject(this)
    }

    val loadingFlag = MutableLiveData<Boolean>()

    private val profileMutable = MutableLiveData<PartnerProfile>()
    val profile: LiveData<PartnerProfile> = profileMutable

    private val loadingStateMutable = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = loadingStateMutable

    /**
     * Created on first access, starting from an empty upload state.
     */
    val profileFlow: MutableStateFlow<ImageUploadScreenState> by lazy { MutableStateFlow(ImageUploadScreenState()) }

    fun chatOptIn(optIn: Boolean) {
        tryLaunch(Dispatchers.IO, {
            val resp = serviceProvider.apollo().mutate(
                    EnableChatMutation(optIn)
            ).await()
            val data = resp.data?.enableContextualChat()
            when {
                // A missing payload counts as failure too; the server message may be null, so the
                // error is shown with a blank Throwable.
                data == null || !data.success -> {
                    showError(Throwable(), data?.errorMessage)
                }
                else -> {
                    when {
                        data.enabled -> {
                            snChatServiceProvider.fetchWsUrl().await()
                            channelSummaryCache.loadPage().await()
                        }
                        else -> {
                            snChatServiceProvider.disconnect()
                        }
                    }

                    // Runs only after a successful toggle, once the socket URL and first channel
                    // page are loaded or the chat is disconnected; the completion handler receives
                    // the mutation result as well.
                    launch(block = ChatOptInContinuation(this@AppSettingsViewModel))
                            .invokeOnCompletion(ChatOptInErrorHandler(this@AppSettingsViewModel, data))
                }
            }
        }, {
            handleError(it)
        })
    }

    fun getProfile() {
        // Set before launching so the spinner shows at once; both the success and the failure path
        // reset it.
        loadingStateMutable.setValueSafely(true)
        tryLaunch(Dispatchers.IO, {
            val d = serviceProvider.apollo().query(GetDefaultPartnerQuery()).await().toDefaultPartnerProfile()
            loadingStateMutable.setValueSafely(false)
            profileMutable.setValueSafely(d)
        }, {
            loadingStateMutable.setValueSafely(false)
            handleError(it)
        })
    }

    fun clearProfileState() {
        // The new state is built from the current value rather than the lambda argument.
        profileFlow.update {
            profileFlow.value.clear()
        }
    }

    fun syncProfiles() {
        tryLaunch(Dispatchers.IO, {
            val sync = serviceProvider.apollo().mutate(SyncPartnerProfilesMutation()).await()
            profileMutable.setValueSafely(sync.toSyncedPartnerProfile())
        }, {
            handleError(it)
        })
    }

    fun updatePhotos(profileUrl: String?, headerUrl: String?) {
        // Photos can only be updated once a profile has been loaded, because its id is needed for
        // the mutation.
        if (profileMutable.value == null) {
            return
        }

        profileFlow.update {
            profileFlow.value.showLoading()
        }
        tryLaunch(Dispatchers.IO, {
            // The profile id is read inside the coroutine, not captured here; the null check above
            // happens first, and the double !! throws if the profile was cleared meanwhile or has
            // no id, which lands in handleError.
            val res = serviceProvider.apollo()
                    .mutate(UpdatePartnerPhotosMutation(profileMutable.value!!.id!!, profileUrl.toInput(), headerUrl.toInput())).await()
            // A non-null error from the mutation goes to the upload state and leaves the loaded
            // profile unchanged; only a response without an error replaces the profile and marks
            // success.
            res.data?.updatePartner()?.error?.let { err ->
                profileFlow.update {
                    profileFlow.value.withError(err)
                }
            } ?: run {
                profileMutable.setValueSafely(res.toUpdatedPhotosProfile())
                profileFlow.update {
                    profileFlow.value.markSuccess()
                }
            }
        }, {
            handleError(it)
        })
    }

    fun updateLicenseInformation(profile: PartnerProfile) {
        // A profile without an id sends no request and leaves the loading flag untouched.
        val id = profile.id ?: return
        loadingStateMutable.setValueSafely(true)
        // Unlike the other updates this uses tryAsync, so the outcome is a deferred result rather
        // than a plain job.
        tryAsync(Dispatchers.IO, {
            // name and email are taken from the currently loaded profile
            val resp = serviceProvider.apollo().mutate(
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
            loadingStateMutable.setValueSafely(false)
            // An error in the response leaves the current profile as it was; the loading flag is
            // already cleared either way.
            if (resp.data?.updatePartner2()?.error == null) {
                profileMutable.setValueSafely(resp.toUpdatedPartnerProfile())
            }
        }, {
            loadingStateMutable.setValueSafely(false)
            handleError(it)
        })
    }

    fun updateProfile(profile: PartnerProfile) {
        // A profile without an id sends no request and leaves the loading flag untouched.
        val id = profile.id ?: return
        loadingStateMutable.setValueSafely(true)
        tryLaunch(Dispatchers.IO, {
            val resp = serviceProvider.apollo().mutate(
                    UpdatePartnerMutation(id,
                            name = profile.name.toInput(),
                            lastName = profile.lastName.toInput(),
                            phone = profile.phone.toInput(),
                            officePhone = profile.officePhone.toInput(),
                            email = profile.email.toInput(),
                            website = profile.website.toInput(),
                            companyName = profile.companyName.toInput(),
                            bio = profile.bio.toInput(),
                            title = profile.title.toInput()
                    )
            ).await()
            loadingStateMutable.setValueSafely(false)
            // An error in the response keeps the current profile; only an error-free response
            // replaces it.
            if (resp.data?.updatePartner2()?.error == null) {
                profileMutable.setValueSafely(resp.toUpdatedPartnerProfile())
            }
        }, {
            loadingStateMutable.setValueSafely(false)
            handleError(it)
        })
    }
}
