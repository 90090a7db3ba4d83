/*
 * Runs the startup steps for the initial screen: logging in a saved user, loading that user's
 * profile, logging in again with an existing session, and checking the app version. The three
 * login and profile methods each build a new MutableLiveData, start a coroutine in viewModelScope
 * that calls RegistroUserManager, and post one SUCCESS or ERROR Resource to it. The version check
 * is handed to a repository built from the same context.
 */
package com.dalnonix.registrousuarios.model.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalnonix.apiweb.model.DalnonixAppInfo
import com.dalnonix.apiweb.repository.DalnonixAppInfoRepository
import com.dalnonix.apiweb.volley.Resource
import com.dalnonix.apiweb.volley.Status
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.HttpException
import com.dalnonix.registrousuarios.model.RegistroUserManager
import kotlinx.coroutines.launch

/**
 * The context is cast to Application, so callers must pass the Application itself; any other
 * Context throws ClassCastException here.
 */
class InitFragmentViewModel(application: Context, val userManager: RegistroUserManager) : AndroidViewModel(application as Application) {

    private var appRepository: DalnonixAppInfoRepository = DalnonixAppInfoRepository(application)

    fun logInSavedUser(): LiveData<Resource<UserSession>> {
        // Starts as null, so an observer first sees null and then the posted result; each call
        // returns a new LiveData, so earlier observers never receive later results.
        val ribble : MutableLiveData<Resource<UserSession>> = MutableLiveData(null)
        viewModelScope.launch {
            try {
                val userSession = userManager.logInSavedUser()
                ribble.postValue(Resource(Status.SUCCESS, userSession, null))
            }catch (e:Exception){
                ribble.postValue(Resource(Status.ERROR, null, e.message))
            }
        }
        return ribble
    }

    fun requestProfileUser(userSession: UserSession): LiveData<Resource<DalnonixUser>> {
        val ribble : MutableLiveData<Resource<DalnonixUser>> = MutableLiveData(null)
        viewModelScope.launch {
            try {
                val dalnonixUser = userManager.getLoggedUser(userSession)
                ribble.postValue(Resource(Status.SUCCESS, dalnonixUser, null))
            }catch (e:Exception){
                ribble.postValue(Resource(Status.ERROR, null, e.message))
            }
        }
        return ribble
    }

    /**
     * On success the data pairs the freshly fetched user with the new session returned by
     * reLogInUser, not the session passed in.
     */
    fun requestReLogin(userSession: UserSession): LiveData<Resource<kotlin.Pair<DalnonixUser?,UserSession>>> {
        val ribble : MutableLiveData<Resource<kotlin.Pair<DalnonixUser?,UserSession>>> = MutableLiveData(null)
        viewModelScope.launch {
            try {
               val newUserSession = userManager.reLogInUser(userSession)
                val dalnonixUser = userManager.getLoggedUser(newUserSession, true)
                ribble.postValue(Resource(Status.SUCCESS, Pair(dalnonixUser,newUserSession), null))
            } catch (e:HttpException){
                ribble.postValue(Resource(Status.ERROR, null, "${e.httpCode} ${e.message}"))
            }catch (e:Exception){
                try {
                    // After any other failure, the user is read with the old session and the flag
                    // false instead of true.
                    val dalnonixUser = userManager.getLoggedUser(userSession,false)
                    // The status is ERROR but the data is not null, so observers have to check the
                    // data as well as the status.
                    ribble.postValue(Resource(Status.ERROR, Pair(dalnonixUser,userSession), e.message))
                }catch (e:Exception){
                    // This e is the fallback's exception, so its message replaces the message of
                    // the original failure.
                    ribble.postValue(Resource(Status.ERROR, null, e.message))
                }

            }
        }
        return ribble
    }

    fun requestCheckLastVersion(idApp:String,versionActual:String): LiveData<Resource<DalnonixAppInfo>> {
        return appRepository.requestCheckLastVersion(idApp, versionActual)
    }
}
