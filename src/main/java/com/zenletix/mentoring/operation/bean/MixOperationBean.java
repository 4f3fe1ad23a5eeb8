/*
 * A read-only holder with getters only, filled by JsonToBean from the server's JSON.
 * OperationHistoryDetailPresenter turns it into a TaskDetails, taking the practice contents, the
 * description and only the first work record.
 */
package com.zenletix.mentoring.operation.bean;

import com.zenletix.mentoring.homework.bean.PracticeContent;

import java.util.List;

/**
 * The mixed-training operation (homework) detail as the server sends it: the member's status in
 * the project, the task's practice contents and the member's work details. Scores may come as
 * decimal strings.
 */
public class MixOperationBean {

    private int memberStatus;
    private String projectId;
    private String description;
    /**
     * Passed straight into TaskDetails by the history presenter.
     */
    private List<PracticeContent> practiceContents;
    /**
     * Only the first entry reaches the screen through OperationHistoryDetailPresenter; later ones
     * are dropped there.
     */
    private List<WorkDetailsBean> workDetails;

    public int getMemberStatus() {
        return memberStatus;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getDescription() {
        return description;
    }

    public List<PracticeContent> getPracticeContents() {
        return practiceContents;
    }

    public List<WorkDetailsBean> getWorkDetails() {
        return workDetails;
    }

    /** One piece of the member's work on the task, with its review. */
    public static class WorkDetailsBean {

        private String taskName;
        private String taskResultId;
        private String userId;
        private int isRead;
        private String submitDate;
        private int status;
        /**
         * Spelled replyStatus here; the history presenter copies it into WorkDetails.replayStatus.
         */
        private int replyStatus;
        /**
         * A double, unlike totalScore and passScore, which arrive as strings.
         */
        private double score;
        private int qualified;
        private String comments;
        /**
         * Becomes teacherFullName on the WorkDetails built from this bean.
         */
        private String instructorCnName;
        private String markDate;
        /**
         * The history presenter doesn't copy this into WorkDetails, nor taskName, taskResultId,
         * userId, isRead, passScore, scoreType, questionnaireId or isMultipleRate.
         */
        private String totalScore;
        private String passScore;
        private int scoreType;
        private String questionnaireId;
        private int isMultipleRate;

        public String getTaskName() {
            return taskName;
        }

        public String getTaskResultId() {
            return taskResultId;
        }

        public String getUserId() {
            return userId;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getSubmitDate() {
            return submitDate;
        }

        public int getStatus() {
            return status;
        }

        public int getReplyStatus() {
            return replyStatus;
        }

        public double getScore() {
            return score;
        }

        public int getQualified() {
            return qualified;
        }

        public String getComments() {
            return comments;
        }

        public String getInstructorCnName() {
            return instructorCnName;
        }

        public String getMarkDate() {
            return markDate;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getPassScore() {
            return passScore;
        }

        public int getScoreType() {
            return scoreType;
        }

        public String getQuestionnaireId() {
            return questionnaireId;
        }

        public int getIsMultipleRate() {
            return isMultipleRate;
        }
    }
}
