/*
 * Holds the single integer navigation argument "grid" in a raw HashMap and converts it to and from
 * a Bundle or a SavedStateHandle. Both factory methods store a value in every case, using 1 when
 * the key is absent, so an instance they return always holds the key. Builder either copies an
 * existing instance's map or starts empty, and build copies its map into a new instance, so later
 * setter calls on the Builder leave instances already built unchanged. equals, hashCode and
 * toString all read the value through getGrid.
 */
package com.pelvelia.whappz.ui.profiles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GridFragmentArgs implements NavArgs {
  /**
   * Keys are argument names and values are boxed primitives; the raw map type is why the methods
   * suppress unchecked warnings.
   */
  private final HashMap arguments = new HashMap();

  private GridFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private GridFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GridFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GridFragmentArgs result = new GridFragmentArgs();
    bundle.setClassLoader(GridFragmentArgs.class.getClassLoader());
    int grid;
    // When the key is absent the default 1 is stored; otherwise getInt is used, so a bundle
    // holding grid=3 yields getGrid() == 3.
    if (bundle.containsKey("grid")) {
      grid = bundle.getInt("grid");
      result.arguments.put("grid", grid);
    } else {
      result.arguments.put("grid", 1);
    }
    return result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GridFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GridFragmentArgs result = new GridFragmentArgs();
    int grid;
    if (savedStateHandle.contains("grid")) {
      grid = savedStateHandle.get("grid");
      result.arguments.put("grid", grid);
    } else {
      result.arguments.put("grid", 1);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  public int getGrid() {
    return (int) arguments.get("grid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branch writes the same default 1 that the readers use, so even an instance built
    // from an empty Builder map serializes as grid=1.
    if (arguments.containsKey("grid")) {
      int grid = (int) arguments.get("grid");
      __result.putInt("grid", grid);
    } else {
      __result.putInt("grid", 1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("grid")) {
      int grid = (int) arguments.get("grid");
      __result.set("grid", grid);
    } else {
      __result.set("grid", 1);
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
    GridFragmentArgs that = (GridFragmentArgs) object;
    // Presence of the key is compared before the value, so two instances differ if only one of
    // them holds "grid".
    if (arguments.containsKey("grid") != that.arguments.containsKey("grid")) {
      return false;
    }
    if (getGrid() != that.getGrid()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public int hashCode() {
    int result = 1;
    // Seeded with 1, so grid 3 hashes to 31 * 1 + 3 = 34.
    result = 31 * result + getGrid();
    return result;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public String toString() {
    return "GridFragmentArgs{"
        + "grid=" + getGrid()
        + "}";
  }

  /**
   * Mutable staging map; the copy constructor takes every entry of the original, so one value can
   * be changed while the rest are kept.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(GridFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public GridFragmentArgs build() {
      // The constructor copies the map with putAll, so the built instance does not share storage
      // with this Builder.
      GridFragmentArgs result = new GridFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setGrid(int grid) {
      this.arguments.put("grid", grid);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getGrid() {
      return (int) arguments.get("grid");
    }
  }
}
