/*
 * Plays one video, taken from the "videoUrl" intent extra, in a VideoView with a MediaController,
 * a play button and a back button. initView finishes the activity at once when the URL is empty.
 * Otherwise it wires the listeners and shows a progress dialog that stays up until the first frame
 * renders. onStart loads and starts the URL, onPause saves the position and stops playback, and
 * onResume seeks back to the saved position.
 */
package com.velvonex.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.velvonex.customer.R;
import com.velvonex.sdk.ui.dialog.base.DialogHelper;

public class VideoPlayActivity extends Activity implements
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener {
    private String videoPath;
    private String videoUrl;
    private MediaController mMediaController;
    private VideoView mVideoView;
    private ImageView iv_play;
    /**
     * -1 means no saved position; onPause sets it and onResume consumes it.
     */
    private int mPositionWhenPaused = -1;
    private ImageButton ibLeftBack;
    private TextView tvConfirm;

    @Override
    protected void attachBaseContext(final Context newBase) {
        // Audio service lookups through this activity's context return the application context's
        // service; every other service comes from the wrapped base context.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    public void initView() {
        videoPath = getIntent().getStringExtra("videoPath");
        videoUrl = getIntent().getStringExtra("videoUrl");
        // With no URL the activity finishes before any view is looked up, which leaves mVideoView
        // null; onStart and onPause check for that.
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
            return;
        }
        ibLeftBack = (ImageButton) findViewById(R.id.jh_pictureLeftBack);
        mVideoView = (VideoView) findViewById(R.id.jh_video_view);
        tvConfirm = (TextView) findViewById(R.id.jh_tv_confirm);
        mVideoView.setBackgroundColor(Color.BLACK);
        iv_play = (ImageView) findViewById(R.id.jh_iv_play);
        mMediaController = new MediaController(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setMediaController(mMediaController);
        ibLeftBack.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // The dialog is hidden when rendering starts in the info listener set in onPrepared, on
        // back press, or in onDestroy.
        DialogHelper.showProgressDialog(this, R.string.jh_google_connect_process);
    }

    public boolean isImmersive() {
        return false;
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Hides the progress dialog in case the video never began rendering.
        DialogHelper.hideProgressDialog();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jh_pictureLeftBack) {
            onBackPressed();
        } else if (id == R.id.jh_iv_play) {
            // Restarts playback after completion and hides the button again, which onCompletion
            // had shown.
            mVideoView.start();
            iv_play.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (iv_play != null) {
            iv_play.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_video_play);
        initView();
    }

    @Override
    protected void onDestroy() {
        DialogHelper.hideProgressDialog();
        mMediaController = null;
        mVideoView = null;
        iv_play = null;
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // An error reloads the same URL; returning false tells MediaPlayer the error was not
        // handled, so onCompletion runs and the play button reappears.
        mVideoView.setVideoURI(Uri.parse(videoUrl));
        return false;
    }

    @Override
    public void onPause() {
        // the views are not set up when the activity finished early for a missing video url
        if (mVideoView != null) {
            mPositionWhenPaused = mVideoView.getCurrentPosition();
            mVideoView.stopPlayback();
        }
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The info listener is attached only once the player is prepared.
        // MEDIA_INFO_VIDEO_RENDERING_START marks the first frame, when the dialog is hidden and
        // the black background is cleared to transparent so the video shows.
        mp.setOnInfoListener((mp1, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                DialogHelper.hideProgressDialog();
                mVideoView.setBackgroundColor(0);
                return true;

            }
            return false;
        });
    }

    @Override
    public void onResume() {
        // Runs after onStart has reloaded the URL, so the seek applies to the new playback;
        // resetting to -1 makes each saved position apply once.
        if (mPositionWhenPaused >= 0) {
            mVideoView.seekTo(mPositionWhenPaused);
            mPositionWhenPaused = -1;
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        if (mVideoView != null) {
            mVideoView.setVideoURI(Uri.parse(videoUrl));
            mVideoView.start();
        }
        super.onStart();
    }

}
