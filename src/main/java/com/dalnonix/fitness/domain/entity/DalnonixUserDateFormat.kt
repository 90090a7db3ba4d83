/*
 * Enum of the three orders in which day, month and year can be shown.
 */
package com.dalnonix.fitness.domain.entity

enum class DalnonixUserDateFormat {

    DayMonthYear,
    MonthDayYear,
    YearMonthDay

}
