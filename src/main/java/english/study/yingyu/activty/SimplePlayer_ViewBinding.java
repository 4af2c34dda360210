/*
 * Butter Knife binding for SimplePlayer: the constructor looks up the top bar, video player and
 * two banner containers in the given root view and assigns them to the activity's fields.
 */
package english.study.yingyu.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import english.fangyi.yingyu.R;

public class SimplePlayer_ViewBinding implements Unbinder {
  /**
   * A missing id or a wrong view type makes the lookup throw, so the layout needs all four views.
   */
  public SimplePlayer_ViewBinding(SimplePlayer target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
