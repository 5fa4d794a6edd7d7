/*
 * Validates the feedback form and submits it through feedbackApi, with FeedBackSubmitCallback
 * receiving the reply.
 */
package com.mivolix.palmcon.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ab.util.AbSharedUtil;

class FeedBackSubmitClickListener
implements android.view.View.OnClickListener
{
    final FeedBackActivity owner;

    FeedBackSubmitClickListener(FeedBackActivity owner)
    {
        this.owner = owner;
    }

    public void onClick(View v)
    {
        // Advice is checked before contact, so when both are empty only the advice prompt appears.
        if (TextUtils.isEmpty(owner.adviceInput.getText()))
        {
            Toast.makeText(owner, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
        }
        else
        {
            if (TextUtils.isEmpty(owner.contactInput.getText()))
            {
                Toast.makeText(owner, "请输入您的联系方式", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Both fields are trimmed before they are sent.
                String advice = owner.adviceInput.getText().toString().trim();
                // The user id comes from the shared-preferences key "user_uid", not from the
                // activity.
                int userId = AbSharedUtil.getInt(owner.getApplicationContext(), "user_uid");
                owner.feedbackApi.submitFeedback(userId, owner.contactInput.getText().toString().trim(), 0, advice,
                        new FeedBackSubmitCallback(this), true);
            }
        }
    }
}
