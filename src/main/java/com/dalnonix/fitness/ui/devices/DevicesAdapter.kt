/*
 * Shows an observable list of device view models in a RecyclerView and gives each row's data
 * binding a lifecycle of its own. A list-change callback registered at construction turns list
 * edits into item notifications. Each holder moves between CREATED, STARTED and RESUMED as the
 * RecyclerView attaches and detaches its view. The owner must call onDestroy to unregister the
 * callback and move every holder created so far to DESTROYED.
 */
package com.dalnonix.fitness.ui.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.databinding.ObservableList.OnListChangedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.dalnonix.fitness.databinding.DevicesItemBinding
import com.dalnonix.fitness.ui.devices.DevicesViewModel.DeviceViewModel

/**
 * Adapter to control the list of devices and their lifecycle.
 */
class DevicesAdapter(
    private val viewModel: DevicesViewModel,
    private val devices: ObservableList<DeviceViewModel>
) : RecyclerView.Adapter<DevicesAdapter.ViewHolder>() {

    /**
     * A single instance is kept so that onDestroy can remove the same object that init registered.
     */
    private val onDevicesChanged = OnDevicesChanged()
    /**
     * Holders are never removed from this set, so onDestroy also reaches holders that are detached
     * or waiting for reuse.
     */
    private val createdViewHolders = mutableSetOf<ViewHolder>()

    init {
        devices.addOnListChangedCallback(onDevicesChanged)
    }

    public fun onDestroy() {
        devices.removeOnListChangedCallback(onDevicesChanged)
        // Moving to DESTROYED lets the bindings drop their lifecycle-bound LiveData observers.
        createdViewHolders.forEach(ViewHolder::markDestroyed)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            device = devices[position]
            // The qualified this is needed because the binding's own viewModel property shadows
            // the adapter's field inside apply.
            this.viewModel = this@DevicesAdapter.viewModel
        }

    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DevicesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
            .also(createdViewHolders::add)
    }
    
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        holder.markAttached()
    }
    
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder.markDetached()
    }
    
    override fun getItemCount() = devices.size
    
    class ViewHolder(val binding: DevicesItemBinding) :
        RecyclerView.ViewHolder(binding.root),
            LifecycleOwner {
        
        private var wasPaused = false
        private val lifecycleRegistry = LifecycleRegistry(this)
            .apply {
                currentState = Lifecycle.State.CREATED
            }
        
        init {
            // Bound LiveData updates the views only while this holder's lifecycle is at least
            // STARTED.
            binding.lifecycleOwner = this
        }
        
        /**
         * Only the first attach stops at STARTED. Every detach sets wasPaused, so each later
         * reattach goes from CREATED to RESUMED, with the registry passing through STARTED on the
         * way.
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
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
        
        override val lifecycle: Lifecycle get() = lifecycleRegistry
        
        fun markDestroyed() {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }

    private inner class OnDevicesChanged: OnListChangedCallback<ObservableList<DeviceViewModel>>() {

        override fun onItemRangeMoved(
            sender: ObservableList<DeviceViewModel>?,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            // A move is reported as a removal followed by an insertion. For example, moving 3
            // items from 0 to 5 drops rows 0–2 and then inserts three rows at 5.
            notifyItemRangeRemoved(fromPosition, itemCount)
            notifyItemRangeInserted(toPosition, itemCount)
        }

        /**
         * Whole-list changes are ignored, so no adapter notification is sent for them.
         */
        override fun onChanged(sender: ObservableList<DeviceViewModel>?) =
            Unit

        override fun onItemRangeChanged(
            sender: ObservableList<DeviceViewModel>,
            positionStart: Int,
            itemCount: Int
        ) {
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(
            sender: ObservableList<DeviceViewModel>?,
            positionStart: Int,
            itemCount: Int
        ) {
            notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeRemoved(
            sender: ObservableList<DeviceViewModel>?,
            positionStart: Int,
            itemCount: Int
        ) {
            notifyItemRangeRemoved(positionStart, itemCount)
        }

    }

}
