package com.solvatro.app.ejianlian.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.util.NetworkUtils;
import com.solvatro.app.ejianlian.util.PrefsUtils;
import com.solvatro.app.ejianlian.util.ToastUtils;
import com.solvatro.app.ejianlian.view.LoadingDialog;

import org.xutils.x;

/**
 * Base class of the app's fragments: the fragment counterpart of BaseActivity
 * (context, RequestQueue, current user id, network check, loading dialog, xUtils injection)
 */
public class BaseFragment extends Fragment {

    // the hosting activity (read by the request listeners, also from other packages)
    public Context context;

    protected RequestQueue requestQueue;

    protected long userId;

    protected LoadingDialog loadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // Each attach gets its own Volley queue. onDetach stops it, so requests added after detach
        // are not processed.
        requestQueue = Volley.newRequestQueue(activity);
        // 0 means no stored user, the same value LoginReceiver writes on logout.
        userId = PrefsUtils.getLong(activity, "uid", 0L);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        requestQueue.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the @ContentView layout and inject the views and events
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a login or logout in another screen reaches userId before
        // the next request uses it.
        userId = PrefsUtils.getLong(context, "uid", 0L);
    }

    // check whether the network is available
    public boolean checkNetwork() {
        // The no-network toast is shown here, so callers only have to return on false.
        boolean isConnected = true;
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.no_net_text));
            isConnected = false;
        }
        return isConnected;
    }

    // show the loading dialog
    public void showLoading() {
        // Created lazily. dismissLoading drops the dialog, so each show after a dismiss builds a
        // new one.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(context, R.style.custom_progressbar);
        }
        loadingDialog.show();
    }

    // dismiss the loading dialog
    public void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    // create an empty view for lists
    public View createEmptyView(int id, String message) {
        // Inflated with no parent, so the root's layout_* attributes are not applied until the
        // caller attaches the view.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_show, null);
        ImageView emptyIcon = emptyView.findViewById(R.id.iv_empty_view);
        TextView emptyMessage = emptyView.findViewById(R.id.tv_empty_view);
        emptyIcon.setImageResource(id);
        emptyMessage.setText(message);
        return emptyView;
    }
}
