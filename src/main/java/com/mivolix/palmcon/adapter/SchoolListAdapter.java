/*
 * Shows a list of SchoolListItem entries, each row giving the peer name, the peer address and an
 * online or offline label. getView inflates a row only when none is passed in for reuse and keeps
 * its three TextViews in a SchoolHolder stored as the view tag. On reuse it only rewrites the
 * texts for the new position.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.model.SchoolListItem;

import java.util.ArrayList;

public class SchoolListAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<SchoolListItem> schoolList;
	
	public SchoolListAdapter(Context context,ArrayList<SchoolListItem> schoolList){
		this.context=context;
		this.schoolList=schoolList;
	}
	@Override
	public int getCount() {
		// A null list counts as empty.
		return schoolList==null?0:schoolList.size();
	}

	@Override
	public Object getItem(int position) {
		return schoolList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchoolHolder holder;
		if(convertView==null){
			// Passing the parent with attachToRoot false lets the row take its layout params from
			// the list without adding it to the list here.
			convertView=LayoutInflater.from(context).inflate(R.layout.live_item, parent,false);
            holder=new SchoolHolder();
            holder.name=(TextView) convertView.findViewById(R.id.text_title);
            holder.address = (TextView) convertView.findViewById(R.id.textview_address);
            holder.state = (TextView) convertView.findViewById(R.id.textview_state);
            convertView.setTag(holder);
		}else{
			holder=(SchoolHolder)convertView.getTag();
		}
		holder.name.setText(schoolList.get(position).getMedia_peer_name());
		holder.address.setText(schoolList.get(position).getPeer_address());
		// State 0 shows the offline label and state 1 the online label.
		if(schoolList.get(position).getState()==0){
			holder.state.setText("离线");
		}else if(schoolList.get(position).getState()==1){
			holder.state.setText("在线");
		}
		return convertView;
	}
	
	static class SchoolHolder{
		TextView name;
		TextView address;
		TextView state;
	}

}
