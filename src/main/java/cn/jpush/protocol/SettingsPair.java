/*
 * Pairs a PushInfo, primary, with a Settings, secondary. Each is guarded by a presence bit and
 * passed on as a nested message under field number 1 or 2. c() computes the combined size once
 * from e.b terms for the present parts and caches it, and a() calls c() before writing. The
 * default instance points both fields at their types' shared defaults, with neither bit set.
 */
package cn.jpush.protocol;

import java.io.IOException;

public final class SettingsPair extends com.google.protobuf.jpush.h {
    private static final SettingsPair defaultInstance = new SettingsPair();
    /**
     * Bit 1 means primary is present and bit 2 means secondary. For example, 2 sends only
     * secondary and 3 sends both.
     */
    int bitField;
    PushInfo primary;
    Settings secondary;
    /**
     * -1 means not computed. The first c() fixes the total, so set the nested fields before it.
     */
    private int serializedSize;
    private byte initialized;

    static {
        // Reads PushInfo's and Settings' default instances, so those must be ready during this
        // class's static setup.
        defaultInstance.primary = PushInfo.getDefaultInstance();
        defaultInstance.secondary = Settings.getDefaultInstance();
    }

    private SettingsPair() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    private SettingsPair(SettingsPairBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    SettingsPair(SettingsPairBuilder builder, byte unused) {
        this(builder);
    }

    public static SettingsPair getDefaultInstance() {
        return defaultInstance;
    }

    public static SettingsPairBuilder newBuilder() {
        return SettingsPairBuilder.create();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        // Sizing happens before writing, so the nested terms are already counted.
        this.c();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.primary);
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, this.secondary);
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        if (size == -1) {
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += com.google.protobuf.jpush.e.b(1, this.primary);
            }
            if ((this.bitField & 2) == 2) {
                size += com.google.protobuf.jpush.e.b(2, this.secondary);
            }
            this.serializedSize = size;
        }
        return size;
    }

    public final boolean isInitialized() {
        byte state = this.initialized;
        if (state != -1) {
            return state == 1;
        }
        // no field is required
        this.initialized = 1;
        return true;
    }

    /**
     * Only the bit decides presence; getPrimary still returns the PushInfo default when this is
     * false.
     */
    public final boolean hasPrimary() {
        return (this.bitField & 1) == 1;
    }

    public final PushInfo getPrimary() {
        return this.primary;
    }

    public final boolean hasSecondary() {
        return (this.bitField & 2) == 2;
    }

    public final Settings getSecondary() {
        return this.secondary;
    }
}
