/*
 * Declares an empty generic interface with no members.
 */
package com.dalnonix.fitness.ui

interface DalnonixViewModelBuilder<T>
