package auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import b.a.b.f.ConnectionResponseListener
import com.dalnonix.apiweb.user.ManagerApiWebUser
import com.dalnonix.apiweb.volley.Resource

/**
 * Password recovery through the legacy user API.
 */
class RememberPasswordRepository private constructor() {

    /**
     * Asks the server to send a password reminder to mail. Observers see LOADING, then SUCCESS
     * with the server's answer or ERROR with its message.
     */
    fun requestRememberPassword(context: Context, clientId: String, mail: String): LiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>(Resource.loading(null))
        ManagerApiWebUser.getInstance(context).requestRememberPassword(context, clientId, mail,
            object : ConnectionResponseListener<String> {
                override fun onResponseOk(response: String?) {
                    result.postValue(Resource.success(response))
                }

                override fun onResponseError(error: String?, responseCode: Int) {
                    result.postValue(Resource.error(error.orEmpty(), null))
                }
            })
        return result
    }

    companion object {
        private var instance: RememberPasswordRepository? = null

        @Synchronized
        fun getInstance(): RememberPasswordRepository {
            if (instance == null) {
                instance = RememberPasswordRepository()
            }
            return instance!!
        }
    }
}
