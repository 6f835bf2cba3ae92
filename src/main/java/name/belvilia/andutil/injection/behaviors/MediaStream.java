/*
 * When the host activity is created, runs the base delegate's onCreate step and then points the
 * activity's hardware volume keys at the music stream.
 */
package name.belvilia.andutil.injection.behaviors;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;

import name.belvilia.andutil.injection.ActivityDelegate;

public class MediaStream extends ActivityDelegate {
    
    @Override
    public void onCreate( Activity callingActivity, Bundle savedInstanceState ) {
        super.onCreate( callingActivity, savedInstanceState );
        callingActivity.setVolumeControlStream( AudioManager.STREAM_MUSIC );
    }
    
}
