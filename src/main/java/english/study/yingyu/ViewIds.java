/*
 * Constants that give the app's screens their layout view ids under the names those screens look
 * them up by. Each constant is only a copy of an R.id value, so it resolves to whatever view
 * carries that id in the inflated layout.
 */
package english.study.yingyu;

import english.fangyi.yingyu.R;

/**
 * The view ids that FeedbackActivity, TestFragment and MediaPickerActivity look up.
 */
public final class ViewIds {
    public static final int topbar = R.id.topbar;
    /**
     * The two spellings topbar and topBar both hold R.id.topbar, so a lookup by either name finds
     * the same view.
     */
    public static final int topBar = R.id.topbar;
    public static final int btnPickerImage = R.id.btnPickerImage;
    public static final int btnSelectImages = R.id.btnSelectImages;
    public static final int btnSelectVideos = R.id.btnSelectVideos;
    public static final int btnSelectAudio = R.id.btnSelectAudio;
    public static final int backButton = R.id.backButton;
    public static final int submitButton = R.id.submitButton;
    public static final int feedbackInput = R.id.feedbackInput;
    public static final int recyclerPickerMedia = R.id.recyclerPickerMedia;
    public static final int emptyView = R.id.emptyView;
}
