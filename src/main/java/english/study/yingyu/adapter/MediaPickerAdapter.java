/*
 * Shows media items in a grid and tracks which ones the user has picked, up to maxSelectCount.
 * convert draws each cell from the shared selectedMedia list: an audio icon or a Glide thumbnail,
 * a checkbox, and a duration label. A tap on a cell goes to onItemClick. It removes an item that
 * is already picked, swaps the choice when only one may be picked, and otherwise adds the item. If
 * the selection is full, it tells OnMaxSelectedListener instead of adding. getSelectedMedia hands
 * callers the live list, not a copy.
 */
package english.study.yingyu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import english.fangyi.yingyu.R;
import english.study.yingyu.entity.MediaModel;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MediaModel, BaseViewHolder> implements com.chad.library.adapter.base.listener.OnItemClickListener {

    /**
     * Lookups use contains and remove, so matching depends on MediaModel's equals. convert reads
     * the checkbox state from this list on every bind.
     */
    private final ArrayList<MediaModel> selectedMedia = new ArrayList<>();
    private final int maxSelectCount;

    public MediaPickerAdapter(List<MediaModel> data, int maxSelectCount) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);

        this.maxSelectCount = maxSelectCount;
    }

    public MediaPickerAdapter(List<MediaModel> data, int maxSelectCount, ArrayList<MediaModel> selectedMedia) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);

        this.maxSelectCount = maxSelectCount;
        // The caller's items are copied into this adapter's own list, so later taps change this
        // list and not the caller's list object.
        this.selectedMedia.clear();
        this.selectedMedia.addAll(selectedMedia);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 qiv2 = helper.getView(R.id.qiv2_item);

        // Flag 1 items come from MediaLoader.loadAudios. They get a fixed audio icon instead of a
        // Glide-loaded picture.
        if (item.getFlag() == 1) {
            qiv2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            qiv2.setImageResource(R.drawable.icon_audio);
        } else {
            qiv2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            com.bumptech.glide.Glide.with(getContext()).load(item.getPath()).into(qiv2);
        }

        CheckBox cb = helper.getView(R.id.cb_item);
        cb.clearFocus();
        cb.setChecked(selectedMedia.contains(item));

        TextView tv = helper.getView(R.id.tv_item);
        // Flag 0 items come from loadImages and have no duration, so the label is hidden. Video
        // (2) and audio (1) items show it.
        if (item.getFlag() == 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.getDuration());
        }
    }

    public ArrayList<MediaModel> getSelectedMedia() {
        return selectedMedia;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaModel item = getItem(position);
        if (selectedMedia.contains(item)) {
            selectedMedia.remove(item);
        } else {
            // With a single-pick limit and one item already chosen, the old choice is cleared and
            // its cell redrawn, so the new tap replaces it. For example, with max 1 and A picked,
            // tapping B unchecks A and checks B.
            if (maxSelectCount == 1 && selectedMedia.size() == maxSelectCount) {
                int prePosition = getItemPosition(selectedMedia.get(0));
                selectedMedia.clear();
                notifyItemChanged(prePosition);
            } else if (selectedMedia.size() == maxSelectCount) {
                if (listener != null) {
                    listener.onMaxSelected();
                }
                return;
            }
            selectedMedia.add(item);
        }
        // Only the tapped cell is redrawn, so its checkbox matches the updated list.
        notifyItemChanged(position);
    }

    private OnMaxSelectedListener listener;

    public void setOnMaxSelectedListener(OnMaxSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnMaxSelectedListener {
        void onMaxSelected();
    }
}
