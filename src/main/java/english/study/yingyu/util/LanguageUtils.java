/*
 * Holds the translation language choices as display-name and code pairs in static lists that are
 * built on first request. getLanguages fills 28 entries. getLanguagesWithAuto puts an "auto"
 * detection entry ahead of those same entries. Every call returns the same list objects, so a
 * caller that modifies one changes what later callers get. readAssetFile reads a text asset into
 * one string.
 */
package english.study.yingyu.util;

import english.study.yingyu.App;
import english.study.yingyu.entity.LanguageModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LanguageUtils {

    private final static ArrayList<LanguageModel> languagesWithAuto = new ArrayList<>();
    private final static ArrayList<LanguageModel> languages = new ArrayList<>();
    private final static ArrayList<String> languagesStringWithAuto = new ArrayList<>();
    private final static ArrayList<String> languagesString = new ArrayList<>();

    public static ArrayList<LanguageModel> getLanguagesWithAuto() {
        // Emptiness acts as the built-once flag. The first call fills the list and later calls
        // return it unchanged. If a caller empties it, the next call rebuilds it.
        if (languagesWithAuto.isEmpty()) {
            // The auto entry sits at index 0, so each language's index here is one higher than in
            // getLanguages.
            languagesWithAuto.add(new LanguageModel("自动检测", "auto"));
            // This also builds the plain list if nothing has requested it yet.
            languagesWithAuto.addAll(getLanguages());
        }
        return languagesWithAuto;
    }

    public static ArrayList<LanguageModel> getLanguages() {
        if (languages.isEmpty()) {
            // The order of these calls fixes each language's index in the returned list. The code
            // is the second constructor argument.
            languages.add(new LanguageModel("中文", "zh"));
            languages.add(new LanguageModel("繁体中文", "cht"));
            languages.add(new LanguageModel("粤语", "yue"));
            languages.add(new LanguageModel("文言文", "wyw"));
            languages.add(new LanguageModel("英语", "en"));
            languages.add(new LanguageModel("日语", "jp"));
            languages.add(new LanguageModel("韩语", "kor"));
            languages.add(new LanguageModel("法语", "fra"));
            languages.add(new LanguageModel("西班牙语", "spa"));
            languages.add(new LanguageModel("泰语", "th"));
            languages.add(new LanguageModel("阿拉伯语", "ara"));
            languages.add(new LanguageModel("俄语", "ru"));
            languages.add(new LanguageModel("葡萄牙语", "pt"));
            languages.add(new LanguageModel("德语", "de"));
            languages.add(new LanguageModel("意大利语", "it"));
            languages.add(new LanguageModel("希腊语", "el"));
            languages.add(new LanguageModel("荷兰语", "nl"));
            languages.add(new LanguageModel("波兰语", "pl"));
            languages.add(new LanguageModel("保加利亚语", "bul"));
            languages.add(new LanguageModel("爱沙尼亚语", "est"));
            languages.add(new LanguageModel("丹麦语", "dan"));
            languages.add(new LanguageModel("芬兰语", "fin"));
            languages.add(new LanguageModel("捷克语", "cs"));
            languages.add(new LanguageModel("罗马尼亚语", "rom"));
            languages.add(new LanguageModel("斯洛文尼亚语", "slo"));
            languages.add(new LanguageModel("瑞典语", "swe"));
            languages.add(new LanguageModel("匈牙利语", "hu"));
            languages.add(new LanguageModel("越南语", "vie"));
        }
        return languages;
    }

    /**
     * Lines are joined without newlines; on error the text read so far is returned. The reader is
     * closed either way.
     */
    public static String readAssetFile(String file) {
        StringBuffer stringBuffer = new StringBuffer();
        // The asset is opened through App.getContext(), so App's context must be ready first. The
        // reader decodes with the platform default charset.
        try (InputStreamReader inputStreamReader = new InputStreamReader(App.getContext().getAssets().open(file));
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String line;
            // readLine strips each line ending, which is why the lines run together.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

}
