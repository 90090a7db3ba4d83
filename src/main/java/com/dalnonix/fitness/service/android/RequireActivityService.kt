/*
 * Specialises the lifecycle-owner lookup to AppCompatActivity and names its members in activity
 * terms; getActivity waits for the CREATED state unless another state is given.
 */
package com.dalnonix.fitness.service.android

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

interface RequireActivityService : RequireLifecycleOwnerService<AppCompatActivity> {
    val activity get() = lifecycleOwner

    suspend fun getActivity(state: Lifecycle.State = Lifecycle.State.CREATED) =
        getLifecycleOwner(state)

    val activityFlow get() = getLifecycleOwnerFlow()

    fun requireActivity() = requireLifecycleOwner()
}
