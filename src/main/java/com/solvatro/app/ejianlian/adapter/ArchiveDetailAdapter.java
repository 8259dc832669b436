/*
 * List adapter for archive detail items. Each row gets an icon and a title chosen by the item's
 * id, the score as text and on a MyScore bar, and the description. setDetails swaps the list and
 * refreshes; rows are recycled through a ViewHolder in the view tag.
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
import com.solvatro.app.ejianlian.bean.ArchiveDetailBean;
import com.solvatro.app.ejianlian.view.MyScore;

import java.util.Arrays;
import java.util.List;

/**
 * 训练档案详情adapter
 * 
 *
 */
public class ArchiveDetailAdapter extends BaseAdapter {
	private List<ArchiveDetailBean> details;
	private LayoutInflater inflater;
	
	/**
	 * Icons and titles are parallel lists of seven, both indexed by detail id minus one, so valid
	 * ids are 1 to 7; id 3 picks the third icon and the third title.
	 */
	private List<Integer> iconIds = Arrays.asList(R.drawable.ic_archive_deep_squat, 
			R.drawable.ic_archive_stride, 
			R.drawable.ic_archive_bow_arrow_step, 
			R.drawable.ic_archive_shoulder, 
			R.drawable.ic_archive_leg_lifts, 
			R.drawable.ic_archive_push_ups, 
			R.drawable.ic_archive_stable_rotation);
	private List<String> titles = Arrays.asList("深蹲", "跨步栏架", "直线弓箭步", "肩部灵活性", "主动直膝抬腿", "躯干稳定俯卧撑", "躯干旋转稳定");
	
	public ArchiveDetailAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * 设置数据
	 * @param details
	 */
	public void setDetails(List<ArchiveDetailBean> details) {
		this.details = details;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list yields zero rows until setDetails is called.
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent and auto-sized once; recycled rows skip this block.
			convertView = inflater.inflate(R.layout.archive_detail_item, null);
			holder.icon = convertView.findViewById(R.id.iv_archive_detail_icon);
			holder.title = convertView.findViewById(R.id.tv_archive_detail_title);
			holder.scoreBar = convertView.findViewById(R.id.ll_archive_detail_score);
			holder.scoreText = convertView.findViewById(R.id.tv_archive_detail_score);
			holder.description = convertView.findViewById(R.id.tv_archive_detail_des);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ArchiveDetailBean detail = details.get(position);
		if (detail != null) {
			// An id outside 1..7 makes List.get throw IndexOutOfBoundsException.
			holder.icon.setImageResource(iconIds.get(detail.getId() - 1));
			holder.title.setText(titles.get(detail.getId() - 1));
			// The same score is shown as text with the 分 suffix and passed to the bar.
			holder.scoreText.setText(detail.getScore() + "分");
			holder.description.setText(detail.getDescription());
			holder.scoreBar.setScore(detail.getScore());
		}
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView icon;
		TextView title;
		MyScore scoreBar;
		TextView scoreText;
		TextView description;
	}
}
