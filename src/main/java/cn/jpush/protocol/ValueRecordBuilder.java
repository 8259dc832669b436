/*
 * Builds a ValueRecordMessage with five optional fields: c name (field 1), c tag (2), int count
 * (3), int index (4) and long time (5). They come from setters, mergeFromMessage or protobuf wire
 * input parsed by readFrom. Each set records one presence bit in flags. buildPartial copies every
 * value and passes on only the bits that are set. The copy methods go through buildPartial and a
 * new builder's merge.
 */
package cn.jpush.protocol;

public final class ValueRecordBuilder extends com.google.protobuf.jpush.i {
   /**
    * Bit 1 name, bit 2 tag, bit 4 count, bit 8 index, bit 16 time.
    */
   private int flags;
   private int count;
   private int index;
   private long time;
   private com.google.protobuf.jpush.c name;
   private com.google.protobuf.jpush.c tag;

   ValueRecordBuilder() {
      // name and tag start as com.google.protobuf.jpush.c.a, which the message gets when they are
      // never set.
      this.name = com.google.protobuf.jpush.c.a;
      this.tag = com.google.protobuf.jpush.c.a;
   }

   private ValueRecordBuilder readFrom(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      while(true) {
         int fieldTag = input.a();
         switch(fieldTag) {
         case 0:
            return this;
         // Tags 10 and 18 are fields 1 and 2 with wire type 2; tags 24, 32 and 40 are fields 3, 4
         // and 5 with wire type 0, for example (5 << 3) | 0 = 40.
         case 10:
            this.flags |= 1;
            this.name = input.d();
            break;
         case 18:
            this.flags |= 2;
            this.tag = input.d();
            break;
         case 24:
            this.flags |= 4;
            this.count = input.c();
            break;
         case 32:
            this.flags |= 8;
            this.index = input.c();
            break;
         case 40:
            this.flags |= 16;
            this.time = input.b();
            break;
         default:
            // Any other tag goes to input.b; a false result returns the builder with what was
            // read.
            if(!input.b(fieldTag)) {
               return this;
            }
         }
      }
   }

   static ValueRecordBuilder create() {
      return new ValueRecordBuilder();
   }

   /**
    * Only fields whose bits are set here reach the new builder.
    */
   private ValueRecordBuilder copy() {
      ValueRecordBuilder builder = new ValueRecordBuilder();
      builder.mergeFromMessage(this.buildPartial());
      return builder;
   }

   public final ValueRecordMessage build() {
      ValueRecordMessage message = this.buildPartial();
      if(!message.isInitialized()) {
         throw new com.google.protobuf.jpush.m();
      } else {
         return message;
      }
   }

   public final ValueRecordBuilder setCount(int count) {
      this.flags |= 4;
      this.count = count;
      return this;
   }

   public final ValueRecordBuilder mergeFromMessage(ValueRecordMessage message) {
      // Each present field in the message is copied with its presence bit; absent ones leave this
      // builder's values alone.
      if(message != ValueRecordMessage.getDefaultInstance()) {
         if(message.hasName()) {
            this.setName(message.getName());
         }

         if(message.hasTag()) {
            this.setTag(message.getTag());
         }

         if(message.hasCount()) {
            this.setCount(message.getCount());
         }

         if(message.hasIndex()) {
            this.setIndex(message.getIndex());
         }

         if(message.hasTime()) {
            // This builder has no time setter, so the value and bit 16 are written directly, as a
            // setter would do.
            long time = message.getTime();
            this.flags |= 16;
            this.time = time;
         }
      }

      return this;
   }

   public final ValueRecordBuilder setName(com.google.protobuf.jpush.c name) {
      // A null name throws NullPointerException and leaves the builder unchanged.
      if(name == null) {
         throw new NullPointerException();
      } else {
         this.flags |= 1;
         this.name = name;
         return this;
      }
   }

   @Override
   public final com.google.protobuf.jpush.b a(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      return this.readFrom(input, registry);
   }

   public final ValueRecordMessage buildPartial() {
      ValueRecordMessage message = new ValueRecordMessage(this, (byte)0);
      int bits = this.flags;
      int result = 0;
      // Presence is rebuilt bit by bit; for example, setName, setIndex and a merged time give 1 |
      // 8 | 16 = 25 for the message.
      if((bits & 1) == 1) {
         result = 1;
      }

      // Values are copied whether set or not; only the bits tell the message which ones are
      // present.
      message.name = this.name;
      if((bits & 2) == 2) {
         result |= 2;
      }

      message.tag = this.tag;
      if((bits & 4) == 4) {
         result |= 4;
      }

      message.count = this.count;
      if((bits & 8) == 8) {
         result |= 8;
      }

      message.index = this.index;
      if((bits & 16) == 16) {
         result |= 16;
      }

      message.time = this.time;
      message.flags = result;
      return message;
   }

   public final ValueRecordBuilder setIndex(int index) {
      this.flags |= 8;
      this.index = index;
      return this;
   }

   public final ValueRecordBuilder setTag(com.google.protobuf.jpush.c tag) {
      // A null tag throws NullPointerException rather than being stored.
      if(tag == null) {
         throw new NullPointerException();
      } else {
         this.flags |= 2;
         this.tag = tag;
         return this;
      }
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
