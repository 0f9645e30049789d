/*
 * Stand-in for the .NET for Android runtime's native side: the runtime implements each Java peer's
 * native methods and delivers the call to the instance's managed side. Here each call is handed,
 * with its argument, to mono.android.TypeManager.deliver, which gives it to the managed side that
 * TypeManager.Activate recorded for the instance.
 */
#include <jni.h>

static void deliver (JNIEnv *env, jobject self, const char *call, jobject argument)
{
	jclass type_manager = (*env)->FindClass (env, "mono/android/TypeManager");
	jmethodID method = (*env)->GetStaticMethodID (env, type_manager, "deliver", "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/Object;)V");
	(*env)->CallStaticVoidMethod (env, type_manager, method, self, (*env)->NewStringUTF (env, call), argument);
}

static jobject box (JNIEnv *env, const char *class_name, const char *signature, jvalue value)
{
	jclass class = (*env)->FindClass (env, class_name);
	return (*env)->CallStaticObjectMethodA (env, class, (*env)->GetStaticMethodID (env, class, "valueOf", signature), &value);
}

JNIEXPORT void JNICALL Java_mono_com_otaliastudios_transcoder_TranscoderListenerImplementor_n_1onTranscodeCanceled (JNIEnv *env, jobject self)
{
	deliver (env, self, "onTranscodeCanceled", NULL);
}

JNIEXPORT void JNICALL Java_mono_com_otaliastudios_transcoder_TranscoderListenerImplementor_n_1onTranscodeCompleted (JNIEnv *env, jobject self, jint p0)
{
	deliver (env, self, "onTranscodeCompleted", box (env, "java/lang/Integer", "(I)Ljava/lang/Integer;", (jvalue) { .i = p0 }));
}

JNIEXPORT void JNICALL Java_mono_com_otaliastudios_transcoder_TranscoderListenerImplementor_n_1onTranscodeFailed (JNIEnv *env, jobject self, jthrowable p0)
{
	deliver (env, self, "onTranscodeFailed", p0);
}

JNIEXPORT void JNICALL Java_mono_com_otaliastudios_transcoder_TranscoderListenerImplementor_n_1onTranscodeProgress (JNIEnv *env, jobject self, jdouble p0)
{
	deliver (env, self, "onTranscodeProgress", box (env, "java/lang/Double", "(D)Ljava/lang/Double;", (jvalue) { .d = p0 }));
}
