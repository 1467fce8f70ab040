/*
 * Package-private class with no members, fields or behavior at all.
 */
package com.gallario.cardweather.PageIndicator;

class PageIndicatorStub {
}
