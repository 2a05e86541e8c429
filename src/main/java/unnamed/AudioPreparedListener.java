/*
 * Reacts to a media player finishing preparation by setting up the audio dialog's seek bar,
 * total-time label and running chronometer.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.zp.z_file.R;
import com.zp.z_file.ui.dialog.ZFileAudioPlayDialog;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ZFileAudioPlayDialog dialog;

    public AudioPreparedListener(ZFileAudioPlayDialog zFileAudioPlayDialog) {
        this.dialog = zFileAudioPlayDialog;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        ((AppCompatSeekBar) dialog._$_findCachedViewById(R.id.dialog_zfile_audio_bar)).setMax(player.getDuration());
        // The seek bar's maximum is the duration in milliseconds, as MediaPlayer reports it. The
        // dialog itself is posted as the Runnable, and only when its handler exists.
        Handler handler = dialog.oO0O0O0o;
        if (handler != null) {
            handler.post(dialog);
        }
        ((TextView) dialog._$_findCachedViewById(R.id.dialog_zfile_audio_countTime)).setText(TimeFormatter.format(player.getDuration() / 1000));
        // The same elapsed-realtime instant is stored on the dialog and used as the chronometer
        // base, so the shown time counts from preparation.
        dialog.o000o0o0 = SystemClock.elapsedRealtime();
        int nowTimeId = R.id.dialog_zfile_audio_nowTime;
        ((Chronometer) dialog._$_findCachedViewById(nowTimeId)).setBase(dialog.o000o0o0);
        ((Chronometer) dialog._$_findCachedViewById(nowTimeId)).start();
        dialog.oO0O0O0o();
    }
}
