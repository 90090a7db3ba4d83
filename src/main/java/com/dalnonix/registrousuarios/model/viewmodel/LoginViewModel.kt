/*
 * Drives the login screen. requestLogin logs in with a user name and password, then loads that
 * user's profile, posting LOADING, then a SUCCESS pair or an ERROR. The ViewModel also keeps a
 * Credential, and it hands password reminder requests to a shared repository.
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
import com.google.android.gms.auth.api.credentials.Credential
import kotlinx.coroutines.launch

class LoginViewModel(application: Context, val userManager: RegistroUserManager) : AndroidViewModel(application as Application) {

    /**
     * Comes from getInstance(), so every ViewModel that calls it gets the object that method
     * returns.
     */
    private var appRepository: RememberPasswordRepository = RememberPasswordRepository.getInstance()

    /**
     * Stored only through setCredential and null until then; kept here so it lasts as long as the
     * ViewModel.
     */
    private var credential : Credential? = null


    fun requestLogin(userName: String, password: String): LiveData<Resource<kotlin.Pair<DalnonixUser?, UserSession>>> {
        val ribble : MutableLiveData<Resource<kotlin.Pair<DalnonixUser?, UserSession>>> = MutableLiveData(null)
        viewModelScope.launch {
            // With postValue, if the result is posted before LOADING reaches the main thread,
            // observers may see only the result.
            ribble.postValue(Resource.loading(null))
            try {
                val userSession = userManager.logInUser(userName,password)
                // Runs only if logInUser returned; a failure in either call posts ERROR with null
                // data.
                val dalnonixUser = userManager.getLoggedUser(userSession)
                ribble.postValue(Resource(Status.SUCCESS, Pair(dalnonixUser,userSession), null))
            }catch (e: Exception){
                ribble.postValue(Resource(Status.ERROR, null, e.message))
            }
        }
        return ribble
    }

    fun getCredential(): Credential? {
        return credential
    }

    fun setCredential(credential: Credential?) {
        this.credential = credential
    }

    fun requestRememberPassword(context: Context, clientId: String, mailRemember: String): LiveData<Resource<String>> {
        return appRepository.requestRememberPassword(context, clientId, mailRemember)
    }

}
