/*
 * Fluent builder contract for alert dialogs: a message and buttons given by resource id, each
 * button with a callback, then shown at once or awaited.
 */
package com.dalnonix.fitness.service.android

interface AlertService
{
    fun newBuilder(): Builder

    interface Builder
    {
        fun setNegativeButton(resId: Int, block: () -> Unit): Builder
        fun setPositiveButton(resId: Int, block: () -> Unit): Builder
        fun setText(resId: Int): Builder

        suspend fun show(): Any
        suspend fun showModal(): Any
    }
}
