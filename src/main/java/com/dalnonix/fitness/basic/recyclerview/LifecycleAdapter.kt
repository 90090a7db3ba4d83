/*
 * Drives each LifecycleViewHolder's lifecycle from RecyclerView window callbacks: attaching starts
 * it, and detaching drops it back to CREATED.
 */
package com.dalnonix.fitness.basic.recyclerview

import androidx.recyclerview.widget.RecyclerView

public abstract class LifecycleAdapter<T : LifecycleViewHolder> : RecyclerView.Adapter<T>() {
    override fun onViewAttachedToWindow(holder: T) {
        super.onViewAttachedToWindow(holder)
        holder.onAppear()
    }

    override fun onViewDetachedFromWindow(holder: T) {
        super.onViewDetachedFromWindow(holder)
        holder.onDisappear()
    }
}
