// Stand-in for the BLE library: receiver of scan results.
package cn.com.heaton.blelibrary.ble;

/**
 * Told each device a scan finds, on the main thread.
 */
public interface BleScanCallback {
    void onLeScan(BleDevice device);
}
