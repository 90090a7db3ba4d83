package com.dalnonix.registrousuarios

import com.dalnonix.fitness.basic.Gender
import com.dalnonix.fitness.basic.kilograms
import com.dalnonix.fitness.domain.entity.DalnonixUser

/**
 * Checks if the dalnonix user has filled in their ParQ, that is, this information about them is known:
 * - Gender
 * - Weight
 * - Date of birth
 * - Max HR
 * - FTP (real or virtual) so zones can be calculated
 * - Acceptance of the risks
 */

public fun dalnonixUserHasParQ(dalnonixUser: DalnonixUser): Boolean =
   dalnonixUser.gender != Gender.Unspecified &&
        dalnonixUser.weight > 0.kilograms &&
        dalnonixUser.dateOfBirth != null &&
        dalnonixUser.maxHr > 0 &&
        (dalnonixUser.ftp > 0 || dalnonixUser.virtualFtp > 0) &&
        dalnonixUser.risksAccepted
