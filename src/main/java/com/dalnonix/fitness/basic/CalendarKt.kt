package com.dalnonix.fitness.basic

import java.time.ZonedDateTime
import java.util.Calendar

/**
 * The same instant in the calendar's own time zone.
 */
fun Calendar.toZonedDateTime(): ZonedDateTime = ZonedDateTime.ofInstant(toInstant(), timeZone.toZoneId())
