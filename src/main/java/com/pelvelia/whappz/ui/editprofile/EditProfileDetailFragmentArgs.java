/*
 * Carries the one required string argument, field, to the edit-profile detail screen and converts
 * it between a Bundle, a SavedStateHandle and this object. fromBundle and fromSavedStateHandle
 * read field and throw when it is absent or null. toBundle and toSavedStateHandle write it back
 * out. Builder either copies an existing instance's map or starts from a new field value, then
 * hands the map to the private constructor. Because every creation path stores a non-null field,
 * every instance holds one.
 */
package com.pelvelia.whappz.ui.editprofile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EditProfileDetailFragmentArgs implements NavArgs {
  /**
   * Private map from argument name to value; nothing outside this class writes to it once an
   * instance has been returned.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factory methods, which fill the map themselves or throw.
   */
  private EditProfileDetailFragmentArgs() {
  }

  /**
   * Copies the given map, so later setField calls on the Builder that supplied it do not change
   * this instance.
   */
  private EditProfileDetailFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditProfileDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditProfileDetailFragmentArgs __result = new EditProfileDetailFragmentArgs();
    // Sets the class loader the Bundle uses when unpacking its stored values, before any key is
    // read.
    bundle.setClassLoader(EditProfileDetailFragmentArgs.class.getClassLoader());
    // A missing key and a stored null both throw, so an instance returned from here always holds a
    // non-null field.
    if (bundle.containsKey("field")) {
      String field;
      field = bundle.getString("field");
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("field", field);
    } else {
      throw new IllegalArgumentException("Required argument \"field\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditProfileDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EditProfileDetailFragmentArgs __result = new EditProfileDetailFragmentArgs();
    // Applies the same two checks as fromBundle, reading from the saved state handle's entries
    // instead.
    if (savedStateHandle.contains("field")) {
      String field;
      field = savedStateHandle.get("field");
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("field", field);
    } else {
      throw new IllegalArgumentException("Required argument \"field\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getField() {
    return (String) arguments.get("field");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // This check always passes for instances of this class, since every creation path stores
    // field.
    if (arguments.containsKey("field")) {
      String field = (String) arguments.get("field");
      __result.putString("field", field);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("field")) {
      String field = (String) arguments.get("field");
      __result.set("field", field);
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
    EditProfileDetailFragmentArgs that = (EditProfileDetailFragmentArgs) object;
    // Compares presence first, then the string itself; with both present, equality reduces to
    // string equality of field.
    if (arguments.containsKey("field") != that.arguments.containsKey("field")) {
      return false;
    }
    if (getField() != null ? !getField().equals(that.getField()) : that.getField() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getField() != null ? getField().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditProfileDetailFragmentArgs{"
        + "field=" + getField()
        + "}";
  }

  /**
   * Starts either from an existing args object, copying its map, or from a new field value; build
   * can be called more than once, and each call yields an independent instance because the
   * constructor copies the map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull EditProfileDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejects null up front, so build never produces an instance without a field value.
     */
    public Builder(@NonNull String field) {
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("field", field);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public EditProfileDetailFragmentArgs build() {
      EditProfileDetailFragmentArgs result = new EditProfileDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setField(@NonNull String field) {
      if (field == null) {
        throw new IllegalArgumentException("Argument \"field\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("field", field);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getField() {
      return (String) arguments.get("field");
    }
  }
}
