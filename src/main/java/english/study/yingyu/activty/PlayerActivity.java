/*
 * Plays one looping audio stream from the "url" extra, with a play/pause button, a seek bar,
 * elapsed and total time labels, and two banner ads loaded through AdActivity. initData wires the
 * back button, the play button and the seek bar, then preparePlayer starts asynchronous
 * preparation. onPrepared starts playback, sets the seek bar maximum to the duration in
 * milliseconds and launches SeekBarUpdater. The volatile playing flag is shared between the UI
 * thread and that thread: it gates the play button and the update loop. onDestroy clears it and
 * joins the thread before releasing the player.
 */
package english.study.yingyu.activty;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;
import english.study.yingyu.ad.AdActivity;

public class PlayerActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img)
    ImageView imgSong;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.progress)
    TextView proTime;
    @BindView(R.id.total)
    TextView totalTime;
    @BindView(R.id.playorpause)
    ImageButton playOrPause;
    private MediaPlayer mediaPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    @BindView(R.id.bannerView2)
    ViewGroup bannerView2;

    /**
     * Records a user pause; together with isPlaying it decides whether a click pauses or resumes.
     */
    private boolean paused = false;
    /**
     * Volatile because SeekBarUpdater reads it on its own thread while the UI thread sets and
     * clears it.
     */
    private volatile boolean playing = false;
    private SeekBarUpdater seekBarUpdater;

    private void preparePlayer() {
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras with "title1" and "url"; getExtras is used without a null
        // check.
        String title1 = bundle.getString("title1");
        String url = bundle.getString("url");
        topBar.setTitle(title1);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, Uri.parse(url));
            // Playback starts from onPrepared; a failure here or while preparing or playing
            // shows a tip and leaves the play button inactive.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    playOrPause.setImageResource(R.mipmap.tab3_pause);
                    int duration = mediaPlayer.getDuration();
                    // The maximum is in milliseconds, the same unit as getCurrentPosition and
                    // seekTo, so progress values pass between them unchanged.
                    seekBar.setMax(duration);
                    playing = true;
                    seekBarUpdater = new SeekBarUpdater();
                    seekBarUpdater.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playing = false;
                    showTipDialog(topBar, "播放失败，请重试！");
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // report completion.
                    return true;
                }
            });
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
            showTipDialog(topBar, "播放失败，请重试！");
        }
    }

    private void bindPlayButton() {
        playOrPause.setOnClickListener(new PlayPauseListener());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }


    @Override
    protected void initData() {

        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerActivity.this.finish();
                // Only stops playback; the player is released later in onDestroy.
                mediaPlayer.stop();
            }
        });

        bindPlayButton();

        preparePlayer();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The labels are read from the player, not from the progress argument. Example: at
                // 125000 ms, formatTime(125) gives "02:05".
                int total = mediaPlayer.getDuration() / 1000;
                int current = mediaPlayer.getCurrentPosition();
                proTime.setText(formatTime(current / 1000));
                totalTime.setText(formatTime(total));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is made once, when the drag ends, instead of on every progress step.
                int progress = seekBar.getProgress();
                mediaPlayer.seekTo(progress);
            }
        });

        loadAds(bannerView, bannerView2);
    }

    /**
     * Formats whole seconds as mm:ss, padding each part to two digits. Minutes are never carried
     * into hours, so 3725 gives "62:05". A negative input falls into the second branch unpadded,
     * so -5 gives "00:-5".
     */
    public String formatTime(int time) {
        if (time >= 60) {
            int m = time / 60;
            int s = time % 60;
            if (m >= 0 && m < 10) {
                if (s >= 0 && s < 10) {
                    return "0" + m + ":" + "0" + s;
                } else {
                    return "0" + m + ":" + s;
                }
            } else {
                if (s >= 0 && s < 10) {
                    return m + ":" + "0" + s;
                }
                return m + ":" + s;
            }
        }
        if (time < 60) {
            if (time >= 0 && time < 10) {
                return "00:" + "0" + time;
            }
            return "00:" + time;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playing = false;
        // Clearing the playing flag ends SeekBarUpdater's loop; waiting for it keeps the thread
        // off the player once the player is released.
        if (seekBarUpdater != null) {
            try {
                seekBarUpdater.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Stops only while audio is playing, then releases the player whatever its state.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

    /**
     * Clicks are ignored until onPrepared sets playing, and again once an error clears it.
     */
    private class PlayPauseListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.playorpause && playing) {
                // Pauses only when audio is actually playing and not already paused; any other
                // state resumes and shows the pause icon.
                if (mediaPlayer.isPlaying() && !paused) {
                    mediaPlayer.pause();
                    paused = true;
                    playOrPause.setImageResource(R.mipmap.tab3_play);
                } else {
                    mediaPlayer.start();
                    paused = false;
                    playOrPause.setImageResource(R.mipmap.tab3_pause);
                }

            }
        }
    }

    /**
     * Copies the player position into the seek bar on its own thread. It stops when playing is
     * cleared or the progress reaches the maximum.
     */
    class SeekBarUpdater extends Thread {
        @Override
        public void run() {
            super.run();
            while (playing && seekBar.getProgress() < seekBar.getMax()) {
                int current = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(current);
            }
        }
    }
}
