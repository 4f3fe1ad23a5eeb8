package com.ixranix.community.common;

/**
 * BBS模块的url
 */
public class CommunityUrlManager {

    /****************************** 一家 ******************************/

    /**
     * BBS地址Start
     **/

    //获取用户的积分兑换比例
    public static final String getExchangePoints = "user/exchangePoints";

    //获取bbs配置信息
    public static final String getBbsConfig = "bbs/communities/config";

    //获取用户访问信息
    public static final String getBbsMsgInfo = "bbs/users/visits/info";

    //获取社区用户信息
    public static final String getCommunityInfo = "bbs/orgusers/userinfo";

    //获取帖子列表
    public static final String getEssenceList = "bbs/posts/list";

    //获取问答列表
    public static final String getCommunityAskList = "bbs/questions/list";

    //获取全部最新的话题
    public static final String getTopicList = "bbs/topic/remindlist";

    //获取用户最近参与的话题
    public static final String getNearlyTopicList = "bbs/topic/recentlist";

    //获取全部专家
    public static final String getExpertList = "bbs/expert/remindlist";

    //获取用户最近关注过的专家
    public static final String getNearlyExpertList = "bbs/expert/recentlist";

    //获取推荐专家
    public static final String getHotExpertList = "bbs/expert/recommendlist?limit=10";

    //获取专家领域
    public static final String getExpertFiledList = "bbs/expertfield/list?type=1&orderby=expertCount&direction=DESC";

    //板块列表
    public static final String getPlateList = "bbs/catalogs/userCatalogs?needStatistics=";

    public static final String getAllPosts = "bbs/communities/home";

    /**
     * Ends with "/" so the caller appends the next path segment.
     */
    public static final String upLoadHeadImage = "yxt/upload/";

    /**
     * Already carries a query string, so further parameters must join with "&", not "?".
     */
    public static final String getTrendsBanner = "bbs/communities/app/config?status=1";


    /**
     * BBS地址END
     **/

    //配置信息
    public static final String uploadConfig = "config/get/%1$s?Source=503&AppId=%2$s&Token=%3$s";


    /****************************** Bbs ******************************/

    //获取相关问题
    public static final String getRelativeQuestion = "bbs/questions/filter?limit=10&orderby=createDate&direction=desc&searchKey=";

    //发布帖子
    public static final String publish_posts = "bbs/posts?app=1";

    //发布问题
    public static final String publish_ask = "bbs/questions?app=1";
    //帖子详情
    public static final String GET_POSTS_INFO = "bbs/posts/";
    //问题详情
    public static final String GET_QUESTION_INFO = "bbs/questions/";
    //发布专刊
    public static final String publish_post_album = "bbs/posts/share";

    //转载
    public static final String Url_Com_Transhipment = "bbs/#/publish/share";

    //转载详情
    public static final String Url_com_TranshipmentDetail = "bbs/#/posts/";

    //我的
    public static final String Url_Com_MyPublish = "bbs/#/my/publish";
    /**
     * These hold the same strings as GET_POSTS_INFO and GET_QUESTION_INFO but are separate
     * constants, so changing one leaves the other. The id is appended.
     */
    public static final String edit_post = "bbs/posts/";
    public static final String edit_question = "bbs/questions/";
    /**
     * Paths containing "#" are hash routes. The part after "#" is not sent to the server and is
     * read by the H5 page.
     */
    public static final String Url_Com_MyAttention = "bbs/#/my/follow";
    public static final String Url_Com_MyQuestion_Answer = "bbs/#/my/question";
    public static final String Url_Com_MyFav = "bbs/#/my/fav";

    //消息

    public static final String Url_Com_Invitation = "bbs/#/message/invitation";
    public static final String Url_Com_Praise = "bbs/#/message/praise";
    public static final String Url_Com_Reply = "bbs/#/message/reply";
    public static final String Url_Com_comment_mine = "bbs/#/message/comment";
    public static final String Url_Com_Experts = "bbs/#/expert";
    public static final String Url_Com_Message = "bbs/#/message";
    /**
     * Same value as Url_com_TranshipmentDetail; the post id is appended.
     */
    public static final String Url_Com_PostDetail = "bbs/#/posts/";
    public static final String Url_Com_QuestionDetail = "bbs/*#/question/";
    /**
     * Takes two %s values in order, e.g. String.format(Url_answer_question, "q1", "q2") gives
     * "bbs/#/question/q1/answer?question=q2".
     */
    public static final String Url_answer_question = "bbs/#/question/%s/answer?question=%s";
    public static final String Url_comment_post = "bbs/#/posts/%s/comment/create";
    /**
     * One %s takes the topic id; the value of t is appended after formatting, e.g.
     * "bbs/#/topic/7/newPublish?t=" followed by the text.
     */
    public static final String Url_topic_detail = "bbs/#/topic/%s/newPublish?t=";
    public static final String Url_Com_Search = "bbs/#/search";
    /**
     * The board name is appended after "boardName=".
     */
    public static final String Url_Com_PlateDetail = "bbs/*#/board/*/*?boardName=";
    //跳转话题页面
    public static final String URL_HOME_TAG_HTML = "bbs/#/topic/%s/newPublish?t=%s&from=true";


    public static final String post_praise = "bbs/global/praise";

}
