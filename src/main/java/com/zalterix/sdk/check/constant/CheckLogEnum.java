package com.zalterix.sdk.check.constant;

/**
 * 稽核 埋点
 */
public enum CheckLogEnum {


    /**
     * 我的门店埋点
     */
    /*
     * seleect_checkedShop 选择已稽核
     * */
    seleect_checkedShop("037001002", "040", "ACTION选择已稽核门店", "选择已稽核门店", "single"),
    /*
     * select_waitCheckShop 选择待稽核门店
     * */
    select_waitCheckShop("037001003", "040", "ACTION选择待稽核门店", "选择待稽核门店", "single"),
    /*
     * select_date 选择日期
     * */
    select_date("037001004", "040", "ACTION选择稽核门店日期", "选择稽核门店日期", "single"),


    /**
     * 门店 稽核任务
     */
    /*
     * view_taskDetail 查看任务说明
     * */
    view_taskDetail("037002002", "075", "ACTION查看任务说明", "查看任务说明", "single"),
    /*
     * start_check 开始稽核
     * */
    start_check("037002003", "136", "ACTION开始稽核", "开始稽核", "single"),
     /*
     * continue_check 继续稽核
     * */
    continue_check("037002005", "137", "ACTION继续稽核", "继续稽核", "single"),
    /*
     * quick_sub 快速提交
     * */
    quick_sub("037002004", "132", "ACTION快速提交", "快速提交检查项", "single"),
    /*
     * collect_result 汇总结果
     * */
    collect_result("037002006", "138", "ACTION汇总结果", "点击汇总结果按钮", "single"),
    /*
     * view_Child 查看稽核子列表
     * */
    view_Child("037002007", "075", "ACTION查看稽核子列表", "查看稽核子列表", "single"),

    /**
     * 门店 批阅稽核项
     */
    /*
     * judge_item 批阅稽核项
     * */
    judge_item("037003002", "053", "ACTION批阅稽核项", "批阅稽核项", "single"),
        /*
     * Access_dataUp 查看稽核项编辑页
     * */
    Access_dataUp("037003001", "000", "ACCESS稽核项编辑页面", "查看稽核项编辑页", "single"),
        /*
     * view_imgVideo 查看稽核项图片视频内容
     * */
    view_imgVideo("037003003", "075", "ACTION查阅稽核项图片、视频内容", "查阅稽核项图片、视频内容", "list"),
        /*
     * upload_imgVideo 上传图片、视频内容
     * */
    upload_imgVideo("037003004", "027", "ACTION上传图片、视频内容", "查阅稽核项图片、视频内容", "list"),
        /*
     * save_upload 保存稽核项批阅内容
     * */
    save_upload("037003005", "011", "ACTION保存稽核项批阅内容", "保存稽核项批阅内容", "single"),
     /**
     * 稽核结果页面
     */
        /*
     * view_ResultDetail 查看稽核结果详情
     * */
    view_ResultDetail("037004002", "075", "ACTION查看稽核结果详情", "查看稽核结果详情", "single"),
    /*
     * back_check 返回重新稽核
     * */
    back_check("037004003", "139", "ACTION返回重新稽核", "返回重新稽核", "single"),
        /*
     * sure_sub 确定提交
     * */
    sure_sub("037004004", "010", "ACTION确定提交", "确定提交", "single"),

    /*
     * my_shop_check 查看门店列表
     * */
    my_shop_check("037001001", "001", "ACCESS门店列表页面", "查看门店列表", "list"),
    /*
     * wait_location 定位到门店地址
     * */
    wait_location("037001005", "073", "ACTION定位到门店地址", "定位到门店地址", "single"),
     /*
     * review_check 维持原判
     * */
    review_check("037003006", "154", "ACTION维持原判", "维持原判", "single"),
    /*
     * check_request 立即重核
     * */
    check_request("037003007", "146", "ACTION立即重核", "立即重核", "single"),

      /*
     * check_rejection 查看拒绝重核
     * */
    check_rejection("037004005", "143", "ACTION查看拒绝重核理由", "查看拒绝重核理由", "single"),
     /*
     * check_sub_r_request 查看重核申请
     * */
    check_sub_r_request("037004006", "144", "ACTION查看重核申请", "查看重核申请", "single"),
    /*
     * check_review 申请重核
     * */
    check_review("037004007", "153", "ACTION申请重核", "申请重核", "single"),
     /*
     * share_check_result 分享稽核结果
     * */
    share_check_result("037004008", "152", "ACTION分享稽核结果", "分享稽核结果", "single"),
    /*
     * my_check_appeal 进入重核列表页
     * */
    my_check_appeal("037005001", "001", "ACCESS重核列表页", "进入重核列表页", "list"),
    /*
     * check_entryschedule_addotherentry 添加他项
     * */
    check_entryschedule_addotherentry("037005007", "150", "ACTION添加他项", "添加他项", "single"),
    /*
     * check_entryschedule_submit 提交申请
     * */
    check_entryschedule_submit("037005008", "151", "ACTION提交申请", "提交申请", "single"),
       /*
           --------------------------------------------
     * 筛选考核页面
     * ----------------------------
     * */
    /*
     * check_masterentry_title 选择重核考核页
     * */
    check_masterentry_title("037006001", "001", "ACCESS选择重核考核页", "选择重核考核页", "list"),
    /*
     * check_masterentry_addentry 加入重核申请列表
     * */
    check_masterentry_addentry("037006002", "155", "ACTION加入重核申请列表", "加入重核申请列表", "single");
    /**
     * Fields are public and not final, and each constant is one shared instance, so any write here
     * changes the value everywhere for the rest of the process. The empty defaults are always
     * overwritten by the constructor. No two constants share a positionid. Its middle three
     * digits, 001 to 006, follow the headings above, but declaration order does not, so ordinal()
     * is not position order.
     */
    public String positionid = "";
    public String logtitle = "";
    public String logcontent = "";
    /**
     * Method codes repeat across constants, e.g. "075" and "001", so they cannot identify a
     * constant.
     */
    public String method = "";
    /**
     * Every constant passes "single" or "list" here.
     */
    public String description = "";

    /**
     * Arguments come in a different order from the fields: positionid, method, logtitle,
     * logcontent, description. For start_check this gives positionid "037002003", method "136",
     * logtitle "ACTION开始稽核", logcontent "开始稽核" and description "single". New constants must follow
     * this order.
     */
    CheckLogEnum(String positionid, String method, String logtitle, String logcontent, String description) {
        this.positionid = positionid;
        this.method = method;
        this.logtitle = logtitle;
        this.description = description;
        this.logcontent = logcontent;
    }
}
