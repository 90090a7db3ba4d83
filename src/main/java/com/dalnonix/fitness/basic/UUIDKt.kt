/*
 * Parses a string to a UUID, giving null instead of throwing on malformed input.
 */
package com.dalnonix.fitness.basic

import java.util.UUID

val zeroUUID = UUID(0, 0)
fun String.toUUID() = try { UUID.fromString(this) } catch (e: Exception) { null }
