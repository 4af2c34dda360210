/*
 * Holds the fields Gson fills from the configuration answer. Any key missing from the JSON leaves
 * its int at 0 and obj null.
 */
package english.study.yingyu.entity;

import java.util.Map;

/**
 * Answer of api/queryConfigByKey, parsed by Gson.
 */
public class AdConfigModel {
    private int code;
    /**
     * Config entries as string keys to string values.
     */
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
