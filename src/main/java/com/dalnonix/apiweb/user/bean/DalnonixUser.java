/*
 * Holds one user's login tokens and profile for the API layer and turns that profile into JSON.
 * setDataAccess copies token fields from a token response, and the plain setters fill the profile
 * fields. toJSON reads those fields and builds a request body: integer codes become enum-style
 * strings, and the key names and date shape depend on the requested API version. Both JSON methods
 * catch their own exceptions and print the stack trace, so a failure part-way leaves whatever was
 * written before it.
 */
package com.dalnonix.apiweb.user.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DalnonixUser implements Serializable {

    /**
     * Returned by getUuid, which toJSON writes under both "id" and "uuid".
     */
    private String uuid;
    private String databaseId;
    /**
     * The five token fields here are filled by setDataAccess from the matching snake_case keys of
     * a token response; toJSON writes none of them.
     */
    private String tokenAccess;
    private String tokenRefresh;
    private String tokenId;
    private String sessionState;
    private String tokenType;

    /**
     * Starts false and changes only through setLogged.
     */
    private boolean logged = false;
    private boolean risksAccepted;
    private boolean emailCommunications;

    private String username;
    private String nickname;
    private String firstName;
    private String surname;
    private String mobile;
    private String avatarUrl;
    private String url;
    private String region;
    private String city;
    private String postCode;
    private String country;
    private String timeZone;
    private String language;
    private String clientId;
    private String userOrigin;

    /**
     * Written to JSON as doubles; under org.json a NaN or infinite value makes put throw
     * JSONException, which ends toJSON early.
     */
    private double ftp;
    private double maxHr;
    private double minHr;
    private double virtualFtp;

    /**
     * Stored as a whole number; toJSON sends it multiplied by 1000.
     */
    private int weight;
    private int weightUnit;
    private int height;
    /**
     * This and the other int codes below (units, date format, gender, ftpType, preferredSport) are
     * sent as strings by the switches in toJSON.
     */
    private int weeklyTrainingLevel;
    private int distanceUnit;
    private int dateFormat;
    private int gender;
    /**
     * Milliseconds since the epoch, as passed to new Date(long) in toJSON.
     */
    private long dateOfBirth;

    private String level;
    private int levelOrdinal;
    private int points;

    private int ftpType;
    private long ftpDate;

    private int preferredSport;

    /**
     * Set and returned by reference, so a caller's later changes to the list show through
     * getRoles.
     */
    private List<String> roles;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public long getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFirstName() {
        return firstName;
    }

    public double getFtp() {
        return ftp;
    }

    public int getGender() {
        return gender;
    }

    public String getLanguage() {
        return language;
    }

    public double getMaxHr() {
        return maxHr;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getRoles() {
        return roles;
    }

    public String getSessionState() {
        return sessionState;
    }

    public String getSurname() {
        return surname;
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

    public String getUuid() {
        return uuid;
    }

    public double getVirtualFtp() {
        return virtualFtp;
    }

    public int getWeeklyTrainingLevel() {
        return weeklyTrainingLevel;
    }

    public int getWeight() {
        return weight;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public boolean isLogged() {
        return logged;
    }

    public boolean isRisksAccepted() {
        return risksAccepted;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Copies only the token keys that are present, so a partial response leaves the other token
     * fields at their earlier values. A null argument throws NullPointerException, which the
     * JSONException catch does not handle.
     */
    public void setDataAccess(JSONObject dataAccessUser) {

        try {

            // The has check keeps getString from throwing on a missing key, which would skip every
            // later key.
            if (dataAccessUser.has("access_token")) {
                setTokenAccess( dataAccessUser.getString("access_token"));
            }
            if (dataAccessUser.has("refresh_token")) {
                setTokenRefresh(dataAccessUser.getString("refresh_token"));
            }
            if (dataAccessUser.has("id_token")) {
                setTokenId(dataAccessUser.getString("id_token"));
            }
            if (dataAccessUser.has("session_state")) {
                setSessionState(dataAccessUser.getString("session_state"));
            }
            if (dataAccessUser.has("token_type")) {
                setTokenType(dataAccessUser.getString("token_type"));
            }

        } catch (JSONException e) {
            // Token fields set before the failing key keep their new values; the rest stay as they
            // were.
            e.printStackTrace();
        }

    }

    public void setDatabaseId(String databaseId) {
        this.databaseId = databaseId;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDateOfBirth(long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDistanceUnit(int distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setEmailCommunications(boolean emailCommunications) {
        this.emailCommunications = emailCommunications;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFtp(double ftp) {
        this.ftp = ftp;
    }

    public void setFtpDate(long ftpDate) {
        this.ftpDate = ftpDate;
    }

    public void setFtpType(int ftpType) {
        this.ftpType = ftpType;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHrZones(ArrayList<DalnonixUserZone> hrZones) {
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelOrdinal(int levelOrdinal) {
        this.levelOrdinal = levelOrdinal;
    }

    public void setLogged(boolean logged) {
        this.logged = logged;
    }

    public void setMaxHr(double maxHr) {
        this.maxHr = maxHr;
    }

    public void setMinHr(double minHr) {
        this.minHr = minHr;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPowerZones(ArrayList<DalnonixUserZone> powerZones) {
    }

    public void setPreferredSport(int preferredSport) {
        this.preferredSport = preferredSport;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegisterEnded(boolean registerEnded) {
    }

    public void setRisksAccepted(boolean risksAccepted) {
        this.risksAccepted = risksAccepted;
    }

    /**
     * Stores the caller's list itself.
     */
    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setSessionState(String sessionState) {
        this.sessionState = sessionState;
    }

    public void setSocialNetworks(ArrayList<String> socialNetworks) {
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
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

    public void setTrial(String trial) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserOrigin(String userOrigin) {
        this.userOrigin = userOrigin;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVirtualFtp(double virtualFtp) {
        this.virtualFtp = virtualFtp;
    }

    public void setWeeklyTrainingLevel(int weeklyTrainingLevel) {
        this.weeklyTrainingLevel = weeklyTrainingLevel;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }


    /**
     * Builds a new JSONObject on each call from the current field values. Profile fields go in
     * first. The switches then add keys by apiVersion and turn each int code into a string,
     * falling back to a default for unknown codes. Any exception stops the filling, and the
     * part-built object is still returned.
     */
    public JSONObject toJSON(int apiVersion)
    {
        JSONObject jsonResult = new JSONObject();

        try {

            // Under org.json, put with a null value removes the key, so any null String field is
            // left out of the result rather than sent as null.
            jsonResult.put("avatarUrl", avatarUrl);
            jsonResult.put("city", city);
            jsonResult.put("country", country);
            jsonResult.put("databaseId", databaseId);
            jsonResult.put("emailCommunications", emailCommunications);
            jsonResult.put("firstName", firstName);
            jsonResult.put("ftp", ftp);
            jsonResult.put("ftpDate", ftpDate);
            jsonResult.put("height", height);
            // hrZones, powerZones, socialNetworks and roles are written as new empty arrays; no
            // field feeds them.
            jsonResult.put("hrZones", new JSONArray());
            jsonResult.put("id", getUuid());
            jsonResult.put("uuid", getUuid());
            jsonResult.put("language", language);
            jsonResult.put("level", level);
            jsonResult.put("levelOrdinal", levelOrdinal);
            jsonResult.put("minHr", minHr);
            jsonResult.put("mobile", mobile);
            jsonResult.put("nickname", nickname);
            // Because the value is null, this put leaves no "password" key in the output.
            jsonResult.put("password", null);
            jsonResult.put("points", points);
            jsonResult.put("postCode", postCode);
            jsonResult.put("powerZones", new JSONArray());
            jsonResult.put("socialNetworks", new JSONArray());
            jsonResult.put("risksAccepted", risksAccepted);
            jsonResult.put("region", region);
            jsonResult.put("roles", new JSONArray());
            jsonResult.put("surname", surname);
            jsonResult.put("timeZone", timeZone);
            jsonResult.put("url", url);
            jsonResult.put("username", username);
            jsonResult.put("userOrigin", userOrigin);
            jsonResult.put("virtualFtp", virtualFtp);
            // For example, 70 becomes 70000. The product is int arithmetic, so values above
            // 2147483 wrap around.
            jsonResult.put("weight", weight * 1000);

            // Version 0 sends "maxHr" and a formatted date string, and version 1 sends "hrMax" and
            // the raw milliseconds. Any other version adds neither key.
            switch (apiVersion)
            {
                case 0:
                    jsonResult.put("maxHr", maxHr);
                    // Formats in the device's default time zone. For example, dateOfBirth 0 in a
                    // UTC zone gives "01/01/1970".
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    Date bornDate = new Date(dateOfBirth);
                    jsonResult.put("dateOfBirth", simpleDateFormat.format(bornDate));
                    break;

                case 1:
                    jsonResult.put("hrMax", maxHr);
                    // Sent as the raw long, without formatting.
                    jsonResult.put("birthDate", dateOfBirth);
                    break;
            }

            // Codes 0 to 2 map to the three orders, and any other value also gives DAY_MONTH_YEAR.
            switch (dateFormat)
            {
                case 0:
                    jsonResult.put("dateFormat", "DAY_MONTH_YEAR");
                    break;
                case 1:
                    jsonResult.put("dateFormat", "YEAR_MONTH_DAY");
                    break;
                case 2:
                    jsonResult.put("dateFormat", "MONTH_DAY_YEAR");
                    break;

                default:
                    jsonResult.put("dateFormat", "DAY_MONTH_YEAR");

            }

            // 1 gives MILES; 0 and every other value give KILOMETERS.
            switch (distanceUnit)
            {
                case 0:
                    jsonResult.put("distanceUnit", "KILOMETERS");
                    break;
                case 1:
                    jsonResult.put("distanceUnit", "MILES");
                    break;

                default:
                    jsonResult.put("distanceUnit", "KILOMETERS");
            }

            // Only 1 and 2 are known, so the default 0 and any other value give UNKNOWN_GENDER.
            switch (gender)
            {
                case 1:
                    jsonResult.put("gender", "MALE");
                    break;
                case 2:
                    jsonResult.put("gender", "FEMALE");
                    break;
                default:
                    jsonResult.put("gender", "UNKNOWN_GENDER");
            }

            // Cases are listed out of numeric order: 0 VIRTUAL, 1 FTP_SESSION, 2 SESSION_30M, 3
            // MANUALY, 4 COOPER, 5 TEST10K. Other values fall back to VIRTUAL.
            switch (ftpType)
            {
                case 0:
                    jsonResult.put("ftpType", "VIRTUAL");
                    break;
                case 1:
                    jsonResult.put("ftpType", "FTP_SESSION");
                    break;
                case 5:
                    jsonResult.put("ftpType", "TEST10K");
                    break;
                case 4:
                    jsonResult.put("ftpType", "COOPER");
                    break;
                case 3:
                    jsonResult.put("ftpType", "MANUALY");
                    break;
                case 2:
                    jsonResult.put("ftpType", "SESSION_30M");
                    break;
                default:
                    jsonResult.put("ftpType", "VIRTUAL");
            }

            // Codes 1 to 5 name a sport; 0 and any other value give UNKNOWN_DISPLAY.
            switch (preferredSport)
            {
                case 1:
                    jsonResult.put("preferredSport", "CYCLING_DISPLAY");
                    break;
                case 4:
                    jsonResult.put("preferredSport", "DUATHLON_DISPLAY");
                    break;
                case 5:
                    jsonResult.put("preferredSport", "FITNESS_DISPLAY");
                    break;
                case 2:
                    jsonResult.put("preferredSport", "RUNNING_DISPLAY");
                    break;
                case 3:
                    jsonResult.put("preferredSport", "TRIATHLON_DISPLAY");
                    break;
                case 0:
                    jsonResult.put("preferredSport", "UNKNOWN_DISPLAY");
                    break;
                default:
                    jsonResult.put("preferredSport", "UNKNOWN_DISPLAY");
            }

            // Code 5 maps to LEVEL0 and codes 1 to 4 map to matching levels. Code 0, the field's
            // default, falls to UNKNOWN_LEVEL.
            switch (weeklyTrainingLevel)
            {
                case 5:
                    jsonResult.put("weeklyTrainingLevel", "LEVEL0");
                    break;
                case 1:
                    jsonResult.put("weeklyTrainingLevel", "LEVEL1");
                    break;
                case 2:
                    jsonResult.put("weeklyTrainingLevel", "LEVEL2");
                    break;
                case 3:
                    jsonResult.put("weeklyTrainingLevel", "LEVEL3");
                    break;
                case 4:
                    jsonResult.put("weeklyTrainingLevel", "LEVEL4");
                    break;

                default:
                    jsonResult.put("weeklyTrainingLevel", "UNKNOWN_LEVEL");
            }

            // With no default case, a code other than 0 or 1 leaves "weightUnit" out of the
            // result.
            switch (weightUnit)
            {
                case 0:
                    jsonResult.put("weightUnit", "KILOGRAMS");
                    break;
                case 1:
                    jsonResult.put("weightUnit", "POUNDS");
                    break;
            }

        }catch (Exception e){

            // Keys added before the exception stay in jsonResult.
            e.printStackTrace();

        }

        return jsonResult;
    }
}
