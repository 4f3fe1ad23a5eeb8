package com.zenletix.mentoring.projectsummarize.bean;

import java.io.Serializable;

/**
 * Serializable holder for one project summary. Int fields left unset stay 0 and String fields stay
 * null, except the two questionnaire names, which start as "".
 */
public class ProjectSummarizeBean implements Serializable {
	/**
	 * Kept fixed so serialized instances still read back after fields are added; changing it makes
	 * older serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 1905122041954444097L;
	private String projectId;
	private String mapId;
	private String userId;
	private String teacherId;
	private String studentId;
	private String cnName;
	private String projectName;
    private int qualified;
	//总任务数
	private int totalTaskNum;
	//已通过
	private int passTaskNum;
	//未通过
	private int failTaskNum;
	//员工自评
	private int studentSelfScore;
    private String studentSelfComments;
	private String teacherName;
	private String teacherComments;
	private int masterScore;
	private int leaderScore;
	private int leaderQualified;
	//主管评语
	private String principalComments;
	private String principalId;
	private String questionaire;//总结模板id
	private int status;
	private String submitDate;
	//正式问卷后台返回的判断
	private int isNewQuestionnaire;
	//是否需要展示正式问卷区域，0为显示
	private int isQuestionnaireDeleted;
	//分数类型，二选一或者五分
	private int scoreType;
	//主管打分标准，负责人绩效占比项目有此字段
	private int leaderResultStandard;
	//实习计划总成绩，leaderResultStandard项目有此字段
	private int totalScore;
	//实习计划最低通过分数，leaderResultStandard项目有此字段
	private int passScore;
	//是否隐藏leaderResultStandard项目中新生的打分，为1则隐藏
	private int hideStudentResult;
	//是否隐藏leaderResultStandard项目中导师的打分，为1则隐藏
	private int hideTutorResult;
	//是否隐藏leaderResultStandard项目中主管的打分，为1则隐藏
	private int hideLeaderResult;
	//项目最后一个导师任务结束时间
	private String score2Teacher;
	//项目总结成绩等级
	private String scoreLevel;
	//本项目的老问卷题目
	private String questionaireName = "";
	//本项目的合格性问卷题目
	private String multiQuestionaireName = "";
	//合格性问卷提交时间
	private String multiSubmitDate;
	//角色 1：学员 2:导师 3:项目管理员
	private int role;
	//主管评语是否展示，1为不需要，0为需要
	private int principalSetting;
	//项目状态，1：进行中 2：未开始 3：中止 4：已过期
	private int projectStatus;

	private String tutorTaskId;
	private String leaderTaskId;
	//1：合格 0：不合格
	private int projectQualified;
	//负责人姓名
	private String principalName;

	//1:有老业务填写内容，0：没有老业务填写内容
	private int hasTeacherComments;

	private String targetId;

	public String getMapId() {
		return mapId;
	}
	public void setMapId(String mapId) {
		this.mapId = mapId;
	}
	public String getTeacherId() {
		return teacherId;
	}
	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}
	public String getStudentId() {
		return studentId;
	}
	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getCnName() {
		return cnName;
	}
	public void setCnName(String cnName) {
		this.cnName = cnName;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public int getQualified() {
		return qualified;
	}
	public void setQualified(int qualified) {
		this.qualified = qualified;
	}
	public int getTotalTaskNum() {
		return totalTaskNum;
	}
	public void setTotalTaskNum(int totalTaskNum) {
		this.totalTaskNum = totalTaskNum;
	}
	public int getPassTaskNum() {
		return passTaskNum;
	}
	public void setPassTaskNum(int passTaskNum) {
		this.passTaskNum = passTaskNum;
	}
	public int getFailTaskNum() {
		return failTaskNum;
	}
	public void setFailTaskNum(int failTaskNum) {
		this.failTaskNum = failTaskNum;
	}
	public int getStudentSelfScore() {
		return studentSelfScore;
	}
	public void setStudentSelfScore(int studentSelfScore) {
		this.studentSelfScore = studentSelfScore;
	}
	public String getStudentSelfComments() {
		return studentSelfComments;
	}
	public void setStudentSelfComments(String studentSelfComments) {
		this.studentSelfComments = studentSelfComments;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public String getTeacherComments() {
		return teacherComments;
	}
	public void setTeacherComments(String teacherComments) {
		this.teacherComments = teacherComments;
	}
	public int getMasterScore() {
		return masterScore;
	}
	public void setMasterScore(int masterScore) {
		this.masterScore = masterScore;
	}
	public String getPrincipalName() {
		return principalName;
	}
	public void setPrincipalName(String principalName) {
		this.principalName = principalName;
	}
	public int getLeaderQualified() {
		return leaderQualified;
	}
	public void setLeaderQualified(int leaderQualified) {
		this.leaderQualified = leaderQualified;
	}
	public int getLeaderScore() {
		return leaderScore;
	}
	public void setLeaderScore(int leaderScore) {
		this.leaderScore = leaderScore;
	}
	public String getPrincipalComments() {
		return principalComments;
	}
	public void setPrincipalComments(String principalComments) {
		this.principalComments = principalComments;
	}
	public String getScore2Teacher() {
		return score2Teacher;
	}
	public void setScore2Teacher(String score2Teacher) {
		this.score2Teacher = score2Teacher;
	}
	public String getScoreLevel() {
		return scoreLevel;
	}
	public void setScoreLevel(String scoreLevel) {
		this.scoreLevel = scoreLevel;
	}
	public String getQuestionaire() {
		return questionaire;
	}
	public void setQuestionaire(String questionaire) {
		this.questionaire = questionaire;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getSubmitDate() {
		return submitDate;
	}
	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getIsNewQuestionnaire() {
		return isNewQuestionnaire;
	}

	public void setIsNewQuestionnaire(int isNewQuestionnaire) {
		this.isNewQuestionnaire = isNewQuestionnaire;
	}

	/**
	 * Because an unset int reads 0, a missing isQuestionnaireDeleted means the questionnaire area
	 * is shown.
	 */
	public int getIsQuestionnaireDeleted() {
		return isQuestionnaireDeleted;
	}

	public void setIsQuestionnaireDeleted(int isQuestionnaireDeleted) {
		this.isQuestionnaireDeleted = isQuestionnaireDeleted;
	}

	public int getScoreType() {
		return scoreType;
	}

	public void setScoreType(int scoreType) {
		this.scoreType = scoreType;
	}

	/**
	 * Outside leaderResultStandard projects, totalScore, passScore and the three hide flags are
	 * simply left at 0.
	 */
	public int getLeaderResultStandard() {
		return leaderResultStandard;
	}

	public void setLeaderResultStandard(int leaderResultStandard) {
		this.leaderResultStandard = leaderResultStandard;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

	public int getPassScore() {
		return passScore;
	}

	public void setPassScore(int passScore) {
		this.passScore = passScore;
	}

	/**
	 * An unset hide flag reads 0, so each score stays visible unless the field is explicitly 1.
	 */
	public int getHideStudentResult() {
		return hideStudentResult;
	}

	public void setHideStudentResult(int hideStudentResult) {
		this.hideStudentResult = hideStudentResult;
	}

	public int getHideTutorResult() {
		return hideTutorResult;
	}

	public void setHideTutorResult(int hideTutorResult) {
		this.hideTutorResult = hideTutorResult;
	}

	public int getHideLeaderResult() {
		return hideLeaderResult;
	}

	public void setHideLeaderResult(int hideLeaderResult) {
		this.hideLeaderResult = hideLeaderResult;
	}

	/**
	 * Starts as "" rather than null, so callers get an empty title when it is never set; a setter
	 * call with null still clears it.
	 */
	public String getQuestionaireName() {
		return questionaireName;
	}

	public void setQuestionaireName(String questionaireName) {
		this.questionaireName = questionaireName;
	}

	public String getMultiQuestionaireName() {
		return multiQuestionaireName;
	}

	public void setMultiQuestionaireName(String multiQuestionaireName) {
		this.multiQuestionaireName = multiQuestionaireName;
	}

	public String getMultiSubmitDate() {
		return multiSubmitDate;
	}

	public void setMultiSubmitDate(String multiSubmitDate) {
		this.multiSubmitDate = multiSubmitDate;
	}

	/**
	 * role uses 1 student, 2 mentor, 3 project admin, a different scale from the 0/1/other
	 * role_type that ProjectSummariseActivity reads, so one cannot be passed as the other.
	 */
	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	/**
	 * With an unset value of 0, principal comments are shown by default; only 1 turns them off.
	 */
	public int getPrincipalSetting() {
		return principalSetting;
	}

	public void setPrincipalSetting(int principalSetting) {
		this.principalSetting = principalSetting;
	}

	/**
	 * projectStatus 0 matches none of the listed states, so an unset value is distinct from "in
	 * progress".
	 */
	public int getProjectStatus() {
		return projectStatus;
	}

	public void setProjectStatus(int projectStatus) {
		this.projectStatus = projectStatus;
	}

	public String getTutorTaskId() {
		return tutorTaskId;
	}

	public void setTutorTaskId(String tutorTaskId) {
		this.tutorTaskId = tutorTaskId;
	}

	public String getLeaderTaskId() {
		return leaderTaskId;
	}

	public void setLeaderTaskId(String leaderTaskId) {
		this.leaderTaskId = leaderTaskId;
	}

	/**
	 * An unset projectQualified reads 0, the same as an explicit "not qualified".
	 */
	public int getProjectQualified() {
		return projectQualified;
	}

	public void setProjectQualified(int projectQualified) {
		this.projectQualified = projectQualified;
	}

	public String getPrincipalId() {
		return principalId;
	}

	public void setPrincipalId(String principalId) {
		this.principalId = principalId;
	}

	/**
	 * Likewise 0 here means both "no old content" and "never set".
	 */
	public int getHasTeacherComments() {
		return hasTeacherComments;
	}

	public void setHasTeacherComments(int hasTeacherComments) {
		this.hasTeacherComments = hasTeacherComments;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
}
