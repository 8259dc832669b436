/*
 * Represents a protobuf-style message whose 26 fields are each a nested message, with one bit of
 * bitField per field recording whether that field is present. Instances come from
 * SettingsBuilder.buildPartial, which fills every field and copies the builder's bits, or from the
 * shared default, whose fields are all default instances and whose bits are all clear.
 * Serialization walks the bits from 1 up to 33554432 in order and writes each present field under
 * its wire number through e. c() adds up the matching sizes once and caches the total. The has and
 * get methods read the same bits and fields, with the pairings noted at each one.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;
import java.io.IOException;

public final class Settings extends h {
    /**
     * Shared empty message. The static block below fills in its nested fields, and
     * SettingsBuilder.merge compares against it by identity to skip merging.
     */
    private static final Settings DEFAULT_INSTANCE = new Settings();
    /**
     * Presence bits, one per field, in wire-number order: 1 is record (field 1), 2048 is
     * configInfo (field 12), 65536 is extraInfo (field 18) and 33554432 is heartbeat (field 36).
     * a(e) and c() look only at these bits, so a field whose bit is clear is never serialized,
     * whatever its reference holds.
     */
    int bitField;
    AlarmInfo alarmInfo;
    AppInfo appInfo;
    BatteryInfo batteryInfo;
    ConfigInfo configInfo;
    Counter counter;
    DeviceInfo deviceInfo;
    ExtraInfo extraInfo;
    Heartbeat heartbeat;
    Lease lease;
    LocationInfo locationInfo;
    LongListMessage longListMessage;
    /**
     * -1 means not yet checked; the first call to isInitialized stores 1.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; the first call to c() replaces it with the summed size, and later
     * calls return that stored value.
     */
    private int memoizedSerializedSize;
    NameInfo nameInfo;
    NetworkInfo networkInfo;
    PacketInfo packetInfo;
    ProcessInfo processInfo;
    Range range;
    Record record;
    ScreenInfo screenInfo;
    SensorInfo sensorInfo;
    SessionList sessionList;
    Stats stats;
    SystemInfo systemInfo;
    TagInfo tagInfo;
    TimeInfo timeInfo;
    TimeInfoV2 timeInfoV2;
    TimestampPair timestampPair;

    static {
        // Runs after DEFAULT_INSTANCE has been constructed with every field null. Giving each
        // field its type's default instance keeps the getters non-null on the shared default,
        // while bitField stays 0, so it serializes to nothing and c() returns 0.
        DEFAULT_INSTANCE.record = Record.getDefaultInstance();
        DEFAULT_INSTANCE.tagInfo = TagInfo.getDefaultInstance();
        DEFAULT_INSTANCE.timeInfoV2 = TimeInfoV2.getDefaultInstance();
        DEFAULT_INSTANCE.timeInfo = TimeInfo.getDefaultInstance();
        DEFAULT_INSTANCE.deviceInfo = DeviceInfo.getDefaultInstance();
        DEFAULT_INSTANCE.networkInfo = NetworkInfo.getDefaultInstance();
        DEFAULT_INSTANCE.appInfo = AppInfo.getDefaultInstance();
        DEFAULT_INSTANCE.processInfo = ProcessInfo.getDefaultInstance();
        DEFAULT_INSTANCE.systemInfo = SystemInfo.getDefaultInstance();
        DEFAULT_INSTANCE.longListMessage = LongListMessage.getDefaultInstance();
        DEFAULT_INSTANCE.sensorInfo = SensorInfo.getDefaultInstance();
        DEFAULT_INSTANCE.configInfo = ConfigInfo.getDefaultInstance();
        DEFAULT_INSTANCE.packetInfo = PacketInfo.getDefaultInstance();
        DEFAULT_INSTANCE.sessionList = SessionList.getDefaultInstance();
        DEFAULT_INSTANCE.batteryInfo = BatteryInfo.getDefaultInstance();
        DEFAULT_INSTANCE.screenInfo = ScreenInfo.getDefaultInstance();
        DEFAULT_INSTANCE.extraInfo = ExtraInfo.getDefaultInstance();
        DEFAULT_INSTANCE.locationInfo = LocationInfo.getDefaultInstance();
        DEFAULT_INSTANCE.alarmInfo = AlarmInfo.getDefaultInstance();
        DEFAULT_INSTANCE.nameInfo = NameInfo.getDefaultInstance();
        DEFAULT_INSTANCE.range = Range.getDefaultInstance();
        DEFAULT_INSTANCE.lease = Lease.getDefaultInstance();
        DEFAULT_INSTANCE.timestampPair = TimestampPair.getDefaultInstance();
        DEFAULT_INSTANCE.stats = Stats.getDefaultInstance();
        DEFAULT_INSTANCE.counter = Counter.getDefaultInstance();
        DEFAULT_INSTANCE.heartbeat = Heartbeat.getDefaultInstance();
    }

    /**
     * Used only for DEFAULT_INSTANCE; its fields stay null until the static block assigns them.
     */
    private Settings() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Leaves every field null and bitField 0; SettingsBuilder.buildPartial assigns all of them
     * right after construction.
     */
    private Settings(SettingsBuilder builder) {
        super((byte) 0);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    // Lets the builder reach the private constructor.
    Settings(SettingsBuilder builder, byte ignored) {
        this(builder);
    }

    public static Settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The new builder starts with no bits set, so merge stores each present field of prototype by
     * reference; passing the default instance returns an empty builder.
     */
    public static SettingsBuilder newBuilder(Settings prototype) {
        return SettingsBuilder.newBuilder().merge(prototype);
    }

    public static SettingsBuilder newBuilder() {
        return SettingsBuilder.newBuilder();
    }

    /**
     * Bit 4096 guards packetInfo, wire field 13, the value getField13 returns.
     */
    public final boolean hasField13() {
        return (this.bitField & 4096) == 4096;
    }

    public final PacketInfo getField13() {
        return this.packetInfo;
    }

    /**
     * Bit 8192 guards sessionList, wire field 14, which getField14 returns.
     */
    public final boolean hasField14Bit() {
        return (this.bitField & 8192) == 8192;
    }

    public final SessionList getField14() {
        return this.sessionList;
    }

    /**
     * Bit 16384 guards batteryInfo, wire field 15, the value getField15 returns.
     */
    public final boolean hasField14() {
        return (this.bitField & 16384) == 16384;
    }

    public final BatteryInfo getField15() {
        return this.batteryInfo;
    }

    /**
     * Bit 32768 guards screenInfo, wire field 16, returned by getField16.
     */
    public final boolean hasField15() {
        return (this.bitField & 32768) == 32768;
    }

    public final ScreenInfo getField16() {
        return this.screenInfo;
    }

    /**
     * Bit 65536 guards extraInfo, written as wire field 18, because a(e) has no field 17.
     */
    public final boolean hasField16() {
        return (this.bitField & 65536) == 65536;
    }

    public final ExtraInfo getField18() {
        return this.extraInfo;
    }

    /**
     * Bit 131072 guards locationInfo, wire field 19, returned by getField19.
     */
    public final boolean hasField18() {
        return (this.bitField & 131072) == 131072;
    }

    public final LocationInfo getField19() {
        return this.locationInfo;
    }

    /**
     * Bit 262144 guards alarmInfo, wire field 20.
     */
    public final boolean hasField19() {
        return (this.bitField & 262144) == 262144;
    }

    public final AlarmInfo getField20() {
        return this.alarmInfo;
    }

    /**
     * Bit 524288 guards nameInfo, which a(e) writes as wire field 23.
     */
    public final boolean hasField20() {
        return (this.bitField & 524288) == 524288;
    }

    public final NameInfo getField23() {
        return this.nameInfo;
    }

    /**
     * Bit 1048576 guards range, wire field 31, returned by getField31.
     */
    public final boolean hasField23() {
        return (this.bitField & 1048576) == 1048576;
    }

    public final Range getField31() {
        return this.range;
    }

    /**
     * Bit 2097152 guards lease, wire field 32.
     */
    public final boolean hasField31() {
        return (this.bitField & 2097152) == 2097152;
    }

    public final Lease getField32() {
        return this.lease;
    }

    /**
     * Bit 4194304 guards timestampPair, wire field 33.
     */
    public final boolean hasField32() {
        return (this.bitField & 4194304) == 4194304;
    }

    public final TimestampPair getField33() {
        return this.timestampPair;
    }

    /**
     * Bit 8388608 guards stats, wire field 34, returned by getField34.
     */
    public final boolean hasField33() {
        return (this.bitField & 8388608) == 8388608;
    }

    public final Stats getField34() {
        return this.stats;
    }

    /**
     * Bit 16777216 guards counter, wire field 35, returned by getField35.
     */
    public final boolean hasField34() {
        return (this.bitField & 16777216) == 16777216;
    }

    public final Counter getField35() {
        return this.counter;
    }

    /**
     * Bit 33554432, which is 1 << 25 and the highest bit used, guards heartbeat, wire field 36.
     */
    public final boolean hasField26() {
        return (this.bitField & 33554432) == 33554432;
    }

    public final Heartbeat getField26() {
        return this.heartbeat;
    }

    /**
     * Writes each present field as a nested message under its wire number, in ascending order, and
     * skips any field whose bit is clear. The numbers jump from 16 to 18, from 20 to 23 and from
     * 23 to 31.
     */
    @Override
    public final void a(e output) throws IOException {
        // Fills the size cache before any field is written; the returned size is not used here.
        c();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.record);
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, this.tagInfo);
        }
        if ((this.bitField & 4) == 4) {
            output.a(3, this.timeInfoV2);
        }
        if ((this.bitField & 8) == 8) {
            output.a(4, this.timeInfo);
        }
        if ((this.bitField & 16) == 16) {
            output.a(5, this.deviceInfo);
        }
        if ((this.bitField & 32) == 32) {
            output.a(6, this.networkInfo);
        }
        if ((this.bitField & 64) == 64) {
            output.a(7, this.appInfo);
        }
        if ((this.bitField & 128) == 128) {
            output.a(8, this.processInfo);
        }
        if ((this.bitField & 256) == 256) {
            output.a(9, this.systemInfo);
        }
        if ((this.bitField & 512) == 512) {
            output.a(10, this.longListMessage);
        }
        if ((this.bitField & 1024) == 1024) {
            output.a(11, this.sensorInfo);
        }
        if ((this.bitField & 2048) == 2048) {
            output.a(12, this.configInfo);
        }
        if ((this.bitField & 4096) == 4096) {
            output.a(13, this.packetInfo);
        }
        if ((this.bitField & 8192) == 8192) {
            output.a(14, this.sessionList);
        }
        if ((this.bitField & 16384) == 16384) {
            output.a(15, this.batteryInfo);
        }
        if ((this.bitField & 32768) == 32768) {
            output.a(16, this.screenInfo);
        }
        if ((this.bitField & 65536) == 65536) {
            // From here on the bit position and the wire number no longer step together: bit 16
            // maps to field 18.
            output.a(18, this.extraInfo);
        }
        if ((this.bitField & 131072) == 131072) {
            output.a(19, this.locationInfo);
        }
        if ((this.bitField & 262144) == 262144) {
            output.a(20, this.alarmInfo);
        }
        if ((this.bitField & 524288) == 524288) {
            output.a(23, this.nameInfo);
        }
        if ((this.bitField & 1048576) == 1048576) {
            output.a(31, this.range);
        }
        if ((this.bitField & 2097152) == 2097152) {
            output.a(32, this.lease);
        }
        if ((this.bitField & 4194304) == 4194304) {
            output.a(33, this.timestampPair);
        }
        if ((this.bitField & 8388608) == 8388608) {
            output.a(34, this.stats);
        }
        if ((this.bitField & 16777216) == 16777216) {
            output.a(35, this.counter);
        }
        if ((this.bitField & 33554432) == 33554432) {
            output.a(36, this.heartbeat);
        }
    }

    /**
     * No field is checked. The first call stores 1, and every call returns true.
     */
    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if (state != -1) {
            return state == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Bit 1 guards record, wire field 1, which getField2 returns.
     */
    public final boolean hasField1() {
        return (this.bitField & 1) == 1;
    }

    // Serialized size, computed once and cached.
    @Override
    public final int c() {
        // A value cached by an earlier call is returned as it is, so the fields must not change
        // after the first call to c() or a(e).
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each present field adds e.b(n, message) for its wire number n. With only record and
        // heartbeat set, the result is e.b(1, record) + e.b(36, heartbeat).
        int size2 = 0;
        if ((this.bitField & 1) == 1) {
            size2 = 0 + e.b(1, this.record);
        }
        if ((this.bitField & 2) == 2) {
            size2 += e.b(2, this.tagInfo);
        }
        if ((this.bitField & 4) == 4) {
            size2 += e.b(3, this.timeInfoV2);
        }
        if ((this.bitField & 8) == 8) {
            size2 += e.b(4, this.timeInfo);
        }
        if ((this.bitField & 16) == 16) {
            size2 += e.b(5, this.deviceInfo);
        }
        if ((this.bitField & 32) == 32) {
            size2 += e.b(6, this.networkInfo);
        }
        if ((this.bitField & 64) == 64) {
            size2 += e.b(7, this.appInfo);
        }
        if ((this.bitField & 128) == 128) {
            size2 += e.b(8, this.processInfo);
        }
        if ((this.bitField & 256) == 256) {
            size2 += e.b(9, this.systemInfo);
        }
        if ((this.bitField & 512) == 512) {
            size2 += e.b(10, this.longListMessage);
        }
        if ((this.bitField & 1024) == 1024) {
            size2 += e.b(11, this.sensorInfo);
        }
        if ((this.bitField & 2048) == 2048) {
            size2 += e.b(12, this.configInfo);
        }
        if ((this.bitField & 4096) == 4096) {
            size2 += e.b(13, this.packetInfo);
        }
        if ((this.bitField & 8192) == 8192) {
            size2 += e.b(14, this.sessionList);
        }
        if ((this.bitField & 16384) == 16384) {
            size2 += e.b(15, this.batteryInfo);
        }
        if ((this.bitField & 32768) == 32768) {
            size2 += e.b(16, this.screenInfo);
        }
        if ((this.bitField & 65536) == 65536) {
            size2 += e.b(18, this.extraInfo);
        }
        if ((this.bitField & 131072) == 131072) {
            size2 += e.b(19, this.locationInfo);
        }
        if ((this.bitField & 262144) == 262144) {
            size2 += e.b(20, this.alarmInfo);
        }
        if ((this.bitField & 524288) == 524288) {
            size2 += e.b(23, this.nameInfo);
        }
        if ((this.bitField & 1048576) == 1048576) {
            size2 += e.b(31, this.range);
        }
        if ((this.bitField & 2097152) == 2097152) {
            size2 += e.b(32, this.lease);
        }
        if ((this.bitField & 4194304) == 4194304) {
            size2 += e.b(33, this.timestampPair);
        }
        if ((this.bitField & 8388608) == 8388608) {
            size2 += e.b(34, this.stats);
        }
        if ((this.bitField & 16777216) == 16777216) {
            size2 += e.b(35, this.counter);
        }
        if ((this.bitField & 33554432) == 33554432) {
            size2 += e.b(36, this.heartbeat);
        }
        // Stored so that later calls, and a(e), reuse it. An empty message stores 0, which differs
        // from the -1 sentinel, so it is cached as well.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public final Record getField2() {
        return this.record;
    }

    /**
     * Bit 2 guards tagInfo, wire field 2, which getField3 returns.
     */
    public final boolean hasField2() {
        return (this.bitField & 2) == 2;
    }

    public final TagInfo getField3() {
        return this.tagInfo;
    }

    /**
     * Bit 4 guards timeInfoV2, wire field 3, returned by getField4.
     */
    public final boolean hasField3() {
        return (this.bitField & 4) == 4;
    }

    public final TimeInfoV2 getField4() {
        return this.timeInfoV2;
    }

    /**
     * Bit 8 guards timeInfo, wire field 4, returned by getField5.
     */
    public final boolean hasField4() {
        return (this.bitField & 8) == 8;
    }

    public final TimeInfo getField5() {
        return this.timeInfo;
    }

    /**
     * Bit 16 guards deviceInfo, wire field 5, returned by getField6.
     */
    public final boolean hasField5() {
        return (this.bitField & 16) == 16;
    }

    public final DeviceInfo getField6() {
        return this.deviceInfo;
    }

    /**
     * Bit 32 guards networkInfo, wire field 6, returned by getField7.
     */
    public final boolean hasField6() {
        return (this.bitField & 32) == 32;
    }

    public final NetworkInfo getField7() {
        return this.networkInfo;
    }

    public final boolean hasField7() {
        return (this.bitField & 64) == 64;
    }

    public final AppInfo getField8() {
        return this.appInfo;
    }

    /**
     * Bit 128 guards processInfo, wire field 8, returned by getField9.
     */
    public final boolean hasField8() {
        return (this.bitField & 128) == 128;
    }

    public final ProcessInfo getField9() {
        return this.processInfo;
    }

    public final boolean hasField9() {
        return (this.bitField & 256) == 256;
    }

    public final SystemInfo getField10() {
        return this.systemInfo;
    }

    /**
     * Bit 512 guards longListMessage, wire field 10, returned by getField11.
     */
    public final boolean hasField10() {
        return (this.bitField & 512) == 512;
    }

    public final LongListMessage getField11() {
        return this.longListMessage;
    }

    public final boolean hasField11() {
        return (this.bitField & 1024) == 1024;
    }

    public final SensorInfo getField12() {
        return this.sensorInfo;
    }

    /**
     * Bit 2048 guards configInfo, wire field 12, which getField13List returns.
     */
    public final boolean hasField12() {
        return (this.bitField & 2048) == 2048;
    }

    public final ConfigInfo getField13List() {
        return this.configInfo;
    }
}
