/*
 * Wraps a payload with its request status; only error carries a message.
 */
package com.dalnonix.apiweb.volley

/**
 * In this repository every factory call passes a DalnonixAppInfo, so data is never null there.
 */
data class Resource<out T>(val status: Status, val data : T?, val message : String?){

    companion object{
        fun <T> success(data : T?): Resource<T>{
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(msg : String, data: T?): Resource<T>{
            return Resource(Status.ERROR, data, msg)
        }

        fun <T> loading(data : T?): Resource<T>{
            return Resource(Status.LOADING, data, null)
        }

    }
}
