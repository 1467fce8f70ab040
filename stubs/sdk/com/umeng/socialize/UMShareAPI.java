// Stand-in for the Umeng social SDK (an outside share service): takes the share activity's result
// and reports RESULT_OK as success, anything else as cancel, to the pending listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static final int REQUEST_CODE = 0x5e4;
    private static final UMShareAPI instance = new UMShareAPI();

    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    void expect(SHARE_MEDIA platform, UMShareListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    void fail(Throwable t) {
        UMShareListener pending = listener;
        listener = null;
        if (pending != null) {
            pending.onError(platform, t);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareListener pending = listener;
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        listener = null;
        if (resultCode == Activity.RESULT_OK) {
            pending.onResult(platform);
        } else {
            pending.onCancel(platform);
        }
    }
}
