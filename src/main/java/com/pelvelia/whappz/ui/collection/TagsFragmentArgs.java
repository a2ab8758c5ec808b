/*
 * Holds the tag screen's navigation arguments, an integer tagId and a non-null string tagName, in
 * a map, and converts them to and from a Bundle or a SavedStateHandle. Parsing fills an absent
 * tagId with 0 and an absent tagName with "Tag". It rejects a tagName key that is present but null
 * with IllegalArgumentException. The nested Builder collects values through setters that enforce
 * the same non-null rule, and build copies its map into a new instance. toBundle and
 * toSavedStateHandle write both keys back out, with the same defaults for any key the map lacks.
 */
package com.pelvelia.whappz.ui.collection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TagsFragmentArgs implements NavArgs {
  /**
   * The map is keyed by argument name and holds an Integer for tagId and a String for tagName. The
   * raw type makes every read an unchecked cast.
   */
  private final HashMap arguments = new HashMap();

  private TagsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TagsFragmentArgs(HashMap argumentsMap) {
    // The entries are copied, so the instance does not follow later changes to the Builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static com.pelvelia.whappz.ui.collection.TagsFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    com.pelvelia.whappz.ui.collection.TagsFragmentArgs __result = new com.pelvelia.whappz.ui.collection.TagsFragmentArgs();
    // The class loader is set before the first lookup, so unparcelling the bundle can resolve this
    // app's classes.
    bundle.setClassLoader(com.pelvelia.whappz.ui.collection.TagsFragmentArgs.class.getClassLoader());
    // A missing tagId becomes 0, so an absent key and an explicit 0 parse to the same value.
    if (bundle.containsKey("tagId")) {
      int tagId;
      tagId = bundle.getInt("tagId");
      __result.arguments.put("tagId", tagId);
    } else {
      __result.arguments.put("tagId", 0);
    }
    if (bundle.containsKey("tagName")) {
      String tagName;
      tagName = bundle.getString("tagName");
      // A present key with a null value is an error, while an absent key falls through to "Tag".
      // For example, putString("tagName", null) makes this throw, but a bundle with no tagName
      // entry yields "Tag".
      if (tagName == null) {
        throw new IllegalArgumentException("Argument \"tagName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tagName", tagName);
    } else {
      __result.arguments.put("tagName", "Tag");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static com.pelvelia.whappz.ui.collection.TagsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    com.pelvelia.whappz.ui.collection.TagsFragmentArgs __result = new com.pelvelia.whappz.ui.collection.TagsFragmentArgs();
    if (savedStateHandle.contains("tagId")) {
      int tagId;
      tagId = savedStateHandle.get("tagId");
      __result.arguments.put("tagId", tagId);
    } else {
      __result.arguments.put("tagId", 0);
    }
    if (savedStateHandle.contains("tagName")) {
      String tagName;
      // The handle's value is cast to String on assignment, and the null check below applies
      // exactly as in fromBundle.
      tagName = savedStateHandle.get("tagName");
      if (tagName == null) {
        throw new IllegalArgumentException("Argument \"tagName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tagName", tagName);
    } else {
      __result.arguments.put("tagName", "Tag");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getTagId() {
    // The int is unboxed from the map, so the key must be present. Both parse methods ensure this,
    // but a Builder-built instance has it only if setTagId was called.
    return (int) arguments.get("tagId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTagName() {
    // The value is never null when it came from parsing or from setTagName, since both reject
    // null.
    return (String) arguments.get("tagName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("tagId")) {
      int tagId = (int) arguments.get("tagId");
      __result.putInt("tagId", tagId);
    } else {
      __result.putInt("tagId", 0);
    }
    // The default branch is reached only by a Builder-built instance that never called setTagName.
    if (arguments.containsKey("tagName")) {
      String tagName = (String) arguments.get("tagName");
      __result.putString("tagName", tagName);
    } else {
      __result.putString("tagName", "Tag");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Each call builds a new handle with both keys, leaving this object unchanged.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("tagId")) {
      int tagId = (int) arguments.get("tagId");
      __result.set("tagId", tagId);
    } else {
      __result.set("tagId", 0);
    }
    if (arguments.containsKey("tagName")) {
      String tagName = (String) arguments.get("tagName");
      __result.set("tagName", tagName);
    } else {
      __result.set("tagName", "Tag");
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
    com.pelvelia.whappz.ui.collection.TagsFragmentArgs that = (com.pelvelia.whappz.ui.collection.TagsFragmentArgs) object;
    // Presence is compared before value, so an explicit key and a missing key make the two objects
    // unequal even when the values they would write match.
    if (arguments.containsKey("tagId") != that.arguments.containsKey("tagId")) {
      return false;
    }
    if (getTagId() != that.getTagId()) {
      return false;
    }
    if (arguments.containsKey("tagName") != that.arguments.containsKey("tagName")) {
      return false;
    }
    // Tag names are compared by content, and two nulls count as equal.
    if (getTagName() != null ? !getTagName().equals(that.getTagName()) : that.getTagName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With tagId 3 and tagName "Tag", String.hashCode gives 84*961+97*31+103 = 83834. The result
    // is then 31*1+3 = 34, and 34*31+83834 = 84888.
    result = 31 * result + getTagId();
    result = 31 * result + (getTagName() != null ? getTagName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TagsFragmentArgs{"
        + "tagId=" + getTagId()
        + ", tagName=" + getTagName()
        + "}";
  }

  /**
   * Assembles a TagsFragmentArgs step by step. Each setter returns the Builder itself so calls can
   * be chained before build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull com.pelvelia.whappz.ui.collection.TagsFragmentArgs original) {
      // Starts from a copy of the original's entries, so the original instance stays unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.collection.TagsFragmentArgs build() {
      // The constructor copies the map, so the Builder can go on being changed or reused after
      // build.
      com.pelvelia.whappz.ui.collection.TagsFragmentArgs result = new com.pelvelia.whappz.ui.collection.TagsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.collection.TagsFragmentArgs.Builder setTagId(int tagId) {
      this.arguments.put("tagId", tagId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.pelvelia.whappz.ui.collection.TagsFragmentArgs.Builder setTagName(
        @NonNull String tagName) {
      // This repeats the parse-time rule: a null tag name is refused here with
      // IllegalArgumentException instead of being stored.
      if (tagName == null) {
        throw new IllegalArgumentException("Argument \"tagName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tagName", tagName);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getTagId() {
      // This reads the Builder's own map without defaults, so the value must have been set or
      // copied in first.
      return (int) arguments.get("tagId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTagName() {
      return (String) arguments.get("tagName");
    }
  }
}
