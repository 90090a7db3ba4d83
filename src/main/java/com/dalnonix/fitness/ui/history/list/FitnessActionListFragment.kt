/*
 * Shows a paged list of a user's fitness actions under a toolbar, with a progress bar of minutes
 * done against a total. The companion packs the user and session into an arguments Bundle, and the
 * lazily built view model reads them back from there. onCreateView inflates the binding, attaches
 * the list adapter, then starts collectors for minutes, toolbar state and paging load state. All
 * collectors run in the view lifecycle scope, so they stop when the view is destroyed.
 */
package com.dalnonix.fitness.ui.history.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnonix.fitness.databinding.FitnessActionListFragmentBinding
import com.dalnonix.fitness.di.ViewModelFactoryModule.FitnessActionListViewModelAssistedFactory
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.DIUserSessionManager
import com.dalnonix.fitness.ui.getFitnessActionRepository
import com.dalnonix.fitness.ui.getFitnessMinutesRepository
import com.dalnonix.fitness.ui.getUserSession
import com.dalnonix.fitness.ui.setUserSession
import com.dalnonix.fitness.ui.viewModelsFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class FitnessActionListFragment : Hilt_FitnessActionListFragment() {

    companion object {
        /**
         * Writes the user as a Serializable under USER_ARG_KEY and lets setUserSession add the
         * session to the same Bundle. The view model block reads both back, so any other way of
         * creating this fragment must fill the Bundle the same way.
         */
        fun createArguments(
            dalnonixUser: DalnonixUser,
            userSessionKey: UserSession
        ): Bundle {
            return Bundle().also {
                it.putSerializable(USER_ARG_KEY, dalnonixUser)
                userSessionKey.setUserSession(it)
            }
        }
        fun createFragment(
            dalnonixUser: DalnonixUser,
            userSession: UserSession
        ): FitnessActionListFragment {
            return FitnessActionListFragment().also { it.arguments = createArguments(dalnonixUser, userSession)}
        }
        /**
         * Must match the key read back when the view model is built; a different key there yields
         * null and the cast fails.
         */
        private const val USER_ARG_KEY = "user"
    }

    /**
     * Hilt sets these before onCreateView, and they are only read inside the lazy view model
     * block, which first runs there.
     */
    @Inject lateinit var userSessionManager: DIUserSessionManager
    @Inject lateinit var viewModelFactory: FitnessActionListViewModelAssistedFactory

    // Builds the view model from the user and session stored in the fragment arguments
    private val viewModel: FitnessActionListViewModel by viewModelsFactory {
        // Plain cast with no null check: missing arguments or a missing user entry throw here on
        // first use of viewModel.
        val dalnonixUser = arguments?.getSerializable(USER_ARG_KEY) as DalnonixUser
        viewModelFactory.get(
            userSession = userSessionManager.getUserSession(
                arguments = arguments).value,
            dalnonixUser = dalnonixUser,
            actionRepository = userSessionManager.getFitnessActionRepository(
                arguments = arguments,
            ),
            fitnessMinutesRepository = userSessionManager.getFitnessMinutesRepository(arguments = arguments)
        )
    }

    private fun FitnessActionListFragmentBinding.configureFitnessMinutes() {
        val progressText = timeProgressLayout.timeProgress
        val maxProgressText = timeProgressLayout.timeProgressTotal
        val progressBar = timeProgressLayout.timeProgressBar

        viewModel.fitnessMinutes
            .onEach {
                // The same value feeds both the text and the bar, so minutes 12 against a total of
                // 30 show "12", "/ 30" and a bar at 40 percent.
                progressText.text = it.toString()
                progressBar.progress = it
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.totalFitnessMinutes
            .onEach {
                maxProgressText.text = "/ $it"
                progressBar.max = it
                // Reapply the current minutes so the progress fits the new maximum
                val minutes = viewModel.fitnessMinutes.value
                progressText.text = minutes.toString()
                progressBar.progress = minutes
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun FitnessActionListFragmentBinding.configureToolbarViews() {
        toolbar.setNavigationOnClickListener { viewModel.onNavigationClick() }
        // The flow emits drawable resource ids; requireContext is valid here because collection
        // only runs while the view exists.
        viewModel.controlButtonDrawable.onEach { controlHistoryButton.setImageDrawable(requireContext().getDrawable(it)) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.controlButtonColor.onEach {
            controlHistoryButton.imageTintList =
                ResourcesCompat.getColorStateList(requireContext().resources, it, requireActivity().theme)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.navigationIconDrawable.onEach {
            toolbar.navigationIcon = requireContext().getDrawable(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.controlButtonBackground.onEach {
            controlHistoryButton.background = requireContext().getDrawable(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FitnessActionListFragmentBinding.inflate(inflater,container,false).apply {
            setViewModel(this@FitnessActionListFragment.viewModel)
            // Needed so data-binding expressions that observe the view model follow the view
            // lifecycle rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
        }

        val adapter = FitnessActionListAdapter(viewLifecycleOwner.lifecycle, viewModel)
        binding.fitnessActionRecyclerview.adapter = adapter
        binding.fitnessActionRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.configureFitnessMinutes()
        binding.configureToolbarViews()
        // Only the refresh state is used. Loading shows the spinner; Error shows retry and hides
        // the list with INVISIBLE; NotLoading with 0 items shows the empty layout while the list
        // stays visible.
        adapter.loadStateFlow
            .onEach { loadState ->
                binding.swipeRefreshLayout?.isRefreshing = loadState.refresh is LoadState.Loading
                binding.retryLayout.visibility =
                    if(loadState.refresh is LoadState.Error) View.VISIBLE
                    else View.GONE
                binding.emptyListLayout.visibility =
                    if(loadState.refresh is LoadState.NotLoading && adapter.itemCount == 0) View.VISIBLE
                    else View.GONE
                binding.fitnessActionRecyclerview.visibility =
                    if (loadState.refresh is LoadState.Error) View.INVISIBLE
                    else View.VISIBLE
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The spinner is cleared by the load state collector above once the refresh finishes, not
        // by this listener.
        binding.swipeRefreshLayout?.setOnRefreshListener {
            viewModel.onPullRefresh()
        }
        return binding.root
    }
}
