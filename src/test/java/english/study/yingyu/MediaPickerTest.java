/*
 * Tests MediaPickerActivity over a content provider registered for the MediaStore authority, which
 * serves rows from a static list. media writes a real file of a chosen size into the app's files
 * dir and adds its row, and setUp clears the list and registers the provider before each test.
 * Storage access is switched through the all-files app-op on the AppOpsManager shadow. The tests
 * follow a picker request from TestFragment's buttons to its result, the grant flow through
 * settings, and how size, duration and missing files filter rows and limit selection.
 */
package english.study.yingyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import english.fangyi.yingyu.R;
import english.study.yingyu.activty.MediaPickerActivity;
import english.study.yingyu.entity.PickerMediaParameter;
import english.study.yingyu.fragment.TestFragment;
import english.study.yingyu.view.PickerMediaContract;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {
    // MediaStore rows: path, duration ms.
    static final List<Object[]> rows = new ArrayList<>();

    /**
     * Answers every query the same way, ignoring uri, selection and sort order, with one row per
     * list entry in the requested column order.
     */
    public static class FakeMediaStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // _data gets the path, duration the ms and mime_type "image/png" even for
                    // videos; every other column gets 100. For example, columns {_data, _size}
                    // with row {path, 0L} give {path, 100}.
                    values[i] = columns[i].equals("_data") ? row[0] : columns[i].equals("duration") ? row[1]
                            : columns[i].equals("mime_type") ? "image/png" : 100;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Returning true marks the provider as created; the write methods are never reached by
         * these tests.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // The list is static and shared by all tests, so each one starts empty.
        rows.clear();
        // Environment.isExternalStorageManager reads the first external dir.
        ShadowEnvironment.addExternalDir("sdcard");
        // Queries for the MediaStore authority now reach FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    private static String media(String name, int bytes, long durationMs) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // The file really exists with the given byte count, so the picker's size and existence
        // checks see it; 0 bytes makes an empty file.
        Files.write(file.toPath(), new byte[bytes]);
        rows.add(new Object[]{file.getPath(), durationMs});
        return file.getPath();
    }

    // All-files access (allowed by default).
    private static void storageAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the manage_external_storage app-op for this app's uid and package; MODE_IGNORED
        // denies and MODE_ALLOWED grants.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private static MediaPickerActivity open(Intent intent) {
        return Robolectric.buildActivity(MediaPickerActivity.class, intent).setup().get();
    }

    private static Intent intent(PickerMediaParameter p) {
        // Builds the intent through the contract, as a real caller does.
        return new PickerMediaContract().createIntent(RuntimeEnvironment.getApplication(), p);
    }

    private static RecyclerView grid(Activity picker, int items) throws Exception {
        RecyclerView grid = picker.findViewById(ViewIds.recyclerPickerMedia);
        // Waits for laid-out children, then checks the adapter count, which is the count left
        // after filtering.
        TestSupport.waitFor(() -> grid.getChildCount() > 0);
        assertEquals(items, grid.getAdapter().getItemCount());
        return grid;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static void tap(RecyclerView grid, int position) {
        // Only laid-out positions have a holder; the grids here are small enough for every
        // position to be one.
        tap(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void assertTip(String text) {
        // Looks in the newest dialog only; the text doubles as the failure message.
        assertNotNull(text, TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    @Test
    public void buttonsLaunchThePickerAndTheCountComesBack() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TestFragment fragment = new TestFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // button, type, max, request code
        int[][] buttons = {{ViewIds.btnPickerImage, 1, 1, 1}, {ViewIds.btnSelectVideos, 2, 9, 3},
                {ViewIds.btnSelectAudio, 3, 9, 4}, {ViewIds.btnSelectImages, 1, 9, 2}};
        // After the loop this holds the last button's intent, for images with max 9 and request
        // code 2, which opens the picker below.
        Intent launched = null;
        for (int[] b : buttons) {
            tap(fragment.getView().findViewById(b[0]));
            // Each call takes the next queued start, so every tap is checked on its own.
            launched = shadowOf(host).getNextStartedActivityForResult().intent;
            assertEquals(MediaPickerActivity.class.getName(), launched.getComponent().getClassName());
            PickerMediaParameter parameter = launched.getParcelableExtra("PickerMediaOptions");
            assertEquals(b[1], parameter.getType());
            assertEquals(b[2], parameter.getMax());
            assertEquals(b[3], parameter.getRequestCode());
        }

        media("a.png", 10, 0);
        media("b.png", 10, 0);
        media("c.png", 10, 0);
        MediaPickerActivity picker = open(launched);
        RecyclerView grid = grid(picker, 3);
        tap(grid, 0);
        tap(grid, 2);
        tap(picker.findViewById(R.id.qmui_dialog_edit_right_icon));
        // Hands the picker's result back to the host so the fragment can show its count tip.
        shadowOf(host).receiveResult(launched, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertTip("选择了2张图片");
    }

    @Test
    public void noStorageAccessPromptsUntilGrantedInSettings() throws Exception {
        storageAccess(AppOpsManager.MODE_IGNORED);
        media("a.png", 10, 0);
        // Access is already denied when the picker opens, so it asks for it at once.
        MediaPickerActivity picker = open(intent(new PickerMediaParameter().picture()));
        // The request opens the settings page; coming back without access.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        View empty = picker.findViewById(ViewIds.emptyView);
        assertNotNull(TestSupport.find(empty, "未授予访问存储权限，无法访问本地图片！"));

        tap(TestSupport.find(empty, "去授权"));
        Intent settings = shadowOf(picker).getNextStartedActivityForResult().intent;
        storageAccess(AppOpsManager.MODE_ALLOWED);
        // Access is granted before the result comes back, so the recheck passes and the one row
        // loads.
        shadowOf(picker).receiveResult(settings, Activity.RESULT_OK, null);
        grid(picker, 1);
    }

    @Test
    public void mediaFiltersAndSelectionLimits() throws Exception {
        String first = media("v1.mp4", 10, 5000);
        media("v2.mp4", 10, 5000);
        media("v3.mp4", 10, 5000);
        // Zero bytes, 999 ms and a path with no file are rows the picker drops: 6 rows in, 3
        // shown.
        media("empty.mp4", 0, 5000);
        media("short.mp4", 10, 999);
        rows.add(new Object[]{first + ".gone", 5000L});
        // min comes only through the parcel: video, max 2, min 2, request code 7, no media
        Parcel parcel = Parcel.obtain();
        for (int value : new int[]{2, 2, 2, 7, 0}) {
            parcel.writeInt(value);
        }
        // Rewinds so createFromParcel reads the ints from the first one.
        parcel.setDataPosition(0);
        MediaPickerActivity picker = open(intent(PickerMediaParameter.CREATOR.createFromParcel(parcel)));
        RecyclerView grid = grid(picker, 3);
        View confirm = picker.findViewById(R.id.qmui_dialog_edit_right_icon);

        // Confirming with nothing selected shows the tip for an empty pick.
        tap(confirm);
        assertTip("请选择视频");
        tap(grid, 0);
        // One video is below min 2, so confirm is refused with the minimum tip.
        tap(confirm);
        assertTip("最少2个视频");
        tap(grid, 1);
        // The third pick exceeds max 2 and is refused with a tip, so 2 stay selected and confirm
        // goes through.
        tap(grid, 2);
        assertTip("最多2个视频");
        tap(confirm);
        // Result code 1000 and the two picked items come back under the same extra key.
        assertEquals(1000, shadowOf(picker).getResultCode());
        assertEquals(2, shadowOf(picker).getResultIntent().getParcelableArrayListExtra("PickerMediaOptions").size());
    }
}
