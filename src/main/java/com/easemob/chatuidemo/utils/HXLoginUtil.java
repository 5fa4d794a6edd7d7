/*
 * Logs the app's user into the chat service and prepares local chat state after a successful
 * login. Both login overloads check connectivity, choose an account name and password, store them
 * in the static fields, and start an asynchronous SDK login. On success the callback records the
 * credentials, sets the stored "isHXLogin" flag, loads groups and conversations, and builds the
 * fixed contact entries through initializeContacts. initializeContacts reads the static context
 * field that each login call sets, so a login call has to run before it.
 */
package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ab.util.AbSharedUtil;
import com.easemob.EMCallBack;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.db.DbOpenHelper;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.main.MainActivity;
import com.mivolix.palmcon.utils.MapStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HXLoginUtil {
	
	/**
	 * Last Context passed to a login overload; initializeContacts reads this field after login has
	 * returned.
	 */
	private static Context context;
	/**
	 * Account name and password of the latest login call. The success callbacks read these static
	 * fields when they run, not when login was called.
	 */
	static String currentUsername = "";
	static String currentPassword = "";
	
	//应用账号登陆后，以此账号登陆环信
	public static void login(Context context) {
		HXLoginUtil.context = context;
		
		// Without a network the method shows a short toast and returns, so no SDK login starts and
		// the stored credentials are left as they were.
		if (!CommonUtils.isNetWorkConnected(context)) {
			Toast.makeText(context, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
			return;
		}
		
        HXSDKHelper.getInstance().reset();
        
		// The chat account name is "parent" followed by the stored integer "user_uid"; for
		// example, a uid of 42 gives "parent42".
		currentUsername = "parent" + AbSharedUtil.getInt(context, "user_uid");
		currentPassword = "YOUR_PASSWORD";
		
		// The stored alias and icon are cached in MapStore under the chat account name before the
		// login starts, so they are written even if the login later fails.
		MapStore.putNick(currentUsername, AbSharedUtil.getString(context, "user_alias"));
		MapStore.putAvatar(currentUsername, AbSharedUtil.getString(context, "user_userIcon"));

        // 调用sdk登陆方法登陆聊天服务器
        EMChatManager.getInstance().login(currentUsername, currentPassword, new EMCallBack() {

            @Override
            public void onSuccess() {
                    // ** 第一次登录或者之前logout后,加载所有本地群和回话
                    // ** manually load all local groups and conversation
                DemoApplication.getInstance().setUserName(currentUsername);
                DemoApplication.getInstance().setPassword(currentPassword);
                // initializeContacts checks this flag, so it has to be set before the call below
                // or the contact entries would not be built.
                AbSharedUtil.putBoolean(context, "isHXLogin", true);

            	try {
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                    // 只有注册或登陆成功后需要这行代码
                    DbOpenHelper.refresh(context);
                    
                    //登陆后，初始化contactList等
                    initializeContacts();
	             // 异常情况下，登陆失败
				} catch (Exception e) {
					// An exception from loading groups, conversations, the database or contacts
					// signs the app out of the chat service and returns before the nickname
					// update.
					e.printStackTrace();
					// 取好友或者群聊失败，不让进入主页面
					DemoApplication.getInstance().logout(null);
					Log.e("dbg", context.getResources().getString(R.string.login_failure_failed));
					return;
				}
                    
                // Runs only after all the loads above have succeeded; a failed nickname update is
                // logged and does not undo the login.
                if (!EMChatManager.getInstance().updateCurrentUserNick(DemoApplication.currentUserNick.trim())) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String message) {
                // Login errors are only logged; code and message are not used and no toast is
                // shown.
                Log.e("dbg", context.getResources().getString(R.string.Login_failed));
            }
        });
	}

	/**
	 * Signs out through the SDK helper first and then through the application object.
	 */
	public static void logout(Context context){
		HXSDKHelper.getInstance().logout(null);
		DemoApplication.getInstance().logout(null);
	}
	
	/**
	 * 登陆环信demo帐号
	 */
	public static void login(Context context, int uid) {
		HXLoginUtil.context = context;
		
		if (!CommonUtils.isNetWorkConnected(context)) {
			Toast.makeText(context, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// If a chat session already exists, the main screen opens at once and no new login is
		// made.
		if (DemoHXSDKHelper.getInstance().isLogined()) {
			context.startActivity(new Intent(context, MainActivity.class));
			return;
		}
		
		// Maps the given uid to one of three fixed demo accounts; for example, 456 selects
		// "demouser456".
		switch (uid) {
		case 123:
			currentUsername = "demouser123";
			currentPassword = "YOUR_PASSWORD";
			break;
		case 456:
			currentUsername = "demouser456";
			currentPassword = "YOUR_PASSWORD_B";
			break;
		case 789:
			currentUsername = "demouser789";
			currentPassword = "YOUR_PASSWORD_C";
			break;
		}
		
		EMChatManager.getInstance().login(currentUsername, currentPassword, new EMCallBack() {

			@Override
			public void onSuccess() {
				DemoApplication.getInstance().setUserName(currentUsername);
				DemoApplication.getInstance().setPassword(currentPassword);
				AbSharedUtil.putBoolean(context, "isHXLogin", true);

                try {
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                    //登陆后，初始化contactList等
                    initializeContacts();
                    // Unlike the first overload, this success path opens MainActivity, and only
                    // after contacts are initialized; it also does not call DbOpenHelper.refresh.
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                    
		            // 异常情况下，登陆失败
				} catch (Exception e) {
					e.printStackTrace();
					// 取好友或者群聊失败，不让进入主页面
					DemoApplication.getInstance().logout(null);
					Log.e("dbg", context.getResources().getString(R.string.login_failure_failed));
					return;
				}
                        
                if (!EMChatManager.getInstance().updateCurrentUserNick(DemoApplication.currentUserNick.trim())) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
            }

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, final String message) {
				Log.e("dbg", context.getResources().getString(R.string.Login_failed));
			}
		});
	}
	
	//登陆后，初始化contactList等
	static void initializeContacts(){
		// Runs only when the stored flag "isHXLogin" is true; a successful chat login sets it.
		if(AbSharedUtil.getBoolean(context, "isHXLogin", false)){
	        // Builds three placeholder contacts, keyed by their usernames, for notices, group chat
	        // and robot chat, each with a localized nick.
	        Map<String, User> userlist = new HashMap<String, User>();
	        // 添加user"申请与通知"
	        User newFriends = new User();
	        newFriends.setUsername("item_new_friends");
	        String strChat = context.getResources().getString(R.string.Application_and_notify);
	        newFriends.setNick(strChat);
	        
	        userlist.put("item_new_friends", newFriends);
	        // 添加"群聊"
	        User groupUser = new User();
	        String strGroup = context.getResources().getString(R.string.group_chat);
	        groupUser.setUsername("item_groups");
	        groupUser.setNick(strGroup);
	        // Only the group and robot entries get an empty header; the header of the notices
	        // entry is left unset.
	        groupUser.setHeader("");
	        userlist.put("item_groups", groupUser);
	        
	        // 添加"Robot"
	        User robotUser = new User();
	        String strRobot = context.getResources().getString(R.string.robot_chat);
	        robotUser.setUsername("item_robots");
	        robotUser.setNick(strRobot);
	        robotUser.setHeader("");
	        userlist.put("item_robots", robotUser);
	        
	        // The map becomes the application's contact list, and its three values are saved to
	        // the database through UserDao.
	        DemoApplication.getInstance().setContactList(userlist);
	        UserDao dao = new UserDao(context);
	        List<User> ulist = new ArrayList<User>(userlist.values());
	        dao.saveContactList(ulist);
			AbSharedUtil.putBoolean(context, "isHXLogin", true);
		}
	}
}
