/*
 * Lets the user request a password reminder for an email address. The button hides the keyboard,
 * checks the address with comprobarCampos, then calls requestRememberPassword on the view model
 * and observes the returned Resource for the life of the view. LOADING shows a progress dialog
 * through mostrarCargando. ERROR and SUCCESS hide that dialog through ocultarCargando, then either
 * show a red snackbar or navigate back. The typed address is saved in the state bundle under
 * "username" and restored in onCreateView, and the dialog reference is shared by the observer,
 * both helpers and onDestroyView.
 */
package com.dalnonix.registrousuarios.ui.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dalnonix.apiweb.volley.Resource
import com.dalnonix.apiweb.volley.Status
import com.dalnonix.registrousuarios.R
import com.dalnonix.registrousuarios.manager.RegisterUtils
import com.dalnonix.registrousuarios.model.viewmodel.LoginViewModel
import com.dalnonix.views.EditTextDalnonix
import com.dalnonix.views.manager.DalnonixViewsUtil
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PasswordRecoveryFragment : Hilt_PasswordRecoveryFragment() {
    /**
     * viewModels() scopes LoginViewModel to this fragment, so it is kept across configuration
     * changes while the fragment exists.
     */
    private val loginViewModel: LoginViewModel by viewModels()
    private lateinit var toolbarView: Toolbar
    private lateinit var txtEmailRecovery: EditTextDalnonix
    /**
     * Null whenever no loading dialog exists. mostrarCargando creates it lazily, and
     * ocultarCargando and onDestroyView set it back to null.
     */
    private var mProgressDialog: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflamos layout
        val view = inflater.inflate(R.layout.fragment_password_recovery, container, false)

        // Obtenemos referencias a objetos
        toolbarView = view.findViewById(R.id.toolbarView)
        txtEmailRecovery = view.findViewById(R.id.txtEmailRecovery)
        val btnEnterRecovery: Button = view.findViewById(R.id.btnEnterRecovery)

        // Configuramos toolbar
        toolbarView.setNavigationIcon(R.drawable.ic_arrow_back_dark)
        toolbarView.setBackgroundResource(R.color.transparent)
        toolbarView.setTitleTextColor(
            ContextCompat.getColor(
                toolbarView.context,
                R.color.black
            )
        )
        toolbarView.setNavigationOnClickListener {
            // The activity check keeps requireActivity from throwing IllegalStateException when
            // the fragment is no longer attached.
            if (activity != null) {
                requireActivity().onBackPressed()
            }
        }

        // Ajustamos para que quede dentro del statusBar
        toolbarView.setPadding(
            0,
            DalnonixViewsUtil.getStatusBarHeight(toolbarView.context),
            0f.toInt(),
            0f.toInt()
        )

        // Asignamos listener al botón para acceder
        btnEnterRecovery.setOnClickListener { // Ocultamos teclado
            RegisterUtils.hideKeyboard(activity)

            // Comprobamos si el campo "email" es correcto
            if (comprobarCampos()) {
                // Obtenemos datos
                val email = txtEmailRecovery.text.toString()
                // The second argument to the request comes from a string resource, not from the
                // user.
                val emailType = resources.getString(R.string.dalnonix_client_id_native)

                // The observation is tied to viewLifecycleOwner, so its callbacks follow the
                // view's lifecycle rather than the fragment's. Each click that passes validation
                // starts a new request and a new observation.
                loginViewModel.requestRememberPassword(requireContext(), emailType, email)
                    .observe(
                        viewLifecycleOwner
                    ) { request: Resource<String?>? ->
                        if (request != null) {
                            // A null Resource is ignored, and the empty else branch ignores any
                            // other status.
                            when (request.status) {
                                Status.ERROR -> {
                                    // isAdded guards the calls below that need resources and an
                                    // activity once the fragment may already have been removed.
                                    if (isAdded) {
                                        // Ocultamos cargador
                                        ocultarCargando()
                                        Log.e(
                                            "APP_REGISTRO",
                                            "REMEMBER PASSWORD ERROR: " + request.message
                                        )

                                        // Mostramos mensaje de error
                                        if (activity != null) {
                                            // Snackbar.make searches upward from the toolbar for a
                                            // suitable parent to attach the message to.
                                            val snackbar = Snackbar.make(
                                                toolbarView,
                                                R.string.recuperar_pass_error_general,
                                                Snackbar.LENGTH_LONG
                                            )
                                            snackbar.view.setBackgroundColor(
                                                ContextCompat.getColor(
                                                    requireActivity(),
                                                    R.color.error
                                                )
                                            )
                                            snackbar.show()
                                        }
                                    }
                                }

                                Status.SUCCESS -> {
                                    if (isAdded) {
                                        // Ocultamos cargador
                                        ocultarCargando()
                                        Log.d(
                                            "APP_REGISTRO",
                                            "REMEMBER PASSWORD OK."
                                        )
                                        if (activity != null) {
                                            // On success the screen closes through back
                                            // navigation, which returns to whatever was shown
                                            // before it.
                                            requireActivity().onBackPressed()
                                        }
                                    }
                                }

                                Status.LOADING -> {
                                    val message = getString(R.string.loading)
                                    // The message is only used when mostrarCargando builds a new
                                    // dialog, so a dialog that already exists keeps its original
                                    // text.
                                    mostrarCargando(message)
                                }

                                else -> {}
                            }
                        }
                    }
            }
        }

        // Obtenemos si hay datos del estado de la actividad
        if (savedInstanceState != null) {
            // Obtenemos estado
            val username = savedInstanceState.getString("username", "")

            // Asignamos estado
            txtEmailRecovery.setText(username)
        }

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Guardamos el estado de la actividad
        outState.putString("username", txtEmailRecovery.text.toString())
    }

    /**
     * Método para comprobar que campos son correctos. En caso de error se mostrara un mensaje adecuado.
     *
     * @return Retorna true en caso de que el formato sea correcto; false en caso contrario.
     */
    private fun comprobarCampos(): Boolean {
        // Verificamos formato de email
        val email = txtEmailRecovery.text.toString()
        // messageError stays null when the address is accepted, and that null is the only signal
        // for returning true.
        var messageError: String? = null
        if (!RegisterUtils.isEmail(email)) {
            messageError = getString(R.string.register_error_mail_invalid)
            // The field is marked selected only when the address is rejected.
            txtEmailRecovery.isSelected = true
        }
        if (messageError != null) {
            val snackbar = Snackbar.make(toolbarView, messageError, Snackbar.LENGTH_LONG)
            // The error colour is applied only while attached, but the snackbar is shown and false
            // is returned either way.
            if (activity != null) {
                snackbar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.error
                    )
                )
            }
            snackbar.show()
            return false
        }

        return true
    }

    /**
     * Repeated calls reuse one dialog: the first call builds it as indeterminate, and later calls
     * only show it again.
     */
    private fun mostrarCargando(message: String) {
        // Comprobamos si ya tenemos referencia
        if (mProgressDialog == null) {
            // Obtenemos referencia a objeto ProgressDialog
            mProgressDialog = ProgressDialog(activity)
            mProgressDialog!!.setMessage(message)
            mProgressDialog!!.isIndeterminate = true
        }
        mProgressDialog!!.show()
    }

    private fun ocultarCargando() {
        // The dialog is dismissed and released only while it is showing; a dialog that was built
        // but is not showing keeps its reference.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.hide()
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }
    }

    override fun onDestroyView() {
        // The dialog is dismissed before super so it does not outlive the view's window. The next
        // view then gets a new dialog bound to the current activity.
        mProgressDialog?.dismiss()
        mProgressDialog = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Each read builds a new fragment; no instance is shared between calls.
         */
        val `instance`: PasswordRecoveryFragment
            get() = PasswordRecoveryFragment()
    }
}
