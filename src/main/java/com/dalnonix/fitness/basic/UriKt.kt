/*
 * A Uri is empty when both host and path are null or empty.
 */
package com.dalnonix.fitness.basic

import android.net.Uri

public fun Uri.isEmpty(): Boolean = host.isNullOrEmpty() && path.isNullOrEmpty()
public fun Uri.isNotEmpty(): Boolean = host.isNullOrEmpty().not() || path.isNullOrEmpty().not()
