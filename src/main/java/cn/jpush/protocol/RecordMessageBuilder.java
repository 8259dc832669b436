/*
 * Builds a RecordMessage with five optional fields: long time (field 1),
 * com.google.protobuf.jpush.c name (2), tag (3), int count (4) and c extra (5). They come from
 * setters, mergeFromMessage or protobuf wire input read by readFrom. Each set records one presence
 * bit in flags, from 1 to 16. buildPartial copies every value into the message, but it passes on
 * only the bits that were set. The copy methods route through buildPartial and a new builder's
 * merge.
 */
package cn.jpush.protocol;

public final class RecordMessageBuilder extends com.google.protobuf.jpush.i {
   /**
    * Bit 1 time, bit 2 name, bit 4 tag, bit 8 count, bit 16 extra.
    */
   private int flags;
   private long time;
   private int count;
   private com.google.protobuf.jpush.c name;
   private com.google.protobuf.jpush.c tag;
   private com.google.protobuf.jpush.c extra;

   RecordMessageBuilder() {
      // The three c fields start as com.google.protobuf.jpush.c.a; this is what the message gets
      // for any of them never set.
      this.name = com.google.protobuf.jpush.c.a;
      this.tag = com.google.protobuf.jpush.c.a;
      this.extra = com.google.protobuf.jpush.c.a;
   }

   private RecordMessageBuilder readFrom(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      while(true) {
         int fieldTag = input.a();
         switch(fieldTag) {
         case 0:
            return this;
         // Tags are field number shifted left by 3 plus wire type: 8 is field 1 type 0, 18 and 26
         // are fields 2 and 3 type 2, 32 is field 4 type 0, and 42 is field 5 type 2.
         case 8:
            this.flags |= 1;
            this.time = input.b();
            break;
         case 18:
            this.flags |= 2;
            this.name = input.d();
            break;
         case 26:
            this.flags |= 4;
            this.tag = input.d();
            break;
         case 32:
            this.flags |= 8;
            this.count = input.c();
            break;
         case 42:
            this.flags |= 16;
            this.extra = input.d();
            break;
         default:
            // Any other tag is handed to input.b; false ends parsing with the fields read so far.
            if(!input.b(fieldTag)) {
               return this;
            }
         }
      }
   }

   static RecordMessageBuilder create() {
      return new RecordMessageBuilder();
   }

   /**
    * The new builder receives only the fields whose presence bits are set here.
    */
   private RecordMessageBuilder copy() {
      RecordMessageBuilder builder = new RecordMessageBuilder();
      builder.mergeFromMessage(this.buildPartial());
      return builder;
   }

   public final RecordMessage build() {
      RecordMessage message = this.buildPartial();
      if(!message.isInitialized()) {
         throw new com.google.protobuf.jpush.m();
      } else {
         return message;
      }
   }

   public final RecordMessageBuilder setCount(int count) {
      this.flags |= 8;
      this.count = count;
      return this;
   }

   public final RecordMessageBuilder setTime(long time) {
      this.flags |= 1;
      this.time = time;
      return this;
   }

   public final RecordMessageBuilder mergeFromMessage(RecordMessage message) {
      // Copies through the setters so each present field also sets its bit here; absent fields
      // keep this builder's current values and bits.
      if(message != RecordMessage.getDefaultInstance()) {
         if(message.hasTime()) {
            this.setTime(message.getTime());
         }

         if(message.hasName()) {
            this.setName(message.getName());
         }

         if(message.hasTag()) {
            this.setTag(message.getTag());
         }

         if(message.hasCount()) {
            this.setCount(message.getCount());
         }

         if(message.hasExtra()) {
            this.setExtra(message.getExtra());
         }
      }

      return this;
   }

   public final RecordMessageBuilder setName(com.google.protobuf.jpush.c name) {
      // A null name throws NullPointerException and leaves the builder unchanged.
      if(name == null) {
         throw new NullPointerException();
      } else {
         this.flags |= 2;
         this.name = name;
         return this;
      }
   }

   @Override
   public final com.google.protobuf.jpush.b a(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      return this.readFrom(input, registry);
   }

   public final RecordMessage buildPartial() {
      RecordMessage message = new RecordMessage(this, (byte)0);
      int bits = this.flags;
      int result = 0;
      // Rebuilds presence bit by bit; example: setTime, setCount and setExtra give flags 1 | 8 |
      // 16 = 25, which the message receives.
      if((bits & 1) == 1) {
         result = 1;
      }

      // Every value is copied whether set or not; an unset one carries its zero or starting value,
      // and only the bit tells the message it is absent.
      message.time = this.time;
      if((bits & 2) == 2) {
         result |= 2;
      }

      message.name = this.name;
      if((bits & 4) == 4) {
         result |= 4;
      }

      message.tag = this.tag;
      if((bits & 8) == 8) {
         result |= 8;
      }

      message.count = this.count;
      if((bits & 16) == 16) {
         result |= 16;
      }

      message.extra = this.extra;
      message.flags = result;
      return message;
   }

   public final RecordMessageBuilder setTag(com.google.protobuf.jpush.c tag) {
      // A null tag throws NullPointerException and nothing is stored.
      if(tag == null) {
         throw new NullPointerException();
      } else {
         this.flags |= 4;
         this.tag = tag;
         return this;
      }
   }

   @Override
   public final com.google.protobuf.jpush.l b(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      return this.readFrom(input, registry);
   }

   public final RecordMessageBuilder setExtra(com.google.protobuf.jpush.c extra) {
      // A null extra throws NullPointerException rather than being stored.
      if(extra == null) {
         throw new NullPointerException();
      } else {
         this.flags |= 16;
         this.extra = extra;
         return this;
      }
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
