/*
 * Response converter that returns whatever its delegate produces, unchanged, and lets any
 * IOException from the delegate propagate.
 */
package com.dalnonix.fitness.webapi

import java.io.IOException
import retrofit2.Converter

internal class CustomConverter<F, T>(private val delegate: Converter<F, T>) : Converter<F, T> {
    @Throws(IOException::class)
    override fun convert(value: F): T? =
            delegate.convert(value)
}
