/*
 * Describes the nine fields a host can ask a viewer to fill in. Each has the index used in the
 * request's item list, the view id in the collect layout and the key it is submitted under.
 * Separately, it remembers per notice and user that an answer was sent, as a true boolean in
 * LivePrefManager.
 */
package com.zalterix.sdk.live.pull.manager;

import com.zalterix.sdk.live.lib.utils.LivePrefManager;
import com.zalterix.sdk.live.pull.R;

/**
 * The items of the host's collect request (index, view and the key it is sent under) and the
 * record of which requests a user has already answered, kept in the live preferences.
 */
public class CollectManager {
    private static final String RECORD_PREFIX = "live_collect_record_";

    public enum CollectEnum {
        NAME(0, R.id.collect_item_name, "name"),
        PHONE(1, R.id.collect_item_phone, "phone"),
        EMAIL(2, R.id.collect_item_email, "email"),
        COMPANY(3, R.id.collect_item_company, "company"),
        SEX(4, R.id.collect_item_sex, "sex"),
        DEPARTMENT(5, R.id.collect_item_department, "department"),
        POSITION(6, R.id.collect_item_position, "position"),
        AREA(7, R.id.collect_item_area, "area"),
        JOB_NUMBER(8, R.id.collect_item_job_number, "jobNumber");

        private final int index;
        private final int resId;
        private final String key;

        CollectEnum(int index, int resId, String key) {
            this.index = index;
            this.resId = resId;
            this.key = key;
        }

        public int getIndex() {
            return index;
        }

        public int getResId() {
            return resId;
        }

        public String getKey() {
            return key;
        }
    }

    private CollectManager() {
    }

    /**
     * Linear search over the constants by index. For example, 8 gives "jobNumber"; an index no
     * constant has gives an empty string, not null.
     */
    public static String getKey(int index) {
        for (CollectEnum ce : CollectEnum.values()) {
            if (ce.getIndex() == index) {
                return ce.getKey();
            }
        }
        return "";
    }

    public static boolean hasCollected(String notifyId, String userId) {
        // False until saveCollectRecord has run for the same pair; the default false also covers a
        // missing preference.
        return LivePrefManager.getInstance().getBoolPreference(recordKey(notifyId, userId), false);
    }

    public static void saveCollectRecord(String notifyId, String userId) {
        // Saving the same pair twice just writes true again.
        LivePrefManager.getInstance().setPreference(recordKey(notifyId, userId), true);
    }

    private static String recordKey(String notifyId, String userId) {
        // For example, notice "n1" and user "u2" give "live_collect_record_n1_u2"; a null part is
        // joined as the text "null".
        return RECORD_PREFIX + notifyId + "_" + userId;
    }
}
