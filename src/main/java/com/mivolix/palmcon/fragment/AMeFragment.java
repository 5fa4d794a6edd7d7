/*
 * Shows the signed-in user's avatar, alias and baby nickname from shared preferences and sends
 * each profile row to its screen. refresh reads the stored values again. It runs on view creation,
 * on every resume, and whenever a com.wanwangs broadcast arrives while the view exists. The
 * receiver is registered in onCreateView and released in onDestroyView, so the two must stay
 * paired. All taps go through one onClick that maps view ids to activities, except the switch row,
 * which hands over to MainActivity.
 */
package com.mivolix.palmcon.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.util.AbSharedUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.activity.ApplyForJiniActivity;
import com.mivolix.palmcon.activity.AttentionSelfActivity;
import com.mivolix.palmcon.activity.CollectActivity;
import com.mivolix.palmcon.activity.FriendActivity;
import com.mivolix.palmcon.activity.GrowUpFileActivity;
import com.mivolix.palmcon.activity.PersonalDataActivity;
import com.mivolix.palmcon.activity.SetActivity;
import com.mivolix.palmcon.main.MainActivity;

/**
 * 我的: the stored profile and the rows that open the user's own screens.
 */
public class AMeFragment extends AbFragment implements View.OnClickListener {
    /**
     * Every id here gets this fragment as its click listener, so each must exist in fragment_me.
     * me_header and me_personal reach the default branch of onClick.
     */
    private static final int[] ROW_IDS = {R.id.me_header, R.id.me_personal, R.id.me_home, R.id.me_collect,
            R.id.me_growup, R.id.me_messages, R.id.me_friends, R.id.me_apply, R.id.me_set, R.id.me_switch};

    private ImageView avatarView;
    private TextView aliasView, babyView;
    private com.ab.e.a_2 avatarLoader;
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        avatarView = (ImageView) view.findViewById(R.id.me_avatar);
        aliasView = (TextView) view.findViewById(R.id.me_alias);
        babyView = (TextView) view.findViewById(R.id.me_baby);
        for (int id : ROW_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        // The loader is configured before the first refresh, because refresh binds the avatar
        // through it.
        avatarLoader = new com.ab.e.a_2(getActivity());
        avatarLoader.e(72);
        avatarLoader.f(72);
        avatarLoader.a(R.drawable.ic_touxiang);
        avatarLoader.b(R.drawable.ic_touxiang);
        avatarLoader.c(R.drawable.ic_touxiang);
        // The receiver is registered on the activity and its handler touches the views found
        // above, so it has to be released in onDestroyView before those views are dropped.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("com.wanwangs"));
        refresh();
        return view;
    }

    void refresh() {
        avatarLoader.a(avatarView, AbSharedUtil.getString(getActivity(), "user_userIcon"));
        aliasView.setText(AbSharedUtil.getString(getActivity(), "user_alias"));
        String baby = AbSharedUtil.getString(getActivity(), "baby_nick");
        // An empty or missing nickname clears the line, rather than showing the label with nothing
        // after it.
        babyView.setText(TextUtils.isEmpty(baby) ? "" : "宝宝：" + baby);
    }

    /** Shown again (back from log in, baby info, switching account): the stored user may have changed. */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        // This matches the registration in onCreateView, so each view lifetime holds exactly one
        // registration. A recreated view registers again.
        getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        Intent intent = new Intent();
        switch (v.getId()) {
            // This row requires the fragment to sit inside MainActivity. It leaves through
            // returnToLogin and starts no activity here, hence the early return.
            case R.id.me_switch:
                ((MainActivity) getActivity()).returnToLogin();
                return;
            case R.id.me_home:
                target = AttentionSelfActivity.class;
                break;
            case R.id.me_collect:
                target = CollectActivity.class;
                break;
            case R.id.me_growup:
                target = GrowUpFileActivity.class;
                break;
            case R.id.me_messages:
            case R.id.me_friends:
                target = FriendActivity.class;
                // Both rows open FriendActivity. The position extra tells it which row was tapped:
                // 0 for messages, 1 for friends.
                intent.putExtra("position", v.getId() == R.id.me_messages ? 0 : 1);
                break;
            case R.id.me_apply:
                target = ApplyForJiniActivity.class;
                break;
            case R.id.me_set:
                target = SetActivity.class;
                break;
            // The header and personal rows both land here, as does any other view given this
            // fragment as its listener.
            default:
                target = PersonalDataActivity.class;
                break;
        }
        intent.setClass(getActivity(), target);
        startActivity(intent);
    }
}
