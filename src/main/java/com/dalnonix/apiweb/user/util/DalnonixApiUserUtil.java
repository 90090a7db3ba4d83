/*
 * Verifies RSA-signed JWT access tokens to read their email and realm_access roles claims, and
 * maps user JSON from two services into a DalnonixUser bean. Each token method rebuilds an RSA
 * public key from Base64 X.509 bytes, verifies the token with a jjwt parser and reads one claim.
 * Every failure is caught and printed, so callers get an empty result instead of an exception. The
 * JSON builder copies fields with opt* defaults, turns enum-like strings into small integer codes,
 * and switches on serviceType for the fields whose keys or formats differ between the two
 * services. The StringBuilder overload only parses the text and delegates, and no state is kept
 * between calls.
 */
package com.dalnonix.apiweb.user.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtParser;
import io.jsonwebtoken.Jwts;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Utilities <b>NOT RECOMMENDED</b> for the use.</p>
 */
public class DalnonixApiUserUtil {

    /**
     * <p>Validates the access token with the given public key and reads its email claim.</p>
     *
     * <p><b>NOT RECOMMENDED</b> for the use.</p>
     *
     * @param accessToken accessToken
     * @param publicKey publicKey (Base64 X.509 RSA key)
     * @return email of the token, or an empty string if the token could not be validated
     */
    public static String checkAccessToken(final String accessToken, final String publicKey) {

        // Starts as an empty string, so any failure inside the try block leaves the caller with ""
        // instead of an exception.
        String email = "";

        try {

            // The key text must be Base64 of an X.509 SubjectPublicKeyInfo; bad Base64 or a key
            // that is not RSA throws in these lines and ends in the catch below.
            byte[] byteKey = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec X509publicKey = new X509EncodedKeySpec(byteKey);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKeyParse = (RSAPublicKey) kf.generatePublic(X509publicKey);

            // A new parser is built on every call and given the RSA key before parsing, so the
            // signature is checked against that key.
            JwtParser jwtParser = Jwts.parser();
            jwtParser.setSigningKey(publicKeyParse);

            // parseClaimsJws checks the signature and refuses unsigned tokens, and jjwt also
            // throws for a token past its exp time, so an expired token yields "".
            Object tokenData = jwtParser.parseClaimsJws(accessToken).getBody();
            // The email claim is read as a String; a value of another type makes jjwt throw, which
            // the catch handles.
            email = ((Claims) tokenData).get("email",String.class);

        } catch (Exception e) {
            // Failures are only printed, so the caller cannot tell which step failed.
            e.printStackTrace();
        }

        return email;
    }

    /**
     * <p>Get the roles present in the access token.</p>
     *
     * <p><b>NOT RECOMMENDED</b> for the use.</p>
     *
     * @param accessToken accessToken
     * @param publicKey publicKey (Base64 X.509 RSA key)
     * @return  list of roles
     */
    public static ArrayList<String> gerRolesFromAccessToken(final String accessToken, final String publicKey) {

        // An empty list is the result whenever key decoding, token verification or the claim
        // lookup throws.
        ArrayList<String> roles = new ArrayList<>();

        try {

            byte[] byteKey = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec X509publicKey = new X509EncodedKeySpec(byteKey);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKeyParse = (RSAPublicKey) kf.generatePublic(X509publicKey);

            JwtParser jwtParser = Jwts.parser();
            jwtParser.setSigningKey(publicKeyParse);

            Object tokenData = jwtParser.parseClaimsJws(accessToken).getBody();
            // The realm_access claim must come back as a LinkedHashMap. If the claim is absent the
            // map is null, the next line throws NullPointerException, and the empty list is
            // returned.
            LinkedHashMap linkedHashMapRole = ((Claims) tokenData).get("realm_access",LinkedHashMap.class);

            // If the map has no "roles" entry, the returned value is null rather than the empty
            // list. A value that is not an ArrayList throws ClassCastException, which the catch
            // handles.
            roles = (ArrayList<String>) linkedHashMapRole.get("roles");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return roles;

    }

    /**
     * <p>Construction of the user object from a JSON.</p>
     *
     * <p><b>NOT RECOMMENDED</b> for the use.</p>
     *
     *
     * @param serviceType 0 for the user accounts service, 1 for the user manager service
     * @param jsonObject  data json
     * @return obj dalnonixUser
     * @throws JSONException
     */
    @NonNull
    public static com.dalnonix.apiweb.user.bean.DalnonixUser construirDalnonixUsuario(final int serviceType, final JSONObject jsonObject) throws JSONException {

        // A fresh bean per call; any field whose setter is not reached keeps the bean's own
        // default.
        com.dalnonix.apiweb.user.bean.DalnonixUser dalnonixUsuario = new com.dalnonix.apiweb.user.bean.DalnonixUser();

        dalnonixUsuario.setAvatarUrl(jsonObject.optString("avatarUrl", null));
        if (!TextUtils.isEmpty(dalnonixUsuario.getAvatarUrl()) && !dalnonixUsuario.getAvatarUrl().contains("http")) {
            dalnonixUsuario.setAvatarUrl("https://" + dalnonixUsuario.getAvatarUrl());
        }
        dalnonixUsuario.setCity(jsonObject.optString("city", null));
        dalnonixUsuario.setCountry(jsonObject.optString("country", null));

        dalnonixUsuario.setDatabaseId(jsonObject.optString("databaseId", null));
        // emailCommunications defaults to true when absent, while risksAccepted further down
        // defaults to false.
        dalnonixUsuario.setEmailCommunications(jsonObject.optBoolean("emailCommunications", true));
        dalnonixUsuario.setFirstName(jsonObject.optString("firstName", null));
        dalnonixUsuario.setFtp(jsonObject.optDouble("ftp", 0d));
        dalnonixUsuario.setFtpDate(jsonObject.optLong("ftpDate", 0l));
        dalnonixUsuario.setHeight(jsonObject.optInt("height", 0));

        // The list is set only when the key exists and holds a JSON array. A non-array value
        // leaves it unset, and an element that is not an object makes getJSONObject throw
        // JSONException out of this method.
        if (jsonObject.has("hrZones")) {

            ArrayList<com.dalnonix.apiweb.user.bean.DalnonixUserZone> hrZones = new ArrayList<>();

            JSONArray jsonArray = jsonObject.optJSONArray("hrZones");
            if (jsonArray != null) {
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    hrZones.add(new com.dalnonix.apiweb.user.bean.DalnonixUserZone(jsonArray.getJSONObject(i)));
                }

                dalnonixUsuario.setHrZones(hrZones);
            }

        }

        // "id" is read first, then "uuid" overrides it when present, falling back to the id value.
        // So {"id":"a"} gives "a" and {"id":"a","uuid":"b"} gives "b".
        dalnonixUsuario.setUuid(jsonObject.optString("id", null));
        dalnonixUsuario.setUuid(jsonObject.optString("uuid", dalnonixUsuario.getUuid()));
        // A missing language falls back to the device's default locale language in lower case.
        dalnonixUsuario.setLanguage(jsonObject.optString("language", Locale.getDefault().getLanguage().toLowerCase()));
        dalnonixUsuario.setLevel(jsonObject.optString("level", null));
        dalnonixUsuario.setLevelOrdinal(jsonObject.optInt("levelOrdinal", 0));
        dalnonixUsuario.setMinHr(jsonObject.optDouble("minHr", 0d));
        dalnonixUsuario.setMobile(jsonObject.optString("mobile", null));
        dalnonixUsuario.setNickname(jsonObject.optString("nickname", null));
        dalnonixUsuario.setPoints(jsonObject.optInt("points", 0));
        dalnonixUsuario.setPostCode(jsonObject.optString("postCode", null));

        // Same rule as hrZones: set only when "powerZones" holds an array, and a non-object
        // element throws.
        if (jsonObject.has("powerZones")) {

            ArrayList<com.dalnonix.apiweb.user.bean.DalnonixUserZone> powerZones = new ArrayList<>();

            JSONArray jsonArray = jsonObject.optJSONArray("powerZones");
            if (jsonArray != null) {
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    powerZones.add(new com.dalnonix.apiweb.user.bean.DalnonixUserZone(jsonArray.getJSONObject(i)));
                }

                dalnonixUsuario.setPowerZones(powerZones);
            }

        }

        // Same presence and array rule as the zone lists, but each element is read with getString;
        // an index that cannot be read as a string throws JSONException.
        if (jsonObject.has("socialNetworks")) {

            ArrayList<String> socialNetworks = new ArrayList<>();

            JSONArray jsonArray = jsonObject.optJSONArray("socialNetworks");
            if (jsonArray != null) {
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    socialNetworks.add(jsonArray.getString(i));
                }

                dalnonixUsuario.setSocialNetworks(socialNetworks);
            }

        }

        dalnonixUsuario.setTrial(jsonObject.optString("trial", null));
        dalnonixUsuario.setRisksAccepted(jsonObject.optBoolean("risksAccepted", false));
        dalnonixUsuario.setRegion(jsonObject.optString("region", null));

        if (jsonObject.has("roles")) {

            ArrayList<String> roles = new ArrayList<>();

            JSONArray jsonArray = jsonObject.optJSONArray("roles");
            if (jsonArray != null) {
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    roles.add(jsonArray.getString(i));
                }

                dalnonixUsuario.setRoles(roles);
            }

        }

        dalnonixUsuario.setSurname(jsonObject.optString("surname", null));
        dalnonixUsuario.setTimeZone(jsonObject.optString("timeZone", null));
        dalnonixUsuario.setUrl(jsonObject.optString("url", null));
        dalnonixUsuario.setUsername(jsonObject.optString("username", null));
        dalnonixUsuario.setUserOrigin(jsonObject.optString("userOrigin", null));
        dalnonixUsuario.setVirtualFtp(jsonObject.optDouble("virtualFtp", 0d));
        // weight comes in grams
        dalnonixUsuario.setWeight(jsonObject.optInt("weight", 0)/1000);

        // A missing key gives code 0 through the default string. A value matching no case skips
        // setDateFormat, leaving the bean's default.
        switch (jsonObject.optString("dateFormat", "DAY_MONTH_YEAR")) {

            case "DAY_MONTH_YEAR":
                dalnonixUsuario.setDateFormat(0);
                break;

            case "YEAR_MONTH_DAY":
                dalnonixUsuario.setDateFormat(1);
                break;

            case "MONTH_DAY_YEAR":
                dalnonixUsuario.setDateFormat(2);
                break;

        }

        // KILOMETERS is 0 and MILES is 1; any other string leaves the distance unit unset.
        switch (jsonObject.optString("distanceUnit", "KILOMETERS")) {

            case "KILOMETERS":
                dalnonixUsuario.setDistanceUnit(0);
                break;

            case "MILES":
                dalnonixUsuario.setDistanceUnit(1);
                break;

        }

        // The default "UNKNOWN_GENDER" has no case, so a missing or unrecognised gender never
        // calls setGender; only MALE gives 1 and FEMALE gives 2.
        switch (jsonObject.optString("gender", "UNKNOWN_GENDER")) {

            case "MALE":
                dalnonixUsuario.setGender(1);
                break;

            case "FEMALE":
                dalnonixUsuario.setGender(2);
                break;

        }

        // Strings are matched exactly as written, codes 0 to 5 in case order. A missing key gives
        // 0 and any other text leaves ftpType unset.
        switch (jsonObject.optString("ftpType", "VIRTUAL")) {

            case "VIRTUAL":
                dalnonixUsuario.setFtpType(0);
                break;

            case "FTP_SESSION":
                dalnonixUsuario.setFtpType(1);
                break;

            case "SESSION_30M":
                dalnonixUsuario.setFtpType(2);
                break;

            case "MANUALY":
                dalnonixUsuario.setFtpType(3);
                break;

            case "COOPER":
                dalnonixUsuario.setFtpType(4);
                break;

            case "TEST10K":
                dalnonixUsuario.setFtpType(5);
                break;

        }

        // The default "UNKNOWN_DISPLAY" has its own case, so a missing sport gives 0. Only
        // unrecognised strings leave the field unset.
        switch (jsonObject.optString("preferredSport", "UNKNOWN_DISPLAY")) {

            case "UNKNOWN_DISPLAY":
                dalnonixUsuario.setPreferredSport(0);
                break;

            case "CYCLING_DISPLAY":
                dalnonixUsuario.setPreferredSport(1);
                break;

            case "RUNNING_DISPLAY":
                dalnonixUsuario.setPreferredSport(2);
                break;

            case "TRIATHLON_DISPLAY":
                dalnonixUsuario.setPreferredSport(3);
                break;

            case "DUATHLON_DISPLAY":
                dalnonixUsuario.setPreferredSport(4);
                break;

            case "FITNESS_DISPLAY":
                dalnonixUsuario.setPreferredSport(5);
                break;

        }

        // The codes do not follow the names: LEVEL0 maps to 5 because 0 belongs to UNKNOWN_LEVEL,
        // while LEVEL1 to LEVEL4 map to 1 to 4.
        switch (jsonObject.optString("weeklyTrainingLevel", "UNKNOWN_LEVEL")) {

            case "UNKNOWN_LEVEL":
                dalnonixUsuario.setWeeklyTrainingLevel(0);
                break;

            case "LEVEL0":
                dalnonixUsuario.setWeeklyTrainingLevel(5);
                break;

            case "LEVEL1":
                dalnonixUsuario.setWeeklyTrainingLevel(1);
                break;

            case "LEVEL2":
                dalnonixUsuario.setWeeklyTrainingLevel(2);
                break;

            case "LEVEL3":
                dalnonixUsuario.setWeeklyTrainingLevel(3);
                break;

            case "LEVEL4":
                dalnonixUsuario.setWeeklyTrainingLevel(4);
                break;

        }

        // KILOGRAMS is 0 and POUNDS is 1; any other value leaves the weight unit unset.
        switch (jsonObject.optString("weightUnit", "KILOGRAMS")) {

            case "KILOGRAMS":
                dalnonixUsuario.setWeightUnit(0);
                break;

            case "POUNDS":
                dalnonixUsuario.setWeightUnit(1);
                break;

        }


        // Only 0 and 1 are handled; any other serviceType sets neither maxHr nor dateOfBirth.
        switch (serviceType) {

            // user accounts service
            case 0:

                dalnonixUsuario.setMaxHr(jsonObject.optDouble("maxHr", 0d));

                // With no fallback, optString returns "" for a missing key, so the empty check
                // skips parsing.
                String sDateOfBirth = jsonObject.optString("dateOfBirth");
                if (!TextUtils.isEmpty(sDateOfBirth)) {
                    // Parsing uses the device locale and time zone, so "05/03/1990" becomes epoch
                    // milliseconds for local midnight on 5 March 1990. SimpleDateFormat is lenient
                    // by default, so a month of 13 rolls into the next year instead of failing.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    try {
                        Date dateOfBirth = sdf.parse(sDateOfBirth);
                        dalnonixUsuario.setDateOfBirth(dateOfBirth.getTime());
                    } catch (Exception e) {
                        // A bad date is only logged; dateOfBirth stays unset and the rest of the
                        // user is still returned.
                        Log.e("DALNONIX_API_WEB_LIB", "error al formatear la fecha de nacimiento: " + sDateOfBirth);
                    }
                }

                break;

            // user manager service
            case 1:

                // This service sends the same data under other keys: "hrMax", and "birthDate"
                // already as a number that is stored directly, 0 when absent.
                dalnonixUsuario.setMaxHr(jsonObject.optDouble("hrMax", 0d));
                dalnonixUsuario.setDateOfBirth(jsonObject.optLong("birthDate", 0l));

                break;

        }

        return dalnonixUsuario;

    }

    /**
     * <p>Construction of the user object from a String JSON.</p>
     *
     * <p><b>NOT RECOMMENDED</b> for the use.</p>
     *
     * @param serviceType 0 for the user accounts service, 1 for the user manager service
     * @param stringBuilder  json
     * @return userDalnonix
     * @throws JSONException
     */
    @NonNull
    public static com.dalnonix.apiweb.user.bean.DalnonixUser construirDalnonixUsuario(final int serviceType, final StringBuilder stringBuilder) throws JSONException {

        // Throws JSONException when the text is not a JSON object, so callers must handle it just
        // as with the JSONObject overload.
        JSONObject jsonObject = new JSONObject(stringBuilder.toString());

        return construirDalnonixUsuario(serviceType, jsonObject);
    }

}
