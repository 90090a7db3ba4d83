/*
 * Holds the state of a paged form, namely the user and session pair and the current page index,
 * for as long as the ViewModel lives. requestSendProfileData saves the user's profile changes and
 * then reads the user back, posting SUCCESS or ERROR.
 */
package com.dalnonix.registrousuarios.model.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.RememberPasswordRepository
import com.dalnonix.apiweb.volley.Resource
import com.dalnonix.apiweb.volley.Status
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.registrousuarios.model.RegistroUserManager
import kotlinx.coroutines.launch

class ParQViewModel(application: Context, val userManager: RegistroUserManager) : AndroidViewModel(application as Application) {

    private var appRepository: RememberPasswordRepository = RememberPasswordRepository.getInstance()
    /**
     * Holds no user and UserSession.none until the screen assigns a pair.
     */
    var dalnonixUser: kotlin.Pair<DalnonixUser?, UserSession> = Pair(null, UserSession.none)
    /**
     * Starts at 0 and is changed only by callers.
     */
    var indexPage = 0

    fun requestSendProfileData(userSession: UserSession, dalnonixUser: DalnonixUser): LiveData<Resource<DalnonixUser>> {
        val ribble : MutableLiveData<Resource<DalnonixUser>> = MutableLiveData(null)
        viewModelScope.launch {
            try {
                // If the update throws, the re-read is skipped and ERROR is posted with null data.
                userManager.updateUser(dalnonixUser,userSession)
                //se obtiene el dalnonixUser actualizado
                val dalnonixUser = userManager.getLoggedUser(userSession)
                ribble.postValue(Resource(Status.SUCCESS, dalnonixUser, null))
            }catch (e: Exception){
                ribble.postValue(Resource(Status.ERROR, null, e.message))
            }
        }
        return ribble
    }


}
