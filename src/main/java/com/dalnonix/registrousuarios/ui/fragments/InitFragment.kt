/*
 * Startup screen that decides where the app goes next, based on the version check and any saved
 * login session. When resumed, it may first ask the server whether a newer app version is
 * required, and then runs init(). init() chains three LiveData requests from the view model: load
 * the saved user, re-login that session, then fetch the profile. The outcome is passed to the
 * registration manager singleton, either as a login callback or as a numbered mode. The spinner,
 * retry label and retry button are cached in onCreateView and shown or hidden as each request
 * ends.
 */
package com.dalnonix.registrousuarios.ui.fragments

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalnonix.apiweb.volley.DalnonixUtilConnection
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios
import com.dalnonix.registrousuarios.R
import com.dalnonix.registrousuarios.dalnonixUserHasParQ
import com.dalnonix.registrousuarios.model.RegistroUserManager
import com.dalnonix.registrousuarios.model.viewmodel.InitFragmentViewModel
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration
import java.time.Instant
import javax.inject.Inject
import kotlin.time.toKotlinDuration
import kotlinx.coroutines.launch

/**
 * Fragmento de arranque de la App.
 */
@AndroidEntryPoint
class InitFragment : Hilt_InitFragment() {
    /**
     * ViewModel del activity principal que contiene todo lo necesario para las peticiones necesarias.
     */
    private val mainActivityViewModel: InitFragmentViewModel by viewModels()

    /**
     * Instancia del Manager con todo lo necesario para guardar y consultar datos del usuario, entre ellos, los datos de la sesión del usuario autenticado.
     */
    @Inject
    lateinit var userManager: RegistroUserManager

    /**
     * Etiqueta con un mensaje informativo.
     */
    private var txtRetry: TextView? = null

    /**
     * Botón visible en caso de error al realizar alguna petición al servidor.
     */
    private var bRetry: Button? = null

    /**
     * Indicador de progreso, el cual se visualiza cuando se realiza una petición al servidor.
     */
    private var imageInitLoader: ProgressBar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The three views are kept in nullable fields and read later with !!, so they must be set
        // here before onViewCreated or any observer touches them.
        val root = inflater.inflate(R.layout.fragment_init, container, false)
        imageInitLoader = root.findViewById(R.id.imageInitLoader)
        bRetry = root.findViewById(R.id.bRetry)
        txtRetry = root.findViewById(R.id.txtRetry)
        return root
    }

    /**
     * This runs on every resume, so the version check and the session checks are repeated each
     * time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        // When the manager is set to skip the version check, the session flow starts at once and
        // no server version request is made.
        if (ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager).skipAppVersionCheck) {
            init()
            return
        }

        // If the package lookup fails, or there is no activity, the version sent to the server
        // stays an empty string.
        var mVersionName = ""
        try {
            if (activity != null && requireActivity().applicationContext != null) mVersionName =
                requireActivity().applicationContext.packageManager.getPackageInfo(
                    requireActivity().applicationContext.packageName, 0
                ).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        mainActivityViewModel.requestCheckLastVersion("FITNESS_HOME_ANDROID", mVersionName)
            .observe(this@InitFragment) { response ->
                if (response != null) {
                    // Only a successful reply asking for an update switches the manager to mode 5.
                    // Any other success, and any error, continue to init(), so a failed version
                    // check never blocks startup.
                    when (response.status) {
                        com.dalnonix.apiweb.volley.Status.SUCCESS -> {
                            if (response.data != null && response.data!!.isActualizar) {
                                ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager).setMode(5)
                            } else {
                                init()
                            }
                        }
                        com.dalnonix.apiweb.volley.Status.ERROR -> init()
                        com.dalnonix.apiweb.volley.Status.LOADING -> Log.d(
                            "LOADING...",
                            "check last version of app"
                        )
                        null -> {}
                    }
                }
            }
    }

    /**
     * Si ya hay un usuario logueado, cargamos su perfil. si no, continuamos con la pantalla de Login.
     */
    private fun init() {
        // A null emission is ignored. A missing session payload falls back to UserSession.none.
        mainActivityViewModel.logInSavedUser().observe(viewLifecycleOwner) { loggedUser ->
            if (loggedUser == null) {
                return@observe
            }
            val sessionUser = loggedUser.data ?: UserSession.none
            // Sessions without a user role skip the server entirely and go to mode 6.
            if (sessionUser.hasUserRole) {
                mainActivityViewModel.requestReLogin(sessionUser)
                    .observe(viewLifecycleOwner) { refreshSessionUser ->
                        if (refreshSessionUser == null) {
                            return@observe
                        }
                        when (refreshSessionUser.status) {
                            // SUCCESS and ERROR share one branch, so a failed re-login can still
                            // go on offline with the cached session.
                            com.dalnonix.apiweb.volley.Status.SUCCESS, com.dalnonix.apiweb.volley.Status.ERROR -> {
                                if (refreshSessionUser.status == com.dalnonix.apiweb.volley.Status.ERROR) {
                                    val userSessionOfflineValidTime =
                                        ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager).userSessionOfflineValidTime
                                    val duration =
                                        Duration.between(sessionUser.issuedAt, Instant.now())
                                            .toKotlinDuration()
                                    // An error stops the flow if no user came back, or if the
                                    // token has expired and more time than the offline limit has
                                    // passed since issue. For example, an expired session issued
                                    // 30 hours ago fails with a 24-hour limit, but passes at 20
                                    // hours.
                                    if ((refreshSessionUser.data as Pair<DalnonixUser, UserSession?>?)?.first == null
                                        || (sessionUser.expiration < Instant.now() && duration > userSessionOfflineValidTime)
                                    ) {
                                        //error refresh session user
                                        var httpCode: Int? = null
                                        // The HTTP code is read from the first three characters of
                                        // the error message. A shorter or non-numeric message, or
                                        // a null one, leaves the code null.
                                        try {
                                            httpCode =
                                                refreshSessionUser.message?.substring(0, 3)
                                                    ?.toIntOrNull()
                                        } catch (_: Exception) {
                                        }

                                        errorRefreshSessionUser(httpCode)
                                        return@observe
                                    }
                                }

                                // The profile request is made only while the fragment is still
                                // attached, because the re-login reply can arrive after it has
                                // been removed.
                                if (isAdded) {
                                    mainActivityViewModel.requestProfileUser(
                                        refreshSessionUser.data!!.second
                                    )
                                        .observe(viewLifecycleOwner) { dalnonixUser ->
                                            if (dalnonixUser != null) {
                                                when (dalnonixUser.status) {
                                                    com.dalnonix.apiweb.volley.Status.SUCCESS -> {
                                                        // A successful profile reply is expected to carry
                                                        // data. The refreshed profile is preferred over the
                                                        // user returned by the re-login.
                                                        initOnLogin(dalnonixUser.data!!)
                                                    }

                                                    com.dalnonix.apiweb.volley.Status.ERROR -> {
                                                        Log.e(
                                                            "DALNONIX_REGISTRO",
                                                            "NO se ha podido obtener el perfil actualizado del usuario: ${refreshSessionUser.data!!.first!!.username}"
                                                        )
                                                        // If the profile request fails, the user returned by
                                                        // the re-login is used instead.
                                                        initOnLogin(refreshSessionUser.data!!.first!!)
                                                    }

                                                    com.dalnonix.apiweb.volley.Status.LOADING -> {}
                                                    null -> {}
                                                }
                                            }
                                        }
                                }
                            }

                            null -> {}
                            com.dalnonix.apiweb.volley.Status.LOADING -> {}
                        }
                    }
            } else {
                ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager).setMode(6)
            }
        }
    }

    /**
     * Llamada cuando se ha obtenido el perfil del usuario en el caso de que no se pudiese obtener el perfil actualizado del usuario o que lo obtengamos, procedemos al acceso siguiente en función de si el usuario logeado tiene el cuestionario ParQ.
     *
     * @param userProfile "Perfil" del usuario logeado.
     */
    private fun initOnLogin(userProfile: DalnonixUser) {
        // Hides the spinner and the retry button before handing navigation to the manager.
        imageInitLoader!!.clearAnimation()
        imageInitLoader!!.visibility = View.GONE
        bRetry!!.visibility = View.GONE

        // Users for whom dalnonixUserHasParQ returns true complete the login. All others are sent
        // to mode 4.
        if (dalnonixUserHasParQ(userProfile)) {
            ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager).onUserLogin();
        } else {
            ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager).setMode(4)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The retry controls start hidden and appear only after errorRefreshSessionUser reaches
        // its fallback.
        bRetry!!.visibility = View.GONE
        txtRetry!!.visibility = View.GONE

        // Retrying calls init() directly, so the version check is not repeated.
        bRetry!!.setOnClickListener {
            init()
        }

        imageInitLoader!!.animation = AnimationUtils.loadAnimation(activity, R.anim.rotate)
        imageInitLoader!!.visibility = View.VISIBLE
    }

    /**
     * Se han producido errores de conexión, y se requiere reloguear al usuario.
     *
     * @param httpCod Código del estado.
     */
    private fun errorRefreshSessionUser(httpCod: Int?) {
        // The spinner is stopped on every error path, whether the user is logged out or offered a
        // retry.
        imageInitLoader!!.clearAnimation()
        imageInitLoader!!.visibility = View.GONE
        // Logout happens only when the network is available and the code falls in 400..499. A null
        // code is never in that range. Without a network, or with any other code, the retry
        // controls are shown instead.
        if (activity != null && DalnonixUtilConnection.isNetworkEnabled(activity)) {
            if (httpCod in 400..499) {
                ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager).onUserLogout()
                // The snackbar is anchored to the hidden spinner and shown for 1000 ms.
                Snackbar.make(
                    imageInitLoader!!,
                    R.string.init_no_sesion_yet,
                    1000
                ).show()
                // logOutUser is launched as a coroutine, so the switch to mode 6 below does not
                // wait for the stored session to be cleared.
                lifecycleScope.launch { userManager.logOutUser(userManager.getUserSession()) }
                ManagerDalnonixRegistroUsuarios.getInstance(
                    activity,
                    userManager
                ).setMode(6, Bundle())
                return
            }
        }
        // Any connection or server failure that is not treated as a client error leaves the user
        // on this screen with a manual retry.
        bRetry!!.visibility = View.VISIBLE
        txtRetry!!.visibility = View.VISIBLE
    }


    /**
     * Creates a fresh fragment with no arguments. All state is loaded again through onResume.
     */
    companion object {
        /**
         * Constructor vacío
         *
         * @return Instancia del fragmento de arranque de la App.
         */
        fun getInstance() = InitFragment()
    }
}
