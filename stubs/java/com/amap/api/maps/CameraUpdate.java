// Stand-in for the AMap map SDK: a camera move (the stand-in map always fits its content).
package com.amap.api.maps;

/**
 * A requested camera change; the stand-in map keeps its content scaled to fit instead.
 */
public class CameraUpdate {
    CameraUpdate() {
    }
}
