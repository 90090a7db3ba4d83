/*
 * Shows a dialog fragment that asks for the location permission and binds
 * GiveLocationPermissionViewModel into its layout. When created, it registers itself with the view
 * model's dismiss service, so the view model can close it. Callers can show it and await its
 * destruction through showModal, which then returns the view model. They can also show it without
 * waiting and fetch the view model once the lifecycle reaches CREATED.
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
import com.dalnonix.fitness.databinding.GiveLocationPermissionFragmentBinding
import com.dalnonix.fitness.service.android.DismissServiceImpl
import com.dalnonix.fitness.service.android.ModalServiceImpl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint
class GiveLocationPermissionFragment : Hilt_GiveLocationPermissionFragment(), ModalServiceImpl.ModalFragment {

    private var binding: GiveLocationPermissionFragmentBinding? = null
    internal val viewModel: GiveLocationPermissionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (viewModel.dismissService as DismissServiceImpl).setDialogFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GiveLocationPermissionFragmentBinding.inflate(inflater, container, false).also {
            // Using the view's lifecycle rather than the fragment's stops bound observables from
            // updating a destroyed view.
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
        }
        return binding!!.root
    }

    // Shows the dialog and suspends until it is destroyed, then returns its view model.
    override suspend fun showModal(activity: AppCompatActivity): Any {
        // The Job carries no work and serves only as a signal, completed on ON_DESTROY, that
        // join() waits for.
        val onDestroy = Job()
        var viewModel: GiveLocationPermissionViewModel? = null
        // The observer is added before show() so that it sees ON_CREATE.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                viewModel = this@GiveLocationPermissionFragment.viewModel
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                onDestroy.complete()
            }
        })
        show(activity.supportFragmentManager, null)
        onDestroy.join()
        // Throws if the fragment was destroyed without ever reaching ON_CREATE.
        return viewModel ?: throw Exception("View model not created")
    }

    override suspend fun getViewModel(): GiveLocationPermissionViewModel {
        // Suspends until the lifecycle is at least CREATED, so the view model is read only after
        // onCreate has registered the dismiss target.
        return lifecycle.whenCreated { viewModel }
    }

    override fun show(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, null)
    }
}
