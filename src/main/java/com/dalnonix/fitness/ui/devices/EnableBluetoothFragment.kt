/*
 * Shows a dialog that lets a caller suspend until the user closes it and then hands back the
 * dialog's EnableBluetoothViewModel. showModal registers a lifecycle observer before showing the
 * dialog. The observer captures the view model when the fragment is created and releases the
 * waiting caller when it is destroyed. onCreate passes the fragment to the view model's dismiss
 * service, so the view model can close the dialog, and onCreateView binds the layout to that same
 * view model.
 */
package com.dalnonix.fitness.ui.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.whenCreated
import com.dalnonix.fitness.databinding.EnableBluetoothFragmentBinding
import com.dalnonix.fitness.service.android.DismissServiceImpl
import com.dalnonix.fitness.service.android.ModalServiceImpl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint
class EnableBluetoothFragment :
    Hilt_EnableBluetoothFragment(),
    ModalServiceImpl.ModalFragment {

    /**
     * The cast throws if the injected DismissService is not a DismissServiceImpl; without this
     * registration the view model's dismiss() calls would have no dialog to close.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (viewModel.dismissService as DismissServiceImpl).setDialogFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EnableBluetoothFragmentBinding.inflate(inflater, container, false)
        // The binding observes with the view's lifecycle, which ends before the fragment's own.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override suspend fun showModal(activity: AppCompatActivity): Any {
        var viewModelLocal: EnableBluetoothViewModel? = null
        // Nothing runs in this Job: it serves only as a completion signal, and join() suspends
        // until onDestroy calls complete().
        val job = Job()
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                viewModelLocal = viewModel
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                job.complete()
            }
        })
        // The observer is added before showing so no lifecycle event can be missed.
        show(activity.supportFragmentManager, null)
        job.join()
        return viewModelLocal ?: throw Exception("View model not created")
    }

    override fun show(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, null)
    }

    private val viewModel: EnableBluetoothViewModel by viewModels()

    override suspend fun getViewModel(): EnableBluetoothViewModel {
        // whenCreated suspends until the fragment is at least CREATED, so the by-viewModels
        // property is never read before the fragment is attached.
        return lifecycle.whenCreated { viewModel }
    }

    private lateinit var binding: EnableBluetoothFragmentBinding
}
