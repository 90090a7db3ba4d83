/*
 * Shows paged fitness actions in a RecyclerView, feeding the adapter from the view model's pager
 * on the lifecycle scope. Each bind gives the holder a fresh coroutine scope. That scope runs
 * collectors for the view model's edit and delete mode flows and for the item's selection flow, so
 * collectors from an earlier binding stop when the row is rebound. A row decides whether to show a
 * month header by peeking at the item above it. DiffUtil matches items by uuid and compares their
 * content through the action's hashCode.
 */
package com.dalnonix.fitness.ui.history.list

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalnonix.fitness.databinding.FitnessActionListItemBinding
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FitnessActionListAdapter(
    private val lifecycle: Lifecycle,
    val viewModel: FitnessActionListViewModel
) : PagingDataAdapter<FitnessActionListItemViewModel, RecyclerView.ViewHolder>(PagingDiffCallback()) {

    init {
        // collectLatest cancels a pending submitData when a newer PagingData arrives, and
        // collection lasts until the lifecycle scope is cancelled.
        lifecycle.coroutineScope.launch {
            viewModel.fitnessActionPager.collectLatest {
                submitData(it)
            }
        }
    }

    inner class FitnessActionViewHolder(
        val binding: FitnessActionListItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Guards the first resetCoroutineScope call, because reading the lateinit scope before it
         * is assigned throws UninitializedPropertyAccessException.
         */
        private var hasBeenInitialized = false

        /**
         * Valid only after resetCoroutineScope has run, which the bind step does before launching
         * anything on it.
         */
        lateinit var coroutineScope: CoroutineScope
            private set

        /**
         * This is because when CoroutineScope is canceled, all its coroutines are canceled
         * too. Irreversible action that's why the called method should be in its
         * initialization's block
         */
        fun resetCoroutineScope() {
            if (this.hasBeenInitialized) coroutineScope.cancel()
            // The new SupervisorJob is a child of the lifecycle Job, so cancelling this scope
            // leaves the lifecycle scope and other holders untouched.
            this.coroutineScope =
                CoroutineScope(lifecycle.coroutineScope.coroutineContext + SupervisorJob(lifecycle.coroutineScope.coroutineContext[Job]))
            this.hasBeenInitialized = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = FitnessActionListItemBinding.inflate(layoutInflater, parent, false)
        return FitnessActionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates FitnessActionViewHolder, so this branch runs for every
        // row.
        if (holder is FitnessActionViewHolder) { onBindViewHolder(holder, position) }
    }

    private fun onBindViewHolder(holder: FitnessActionViewHolder, position: Int) {
        // Cancels the collectors from this recycled holder's previous binding before new ones
        // start; without this, an old item's selection flow could keep setting this row's
        // checkbox.
        holder.resetCoroutineScope()
        holder.binding.viewModel = viewModel
        // getItem returns null for a placeholder, and then only the shared viewModel is bound.
        getItem(position)?.let {actionItem ->
            holder.binding.itemViewModel = actionItem
            holder.binding.workoutProfile.segments = actionItem.polyline.segments
            val separator: View = holder.binding.separator
            // Headers are hidden first so a recycled row never keeps a header from its previous
            // position; position 0 therefore never shows one.
            separator.visibility = View.GONE
            holder.binding.monthTextview.visibility = View.GONE
            holder.binding.yearTextview?.visibility = View.GONE
            if (position > 0) {
                // peek reads the item above without counting as an access that would trigger a
                // page load.
                with(this.peek(position - 1)!!.action) {
                    // A month header appears where the month or year differs from the item above.
                    if (actionItem.action.startTime.month != this.startTime.month ||
                        actionItem.action.startTime.year != this.startTime.year) {
                        holder.binding.separator.visibility = View.VISIBLE
                        holder.binding.monthTextview.visibility = View.VISIBLE
                        // A null yearTextview means the inflated layout has no separate year view,
                        // so the month and year are joined into one text in the else branch.
                        if (holder.binding.yearTextview != null) {
                            holder.binding.monthTextview.text =
                                actionItem.action.startTime.month.getDisplayName(
                                    TextStyle.FULL,
                                    Locale.getDefault()
                                )
                            holder.binding.yearTextview?.text =
                                actionItem.action.startTime.year.toString()
                            // The year is shown only when it differs from the current calendar
                            // year: an action from last year shows its year, while one from this
                            // year shows the month alone.
                            holder.binding.yearTextview?.visibility =
                                if (actionItem.action.startTime.year != Calendar.getInstance()
                                        .get(Calendar.YEAR)
                                )
                                    View.VISIBLE else View.GONE
                        } else {
                            val actualMonth = actionItem.action.startTime.month.getDisplayName(
                                TextStyle.FULL,
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) Locale.getDefault()
                                else Locale.getDefault(Locale.Category.FORMAT)
                            )
                            // For a past year this yields ", " plus the year, giving text such as
                            // "March, " followed by the year; for the current year the suffix is
                            // empty.
                            val yearStr =
                                if (actionItem.action.startTime.year != Calendar.getInstance()
                                        .get(Calendar.YEAR)
                                ) ", ${actionItem.action.startTime.year}" else ""
                            holder.binding.monthTextview.text = "$actualMonth$yearStr"
                        }
                    } else {
                        holder.binding.separator.visibility = View.GONE
                        holder.binding.monthTextview.visibility = View.GONE
                        holder.binding.yearTextview?.visibility = View.GONE
                    }
                }
            }
            // Each new editionModeEnabled value restarts the inner collection of
            // deleteModeEnabled, so the row reacts to changes in either flow; both run on the
            // holder scope, so rebinding cancels them.
            holder.coroutineScope.launch {
                viewModel.editionModeEnabled.collectLatest { editionModeEnabled ->
                    viewModel.deleteModeEnabled.collectLatest { deleteModeEnabled ->
                        if (editionModeEnabled || deleteModeEnabled) {
                            holder.binding.selectedCheckbox.visibility = View.VISIBLE
                        }
                        // Leaving both modes unticks the checkbox and clears the item's selection,
                        // so a selection does not carry into the next time a mode is entered.
                        if (!editionModeEnabled && !deleteModeEnabled) {
                            holder.binding.selectedCheckbox.isChecked = false
                            holder.binding.selectedCheckbox.visibility = View.GONE
                            actionItem.deselectActions()
                        }
                    }
                }
            }
            // A StateFlow emits its current value on collection, so a rebound row immediately
            // shows the item's stored selection.
            actionItem.isActionSelected.onEach { isSelected ->
                holder.binding.selectedCheckbox.isChecked = isSelected
            }.launchIn(holder.coroutineScope)
        }
    }

    private class PagingDiffCallback: DiffUtil.ItemCallback<FitnessActionListItemViewModel>() {
        override fun areItemsTheSame(
            oldItem: FitnessActionListItemViewModel,
            newItem: FitnessActionListItemViewModel
        ): Boolean {
            // Same uuid means the same row, so DiffUtil updates or moves it rather than removing
            // and reinserting it.
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(
            oldItem: FitnessActionListItemViewModel,
            newItem: FitnessActionListItemViewModel
        ): Boolean {
            // Only the action's hashCode is compared, so whatever FitnessAction includes in
            // hashCode decides whether a row is redrawn.
            return oldItem.action.hashCode() == newItem.action.hashCode()
        }
    }
}
