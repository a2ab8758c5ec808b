/*
 * Holds the ten arguments of the profile screen (four ints, two non-null Strings, four booleans)
 * in one untyped map keyed by argument name, and converts them to and from a Bundle and a
 * SavedStateHandle. The two static readers fill every key, using 0, 1 for gender, "default" and
 * false for absent ones. The two writers apply the same defaults for any key the map lacks.
 * Builder collects values through chained setters, build copies them into a new instance, and the
 * typed getters cast map entries back.
 */
package com.pelvelia.whappz.ui.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ProfileFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names; values are boxed Integer, Boolean or String. Because the map
   * constructor and the Builder both copy with putAll, an instance does not share its map with a
   * Builder.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ProfileFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ProfileFragmentArgs(HashMap argumentsMap) {
    // Copies the entries so that later setter calls on the Builder that supplied the map do not
    // alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ProfileFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProfileFragmentArgs __result = new ProfileFragmentArgs();
    // Set before any read, so values unparceled from the bundle resolve against this app's
    // classes.
    bundle.setClassLoader(ProfileFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userId")) {
      // Bundle.getInt returns 0 when the key holds a value that is not an int, so a wrong type is
      // read as 0 rather than failing.
      int userId = bundle.getInt("userId");
      __result.arguments.put("userId", userId);
    } else {
      __result.arguments.put("userId", 0);
    }
    if (bundle.containsKey("gender")) {
      int gender = bundle.getInt("gender");
      __result.arguments.put("gender", gender);
    } else {
      // Gender is the one int whose default is 1 rather than 0; toBundle and toSavedStateHandle
      // use the same 1.
      __result.arguments.put("gender", 1);
    }
    if (bundle.containsKey("photoId")) {
      int photoId = bundle.getInt("photoId");
      __result.arguments.put("photoId", photoId);
    } else {
      __result.arguments.put("photoId", 0);
    }
    if (bundle.containsKey("albumId")) {
      int albumId = bundle.getInt("albumId");
      __result.arguments.put("albumId", albumId);
    } else {
      __result.arguments.put("albumId", 0);
    }
    if (bundle.containsKey("thumbUrl")) {
      String thumbUrl = bundle.getString("thumbUrl");
      // A key that is present but null is rejected instead of replaced, so only an absent key gets
      // "default".
      if (thumbUrl == null) {
        throw new IllegalArgumentException("Argument \"thumbUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("thumbUrl", thumbUrl);
    } else {
      __result.arguments.put("thumbUrl", "default");
    }
    if (bundle.containsKey("fullUrl")) {
      String fullUrl = bundle.getString("fullUrl");
      if (fullUrl == null) {
        throw new IllegalArgumentException("Argument \"fullUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("fullUrl", fullUrl);
    } else {
      __result.arguments.put("fullUrl", "default");
    }
    if (bundle.containsKey("pri")) {
      boolean pri = bundle.getBoolean("pri");
      __result.arguments.put("pri", pri);
    } else {
      __result.arguments.put("pri", false);
    }
    if (bundle.containsKey("mobile")) {
      boolean mobile = bundle.getBoolean("mobile");
      __result.arguments.put("mobile", mobile);
    } else {
      __result.arguments.put("mobile", false);
    }
    if (bundle.containsKey("approved")) {
      boolean approved = bundle.getBoolean("approved");
      __result.arguments.put("approved", approved);
    } else {
      __result.arguments.put("approved", false);
    }
    if (bundle.containsKey("unlocked")) {
      boolean unlocked = bundle.getBoolean("unlocked");
      __result.arguments.put("unlocked", unlocked);
    } else {
      __result.arguments.put("unlocked", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ProfileFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Same keys, defaults, order and null checks as fromBundle, reading from the state handle
    // instead.
    ProfileFragmentArgs __result = new ProfileFragmentArgs();
    if (savedStateHandle.contains("userId")) {
      // The assignment to int casts and unboxes the stored object, so a present entry must hold an
      // Integer.
      int userId = savedStateHandle.get("userId");
      __result.arguments.put("userId", userId);
    } else {
      __result.arguments.put("userId", 0);
    }
    if (savedStateHandle.contains("gender")) {
      int gender = savedStateHandle.get("gender");
      __result.arguments.put("gender", gender);
    } else {
      __result.arguments.put("gender", 1);
    }
    if (savedStateHandle.contains("photoId")) {
      int photoId = savedStateHandle.get("photoId");
      __result.arguments.put("photoId", photoId);
    } else {
      __result.arguments.put("photoId", 0);
    }
    if (savedStateHandle.contains("albumId")) {
      int albumId = savedStateHandle.get("albumId");
      __result.arguments.put("albumId", albumId);
    } else {
      __result.arguments.put("albumId", 0);
    }
    if (savedStateHandle.contains("thumbUrl")) {
      String thumbUrl = savedStateHandle.get("thumbUrl");
      if (thumbUrl == null) {
        throw new IllegalArgumentException("Argument \"thumbUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("thumbUrl", thumbUrl);
    } else {
      __result.arguments.put("thumbUrl", "default");
    }
    if (savedStateHandle.contains("fullUrl")) {
      String fullUrl = savedStateHandle.get("fullUrl");
      if (fullUrl == null) {
        throw new IllegalArgumentException("Argument \"fullUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("fullUrl", fullUrl);
    } else {
      __result.arguments.put("fullUrl", "default");
    }
    if (savedStateHandle.contains("pri")) {
      boolean pri = savedStateHandle.get("pri");
      __result.arguments.put("pri", pri);
    } else {
      __result.arguments.put("pri", false);
    }
    if (savedStateHandle.contains("mobile")) {
      boolean mobile = savedStateHandle.get("mobile");
      __result.arguments.put("mobile", mobile);
    } else {
      __result.arguments.put("mobile", false);
    }
    if (savedStateHandle.contains("approved")) {
      boolean approved = savedStateHandle.get("approved");
      __result.arguments.put("approved", approved);
    } else {
      __result.arguments.put("approved", false);
    }
    if (savedStateHandle.contains("unlocked")) {
      boolean unlocked = savedStateHandle.get("unlocked");
      __result.arguments.put("unlocked", unlocked);
    } else {
      __result.arguments.put("unlocked", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getUserId() {
    // Reads the map without a default. The entry always exists after fromBundle or
    // fromSavedStateHandle, but a Builder-made instance holds only the keys that were set or
    // copied.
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
    // Non-null for instances made by the static readers or through setThumbUrl, since both refuse
    // null.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("userId")) {
      int userId = (int) arguments.get("userId");
      __result.set("userId", userId);
    } else {
      __result.set("userId", 0);
    }
    if (arguments.containsKey("gender")) {
      int gender = (int) arguments.get("gender");
      __result.set("gender", gender);
    } else {
      __result.set("gender", 1);
    }
    if (arguments.containsKey("photoId")) {
      int photoId = (int) arguments.get("photoId");
      __result.set("photoId", photoId);
    } else {
      __result.set("photoId", 0);
    }
    if (arguments.containsKey("albumId")) {
      int albumId = (int) arguments.get("albumId");
      __result.set("albumId", albumId);
    } else {
      __result.set("albumId", 0);
    }
    if (arguments.containsKey("thumbUrl")) {
      String thumbUrl = (String) arguments.get("thumbUrl");
      __result.set("thumbUrl", thumbUrl);
    } else {
      __result.set("thumbUrl", "default");
    }
    if (arguments.containsKey("fullUrl")) {
      String fullUrl = (String) arguments.get("fullUrl");
      __result.set("fullUrl", fullUrl);
    } else {
      __result.set("fullUrl", "default");
    }
    if (arguments.containsKey("pri")) {
      boolean pri = (boolean) arguments.get("pri");
      __result.set("pri", pri);
    } else {
      __result.set("pri", false);
    }
    if (arguments.containsKey("mobile")) {
      boolean mobile = (boolean) arguments.get("mobile");
      __result.set("mobile", mobile);
    } else {
      __result.set("mobile", false);
    }
    if (arguments.containsKey("approved")) {
      boolean approved = (boolean) arguments.get("approved");
      __result.set("approved", approved);
    } else {
      __result.set("approved", false);
    }
    if (arguments.containsKey("unlocked")) {
      boolean unlocked = (boolean) arguments.get("unlocked");
      __result.set("unlocked", unlocked);
    } else {
      __result.set("unlocked", false);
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
    ProfileFragmentArgs that = (ProfileFragmentArgs) object;
    // An instance missing a key never equals one holding it, even when the held value equals the
    // default.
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
    // Null-aware content comparison: two nulls match, while a null and a non-null do not.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each field as result = 31*result + value, with booleans as 1 or 0 and Strings by
    // String.hashCode. Example: userId 2 then gender 1 gives 31+2=33, then 33*31+1=1024, before
    // the remaining eight fields.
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
    return result;
  }

  @Override
  public String toString() {
    // Lists all ten values in declaration order through the getters, so each key must be present.
    return "ProfileFragmentArgs{"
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

  /**
   * Starts empty or from a copy of an existing instance's map. Each setter overwrites a single key
   * and returns this for chaining, and build takes a snapshot of the map into a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ProfileFragmentArgs original) {
      // putAll copies the entries, so changes made through this Builder leave the original
      // instance unchanged; the values are immutable boxes and Strings.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public ProfileFragmentArgs build() {
      // The constructor copies the map, so one Builder can build several instances and keep
      // changing between builds without affecting earlier results.
      ProfileFragmentArgs result = new ProfileFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUserId(int userId) {
      // Autoboxes to Integer, which the int getters cast back.
      this.arguments.put("userId", userId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setGender(int gender) {
      this.arguments.put("gender", gender);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPhotoId(int photoId) {
      this.arguments.put("photoId", photoId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAlbumId(int albumId) {
      this.arguments.put("albumId", albumId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setThumbUrl(@NonNull String thumbUrl) {
      // Checked at run time because the NonNull annotation does not stop a null from Java callers;
      // this way a stored thumbUrl is never null.
      if (thumbUrl == null) {
        throw new IllegalArgumentException("Argument \"thumbUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("thumbUrl", thumbUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFullUrl(@NonNull String fullUrl) {
      // Same run-time null check as setThumbUrl, keeping a stored fullUrl non-null.
      if (fullUrl == null) {
        throw new IllegalArgumentException("Argument \"fullUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fullUrl", fullUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPri(boolean pri) {
      // Autoboxes to Boolean, which getPri casts back.
      this.arguments.put("pri", pri);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMobile(boolean mobile) {
      this.arguments.put("mobile", mobile);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setApproved(boolean approved) {
      this.arguments.put("approved", approved);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUnlocked(boolean unlocked) {
      this.arguments.put("unlocked", unlocked);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getUserId() {
      // Same direct read as the outer getter, so the key must have been set here or copied in from
      // the original.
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
      // Like the other Builder getters, this reflects only what this Builder holds, not the
      // defaults applied on conversion.
      return (boolean) arguments.get("unlocked");
    }
  }
}
