/*
 * Plain stand-in for the small-video recorder of mabeijianxi (not served by Maven Central; upstream records with the
 * camera and FFmpeg .so, neither to be had here): the recording screen. With no
 * camera it records nothing and closes at once with RESULT_CANCELED. It is started for a result with request code
 * 21, the code under which the caller reads a recording.
 */
package mabeijianxi.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import mabeijianxi.camera.model.MediaRecorderConfig;

public class MediaRecorderActivity extends Activity {

    private static final int REQUEST_CODE = 21;

    public static void goSmallVideoRecorder(Activity activity, String overActivityName, MediaRecorderConfig config) {
        Intent intent = new Intent(activity, MediaRecorderActivity.class);
        intent.putExtra("over_activity_name", overActivityName);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
