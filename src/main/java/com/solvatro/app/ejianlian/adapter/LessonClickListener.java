/*
 * Opens the lesson detail screen for a tapped lesson row. The lesson's id goes into the Intent as
 * the "lessonId" extra, and the activity is started from the owning adapter's context.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Intent;
import android.view.View;

import com.solvatro.app.ejianlian.activity.LessonDetailActivity;
import com.solvatro.app.ejianlian.bean.LessonBean;

class LessonClickListener implements View.OnClickListener {

    private final LessonBean lesson;
	final LessonAdapter adapter;

    LessonClickListener(LessonAdapter adapter,LessonBean lessonBean) {
    	this.adapter = adapter;
        this.lesson = lessonBean;
    }

    @Override
    public void onClick(View v) {
    	Intent mIntent = new Intent(adapter.context,LessonDetailActivity.class);
    	mIntent.putExtra("lessonId", lesson.getId());
    	adapter.context.startActivity(mIntent);
       
    }
}
