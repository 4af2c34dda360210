/*
 * Lets the user pick local images, videos or audio, with the media type and the min and max counts
 * read from the launching intent. initData sets up the top bar, the adapter and a four-column
 * grid, then requests the all-files storage permission. Once it is granted, loadByType fetches
 * media through MediaLoader, and each callback fills the adapter and refreshes the empty view. If
 * it is refused, the empty view offers a button to the system permission page, and
 * onSystemPermissionBack reloads on return. Confirming checks the selection count and returns it
 * with result code 1000.
 */
package english.study.yingyu.activty

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import english.fangyi.yingyu.R
import english.study.yingyu.ViewIds
import english.study.yingyu.adapter.MediaPickerAdapter
import english.study.yingyu.base.BaseActivity
import english.study.yingyu.entity.MediaModel
import english.study.yingyu.entity.PickerMediaParameter
import english.study.yingyu.util.MediaLoader
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.util.ArrayList

class MediaPickerActivity : BaseActivity() {
    /**
     * Set in initData from the media type and reused in the title, the tips and the empty-view
     * messages; it must be assigned before showPermissionPrompt or refreshEmptyState run, because
     * reading an unset lateinit property throws.
     */
    private lateinit var title: String
    private lateinit var pickerMediaParameter: PickerMediaParameter
    private lateinit var adapter: MediaPickerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_picker_media
    }

    override fun initData() {
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        topBar.addRightTextButton("确定", R.id.qmui_dialog_edit_right_icon).setOnClickListener {
            confirmSelection()
        }

        // When the extra is absent, a default PickerMediaParameter is used, so type, min and max
        // then come from its defaults.
        pickerMediaParameter = (intent.getParcelableExtra<PickerMediaParameter>("PickerMediaOptions") ?: PickerMediaParameter())
        // Type 1 means images, 2 means videos, and any other value falls to audio; loadByType uses
        // the same mapping, so the title always matches what gets loaded.
        title = when (pickerMediaParameter.type) {
            1 -> "图片"
            2 -> "视频"
            else -> "音频"
        }
        topBar.setTitle("选择$title")

        // Items passed in by the caller go to the three-argument adapter constructor; a null or
        // empty list uses the two-argument form instead.
        val selected = intent.getParcelableArrayListExtra<MediaModel>("PickerMedia")
        adapter = if (selected.isNullOrEmpty()) {
            MediaPickerAdapter(arrayListOf(), pickerMediaParameter.max)
        } else {
            MediaPickerAdapter(arrayListOf(), pickerMediaParameter.max, selected)
        }
        // The adapter calls this when a pick would go past max; the counting word for pictures is
        // used only for type 1, and every other type gets the generic one.
        adapter.setOnMaxSelectedListener(object : MediaPickerAdapter.OnMaxSelectedListener {
            override fun onMaxSelected() {
                val unit = if (pickerMediaParameter.type == 1) "张" else "个"
                showTopBarTip(findViewById(ViewIds.topBar), "最多${pickerMediaParameter.max}${unit}$title")
            }
        })

        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerPickerMedia)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Only MANAGE_EXTERNAL_STORAGE is requested; media loads only when every requested
        // permission is granted, and a partial grant or a denial shows the prompt instead.
        val permissionRequest = XXPermissions.with(this)
        permissionRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE")
        permissionRequest.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) {
                    loadByType()
                } else {
                    showPermissionPrompt()
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                showPermissionPrompt()
            }
        })
    }

    /**
     * Runs after the user comes back from the system permission page; it shows a loading state and
     * reloads only if the permission is now held, otherwise the prompt stays.
     */
    override fun onSystemPermissionBack() {
        super.onSystemPermissionBack()
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            findViewById<QMUIEmptyView>(ViewIds.emptyView).show(true, "正在加载...", null, null, null)
            loadByType()
        }
    }

    /**
     * 根据当前类型加载对应媒体
     */
    private fun loadByType() {
        when (pickerMediaParameter.type) {
            1 -> loadImages()
            2 -> loadVideos()
            else -> loadAudio()
        }
    }

    private fun loadImages() {
        MediaLoader.loadImages(this, object : MediaLoader.OnMediaLoadedListener {
            override fun onMediaLoaded(items: ArrayList<MediaModel>) {
                // setList must come before refreshEmptyState, which decides visibility from the
                // adapter's item count.
                adapter.setList(items)
                refreshEmptyState()
            }
        })
    }

    private fun loadVideos() {
        MediaLoader.loadVideos(this, object : MediaLoader.OnMediaLoadedListener {
            override fun onMediaLoaded(items: ArrayList<MediaModel>) {
                adapter.setList(items)
                refreshEmptyState()
            }
        })
    }

    private fun loadAudio() {
        MediaLoader.loadAudios(this, object : MediaLoader.OnMediaLoadedListener {
            override fun onMediaLoaded(items: ArrayList<MediaModel>) {
                adapter.setList(items)
                refreshEmptyState()
            }
        })
    }

    private fun showPermissionPrompt() {
        findViewById<QMUIEmptyView>(ViewIds.emptyView).show(
            false,
            "未授予访问存储权限，无法访问本地${title}！",
            "",
            "去授权",
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Opens the system page for this permission; the outcome is handled in
                    // onSystemPermissionBack, not here.
                    XXPermissions.startPermissionActivity(
                        this@MediaPickerActivity,
                        "android.permission.MANAGE_EXTERNAL_STORAGE"
                    )
                }
            })
    }

    private fun showTopBarTip(topBar: View, message: String) {
        showMessageTip(topBar, message)
    }

    private fun refreshEmptyState() {
        // A non-empty list hides the empty view and makes the grid visible; an empty result shows
        // a "none" message for the current media type.
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(ViewIds.emptyView).hide()
            findViewById<RecyclerView>(ViewIds.recyclerPickerMedia).visibility = View.VISIBLE
        } else {
            findViewById<QMUIEmptyView>(ViewIds.emptyView).show(false, "暂无$title", null, null, null)
        }
    }

    /**
     * 提交已选结果，并在未达最小选择数时提示。
     */
    private fun confirmSelection() {
        // Checks run in order, empty first and then below min; for example, with min 3 and two
        // items picked, the minimum tip shows and the screen stays open. A min of 0 or 1 leaves
        // only the empty check able to block.
        if (adapter.getSelectedMedia().isEmpty()) {
            showTopBarTip(findViewById(ViewIds.topBar), "请选择$title")
            return
        }
        if (adapter.getSelectedMedia().size < pickerMediaParameter.min) {
            val unit = if (pickerMediaParameter.type == 1) "张" else "个"
            showTopBarTip(findViewById(ViewIds.topBar), "最少${pickerMediaParameter.min}${unit}$title")
            return
        }
        val intent = Intent()
        intent.putExtra("PickerMediaOptions", adapter.getSelectedMedia())
        // The caller has to check for result code 1000 and read the selected list under the
        // PickerMediaOptions key.
        setResult(1000, intent)
        finish()
    }
}
