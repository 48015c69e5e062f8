/*
 * Plain stand-in for the small-video recorder of mabeijianxi (not served by Maven Central; upstream records with the
 * camera and FFmpeg .so, neither to be had here): variable bitrate by quality (crf).
 */
package mabeijianxi.camera.model;

public class AutoVBRMode extends BaseMediaBitrateConfig {

    private final int crfSize;

    public AutoVBRMode(int crfSize) {
        this.crfSize = crfSize;
    }
}
