/*
 * Shows a cancelable, title-less dialog with two buttons whose clicks are forwarded to a
 * Hilt-provided view model, and sizes the dialog from the shorter screen side. In onCreate, the
 * view model's dismiss service is handed this fragment so the view model can close the dialog
 * itself. showModal shows the fragment and suspends until it is destroyed. It then returns the
 * view model so the caller can read the choice it recorded.
 */
package com.dalnonix.fitness.ui.lessons.detail

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.whenCreated
import com.dalnonix.fitness.R
import com.dalnonix.fitness.service.android.DismissServiceImpl
import com.dalnonix.fitness.service.android.ModalServiceImpl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import kotlin.math.min

@AndroidEntryPoint
class ConnectToNotMeteredNetworkDialogFragment : Hilt_ConnectToNotMeteredNetworkDialogFragment(), ModalServiceImpl.ModalFragment {

    /**
     * Created lazily on first access. The ON_CREATE observer and getViewModel read it only once
     * the fragment is created.
     */
    private val viewModel by viewModels<ConnectToNotMeteredNetworkDialogViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme and only drops the title.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        isCancelable = true
        (viewModel.dismissService as DismissServiceImpl).setDialogFragment(this)
    }

    /**
     * Suspends from show until ON_DESTROY, then returns the view model captured at ON_CREATE.
     */
    override suspend fun showModal(activity: AppCompatActivity): ConnectToNotMeteredNetworkDialogViewModel {
        val viewModel = Ref.ObjectRef<ConnectToNotMeteredNetworkDialogViewModel>()
        val job = Job()

        // Registered before show so the observer sees ON_CREATE, which happens only after the
        // fragment transaction runs.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                viewModel.element = this@ConnectToNotMeteredNetworkDialogFragment.viewModel
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                job.complete()
            }
        })

        // show only commits a transaction, so the join below is what makes this call wait for the
        // dialog's whole life.
        show(activity.supportFragmentManager, null)

        job.join()

        // element stays null only if the fragment reaches ON_DESTROY without having passed
        // ON_CREATE.
        return viewModel.element ?: throw Exception("View model not created")
    }

    override suspend fun getViewModel(): ConnectToNotMeteredNetworkDialogViewModel? {
        // Suspends until the lifecycle is at least CREATED before reading the lazy view model.
        return lifecycle.whenCreated { viewModel }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object: Dialog(requireContext()) {

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.dialog_aviso_sin_wifi)
                // Each button lets the view model record a result and dismiss the dialog.
                findViewById<View>(R.id.botonEmpezarClase).setOnClickListener {
                    viewModel.onClickStartActivity()
                }
                findViewById<View>(R.id.botonAjustesWifi).setOnClickListener {
                    viewModel.onClickGoToSettings()
                }
            }

            override fun onStart() {
                super.onStart()

                // A dialog without a window has nothing to size.
                if (window == null) {
                    return
                }

                val displayMetrics = context.resources.displayMetrics
                val widthFactor = TypedValue()
                context.resources.getValue(R.dimen.dialog_width_factor, widthFactor, true)
                // Using the shorter side keeps the width the same in portrait and landscape. For
                // example, with a factor of 0.9 on a 1080x2400 display: 0.9 × 1080 = 972 px.
                val width = widthFactor.float.times(
                    min(displayMetrics.widthPixels, displayMetrics.heightPixels)
                ).toInt()

                window!!.setLayout(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Shows the dialog without waiting for it to close, unlike showModal.
     */
    override fun show(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, null)
    }
}
