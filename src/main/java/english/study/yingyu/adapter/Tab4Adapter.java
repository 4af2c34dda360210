package english.study.yingyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import english.fangyi.yingyu.R;
import english.study.yingyu.entity.Tab4Model;

import java.util.List;

/**
 * 列表适配器的编写方式
 * 1.extend BaseQuickAdapter
 * 2.自动生成ViewHolder
 */
public class Tab4Adapter extends g.a.a.a.a.a<Tab4Model, BaseViewHolder> {

    public Tab4Adapter(List<Tab4Model> data) {
        super(R.layout.item_tab4, data);
    }

    /**
     * Same binding as the video card, but the second text view takes title2.
     */
    @Override
    protected void h(BaseViewHolder helper, Tab4Model item) {
        ((i_2) com.bumptech.glide.b.t(getContext())
                .s(item.img)
                .Q(R.mipmap.ic_empty))
                .p0((ImageView) helper.findView(R.id.img));

        helper.setText(R.id.title1, item.title1);
        helper.setText(R.id.title3, item.title2);
    }

}
