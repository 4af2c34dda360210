package english.study.yingyu;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import english.fangyi.yingyu.R;
import english.study.yingyu.ad.AdActivity;
import english.study.yingyu.ad.AdConfig;
import english.study.yingyu.ad.AdController;
import english.study.yingyu.ad.AdSdkManager;
import english.study.yingyu.base.BaseFragment;
import english.study.yingyu.fragment.HomeFragment;
import english.study.yingyu.fragment.SettingFragment;
import english.study.yingyu.fragment.Tab2Frament;
import english.study.yingyu.fragment.Tab3Frament;
import english.study.yingyu.fragment.Tab4Fragment;

import g.d.a.o.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AdActivity {
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private ArrayList<BaseFragment> fragments;
    private HashMap<String, View> cacheViews = new HashMap<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();
        initAds();

    }


    private void initTabs() {
        // A single builder is reused for every tab, so each tab sets again every property it
        // depends on.
        com.qmuiteam.qmui.widget.tab.c tabBuilder = tabSegment.G();
        tabBuilder.j(null, Typeface.DEFAULT_BOLD);
        tabBuilder.g(1.f);
        tabBuilder.i(e_2.k(this, 9), e_2.k(this, 9));
        // Set once before the first tab and again per tab, so each tab keeps the same value.
        tabBuilder.b(false);

        Drawable normalDrawable = ContextCompat.getDrawable(this, R.mipmap.tab1_nor);
        Drawable selectDrawable = ContextCompat.getDrawable(this, R.mipmap.tab1_sel);
        tabBuilder.e(normalDrawable);
        tabBuilder.f(selectDrawable);
        tabBuilder.h("首页");
        tabBuilder.b(false);
        tabBuilder.k(false);
        // Builds the tab from the builder's current state; later changes do not alter tabs already
        // built.
        com.qmuiteam.qmui.widget.tab.a item1 = tabBuilder.a(this);


        normalDrawable = ContextCompat.getDrawable(this, R.mipmap.tab2_nor);
        selectDrawable = ContextCompat.getDrawable(this, R.mipmap.tab2_sel);
        tabBuilder.e(normalDrawable);
        tabBuilder.f(selectDrawable);
        tabBuilder.h("音标");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a item2 = tabBuilder.a(this);

        normalDrawable = ContextCompat.getDrawable(this, R.mipmap.tab3_nor);
        selectDrawable = ContextCompat.getDrawable(this, R.mipmap.tab3_sel);
        tabBuilder.e(normalDrawable);
        tabBuilder.f(selectDrawable);
        tabBuilder.h("视频");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a item3 = tabBuilder.a(this);

        normalDrawable = ContextCompat.getDrawable(this, R.mipmap.tab4_nor);
        selectDrawable = ContextCompat.getDrawable(this, R.mipmap.tab4_sel);
        tabBuilder.e(normalDrawable);
        tabBuilder.f(selectDrawable);
        tabBuilder.h("翻译");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a item4 = tabBuilder.a(this);

        normalDrawable = ContextCompat.getDrawable(this, R.mipmap.tab5_nor);
        selectDrawable = ContextCompat.getDrawable(this, R.mipmap.tab5_sel);
        tabBuilder.e(normalDrawable);
        tabBuilder.f(selectDrawable);
        tabBuilder.h("我的");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a item5 = tabBuilder.a(this);

        // Tabs are added in display order and must line up with the page order in initFragments.
        tabSegment.p(item1);
        tabSegment.p(item2);
        tabSegment.p(item3);
        tabSegment.p(item4);
        tabSegment.p(item5);
        tabSegment.A();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Page order matters: page i shows under tab i, so this list and the tab order must change
        // together.
        fragments.add(new Tab4Fragment());
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());
        fragments.add(new HomeFragment());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        // Swiping is off, so pages change only when a tab is tapped.
        viewPager.setSwipeable(false);
        // The tab segment is bound to the pager only once the adapter is set.
        tabSegment.M(viewPager, false);
    }

    private void initAds() {
        // VIP users get no ads, no permission request and no banner.
        if (AdConfig.isVip) {
            return;
        }
        AdSdkManager.get().requestPermissionIfNecessary(this);

        AdController adController = AdController.getInstance();
        adController.attach(this);

        // Ads are not shown on their own here; the banner below is the only one requested.
        adController.setAutoShow(false);

        ViewGroup bannerView2 = findViewById(R.id.bannerView2);

        showBannerAd(bannerView, bannerView2);
    }

    /**
     * Every page is kept in the list and returned by position; the count matches the list size.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> pageFragments;

        public TabPagerAdapter(FragmentManager supportFragmentManager, List<BaseFragment> fragments) {
            super(supportFragmentManager);
            pageFragments = fragments;
        }

        @Override
        public int getCount() {

            return pageFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }
    }

}
