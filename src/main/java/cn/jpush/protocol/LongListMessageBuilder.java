/*
 * Builds a LongListMessage from setters, merges of another message or protobuf wire input parsed
 * by readFrom. Bits 1 and 2 of flags mark time and count as set, and buildPartial copies them into
 * the message's flags. Bit 4 instead marks values as a private ArrayList this builder may change.
 * The list is shared copy-on-write: buildPartial freezes it and hands it over, and
 * mergeFromMessage may adopt a message's list, so any later write copies first.
 */
package cn.jpush.protocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LongListMessageBuilder extends com.google.protobuf.jpush.i {
   /**
    * Bit 1 means time is set and bit 2 means count is set; bit 4 means values is owned and
    * mutable, and it is never passed to a message.
    */
   private int flags;
   private long time;
   private int count;
   private List<Long> values;

   LongListMessageBuilder() {
      this.values = Collections.emptyList();
   }

   private LongListMessageBuilder readFrom(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      while(true) {
         int tag = input.a();
         switch(tag) {
         case 0:
            return this;
         // Tag 8 is field 1 with wire type 0, tag 16 is field 2 and tag 24 is field 3, each
         // carrying one value; a repeated tag 8 or 16 overwrites the earlier value.
         case 8:
            this.flags |= 1;
            this.time = input.b();
            break;
         case 16:
            this.flags |= 2;
            this.count = input.c();
            break;
         case 24:
            this.ensureValuesMutable();
            this.values.add(Long.valueOf(input.b()));
            break;
         case 26:
            // packed encoding of the repeated field
            int limit = input.c(input.f());

            // Tag 26 is field 3 with wire type 2, (3 << 3) | 2; values are appended while
            // input.g() is positive, then the saved limit goes back to input.d.
            while(input.g() > 0) {
               long value = input.b();
               this.ensureValuesMutable();
               this.values.add(Long.valueOf(value));
            }

            input.d(limit);
            break;
         default:
            // Any other tag goes to input.b; a false result ends parsing with the fields read so
            // far.
            if(!input.b(tag)) {
               return this;
            }
         }
      }
   }

   static LongListMessageBuilder create() {
      return new LongListMessageBuilder();
   }

   /**
    * buildPartial freezes this builder's list before the new builder adopts it, so the two share
    * it until one of them writes.
    */
   private LongListMessageBuilder copy() {
      LongListMessageBuilder builder = new LongListMessageBuilder();
      builder.mergeFromMessage(this.buildPartial());
      return builder;
   }

   private void ensureValuesMutable() {
      // Copies only when bit 4 is clear, so an adopted or frozen list is never changed in place.
      if((this.flags & 4) != 4) {
         this.values = new ArrayList<>(this.values);
         this.flags |= 4;
      }

   }

   public final LongListMessage build() {
      LongListMessage message = this.buildPartial();
      if(!message.isInitialized()) {
         throw new com.google.protobuf.jpush.m();
      } else {
         return message;
      }
   }

   public final LongListMessageBuilder setCount(int count) {
      this.flags |= 2;
      this.count = count;
      return this;
   }

   public final LongListMessageBuilder setTime(long time) {
      this.flags |= 1;
      this.time = time;
      return this;
   }

   public final LongListMessageBuilder mergeFromMessage(LongListMessage message) {
      // Takes only the fields the message marks present; its list is appended, or adopted when
      // this builder's list is empty, and flags & -5 drops bit 4 so the next write copies it.
      if(message != LongListMessage.getDefaultInstance()) {
         if(message.hasTime()) {
            this.setTime(message.getTime());
         }

         if(message.hasCount()) {
            this.setCount(message.getCount());
         }

         if(!message.values.isEmpty()) {
            if(this.values.isEmpty()) {
               this.values = message.values;
               this.flags &= -5;
            } else {
               this.ensureValuesMutable();
               this.values.addAll(message.values);
            }
         }
      }

      return this;
   }

   public final LongListMessageBuilder addAllValues(Iterable<? extends Long> values) {
      this.ensureValuesMutable();
      com.google.protobuf.jpush.i.a(values, this.values);
      return this;
   }

   @Override
   public final com.google.protobuf.jpush.b a(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      return this.readFrom(input, registry);
   }

   public final LongListMessage buildPartial() {
      LongListMessage message = new LongListMessage(this, (byte)0);
      // Only presence bits 1 and 2 reach the message; for example flags 7 after setTime, setCount
      // and an add gives the message flags 3.
      int bits = this.flags;
      int result = 0;
      if((bits & 1) == 1) {
         result = 1;
      }

      // Unset fields are still copied as their zero defaults, but without the bit hasTime and
      // hasCount report false.
      message.time = this.time;
      if((bits & 2) == 2) {
         result |= 2;
      }

      message.count = this.count;
      // Freezing the list and clearing bit 4 keeps the message's list fixed even if this builder
      // is written again.
      if((this.flags & 4) == 4) {
         this.values = Collections.unmodifiableList(this.values);
         this.flags &= -5;
      }

      message.values = this.values;
      message.flags = result;
      return message;
   }

   @Override
   public final com.google.protobuf.jpush.l b(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      return this.readFrom(input, registry);
   }

   @Override
   public final com.google.protobuf.jpush.i c() {
      return this.copy();
   }

   @Override
   public final Object clone() {
      return this.copy();
   }

   @Override
   public final com.google.protobuf.jpush.b d() {
      return this.copy();
   }
}
