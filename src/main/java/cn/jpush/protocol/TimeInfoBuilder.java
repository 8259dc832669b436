/*
 * Builds a TimeInfo from two long times and a nested ConfigInfo, tracking presence in bits 0x1,
 * 0x2 and 0x4 of bitFields. Incoming config data is merged rather than replaced when a config is
 * already present. mergeFrom does this by seeding a ConfigInfoBuilder, and mergeFromTimeInfo by
 * running ConfigInfo's builder over the current value. buildPartial hands the values and bits
 * straight to a new TimeInfo.
 */
package cn.jpush.protocol;

/**
 * TimeInfo 的构建器。
 */
public final class TimeInfoBuilder
extends com.google.protobuf.jpush.i {
    private TimeInfoBuilder copy() {
        return new TimeInfoBuilder().mergeFromTimeInfo(buildPartial());
    }

    @Override
    public final com.google.protobuf.jpush.i c() {
        return copy();
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final com.google.protobuf.jpush.b d() {
        return copy();
    }

    public final TimeInfo build() {
        TimeInfo data = buildPartial();
        if (!data.isInitialized()) {
            throw new com.google.protobuf.jpush.m();
        }
        return data;
    }

    /**
     * Tags 8 and 24 are fields 1 and 3 as varints; 18 is field 2 with wire type 2. Reading ends on
     * a 0 from input.a() or a false from input.b for an unmatched value.
     */
    private TimeInfoBuilder mergeFrom(
            com.google.protobuf.jpush.d input,
            com.google.protobuf.jpush.g extensionRegistry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    bitFields |= 0x00000001;
                    startTime = input.b();
                    break;
                }
                // The sub-builder is seeded only when bit 0x2 is set, so a config that was never
                // assigned starts from its initial state. buildPartial is used rather than build,
                // so no initialization check runs on the nested value here.
                case 18: {
                    // 已有 config 时在其基础上合并读到的内容
                    ConfigInfoBuilder subBuilder = ConfigInfo.newBuilder();
                    if ((bitFields & 0x00000002) == 0x00000002) {
                        subBuilder.mergeFromConfigInfo(config);
                    }
                    input.a(subBuilder, extensionRegistry);

                    setConfig(
                            subBuilder.buildPartial());
                    break;
                }
                case 24: {
                    bitFields |= 0x00000004;
                    endTime = input.b();
                    break;
                }
            }
        }
    }

    // 字段 1
    private long startTime ;

    public final TimeInfoBuilder setStartTime(long value) {
        bitFields |= 0x00000001;
        startTime = value;
        return this;
    }

    // 字段 2
    private ConfigInfo config = ConfigInfo.getDefaultInstance();

    /**
     * Replaces config outright, unlike the merge paths; a null is rejected before config or its
     * bit changes.
     */
    public final TimeInfoBuilder setConfig(ConfigInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        config = value;
        bitFields |= 0x00000002;
        return this;
    }

    // 字段 3
    private long endTime ;

    TimeInfoBuilder() {
    }

    // 已设置字段的位标志
    private int bitFields;

    static TimeInfoBuilder create() {
        return new TimeInfoBuilder();
    }

    @Override
    public final com.google.protobuf.jpush.b a(
            com.google.protobuf.jpush.d input,
            com.google.protobuf.jpush.g extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final com.google.protobuf.jpush.l b(
            com.google.protobuf.jpush.d input,
            com.google.protobuf.jpush.g extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    /**
     * Start and end times from other overwrite this builder's values when present; config is
     * combined instead.
     */
    public final TimeInfoBuilder mergeFromTimeInfo(TimeInfo other) {
        if (other == TimeInfo.getDefaultInstance()) return this;
        if (other.hasStartTime()) {
            setStartTime(other.getStartTime());
        }
        if (other.hasConfig()) {
            ConfigInfo value = other.getConfig();
            // Merges field by field only when this builder holds a config other than the default
            // instance; otherwise other's config is taken by reference. For example, if this
            // config has primaryKey set and other's has secondaryKey, the result carries both.
            if (((bitFields & 0x00000002) == 0x00000002) &&
                    config != ConfigInfo.getDefaultInstance()) {
                config =
                    ConfigInfo.newBuilder(config).mergeFromConfigInfo(value).buildPartial();
            } else {
                config = value;
            }
            bitFields |= 0x00000002;
        }
        if (other.hasEndTime()) {
            long value = other.getEndTime();
            bitFields |= 0x00000004;
            endTime = value;
        }
        return this;
    }

    /**
     * Bits map one to one. Values are copied even when unset, so startTime and endTime stay 0 and
     * config stays the default instance.
     */
    public final TimeInfo buildPartial() {
        TimeInfo result = new TimeInfo(this);
        int from_bitField = bitFields;
        int to_bitField = 0;
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField |= 0x00000001;
        }
        result.startTime = startTime;
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField |= 0x00000002;
        }
        result.config = config;
        if (((from_bitField & 0x00000004) == 0x00000004)) {
            to_bitField |= 0x00000004;
        }
        result.endTime = endTime;
        result.bitField0_ = to_bitField;
        return result;
    }
}
