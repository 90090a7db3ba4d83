package auth

import android.content.Context
import com.dalnonix.apiweb.user.ManagerApiWebUser

/**
 * Chooses the servers of the legacy web API for the registration module.
 */
class AuthRepository private constructor() {

    companion object {
        private var instance: AuthRepository? = null

        @Synchronized
        fun getInstance(): AuthRepository {
            if (instance == null) {
                instance = AuthRepository()
            }
            return instance!!
        }

        /**
         * Points the legacy user API at the fitness servers, the development ones when isDesarrollo.
         */
        fun prepare(context: Context, isDesarrollo: Boolean) {
            ManagerApiWebUser.getInstance(context).setConfiguracionManager(context, 1, isDesarrollo)
        }
    }
}
