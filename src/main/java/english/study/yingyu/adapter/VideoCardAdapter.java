/*
 * Binds VideoModel items to item_tab3a cards. Glide loads img into the image view, with ic_empty
 * as the placeholder. title1 is shown as it is, and title3 is shown as a count of viewers.
 */
package english.study.yingyu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import english.fangyi.yingyu.R;
import english.study.yingyu.entity.VideoModel;

import java.util.List;

/**
 * 列表适配器的编写方式
 * 1.extend BaseQuickAdapter
 * 2.自动生成ViewHolder
 */
public class VideoCardAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoCardAdapter(List<VideoModel> data) {
        super(R.layout.item_tab3a, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        com.bumptech.glide.Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));

        helper.setText(R.id.title1, item.title1);
        // title3 is joined with the suffix unchanged, so "12" becomes "12W人看过". A null title3
        // would print as "null".
        helper.setText(R.id.title3, item.title3 + "W人看过");
    }

}
