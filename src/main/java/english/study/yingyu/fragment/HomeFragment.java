/*
 * The translate tab. Two buttons open language menus that set the source and target languages, and
 * a third sends the trimmed input to api/translate. On a code-200 answer the translated text is
 * written into tvResult. Copy and share work on whatever tvResult holds, so they act on the last
 * successful translation and do nothing while it is empty. The language fields are shared between
 * the menu callbacks and translate, which reads them only when a request is sent.
 */
package english.study.yingyu.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import english.fangyi.yingyu.R;
import english.study.yingyu.App;
import english.study.yingyu.base.BaseFragment;
import english.study.yingyu.entity.LanguageModel;
import english.study.yingyu.entity.TranslateModel;
import english.study.yingyu.util.FileUtils;
import english.study.yingyu.util.LanguageUtils;
import english.study.yingyu.view.LanguageMenuBuilder;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * Translate tab: source and target language menus, a text box, and the api/translate request;
 * the result can be copied or shared.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.btnFrom)
    Button btnFrom;
    @BindView(R.id.btnTo)
    Button btnTo;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.btnTranslate)
    Button btnTranslate;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.btnCopy)
    Button btnCopy;
    @BindView(R.id.btnShare)
    Button btnShare;

    // Source starts at 自动检测, target at 中文 (first entry of each list).
    private LanguageModel fromLanguage = LanguageUtils.getLanguagesWithAuto().get(0);
    /**
     * The first entry of getLanguages, shown as the target until the user picks another.
     */
    private LanguageModel toLanguage = LanguageUtils.getLanguages().get(0);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("翻译");
        btnFrom.setText(fromLanguage.getTitle());
        btnTo.setText(toLanguage.getTitle());

        // The list is fetched once per click and captured by the callback, so which indexes the
        // same list the menu displayed.
        btnFrom.setOnClickListener(v -> {
            ArrayList<LanguageModel> list = LanguageUtils.getLanguagesWithAuto();
            new LanguageMenuBuilder(context).addItems(list, (dialog, which) -> {
                fromLanguage = list.get(which);
                btnFrom.setText(fromLanguage.getTitle());
                // The dialog is dismissed by hand after the choice is stored and the button label
                // updated.
                dialog.dismiss();
            }).create().show();
        });
        btnTo.setOnClickListener(v -> {
            ArrayList<LanguageModel> list = LanguageUtils.getLanguages();
            new LanguageMenuBuilder(context).addItems(list, (dialog, which) -> {
                toLanguage = list.get(which);
                btnTo.setText(toLanguage.getTitle());
                dialog.dismiss();
            }).create().show();
        });

        btnTranslate.setOnClickListener(v -> translate());

        // An empty result is skipped, so nothing is copied before a translation has succeeded.
        btnCopy.setOnClickListener(v -> {
            String result = tvResult.getText().toString();
            if (!TextUtils.isEmpty(result)) {
                App.getContext().copyToClipboard(result);
            }
        });
        btnShare.setOnClickListener(v -> {
            String result = tvResult.getText().toString();
            if (!TextUtils.isEmpty(result)) {
                FileUtils.shareText(context, result);
            }
        });
    }

    private void translate() {
        // Trimming first means input made only of spaces counts as empty and gets the tip instead
        // of a request.
        String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showTipDialog(btnTranslate, "请输入要翻译的内容");
            return;
        }

        // A form POST carrying the text as q and the chosen languages' codes as from and to. The
        // source code can be the automatic-detection entry.
        RxHttpFormParam request = RxHttp.postForm("api/translate");
        request.add("q", text);
        request.add("from", fromLanguage.getCode());
        request.add("to", toLanguage.getCode());

        request
                .asClass(TranslateModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new DisposableObserver<TranslateModel>() {
                    @Override
                    public void onNext(TranslateModel model) {
                        // Any code other than 200, like a network error, shows the same tip and
                        // leaves tvResult with its earlier text.
                        if (model.getCode() == 200) {
                            tvResult.setText(model.getDst());
                        } else {
                            showTipDialog(btnTranslate, "翻译失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showTipDialog(btnTranslate, "翻译失败，请重试");
                    }

                    // The request yields a single answer that onNext already handles, so
                    // completion needs no work.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
