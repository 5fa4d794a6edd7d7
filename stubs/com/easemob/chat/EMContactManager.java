// Stand-in for the Easemob chat SDK's contact manager (com.easemob.chat.EMContactManager): contacts and
// blacklists of the in-process chat service, held in memory per user.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private static final EMContactManager INSTANCE = new EMContactManager();
    private final Map<String, List<String>> contacts = new HashMap<String, List<String>>();
    private final Map<String, List<String>> blacklists = new HashMap<String, List<String>>();

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    private static List<String> of(Map<String, List<String>> map, String user) {
        if (!map.containsKey(user)) map.put(user, new ArrayList<String>());
        return map.get(user);
    }

    private static String me() {
        String me = EMChatManager.getInstance().getCurrentUser();
        if (me == null) throw new IllegalStateException("not logged in");
        return me;
    }

    public synchronized List<String> getContactUserNames() {
        String me = EMChatManager.getInstance().getCurrentUser();
        return me == null ? new ArrayList<String>() : new ArrayList<String>(of(contacts, me));
    }

    public synchronized void addContact(String user, String reason) {
        String me = me();
        if (!of(contacts, me).contains(user)) of(contacts, me).add(user);
        // Both users become contacts at once, unlike Easemob, where addContact only sends a
        // request that the other user must accept.
        if (!of(contacts, user).contains(me)) of(contacts, user).add(me);
    }

    public synchronized List<String> getBlackListUsernames() {
        String me = EMChatManager.getInstance().getCurrentUser();
        return me == null ? new ArrayList<String>() : new ArrayList<String>(of(blacklists, me));
    }

    public synchronized void addUserToBlackList(String user) {
        List<String> list = of(blacklists, me());
        if (!list.contains(user)) list.add(user);
    }

    public synchronized void deleteUserFromBlackList(String user) {
        of(blacklists, me()).remove(user);
    }
}
