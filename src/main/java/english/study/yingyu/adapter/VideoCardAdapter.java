package english.study.yingyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import english.fangyi.yingyu.R;
import english.study.yingyu.entity.VideoModel;

import java.util.List;

/**
 * 列表适配器的编写方式
 * 1.extend BaseQuickAdapter
 * 2.自动生成ViewHolder
 */
public class VideoCardAdapter extends g.a.a.a.a.a<VideoModel, BaseViewHolder> {

    public VideoCardAdapter(List<VideoModel> data) {
        super(R.layout.item_tab3a, data);
    }

    /**
     * Loads the cover image with Glide, showing ic_empty as the placeholder, then fills in the two
     * text fields.
     */
    @Override
    protected void h(BaseViewHolder helper, VideoModel item) {
        ((i_2) com.bumptech.glide.b.t(getContext())
                .s(item.img)
                .Q(R.mipmap.ic_empty))
                .p0((ImageView) helper.findView(R.id.img));

        helper.setText(R.id.title1, item.title1);
        // title3 is shown as a count in units of ten thousand, e.g. "12" becomes "12W人看过".
        helper.setText(R.id.title3, item.title3 + "W人看过");
    }

}
