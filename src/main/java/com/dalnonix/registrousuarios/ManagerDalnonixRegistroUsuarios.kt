/*
 * Runs the registration and login screens as one process-wide instance. It swaps fragments in a
 * host container according to an integer mode and relays user events to an optional listener. The
 * expected order is: prepare() stores settings in the companion object, then getInstance() builds
 * the instance or binds it to the current activity, then start() records the container and replays
 * the saved mode. setMode() writes each mode to an activity-scoped ViewModel before drawing, so
 * the screen can be restored after the activity is recreated. The instance is its own
 * LifecycleOwner, held in STARTED, so LiveData it observes in cerrarSesion delivers updates;
 * activity results are routed by request code to fragments looked up by tag.
 */
package com.dalnonix.registrousuarios

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dalnonix.apiweb.user.ManagerApiWebUser
import com.dalnonix.apiweb.volley.Resource
import com.dalnonix.apiweb.volley.Status
import com.dalnonix.registrousuarios.manager.SmartLockDalnonixManager
import com.dalnonix.registrousuarios.model.RegistroUserManager
import com.dalnonix.registrousuarios.model.viewmodel.DalnonixStatusRegistroViewModel
import com.dalnonix.registrousuarios.ui.fragments.InitFragment
import com.dalnonix.registrousuarios.ui.fragments.LoginFragment
import com.dalnonix.registrousuarios.ui.fragments.ParQFragment
import com.dalnonix.registrousuarios.ui.fragments.PasswordRecoveryFragment
import com.dalnonix.registrousuarios.ui.fragments.RegisterWebViewFragment
import com.dalnonix.registrousuarios.ui.fragments.SwitchFragment
import com.dalnonix.registrousuarios.ui.fragments.UpdateFragment
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment
import com.google.android.gms.auth.api.credentials.Credential

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import auth.AuthRepository

/**
 * The constructor is private, and the settings arrive as copies of the companion values at
 * construction time. A prepare() call made after the first getInstance() therefore changes none of
 * this instance's settings.
 */
@Suppress("unused")
class ManagerDalnonixRegistroUsuarios private constructor(
    appCompatActivity: AppCompatActivity?,
    private val userManager: RegistroUserManager,
    private val skipSwitchToLoginSetting: Boolean,
    private val skipAppVersionCheckSetting: Boolean,
    private val userSessionOfflineValidTimeSetting: Duration
) : LifecycleOwner {
    /**
     * Only read by cerrarSesion, which passes it as the "ignoreSmartLock" extra when returning to
     * mode 0 after a logout.
     */
    var isIgnoreSmartLock: Boolean = false
        private set
    /**
     * Captured from the companion once, at construction, so prepare() must run before the first
     * getInstance() to take effect.
     */
    private val isDesarrolloSetting = isDesarrollo

    /**
     * A new registry is created on each activity bind; it stays null if no activity was ever
     * bound, and the lifecycle getter then throws.
     */
    private var lifecycleRegistry: LifecycleRegistry? = null
    private var dalnonixRegistroViewModel: DalnonixStatusRegistroViewModel? = null
    private var fragmentManager: FragmentManager? = null
    var onRegisterUsuarioListener: OnRegisterUsuarioListener? = null
    /**
     * -1 means no container is set; until start() supplies one, setMode only stores the mode and
     * logs an error.
     */
    private var idFrameLayout: Int = -1

    val skipAppVersionCheck: Boolean
        get() = skipAppVersionCheckSetting

    val userSessionOfflineValidTime: Duration
        get() = userSessionOfflineValidTimeSetting

    /**
     * The entry count is read once before popping, so each entry present at the start is popped
     * once. Any exception, including a null fragment manager, is printed and swallowed.
     */
    private fun clearFragmentStack() {
        try {
            var i = 0
            val size = fragmentManager!!.backStackEntryCount
            while (i < size) {
                fragmentManager!!.popBackStack()
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Callbacks are delivered only when a listener is set; every call site uses a safe call.
     */
    interface OnRegisterUsuarioListener {
        fun onAction(action: String?)
        fun onUserLogout()
        fun onUserBioProfileComplete()
        fun onUserBioProfileNoComplete()
        fun onUserLogin()
    }

    init {
        updateInstance(appCompatActivity)
    }

    /**
     * A null activity leaves all existing bindings unchanged. The registry is stepped to CREATED
     * and then STARTED so that LiveData observers registered with this owner are active. The
     * ViewModel belongs to the activity, so the stored mode survives recreation.
     */
    private fun updateInstance(appCompatActivity: AppCompatActivity?) {
        if (appCompatActivity != null) {
            lifecycleRegistry = LifecycleRegistry(this)
            lifecycleRegistry?.currentState = Lifecycle.State.CREATED
            lifecycleRegistry?.currentState = Lifecycle.State.STARTED
            dalnonixRegistroViewModel = ViewModelProvider(appCompatActivity).get(DalnonixStatusRegistroViewModel::class.java)
            val activityFragmentManager = appCompatActivity.supportFragmentManager
            fragmentManager = activityFragmentManager
            // The fragment manager of a destroyed activity is dropped until the next activity binds.
            appCompatActivity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && fragmentManager === activityFragmentManager) {
                    // The identity check stops an older activity, destroyed after a newer one has
                    // bound, from clearing the newer activity's manager.
                    fragmentManager = null
                }
            })
        }
    }

    /**
     * Throws if no activity has been bound, because lifecycleRegistry is still null.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry!!

    fun onAction(action: String?) {
        onRegisterUsuarioListener?.onAction(action)
    }

    /**
     * Codes 1000 and 1001 always call SmartLockDalnonixManager.onActivityResultCompleted(),
     * whatever the result; codes 1002 and 1003 do not. Results for 1001 to 1003 are ignored when
     * no fragment manager is bound or the target fragment is not found by its tag.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Smart Lock: credentials saved
            1000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    Log.v("DALNONIX_REGISTRO", "Las credenciales se han guardado!!")
                } else {
                    Log.e("DALNONIX_REGISTRO", "No se han podido guardar las credenciales...")
                }
                SmartLockDalnonixManager.onActivityResultCompleted()
            }
            // Smart Lock: credential chosen
            1001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (fragmentManager != null) {
                        val fragment =
                            fragmentManager!!.findFragmentByTag("LoginFragment") as LoginFragment?
                        if (fragment != null) {
                            val credential =
                                data!!.getParcelableExtra<Credential>(
                                    "com.google.android.gms.credentials.Credential"
                                )
                            if (credential != null) {
                                fragment.setCredential(credential, true)
                            }
                        }
                    }
                } else {
                    Log.e("DALNONIX_REGISTRO", "El usuario no ha elegido ninguna credencial...")
                }
                SmartLockDalnonixManager.onActivityResultCompleted()
            }
            // Profile photo picked from the album
            1002 -> {
                if (resultCode == Activity.RESULT_OK && fragmentManager != null) {
                    val fragment =
                        fragmentManager!!.findFragmentByTag("ProfileUserFragment") as ProfileUserFragment?
                    if (fragment != null && data != null) {
                        // Hands the picked image's Uri from the result intent to the profile
                        // fragment.
                        fragment.onPhotoAlbumSelected(data.data)
                    }
                }
            }
            // Avatar photo taken
            1003 -> {
                if (resultCode == Activity.RESULT_OK && fragmentManager != null) {
                    val fragment =
                        fragmentManager!!.findFragmentByTag("ProfileUserFragment") as ProfileUserFragment?
                    fragment?.onAvatarPhotoSelected()
                }
            }
        }
    }

    fun onUserBioProfileComplete() {
        onRegisterUsuarioListener?.onUserBioProfileComplete()
    }

    fun onUserBioProfileNoComplete() {
        // The back stack is cleared before the listener runs, so the listener starts from an empty
        // stack.
        clearFragmentStack()
        onRegisterUsuarioListener?.onUserBioProfileNoComplete()
    }

    fun onUserLogin() {
        onRegisterUsuarioListener?.onUserLogin()
    }

    fun onUserLogout() {
        // Clears the back stack before notifying the listener, as onUserBioProfileNoComplete does.
        clearFragmentStack()
        onRegisterUsuarioListener?.onUserLogout()
    }

    fun setMode(mode: Int) {
        setMode(mode, null)
    }

    /**
     * Modes 2, 3 and 4 are not redrawn here. Every other stored mode, with its stored extras, is
     * replayed; for example, after rotation in mode 1, LoginFragment is placed again in the new
     * container.
     */
    fun start(idFrameLayout: Int) {
        this.idFrameLayout = idFrameLayout
        when (dalnonixRegistroViewModel!!.getMode()) {
            2, 3, 4 -> {}
            else -> setMode(dalnonixRegistroViewModel!!.getMode(), dalnonixRegistroViewModel!!.getExtras())
        }
    }

    /**
     * The mode and bundle go to the ViewModel first, even if nothing can be drawn, so a later
     * start() can replay them. Modes map to screens: 0 Init, 1 Login, 2 web registration, 3
     * password recovery, 4 ParQ, 5 Update, 6 Switch; any other value is stored but draws nothing.
     * Modes 0, 4, 5 and 6 clear the stack and become the root, while 2 and 3 are pushed so Back
     * returns to the previous screen. The bundle is not passed to any fragment here.
     */
    fun setMode(mode: Int, bundle: Bundle?) {
        try {
            dalnonixRegistroViewModel!!.setMode(mode, bundle)
            if (fragmentManager != null) {
                if (idFrameLayout != -1) {
                    when (mode) {
                        0 -> {
                            clearFragmentStack()
                            fragmentManager!!.beginTransaction().replace(idFrameLayout, InitFragment.getInstance(), "InitFragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
                        }
                        1 -> {
                            val loginFragment = fragmentManager!!.findFragmentByTag("LoginFragment") as LoginFragment?
                            if (loginFragment == null) {
                                LoginFragment.instance
                            }
                            // With skipSwitchToLogin set, no Switch screen lies beneath login, so
                            // the login screen is not added to the back stack.
                            fragmentManager!!.beginTransaction().replace(idFrameLayout, LoginFragment.instance, "LoginFragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .let {
                                    if (!skipSwitchToLoginSetting) {
                                        it.addToBackStack("LoginFragment")
                                    } else {
                                        it
                                    }
                                }
                                .commit()
                        }
                        2 -> fragmentManager!!.beginTransaction().replace(idFrameLayout, RegisterWebViewFragment.instance, "WebViewFragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack("WebViewFragment").commit()
                        3 -> fragmentManager!!.beginTransaction().replace(idFrameLayout, PasswordRecoveryFragment.instance, "PasswordRecoveryFragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack("PasswordRecoveryFragment").commit()
                        4 -> {
                            clearFragmentStack()
                            fragmentManager!!.beginTransaction().replace(idFrameLayout, ParQFragment.getInstance(), "ParQFragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
                        }
                        5 -> {
                            clearFragmentStack()
                            fragmentManager!!.beginTransaction().replace(idFrameLayout, UpdateFragment.getInstance(), "UpdateFragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
                        }
                        6 -> if (skipSwitchToLoginSetting) {
                            // Redirects to login with the same bundle; the recursive call stores
                            // mode 1 in the ViewModel, replacing 6.
                            setMode(1, bundle)
                        } else {
                            clearFragmentStack()
                            fragmentManager!!.beginTransaction().replace(idFrameLayout, SwitchFragment.instance, "SwitchFragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
                        }
                    }
                } else {
                    Log.e("DALNONIX_REGISTRO", "¡¡NO EXISTE UN FRAMELAYOUT PARA PINTAR!!")
                }
            } else {
                Log.e("DALNONIX_REGISTRO", "No se ha podido obtener el FragmentManager...")
            }
        } catch (e: Exception) {
            // Failures, such as a null ViewModel before any activity was bound or a commit refused
            // after state saving, are printed and swallowed.
            e.printStackTrace()
        }
    }

    fun setConfiguracionManager(context: Context, appMode: Int, modeBeta: Boolean) {
        // Delegates to the API-web user manager's singleton.
        ManagerApiWebUser.getInstance(context).setConfiguracionManager(context, appMode, modeBeta)
    }

    fun cerrarSesion(@Suppress("UNUSED_PARAMETER") context: Context?) {
        // Runs on the main dispatcher in GlobalScope and does nothing when there is no logged
        // user, that is, when first is null. The local logout happens before the server request,
        // so a server error is only logged and the user stays logged out locally. Observing uses
        // this instance as owner, which needs a bound activity. On success, the listener is told
        // before the screen resets to mode 0.
        GlobalScope.launch(Dispatchers.Main) {
            val loggedUser = userManager.getLoggedUser()
            if (loggedUser.first == null) return@launch
            userManager.logOutUser(loggedUser.second)
            dalnonixRegistroViewModel!!.requestLogout(loggedUser.second).observe(this@ManagerDalnonixRegistroUsuarios,
                Observer<Resource<String>> { resource ->
                    if (resource != null) {
                        when (resource.status) {
                            Status.SUCCESS -> {
                                Log.v("DALNONIX_REGISTRO", "Se desloga correctamente....")
                                onRegisterUsuarioListener?.onUserLogout()
                                val bundle = Bundle()
                                bundle.putBoolean("ignoreSmartLock", isIgnoreSmartLock)
                                setMode(0, bundle)
                            }
                            Status.ERROR -> Log.e("DALNONIX_REGISTRO", "Error al logout: ${resource.message}")
                            else -> {}
                        }
                    }
                })
        }
    }

    companion object {

        /**
         * Settings are held here until the first getInstance() copies them into the instance.
         */
        private var instance: ManagerDalnonixRegistroUsuarios? = null
        private var isDesarrollo: Boolean = false
        var skipAppVersionCheck: Boolean = false
            private set
        var skipSwitchToLogin: Boolean = false
            private set
        var userSessionOfflineValidTime: Duration = 0.seconds
            private set

        /**
         * Synchronized so only one instance is built. The first call constructs it with the
         * current companion settings; later calls ignore userManager and rebind to the given
         * activity, which must then be a non-null AppCompatActivity.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(
            appCompatActivity: Activity?,
            userManager: RegistroUserManager
        ): ManagerDalnonixRegistroUsuarios {
            if (instance == null) {
                instance = ManagerDalnonixRegistroUsuarios(
                    appCompatActivity as AppCompatActivity?,
                    userManager,
                    skipSwitchToLogin,
                    skipAppVersionCheck,
                    userSessionOfflineValidTime
                )
            } else {
                instance!!.updateInstance(appCompatActivity as AppCompatActivity)
            }

            return instance!!
        }

        /**
         * For callers without the user manager: rebinds the instance built by the two-argument form.
         */
        @JvmStatic
        fun getInstance(appCompatActivity: Activity?): ManagerDalnonixRegistroUsuarios {
            // Requires an earlier two-argument call; otherwise instance is null and this call
            // throws.
            return getInstance(appCompatActivity, instance!!.userManager)
        }

        /**
         * Must run before the first getInstance(), because the constructor copies these values.
         * Later calls change only the companion properties and AuthRepository, not an existing
         * instance.
         */
        fun prepare(
            context: Context,
            isDesarrollo: Boolean,
            skipSwitchToLogin: Boolean,
            skipAppVersionCheck: Boolean,
            userSessionOfflineValidTime: Duration
        ) {
            this.isDesarrollo = isDesarrollo
            this.skipSwitchToLogin = skipSwitchToLogin
            this.skipAppVersionCheck = skipAppVersionCheck
            this.userSessionOfflineValidTime = userSessionOfflineValidTime

            AuthRepository.prepare(context, isDesarrollo)
        }
    }
}
