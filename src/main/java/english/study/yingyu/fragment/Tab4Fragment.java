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

import g.a.a.a.a.a;
import g.a.a.a.a.c.d_2;
import g.d.a.o.e_2;

/**
 * Article grid tab: a tap shows an ad, then opens ArticleDetailActivity for that article.
 */
public class Tab4Fragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView((R.id.list1))
    RecyclerView list1;

    private Tab4Adapter adapter;
    private Tab4Model selectedArticle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topBar.u("英文文章");

        // Two columns; the decoration below must use the same span count.
        list1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Spacing of 10 passed through e_2.a for both gaps, with 2 matching the span count set
        // just above.
        list1.k(new GridSpacingItemDecoration(2, e_2.a(getContext(), 10), e_2.a(getContext(), 10)));

        adapter = new Tab4Adapter(Tab4Model.getDatas());
        list1.setAdapter(adapter);
        adapter.M(new d_2() {
            @Override
            public void c(a<?, ?> adapter, View view, int position) {
                // Held until the ad finishes, then passed whole to the detail screen.
                selectedArticle = (Tab4Model)Tab4Fragment.this.adapter.v(position);
                showAd();
            }
        });
    }

    @Override
    protected void onAdFinished() {
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (selectedArticle != null) {
                    ArticleDetailActivity.start2(context, selectedArticle);
                }
                // Cleared after use so a later ad completion cannot reopen this article.
                selectedArticle = null;
            }
        });
    }
}
