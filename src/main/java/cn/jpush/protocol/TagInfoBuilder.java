/*
 * Builds a TagInfo holding one byte-valued field, tag, whose presence bit 0x1 in bitFields is
 * passed to the result by buildPartial; input parsing, setTag and mergeFromTagInfo all feed it.
 */
package cn.jpush.protocol;

/**
 * TagInfo 的构建器。
 */
public final class TagInfoBuilder
    extends com.google.protobuf.jpush.i {
    /**
     * Copies through a buildPartial snapshot, so the presence bit travels only when tag was set.
     */
    private TagInfoBuilder copy() {
        return new TagInfoBuilder().mergeFromTagInfo(buildPartial());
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

    public final TagInfo build() {
        TagInfo data = buildPartial();
        if (!data.isInitialized()) {
            throw new com.google.protobuf.jpush.m();
        }
        return data;
    }

    /**
     * Stops on a 0 from input.a() or on a false from input.b for an unmatched value; only tag 10,
     * field 1 with wire type 2, is stored.
     */
    private TagInfoBuilder mergeFrom(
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
                    // The loop's local int tag shadows the field, so this. is needed to reach the
                    // field; without it the assignment would target the int and not compile.
                    this.tag = input.d();
                    break;
                }
            }
        }
    }

    // 字段 1
    private com.google.protobuf.jpush.c tag = com.google.protobuf.jpush.c.a;
    public final TagInfoBuilder setTag(com.google.protobuf.jpush.c value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitFields |= 0x00000001;
        tag = value;
        return this;
    }

    TagInfoBuilder() {
    }

    // 已设置字段的位标志
    private int bitFields;

    static TagInfoBuilder create() {
        return new TagInfoBuilder();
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
     * Skips the default instance and any message without tag set, leaving this builder unchanged.
     */
    public final TagInfoBuilder mergeFromTagInfo(TagInfo other) {
        if (other != TagInfo.getDefaultInstance() && other.hasTag()) {
            setTag(other.getTag());
        }
        return this;
    }

    public final TagInfo buildPartial() {
        TagInfo result = new TagInfo(this);
        // bitFields 0x1 gives a result bit of 0x1, otherwise 0; the tag value is copied either
        // way.
        int to_bitField = (bitFields & 0x00000001) != 0x00000001 ? 0 : 0x00000001;
        result.tag = tag;
        result.bitField0_ = to_bitField;
        return result;
    }
}
