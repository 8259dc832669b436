/*
 * Click handler for one archive row: starts ArchiveDetailActivity from the adapter's context,
 * passing the entry's date as "title" and its id as "archiveId".
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Intent;
import android.view.View;

import com.solvatro.app.ejianlian.activity.ArchiveDetailActivity;
import com.solvatro.app.ejianlian.bean.ArchiveBean;

/**
 * 点击事件
 * 
 *
 */
class ArchiveClickListener implements View.OnClickListener {
	final ArchiveAdapter adapter;
	private final ArchiveBean bean;
	ArchiveClickListener(ArchiveAdapter adapter, ArchiveBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ArchiveDetailActivity.class);
		intent.putExtra("title", bean.getDate());
		intent.putExtra("archiveId", bean.getId());
		adapter.context.startActivity(intent);
	}
}
