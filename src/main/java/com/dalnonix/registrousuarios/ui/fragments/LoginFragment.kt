/*
 * Runs the login screen: it validates the email and password, asks LoginViewModel to log in and
 * turns the returned LiveData states into a progress dialog, inline field errors or a SmartLock
 * save followed by the manager's onUserLogin. onStart may fetch a stored SmartLock credential once
 * and copy it into the fields, and on large layouts onViewCreated starts a looping,
 * controller-less background video and forces landscape. View references are captured in
 * onCreateView and later used with !!, so every handler depends on onCreateView having found those
 * ids in the layout. mButtonsEnabled gates the buttons while a request is pending, and
 * showSmartLock limits the credential prompt to one per instance and suppresses it after a state
 * restore.
 */
package com.dalnonix.registrousuarios.ui.fragments

import android.app.ProgressDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dalnonix.apiweb.volley.Status
import com.dalnonix.fitness.basic.isTv
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios
import com.dalnonix.registrousuarios.R
import com.dalnonix.registrousuarios.manager.RegisterUtils
import com.dalnonix.registrousuarios.manager.SmartLockDalnonixManager
import com.dalnonix.registrousuarios.model.RegistroUserManager
import com.dalnonix.registrousuarios.model.viewmodel.LoginViewModel
import com.dalnonix.registrousuarios.ui.fragments.dialog.LoginSocialFragment
import com.dalnonix.views.ButtonDalnonix
import com.dalnonix.views.EditTextDalnonix
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.api.ResolvableApiException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment hosting the email/password form, the social login entries and, on large screens, a
 * background video player.
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Passed to ManagerDalnonixRegistroUsuarios.getInstance everywhere the manager is needed, so
     * it must be injected before onStart or any click.
     */
    @Inject
    lateinit var userManager: RegistroUserManager

    /**
     * Created lazily by mostrarCargando and set back to null by ocultarCargando, so the next
     * loading phase builds a fresh dialog.
     */
    private var mProgressDialog: ProgressDialog? = null

    private var txtEmail: EditTextDalnonix? = null
    private var txtPassword: EditTextDalnonix? = null
    private var btnSignin: ButtonDalnonix? = null
    private var scrollView: ScrollView? = null

    private var btnForgotPwd: TextView? = null

    private var accesoGoogle: View? = null
    private var accesoFacebook: View? = null
    private var accesoTwitter: View? = null

    private var labelLoginSocial: View? = null

    private var back: AppCompatImageButton? = null

    /**
     * Set by habilitarCampos; while false, sign-in and forgot-password clicks do nothing. Only the
     * ERROR branch sets it back to true; after SUCCESS it stays false.
     */
    private var mButtonsEnabled = true
    /**
     * Cleared in onStart right after the first SmartLock request, and set from the saved state in
     * onViewCreated so a restored fragment does not ask again.
     */
    private var showSmartLock = true

    private var playerView: PlayerView? = null
    private var player: SimpleExoPlayer? = null
    private var resourceIsLarge = false

    /**
     * Kept only so onPause can dismiss the social login dialog.
     */
    private var loginSocialFragment: LoginSocialFragment? = null

    // ViewModel
    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * Shared by both text fields. Gaining focus clears the progress dialog and both error
     * messages. Losing focus sets the view's selected state to true when RegisterUtils.isField
     * rejects the text, using type 3 for the email field and 0 for any other field.
     */
    private val mFieldOnFocusChangeListener = View.OnFocusChangeListener { view, isFocused ->
        if (isFocused) {
            ocultarCargando()
            ocultarMensajeEmailError()
            ocultarMensajePasswordError()
        } else {
            // Tipo de validación para RegisterUtils.isField
            val type =
                if (view === txtEmail) 3 else 0
            // The cast holds because onViewCreated attaches this listener only to txtEmail and
            // txtPassword.
            val value = (view as EditTextDalnonix).text.toString()
            view.setSelected(!RegisterUtils.isField(value, type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Creado loginViewModel: ", "mode_fitness")
        // Guards against a detached fragment, because requireActivity would throw.
        if (activity != null && requireActivity().window != null) {
            requireActivity().window.setBackgroundDrawableResource(R.color.background)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view is nullable, so every lookup below uses ?. and leaves its field null if
        // inflation yields nothing.
        val view: View? = inflater.inflate(R.layout.fragment_login, container, false)

        txtEmail = view?.findViewById(R.id.txtEmail)
        txtPassword = view?.findViewById(R.id.txtPassword)

        // On TV the password visibility toggle is turned off.
        if (requireContext().isTv) {
            txtPassword?.isPasswordVisibilityToggleEnabled = false
        }

        btnSignin = view?.findViewById(R.id.btnSignin)

        btnForgotPwd = view?.findViewById(R.id.btnForgotPwd)
        // Colours the forgot-password link with link_focused while focused and white otherwise,
        // which gives visible focus when moving through the screen without touch.
        btnForgotPwd?.setOnFocusChangeListener { view, isFocused ->
            (view as TextView).setTextColor(
                if (isFocused) ResourcesCompat.getColor(
                    resources,
                    R.color.link_focused,
                    requireContext().theme
                ) else Color.WHITE
            )
        }

        labelLoginSocial = view?.findViewById(R.id.labelLoginSocial)
        accesoGoogle = view?.findViewById(R.id.accesoGoogle)
        accesoFacebook = view?.findViewById(R.id.accesoFacebook)
        accesoTwitter = view?.findViewById(R.id.accesoTwitter)

        scrollView = view?.findViewById(R.id.scrollview)

        back = view?.findViewById(R.id.back_buttom)

        if (requireContext().isTv) {
            back?.visibility = View.INVISIBLE
        }

        playerView = view?.findViewById(R.id.login_player)
        // Read here from the same isLarge flag that onViewCreated checks again to choose between
        // the keyboard-hiding touch listener and the video player.
        resourceIsLarge = resources.getBoolean(R.bool.isLarge)

        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        // The player is released in onDestroy rather than onDestroyView, so it outlives the view.
        // onViewCreated releases any existing player before building a new one.
        player?.release()
        player = null
    }

    override fun onPause() {
        super.onPause()
        // Closes the social login dialog whenever the fragment pauses, so it is not left showing
        // on return.
        loginSocialFragment?.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the typed email and password so onViewCreated can restore them after recreation.
        if (txtEmail != null && txtEmail!!.text != null) {
            outState.putString("username", txtEmail!!.text.toString())
        }
        if (txtPassword != null && txtPassword!!.text != null) {
            outState.putString("pass", txtPassword!!.text.toString())
        }
        // Always written as true, so any restored instance gets showSmartLock = false and skips
        // the SmartLock prompt.
        outState.putBoolean("ignoreSmartLock", true)
    }

    override fun onStart() {
        super.onStart()
        val managerDalnonixRegistroUsuarios =
            ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager)
        // The credential is requested only when the manager does not ask to ignore SmartLock and
        // this instance has not asked yet.
        if (!managerDalnonixRegistroUsuarios.isIgnoreSmartLock && showSmartLock) {
            SmartLockDalnonixManager.obtenerCredencialSmartLock(activity) { task ->
                if (isVisible) {
                    if (task.isSuccessful) {
                        if (task.result != null) {
                            val credentialRequestResponse = task.result!!
                            val credential = credentialRequestResponse.credential
                            if (credential != null) {
                                // login = false, so the credential only fills the fields and the
                                // user still has to press sign in.
                                setCredential(credential, false)
                            }
                        }
                    } else {
                        val e = task.exception
                        if (e is ResolvableApiException && activity != null) {
                            val rae = e
                            try {
                                // Starts the SmartLock resolution UI through the activity with
                                // request code 1001, so the result is delivered to the activity.
                                rae.startResolutionForResult(activity!!, 1001)
                            } catch (sie: Exception) {
                                Log.e(
                                    "APP_REGISTRO",
                                    "No se ha podido recuperar las credenciales correctamente..."
                                )
                            }
                        }
                    }
                }
            }
            // Cleared as soon as the request is issued rather than in the callback, so a
            // stop/start before the result arrives does not send a second request.
            showSmartLock = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On non-large screens, touching the scroll view hides the keyboard if either field has
        // focus. The listener returns false, so scrolling still works.
        if (!requireContext().resources.getBoolean(R.bool.isLarge)) {
            scrollView!!.setOnTouchListener { _, _ ->
                if (txtEmail!!.hasFocus() || txtPassword!!.hasFocus()) {
                    hideKeyBoard()
                }
                false
            }
        } else {

            if (playerView != null) {
                // Releases any player left from an earlier view of this same fragment before
                // building a new one, since the player lives until onDestroy.
                player?.release()
                player = SimpleExoPlayer.Builder(requireContext()).build()
                playerView?.setPlayer(player)
                val mediaItem =
                    MediaItem.fromUri("https://video.example/videos/webpublica/fitness/mobile/fitness-mobile.mp4")

                // Large screens are locked to landscape, with the sensor choosing between the two
                // landscape directions.
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

                player!!.setMediaItem(mediaItem)
                player!!.setRepeatMode(Player.REPEAT_MODE_ALL)
                playerView!!.hideController()
                // RESIZE_MODE_ZOOM fills the view by cropping, and with the controller disabled
                // the video acts as a silent backdrop that repeats indefinitely.
                playerView!!.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                playerView!!.useController = false

                player!!.prepare()
                player!!.play()
            } else {
                // When the layout flag claims a large screen but no player view was found, a
                // non-fatal exception recording both values is logged to Crashlytics instead of
                // crashing.
                val throwable =
                    RuntimeException("isLarge is true but playerView is null. Second check: isLarge=${resources.getBoolean(R.bool.isLarge)}; playerView=${view.findViewById<PlayerView?>(R.id.login_player)}")
                val crashlytics = com.dalnonix.registrousuarios.crashlytics
                crashlytics?.recordException(throwable)
            }
        }
        txtEmail!!.onFocusChangeListener = mFieldOnFocusChangeListener
        txtPassword!!.onFocusChangeListener = mFieldOnFocusChangeListener

        // A username passed in the arguments pre-fills the email field, and focus moves to the
        // password field.
        if (arguments != null && requireArguments().containsKey("username")) {
            txtEmail!!.setText(requireArguments().getString("username", ""))
            txtPassword!!.requestFocus()
        }


        btnSignin!!.setOnClickListener {
            Log.d("btnSigin: ", "pulsado")
            if (mButtonsEnabled) {
                hacerLoginUsuario()
                hideKeyBoard()
            }
        }

        // Plays a scale-in or scale-out animation on focus change. fillAfter keeps the final
        // scale, so the button stays enlarged while focused.
        btnSignin!!.setOnFocusChangeListener { view, hasFocus ->
            val anim = if (hasFocus) AnimationUtils.loadAnimation(
                view.context,
                com.dalnonix.fitness.R.anim.scale_focus_in
            ).also {
                view.startAnimation(it)
                it.fillAfter = true
            } else AnimationUtils.loadAnimation(
                view.context,
                com.dalnonix.fitness.R.anim.scale_focus_out
            ).also {
                view.startAnimation(it)
                it.fillAfter = true
            }

        }

        btnForgotPwd!!.setOnClickListener {
            if (mButtonsEnabled) {
                val managerDalnonixRegistroUsuarios =
                    ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager)
                // Hands control back to the manager singleton to switch mode. It only acts while
                // the buttons are enabled.
                managerDalnonixRegistroUsuarios.setMode(3)
            }
        }
        // Each social entry is shown and wired only when its boolean resource is true. The "login
        // social" label is hidden only when all three are off.
        val showGoogle = resources.getBoolean(R.bool.dalnonix_login_google)
        val showFacebook = resources.getBoolean(R.bool.dalnonix_login_facebook)
        val showTwitter = resources.getBoolean(R.bool.dalnonix_login_twitter)
        if (showGoogle) {
            accesoGoogle!!.setOnClickListener {
                hacerLoginSocialUsuario(getString(R.string.dalnonix_hint_social_google))
            }
        } else {
            accesoGoogle!!.visibility = View.GONE
        }
        if (showFacebook) {
            accesoFacebook!!.setOnClickListener {
                hacerLoginSocialUsuario(getString(R.string.dalnonix_hint_social_facebook))
            }
        } else {
            accesoFacebook!!.visibility = View.GONE
        }
        if (showTwitter) {
            accesoTwitter!!.setOnClickListener {
                hacerLoginSocialUsuario(getString(R.string.dalnonix_hint_social_twitter))
            }
        } else {
            accesoTwitter!!.visibility = View.GONE
        }
        if (!showGoogle && !showFacebook && !showTwitter) {
            labelLoginSocial!!.visibility = View.GONE
        } else {
            labelLoginSocial!!.visibility = View.VISIBLE
        }

        back?.setOnClickListener { requireActivity().onBackPressed() }

        // Restauramos el estado si se ha restaurado
        if (savedInstanceState != null) {
            txtEmail!!.setText(savedInstanceState.getString("username", ""))
            txtPassword!!.setText(savedInstanceState.getString("pass", ""))
            showSmartLock = !savedInstanceState.getBoolean("ignoreSmartLock", false)
        }
    }

    /**
     * Stores the credential in the view model so the ERROR branch of hacerLoginUsuario can decide
     * whether to delete it from SmartLock. When login is true, login starts immediately.
     */
    fun setCredential(credential: Credential, login: Boolean) {
        loginViewModel.setCredential(credential)
        txtEmail!!.setText(credential.id)
        txtPassword!!.setText(credential.password)
        if (login) {
            hacerLoginUsuario()
        }
    }

    /**
     * Comprueba que el email sea válido y que la contraseña no esté vacía.
     *
     * @return true si todos los campos están correctamente.
     */
    private fun comprobarCampos(): Boolean {
        // Comprobamos que no falta ningun campo
        ocultarMensajeEmailError()
        // Both errors are cleared first, so at most one new error is shown.
        ocultarMensajePasswordError()
        val mail = txtEmail!!.text.toString()
        val password = txtPassword!!.text.toString()
        // The email is checked first. With an invalid email, only the email error appears and the
        // password is not checked. An empty password is rejected only while the password field is
        // visible.
        if (!RegisterUtils.isEmail(mail)) {
            mostrarMensajeEmailError(getString(R.string.login_mail_invalid))
            return false
        } else if (txtPassword!!.visibility == View.VISIBLE && TextUtils.isEmpty(password)) {
            mostrarMensajePasswordError(getString(R.string.login_campos_vacios))
            return false
        }
        return true
    }

    /**
     * Habilita o deshabilita la posibilidad de editar los campos del formulario y el botón.
     *
     * @param habilitar Si es true se podrá pulsar el botón o editar los campos.
     */
    private fun habilitarCampos(habilitar: Boolean) {
        // mButtonsEnabled gates the clicks, and disabling the two fields stops edits while a
        // request runs.
        mButtonsEnabled = habilitar
        txtEmail!!.isEnabled = habilitar
        txtPassword!!.isEnabled = habilitar
    }

    /**
     * Método encargado de hace el login social de un usuario.
     */
    private fun hacerLoginSocialUsuario(hint: String) {
        // A new dialog is created on each click with the chosen provider's hint, and it replaces
        // the reference kept for onPause.
        loginSocialFragment = LoginSocialFragment().apply {
            setHintSocial(hint)
        }
        loginSocialFragment?.show(childFragmentManager, "LoginSocialFragment")
    }

    /**
     * Método encargado de hace el login de un usuario.
     */
    private fun hacerLoginUsuario() {
        // The keyboard is hidden even when validation fails.
        RegisterUtils.hideKeyboard(activity)
        if (!comprobarCampos()) {
            return
        }
        val email = txtEmail!!.text.toString()
        val pass = txtPassword!!.text.toString()
        val client_id = resources.getString(R.string.dalnonix_client_id_native)
        // The form is locked before the request, and only the ERROR branch unlocks it.
        habilitarCampos(false)
        // Each call returns a new LiveData observed with viewLifecycleOwner, so observers go away
        // with the view. A retry after an error adds an observer to a new LiveData.
        loginViewModel.requestLogin(
            email,
            pass
        )
            .observe(viewLifecycleOwner) { resourceLogin ->

                if (resourceLogin != null) {
                    when (resourceLogin.status) {
                        Status.SUCCESS -> {
                            // A successful login no longer needs the remembered credential for the
                            // delete-on-error check.
                            loginViewModel.setCredential(null)
                            val loginResponse = resourceLogin.data!!
                            // Requires the fragment to be attached and the response to hold a
                            // user. Otherwise nothing more happens and the progress dialog stays
                            // up.
                            if (isAdded && loginResponse.first != null) {
                                Log.d(
                                    "APP_REGISTRO",
                                    "Login ok: " + loginResponse.first!!.username
                                )
                                // The credentials are saved to SmartLock first. Only its callback
                                // hides the progress dialog and tells the manager the user has
                                // logged in.
                                SmartLockDalnonixManager.guardarCredencialesSmartLock(
                                    activity,
                                    txtEmail!!.text.toString(),
                                    txtPassword!!.text.toString(),
                                    loginResponse.first!!.avatarUrl
                                ) {
                                    ocultarCargando()
                                    ManagerDalnonixRegistroUsuarios.getInstance(
                                        activity,
                                        userManager
                                    ).onUserLogin()
                                }
                            }
                        }
                        Status.ERROR -> {
                            habilitarCampos(true)
                            // The error message is shown with a 2-second delay by
                            // mostrarErrorLogin, which also hides the progress dialog at that
                            // point.
                            mostrarErrorLogin(resourceLogin.message!!)

                            val isCodeLoginServer =
                                loginViewModel.getCredential() != null && loginViewModel.getCredential()!!.id == txtEmail!!.text.toString()

                            if (isCodeLoginServer) {
                                SmartLockDalnonixManager.borrarCredencialesSmartLock(
                                    context,
                                    loginViewModel.getCredential()
                                )
                            }
                            loginViewModel.setCredential(null)
                        }
                        // A LOADING state opens or reuses the progress dialog with the loading
                        // text.
                        Status.LOADING -> mostrarCargando(getString(R.string.loading))
                    }
                }
            }
    }

    private fun mostrarCargando(texto: String) {
        // The message is set only when the dialog is created. Later calls reuse the existing
        // dialog and ignore texto.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(activity)
            mProgressDialog!!.setMessage(texto)
            mProgressDialog!!.isIndeterminate = true
        }
        mProgressDialog!!.show()
    }

    private fun mostrarMensajeEmailError(resId: String) {
        txtEmail!!.error = resId
    }

    private fun mostrarMensajePasswordError(resId: String) {
        txtPassword!!.error = resId
    }

    /**
     * Waits 2000 ms, then maps the raw error to a resource string: "Error404" gives the general
     * error, "Error-400" gives the social error, and anything else gives the access error. The
     * result is always shown on the password field.
     */
    private fun mostrarErrorLogin(error: String) {
        val view = view
        if (isAdded && view != null) {
            view.postDelayed(Runnable {
                // Checked again because the fragment may have been detached during the delay, and
                // resources would then fail.
                if (!isAdded) {
                    return@Runnable
                }
                var errorMsg =
                    resources.getString(R.string.login_error_access)
                if (error == "Error404") {
                    errorMsg = resources.getString(R.string.login_error_general)
                } else if (error == "Error-400"){
                    errorMsg = resources.getString(R.string.login_error_social)
                }
                if (activity != null) {
                    ocultarCargando()
                    ocultarMensajeEmailError()
                    ocultarMensajePasswordError()
                    mostrarMensajePasswordError(errorMsg)
                }
            }, 2000)
        }
    }

    private fun ocultarCargando() {
        if (mProgressDialog != null) {
            // The dialog is dropped only while it is showing. A dialog that is created but hidden
            // is kept for reuse.
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.hide()
                mProgressDialog!!.dismiss()
                mProgressDialog = null
            }
        }
    }

    private fun ocultarMensajeEmailError() {
        txtEmail!!.error = null
    }

    private fun ocultarMensajePasswordError() {
        txtPassword!!.error = null
    }

    /**
     * Uses requireView, so calling it without a view throws IllegalStateException.
     */
    fun hideKeyBoard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    companion object {

        /**
         * Every read builds a new LoginFragment, so this is a factory and not a shared instance.
         */
        val instance: LoginFragment
            get() {
                return LoginFragment()
            }
    }
}
