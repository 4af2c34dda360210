/*
 * Small file helpers. formatFileSize turns a byte count into a two-decimal string in B, KB, MB or
 * GB. getFileSize reads a file's length through a stream channel and reports 0 when the file is
 * missing or unreadable. shareText opens the system share chooser for plain text.
 */
package english.study.yingyu.util;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

import english.fangyi.yingyu.R;

public class FileUtils {

    //为缓存添加单位,输入字节
    public static String formatFileSize(long size) {
        String suffix;
        double newSize;
        DecimalFormat df = new DecimalFormat("#.00");
        // Zero returns early because the "#.00" pattern would render it as ".00".
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            suffix = "B";
            newSize = size;
        } else if (size < 1048576) {
            suffix = "KB";
            // For example, 1536 bytes gives 1.5, which formats as "1.50KB".
            newSize = (double) size / 1024;
        } else if (size < 1073741824) {
            suffix = "MB";
            newSize = (double) size / (1024 * 1024);
        } else {
            suffix = "GB";
            // 1024*1024*1024 is 1073741824, which still fits in an int, so the divisor does not
            // overflow.
            newSize = (double) size / (1024 * 1024 * 1024);
        }

        return df.format(newSize) + suffix;
    }

    //获取文件大小
    public static long getFileSize(File f) {
        long size = 0;
        try {
            if (f.exists()) {
                try (FileInputStream fis = new FileInputStream(f)) {
                    // The channel gives the whole size as a long; a missing or unreadable file
                    // yields 0.
                    size = fis.getChannel().size();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static void shareText(Context context, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        //设置分享列表的标题,并且每次都显示分享列表
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The NEW_TASK flag set above lets context be a non-activity context, such as the
        // application.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }

}
