/*
 * Shows a dialog that lets the user either start the lesson or connect a device, and can suspend
 * the caller until the dialog is destroyed. onCreate passes this fragment to the view model's
 * dismiss service, which the view model calls after each button click. showModal adds a lifecycle
 * observer and then shows the dialog. The observer captures the view model on ON_CREATE and
 * completes a Job on ON_DESTROY, and showModal joins that Job before returning the view model so
 * the caller can read its result.
 */
package com.dalnonix.fitness.ui.lessons.detail

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenCreated
import com.dalnonix.fitness.R
import com.dalnonix.fitness.service.android.DismissServiceImpl
import com.dalnonix.fitness.service.android.ModalServiceImpl
import android.util.TypedValue
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint
class ConnectDeviceDialogFragment : Hilt_ConnectDeviceDialogFragment(), ModalServiceImpl.ModalFragment {

    private val viewModel by viewModels<ConnectDeviceDialogViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        isCancelable = true

        // The cast assumes the injected DismissService is a DismissServiceImpl; any other
        // implementation makes this line throw ClassCastException.
        val service = viewModel.dismissService as DismissServiceImpl
        service.setDialogFragment(this)
    }

    override suspend fun showModal(activity: AppCompatActivity): ConnectDeviceDialogViewModel {
        // Modal fragment observer
        var result: ConnectDeviceDialogViewModel? = null
        // Only the ON_DESTROY observer completes this Job, so the join below resumes when the
        // fragment is destroyed, not when it is merely hidden.
        val job = Job()
        // The observer is added before show is called, so the ON_CREATE event cannot be missed.
        lifecycle.addObserver(
            object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                fun onCreate() {
                    result = this@ConnectDeviceDialogFragment.viewModel
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    job.complete()
                }
            }
        )

        // Show modal
        show(activity.supportFragmentManager, null)

        // Wait for modal to dismiss
        job.join()

        // Result
        if (result == null) {
            // Reached if the fragment is destroyed without ever reaching ON_CREATE.
            throw Exception("View model not created")
        }
        return result!!
    }

    override suspend fun getViewModel(): ConnectDeviceDialogViewModel {
        // Suspends until the lifecycle is at least CREATED and then returns the view model.
        return lifecycle.whenCreated { viewModel }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext()) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.dialog_conectar_dispositivo)

                // Set the listeners
                findViewById<View>(R.id.botonEmpezarClase).apply {
                    setOnClickListener {
                        // Each click handler only tells the view model which button was pressed;
                        // the view model records the choice and closes the dialog through the
                        // dismiss service.
                        viewModel.onClickStartActivity()
                    }
                }
                findViewById<View>(R.id.botonConectarDispositivo).apply {
                    setOnClickListener {
                        viewModel.onClickConnectDevice()
                    }
                }
            }

            override fun onStart() {
                super.onStart()

                if (window != null) {
                    val metrics = context.resources.displayMetrics
                    val value = TypedValue()
                    context
                        .resources
                        .getValue(R.dimen.dialog_width_factor, value, true)
                    val factor = value.float
                    // The shorter screen side is used as the base, so the dialog has the same
                    // width in both orientations.
                    val width = if (metrics.widthPixels > metrics.heightPixels) {
                        // Landscape
                        metrics.heightPixels
                    } else {
                        // Portrait
                        metrics.widthPixels
                    }
                    // For example, a 1080x1920 screen with a factor of 0.9 gives a width of 972
                    // pixels, while the height follows the layout's content.
                    window!!.setLayout(
                        (width * factor).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }
    }

    override fun show(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, null)
    }
}
