// Native half of com.rentevan.torrent.TorrentManager and Torrent, over libtorrent-rasterbar. One
// session per process; each Torrent object owns a holder of its torrent_handle (NativeResource
// fqPointer). The session listens only on the address its settings give (here 127.0.0.1): DHT,
// local peer discovery, UPnP and NAT-PMP are off. Alerts go back to Java from main_loop, which runs
// on the "TorrentAlertThread".
#include <jni.h>

#include <algorithm>
#include <atomic>
#include <cstdarg>
#include <cstdio>
#include <chrono>
#include <fstream>
#include <iterator>
#include <map>
#include <memory>
#include <mutex>
#include <sstream>
#include <string>
#include <vector>

#include <libtorrent/alert_types.hpp>
#include <libtorrent/magnet_uri.hpp>
#include <libtorrent/read_resume_data.hpp>
#include <libtorrent/session.hpp>
#include <libtorrent/session_params.hpp>
#include <libtorrent/torrent_info.hpp>
#include <libtorrent/posix_disk_io.hpp>
#include <libtorrent/write_resume_data.hpp>

#include "native_resource.h"

namespace lt = libtorrent;

namespace {

struct Holder {
    lt::torrent_handle handle;
    jobject peer;  // global reference to the Java Torrent
};

struct Manager {
    std::unique_ptr<lt::session> session;
    std::string ses_path;
    jobject peer = nullptr;  // global reference to the Java TorrentManager
    std::mutex lock;
    std::map<lt::torrent_handle, Holder*> torrents;
    std::atomic<bool> running{true};
};

Manager* manager = nullptr;
JavaVM* vm = nullptr;

std::string hex(const lt::sha1_hash& hash) {
    std::ostringstream out;
    out << hash;
    return out.str();
}

std::string hex_hash(const lt::torrent_handle& handle) {
    return hex(handle.info_hashes().get_best());
}

std::string jstring_to(JNIEnv* env, jstring text) {
    if (text == nullptr) return std::string();
    const char* chars = env->GetStringUTFChars(text, nullptr);
    std::string result(chars);
    env->ReleaseStringUTFChars(text, chars);
    return result;
}

lt::settings_pack settings_for_port(int port) {
    lt::settings_pack pack;
    pack.set_str(lt::settings_pack::listen_interfaces, "127.0.0.1:" + std::to_string(port));
    pack.set_bool(lt::settings_pack::enable_dht, false);
    pack.set_bool(lt::settings_pack::enable_lsd, false);
    pack.set_bool(lt::settings_pack::enable_upnp, false);
    pack.set_bool(lt::settings_pack::enable_natpmp, false);
    // A torrent with no file chosen yet counts as finished: keep its seeds for when one is.
    pack.set_bool(lt::settings_pack::close_redundant_connections, false);
    pack.set_int(lt::settings_pack::alert_mask, lt::alert_category::status | lt::alert_category::error
            | lt::alert_category::storage | lt::alert_category::piece_progress | lt::alert_category::file_progress);
    return pack;
}

Holder* holder_of(JNIEnv* env, jobject torrent) {
    return rentevan::get_pointer<Holder>(env, torrent);
}

void call_void(JNIEnv* env, jobject target, const char* name, const char* signature, ...) {
    jclass cls = env->GetObjectClass(target);
    jmethodID method = env->GetMethodID(cls, name, signature);
    env->DeleteLocalRef(cls);
    if (method == nullptr) {
        env->ExceptionClear();
        return;
    }
    va_list args;
    va_start(args, signature);
    env->CallVoidMethodV(target, method, args);
    va_end(args);
    if (env->ExceptionCheck()) env->ExceptionClear();
}

void save_resume(const lt::torrent_handle& handle) {
    if (handle.is_valid()) handle.save_resume_data(lt::torrent_handle::save_info_dict);
}

// Tells the Java peer its files, once the metadata is known.
void report_files(JNIEnv* env, Holder* holder) {
    std::shared_ptr<const lt::torrent_info> info = holder->handle.torrent_file();
    if (!info) return;
    jclass cls = env->GetObjectClass(holder->peer);
    jfieldID storage_field = env->GetFieldID(cls, "fileStorage", "Lcom/rentevan/torrent/FileStorage;");
    env->DeleteLocalRef(cls);
    jobject storage = env->GetObjectField(holder->peer, storage_field);
    const lt::file_storage& files = info->files();
    for (lt::file_index_t i(0); i < files.end_file(); ++i) {
        jstring name = env->NewStringUTF(std::string(files.file_name(i)).c_str());
        jstring path = env->NewStringUTF(files.file_path(i).c_str());
        call_void(env, storage, "addFile", "(ILjava/lang/String;Ljava/lang/String;JJ)V",
                  static_cast<jint>(static_cast<int>(i)), name, path, static_cast<jlong>(files.file_size(i)),
                  static_cast<jlong>(reinterpret_cast<intptr_t>(holder)));
        env->DeleteLocalRef(name);
        env->DeleteLocalRef(path);
    }
    env->DeleteLocalRef(storage);
    call_void(env, holder->peer, "gotTorrentFiles", "()V");
}

Holder* find(const lt::torrent_handle& handle) {
    std::lock_guard<std::mutex> guard(manager->lock);
    auto it = manager->torrents.find(handle);
    return it == manager->torrents.end() ? nullptr : it->second;
}

// Adds a torrent for the Java peer; its holder is set only when the torrent is new. Returns the
// info hash, so that Java can find the torrent that was there already.
jstring add(JNIEnv* env, jobject torrent, lt::add_torrent_params params) {
    if (manager == nullptr) return nullptr;
    lt::sha1_hash best = params.ti ? params.ti->info_hashes().get_best() : params.info_hashes.get_best();
    std::string hash = hex(best);
    lt::torrent_handle existing = manager->session->find_torrent(best);
    if (!existing.is_valid()) {
        // Files start not wanted: the player asks for the one it plays. Until then nothing is
        // downloaded, not even in the moment between a magnet's metadata and its priorities.
        params.flags &= ~lt::torrent_flags::auto_managed;
        params.flags &= ~lt::torrent_flags::paused;
        params.flags |= lt::torrent_flags::upload_mode;
        if (params.ti) params.file_priorities.assign(params.ti->num_files(), lt::dont_download);
        lt::error_code error;
        lt::torrent_handle handle = manager->session->add_torrent(std::move(params), error);
        if (!error && handle.is_valid()) {
            Holder* holder = new Holder{handle, env->NewGlobalRef(torrent)};
            {
                std::lock_guard<std::mutex> guard(manager->lock);
                manager->torrents[handle] = holder;
            }
            rentevan::set_pointer(env, torrent, holder);
            // A state change posted before the torrent was registered found no holder: report it now.
            call_void(env, torrent, "stateChanged", "(I)V", static_cast<jint>(handle.status().state));
            if (handle.torrent_file()) report_files(env, holder);
            save_resume(handle);
        }
    }
    return env->NewStringUTF(hash.c_str());
}

}  // namespace

extern "C" {

JNIEXPORT void JNICALL Java_com_rentevan_torrent_TorrentManager_create_1manager(JNIEnv* env, jobject self, jint port, jstring ses_path) {
    env->GetJavaVM(&vm);
    manager = new Manager();
    manager->peer = env->NewGlobalRef(self);
    manager->ses_path = jstring_to(env, ses_path);
    lt::session_params params;
    std::ifstream in(manager->ses_path, std::ios::binary);
    if (in) {
        std::vector<char> bytes((std::istreambuf_iterator<char>(in)), std::istreambuf_iterator<char>());
        try {
            params = lt::read_session_params(bytes);
        } catch (...) {
            params = lt::session_params();
        }
    }
    params.settings = settings_for_port(port);
    // Plain reads and writes: the memory-mapped storage's signal handlers would take the JVM's.
    params.disk_io_constructor = lt::posix_disk_io_constructor;
    manager->session = std::make_unique<lt::session>(std::move(params));
    rentevan::set_pointer(env, self, manager);
}

JNIEXPORT jstring JNICALL Java_com_rentevan_torrent_TorrentManager_start_1magnet_1link(JNIEnv* env, jobject, jobject torrent, jstring magnet, jstring save_dir) {
    lt::error_code error;
    lt::add_torrent_params params = lt::parse_magnet_uri(jstring_to(env, magnet), error);
    if (error) return nullptr;
    params.save_path = jstring_to(env, save_dir);
    return add(env, torrent, std::move(params));
}

JNIEXPORT jstring JNICALL Java_com_rentevan_torrent_TorrentManager_start_1torrent_1file(JNIEnv* env, jobject, jobject torrent, jbyteArray file, jstring save_dir) {
    jsize length = env->GetArrayLength(file);
    std::vector<char> bytes(length);
    env->GetByteArrayRegion(file, 0, length, reinterpret_cast<jbyte*>(bytes.data()));
    lt::error_code error;
    auto info = std::make_shared<lt::torrent_info>(bytes.data(), static_cast<int>(bytes.size()), error);
    if (error) return nullptr;
    lt::add_torrent_params params;
    params.ti = info;
    params.save_path = jstring_to(env, save_dir);
    return add(env, torrent, std::move(params));
}

JNIEXPORT jstring JNICALL Java_com_rentevan_torrent_TorrentManager_resume_1torrent(JNIEnv* env, jobject, jobject torrent, jstring path) {
    std::string file = jstring_to(env, path);
    std::ifstream in(file, std::ios::binary);
    if (!in) return nullptr;
    std::vector<char> bytes((std::istreambuf_iterator<char>(in)), std::istreambuf_iterator<char>());
    lt::error_code error;
    lt::add_torrent_params params = lt::read_resume_data(bytes, error);
    if (error) return nullptr;
    // The resume file is written in the torrent's folder, wherever that folder now is.
    params.save_path = file.substr(0, file.find_last_of('/'));
    std::vector<lt::download_priority_t> priorities = params.file_priorities;
    jstring hash = add(env, torrent, std::move(params));
    Holder* holder = holder_of(env, torrent);
    if (holder != nullptr && !priorities.empty()) holder->handle.prioritize_files(priorities);
    return hash;
}

JNIEXPORT void JNICALL Java_com_rentevan_torrent_TorrentManager_remove_1torrent(JNIEnv* env, jobject, jobject torrent) {
    Holder* holder = holder_of(env, torrent);
    if (manager == nullptr || holder == nullptr) return;
    {
        std::lock_guard<std::mutex> guard(manager->lock);
        manager->torrents.erase(holder->handle);
    }
    manager->session->remove_torrent(holder->handle);
}

JNIEXPORT void JNICALL Java_com_rentevan_torrent_TorrentManager_set_1port(JNIEnv*, jobject, jint port) {
    if (manager == nullptr) return;
    lt::settings_pack pack;
    pack.set_str(lt::settings_pack::listen_interfaces, port == 0 ? "" : "127.0.0.1:" + std::to_string(port));
    manager->session->apply_settings(pack);
}

JNIEXPORT void JNICALL Java_com_rentevan_torrent_TorrentManager_save_1ses_1file(JNIEnv*, jobject) {
    if (manager == nullptr) return;
    std::vector<char> bytes = lt::write_session_params_buf(manager->session->session_state());
    std::ofstream out(manager->ses_path, std::ios::binary);
    out.write(bytes.data(), static_cast<std::streamsize>(bytes.size()));
}

JNIEXPORT void JNICALL Java_com_rentevan_torrent_TorrentManager_main_1loop(JNIEnv* env, jobject) {
    while (manager != nullptr && manager->running) {
        manager->session->post_torrent_updates();
        manager->session->wait_for_alert(std::chrono::milliseconds(500));
        std::vector<lt::alert*> alerts;
        manager->session->pop_alerts(&alerts);
        for (lt::alert* alert : alerts) {
            if (auto* failed = lt::alert_cast<lt::listen_failed_alert>(alert)) {
                call_void(env, manager->peer, "listenFailed", "(I)V", static_cast<jint>(failed->port));
            } else if (auto* metadata = lt::alert_cast<lt::metadata_received_alert>(alert)) {
                if (Holder* holder = find(metadata->handle)) {
                    int files = metadata->handle.torrent_file()->num_files();
                    metadata->handle.prioritize_files(std::vector<lt::download_priority_t>(files, lt::dont_download));
                    report_files(env, holder);
                    save_resume(metadata->handle);
                }
            } else if (auto* state = lt::alert_cast<lt::state_changed_alert>(alert)) {
                if (Holder* holder = find(state->handle)) {
                    call_void(env, holder->peer, "stateChanged", "(I)V", static_cast<jint>(state->state));
                }
            } else if (auto* piece = lt::alert_cast<lt::piece_finished_alert>(alert)) {
                if (Holder* holder = find(piece->handle)) {
                    call_void(env, holder->peer, "pieceCompleted", "(I)V", static_cast<jint>(static_cast<int>(piece->piece_index)));
                }
            } else if (auto* block = lt::alert_cast<lt::block_downloading_alert>(alert)) {
                if (Holder* holder = find(block->handle)) {
                    call_void(env, holder->peer, "pieceStarted", "(I)V", static_cast<jint>(static_cast<int>(block->piece_index)));
                }
            } else if (auto* file = lt::alert_cast<lt::file_completed_alert>(alert)) {
                if (Holder* holder = find(file->handle)) {
                    call_void(env, holder->peer, "fileCompleted", "(I)V", static_cast<jint>(static_cast<int>(file->index)));
                    save_resume(file->handle);
                }
            } else if (auto* error = lt::alert_cast<lt::torrent_error_alert>(alert)) {
                if (Holder* holder = find(error->handle)) {
                    jstring message = env->NewStringUTF(error->error.message().c_str());
                    call_void(env, holder->peer, "error", "(Ljava/lang/String;)V", message);
                    env->DeleteLocalRef(message);
                }
            } else if (auto* resume = lt::alert_cast<lt::save_resume_data_alert>(alert)) {
                std::vector<char> bytes = lt::write_resume_data_buf(resume->params);
                std::ofstream out(resume->params.save_path + "/.resume_file", std::ios::binary);
                out.write(bytes.data(), static_cast<std::streamsize>(bytes.size()));
            } else if (auto* updates = lt::alert_cast<lt::state_update_alert>(alert)) {
                for (const lt::torrent_status& status : updates->status) {
                    Holder* holder = find(status.handle);
                    if (holder == nullptr) continue;
                    std::vector<std::int64_t> progress;
                    status.handle.file_progress(progress, lt::torrent_handle::piece_granularity);
                    jlongArray files = env->NewLongArray(static_cast<jsize>(progress.size()));
                    env->SetLongArrayRegion(files, 0, static_cast<jsize>(progress.size()), reinterpret_cast<const jlong*>(progress.data()));
                    call_void(env, holder->peer, "statusUpdated", "(IJ[J)V", static_cast<jint>(status.download_payload_rate),
                              static_cast<jlong>(status.total_done), files);
                    env->DeleteLocalRef(files);
                    jbooleanArray pieces = env->NewBooleanArray(status.pieces.size());
                    std::vector<jboolean> have(status.pieces.size());
                    for (int i = 0; i < status.pieces.size(); ++i) have[i] = status.pieces.get_bit(lt::piece_index_t(i)) ? JNI_TRUE : JNI_FALSE;
                    env->SetBooleanArrayRegion(pieces, 0, static_cast<jsize>(have.size()), have.data());
                    call_void(env, holder->peer, "updatePieceState", "([Z)V", pieces);
                    env->DeleteLocalRef(pieces);
                }
            }
        }
    }
}

JNIEXPORT void JNICALL Java_com_rentevan_torrent_TorrentManager_freeAlloc(JNIEnv* env, jobject) {
    if (manager == nullptr) return;
    manager->running = false;
}

JNIEXPORT jstring JNICALL Java_com_rentevan_torrent_Torrent_get_1hash(JNIEnv* env, jobject self) {
    Holder* holder = holder_of(env, self);
    return holder == nullptr ? nullptr : env->NewStringUTF(hex_hash(holder->handle).c_str());
}

JNIEXPORT jstring JNICALL Java_com_rentevan_torrent_Torrent_get_1name(JNIEnv* env, jobject self) {
    Holder* holder = holder_of(env, self);
    return holder == nullptr ? nullptr : env->NewStringUTF(holder->handle.status(lt::torrent_handle::query_name).name.c_str());
}

JNIEXPORT jstring JNICALL Java_com_rentevan_torrent_Torrent_get_1save_1directory(JNIEnv* env, jobject self) {
    Holder* holder = holder_of(env, self);
    return holder == nullptr ? nullptr : env->NewStringUTF(holder->handle.status(lt::torrent_handle::query_save_path).save_path.c_str());
}

JNIEXPORT jint JNICALL Java_com_rentevan_torrent_Torrent_get_1percent_1pieces_1range(JNIEnv* env, jobject self, jint start, jint end) {
    Holder* holder = holder_of(env, self);
    if (holder == nullptr || end < start) return 0;
    int have = 0;
    for (int i = start; i <= end; ++i) if (holder->handle.have_piece(lt::piece_index_t(i))) ++have;
    return have * 100 / (end - start + 1);
}

JNIEXPORT jlongArray JNICALL Java_com_rentevan_torrent_Torrent_get_1range_1for_1piece(JNIEnv* env, jobject self, jint piece, jint file_index) {
    Holder* holder = holder_of(env, self);
    if (holder == nullptr) return nullptr;
    std::shared_ptr<const lt::torrent_info> info = holder->handle.torrent_file();
    if (!info) return nullptr;
    const lt::file_storage& files = info->files();
    lt::file_index_t file(file_index);
    std::int64_t file_start = files.file_offset(file);
    std::int64_t piece_start = static_cast<std::int64_t>(piece) * info->piece_length();
    std::int64_t first = std::max<std::int64_t>(piece_start, file_start) - file_start;
    std::int64_t last = std::min<std::int64_t>(piece_start + info->piece_size(lt::piece_index_t(piece)), file_start + files.file_size(file)) - file_start - 1;
    if (last < first) return nullptr;
    jlong range[2] = {first, last};
    jlongArray result = env->NewLongArray(2);
    env->SetLongArrayRegion(result, 0, 2, range);
    return result;
}

JNIEXPORT void JNICALL Java_com_rentevan_torrent_Torrent_remove_1file(JNIEnv* env, jobject self, jint index) {
    Holder* holder = holder_of(env, self);
    if (holder == nullptr) return;
    holder->handle.file_priority(lt::file_index_t(index), lt::dont_download);
    std::shared_ptr<const lt::torrent_info> info = holder->handle.torrent_file();
    if (info) {
        std::string path = holder->handle.status(lt::torrent_handle::query_save_path).save_path + "/" + info->files().file_path(lt::file_index_t(index));
        std::remove(path.c_str());
    }
    save_resume(holder->handle);
}

JNIEXPORT jint JNICALL Java_com_rentevan_torrent_Torrent_get_1piece_1percent(JNIEnv* env, jobject self, jint index) {
    Holder* holder = holder_of(env, self);
    if (holder == nullptr) return 0;
    if (holder->handle.have_piece(lt::piece_index_t(index))) return 100;
    std::vector<lt::partial_piece_info> queue;
    holder->handle.get_download_queue(queue);
    for (const lt::partial_piece_info& partial : queue) {
        if (static_cast<int>(partial.piece_index) == index && partial.blocks_in_piece > 0) {
            return partial.finished * 100 / partial.blocks_in_piece;
        }
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_rentevan_torrent_Torrent_get_1threshold(JNIEnv* env, jobject self) {
    Holder* holder = holder_of(env, self);
    if (holder == nullptr) return 0;
    std::shared_ptr<const lt::torrent_info> info = holder->handle.torrent_file();
    // The pieces that make up the first 4 MiB: what the player waits for before it starts.
    return info ? std::max(1, static_cast<int>((4 << 20) / info->piece_length())) : 0;
}

JNIEXPORT void JNICALL Java_com_rentevan_torrent_Torrent_set_1aggressive_1mode(JNIEnv* env, jobject self, jboolean aggressive) {
    Holder* holder = holder_of(env, self);
    if (holder == nullptr) return;
    if (aggressive) holder->handle.set_flags(lt::torrent_flags::sequential_download);
    else holder->handle.unset_flags(lt::torrent_flags::sequential_download);
}

JNIEXPORT void JNICALL Java_com_rentevan_torrent_Torrent_update_1peer_1list(JNIEnv* env, jobject self) {
    Holder* holder = holder_of(env, self);
    if (holder == nullptr) return;
    std::vector<lt::peer_info> peers;
    holder->handle.get_peer_info(peers);
    for (const lt::peer_info& peer : peers) {
        std::ostringstream endpoint;
        endpoint << peer.ip.address().to_string() << ":" << peer.ip.port();
        jstring text = env->NewStringUTF(endpoint.str().c_str());
        call_void(env, self, "addPeerInfo", "(Ljava/lang/String;IIZ)V", text, static_cast<jint>(peer.failcount),
                  static_cast<jint>(peer.payload_down_speed), JNI_TRUE);
        env->DeleteLocalRef(text);
    }
    call_void(env, self, "completedPeerList", "()V");
}

JNIEXPORT jint JNICALL Java_com_rentevan_torrent_Torrent_get_1piece_1for_1offset(JNIEnv* env, jobject self, jint file_index, jlong offset) {
    Holder* holder = holder_of(env, self);
    if (holder == nullptr) return 0;
    std::shared_ptr<const lt::torrent_info> info = holder->handle.torrent_file();
    if (!info) return 0;
    return static_cast<int>(info->map_file(lt::file_index_t(file_index), offset, 0).piece);
}

JNIEXPORT void JNICALL Java_com_rentevan_torrent_Torrent_start_1download(JNIEnv* env, jobject self, jint index) {
    Holder* holder = holder_of(env, self);
    if (holder == nullptr) return;
    holder->handle.file_priority(lt::file_index_t(index), lt::default_priority);
    holder->handle.unset_flags(lt::torrent_flags::upload_mode);
    holder->handle.resume();
    save_resume(holder->handle);
}

JNIEXPORT void JNICALL Java_com_rentevan_torrent_Torrent_stop_1download(JNIEnv* env, jobject self, jint index) {
    Holder* holder = holder_of(env, self);
    if (holder == nullptr) return;
    holder->handle.file_priority(lt::file_index_t(index), lt::dont_download);
    save_resume(holder->handle);
}

JNIEXPORT void JNICALL Java_com_rentevan_torrent_Torrent_set_1start_1piece(JNIEnv* env, jobject self, jint start) {
    Holder* holder = holder_of(env, self);
    if (holder == nullptr) return;
    std::shared_ptr<const lt::torrent_info> info = holder->handle.torrent_file();
    if (!info) return;
    // The pieces from the player's position on are wanted first, nearest first; a deadline on a
    // piece of no wanted file would download it into the part file.
    int last = std::min(info->num_pieces(), start + 8);
    for (int i = start; i < last; ++i) {
        if (holder->handle.piece_priority(lt::piece_index_t(i)) == lt::dont_download) continue;
        holder->handle.set_piece_deadline(lt::piece_index_t(i), (i - start) * 200);
    }
}

JNIEXPORT void JNICALL Java_com_rentevan_torrent_Torrent_freeAlloc(JNIEnv* env, jobject self) {
    Holder* holder = holder_of(env, self);
    if (holder == nullptr) return;
    if (manager != nullptr) {
        std::lock_guard<std::mutex> guard(manager->lock);
        manager->torrents.erase(holder->handle);
    }
    env->DeleteGlobalRef(holder->peer);
    delete holder;
}

}  // extern "C"
