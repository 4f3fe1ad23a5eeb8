/*
 * Hosts the comment list fragment from its layout and, on creation, hands it the knowledge id from
 * the Intent, the group flag and a list type chosen by whether a package id was given. The back
 * view only finishes the activity.
 */
package com.zalterix.sdk.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.sdk.comment.enumeration.FileTypeComment;
import com.zalterix.sdk.comment.fragment.CommentListFragment;

/**
 * All comments of one knowledge item (or of a course package), opened from the comment bar of
 * CommentFragment. Extras: knowledgeId, packageId, isGroup (group knowledge has no comments to
 * load) and openMultiEvaluation. Its title bar has its own back button.
 */
public class CommentsListActivity extends AppCompatActivity {

    private CommentListFragment commentListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity_comments_list);
        findViewById(R.id.comments_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String knowledgeId = getIntent().getStringExtra("knowledgeId");
        String packageId = getIntent().getStringExtra("packageId");
        boolean isGroup = getIntent().getBooleanExtra("isGroup", false);
        // The fragment is declared in the layout, so it exists once setContentView has run; the
        // null check skips setup if it is not found.
        commentListFragment = (CommentListFragment) getSupportFragmentManager().findFragmentById(R.id.comments_list_fragment);
        if (commentListFragment != null) {
            // A package's list shows where each comment comes from.
            FileTypeComment type = TextUtils.isEmpty(packageId) ? FileTypeComment.DEFAULT : FileTypeComment.PACKAGE;
            // A missing knowledgeId is passed as an empty string, so the fragment never receives
            // null.
            commentListFragment.initData(knowledgeId == null ? "" : knowledgeId, isGroup, type);
        }
    }

    /**
     * May be null when the layout holds no such fragment.
     */
    public CommentListFragment getCommentListFragment() {
        return commentListFragment;
    }
}
