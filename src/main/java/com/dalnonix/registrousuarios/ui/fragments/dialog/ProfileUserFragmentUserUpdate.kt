package com.dalnonix.registrousuarios.ui.fragments.dialog

import android.util.Log
import com.dalnonix.apiweb.volley.Resource
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import kotlinx.coroutines.CancellableContinuation

/**
 * Stores the updated user, leaves edit mode and resumes the waiting continuation.
 */
suspend fun ProfileUserFragment.applyUserUpdate(resource: Resource<DalnonixUser>, continuation: CancellableContinuation<Unit>) {
    // resource.data must be non-null and dalnonixUser must hold a UserSession, or this throws before
    // the continuation resumes.
    this.viewModel.userManager.updateUser(resource.data!!, this.viewModel.dalnonixUser.value as UserSession)
    Log.v("FITAPP_REGISTRO", "\u00a1Perfil actualizado!")
    this.disableEdit()
    continuation.resumeWith(Result.success(Unit))
}
