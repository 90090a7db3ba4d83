/*
 * Declares the Room database at schema version 1, holding only DalnonixUserEntity rows and
 * exposing one DAO.
 */
package com.dalnonix.registrousuarios.repository.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.dalnonix.registrousuarios.model.bean.DalnonixUserEntity;

@Database(entities = {DalnonixUserEntity.class}, version = 1)
public abstract class DalnonixUserDataBase  extends RoomDatabase
{
    public abstract DalnonixUserDao getDalnonixUserDao();

}
