/*
 * Query by user and upload state, saving, deleting given rows and deleting all stored activity
 * rows; DalnonixActividadesDao_Impl runs them in SQL.
 */
package com.dalnonix.fitness.core.repository.room;

import com.dalnonix.fitness.core.model.beans.DalnonixFitnessActivityStatus;

import java.util.List;

public interface DalnonixActividadesDao {
    List<DalnonixFitnessActivityStatus> obtenerActividadesEstado(String userUuid, int estado);

    void guardarActividades(DalnonixFitnessActivityStatus... activity);

    void borrarActividades(DalnonixFitnessActivityStatus... activity);

    void borrarTodasActividades();
}
