/*
 * Shows one pick-up application read-only. The id comes from the "id" intent extra, the views are
 * bound and made unfocusable, and loadApplyInfo requests the details through RequestSender, with
 * ApplyInfoResponseHandler receiving this activity.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.RequestSender;

/**
 * 待接详情界面
 *
 */
public class ApplyInfoActivity extends BaseActivity {
    private int applyId;
    TextView parentNameText;
    EditText timeEdit;
    EditText commentEdit;
    ImageView avatarImage;
    com.ab.e.a_2 avatarLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_applyinfo);
        setBarTitle("待接详情");
        // A missing "id" extra yields 0, and that 0 is still sent in the request.
        applyId = getIntent().getIntExtra("id", 0);
        bindViews();
        loadApplyInfo();
    }

    private void bindViews() {
        parentNameText = (TextView) this.findViewById(R.id.et_jiazhang);
        timeEdit = (EditText) findViewById(R.id.et_time);
        commentEdit = (EditText) findViewById(R.id.et_comment);
        avatarImage = (ImageView) findViewById(R.id.iv_touxiang3);

        avatarLoader = new com.ab.e.a_2(this);
        avatarLoader.a(R.drawable.image_loading);
        avatarLoader.b(R.drawable.image_error);
        avatarLoader.c(R.drawable.image_empty);

        // Without focus the edit fields take no input and raise no keyboard, so they behave as
        // plain display fields.
        parentNameText.setFocusable(false);
        timeEdit.setFocusable(false);
        commentEdit.setFocusable(false);
    }
/*
* 加载答案的信息
*
* */
    private void loadApplyInfo() {
        RequestSender applyApi = new RequestSender(this);
        applyApi.getAnswerInfo(applyId, new ApplyInfoResponseHandler(this),
                false);
    }


}
