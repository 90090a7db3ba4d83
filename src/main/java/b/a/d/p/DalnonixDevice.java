package b.a.d.p;

/**
 * A sensor device of the legacy sensor manager (b.a.d.ManagerDalnonixSensors). getHandle(): the
 * radio's handle, -1 for the "pair a device" placeholder; getAddress(): its key (address), empty for
 * the placeholder; getStatus(): its connection status (-1 or 0 disconnected, 1 connecting,
 * 2 connected); getType(): its device code (BKCommDeviceCallback.DEV_*). Two devices with the same key are equal.
 */
public class DalnonixDevice {

    private final int handle;
    private final String key;
    private final int code;
    private int status;

    public DalnonixDevice(int handle) {
        this(handle, "", 0);
    }

    public DalnonixDevice(int handle, String key, int code) {
        this.handle = handle;
        this.key = key == null ? "" : key;
        this.code = code;
        this.status = handle == -1 ? -1 : 0;
    }

    public int getHandle() {
        return handle;
    }

    public String getAddress() {
        return key;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DalnonixDevice)) return false;
        DalnonixDevice device = (DalnonixDevice) other;
        return handle == -1 ? device.handle == -1 : key.equals(device.key);
    }

    @Override
    public int hashCode() {
        return handle == -1 ? -1 : key.hashCode();
    }
}
