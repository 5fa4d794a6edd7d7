/*
 * Compares the typed code with the one cached from the SMS request. On a match it opens
 * RegisterThreeActivity with the phone number and the code as an int, then closes this step.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class RegisterTwoNextClickListener implements View.OnClickListener {
    final RegisterTwoActivity activity;

    RegisterTwoNextClickListener(RegisterTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(activity, "验证码不可以为空", Toast.LENGTH_SHORT).show();
        } else if (!code.equals(activity.cachedCode)) {
            Toast.makeText(activity, "验证码不匹配，请重新获取", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity, RegisterThreeActivity.class);
            intent.putExtra("phone", activity.phone);
            // cachedCode is built with String.valueOf from an int in
            // RegisterTwoSendCodeClickListener, so a code that matches it parses here.
            intent.putExtra("code", Integer.parseInt(code));
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
