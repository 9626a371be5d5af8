// Native half of com.rentevan.player.media.BlockSet: a set of closed byte intervals [first, last]
// that merges overlapping and adjacent intervals, and tells whether an interval is wholly inside it.
#include <iterator>
#include <map>
#include <mutex>

#include "native_resource.h"

namespace {

struct BlockSet {
    std::mutex lock;
    std::map<jlong, jlong> blocks;  // first -> last, disjoint and not adjacent

    void add(jlong first, jlong last) {
        std::lock_guard<std::mutex> guard(lock);
        auto it = blocks.upper_bound(first);
        if (it != blocks.begin()) {
            auto before = std::prev(it);
            if (before->second + 1 >= first) {
                first = before->first;
                if (before->second > last) last = before->second;
                it = blocks.erase(before);
            }
        }
        while (it != blocks.end() && it->first <= last + 1) {
            if (it->second > last) last = it->second;
            it = blocks.erase(it);
        }
        blocks[first] = last;
    }

    bool contains(jlong first, jlong last) {
        std::lock_guard<std::mutex> guard(lock);
        auto it = blocks.upper_bound(first);
        if (it == blocks.begin()) return false;
        --it;
        return it->first <= first && it->second >= last;
    }
};

}  // namespace

extern "C" {

JNIEXPORT void JNICALL Java_com_rentevan_player_media_BlockSet_nativeNew(JNIEnv* env, jobject self) {
    rentevan::set_pointer(env, self, new BlockSet());
}

JNIEXPORT void JNICALL Java_com_rentevan_player_media_BlockSet_nativeAddBlock(JNIEnv* env, jobject self, jlong first, jlong last) {
    BlockSet* set = rentevan::get_pointer<BlockSet>(env, self);
    if (set != nullptr) set->add(first, last);
}

JNIEXPORT jboolean JNICALL Java_com_rentevan_player_media_BlockSet_nativeIsInBlocks(JNIEnv* env, jobject self, jlong first, jlong last) {
    BlockSet* set = rentevan::get_pointer<BlockSet>(env, self);
    return set != nullptr && set->contains(first, last) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_rentevan_player_media_BlockSet_freeAlloc(JNIEnv* env, jobject self) {
    delete rentevan::get_pointer<BlockSet>(env, self);
}

}  // extern "C"
