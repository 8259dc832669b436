/*
 * Builds a NameInfo with a single byte-valued field, name, whose presence is tracked by bit 0x1 of
 * bitFields and passed on to the result by buildPartial; values arrive through setName,
 * mergeFromNameInfo or tag 10 in mergeFrom.
 */
package cn.jpush.protocol;

/**
 * NameInfo 的构建器。
 */
public final class NameInfoBuilder
    extends com.google.protobuf.jpush.i {
    /**
     * Copies through a buildPartial snapshot, so the new builder gets name and its presence bit
     * only when name was set here.
     */
    private NameInfoBuilder copy() {
        return new NameInfoBuilder().mergeFromNameInfo(buildPartial());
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
     * Throws m when the result's isInitialized() is false; buildPartial gives the same object
     * without that check.
     */
    public final NameInfo build() {
        NameInfo data = buildPartial();
        if (!data.isInitialized()) {
            throw new com.google.protobuf.jpush.m();
        }
        return data;
    }

    /**
     * Only tag 10 (field 1, wire type 2) is stored. A 0 from input.a() ends the loop, and any
     * other value goes to input.b, whose false result also ends it.
     */
    private NameInfoBuilder mergeFrom(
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
                    name = input.d();
                    break;
                }
            }
        }
    }

    // 字段 1
    private com.google.protobuf.jpush.c name = com.google.protobuf.jpush.c.a;
    /**
     * The null check runs before any state change, so a rejected call leaves both name and its bit
     * as they were.
     */
    public final NameInfoBuilder setName(com.google.protobuf.jpush.c value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitFields |= 0x00000001;
        name = value;
        return this;
    }

    NameInfoBuilder() {
    }

    // 已设置字段的位标志
    private int bitFields;

    static NameInfoBuilder create() {
        return new NameInfoBuilder();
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
     * Folds the default-instance check and the presence check into one condition; either failing
     * leaves this builder unchanged.
     */
    public final NameInfoBuilder mergeFromNameInfo(NameInfo other) {
        if (other != NameInfo.getDefaultInstance() && other.hasName()) {
            setName(other.getName());
        }
        return this;
    }

    public final NameInfo buildPartial() {
        NameInfo result = new NameInfo(this);
        // Maps presence with one comparison: bitFields 0x1 gives 0x1, 0x0 gives 0; name itself is
        // copied regardless.
        int to_bitField = (bitFields & 0x00000001) != 0x00000001 ? 0 : 0x00000001;
        result.name = name;
        result.bitField0_ = to_bitField;
        return result;
    }
}
