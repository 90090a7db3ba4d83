/*
 * The states a Resource reports: done, failed, or in flight.
 */
package com.dalnonix.apiweb.volley

enum class Status{
    SUCCESS,
    ERROR,
    LOADING
}
