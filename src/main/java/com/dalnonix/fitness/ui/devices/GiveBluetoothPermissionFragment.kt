/*
 * Shows a data-bound dialog for a GiveBluetoothPermissionViewModel, and callers can either show it
 * and wait for it to close or just show it. During onCreate the fragment hands itself to the view
 * model's dismiss service, so the view model can close the dialog. showModal watches the
 * lifecycle: it captures the view model at ON_CREATE and resumes the caller at ON_DESTROY.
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
import com.dalnonix.fitness.databinding.GiveBluetoothPermissionFragmentBinding
import com.dalnonix.fitness.service.android.DismissServiceImpl
import com.dalnonix.fitness.service.android.ModalServiceImpl
import kotlinx.coroutines.Job

class GiveBluetoothPermissionFragment : Hilt_GiveBluetoothPermissionFragment(), ModalServiceImpl.ModalFragment {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (viewModel.dismissService as DismissServiceImpl).setDialogFragment(this)
    }

    private val viewModel: GiveBluetoothPermissionViewModel by viewModels()

    @Suppress("ktlint")
    private lateinit var binding: GiveBluetoothPermissionFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GiveBluetoothPermissionFragmentBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle stops observed data from updating the layout once the view
        // is destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    // Shows the dialog and suspends until it is destroyed, then returns the view model captured on creation
    override suspend fun showModal(activity: AppCompatActivity): Any? {
        // The job never runs a coroutine; it is only a signal that is completed at ON_DESTROY and
        // awaited by join below.
        val job = Job()
        var viewModel: GiveBluetoothPermissionViewModel? = null
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                viewModel = this@GiveBluetoothPermissionFragment.viewModel
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                job.complete()
            }
        })
        show(activity.supportFragmentManager, null)
        job.join()
        // If the fragment is destroyed without reaching ON_CREATE, the caller gets an exception
        // instead of null.
        if (viewModel == null) {
            throw Exception("View model not created")
        }
        return viewModel!!
    }

    override suspend fun getViewModel(): GiveBluetoothPermissionViewModel {
        // whenCreated suspends until the lifecycle is at least CREATED, so the view model is
        // returned only after onCreate has run.
        return lifecycle.whenCreated {
            viewModel
        }
    }

    /**
     * Unlike showModal, this returns at once and does not wait for the dialog to close.
     */
    override fun show(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, null)
    }

}
