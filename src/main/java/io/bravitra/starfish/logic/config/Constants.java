package io.bravitra.starfish.logic.config;

/**
 * 常量类
 */
public class Constants {

    // 图片加载时用到的字符串常量
    public final static String IMAGE_LOAD_FILE = "file://";

    // SEPARATOR: 分隔符的意思
    public final static String SEPARATOR = ",";

    // 列表项用 setTag(key, holder) 保存 ViewHolder 时的 key
    public static final int VIEW_TAG_KEY = io.bravitra.starfish.R.string.im_tag_key;

    /**
     * Sentinel values meaning "not set". Numeric fields use -1, so a real value of -1 cannot be
     * told apart from unset.
     */
    public final static String NULL_STRING = "";
    public final static long NULL_LONG = -1;
    public final static int NULL_INT = -1;
    public final static float NULL_FLOAT = -1;
    public final static double NULL_DOUBLE = -1;
    public final static String NULL_STRING_NOT_EMPTY = "+T-23==53-X7-+YuRG";

    /** 组织架构目录数量 */
    public final static int DISPLAY_RELATIVE_DEPARTMENT = 0;
    /**
     * Value is 0 for relative departments and 1 for all departments.
     */
    public final static int DISPLAY_ALL_DEPARTMENT = 1;

    /**
     * 数据交互常量
     */
    public final static String EXTRA_CONVERSATION_KEY = "extra_conversation_key";
    public final static String EXTRA_CONTACT_ID = "extra_contact_id";
    public final static String EXTRA_COUNT = "extra_count";
    public final static String EXTRA_ORIGIN_ACTIVITY = "extra_origin_activity";
    /**
     * Carries the contact key, not a numeric type id.
     */
    public final static String EXTRA_CONTACT_TYPE_ID = "extra_contact_type_id"; // 传递contact 的key
    /**
     字符输入界面和多文本界面
     */
    public final static String EXTRA_EDIT_TITLE = "extra_edit_title";
    public final static String EXTRA_EDIT_CONTENT = "extra_edit_content";
    public final static String EXTRA_EDIT_INPUT_TYPE = "extra_input_type";
    public final static String EXTRA_EDIT_MAX_LENGTH = "extra_edit_maxLength";
    public final static String EXTRA_EDIT_IS_MULTI_LINE = "extra_edit_isMultiLine";
    public final static String EXTRA_CAN_SUBMIT_NULL = "extra_can_submit_with_null";

    public final static String EXTRA_FILE_IMAGE_PATH = "extra_file_image_path";
    public final static String EXTRA_LOCATION_INFO = "extra_location_info";
    public final static String EXTRA_LOCATION_DEST = "extra_location_dest";

    // 成员选择界面的来源
    public static final String COME_FORM_GROUP_MEM_CHOOSE_ACTIVITY = "come_form_group_mem_choose_activity";
    public static final String COME_FORM_GROUP_MEM_EDIT_ACTIVITY = "come_form_group_mem_edit_activity";
    // 是否从聊天界面过来
    public static final String GOTO_DETAIL_IS_FROM_CHAT = "is_from_chat";

    /**
     * Minimum gap in milliseconds between accepted clicks.
     */
    public static final int CLICK_INTERVAL_TIME = 500;


    /**
     * 字段长度限制
     */
    public final static int NAME_MAX_LENGTH = 30; // 组织名称以及群名称长度限制30字
    /**
     * Lengths are counted in characters.
     */
    public final static int INTRODUCTION_MAX_LENGTH = 300; // 组织简介以及群简介长度限制300字

}
