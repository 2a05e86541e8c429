// Stand-in for com.zp.z_file's ZFileAudioPlayDialog: plays an audio file with a progress bar and timers.
package com.zp.z_file.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.zp.z_file.R;

import java.io.IOException;
import java.util.HashMap;

import unnamed.AudioPreparedListener;

public class ZFileAudioPlayDialog extends Dialog implements Runnable {
    public Handler oO0O0O0o = new Handler(Looper.getMainLooper());
    public long o000o0o0;
    private final String path;
    private final MediaPlayer player = new MediaPlayer();
    private final HashMap<Integer, View> views = new HashMap<>();

    public ZFileAudioPlayDialog(Context context, String path) {
        super(context);
        this.path = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zfile_audio_play);
        try {
            player.setDataSource(path);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        player.setOnPreparedListener(new AudioPreparedListener(this));
        player.prepareAsync();
    }

    public View _$_findCachedViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void oO0O0O0o() {
        player.start();
    }

    // moves the bar with the player
    @Override
    public void run() {
        ((SeekBar) _$_findCachedViewById(R.id.dialog_zfile_audio_bar)).setProgress(player.getCurrentPosition());
        oO0O0O0o.postDelayed(this, 100);
    }

    @Override
    protected void onStop() {
        oO0O0O0o.removeCallbacks(this);
        player.release();
        super.onStop();
    }
}
