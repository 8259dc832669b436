/*
 * Assembles a PacketInfo from nine fields: scalar numbers, a byte-valued payload and a repeated
 * list of long ids. bitFields mixes presence bits with a copy-on-write flag for ids (0x10), so the
 * builder bits for fields 6 to 9 sit one position higher than in the result, and buildPartial
 * shifts them back down. The ids list can be shared by reference with a built or merged
 * PacketInfo, and ensureIdsIsMutable copies it before the first change. Input parsing, merging and
 * the setters all feed the same fields and bits.
 */
package cn.jpush.protocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PacketInfo 的构建器。
 */
public final class PacketInfoBuilder
extends com.google.protobuf.jpush.i {
    private PacketInfoBuilder copy() {
        return new PacketInfoBuilder().mergeFromPacketInfo(buildPartial());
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

    public final PacketInfo build() {
        PacketInfo data = buildPartial();
        if (!data.isInitialized()) {
            throw new com.google.protobuf.jpush.m();
        }
        return data;
    }

    /**
     * Reads values from input.a() until one is 0 or until input.b(tag) returns false for an
     * unmatched one. Varint tags are (field << 3) | 0, so 8 is field 1 and 72 is field 9; 42 and
     * 50 are fields 5 and 6 with wire type 2.
     */
    private PacketInfoBuilder mergeFrom(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g extensionRegistry) {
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
                    sessionId = input.b();
                    break;
                }
                case 16: {
                    bitFields |= 0x00000002;
                    level = input.c();
                    break;
                }
                case 24: {
                    bitFields |= 0x00000004;
                    timestamp = input.b();
                    break;
                }
                case 32: {
                    bitFields |= 0x00000008;
                    sequence = input.b();
                    break;
                }
                // Unpacked ids: each occurrence appends one value. No presence bit is set, because
                // ids is judged present by being non-empty, as in mergeFromPacketInfo.
                case 40: {
                    ensureIdsIsMutable();
                    ids.add(input.b());
                    break;
                }
                // Packed ids also append, so input mixing both encodings yields one concatenated
                // list. The value returned by input.c is handed back through input.d after the
                // loop, and the two calls stay paired even when the loop reads nothing.
                case 42: {
                    // 打包编码的 ids，逐个读到长度限制为止
                    int length = input.c(input.f());
                    while (input.g() > 0) {
                        long value = input.b();
                        ensureIdsIsMutable();
                        ids.add(value);
                    }
                    input.d(length);
                    break;
                }
                // Payload uses builder bit 0x20 because 0x10 is taken by the ids copy flag.
                case 50: {
                    bitFields |= 0x00000020;
                    payload = input.d();
                    break;
                }
                case 56: {
                    bitFields |= 0x00000040;
                    flags = input.e();
                    break;
                }
                case 64: {
                    bitFields |= 0x00000080;
                    code = input.c();
                    break;
                }
                case 72: {
                    bitFields |= 0x00000100;
                    version = input.c();
                    break;
                }
            }
        }
    }

    // 字段 1
    private long sessionId ;

    /**
     * Primitive setters need no null check; each records presence and stores the value.
     */
    public final PacketInfoBuilder setSessionId(long value) {
        bitFields |= 0x00000001;
        sessionId = value;
        return this;
    }

    // 字段 2
    private int level ;

    public final PacketInfoBuilder setLevel(int value) {
        bitFields |= 0x00000002;
        level = value;
        return this;
    }

    // 字段 3
    private long timestamp ;

    public final PacketInfoBuilder setTimestamp(long value) {
        bitFields |= 0x00000004;
        timestamp = value;
        return this;
    }

    // 字段 4
    private long sequence ;

    public final PacketInfoBuilder setSequence(long value) {
        bitFields |= 0x00000008;
        sequence = value;
        return this;
    }

    // 字段 5，repeated
    private List<Long> ids =
            Collections.emptyList();

    // 首次修改前复制为可变列表
    private void ensureIdsIsMutable() {
        // A clear 0x10 means ids may be the shared empty list or a list also held by a message, so
        // it is copied into a new ArrayList first. Once the bit is set, later calls do nothing
        // until buildPartial or a merge clears it.
        if ((bitFields & 0x00000010) != 0x00000010) {
            ids = new ArrayList<Long>(ids);
            bitFields |= 0x00000010;
        }
    }

    // 字段 6
    private com.google.protobuf.jpush.c payload = com.google.protobuf.jpush.c.a;

    // 字段 7
    private int flags ;

    // 字段 8
    private int code ;

    // 字段 9
    private int version ;

    PacketInfoBuilder() {
    }

    // 已设置字段的位标志
    private int bitFields;

    static PacketInfoBuilder create() {
        return new PacketInfoBuilder();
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
     * Copies each field the other message reports present and skips the default instance outright.
     * Absent fields keep this builder's values, and flags, code and version are assigned inline
     * with their builder bits.
     */
    public final PacketInfoBuilder mergeFromPacketInfo(PacketInfo other) {
        if (other == PacketInfo.getDefaultInstance()) return this;
        if (other.hasSessionId()) {
            setSessionId(other.getSessionId());
        }
        if (other.hasLevel()) {
            setLevel(other.getLevel());
        }
        if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
        }
        if (other.hasSequence()) {
            setSequence(other.getSequence());
        }
        // When this list is empty, other's list is adopted by reference and 0x10 is cleared, so
        // the next edit copies the list instead of changing other's. Otherwise other's ids are
        // appended after the current ones, e.g. [1, 2] merged with [3] gives [1, 2, 3].
        if (!other.ids.isEmpty()) {
            if (ids.isEmpty()) {
                ids = other.ids;
                bitFields = (bitFields & ~0x00000010);
            } else {
                ensureIdsIsMutable();
                ids.addAll(other.ids);
            }
        }
        if (other.hasPayload()) {
            com.google.protobuf.jpush.c value = other.getPayload();
            if (value == null) {
                throw new NullPointerException();
            }
            bitFields |= 0x00000020;
            payload = value;
        }
        if (other.hasFlags()) {
            int value = other.getFlags();
            bitFields |= 0x00000040;
            flags = value;
        }
        if (other.hasCode()) {
            int value = other.getCode();
            bitFields |= 0x00000080;
            code = value;
        }
        if (other.hasVersion()) {
            int value = other.getVersion();
            bitFields |= 0x00000100;
            version = value;
        }
        return this;
    }

    /**
     * Values are copied regardless of presence. Bits for fields 1 to 4 pass through unchanged,
     * while fields 6 to 9 drop one position: with payload and version set, bitFields 0x120 becomes
     * a result bitField0_ of 0x10 | 0x80 = 0x90.
     */
    public final PacketInfo buildPartial() {
        PacketInfo result = new PacketInfo(this);
        int from_bitField = bitFields;
        int to_bitField = 0;
        if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField |= 0x00000001;
        }
        result.sessionId = sessionId;
        if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField |= 0x00000002;
        }
        result.level = level;
        if (((from_bitField & 0x00000004) == 0x00000004)) {
            to_bitField |= 0x00000004;
        }
        result.timestamp = timestamp;
        if (((from_bitField & 0x00000008) == 0x00000008)) {
            to_bitField |= 0x00000008;
        }
        result.sequence = sequence;
        // Freezes the list and clears the copy flag, so the result and the builder share one
        // unmodifiable list and the builder's next append copies it first.
        if (((bitFields & 0x00000010) == 0x00000010)) {
            ids = Collections.unmodifiableList(ids);
            bitFields = (bitFields & ~0x00000010);
        }
        result.ids = ids;
        if (((from_bitField & 0x00000020) == 0x00000020)) {
            to_bitField |= 0x00000010;
        }
        result.payload = payload;
        if (((from_bitField & 0x00000040) == 0x00000040)) {
            to_bitField |= 0x00000020;
        }
        result.flags = flags;
        if (((from_bitField & 0x00000080) == 0x00000080)) {
            to_bitField |= 0x00000040;
        }
        result.code = code;
        if (((from_bitField & 0x00000100) == 0x00000100)) {
            to_bitField |= 0x00000080;
        }
        result.version = version;
        result.bitField0_ = to_bitField;
        return result;
    }
}
