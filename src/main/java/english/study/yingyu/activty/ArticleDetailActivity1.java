/*
 * Detail screen for an ArticleModel1 passed as the model extra. Its name becomes the title, its
 * url field is shown as the body text, and Glide loads its img into the image view. The right-hand
 * top bar button closes the screen, and loadAds fills the two banner slots.
 */
package english.study.yingyu.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;
import english.study.yingyu.ad.AdActivity;
import english.study.yingyu.entity.ArticleModel1;

public class ArticleDetailActivity1 extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    @BindView(R.id.bannerView2)
    ViewGroup bannerView2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab2_ui;
    }

    @Override
    protected void initData() {
        // A missing model extra gives null here, and reading name then throws.
        ArticleModel1 articleModel = (ArticleModel1) getIntent().getSerializableExtra("model");
        topbar.setTitle(articleModel.name);
        content.setText(articleModel.url);

        Glide.with(this).load(articleModel.img).into(img);

        topbar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener((View view) -> onBackClicked(view));

        loadAds(bannerView, bannerView2);
    }

    private void onBackClicked(View view) {
        this.finish();
    }

}
