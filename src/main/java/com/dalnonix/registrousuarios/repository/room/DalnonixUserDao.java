package com.dalnonix.registrousuarios.repository.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalnonix.registrousuarios.model.bean.DalnonixUserEntity;

/**
 * REPLACE overwrites any row with the same idUser, that is, the same username.
 * obtenerUsuarioLogado returns one entity, so if several rows have logged = 1, only the first row
 * read is returned.
 */
@Dao
public interface DalnonixUserDao
{
    /**
     * guardamos un usuario en la tabla
     * @param user
     *      usuario a guardar
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void guardarUsario(DalnonixUserEntity user);

    /**
     * borra todos los usuarios de la base de datos del dispositivo
     */
    @Query("DELETE FROM dalnonix_users")
    void borrarUsuarios();

    /**
     * obtenemos el primer (y único) usuario marcado como logado
     * @return la entidad con los datos del usuario, si lo hubiera, o nada si no hubiera ninguno
     */
    @Query("SELECT * FROM dalnonix_users WHERE logged = 1")
    DalnonixUserEntity obtenerUsuarioLogado();

}
