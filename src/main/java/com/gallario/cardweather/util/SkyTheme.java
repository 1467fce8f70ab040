/*
 * Picks the sky look from the current local hour and reads the clock anew on each call. All three
 * methods share the same bands: 0-2, 3-5, 6-7, 8-11, 12-13, 14-16, 17-18 and 19-20. Hours 21-23
 * fall through to the 0-2 night value, and 3-5 shares the 19-20 value. getSkyColor returns a
 * packed ARGB color, while the other two return resource ids the caller must resolve.
 */
package com.gallario.cardweather.util;

import com.gallario.cardweather.R;

import java.util.Calendar;
import java.util.Date;

public class SkyTheme {

	public static int getSkyColor() {
		int color = 0xFF5046A0;
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		// HOUR_OF_DAY is 0-23 in the default time zone. For example, 7:45 gives 7, which matches
		// the 6-7 band, and 21:10 gives 21, which matches no band.
		int hour = c.get(Calendar.HOUR_OF_DAY);
		if (hour >= 0 && hour < 3) {
			return color;
		}
		if (hour >= 3 && hour < 6) {
			return 0xFF4E6FBE;
		}
		if (hour >= 6 && hour < 8) {
			return 0xFFEFBC0B;
		}
		if (hour >= 8 && hour < 12) {
			return 0xFF5CB6D9;
		}
		if (hour >= 12 && hour < 14) {
			return 0xFFF56449;
		}
		if (hour >= 14 && hour < 17) {
			return 0xFF85D1C7;
		}
		if (hour >= 17 && hour < 19) {
			return 0xFFF68239;
		}
		if (hour >= 19 && hour < 21) {
			return 0xFF4E6FBE;
		}
		// Hours 21-23 reach this line and get the same night color as 0-2.
		return color;
	}

	public static int getSkyDrawable() {
		int drawable = R.drawable.sunnight_drawable;
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		int hour = c.get(Calendar.HOUR_OF_DAY);
		if (hour >= 0 && hour < 3) {
			return drawable;
		}
		if (hour >= 3 && hour < 6) {
			return R.drawable.sunday_drawable;
		}
		if (hour >= 6 && hour < 8) {
			return R.drawable.sunrise_drawable;
		}
		if (hour >= 8 && hour < 12) {
			return R.drawable.sunmoring_drawable;
		}
		if (hour >= 12 && hour < 14) {
			return R.drawable.sunnoon_drawable;
		}
		if (hour >= 14 && hour < 17) {
			return R.drawable.sunafternoon_drawable;
		}
		if (hour >= 17 && hour < 19) {
			return R.drawable.sunsunset_drawable;
		}
		if (hour >= 19 && hour < 21) {
			return R.drawable.sunday_drawable;
		}
		// As in getSkyColor, hours 21-23 end here with the 0-2 drawable.
		return drawable;
	}

	/**
	 * This reads the clock separately from the other two methods. If the hour turns between calls,
	 * the results can come from different bands, for example a drawable read at 13:59 and a text
	 * color read at 14:00.
	 */
	public static int getSkyTextColor() {
		int color = R.color.sunnight_text_color;
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		int hour = c.get(Calendar.HOUR_OF_DAY);
		if (hour >= 0 && hour < 3) {
			return color;
		}
		if (hour >= 3 && hour < 6) {
			return R.color.sunday_text_color;
		}
		if (hour >= 6 && hour < 8) {
			return R.color.sunrise_text_color;
		}
		if (hour >= 8 && hour < 12) {
			return R.color.sunmorning_text_color;
		}
		if (hour >= 12 && hour < 14) {
			return R.color.sunnoon_text_color;
		}
		if (hour >= 14 && hour < 17) {
			return R.color.sunafternoon_text_color;
		}
		if (hour >= 17 && hour < 19) {
			return R.color.sunsunset_text_color;
		}
		if (hour >= 19 && hour < 21) {
			return R.color.sunday_text_color;
		}
		return color;
	}

}
