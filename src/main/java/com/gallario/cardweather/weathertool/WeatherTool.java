/*
 * Builds signed query URLs for a forecast and an index request and runs each as an HttpRequestTask
 * on the shared TaskExecutor pool. Results go to the listener of the latest getWeather or getIndex
 * call. The signature is an HMAC-SHA1 over the URL up to and including the full app id, keyed with
 * the native key. Responses are parsed with Gson. Forecast results and all errors are posted to
 * the main looper. getParticulateMatter sends an unsigned token query whose response is dropped.
 */
package com.gallario.cardweather.weathertool;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.gallario.cardweather.http.HttpRequestTask;
import com.gallario.cardweather.http.HttpResponseListener;
import com.gallario.cardweather.nativedata.NativeCredentials;
import com.gallario.cardweather.util.TaskExecutor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class WeatherTool {

	/**
	 * Bound to the main looper, so every Runnable posted through it runs on the UI thread.
	 */
	Handler mHandler;
	/**
	 * Each getWeather call overwrites this field. With two requests in flight, both responses
	 * reach the listener of the later call.
	 */
	WeatherListener mWeatherListener;
	/**
	 * Overwritten by each getIndex call in the same way as mWeatherListener.
	 */
	IndexListener mIndexListener;

	public WeatherTool() {
		mHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Receives the getParticulateMatter response. Both callbacks are empty, so the body and any
	 * failure are discarded.
	 */
	private HttpResponseListener pmListener = new HttpResponseListener() {

		@Override
		public void onSuccess(final String res) {
		}
		@Override
		public void onFailed(String e) {
		}
	};

	HttpResponseListener weatherListener = new HttpResponseListener() {

		@Override
		public void onSuccess(final String res) {
			// Parsing runs on the worker thread. Only the callback is posted to the main looper. A
			// body that is no forecast is reported as an error.
			final WeatherEntity weatherEntity;
			try {
				weatherEntity = new Gson().fromJson(res,
						new TypeToken<WeatherEntity>() {
						}.getType());
			} catch (JsonParseException e) {
				// Parse failures go through onFailed, so the caller sees the same "data error"
				// text as for a network failure.
				onFailed(e.toString());
				return;
			}
			if (weatherEntity == null || weatherEntity.getC() == null) {
				onFailed("no forecast");
				return;
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// The area id handed on comes from the parsed response, not from the cityId
					// that was requested.
					mWeatherListener.onWeatherReceived(weatherEntity, weatherEntity.getC().getC1());
				}
			});
		}

		@Override
		public void onFailed(String e) {
			if (weatherListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mWeatherListener.onWeatherError("data error");
					}
				});
			}
		}
	};

	private HttpResponseListener indexListener = new HttpResponseListener() {

		@Override
		public void onSuccess(String res) {
			IndexEntity indexEntity;
			try {
				indexEntity = new Gson().fromJson(res,
						new TypeToken<IndexEntity>() {
						}.getType());
			} catch (JsonParseException e) {
				onFailed(e.toString());
				return;
			}
			// This call is not posted through mHandler, so it runs on whichever thread invoked
			// onSuccess, which need not be the main thread.
			mIndexListener.onIndexReceived(indexEntity);
		}

		@Override
		public void onFailed(String e) {
			if (mIndexListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// The text is always "net error", including for parse failures routed here
						// from onSuccess.
						mIndexListener.onIndexError("net error");
					}
				});
			}
		}
	};

	/**
	 * For cityId X, the request reads areaid=X&type=forecast_v&date=T&appid=<first six id
	 * characters>&key=<encoded signature>. T is a 14-digit local timestamp, and the signed text is
	 * the same prefix ending in the full id.
	 */
	public void getWeather(String cityId, WeatherListener listener) {
		mWeatherListener = listener;
		String weatherUrl = "http://open.weather.com.cn/data/?";
		StringBuilder stringBuilder = new StringBuilder(weatherUrl);
		stringBuilder.append("areaid").append("=").append(cityId);
		stringBuilder.append("&type=").append("forecast_v");
		// The timestamp is to the second in the default time zone. The request and the signed text
		// carry the same value because sortedUrl is copied from this builder.
		stringBuilder.append("&date=").append(
				new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System
						.currentTimeMillis())));
		stringBuilder.append("&appid=");
		String appId = NativeCredentials.getGoogleId();
		// the signed URL carries the full app id, the request URL only its first six characters
		String sortedUrl = new StringBuilder(stringBuilder.toString())
				.append(appId).toString();
		// substring(0, 6) requires the id to have at least six characters.
		String appIdStart = appId.substring(0, 6);
		stringBuilder.append(appIdStart).append("&key=");
		try {
			// getKey returns Base64 of a 20-byte HMAC-SHA1: 28 characters, ending in one '=' pad,
			// so it is URL-encoded for the query.
			stringBuilder.append(URLEncoder.encode(getKey(sortedUrl), "UTF-8"));
			HttpRequestTask task = new HttpRequestTask(
					stringBuilder.toString());
			task.setListener(weatherListener);
			TaskExecutor.execute(task);
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mWeatherListener.onWeatherError("data error");
				}
			});
		} catch (InvalidKeyException e) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mWeatherListener.onWeatherError("data error");
				}
			});
		}
	}

	/**
	 * Same URL and signing scheme as getWeather, differing only in type=index_v and in which
	 * listener the task reports to.
	 */
	public void getIndex(String cityId, IndexListener listener) {
		mIndexListener = listener;
		String weatherUrl = "http://open.weather.com.cn/data/?";
		StringBuilder stringBuilder = new StringBuilder(weatherUrl);
		stringBuilder.append("areaid").append("=").append(cityId);
		stringBuilder.append("&type=").append("index_v");
		stringBuilder.append("&date=").append(
				new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System
						.currentTimeMillis())));
		stringBuilder.append("&appid=");
		String appId = NativeCredentials.getGoogleId();
		String sortedUrl = new StringBuilder(stringBuilder.toString())
				.append(appId).toString();
		String appIdStart = appId.substring(0, 6);
		stringBuilder.append(appIdStart).append("&key=");
		try {
			stringBuilder.append(URLEncoder.encode(getKey(sortedUrl), "UTF-8"));
			HttpRequestTask task = new HttpRequestTask(
					stringBuilder.toString());
			task.setListener(indexListener);
			TaskExecutor.execute(task);
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mIndexListener.onIndexError("data error");
				}
			});
		} catch (InvalidKeyException e) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mIndexListener.onIndexError("data error");
				}
			});
		}
	}

	/**
	 * Unsigned request: the token from NativeCredentials goes straight into the query, and city is
	 * appended as given.
	 */
	public void getParticulateMatter(String city) {
		StringBuilder stringBuilder = new StringBuilder(
				"http://www.pm25.in/api/querys/pm2_5.json?");
		stringBuilder.append("&stations=no");
		stringBuilder.append("&token=").append(NativeCredentials.getGooglePM());
		stringBuilder.append("&city=").append(city);
		HttpRequestTask task = new HttpRequestTask(stringBuilder.toString());
		task.setListener(pmListener);
		TaskExecutor.execute(task);
	}

	/**
	 * Key and content are both turned into bytes with the platform default charset, so non-ASCII
	 * input signs differently under another charset. NO_WRAP keeps the Base64 on a single line so
	 * it can be embedded in the query.
	 */
	private static String getKey(String content)
			throws InvalidKeyException, NoSuchAlgorithmException {
		// 获取秘钥
		byte[] key = NativeCredentials.getGoogleKey().getBytes();
		// 获取待签名原文的字节数组
		byte[] data = content.getBytes();
		// 获取Mac实例
		Mac mac;
		try {
			mac = Mac.getInstance("HmacSHA1");
		} catch (NoSuchAlgorithmException e) {
			// HmacSHA1不可用时改用HMAC-SHA-1
			mac = Mac.getInstance("HMAC-SHA-1");
		}
		// 用秘钥字节数组初始化一个密钥对象
		SecretKeySpec secretKey = new SecretKeySpec(key, "RAW");
		// 用密钥初始化mac对象
		mac.init(secretKey);
		// 计算HMAC并以Base64编码返回
		return Base64.encodeToString(mac.doFinal(data), Base64.NO_WRAP);
	}
}
