/*
 * Fills LinkUsActivity's contact labels from a LinkInfo carried in the message, so the data is
 * applied on the handler's looper thread.
 */
package com.mivolix.palmcon.activity;

import android.os.Handler;
import android.os.Message;

import com.mivolix.palmcon.model.LinkInfo;

class LinkUsHandler
    extends Handler
{
    final LinkUsActivity owner;

    LinkUsHandler(LinkUsActivity owner)
    {
        this.owner = owner;
    }

    public void handleMessage(Message msg)
    {
        // msg.obj must hold a LinkInfo. The what field is ignored, so every message is treated as
        // contact data.
        LinkInfo linkInfo = (LinkInfo)msg.obj;
        owner.addressView.setText((new StringBuilder("联系地址：")).append(linkInfo.getAddress()).toString());
        owner.emailView.setText((new StringBuilder("企业邮箱：")).append(linkInfo.getEmail()).toString());
        owner.netView.setText((new StringBuilder("公司网址：")).append(linkInfo.getWeb()).toString());
        owner.businessPhoneView.setText((new StringBuilder("商务合作：")).append(linkInfo.getTelephone()).toString());
    }
}
