/*
 * Lists the user roles, with Unknown declared first and so at ordinal zero.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

public enum class DalnonixUserRole {
	Unknown,
	User,
	Gold
}
