/*
 * Assigns PlayerActivity's eight @BindView fields from the given root view using ButterKnife's
 * findRequiredViewAsType. That call looks up each id, casts the view to the stated type, and names
 * the quoted field in its error when the view is missing. Every field is set inside the
 * constructor, and unbind is empty, so the fields keep their views after unbinding.
 */
package english.study.yingyu.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;

public class PlayerActivity_ViewBinding implements Unbinder {
    public PlayerActivity_ViewBinding(PlayerActivity playerActivity, View view) {
        playerActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        playerActivity.imgSong = Utils.findRequiredViewAsType(view, R.id.img, "field 'imgSong'", ImageView.class);
        playerActivity.seekBar = Utils.findRequiredViewAsType(view, R.id.seekbar, "field 'seekBar'", SeekBar.class);
        playerActivity.proTime = Utils.findRequiredViewAsType(view, R.id.progress, "field 'proTime'", TextView.class);
        playerActivity.totalTime = Utils.findRequiredViewAsType(view, R.id.total, "field 'totalTime'", TextView.class);
        playerActivity.playOrPause = Utils.findRequiredViewAsType(view, R.id.playorpause, "field 'playOrPause'", ImageButton.class);
        playerActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
        playerActivity.bannerView2 = Utils.findRequiredViewAsType(view, R.id.bannerView2, "field 'bannerView2'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
