/*
 * Prefixes the template with % for String.format, so ".2f" yields "%.2f".
 */
package com.dalnonix.fitness.basic

fun Number.format(template: String) = String.format("%$template", this)
