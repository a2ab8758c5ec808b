/*
 * Provides the action that moves from the trips screen to a single trip and carries one integer
 * argument, tripId. The setter stores the value in a private map, and getArguments always writes
 * the key, using 0 when it was never set. That 0 matches the default TripFragmentArgs applies when
 * reading, so both sides agree on a missing id.
 */
package com.pelvelia.whappz.ui.trips;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

import java.util.HashMap;

public class TripsFragmentDirections {
  private TripsFragmentDirections() {
  }

  @NonNull
  public static ActionTripsFragmentToTripFragment actionTripsFragmentToTripFragment() {
    return new ActionTripsFragmentToTripFragment();
  }

  public static class ActionTripsFragmentToTripFragment implements NavDirections {
    /**
     * Holds tripId only after setTripId is called; absence triggers the 0 default in getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionTripsFragmentToTripFragment() {
    }

    @NonNull
    public ActionTripsFragmentToTripFragment setTripId(int tripId) {
      this.arguments.put("tripId", tripId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A new Bundle is built on each call, e.g. setTripId(9) gives tripId=9, and no setter call
      // gives tripId=0.
      if (arguments.containsKey("tripId")) {
        int tripId = (int) arguments.get("tripId");
        __result.putInt("tripId", tripId);
      } else {
        __result.putInt("tripId", 0);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_tripsFragment_to_tripFragment;
    }

    @SuppressWarnings("unchecked")
    public int getTripId() {
      return (int) arguments.get("tripId");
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
      ActionTripsFragmentToTripFragment that = (ActionTripsFragmentToTripFragment) object;
      // Presence is compared before the value, so an explicit 0 differs from an unset tripId.
      if (arguments.containsKey("tripId") != that.arguments.containsKey("tripId")) {
        return false;
      }
      if (getTripId() != that.getTripId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + getTripId();
      // Includes the constant action id after tripId, matching the fields compared in equals.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionTripsFragmentToTripFragment(actionId=" + getActionId() + "){"
          + "tripId=" + getTripId()
          + "}";
    }
  }
}
