/*
 * Collects the six PushInfo fields, including a payload and a nested Extras message, and builds
 * PushInfo objects from them. Data comes in through parseFields (used by both overrides a and b),
 * through the setters, or through merge. Each field has its own presence bit in bitField, copied
 * into the result. The nested extras are combined rather than replaced when an earlier non-default
 * value is already present. The overrides c, d and clone return an independent builder made by
 * merging a buildPartial snapshot.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.b;
import com.google.protobuf.jpush.c;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

/**
 * Builder for {@link PushInfo} messages.
 */
public final class PushInfoBuilder extends
  i {
 PushInfoBuilder() {}

 /**
  * Bits 0x1 through 0x20 mark type, level, timestamp, payload, extras and count, in that order.
  */
 private int bitField;
 private int type;
 private int level;
 private long timestamp;
 private c payload = c.a;
 private Extras extras = Extras.getDefaultInstance();
 private int count;

 /**
 * Reads tagged fields until the end of input or a tag that cannot be skipped.
 */
 private PushInfoBuilder parseFields(d input,
   g extensionRegistry)
   {
     while (true) {
       int tag = input.a();
       // Zero returns. Scalar tags set their bit and overwrite, so the last occurrence wins. Tag
       // 42 is read into a nested Extras builder. Other tags go to input.b, and a false result
       // stops parsing.
       switch (tag) {
         case 0:
     return this;
         case 8: {
      bitField |= 0x00000001;
      type = input.c();
      break;
         }
         case 16: {
      bitField |= 0x00000002;
      level = input.c();
      break;
         }
         case 24: {
      bitField |= 0x00000004;
      timestamp = input.b();
      break;
         }
         case 34: {
      bitField |= 0x00000008;
      payload = input.d();
      break;
         }
         case 42: {
      ExtrasBuilder subBuilder =
        Extras.newBuilder();
      // Seeding the sub-builder with the current extras makes a repeated tag 42 combine with the
      // earlier Extras instead of discarding it.
      if (((bitField & 0x00000010) == 0x00000010)) {
        subBuilder.mergeFrom(extras);
      }
      input.a(subBuilder, extensionRegistry);
      // build, not buildPartial, is used here, so the nested Extras goes through its own
      // initialization check before it is stored.
      Extras value = subBuilder.build();
      if (value == null) {
       throw new NullPointerException();
      }
      extras = value;
      bitField |= 0x00000010;
      break;
         }
         case 48: {
      bitField |= 0x00000020;
      count = input.c();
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

 private PushInfoBuilder copy() {
  // Snapshot-and-merge gives the copy its own field values; extras are carried over through
  // merge's extras branch.
  return new PushInfoBuilder().merge(buildPartial());
 }

 @Override
 public final com.google.protobuf.jpush.b d() {
  return copy();
 }

 @Override
 public final i c() {
  return copy();
 }

 public final PushInfoBuilder setType(final int value) {
  bitField |= 0x00000001;
  type = value;
  return this;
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

 public final PushInfoBuilder setTimestamp(final long value) {
  bitField |= 0x00000004;
  timestamp = value;
  return this;
 }

 public final PushInfoBuilder setLevel(final int value) {
  bitField |= 0x00000002;
  level = value;
  return this;
 }

 @Override
 public final Object clone() {
  return copy();
 }

 public final PushInfoBuilder merge(final PushInfo other) {
  // Each present scalar or payload overwrites this builder's value, and absent ones are left
  // unchanged. Example: type 3 set here, merged with a PushInfo holding only level 1, gives type 3
  // and level 1.
  if (other == PushInfo.getDefaultInstance()) return this;
  if (other.hasType()) {
   setType(other.getType());
  }
  if (other.hasLevel()) {
   setLevel(other.getLevel());
  }
  if (other.hasTimestamp()) {
   setTimestamp(other.getTimestamp());
  }
  if (other.hasPayload()) {
   setPayload(other.getPayload());
  }
  if (other.hasExtras()) {
   final Extras value = other.getExtras();
   // When this builder already has non-default extras, the two are merged field by field.
   // Otherwise the incoming Extras is taken as it is.
   if (((bitField & 0x00000010) == 0x00000010) &&
     extras != Extras.getDefaultInstance()) {
    extras =
      Extras.toBuilder(extras).mergeFrom(value).build();
   } else {
    extras = value;
   }
   bitField |= 0x00000010;
  }
  // count has no setter, so merge assigns it and its bit 0x20 directly.
  if (other.hasCount()) {
   final int value = other.getCount();
   bitField |= 0x00000020;
   count = value;
  }
  return this;
 }

 public final PushInfoBuilder setPayload(final c value) {
  // A null payload is rejected before the bit is set, so a failed call leaves the builder
  // unchanged.
  if (value == null) {
      throw new NullPointerException();
  }
  bitField |= 0x00000008;
  payload = value;
  return this;
 }

 public final PushInfo buildPartial() {
  int field = 0;
  // All six values are copied whether or not their bits are set; only the rebuilt bitField marks
  // which are present.
  final PushInfo result = new PushInfo(this, (byte) 0);
  if ((bitField & 0x00000001) == 0x00000001) { field |= 0x00000001; }
  result.type = type;
  if ((bitField & 0x00000002) == 0x00000002) { field |= 0x00000002; }
  result.level = level;
  if ((bitField & 0x00000004) == 0x00000004) { field |= 0x00000004; }
  result.timestamp = timestamp;
  if ((bitField & 0x00000008) == 0x00000008) { field |= 0x00000008; }
  result.payload = payload;
  if ((bitField & 0x00000010) == 0x00000010) { field |= 0x00000010; }
  result.extras = extras;
  if ((bitField & 0x00000020) == 0x00000020) { field |= 0x00000020; }
  result.count = count;
  result.bitField = field;
  return result;
 }

 public final PushInfo build() {
  final PushInfo result = buildPartial();
  // Throws m when the assembled PushInfo reports it is not initialized.
  if (!result.isInitialized()) {
   throw new m();
  }
  return result;
 }

}
