/*
 * Callback that receives the share target picked in ShareDialog, one MEDIA value per click.
 */
package com.gallario.cardweather.dialog;

public interface ShareListener {

	public void onShare(ShareDialog.MEDIA media);

}
