/*
 * Shows the location-enabling screen and lets its view model close it. The fragment registers
 * itself with the view model's dismiss service and data-binds its layout to the view model.
 * showModal suspends the caller until the fragment is destroyed, then returns the view model
 * captured at creation.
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
import com.dalnonix.fitness.databinding.EnableLocationFragmentBinding
import com.dalnonix.fitness.service.android.DismissServiceImpl
import com.dalnonix.fitness.service.android.ModalServiceImpl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint
class EnableLocationFragment : Hilt_EnableLocationFragment(), ModalServiceImpl.ModalFragment {
    private lateinit var binding: EnableLocationFragmentBinding

    private val viewModel: EnableLocationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hands this fragment to the dismiss service, so the view model's dismiss() calls can
        // close this screen.
        val dismissService = viewModel.dismissService as DismissServiceImpl
        dismissService.setDialogFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EnableLocationFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Lets the view model recheck location each time the screen comes back, for example after
        // openLocationSettings.
        viewModel.onResume()
    }

    override suspend fun showModal(activity: AppCompatActivity): EnableLocationViewModel {
        // Completed only at ON_DESTROY, so join() below waits for the whole life of the shown
        // fragment.
        val job = Job()
        var result: EnableLocationViewModel? = null

        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                // If the fragment is destroyed without reaching ON_CREATE, result stays null and
                // the call throws.
                result = viewModel
            }

            @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                job.complete()
            }
        })

        show(activity.supportFragmentManager, null)

        job.join()

        return result ?: throw Exception("View model not created")
    }

    override suspend fun getViewModel(): EnableLocationViewModel {
        // Suspends until the lifecycle reaches CREATED, then reads the view model.
        return lifecycle.whenCreated {
            viewModel
        }
    }

    override fun show(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, null)
    }
}
