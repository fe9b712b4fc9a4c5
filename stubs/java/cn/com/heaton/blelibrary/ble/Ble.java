// Stand-in for the BLE library: scans and connects the devices named by the system property.
package cn.com.heaton.blelibrary.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices in range are those named by the system property {@code ble.devices}
 * ({@code NAME@MAC,NAME@MAC}; none when unset). A scan reports each of them; connecting to one
 * of them succeeds, to any other device fails. Callbacks come on the main thread.
 */
public class Ble {
    private static final Ble INSTANCE = new Ble();
    private static final Object SCAN = new Object();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static Ble getInstance() {
        return INSTANCE;
    }

    private static List<BleDevice> inRange() {
        List<BleDevice> devices = new ArrayList<>();
        for (String entry : System.getProperty("ble.devices", "").split(",")) {
            int at = entry.trim().lastIndexOf('@');
            if (at > 0) {
                devices.add(new BleDevice(entry.trim().substring(0, at), entry.trim().substring(at + 1)));
            }
        }
        return devices;
    }

    public void startScan(final BleScanCallback callback) {
        stopScan();
        for (final BleDevice device : inRange()) {
            main.postAtTime(new Runnable() {
                @Override
                public void run() {
                    callback.onLeScan(device);
                }
            }, SCAN, SystemClock.uptimeMillis());
        }
    }

    /** Drops scan results not yet reported. */
    public void stopScan() {
        main.removeCallbacksAndMessages(SCAN);
    }

    public void connect(final BleDevice device, final BleConnectCallback callback) {
        boolean found = false;
        for (BleDevice d : inRange()) {
            found |= d.getBleName().equals(device.getBleName()) && d.getBleAddress().equals(device.getBleAddress());
        }
        final boolean connected = found;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionChanged(device, connected);
            }
        });
    }
}
