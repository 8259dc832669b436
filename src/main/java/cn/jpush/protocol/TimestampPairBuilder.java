/*
 * Holds the start and end fields of a TimestampPair and builds TimestampPair objects from them.
 * Input arrives through parseFields, which both overrides a and b run, through setStart, or
 * through merge from another TimestampPair. A presence bit per field is kept in bitField and
 * carried into the built message. The overrides c, d and clone return a separate builder created
 * by merging a buildPartial snapshot into a new instance.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.b;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

/**
 * Builder for {@link TimestampPair} messages.
 */
public final class TimestampPairBuilder extends
  i {
 TimestampPairBuilder() {}

 /**
  * Bit 0x1 tracks start and bit 0x2 tracks end; both are copied one-to-one into each built
  * message.
  */
 private int bitField;
 private long start;
 private long end;

 /**
 * Reads tagged fields until the end of input or a tag that cannot be skipped.
 */
 private TimestampPairBuilder parseFields(d input,
   g extensionRegistry)
   {
     while (true) {
       int tag = input.a();
       // Zero ends parsing. Known tags set their bit and then overwrite, so a duplicated field
       // keeps its final value. An unknown tag goes to input.b, and parsing stops when that call
       // returns false.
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

 private TimestampPairBuilder copy() {
  // buildPartial returns a new object each call, so merge copies every field whose bit is set into
  // the fresh builder.
  return new TimestampPairBuilder().merge(buildPartial());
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

 public final TimestampPairBuilder setStart(final long value) {
  // start is stored without any range check or comparison with end.
  bitField |= 0x00000001;
  start = value;
  return this;
 }

 @Override
 public final Object clone() {
  return copy();
 }

 public final TimestampPairBuilder merge(final TimestampPair other) {
  // Fields missing from other stay unchanged. Example: a builder with start 1, merged with a
  // TimestampPair holding start 4 and end 8, ends with start 4 and end 8.
  if (other == TimestampPair.getDefaultInstance()) return this;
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

 public final TimestampPair build() {
  final TimestampPair result = buildPartial();
  // Throws m when the built TimestampPair reports itself as not initialized.
  if (!result.isInitialized()) {
   throw new m();
  }
  return result;
 }

 public final TimestampPair buildPartial() {
  int field = 0;
  // Both fields are copied regardless of their bits; only the rebuilt bitField marks which are
  // present, and the builder keeps its own state.
  final TimestampPair result = new TimestampPair(this, (byte) 0);
  if ((bitField & 0x00000001) == 0x00000001) { field |= 0x00000001; }
  result.start = start;
  if ((bitField & 0x00000002) == 0x00000002) { field |= 0x00000002; }
  result.end = end;
  result.bitField = field;
  return result;
 }

 @Override
 public final b d() {
  return copy();
 }

}
