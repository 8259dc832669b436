/*
 * List adapter for training archive entries. setArchives swaps the list and refreshes the view;
 * getView fills each row with the entry date and attaches an ArchiveClickListener that opens the
 * detail screen. Rows are inflated once and reused through a ViewHolder kept in the view tag.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ll.autolayout.lib.utils.AutoUtils;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.ArchiveBean;

import java.util.List;

/**
 * 训练档案adapter
 * 
 *
 */
public class ArchiveAdapter extends BaseAdapter {
	private List<ArchiveBean> archives;
	private LayoutInflater inflater;
	/**
	 * Package-visible so ArchiveClickListener can start activities from it.
	 */
	Context context;
	
	public ArchiveAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * 设置数据
	 * @param archives
	 */
	public void setArchives(List<ArchiveBean> archives) {
		this.archives = archives;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before setArchives is
		// called.
		return archives == null ? 0 : archives.size();
	}

	@Override
	public Object getItem(int position) {
		return archives.get(position);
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
			// Inflated without a parent; AutoUtils.autoSize scales only newly inflated rows, and
			// reused rows keep that sizing.
			convertView = inflater.inflate(R.layout.archive_item, null);
			holder.dateText = convertView.findViewById(R.id.tv_archive_txt);
			holder.divider = convertView.findViewById(R.id.iv_divider_line);
			holder.container = convertView.findViewById(R.id.rl_archive);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final ArchiveBean archive = archives.get(position);
		// A null entry leaves the recycled row's old text and click listener in place.
		if (archive != null) {
			holder.dateText.setText(archive.getDate());
			convertView.setOnClickListener(new ArchiveClickListener(this, archive));
		}
		return convertView;
	}
	
	class ViewHolder {
		TextView dateText;
		View divider;
		RelativeLayout container;
	}
}
