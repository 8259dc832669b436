/*
 * Collects up to three byte-valued fields for a ConfigInfo. They can come from another ConfigInfo
 * through mergeFromConfigInfo, from tagged input through mergeFrom, or from setPrimaryKey. Each
 * assignment also sets a bit in bitFields (0x1, 0x2 and 0x4 for fields 1 to 3), and buildPartial
 * carries those bits into the result's bitField0_ along with the values. build is buildPartial
 * plus a rejection when the result's isInitialized() is false. The copy overrides go through
 * buildPartial and a fresh builder, so no builder state is shared between copies.
 */
package cn.jpush.protocol;

/**
 * ConfigInfo 的构建器。
 */
public final class ConfigInfoBuilder
extends com.google.protobuf.jpush.i {
    /**
     * Snapshots the current state with buildPartial and merges it into a new builder. The snapshot
     * is a freshly constructed object, so it never matches the default-instance shortcut in
     * mergeFromConfigInfo.
     */
    private ConfigInfoBuilder copy() {
        return new ConfigInfoBuilder().mergeFromConfigInfo(buildPartial());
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

    /**
     * Unlike buildPartial, fails with m when the result reports it is not initialized; the
     * builder's own fields are not changed either way.
     */
    public final ConfigInfo build() {
        ConfigInfo data = buildPartial();
        if (!data.isInitialized()) {
            throw new com.google.protobuf.jpush.m();
        }
        return data;
    }

    /**
     * Loops over values from input.a() until one is 0, or until input.b(tag) returns false for a
     * value no case matches. Tags follow the protobuf rule (field << 3) | wireType, so 10, 18 and
     * 26 are fields 1, 2 and 3 with wire type 2. A field seen twice keeps the last value read.
     */
    private ConfigInfoBuilder mergeFrom(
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
                case 10: {
                    bitFields |= 0x00000001;
                    primaryKey = input.d();
                    break;
                }
                case 18: {
                    bitFields |= 0x00000002;
                    secondaryKey = input.d();
                    break;
                }
                case 26: {
                    bitFields |= 0x00000004;
                    tertiaryKey = input.d();
                    break;
                }
            }
        }
    }

    // 字段 1
    private com.google.protobuf.jpush.c primaryKey = com.google.protobuf.jpush.c.a;

    public final ConfigInfoBuilder setPrimaryKey(com.google.protobuf.jpush.c value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitFields |= 0x00000001;
        primaryKey = value;
        return this;
    }

    // 字段 2
    private com.google.protobuf.jpush.c secondaryKey = com.google.protobuf.jpush.c.a;

    // 字段 3
    private com.google.protobuf.jpush.c tertiaryKey = com.google.protobuf.jpush.c.a;

    ConfigInfoBuilder() {
    }

    // 已设置字段的位标志
    private int bitFields;

    static ConfigInfoBuilder create() {
        return new ConfigInfoBuilder();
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
     * Copies only the fields the other message reports present, leaving absent ones untouched; the
     * identity check skips all work for the default instance. Fields 2 and 3 repeat the setter's
     * null check inline.
     */
    public final ConfigInfoBuilder mergeFromConfigInfo(ConfigInfo other) {
        if (other == ConfigInfo.getDefaultInstance()) return this;
        if (other.hasPrimaryKey()) {
            setPrimaryKey(other.getPrimaryKey());
        }
        if (other.hasSecondaryKey()) {
            com.google.protobuf.jpush.c value = other.getSecondaryKey();
            if (value == null) {
                throw new NullPointerException();
            }
            bitFields |= 0x00000002;
            secondaryKey = value;
        }
        if (other.hasTertiaryKey()) {
            com.google.protobuf.jpush.c value = other.getTertiaryKey();
            if (value == null) {
                throw new NullPointerException();
            }
            bitFields |= 0x00000004;
            tertiaryKey = value;
        }
        return this;
    }

    /**
     * Values are copied whether or not their bit is set, so an unset field carries its initial c.a
     * and only the bits decide presence. Builder bits map one to one onto the result's bits, e.g.
     * bitFields 0x5 gives bitField0_ 0x5.
     */
    public final ConfigInfo buildPartial() {
        ConfigInfo result = new ConfigInfo(this);
        int from_bitField = bitFields;
        int to_bitField = 0;
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField |= 0x00000001;
        }
        result.primaryKey = primaryKey;
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField |= 0x00000002;
        }
        result.secondaryKey = secondaryKey;
        if (((from_bitField & 0x00000004) == 0x00000004)) {
            to_bitField |= 0x00000004;
        }
        result.tertiaryKey = tertiaryKey;
        result.bitField0_ = to_bitField;
        return result;
    }
}
