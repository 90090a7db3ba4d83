/*
 * Stores a Locale as its BCP 47 language tag, such as "en-US", and parses it back with
 * forLanguageTag.
 */
package com.dalnonix.fitness.storage.room.converters

import java.util.Locale

class LocaleToStringConverter {

    fun serialize(locale: Locale): String {
        return locale.toLanguageTag()
    }

    fun deserialize(locale: String): Locale {
        return Locale.forLanguageTag(locale)
    }

}
