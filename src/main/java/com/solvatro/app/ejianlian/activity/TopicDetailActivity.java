/*
 * Shows one topic with its comment list and lets the user praise it and post comments. onCreate
 * reads the topic id from the intent and sends two independent POST requests, one for the detail
 * and one for the comments. showTopicDetail renders a parsed TopicBean, and showCommentList merges
 * pages of comments into the shared comments list behind the adapter, using loadedCount to decide
 * between replacing and appending. Posting and praising go through TopicActionController, which
 * reports back through onCommentSent and onPraiseChanged. Each change is announced with a local
 * "update_comment" broadcast tagged by topic_type: scan, comment or praise.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.adapter.CommentAdapter;
import com.solvatro.app.ejianlian.bean.CommentBean;
import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.bean.UserBean;
import com.solvatro.app.ejianlian.listeners.TopicActionController;
import com.solvatro.app.ejianlian.util.ImageUrlUtils;
import com.solvatro.app.ejianlian.util.PrefsUtils;
import com.solvatro.app.ejianlian.util.ToastUtils;
import com.solvatro.app.ejianlian.util.UserUtil;
import com.solvatro.app.ejianlian.view.ClearEditText;
import com.solvatro.app.ejianlian.view.MyGridView;
import com.solvatro.app.ejianlian.view.MyListView;
import com.solvatro.app.ejianlian.view.MyTextView;
import com.solvatro.app.ejianlian.view.PageScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_topic_detail)
public class TopicDetailActivity extends BaseActivity implements TextWatcher,
        TopicActionController.CommentListener, TopicActionController.PraiseListener {
    
    // CONFIGURATION
    int pageSize = 5;

    // VIEWS
    @ViewInject(R.id.iv_right_indic)
    private ImageView titleRightIndicator;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.iv_circle_issue_head)
    private ImageView headImage;
    @ViewInject(R.id.tv_circle_nick)
    private TextView nickView;
    @ViewInject(R.id.tv_circle_date)
    private TextView dateView;
    @ViewInject(R.id.tv_topic_content)
    private MyTextView contentView;
    @ViewInject(R.id.gv_topic_image)
    private MyGridView imageGrid;
    @ViewInject(R.id.tv_topic_read)
    private TextView readView;
    @ViewInject(R.id.tv_topic_comment)
    private TextView commentCountView;
    @ViewInject(R.id.tv_topic_prise)
    private TextView priseCountView;
    @ViewInject(R.id.lv_topic_comment)
    private MyListView commentList;
    @ViewInject(R.id.edit_topic_comment)
    private ClearEditText commentInput;
    @ViewInject(R.id.btn_send_comment)
    private Button sendButton;
    @ViewInject(R.id.sv_topic_detail)
    private PageScrollView scrollView;
    @ViewInject(R.id.ll_topic_prise)
    private LinearLayout priseLayout;
    @ViewInject(R.id.iv_topic_prise)
    private ImageView priseIcon;
    @ViewInject(R.id.iv_single_photo)
    private ImageView singlePhoto; // view to display single photo if only one
    @ViewInject(R.id.ll_comment)
    private LinearLayout commentLayout;

    // DATA
    private CommentAdapter commentAdapter;
    /**
     * Shared helper for praise binding, image grids, content formatting and comment submission;
     * this activity registers itself as its comment and praise listener.
     */
    private TopicActionController topicHelper;
    int requestedCount;
    /**
     * Stays -1 when the launching intent carries no "topicId" extra; the same value is used for
     * comment submission and every broadcast.
     */
    long topicId;
    /**
     * Backs the comment adapter. Server pages are appended, and a comment posted here is inserted
     * at index 0.
     */
    private List<CommentBean> comments = new ArrayList<CommentBean>();
    /**
     * Kept between sendComment and onCommentSent so the local comment shows exactly the trimmed
     * text that was submitted.
     */
    private String commentContent;
    /**
     * Tracks whether the send button is enabled, so the over-length toast and restyling happen
     * once per crossing of the 140-character limit, not on every keystroke.
     */
    private boolean sendEnabled = true;
    private CommentBean newComment;
    /**
     * Grows by pageSize for each non-empty page. While it is 0, the next showCommentList replaces
     * the list instead of appending.
     */
    int loadedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and the adapter are set up before any request is sent, so both load callbacks find
        // them ready.
        initViews();
        topicId = getIntent().getLongExtra("topicId", -1);
        loadTopicDetail();
        // The detail and comment requests run in parallel, and their responses may arrive in
        // either order.
        loadCommentList(); // first load
    }

    private void initViews() {
        topicHelper = new TopicActionController(this);
        // ui initialize
        titleRightIndicator.setVisibility(View.GONE);
        titleView.setText(getResources().getString(R.string.topic_detail));
        topicHelper.setCommentListener(this);
        topicHelper.setPraiseListener(this);
        // adapter for comment list
        commentAdapter = new CommentAdapter(this);
        commentList.setAdapter(commentAdapter);
        // set listener for scroll event, check if arrive in the end. 
        scrollView.setOnScrollToBottomListener(new TopicDetailScrollListener(this));
        // comment input listener
        commentInput.addTextChangedListener(this);
    }

    private void loadTopicDetail() {
        // Without a network nothing is sent and there is no retry here.
        if (checkNetwork()) {
            String url = "http://api.example/interface/topic/detail";
            TopicDetailRequest request = new TopicDetailRequest(this,
                    Request.Method.POST, url, new TopicDetailLoadListener(this),
                    new TopicDetailErrorListener(this));
            requestQueue.add(request);
        }
    }

    final void loadCommentList() {
        if (checkNetwork()) {
            String url = "http://api.example/interface/topic/commentList";
            TopicCommentRequest request = new TopicCommentRequest(this,
                    Request.Method.POST, url, new TopicCommentLoadListener(this),
                    new TopicCommentErrorListener(this));
            requestQueue.add(request);
        }
    }

    /**
     * Worked example with pageSize 5: loadedCount 0 and 5 results clear the list, add 5 and set
     * loadedCount to 5. A later page of 3 is appended and loadedCount becomes 10, because it grows
     * by pageSize and not by the real count. An empty page leaves loadedCount unchanged but still
     * refreshes the adapter. A null map, or one without "commentList", returns without touching
     * anything.
     */
    void showCommentList(HashMap<String, Object> result) {
        if (result == null || !result.containsKey("commentList")) return;
        // Unchecked cast; the value itself may be null, which the next checks handle.
        List<CommentBean> commentList = (List<CommentBean>) result.get("commentList");
        if (loadedCount == 0) comments.clear();
        if (commentList != null && commentList.size() > 0) {
            loadedCount += pageSize;
            comments.addAll(commentList);
        }
        commentAdapter.setComments(comments);
    }

    /**
     * A null bean is ignored. A topic without a user leaves the avatar and nick views as they
     * were.
     */
    void showTopicDetail(TopicBean topicBean) {
        if (topicBean == null) return;
        // topic information
        UserBean user = topicBean.getUser();
        if (user != null) {
            ImageConfig.imageLoader.displayImage(user.getUserIcon(), 
                    headImage, ImageConfig.headOptions);
            nickView.setText(user.getUserName()); // user name
        }
        dateView.setText(topicBean.getTopicTime()); // date
        // topic prise state indicator
        topicHelper.bindPraise(priseLayout, priseIcon, priseCountView, topicBean);
        // topic content
        contentView.setText(topicHelper.formatContent(topicBean));
        readView.setText(String.valueOf(topicBean.getReadNum()));  // reading num
        commentCountView.setText(String.valueOf(topicBean.getCommentNum())); // comment
        priseCountView.setText(String.valueOf(topicBean.getPraiseNum())); // prise
        // The icon is set again from isPraise after bindPraise, so the first display matches the
        // server state.
        if (topicBean.isPraise()) {
            priseIcon.setImageResource(R.drawable.ic_topic_prise_select);
        } else {
            priseIcon.setImageResource(R.drawable.ic_topic_prise_normal);
        }
        List<String> topicImages = topicBean.getTopicImage();
        if (topicImages != null) {
            // A single image uses the standalone ImageView. A single empty URL leaves both image
            // views' visibility unchanged. Any other count, including zero, goes to the grid.
            if (topicImages.size() == 1) { // single
                if (!TextUtils.isEmpty(topicImages.get(0))) { // photo url not empty
                    singlePhoto.setVisibility(View.VISIBLE);
                    imageGrid.setVisibility(View.GONE);
                    String url = topicImages.get(0);
                    // A 300x300 resized URL is requested; if resizeUrl gives null, the original
                    // URL is displayed. The preview always gets the original URL.
                    String imgUrl = ImageUrlUtils.resizeUrl(url, 300, 300);
                    ImageConfig.imageLoader.displayImage(imgUrl != null ? imgUrl : url, 
                            singlePhoto, ImageConfig.photoOptions);
                    topicHelper.previewSingleImage(singlePhoto, topicImages.get(0));
                }
            } else {
                singlePhoto.setVisibility(View.GONE);
                imageGrid.setVisibility(View.VISIBLE);
                // image grid
                topicHelper.showImageGrid(imageGrid, topicBean.getTopicImage());
            }
        }
        // send broadcast to inform related receivers data changed
        Intent intent = new Intent("update_comment");
        intent.putExtra("topic_type", "scan");
        intent.putExtra("topicId", topicId);
        intent.putExtra("scanNum", topicBean.getReadNum() + 1);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Runs only with a network and a logged-in user. Input that is empty after trimming only shows
     * a toast. Otherwise the keyboard is hidden, the comment is submitted, and a tip popup is
     * centred over the button's parent until onCommentSent dismisses it.
     */
    @Event(R.id.btn_send_comment)
    private void sendComment(View view) {
        if (checkNetwork() && UserUtil.isLoggedIn(this, true)) {
            commentContent = commentInput.getText().toString().trim();
            if (TextUtils.isEmpty(commentContent)) {
                ToastUtils.showToast(this, getResources().getString(R.string.empty_content));
            } else {
                hideKeyboard();
                topicHelper.submitComment(commentContent, uid, topicId); // request submit comment
                // show tip popup
                View windowView = LayoutInflater.from(this).inflate(R.layout.popupwindow_tip, null);
                showPopup(windowView, (View) view.getParent(), false, Gravity.CENTER);
            }
        }
    }

    /**
     * The popup is dismissed first on both paths. "ERROR_RESPONSE" marks failure. On success,
     * clearing the input also runs afterTextChanged, which re-enables the send button if it was
     * disabled.
     */
    @Override
    public void onCommentSent(String result) {
        // tip popup dismiss
        popupWindow.dismiss();
        // toast
        if (result.equals("ERROR_RESPONSE")) {
            ToastUtils.showToast(this, getResources().getString(R.string.send_fail));
            return;
        } else { // succeed
            commentInput.setText("");
            newComment = new CommentBean();
            newComment.setCommentContent(commentContent);
            newComment.setCommentTime("刚刚");
            // The author's icon and nick come from the "icon" and "nickName" preferences written
            // at login, so the new row shows without a reload.
            newComment.setCommenterIcon(
                    PrefsUtils.getString(this, "icon")); // commenterIcon
            newComment.setCommenterName(PrefsUtils.getString(this, "nickName")); // commenterName
            comments.add(0, newComment);
            commentAdapter.setComments(comments);
            // update comment number
            int commentNum = Integer.parseInt(commentCountView.getText().toString()); // comment count
            commentCountView.setText(String.valueOf(commentNum+1));
            // send broadcast to inform related activities update comment
            Intent intent = new Intent("update_comment");
            intent.putExtra("topic_type", "comment");
            intent.putExtra("topicId", topicId);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Event(R.id.iv_left_indic)
    private void goBack(View view) {
        finish();
    }

    @Override
    public void onPraiseChanged(int praiseNum, long topicId) {
        // send topic praise update information
        Intent intent = new Intent("update_comment");
        intent.putExtra("topic_type", "praise");
        intent.putExtra("topicId", topicId);
        intent.putExtra("praiseNum", praiseNum);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    // touch screen will hide keyboard
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) { // touch down
            int[] location = { 0, 0 };
            commentLayout.getLocationInWindow(location);
            int bottom = location[1] + commentLayout.getHeight();
            int top = location[1];
            int left = location[0];
            int right = location[0] + commentLayout.getWidth();
            // click on comment area, don't hide
            if (ev.getX() >= left && ev.getX() <= right 
                    && ev.getY() >= top && ev.getY() <= bottom) {
            } else { // hide keyboard
                hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Example: typing the 141st character shows one toast and greys out the button. Deleting back
     * to 140 restores it. The sendEnabled check keeps further keystrokes past 140 from repeating
     * the toast.
     */
    @Override
    public void afterTextChanged(Editable s) { // if text length beyond 140
        if (s.length() > 140) {
            if (sendEnabled) {
                ToastUtils.showToast(this, "字数超过140");
                sendEnabled = false;
                sendButton.setClickable(false);
                sendButton.setBackgroundColor(getResources().getColor(R.color.member_info_light_gray));
            }
        } else if (!sendEnabled){ // <= 140
            sendEnabled = true;
            sendButton.setClickable(true);
            sendButton.setBackgroundColor(getResources().getColor(R.color.tab_text_select));
        }
    }
    
}
