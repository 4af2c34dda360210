/*
 * Main screen: a five-tab bar drives a pager of five fragments, with banner and full-screen video
 * ads. initData plays a fade transition, builds the tabs, links fragments and tabs to the pager,
 * and then starts ads. Tabs and pages are matched only by position, so the addTab order and the
 * fragments.add order must stay aligned. Pages change by tapping tabs, because swiping is
 * disabled.
 */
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
import english.study.yingyu.ad.AdManager;
import english.study.yingyu.ad.AdSdkManager;
import english.study.yingyu.base.BaseFragment;
import english.study.yingyu.fragment.HomeFragment;
import english.study.yingyu.fragment.SettingFragment;
import english.study.yingyu.fragment.Tab2Frament;
import english.study.yingyu.fragment.Tab3Frament;
import english.study.yingyu.fragment.Tab4Fragment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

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

    /**
     * Built in initFragments and handed to the adapter by reference, so later changes to this list
     * change what the pager serves.
     */
    private ArrayList<BaseFragment> fragments;
    private HashMap<String, View> cacheViews = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();
        initAds();

    }


    private void initTabs() {
        // One builder is reused for all five tabs, so the typeface, icon scale and text size set
        // here carry into every build. Each block below swaps only the two icons and the label.
        com.qmuiteam.qmui.widget.tab.QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1.f);
        // Selected and unselected labels use the same 9sp size, converted to pixels.
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 9), QMUIDisplayHelper.sp2px(this, 9));
        tabBuilder.setDynamicChangeIconColor(false);

        Drawable normalDrawable = ContextCompat.getDrawable(this, R.mipmap.tab1_nor);
        Drawable selectDrawable = ContextCompat.getDrawable(this, R.mipmap.tab1_sel);
        tabBuilder.setNormalDrawable(normalDrawable);
        tabBuilder.setSelectedDrawable(selectDrawable);
        tabBuilder.setText("首页");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab item1 = tabBuilder.build(this);


        normalDrawable = ContextCompat.getDrawable(this, R.mipmap.tab2_nor);
        selectDrawable = ContextCompat.getDrawable(this, R.mipmap.tab2_sel);
        tabBuilder.setNormalDrawable(normalDrawable);
        tabBuilder.setSelectedDrawable(selectDrawable);
        tabBuilder.setText("音标");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab item2 = tabBuilder.build(this);

        normalDrawable = ContextCompat.getDrawable(this, R.mipmap.tab3_nor);
        selectDrawable = ContextCompat.getDrawable(this, R.mipmap.tab3_sel);
        tabBuilder.setNormalDrawable(normalDrawable);
        tabBuilder.setSelectedDrawable(selectDrawable);
        tabBuilder.setText("视频");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab item3 = tabBuilder.build(this);

        normalDrawable = ContextCompat.getDrawable(this, R.mipmap.tab4_nor);
        selectDrawable = ContextCompat.getDrawable(this, R.mipmap.tab4_sel);
        tabBuilder.setNormalDrawable(normalDrawable);
        tabBuilder.setSelectedDrawable(selectDrawable);
        tabBuilder.setText("翻译");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab item4 = tabBuilder.build(this);

        normalDrawable = ContextCompat.getDrawable(this, R.mipmap.tab5_nor);
        selectDrawable = ContextCompat.getDrawable(this, R.mipmap.tab5_sel);
        tabBuilder.setNormalDrawable(normalDrawable);
        tabBuilder.setSelectedDrawable(selectDrawable);
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab item5 = tabBuilder.build(this);

        // This order must match the fragment order in initFragments.
        tabSegment.addTab(item1);
        tabSegment.addTab(item2);
        tabSegment.addTab(item3);
        tabSegment.addTab(item4);
        tabSegment.addTab(item5);
        tabSegment.notifyDataChanged();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Index 0 shows Tab4Fragment under the first tab, and HomeFragment sits at index 3 under
        // the fourth tab.
        fragments.add(new Tab4Fragment());
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());
        fragments.add(new HomeFragment());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setSwipeable(false);
        // Passing false keeps the hand-built tabs instead of generating tabs from adapter page
        // titles, which TabPagerAdapter does not provide.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initAds() {
        // When ads are off in AdConfig, nothing below runs, including the permission request.
        if (AdConfig.adClosed) {
            return;
        }
        AdSdkManager.getAdManager().requestPermissionIfNecessary(this);

        AdManager adManager = AdManager.getInstance();
        // The shared AdManager is given this activity before the full-screen video load starts.
        adManager.setActivity(this);

        adManager.loadFullScreenVideo(false);

        // The second banner slot is looked up directly rather than bound, and both slots go to the
        // inherited loadAds.
        ViewGroup bannerView2 = findViewById(R.id.bannerView2);

        loadAds(bannerView, bannerView2);
    }

    /**
     * Returns the pre-created fragment at each position instead of building new ones, so the pages
     * follow the list exactly.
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
