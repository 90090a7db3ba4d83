package com.dalnonix.registrousuarios.repository.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;

import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.registrousuarios.model.bean.DalnonixUserEntity;

/**
 * gestor de acceso a los datos de registro en base de datos sqlite
 */
public class ManagerDalnonixDataRegistro {

    private static  ManagerDalnonixDataRegistro instance;
    private final DalnonixUserDataBase dalnonixUserDataBase;

    /**
     * clase de acceso a los datos de registro mediantes bases de datos tipo sqlite.<br>
     * Esta BBDD acumula la información de los usuarios logrados
     *
     */
    private ManagerDalnonixDataRegistro(Context context)
    {
        // allowMainThreadQueries lets every DAO call here run on the UI thread without Room
        // throwing. The data lives in the database file "dalnonix_users_bbdd".
        dalnonixUserDataBase = Room.databaseBuilder(context, DalnonixUserDataBase.class, "dalnonix_users_bbdd")
                .allowMainThreadQueries().build();
    }

    /**
     * recibe el singleton respecto a esta clase, construyéndola si fuera necesario
     * @param context
     *      contexto necesario para abrir la BBDD en el sistema
     * @return el singleton indicado
     */
    public static ManagerDalnonixDataRegistro getInstance(Context context)
    {
        // If construction throws, the error is only printed, null is returned, and the next call
        // tries again.
        if (instance == null)
        {
            try
            {
                instance = new ManagerDalnonixDataRegistro(context);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return instance;
    }


    /**
     * borra todos los usuarios de la base de datos del dispositivo
     */
    public void borrarUsuarios()
    {
        if (dalnonixUserDataBase != null)
        {
            dalnonixUserDataBase.getDalnonixUserDao().borrarUsuarios();
        }
    }

    /**
     * guardamos un usuario, en la base de datos del dispositivo
     * @param user
     *      usuario a guardar
     */
    public void guardarUsuario(DalnonixUser user)
    {
        if (dalnonixUserDataBase != null)
        {
            // The entity's id comes from the username, so saving an existing username replaces
            // that user's row.
            dalnonixUserDataBase.getDalnonixUserDao().guardarUsario(new DalnonixUserEntity(user));
        }
    }


    /**
     * obtenemos el primer (y único) usuario marcado como logado de la BBDD en el dispositivo
     * @return el usuario, si lo hubiera, o nada si no hubiera ninguno
     */
    public DalnonixUser obtenerUsuarioLogado()
    {
        DalnonixUser result = null;
        if (dalnonixUserDataBase != null)
        {
            DalnonixUserEntity entity = dalnonixUserDataBase.getDalnonixUserDao().obtenerUsuarioLogado();
            if (entity != null)
            {
                // This can still be null when the stored JSON cannot be parsed.
                result = entity.getDalnonixUser();
            }

        }
        return result;
    }


    /**
     * indica si el usuario cuenta con los datos de PAR Q indicados
     * @param usuario
     *          usuario a evaluar
     * @return true si contamos con todos los datos para la peticion del PAR Q
     */
    public static boolean dalnonixUserHasParQ(@NonNull DalnonixUser usuario)
    {
        boolean result = false;
        // All three conditions must hold: gender not 0, weight strictly above 0, and risks
        // accepted. For example, weight 0 with the other two met still gives false.
        if (usuario.getGender() != 0 && usuario.getWeight() > 0
                && usuario.isRisksAccepted())
        {
            result = true;
        }
        return result;
    }
}
