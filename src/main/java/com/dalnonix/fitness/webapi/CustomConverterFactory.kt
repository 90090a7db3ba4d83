/*
 * Converter factory that wraps the Gson factory's response body converter in CustomConverter for
 * every type. It offers no request body converters, so Retrofit takes those from later factories.
 */
package com.dalnonix.fitness.webapi

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class CustomConverterFactory(private val delegate: GsonConverterFactory): Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<ResponseBody, *>? =
            CustomConverter(delegate.responseBodyConverter(type, annotations, retrofit)!! as Converter<ResponseBody, Any>)
}
