package com.solvatro.app.ejianlian.listeners;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.TopicImageAdapter;
import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.bean.TopicCategoryBean;
import com.solvatro.app.ejianlian.view.MyGridView;
import com.solvatro.app.ejianlian.zoomimg.ZoomImageItem;

import java.util.List;

/**
 * Actions of a topic row or topic detail: open, praise, comment, preview images
 */
public class TopicActionController {

    final Context context;
    private final RequestQueue requestQueue;
    PraiseListener praiseListener;
    CommentListener commentListener;

    public TopicActionController(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
    }

    public void setPraiseListener(PraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * the displayed text of a topic: "#category# " (highlighted) followed by the content
     */
    public CharSequence formatContent(TopicBean topic) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        TopicCategoryBean category = topic.getTopicCate();
        if (category != null && !TextUtils.isEmpty(category.getTopicTitle())) {
            builder.append("#").append(category.getTopicTitle()).append("# ");
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tab_text_select)),
                    0, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (topic.getTopicContent() != null) {
            builder.append(topic.getTopicContent());
        }
        return builder;
    }

    // click on the row opens the topic detail
    public void bindItemClick(View view, long topicId) {
        view.setOnClickListener(new TopicClickListener(this, topicId));
    }

    // click on the comment area opens the topic detail
    public void bindComment(LinearLayout container, long topicId) {
        container.setOnClickListener(new TopicClickListener(this, topicId));
    }

    // click on the praise area toggles the praise
    public void bindPraise(LinearLayout container, ImageView icon, TextView countView, TopicBean topic) {
        container.setOnClickListener(new PraiseClickListener(this, icon, topic, countView));
    }

    // click on the single image zooms it
    public void previewSingleImage(ImageView imageView, String url) {
        imageView.setOnClickListener(new SingleImageClickListener(this, url));
    }

    // grid of the topic images, a click zooms them
    public void showImageGrid(MyGridView gridView, List<String> urls) {
        gridView.setAdapter(new TopicImageAdapter(context, urls));
        gridView.setOnItemClickListener(new GridItemClickListener(this, gridView, urls));
    }

    /**
     * zoom item of an image view: its place on the screen and the image url
     */
    ZoomImageItem createZoomImageItem(View view, String url) {
        if (view == null) {
            return null;
        }
        ZoomImageItem item = new ZoomImageItem();
        item.bounds = new Rect();
        view.getGlobalVisibleRect(item.bounds);
        item.url = url;
        return item;
    }

    /**
     * send the praise (or the withdrawal of it) of a topic
     */
    void onPraise(TopicBean topic, ImageView button, TextView countView) {
        PraiseRequest request = new PraiseRequest(this, Request.Method.POST,
                "http://api.example/interface/topic/like",
                new PraiseResponseListener(this, topic, button, countView),
                new IgnoreErrorListener(this), topic);
        requestQueue.add(request);
    }

    /**
     * send a comment on a topic; the result goes to the CommentListener
     */
    public void submitComment(String content, long uid, long topicId) {
        CommentRequest request = new CommentRequest(this, Request.Method.POST,
                "http://api.example/interface/topic/comment",
                new CommentResponseListener(this), new ErrorCallbackListener(this),
                uid, topicId, content);
        requestQueue.add(request);
    }

    public interface PraiseListener {
        void onPraiseChanged(int praiseNum, long topicId);
    }

    public interface CommentListener {
        void onCommentSent(String result);
    }
}
