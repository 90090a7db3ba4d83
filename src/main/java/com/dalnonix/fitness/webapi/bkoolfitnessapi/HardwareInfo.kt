package com.dalnonix.fitness.webapi.bkoolfitnessapi

import com.google.gson.annotations.SerializedName

/**
 * Holds information about the hardware, used to access the API.
 */
public class HardwareInfo {

    /**
     * All three fields default to empty strings, and nothing here checks their content.
     */
    @SerializedName("os")
    public var os: String = ""

    @SerializedName("version")
    public var version: String = ""

    @SerializedName("model")
    public var model: String = ""

}
