/*
 * A URL built from just the http scheme, with nothing after it.
 */
package com.dalnonix.fitness.basic

import java.net.URL

val emptyHttpURL = URL("http://")
