/*
 * Gives rows from list_item_home holding three icons and opens ExperienceLook when one is tapped,
 * passing the icon's index as "position" and false as "flag". getCount returns 0, so a list view
 * using this adapter as it is asks for no rows. selectedIndex is a field, so a click on a view
 * whose id matches none of the cases starts the activity with the index from the previous click.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.activity.ExperienceLook;

public class HomeEntryAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Starts at 0, so such an unmatched first click sends position 0.
     */
    private int selectedIndex;
    private Context context;

    public HomeEntryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeEntryViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_home, null);
            holder = new HomeEntryViewHolder();
            holder.kindergartenIcon = (ImageView) convertView.findViewById(R.id.iv_youeryuan);
            holder.companyIcon = (ImageView) convertView.findViewById(R.id.iv_gongsi);
            holder.communityIcon = (ImageView) convertView.findViewById(R.id.iv_shequ);
            convertView.setTag(holder);
        } else {
            holder = (HomeEntryViewHolder) convertView.getTag();
        }
        // Listeners are set on every bind, not only when the row is built; each points at this
        // same adapter.
        holder.kindergartenIcon.setOnClickListener(this);
        holder.companyIcon.setOnClickListener(this);
        holder.communityIcon.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Mapping: iv_youeryuan gives 0, iv_gongsi gives 1 and iv_shequ gives 2.
        switch (v.getId()){
            case R.id.iv_youeryuan:
                selectedIndex=0;
                break;
            case R.id.iv_gongsi:
                selectedIndex=1;
                break;
            case R.id.iv_shequ:
                selectedIndex=2;
                break;
        }
        Intent intent=new Intent(context, ExperienceLook.class);
        intent.putExtra("position", selectedIndex);
        intent.putExtra("flag", false);
        context.startActivity(intent);
    }
    static class HomeEntryViewHolder{
        ImageView kindergartenIcon;
        ImageView companyIcon;
        ImageView communityIcon;
    }
}
