/*
 * A share-target picker dialog. onCreate inflates the share layout and sends clicks on the four
 * target views and on the dialog's root view to onClick. onClick maps the view id to a MEDIA
 * value, hands it to the listener given at construction, and then cancels the dialog.
 */
package com.gallario.cardweather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.gallario.cardweather.R;

public class ShareDialog extends Dialog implements View.OnClickListener {
	private ShareListener listener;

	public enum MEDIA {
		WECHAT, CIRCLE, QQ, QZONE
	}

	public ShareDialog(Context context, int theme, ShareListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.share_wechat:
			if (listener != null) {
				listener.onShare(MEDIA.WECHAT);
			}
			break;
		case R.id.share_circle:
			if (listener != null) {
				listener.onShare(MEDIA.CIRCLE);
			}
			break;
		case R.id.share_qq:
			if (listener != null) {
				listener.onShare(MEDIA.QQ);
			}
			break;
		case R.id.share_qzone:
			if (listener != null) {
				listener.onShare(MEDIA.QZONE);
			}
			break;
		}
		// This runs after every click, including one on the root view, whose id matches no case.
		// Such a click closes the dialog without calling the listener.
		cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		findViewById(R.id.dialog_share).setOnClickListener(this);
		findViewById(R.id.share_wechat).setOnClickListener(this);
		findViewById(R.id.share_circle).setOnClickListener(this);
		findViewById(R.id.share_qq).setOnClickListener(this);
		findViewById(R.id.share_qzone).setOnClickListener(this);
	}
}
