/*
 * Carries a single int argument, "type", between a Bundle or SavedStateHandle and a typed object.
 * fromBundle and fromSavedStateHandle fill the map and put 0 when the key is absent. toBundle and
 * toSavedStateHandle write the value back and also fall back to 0. equals, hashCode and toString
 * all read the value through getType. Builder starts empty or from an existing instance's entries,
 * and build copies them into a new instance.
 */
package com.pelvelia.whappz.ui.events;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the type argument (which events tab to list) in an untyped map keyed by name. The key
 * string has to match the one used by every reader and writer below.
 */
public class EventsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private EventsFragmentArgs() {
  }

  /**
   * Entries are copied, so later setType calls on the Builder leave an instance that was already
   * built unchanged.
   */
  private EventsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static EventsFragmentArgs fromBundle(Bundle bundle) {
    EventsFragmentArgs __result = new EventsFragmentArgs();
    bundle.setClassLoader(EventsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("type")) {
      int type;
      type = bundle.getInt("type");
      __result.arguments.put("type", type);
    } else {
      // A missing key becomes 0. An instance made here therefore always carries type, and
      // getType never unboxes a null.
      __result.arguments.put("type", 0);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EventsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    EventsFragmentArgs __result = new EventsFragmentArgs();
    if (savedStateHandle.contains("type")) {
      int type;
      // The stored value is unboxed into an int, so it has to be a non-null Integer.
      type = savedStateHandle.get("type");
      __result.arguments.put("type", type);
    } else {
      // This matches fromBundle: a handle without the key gives type 0.
      __result.arguments.put("type", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getType() {
    // Unboxes directly, so the key must be present. A Builder-made instance has it only after
    // setType was called.
    return (int) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("type")) {
      int type = (int) arguments.get("type");
      __result.putInt("type", type);
    } else {
      // A Builder-made instance without setType still writes 0, so reading it back with fromBundle
      // gives 0.
      __result.putInt("type", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("type")) {
      int type = (int) arguments.get("type");
      __result.set("type", type);
    } else {
      __result.set("type", 0);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EventsFragmentArgs that = (EventsFragmentArgs) object;
    // Key presence is compared first, so an instance that holds type never equals one that lacks
    // it.
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    // The values are compared as plain ints after unboxing.
    if (getType() != that.getType()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // For type 5 the hash is 31 * 1 + 5 = 36.
    result = 31 * result + getType();
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "EventsFragmentArgs{"
        + "type=" + getType()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(EventsFragmentArgs original) {
      // This copies the original's entries, so changes made through the Builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public EventsFragmentArgs build() {
      EventsFragmentArgs result = new EventsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setType(int type) {
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getType() {
      // As with the outer getType, unboxing throws NullPointerException until setType has been
      // called.
      return (int) arguments.get("type");
    }
  }
}
