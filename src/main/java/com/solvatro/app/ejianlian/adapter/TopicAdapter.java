/*
 * Lists topic posts, binding the author's avatar and name, the time, the text, the counters, the
 * praise state and any attached pictures into each row. Text formatting, picture preview and grid
 * display, and all click, praise and comment handling go to the TopicActionController given to the
 * constructor. The adapter itself only decides which views show and what data goes into them.
 * setTopics swaps the list and redraws, and getView reuses rows through a holder kept in the view
 * tag.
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
import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.bean.UserBean;
import com.solvatro.app.ejianlian.listeners.TopicActionController;
import com.solvatro.app.ejianlian.util.ImageUrlUtils;
import com.solvatro.app.ejianlian.util.ScreenUtils;
import com.solvatro.app.ejianlian.view.MyGridView;
import com.solvatro.app.ejianlian.view.MyTextView;
import com.solvatro.app.ejianlian.view.RoundImageView;

import java.util.List;

/**
 * 话题列表Adapter
 */
public class TopicAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TopicBean> topics;
    /**
     * Handles content formatting and every per-row interaction binding. It must be non-null,
     * because getView calls it for each non-null topic.
     */
    private TopicActionController callback;
    private int columnWidth;

    public TopicAdapter(Context context, TopicActionController callback) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.callback = callback;

        columnWidth = (ScreenUtils.getScreenWidth(context) - (int) (150 * ScreenUtils
                .getDensity(context) / 3.0)) / 3;
    }

    /**
     * Replaces the list wholesale. Passing null makes getCount report zero rows.
     */
    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.circle_topic_item, null);
            viewHolder = new TopicViewHolder();

            viewHolder.avatar = convertView.findViewById(R.id.iv_circle_issue_head);
            viewHolder.nick = convertView.findViewById(R.id.tv_circle_nick);
            viewHolder.date = convertView.findViewById(R.id.tv_circle_date);
            viewHolder.content = convertView.findViewById(R.id.tv_topic_content);
            viewHolder.readCount = convertView.findViewById(R.id.tv_topic_read);
            viewHolder.commentCount = convertView.findViewById(R.id.tv_topic_comment);
            viewHolder.praiseCount = convertView.findViewById(R.id.tv_topic_prise);
            viewHolder.imageGrid = convertView.findViewById(R.id.gv_topic_image);
            viewHolder.commentContainer = convertView.findViewById(R.id.ll_topic_comment);
            viewHolder.praiseContainer = convertView.findViewById(R.id.ll_topic_prise);
            viewHolder.praiseIcon = convertView.findViewById(R.id.iv_topic_prise);
            viewHolder.singleImage = convertView.findViewById(R.id.iv_single_photo);

            convertView.setTag(viewHolder);

            // Screen-based scaling is applied once, when the row is first inflated.
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (TopicViewHolder) convertView.getTag();
        }

        TopicBean item = topics.get(position);
        // A null topic skips all binding, leaving a recycled row with its previous content and
        // handlers.
        if (item != null) {

            UserBean user = item.getUser();
            // Without a user, the avatar and nick are not touched, so a reused row keeps the
            // previous author's values.
            if (user != null) {
                ImageConfig.imageLoader.displayImage(user.getUserIcon(), viewHolder.avatar, ImageConfig.avatarOptions);
                viewHolder.nick.setText(user.getUserName());
            }

            // The icon is set in both branches so a recycled row never keeps another topic's
            // praise state.
            if (item.isPraise()) {
                viewHolder.praiseIcon.setImageResource(R.drawable.ic_topic_prise_select);
            } else {
                viewHolder.praiseIcon.setImageResource(R.drawable.ic_topic_prise_normal);
            }

            viewHolder.date.setText(item.getTopicTime());
            viewHolder.content.setText(callback.formatContent(item));
            // String.valueOf ensures setText gets text. An int passed directly would be taken as a
            // string resource id.
            viewHolder.readCount.setText(String.valueOf(item.getReadNum()));
            viewHolder.commentCount.setText(String.valueOf(item.getCommentNum()));
            viewHolder.praiseCount.setText(String.valueOf(item.getPraiseNum()));

            // Both picture views are hidden first, so a reused row shows nothing from its previous
            // topic unless the checks below reveal one.
            viewHolder.singleImage.setVisibility(View.GONE);
            viewHolder.imageGrid.setVisibility(View.GONE);
            if (item.getTopicImage() != null) {
                // A single picture uses the single view only when its URL is non-empty. A
                // one-element list with an empty URL leaves both views hidden. Any other size,
                // including an empty list, goes to the grid.
                if (item.getTopicImage().size() == 1) {
                    if (!TextUtils.isEmpty(item.getTopicImage().get(0))) {
                        viewHolder.singleImage.setVisibility(View.VISIBLE);
                        viewHolder.imageGrid.setVisibility(View.GONE);

                        String smallUrl = item.getTopicImage().get(0);
                        // Displays a 300 by 300 variant of the URL, or the URL as given when
                        // resizeUrl returns null. The preview handler below still receives the
                        // unresized URL.
                        String largeUrl = ImageUrlUtils.resizeUrl(smallUrl, 300, 300);
                        if (largeUrl == null) {
                            largeUrl = smallUrl;
                        }
                        ImageConfig.imageLoader.displayImage(largeUrl, viewHolder.singleImage,
                                ImageConfig.displayOptions);

                        callback.previewSingleImage(viewHolder.singleImage, smallUrl);
                    }
                } else {
                    viewHolder.singleImage.setVisibility(View.GONE);
                    viewHolder.imageGrid.setVisibility(View.VISIBLE);

                    // The controller fills the grid and wires its clicks from the full URL list.
                    callback.showImageGrid(viewHolder.imageGrid, item.getTopicImage());
                }
            }

            // 边框点击事件处理
            callback.bindItemClick(convertView, item.getTopicId());
            // 点赞事件绑定
            callback.bindPraise(viewHolder.praiseContainer, viewHolder.praiseIcon, viewHolder.praiseCount, item);
            // 评论事件绑定
            callback.bindComment(viewHolder.commentContainer, item.getTopicId());
        }

        return convertView;
    }

    class TopicViewHolder {
        RoundImageView avatar;
        TextView nick;
        TextView date;
        MyTextView content;
        TextView readCount;
        TextView commentCount;
        TextView praiseCount;
        MyGridView imageGrid;
        LinearLayout commentContainer;
        LinearLayout praiseContainer;
        ImageView praiseIcon;
        ImageView singleImage;
    }
}
