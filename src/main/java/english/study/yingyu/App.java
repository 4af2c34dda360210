/*
 * Application subclass that exposes itself through a static field and sets up libraries at process
 * start. attachBaseContext installs multidex first. onCreate then stores the instance and
 * initializes permission checking, LitePal, swipe-back tracking, the HTTP client and Umeng
 * pre-initialization, in that order.
 */
package english.study.yingyu;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import english.fangyi.yingyu.R;
import english.study.yingyu.ad.AdConfig;
import english.study.yingyu.util.RxHttpInit;

import com.hjq.permissions.XXPermissions;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;

    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static App getContext() {
        return instance;
    }

    public void copyToClipboard(String str) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", str));
        Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Multidex is installed here, before onCreate, so classes in secondary dex files can load.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XXPermissions.setCheckMode(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        RxHttpInit.init(this);
        UMConfigure.preInit(this, AdConfig.umengAppKey, getString(R.string.channel));
    }
}
