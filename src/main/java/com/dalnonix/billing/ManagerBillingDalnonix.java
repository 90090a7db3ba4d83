package com.dalnonix.billing;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.fitness.R;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dalnonix.billing.model.DalnonixInfoSubscription;
import com.dalnonix.billing.repository.connection.BillingGetInfoDalnonixTask;

/**
 * Single shared manager that holds the Play Billing client and the billing server URL and path
 * used for subscription info requests.
 */
public class ManagerBillingDalnonix {
    /**
     * <b>Cliente de conexion a playStore</b>
     */
    private BillingClient mBillingClient;
    /**
     * <b>URL del servidor de facturación de dalnonix</b>
     */
    private String urlSubscriptions;
    /**
     * <b>Tipified String path request info</b>
     */
    private String pathRequestInfo;
    /**
     * <b>Tarea de consulta de la informacion de facturacion</b>
     */
    private BillingGetInfoDalnonixTask billingGetInfoDalnonixTask;
    /**
     * <b>Solo puede existir un manager</b>
     */
    private static ManagerBillingDalnonix instance;

    /**
     * Obtenemos la instancia
     */
    public static ManagerBillingDalnonix getInstance(Context context) {
        // Only the first caller's context is read. Later calls return the existing instance and
        // ignore their context, so switching to the development server goes through
        // setConfigurationManager.
        if (instance == null)
            instance = new ManagerBillingDalnonix(context);
        return instance;
    }


    /**
     * <b>Constructor con parámetros</b>
     */
    private ManagerBillingDalnonix(Context context){
        // With a null context the URL and path stay null until setConfigurationManager is called
        // with a context.
        if (context != null) {
            urlSubscriptions = context.getString(R.string.urlServerBilling);
            pathRequestInfo = context.getString(R.string.path_request_info_billing);
            context.getString(R.string.path_update_info_billing);
        }
    }

    /**
     * inicializamos un cliente con robusto de PlayStore GooglePlay
     */
    public void initClientManager (Context context, PurchasesUpdatedListener purchasesUpdatedListener){
        // Must run before startClientManager and queryPurchasesClientManager. Each call replaces
        // the previous client. The Play Billing builder requires pending purchases to be enabled
        // before build().
        mBillingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
    }

    /**
     * Returns null when initClientManager has not run yet, so callers must check for null.
     */
    public Purchase.PurchasesResult queryPurchasesClientManager (@BillingClient.SkuType String skuType){
        if (mBillingClient != null){
            return mBillingClient.queryPurchases(skuType);
        }else{
           Log.e("DALNONIX_BILLING", "queryPurchasesClientManager: No existe el cliente de facturacion...");
            return null;
        }
    }

    public void requestInfoBillingDalnonix(String accessToken, ConnectionResponseListener<DalnonixInfoSubscription> onPOSTConnectionFinish) {
        // Base URL and path are joined as they are, with nothing added between them, so one of the
        // two string resources must supply the separator.
        String url = this.urlSubscriptions + this.pathRequestInfo;
        // Keeps at most one info request in flight: a request still pending is cancelled, and may
        // be interrupted, before the new one starts.
        if(this.billingGetInfoDalnonixTask != null) {
            this.billingGetInfoDalnonixTask.cancel(true);
            this.billingGetInfoDalnonixTask = null;
        }

        this.billingGetInfoDalnonixTask = new BillingGetInfoDalnonixTask(url, accessToken, onPOSTConnectionFinish);
        // Runs on the thread pool, so it does not wait behind other AsyncTasks on the default
        // serial executor.
        this.billingGetInfoDalnonixTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * actualiza las url de subscripciones y referencia
     * @param context: parametro de texto strings imprescindible
     * @param isDev: true para obtener las subscripciones de prueba
     */

    public void setConfigurationManager (Context context, boolean isDev){
        // A null context leaves the current URL and path unchanged. Only the base URL differs
        // between the development and production servers.
        if (context != null) {
            //Entramos en la variable de desarollo y obtnemos las rutas de desarrollo
            if (isDev) {
                urlSubscriptions = context.getString(R.string.urlServerBilling_develop);
                pathRequestInfo = context.getString(R.string.path_request_info_billing);
                context.getString(R.string.path_update_info_billing);
            }else{
                urlSubscriptions = context.getString(R.string.urlServerBilling);
                pathRequestInfo = context.getString(R.string.path_request_info_billing);
                context.getString(R.string.path_update_info_billing);
            }
        }
    }

    /**
     * inicia la conexion del cliente con PlayStore GooglePlay
     * @param billingClientStateListener: callback que recibe el estado de la conexion
     */
    public void startClientManager (BillingClientStateListener billingClientStateListener){
        // The connection is asynchronous. Its outcome arrives only through the listener.
        if (mBillingClient != null){
            mBillingClient.startConnection(billingClientStateListener);
        }else {
            Log.e("DALNONIX_BILLING", "startClientManager: No existe el cliente de facturacion...");
        }
    }




}
