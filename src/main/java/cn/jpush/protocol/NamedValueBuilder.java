/*
 * Builds a NamedValueMessage with an optional long time (field 1) and two optional
 * com.google.protobuf.jpush.c values, name (field 2) and tag (field 3). Values come from setters,
 * mergeFromMessage or protobuf wire input parsed by readFrom. Each set records a presence bit in
 * flags, and buildPartial copies every value into the message but passes on only the bits that
 * were set. The copy methods rebuild a partial message and merge it into a new builder.
 */
package cn.jpush.protocol;

public final class NamedValueBuilder extends com.google.protobuf.jpush.i {
   /**
    * Bit 1 means time is set, bit 2 name, bit 4 tag.
    */
   private int flags;
   private long time;
   private com.google.protobuf.jpush.c name;
   private com.google.protobuf.jpush.c tag;

   NamedValueBuilder() {
      // name and tag start as com.google.protobuf.jpush.c.a, which buildPartial copies into the
      // message even when never set.
      this.name = com.google.protobuf.jpush.c.a;
      this.tag = com.google.protobuf.jpush.c.a;
   }

   private NamedValueBuilder readFrom(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      while(true) {
         int fieldTag = input.a();
         switch(fieldTag) {
         case 0:
            return this;
         // Tag 8 is field 1 with wire type 0; tags 18 and 26 are fields 2 and 3 with wire type 2,
         // (2 << 3) | 2 and (3 << 3) | 2.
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
         default:
            // Any other tag goes to input.b; a false result stops parsing and returns what was
            // read.
            if(!input.b(fieldTag)) {
               return this;
            }
         }
      }
   }

   static NamedValueBuilder create() {
      return new NamedValueBuilder();
   }

   /**
    * Merging a fresh partial message carries over only fields whose presence bits are set.
    */
   private NamedValueBuilder copy() {
      NamedValueBuilder builder = new NamedValueBuilder();
      builder.mergeFromMessage(this.buildPartial());
      return builder;
   }

   public final NamedValueBuilder setTag(com.google.protobuf.jpush.c tag) {
      // A null tag throws NullPointerException rather than being stored.
      if(tag == null) {
         throw new NullPointerException();
      } else {
         this.flags |= 4;
         this.tag = tag;
         return this;
      }
   }

   public final NamedValueBuilder setName(com.google.protobuf.jpush.c name) {
      // A null name throws NullPointerException, and neither the field nor its bit changes.
      if(name == null) {
         throw new NullPointerException();
      } else {
         this.flags |= 2;
         this.name = name;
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

   public final NamedValueBuilder mergeFromMessage(NamedValueMessage message) {
      // Copies only the fields the message reports present, through the setters, so they set the
      // same bits; a message with only time set leaves this builder's name and tag untouched.
      if(message != NamedValueMessage.getDefaultInstance()) {
         if(message.hasTime()) {
            this.setTime(message.getTime());
         }

         if(message.hasName()) {
            this.setName(message.getName());
         }

         if(message.hasTag()) {
            this.setTag(message.getTag());
         }
      }

      return this;
   }

   @Override
   public final com.google.protobuf.jpush.b a(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      return this.readFrom(input, registry);
   }

   @Override
   public final Object clone() {
      return this.copy();
   }

   public final NamedValueBuilder setTime(long time) {
      this.flags |= 1;
      this.time = time;
      return this;
   }

   public final NamedValueMessage build() {
      NamedValueMessage message = this.buildPartial();
      if(!message.isInitialized()) {
         throw new com.google.protobuf.jpush.m();
      } else {
         return message;
      }
   }

   @Override
   public final com.google.protobuf.jpush.b d() {
      return this.copy();
   }

   public final NamedValueMessage buildPartial() {
      NamedValueMessage message = new NamedValueMessage(this, (byte)0);
      int bits = this.flags;
      int result = 0;
      // Presence bits are rebuilt one by one from flags; example: setTime then setTag gives flags
      // 1 | 4 = 5, and the message gets 5.
      if((bits & 1) == 1) {
         result = 1;
      }

      message.time = this.time;
      if((bits & 2) == 2) {
         result |= 2;
      }

      message.name = this.name;
      if((bits & 4) == 4) {
         result |= 4;
      }

      message.tag = this.tag;
      message.flags = result;
      return message;
   }
}
