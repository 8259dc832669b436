/*
 * Builds a ValueMessage holding one optional long value as field 1, with presence in flags bit 1.
 * The value comes from setValue, mergeFromMessage or protobuf wire input parsed by readFrom.
 * buildPartial copies the value and its presence bit into the message, and the copy methods merge
 * a partial message into a new builder.
 */
package cn.jpush.protocol;

public final class ValueBuilder extends com.google.protobuf.jpush.i {
   /**
    * Bit 1 means value has been set.
    */
   private int flags;
   private long value;

   ValueBuilder() {
   }

   private ValueBuilder readFrom(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      while(true) {
         int tag = input.a();
         switch(tag) {
         case 0:
            return this;
         // Tag 8 is field 1 with wire type 0, (1 << 3) | 0; a second tag 8 overwrites the first
         // value.
         case 8:
            this.flags |= 1;
            this.value = input.b();
            break;
         default:
            // Any other tag goes to input.b; a false result ends parsing.
            if(!input.b(tag)) {
               return this;
            }
         }
      }
   }

   static ValueBuilder create() {
      return new ValueBuilder();
   }

   /**
    * The new builder takes the value only if it is marked set here.
    */
   private ValueBuilder copy() {
      ValueBuilder builder = new ValueBuilder();
      builder.mergeFromMessage(this.buildPartial());
      return builder;
   }

   public final ValueMessage build() {
      ValueMessage message = this.buildPartial();
      if(!message.isInitialized()) {
         throw new com.google.protobuf.jpush.m();
      } else {
         return message;
      }
   }

   public final ValueBuilder mergeFromMessage(ValueMessage message) {
      // An absent value in the message leaves this builder's value and bit as they are.
      if(message != ValueMessage.getDefaultInstance() && message.hasValue()) {
         this.setValue(message.getValue());
      }

      return this;
   }

   public final ValueBuilder setValue(long value) {
      this.flags |= 1;
      this.value = value;
      return this;
   }

   @Override
   public final com.google.protobuf.jpush.b a(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      return this.readFrom(input, registry);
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

   public final ValueMessage buildPartial() {
      ValueMessage message = new ValueMessage(this, (byte)0);
      int bits = this.flags;
      int result = 0;
      if((bits & 1) == 1) {
         result = 1;
      }

      // The value is copied even when unset, so the message holds 0 with bit 1 clear in that case.
      message.value = this.value;
      message.flags = result;
      return message;
   }
}
