/*
 * Keeps a registration mode number and an optional Bundle of extras in LiveData owned by the view
 * model, so they outlive the recreation of the screen that reads them, and runs logout through the
 * injected RegistroUserManager. setMode writes both values together, while getMode and getExtras
 * return the latest ones, with the mode falling back to 0 when none has been set.
 */
package com.dalnonix.registrousuarios.model.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalnonix.apiweb.volley.Resource
import com.dalnonix.apiweb.volley.Status
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.registrousuarios.model.RegistroUserManager

import kotlinx.coroutines.launch

class DalnonixStatusRegistroViewModel(application: Context, val userManager: RegistroUserManager) :
    AndroidViewModel(application as Application) {

    private val modeRegistro: MutableLiveData<Int> = MutableLiveData<Int>()

    private val extraRegistro: MutableLiveData<Bundle> = MutableLiveData<Bundle>()

    fun getMode() : Int {
        return modeRegistro.value ?: 0
    }

    fun getExtras() : Bundle? {
        return extraRegistro.value
    }

    /**
     * Returns at once a LiveData that holds null until the coroutine ends, then SUCCESS after
     * logOutUser returns, or ERROR carrying the exception's message if it throws. If the view
     * model is cleared first, viewModelScope cancels the call and no result is posted.
     */
    fun requestLogout(userSession: UserSession): LiveData<Resource<String>> {
        val logoutResponse = MutableLiveData<Resource<String>>(null)

        viewModelScope.launch {
            try {
                userManager.logOutUser(userSession)

                // Fin de sesión.
                logoutResponse.value = Resource(Status.SUCCESS, null, null)
            } catch (e: Exception) {
                logoutResponse.value = Resource(Status.ERROR, null, e.message)
            }
        }
        return logoutResponse
    }

    /**
     * Both writes use .value, so this must be called on the main thread, and passing a null extra
     * clears any Bundle stored before.
     */
    fun setMode(mode: Int, extra: Bundle?) {
        modeRegistro.value = mode
        extraRegistro.value = extra
    }
}
