package com.zenletix.module.exams.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question of any type. The judge, fill-in, attachment and choice lists all start empty, so
 * they read as empty rather than null until a setter stores null.
 */
public class CombinedQuestionsBean implements Serializable {

    private static final long serialVersionUID = 1905122041950254607L;

    private String ID;

    private String QuestionContent;
    private String QuestionType;
    private String ScoreType;
    /**
     * MaxScore, MinScore and Score are boxed and can be null. Unboxing a null one into a double
     * throws NullPointerException.
     */
    private Double MaxScore;
    private Double MinScore;
    private String ItemCodeType;
    private String JudgeType;
    private String AnswerContent;
    private String ExplainText;
    private String Description;
    private String SubmitContent;
    private Double Score;
    /**
     * Boolean fields named Is... get accessors such as isIsFault and setIsFault.
     */
    private boolean IsFault;
    private String MediaType;
    private String MediaURL;
    private String QuestionID;
    private boolean IsConverted;
    private int OrderIndex;
    private String ExamQuestionID;
    private String LevelType;
    /**
     * These single file fields are separate from the Attachments list, and the two are set
     * independently.
     */
    private String FileName;
    private String FileUrl;
    private boolean NoOrderMark;
    private boolean IsAddBackUp;



    /**
     * The defaults are serializable ArrayLists. A list installed through a setter must also be
     * serializable, or serializing this bean fails.
     */
    private List<JudgeItemsBean> JudgeItems = new ArrayList<>();
    private List<FillInItemsBean> FillInItems = new ArrayList<>();
    private List<AttachmentsQuestionBean> Attachments = new ArrayList<>();//题目附件列表
    private List<ChoiceItemsBean> ChoiceItems = new ArrayList<>();

    private String PointNames;
    private String Remark;//备注
    /**
     * This is an int flag, not a boolean, so checks must compare against 0 and 1.
     */
    private int IsChecked;//是否被选中（是否收藏）0为未被选中,1为被选中
    /**
     * The states combine like bits: 1 | 2 gives 3. So (IsDone & 2) != 0 is true for both 2 and 3.
     */
    private int IsDone;//试题是否被做，0为未做，1为前台选中已做，2为后台已做，3为1+2
    /**
     * These lowercase flags are kept apart from IsDone and IsChecked, and nothing here ties them
     * together.
     */
    private boolean isAnswered;
    private boolean isTaged;

    public boolean isAnswered() {
        return isAnswered;
    }

    public boolean isTaged() {
        return isTaged;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    public void setTaged(boolean taged) {
        isTaged = taged;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getScoreType() {
        return ScoreType;
    }

    public void setScoreType(String scoreType) {
        ScoreType = scoreType;
    }

    public Double getMaxScore() {
        return MaxScore;
    }

    public void setMaxScore(Double maxScore) {
        MaxScore = maxScore;
    }

    public Double getMinScore() {
        return MinScore;
    }

    public void setMinScore(Double minScore) {
        MinScore = minScore;
    }

    public String getItemCodeType() {
        return ItemCodeType;
    }

    public void setItemCodeType(String itemCodeType) {
        ItemCodeType = itemCodeType;
    }

    public String getJudgeType() {
        return JudgeType;
    }

    public void setJudgeType(String judgeType) {
        JudgeType = judgeType;
    }

    public String getAnswerContent() {
        return AnswerContent;
    }

    public void setAnswerContent(String answerContent) {
        AnswerContent = answerContent;
    }

    public String getExplainText() {
        return ExplainText;
    }

    public void setExplainText(String explainText) {
        ExplainText = explainText;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getSubmitContent() {
        return SubmitContent;
    }

    public void setSubmitContent(String submitContent) {
        SubmitContent = submitContent;
    }

    public Double getScore() {
        return Score;
    }

    public void setScore(Double score) {
        Score = score;
    }

    public boolean isIsFault() {
        return IsFault;
    }

    public void setIsFault(boolean isFault) {
        IsFault = isFault;
    }

    public String getMediaType() {
        return MediaType;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }

    public String getMediaURL() {
        return MediaURL;
    }

    public void setMediaURL(String mediaURL) {
        MediaURL = mediaURL;
    }

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }

    public boolean isIsConverted() {
        return IsConverted;
    }

    public void setIsConverted(boolean isConverted) {
        IsConverted = isConverted;
    }

    public int getOrderIndex() {
        return OrderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        OrderIndex = orderIndex;
    }

    public String getExamQuestionID() {
        return ExamQuestionID;
    }

    public void setExamQuestionID(String examQuestionID) {
        ExamQuestionID = examQuestionID;
    }

    public String getLevelType() {
        return LevelType;
    }

    public void setLevelType(String levelType) {
        LevelType = levelType;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public boolean isNoOrderMark() {
        return NoOrderMark;
    }

    public void setNoOrderMark(boolean noOrderMark) {
        NoOrderMark = noOrderMark;
    }

    public boolean isIsAddBackUp() {
        return IsAddBackUp;
    }

    public void setIsAddBackUp(boolean isAddBackUp) {
        IsAddBackUp = isAddBackUp;
    }


    public List<JudgeItemsBean> getJudgeItems() {
        return JudgeItems;
    }

    public void setJudgeItems(List<JudgeItemsBean> judgeItems) {
        JudgeItems = judgeItems;
    }

    public List<FillInItemsBean> getFillInItems() {
        return FillInItems;
    }

    public void setFillInItems(List<FillInItemsBean> fillInItems) {
        FillInItems = fillInItems;
    }

    public String getPointNames() {
        return PointNames;
    }

    public void setPointNames(String pointNames) {
        PointNames = pointNames;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Returns the list itself, so a caller that adds to it changes this question.
     */
    public List<AttachmentsQuestionBean> getAttachments() {
        return Attachments;
    }

    public void setAttachments(List<AttachmentsQuestionBean> attachments) {
        Attachments = attachments;
    }

    public int getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(int isChecked) {
        IsChecked = isChecked;
    }

    public int getIsDone() {
        return IsDone;
    }

    public void setIsDone(int isDone) {
        IsDone = isDone;
    }

    public List<ChoiceItemsBean> getChoiceItems() {
        return ChoiceItems;
    }

    public void setChoiceItems(List<ChoiceItemsBean> choiceItems) {
        ChoiceItems = choiceItems;
    }
}
