package cn.taldatec.yooefit.zxing.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

/**
 * When the beep has finished playing, rewind to queue up another one.
 */
class BeepCompletionListener implements OnCompletionListener {
    final ZxingCaptureActivity activity;

    BeepCompletionListener(ZxingCaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The prepared player is reused, so each beep starts from position 0.
        player.seekTo(0);
    }
}
