package com.zenletix.module.my.presenter;

import android.content.Context;
import android.content.Intent;

import com.zenletix.R;
import com.zenletix.calendar.CalendarUtils;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.mentoring.operation.activity.OperationActivity;
import com.zenletix.module.exams.bean.StatisticsBean;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.my.bean.ExamExtJsonBean;
import com.zenletix.module.my.bean.StudyTrackBean;
import com.zenletix.module.my.contract.StudyTrackContract;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the study track calendar and the paged track list, and opens an item according to its
 * target type.
 */
public class StudyTrackPresenter implements StudyTrackContract.Presenter {
    private StudyTrackContract.View view;

    private static final int PAGE_SIZE = 20;

    private int currentPageIndex = 0;
    /**
     * Stays at MAX_VALUE until the first paged response arrives, so loadMore can always advance
     * before the page count is known.
     */
    private int pageCount = Integer.MAX_VALUE;

    private Context context;
    private int type;
    private boolean pageable;
    private String day;

    public StudyTrackPresenter(Context context, StudyTrackContract.View view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Paging is reset before the first load so that page 0 replaces the list instead of
        // appending to it.
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;
        getCalendarTrackDetails("",0,true);
    }

    @Override
    public void getCalendarTrack(int year, int month,int type, final boolean isAllCheck) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("type",type);
        if (!isAllCheck) {

            // month is zero-based, as in Calendar, so it is shifted by one and zero-padded: month
            // 8 gives "09", month 9 gives "10".
            params.put("from",year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-01");
            // The upper bound is the last day of that month, so a zero-based month 1 gives 28 or
            // 29 depending on the year.
            params.put("to",year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + CalendarUtils.getMonthDays(year,month));
        }
        HttpUtil.post(ApiSuffix.GET_STUDY_TRACK, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                try {
                    List<Integer> dayList = new ArrayList<>();
                    JSONArray datas = response.optJSONArray("datas");
                    if (!isAllCheck) {
                        for (int i = 0; i < datas.length(); i++) {
                            String timeStr = datas.getString(i);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date time = sdf.parse(timeStr);
                            // getDate() is the day of the month, so only day numbers within the
                            // requested month reach the calendar.
                            dayList.add(time.getDate());
                        }
                        view.setHintOnCalendar(dayList);
                    } else if(Utils.isEmpty(datas) || datas.length()==0){
                        Calendar c2 = Calendar.getInstance();//当前时间
                        int monthDays = CalendarUtils.getMonthDays(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH));
                        view.setBetweenDate(1, (monthDays/7+1));
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // The range starts on the first day of the month of the last entry and
                        // ends on the last day of the month of the first entry, so it is positive
                        // only when the entries run latest first.
                        Date startTime = sdf.parse(datas.getString(0));
                        Date endTime = sdf.parse(datas.getString(datas.length() - 1));
                        LocalDate start = new LocalDate(endTime.getYear(), endTime.getMonth() + 1, 1);
                        LocalDate end = new LocalDate(startTime.getYear(), startTime.getMonth() + 1, CalendarUtils.getMonthDays(startTime.getYear(), startTime.getMonth()));
                        // A single 30-day month spans 29 days between its ends, so (29 + 1) / 7 +
                        // 1 = 5 weeks and 0 + 1 = 1 month.
                        int weekNum = (Days.daysBetween(start, end).getDays() + 1) / 7 + 1;
                        int monthNum = Months.monthsBetween(start, end).getMonths() + 1;
                        view.setBetweenDate(monthNum, weekNum);
                    }
                } catch (JSONException e) {
                    Log.e(e.getMessage());
                } catch (ParseException e) {
                    Log.e(e.getMessage());
                }
            }

        });

    }

    @Override
    public void clickDataGetCalendarTrackDetails(String day,int type, final boolean isPageable) {
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;
        getCalendarTrackDetails(day,type,isPageable);
    }

    @Override
    public void getCalendarTrackDetails(String day,int type, final boolean isPageable) {
        // Kept so that loadMore repeats the same day, type and paging mode.
        this.type = type;
        this.pageable = isPageable;
        this.day = day;
        Calendar c = Calendar.getInstance();//当前时间
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type",type);
        if (!Utils.isEmpty(day)){
            params.put("from",day);
            params.put("to",day);
        }else{
            // With no day, the range runs from January 1 of the current year to the last day of
            // the current month.
            params.put("from",c.get(Calendar.YEAR) + "-" + ("01") + "-01");
            params.put("to",c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) +1< 10 ? "0" + (c.get(Calendar.MONTH) +1) : (c.get(Calendar.MONTH)) + 1) + "-" + CalendarUtils.getMonthDays(c.get(Calendar.YEAR),c.get(Calendar.MONTH)));
        }
        params.put("pageable", isPageable);
        if(isPageable) {
            params.put("limit", PAGE_SIZE);
            // The offset counts whole pages: page index 2 skips 40 items.
            params.put("offset", PAGE_SIZE * currentPageIndex);
        }

        HttpUtil.post(ApiSuffix.GET_STUDY_TRACK_DETAIL, HttpUtil.getGson().toJson(params),
                new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode,
                                                    JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        // A null body ends load-more so the list does not keep waiting.
                        if(response == null) {
                            if(view != null) {
                                view.loadMoreEnd();
                            }
                            return;
                        }
                        StudyTrackBean studyTrackBean = JsonToBean.getBean(response.toString(), StudyTrackBean.class);
                        if (view != null) {
                            if(isPageable) {
                                pageCount = studyTrackBean.getPaging().getPages();
                                // Page 0 replaces the list, and later pages are appended to it.
                                if (currentPageIndex == 0) {
                                    view.updateStudyTrackList(studyTrackBean.getDatas());
                                } else {
                                    view.addStudyTrackList(studyTrackBean.getDatas());
                                }
                            } else {
                                view.updateStudyTrackList(studyTrackBean.getDatas());
                                // An unpaged request returns everything at once, so load-more is
                                // closed straight away.
                                view.loadMoreEnd();
                            }
                            view.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void loadMore() {
        // The page index is zero-based. With 3 pages it advances from index 0 and 1, and stops at
        // index 2.
        if (pageCount > currentPageIndex + 1){
            // The index is advanced before the request is sent, and the request reads it to build
            // the offset.
            ++currentPageIndex;
            getCalendarTrackDetails(day,type,pageable);
        } else {
            if(view != null) {
                view.loadMoreEnd();
            }
        }
    }

    @Override
    public void itemClick(StudyTrackBean.DatasBean item) {
        StudyTrackBean.ExtJsonBean extJsonBean = null;
        extJsonBean = JsonToBean.getBean(item.getExtJson(), StudyTrackBean.ExtJsonBean.class);
        switch (item.getTargetType()) {
            case 0:
            case 10:
                // Without the ext JSON there is nothing to open, so only the pending dialog is
                // hidden.
                if (extJsonBean == null) {
                    Alert.getInstance().hideDialog();
                    return;
                }
                NativeKnowledgeWrapperBean nativeKnowledgeWrapperBean = new NativeKnowledgeWrapperBean();
                nativeKnowledgeWrapperBean.setFileType(extJsonBean.getFileType());
                nativeKnowledgeWrapperBean.setKnowledgeType(extJsonBean.getKnowledgeType());
                nativeKnowledgeWrapperBean.setSupportApp(extJsonBean.getIsSupportApp() == 1);
                KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
                knowDetailFromH5.setId(item.getTargetId());
                knowDetailFromH5.setCid(extJsonBean.getSourceId());
                knowDetailFromH5.setOrgGroupId(extJsonBean.getOrgGroupId());
                // Only items whose parent type is 2 carry a user plan id and a parent id.
                if (item.getParentType() == 2) {
                    knowDetailFromH5.setUpid(extJsonBean.getUserPlanId());
                    knowDetailFromH5.setPid(item.getParentId());
                }
                // The source type is compared ignoring case: DistributePlan maps to "1", Position
                // to "2", mit to "3", PostStudy to "4", and anything else to "0".
                knowDetailFromH5.setT("DistributePlan".equalsIgnoreCase(extJsonBean.getSourceType().toLowerCase()) ? "1" : "Position".equalsIgnoreCase(extJsonBean.getSourceType().toLowerCase()) ? "2" : "PostStudy".equalsIgnoreCase(extJsonBean.getSourceType().toLowerCase()) ? "4" : "mit".equalsIgnoreCase(extJsonBean.getSourceType().toLowerCase()) ? "3" : "0");
                nativeKnowledgeWrapperBean.setKnowDetailFromH5(knowDetailFromH5);
                OpenMedia.openNativeKnowledge(nativeKnowledgeWrapperBean);
                break;
            case 1:
                if (item.getParentType() == 4 && !Utils.isEmpty(item.getH5Url())) {
                    OpenMedia.loadInner(item.getH5Url(),true);
                } else {
                    OpenMedia.loadInner("#/app/mixedtraining/mixtrainingarticle/table/" + item.getTargetId(),true);
                }
                break;
            case 2:
                if (item.getParentType() == 4 && !Utils.isEmpty(item.getH5Url())) {
                    // isScan=2 is appended only when the URL already has a query string. Otherwise
                    // the URL is opened unchanged.
                    OpenMedia.loadInner(item.getH5Url().contains("?")?item.getH5Url()+"&isScan=2":item.getH5Url(),true);
                    return;
                }
                if (extJsonBean == null) {
                    Alert.getInstance().hideDialog();
                    return;
                }
                StringBuilder urlwork = new StringBuilder();
                urlwork.append("o/#/app/question/");
                urlwork.append("evaluationdetail/");
                urlwork.append(extJsonBean.getTargetId2());
                urlwork.append("?masterId=");
                urlwork.append(item.getTargetId());
                urlwork.append("&masterType=MixedTraining");
                // A non-empty org group id marks the page as a group platform page.
                if (!Utils.isEmpty(extJsonBean.getOrgGroupId())) {
                    urlwork.append("&isGroupPlat=1");
                }
                OpenMedia.loadInner(urlwork.toString(),true);
                break;
            case 3:
                ExamExtJsonBean examExtJsonBean = JsonToBean.getBean(item.getExtJson(), ExamExtJsonBean.class);
                // All three ids are needed to build the statistics request. If any is missing,
                // nothing opens and only the dialog is hidden.
                if (!Utils.isEmpty(examExtJsonBean)
                        && !Utils.isEmpty(examExtJsonBean.getArrangeID())
                        && !Utils.isEmpty(examExtJsonBean.getUserExamMapId())
                        && !Utils.isEmpty(examExtJsonBean.getUserExamId())) {
                    String url = String.format(ApiSuffix.GET_EXAM_STATISTICS_INFO, examExtJsonBean.getUserExamId());
                    Map<String, String> examParams = new HashMap<>();
                    examParams.put("arrangeId", examExtJsonBean.getArrangeID());
                    examParams.put("userExamMapId", examExtJsonBean.getUserExamMapId());
                    HttpUtil.get(url, examParams, new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject response) {
                            super.onSuccessJSONObject(statusCode, response);
                            StatisticsBean bean = JsonToBean.getBean(response.toString(), StatisticsBean.class);
                            // The results page opens only when the server allows scores to be
                            // shown. Otherwise a toast explains why.
                            if (bean.getIsShowScore() == 1) {
                                OpenMedia.loadInner(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "e/#/app/exams/" + examExtJsonBean.getArrangeID() + "/userexamstatistics?userexamid=" + examExtJsonBean.getUserExamId(),false);
                            } else {
                                Alert.getInstance().showToast(context.getResources().getString(R.string.exam_cannotviewresult));
                            }
                        }
                    });
                }
                // This runs right away, before the statistics response arrives.
                Alert.getInstance().hideDialog();
                break;
            case 4:
                OpenMedia.loadInner("#/app/mixedtraining/mixedworkdetail/" + item.getTargetId(),true);
                break;
            case 5:
                OpenMedia.loadInner("#/app/mixedtraining/mixedexperience/" + item.getTargetId(),true);
                break;
            case 6:
                Intent intent2 = new Intent(context, OperationActivity.class);
                // The task is opened editable, with the signed-in user as teacherId.
                intent2.putExtra("OPERATION_APPRENTICE", 2);
                intent2.putExtra("taskId",item.getTargetId());
                intent2.putExtra("teacherId", ZenletixDbUtils.getInstance().getUserId());
                intent2.putExtra("isReadOnly",false);
                context.startActivity(intent2);
                break;
            case 7:
                if (extJsonBean == null) {
                    Alert.getInstance().hideDialog();
                    return;
                }
                StringBuilder urlQuiz = new StringBuilder();
                urlQuiz.append("o/#/app/question/transfer/detail?isScan=2&tid=");
                urlQuiz.append(item.getTargetId());
                if (extJsonBean.getIsLook() == 1) {
                    urlQuiz.append("&vr=1");
                }
                if (!Utils.isEmpty(extJsonBean.getOrgGroupId())) {
                    urlQuiz.append("&isGroupPlat=1");
                }
                OpenMedia.loadInner(urlQuiz.toString(),true);
                break;
            // Type 9 has no page to open. Types 8 and any unknown types fall through to default
            // and leave the dialog as it is.
            case 9:
                Alert.getInstance().hideDialog();
                break;
            default:
                break;
        }
    }
}
