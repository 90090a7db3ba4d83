package b.a.d.p;

/**
 * A sensor device of the legacy sensor manager (b.a.d.o). a(): the radio's handle, -1 for the
 * "pair a device" placeholder; b(): its key (address), empty for the placeholder; c(): its
 * connection status (-1 or 0 disconnected, 1 connecting, 2 connected); d(): its device code
 * (BKCommDeviceCallback.DEV_*). Two devices with the same key are equal.
 */
public class a_2 {

    private final int handle;
    private final String key;
    private final int code;
    private int status;

    public a_2(int handle) {
        this(handle, "", 0);
    }

    public a_2(int handle, String key, int code) {
        this.handle = handle;
        this.key = key == null ? "" : key;
        this.code = code;
        this.status = handle == -1 ? -1 : 0;
    }

    public int a() {
        return handle;
    }

    public String b() {
        return key;
    }

    public void b(int status) {
        this.status = status;
    }

    public int c() {
        return status;
    }

    public int d() {
        return code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof a_2)) return false;
        a_2 device = (a_2) other;
        return handle == -1 ? device.handle == -1 : key.equals(device.key);
    }

    @Override
    public int hashCode() {
        return handle == -1 ? -1 : key.hashCode();
    }
}
