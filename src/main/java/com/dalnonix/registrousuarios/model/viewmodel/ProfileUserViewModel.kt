package com.dalnonix.registrousuarios.model.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import b.a.b.f.ConnectionResponseListener
import com.dalnonix.apiweb.user.ManagerApiWebUser
import com.dalnonix.apiweb.volley.Resource
import com.dalnonix.apiweb.volley.Status
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.registrousuarios.model.RegistroUserManager
import com.dalnonix.fitness.repository.storeLegacyUser
import kotlinx.coroutines.launch
import com.dalnonix.apiweb.user.bean.DalnonixUser as LegacyDalnonixUser

class ProfileUserViewModel (application: Application,
                            val userManager: RegistroUserManager
) : AndroidViewModel(application) {

    var textoCTA : String? = null

    private val mCurrentPhotoPath: MutableLiveData<String> = MutableLiveData()
    private val photoSourceLiveData = MutableLiveData<Int?>()
    var dalnonixUser : Pair<DalnonixUser?, UserSession> = Pair(null, UserSession.none)

    private var appRepository = AuthRepository.getInstance()

    /**
     * Reads back as an empty string while no path has been set, so callers never get null here
     * even though the type allows it.
     */
    var currentPhotoPath: String?
        get() = mCurrentPhotoPath.value.orEmpty()
        set(value) {
            mCurrentPhotoPath.value = value
        }

    var photoSource: Int?
        get() = photoSourceLiveData.value
        set(value) {
            photoSourceLiveData.value = value
        }

    fun requestSendProfileData(
        dalnonixUser: DalnonixUser,
        userSession: UserSession
    ): LiveData<Resource<DalnonixUser>?> {
        // Starts as null, so observers see null until the coroutine posts a success or an error.
        val result = MutableLiveData<Resource<DalnonixUser>?>(null)
        // This runs in viewModelScope, so if the ViewModel is cleared first the result may never
        // be set.
        viewModelScope.launch {
            try {
                // Update the user, then reload it for the session
                userManager.updateUser(dalnonixUser, userSession)
                // The user is fetched again after the update, so the result carries the stored
                // state and not the object that was sent.
                val actualUser = userManager.getLoggedUser(userSession)
                result.value = Resource(Status.SUCCESS, actualUser, null)
            } catch(exception: Exception) {
                // Any failure in the update or the reload ends up here; the message passed on may
                // be null.
                result.value = Resource(Status.ERROR, null, exception.message)
            }
        }
        return result
    }

    /**
     * Sends the image to the user's avatar through the legacy user API, with this view model's
     * session. On success the edited user takes the server's avatar URL, and the session's user and
     * the legacy store's are fetched again, so screens opened later show it too; observers then see
     * SUCCESS with the URL.
     */
    fun uploadAvatarUser(
        context: Context,
        dalnonixUser: DalnonixUser,
        image: ByteArray
    ): LiveData<Resource<String>?> {
        val result = MutableLiveData<Resource<String>?>(null)
        val userSession = this.dalnonixUser.second
        val sessionUser = LegacyDalnonixUser().apply {
            username = userSession.username
            tokenAccess = userSession.accessToken
            tokenRefresh = userSession.refreshToken
        }
        ManagerApiWebUser.getInstance(context).requestUploadAvatarUser(context, sessionUser, image,
            object : ConnectionResponseListener<String> {
                override fun onResponseOk(response: String?) {
                    dalnonixUser.avatarUrl = response
                    viewModelScope.launch {
                        // A failed reload leaves the older copy cached; the upload itself stands.
                        runCatching { userManager.getLoggedUser(userSession, true) }
                        // The legacy screens' store takes the legacy profile, as the profile save stores it.
                        storeLegacyUser(context, userSession)
                        result.value = Resource.success(response)
                    }
                }

                override fun onResponseError(error: String?, responseCode: Int) {
                    result.value = Resource.error(error.orEmpty(), null)
                }
            })
        return result
    }

    companion object

}
