/*
 * Holds the chat-photos screen's two integer navigation arguments, conversationId and type, in a
 * key-value map, and converts them to and from a Bundle or a SavedStateHandle. fromBundle and
 * fromSavedStateHandle always fill both keys and use 0 for any key that is absent, so the getters
 * can be read straight away. The nested Builder starts from an empty map or a copy of an existing
 * instance. Its setters record values, and build hands the map to the private constructor.
 * toBundle and toSavedStateHandle write both keys back out, again using 0 for any key the map
 * lacks.
 */
package com.pelvelia.whappz.ui.chat;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ChatPhotosFragmentArgs implements NavArgs {
  /**
   * The map is keyed by argument name and holds boxed Integers. Because it is a raw HashMap, every
   * read below is an unchecked cast that unboxes the value.
   */
  private final HashMap arguments = new HashMap();

  private ChatPhotosFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChatPhotosFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs __result = new com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs();
    // The class loader is set before any lookup, so unparcelling the bundle's contents can resolve
    // this app's classes.
    bundle.setClassLoader(com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs.class.getClassLoader());
    // An absent key becomes 0. After parsing, a missing conversationId therefore cannot be told
    // apart from an explicit 0.
    if (bundle.containsKey("conversationId")) {
      int conversationId;
      conversationId = bundle.getInt("conversationId");
      __result.arguments.put("conversationId", conversationId);
    } else {
      __result.arguments.put("conversationId", 0);
    }
    if (bundle.containsKey("type")) {
      int type;
      type = bundle.getInt("type");
      __result.arguments.put("type", type);
    } else {
      __result.arguments.put("type", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs __result = new com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs();
    if (savedStateHandle.contains("conversationId")) {
      int conversationId;
      // The handle's value is auto-unboxed into an int, so the handle must hold an Integer under
      // this key.
      conversationId = savedStateHandle.get("conversationId");
      __result.arguments.put("conversationId", conversationId);
    } else {
      __result.arguments.put("conversationId", 0);
    }
    if (savedStateHandle.contains("type")) {
      int type;
      type = savedStateHandle.get("type");
      __result.arguments.put("type", type);
    } else {
      __result.arguments.put("type", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getConversationId() {
    // This reads the map directly and applies no default. The key must be present, which
    // fromBundle and fromSavedStateHandle ensure; a Builder-built instance has it only if
    // setConversationId was called.
    return (int) arguments.get("conversationId");
  }

  @SuppressWarnings("unchecked")
  public int getType() {
    return (int) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The default branch can only be reached by an instance built through the Builder without this
    // setter.
    if (arguments.containsKey("conversationId")) {
      int conversationId = (int) arguments.get("conversationId");
      __result.putInt("conversationId", conversationId);
    } else {
      __result.putInt("conversationId", 0);
    }
    if (arguments.containsKey("type")) {
      int type = (int) arguments.get("type");
      __result.putInt("type", type);
    } else {
      __result.putInt("type", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // A new handle is created on each call, so changes to it do not flow back into this object.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("conversationId")) {
      int conversationId = (int) arguments.get("conversationId");
      __result.set("conversationId", conversationId);
    } else {
      __result.set("conversationId", 0);
    }
    if (arguments.containsKey("type")) {
      int type = (int) arguments.get("type");
      __result.set("type", type);
    } else {
      __result.set("type", 0);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs that = (com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs) object;
    // Presence is compared before value. For example, an instance with an explicit key and one
    // without it are unequal even when both would write the same bundle.
    if (arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
      return false;
    }
    if (getConversationId() != that.getConversationId()) {
      return false;
    }
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != that.getType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With conversationId 5 and type 2, the result is 31*1+5 = 36, then 36*31+2 = 1118.
    int result = 1;
    result = 31 * result + getConversationId();
    result = 31 * result + getType();
    return result;
  }

  @Override
  public String toString() {
    return "ChatPhotosFragmentArgs{"
        + "conversationId=" + getConversationId()
        + ", type=" + getType()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs original) {
      // Starts from a copy of the original's entries, so the original instance stays unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs build() {
      // The constructor copies this map, so the Builder can go on being changed or reused after
      // build.
      com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs result = new com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs.Builder setConversationId(
        int conversationId) {
      this.arguments.put("conversationId", conversationId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.chat.ChatPhotosFragmentArgs.Builder setType(int type) {
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getConversationId() {
      // Like the outer getters, this requires the matching setter (or the copy constructor) to
      // have supplied the key first.
      return (int) arguments.get("conversationId");
    }

    @SuppressWarnings("unchecked")
    public int getType() {
      return (int) arguments.get("type");
    }
  }
}
