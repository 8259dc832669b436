/*
 * Collects the code and value fields of a Counter, either parsed from input or merged from another
 * Counter, and turns them into Counter objects. Every store sets that field's presence bit, and
 * the bit is carried into the built message so its has-checks show what was written. The overrides
 * a and b both run parseFields and return this same builder. The overrides c, d and clone each
 * return an independent builder, made by snapshotting with buildPartial and merging the snapshot
 * into a fresh instance.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.b;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

/**
 * Builder for {@link Counter} messages.
 */
public final class CounterBuilder extends
  i {
 CounterBuilder() {}

 /**
  * Bit 0x1 marks code as set and bit 0x2 marks value as set.
  */
 private int bitField;
 private int code;
 private long value;

 /**
 * Reads tagged fields until the end of input or a tag that cannot be skipped.
 */
 private CounterBuilder parseFields(d input,
   g extensionRegistry)
   {
     while (true) {
       int tag = input.a();
       // Zero ends the loop. A known tag sets its bit and then stores, so if a tag repeats, the
       // last value read wins. Any other tag is passed to input.b, and parsing stops as soon as
       // that returns false.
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

 private CounterBuilder copy() {
  // The snapshot is always a newly created object, so merge never takes its default-instance
  // shortcut for it, and every set field reaches the copy.
  return new CounterBuilder().merge(buildPartial());
 }

 @Override
 public final i c() {
  return copy();
 }

 public final Counter build() {
  final Counter result = buildPartial();
  // Same result as buildPartial, but throws m when the Counter reports itself as not initialized.
  if (!result.isInitialized()) {
   throw new m();
  }
  return result;
 }

 @Override
 public final b a(final d input,
   final g extensionRegistry)
   {
  return parseFields(input, extensionRegistry);
 }

 @Override
 public final l b(final d input,
   final g extensionRegistry)
   {
  return parseFields(input, extensionRegistry);
 }

 @Override
 public final b d() {
  return copy();
 }

 @Override
 public final Object clone() {
  return copy();
 }

 public final CounterBuilder merge(final Counter other) {
  // Only fields present in other overwrite this builder; absent ones are left alone. Example: a
  // builder holding code 5, merged with a Counter that has only value 9, ends with code 5, value 9
  // and bitField 0x3.
  if (other == Counter.getDefaultInstance()) return this;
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

 public final Counter buildPartial() {
  int field = 0;
  // Both values are copied even when their bit is clear, so an unset field arrives as the
  // builder's stored value (zero unless it was written). Only the result's bitField tells set from
  // unset, and the builder itself is not reset.
  final Counter result = new Counter(this, (byte) 0);
  if ((bitField & 0x00000001) == 0x00000001) { field |= 0x00000001; }
  result.code = code;
  if ((bitField & 0x00000002) == 0x00000002) { field |= 0x00000002; }
  result.value = value;
  result.bitField = field;
  return result;
 }

}
