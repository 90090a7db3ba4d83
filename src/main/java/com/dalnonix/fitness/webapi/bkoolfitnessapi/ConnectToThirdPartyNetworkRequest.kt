/*
 * Holds the given code and redirect URI as string entries under the fixed keys code and
 * redirectUri, filled once when the object is constructed.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import java.net.URI

public class ConnectToThirdPartyNetworkRequest(
	code: String,
	redirectUri: URI
) : HashMap<String, String>() {
	init {
		put("code", code)
		put("redirectUri", redirectUri.toString())
	}
}
