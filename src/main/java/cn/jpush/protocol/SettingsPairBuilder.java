/*
 * Builds a two-field message: field 1 is a PushInfo kept in primary, and field 2 is a Settings
 * kept in secondary, with presence bits 1 and 2. Data comes in through the setters or through the
 * parse loop behind a and b. It goes out through buildPartial, build and buildParsed, while c,
 * clone and d return a new builder holding the same values.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.j;
import com.google.protobuf.jpush.m;
import com.google.protobuf.jpush.b;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;

public final class SettingsPairBuilder extends i {
    /**
     * Bit 1 marks primary present and bit 2 marks secondary; only the setters and cloneMerged set
     * them.
     */
    private int bitField;
    private PushInfo primary = PushInfo.getDefaultInstance();
    private Settings secondary = Settings.getDefaultInstance();

    SettingsPairBuilder() {
    }

    // Builds the message; missing required fields are reported as a parse error.
    static SettingsPair buildParsed(SettingsPairBuilder builder) throws j {
        SettingsPair result = builder.buildPartial();
        if (!result.isInitialized()) {
            // Only the message text of a freshly made m is passed on, inside j, the checked type
            // that this parse path declares.
            m missingFields = new m();
            throw new j(missingFields.getMessage());
        }
        return result;
    }

    static SettingsPairBuilder create() {
        return new SettingsPairBuilder();
    }

    /**
     * Tag 10 is field 1 and tag 18 is field 2, both length-delimited. A repeated field is merged
     * into the earlier value: the sub-builder is seeded when the field's bit is set, the nested
     * body is read into it, and the partial result is stored.
     */
    private SettingsPairBuilder mergeFrom(d input, g extensionRegistry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    PushInfoBuilder subBuilder = PushInfo.newBuilder();
                    if ((this.bitField & 1) == 1) {
                        subBuilder.merge(this.primary);
                    }
                    input.a(subBuilder, extensionRegistry);
                    setPrimary(subBuilder.buildPartial());
                    break;
                case 18:
                    SettingsBuilder settingsBuilder = Settings.newBuilder();
                    if ((this.bitField & 2) == 2) {
                        settingsBuilder.merge(this.secondary);
                    }
                    input.a(settingsBuilder, extensionRegistry);
                    setSecondary(settingsBuilder.buildPartial());
                    break;
                default:
                    // An unknown tag goes to input.b. Reading continues when it returns true and
                    // stops, returning this builder, when it returns false.
                    if (input.b(tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * resultBuilder is new, so its bits are clear, and each present value of the snapshot is
     * stored by reference rather than merged.
     */
    private SettingsPairBuilder cloneMerged() {
        SettingsPairBuilder resultBuilder = new SettingsPairBuilder();
        SettingsPair currentMessage = buildPartial();
        if (currentMessage != SettingsPair.getDefaultInstance()) {
            if (currentMessage.hasPrimary()) {
                PushInfo otherPart = currentMessage.getPrimary();
                if ((resultBuilder.bitField & 1) != 1 || resultBuilder.primary == PushInfo.getDefaultInstance()) {
                    resultBuilder.primary = otherPart;
                } else {
                    resultBuilder.primary = PushInfo.newBuilder(resultBuilder.primary).merge(otherPart).buildPartial();
                }
                resultBuilder.bitField |= 1;
            }
            if (currentMessage.hasSecondary()) {
                Settings otherSettings = currentMessage.getSecondary();
                if ((resultBuilder.bitField & 2) != 2 || resultBuilder.secondary == Settings.getDefaultInstance()) {
                    resultBuilder.secondary = otherSettings;
                } else {
                    resultBuilder.secondary = Settings.newBuilder(resultBuilder.secondary).merge(otherSettings).buildPartial();
                }
                resultBuilder.bitField |= 2;
            }
        }
        return resultBuilder;
    }

    final SettingsPair buildPartial() {
        // bits mirrors the builder's low two bits. It starts at 1, drops to 0 if bit 1 is clear,
        // then gains 2 if bit 2 is set: builder bits 2 give 2, 3 give 3 and 0 give 0.
        int bits = 1;
        SettingsPair result = new SettingsPair(this, (byte) 0);
        int builderBits = this.bitField;
        if ((builderBits & 1) != 1) {
            bits = 0;
        }
        result.primary = this.primary;
        if ((builderBits & 2) == 2) {
            bits |= 2;
        }
        result.secondary = this.secondary;
        result.bitField = bits;
        return result;
    }

    public final SettingsPairBuilder setSecondary(Settings value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.secondary = value;
        this.bitField |= 2;
        return this;
    }

    public final SettingsPairBuilder setPrimary(PushInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.primary = value;
        this.bitField |= 1;
        return this;
    }

    /**
     * Unlike buildParsed, a failed check here throws m directly rather than wrapping its message
     * in j.
     */
    public final SettingsPair build() {
        SettingsPair result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new m();
    }

    @Override
    public final b a(d input, g extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final l b(d input, g extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final i c() {
        return cloneMerged();
    }

    @Override
    public final Object clone() {
        return cloneMerged();
    }

    @Override
    public final b d() {
        return cloneMerged();
    }
}
