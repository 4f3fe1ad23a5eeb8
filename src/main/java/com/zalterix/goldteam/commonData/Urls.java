package com.zalterix.goldteam.commonData;

import android.os.Environment;

public class Urls {
    /**
     * Empty until assigned. A path joined while a base is still "" stays relative, with no host.
     */
    public static String BaseApiUrl = "";
    public static String BaseCommonApiUrl = "";
    public static String PicUrl = "" ;
    /**
     * HTTP status codes. As constant ints they are inlined into callers at compile time.
     */
    public final static  int OK = 200;
    public final static int Code_400 = 400;

    public static String online_defaule_phote = "g/img/course_default.png";
    public static String org_defaule_phote = "g/img/course_default.png";

    public static String HostUrl = "file://" + Environment.getExternalStorageDirectory()
            + "/Android/data/com.yunh5/files/lecaih5mobile/src/index.html";
    public static String CrmHostUrl = "";
    public static String NetHostUrl = "" ;

    public static String PcHostUrl = "";

    public static String etp_default_logo = "g/img/default_logo.png";
    public final static String lastLoginTime = "global/lastlogintime";
    /**
     * Here '??' is a slot followed by the query start, giving "global/captchas/" + value +
     * "?type=2".
     */
    public final static String getValid = "global/captchas/??type=2";//获取登录验证码
    public final static String getPwdYyValid = "voicecaptcha/??captcha=&needVerifyImageCaptcha=0";//获取语音验证
    public final static String getYyValid = "voicecaptcha/??captcha=";// 在获取语音验证码
    public final static String login = "global/tokens";//登录
    public final static String scanCode = "orgs/0/orgusers/rcoderead?rcode=";//扫码
    public final static String scanLogin = "orgs/0/orgusers/rcodelogin?rcode=";//扫码登录
    public final static String getQrCodeUrl = "orgs/";
    public final static String getUserInfo = "tokens/orguser";//查询用户信息
    public final static String modifyUserInfo = "orgs/?/orgusers/?";//修改用户信息

    /**
     * The trailing '?' leaves the query open, so parameters are appended without another '?'.
     */
    public final static String getStudyCount = "studyreports/studystatistics?";//当前用户的统计信息
    public final static String getMyCount = "users/?/myCount"; //我的总共统计信息
    public final static String getTryCourseType = "salepackage/checkKnowledge";//判断试学课程类型

    public final static String getEptDate = "eci/companies/search";//获取企业信息

    public final static String getUnShenpiCount = "audits?limit=1&offset=0&type=1";//查询未审批数量

    /**
     * @param getIndexCarousel 首页轮播
     */
    public final static String getIndexCarousel = "news?type=4&num=5";
    public final static String getEveryKng = "news?type=12&num=5";//每日必学

    public final static String getIndexNotice = "orgs/?/orgheadline?type=show";

    //首页排行榜
    public final static String getIndexRankList = "orgs/?/knowledges/allstudyhoursrank?searchType=month";

    public final static String getMicroList = "xuanke/search";//获取微课列表
    /**
     * The keyword is appended after '=', so a '&' or '#' inside it would change the query unless
     * encoded first.
     */
    public final static String getSearchMsg = "search/suggestSearch?keyword=";
    public final static String getModules="orgs/?/appindexs?type=";

    public final static String getFunctionInfo = "orgs/?/functions";//目前查询首页板块是否存在需求，如存在则查询下面接口


    /**
     * @param getGoldModule
     *  首页金牌课程推荐
     * */
    public final static String getGoldModule="orgs/?/appindexs/1/13";

    /**
     * @param getIndexBanner
     * 首页BANNER
     *
     * */
    public final static String getIndexBanner="orgs/?/banners";
    /**
     * @param getIndecCourse2
     * 首页企业必修课，显示2个课程
     *
     * */
    public final static String getIndecCourse2="appad/search?type=4";
    /**
     * @param getIndecCourse4
     * 首页企业精选课，显示4个课程
     *
     * */
    public final static String getIndecCourse4="appad/search?type=3";

    /**
     * @param getIndexTopMsg
     * 首页顶部广告
     *
     * */
    public final static String getIndexTopMsg="appad/search?type=2";
    public final static String getIndexModuleImageUrls="appad/search?type=5";

    public final static String getAd="appad/search?type=1&limit=1";//启动页
    public final static String updateVersion="appVersion/search/1";
    public final static String isSetStructs = "sales/salesinfo";
    public final static String isStructs = "sales/self";

    public final static String getFileGetUpToken="bce/token";
    /**
     * 注册相关
     */
    public final static String getMsg1 = "orgs/";
    public final static String getMsg2 = "/messages?readed=false";
    public final static String registValid = "orgs/0/captchas/??captcha=";
    public final static String registEtp = "orgs/create";//注册企业
    public final static String registImageValid = "smscaptchas/?";


    /**
     * Empty until assigned. sendBeHaviorReport and sendReport differ only in their type value.
     */
    public static String logUrl = "";
    public final static String sendBeHaviorReport = "log?type=2";//日志行为
    public final static String sendReport = "log?type=3";

    public final static String getChildProduct = "product/getList";

    /**
     * Joined as importContacts + org id + andimportContacts, and the slashes are already inside
     * the pieces.
     */
    public final static String importContacts = "orgs/";
    public final static String andimportContacts = "/orgusers/batchCreateUser";//批量导入联系人

    /**
     * 系统管理 组织架构相关
     */
    public static final String getSubDept = "orgs/?/departments/?/subdepartments";//获取部门信息
    public static final String getAllDept = "orgs/?/departments";//部门架构
    public static final String getAllPost = "orgs/?/positions";//岗位架构
    public static final String saveSubDept = "orgs/?/departments";//编辑/添加组织架构
    public static final String deleteDept = "orgs/?/departments/?";//删除部门
    public static final String getDeptInfo = "orgs/?/departments/?";//部门信息
    public static final String getDeptEmployeeInfo = "orgs/?/orgusers/?";//部门员工信息
    /**
     * searchkey comes last, so the keyword is appended to the end.
     */
    public static final String employeeSearch = "orgs/?/departments/0/orgusers?includesubdepartment=true&searchkey=";//根据关键字搜索员工
    public static final String getPostByDeptId = "orgs/?/departments/positions?departments=";//根据部门获取岗位
    public static final String saveDeptUserInfo = "orgs/?/orgusers/createUser";//添加组织成员
    /**
     * limit comes last, so its value is appended and any further parameter must follow it.
     */
    public static final String getDeptUser = "orgs/?/departments/?/orgusers?includesubdepartment=false&limit=";//获取部门用户列表
    /**
     * Joined as getOrgUsers + org id + getOrgUsers2.
     */
    public static final String getOrgUsers = "orgs/";//搜索组织成员 1
    public static final String getOrgUsers2 = "/orgusers/appsearch";//搜索组织成员 2
    /**
     * Joined as uploadHeadPhoto4one + org id + uploadHeadPhoto4two + user id.
     */
    public static final String uploadHeadPhoto4one = "orgs/";//上传头像到云端接口1 获取二进制key
    public static final String uploadHeadPhoto4two = "/orgusers/";//上传头像接口 获取二进制key
    public static final String upLoadHeadImage = "yxt/upload/";//上传头像图片
    public static final String updateUserGender = "orgs/?/orgusers/?";//更改头像


    /**
     * 手机通讯录
     */
    public static final String getConnPersons = "sales/myhelps";

    /**
     * 微课
     */
    public static final String get_online_relation_course = "products/?/sameTagProducts";//课程对应关联课程
    public static final String course_scan_count = "knowledges/?/addviewcount";//课程浏览次数


    public static String zhidaUrl = "";

    /**
     * 购买课程
     */
    public final static String joinCourseForFree = "orders";

    /**
     * 获取百度视频播放地址
     */
    public final static String getBaiduVideoPlay = "convertItem/knowledge/";
    /**
     * 获取百度文档阅读需要的token
     */
    public final static String getDocToken = "bce/token";

    public final static String getProduct = "productType/getTypeList";//产品分类
    public final static String getCrmArea = "areas";
    public final static String getCrmIndustry = "industries/?/subindustries";
    public final static String getPoolList = "businessSea/getList";
    public final static String getSalesLeverList = "salePeriod/getList";//销售阶段
    public final static String getSalesPrice = "salesactivity";
    public final static String getSourceList = "sourcetype/?/getList";//来源
    public final static String getProductPrice = "productprice/?/getProductPrice";//产品id

    public final static String isCheckIn = "users/?/actions";
    public final static String checkIn = "users/?/signin";
    public final static String checkSignMsg = "users/?/signinmessage";

    /**
     * 学习轨迹
     */
    public static final String calenderStudy = "users/?/pointsHistory";

    /**
     * 学习计划商学院
     */
    public static final String getEptModule = "orgs/?/appindexs/2/";
    /**
     * The trailing '?' leaves room for the type and limit parameters.
     */
    public static final String getStudyRank = "orgs/?/knowledges/topstudyhoursrank?";//积分/学时排行榜 ，type表示1.学时2.积分，limit表示数量

    /**
     * Asks for up to 1000 comments in one request. This path carries no offset.
     */
    public static final String getCourseCommentList = "knowledges/?/comments?limit=1000";

    /**
     * 获取产品迁移后 学习计划的学时学分
     */
    public static final String getStudyPlanCount = "orgs/?/learningpackage";

    /**
     * 周计划
     */
    public static final String calenderPlan = "orgs/?/users/?/userstudyplans/list";//周计划 ，type表示1.本人2.员工
    public static final String calenderExam = "exams/mylist?";//考试安排列表
    public static final String getMyStudyPlanList = "orgs/?/users/?/userstudyplans/search";//获取本人计划列表
    public static final String getMyManagerStudyPlanList = "orgs/?/users/?/studyplans/search";//获取管理后台计划列表
    public static final String getTaskNum = "sales/tasks/search";//获取任务数量

    public static final String getFollowUpList = "followWay/getList";//跟进方式
    public static final String get_onlin_org = "knowledges/?/searchRelationKngsByKng";//微课 关联专区
    public static final String getStudyRankByPoint = "orgs/?/orgusers/?/studypointsrank";//积分排行榜

    public static final String getSubTeamGroup = "sales/teams/";//可以删除
    public final static String getStudyTime = "study";
    /**
     * 获取跟进人
     */
    public final static String getFollowUpPerson = "contact/?/list";//跟进人
    public final static String newBackPay = "payments/add";
    public final static String getBackPayPerson = "userRole/get";//回款负责人
    public final static String getRoomList = "meetingrooms";
    public final static String newClue = "business/add";//新建线索
    public final static String updateClueStatus = "business/update";//更新线索状态
    public final static String newFollowUp = "business/log";//添加跟进记录
    public final static String newBillApply = "bill";
    public final static String newContract = "contract/add";
    public final static String newForecast = "businessMonthForecast/add";

    /**
     * This has the same string as getSubTeamGroup, just as getDocToken and getFileGetUpToken both
     * hold "bce/token". Each is a separate constant, so editing one leaves the other.
     */
    public final static String disBandTeam = "sales/teams/";
    public final static String deleteTask="sales/teamtasks/";

    //修改密码
    public final static String resetPwd="global/password";
    public final static String modifyPwd="orgs/?/orgusers/?/password";

    //微课debug
    public static final String getVideoId="convertitem/?/getVideoList";

    /*WKKNG*/
    public final static String wkDownload1 ="orgs/";
    /**
     * The three pieces join as "orgs/" + org + "/users/" + user + "/knowledges/" + kng.
     * wkStudyProgress1 to 3 follow the same pattern.
     */
    public final static String wkDownload2 ="/users/";
    public final static String wkDownload3 ="/knowledges/";
    public final static String wkStudyProgress1 ="orgs/";
    public final static String wkStudyProgress2 ="/users/";
    public final static String wkStudyProgress3 ="/knowledges/";
    public final static String submitStudyProgress = "study/knowledges/";//提交学习进度
    /**
     * Joined as "knowledges/" + id + "/catalog".
     */
    public final static String  downloadUrl1="knowledges/";
    public final static String  downloadUrl2="/catalog";

    public static String Base_pay_url = "";
    public static String Base_Huihui_api = "";
    public final static String getDiDiAccount = "mydidiaccount";

    public final static String getKngDirList = "orgs/?/folders?type=1&isShowKnowledge=0";//知识目录
    public final static String getKngSubDirList = "orgs/?/folders/?/subfolders";//知识目录
    public final static String getKngListByDir = "orgs/?/folders/?/subKnowledges";//根据类型获取知识列表
    /**
     * Fixed at limit=10 with descending order. Paging parameters are appended after the existing
     * query.
     */
    public final static String getKngList = "orgs/?/knowledges/searchAllPublicKnowledge?direction=desc&includeNotFinishedKng=1&limit=10";//获取所有知识列表
    /**
     * otherUserId is last, so the user id is appended to the end.
     */
    public final static String getShareData = "orgs/?/knowledges/uploadpublicknowledges?limit=20&otherUserId=";//用户上传知识
    public final static String praiseed="users/?/praises/praised";
    public final static String salseInfo="orgs/?/folders?isflat=false";

    public final static String getStudyHistory = "orgs/?/users/?/knowledges/history";//学习记录
    public final static String getStudyRecode = "orgs/?/users/?/knowledges/record";//学习轨迹
    public final static String getCourseCarousel = "offlineCourse/search";

    /**
     * offset is last and the page size is limit=10, so appending 20 requests the third page.
     */
    public static final String getOnlineList="directories/courses?direction=desc&directoryId=0&isBuyout=2&limit=10&orderby=studyHours&offset=";

    public static final String getOnlinePlayUrl1 = "study/knowledges/";//在线课程学习接口数据

    /**
     * The three pieces concatenate to "orgs/?/users/?/knowledges/??userStudyPlanId=" with the plan
     * id appended. The last '??' is a slot followed by the query start.
     */
    public final static String getWkPlayUrl1 = "orgs/?/users/?";//外部网课学习接口数据
    public final static String getWkPlayUrl2 = "/knowledges/?";//外部网课学习接口数据
    public final static String getWkPlayUrl3="?userStudyPlanId=";//外部网课学习接口数据


    public final static String getStudyPackageList = "orgs/?/knowledges/findPackageList";//获取学习包列表
    public final static String getStudyPackageCatlog = "orgs/?/knowledges/findCatalogList/?";//获取学习包目录列表
    public final static String getStudyPackageCatlogKng = "orgs/?/knowledges/findSalepackageKngs";//返回学习包知识

    public final static String zfbApi = "lecaiapp/orderstr?";
    public final static String getWXpayResult = "weixin/payrequest";

    public final static String getEchangeToken = "ifchange/login";//等时间token
    public final static String getRegion = "areas/?/subareas";//获取位置
    public final static String getIndustry = "industries";//获取行业

    public final static String getEtpName="orgs/"; //获取单位名称

    public final static String updateToken="global/autologin";

    public static final String getOnlineCourseList="knowledges/?/catalog";//在线课程-目录查询

    /**
     * The level value is appended after '='.
     */
    public final static String getSaleStructs = "sales/teammembers?level=";
    public static String Course_Package_Id="";
    /********************** CRM 访问HOST **********************/
    public static String BaseCrmApi = "";

    public static String BaseMailApiUrl = "";
    public static String Base_common_pic_url = "";
    public static String Base_course_ImageDefaultUrl = "";
    public static String Base_eschool_pic_url = "";


    /********************** 学习计划 **********************/
    //创建企业自己的学习计划
    public static final String createStudyPlan = "orgs/?/studyplans";
    /**
     * This is the same string as deleteStudyPlan.
     */
    public static final String edit_and_getStudyPlan = "orgs/?/studyplans/?";//编辑/获取学习计划
    public static final String deleteStudyPlan = "orgs/?/studyplans/?";//删除学习计划
    public static final String copyStudyPlan = "orgs/?/studyplans/clone";//复制学习计划
    /**
     * Same '??' form: a slot, then "?type=withdraw".
     */
    public static final String returnStudyPlan = "orgs/?/studyplans/??type=withdraw";//撤回学习计划


    public static String  Basic_baidu_url="";//百度智能静态地址

    public static final String cancle_favorite="favorites/?";//取消收藏
    public static final String favorite="favorites";//收藏
    public static final String isFavorite = "users/?/favorites/favorited";//是否已收藏

    public static final String isTestTeam = "fourd/natures/mylatest";//可以删除
    /**
     * Same path as isBuy and getStudyPlanCount. Each constant is separate.
     */
    public static final String getEptMealInfo="orgs/?/learningpackage";
    public static final String isBuy = "orgs/?/learningpackage";

    public static final String createExamLib = "exam/template/librarys";//创建考试模板库

    public static final String createPraiseed = "praises";//点赞
    public static final String createComment="orgs/?/comments";//评论
    public static final String deleteComment="comments/?";//删除评论

}
