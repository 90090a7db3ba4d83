/*
 * Builds request URLs for the fitness web API and starts one AsyncTask per request. A single
 * shared instance holds the base server URL, read from string resources, and
 * setConfigurationManager can switch it between production and development values. Most request
 * methods join that base with a path resource, a URL-encoded user UUID and paging parameters where
 * needed. Each method then runs the matching task on AsyncTask.THREAD_POOL_EXECUTOR and returns at
 * once. Results reach the caller only through the ConnectionResponseListener passed in, so
 * requests started together may finish in any order.
 */
package com.dalnonix.apiweb.fitness;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.fitness.R;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivitiesFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitnessOptions;
import com.dalnonix.apiweb.fitness.bean.DalnonixClasesFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixInstructorFitness;
import com.dalnonix.apiweb.fitness.connections.InstructorsTaskDalnonixApi;
import com.dalnonix.apiweb.fitness.connections.activities.ActivityBorrarMultiTaskDalnonixApi;
import com.dalnonix.apiweb.fitness.connections.activities.ActivityDetalleTaskDalnonixApi;
import com.dalnonix.apiweb.fitness.connections.activities.ActivityListTaskDalnonixApi;
import com.dalnonix.apiweb.fitness.connections.activities.ActivityListUploadTaskDalnonixApi;
import com.dalnonix.apiweb.fitness.connections.activities.ActivityUploadTaskDalnonixApi;
import com.dalnonix.apiweb.fitness.connections.classes.ClaseDetalleTaskDalnonixApi;
import com.dalnonix.apiweb.fitness.connections.classes.ClasesTaskDalnonixApi;
import com.dalnonix.apiweb.fitness.connections.thirdparties.ThirdpartiesConnectTaskDalnonixApi;
import com.dalnonix.apiweb.fitness.connections.thirdparties.ThirdpartiesDisconnectTaskDalnonixApi;
import com.dalnonix.apiweb.fitness.connections.thirdparties.ThirdpartiesInfoTaskDalnonixApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ManagerApiWebFitness {

    /**
     * Base server URL put in front of every path these methods build. It stays null if the Context
     * given at creation was null, until setConfigurationManager receives a non-null one.
     */
    private String urlServerFitness;
    /**
     * Single process-wide instance, created lazily by getInscance.
     */
    private static ManagerApiWebFitness instance;

    /**
     * Private, so instances come only from getInscance. It loads the production URL by default.
     */
    private ManagerApiWebFitness(Context localItemClient){
        if (localItemClient!=null)
            urlServerFitness = localItemClient.getString(R.string.urlServerFitness);
    }

    /**
     * Creates the instance on the first call only. Later calls return the same object and ignore
     * their Context, so switching servers has to go through setConfigurationManager.
     */
    public static ManagerApiWebFitness getInscance(Context localItemClient){
        if (instance==null) instance = new ManagerApiWebFitness(localItemClient);
        return instance;
    }
    /**
     * Picks the development URL when requiereServerDevelop is true and the production one
     * otherwise. Only requests started after this call see the new base; tasks already running
     * keep the path string they were given. A null Context leaves the current URL unchanged.
     */
    public void setConfigurationManager(Context localItemClient, boolean requiereServerDevelop){
        if (localItemClient!=null) {
            if (requiereServerDevelop) urlServerFitness = localItemClient.getString(R.string.urlServerFitness_develop);
            else urlServerFitness = localItemClient.getString(R.string.urlServerFitness);
        }
    }

    public void requestClasses(Context localItemClient, String accessToken, int pageNumber, int pageSize, DalnonixClaseFitnessOptions options, ConnectionResponseListener<DalnonixClasesFitness> callback) {
        // For pageNumber 2 and pageSize 20 this yields base + path_clases + "?page=2&pageSize=20".
        String path = urlServerFitness+localItemClient.getResources().getString(R.string.path_clases) + "?page=" + pageNumber + "&pageSize=" + pageSize;
        // Se añaden los filtros/parámetros
        if (options!=null) {
            String optionsQuery = options.getQuery();
            // The options query is appended as is, with no separator added, so any separator has
            // to come from getQuery itself.
            if (!TextUtils.isEmpty(optionsQuery)) path = path + optionsQuery;
        }
        ClasesTaskDalnonixApi clasesTaskDalnonixApi = new ClasesTaskDalnonixApi(path, accessToken, callback);
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other requests instead of
        // queuing on AsyncTask's default serial executor. The method returns immediately and the
        // result arrives through callback.
        clasesTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Unlike the list requests, this uses no Context and no base URL; only the class UUID is
     * handed to the task.
     */
    public void requestClassDetail(String classUUID, ConnectionResponseListener<DalnonixClaseFitness> callback) {
        ClaseDetalleTaskDalnonixApi claseDetalleTaskDalnonixApi = new ClaseDetalleTaskDalnonixApi(classUUID, callback);
        claseDetalleTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    public void requestInstructors(Context localItemClient, String accessToken, ConnectionResponseListener<ArrayList<DalnonixInstructorFitness>> callback) {
        // No paging or filters here: the instructors path is the base URL plus its path resource.
        String path = urlServerFitness+localItemClient.getResources().getString(R.string.path_instructores);
        InstructorsTaskDalnonixApi instructorsTaskDalnonixApi = new InstructorsTaskDalnonixApi(path, accessToken, callback);
        instructorsTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void requestActivities(Context localItemClient, String userUUID, String accessToken, int page, int pageSize, ConnectionResponseListener<DalnonixActivitiesFitness> callback) {
        String userUUIDCodificado = "";
        try {
            // URLEncoder applies form encoding, so a space or slash in the UUID becomes "+" or
            // "%2F" and cannot split the path. A null userUUID throws NullPointerException out of
            // this method, since only UnsupportedEncodingException is caught.
            userUUIDCodificado = URLEncoder.encode(userUUID, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run. If it did, the path would be built with an empty user segment.
            e.printStackTrace();
        }
        // getString with a format argument puts the encoded UUID into the path_activities
        // resource, and paging is appended after it. For example, page 0 and pageSize 10 add
        // "?page=0&pageSize=10".
        String path = urlServerFitness+localItemClient.getResources().getString(R.string.path_activities, userUUIDCodificado) + "?page=" + page + "&pageSize=" + pageSize;
        ActivityListTaskDalnonixApi activityListTaskDalnonixApi = new ActivityListTaskDalnonixApi(path, accessToken, callback);
        activityListTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    public void requestActivityDetail(String activityUUID, ConnectionResponseListener<DalnonixActivityFitness> callback) {
        ActivityDetalleTaskDalnonixApi activityDetalleTaskDalnonixApi = new ActivityDetalleTaskDalnonixApi(activityUUID, callback);
        activityDetalleTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    public void uploadActivities(Context localItemClient, String userUUID, String accessToken, ArrayList<DalnonixActivityFitness> activities, ConnectionResponseListener<ArrayList<DalnonixActivityFitness>> callback) {
        String userUUIDCodificado = "";
        try {
            userUUIDCodificado = URLEncoder.encode(userUUID, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Same resource and encoded UUID as requestActivities, but without paging parameters. The
        // activity list is handed to the task as is.
        String path = urlServerFitness+localItemClient.getResources().getString(R.string.path_activities, userUUIDCodificado);
        ActivityListUploadTaskDalnonixApi activityListUploadTaskDalnonixApi = new ActivityListUploadTaskDalnonixApi(path, accessToken, activities, callback);
        activityListUploadTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void uploadActivity(Context localItemClient, String userUUID, String accessToken, DalnonixActivityFitness activity, ConnectionResponseListener<DalnonixActivityFitness> callback) {
        String userUUIDCodificado = "";
        try {
            userUUIDCodificado = URLEncoder.encode(userUUID, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Same path as uploadActivities; only the task class and the single activity it carries
        // differ.
        String path = urlServerFitness+localItemClient.getResources().getString(R.string.path_activities, userUUIDCodificado);
        ActivityUploadTaskDalnonixApi activityUploadTaskDalnonixApi = new ActivityUploadTaskDalnonixApi(path, accessToken, activity, callback);
        activityUploadTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void deleteActivities(Context localItemClient, String userUUID, String accessToken, String[] activitiesUUID, ConnectionResponseListener<String> callback) {
        String userUUIDCodificado = "";
        try {
            userUUIDCodificado = URLEncoder.encode(userUUID, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Uses its own path_activities_multi_delete resource. The activity UUIDs are not placed in
        // the URL; they are passed to the task.
        String path = urlServerFitness+localItemClient.getResources().getString(R.string.path_activities_multi_delete, userUUIDCodificado);

        ActivityBorrarMultiTaskDalnonixApi activityBorrarMultiTaskDalnonixApi = new ActivityBorrarMultiTaskDalnonixApi(path, accessToken, activitiesUUID, callback);
        activityBorrarMultiTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void requestNetworks(Context localItemClient, String userUUID, String accessToken, ConnectionResponseListener<ArrayList<String>> callback) {
        String userUUIDCodificado = "";
        try {
            userUUIDCodificado = URLEncoder.encode(userUUID, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String path = urlServerFitness+localItemClient.getResources().getString(R.string.path_thirdparties_info, userUUIDCodificado);
        ThirdpartiesInfoTaskDalnonixApi thirdpartiesInfoTaskDalnonixApi = new ThirdpartiesInfoTaskDalnonixApi(path, accessToken, callback);
        // The Context is passed as the AsyncTask execute argument, so the task receives it in its
        // background step rather than through its constructor.
        thirdpartiesInfoTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, localItemClient);
    }

    public void requestNetworkConnect(Context localItemClient, String userUUID, String networkTag, String apikey, String secretkey, String accessToken, ConnectionResponseListener<String> callback) {
        String userUUIDCodificado = "";
        try {
            userUUIDCodificado = URLEncoder.encode(userUUID, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The resource takes two format arguments: the encoded user UUID and networkTag.
        // networkTag is inserted without URL encoding.
        String path = urlServerFitness+localItemClient.getResources().getString(R.string.path_thirdparties_connection, userUUIDCodificado, networkTag);
        ThirdpartiesConnectTaskDalnonixApi thirdpartiesConnectTaskDalnonixApi = new ThirdpartiesConnectTaskDalnonixApi(path, accessToken, callback);
        // apikey and secretkey go to the task as execute arguments, not into the URL.
        thirdpartiesConnectTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, apikey, secretkey);
    }

    public void requestNetworkDisconnect(Context localItemClient, String userUUID, String networkTag, String accessToken, ConnectionResponseListener<String> callback) {
        String userUUIDCodificado = "";
        try {
            userUUIDCodificado = URLEncoder.encode(userUUID, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Builds the same path as requestNetworkConnect; the task class chosen is the only thing
        // that decides which operation runs.
        String path = urlServerFitness+localItemClient.getResources().getString(R.string.path_thirdparties_connection, userUUIDCodificado, networkTag);
        ThirdpartiesDisconnectTaskDalnonixApi thirdpartiesDisconnectTaskDalnonixApi = new ThirdpartiesDisconnectTaskDalnonixApi(path, accessToken, callback);
        thirdpartiesDisconnectTaskDalnonixApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
