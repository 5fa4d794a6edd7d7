/*
 * Subclass of the chat SDK's conversation type that adds no behaviour; each of its three
 * constructors forwards its arguments unchanged to the matching superclass constructor.
 */
package com.easemob.chatuidemo.utils;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.List;

/**
 * 基础
 * @PackgeName com.easemob.chatuidemo.utils
 * @ClassName Bean
 */
public class Bean extends EMConversation {
	public Bean(String conversationName, boolean isGroup) {
		super(conversationName, isGroup);
	}
	public Bean(String conversationName, List<EMMessage> messages, EMConversationType type,Long lastTime) {
		super(conversationName,messages,type,lastTime);
	}
	public Bean(String conversationName) {
		super(conversationName);
	}
}
