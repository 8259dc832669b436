/*
 * Builds a Record of four fields: key, value and extra as byte values and priority as an int, each
 * with its own bit in bitFields (0x1 to 0x8 for fields 1 to 4). Values come from the setters, from
 * mergeFromRecord, or from mergeFrom reading tagged input. buildPartial copies values and bits
 * into a new Record, and build also refuses a result whose isInitialized() is false.
 */
package cn.jpush.protocol;

/**
 * Record 的构建器。
 */
public final class RecordBuilder
extends com.google.protobuf.jpush.i {
    /**
     * Round-trips through buildPartial into a new builder; only fields marked present on the
     * snapshot are merged across.
     */
    private RecordBuilder copy() {
        return new RecordBuilder().mergeFromRecord(buildPartial());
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
     * Throws m when isInitialized() is false; use buildPartial for an unchecked result.
     */
    public final Record build() {
        Record data = buildPartial();
        if (!data.isInitialized()) {
            throw new com.google.protobuf.jpush.m();
        }
        return data;
    }

    /**
     * Tags 10, 18 and 34 are fields 1, 2 and 4 with wire type 2, and 24 is field 3 as a varint. A
     * 0 from input.a() ends the loop, as does a false from input.b for an unmatched tag.
     */
    private RecordBuilder mergeFrom(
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
                    key = input.d();
                    break;
                }
                case 18: {
                    bitFields |= 0x00000002;
                    value = input.d();
                    break;
                }
                case 24: {
                    bitFields |= 0x00000004;
                    priority = input.c();
                    break;
                }
                case 34: {
                    bitFields |= 0x00000008;
                    extra = input.d();
                    break;
                }
            }
        }
    }

    // 字段 1
    private com.google.protobuf.jpush.c key = com.google.protobuf.jpush.c.a;

    public final RecordBuilder setKey(com.google.protobuf.jpush.c value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitFields |= 0x00000001;
        key = value;
        return this;
    }

    // 字段 2
    private com.google.protobuf.jpush.c value = com.google.protobuf.jpush.c.a;

    /**
     * The parameter shadows the field, so the assignment below must go through this.value; without
     * this. the parameter would be assigned to itself and the field would keep its old value.
     */
    public final RecordBuilder setValue(com.google.protobuf.jpush.c value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitFields |= 0x00000002;
        this.value = value;
        return this;
    }

    // 字段 3
    private int priority ;

    public final RecordBuilder setPriority(int value) {
        bitFields |= 0x00000004;
        priority = value;
        return this;
    }

    // 字段 4
    private com.google.protobuf.jpush.c extra = com.google.protobuf.jpush.c.a;

    public final RecordBuilder setExtra(com.google.protobuf.jpush.c value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitFields |= 0x00000008;
        extra = value;
        return this;
    }

    RecordBuilder() {
    }

    // 已设置字段的位标志
    private int bitFields;

    static RecordBuilder create() {
        return new RecordBuilder();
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
     * Reuses each setter, so the null checks also apply to copied byte fields; fields absent in
     * other are left alone.
     */
    public final RecordBuilder mergeFromRecord(Record other) {
        if (other == Record.getDefaultInstance()) return this;
        if (other.hasKey()) {
            setKey(other.getKey());
        }
        if (other.hasValue()) {
            setValue(other.getValue());
        }
        if (other.hasPriority()) {
            setPriority(other.getPriority());
        }
        if (other.hasExtra()) {
            setExtra(other.getExtra());
        }
        return this;
    }

    /**
     * All four values are copied whether set or not. Builder bits 0x1 to 0x8 map straight onto the
     * result's bits, e.g. key and priority set gives 0x5.
     */
    public final Record buildPartial() {
        Record result = new Record(this);
        int from_bitField = bitFields;
        int to_bitField = 0;
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField |= 0x00000001;
        }
        result.key = key;
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField |= 0x00000002;
        }
        result.value = value;
        if (((from_bitField & 0x00000004) == 0x00000004)) {
            to_bitField |= 0x00000004;
        }
        result.priority = priority;
        if (((from_bitField & 0x00000008) == 0x00000008)) {
            to_bitField |= 0x00000008;
        }
        result.extra = extra;
        result.bitField0_ = to_bitField;
        return result;
    }
}
