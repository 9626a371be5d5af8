// The app's own JNI library: the native halves of its Java classes. Each native object's address is
// kept in NativeResource.fqPointer of the Java object that owns it.
#pragma once

#include <jni.h>

namespace rentevan {

inline jfieldID pointer_field(JNIEnv* env, jobject self) {
    jclass cls = env->FindClass("app/resource/NativeResource");
    jfieldID field = env->GetFieldID(cls, "fqPointer", "J");
    env->DeleteLocalRef(cls);
    return field;
}

template <typename T>
T* get_pointer(JNIEnv* env, jobject self) {
    return reinterpret_cast<T*>(env->GetLongField(self, pointer_field(env, self)));
}

template <typename T>
void set_pointer(JNIEnv* env, jobject self, T* value) {
    env->SetLongField(self, pointer_field(env, self), reinterpret_cast<jlong>(value));
}

}  // namespace rentevan
