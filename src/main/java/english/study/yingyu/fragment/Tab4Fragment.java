/*
 * Shows the articles from Tab4Model.getDatas in a two-column grid under a titled top bar, and
 * opens ArticleDetailActivity for a tapped one. A tap keeps the article in selectedArticle and
 * calls showAd. onAdFinished then opens that article and clears the field, so the field carries
 * the choice from the click to the finish.
 */
package english.study.yingyu.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;
import english.study.yingyu.activty.ArticleDetailActivity;
import english.study.yingyu.ad.AdFragment;
import english.study.yingyu.adapter.Tab4Adapter;
import english.study.yingyu.decoration.GridSpacingItemDecoration;
import english.study.yingyu.entity.Tab4Model;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class Tab4Fragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list1)
    RecyclerView list1;

    private Tab4Adapter adapter;
    /**
     * Article chosen by the last tap and not yet opened; null when there is none.
     */
    private Tab4Model selectedArticle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("英文文章");

        list1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Spacing of 10 passed through QMUIDisplayHelper.dp2px for both gaps, with 2 matching the span count set
        // just above.
        list1.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 10)));

        adapter = new Tab4Adapter(Tab4Model.getDatas());
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Read from this fragment's own adapter, not the callback parameter, so the item
                // keeps its Tab4Model type.
                selectedArticle = Tab4Fragment.this.adapter.getItem(position);
                showAd();
            }
        });
    }

    @Override
    protected void onAdFinished() {
        // Posted to the top bar so the start runs after the current callback. Clearing the field
        // afterwards means one tap opens at most one article.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (selectedArticle != null) {
                    ArticleDetailActivity.start2(context, selectedArticle);
                }
                selectedArticle = null;
            }
        });
    }
}
