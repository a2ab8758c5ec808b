/*
 * Holds the two navigation arguments of the unlocks screen, a boolean inbound and a String type,
 * in one untyped map, and converts them to and from a Bundle and a SavedStateHandle. The two
 * static readers always fill both keys, using true and "unlock" when a key is absent. The two
 * writers apply the same defaults, so reading back what was written keeps the values. Builder
 * starts from an empty or copied map and passes it to the private map constructor through build.
 */
package com.pelvelia.whappz.ui.unlocks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UnlocksFragmentArgs implements NavArgs {
  /**
   * Keys are "inbound" and "type", with boxed Boolean and String values; the getters cast and
   * unbox whatever is stored, so a key must be present before it is read.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unused")
  private UnlocksFragmentArgs() {
  }

  /**
   * Copies the entries instead of keeping the caller's map, so later setter calls on the Builder
   * that supplied it do not change this instance.
   */
  private UnlocksFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static UnlocksFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UnlocksFragmentArgs __result = new UnlocksFragmentArgs();
    // The loader is set before the first key lookup, because the bundle uses it when it reads its
    // parcelled contents.
    bundle.setClassLoader(UnlocksFragmentArgs.class.getClassLoader());
    // A present key keeps its stored value; an absent one becomes true.
    if (bundle.containsKey("inbound")) {
      boolean inbound;
      inbound = bundle.getBoolean("inbound");
      __result.arguments.put("inbound", inbound);
    } else {
      __result.arguments.put("inbound", true);
    }
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      // A key that is present but mapped to null is rejected, while a missing key falls back to
      // "unlock": putString("type", null) throws here, but an empty bundle yields type "unlock".
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      __result.arguments.put("type", "unlock");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unused")
  public static UnlocksFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    UnlocksFragmentArgs __result = new UnlocksFragmentArgs();
    // Same defaults and null rule as fromBundle, read from the handle instead; no class loader
    // step is needed.
    if (savedStateHandle.contains("inbound")) {
      boolean inbound;
      inbound = savedStateHandle.get("inbound");
      __result.arguments.put("inbound", inbound);
    } else {
      __result.arguments.put("inbound", true);
    }
    if (savedStateHandle.contains("type")) {
      String type;
      type = savedStateHandle.get("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      __result.arguments.put("type", "unlock");
    }
    return __result;
  }

  @SuppressWarnings("unused")
  public boolean getInbound() {
    return (boolean) arguments.get("inbound");
  }

  @NonNull
  @SuppressWarnings("unused")
  public String getType() {
    return (String) arguments.get("type");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branches repeat the reader defaults, so an instance lacking a key still writes both
    // keys, and fromBundle(toBundle()) returns the same values.
    if (arguments.containsKey("inbound")) {
      boolean inbound = (boolean) arguments.get("inbound");
      __result.putBoolean("inbound", inbound);
    } else {
      __result.putBoolean("inbound", true);
    }
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.putString("type", type);
    } else {
      __result.putString("type", "unlock");
    }
    return __result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, so fromSavedStateHandle can read the handle back with the same
    // results.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("inbound")) {
      boolean inbound = (boolean) arguments.get("inbound");
      __result.set("inbound", inbound);
    } else {
      __result.set("inbound", true);
    }
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.set("type", type);
    } else {
      __result.set("type", "unlock");
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unused")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    UnlocksFragmentArgs that = (UnlocksFragmentArgs) object;
    // An instance holding a key never equals one lacking it, even when the missing value would
    // default to the same thing.
    if (arguments.containsKey("inbound") != that.arguments.containsKey("inbound")) {
      return false;
    }
    if (getInbound() != that.getInbound()) {
      return false;
    }
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    // Compares type by content with String.equals, not by reference.
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unused")
  public int hashCode() {
    // Combines the fields with the 31 multiplier: for the defaults, inbound true gives 31*1+1 =
    // 32, then 32*31 = 992 plus the hash of "unlock".
    int result = 1;
    result = 31 * result + (getInbound() ? 1 : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unused")
  public String toString() {
    return "UnlocksFragmentArgs{"
        + "inbound=" + getInbound()
        + ", type=" + getType()
        + "}";
  }

  /**
   * Edits a private map; build hands it to a copying constructor, so one Builder can produce
   * several independent instances.
   */
  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    public Builder() {
    }

    @SuppressWarnings("unused")
    public Builder(@NonNull UnlocksFragmentArgs original) {
      // Copies the original's entries, so setter calls here never reach the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unused")
    public UnlocksFragmentArgs build() {
      UnlocksFragmentArgs result = new UnlocksFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setInbound(boolean inbound) {
      this.arguments.put("inbound", inbound);
      return this;
    }

    @NonNull
    public Builder setType(@NonNull String type) {
      // Applies the same null rule as the readers, so no instance can hold a null type.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getInbound() {
      return (boolean) arguments.get("inbound");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }
  }
}
