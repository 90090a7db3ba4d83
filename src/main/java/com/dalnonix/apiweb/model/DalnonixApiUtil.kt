/*
 * Decides whether version is newer than versionActual by comparing their dot-separated numeric
 * parts; a shape mismatch or a non-numeric part makes toInt throw, and either case ends in false.
 */
package com.dalnonix.apiweb.model

import android.util.Log

object DalnonixApiUtil {

    @JvmStatic
    fun checkVersionUpdate(version: String, versionActual: String):Boolean{
        Log.v("DALNONIX_API_WEB_LIB", "Version: $version")
        Log.v("DALNONIX_API_WEB_LIB", "Version Actual: $versionActual")

        //Sacamos los componentes principales y secundarios de las dos versiones
        try {
            //Sacamos los compontentes de las versiones
            val versionComp = version.split("\\.".toRegex()).toTypedArray()
            val vrsnActualComp = versionActual.split("\\.".toRegex()).toTypedArray()

            // Both strings need the same number of parts, at least two, so "2.3" against "2.3.1"
            // only logs the format error.
            if (versionComp.size == vrsnActualComp.size && versionComp.size > 1) {
                // Only major, then minor, are compared: version "2.3" against versionActual "2.1"
                // gives true, but "2.3.9" against "2.3.1" gives false because the third part is
                // ignored.
                if (vrsnActualComp[0].toInt() < versionComp[0].toInt()
                    || vrsnActualComp[0].toInt() == versionComp[0].toInt()
                    && vrsnActualComp[1].toInt() < versionComp[1].toInt()
                ) {
                    return true
                }
            } else
                Log.e("DALNONIX_API_WEB_LIB", "Las versiones no tienen el mismo formato...")


        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
