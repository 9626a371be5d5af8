/*
 * Rebuilds the cast receiver's reported media status and queue from a single load request. It acts
 * only when the activity has a cast context and l6.c_2.m holds a receiver. First the old media
 * info, tracks and commands are cleared. Then it describes the chosen item and its metadata,
 * records the requested active tracks, and rebuilds the queue with item ids taken from a running
 * counter. Last, it copies a stored command override into the status. All the steps write to the
 * status modifier and queue manager reached through the receiver, so clearing must come before
 * filling.
 */
package app.player;

import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.rentevan.gui.player.PlayerActivity;
import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Intercepts cast load requests. It plays the requested media locally and, when a receiver exists,
 * rebuilds the reported media status and queue from the request.
 */
// The cast receiver library's rebuild of its media status from a LOAD, which the app's load
// callback held inlined; moved here from CastMediaLoadInterceptor.e (see the README).
final class CastMediaLoadInterceptorLibrary {
    static void rebuildStatus(CastMediaLoadInterceptor interceptor, e6.q_2 loadRequest) {
        // With no cast context or no receiver, the method returns and the status is left as it
        // was.
        if (interceptor.activity.castContext != null) {
            android.support.v4.media.session.u_2 receiver = l6.c_2.m;
            if (receiver != null) {
                // Reset the media status before describing the newly loaded media
                n6.h_2 statusModifier = ((com.google.android.gms.internal.cast_tv.c_2) receiver.z).d;
                // Clearing the old media info, both track sets and the command map means nothing
                // from the previous load survives into the new status.
                i3.t_2 previousInfoModifier = statusModifier.a;
                if (previousInfoModifier != null) {
                    previousInfoModifier.d();
                }
                n6.i_2 tracksModifier = statusModifier.b;
                tracksModifier.b.clear();
                tracksModifier.c.clear();
                statusModifier.c.clear();
                e6.t_2 queueData = loadRequest.z;
                MediaInfo mediaInfo = loadRequest.y;
                MediaInfo itemInfo;
                // The request's own media info wins whenever it is present. Only without it does
                // the code fall back to the queue's start item. Example: for three queue items,
                // start index 1 picks items.get(1), while start index 3 leaves no item and the
                // status is not described.
                if (mediaInfo == null && queueData != null) {
                    List queueItems = queueData.E;
                    List items;
                    if (queueItems == null) {
                        items = null;
                    } else {
                        items = Collections.unmodifiableList(queueItems);
                    }
                    if (items != null) {
                        int startIndex = queueData.F;
                        if (startIndex >= 0 && startIndex < items.size()) {
                            itemInfo = ((e6.u_2) items.get(startIndex)).y;
                        } else {
                            itemInfo = mediaInfo;
                        }
                    } else {
                        itemInfo = mediaInfo;
                    }
                } else {
                    itemInfo = mediaInfo;
                }
                if (itemInfo != null) {
                    i3.t_2 infoModifier = new i3.t_2();
                    statusModifier.a = infoModifier;
                    infoModifier.d();
                    String itemContentId = itemInfo.y;
                    // A missing content id becomes an empty string. Stream type 0 or -1, and a
                    // duration or start time of -1 or less, become null rather than being copied.
                    infoModifier.a = itemContentId != null ? itemContentId : "";
                    int streamType = itemInfo.z;
                    infoModifier.b = streamType != 0 && streamType != -1 ? Integer.valueOf(streamType) : null;
                    infoModifier.c = itemInfo.A;
                    long duration = itemInfo.C;
                    infoModifier.e = duration > -1L ? Long.valueOf(duration) : null;
                    infoModifier.f = itemInfo.D;
                    infoModifier.g = itemInfo.E;
                    infoModifier.h = itemInfo.P;
                    List tracks = itemInfo.G;
                    infoModifier.i = tracks == null ? null : Collections.unmodifiableList(tracks);
                    List breaks = itemInfo.H;
                    infoModifier.j = breaks == null ? null : Collections.unmodifiableList(breaks);
                    infoModifier.k = itemInfo.I;
                    infoModifier.l = itemInfo.J;
                    long startAbsoluteTime = itemInfo.K;
                    infoModifier.m = startAbsoluteTime > -1L ? Long.valueOf(startAbsoluteTime) : null;
                    infoModifier.n = itemInfo.M;
                    e6.r_2 metadata = itemInfo.B;
                    // The metadata is copied key by key into a fresh modifier. Its map and images
                    // are reset first, and its B takes the metadata's A.
                    if (metadata != null) {
                        android.support.v4.media.session.u_2 metadataModifier =
                                new android.support.v4.media.session.u_2(29);
                        infoModifier.d = metadataModifier;
                        ((Map) metadataModifier.z).clear();
                        metadataModifier.A = null;
                        metadataModifier.B = metadata.A;
                        BaseBundle bundle = metadata.z;
                        for (String key : bundle.keySet()) {
                            // An empty key throws IllegalArgumentException and aborts the whole
                            // rebuild after the old status has already been cleared, leaving the
                            // status partly filled.
                            if (TextUtils.isEmpty(key)) {
                                throw new IllegalArgumentException("null and empty keys are not allowed");
                            }
                            // The number from e6.r_2.D.l picks how the key is read: 1 to 3 read a
                            // string, int or double, 4 parses a string into a Calendar, and 5
                            // reads a long. Any other number drops the key.
                            int valueType = e6.r_2.D.l(key);
                            switch (valueType) {
                                case 0: {
                                    // Type 0 reads the raw value from the map reached through
                                    // metadata.B, not from the bundle. It keeps the value only as
                                    // a String, Integer or Double; a null or any other class is
                                    // skipped.
                                    Object value = ((e6.r_2) metadata.B.z).z.get(key);
                                    if (value != null) {
                                        if (value instanceof String) {
                                            String stringValue = (String) value;
                                            e6.r_2.g(1, key);
                                            n6.w_2 entry = new n6.w_2(1, stringValue);
                                            ((Map) metadataModifier.z).put(key, entry);
                                        } else if (value instanceof Integer) {
                                            Integer intValue = (Integer) value;
                                            e6.r_2.g(2, key);
                                            n6.w_2 entry = new n6.w_2(2, intValue);
                                            ((Map) metadataModifier.z).put(key, entry);
                                        } else if (value instanceof Double) {
                                            Double doubleValue = (Double) value;
                                            e6.r_2.g(3, key);
                                            n6.w_2 entry = new n6.w_2(3, doubleValue);
                                            ((Map) metadataModifier.z).put(key, entry);
                                        }
                                    }
                                    break;
                                }
                                case 1: {
                                    e6.r_2.g(1, key);
                                    String stringValue = bundle.getString(key);
                                    e6.r_2.g(1, key);
                                    n6.w_2 entry = new n6.w_2(1, stringValue);
                                    ((Map) metadataModifier.z).put(key, entry);
                                    break;
                                }
                                case 2: {
                                    e6.r_2.g(2, key);
                                    // A key whose stored value is not an int reads as 0, because
                                    // Bundle.getInt returns its default on a type mismatch.
                                    // getDouble and getLong behave the same way.
                                    Integer intValue = bundle.getInt(key);
                                    e6.r_2.g(2, key);
                                    n6.w_2 entry = new n6.w_2(2, intValue);
                                    ((Map) metadataModifier.z).put(key, entry);
                                    break;
                                }
                                case 3: {
                                    e6.r_2.g(3, key);
                                    Double doubleValue = bundle.getDouble(key);
                                    e6.r_2.g(3, key);
                                    n6.w_2 entry = new n6.w_2(3, doubleValue);
                                    ((Map) metadataModifier.z).put(key, entry);
                                    break;
                                }
                                case 4: {
                                    e6.r_2.g(4, key);
                                    String dateString = bundle.getString(key);
                                    // A missing date string still stores an entry, holding a null
                                    // Calendar, instead of skipping the key.
                                    Calendar calendar = dateString != null ? k6.a_2.a(dateString) : null;
                                    e6.r_2.g(4, key);
                                    n6.w_2 entry = new n6.w_2(4, calendar);
                                    ((Map) metadataModifier.z).put(key, entry);
                                    break;
                                }
                                case 5: {
                                    e6.r_2.g(5, key);
                                    Long longValue = bundle.getLong(key);
                                    e6.r_2.g(5, key);
                                    n6.w_2 entry = new n6.w_2(5, longValue);
                                    ((Map) metadataModifier.z).put(key, entry);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        List images = metadata.y;
                        // Images replace A only when the list is non-empty, so an empty list
                        // leaves A null as reset above.
                        if (!images.isEmpty()) {
                            metadataModifier.A = images;
                        }
                    }
                } else {
                    j6.b_2 statusLogger = n6.h_2.d;
                    Log.e(statusLogger.a, statusLogger.c(
                            "Cannot determine the item to load. Not updating MediaStatusModifier.", new Object[0]));
                }
                // Active tracks become the request's track ids in ascending order, since a TreeSet
                // sorts them and drops duplicates. A null array leaves no track active.
                TreeSet activeTrackIds = tracksModifier.b;
                activeTrackIds.clear();
                long[] requestedTrackIds = loadRequest.D;
                if (requestedTrackIds != null) {
                    for (int i = 0; i < requestedTrackIds.length; i++) {
                        activeTrackIds.add(requestedTrackIds[i]);
                    }
                }
                n6.f_2 queueManager = ((com.google.android.gms.internal.cast_tv.c_2) receiver.z).e;
                List items = null;
                // Every queue field is reset first, so a queue that fails to build below ends up
                // empty instead of keeping the previous load.
                queueManager.b = null;
                queueManager.c = null;
                queueManager.d = null;
                queueManager.e = null;
                queueManager.f = null;
                if (queueData != null) {
                    List queueItems = queueData.E;
                    if (queueItems != null) {
                        items = Collections.unmodifiableList(queueItems);
                    }
                }
                j6.b_2 queueLogger = n6.f_2.h;
                // The items get ids from the counter g, which is never reset here, so ids keep
                // rising across loads. Example: with g at 5 and three items, the ids are 5, 6 and
                // 7, and g ends at 8. The current id is then the start item's id.
                if (queueData != null && items != null) {
                    int startIndex = queueData.F;
                    // A bad start index only logs and leaves the queue empty. The single-item
                    // fallback below is not tried, even when the request has media info.
                    if (startIndex < 0) {
                        String message = a2.e_2.r("Invalid startIndex: ", startIndex);
                        Log.e(queueLogger.a, queueLogger.c(message, new Object[0]));
                    } else if (startIndex >= items.size()) {
                        Log.e(queueLogger.a, queueLogger.c("Invalid number of items", new Object[0]));
                    } else {
                        queueManager.e = new ArrayList<>(items);
                        queueManager.d = queueData.D;
                        queueManager.b = queueData;
                        for (e6.u_2 item : (List<e6.u_2>) items) {
                            int itemId = queueManager.g++;
                            ((e6.u_2) item.H.z).z = itemId;
                        }
                        queueManager.c = ((e6.u_2) items.get(queueData.F)).z;
                    }
                } else if (mediaInfo != null) {
                    // Without queue items, the lone media info becomes a one-item queue. It takes
                    // the next id from g and is also the current item.
                    ArrayList singleItemQueue = queueManager.e = new ArrayList<>();
                    o3.c_2 itemBuilder = new o3.c_2(mediaInfo);
                    int itemId = queueManager.g++;
                    ((e6.u_2) ((e6.u_2) itemBuilder.z).H.z).z = itemId;
                    singleItemQueue.add(itemBuilder.f());
                    queueManager.c = ((e6.u_2) queueManager.e.get(0)).z;
                } else {
                    Log.e(queueLogger.a, queueLogger.c(
                            "The load request does not has MediaInfo or queue items, the queue will be empty",
                            new Object[0]));
                }
                n6.h_2 commandModifier = ((com.google.android.gms.internal.cast_tv.c_2) receiver.z).d;
                Boolean commandOverride = ((l6.e_2) receiver.B).C;
                commandModifier.getClass();
                // Only the 0x40000 command bit is updated with the stored override
                for (int bit = 0; bit < 64; bit++) {
                    // The loop visits all 64 bits, but the mask 0x40000 matches only 1L << 18. So
                    // exactly one key in the command map changes: it is removed when the override
                    // is null and set to the override otherwise.
                    long command = 1L << bit;
                    if ((0x40000L & command) != 0L) {
                        HashMap commands = commandModifier.c;
                        Long commandKey = command;
                        if (commandOverride == null) {
                            commands.remove(commandKey);
                        } else {
                            commands.put(commandKey, commandOverride);
                        }
                    }
                }
            }
        }
    }
}
