/*
 * Supplies the two navigation actions leaving the event screen, one toward the profile screen and
 * one toward the event photo screen. Each static factory returns a new, empty action object;
 * callers chain its setters to fill a private argument map and then hand the object to navigation,
 * which reads getActionId for the route and getArguments for the Bundle. getArguments fills in a
 * fixed default for every argument that was never set, while the getters, equals, hashCode and
 * toString read the map directly.
 */
package com.pelvelia.whappz.ui.event;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

import java.util.HashMap;

/**
 * Holds only static factories; the private constructor keeps it from being instantiated.
 */
public class EventFragmentDirections {
  private EventFragmentDirections() {
  }

  /**
   * Returns a fresh action each call, so arguments set on one never carry over into another
   * navigation.
   */
  @NonNull
  public static ActionEventFragmentToProfileFragment actionEventFragmentToProfileFragment() {
    return new ActionEventFragmentToProfileFragment();
  }

  @NonNull
  public static ActionEventFragmentToEventPhotoFragment actionEventFragmentToEventPhotoFragment()
      {
    return new ActionEventFragmentToEventPhotoFragment();
  }

  /**
   * Carries ten optional arguments for the profile screen, four ints, two strings and four
   * booleans, each stored under its own name only once its setter runs.
   */
  public static class ActionEventFragmentToProfileFragment implements NavDirections {
    /**
     * Raw map of argument name to boxed value; a key's absence means the argument was not set, and
     * both equals and getArguments rely on that distinction.
     */
    private final HashMap arguments = new HashMap();

    private ActionEventFragmentToProfileFragment() {
    }

    /**
     * Each setter stores the value and returns this so calls can be chained; calling a setter
     * twice keeps the last value.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventFragmentToProfileFragment setUserId(int userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventFragmentToProfileFragment setGender(int gender) {
      this.arguments.put("gender", gender);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventFragmentToProfileFragment setPhotoId(int photoId) {
      this.arguments.put("photoId", photoId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventFragmentToProfileFragment setAlbumId(int albumId) {
      this.arguments.put("albumId", albumId);
      return this;
    }

    /**
     * Rejects null with IllegalArgumentException before storing, so a stored thumbUrl is never
     * null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventFragmentToProfileFragment setThumbUrl(@NonNull String thumbUrl) {
      if (thumbUrl == null) {
        throw new IllegalArgumentException("Argument \"thumbUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("thumbUrl", thumbUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventFragmentToProfileFragment setFullUrl(@NonNull String fullUrl) {
      if (fullUrl == null) {
        throw new IllegalArgumentException("Argument \"fullUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fullUrl", fullUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventFragmentToProfileFragment setPri(boolean pri) {
      this.arguments.put("pri", pri);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventFragmentToProfileFragment setMobile(boolean mobile) {
      this.arguments.put("mobile", mobile);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventFragmentToProfileFragment setApproved(boolean approved) {
      this.arguments.put("approved", approved);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventFragmentToProfileFragment setUnlocked(boolean unlocked) {
      this.arguments.put("unlocked", unlocked);
      return this;
    }

    /**
     * Builds a new Bundle holding all ten keys; for unset keys it writes 0 for userId, photoId and
     * albumId, 1 for gender, "default" for both URLs and false for the booleans. For example, an
     * action with only setUserId(7) yields userId 7, gender 1, photoId 0 and thumbUrl "default".
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("userId")) {
        int userId = (int) arguments.get("userId");
        __result.putInt("userId", userId);
      } else {
        __result.putInt("userId", 0);
      }
      if (arguments.containsKey("gender")) {
        int gender = (int) arguments.get("gender");
        __result.putInt("gender", gender);
      } else {
        // gender is the one int whose default is 1 rather than 0.
        __result.putInt("gender", 1);
      }
      if (arguments.containsKey("photoId")) {
        int photoId = (int) arguments.get("photoId");
        __result.putInt("photoId", photoId);
      } else {
        __result.putInt("photoId", 0);
      }
      if (arguments.containsKey("albumId")) {
        int albumId = (int) arguments.get("albumId");
        __result.putInt("albumId", albumId);
      } else {
        __result.putInt("albumId", 0);
      }
      if (arguments.containsKey("thumbUrl")) {
        String thumbUrl = (String) arguments.get("thumbUrl");
        __result.putString("thumbUrl", thumbUrl);
      } else {
        // Unset URLs become the literal string "default", not null, so the receiver always gets a
        // non-null string.
        __result.putString("thumbUrl", "default");
      }
      if (arguments.containsKey("fullUrl")) {
        String fullUrl = (String) arguments.get("fullUrl");
        __result.putString("fullUrl", fullUrl);
      } else {
        __result.putString("fullUrl", "default");
      }
      if (arguments.containsKey("pri")) {
        boolean pri = (boolean) arguments.get("pri");
        __result.putBoolean("pri", pri);
      } else {
        __result.putBoolean("pri", false);
      }
      if (arguments.containsKey("mobile")) {
        boolean mobile = (boolean) arguments.get("mobile");
        __result.putBoolean("mobile", mobile);
      } else {
        __result.putBoolean("mobile", false);
      }
      if (arguments.containsKey("approved")) {
        boolean approved = (boolean) arguments.get("approved");
        __result.putBoolean("approved", approved);
      } else {
        __result.putBoolean("approved", false);
      }
      if (arguments.containsKey("unlocked")) {
        boolean unlocked = (boolean) arguments.get("unlocked");
        __result.putBoolean("unlocked", unlocked);
      } else {
        __result.putBoolean("unlocked", false);
      }
      return __result;
    }

    /**
     * Navigation uses this resource id to pick the route from the event screen to the profile
     * screen.
     */
    @Override
    public int getActionId() {
      return R.id.action_eventFragment_to_profileFragment;
    }

    /**
     * Getters read the map without defaults: an int or boolean getter throws NullPointerException
     * while unboxing if its setter was never called, and the URL getters return null in that case.
     */
    @SuppressWarnings("unchecked")
    public int getUserId() {
      return (int) arguments.get("userId");
    }

    @SuppressWarnings("unchecked")
    public int getGender() {
      return (int) arguments.get("gender");
    }

    @SuppressWarnings("unchecked")
    public int getPhotoId() {
      return (int) arguments.get("photoId");
    }

    @SuppressWarnings("unchecked")
    public int getAlbumId() {
      return (int) arguments.get("albumId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getThumbUrl() {
      return (String) arguments.get("thumbUrl");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFullUrl() {
      return (String) arguments.get("fullUrl");
    }

    @SuppressWarnings("unchecked")
    public boolean getPri() {
      return (boolean) arguments.get("pri");
    }

    @SuppressWarnings("unchecked")
    public boolean getMobile() {
      return (boolean) arguments.get("mobile");
    }

    @SuppressWarnings("unchecked")
    public boolean getApproved() {
      return (boolean) arguments.get("approved");
    }

    @SuppressWarnings("unchecked")
    public boolean getUnlocked() {
      return (boolean) arguments.get("unlocked");
    }

    /**
     * Compares key by key: first whether both have or both lack the key, then the values, with the
     * URLs compared by equals and the action id last. An action with userId set to 0 therefore
     * differs from one where userId was never set, even though both put 0 in getArguments.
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
      ActionEventFragmentToProfileFragment that = (ActionEventFragmentToProfileFragment) object;
      if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
        return false;
      }
      if (getUserId() != that.getUserId()) {
        return false;
      }
      if (arguments.containsKey("gender") != that.arguments.containsKey("gender")) {
        return false;
      }
      if (getGender() != that.getGender()) {
        return false;
      }
      if (arguments.containsKey("photoId") != that.arguments.containsKey("photoId")) {
        return false;
      }
      if (getPhotoId() != that.getPhotoId()) {
        return false;
      }
      if (arguments.containsKey("albumId") != that.arguments.containsKey("albumId")) {
        return false;
      }
      if (getAlbumId() != that.getAlbumId()) {
        return false;
      }
      if (arguments.containsKey("thumbUrl") != that.arguments.containsKey("thumbUrl")) {
        return false;
      }
      if (getThumbUrl() != null ? !getThumbUrl().equals(that.getThumbUrl()) : that.getThumbUrl() != null) {
        return false;
      }
      if (arguments.containsKey("fullUrl") != that.arguments.containsKey("fullUrl")) {
        return false;
      }
      if (getFullUrl() != null ? !getFullUrl().equals(that.getFullUrl()) : that.getFullUrl() != null) {
        return false;
      }
      if (arguments.containsKey("pri") != that.arguments.containsKey("pri")) {
        return false;
      }
      if (getPri() != that.getPri()) {
        return false;
      }
      if (arguments.containsKey("mobile") != that.arguments.containsKey("mobile")) {
        return false;
      }
      if (getMobile() != that.getMobile()) {
        return false;
      }
      if (arguments.containsKey("approved") != that.arguments.containsKey("approved")) {
        return false;
      }
      if (getApproved() != that.getApproved()) {
        return false;
      }
      if (arguments.containsKey("unlocked") != that.arguments.containsKey("unlocked")) {
        return false;
      }
      if (getUnlocked() != that.getUnlocked()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds each value in with the multiplier 31 in field order, booleans as 1 or 0 and missing
     * URLs as 0; because it calls every primitive getter, all eight int and boolean arguments must
     * be set or it throws.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + getUserId();
      result = 31 * result + getGender();
      result = 31 * result + getPhotoId();
      result = 31 * result + getAlbumId();
      result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
      result = 31 * result + (getFullUrl() != null ? getFullUrl().hashCode() : 0);
      result = 31 * result + (getPri() ? 1 : 0);
      result = 31 * result + (getMobile() ? 1 : 0);
      result = 31 * result + (getApproved() ? 1 : 0);
      result = 31 * result + (getUnlocked() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Like hashCode, it calls every getter, so the same arguments must be set.
     */
    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionEventFragmentToProfileFragment(actionId=" + getActionId() + "){"
          + "userId=" + getUserId()
          + ", gender=" + getGender()
          + ", photoId=" + getPhotoId()
          + ", albumId=" + getAlbumId()
          + ", thumbUrl=" + getThumbUrl()
          + ", fullUrl=" + getFullUrl()
          + ", pri=" + getPri()
          + ", mobile=" + getMobile()
          + ", approved=" + getApproved()
          + ", unlocked=" + getUnlocked()
          + "}";
    }
  }

  /**
   * Carries one optional int, eventId, for the event photo screen, with 0 as the default written
   * by getArguments.
   */
  public static class ActionEventFragmentToEventPhotoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEventFragmentToEventPhotoFragment() {
    }

    /**
     * Stores eventId and returns this for chaining.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventFragmentToEventPhotoFragment setEventId(int eventId) {
      this.arguments.put("eventId", eventId);
      return this;
    }

    /**
     * Always writes eventId into a new Bundle, using 0 when it was never set.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("eventId")) {
        int eventId = (int) arguments.get("eventId");
        __result.putInt("eventId", eventId);
      } else {
        __result.putInt("eventId", 0);
      }
      return __result;
    }

    /**
     * Navigation uses this resource id to pick the route from the event screen to the event photo
     * screen.
     */
    @Override
    public int getActionId() {
      return R.id.action_eventFragment_to_eventPhotoFragment;
    }

    @SuppressWarnings("unchecked")
    public int getEventId() {
      return (int) arguments.get("eventId");
    }

    /**
     * Equal when eventId presence, eventId value and the action id all match.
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
      ActionEventFragmentToEventPhotoFragment that = (ActionEventFragmentToEventPhotoFragment) object;
      if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
        return false;
      }
      if (getEventId() != that.getEventId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * For example eventId 3 gives 31 * 1 + 3 = 34, then 34 * 31 plus the action id; getEventId
     * throws if eventId was never set.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + getEventId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionEventFragmentToEventPhotoFragment(actionId=" + getActionId() + "){"
          + "eventId=" + getEventId()
          + "}";
    }
  }
}
