/*
 * Builds a QMUI dialog menu with one text row per language entry, each row showing the entry's
 * title and sharing one click listener.
 */
package english.study.yingyu.view;

import android.content.Context;
import android.content.DialogInterface;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import english.study.yingyu.entity.LanguageModel;

import java.util.ArrayList;

public class LanguageMenuBuilder extends QMUIDialog.MenuBaseDialogBuilder<LanguageMenuBuilder> {
    public LanguageMenuBuilder(Context context) {
        super(context);
    }

    public LanguageMenuBuilder addItems(ArrayList<LanguageModel> entries, DialogInterface.OnClickListener listener) {
        for (LanguageModel entry : entries) {
            // Rows are added in list order, so a row's position matches its entry's index in
            // entries; an empty list adds no rows.
            addItem(context -> new QMUIDialogMenuItemView.TextItemView(context, entry.getTitle()), listener);
        }
        return this;
    }
}
