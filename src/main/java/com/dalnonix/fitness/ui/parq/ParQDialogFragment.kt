/*
 * Shows a ParQFragment inside a full-screen dialog, adding it once under the tag "ParQFragment".
 * While resumed, it puts its own OnRegisterUsuarioListener on the registration manager so either
 * bio-profile result closes the dialog, then restores the earlier listener on pause. Back presses
 * go to the child first and close the dialog only if the child does not consume them. showModal
 * shows the dialog, suspends until it is destroyed, then returns the view model captured at
 * creation.
 */
package com.dalnonix.fitness.ui.parq

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.whenCreated
import com.dalnonix.fitness.R
import com.dalnonix.fitness.service.android.ModalServiceImpl.ModalFragment
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios.OnRegisterUsuarioListener
import com.dalnonix.registrousuarios.model.RegistroUserManager
import com.dalnonix.registrousuarios.ui.fragments.ParQFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job

@AndroidEntryPoint
class ParQDialogFragment : Hilt_ParQDialogFragment(), ModalFragment {
    @Inject
    lateinit var userManager: RegistroUserManager

    companion object {
    }

    private val viewModel: ParQDialogViewModel by viewModels()
    /**
     * The listener that was on the manager before this dialog resumed, kept so onPause can
     * reinstate it; null until the first onResume.
     */
    private var lastRegisterUsuarioListener: OnRegisterUsuarioListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before onCreateDialog runs, which is why it is set here in
        // onCreate.
        setStyle(STYLE_NO_TITLE, 0)
        setCancelable(true)
    }

    /**
     * Pairs with onResume: this dialog's listener is active only between resume and pause.
     */
    override fun onPause() {
        super.onPause()
        // Restaurar el RegisterUsuarioListener guardado en el onResume
        ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager).onRegisterUsuarioListener = lastRegisterUsuarioListener
    }

    override fun onResume() {
        super.onResume()
        // Guardar el RegisterUsuarioListener actual para volver a restaurarlo en el onPause
        lastRegisterUsuarioListener = ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager).onRegisterUsuarioListener
        // Establecer un RegisterUsuarioListener para cerrar el dialog
        ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager).onRegisterUsuarioListener = object : OnRegisterUsuarioListener {
            override fun onAction(action: String?) {

            }

            override fun onUserLogin() {

            }

            // Both bio-profile outcomes close the dialog, while login, logout and actions leave it
            // open.
            override fun onUserBioProfileNoComplete() {
                dismiss()
            }

            override fun onUserBioProfileComplete() {
                dismiss()
            }

            override fun onUserLogout() {

            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Customizar el tamaño del dialog
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(null)
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                // Recuperar el fragment y decirle que el backPress ha sido llamado
                val fragment = childFragmentManager.findFragmentByTag("ParQFragment")

                // Si el fragmento se puede hacer back -> lo realiza y sino cierra el dialog
                if (!(fragment != null && (fragment as ParQFragment).onBackPressed())) {
                    // Reached when no child has the tag or the child's onBackPressed returns
                    // false.
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.dialog_parq_alone, container, false)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a configuration change the child manager restores the earlier ParQFragment, so
        // adding only when the tag is missing avoids a duplicate.
        if (childFragmentManager.findFragmentByTag("ParQFragment") == null) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameLayoutParqAlone, ParQFragment.getInstance(), "ParQFragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()
        }
    }

    override suspend fun showModal(activity: AppCompatActivity): Any {
        val job = Job()
        var viewModel: ParQDialogViewModel? = null

        // The observer is registered before show, so it receives ON_CREATE and ON_DESTROY for this
        // showing.
        lifecycle.addObserver(object: LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                // Read here rather than earlier because viewModels() needs the fragment attached,
                // and reading it before that throws.
                viewModel = this@ParQDialogFragment.viewModel
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                job.complete()
            }
        })
        show(activity.supportFragmentManager, null)
        // Suspends the caller until ON_DESTROY completes the job, that is, until the dialog has
        // been torn down.
        job.join()
        // If ON_CREATE never fired, the variable is still null and the call throws instead of
        // returning.
        return viewModel ?: throw Exception("View model not created")
    }

    override fun show(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, null)
    }

    /**
     * Suspends until the lifecycle is at least CREATED, so the lazy view model is read only once
     * the fragment is attached.
     */
    override suspend fun getViewModel(): ParQDialogViewModel = lifecycle.whenCreated { viewModel }
}
