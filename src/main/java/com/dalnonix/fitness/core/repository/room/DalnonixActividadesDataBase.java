/*
 * Room database whose single abstract accessor returns the activity DAO.
 */
package com.dalnonix.fitness.core.repository.room;

import androidx.room.RoomDatabase;

public abstract class DalnonixActividadesDataBase extends RoomDatabase {
  public abstract DalnonixActividadesDao actividadesDao();
}
