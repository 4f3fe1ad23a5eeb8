package com.zalterix.goldteam.commonData;

import static com.zalterix.goldteam.commonData.Urls.Base_pay_url;
import static com.zalterix.goldteam.commonData.Urls.HostUrl;
import static com.zalterix.goldteam.commonData.Urls.NetHostUrl;
import static com.zalterix.goldteam.commonData.Urls.PcHostUrl;

/**
 * Every constant here is built from non-final Urls statics, so none is a compile-time constant.
 * Each is computed once, when this class is first initialized, and keeps the base value of that
 * moment. Later reassigning Urls.HostUrl, NetHostUrl, PcHostUrl or Base_pay_url does not update
 * them.
 */
public class Urls_Manager {//每个模块的url

    /**
     * These hold no host and are bare hash fragments.
     */
    public static final String Url_zhida_1 = "#/question/new";
    public static final String Url_zhida_2 = "#/question/hot";
    public static final String Url_zhida_3 = "#/question/listen";
    public static final String Url_zhida_4 = "#/daren/new";
    public static final String Url_zhida_5 = "#/daren/hot";
    public static final String Url_zhida_6 = "#/daren/listen";

    public final static String loginUrl = HostUrl + "#/login";//新的注册 登录界面

    public final static String registUrl = HostUrl+"#/user/register";//注册


    /*search item*/
    public static final String getSearchResult=HostUrl+"#/app/search/searchResult/";


    public final static String modifyEnterpriseName=HostUrl+"#/org/editshortname";

    public static final String createStudyPlan = HostUrl + "#/org/studyplan/creat";//创建学习计划

    public static final String followStudyPlan = HostUrl + "#/org/studyplan/follow?";//跟进学习计划

    public static final String searchSite = HostUrl + "#/app/search";//站内搜索

    public static final String studyPlan = HostUrl + "#/org/studyplan";//学习计划

    public static final String studyPlanDetail = HostUrl + "#/org/studyplan/detail?+?";//学习计划详情

    public static final String prefixCornerImage = HostUrl + "#/offline/";

    public final static String examManager = HostUrl + "#/org/exammanage";//考试管理
    public final static String myExam = HostUrl + "#/org/exammy";//我的考试
    public final static String myExamPre = HostUrl + "#/org/examingAnalysis";//考试分析
    /**
     * Prefixes that end in '/' take an id appended directly.
     */
    public final static String myExamResult = HostUrl + "#/org/examresult/";//考试结果前缀
    public final static String myExamPerson = HostUrl + "#/org/examusersingle/";//考试人员前缀
    public final static String myExamInfo = HostUrl + "#/org/exampapersingle/";//试卷前缀

    public static final String hhmeeting = HostUrl + "#/hhmeeting"; //视频会议

    public final static String bindMobile = HostUrl + "#/my/setting/security/mobile";//绑定手机/修改手机


    public final static String problem = HostUrl + "x/#/huihui/instruction";//介绍
    public final static String zfPage = HostUrl + "x/#/huihui/paysuccess/0";//充值成功
    /**
     * Copies Base_pay_url at class initialization. If that is still "" then, this stays "".
     */
    public final static String zfjunpPage =  Base_pay_url;//充值跳转
    public static final String URL_TAXI = HostUrl + "x/#/didi";//打车

    public static final String stfish= HostUrl + "#/starfish";//实力培训
    public static final String positionAble=HostUrl+"#/courses";//岗位课程

    public static final String courseCatlog=HostUrl+"#/coursessort";//获取在线课程目录
    public static final String payResult=HostUrl+"#/payresult/";//微信支付结果



    public final static String updateEpt=HostUrl+"#/app/companyPackage";//获取企业套餐


    public final static String previewKng=HostUrl+"#/sales/daily";//每日必学预览


    /*每日必学*/
    public final static String everydayKng=NetHostUrl+"#/sales/daily/";

    public final static String eptPersonPower=HostUrl+"#/sales";//权限管理

    /*今日任务*/
    public final static String taskManager=HostUrl+"#/task/manager/";

    /*   me  */
    public static final String Url_My=HostUrl+"#/my";

    public static final String QYWK=HostUrl+"#/org/kngs";//企业文库
    public final static String XXTJ=HostUrl+"#/org/studyreport";//学习统计
    public final static String QYXXB=HostUrl+"#/activity/studypack";//企业学习包

    /*新版*/

    public final static String KCSC=HostUrl+"#/index";//课程首页
    public final static String YJPH=HostUrl+"#/sales/rank";//业绩排行
    public final static String XSYJ=HostUrl+"#/task";//销售业绩
    /**
     * This is the same string as set_structure. Url_eptSet matches Url_ept_setting, and
     * Url_sales_intro matches Url_goldSale. Editing one leaves its twin.
     */
    public final static String XSJG=HostUrl+"#/sales/structure";//销售结构
    public final static String SJSB=HostUrl+"#/sales/report";//数据上报

    public final static String saleStuctsList=HostUrl+"#/sales/structure/";
    public final static String taskSeperateList=HostUrl+"#/task/resolve/";


    public final static String set_structure=HostUrl+"#/sales/structure";//销售结构list

    public final static String XSZL=HostUrl+"#/account/floderdetail/";//销售资料

    public final static String QYCX=HostUrl+"#/sales/companysearch";//企业查询
    public final static String QYCX_RESULT=HostUrl+"#/sales/companysearch/result/";


    public static final String Url_MyInfo=HostUrl+"#/my/Info";
    public final static String Url_MyCourse=HostUrl+"#/my/courses";
    public final static String Url_MyCollection=HostUrl+"#/my/favs";
    public final static String Url_MyUpLoad=HostUrl+"#/my/upload";
    public final static String Url_MyPoint=HostUrl+"#/my/points";
    public final static String Url_MyAccount=HostUrl+"#/my/account";
    public final static String Url_MySet=HostUrl+"#/my/setting";
    public final static String Url_Requestion=HostUrl+"#/my/feedback";
    public static final String Url_Help=HostUrl+"#/my/help";
    public static final String Url_About=HostUrl+"#/my/aboutus";

    public final static String Url_MyStudyHistory=HostUrl+"#/my/archives";
    public final static String Url_MyStudyHistory_orgItem=HostUrl+"#/orgcourses/";
    public final static String Url_MyStudyHistory_onLineItem=HostUrl+"#/courses/";

    public final static String Url_DEFAULT=HostUrl+"#/app/dev";

    public final static String Url_org=HostUrl+"#/org";

    public final static String Url_ept_setting=HostUrl+"#/org/edit";//企业信息

    public static final String Url_tdcy_hasTest=HostUrl+"#/sales4d/result";//已测试
    public static final String Url_tdcy=HostUrl+"#/sales4d";//未测试

    public final static String Url_goldSale=HostUrl+"#/app/marketing";//金牌销售
    public final static String Url_shenpi_1=HostUrl+"#/office";//审批
    public final static String Url_shenpi_0=HostUrl+"#/app/openOffice";//审批
    public final static String Url_shenpi_start=HostUrl+"#/office/start";//我发起的
    public final static String Url_shenpi_receipt=HostUrl+"#/office/receipt";//待我审批
    public final static String Url_shenpi_list=HostUrl+"#/office/subject";//审批列表
    public final static String Url_shenpi_detail=HostUrl+"#/office/subject/";//详情
    public final static String Url_shenpi_set=HostUrl+"#/office/set";//办公设置

      public final static String Url_blank_page=HostUrl+"#/app/space";//空白页
    public final static String Url_regist_pro=HostUrl+"#/app/registerprotocol";//注册协议


    public final static String Url_sales_blank=HostUrl+"#/sales/blank/";
    public final static String Url_blank=HostUrl+"#/blank/";

    public final static String Url_qyxxb_intro=HostUrl+"#/activity/studypack";//企业学习包介绍页
    public final static String Url_qyxxb_detail=HostUrl+"#/org/package/";//企业学习包详情


    public final static String Url_sales_intro=HostUrl+"#/app/marketing";//金牌销售介绍页

    public final static String Url_salezl=HostUrl+"#/account/salesfloder/";  //前缀销售资料

    public final static String Url_tjbx=HostUrl+"#/sales/required/";

    public static final String Url_gscx=HostUrl+"#/sales/companysearch";
    public final static String Url_gscx_result=HostUrl+"#/sales/companysearch/result/";

    public static final String Url_sjsb=HostUrl+"#/sales/report";
    public static final String Url_yjph=HostUrl+"#/sales/rank";//业绩排行

    public static final String Url_exam_blank=HostUrl+"#/blank/exam";
    public static final String Url_exam=HostUrl+"#/org/exammy";
    public static final String Url_exam_manager=HostUrl+"#/org/exammanage";

    public static final String Url_qyxxb_blank=HostUrl+"#/blank/package";

    public final static String Url_xcy=HostUrl+"#/activity/salespack";//学习包介绍


    /**
     * If Base_pay_url is "" at initialization, this is just "resumepay".
     */
    public static final String IfChange_Pay_Url=Base_pay_url+"resumepay";

    public final static String EchangePage=HostUrl+"#/sales/blank/recruit";//在线档案
    public final static String clue=HostUrl+"crm/#/contract";//crm

    /*修改姓名*/
    public final static String modify_name=HostUrl+"#/my/ChangeName";

    /*账号设置*/
    public final static String safty_setting=HostUrl+"#/my/setting/security";

    /*审批V5*/
    public final static String url_has_shenpi= HostUrl+"#/bottom/app";//首页审批

    /*团队定义*/
    public final static String url_team_define= HostUrl+"#/sales/structure/";

    /*上级管理员角色*/
    public  final static String url_team_define_admin= HostUrl+"#/sales/structure?type=user";

    /*升级销售*/
    public final static String Url_unJoinSales=HostUrl+"#/activity/saleslimit";

    /*学时排行榜*/
    public final static String Url_studyHours_ranking=HostUrl+"#/study/ranking";

    /*积分排行榜*/
    public final static String Url_studyPoints_ranking=HostUrl+"#/credit/ranking";

    /*学习统计*/
    public final static String Url_studReport=HostUrl+"#/org/studyreport";//企业领导

    public final static String Url_bm_studReport=HostUrl+"#/org/departstudyreport";//部门领导人

    public final static String Url_tkgl=HostUrl+"#/manage/repertories";//题库管理

    public final static String Url_sjgl=HostUrl+"#/manage/papers";//试卷管理

    /*商学院设置*/
    public final static String Url_eptSet=HostUrl+"#/org/edit";
    public final static String Url_plateSet=HostUrl+"#/org/sysconfig";

    /*知识发布*/
    public final static String Url_kng_check=HostUrl+"#/org/kngs/check";
    public final static String Url_kng_manager=HostUrl+"#/org/kngs/manage";

    /*学习中心*/
    public final static String Url_index_first=HostUrl+"#/courses/227454c3-08a5-4d58-8580-83e52716e668";
    public final static String Url_index_second=HostUrl+"#/salepackage/fb1de2cf-7c3e-40e0-907c-753056a72a8c";
    public final static String Url_index_third=HostUrl+"#/courses/ea380ccc-41c7-4e10-91a7-cc9fec0066c7";
    public final static String Url_index_four=HostUrl+"#/courses/08b7aa41-e956-4015-971e-498bb2a82526";
    public final static String Url_index_five=HostUrl+"#/courses/b7770018-59c4-4f5b-b73f-9ce3d754be97";
    public static final String Url_index_bottom = HostUrl + "#/bottom/app";//底栏

    public final static String Url_index_leadPage=HostUrl+"#/slider/guide";


    public final static String Url_wk_search=HostUrl+"#/org/kngs/search";

    /*在线课程和HTML插件代理*/
    public final static String Url_link_or_html=HostUrl+"#/course/play/?+?+?";


    public final static String Url_online_buy=HostUrl+"#/confirmorder/";//立即购买

    /*网课详情*/
    public final static String Url_weike_detail=HostUrl+"#/weike/detail/";//微课详情
    public final static String Url_weike_playUrl=HostUrl+"#/orgcourses/";//微课播放

    public final static String Url_courseBuy_Manager=HostUrl+"#/manage/boughtcourse";//课程购买管理

    /*高级版/。专业版介绍*/
    public final static String Url_base_or_advanced=HostUrl+"#/manage/versions";


    /**
     * The leading '/' is needed because the PC host base has no trailing slash. PcHostUrl is read
     * once, at class initialization.
     */
    public final static String Url_createStudyPlan=PcHostUrl+"/common/userplandetail";

    /*公告管理*/
    public final static String Url_notic_manager=HostUrl+"#/manage/headline";
}
