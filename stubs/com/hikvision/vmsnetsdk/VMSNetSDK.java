/*
 * Plain stand-in for the Hikvision VMS network SDK (vendor SDK with native libraries; the video server and cameras
 * cannot be had here): the SDK entry point the app fetches.
 */
package com.hikvision.vmsnetsdk;

public class VMSNetSDK {

    private static final VMSNetSDK INSTANCE = new VMSNetSDK();

    public static VMSNetSDK getInstance() {
        return INSTANCE;
    }
}
