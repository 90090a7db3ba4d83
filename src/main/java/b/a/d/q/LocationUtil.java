package b.a.d.q;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/**
 * Location and radio checks of the legacy sensor screens.
 */
public final class LocationUtil {

    private static final String ANT_USB_SERVICE_PACKAGE = "com.dsi.ant.usbservice";

    private LocationUtil() {
    }

    /** BLE (Bluetooth 4 or later) is supported. */
    public static boolean isBluetoothLeSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** Location is on (GPS or network), which BLE scans need before Android 12. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return false;
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** The ANT USB service is installed. */
    public static boolean isAntUsbServiceInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ANT_USB_SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
