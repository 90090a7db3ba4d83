/*
 * Displays a summary screen for one fitness action, with a header image, an instructor avatar, a
 * workout profile, a zone stack and close and share controls. The arguments written by
 * createArguments are read back inside a view model factory. That factory passes them, together
 * with repositories taken from the injected session manager, to the assisted factory. onCreateView
 * binds the view model and wires the close controls, then onViewCreated collects each view-model
 * flow in the view lifecycle scope, so collection is cancelled when the view is destroyed. Build
 * instances through createFragment so the argument keys match what the factory reads.
 */
package com.dalnonix.fitness.ui.history.summary

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalnonix.fitness.R
import com.dalnonix.fitness.databinding.FitnessActionSummaryFragmentBinding
import com.dalnonix.fitness.di.ViewModelFactoryModule.FitnessActionDetailViewModelAssistedFactory
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.DIUserSessionManager
import com.dalnonix.fitness.ui.getFitnessActionRepository
import com.dalnonix.fitness.ui.getFitnessInstructorRepository
import com.dalnonix.fitness.ui.getFitnessLessonRepository
import com.dalnonix.fitness.ui.getUserRepository
import com.dalnonix.fitness.ui.getUserSession
import com.dalnonix.fitness.ui.setUserSession
import com.dalnonix.fitness.ui.components.organisms.fitness.ZoneStack
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(Fragment::class)
class FitnessActionSummaryFragment : Hilt_FitnessActionSummaryFragment() {

    @Inject
    lateinit var viewModelFactory: FitnessActionDetailViewModelAssistedFactory

    @Inject
    lateinit var userSessionManager: DIUserSessionManager

    /**
     * This lambda runs lazily on first access of viewModel, which is in onCreateView. It reads the
     * injected fields, so it must not be reached before injection, and the arguments must already
     * hold the keys written by createArguments.
     */
    private val viewModel: FitnessActionSummaryViewModel by viewModels {

        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // This is null both when a null action was passed and when arguments are missing,
                // and the factory accepts it as nullable.
                val fitnessAction: FitnessAction? = arguments?.getParcelable("fitnessAction")
                // getBoolean yields false for a missing key, and the elvis also covers a null
                // arguments bundle.
                val isLocalOnly = arguments?.getBoolean("localOnly") ?: false
                // A missing "user" entry makes this cast throw, because null cannot be cast to the
                // non-null DalnonixUser type.
                val dalnonixUser = arguments?.getSerializable("user") as DalnonixUser
                // The session comes from the same bundle that setUserSession filled, and its value
                // is read once, when the view model is created.
                val userSession = userSessionManager.getUserSession(arguments).value

                // The unchecked cast to T holds only because this delegate requests
                // FitnessActionSummaryViewModel. The argument order must match the assisted
                // factory's get.
                return viewModelFactory.get(
                    fitnessAction,
                    isLocalOnly,
                    dalnonixUser,
                    userSession,
                    userSessionManager.getFitnessActionRepository(arguments),
                    userSessionManager.getFitnessLessonRepository(arguments),
                    userSessionManager.getFitnessInstructorRepository(arguments),
                    userSessionManager.getUserRepository(arguments)
                ) as T
            }
        }
    }

    lateinit var binding: FitnessActionSummaryFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FitnessActionSummaryFragmentBinding.inflate(inflater, container, false)


        binding.viewModel = viewModel
        // Setting the lifecycle owner lets the layout's bound expressions observe data for the
        // view's lifetime.
        binding.lifecycleOwner = viewLifecycleOwner

        // Nullable binding fields mean the view is absent in some layout variant, so these safe
        // calls simply skip it there.
        binding.toolbar?.setNavigationOnClickListener {
            viewModel.onClickClose()
        }

        // On focus the overlay's alpha is set to 1 and the overlay fades from 0 to 0.6 over 300
        // ms. On blur it fades back from 0.6 to 0 over 200 ms. AlphaAnimation multiplies the
        // view's own alpha, so a full base alpha makes 0.6 the visible peak.
        binding.closeButton?.setOnFocusChangeListener { view, hasFocus ->
            val anim: Animation = if (hasFocus) {
                binding.closeDimmOverlay?.alpha = 1.0f
                AlphaAnimation(0.0f, 0.6f).apply {
                    duration = 300
                }
            } else {
                AlphaAnimation(0.6f, 0.0f).apply {
                    duration = 200
                }
            }

            // fillAfter keeps the final opacity once the animation ends. Without it the overlay
            // would jump back to its base alpha.
            anim.fillAfter = true
            binding.closeDimmOverlay?.startAnimation(anim)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.segments.onEach {
            binding.workoutProfile.segments = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Exhibition mode hides the share button entirely, and any other state shows it.
        viewModel.exhibitionMode.onEach {
            binding.shareButton?.visibility =
                if (it) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A null URI leaves whatever image is already shown.
        viewModel.headerImageUri.onEach { uri ->
            uri ?: return@onEach

            val imageLoader = coil.Coil.imageLoader(binding.lessonImage.context)
            val request = coil.request.ImageRequest.Builder(binding.lessonImage.context)
                .data(uri)
                .target(binding.lessonImage)
                .crossfade(true)
                .build()
            // enqueue returns at once, and the load completes on its own against the target view.
            imageLoader.enqueue(request)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The chip is not an ImageView, so a custom target sets its icon. Start and error do
        // nothing, which leaves the previous icon in place on failure.
        viewModel.instructorAvatarUri.onEach { imageUri ->
            imageUri ?: return@onEach

            val imageLoader = coil.Coil.imageLoader(this@FitnessActionSummaryFragment.requireContext())
            val request = coil.request.ImageRequest.Builder(this.requireContext())
                .data(imageUri)
                .crossfade(true)
                .target(object : coil.target.Target {
                    override fun onStart(placeholder: Drawable?) {
                    }

                    override fun onSuccess(result: Drawable) {
                        binding.instructorChip.setIcon(result)
                    }

                    override fun onError(error: Drawable?) {
                    }
                })
                .build()
            // Coil's execute suspends, so this collector finishes one avatar load before it
            // handles the next URI.
            imageLoader.execute(request)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each zone becomes a label and a themed colour. Both `when` expressions list all five
        // zones with no else branch, so adding a zone would stop them compiling until it is
        // mapped. toInt drops any fractional cadence, for example 89.9 becomes 89.
        viewModel.zoneInfo.onEach { zoneInfoList ->

            binding.zoneStack.setZones(zoneInfoList.map { modelView ->
                ZoneStack.Zone(
                    when (modelView.zone.value) {
                        FitnessZone.Zone1 -> "Z1"
                        FitnessZone.Zone2 -> "Z2"
                        FitnessZone.Zone3 -> "Z3"
                        FitnessZone.Zone4 -> "Z4"
                        FitnessZone.Zone5 -> "Z5"
                    },
                    ResourcesCompat.getColor(
                        resources,
                        when (modelView.zone.value) {
                            FitnessZone.Zone1 -> R.color.z1_color
                            FitnessZone.Zone2 -> R.color.z2_color
                            FitnessZone.Zone3 -> R.color.z3_color
                            FitnessZone.Zone4 -> R.color.z4_color
                            FitnessZone.Zone5 -> R.color.z5_color
                        },
                        requireContext().theme
                    ),
                    modelView.duration.value,
                    modelView.minCadence.value.toInt(),
                    modelView.maxCadence.value.toInt(),
                )
            })
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        /**
         * Builds the bundle read by the view model factory. The action is copied with an empty
         * samples list, so the view model never receives the samples through these arguments.
         */
        fun createArguments(
            fitnessAction: FitnessAction?,
            isLocalOnly: Boolean,
            dalnonixUser: DalnonixUser,
            userSession: UserSession
        ) = Bundle().apply {

            putParcelable(
                "fitnessAction",
                fitnessAction?.copy(
                    samples = emptyList()
                )
            )
            putBoolean("localOnly", isLocalOnly)
            putSerializable("user", dalnonixUser)

            // The session is written into the same bundle, which getUserSession and the repository
            // getters read back in the factory.
            userSession.setUserSession(this)
        }

        /**
         * Creates a new fragment whose arguments come from createArguments, so it holds the same
         * keys the factory reads.
         */
        fun createFragment(
            fitnessAction: FitnessAction?,
            isLocalOnly: Boolean,
            dalnonixUser: DalnonixUser,
            userSession: UserSession
        ): FitnessActionSummaryFragment {

            return FitnessActionSummaryFragment().apply {
                arguments = createArguments(fitnessAction, isLocalOnly, dalnonixUser, userSession)
            }
        }

        /**
         * Formats the date as day/month followed by 24-hour time with no year, and builds a new
         * formatter on each call.
         */
        fun getActionDateMobile(date: LocalDateTime): String {
            return date.format(DateTimeFormatter.ofPattern("dd/MM, HH:mm"))
        }
    }

}
