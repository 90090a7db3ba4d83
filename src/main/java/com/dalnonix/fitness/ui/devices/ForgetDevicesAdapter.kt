/*
 * Feeds an observable list of devices into a RecyclerView, binding each row to its device and to
 * the shared view model. An inner callback turns each range change reported by the list into the
 * matching RecyclerView notification. Each view holder is its own lifecycle owner for data
 * binding. The holder moves between CREATED and STARTED or RESUMED as RecyclerView reports its
 * view attaching to and leaving the window, so observations made through a row's binding are
 * active only while that row is attached.
 */
package com.dalnonix.fitness.ui.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.dalnonix.fitness.databinding.ForgetDevicesItemBinding

/**
 * Adapter for the device rows. It registers one callback while attached to a RecyclerView, so later
 * changes to the observable list reach the RecyclerView.
 */
class ForgetDevicesAdapter(
    private val viewModel: ForgetDevicesViewModel,
    private val devices: ObservableList<ForgetDevicesViewModel.DeviceViewModel>,
) : RecyclerView.Adapter<ForgetDevicesAdapter.ViewHolder>() {
    private val onDevicesChanged = OnDevicesChanged()
    private val createdViewHolders = mutableSetOf<ViewHolder>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        devices.addOnListChangedCallback(onDevicesChanged)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        devices.removeOnListChangedCallback(onDevicesChanged)
    }

    private inner class OnDevicesChanged : ObservableList.OnListChangedCallback<ObservableList<ForgetDevicesViewModel.DeviceViewModel>>() {
        override fun onChanged(sender: ObservableList<ForgetDevicesViewModel.DeviceViewModel>) {
        }

        override fun onItemRangeChanged(
            sender: ObservableList<ForgetDevicesViewModel.DeviceViewModel>,
            positionStart: Int,
            itemCount: Int,
        ) {
            // Positions map one to one because getItemCount and onBindViewHolder read the same
            // list directly.
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(
            sender: ObservableList<ForgetDevicesViewModel.DeviceViewModel>,
            positionStart: Int,
            itemCount: Int,
        ) {
            notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeMoved(
            sender: ObservableList<ForgetDevicesViewModel.DeviceViewModel>,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int,
        ) {
            // notifyItemMoved covers a single item, so a move of several items is sent as a
            // removal and then an insertion. For example, fromPosition 1, toPosition 4 and
            // itemCount 2 remove rows 1 and 2 and then insert rows 4 and 5, which are rebound from
            // the list.
            notifyItemRangeRemoved(fromPosition, itemCount)
            notifyItemRangeInserted(toPosition, itemCount)
        }

        override fun onItemRangeRemoved(
            sender: ObservableList<ForgetDevicesViewModel.DeviceViewModel>,
            positionStart: Int,
            itemCount: Int,
        ) {
            notifyItemRangeRemoved(positionStart, itemCount)
        }
    }

    class ViewHolder(
        val binding: ForgetDevicesItemBinding,
    ) : RecyclerView.ViewHolder(binding.root), LifecycleOwner {
        /**
         * Set once the holder has been detached, so the next attach goes to RESUMED instead of
         * STARTED.
         */
        private var wasPaused = false
        private val lifecycleRegistry = LifecycleRegistry(this)

        init {
            // Starting at CREATED keeps binding observations inactive until RecyclerView first
            // attaches the row.
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            // LiveData expressions in the row layout then follow this holder's state rather than
            // the fragment's.
            binding.lifecycleOwner = this
        }

        /**
         * Trace: the first attach gives STARTED, a detach gives CREATED and sets the flag, and the
         * next attach gives RESUMED and clears the flag.
         */
        fun markAttached() {
            if (wasPaused) {
                lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                wasPaused = false
            } else {
                lifecycleRegistry.currentState = Lifecycle.State.STARTED
            }
        }

        fun markDetached() {
            wasPaused = true
            // Dropping to CREATED rather than DESTROYED lets the holder be recycled and reattached
            // with the same registry.
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }

        override val lifecycle: Lifecycle
            get() = lifecycleRegistry
    }

    override fun getItemCount(): Int =
        devices.size

    /**
     * RecyclerView calls this and onViewDetachedFromWindow as rows enter and leave the window, and
     * these calls drive each holder's lifecycle.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        holder.markAttached()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder.markDetached()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        return ViewHolder(
            ForgetDevicesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).also {
            createdViewHolders.add(it)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both variables are set on every bind because a reused holder may hold another position's
        // device.
        holder.binding.device = devices[position]
        holder.binding.viewModel = viewModel
    }
}
