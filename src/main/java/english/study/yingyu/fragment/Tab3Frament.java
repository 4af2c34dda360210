/*
 * Lists the entries from VideoModel.getVideo1 as cards under a top bar with a fixed title, and
 * plays a tapped entry with SimplePlayer. The tap stores the entry in selectedVideo and calls
 * showAd. onAdFinished then starts the player with that entry's title1 and url and resets the
 * field.
 */
package english.study.yingyu.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;
import english.study.yingyu.activty.SimplePlayer;
import english.study.yingyu.ad.AdFragment;
import english.study.yingyu.adapter.VideoCardAdapter;
import english.study.yingyu.entity.VideoModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class Tab3Frament extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;

    private VideoCardAdapter adapter;
    /**
     * Pending entry between the click and onAdFinished; null means there is nothing to play.
     */
    private VideoModel selectedVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("学习视频");

        list1.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new VideoCardAdapter(VideoModel.getVideo1());
        list1.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedVideo = Tab3Frament.this.adapter.getItem(position);
                showAd();
            }
        });
    }

    @Override
    protected void onAdFinished() {
        // Run through the top bar's queue after the current callback. The field is reset even when
        // it was already null, so a second finish starts nothing.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (selectedVideo != null) {
                    SimplePlayer.start(context, selectedVideo.title1, selectedVideo.url);
                }
                selectedVideo = null;
            }
        });
    }
}
