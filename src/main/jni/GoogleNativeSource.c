/*
 * Native side of com.gallario.cardweather.nativedata.GoogleAccount: hands the weather API
 * credentials to Java. The values are not in this file; the build passes them as the macros
 * GOOGLE_ID (app id), GOOGLE_KEY (private key) and GOOGLE_PM (PM2.5 token).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_gallario_cardweather_nativedata_GoogleAccount_getGoogleKey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, GOOGLE_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_gallario_cardweather_nativedata_GoogleAccount_getGoogleId(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, GOOGLE_ID);
}

JNIEXPORT jstring JNICALL
Java_com_gallario_cardweather_nativedata_GoogleAccount_getGooglePM(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, GOOGLE_PM);
}
