/*
 * Restores the activity window's alpha to 1.0, fully opaque, whenever the popup it is attached to
 * is dismissed, removing any dimming set while the popup was open.
 */
package com.solvatro.app.ejianlian.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

// popup window dismiss listener
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BaseActivity activity;

    PopupDismissListener(BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() { // restore window alpha
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        // Changing the attributes object alone has no visible effect; setAttributes applies it to
        // the window.
        activity.getWindow().setAttributes(params);
    }

}
