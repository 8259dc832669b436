/*
 * Builds Extras messages, which carry no field, so every build returns the shared default
 * instance. Parsing consumes tags until input ends or input.b refuses a tag, and keeps nothing it
 * reads.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.b;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;

/**
 * Builder for {@link Extras} messages. Extras has no known field, so every field read is skipped.
 */
public final class ExtrasBuilder extends i {

    ExtrasBuilder() {
    }

    /**
     * Reads a tag with input.a() on each pass. A tag of 0 returns at once. Any other tag is handed
     * to input.b, and the loop continues only while that returns true. The registry argument is
     * not used.
     */
    private ExtrasBuilder parseFields(d input, g extensionRegistry) {
        while (true) {
            int tag = input.a();
            if (tag == 0 || !input.b(tag)) {
                return this;
            }
        }
    }

    public final ExtrasBuilder mergeFrom(Extras other) {
        return this;
    }

    /**
     * Every result is the same shared instance, because there is no field to fill.
     */
    public final Extras buildPartial() {
        return Extras.getDefaultInstance();
    }

    public final Extras build() {
        return buildPartial();
    }

    @Override
    public final b a(d input, g extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    @Override
    public final l b(d input, g extensionRegistry) {
        return parseFields(input, extensionRegistry);
    }

    /**
     * With no builder state to carry over, a fresh builder serves as the copy here, in clone() and
     * in d().
     */
    @Override
    public final i c() {
        return new ExtrasBuilder();
    }

    @Override
    public final Object clone() {
        return new ExtrasBuilder();
    }

    @Override
    public final b d() {
        return new ExtrasBuilder();
    }
}
