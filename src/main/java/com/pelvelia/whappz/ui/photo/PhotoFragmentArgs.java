/*
 * Carries the fourteen arguments of a photo screen in one map keyed by argument name, and converts
 * them to and from a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle fill every
 * key: each optional one gets a default when absent, and a missing thumbUrl or fullUrl throws.
 * toBundle and toSavedStateHandle write the map back, filling absent optional keys with the same
 * defaults, so reading back what they write gives the same values. The nested Builder keeps its
 * own map, starts from the two URLs or from an existing instance, and build copies that map into a
 * new instance. Getters, equals, hashCode and toString all read through the same map.
 */
package com.pelvelia.whappz.ui.photo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds read-only arguments: an instance has no setters, and new values come only from the two
 * factory methods or from Builder.build.
 */
public class PhotoFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its boxed value, with ints as Integer, booleans as Boolean,
   * photoDate as Long and the rest as String. The getters unbox with casts, so each key must hold
   * exactly that type, or reading it throws ClassCastException.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; fromBundle and fromSavedStateHandle fill it right after construction.
   */
  private PhotoFragmentArgs() {
  }

  /**
   * Used by Builder.build. putAll copies the entries into this instance's own map, so later
   * builder calls do not change an instance already built.
   */
  @SuppressWarnings("unchecked")
  private PhotoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the fourteen keys in a fixed order. An absent optional key gets its default: 0 for the
   * ints except gender, which gets 1; false for the booleans; an empty string for caption and
   * profileName; and 0L for photoDate. An absent thumbUrl or fullUrl throws
   * IllegalArgumentException, and so does a caption or profileName that is present but null.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static PhotoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PhotoFragmentArgs __result = new PhotoFragmentArgs();
    // The loader is set before the first read, because a Bundle may unparcel its contents only
    // when one of its keys is first read.
    bundle.setClassLoader(PhotoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("photoId")) {
      int photoId;
      // Bundle.getInt returns 0 when the value under the key is not an int, so a key holding
      // another type reads as 0 rather than failing.
      photoId = bundle.getInt("photoId");
      __result.arguments.put("photoId", photoId);
    } else {
      __result.arguments.put("photoId", 0);
    }
    if (bundle.containsKey("albumId")) {
      int albumId;
      albumId = bundle.getInt("albumId");
      __result.arguments.put("albumId", albumId);
    } else {
      __result.arguments.put("albumId", 0);
    }
    if (bundle.containsKey("userId")) {
      int userId;
      userId = bundle.getInt("userId");
      __result.arguments.put("userId", userId);
    } else {
      __result.arguments.put("userId", 0);
    }
    if (bundle.containsKey("gender")) {
      int gender;
      gender = bundle.getInt("gender");
      __result.arguments.put("gender", gender);
    } else {
      // gender is the only int whose default is 1 rather than 0. toBundle and toSavedStateHandle
      // use the same 1 so a round trip keeps it.
      __result.arguments.put("gender", 1);
    }
    if (bundle.containsKey("thumbUrl")) {
      String thumbUrl;
      thumbUrl = bundle.getString("thumbUrl");
      __result.arguments.put("thumbUrl", thumbUrl);
    } else {
      // By this point the four int keys have already been read into the result. The throw discards
      // it, so a Bundle holding only photoId=7 ends here with no instance returned.
      throw new IllegalArgumentException("Required argument \"thumbUrl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("fullUrl")) {
      String fullUrl;
      fullUrl = bundle.getString("fullUrl");
      __result.arguments.put("fullUrl", fullUrl);
    } else {
      // thumbUrl is checked first, so when both URLs are missing the message names only thumbUrl.
      throw new IllegalArgumentException("Required argument \"fullUrl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("pri")) {
      boolean pri;
      pri = bundle.getBoolean("pri");
      __result.arguments.put("pri", pri);
    } else {
      __result.arguments.put("pri", false);
    }
    if (bundle.containsKey("mobile")) {
      boolean mobile;
      mobile = bundle.getBoolean("mobile");
      __result.arguments.put("mobile", mobile);
    } else {
      __result.arguments.put("mobile", false);
    }
    if (bundle.containsKey("approved")) {
      boolean approved;
      approved = bundle.getBoolean("approved");
      __result.arguments.put("approved", approved);
    } else {
      __result.arguments.put("approved", false);
    }
    if (bundle.containsKey("unlocked")) {
      boolean unlocked;
      unlocked = bundle.getBoolean("unlocked");
      __result.arguments.put("unlocked", unlocked);
    } else {
      __result.arguments.put("unlocked", false);
    }
    if (bundle.containsKey("caption")) {
      String caption;
      caption = bundle.getString("caption");
      // A key that is present with a null value is rejected, while an absent key falls back to the
      // empty string below. Both branches leave caption non-null.
      if (caption == null) {
        throw new IllegalArgumentException("Argument \"caption\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("caption", caption);
    } else {
      __result.arguments.put("caption", "");
    }
    if (bundle.containsKey("profileName")) {
      String profileName;
      profileName = bundle.getString("profileName");
      if (profileName == null) {
        throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("profileName", profileName);
    } else {
      __result.arguments.put("profileName", "");
    }
    if (bundle.containsKey("pub")) {
      boolean pub;
      pub = bundle.getBoolean("pub");
      __result.arguments.put("pub", pub);
    } else {
      __result.arguments.put("pub", false);
    }
    if (bundle.containsKey("photoDate")) {
      long photoDate;
      photoDate = bundle.getLong("photoDate");
      __result.arguments.put("photoDate", photoDate);
    } else {
      // The default is written as 0L so that it is boxed as a Long. An Integer 0 here would make
      // the (long) cast in getPhotoDate throw ClassCastException.
      __result.arguments.put("photoDate", 0L);
    }
    return __result;
  }

  /**
   * Applies the same keys, defaults and required URLs as fromBundle, but reads from the handle
   * with no class-loader step. Each value is assigned to a primitive local, which unboxes it. A
   * null stored under an int, boolean or long key therefore throws NullPointerException, and a
   * value of another type throws ClassCastException.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static PhotoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PhotoFragmentArgs __result = new PhotoFragmentArgs();
    if (savedStateHandle.contains("photoId")) {
      int photoId;
      // The generic get is inferred as Integer from the int target and unboxed at once. Unlike
      // Bundle.getInt, it does not fall back to 0 for a mismatched type.
      photoId = savedStateHandle.get("photoId");
      __result.arguments.put("photoId", photoId);
    } else {
      __result.arguments.put("photoId", 0);
    }
    if (savedStateHandle.contains("albumId")) {
      int albumId;
      albumId = savedStateHandle.get("albumId");
      __result.arguments.put("albumId", albumId);
    } else {
      __result.arguments.put("albumId", 0);
    }
    if (savedStateHandle.contains("userId")) {
      int userId;
      userId = savedStateHandle.get("userId");
      __result.arguments.put("userId", userId);
    } else {
      __result.arguments.put("userId", 0);
    }
    if (savedStateHandle.contains("gender")) {
      int gender;
      gender = savedStateHandle.get("gender");
      __result.arguments.put("gender", gender);
    } else {
      __result.arguments.put("gender", 1);
    }
    if (savedStateHandle.contains("thumbUrl")) {
      String thumbUrl;
      thumbUrl = savedStateHandle.get("thumbUrl");
      __result.arguments.put("thumbUrl", thumbUrl);
    } else {
      // Throws the same message as fromBundle, so callers see the same failure whichever source is
      // missing the URL.
      throw new IllegalArgumentException("Required argument \"thumbUrl\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("fullUrl")) {
      String fullUrl;
      fullUrl = savedStateHandle.get("fullUrl");
      __result.arguments.put("fullUrl", fullUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"fullUrl\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("pri")) {
      boolean pri;
      pri = savedStateHandle.get("pri");
      __result.arguments.put("pri", pri);
    } else {
      __result.arguments.put("pri", false);
    }
    if (savedStateHandle.contains("mobile")) {
      boolean mobile;
      mobile = savedStateHandle.get("mobile");
      __result.arguments.put("mobile", mobile);
    } else {
      __result.arguments.put("mobile", false);
    }
    if (savedStateHandle.contains("approved")) {
      boolean approved;
      approved = savedStateHandle.get("approved");
      __result.arguments.put("approved", approved);
    } else {
      __result.arguments.put("approved", false);
    }
    if (savedStateHandle.contains("unlocked")) {
      boolean unlocked;
      unlocked = savedStateHandle.get("unlocked");
      __result.arguments.put("unlocked", unlocked);
    } else {
      __result.arguments.put("unlocked", false);
    }
    if (savedStateHandle.contains("caption")) {
      String caption;
      // A caption stored as null is rejected here, as in fromBundle, so getCaption never sees a
      // null from this path.
      caption = savedStateHandle.get("caption");
      if (caption == null) {
        throw new IllegalArgumentException("Argument \"caption\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("caption", caption);
    } else {
      __result.arguments.put("caption", "");
    }
    if (savedStateHandle.contains("profileName")) {
      String profileName;
      profileName = savedStateHandle.get("profileName");
      if (profileName == null) {
        throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("profileName", profileName);
    } else {
      __result.arguments.put("profileName", "");
    }
    if (savedStateHandle.contains("pub")) {
      boolean pub;
      pub = savedStateHandle.get("pub");
      __result.arguments.put("pub", pub);
    } else {
      __result.arguments.put("pub", false);
    }
    if (savedStateHandle.contains("photoDate")) {
      long photoDate;
      photoDate = savedStateHandle.get("photoDate");
      __result.arguments.put("photoDate", photoDate);
    } else {
      __result.arguments.put("photoDate", 0L);
    }
    return __result;
  }

  /**
   * Unboxes the stored Integer. The key must be present: both factory methods always put it, but a
   * Builder-made instance holds only the keys that were set on it, and an absent key makes the
   * cast fail.
   */
  @SuppressWarnings("unchecked")
  public int getPhotoId() {
    return (int) arguments.get("photoId");
  }

  @SuppressWarnings("unchecked")
  public int getAlbumId() {
    return (int) arguments.get("albumId");
  }

  @SuppressWarnings("unchecked")
  public int getUserId() {
    return (int) arguments.get("userId");
  }

  /**
   * Returns 1 for an instance read from a source that had no gender key, since that is the default
   * both factory methods store.
   */
  @SuppressWarnings("unchecked")
  public int getGender() {
    return (int) arguments.get("gender");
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
    // The Boolean is unboxed by the cast, so the key must hold a Boolean for this to return.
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
  public String getCaption() {
    return (String) arguments.get("caption");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getProfileName() {
    return (String) arguments.get("profileName");
  }

  @SuppressWarnings("unchecked")
  public boolean getPub() {
    return (boolean) arguments.get("pub");
  }

  @SuppressWarnings("unchecked")
  public long getPhotoDate() {
    // The (long) cast needs a Long under the key, which the factory methods, setPhotoDate and the
    // 0L defaults all store.
    return (long) arguments.get("photoDate");
  }

  /**
   * Builds a fresh Bundle from the map. An absent optional key is written with its default, so the
   * Bundle holds every optional key. The two URLs are copied only when present, because they have
   * no default.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
    // There is no else branch: writing no thumbUrl means a later fromBundle on this Bundle throws
    // for the missing required argument.
    if (arguments.containsKey("thumbUrl")) {
      String thumbUrl = (String) arguments.get("thumbUrl");
      __result.putString("thumbUrl", thumbUrl);
    }
    if (arguments.containsKey("fullUrl")) {
      String fullUrl = (String) arguments.get("fullUrl");
      __result.putString("fullUrl", fullUrl);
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
    if (arguments.containsKey("caption")) {
      String caption = (String) arguments.get("caption");
      __result.putString("caption", caption);
    } else {
      __result.putString("caption", "");
    }
    if (arguments.containsKey("profileName")) {
      String profileName = (String) arguments.get("profileName");
      __result.putString("profileName", profileName);
    } else {
      __result.putString("profileName", "");
    }
    if (arguments.containsKey("pub")) {
      boolean pub = (boolean) arguments.get("pub");
      __result.putBoolean("pub", pub);
    } else {
      __result.putBoolean("pub", false);
    }
    if (arguments.containsKey("photoDate")) {
      long photoDate = (long) arguments.get("photoDate");
      __result.putLong("photoDate", photoDate);
    } else {
      // putLong keeps the type that fromBundle reads back with getLong.
      __result.putLong("photoDate", 0L);
    }
    return __result;
  }

  /**
   * Fills a new SavedStateHandle key by key with the same defaults and URL handling as toBundle.
   * The result can therefore be read back by fromSavedStateHandle.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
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
    // The URL keys are set only when present in the map, matching toBundle.
    if (arguments.containsKey("thumbUrl")) {
      String thumbUrl = (String) arguments.get("thumbUrl");
      __result.set("thumbUrl", thumbUrl);
    }
    if (arguments.containsKey("fullUrl")) {
      String fullUrl = (String) arguments.get("fullUrl");
      __result.set("fullUrl", fullUrl);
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
    if (arguments.containsKey("caption")) {
      String caption = (String) arguments.get("caption");
      __result.set("caption", caption);
    } else {
      __result.set("caption", "");
    }
    if (arguments.containsKey("profileName")) {
      String profileName = (String) arguments.get("profileName");
      __result.set("profileName", profileName);
    } else {
      __result.set("profileName", "");
    }
    if (arguments.containsKey("pub")) {
      boolean pub = (boolean) arguments.get("pub");
      __result.set("pub", pub);
    } else {
      __result.set("pub", false);
    }
    if (arguments.containsKey("photoDate")) {
      long photoDate = (long) arguments.get("photoDate");
      __result.set("photoDate", photoDate);
    } else {
      __result.set("photoDate", 0L);
    }
    return __result;
  }

  /**
   * Two instances are equal when, for each of the fourteen keys in turn, both maps agree on
   * whether the key is present and the getters return equal values. It returns false at the first
   * difference. The class must match exactly, so a subclass instance is never equal to this one.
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
    PhotoFragmentArgs that = (PhotoFragmentArgs) object;
    // Presence is compared before value for each key. An instance holding the default explicitly
    // and one missing the key are therefore unequal, even where toBundle would write the same
    // Bundle for both.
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
    if (arguments.containsKey("thumbUrl") != that.arguments.containsKey("thumbUrl")) {
      return false;
    }
    // Null-aware String comparison: both values null counts as equal, and one null with the other
    // non-null counts as different.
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
    if (arguments.containsKey("caption") != that.arguments.containsKey("caption")) {
      return false;
    }
    if (getCaption() != null ? !getCaption().equals(that.getCaption()) : that.getCaption() != null) {
      return false;
    }
    if (arguments.containsKey("profileName") != that.arguments.containsKey("profileName")) {
      return false;
    }
    if (getProfileName() != null ? !getProfileName().equals(that.getProfileName()) : that.getProfileName() != null) {
      return false;
    }
    if (arguments.containsKey("pub") != that.arguments.containsKey("pub")) {
      return false;
    }
    if (getPub() != that.getPub()) {
      return false;
    }
    if (arguments.containsKey("photoDate") != that.arguments.containsKey("photoDate")) {
      return false;
    }
    if (getPhotoDate() != that.getPhotoDate()) {
      return false;
    }
    return true;
  }

  /**
   * Folds the fourteen getter values in the same order equals checks them, starting from 1 and
   * multiplying by 31 before each term, so equal instances hash equally. For example, photoId 5
   * gives 31 * 1 + 5 = 36, and albumId 0 then gives 31 * 36 + 0 = 1116.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getPhotoId();
    result = 31 * result + getAlbumId();
    result = 31 * result + getUserId();
    result = 31 * result + getGender();
    result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
    result = 31 * result + (getFullUrl() != null ? getFullUrl().hashCode() : 0);
    // Each boolean contributes 1 for true and 0 for false.
    result = 31 * result + (getPri() ? 1 : 0);
    result = 31 * result + (getMobile() ? 1 : 0);
    result = 31 * result + (getApproved() ? 1 : 0);
    result = 31 * result + (getUnlocked() ? 1 : 0);
    result = 31 * result + (getCaption() != null ? getCaption().hashCode() : 0);
    result = 31 * result + (getProfileName() != null ? getProfileName().hashCode() : 0);
    result = 31 * result + (getPub() ? 1 : 0);
    // Folds the 64-bit date into an int by XORing its high half into its low half. For example,
    // 0x1_0000_0002 XOR 0x1 = 0x1_0000_0003, whose low 32 bits give 3.
    result = 31 * result + (int) (getPhotoDate() ^ (getPhotoDate() >>> 32));
    return result;
  }

  /**
   * Lists all fourteen values in declaration order through the getters, so it reads the same keys
   * equals and hashCode do.
   */
  @Override
  public String toString() {
    return "PhotoFragmentArgs{"
        + "photoId=" + getPhotoId()
        + ", albumId=" + getAlbumId()
        + ", userId=" + getUserId()
        + ", gender=" + getGender()
        + ", thumbUrl=" + getThumbUrl()
        + ", fullUrl=" + getFullUrl()
        + ", pri=" + getPri()
        + ", mobile=" + getMobile()
        + ", approved=" + getApproved()
        + ", unlocked=" + getUnlocked()
        + ", caption=" + getCaption()
        + ", profileName=" + getProfileName()
        + ", pub=" + getPub()
        + ", photoDate=" + getPhotoDate()
        + "}";
  }

  /**
   * Collects arguments in a mutable map. Setters return the same builder so calls can be chained
   * before build.
   */
  public static final class Builder {
    /**
     * This map is separate from any instance's map, and build copies it, so one builder can
     * produce several instances with different values.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Copies the source instance's entries. The values are immutable boxed primitives and Strings,
     * so changing this builder leaves the source unchanged.
     */
    @SuppressWarnings("unchecked")
    public Builder(PhotoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Stores only the two URLs. Other keys stay absent until their setters are called, and an
     * absent key is what toBundle and toSavedStateHandle later fill with a default.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String thumbUrl, @NonNull String fullUrl) {
      this.arguments.put("thumbUrl", thumbUrl);
      this.arguments.put("fullUrl", fullUrl);
    }

    /**
     * The constructor used here copies the builder's map, so calling a setter after build does not
     * alter the returned instance.
     */
    @NonNull
    public PhotoFragmentArgs build() {
      PhotoFragmentArgs result = new PhotoFragmentArgs(arguments);
      return result;
    }

    /**
     * put replaces any earlier value, so the last call for a key wins.
     */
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
    public Builder setUserId(int userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setGender(int gender) {
      // No range is checked here, so any int is stored as given, including values other than the
      // default 1.
      this.arguments.put("gender", gender);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setThumbUrl(@NonNull String thumbUrl) {
      // Replaces the URL given to the constructor or copied from an instance. Its @NonNull is not
      // checked at run time.
      this.arguments.put("thumbUrl", thumbUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFullUrl(@NonNull String fullUrl) {
      this.arguments.put("fullUrl", fullUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPri(boolean pri) {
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

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCaption(@NonNull String caption) {
      if (caption == null) {
        throw new IllegalArgumentException("Argument \"caption\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("caption", caption);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setProfileName(@NonNull String profileName) {
      // Same rule as setCaption: a null is rejected here rather than being stored.
      if (profileName == null) {
        throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profileName", profileName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPub(boolean pub) {
      this.arguments.put("pub", pub);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPhotoDate(long photoDate) {
      // Boxes to Long, which is the type the (long) casts in the getters require.
      this.arguments.put("photoDate", photoDate);
      return this;
    }

    /**
     * The builder's getters read its current map. A key never set, and not copied from an
     * instance, is absent, and the unboxing cast then fails.
     */
    @SuppressWarnings("unchecked")
    public int getPhotoId() {
      return (int) arguments.get("photoId");
    }

    @SuppressWarnings("unchecked")
    public int getAlbumId() {
      return (int) arguments.get("albumId");
    }

    @SuppressWarnings("unchecked")
    public int getUserId() {
      return (int) arguments.get("userId");
    }

    @SuppressWarnings("unchecked")
    public int getGender() {
      return (int) arguments.get("gender");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getThumbUrl() {
      // Returns the URL from the constructor, the setter or the copied instance, whichever was
      // stored last.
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
    public String getCaption() {
      // This key is absent until setCaption is called or it is copied from an instance; the
      // empty-string default is applied only by the factory methods and by toBundle and
      // toSavedStateHandle.
      return (String) arguments.get("caption");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProfileName() {
      return (String) arguments.get("profileName");
    }

    @SuppressWarnings("unchecked")
    public boolean getPub() {
      return (boolean) arguments.get("pub");
    }

    @SuppressWarnings("unchecked")
    public long getPhotoDate() {
      // Reads the Long stored by setPhotoDate or copied from an instance.
      return (long) arguments.get("photoDate");
    }
  }
}
