/*
 * Maps view-model classes to dialog fragment classes and opens them on the current activity. A
 * dialog class is looked up in viewModelToViewMap, created through its no-argument constructor by
 * reflection, optionally given a builder, then shown. Non-modal display returns the fragment's
 * view model at once, while modal display returns whatever the fragment's showModal yields.
 */
package com.dalnonix.fitness.service.android

import androidx.appcompat.app.AppCompatActivity
import com.dalnonix.fitness.ui.DalnonixViewModelBuilder
import kotlin.reflect.KClass

class ModalServiceImpl(
    private val requireActivityService: RequireActivityService
)
    : ModalService
{
    // Must be filled before show is called; a class missing from the map throws.
    val viewModelToViewMap: MutableMap<KClass<*>, KClass<out ModalFragment>> = mutableMapOf()

    interface ModalFragment
    {
        fun show(activity: AppCompatActivity)
        suspend fun showModal(activity: AppCompatActivity): Any?
        suspend fun getViewModel(): Any?

        fun setViewModelBuilder(builder: Any)
        {
            // Fragments that receive a builder must override this, or show fails here.
            throw NotImplementedError()
        }
    }

    override suspend fun <T : Any> show(viewModelClass: KClass<T>, builder: DalnonixViewModelBuilder<T>?): T
    {
        // The cast to T is unchecked, so a fragment returning another type fails only where the
        // caller uses the value.
        @Suppress("UNCHECKED_CAST")
        return show(viewModelClass, builder, false) as T
    }

    override suspend fun <T : Any> showModal(viewModelClass: KClass<T>, builder: DalnonixViewModelBuilder<T>?): T
    {
        @Suppress("UNCHECKED_CAST")
        return show(viewModelClass, builder, true) as T
    }

    private suspend fun show(
        viewModelClass: KClass<*>,
        builder: DalnonixViewModelBuilder<*>?,
        modal: Boolean
    ): Any?
    {
        val activity = requireActivityService.requireLifecycleOwner()

        val view = viewModelToViewMap[viewModelClass]
            ?: throw Exception("view model $viewModelClass not registered in ModalService")

        val createDialogConstructor =
            view.constructors.first { factory -> factory.parameters.isEmpty() }

        val dialogInstance = createDialogConstructor.call() as ModalFragment

        if (builder != null) {
            dialogInstance.setViewModelBuilder(builder)
        }

        return if (modal) {
            dialogInstance.showModal(activity)
        }
        else {
            dialogInstance.show(activity)
            dialogInstance.getViewModel()
        }
    }
}
