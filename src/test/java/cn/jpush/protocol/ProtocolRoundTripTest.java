/*
 * Tests that the protocol messages survive being written to bytes and read back. Each test builds
 * messages through their builders, writes them with toByteArray and reads them with parse, which
 * merges the bytes into a fresh builder. Beyond plain round trips, the tests check that repeated
 * fields are read in both packed and unpacked form, and that fields without setters can come in
 * from hand-written bytes. They also check that merging two messages matches reading them
 * concatenated, and that unset fields read as defaults.
 */
package cn.jpush.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.jpush.b;
import com.google.protobuf.jpush.c;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;

/**
 * Messages built through their builders, written to bytes and read back through their builders.
 */
public class ProtocolRoundTripTest {

    private static c bytes(String text) {
        return c.copyFrom(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns the same builder it was given after merging data into it, so callers can chain
     * build(). Because the call merges, a builder that already holds fields would combine them
     * with the bytes.
     */
    private static <B extends b> B parse(B builder, byte[] data) throws Exception {
        builder.mergeFrom(data);
        return builder;
    }

    /**
     * Appends second after first. A 3-byte first and a 2-byte second give 5 bytes, with second at
     * offsets 3 and 4.
     */
    private static byte[] concat(byte[] first, byte[] second) {
        byte[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    @Test
    public void scalarMessageRoundTrips() throws Exception {
        // The priority of -5 checks that a negative int value survives the trip.
        Record record = Record.newBuilder().setKey(bytes("key")).setValue(bytes("value"))
                .setPriority(-5).setExtra(bytes("extra")).build();
        byte[] data = record.toByteArray();

        Record back = parse(Record.newBuilder(), data).build();
        assertEquals(bytes("key"), back.getKey());
        assertEquals(bytes("value"), back.getValue());
        assertEquals(-5, back.getPriority());
        assertEquals(bytes("extra"), back.getExtra());
        // Writing the read message again must give the very same bytes, so no field is lost or
        // changed along the way.
        assertArrayEquals(data, back.toByteArray());
    }

    @Test
    public void nestedMessageRoundTrips() throws Exception {
        ConfigInfo config = ConfigInfo.newBuilder().setPrimaryKey(bytes("pk")).build();
        // Only startTime and config are set here. endTime stays unset, and so does config's
        // secondary key.
        TimeInfo time = TimeInfo.newBuilder().setStartTime(1700000000000L).setConfig(config).build();

        TimeInfo back = parse(TimeInfo.newBuilder(), time.toByteArray()).build();
        assertEquals(1700000000000L, back.getStartTime());
        assertTrue(back.hasConfig());
        assertEquals(bytes("pk"), back.getConfig().getPrimaryKey());
        // Fields left unset, both nested and outer, must still read as absent after the trip
        // rather than as present with a default.
        assertFalse(back.getConfig().hasSecondaryKey());
        assertFalse(back.hasEndTime());
    }

    @Test
    public void repeatedFieldReadsUnpackedAndPacked() throws Exception {
        LongListMessage list = LongListMessage.newBuilder().setTime(7L).setCount(3)
                .addAllValues(Arrays.asList(1L, -2L, 300L)).build();
        byte[] unpacked = list.toByteArray();
        // field 3 packed: tag 26, length 2, values 4 and 5
        byte[] packed = {26, 2, 4, 5};

        LongListMessage back = parse(LongListMessage.newBuilder(), unpacked).build();
        assertEquals(Arrays.asList(1L, -2L, 300L), back.values);
        assertEquals(7L, back.getTime());
        assertEquals(3, back.getCount());
        assertEquals(Arrays.asList(4L, 5L), parse(LongListMessage.newBuilder(), packed).build().values);
        // Repeated values from both parts are appended in reading order, so 1, -2, 300 followed by
        // 4, 5 yields all five.
        assertEquals(Arrays.asList(1L, -2L, 300L, 4L, 5L),
                parse(LongListMessage.newBuilder(), concat(unpacked, packed)).build().values);
    }

    @Test
    public void packetInfoKeepsAllNineFields() throws Exception {
        // 1L << 40 is 1099511627776, beyond the int range, so the session id must be kept as a
        // 64-bit value.
        PacketInfo head = PacketInfo.newBuilder().setSessionId(1L << 40).setLevel(-1)
                .setTimestamp(123456789L).setSequence(42L).build();
        // fields 5-9 have no setter: ids packed (7, 8) and unpacked (9), payload "hi",
        // flags as uint32 0xFFFFFFFF, code 3, version 2
        byte[] tail = {42, 2, 7, 8, 40, 9, 50, 2, 'h', 'i', 56, -1, -1, -1, -1, 15, 64, 3, 72, 2};

        // The hand-written tail comes after the builder's own bytes, so one read must fill all
        // nine fields.
        PacketInfo back = parse(PacketInfo.newBuilder(), concat(head.toByteArray(), tail)).build();
        assertEquals(1L << 40, back.getSessionId());
        assertEquals(-1, back.getLevel());
        assertEquals(123456789L, back.getTimestamp());
        assertEquals(42L, back.getSequence());
        // The packed 7, 8 and the unpacked 9 end up in one list, in reading order.
        assertEquals(Arrays.asList(7L, 8L, 9L), back.ids);
        assertEquals(bytes("hi"), back.getPayload());
        // 0xFFFFFFFF does not fit a positive int, so its 32 bits read back as -1.
        assertEquals(-1, back.getFlags());
        assertEquals(3, back.getCode());
        assertEquals(2, back.getVersion());

        byte[] data = back.toByteArray();
        // Reading and writing again must keep the bytes equal, so the fields that have no setter
        // are also written out.
        assertArrayEquals(data, parse(PacketInfo.newBuilder(), data).build().toByteArray());
    }

    @Test
    public void sessionListKeepsBothSessions() throws Exception {
        Session first = Session.newBuilder().setStart(1L).setEnd(2L).setSeq(3L).setPriority(4).build();
        // This session sets only start, so after the trip its end must read as absent.
        Session second = Session.newBuilder().setStart(10L).build();
        SessionList list = SessionList.newBuilder().addSession(first).addSession(second).build();

        SessionList back = parse(SessionList.newBuilder(), list.toByteArray()).build();
        assertEquals(2, back.sessions.size());
        Session backFirst = back.sessions.get(0);
        assertEquals(1L, backFirst.getStart());
        assertEquals(2L, backFirst.getEnd());
        assertEquals(3L, backFirst.getSeq());
        assertEquals(4, backFirst.getPriority());
        assertEquals(10L, back.sessions.get(1).getStart());
        assertFalse(back.sessions.get(1).hasEnd());
    }

    @Test
    public void settingsPairRoundTripsWithSubMessages() throws Exception {
        // Sets five sub-messages, one of them the empty DeviceInfo default instance, to check that
        // an empty sub-message still counts as set.
        Settings settings = Settings.newBuilder()
                .setRecord(Record.newBuilder().setPriority(9).build())
                .setTimeInfo(TimeInfo.newBuilder().setStartTime(5L).build())
                .setSessionList(SessionList.newBuilder()
                        .addSession(Session.newBuilder().setSeq(8L).build()).build())
                .setRange(Range.newBuilder().setStart(6L).build())
                .setDeviceInfo(DeviceInfo.getDefaultInstance())
                .build();
        PushInfo push = PushInfo.newBuilder().setType(2).setTimestamp(77L).setPayload(bytes("hello")).build();
        SettingsPair pair = SettingsPair.newBuilder().setPrimary(push).setSecondary(settings).build();
        byte[] data = pair.toByteArray();

        SettingsPair back = parse(SettingsPair.newBuilder(), data).build();
        assertEquals(2, back.getPrimary().getType());
        assertEquals(bytes("hello"), back.getPrimary().getPayload());
        Settings backSettings = back.getSecondary();
        // The sub-messages of the read Settings are reached through its fields directly, without
        // getters.
        assertEquals(9, backSettings.record.getPriority());
        assertEquals(5L, backSettings.timeInfo.getStartTime());
        assertEquals(8L, backSettings.sessionList.sessions.get(0).getSeq());
        assertEquals(6L, backSettings.range.getStart());
        assertArrayEquals(data, back.toByteArray());
    }

    @Test
    public void mergeCombinesFieldsAndNestedMessages() throws Exception {
        Settings first = Settings.newBuilder()
                .setRecord(Record.newBuilder().setKey(bytes("k")).setPriority(1).build())
                .setLongListMessage(LongListMessage.newBuilder().setTime(1L)
                        .addAllValues(Arrays.asList(1L, 2L)).build())
                .build();
        Settings second = Settings.newBuilder()
                .setRecord(Record.newBuilder().setValue(bytes("v")).setPriority(2).build())
                .setLongListMessage(LongListMessage.newBuilder().addAllValues(Arrays.asList(3L)).build())
                .setNameInfo(NameInfo.newBuilder().setName(bytes("n")).build())
                .build();

        // The merge keeps key "k", which only first sets, and takes value "v" and priority 2 from
        // second, which overwrites 1. Nested messages are combined field by field instead of being
        // replaced. Repeated values append, giving 1, 2 and then 3, and nameInfo, present only in
        // second, is added.
        Settings merged = Settings.newBuilder(first).merge(second).build();
        assertEquals(bytes("k"), merged.record.getKey());
        assertEquals(bytes("v"), merged.record.getValue());
        assertEquals(2, merged.record.getPriority());
        assertEquals(1L, merged.longListMessage.getTime());
        assertEquals(Arrays.asList(1L, 2L, 3L), merged.longListMessage.values);
        assertEquals(bytes("n"), merged.nameInfo.getName());
        // reading two messages one after the other merges them the same way
        byte[] both = concat(first.toByteArray(), second.toByteArray());
        // The results are compared as bytes, so every field of the merge must match, including the
        // nested ones.
        assertArrayEquals(merged.toByteArray(), parse(Settings.newBuilder(), both).build().toByteArray());
    }

    @Test
    public void unsetFieldsReadAsDefaults() throws Exception {
        PushInfo empty = PushInfo.newBuilder().build();
        // A message with no field set writes zero bytes.
        assertEquals(0, empty.toByteArray().length);

        PushInfo back = parse(PushInfo.newBuilder(), new byte[0]).build();
        assertFalse(back.hasType());
        assertEquals(0, back.getType());
        assertEquals(0L, back.getTimestamp());
        // assertSame checks identity: an unset payload and unset sub-messages return shared
        // default objects, not new empty ones.
        assertSame(c.a, back.getPayload());
        assertSame(Extras.getDefaultInstance(), back.getExtras());
        TimeInfo time = TimeInfo.newBuilder().build();
        assertFalse(time.hasConfig());
        assertSame(ConfigInfo.getDefaultInstance(), time.getConfig());
        // The default instance's repeated ids is an empty list, not null.
        assertTrue(PacketInfo.getDefaultInstance().ids.isEmpty());
    }
}
