/*
 * List adapter for comments: each row shows the commenter's avatar, loaded by
 * ImageConfig.imageLoader with avatar options, plus name, time and content. setComments replaces
 * the list and refreshes; views are reused through a ViewHolder held in the tag.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ll.autolayout.lib.utils.AutoUtils;
import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.CommentBean;
import com.solvatro.app.ejianlian.view.RoundImageView;

import java.util.List;

/**
 * 评论adapter
 * 
 *
 */
public class CommentAdapter extends BaseAdapter {
	/**
	 * Package-visible list; null until setComments is called.
	 */
	List<CommentBean> comments;
	private LayoutInflater inflater;
	
	public CommentAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	public void setComments(List<CommentBean> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Null comments give zero rows instead of failing.
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// New rows are inflated without a parent, then auto-sized once before reuse.
			convertView = inflater.inflate(R.layout.comment_item, null);
			holder = new ViewHolder();
			holder.icon = convertView.findViewById(R.id.iv_comment_item_icon);
			holder.name = convertView.findViewById(R.id.tv_comment_name);
			holder.time = convertView.findViewById(R.id.tv_comment_time);
			holder.content = convertView.findViewById(R.id.tv_comment_content);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		CommentBean comment = comments.get(position);
		// A null comment keeps whatever the recycled row last displayed.
		if (comment != null) {
			// The avatar loads asynchronously into the RoundImageView using avatarOptions.
			ImageConfig.imageLoader.displayImage(comment.getCommenterIcon(), holder.icon, ImageConfig.avatarOptions);
			holder.name.setText(comment.getCommenterName());
			holder.time.setText(comment.getCommentTime());
			holder.content.setText(comment.getCommentContent());
		}
		
		return convertView;
	}
	
	class ViewHolder {
		RoundImageView icon;
		TextView name;
		TextView time;
		TextView content;
	}
}
