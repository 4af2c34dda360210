package english.study.yingyu.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;

/**
 * Binds the player views by id. The play/pause listener checks R.id.playorpause, so that id must
 * match this binding.
 */
public class PlayerActivity_ViewBinding implements Unbinder {
    public PlayerActivity_ViewBinding(PlayerActivity playerActivity, View view) {
        playerActivity.topBar = c.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        playerActivity.imgSong = c.c(view, R.id.img, "field 'imgSong'", ImageView.class);
        playerActivity.seekBar = c.c(view, R.id.seekbar, "field 'seekBar'", SeekBar.class);
        playerActivity.proTime = c.c(view, R.id.progress, "field 'proTime'", TextView.class);
        playerActivity.totalTime = c.c(view, R.id.total, "field 'totalTime'", TextView.class);
        playerActivity.playOrPause = c.c(view, R.id.playorpause, "field 'playOrPause'", ImageButton.class);
        playerActivity.bannerView = c.c(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
        playerActivity.bannerView2 = c.c(view, R.id.bannerView2, "field 'bannerView2'", ViewGroup.class);
    }
}
