package com.gallario.cardweather.weathertool;

import java.util.List;

/**
 * Gson model of the forecast_v reply: c1 is the area id, f0 the publish time "yyyyMMddHHmm" and
 * f1 the days, each with day/night phenomenon (fa/fb), temperature (fc/fd), wind power (fg/fh)
 * and sunrise|sunset (fi).
 */
public class WeatherEntity {
	private C c;
	private F f;

	public C getC() {
		return c;
	}

	public F getF() {
		return f;
	}

	public static class C {
		private String c1;

		public String getC1() {
			return c1;
		}
	}

	public static class F {
		private String f0;
		private List<FF> f1;

		public String getF0() {
			return f0;
		}

		public List<FF> getF1() {
			return f1;
		}
	}

	public static class FF {
		private String fa;
		private String fb;
		private String fc;
		private String fd;
		private String fg;
		private String fh;
		private String fi;

		public String getFa() {
			return fa;
		}

		public String getFb() {
			return fb;
		}

		public String getFc() {
			return fc;
		}

		public String getFd() {
			return fd;
		}

		public String getFg() {
			return fg;
		}

		public String getFh() {
			return fh;
		}

		public String getFi() {
			return fi;
		}
	}
}
