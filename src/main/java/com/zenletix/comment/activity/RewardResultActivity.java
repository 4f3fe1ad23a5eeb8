/*
 * Shows the result of rewarding a knowledge's contributor, chosen by the int extra "type", with an
 * action button and a close button. A success also posts an EventReward on the bus so open screens
 * can refresh. After a failure, the action button reopens RewardActivity with the original extras.
 */
package com.zenletix.comment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zenletix.comment.R;
import com.zenletix.comment.bean.EventReward;

import org.greenrobot.eventbus.EventBus;

/**
 * The outcome of a reward ("type"): 0 the points were given (the screens showing the rewarders
 * are told with an EventReward of type 1), 1 the reward failed (trying again opens the reward
 * screen with the same extras), 2 the knowledge has no contributor to reward.
 */
public class RewardResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_result);
        // An absent extra reads as 0, so the screen then shows success and posts the event. Any
        // value other than 0 or 1 shows the no-contributor text.
        final int type = getIntent().getIntExtra("type", 0);
        TextView message = findViewById(R.id.reward_result_message);
        TextView action = findViewById(R.id.reward_result_action);
        if (type == 0) {
            message.setText(R.string.comment_reward_done);
            action.setText(R.string.comment_reward_ok);
            // Posted from onCreate, so the event is posted again if the activity is recreated.
            EventBus.getDefault().post(new EventReward(1));
        } else if (type == 1) {
            message.setText(R.string.comment_reward_failed);
            action.setText(R.string.comment_reward_again);
        } else {
            message.setText(R.string.comment_reward_nocontributor);
            action.setText(R.string.comment_reward_ok);
        }
        action.setOnClickListener(v -> {
            if (type == 1) {
                // Copies the incoming intent with all its extras, so the reward screen gets the
                // same knowledge.
                Intent again = new Intent(getIntent());
                // "type" of the reward screen tells a plain knowledge from an offline one.
                again.removeExtra("type");
                again.setClass(this, RewardActivity.class);
                startActivity(again);
            }
            // The screen always closes, after starting the retry when there is one.
            finish();
        });
        findViewById(R.id.reward_result_close).setOnClickListener(v -> finish());
    }
}
