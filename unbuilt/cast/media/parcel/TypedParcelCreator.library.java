package cast.media.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.internal.cast_tv.p4_2;
import com.google.android.gms.internal.cast_tv.q4_2;

import app.ads.AdBreakInfo;
import app.ads.AdHost;
import app.ads.AdQueueItem;
import app.ads.AdTimingInfo;
import app.ads.AdsCounter;
import app.ads.AdsInfo;
import app.ads.AdsRequest;
import app.ads.AdsTrackingInfo;
import app.ads.LaunchOptions;
import app.ads.ResultListener;
import app.ads.StringPair;
import app.ads.Vector3F;
import app.ads.Vector3Pair;
import app.session.SessionDetails;
import app.session.SessionRecord;
import app.session.SessionState;
import app.tasks2.JsonUtils;

import common.TypedDispatcher;

import safeparcel.ParcelReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// Creates the parcelable selected by type from its numbered parcel fields.
public final class TypedParcelCreator implements Parcelable.Creator {
    public final int type;
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle wrappedBundle = null;
                Bundle extras = null;
                q4_2 handler = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            extras = ParcelReader.createBundle(parcel, header);
                        }
                    } else {
                        wrappedBundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BundleWrapper bundleWrapper = new BundleWrapper(wrappedBundle);
                Serializable serializable = extras.getSerializable("targetDeviceCapabilities");
                Map capabilities;
                if (serializable instanceof Map) {
                    capabilities = (Map)serializable;
                } else {
                    capabilities = new HashMap<>();
                }
                IBinder iBinder = extras.getBinder("storeSessionDefaultHandler");
                if (iBinder != null) {
                    int n = com.google.android.gms.internal.cast_tv.g_2.A;
                    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.tv.media.internal.IStoreSessionDefaultHandler");
                    if (iInterface instanceof q4_2) {
                        handler = (q4_2)iInterface;
                    } else {
                        handler = new p4_2(iBinder, "com.google.android.gms.cast.tv.media.internal.IStoreSessionDefaultHandler", 3);
                    }
                }
                return new SessionConfig(bundleWrapper, capabilities, handler);
            }
            case 1: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                ResultListener resultListener = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            resultListener = (ResultListener)ParcelReader.createParcelable(parcel, header, ResultListener.CREATOR);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BundleWrapper bundleWrapper = new BundleWrapper(bundle);
                return new MediaSessionRequestData(bundleWrapper, resultListener);
            }
            case 2: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                ParcelReader.skipUnknownField(parcel, header);
                            } else {
                                secondText = ParcelReader.createString(parcel, header);
                            }
                        } else {
                            firstText = ParcelReader.createString(parcel, header);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BundleWrapper bundleWrapper = new BundleWrapper(bundle);
                return new MediaTextRequestData(bundleWrapper, firstText, secondText);
            }
            case 3: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String text = null;
                Bundle bundle = null;
                Boolean flag = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                ParcelReader.skipUnknownField(parcel, header);
                            } else {
                                flag = ParcelReader.readBooleanObject(parcel, header);
                            }
                        } else {
                            text = ParcelReader.createString(parcel, header);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BundleWrapper bundleWrapper = new BundleWrapper(bundle);
                return new MediaInfoRequestData(bundleWrapper, text, flag);
            }
            case 4: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long[] longs = null;
                String text = null;
                AdsTrackingInfo trackingInfo = null;
                Bundle bundle = null;
                Boolean firstFlag = null;
                Boolean secondFlag = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u0005') {
                                    if (c != '\u0006') {
                                        if (c != '\u0007') {
                                            ParcelReader.skipUnknownField(parcel, header);
                                        } else {
                                            secondFlag = ParcelReader.readBooleanObject(parcel, header);
                                        }
                                    } else {
                                        firstFlag = ParcelReader.readBooleanObject(parcel, header);
                                    }
                                } else {
                                    trackingInfo = (AdsTrackingInfo)ParcelReader.createParcelable(parcel, header, AdsTrackingInfo.CREATOR);
                                }
                            } else {
                                text = ParcelReader.createString(parcel, header);
                            }
                        } else {
                            longs = ParcelReader.createLongArray(parcel, header);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BundleWrapper bundleWrapper = new BundleWrapper(bundle);
                return new EditTracksInfoData(bundleWrapper, longs, text, trackingInfo, firstFlag, secondFlag);
            }
            case 5: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int number = 0;
                Bundle bundle = null;
                Integer firstInteger = null;
                Integer secondInteger = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u0005') {
                                    ParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    secondInteger = ParcelReader.readIntegerObject(parcel, header);
                                }
                            } else {
                                firstInteger = ParcelReader.readIntegerObject(parcel, header);
                            }
                        } else {
                            number = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BundleWrapper bundleWrapper = new BundleWrapper(bundle);
                return new PlaybackRequestData(bundleWrapper, number, firstInteger, secondInteger);
            }
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            list = ParcelReader.createList(parcel, header);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BundleWrapper bundleWrapper = new BundleWrapper(bundle);
                return new QueueItemsRequestData(bundleWrapper, list);
            }
            case 7: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                ResultListener resultListener = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            resultListener = (ResultListener)ParcelReader.createParcelable(parcel, header, ResultListener.CREATOR);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BundleWrapper bundleWrapper = new BundleWrapper(bundle);
                return new MediaItemHolder(bundleWrapper, resultListener);
            }
            case 8: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int number = 0;
                ArrayList list = null;
                Integer integer = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                ParcelReader.skipUnknownField(parcel, header);
                            } else {
                                integer = ParcelReader.readIntegerObject(parcel, header);
                            }
                        } else {
                            list = ParcelReader.createList(parcel, header);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new IntegerListHolder(number, list);
            }
            case 9: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList list = null;
                long value = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            value = ParcelReader.readLong(parcel, header);
                        }
                    } else {
                        list = ParcelReader.createList(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LongListHolder(value, list);
            }
            case 10: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                Long longValue = null;
                Integer firstInteger = null;
                Integer secondInteger = null;
                Integer thirdInteger = null;
                ArrayList<AdQueueItem> arrayList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u0005') {
                                    if (c != '\u0006') {
                                        if (c != '\u0007') {
                                            ParcelReader.skipUnknownField(parcel, header);
                                        } else {
                                            arrayList = ParcelReader.createTypedList(parcel, header, AdQueueItem.CREATOR);
                                        }
                                    } else {
                                        longValue = ParcelReader.readLongObject(parcel, header);
                                    }
                                } else {
                                    thirdInteger = ParcelReader.readIntegerObject(parcel, header);
                                }
                            } else {
                                secondInteger = ParcelReader.readIntegerObject(parcel, header);
                            }
                        } else {
                            firstInteger = ParcelReader.readIntegerObject(parcel, header);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new QueueInsertRequestData(new BundleWrapper(bundle), firstInteger, secondInteger, thirdInteger, longValue, arrayList);
            }
            case 11: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList<AdQueueItem> arrayList = null;
                long value = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            value = ParcelReader.readLong(parcel, header);
                        }
                    } else {
                        arrayList = ParcelReader.createTypedList(parcel, header, AdQueueItem.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new TrackListHolder(value, arrayList);
            }
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                Integer integer = null;
                Long longValue = null;
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u0005') {
                                    ParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    list = ParcelReader.createList(parcel, header);
                                }
                            } else {
                                longValue = ParcelReader.readLongObject(parcel, header);
                            }
                        } else {
                            integer = ParcelReader.readIntegerObject(parcel, header);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new QueueFetchRequestData(new BundleWrapper(bundle), integer, longValue, list);
            }
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                Integer firstInteger = null;
                Long longValue = null;
                Integer secondInteger = null;
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u0005') {
                                    if (c != '\u0006') {
                                        ParcelReader.skipUnknownField(parcel, header);
                                    } else {
                                        list = ParcelReader.createList(parcel, header);
                                    }
                                } else {
                                    secondInteger = ParcelReader.readIntegerObject(parcel, header);
                                }
                            } else {
                                longValue = ParcelReader.readLongObject(parcel, header);
                            }
                        } else {
                            firstInteger = ParcelReader.readIntegerObject(parcel, header);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BundleWrapper bundleWrapper = new BundleWrapper(bundle);
                return new QueueReorderRequestData(bundleWrapper, firstInteger, longValue, secondInteger, list);
            }
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Integer firstInteger = null;
                Integer secondInteger = null;
                Integer thirdInteger = null;
                Boolean flag = null;
                Bundle bundle = null;
                Long longValue = null;
                ArrayList<AdQueueItem> arrayList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u0005') {
                                    if (c != '\u0006') {
                                        if (c != '\u0007') {
                                            if (c != '\b') {
                                                ParcelReader.skipUnknownField(parcel, header);
                                            } else {
                                                flag = ParcelReader.readBooleanObject(parcel, header);
                                            }
                                        } else {
                                            thirdInteger = ParcelReader.readIntegerObject(parcel, header);
                                        }
                                    } else {
                                        arrayList = ParcelReader.createTypedList(parcel, header, AdQueueItem.CREATOR);
                                    }
                                } else {
                                    secondInteger = ParcelReader.readIntegerObject(parcel, header);
                                }
                            } else {
                                longValue = ParcelReader.readLongObject(parcel, header);
                            }
                        } else {
                            firstInteger = ParcelReader.readIntegerObject(parcel, header);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BundleWrapper bundleWrapper = new BundleWrapper(bundle);
                return new QueueUpdateRequestData(bundleWrapper, firstInteger, longValue, secondInteger, arrayList, thirdInteger, flag);
            }
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                Long secondLong = null;
                Long firstLong = null;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u0005') {
                                    ParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    secondLong = ParcelReader.readLongObject(parcel, header);
                                }
                            } else {
                                firstLong = ParcelReader.readLongObject(parcel, header);
                            }
                        } else {
                            number = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BundleWrapper bundleWrapper = new BundleWrapper(bundle);
                return new SeekRequestData(bundleWrapper, number, firstLong, secondLong);
            }
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Double firstDouble = null;
                Double secondDouble = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                ParcelReader.skipUnknownField(parcel, header);
                            } else {
                                secondDouble = ParcelReader.readDoubleObject(parcel, header);
                            }
                        } else {
                            firstDouble = ParcelReader.readDoubleObject(parcel, header);
                        }
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BundleWrapper bundleWrapper = new BundleWrapper(bundle);
                return new SetPlaybackRateRequestData(bundleWrapper, firstDouble, secondDouble);
            }
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                StringPair stringPair = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringPair = (StringPair)ParcelReader.createParcelable(parcel, header, StringPair.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SessionRecord(stringPair);
            }
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                ArrayList stringList = null;
                String secondText = null;
                boolean flag = false;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                if (c != '\u0004') {
                                    if (c != '\u0005') {
                                        ParcelReader.skipUnknownField(parcel, header);
                                    } else {
                                        flag = ParcelReader.readBoolean(parcel, header);
                                    }
                                } else {
                                    secondText = ParcelReader.createString(parcel, header);
                                }
                            } else {
                                stringList = ParcelReader.createStringList(parcel, header);
                            }
                        } else {
                            firstText = ParcelReader.createString(parcel, header);
                        }
                    } else {
                        number = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                TypedDispatcher dispatcher = new TypedDispatcher(3, 0);
                return new SessionState(number, firstText, stringList, secondText, flag, dispatcher);
            }
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                SessionRecord sessionRecord = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                ParcelReader.skipUnknownField(parcel, header);
                            } else {
                                sessionRecord = (SessionRecord)ParcelReader.createParcelable(parcel, header, SessionRecord.CREATOR);
                            }
                        } else {
                            secondText = ParcelReader.createString(parcel, header);
                        }
                    } else {
                        firstText = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SessionDetails(firstText, secondText, sessionRecord);
            }
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                String fourthText = null;
                String fifthText = null;
                String sixthText = null;
                String seventhText = null;
                String eighthText = null;
                String ninthText = null;
                AdsRequest adsRequest = null;
                long firstLong = 0L;
                long secondLong = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch (c) {
                        default: {
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                        case 13: {
                            adsRequest = (AdsRequest)ParcelReader.createParcelable(parcel, header, AdsRequest.CREATOR);
                            break;
                        }
                        case 12: {
                            ninthText = ParcelReader.createString(parcel, header);
                            break;
                        }
                        case 11: {
                            secondLong = ParcelReader.readLong(parcel, header);
                            break;
                        }
                        case 10: {
                            eighthText = ParcelReader.createString(parcel, header);
                            break;
                        }
                        case 9: {
                            seventhText = ParcelReader.createString(parcel, header);
                            break;
                        }
                        case 8: {
                            sixthText = ParcelReader.createString(parcel, header);
                            break;
                        }
                        case 7: {
                            fifthText = ParcelReader.createString(parcel, header);
                            break;
                        }
                        case 6: {
                            fourthText = ParcelReader.createString(parcel, header);
                            break;
                        }
                        case 5: {
                            thirdText = ParcelReader.createString(parcel, header);
                            break;
                        }
                        case 4: {
                            firstLong = ParcelReader.readLong(parcel, header);
                            break;
                        }
                        case 3: {
                            secondText = ParcelReader.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            firstText = ParcelReader.createString(parcel, header);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AdsInfo(firstText, secondText, firstLong, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, secondLong, ninthText, adsRequest);
            }
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                float x = 0.0F;
                float y = 0.0F;
                float z = 0.0F;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                ParcelReader.skipUnknownField(parcel, header);
                            } else {
                                z = ParcelReader.readFloat(parcel, header);
                            }
                        } else {
                            y = ParcelReader.readFloat(parcel, header);
                        }
                    } else {
                        x = ParcelReader.readFloat(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Vector3F(x, y, z);
            }
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Vector3F firstVector = null;
                Vector3F secondVector = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            secondVector = (Vector3F)ParcelReader.createParcelable(parcel, header, Vector3F.CREATOR);
                        }
                    } else {
                        firstVector = (Vector3F)ParcelReader.createParcelable(parcel, header, Vector3F.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Vector3Pair(firstVector, secondVector);
            }
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long firstLong = 0L;
                long secondLong = 0L;
                String text = null;
                String[] stringArray = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u0005') {
                                    if (c != '\u0006') {
                                        if (c != '\u0007') {
                                            if (c != '\b') {
                                                ParcelReader.skipUnknownField(parcel, header);
                                            } else {
                                                thirdFlag = ParcelReader.readBoolean(parcel, header);
                                            }
                                        } else {
                                            secondFlag = ParcelReader.readBoolean(parcel, header);
                                        }
                                    } else {
                                        stringArray = ParcelReader.createStringArray(parcel, header);
                                    }
                                } else {
                                    firstFlag = ParcelReader.readBoolean(parcel, header);
                                }
                            } else {
                                secondLong = ParcelReader.readLong(parcel, header);
                            }
                        } else {
                            text = ParcelReader.createString(parcel, header);
                        }
                    } else {
                        firstLong = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AdBreakInfo(firstLong, text, secondLong, firstFlag, stringArray, secondFlag, thirdFlag);
            }
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        count = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AdsCounter(count);
            }
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean firstFlag = false;
                String text = null;
                StringPair stringPair = null;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u0005') {
                                    ParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    stringPair = (StringPair)ParcelReader.createParcelable(parcel, header, StringPair.CREATOR);
                                }
                            } else {
                                secondFlag = ParcelReader.readBoolean(parcel, header);
                            }
                        } else {
                            text = ParcelReader.createString(parcel, header);
                        }
                    } else {
                        firstFlag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LaunchOptions(firstFlag, text, secondFlag, stringPair);
            }
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                Integer integer = null;
                String jsonText = null;
                long value = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u0005') {
                                    if (c != '\u0006') {
                                        ParcelReader.skipUnknownField(parcel, header);
                                    } else {
                                        jsonText = ParcelReader.createString(parcel, header);
                                    }
                                } else {
                                    secondText = ParcelReader.createString(parcel, header);
                                }
                            } else {
                                integer = ParcelReader.readIntegerObject(parcel, header);
                            }
                        } else {
                            value = ParcelReader.readLong(parcel, header);
                        }
                    } else {
                        firstText = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                JSONObject jsonObject = JsonUtils.toJsonObject(jsonText);
                return new MediaError(firstText, value, integer, secondText, jsonObject);
            }
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                ArrayList<MediaTrack> arrayList = null;
                String thirdText = null;
                AdHost adHost = null;
                AdsTrackingInfo adsTrackingInfo = null;
                String fourthText = null;
                String fifthText = null;
                String sixthText = null;
                String seventhText = null;
                String eighthText = null;
                AdsRequest adsRequest = null;
                long firstLong = 0L;
                long secondLong = 0L;
                ArrayList<AdBreakInfo> arrayList2 = null;
                ArrayList<AdsInfo> arrayList3 = null;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u0005') {
                                    if (c != '\u0006') {
                                        if (c != '\u0007') {
                                            if (c != '\b') {
                                                if (c != '\t') {
                                                    if (c != '\n') {
                                                        if (c != '\u000b') {
                                                            if (c != '\f') {
                                                                if (c != '\r') {
                                                                    if (c != '\u000e') {
                                                                        if (c != '\u000f') {
                                                                            if (c != '\u0010') {
                                                                                if (c != '\u0011') {
                                                                                    if (c != '\u0012') {
                                                                                        ParcelReader.skipUnknownField(parcel, header);
                                                                                    } else {
                                                                                        eighthText = ParcelReader.createString(parcel, header);
                                                                                    }
                                                                                } else {
                                                                                    seventhText = ParcelReader.createString(parcel, header);
                                                                                }
                                                                            } else {
                                                                                sixthText = ParcelReader.createString(parcel, header);
                                                                            }
                                                                        } else {
                                                                            fifthText = ParcelReader.createString(parcel, header);
                                                                        }
                                                                    } else {
                                                                        secondLong = ParcelReader.readLong(parcel, header);
                                                                    }
                                                                } else {
                                                                    adsRequest = (AdsRequest)ParcelReader.createParcelable(parcel, header, AdsRequest.CREATOR);
                                                                }
                                                            } else {
                                                                fourthText = ParcelReader.createString(parcel, header);
                                                            }
                                                        } else {
                                                            arrayList3 = ParcelReader.createTypedList(parcel, header, AdsInfo.CREATOR);
                                                        }
                                                    } else {
                                                        arrayList2 = ParcelReader.createTypedList(parcel, header, AdBreakInfo.CREATOR);
                                                    }
                                                } else {
                                                    thirdText = ParcelReader.createString(parcel, header);
                                                }
                                            } else {
                                                adsTrackingInfo = (AdsTrackingInfo)ParcelReader.createParcelable(parcel, header, AdsTrackingInfo.CREATOR);
                                            }
                                        } else {
                                            arrayList = ParcelReader.createTypedList(parcel, header, MediaTrack.CREATOR);
                                        }
                                    } else {
                                        firstLong = ParcelReader.readLong(parcel, header);
                                    }
                                } else {
                                    adHost = (AdHost)ParcelReader.createParcelable(parcel, header, AdHost.CREATOR);
                                }
                            } else {
                                secondText = ParcelReader.createString(parcel, header);
                            }
                        } else {
                            number = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        firstText = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new MediaInfo(firstText, number, secondText, adHost, firstLong, arrayList, adsTrackingInfo, thirdText, arrayList2, arrayList3, fourthText, adsRequest, secondLong, fifthText, sixthText, seventhText, eighthText);
            }
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long firstLong = 0L;
                long secondLong = 0L;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u0005') {
                                    ParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    secondFlag = ParcelReader.readBoolean(parcel, header);
                                }
                            } else {
                                firstFlag = ParcelReader.readBoolean(parcel, header);
                            }
                        } else {
                            secondLong = ParcelReader.readLong(parcel, header);
                        }
                    } else {
                        firstLong = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AdTimingInfo(firstLong, secondLong, firstFlag, secondFlag);
            }
        }
    }

    @Override
    public final Object[] newArray(int n) {
        Object[] array;
        switch (this.type) {
            default: {
                array = new AdTimingInfo[n];
                break;
            }
            case 28: {
                array = new MediaInfo[n];
                break;
            }
            case 27: {
                array = new MediaError[n];
                break;
            }
            case 26: {
                array = new LaunchOptions[n];
                break;
            }
            case 25: {
                array = new AdsCounter[n];
                break;
            }
            case 24: {
                array = new AdBreakInfo[n];
                break;
            }
            case 23: {
                array = new Vector3Pair[n];
                break;
            }
            case 22: {
                array = new Vector3F[n];
                break;
            }
            case 20: {
                array = new AdsInfo[n];
                break;
            }
            case 19: {
                array = new SessionDetails[n];
                break;
            }
            case 18: {
                array = new SessionState[n];
                break;
            }
            case 17: {
                array = new SessionRecord[n];
                break;
            }
            case 16: {
                array = new SetPlaybackRateRequestData[n];
                break;
            }
            case 15: {
                array = new SeekRequestData[n];
                break;
            }
            case 14: {
                array = new QueueUpdateRequestData[n];
                break;
            }
            case 13: {
                array = new QueueReorderRequestData[n];
                break;
            }
            case 12: {
                array = new QueueFetchRequestData[n];
                break;
            }
            case 11: {
                array = new TrackListHolder[n];
                break;
            }
            case 10: {
                array = new QueueInsertRequestData[n];
                break;
            }
            case 9: {
                array = new LongListHolder[n];
                break;
            }
            case 8: {
                array = new IntegerListHolder[n];
                break;
            }
            case 7: {
                array = new MediaItemHolder[n];
                break;
            }
            case 6: {
                array = new QueueItemsRequestData[n];
                break;
            }
            case 5: {
                array = new PlaybackRequestData[n];
                break;
            }
            case 4: {
                array = new EditTracksInfoData[n];
                break;
            }
            case 3: {
                array = new MediaInfoRequestData[n];
                break;
            }
            case 2: {
                array = new MediaTextRequestData[n];
                break;
            }
            case 1: {
                array = new MediaSessionRequestData[n];
                break;
            }
            case 0: {
                array = new SessionConfig[n];
                break;
            }
        }
        return array;
    }
}
