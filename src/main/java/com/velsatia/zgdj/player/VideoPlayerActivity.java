/*
 * Plays one video in the platform VideoView. Config collects the title, the full-screen-only flag
 * and a scale type, and play(url) puts them as extras on an intent for this activity. onCreate
 * reads url, title and fullScreenOnly back from those extras, applies full screen and landscape
 * before the layout is set, and starts playback with a MediaController attached. onPause pauses
 * playback and onDestroy stops it.
 */
package com.velsatia.zgdj.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.velsatia.zgdj.R;

/**
 * 视频播放：播放地址（网络地址或本地文件）交给系统的 VideoView 播放。
 * 由 configPlayer(context) 设置后 play(url) 打开。
 */
public class VideoPlayerActivity extends Activity {

    private VideoView mVideoView;

    public static Config configPlayer(Context context) {
        return new Config(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The window flag and the orientation are applied before setContentView builds the layout.
        if (intent.getBooleanExtra("fullScreenOnly", false)) {
            // 只全屏播放：横屏、隐藏状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        setContentView(R.layout.player_act_video);
        ((TextView) findViewById(R.id.player_tv_title)).setText(intent.getStringExtra("title"));
        mVideoView = (VideoView) findViewById(R.id.player_vv);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoPath(intent.getStringExtra("url"));
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here keeps the video from running on while the screen is not in front.
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy, so the VideoView releases its player while
        // the activity is still alive.
        mVideoView.stopPlayback();
        super.onDestroy();
    }

    /**
     * 播放设置
     */
    public static class Config {
        private Context context;
        private String scaleType;// 画面缩放方式，如 fitParent
        private boolean fullScreenOnly;
        private String title;

        /**
         * A Config is made only through configPlayer(context), and that context later starts the
         * activity.
         */
        private Config(Context context) {
            this.context = context;
        }

        public Config setScaleType(String scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Config setFullScreenOnly(boolean fullScreenOnly) {
            this.fullScreenOnly = fullScreenOnly;
            return this;
        }

        public Config setTitle(String title) {
            this.title = title;
            return this;
        }

        public void play(String url) {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("scaleType", scaleType);
            intent.putExtra("fullScreenOnly", fullScreenOnly);
            // 非Activity的context需要新任务
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
