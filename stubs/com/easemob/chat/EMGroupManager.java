// Stand-in for the Easemob chat SDK's group manager (com.easemob.chat.EMGroupManager); the in-process
// service has no groups, so loading only requires a logged-in user.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public void loadAllGroups() {
        if (EMChatManager.getInstance().getCurrentUser() == null) throw new IllegalStateException("not logged in");
    }
}
