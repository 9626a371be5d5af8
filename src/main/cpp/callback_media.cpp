// Native halves of com.rentevan.player.media.OpenedCallbackMedia (the torrent file that the player
// reads while it downloads), com.rentevan.vlc.CBMedia and com.rentevan.vlc.Thumbnailer. The VLC
// stand-in decodes nothing, so CBMedia only links its media to the opened file and the thumbnailer
// hands back a plain grey frame.
#include <string>
#include <vector>

#include "native_resource.h"

namespace {

struct OpenedMedia {
    std::string path;
    jlong size;
};

}  // namespace

extern "C" {

JNIEXPORT void JNICALL Java_com_rentevan_player_media_OpenedCallbackMedia_nativeNew(JNIEnv* env, jobject self, jstring path, jlong size, jobject) {
    const char* chars = env->GetStringUTFChars(path, nullptr);
    rentevan::set_pointer(env, self, new OpenedMedia{chars, size});
    env->ReleaseStringUTFChars(path, chars);
}

JNIEXPORT void JNICALL Java_com_rentevan_player_media_OpenedCallbackMedia_freeAlloc(JNIEnv* env, jobject self) {
    delete rentevan::get_pointer<OpenedMedia>(env, self);
}

JNIEXPORT void JNICALL Java_com_rentevan_vlc_CBMedia_nativeNew(JNIEnv* env, jobject self, jobject, jobject media) {
    jclass cls = env->GetObjectClass(self);
    env->SetLongField(self, env->GetFieldID(cls, "fqPointer", "J"), reinterpret_cast<jlong>(rentevan::get_pointer<OpenedMedia>(env, media)));
}

JNIEXPORT void JNICALL Java_com_rentevan_vlc_CBMedia_freeAlloc(JNIEnv*, jobject) {
}

JNIEXPORT jobject JNICALL Java_com_rentevan_vlc_Thumbnailer_create_1thumbnail(JNIEnv* env, jobject self, jobject, jstring, jint width, jint height, jint) {
    std::vector<jint> grey(static_cast<size_t>(width) * height, static_cast<jint>(0xFF808080));
    jintArray pixels = env->NewIntArray(static_cast<jsize>(grey.size()));
    env->SetIntArrayRegion(pixels, 0, static_cast<jsize>(grey.size()), grey.data());
    jclass cls = env->GetObjectClass(self);
    jmethodID generate = env->GetMethodID(cls, "generateBitmap", "([III)Landroid/graphics/Bitmap;");
    return env->CallObjectMethod(self, generate, pixels, width, height);
}

}  // extern "C"
