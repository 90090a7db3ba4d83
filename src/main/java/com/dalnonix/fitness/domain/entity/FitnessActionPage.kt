/*
 * Holds one page of fitness actions with its page number, page size and total count.
 */
package com.dalnonix.fitness.domain.entity

class FitnessActionPage {

    var pageNumber: Int = 0

    var pageSize: Int = 0

    var total: Int = 0

    var actions: List<FitnessAction> = listOf()

}
