// Stand-in for the BLE library: a device found by a scan.
package cn.com.heaton.blelibrary.ble;

/**
 * Name, MAC address and connection state of a scanned device.
 */
public class BleDevice {
    private final String name;
    private final String address;
    boolean connected;

    BleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getBleName() {
        return name;
    }

    public String getBleAddress() {
        return address;
    }

    public boolean isConnected() {
        return connected;
    }
}
