package com.gallario.cardweather.weathertool;

import java.util.List;

/**
 * Gson model of the index_v reply: the list of life indices, each with its code (i1), name (i2),
 * level (i4) and description (i5).
 */
public class IndexEntity {
	private List<Index> i;

	public List<Index> getI() {
		return i;
	}

	public static class Index {
		private String i1;
		private String i2;
		private String i4;
		private String i5;

		public String getI1() {
			return i1;
		}

		public String getI2() {
			return i2;
		}

		public String getI4() {
			return i4;
		}

		public String getI5() {
			return i5;
		}
	}
}
