/*
 * Offers two buttons that choose between login and registration. Each button passes mode 1 or 2 to
 * the object returned by ManagerDalnonixRegistroUsuarios.getInstance, together with the injected
 * RegistroUserManager. onCreateView only inflates the layout and looks up the buttons.
 * onViewCreated then attaches the listeners, which relies on those lateinit references already
 * being set.
 */
package com.dalnonix.registrousuarios.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios
import com.dalnonix.registrousuarios.R
import com.dalnonix.registrousuarios.model.RegistroUserManager
import com.dalnonix.views.ButtonDalnonix
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SwitchFragment : Hilt_SwitchFragment() {
    private lateinit var buttonLogin: ButtonDalnonix
    private lateinit var buttonRegister: ButtonDalnonix
    /**
     * Hilt injects this field during attachment, so it is already set by the time the click
     * listeners run.
     */
    @Inject
    lateinit var userManager: RegistroUserManager
    private val TAG = "SwitchFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflamos layout
        val view = inflater.inflate(R.layout.fragment_switch, container, false)

        // Obtenemos referencias a objetos
        buttonLogin = view.findViewById<ButtonDalnonix>(R.id.login)
        buttonRegister = view.findViewById<ButtonDalnonix>(R.id.create)


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login button passes 1 and the register button passes 2. The current activity, which
        // may be null, is passed along with the injected manager.
        buttonLogin.setOnClickListener {
            ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager)
                .setMode(1)
        }
        buttonRegister.setOnClickListener {
            ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager)
                .setMode(2)
        }
    }

    companion object {
        /**
         * Each read returns a new SwitchFragment.
         */
        val `instance`: SwitchFragment
            get() = SwitchFragment()
    }
}
