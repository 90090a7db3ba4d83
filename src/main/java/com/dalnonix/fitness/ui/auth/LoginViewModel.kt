/*
 * Drives the login screen. onClickLogin checks the typed email and password, and onCompose fills
 * both fields from stored credentials. Each then runs the same login sequence: it opens a session
 * through userSessionManager, builds a UserRepository for that session to load the logged user,
 * then either stores new credentials and navigates home or writes a string-resource id into an
 * error flow. The private state, mirrored into isLoginButtonEnabled by setState, lets only one
 * login run at a time, so an automatic login and a clicked one cannot overlap.
 */
package com.dalnonix.fitness.ui.auth

import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.LogReporter
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.domain.usersession.UserSessionManager
import com.dalnonix.fitness.service.RememberPasswordService
import com.dalnonix.fitness.service.android.FinishService
import com.dalnonix.fitness.service.android.ToastService
import com.dalnonix.fitness.ui.DalnonixViewModel
import com.dalnonix.registrousuarios.manager.RegisterUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    private val getUserRepository: (UserSession) -> UserRepository,
    private val userSessionManager: UserSessionManager,
    private val rememberPasswordService: RememberPasswordService,
    private val finishService: FinishService,
    private val toastService: ToastService,
    private val navigator: LoginNavigator,
    private val logReporter: LogReporter,
) : DalnonixViewModel() {

    /**
     * These hold the credentials loaded by onCompose. Login compares against them so that an
     * unchanged pair is not stored again.
     */
    private var rememberedEmail: String? = null
    private var rememberedPassword: String? = null
    private var state: State = State.Idle
    private enum class State {
        Idle, ExecutingLogin,
    }

    val email: MutableStateFlow<String> = MutableStateFlow("")
    val password: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * The error flows hold string resource ids, and R.string.empty means no error is shown.
     */
    private val _emailError: MutableStateFlow<Int> = MutableStateFlow(R.string.empty)
    val emailError: StateFlow<Int> = _emailError.asStateFlow()
    private val _passwordError: MutableStateFlow<Int> = MutableStateFlow(R.string.empty)
    val passwordError: StateFlow<Int> = _passwordError.asStateFlow()
    private val _isLoginButtonEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isLoginButtonEnabled: StateFlow<Boolean> = _isLoginButtonEnabled.asStateFlow()

    /**
     * Each outcome leads to one result. A failed session sets the access error. A failed user
     * lookup or a null user sets the general error. Otherwise the credentials are stored and the
     * user goes home. The state returns to Idle after every branch, which re-enables the button.
     */
    private suspend fun login(email: String, password: String) {
        // This returns at once while another login is running, for example when the user taps
        // login during the onCompose auto-login.
        if (checkState(State.Idle) == null) return

        setState(State.ExecutingLogin)
        val result = userSessionManager.logInUser(email = email, password = password)
        if (result.isSuccess) {
            val userSession = result.getOrThrow()
            val userRepository = getUserRepository(userSession)
            val loggedUserResult = userRepository.getLoggedUser()
            if (loggedUserResult.isSuccess) {
                val dalnonixUser: DalnonixUser? = loggedUserResult.getOrNull()
                if (dalnonixUser == null) {
                    logReporter.reportException(IllegalStateException("dalnonixUser is null after login"))
                    _passwordError.value = R.string.login_error_general
                } else {
                    if (email != rememberedEmail || password != rememberedPassword) {
                        rememberPasswordService.rememberPassword(username = email, password = password)
                    }
                    navigator.goToHome(userSession = userSession, dalnonixUser = dalnonixUser)
                }
            }
            if (loggedUserResult.exceptionOrNull() != null) {
                _passwordError.value = R.string.login_error_general
            }
        }
        if (result.exceptionOrNull() != null) {
            _passwordError.value = R.string.login_error_access
        }
        setState(State.Idle)
    }

    private fun setState(state: State) {
        this.state = state
        // The button is enabled only in Idle, so it is disabled while ExecutingLogin.
        _isLoginButtonEnabled.value = state == State.Idle
    }

    fun onClickLogin() {
        // Only the email is trimmed; the password is sent exactly as typed.
        val user: String = email.value.trim()
        val pass: String = password.value
        // Check email and password
        if (!RegisterUtils.isEmail(user)) {
            _emailError.value = R.string.login_mail_invalid
            return
        }
        _emailError.value = R.string.empty
        if (pass.isEmpty()) {
            _passwordError.value = R.string.login_campos_vacios
            return
        }
        _passwordError.value = R.string.empty

        // LOGIN
        viewModelScope.launch {
            login(email = user, password = pass)
        }
    }

    suspend fun onCompose() {
        // With nothing remembered, the method returns without filling the fields or logging in.
        val (email, password) = rememberPasswordService.getRememberedPassword() ?: return

        rememberedEmail = email
        rememberedPassword = password
        this.email.value = email
        this.password.value = password
        // This calls login directly and skips the checks in onClickLogin.
        login(email = email, password = password)
    }

    /**
     * Returns the current state when it is one of states and null otherwise, and login stops on
     * null.
     */
    private fun checkState(vararg states: State): State? {
        if (state !in states) return null
        return state
    }

    fun onClickBack() {
        navigator.goBackToSwitch()
    }
}
