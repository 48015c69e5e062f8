/*
 * Plain stand-in for the small-video recorder of mabeijianxi (not served by Maven Central; upstream records with the
 * camera and FFmpeg .so, neither to be had here): the recorder set-up; it keeps the
 * cache folder and debug flag and has nothing to initialise.
 */
package mabeijianxi.camera;

import android.content.Context;

public final class VCamera {

    private static String videoCachePath;
    private static boolean debugMode;

    private VCamera() {
    }

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void initialize(Context context) {
    }
}
