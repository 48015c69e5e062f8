/*
 * Plain stand-in for the small-video recorder of mabeijianxi (not served by Maven Central; upstream records with the
 * camera and FFmpeg .so, neither to be had here): the bitrate setting of a recording.
 */
package mabeijianxi.camera.model;

public abstract class BaseMediaBitrateConfig {
}
