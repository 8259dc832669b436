/*
 * Gathers a repeated long list for a LongSet message, from merges, bulk adds or protobuf wire
 * input read by readFrom, and produces the message with buildPartial or build. Bit 1 of flags
 * marks values as a private ArrayList. buildPartial wraps the list unmodifiable, shares it with
 * the message and clears the bit. mergeFromMessage may adopt a message's list directly, so any
 * later write copies first. The copy methods c, clone and d all build a partial message and merge
 * it into a new builder.
 */
package cn.jpush.protocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LongSetBuilder extends com.google.protobuf.jpush.i {
   /**
    * Bit 1 set means this builder owns values and may change it in place.
    */
   private int flags;
   private List<Long> values;

   LongSetBuilder() {
      this.values = Collections.emptyList();
   }

   private LongSetBuilder readFrom(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      while(true) {
         int tag = input.a();
         switch(tag) {
         case 0:
            return this;
         case 8:
            // Tag 8, (1 << 3) | 0, carries a single value for field 1; the list is made writable
            // first since it may still be the empty or a shared list.
            this.ensureValuesMutable();
            this.values.add(Long.valueOf(input.b()));
            break;
         case 10:
            // packed encoding of the repeated field
            int limit = input.c(input.f());

            // Tag 10, (1 << 3) | 2, is field 1 in packed form; values are appended while input.g()
            // is positive.
            while(input.g() > 0) {
               long value = input.b();
               this.ensureValuesMutable();
               this.values.add(Long.valueOf(value));
            }

            // The limit saved before the loop is handed back once every packed value has been
            // read.
            input.d(limit);
            break;
         default:
            // Other tags go to input.b; false ends parsing and returns the builder as it stands.
            if(!input.b(tag)) {
               return this;
            }
         }
      }
   }

   static LongSetBuilder create() {
      return new LongSetBuilder();
   }

   /**
    * The fresh builder adopts the list this builder just froze, so they share it until either
    * writes.
    */
   private LongSetBuilder copy() {
      LongSetBuilder builder = new LongSetBuilder();
      builder.mergeFromMessage(this.buildPartial());
      return builder;
   }

   private void ensureValuesMutable() {
      // A clear bit 1 means the current list is empty, adopted or frozen, so it is copied into a
      // new ArrayList before a write.
      if((this.flags & 1) != 1) {
         this.values = new ArrayList<>(this.values);
         this.flags |= 1;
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

   public final LongSet build() {
      LongSet message = this.buildPartial();
      if(!message.isInitialized()) {
         throw new com.google.protobuf.jpush.m();
      } else {
         return message;
      }
   }

   public final LongSetBuilder mergeFromMessage(LongSet message) {
      if(message != LongSet.getDefaultInstance() && !message.values.isEmpty()) {
         // An empty builder shares the message's list and clears bit 1; a builder holding [5] that
         // merges [6, 7] copies first if needed and ends with [5, 6, 7].
         if(this.values.isEmpty()) {
            this.values = message.values;
            this.flags &= -2;
         } else {
            this.ensureValuesMutable();
            this.values.addAll(message.values);
         }
      }

      return this;
   }

   public final LongSetBuilder addAllValues(Iterable<? extends Long> values) {
      // Making the list writable first means the bulk add through com.google.protobuf.jpush.i.a
      // never writes into a shared list.
      this.ensureValuesMutable();
      com.google.protobuf.jpush.i.a(values, this.values);
      return this;
   }

   @Override
   public final com.google.protobuf.jpush.b a(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      return this.readFrom(input, registry);
   }

   public final LongSet buildPartial() {
      LongSet message = new LongSet(this, (byte)0);
      if((this.flags & 1) == 1) {
         // The message receives an unmodifiable view, and clearing bit 1 forces the builder to
         // copy before its next write.
         this.values = Collections.unmodifiableList(this.values);
         this.flags &= -2;
      }

      message.values = this.values;
      return message;
   }

   @Override
   public final com.google.protobuf.jpush.l b(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g registry) {
      return this.readFrom(input, registry);
   }
}
