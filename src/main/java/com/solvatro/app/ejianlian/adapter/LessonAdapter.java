/*
 * Feeds a list view with lesson rows. setLessons swaps in the data and triggers a redraw. getView
 * inflates a row or recycles one through the ViewHolder pattern, then fills it from a LessonBean
 * and rebuilds its keyword chips. It also attaches a LessonClickListener that opens the lesson's
 * detail screen. The context field is package-visible because that listener reads it to start the
 * activity.
 */
package com.solvatro.app.ejianlian.adapter;

import android.annotation.SuppressLint;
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
import com.solvatro.app.ejianlian.bean.LessonBean;
import com.solvatro.app.ejianlian.util.ScreenUtils;

import java.util.List;

@SuppressLint("NewApi") public class LessonAdapter extends BaseAdapter {
	private List<LessonBean> lessons;
    private LayoutInflater inflater;
    /**
     * Read by LessonClickListener to build and start the detail Intent.
     */
    Context context;
	
    
    public  LessonAdapter(Context context){
    	this.inflater = LayoutInflater.from(context);
    	this.context = context;
    }
    
    /**
     * The list is stored by reference, so later edits to it show only after another notify. Null
     * is accepted and shows no rows.
     */
    public void setLessons(List<LessonBean> lessons){
    	this.lessons = lessons;
    	notifyDataSetChanged();
    }
	
	@Override
	public int getCount() {
		// A null list, as before the first setLessons call, counts as zero rows.
		return lessons==null?0:lessons.size();
	}

	@Override
	public Object getItem(int position) {
		return lessons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only freshly inflated rows look up their views and are scaled by AutoUtils. Recycled
        // rows take the holder stored in their tag, so the lookups and scaling happen once per row
        // view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lsesson_item, null);
            holder.icon = convertView.findViewById(R.id.iv_lesson_item);
            holder.title = convertView.findViewById(R.id.tv_lesson_title);
            holder.date = convertView.findViewById(R.id.tv_lesson_date);
            holder.group = convertView.findViewById(R.id.tv_lesson_group);
            holder.person = convertView.findViewById(R.id.tv_lesson_person);
            holder.price = convertView.findViewById(R.id.tv_lesson_price);
            holder.keywords = convertView.findViewById(R.id.ll_lesson_kewords);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LessonBean lesson = lessons.get(position);
        // A null entry returns the row without binding it or attaching a click listener.
        if (lesson == null) {
            return convertView;
        }
        ImageConfig.imageLoader.displayImage(lesson.getImage(), holder.icon,ImageConfig.displayOptions);
        holder.title.setText(lesson.getTitle());
        holder.date.setText(lesson.getDatetime());
        holder.group.setText(lesson.getGroup());
        holder.person.setText(lesson.getPersonNum()+"人预约");
        holder.price.setText(lesson.getPrice()+"");
        // Keyword chips are created at runtime, so the container is emptied first. Otherwise a
        // recycled row would keep the chips of the lesson it showed before.
        holder.keywords.removeAllViews();
        if (lesson.getKeyWords() != null ) {
        	float density = ScreenUtils.getDensity(context);
        	
        	for(int i =0 ; i < lesson.getKeyWords().size(); i++){
        		TextView mKeyWords = new TextView(context);
        		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        		// The right margin is 20 * density / 3 pixels, truncated to an int. For example,
        		// density 3.0 gives 20 px and density 2.0 gives 13 px.
        		mParams.setMargins(0, 0, (int)(20*density/3.0), 0);
        		mKeyWords.setLayoutParams(mParams);
        		mKeyWords.setTextSize(10);
        		mKeyWords.setBackground(context.getResources().getDrawable(R.drawable.bg_lesson_keyword));
        		mKeyWords.setEllipsize(TextUtils.TruncateAt.END);
        		mKeyWords.setText(lesson.getKeyWords().get(i));
        		mKeyWords.setTextColor(context.getResources().getColor(R.color.member_info_light_gray));
        		holder.keywords.addView(mKeyWords);
        	}
        }
        // A new listener on each bind ties the click to this row's lesson and replaces the one set
        // when the view showed another row.
        convertView.setOnClickListener(new LessonClickListener(this,lesson));
       
        return convertView;
	}
	
    class ViewHolder {
       ImageView icon;
       TextView title;
       TextView date;
       TextView person;
       TextView group;
       TextView price;
       LinearLayout keywords;
    }

}
