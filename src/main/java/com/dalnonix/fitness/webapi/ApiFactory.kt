/*
 * Builds Retrofit clients for the auth and fitness web APIs. A request passes through an OkHttp
 * interceptor that can set a per-request read timeout. It then goes through the custom call
 * adapter, which logs non-2xx responses and turns them into HttpException. Response bodies are
 * parsed by a Gson instance set up with the project's serializers. Each create call builds its own
 * Retrofit, OkHttpClient and Gson, so the returned APIs share nothing.
 */
package com.dalnonix.fitness.webapi

import android.net.Uri
import com.dalnonix.fitness.basic.Gender
import com.dalnonix.fitness.basic.LengthUnit
import com.dalnonix.fitness.basic.WeightUnit
import com.dalnonix.fitness.webapi.bkoolfitnessapi.DalnonixFitnessApiImpl
import com.dalnonix.fitness.webapi.bkoolfitnessapi.RetrofitDalnonixFitnessApi
import com.dalnonix.fitness.webapi.serializers.CustomCalendarTimestampSerializer
import com.dalnonix.fitness.webapi.serializers.CustomDoubleSerializer
import com.dalnonix.fitness.webapi.serializers.CustomFloatSerializer
import com.dalnonix.fitness.webapi.serializers.CustomGenderSerializer
import com.dalnonix.fitness.webapi.serializers.CustomLengthUnitConverter
import com.dalnonix.fitness.webapi.serializers.CustomLocaleSerializer
import com.dalnonix.fitness.webapi.serializers.CustomUriSerializer
import com.dalnonix.fitness.webapi.serializers.CustomUrlSerializer
import com.dalnonix.fitness.webapi.serializers.CustomWeightUnitConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.net.URL
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiFactory {
    companion object
    /**
     * A request can set its own read timeout in seconds through a READ_TIMEOUT header. A value of
     * "30" gives that call a 30 second read timeout, and the header is removed before sending. A
     * missing or non-integer value leaves the request untouched, header included, and keeps the
     * client's default timeout.
     */
    private fun createOkHttpClient(): OkHttpClient =
            OkHttpClient.Builder()
                    .addInterceptor { chain ->
                        val timeOut: Int? = chain.request().header("READ_TIMEOUT")?.toIntOrNull()

                        if (timeOut != null) {
                            chain.withReadTimeout(timeOut, TimeUnit.SECONDS)
                                    .proceed(chain.request()
                                            .newBuilder()
                                            .removeHeader("READ_TIMEOUT")
                                            .build())
                        } else
                            chain.proceed(chain.request())
                    }
                    .build()

    /**
     * CustomConverterFactory is added before the plain Gson factory, so it wraps every response
     * body converter. Request bodies still fall through to the Gson factory, because
     * CustomConverterFactory supplies no request converters. One Gson-backed factory instance
     * serves both.
     */
    private fun createRetrofit(baseUrl: URL, logger: Logger): Retrofit {
        val gsonConverterFactory = GsonConverterFactory.create(createGson())
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(CustomCallAdapterFactory(logger))
                .addConverterFactory(CustomConverterFactory(gsonConverterFactory))
                .addConverterFactory(gsonConverterFactory)
                .client(createOkHttpClient())
                .build()
    }

    fun createDalnonixAuthApi(baseUrl: URL, logger: Logger): DalnonixAuthApi =
            createRetrofit(baseUrl, logger).create(DalnonixAuthApi::class.java)

    fun createDalnonixFitnessApi(baseUrl: URL, logger: Logger): DalnonixFitnessApi =
            DalnonixFitnessApiImpl(createRetrofit(baseUrl, logger).create(RetrofitDalnonixFitnessApi::class.java))

    /**
     * Gson asks factories in registration order. The Double and Float serializers are bound to the
     * primitive types only, so boxed (nullable) Double or Float fields keep Gson's default
     * handling.
     */
    internal fun createGson(): Gson =
            GsonBuilder()
                    .registerTypeAdapterFactory(CustomTypeAdapterFactory())
                    .registerTypeAdapter(Calendar::class.java, CustomCalendarTimestampSerializer())
                    .registerTypeAdapter(Double::class.javaPrimitiveType, CustomDoubleSerializer())
                    .registerTypeAdapter(Float::class.javaPrimitiveType, CustomFloatSerializer())
                    .registerTypeAdapter(Gender::class.java, CustomGenderSerializer())
                    .registerTypeAdapter(LengthUnit::class.java, CustomLengthUnitConverter())
                    .registerTypeAdapter(Locale::class.java, CustomLocaleSerializer())
                    .registerTypeAdapter(Uri::class.java, CustomUriSerializer())
                    .registerTypeAdapter(URL::class.java, CustomUrlSerializer())
                    .registerTypeAdapter(WeightUnit::class.java, CustomWeightUnitConverter())
                    .create()
}
