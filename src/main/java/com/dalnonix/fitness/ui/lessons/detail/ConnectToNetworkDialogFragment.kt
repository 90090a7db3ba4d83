/*
 * Shows a no-network dialog built with DialogDalnonix, whose accept button hands off to the view
 * model to open the device settings. In onCreate the fragment registers itself with the dismiss
 * service, so the view model can close it later. showModal shows the dialog and suspends until the
 * dialog is destroyed, then returns the view model it captured at creation. getViewModel instead
 * waits only until the fragment is created, and show displays the dialog without waiting at all.
 */
package com.dalnonix.fitness.ui.lessons.detail

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.whenCreated
import com.dalnonix.fitness.R
import com.dalnonix.fitness.service.android.DismissServiceImpl
import com.dalnonix.fitness.service.android.ModalServiceImpl
import com.dalnonix.views.dialog.DialogDalnonix
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint
class ConnectToNetworkDialogFragment : Hilt_ConnectToNetworkDialogFragment(),
    ModalServiceImpl.ModalFragment {

    private val viewModel: ConnectToNetworkDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // Back press or an outside touch can close the dialog without going through the view
        // model.
        isCancelable = true
        (viewModel.dismissService as DismissServiceImpl).setDialogFragment(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlg = DialogDalnonix(requireContext())
        dlg.setTitulo(getString(R.string.dialog_sin_red_titulo))
        dlg.setTexto(getString(R.string.dialog_sin_red_texto))
        dlg.setTextoAceptar(getString(R.string.dialog_sin_red_aceptar))
        // The cancel label is passed wrapped in <u> tags, and no cancel listener is set here.
        dlg.setTextoCancelar("<u>" + getString(R.string.dialog_sin_red_cancelar) + "</u>")
        dlg.setOnClickListenerAceptar {
            // The view model opens settings and then dismisses this dialog through the dismiss
            // service registered in onCreate.
            viewModel.onClickGoToSettings()
        }
        return dlg
    }

    override suspend fun showModal(activity: AppCompatActivity): ConnectToNetworkDialogViewModel {
        // Completed once the dialog is destroyed, so the caller suspends while it is shown
        val job = Job()
        // Filled at ON_CREATE, so the observer must be added before show, whose transaction runs
        // its lifecycle events after this call returns.
        var vm: ConnectToNetworkDialogViewModel? = null
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                vm = viewModel
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                job.complete()
            }
        })
        show(activity.supportFragmentManager, null)
        job.join()
        // Only reached when the fragment was destroyed without ever reaching ON_CREATE.
        return vm ?: throw Exception("View model not created")
    }

    override suspend fun getViewModel(): ConnectToNetworkDialogViewModel {
        // Suspends until the lifecycle is at least CREATED, so the viewModels() delegate is read
        // only after the fragment is attached.
        return lifecycle.whenCreated { viewModel }
    }

    override fun show(activity: AppCompatActivity) {
        // Unlike showModal, this returns at once without waiting for the dialog to close.
        show(activity.supportFragmentManager, null)
    }

}
