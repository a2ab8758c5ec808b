/*
 * Builds the navigation actions that leave the profile screen, one nested class per destination,
 * each implementing the Navigation library's NavDirections interface. A caller gets an instance
 * from a static factory method, chains setters that store values in a private per-instance
 * HashMap, and passes the result to a NavController. That controller calls getActionId for the
 * destination and getArguments for a Bundle in which every key that was not set gets a fixed
 * default. Each class's equals, hashCode and toString read the same map, so they see only what the
 * setters stored.
 */
package com.pelvelia.whappz.ui.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelvelia.whappz.R;

import java.util.HashMap;

/**
 * Holds only static factories and nested action types, so it is never instantiated and keeps no
 * state of its own.
 */
public class ProfileFragmentDirections {
  /**
   * The private constructor leaves the static methods as the only entry points.
   */
  private ProfileFragmentDirections() {
  }

  /**
   * profileName is the only argument the chat action requires, so it is taken here and every other
   * chat argument is left to the chained setters.
   */
  @NonNull
  public static ActionProfileFragmentToChatFragment actionProfileFragmentToChatFragment(@NonNull
      String profileName) {
    return new ActionProfileFragmentToChatFragment(profileName);
  }

  /**
   * Returns an action with no stored arguments, so its Bundle carries only defaults until setTagId
   * or setTagName is called.
   */
  @NonNull
  public static ActionProfileFragmentToTagsFragment actionProfileFragmentToTagsFragment() {
    return new ActionProfileFragmentToTagsFragment();
  }

  /**
   * Returns an action with an empty map, so eventId falls back to 0 in getArguments unless
   * setEventId is called.
   */
  @NonNull
  public static ActionProfileFragmentToEventFragment actionProfileFragmentToEventFragment() {
    return new ActionProfileFragmentToEventFragment();
  }

  /**
   * Named after its action id rather than the from-to pattern, but it is built the same way, with
   * userId and inbound both optional.
   */
  @NonNull
  public static ShowVerifications showVerifications() {
    return new ShowVerifications();
  }

  /**
   * Carries up to eleven named values for the chat destination and hands them over as a Bundle.
   * profileName is the only key guaranteed to be present, because the constructor stores it.
   */
  public static class ActionProfileFragmentToChatFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. The getters cast each entry back to int, boolean
     * or String, so each key must only ever hold the type its setter writes.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionProfileFragmentToChatFragment, which means the
     * profileName key is always filled before any other call.
     */
    private ActionProfileFragmentToChatFragment(@NonNull String profileName) {
      // The @NonNull annotation is not enforced at runtime, so this explicit check turns a null
      // name into an IllegalArgumentException at once instead of letting it reach the Bundle.
      if (profileName == null) {
        throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profileName", profileName);
    }

    /**
     * Each setter overwrites any earlier value for its key and returns this, so calls can be
     * chained and the last call for a key wins.
     */
    @NonNull
    public ActionProfileFragmentToChatFragment setConversationId(int conversationId) {
      this.arguments.put("conversationId", conversationId);
      return this;
    }

    /**
     * Replaces the name given to the factory, with the same null rejection as the constructor.
     */
    @NonNull
    public ActionProfileFragmentToChatFragment setProfileName(@NonNull String profileName) {
      if (profileName == null) {
        throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profileName", profileName);
      return this;
    }

    @NonNull
    public ActionProfileFragmentToChatFragment setOtherUserId(int otherUserId) {
      this.arguments.put("otherUserId", otherUserId);
      return this;
    }

    @NonNull
    public ActionProfileFragmentToChatFragment setDeepLink(boolean deepLink) {
      this.arguments.put("deepLink", deepLink);
      return this;
    }

    @NonNull
    public ActionProfileFragmentToChatFragment setFavorite(int favorite) {
      this.arguments.put("favorite", favorite);
      return this;
    }

    @NonNull
    public ActionProfileFragmentToChatFragment setUnlock(int unlock) {
      this.arguments.put("unlock", unlock);
      return this;
    }

    @NonNull
    public ActionProfileFragmentToChatFragment setThumbUrl(@NonNull String thumbUrl) {
      if (thumbUrl == null) {
        throw new IllegalArgumentException("Argument \"thumbUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("thumbUrl", thumbUrl);
      return this;
    }

    @NonNull
    public ActionProfileFragmentToChatFragment setAge(int age) {
      this.arguments.put("age", age);
      return this;
    }

    @NonNull
    public ActionProfileFragmentToChatFragment setPosition(@NonNull String position) {
      if (position == null) {
        throw new IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("position", position);
      return this;
    }

    @NonNull
    public ActionProfileFragmentToChatFragment setLocation(@NonNull String location) {
      if (location == null) {
        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("location", location);
      return this;
    }

    @NonNull
    public ActionProfileFragmentToChatFragment setState(int state) {
      this.arguments.put("state", state);
      return this;
    }

    /**
     * Builds a new Bundle on each call. For each key, it copies the stored value or writes a fixed
     * default, so every key appears in the result whether or not it was set.
     */
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset conversationId is written as 0 rather than left out, so the receiver always finds
      // an int under this key.
      if (arguments.containsKey("conversationId")) {
        int conversationId = (int) arguments.get("conversationId");
        __result.putInt("conversationId", conversationId);
      } else {
        __result.putInt("conversationId", 0);
      }
      // No else branch here: profileName has no default, and the constructor guarantees the key
      // exists.
      if (arguments.containsKey("profileName")) {
        String profileName = (String) arguments.get("profileName");
        __result.putString("profileName", profileName);
      }
      if (arguments.containsKey("otherUserId")) {
        int otherUserId = (int) arguments.get("otherUserId");
        __result.putInt("otherUserId", otherUserId);
      } else {
        __result.putInt("otherUserId", 0);
      }
      if (arguments.containsKey("deepLink")) {
        boolean deepLink = (boolean) arguments.get("deepLink");
        __result.putBoolean("deepLink", deepLink);
      } else {
        __result.putBoolean("deepLink", false);
      }
      // favorite and unlock both default to 2 rather than 0. For example, an action built only
      // with a name yields favorite=2 and unlock=2 in the Bundle.
      if (arguments.containsKey("favorite")) {
        int favorite = (int) arguments.get("favorite");
        __result.putInt("favorite", favorite);
      } else {
        __result.putInt("favorite", 2);
      }
      if (arguments.containsKey("unlock")) {
        int unlock = (int) arguments.get("unlock");
        __result.putInt("unlock", unlock);
      } else {
        __result.putInt("unlock", 2);
      }
      // thumbUrl, position and location default to an empty string, so Bundle.getString on the
      // receiving side gets a non-null value even when the caller never set them.
      if (arguments.containsKey("thumbUrl")) {
        String thumbUrl = (String) arguments.get("thumbUrl");
        __result.putString("thumbUrl", thumbUrl);
      } else {
        __result.putString("thumbUrl", "");
      }
      if (arguments.containsKey("age")) {
        int age = (int) arguments.get("age");
        __result.putInt("age", age);
      } else {
        // When age is unset, the Bundle carries 45.
        __result.putInt("age", 45);
      }
      if (arguments.containsKey("position")) {
        String position = (String) arguments.get("position");
        __result.putString("position", position);
      } else {
        __result.putString("position", "");
      }
      if (arguments.containsKey("location")) {
        String location = (String) arguments.get("location");
        __result.putString("location", location);
      } else {
        __result.putString("location", "");
      }
      if (arguments.containsKey("state")) {
        int state = (int) arguments.get("state");
        __result.putInt("state", state);
      } else {
        // When state is unset, the Bundle carries 5.
        __result.putInt("state", 5);
      }
      return __result;
    }

    /**
     * Returns the generated resource id of the navigation-graph action, which the NavController
     * uses to find the destination.
     */
    @Override
    public int getActionId() {
      return R.id.action_profileFragment_to_chatFragment;
    }

    /**
     * Reads the value stored by the setter. The defaults that getArguments supplies are not
     * applied here.
     */
    public int getConversationId() {
      return (int) arguments.get("conversationId");
    }

    @NonNull
    public String getProfileName() {
      return (String) arguments.get("profileName");
    }

    public int getOtherUserId() {
      return (int) arguments.get("otherUserId");
    }

    public boolean getDeepLink() {
      return (boolean) arguments.get("deepLink");
    }

    public int getFavorite() {
      return (int) arguments.get("favorite");
    }

    public int getUnlock() {
      return (int) arguments.get("unlock");
    }

    @NonNull
    public String getThumbUrl() {
      return (String) arguments.get("thumbUrl");
    }

    public int getAge() {
      return (int) arguments.get("age");
    }

    @NonNull
    public String getPosition() {
      return (String) arguments.get("position");
    }

    @NonNull
    public String getLocation() {
      return (String) arguments.get("location");
    }

    public int getState() {
      return (int) arguments.get("state");
    }

    /**
     * Two actions match only if the same keys were set and the set values are equal. For example,
     * one where setFavorite(2) was called differs from one left unset, even though both produce
     * favorite=2 in getArguments.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProfileFragmentToChatFragment that = (ActionProfileFragmentToChatFragment) object;
      // The presence check runs before each value comparison, so a key set on only one side
      // returns false without reading that key's value.
      if (arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
        return false;
      }
      if (getConversationId() != that.getConversationId()) {
        return false;
      }
      if (arguments.containsKey("profileName") != that.arguments.containsKey("profileName")) {
        return false;
      }
      // Strings are compared with equals, with a null-safe fallback, rather than by reference.
      if (getProfileName() != null ? !getProfileName().equals(that.getProfileName()) : that.getProfileName() != null) {
        return false;
      }
      if (arguments.containsKey("otherUserId") != that.arguments.containsKey("otherUserId")) {
        return false;
      }
      if (getOtherUserId() != that.getOtherUserId()) {
        return false;
      }
      if (arguments.containsKey("deepLink") != that.arguments.containsKey("deepLink")) {
        return false;
      }
      if (getDeepLink() != that.getDeepLink()) {
        return false;
      }
      if (arguments.containsKey("favorite") != that.arguments.containsKey("favorite")) {
        return false;
      }
      if (getFavorite() != that.getFavorite()) {
        return false;
      }
      if (arguments.containsKey("unlock") != that.arguments.containsKey("unlock")) {
        return false;
      }
      if (getUnlock() != that.getUnlock()) {
        return false;
      }
      if (arguments.containsKey("thumbUrl") != that.arguments.containsKey("thumbUrl")) {
        return false;
      }
      if (getThumbUrl() != null ? !getThumbUrl().equals(that.getThumbUrl()) : that.getThumbUrl() != null) {
        return false;
      }
      if (arguments.containsKey("age") != that.arguments.containsKey("age")) {
        return false;
      }
      if (getAge() != that.getAge()) {
        return false;
      }
      if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
        return false;
      }
      if (getPosition() != null ? !getPosition().equals(that.getPosition()) : that.getPosition() != null) {
        return false;
      }
      if (arguments.containsKey("location") != that.arguments.containsKey("location")) {
        return false;
      }
      if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
        return false;
      }
      if (arguments.containsKey("state") != that.arguments.containsKey("state")) {
        return false;
      }
      if (getState() != that.getState()) {
        return false;
      }
      // All instances of this class return the same id, so this check never fails for two chat
      // actions. It is kept so every action class compares the same way.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the eleven argument values and the action id with the usual multiply-by-31 fold, in
     * the same field order as equals, so equal actions give equal hashes.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getConversationId();
      result = 31 * result + (getProfileName() != null ? getProfileName().hashCode() : 0);
      result = 31 * result + getOtherUserId();
      result = 31 * result + (getDeepLink() ? 1 : 0);
      result = 31 * result + getFavorite();
      result = 31 * result + getUnlock();
      result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
      result = 31 * result + getAge();
      result = 31 * result + (getPosition() != null ? getPosition().hashCode() : 0);
      result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
      result = 31 * result + getState();
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Produces the class name and action id followed by all eleven arguments in braces, read
     * through the same getters as equals.
     */
    @Override
    public String toString() {
      return "ActionProfileFragmentToChatFragment(actionId=" + getActionId() + "){"
          + "conversationId=" + getConversationId()
          + ", profileName=" + getProfileName()
          + ", otherUserId=" + getOtherUserId()
          + ", deepLink=" + getDeepLink()
          + ", favorite=" + getFavorite()
          + ", unlock=" + getUnlock()
          + ", thumbUrl=" + getThumbUrl()
          + ", age=" + getAge()
          + ", position=" + getPosition()
          + ", location=" + getLocation()
          + ", state=" + getState()
          + "}";
    }
  }

  /**
   * Carries an optional tag id and tag name to the tags destination. Its constructor takes
   * nothing, so the map starts empty.
   */
  public static class ActionProfileFragmentToTagsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionProfileFragmentToTagsFragment() {
    }

    @NonNull
    public ActionProfileFragmentToTagsFragment setTagId(int tagId) {
      this.arguments.put("tagId", tagId);
      return this;
    }

    @NonNull
    public ActionProfileFragmentToTagsFragment setTagName(@NonNull String tagName) {
      // Rejects null so that any stored tagName is a real String.
      if (tagName == null) {
        throw new IllegalArgumentException("Argument \"tagName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tagName", tagName);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The Bundle always holds both keys. tagId falls back to 0 when it was not set.
      if (arguments.containsKey("tagId")) {
        int tagId = (int) arguments.get("tagId");
        __result.putInt("tagId", tagId);
      } else {
        __result.putInt("tagId", 0);
      }
      if (arguments.containsKey("tagName")) {
        String tagName = (String) arguments.get("tagName");
        __result.putString("tagName", tagName);
      } else {
        // The fallback name is the literal "Tag", not an empty string, unlike the string defaults
        // of the chat action.
        __result.putString("tagName", "Tag");
      }
      return __result;
    }

    /**
     * Fixed to the profile-to-tags action id for all instances.
     */
    @Override
    public int getActionId() {
      return R.id.action_profileFragment_to_tagsFragment;
    }

    /**
     * Casts the raw map entry back to int, with no fallback to the getArguments default.
     */
    public int getTagId() {
      return (int) arguments.get("tagId");
    }

    @NonNull
    public String getTagName() {
      return (String) arguments.get("tagName");
    }

    /**
     * Compares presence and value of tagId and then tagName, so a tag set explicitly to 0 differs
     * from one left unset.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProfileFragmentToTagsFragment that = (ActionProfileFragmentToTagsFragment) object;
      if (arguments.containsKey("tagId") != that.arguments.containsKey("tagId")) {
        return false;
      }
      if (getTagId() != that.getTagId()) {
        return false;
      }
      if (arguments.containsKey("tagName") != that.arguments.containsKey("tagName")) {
        return false;
      }
      if (getTagName() != null ? !getTagName().equals(that.getTagName()) : that.getTagName() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds tagId, the tagName hash (0 when absent) and the action id with the factor 31.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getTagId();
      result = 31 * result + (getTagName() != null ? getTagName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToTagsFragment(actionId=" + getActionId() + "){"
          + "tagId=" + getTagId()
          + ", tagName=" + getTagName()
          + "}";
    }
  }

  /**
   * Carries a single optional event id to the event destination.
   */
  public static class ActionProfileFragmentToEventFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionProfileFragmentToEventFragment() {
    }

    /**
     * Stores the id, boxed as an Integer, replacing any earlier value.
     */
    @NonNull
    public ActionProfileFragmentToEventFragment setEventId(int eventId) {
      this.arguments.put("eventId", eventId);
      return this;
    }

    /**
     * The Bundle always holds eventId, using 0 when setEventId was never called.
     */
    @NonNull
    @Override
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

    @Override
    public int getActionId() {
      return R.id.action_profileFragment_to_eventFragment;
    }

    public int getEventId() {
      return (int) arguments.get("eventId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProfileFragmentToEventFragment that = (ActionProfileFragmentToEventFragment) object;
      // Presence must match before values are compared, so an explicit 0 and an unset id are not
      // equal.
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
     * Worked example: eventId 3 gives 31 × 1 + 3 = 34, then 31 × 34 plus the action id. Since the
     * action id is the same for all instances, the hash varies only with eventId.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getEventId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToEventFragment(actionId=" + getActionId() + "){"
          + "eventId=" + getEventId()
          + "}";
    }
  }

  /**
   * Carries a user id and an inbound flag to the destination that this action id names. Both are
   * optional.
   */
  public static class ShowVerifications implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ShowVerifications() {
    }

    /**
     * Stores the user id, replacing any earlier value.
     */
    @NonNull
    public ShowVerifications setUserId(int userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    /**
     * Stores the flag as a boxed Boolean, which getInbound and getArguments cast back.
     */
    @NonNull
    public ShowVerifications setInbound(boolean inbound) {
      this.arguments.put("inbound", inbound);
      return this;
    }

    /**
     * Always returns both keys. An unset userId becomes 0 and an unset inbound becomes true.
     */
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("userId")) {
        int userId = (int) arguments.get("userId");
        __result.putInt("userId", userId);
      } else {
        __result.putInt("userId", 0);
      }
      if (arguments.containsKey("inbound")) {
        boolean inbound = (boolean) arguments.get("inbound");
        __result.putBoolean("inbound", inbound);
      } else {
        // inbound is the only boolean in this file whose default is true, so omitting setInbound
        // means true, not false.
        __result.putBoolean("inbound", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Uses the showVerifications id from the generated resources, not a from-to action name.
      return R.id.showVerifications;
    }

    public int getUserId() {
      return (int) arguments.get("userId");
    }

    /**
     * Unboxes the stored Boolean. The true default from getArguments is not applied here.
     */
    public boolean getInbound() {
      return (boolean) arguments.get("inbound");
    }

    /**
     * Same scheme as the other actions: presence and value of userId, then inbound, then the
     * action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ShowVerifications that = (ShowVerifications) object;
      if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
        return false;
      }
      if (getUserId() != that.getUserId()) {
        return false;
      }
      if (arguments.containsKey("inbound") != that.arguments.containsKey("inbound")) {
        return false;
      }
      if (getInbound() != that.getInbound()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Adds 1 or 0 for inbound between the user id and the action id, using the same 31 fold as the
     * other classes.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getUserId();
      result = 31 * result + (getInbound() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Reads both arguments through their getters, so it reports only values that were actually
     * set.
     */
    @Override
    public String toString() {
      return "ShowVerifications(actionId=" + getActionId() + "){"
          + "userId=" + getUserId()
          + ", inbound=" + getInbound()
          + "}";
    }
  }
}
