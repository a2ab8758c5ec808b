/*
 * Holds the single integer navigation argument "tripId" in a raw HashMap and converts it to and
 * from a Bundle or a SavedStateHandle. Both factory methods store a value in every case, using 0
 * when the key is absent, and toBundle and toSavedStateHandle write that same default. Builder
 * either copies an existing instance's map or starts empty, and build copies its map into a new
 * instance, so later Builder changes leave built instances unchanged. equals, hashCode and
 * toString all read the value through getTripId.
 */
package com.pelvelia.whappz.ui.trips;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TripFragmentArgs implements NavArgs {
  /**
   * Keys are argument names and values are boxed primitives; the raw map type is why the methods
   * suppress unchecked warnings.
   */
  private final HashMap arguments = new HashMap();

  private TripFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TripFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TripFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TripFragmentArgs result = new TripFragmentArgs();
    bundle.setClassLoader(TripFragmentArgs.class.getClassLoader());
    int tripId;
    // A bundle holding tripId=42 yields getTripId() == 42; a bundle without the key yields the
    // default 0.
    if (bundle.containsKey("tripId")) {
      tripId = bundle.getInt("tripId");
      result.arguments.put("tripId", tripId);
    } else {
      result.arguments.put("tripId", 0);
    }
    return result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TripFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TripFragmentArgs result = new TripFragmentArgs();
    int tripId;
    if (savedStateHandle.contains("tripId")) {
      tripId = savedStateHandle.get("tripId");
      result.arguments.put("tripId", tripId);
    } else {
      result.arguments.put("tripId", 0);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  public int getTripId() {
    return (int) arguments.get("tripId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branch writes the same default 0 that the readers use, so even an instance built
    // from an empty Builder map serializes as tripId=0.
    if (arguments.containsKey("tripId")) {
      int tripId = (int) arguments.get("tripId");
      __result.putInt("tripId", tripId);
    } else {
      __result.putInt("tripId", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("tripId")) {
      int tripId = (int) arguments.get("tripId");
      __result.set("tripId", tripId);
    } else {
      __result.set("tripId", 0);
    }
    return __result;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TripFragmentArgs that = (TripFragmentArgs) object;
    // Presence of the key is compared before the value, so two instances differ if only one of
    // them holds "tripId".
    if (arguments.containsKey("tripId") != that.arguments.containsKey("tripId")) {
      return false;
    }
    if (getTripId() != that.getTripId()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public int hashCode() {
    int result = 1;
    // Seeded with 1, so tripId 42 hashes to 31 * 1 + 42 = 73.
    result = 31 * result + getTripId();
    return result;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public String toString() {
    return "TripFragmentArgs{"
        + "tripId=" + getTripId()
        + "}";
  }

  /**
   * Mutable staging map; the copy constructor takes every entry of the original, so tripId can be
   * changed on a copy.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(TripFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public TripFragmentArgs build() {
      // The constructor copies the map with putAll, so the built instance does not share storage
      // with this Builder.
      TripFragmentArgs result = new TripFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTripId(int tripId) {
      this.arguments.put("tripId", tripId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getTripId() {
      return (int) arguments.get("tripId");
    }
  }
}
