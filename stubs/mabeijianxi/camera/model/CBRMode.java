/*
 * Plain stand-in for the small-video recorder of mabeijianxi (not served by Maven Central; upstream records with the
 * camera and FFmpeg .so, neither to be had here): constant bitrate.
 */
package mabeijianxi.camera.model;

public class CBRMode extends BaseMediaBitrateConfig {

    private final int bufSize;
    private final int bitrate;

    public CBRMode(int bufSize, int bitrate) {
        this.bufSize = bufSize;
        this.bitrate = bitrate;
    }
}
