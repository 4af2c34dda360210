/*
 * Empty marker event AdManager posts when loadAndShowFullScreenVideo is skipped.
 */
package english.study.yingyu.ad;

public class AdDialogCloseEvent {
}
