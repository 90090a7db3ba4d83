package com.dalnonix.fitness.storage

/**
 * Lists three date field orders: day-month-year, month-day-year and year-month-day.
 */
enum class DalnonixUserDateFormat {

    DayMonthYear,
    MonthDayYear,
    YearMonthDay
}
