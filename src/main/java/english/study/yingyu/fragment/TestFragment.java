/*
 * Shows a test screen with four buttons, each opening a media picker through an
 * ActivityResultLauncher, and then shows a tip describing what was picked. The launcher is
 * registered in onAttach and the buttons are wired in lazyLoad. The result callback tells the four
 * cases apart by the request code each button sets. Views are reached through findCachedView,
 * whose map is emptied in onDestroyView so that a new view hierarchy is looked up afresh.
 */
package english.study.yingyu.fragment;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import english.fangyi.yingyu.R;
import english.study.yingyu.ViewIds;
import english.study.yingyu.base.BaseFragment;
import english.study.yingyu.entity.PickerMediaParameter;
import english.study.yingyu.entity.PickerMediaResutl;
import english.study.yingyu.view.PickerMediaContract;

import java.util.HashMap;

public final class TestFragment extends BaseFragment

{
    /**
     * Null until onAttach registers it; the click handlers check for null before launching.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    /**
     * Maps view ids to the views found in the current root; it is a raw map keyed by boxed int
     * ids.
     */
    private HashMap viewCache;

    /**
     * Left empty; all view setup is done in lazyLoad.
     */
    @Override
    protected void initViews() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void lazyLoad() {
        // Needs the root view to exist, since findCachedView returns null without one and the
        // calls below use the result directly.
        View cachedView = findCachedView(ViewIds.topbar);
        ((QMUITopBarLayout)cachedView).setTitle(R.string.app_name);
        cachedView = findCachedView(ViewIds.btnPickerImage);
        // Request code 1 asks for pictures with no max set; for this code the callback shows only
        // the first picked item's path.
        cachedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActivityResultLauncher launcher = TestFragment.this.pickerLauncher;
                if (launcher != null) {
                    launcher.launch(new PickerMediaParameter().picture().requestCode(1));
                }
            }
        });
        cachedView = findCachedView(ViewIds.btnSelectImages);
        // Codes 2, 3 and 4 ask for up to 9 pictures, videos or audio files, and the callback maps
        // each code back to a count message.
        cachedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActivityResultLauncher launcher = TestFragment.this.pickerLauncher;
                if (launcher != null) {
                    launcher.launch(new PickerMediaParameter().picture().max(9).requestCode(2));
                }
            }
        });
        cachedView = findCachedView(ViewIds.btnSelectVideos);
        cachedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActivityResultLauncher launcher = TestFragment.this.pickerLauncher;
                if (launcher != null) {
                    launcher.launch(new PickerMediaParameter().video().max(9).requestCode(3));
                }
            }
        });
        cachedView = findCachedView(ViewIds.btnSelectAudio);
        cachedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActivityResultLauncher launcher = TestFragment.this.pickerLauncher;
                if (launcher != null) {
                    launcher.launch(new PickerMediaParameter().audio().max(9).requestCode(4));
                }
            }
        });
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }


    // Looks a view up in the fragment's root once and keeps it by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null from the map counts as not cached, so an id that findViewById could not resolve
        // is looked up again next time.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            // Without a root view nothing is cached and null is returned.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach because registerForActivityResult must be called before the
        // fragment is created; registering later throws.
        this.pickerLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResutl>() {
            @Override
            public final void onActivityResult(PickerMediaResutl resutl) {
                // Results not marked as a pick are ignored, as are request codes other than 1 to
                // 4.
                if (resutl.isPicker()) {
                    int requestCode = resutl.getRequestCode();
                    View topBarView;
                    if (requestCode != 1) {
                        if (requestCode != 2) {
                            if (requestCode != 3) {
                                if (requestCode == 4) {
                                    topBarView = TestFragment.this.findCachedView(ViewIds.topbar);
                                    StringBuilder text = new StringBuilder();
                                    text.append("选择了");
                                    // Example: three audio files picked under code 4 give a tip
                                    // built from the prefix, the number 3 and the audio suffix.
                                    text.append(resutl.getResultData().size());
                                    text.append("个音频");
                                    TestFragment.this.showTipDialog(topBarView, text.toString());
                                }
                            } else {
                                topBarView = TestFragment.this.findCachedView(ViewIds.topbar);
                                StringBuilder text = new StringBuilder();
                                text.append("选择了");
                                text.append(resutl.getResultData().size());
                                text.append("个视频");
                                TestFragment.this.showTipDialog(topBarView, text.toString());
                            }
                        } else {
                            topBarView = TestFragment.this.findCachedView(ViewIds.topbar);
                            StringBuilder text = new StringBuilder();
                            text.append("选择了");
                            text.append(resutl.getResultData().size());
                            text.append("张图片");
                            TestFragment.this.showTipDialog(topBarView, text.toString());
                        }
                    } else {
                        topBarView = TestFragment.this.findCachedView(ViewIds.topbar);
                        // Code 1 shows the path of the first entry in the result list instead of a
                        // count.
                        TestFragment.this.showTipDialog(topBarView, resutl.getResultData().get(0).getPath());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is destroyed so that findCachedView does not return views from
        // the old hierarchy once the fragment gets a new one.
        clearViewCache();
    }
}
