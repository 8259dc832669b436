/*
 * Gathers the start and end fields of a Range and builds Range objects from them. Values arrive
 * through parseFields (run by both overrides a and b), through setStart, or through merge from
 * another Range. Presence is tracked per field in bitField and copied into each built message. The
 * overrides c, d and clone return a separate builder created from a buildPartial snapshot.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.b;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

/**
 * Builder for {@link Range} messages.
 */
public final class RangeBuilder extends
  i {
 RangeBuilder() {}

 /**
  * Bit 0x1 records that start was set and bit 0x2 that end was set.
  */
 private int bitField;
 private long start;
 private long end;

 /**
 * Reads tagged fields until the end of input or a tag that cannot be skipped.
 */
 private RangeBuilder parseFields(d input,
   g extensionRegistry)
   {
     while (true) {
       int tag = input.a();
       // Tag 0 returns. Known tags set their bit and overwrite, so duplicates keep the last value.
       // Unknown tags are handed to input.b, which stops parsing when it returns false.
       switch (tag) {
         case 0:
     return this;
         case 8: {
      bitField |= 0x00000001;
      start = input.b();
      break;
         }
         case 16: {
      bitField |= 0x00000002;
      end = input.b();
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

 private RangeBuilder copy() {
  // Because buildPartial always returns a new object, merge copies all set fields into the fresh
  // builder.
  return new RangeBuilder().merge(buildPartial());
 }

 @Override
 public final i c() {
  return copy();
 }

 @Override
 public final l b(final d input,
   final g extensionRegistry)
   {
  return parseFields(input, extensionRegistry);
 }

 @Override
 public final b a(final d input,
   final g extensionRegistry)
   {
  return parseFields(input, extensionRegistry);
 }

 @Override
 public final b d() {
  return copy();
 }

 public final RangeBuilder setStart(final long value) {
  // No check against end is made, so start may be any long.
  bitField |= 0x00000001;
  start = value;
  return this;
 }

 public final RangeBuilder merge(final Range other) {
  // Absent fields keep their current values. Example: a builder with end 50, merged with a Range
  // holding start 10 and end 20, ends with start 10 and end 20.
  if (other == Range.getDefaultInstance()) return this;
  if (other.hasStart()) {
   setStart(other.getStart());
  }
  if (other.hasEnd()) {
   final long value = other.getEnd();
   bitField |= 0x00000002;
   end = value;
  }
  return this;
 }

 @Override
 public final Object clone() {
  return copy();
 }

 public final Range build() {
  final Range result = buildPartial();
  // Throws m when the built Range reports it is not initialized.
  if (!result.isInitialized()) {
   throw new m();
  }
  return result;
 }

 public final Range buildPartial() {
  int field = 0;
  // Values are copied regardless of their bits; only the result's bitField distinguishes set from
  // unset.
  final Range result = new Range(this, (byte) 0);
  if ((bitField & 0x00000001) == 0x00000001) { field |= 0x00000001; }
  result.start = start;
  if ((bitField & 0x00000002) == 0x00000002) { field |= 0x00000002; }
  result.end = end;
  result.bitField = field;
  return result;
 }

}
