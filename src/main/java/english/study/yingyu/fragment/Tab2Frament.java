/*
 * Shows the list from VideoModel.getAudio1 in a vertical RecyclerView and opens PlayerActivity for
 * a tapped row. A tap only records the row in selectedVideo and calls showAd. The launch happens
 * later in onAdFinished, so selectedVideo is the state shared between the two, and it is cleared
 * after each finish.
 */
package english.study.yingyu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import english.fangyi.yingyu.R;
import english.study.yingyu.activty.PlayerActivity;
import english.study.yingyu.ad.AdFragment;
import english.study.yingyu.adapter.AudioAdapter;
import english.study.yingyu.entity.VideoModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class Tab2Frament extends AdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;

    private AudioAdapter adapter;
    /**
     * Set by the click handler and read and reset by onAdFinished; null means no launch is
     * pending.
     */
    private VideoModel selectedVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        list1.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new AudioAdapter(VideoModel.getAudio1());
        list1.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedVideo = Tab2Frament.this.adapter.getItem(position);
                showAd();
            }
        });
    }

    @Override
    protected void onAdFinished() {
        // Posted to the list's queue so the launch runs after the current callback. The reset
        // below also runs when nothing was picked, so a repeated finish opens nothing.
        list1.post(new Runnable() {
            @Override
            public void run() {
                if (selectedVideo != null) {
                    Intent intent = new Intent(getContext(), PlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title1", selectedVideo.title1);
                    bundle.putString("url", selectedVideo.url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                selectedVideo = null;
            }
        });
    }
}
