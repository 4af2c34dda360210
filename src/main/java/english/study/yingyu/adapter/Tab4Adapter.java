/*
 * Binds Tab4Model items to item_tab4 rows. Glide loads each item's img into the image view and
 * shows ic_empty until the load finishes. The title1 and title2 fields fill the title1 and title3
 * text views.
 */
package english.study.yingyu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import english.fangyi.yingyu.R;
import english.study.yingyu.entity.Tab4Model;

import java.util.List;

/**
 * 列表适配器的编写方式
 * 1.extend BaseQuickAdapter
 * 2.自动生成ViewHolder
 */
public class Tab4Adapter extends com.chad.library.adapter.base.BaseQuickAdapter<Tab4Model, BaseViewHolder> {

    public Tab4Adapter(List<Tab4Model> data) {
        super(R.layout.item_tab4, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tab4Model item) {
        com.bumptech.glide.Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));

        helper.setText(R.id.title1, item.title1);
        // The model's title2 field goes into the view whose id is title3.
        helper.setText(R.id.title3, item.title2);
    }

}
