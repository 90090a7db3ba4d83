/*
 * Turns a web API HttpException into the domain HttpException, passing its code, message and
 * itself.
 */
package com.dalnonix.fitness.repository

import com.dalnonix.fitness.domain.repository.HttpException
import com.dalnonix.fitness.webapi.HttpException as DalnonixHttpException

fun DalnonixHttpException.httpException(): HttpException =
    HttpException(
        httpCode,
        httpMessage,
        this,
    )
