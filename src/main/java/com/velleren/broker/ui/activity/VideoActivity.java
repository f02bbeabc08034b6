/*
 * Plays a video from the URL passed as the "EXTRA_VIDEO" string extra in a full-screen window.
 * onCreate inflates the layout, finds the VideoView and starts playback, and onDestroy stops it
 * through releasePlayer.
 */
package com.velleren.broker.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import com.velleren.broker.R;

public class VideoActivity extends Activity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video);

        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        String url = getIntent().getStringExtra("EXTRA_VIDEO");

        videoView = findViewById(R.id.videoview);
        initVideoViewVideo(url);

    }


    private void initVideoViewVideo(String url) {

        try {
            Uri videoUri = Uri.parse(url);
            // Runs once the media is prepared: playback loops, and on each video size change the
            // media controller is removed, so no playback controls appear.
            videoView.setOnPreparedListener(mp -> {
                mp.setLooping(true);
                mp.setOnVideoSizeChangedListener((player, width, height) -> {
                    videoView.setMediaController(null);

                });

            });
            videoView.setVideoURI(videoUri);
            videoView.requestFocus();
            videoView.start();
            videoView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    private void releasePlayer() {
        if (videoView != null) {
            // stopPlayback releases the media player held by the VideoView.
            videoView.stopPlayback();
        }
    }

}
