/*
 * Holds one version-check result; isActualizar records whether version exceeds versionActual.
 */
package com.dalnonix.apiweb.model

data class DalnonixAppInfo(
    var type : String = "",
    var version  : String = "",
    var versionActual: String = "",
    var minimumVersion : String = "",
    var url : String = "",
    var isActualizar : Boolean = false
)
