/*
 * Volley request that sends one profile change: uid plus a single field picked by type (1 avatar,
 * 2 nickName, 3 sex, 4 birthday), written into a caller-supplied map.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MemberInfoUpdateRequest extends StringRequest {

    final MemberInfoActivity activity;
    private final HashMap params;
    private final int type;
    private final String value;

    MemberInfoUpdateRequest(MemberInfoActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, HashMap params, int type, String value) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.params = params;
        this.type = type;
        this.value = value;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        //拼装更新参数
        params.put("uid",String.valueOf(activity.uid));
        // Puts go into the given map, so anything left in it from earlier is sent too; repeated
        // getParams calls return the same content because the keys are overwritten.
        switch (type) {
            case 1:
                params.put("avatar", value);
                break;
            case 2:
                params.put("nickName", value);
                break;
            case 3:
                params.put("sex", value);
                break;
            case 4:
                params.put("birthday", value);
                break;
            // Any other type sends uid and the map's existing entries only.
            default:
                break;
        }

        return params;
    }
}
