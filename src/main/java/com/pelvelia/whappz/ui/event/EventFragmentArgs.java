/*
 * Holds the single int argument eventId for the event screen and moves it between a Bundle, a
 * SavedStateHandle and a Builder. The two from methods always put eventId into the map, using 0
 * when the source lacks it, and the two to methods write it back with the same default. The
 * Builder keeps its own map and copies it into a new instance on build.
 */
package com.pelvelia.whappz.ui.event;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventFragmentArgs implements NavArgs {
  /**
   * Raw map of argument name to boxed value; the getters unbox it with a cast.
   */
  private final HashMap arguments = new HashMap();

  private EventFragmentArgs() {
  }

  private EventFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads eventId from the bundle and stores 0 when the key is missing, so the result always holds
   * the key.
   */
  @SuppressWarnings("unchecked")
  public static EventFragmentArgs fromBundle(Bundle bundle) {
    EventFragmentArgs __result = new EventFragmentArgs();
    // Sets this class's loader on the bundle before reading, which Bundle uses when it unparcels
    // stored values.
    bundle.setClassLoader(EventFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("eventId")) {
      int eventId;
      eventId = bundle.getInt("eventId");
      __result.arguments.put("eventId", eventId);
    } else {
      __result.arguments.put("eventId", 0);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EventFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    EventFragmentArgs __result = new EventFragmentArgs();
    if (savedStateHandle.contains("eventId")) {
      int eventId;
      eventId = savedStateHandle.get("eventId");
      __result.arguments.put("eventId", eventId);
    } else {
      __result.arguments.put("eventId", 0);
    }
    return __result;
  }

  /**
   * Unboxes the stored value, so eventId must be in the map, as it is after either from method or
   * a Builder whose setEventId ran.
   */
  @SuppressWarnings("unchecked")
  public int getEventId() {
    return (int) arguments.get("eventId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("eventId")) {
      int eventId = (int) arguments.get("eventId");
      __result.putInt("eventId", eventId);
    } else {
      __result.putInt("eventId", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("eventId")) {
      int eventId = (int) arguments.get("eventId");
      __result.set("eventId", eventId);
    } else {
      __result.set("eventId", 0);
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
    EventFragmentArgs that = (EventFragmentArgs) object;
    if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
      return false;
    }
    if (getEventId() != that.getEventId()) {
      return false;
    }
    return true;
  }

  /**
   * Matches equals, which looks only at eventId; eventId 5 gives 31 * 1 + 5 = 36.
   */
  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    result = 31 * result + getEventId();
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "EventFragmentArgs{"
        + "eventId=" + getEventId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Copies the original's map, so changes here leave the original unchanged.
     */
    @SuppressWarnings("unchecked")
    public Builder(EventFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public EventFragmentArgs build() {
      EventFragmentArgs result = new EventFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEventId(int eventId) {
      this.arguments.put("eventId", eventId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getEventId() {
      return (int) arguments.get("eventId");
    }
  }
}
