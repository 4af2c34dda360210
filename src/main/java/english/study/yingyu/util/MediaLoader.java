/*
 * Queries the device media store for images, videos or audio on a new background thread. It keeps
 * only rows whose files exist and are non-empty and, for video and audio, last at least one
 * second, and turns each into a MediaModel. Results come newest-modified first and are passed to
 * OnMediaLoadedListener on the activity's UI thread. Images get flag 0, audio flag 1 and video
 * flag 2; MediaPickerAdapter uses these to pick the icon and the duration label. Each call builds
 * its own thread and list, so calls share no state.
 */
package english.study.yingyu.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import english.study.yingyu.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class MediaLoader {

    /**
     * The same array supplies both the selection's "?" placeholders and their arguments, so adding
     * a type here widens the image query with no other change.
     */
    private static final String[] imageMimeTypes = new String[]{
            "image/jpeg",
            "image/png",
            "image/jpg",
            "image/bmp",
            "image/webp",
    };

    // 生成 "mime_type=? or mime_type=? ..." 形式的查询条件
    private static String buildMimeTypeSelection(String[] mimeTypes) {
        StringBuilder mimeTypeSelection = new StringBuilder(MediaStore.Files.FileColumns.MIME_TYPE);
        // The loop runs length-1 times, and the final "=?" closes the last term. For example, 3
        // types give "mime_type=? or mime_type=? or mime_type=?". The array must hold at least one
        // type.
        for (int i = 0; i < mimeTypes.length - 1; i++) {
            mimeTypeSelection.append("=? or ");
            mimeTypeSelection.append(MediaStore.Files.FileColumns.MIME_TYPE);
        }
        return mimeTypeSelection.append("=?").toString();
    }

    public static void loadImages(Activity activity, OnMediaLoadedListener listener) {
        // A null activity or listener returns at once, and no callback is made.
        if (activity == null || listener == null) {
            return;
        }
        // The query and the per-file size checks touch the disk, so they run on a separate thread.
        new Thread(() -> {
            final ArrayList<MediaModel> list = new ArrayList<>();
            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projections = new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT
            };

            ContentResolver contentResolver = activity.getContentResolver();
            String selection = buildMimeTypeSelection(imageMimeTypes);
            // Only the listed MIME types match, so image types not in imageMimeTypes, such as GIF,
            // are left out.
            Cursor cursor = contentResolver.query(external, projections,
                    selection, imageMimeTypes, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            // With no cursor the thread just ends and the listener is never called.
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                // DATA holds the file path. Each row is checked against the file system before it
                // is used.
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }
                // getFileSize opens the file, so an unreadable file reports 0 and the next check
                // drops it.
                long length = FileUtils.getFileSize(file);
                if (length <= 0) {
                    continue;
                }
                MediaModel mediaModel = new MediaModel();
                mediaModel.setPath(path);
                mediaModel.setName(file.getName());
                mediaModel.setSizeV(length);
                mediaModel.setSize(FileUtils.formatFileSize(length));
                mediaModel.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)));
                mediaModel.setWidth(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)));
                mediaModel.setHeight(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)));
                mediaModel.setFlag(0);
                list.add(mediaModel);
            }
            // The cursor is closed before the result is posted. After this the worker thread no
            // longer touches the list.
            cursor.close();
            // The listener runs on the UI thread, so it can update adapters directly.
            activity.runOnUiThread(() -> listener.onMediaLoaded(list));
        }).start();
    }

    public static void loadVideos(Activity activity, OnMediaLoadedListener listener) {
        if (activity == null || listener == null) {
            return;
        }

        new Thread(() -> {

            final ArrayList<MediaModel> list = new ArrayList<>();
            Uri external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projections = new String[]{
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.HEIGHT
            };

            // An empty selection with no arguments returns every video row.
            String selection = "";
            String[] selectionArgs = new String[]{};
            ContentResolver resolver = activity.getContentResolver();
            String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " desc";
            Cursor cursor = resolver.query(external, projections, selection, selectionArgs, sortOrder);
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                File videoFile = new File(path);
                if (!videoFile.exists()) {
                    continue;
                }
                long videoFileSize = FileUtils.getFileSize(videoFile);
                if (videoFileSize <= 0) {
                    continue;
                }
                // The store gives duration in milliseconds. Rows with zero or negative values are
                // skipped.
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                if (duration <= 0) {
                    continue;
                }
                String durationString = formatDuration(duration);
                // Anything under one second formats as "00:00" (800 ms becomes 0 s), so such clips
                // are dropped as well.
                if (durationString.equals("00:00")) {
                    continue;
                }
                MediaModel mediaModel = new MediaModel();
                mediaModel.setPath(path);
                mediaModel.setName(videoFile.getName());
                mediaModel.setSizeV(videoFileSize);
                mediaModel.setSize(FileUtils.formatFileSize(videoFileSize));
                // The model keeps both the raw milliseconds and the formatted text.
                mediaModel.setDuration(duration, durationString);
                mediaModel.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)));
                mediaModel.setWidth(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)));
                mediaModel.setHeight(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)));
                // Flag 2 marks video. The adapter hides the duration label only for flag 0, so
                // videos show it.
                mediaModel.setFlag(2);
                list.add(mediaModel);
            }
            cursor.close();

            activity.runOnUiThread(() -> listener.onMediaLoaded(list));
        }).start();
    }

    public static void loadAudios(Activity activity, OnMediaLoadedListener listener) {
        if (activity == null || listener == null) {
            return;
        }

        new Thread(() -> {

            final ArrayList<MediaModel> list = new ArrayList<>();

            Uri external = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // No width or height columns are requested for audio, so those fields are never set on
            // audio models.
            String[] projections = new String[]{
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.MIME_TYPE
            };

            // As with video, there is no filter, so every audio row is read.
            String selection = "";
            String[] selectionArgs = new String[]{};

            ContentResolver resolver = activity.getContentResolver();
            String sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " desc";
            Cursor cursor = resolver.query(external, projections, selection, selectionArgs, sortOrder);
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                File audioFile = new File(path);
                if (!audioFile.exists()) {
                    continue;
                }
                long audioFileSize = FileUtils.getFileSize(audioFile);
                if (audioFileSize <= 0) {
                    continue;
                }
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                if (duration <= 0) {
                    continue;
                }
                String durationString = formatDuration(duration);
                if (durationString.equals("00:00")) {
                    continue;
                }
                MediaModel mediaModel = new MediaModel();
                mediaModel.setPath(path);
                mediaModel.setName(audioFile.getName());
                mediaModel.setSizeV(audioFileSize);
                mediaModel.setSize(FileUtils.formatFileSize(audioFileSize));
                mediaModel.setDuration(duration, durationString);
                mediaModel.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE)));
                // Flag 1 makes MediaPickerAdapter show the fixed audio icon instead of loading a
                // thumbnail.
                mediaModel.setFlag(1);
                list.add(mediaModel);
            }
            cursor.close();
            activity.runOnUiThread(() -> listener.onMediaLoaded(list));
        }).start();
    }

    /**
     * Minutes are not folded into hours, so 3725000 ms is 3725 s and formats as "62:05". A fixed
     * locale keeps the digits the same whatever the device settings.
     */
    public static String formatDuration(long durationMs) {
        long durationSeconds = durationMs / 1000;
        long second = durationSeconds % 60;
        long minute = durationSeconds / 60;
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * Called once per load with the filtered list, which may be empty.
     */
    public interface OnMediaLoadedListener {
        void onMediaLoaded(ArrayList<MediaModel> medias);
    }

}
