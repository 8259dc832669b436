/*
 * Holds an optional long time as field 1 and an optional int count as field 2, with presence in
 * flags bits 1 and 2. It also holds a repeated long list as field 3, and all three are filled in
 * by LongListMessageBuilder.buildPartial. The size method c computes the encoded length once and
 * caches it in serializedSize. The writer a calls c before emitting each present field and then
 * every list value under field number 3. getDefaultInstance returns one shared instance with zero
 * fields and an empty list.
 */
package cn.jpush.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class LongListMessage extends com.google.protobuf.jpush.h {
   private static final LongListMessage defaultInstance = new LongListMessage();
   int flags;
   long time;
   int count;
   List<Long> values;
   /**
    * -1 means not yet computed; c fills it on the first call and returns the cached value after
    * that.
    */
   private int serializedSize;
   /**
    * -1 means unchecked; otherwise 1 means initialized.
    */
   private byte initialized;

   static {
      defaultInstance.time = 0L;
      defaultInstance.count = 0;
      defaultInstance.values = Collections.emptyList();
   }

   private LongListMessage() {
      this.initialized = -1;
      this.serializedSize = -1;
   }

   private LongListMessage(LongListMessageBuilder builder) {
      super((byte)0);
      this.initialized = -1;
      this.serializedSize = -1;
   }

   LongListMessage(LongListMessageBuilder builder, byte unused) {
      this(builder);
   }

   public static LongListMessage getDefaultInstance() {
      return defaultInstance;
   }

   public static LongListMessageBuilder toBuilder(LongListMessage message) {
      return LongListMessageBuilder.create().mergeFromMessage(message);
   }

   public static LongListMessageBuilder newBuilder() {
      return LongListMessageBuilder.create();
   }

   @Override
   public final void a(com.google.protobuf.jpush.e output) throws IOException {
      // Runs the size computation first so serializedSize is cached before any bytes are written.
      this.c();
      if((this.flags & 1) == 1) {
         output.a(1, this.time);
      }

      if((this.flags & 2) == 2) {
         output.a(2, this.count);
      }

      for(int index = 0; index < this.values.size(); ++index) {
         output.a(3, this.values.get(index).longValue());
      }

   }

   public final boolean hasTime() {
      return (this.flags & 1) == 1;
   }

   @Override
   public final int c() {
      int size = this.serializedSize;
      if(size == -1) {
         size = 0;
         if((this.flags & 1) == 1) {
            size = 0 + com.google.protobuf.jpush.e.b(1, this.time);
         }

         if((this.flags & 2) == 2) {
            size += com.google.protobuf.jpush.e.c(2, this.count);
         }

         int valuesSize = 0;

         // Only the value bytes are summed in this loop; with three values the total becomes that
         // sum plus 3, because field 3's tag (3 << 3) | 0 = 24 is below 128.
         for(int index = 0; index < this.values.size(); ++index) {
            valuesSize += com.google.protobuf.jpush.e.a(this.values.get(index).longValue());
         }

         // one tag byte per repeated value
         size = size + valuesSize + this.values.size() * 1;
         this.serializedSize = size;
      }

      return size;
   }

   public final long getTime() {
      return this.time;
   }

   public final boolean hasCount() {
      return (this.flags & 2) == 2;
   }

   public final int getCount() {
      return this.count;
   }

   public final boolean isInitialized() {
      byte state = this.initialized;
      if(state != -1) {
         return state == 1;
      } else {
         // No field is required here, so the first call stores 1 and every call returns true.
         this.initialized = 1;
         return true;
      }
   }
}
