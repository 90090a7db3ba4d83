/*
 * Gives each view holder its own lifecycle so observers can follow whether its item is shown;
 * LifecycleAdapter calls onAppear on attach and onDisappear on detach.
 */
package com.dalnonix.fitness.basic.recyclerview

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

public abstract class LifecycleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    final override val lifecycle: Lifecycle get() = lifecycleRegistry

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    public fun onAppear() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    public fun onDisappear() {
        // CREATED rather than DESTROYED, so a later onAppear can start it again.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
