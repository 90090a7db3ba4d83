package com.dalnonix.apiweb.volley

import android.content.Context

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

class VolleySingletonKotlin(context: Context) {

    //global request queue
    val requestQueue: RequestQueue by lazy{
        //applicationContext is key, it keeps you from leaking the
        //activity or BroadcastReceiver if someone passes one in
        Volley.newRequestQueue(context.applicationContext);
    }

    //make sure only a single instance of the class exists
    companion object {
        /**
         * Volatile makes a published instance visible to other threads without locking.
         */
        @Volatile private var INSTANCE:VolleySingletonKotlin? = null

        /**
         * The first caller's context is kept; contexts passed later are ignored.
         */
        fun getInstance(context: Context) =
            INSTANCE ?: synchronized(this){
                // Checked again under the lock so threads racing past the first check still create
                // one instance.
                INSTANCE ?: VolleySingletonKotlin(context).also {
                    INSTANCE = it
                }
            }
    }//end companion object

    //only generic function in the class
    fun <T> addToRequestQueue(req: Request<T>){
        requestQueue.add(req)
    }
}//end public class
