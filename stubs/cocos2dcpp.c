/*
 * Stand-in for libcocos2dcpp, the game (C++ on cocos2d-x, not rebuilt here). It implements
 * SlotsHelper's natives: each logs its name and arguments through android.util.Log, tag "game",
 * so that runs and tests see what reached the game.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *format, ...) {
	char line[256];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

static const char *flag(jboolean b) {
	return b ? "true" : "false";
}

#define GAME(name) JNIEXPORT void JNICALL Java_com_selrilor_slots_island_SlotsHelper_##name
#define PLAIN(name) GAME(name)(JNIEnv *env, jclass c) { say(env, #name); }
#define ONE_FLAG(name) GAME(name)(JNIEnv *env, jclass c, jboolean a) { say(env, #name " %s", flag(a)); }

ONE_FLAG(onAdColonyAvailabilityChange)
PLAIN(onAdColonyAdStarted)
PLAIN(onUnityAdFetchCompleted)
PLAIN(onUnityAdFetchFailed)
PLAIN(onUnityAdHide)
PLAIN(onUnityAdShow)
PLAIN(onUnityAdVideoStarted)
ONE_FLAG(onVungleAdEnd)
ONE_FLAG(onVungleAdPlayableChanged)
PLAIN(onVungleAdStart)
PLAIN(onVungleAdUnavailable)

GAME(onAdColonyV4VCReward)(JNIEnv *env, jclass c, jboolean success, jint amount, jstring name) {
	const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
	say(env, "onAdColonyV4VCReward %s %d %s", flag(success), amount, chars);
	(*env)->ReleaseStringUTFChars(env, name, chars);
}

GAME(onAdColonyAdAttemptFinished)(JNIEnv *env, jclass c, jboolean noFill, jboolean shown,
		jboolean skipped, jboolean canceled) {
	say(env, "onAdColonyAdAttemptFinished %s %s %s %s", flag(noFill), flag(shown), flag(skipped),
			flag(canceled));
}

GAME(onUnityAdVideoCompleted)(JNIEnv *env, jclass c, jstring key, jboolean skipped) {
	const char *chars = (*env)->GetStringUTFChars(env, key, NULL);
	say(env, "onUnityAdVideoCompleted \"%s\" %s", chars, flag(skipped));
	(*env)->ReleaseStringUTFChars(env, key, chars);
}

GAME(onVungleVideoView)(JNIEnv *env, jclass c, jboolean completed, jint watched, jint duration) {
	say(env, "onVungleVideoView %s %d %d", flag(completed), watched, duration);
}
