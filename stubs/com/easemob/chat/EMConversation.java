// Stand-in for the Easemob chat SDK's conversation (com.easemob.chat.EMConversation): the messages
// exchanged with one user of the in-process chat service.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat }

    private final String username;
    private final List<EMMessage> messages;
    private final long lastMsgTime;

    public EMConversation(String name) {
        this(name, false);
    }

    public EMConversation(String name, boolean isGroup) {
        this(name, null, isGroup ? EMConversationType.GroupChat : EMConversationType.Chat, 0L);
    }

    public EMConversation(String name, List<EMMessage> msgs, EMConversationType type, Long lastMsgTime) {
        username = name;
        messages = msgs == null ? new ArrayList<EMMessage>() : new ArrayList<EMMessage>(msgs);
        this.lastMsgTime = lastMsgTime == null ? 0L : lastMsgTime;
    }

    public String getUserName() {
        return username;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public long getLastMsgTime() {
        EMMessage last = getLastMessage();
        return last == null ? lastMsgTime : last.getMsgTime();
    }

    public int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) if (m.isUnread()) n++;
        return n;
    }
}
