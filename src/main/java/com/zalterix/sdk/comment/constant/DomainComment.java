package com.zalterix.sdk.comment.constant;

public class DomainComment {
    /**
     * Not final, so the base can be reassigned at runtime. The paths below are relative and rely
     * on its trailing slash.
     */
    public static String DEFAULT_BASE_API = "https://dev.learning.example/v1/";

    public final static String CHECKMARK = "newcomments/knowledge/%s/checkmark";
    public final static String COMMENTS_PRAISE = "supporthistory";
    /**
     * The explicit %1$s index takes the first format argument, the same as %s elsewhere.
     */
    public final static String DELCOMMENT = "newcomments/%1$s";
    public final static String KNGCOMMENTS = "newcomments/knowledge/%s/kngcomments";
    public final static String NEWCOMMENTS = "newcomments";

    public final static String KNG_MULTIEVALUATION_CONFIG="kng/multiEvaluation/config";
    /**
     * Fill %s with String.format and the knowledge id.
     */
    public final static String KNG_MULTIEVALUATION_PUBLISH="kng/multiEvaluation/publish/%s";//knowledgeId={knowledgeId}
    public final static String KNG_MULTIEVALUATION_CHECKISEVALUATED="kng/multiEvaluation/checkIsEvaluated/%s";//knowledgeId={knowledgeId}
    public final static String KNG_MULTIEVALUATION_KNGAVGSCORE="kng/multiEvaluation/kngAvgScore/%s";//knowledgeId={knowledgeId}
    public final static String KNG_MULTIEVALUATION_DETAILS="kng/multiEvaluation/%s";//knowledgeId={knowledgeId}

}
