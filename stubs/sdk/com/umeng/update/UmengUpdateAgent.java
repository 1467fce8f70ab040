// Stand-in for the Umeng update SDK (an outside update service): it finds no update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void update(Context context) {
    }
}
