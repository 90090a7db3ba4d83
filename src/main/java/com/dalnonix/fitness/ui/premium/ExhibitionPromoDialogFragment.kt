/*
 * Shows a dialog whose layout is data-bound to an injected view model. On create it registers
 * itself with the view model's dismiss service, so the view model can close it. Callers either
 * show it and return at once, or call the suspending modal path, which resumes only after the
 * dialog is destroyed and then returns its view model.
 */
package com.dalnonix.fitness.ui.premium

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenCreated
import com.dalnonix.fitness.R
import com.dalnonix.fitness.databinding.ExhibitionPromoDialogFragmentBinding
import com.dalnonix.fitness.service.android.DismissServiceImpl
import com.dalnonix.fitness.service.android.ModalServiceImpl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint
class ExhibitionPromoDialogFragment : Hilt_ExhibitionPromoDialogFragment(),
    ModalServiceImpl.ModalFragment {

    companion object

    private val viewModel: ExhibitionPromoViewModel by viewModels()

    private lateinit var binding: ExhibitionPromoDialogFragmentBinding

    /**
     * Picks the theme from the current orientation when the dialog is built: the full-screen style
     * in portrait, the default dialog theme otherwise.
     */
    override fun getTheme(): Int {
        return if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            R.style.FullDialogFragment
        } else {
            super.getTheme()
        }
    }

    /**
     * The cast needs the injected DismissService to be a DismissServiceImpl, or a
     * ClassCastException is thrown; reading viewModel here also creates it.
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
        binding = ExhibitionPromoDialogFragmentBinding.inflate(inflater, container, false)
        // Binding to viewLifecycleOwner ties LiveData updates to the view's lifetime rather than
        // the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    //ModalServiceImpl.ModalFragment

    override fun show(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, null)
    }

    /**
     * The observer is added before show, so it sees onCreate and captures the view model, and
     * onDestroy completes the job that join waits on. If the dialog is destroyed without being
     * created, holder stays null and an exception is thrown.
     */
    override suspend fun showModal(activity: AppCompatActivity): ExhibitionPromoViewModel? {
        var holder: ExhibitionPromoViewModel? = null

        val job = Job()

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                holder = viewModel
            }

            override fun onDestroy(owner: LifecycleOwner) {
                job.complete()
            }
        })

        show(activity.supportFragmentManager, null)

        // Suspends until the dialog has been destroyed
        job.join()

        return holder ?: throw Exception("View model not created")
    }

    override suspend fun getViewModel(): ExhibitionPromoViewModel {
        // Suspends until the lifecycle is at least CREATED, then returns the view model.
        return lifecycle.whenCreated {
            viewModel
        }
    }

}
