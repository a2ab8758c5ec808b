/*
 * Describes the single navigation action from the collection screen to the profile screen. It
 * pairs the action's resource id with ten optional arguments kept in a map. The static factory
 * returns an empty action, and callers chain setters that each store a value and return the same
 * object. getArguments turns the map into a Bundle that carries all ten keys, substituting a fixed
 * default for every argument that was never set. equals, hashCode and toString read the stored
 * values through the getters.
 */
package com.pelvelia.whappz.ui.collection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

import java.util.HashMap;

public class CollectionFragmentDirections {
  /**
   * The private constructor leaves the static factory below as the only way to obtain this holder,
   * which has no instances of its own.
   */
  private CollectionFragmentDirections() {
  }

  @NonNull
  public static com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment actionCollectionFragmentToProfileFragment(
      ) {
    // Each call returns a fresh action, so arguments set for one navigation do not carry over to
    // the next.
    return new com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment();
  }

  public static class ActionCollectionFragmentToProfileFragment implements NavDirections {
    /**
     * Only arguments passed to a setter are stored here. Whether a key is present matters both to
     * getArguments, which fills defaults for missing keys, and to equals, which compares presence.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCollectionFragmentToProfileFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment setUserId(
        int userId) {
      // Calling the same setter again overwrites the earlier value. Returning this allows calls to
      // be chained.
      this.arguments.put("userId", userId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment setGender(
        int gender) {
      this.arguments.put("gender", gender);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment setPhotoId(
        int photoId) {
      this.arguments.put("photoId", photoId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment setAlbumId(
        int albumId) {
      this.arguments.put("albumId", albumId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment setThumbUrl(
        @NonNull String thumbUrl) {
      // The null check runs at runtime despite the annotation, so a null from an unannotated
      // caller fails here with IllegalArgumentException rather than later when the bundle is read.
      if (thumbUrl == null) {
        throw new IllegalArgumentException("Argument \"thumbUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("thumbUrl", thumbUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment setFullUrl(
        @NonNull String fullUrl) {
      // The same runtime non-null rule as setThumbUrl applies, with the same exception.
      if (fullUrl == null) {
        throw new IllegalArgumentException("Argument \"fullUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fullUrl", fullUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment setPri(
        boolean pri) {
      // The boolean is boxed into the map and unboxed again by getPri and getArguments.
      this.arguments.put("pri", pri);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment setMobile(
        boolean mobile) {
      this.arguments.put("mobile", mobile);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment setApproved(
        boolean approved) {
      this.arguments.put("approved", approved);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment setUnlocked(
        boolean unlocked) {
      this.arguments.put("unlocked", unlocked);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Every key is written whether or not it was set. Missing ints become 0, except gender,
      // which becomes 1. Missing strings become the literal "default", and missing booleans become
      // false.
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
        // gender is the only integer argument whose fallback is 1 rather than 0.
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
        // When no URL was set, the destination receives the literal text "default", not null or an
        // empty string.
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

    @Override
    public int getActionId() {
      // The value is a resource id from the app's R class. It is also mixed into equals and
      // hashCode, so two instances of this class always agree on it.
      return R.id.action_collectionFragment_to_profileFragment;
    }

    @SuppressWarnings("unchecked")
    public int getUserId() {
      // Getters read the map as it is and apply none of getArguments' defaults. The matching
      // setter must have been called before reading, because the cast unboxes whatever the map
      // holds.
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
      // This returns the stored string itself. The setter has already refused null for this key.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment that = (com.pelvelia.whappz.ui.collection.CollectionFragmentDirections.ActionCollectionFragmentToProfileFragment) object;
      // Every argument is checked first for presence and then for value. For example, setUserId(0)
      // on one action and no userId call on another makes them unequal, even though both produce
      // userId 0 in getArguments.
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
      // This compares string contents, not references, and treats two nulls as equal.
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
      // Both sides are the same class by this point, so this comparison always passes. It keeps
      // equals consistent with hashCode, which also includes the action id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // The arguments are folded in order with multiplier 31. Booleans add 1 or 0, and strings add
      // String.hashCode. For example, userId 7 gives 31*1+7 = 38 before gender is added.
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

    @Override
    public String toString() {
      // Prints the stored values through the getters, so it carries the same requirement that each
      // argument has been set.
      return "ActionCollectionFragmentToProfileFragment(actionId=" + getActionId() + "){"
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
}
