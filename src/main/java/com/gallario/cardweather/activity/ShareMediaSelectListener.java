/*
 * Turns the share dialog's choice into a share action. The dialog's MEDIA value is mapped to a
 * SHARE_MEDIA platform. Then the app name, share text, link and a bitmap of the weather card are
 * sent, and the outcome goes to activity.shareListener.
 */
package com.gallario.cardweather.activity;

import com.gallario.cardweather.dialog.ShareDialog;
import com.gallario.cardweather.dialog.ShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares the app's name, text, link and the weather card's image to the chosen target.
 */
class ShareMediaSelectListener implements ShareListener {
    final MainActivity activity;

    ShareMediaSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(ShareDialog.MEDIA media) {
        // WEIXIN is the fallback: any MEDIA value other than CIRCLE, QQ or QZONE is shared there.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        switch (media) {
            case CIRCLE:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case QQ:
                platform = SHARE_MEDIA.QQ;
                break;
            case QZONE:
                platform = SHARE_MEDIA.QZONE;
                break;
            default:
                break;
        }
        // The drawing cache is released in MainActivity.onActivityResult.
        activity.weatherCard.setDrawingCacheEnabled(true);
        // getDrawingCache has a bitmap to return only because caching was switched on just above,
        // so these two steps must stay in this order.
        new ShareAction(activity).setPlatform(platform)
                .withTitle(activity.appName)
                .withText(activity.shareText)
                .withTargetUrl(activity.shareUrl)
                .withMedia(activity.weatherCard.getDrawingCache())
                .setCallback(activity.shareListener)
                .share();
    }
}
