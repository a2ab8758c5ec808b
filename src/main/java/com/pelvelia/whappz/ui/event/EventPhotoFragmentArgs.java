/*
 * Carries the event photo screen's one int argument, eventId, and converts it to and from a Bundle
 * and a SavedStateHandle. fromBundle and fromSavedStateHandle always store eventId, falling back
 * to 0, and toBundle and toSavedStateHandle write 0 when the map lacks it, so a round trip keeps
 * the key present. The nested Builder fills a separate map that build copies into a new instance.
 */
package com.pelvelia.whappz.ui.event;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventPhotoFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private EventPhotoFragmentArgs() {
  }

  private EventPhotoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * A bundle without eventId yields an instance whose eventId is 0.
   */
  @SuppressWarnings("unchecked")
  public static EventPhotoFragmentArgs fromBundle(Bundle bundle) {
    EventPhotoFragmentArgs __result = new EventPhotoFragmentArgs();
    // The bundle's class loader is set to this class's loader ahead of any read so Bundle can
    // unparcel its values.
    bundle.setClassLoader(EventPhotoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("eventId")) {
      int eventId;
      eventId = bundle.getInt("eventId");
      __result.arguments.put("eventId", eventId);
    } else {
      __result.arguments.put("eventId", 0);
    }
    return __result;
  }

  /**
   * Unlike fromBundle it sets no class loader; a missing key still becomes 0.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static EventPhotoFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    EventPhotoFragmentArgs __result = new EventPhotoFragmentArgs();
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
   * Casts and unboxes the map value, so it throws NullPointerException if eventId was never
   * stored.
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

  /**
   * Instances are equal when eventId is present in both with the same value.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EventPhotoFragmentArgs that = (EventPhotoFragmentArgs) object;
    if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
      return false;
    }
    if (getEventId() != that.getEventId()) {
      return false;
    }
    return true;
  }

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
    return "EventPhotoFragmentArgs{"
        + "eventId=" + getEventId()
        + "}";
  }

  /**
   * A Builder made with the no-arg constructor has no eventId until setEventId runs, and build
   * does not add a default.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Copies the entries of original, so this Builder's edits do not change it.
     */
    @SuppressWarnings("unchecked")
    public Builder(EventPhotoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public EventPhotoFragmentArgs build() {
      EventPhotoFragmentArgs result = new EventPhotoFragmentArgs(arguments);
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
