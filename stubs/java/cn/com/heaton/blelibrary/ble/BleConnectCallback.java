// Stand-in for the BLE library: receiver of connection results.
package cn.com.heaton.blelibrary.ble;

/**
 * Told, on the main thread, whether a connect attempt left the device connected.
 */
public interface BleConnectCallback {
    void onConnectionChanged(BleDevice device, boolean connected);
}
