/*
 * Stores an Android Uri as its string form and rebuilds it with Uri.parse.
 */
package com.dalnonix.fitness.storage.room.converters

import android.net.Uri

class UriToStringConverter {

    fun serialize(uri: Uri): String {
        return uri.toString()
    }

    fun deserialize(uriString: String): Uri {
        return Uri.parse(uriString)
    }

}
