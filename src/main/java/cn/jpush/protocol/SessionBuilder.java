/*
 * Collects the seven Session fields, including a nested ConfigInfo, and builds Session objects
 * from them. Data comes from parseFields, which both overrides a and b run, or from the setters.
 * The copy made by c, d and clone replays merge-style logic on a fresh builder, because this class
 * has no merge method of its own. Each field has its own presence bit in bitField, carried into
 * the result.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.b;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

/**
 * Builder for {@link Session} messages.
 */
public final class SessionBuilder extends
  i {
 SessionBuilder() {}

 /**
  * Bits 0x1 through 0x40 mark start, end, seq, priority, config, retries and flags, in that order.
  */
 private int bitField;
 private long start;
 private long end;
 private long seq;
 private int priority;
 private ConfigInfo config = ConfigInfo.getDefaultInstance();
 private int retries;
 private int flags;

 /**
 * Reads tagged fields until the end of input or a tag that cannot be skipped.
 */
 private SessionBuilder parseFields(d input,
   g extensionRegistry)
   {
     while (true) {
       int tag = input.a();
       // Zero returns. Scalar tags set their bit and overwrite, so repeated fields keep their last
       // value. Tag 42 reads a nested ConfigInfo. Any other tag goes to input.b, and a false
       // result ends parsing.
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
         case 24: {
      bitField |= 0x00000004;
      seq = input.b();
      break;
         }
         case 32: {
      bitField |= 0x00000008;
      priority = input.c();
      break;
         }
         case 42: {
      ConfigInfoBuilder subBuilder =
        ConfigInfo.newBuilder();
      // When config was already read, the sub-builder starts from it, so a second tag 42 combines
      // with the first instead of replacing it.
      if (((bitField & 0x00000010) == 0x00000010)) {
        subBuilder.mergeFromConfigInfo(config);
      }
      input.a(subBuilder, extensionRegistry);
      // buildPartial skips the nested initialization check, so an incomplete ConfigInfo is stored
      // without error.
      ConfigInfo value = subBuilder.buildPartial();
      if (value == null) {
       throw new NullPointerException();
      }
      config = value;
      bitField |= 0x00000010;
      break;
         }
         case 48: {
      bitField |= 0x00000020;
      retries = input.e();
      break;
         }
         case 56: {
      bitField |= 0x00000040;
      flags = input.c();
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

 /**
 * Returns a new builder holding a copy of the current state.
 */
 private SessionBuilder copy() {
  // The current state is snapshotted with buildPartial, and each present field is then copied into
  // a new builder, either through its setter or by direct assignment together with its bit.
  final SessionBuilder builder = new SessionBuilder();
  final Session other = buildPartial();
  if (other == Session.getDefaultInstance()) return builder;
  if (other.hasStart()) {
   builder.setStart(other.getStart());
  }
  if (other.hasEnd()) {
   builder.setEnd(other.getEnd());
  }
  if (other.hasSeq()) {
   builder.setSeq(other.getSeq());
  }
  if (other.hasPriority()) {
   builder.setPriority(other.getPriority());
  }
  // config is merged field by field into any existing non-default config. Otherwise the snapshot's
  // config is used as it is.
  if (other.hasConfig()) {
   final ConfigInfo value = other.getConfig();
   if (((builder.bitField & 0x00000010) == 0x00000010) &&
     builder.config != ConfigInfo.getDefaultInstance()) {
    builder.config =
      ConfigInfo.toBuilder(builder.config)
        .mergeFromConfigInfo(value)
        .buildPartial();
   } else {
    builder.config = value;
   }
   builder.bitField |= 0x00000010;
  }
  if (other.hasRetries()) {
   final int value = other.getRetries();
   builder.bitField |= 0x00000020;
   builder.retries = value;
  }
  if (other.hasFlags()) {
   final int value = other.getFlags();
   builder.bitField |= 0x00000040;
   builder.flags = value;
  }
  return builder;
 }

 public final SessionBuilder setPriority(final int value) {
  bitField |= 0x00000008;
  priority = value;
  return this;
 }

 public final Session build() {
  final Session result = buildPartial();
  // Throws m when the built Session reports it is not initialized.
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

 public final SessionBuilder setStart(final long value) {
  bitField |= 0x00000001;
  start = value;
  return this;
 }

 public final Session buildPartial() {
  int field = 0;
  // All seven values are copied unconditionally; the rebuilt bitField alone records which ones
  // were set.
  final Session result = new Session(this, (byte) 0);
  if ((bitField & 0x00000001) == 0x00000001) { field |= 0x00000001; }
  result.start = start;
  if ((bitField & 0x00000002) == 0x00000002) { field |= 0x00000002; }
  result.end = end;
  if ((bitField & 0x00000004) == 0x00000004) { field |= 0x00000004; }
  result.seq = seq;
  if ((bitField & 0x00000008) == 0x00000008) { field |= 0x00000008; }
  result.priority = priority;
  if ((bitField & 0x00000010) == 0x00000010) { field |= 0x00000010; }
  result.config = config;
  if ((bitField & 0x00000020) == 0x00000020) { field |= 0x00000020; }
  result.retries = retries;
  if ((bitField & 0x00000040) == 0x00000040) { field |= 0x00000040; }
  result.flags = flags;
  result.bitField = field;
  return result;
 }

 public final SessionBuilder setEnd(final long value) {
  bitField |= 0x00000002;
  end = value;
  return this;
 }

 @Override
 public final l b(final d input,
   final g extensionRegistry)
   {
  return parseFields(input, extensionRegistry);
 }

 @Override
 public final Object clone() {
  return copy();
 }

 public final SessionBuilder setSeq(final long value) {
  bitField |= 0x00000004;
  seq = value;
  return this;
 }

 @Override
 public final b d() {
  return copy();
 }

 @Override
 public final i c() {
  return copy();
 }

}
