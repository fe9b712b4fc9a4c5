// Stand-in for the BLE library: a device found by a scan.
package cn.com.heaton.blelibrary.ble;

/**
 * Name and MAC address of a scanned device.
 */
public class BleDevice {
    private final String name;
    private final String address;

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
}
