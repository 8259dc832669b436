/*
 * Edits one profile field passed in through the extras, which give the title, a type number and
 * optional current text, and returns the new text to the caller. Only type 2 is handled: non-empty
 * text is sent back with result code 2 under "content", and empty text shows a toast.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.util.ToastUtils;
import com.solvatro.app.ejianlian.view.ClearEditText;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改个人信息界面
 */
@ContentView(R.layout.activity_change_userinfo)
public class ChangeUserInfoActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.tv_right_indic)
    private TextView saveView;
    @ViewInject(R.id.et_content)
    private ClearEditText contentEdit;
    
    private int contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveView.setText(getResources().getString(R.string.save));
        initContent();
    }
    private void initContent() {
        Bundle bundle = getIntent().getExtras();
        titleView.setText(bundle.getString("title"));
        // getInt returns 0 when the extra is absent, which falls to the default case.
        contentType = bundle.getInt("type");
        if (bundle.containsKey("content")) {
            contentEdit.setText(bundle.getString("content"));
            // Puts the cursor at the end of the existing text.
            Selection.setSelection(contentEdit.getText(), bundle.getString("content").length());
            
        }
    }
    @Event(R.id.ll_title_left)
    private void cancelClick(View view) {
        finish();
    }
    
    @Event(R.id.ll_title_right)
    private void saveClick(View view) {
        String content;
        switch (contentType) {
        case 2:
            content = contentEdit.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(ChangeUserInfoActivity.this, "昵称不能为空");
            }else {
                Intent intent = new Intent();
                intent.putExtra("content", content);
                // The caller gets result code 2, not RESULT_OK, and has to check for that value.
                setResult(2, intent);
                finish();
            }
            break;

        // For any other type, saving does nothing and the screen stays open.
        default:
            break;
        }
    }
}
