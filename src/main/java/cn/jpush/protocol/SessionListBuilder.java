/*
 * Accumulates a repeated list of Session messages and builds SessionList objects that share that
 * list. Sessions are appended by parseFields (used by both overrides a and b), by addSession, or
 * in bulk by merge. A single bit tracks whether the list is a private mutable copy, so lists
 * borrowed from other messages or handed to built results are never changed in place. The
 * overrides c, d and clone return a separate builder made from a buildPartial snapshot.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.b;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for {@link SessionList} messages.
 */
public final class SessionListBuilder extends
  i {
 SessionListBuilder() {}

 /**
  * Bit 0x1 is set only while sessions is an ArrayList owned by this builder. When it is clear, the
  * list may be the immutable empty list or one shared with a SessionList.
  */
 private int bitField;
 private List<Session> sessions = Collections.emptyList();

 /**
 * Reads tagged fields until the end of input or a tag that cannot be skipped.
 */
 private SessionListBuilder parseFields(d input,
   g extensionRegistry)
   {
     while (true) {
       int tag = input.a();
       switch (tag) {
         case 0:
     return this;
         // Each tag 10 is read into a new Session builder and appended without its initialization
         // check, so repeated tags add entries in input order.
         case 10: {
      SessionBuilder subBuilder = Session.newBuilder();
      input.a(subBuilder, extensionRegistry);
      addSession(subBuilder.buildPartial());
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

 private SessionListBuilder copy() {
  return new SessionListBuilder().merge(buildPartial());
 }

 /**
 * Replaces a shared list with a private mutable copy before the first change.
 */
 private void ensureMutable() {
      // Copying before the first change keeps writes away from the empty list or from any list
      // shared with a message. The bit then marks the copy as owned, so later adds skip the copy.
      if (!((bitField & 0x00000001) == 0x00000001)) {
        sessions = new ArrayList<Session>(sessions);
        bitField |= 0x00000001;
       }
 }

 @Override
 public final b d() {
  return copy();
 }

 public final SessionListBuilder addSession(final Session value) {
  // Null is rejected before ensureMutable runs, so a failed add leaves the list untouched.
  if (value == null) {
    throw new NullPointerException();
  }
  ensureMutable();
  this.sessions.add(value);
  return this;
 }

 public final SessionListBuilder merge(final SessionList other) {
  if (other == SessionList.getDefaultInstance()) return this;
  if (!other.sessions.isEmpty()) {
   // An empty builder borrows other's list instead of copying it, and clears the bit so that any
   // later add copies it first. Example: merging into an empty builder and then adding one Session
   // makes a three-element private copy when other held two.
   if (sessions.isEmpty()) {
    this.sessions = other.sessions;
    bitField =
      (bitField & ~0x00000001);
   } else {
    // A non-empty builder copies first if needed, then appends all of other's sessions after its
    // own.
    ensureMutable();
    this.sessions.addAll(other.sessions);
   }
  }
  return this;
 }

 @Override
 public final l b(final d input,
   final g extensionRegistry)
   {
  return parseFields(input, extensionRegistry);
 }

 @Override
 public final i c() {
  return copy();
 }

 public final SessionList build() {
  final SessionList result = buildPartial();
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
 public final Object clone() {
  return copy();
 }

 public final SessionList buildPartial() {
  final SessionList result = new SessionList(this, (byte) 0);
  // An owned list is wrapped unmodifiable and the bit is cleared, so the result and the builder
  // share it, and the next add makes a fresh copy.
  if ((bitField & 0x00000001) == 0x00000001) {
   this.sessions = Collections.unmodifiableList(this.sessions);
   bitField =
     (bitField & ~0x00000001);
  }
  result.sessions = sessions;
  return result;
 }

}
