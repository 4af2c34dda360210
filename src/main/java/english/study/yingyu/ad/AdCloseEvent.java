/*
 * Empty marker event AdManager posts when a page's ad flow ends.
 */
package english.study.yingyu.ad;

public class AdCloseEvent {
}
