/*
 * Shows the device-forgetting screen as a modal dialog backed by a Hilt-provided view model. On
 * creation the fragment hands itself to the view model's dismiss service. Its view shows the view
 * model's devices through ForgetDevicesAdapter, which is detached again when the view is
 * destroyed. showModal suspends the caller until the fragment is destroyed and then returns the
 * view model, while getViewModel waits only until the fragment is created.
 */
package com.dalnonix.fitness.ui.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.whenCreated
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnonix.fitness.databinding.ForgetDevicesFragmentBinding
import com.dalnonix.fitness.service.android.DismissServiceImpl
import com.dalnonix.fitness.service.android.ModalServiceImpl.ModalFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint
class ForgetDevicesFragment : Hilt_ForgetDevicesFragment(), ModalFragment {
    val viewModel: ForgetDevicesViewModel by viewModels()

    private lateinit var binding: ForgetDevicesFragmentBinding

    /**
     * The cast requires dismissService to be a DismissServiceImpl; any other implementation throws
     * ClassCastException here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (viewModel.dismissService as DismissServiceImpl).setDialogFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ForgetDevicesFragmentBinding.inflate(inflater, container, false)
        // Using the view's lifecycle stops binding observations when the view is destroyed, even
        // though the fragment itself may remain.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The adapter receives the view model's own list instance, so later changes to myDevices
        // update the rows.
        binding.myDevices.adapter = ForgetDevicesAdapter(viewModel, viewModel.myDevices)
        binding.myDevices.layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onDestroyView() {
        // Taking the adapter off the list unregisters it from myDevices, which outlives the view.
        binding.myDevices.adapter = null

        super.onDestroyView()
    }

    // Shows the dialog, waits until it is destroyed and returns the view model captured on creation.
    override suspend fun showModal(activity: AppCompatActivity): Any {
        // Set on ON_CREATE; if the fragment is destroyed without ever being created, this stays
        // null and the return throws.
        var viewModel: ForgetDevicesViewModel? = null
        // This Job serves only as a completion signal; nothing runs in it.
        val job = Job()

        // The observer is added before show so the dialog's creation and destruction reach it.
        lifecycle.addObserver(object : LifecycleObserver {
            @Suppress("unused")
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                viewModel = this@ForgetDevicesFragment.viewModel
            }

            @Suppress("unused")
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                job.complete()
            }
        })

        show(activity.supportFragmentManager, null)

        // Suspends, without blocking the thread, until ON_DESTROY completes the job.
        job.join()

        return viewModel ?: throw Exception("View model not created")
    }

    override suspend fun getViewModel(): Any =
        lifecycle.whenCreated {
            viewModel
        }

    override fun show(activity: AppCompatActivity) {
        // Unlike showModal, this shows the dialog without waiting for it to close.
        show(activity.supportFragmentManager, null)
    }

}
