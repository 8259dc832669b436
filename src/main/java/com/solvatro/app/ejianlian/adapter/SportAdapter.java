/*
 * Lists sport entries, each row showing a cover image, a title, a star label, a rating bar and a
 * row of keyword labels, and tapping a row opens the detail screen. The list is swapped in through
 * setSports, which also triggers a redraw. getView reuses rows through a holder kept in the view
 * tag and rebinds every field from the entry at that position.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.autolayout.lib.utils.AutoUtils;
import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.SportBean;
import com.solvatro.app.ejianlian.util.ScreenUtils;
import com.solvatro.app.ejianlian.view.MyRatingBar;

import java.util.List;

/**
 * 运动项目列表Adapter
 */
public class SportAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SportBean> sports;
    Context context;

    public SportAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Replaces the whole list. Passing null empties the view, because getCount then reports zero.
     */
    public void setSports(List<SportBean> sports) {
        this.sports = sports;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sports == null ? 0 : sports.size();
    }

    @Override
    public Object getItem(int position) {
        return sports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SportViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sport_item, null);
            viewHolder = new SportViewHolder();

            viewHolder.image = convertView.findViewById(R.id.iv_sport_item_img);
            viewHolder.name = convertView.findViewById(R.id.tv_sport_item_name);
            viewHolder.starName = convertView.findViewById(R.id.tv_sport_starname);
            viewHolder.ratingBar = convertView.findViewById(R.id.rb_sport_starnum);
            viewHolder.keywordsContainer =
                    convertView.findViewById(R.id.ll_keywords_container);
            convertView.setTag(viewHolder);

            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (SportViewHolder) convertView.getTag();
            // Clears the rating a recycled row showed for its previous entry before any new value
            // is set below.
            viewHolder.ratingBar.setRatio(0.0f);
        }

        SportBean sport = sports.get(position);
        // A null entry skips all binding, so a recycled row keeps the content and click handler
        // from its previous entry.
        if (sport != null) {
            ImageConfig.imageLoader.displayImage(sport.getImage(), viewHolder.image,
                    ImageConfig.displayOptions);
            viewHolder.name.setText(sport.getTitle());
            viewHolder.starName.setText(sport.getStarName());
            viewHolder.ratingBar.setRatio(sport.getStarNum());

            // 设置关键词
            viewHolder.keywordsContainer.removeAllViews();
            // The container was emptied just above so reused rows do not pile up labels from
            // earlier entries. A null keyword list leaves the container empty.
            if (sport.getKeyword() != null) {
                float density = ScreenUtils.getDensity(context);
                for (int i = 0; i < sport.getKeyword().size(); i++) {
                    TextView tv = new TextView(context);
                    // Right padding is 40 scaled by density over 3. At density 3.0 that is 40 px,
                    // and at density 2.0 it is 26 px after truncation.
                    tv.setPadding(0, 0, (int) (40 * density / 3.0), 0);
                    tv.setTextSize(12);
                    tv.setMaxEms(9);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setText(sport.getKeyword().get(i));
                    tv.setTextColor(context.getResources().getColor(R.color.white));

                    viewHolder.keywordsContainer.addView(tv);
                }
            }

            // A new listener is attached on each bind so a reused row opens the entry it now
            // shows.
            convertView.setOnClickListener(new SportItemClickListener(this, sport));
        }

        return convertView;
    }

    class SportViewHolder {
        ImageView image;
        TextView name;
        TextView starName;
        MyRatingBar ratingBar;
        LinearLayout keywordsContainer;
    }
}
