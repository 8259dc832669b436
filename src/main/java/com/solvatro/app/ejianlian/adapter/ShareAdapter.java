/*
 * Supplies a fixed set of four share targets, each row showing an icon and a label. getView builds
 * or reuses a row through a holder kept in the view tag, then fills it from two arrays indexed by
 * the row position.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;

public class ShareAdapter extends BaseAdapter {
    /**
     * This array runs parallel to shareIcons, so entry i of each describes the same target. The
     * row count comes from this array, so both arrays must keep equal length.
     */
    private static String[] shareNames = {"微信好友", "朋友圈", "新浪微博", "QQ"};
    private int[] shareIcons = {R.drawable.ic_share_wechat, R.drawable.ic_share_moments,
            R.drawable.ic_share_sina, R.drawable.ic_share_tencent_qq};
    private LayoutInflater mInflater;

    public ShareAdapter(Context context) {
        super();

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shareNames.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object exists, so callers identify the chosen target by position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.share_one, null);

            holder = new ShareViewHolder();
            holder.icon = convertView.findViewById(R.id.share_icon);
            holder.title = convertView.findViewById(R.id.share_title);

            convertView.setTag(holder);
        } else {
            holder = (ShareViewHolder) convertView.getTag();
        }

        holder.icon.setImageResource(shareIcons[position]);
        holder.title.setText(shareNames[position]);

        return convertView;
    }

    static class ShareViewHolder {
        private ImageView icon;
        private TextView title;
    }
}
