/*
 * Handles the Next step of password recovery. Once a code has been requested and one is typed, it
 * passes the typed code and the requested phone number to ForgetPasswordTwoActivity and closes
 * this screen.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class ForgetPasswordNextClickListener
implements android.view.View.OnClickListener
{
    final ForgetPasswordOneActivity owner;

    ForgetPasswordNextClickListener(ForgetPasswordOneActivity owner)
    {
        this.owner = owner;
    }

    public void onClick(View v)
    {
        // With an empty phone field the tap does nothing and shows no message.
        if (!TextUtils.isEmpty(owner.phoneInput.getText().toString().trim()))
        {
            if (TextUtils.isEmpty(owner.matchCodeInput.getText().toString().trim()))
            {
                Toast.makeText(owner.getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
            }
            else if (owner.matchCodeInput.getText().toString().trim().matches("\\d{1,9}")
                    && owner.smsCode != -1)
            {
                // The server checks the typed code when the new password is sent.
                Intent intent = new Intent(owner.getApplication(), ForgetPasswordTwoActivity.class);
                // Limiting input to 1–9 digits keeps parseInt within int range, since 999999999 is
                // below 2147483647. The -1 check waits for SmsCodeCallback to store a code in
                // smsCode.
                intent.putExtra("matchCode", Integer.parseInt(owner.matchCodeInput.getText().toString().trim()));
                // owner.phone was captured when the code was requested, so a number edited
                // afterwards is not the one passed on.
                intent.putExtra("phoneNum", owner.phone);
                owner.startActivity(intent);
                // Finishing removes this screen, so Back from the next step does not return to it.
                owner.finish();
            }
            else
            {
                Toast.makeText(owner.getApplicationContext(), "验证码错误，请重新获取", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
