/*
 * Collects the 26 nested-message fields of a Settings and produces Settings instances from them.
 * Values arrive three ways: through the setters, through merge(Settings), which combines another
 * message into this one, and through the private parse loop behind a and b, which reads tagged
 * fields from the input d. Every path ends in a setter, which rejects null, stores the value and
 * ORs in the field's presence bit, using the same bit layout as Settings. buildPartial copies
 * every field reference and the bits into a new Settings, and build adds the initialization check.
 * c, clone and d return a separate builder made from a snapshot.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.b;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

/**
 * Builder for {@link Settings} messages. Each field is a nested message; reading or merging a field
 * that is already set merges the two messages.
 */
public final class SettingsBuilder extends i {
    /**
     * Presence bits with the same layout as Settings.bitField. Only the setters change them, and
     * only by ORing bits in, so once a field is set it stays marked present for the life of the
     * builder.
     */
    private int bitField;
    /**
     * Every field starts as its type's default instance rather than null, so buildPartial never
     * copies a null, even for fields that were never set.
     */
    private Record record = Record.getDefaultInstance();
    private TagInfo tagInfo = TagInfo.getDefaultInstance();
    private TimeInfoV2 timeInfoV2 = TimeInfoV2.getDefaultInstance();
    private TimeInfo timeInfo = TimeInfo.getDefaultInstance();
    private DeviceInfo deviceInfo = DeviceInfo.getDefaultInstance();
    private NetworkInfo networkInfo = NetworkInfo.getDefaultInstance();
    private AppInfo appInfo = AppInfo.getDefaultInstance();
    private ProcessInfo processInfo = ProcessInfo.getDefaultInstance();
    private SystemInfo systemInfo = SystemInfo.getDefaultInstance();
    private LongListMessage longListMessage = LongListMessage.getDefaultInstance();
    private SensorInfo sensorInfo = SensorInfo.getDefaultInstance();
    private ConfigInfo configInfo = ConfigInfo.getDefaultInstance();
    private PacketInfo packetInfo = PacketInfo.getDefaultInstance();
    private SessionList sessionList = SessionList.getDefaultInstance();
    private BatteryInfo batteryInfo = BatteryInfo.getDefaultInstance();
    private ScreenInfo screenInfo = ScreenInfo.getDefaultInstance();
    private ExtraInfo extraInfo = ExtraInfo.getDefaultInstance();
    private LocationInfo locationInfo = LocationInfo.getDefaultInstance();
    private AlarmInfo alarmInfo = AlarmInfo.getDefaultInstance();
    private NameInfo nameInfo = NameInfo.getDefaultInstance();
    private Range range = Range.getDefaultInstance();
    private Lease lease = Lease.getDefaultInstance();
    private TimestampPair timestampPair = TimestampPair.getDefaultInstance();
    private Stats stats = Stats.getDefaultInstance();
    private Counter counter = Counter.getDefaultInstance();
    private Heartbeat heartbeat = Heartbeat.getDefaultInstance();

    /**
     * Package-private; other code gets a builder through newBuilder here or through
     * Settings.newBuilder.
     */
    SettingsBuilder() {
    }

    public static SettingsBuilder newBuilder() {
        return new SettingsBuilder();
    }

    /**
     * Reads fields until input.a returns tag 0, or until input.b refuses an unknown tag. Each tag
     * is (field number << 3) | 2, the length-delimited wire type: 290 = 36 * 8 + 2 is heartbeat,
     * and 186 = 23 * 8 + 2 is nameInfo. A field that appears again is merged into what the builder
     * already holds rather than replacing it.
     */
    private SettingsBuilder mergeFrom(d input, g extensionRegistry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                // Tag 0 ends the loop and returns the builder with everything read so far.
                case 0:
                    return this;
                case 10: {
                    // The sub-builder is seeded with the current record only when bit 1 is set, so
                    // a repeated field 1 merges into the earlier value. input.a then reads the
                    // length-delimited body into the sub-builder.
                    RecordBuilder subBuilder = Record.newBuilder();
                    if ((this.bitField & 1) == 1) {
                        subBuilder.mergeFromRecord(this.record);
                    }
                    input.a(subBuilder, extensionRegistry);
                    // setRecord stores the merged result and sets bit 1, so a field that arrived
                    // with an empty body still counts as present.
                    setRecord(subBuilder.buildPartial());
                    break;
                }
                case 18: {
                    // Same read-and-merge pattern for tagInfo, with bit 2 deciding whether the
                    // earlier value is merged in.
                    TagInfoBuilder subBuilder = TagInfo.newBuilder();
                    if ((this.bitField & 2) == 2) {
                        subBuilder.mergeFromTagInfo(this.tagInfo);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTagInfo(subBuilder.buildPartial());
                    break;
                }
                case 26: {
                    // Field 3 (tag 26) follows the same pattern, guarded by bit 4.
                    TimeInfoV2Builder subBuilder = TimeInfoV2.newBuilder();
                    if ((this.bitField & 4) == 4) {
                        subBuilder.mergeFromTimeInfoV2(this.timeInfoV2);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTimeInfoV2(subBuilder.buildPartial());
                    break;
                }
                case 34: {
                    TimeInfoBuilder subBuilder = TimeInfo.newBuilder();
                    if ((this.bitField & 8) == 8) {
                        subBuilder.mergeFromTimeInfo(this.timeInfo);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTimeInfo(subBuilder.buildPartial());
                    break;
                }
                case 42: {
                    // DeviceInfo has no known field: the nested message is skipped whole
                    input.d();
                    // The field is still marked present (bit 16) with the default value, so the
                    // built Settings writes field 5 back out carrying only what the default
                    // instance encodes. The bytes that were read are dropped.
                    setDeviceInfo(DeviceInfo.getDefaultInstance());
                    break;
                }
                case 50: {
                    // NetworkInfo has no known field: the nested message is skipped whole
                    input.d();
                    setNetworkInfo(NetworkInfo.getDefaultInstance());
                    break;
                }
                case 58: {
                    // AppInfo has no known field: the nested message is skipped whole
                    input.d();
                    setAppInfo(AppInfo.getDefaultInstance());
                    break;
                }
                case 66: {
                    // ProcessInfo has no known field: the nested message is skipped whole
                    input.d();
                    setProcessInfo(ProcessInfo.getDefaultInstance());
                    break;
                }
                case 74: {
                    // SystemInfo has no known field: the nested message is skipped whole
                    input.d();
                    setSystemInfo(SystemInfo.getDefaultInstance());
                    break;
                }
                case 82: {
                    // Field 10 uses the same pattern as field 1, with bit 512 deciding whether the
                    // earlier value is merged in.
                    LongListMessageBuilder subBuilder = LongListMessage.newBuilder();
                    if ((this.bitField & 512) == 512) {
                        subBuilder.mergeFromMessage(this.longListMessage);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setLongListMessage(subBuilder.buildPartial());
                    break;
                }
                case 90: {
                    // SensorInfo has no known field: the nested message is skipped whole
                    input.d();
                    // As with field 5, field 11 ends up present (bit 1024) with its default value,
                    // whatever the input held.
                    setSensorInfo(SensorInfo.getDefaultInstance());
                    break;
                }
                case 98: {
                    // Field 12 (tag 98 = 12 * 8 + 2) merges into an earlier configInfo when bit
                    // 2048 is set.
                    ConfigInfoBuilder subBuilder = ConfigInfo.newBuilder();
                    if ((this.bitField & 2048) == 2048) {
                        subBuilder.mergeFromConfigInfo(this.configInfo);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setConfigInfo(subBuilder.buildPartial());
                    break;
                }
                case 106: {
                    PacketInfoBuilder subBuilder = PacketInfo.newBuilder();
                    if ((this.bitField & 4096) == 4096) {
                        subBuilder.mergeFromPacketInfo(this.packetInfo);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setPacketInfo(subBuilder.buildPartial());
                    break;
                }
                case 114: {
                    SessionListBuilder subBuilder = SessionList.newBuilder();
                    if ((this.bitField & 8192) == 8192) {
                        subBuilder.merge(this.sessionList);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setSessionList(subBuilder.buildPartial());
                    break;
                }
                case 122: {
                    // BatteryInfo has no known field: the nested message is skipped whole
                    input.d();
                    setBatteryInfo(BatteryInfo.getDefaultInstance());
                    break;
                }
                case 130: {
                    // ScreenInfo has no known field: the nested message is skipped whole
                    input.d();
                    setScreenInfo(ScreenInfo.getDefaultInstance());
                    break;
                }
                // Field 18. There is no case for 17 (tag 138), matching a(e) in Settings.
                case 146: {
                    // ExtraInfo has no known field: the nested message is skipped whole
                    input.d();
                    setExtraInfo(ExtraInfo.getDefaultInstance());
                    break;
                }
                case 154: {
                    // LocationInfo has no known field: the nested message is skipped whole
                    input.d();
                    setLocationInfo(LocationInfo.getDefaultInstance());
                    break;
                }
                case 162: {
                    // AlarmInfo has no known field: the nested message is skipped whole
                    input.d();
                    setAlarmInfo(AlarmInfo.getDefaultInstance());
                    break;
                }
                case 186: {
                    // Field 23 (tag 186) merges into an earlier nameInfo when bit 524288 is set.
                    NameInfoBuilder subBuilder = NameInfo.newBuilder();
                    if ((this.bitField & 524288) == 524288) {
                        subBuilder.mergeFromNameInfo(this.nameInfo);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setNameInfo(subBuilder.buildPartial());
                    break;
                }
                // Field 31 (tag 250 = 31 * 8 + 2). Fields 24 to 30 have no case and fall to
                // default.
                case 250: {
                    RangeBuilder subBuilder = Range.newBuilder();
                    if ((this.bitField & 1048576) == 1048576) {
                        subBuilder.merge(this.range);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setRange(subBuilder.buildPartial());
                    break;
                }
                case 258: {
                    LeaseBuilder subBuilder = Lease.newBuilder();
                    if ((this.bitField & 2097152) == 2097152) {
                        subBuilder.merge(this.lease);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setLease(subBuilder.buildPartial());
                    break;
                }
                case 266: {
                    TimestampPairBuilder subBuilder = TimestampPair.newBuilder();
                    if ((this.bitField & 4194304) == 4194304) {
                        subBuilder.merge(this.timestampPair);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setTimestampPair(subBuilder.buildPartial());
                    break;
                }
                case 274: {
                    StatsBuilder subBuilder = Stats.newBuilder();
                    if ((this.bitField & 8388608) == 8388608) {
                        subBuilder.merge(this.stats);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setStats(subBuilder.buildPartial());
                    break;
                }
                case 282: {
                    CounterBuilder subBuilder = Counter.newBuilder();
                    if ((this.bitField & 16777216) == 16777216) {
                        subBuilder.merge(this.counter);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setCounter(subBuilder.buildPartial());
                    break;
                }
                case 290: {
                    // Field 36 (tag 290), the last field handled; it merges into an earlier
                    // heartbeat when bit 33554432 is set.
                    HeartbeatBuilder subBuilder = Heartbeat.newBuilder();
                    if ((this.bitField & 33554432) == 33554432) {
                        subBuilder.merge(this.heartbeat);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setHeartbeat(subBuilder.buildPartial());
                    break;
                }
                default:
                    // Any other tag goes here: fields 17, 21, 22 and 24 to 30, and also tag 8,
                    // which is field 1 with the varint wire type, because only the
                    // length-delimited form has a case. A false result from input.b ends reading
                    // at once; a true one continues the loop.
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Folds other into this builder field by field, visiting only the fields whose bit is set in
     * other, so a field absent from other never overwrites a value here.
     */
    public final SettingsBuilder merge(Settings other) {
        // Identity check against the shared default, which has no bits set, so merging it would
        // change nothing.
        if (other == Settings.getDefaultInstance()) {
            return this;
        }
        if ((other.bitField & 1) == 1) {
            // When both sides have a record, a new Record is built from this one with other's
            // values applied after it. When only other has one, other's instance is stored by
            // reference.
            setRecord((this.bitField & 1) == 1
                    ? Record.newBuilder().mergeFromRecord(this.record).mergeFromRecord(other.record).buildPartial()
                    : other.record);
        }
        if ((other.bitField & 2) == 2) {
            setTagInfo((this.bitField & 2) == 2
                    ? TagInfo.newBuilder().mergeFromTagInfo(this.tagInfo).mergeFromTagInfo(other.tagInfo).buildPartial()
                    : other.tagInfo);
        }
        if ((other.bitField & 4) == 4) {
            setTimeInfoV2((this.bitField & 4) == 4
                    ? TimeInfoV2.newBuilder().mergeFromTimeInfoV2(this.timeInfoV2).mergeFromTimeInfoV2(other.timeInfoV2).buildPartial()
                    : other.timeInfoV2);
        }
        if ((other.bitField & 8) == 8) {
            setTimeInfo((this.bitField & 8) == 8
                    ? TimeInfo.newBuilder().mergeFromTimeInfo(this.timeInfo).mergeFromTimeInfo(other.timeInfo).buildPartial()
                    : other.timeInfo);
        }
        if ((other.bitField & 16) == 16) {
            // For the types with no merge call here (bits 16, 32, 64, 128, 256, 1024 and 16384
            // through 262144), other's value replaces this builder's value outright.
            setDeviceInfo(other.deviceInfo);
        }
        if ((other.bitField & 32) == 32) {
            setNetworkInfo(other.networkInfo);
        }
        if ((other.bitField & 64) == 64) {
            setAppInfo(other.appInfo);
        }
        if ((other.bitField & 128) == 128) {
            setProcessInfo(other.processInfo);
        }
        if ((other.bitField & 256) == 256) {
            setSystemInfo(other.systemInfo);
        }
        if ((other.bitField & 512) == 512) {
            // longListMessage, like the other mergeable fields, combines both values only when
            // this builder already has bit 512 set.
            setLongListMessage((this.bitField & 512) == 512
                    ? LongListMessage.newBuilder().mergeFromMessage(this.longListMessage).mergeFromMessage(other.longListMessage).buildPartial()
                    : other.longListMessage);
        }
        if ((other.bitField & 1024) == 1024) {
            setSensorInfo(other.sensorInfo);
        }
        if ((other.bitField & 2048) == 2048) {
            setConfigInfo((this.bitField & 2048) == 2048
                    ? ConfigInfo.newBuilder().mergeFromConfigInfo(this.configInfo).mergeFromConfigInfo(other.configInfo).buildPartial()
                    : other.configInfo);
        }
        if ((other.bitField & 4096) == 4096) {
            setPacketInfo((this.bitField & 4096) == 4096
                    ? PacketInfo.newBuilder().mergeFromPacketInfo(this.packetInfo).mergeFromPacketInfo(other.packetInfo).buildPartial()
                    : other.packetInfo);
        }
        if ((other.bitField & 8192) == 8192) {
            setSessionList((this.bitField & 8192) == 8192
                    ? SessionList.newBuilder().merge(this.sessionList).merge(other.sessionList).buildPartial()
                    : other.sessionList);
        }
        if ((other.bitField & 16384) == 16384) {
            setBatteryInfo(other.batteryInfo);
        }
        if ((other.bitField & 32768) == 32768) {
            setScreenInfo(other.screenInfo);
        }
        if ((other.bitField & 65536) == 65536) {
            setExtraInfo(other.extraInfo);
        }
        if ((other.bitField & 131072) == 131072) {
            setLocationInfo(other.locationInfo);
        }
        if ((other.bitField & 262144) == 262144) {
            setAlarmInfo(other.alarmInfo);
        }
        if ((other.bitField & 524288) == 524288) {
            setNameInfo((this.bitField & 524288) == 524288
                    ? NameInfo.newBuilder().mergeFromNameInfo(this.nameInfo).mergeFromNameInfo(other.nameInfo).buildPartial()
                    : other.nameInfo);
        }
        if ((other.bitField & 1048576) == 1048576) {
            // The same rule applies to range: with bit 1048576 set on both sides, the two values
            // are merged with this side first.
            setRange((this.bitField & 1048576) == 1048576
                    ? Range.newBuilder().merge(this.range).merge(other.range).buildPartial()
                    : other.range);
        }
        if ((other.bitField & 2097152) == 2097152) {
            setLease((this.bitField & 2097152) == 2097152
                    ? Lease.newBuilder().merge(this.lease).merge(other.lease).buildPartial()
                    : other.lease);
        }
        if ((other.bitField & 4194304) == 4194304) {
            setTimestampPair((this.bitField & 4194304) == 4194304
                    ? TimestampPair.newBuilder().merge(this.timestampPair).merge(other.timestampPair).buildPartial()
                    : other.timestampPair);
        }
        if ((other.bitField & 8388608) == 8388608) {
            setStats((this.bitField & 8388608) == 8388608
                    ? Stats.newBuilder().merge(this.stats).merge(other.stats).buildPartial()
                    : other.stats);
        }
        if ((other.bitField & 16777216) == 16777216) {
            setCounter((this.bitField & 16777216) == 16777216
                    ? Counter.newBuilder().merge(this.counter).merge(other.counter).buildPartial()
                    : other.counter);
        }
        if ((other.bitField & 33554432) == 33554432) {
            setHeartbeat((this.bitField & 33554432) == 33554432
                    ? Heartbeat.newBuilder().merge(this.heartbeat).merge(other.heartbeat).buildPartial()
                    : other.heartbeat);
        }
        // Fields absent from other keep their current value and bit.
        return this;
    }

    /**
     * Every setter follows this shape. A null value throws NullPointerException before anything
     * changes; otherwise the value is stored by reference and its presence bit is ORed in. Setting
     * a field twice keeps only the last value.
     */
    public final SettingsBuilder setRecord(Record value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.record = value;
        this.bitField |= 1;
        return this;
    }

    public final SettingsBuilder setTagInfo(TagInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tagInfo = value;
        this.bitField |= 2;
        return this;
    }

    public final SettingsBuilder setTimeInfoV2(TimeInfoV2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.timeInfoV2 = value;
        this.bitField |= 4;
        return this;
    }

    public final SettingsBuilder setTimeInfo(TimeInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.timeInfo = value;
        this.bitField |= 8;
        return this;
    }

    /**
     * Used by the parse loop with the default instance, which still sets bit 16.
     */
    public final SettingsBuilder setDeviceInfo(DeviceInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.deviceInfo = value;
        this.bitField |= 16;
        return this;
    }

    public final SettingsBuilder setNetworkInfo(NetworkInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.networkInfo = value;
        this.bitField |= 32;
        return this;
    }

    public final SettingsBuilder setAppInfo(AppInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.appInfo = value;
        this.bitField |= 64;
        return this;
    }

    public final SettingsBuilder setProcessInfo(ProcessInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.processInfo = value;
        this.bitField |= 128;
        return this;
    }

    public final SettingsBuilder setSystemInfo(SystemInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.systemInfo = value;
        this.bitField |= 256;
        return this;
    }

    public final SettingsBuilder setLongListMessage(LongListMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.longListMessage = value;
        this.bitField |= 512;
        return this;
    }

    public final SettingsBuilder setSensorInfo(SensorInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sensorInfo = value;
        this.bitField |= 1024;
        return this;
    }

    public final SettingsBuilder setConfigInfo(ConfigInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.configInfo = value;
        this.bitField |= 2048;
        return this;
    }

    public final SettingsBuilder setPacketInfo(PacketInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.packetInfo = value;
        this.bitField |= 4096;
        return this;
    }

    /**
     * Bit 8192 matches the sessionList bit tested in Settings and in the parse loop.
     */
    public final SettingsBuilder setSessionList(SessionList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sessionList = value;
        this.bitField |= 8192;
        return this;
    }

    public final SettingsBuilder setBatteryInfo(BatteryInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.batteryInfo = value;
        this.bitField |= 16384;
        return this;
    }

    public final SettingsBuilder setScreenInfo(ScreenInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.screenInfo = value;
        this.bitField |= 32768;
        return this;
    }

    public final SettingsBuilder setExtraInfo(ExtraInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.extraInfo = value;
        this.bitField |= 65536;
        return this;
    }

    public final SettingsBuilder setLocationInfo(LocationInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.locationInfo = value;
        this.bitField |= 131072;
        return this;
    }

    public final SettingsBuilder setAlarmInfo(AlarmInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.alarmInfo = value;
        this.bitField |= 262144;
        return this;
    }

    public final SettingsBuilder setNameInfo(NameInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.nameInfo = value;
        this.bitField |= 524288;
        return this;
    }

    /**
     * Bit 1048576 is 1 << 20; it pairs with wire field 31.
     */
    public final SettingsBuilder setRange(Range value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.range = value;
        this.bitField |= 1048576;
        return this;
    }

    public final SettingsBuilder setLease(Lease value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.lease = value;
        this.bitField |= 2097152;
        return this;
    }

    public final SettingsBuilder setTimestampPair(TimestampPair value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.timestampPair = value;
        this.bitField |= 4194304;
        return this;
    }

    public final SettingsBuilder setStats(Stats value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.stats = value;
        this.bitField |= 8388608;
        return this;
    }

    public final SettingsBuilder setCounter(Counter value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.counter = value;
        this.bitField |= 16777216;
        return this;
    }

    /**
     * Bit 33554432 is 1 << 25, the highest bit used, which leaves six bits of the int free.
     */
    public final SettingsBuilder setHeartbeat(Heartbeat value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.heartbeat = value;
        this.bitField |= 33554432;
        return this;
    }

    /**
     * Copies every field reference and the bit set into a new Settings, with no check. The result
     * and the builder share the nested messages, but later setters replace references in the
     * builder only, so the built Settings is not changed.
     */
    public final Settings buildPartial() {
        // This constructor leaves the cached size and the initialization flag at -1, so the result
        // computes them afresh.
        Settings result = new Settings(this, (byte) 0);
        result.record = this.record;
        result.tagInfo = this.tagInfo;
        result.timeInfoV2 = this.timeInfoV2;
        result.timeInfo = this.timeInfo;
        result.deviceInfo = this.deviceInfo;
        result.networkInfo = this.networkInfo;
        result.appInfo = this.appInfo;
        result.processInfo = this.processInfo;
        result.systemInfo = this.systemInfo;
        result.longListMessage = this.longListMessage;
        result.sensorInfo = this.sensorInfo;
        result.configInfo = this.configInfo;
        result.packetInfo = this.packetInfo;
        result.sessionList = this.sessionList;
        result.batteryInfo = this.batteryInfo;
        result.screenInfo = this.screenInfo;
        result.extraInfo = this.extraInfo;
        result.locationInfo = this.locationInfo;
        result.alarmInfo = this.alarmInfo;
        result.nameInfo = this.nameInfo;
        result.range = this.range;
        result.lease = this.lease;
        result.timestampPair = this.timestampPair;
        result.stats = this.stats;
        result.counter = this.counter;
        result.heartbeat = this.heartbeat;
        // The bits are copied unchanged, so a(e) writes only fields that went through a setter;
        // the rest carry default instances.
        result.bitField = this.bitField;
        return result;
    }

    /**
     * Settings.isInitialized returns true on every call, so m is never thrown here, and build
     * gives the same result as buildPartial.
     */
    public final Settings build() {
        Settings result = buildPartial();
        if (!result.isInitialized()) {
            throw new m();
        }
        return result;
    }

    /**
     * Snapshots this builder and merges the snapshot into an empty one. The new builder has no
     * bits set, so merge stores each present value by reference. Unset fields keep their defaults
     * on both builders, since only setters assign fields.
     */
    private SettingsBuilder copy() {
        return new SettingsBuilder().merge(buildPartial());
    }

    /**
     * Both parse entry points of the base types run the same loop over input d with the registry
     * g.
     */
    @Override
    public final b a(d input, g extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final l b(d input, g extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    /**
     * c, clone and d all return a separate builder from copy(); setters called on the copy do not
     * reach this builder.
     */
    @Override
    public final i c() {
        return copy();
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final b d() {
        return copy();
    }
}
