/*
 * Holds the code and value fields of a Heartbeat and builds Heartbeat objects from them. Values
 * arrive through parseFields, which both overrides a and b call, or through merge from another
 * Heartbeat. A presence bit per field is kept in bitField and passed on to each built message. The
 * overrides c, d and clone give an independent builder by merging a buildPartial snapshot into a
 * fresh instance.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.b;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

/**
 * Builder for {@link Heartbeat} messages.
 */
public final class HeartbeatBuilder extends
  i {
 HeartbeatBuilder() {}

 /**
  * Bit 0x1 tracks code and bit 0x2 tracks value; they map one-to-one onto the message's bits.
  */
 private int bitField;
 private int code;
 private long value;

 /**
 * Reads tagged fields until the end of input or a tag that cannot be skipped.
 */
 private HeartbeatBuilder parseFields(d input,
   g extensionRegistry)
   {
     while (true) {
       int tag = input.a();
       // A tag of 0 returns. Tags 8 and 16 set their bit before storing, so a repeated field keeps
       // its last value. Other tags are handed to input.b, and a false result ends parsing with
       // what was read so far.
       switch (tag) {
         case 0:
     return this;
         case 8: {
      bitField |= 0x00000001;
      code = input.c();
      break;
         }
         case 16: {
      bitField |= 0x00000002;
      value = input.b();
      break;
         }
         default: {
      if (!input.b(tag)) {
       return this;
      }
      break;
         }
       }
     }
   }

 private HeartbeatBuilder copy() {
  // buildPartial creates a new object on every call, so merge copies each present field rather
  // than returning early.
  return new HeartbeatBuilder().merge(buildPartial());
 }

 public final Heartbeat build() {
  final Heartbeat result = buildPartial();
  // Throws m instead of returning a Heartbeat that reports it is not initialized.
  if (!result.isInitialized()) {
   throw new m();
  }
  return result;
 }

 public final HeartbeatBuilder merge(final Heartbeat other) {
  // Fields absent from other keep this builder's current values. Example: code 2 already set,
  // merged with a Heartbeat that has code 7 and value 40, gives code 7 and value 40.
  if (other == Heartbeat.getDefaultInstance()) return this;
  if (other.hasCode()) {
   final int value = other.getCode();
   bitField |= 0x00000001;
   code = value;
  }
  if (other.hasValue()) {
   final long value = other.getValue();
   bitField |= 0x00000002;
   this.value = value;
  }
  return this;
 }

 @Override
 public final b a(final d input,
   final g extensionRegistry)
   {
  return parseFields(input, extensionRegistry);
 }

 public final Heartbeat buildPartial() {
  int field = 0;
  // Both fields are copied whatever their bits say; the result's bitField, rebuilt from this
  // builder's bits, decides which ones count as present.
  final Heartbeat result = new Heartbeat(this, (byte) 0);
  if ((bitField & 0x00000001) == 0x00000001) { field |= 0x00000001; }
  result.code = code;
  if ((bitField & 0x00000002) == 0x00000002) { field |= 0x00000002; }
  result.value = value;
  result.bitField = field;
  return result;
 }

 @Override
 public final l b(final d input,
   final g extensionRegistry)
   {
  return parseFields(input, extensionRegistry);
 }

 @Override
 public final i c() {
  return copy();
 }

 @Override
 public final Object clone() {
  return copy();
 }

 @Override
 public final b d() {
  return copy();
 }

}
