/*
 * Volley success callback for the category request. It parses the raw JSON string into
 * TopicCategoryBean objects with the shared JsonParser and passes the list to
 * CircleFragment.showCategories, which draws the categories.
 */
package com.solvatro.app.ejianlian.fragment;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.bean.TopicCategoryBean;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.List;

/**
 * 获取分类的监听类
 * 
 */
class CategoryResponseListener implements Response.Listener<String> {
    final CircleFragment fragment;

    CategoryResponseListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        List<TopicCategoryBean> categories = JsonParser.getInstance(fragment.context)
                .parseTopicCategoryList(response);
        fragment.showCategories(categories);
    }

}
