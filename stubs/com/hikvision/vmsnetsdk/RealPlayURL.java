/*
 * Plain stand-in for the Hikvision VMS network SDK (vendor SDK with native libraries; the video server and cameras
 * cannot be had here): the holder of a live-play URL.
 */
package com.hikvision.vmsnetsdk;

public class RealPlayURL {
}
