// Stand-in for the Easemob chat SDK's message (com.easemob.chat.EMMessage): a text message of the
// in-process chat service.
package com.easemob.chat;

public class EMMessage {
    private String text;
    private final long msgTime = System.currentTimeMillis();
    /**
     * Always true in this stub, unlike Easemob's message, whose unread flag can be cleared.
     */
    private final boolean unread = true;

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }
}
