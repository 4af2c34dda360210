/*
 * Binds a list of VideoModel items to rows inflated from item_audio and shows only each item's
 * title1 text. The base adapter holds the list and calls convert for each row it binds.
 */
package english.study.yingyu.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import english.fangyi.yingyu.R;
import english.study.yingyu.entity.VideoModel;

import java.util.List;

/**
 * 列表适配器的编写方式
 * 1.extend BaseQuickAdapter
 * 2.自动生成ViewHolder
 */
public class AudioAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public AudioAdapter(List<VideoModel> data) {
        super(R.layout.item_audio, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        helper.setText(R.id.title1, item.title1);
    }

}
