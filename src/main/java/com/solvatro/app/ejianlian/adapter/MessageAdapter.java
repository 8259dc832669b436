/*
 * Lists messages and marks unread ones by putting the row icon into its selected state.
 * setMessages replaces the list and redraws. Tapping a row goes through MessageClickListener,
 * which opens the message, sets the read flag on the same MessageBean, and calls back into this
 * adapter to redraw.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.autolayout.lib.utils.AutoUtils;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private List<MessageBean> messages;
	private LayoutInflater inflater;
	/**
	 * Package-visible so MessageClickListener can start the detail activity from it.
	 */
	Context context;
	
	public MessageAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	public void setMessages(List<MessageBean> messages){
		this.messages = messages;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Null until setMessages is called, and counted as zero rows until then.
		return messages==null?0:messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.news_item, null);
			holder = new ViewHolder();
			holder.icon = convertView.findViewById(R.id.iv_me_news);
			holder.title = convertView.findViewById(R.id.ic_me_news_title);
			holder.content = convertView.findViewById(R.id.ic_me_news_content);
			holder.date = convertView.findViewById(R.id.ic_me_news_date);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MessageBean message = messages.get(position);
		// An isRead of 0 means unread and selects the icon; any other value clears it. Both
		// branches are needed because the row may be recycled from a message in the other state.
		if (message.getIsRead() == 0) {
			holder.icon.setSelected(true);
		} else {
			holder.icon.setSelected(false);
		}
		holder.title.setText(message.getTitle());
		holder.content.setText(message.getDescription());
		holder.date.setText(message.getDate());
		
		// A fresh listener on each bind ties the tap to this row's MessageBean.
		convertView.setOnClickListener(new MessageClickListener(this,message));

		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView title;
		TextView content;
		TextView date;
	}
}
