/*
 * Shows one image row per URL string in the list passed to the constructor. getView inflates a row
 * and keeps its ImageView in a holder stored as the view tag, so recycled rows skip the lookup. It
 * then hands the URL to the shared image loader with the common display options.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ll.autolayout.lib.utils.AutoUtils;
import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter keeps a reference to this list rather than a copy, so getCount and getView read
     * its current size and entries. A null list makes getCount throw.
     */
    private List<String> images;

    public ImageListAdapter(Context context, List<String> images) {
        this.images = images;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ImageViewHolder();
            convertView = inflater.inflate(R.layout.sport_detail_item, null);

            viewHolder.image = convertView.findViewById(R.id.iv_sport_detail_image);
            convertView.setTag(viewHolder);

            // Scaling runs only on newly inflated rows, because recycled rows already carry the
            // adjusted sizes.
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ImageViewHolder) convertView.getTag();
        }

        String imageUrl = images.get(position);
        ImageConfig.imageLoader.displayImage(imageUrl, viewHolder.image, ImageConfig
                .displayOptions);

        return convertView;
    }

    class ImageViewHolder {
        ImageView image;
    }
}
