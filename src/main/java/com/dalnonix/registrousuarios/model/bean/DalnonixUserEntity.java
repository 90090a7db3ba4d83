package com.dalnonix.registrousuarios.model.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.apiweb.user.util.DalnonixApiUserUtil;

import java.util.UUID;

import org.json.JSONException;

/**
 * Entidad que refleja los datos de un usuario registrado
 */
@Entity(tableName = "dalnonix_users")
public class DalnonixUserEntity {

    /**
     * se construye con el hash de su username para no tener que manejar internamente una secuencia de autoincrement    <br>
     * para el id, el cual será único si el username de los usuarios también había sido único
     * */
    @PrimaryKey
    private long idUser;

    @ColumnInfo
    private String username;

    /**
     * client id del token de session de OAuth
     */
    @ColumnInfo
    private String clientId;

    /**
     * Cadena alfanumérica que sirve para realizar las consultas en la web de cuenta (Authorization: Bearer)
     */
    @ColumnInfo
    private String tokenAccess;
    /**
     * Cadena alfanumérica que sirve para refrescar el token de acceso
     */
    @ColumnInfo
    private String tokenRefresh;

    @ColumnInfo
    private String tokenId;

    @ColumnInfo
    private String tokenType;

    @ColumnInfo
    private String sessionState;

    /**
     * flag para indicar si se ha hecho login con el usuario (0 = no logado, 1 = logado)
     */
    @ColumnInfo
    private int logged;

    /**
     * todos los datos del usuario en forma de string en JSON
     */
    @ColumnInfo
    private String dataUser;



    /**
     * nos construimos un objeto de tipo DalnonixUser a partir de los datos obtenidos de la base de datos
     * @return el objeto construido
     */
    public DalnonixUser getDalnonixUser()
    {
        DalnonixUser result = null;
        try
        {
            // If dataUser is not valid JSON, the exception is only printed and the method returns
            // null. A null dataUser throws NullPointerException from StringBuilder, which this
            // catch does not handle.
            result = DalnonixApiUserUtil.construirDalnonixUsuario(0, new StringBuilder(dataUser));
            // The token fields are set after parsing, so the returned user carries the column
            // values even if the JSON held others.
            result.setClientId(clientId);
            result.setTokenAccess(tokenAccess);
            result.setTokenRefresh(tokenRefresh);

            result.setTokenId(tokenId);
            result.setTokenType(tokenType);
            result.setSessionState(sessionState);

            // Only a stored 1 counts as logged; 0 or any other number reads as not logged.
            result.setLogged((logged == 1));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }
    /* ************************************************************************** */
    /* GETTERS Y SETTERS */
    /* ************************************************************************** */
    public String getClientId() {
        return clientId;
    }

    public String getDataUser() {
        return dataUser;
    }

    public long getIdUser() {
        return idUser;
    }

    public int getLogged() {
        return logged;
    }

    public String getSessionState() {
        return sessionState;
    }

    public String getTokenAccess() {
        return tokenAccess;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getUsername() {
        return username;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDataUser(String dataUser) {
        this.dataUser = dataUser;
    }

    public void setIdUser(long idUser) {
        this.idUser = idUser;
    }

    public void setLogged(int logged) {
        this.logged = logged;
    }

    public void setSessionState(String sessionState) {
        this.sessionState = sessionState;
    }

    public void setTokenAccess(String tokenAccess) {
        this.tokenAccess = tokenAccess;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * construimos la entidad
     * @param user usuario a guardar en la BBDD
     */
    public DalnonixUserEntity(DalnonixUser user)
    {

        // The id is the top 64 bits of a name-based UUID built from the username bytes in the
        // platform charset. The same username always gives the same id, so saving that user again
        // replaces its row. A null username throws NullPointerException here.
        idUser = UUID.nameUUIDFromBytes(user.getUsername().getBytes()).getMostSignificantBits();
        username = user.getUsername();
        clientId = user.getClientId();
        tokenAccess = user.getTokenAccess();
        tokenRefresh = user.getTokenRefresh();

        tokenId = user.getTokenId();
        tokenType = user.getTokenType();
        sessionState = user.getSessionState();

        // Stored as 1 or 0 because the DAO finds the logged user with "logged = 1".
        logged = (user.isLogged()) ? 1 : 0;

        // This JSON is the only copy of the remaining user data; getDalnonixUser rebuilds the user
        // from it.
        dataUser = user.toJSON(0).toString();

    }


    /**
     * Used when reading rows: the DAO creates an empty entity and fills every column through the
     * setters.
     */
    public DalnonixUserEntity()
    {

    }
}
