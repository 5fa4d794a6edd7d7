// Stand-in for the Easemob chat SDK's chat manager (com.easemob.chat.EMChatManager): an in-process,
// in-memory chat service; accounts are created on first login, callbacks run on a background thread.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Map<String, String> accounts = new HashMap<String, String>();
    private final Map<String, String> nicks = new HashMap<String, String>();
    private final Map<String, Hashtable<String, EMConversation>> store = new HashMap<String, Hashtable<String, EMConversation>>();
    private Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(final String user, final String pwd, final EMCallBack cb) {
        new Thread(new Runnable() {
            public void run() {
                String error = null;
                synchronized (EMChatManager.this) {
                    if (user == null || user.length() == 0 || pwd == null || pwd.length() == 0) {
                        error = "用户名或密码为空";
                    } else if (accounts.containsKey(user) && !accounts.get(user).equals(pwd)) {
                        error = "用户名或密码错误";
                    } else {
                        // Accounts are created here on first login with whatever password is
                        // given, unlike Easemob's login, which checks the account against its
                        // server.
                        accounts.put(user, pwd);
                        currentUser = user;
                        conversations = new Hashtable<String, EMConversation>();
                    }
                }
                if (error == null) cb.onSuccess();
                else cb.onError(202, error);
            }
        }).start();
    }

    public synchronized void logout() {
        currentUser = null;
        conversations = new Hashtable<String, EMConversation>();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized void loadAllConversations() {
        if (currentUser == null) throw new IllegalStateException("not logged in");
        if (!store.containsKey(currentUser)) store.put(currentUser, new Hashtable<String, EMConversation>());
        conversations = store.get(currentUser);
    }

    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public synchronized int getUnreadMsgsCount() {
        int n = 0;
        for (EMConversation c : conversations.values()) n += c.getUnreadMsgCount();
        return n;
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) return false;
        nicks.put(currentUser, nick);
        return true;
    }
}
