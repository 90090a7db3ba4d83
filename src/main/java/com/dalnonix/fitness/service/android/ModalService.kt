/*
 * Opens the dialog registered for a view-model class and returns a T, either at once or after a
 * modal wait; an optional builder configures it.
 */
package com.dalnonix.fitness.service.android

import com.dalnonix.fitness.ui.DalnonixViewModelBuilder
import kotlin.reflect.KClass

interface ModalService
{
    suspend fun <T : Any> show(viewModelClass: KClass<T>, builder: DalnonixViewModelBuilder<T>? = null): T

    suspend fun <T : Any> showModal(viewModelClass: KClass<T>, builder: DalnonixViewModelBuilder<T>? = null): T
}
