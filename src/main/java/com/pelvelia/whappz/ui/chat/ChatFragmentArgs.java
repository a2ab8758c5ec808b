/*
 * Carries the arguments for a chat screen in one string-keyed map and converts them to and from an
 * Android `Bundle` and a `SavedStateHandle`. `fromBundle` and `fromSavedStateHandle` fill all
 * eleven keys. `profileName` is the only argument that must be present, and every other absent key
 * takes a fixed default. `toBundle` and `toSavedStateHandle` write the map back out under the same
 * keys and apply the same defaults for absent entries, so a round trip keeps every value.
 * `equals`, `hashCode` and `toString` all read through the getters. The nested `Builder` fills a
 * separate map and copies it into a new instance on `build()`.
 */
package com.pelvelia.whappz.ui.chat;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * An immutable argument holder: no method after construction changes `arguments`, so an instance
 * can be compared, hashed and reused freely.
 */
public class ChatFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to a boxed `Integer`, `Boolean` or `String`. Whether a key is
     * present matters as well as its value: `equals` and the two writers check `containsKey` per
     * argument.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two static factories, which then put every key themselves.
     */
    @SuppressWarnings("unchecked")
    private ChatFragmentArgs() {
    }

    /**
     * Used by `Builder.build()`. `putAll` copies the entries into this instance's own map, so
     * later setter calls on the builder do not change an instance already built.
     */
    @SuppressWarnings("unchecked")
    private ChatFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads each argument from the bundle in a fixed order, storing the bundled value when the key
     * exists and a default otherwise. It throws `IllegalArgumentException` when `profileName` is
     * missing or null, or when a present string argument holds null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static ChatFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ChatFragmentArgs __result = new ChatFragmentArgs();
        // The class loader is set before any read, so any class-typed values in the bundle can be
        // resolved with this class's loader when the bundle is unparcelled.
        bundle.setClassLoader(ChatFragmentArgs.class.getClassLoader());
        // `containsKey` is checked rather than relying on `getInt`'s own 0 fallback, so the
        // default written here stays explicit and can differ from 0. For example, `favorite` and
        // `age` use defaults of 2 and 45.
        if (bundle.containsKey("conversationId")) {
            int conversationId;
            conversationId = bundle.getInt("conversationId");
            __result.arguments.put("conversationId", conversationId);
        } else {
            __result.arguments.put("conversationId", 0);
        }
        // `profileName` has no default, so the else branch throws instead of filling a value. A
        // bundle lacking it can never produce an instance.
        if (bundle.containsKey("profileName")) {
            String profileName;
            profileName = bundle.getString("profileName");
            // A key can be present yet map to null. Non-null string arguments reject that case
            // rather than storing null, which keeps the `@NonNull` getters true.
            if (profileName == null) {
                throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("profileName", profileName);
        } else {
            throw new IllegalArgumentException("Required argument \"profileName\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("otherUserId")) {
            int otherUserId;
            otherUserId = bundle.getInt("otherUserId");
            __result.arguments.put("otherUserId", otherUserId);
        } else {
            __result.arguments.put("otherUserId", 0);
        }
        if (bundle.containsKey("deepLink")) {
            boolean deepLink;
            deepLink = bundle.getBoolean("deepLink");
            __result.arguments.put("deepLink", deepLink);
        } else {
            __result.arguments.put("deepLink", false);
        }
        // Absent `favorite` and absent `unlock` both become 2, so the getters cannot tell an
        // explicit 2 from a missing key.
        if (bundle.containsKey("favorite")) {
            int favorite;
            favorite = bundle.getInt("favorite");
            __result.arguments.put("favorite", favorite);
        } else {
            __result.arguments.put("favorite", 2);
        }
        if (bundle.containsKey("unlock")) {
            int unlock;
            unlock = bundle.getInt("unlock");
            __result.arguments.put("unlock", unlock);
        } else {
            __result.arguments.put("unlock", 2);
        }
        // The two string cases differ here. An absent `thumbUrl` becomes the empty string, but a
        // present-and-null `thumbUrl` throws. The same holds for `position` and `location`.
        if (bundle.containsKey("thumbUrl")) {
            String thumbUrl;
            thumbUrl = bundle.getString("thumbUrl");
            if (thumbUrl == null) {
                throw new IllegalArgumentException("Argument \"thumbUrl\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("thumbUrl", thumbUrl);
        } else {
            __result.arguments.put("thumbUrl", "");
        }
        // Worked case: a bundle holding only `profileName` yields `getAge()` = 45, `getState()` =
        // 5, `getDeepLink()` = false and `getConversationId()` = 0.
        if (bundle.containsKey("age")) {
            int age;
            age = bundle.getInt("age");
            __result.arguments.put("age", age);
        } else {
            __result.arguments.put("age", 45);
        }
        if (bundle.containsKey("position")) {
            String position;
            position = bundle.getString("position");
            if (position == null) {
                throw new IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("position", position);
        } else {
            __result.arguments.put("position", "");
        }
        if (bundle.containsKey("location")) {
            String location;
            location = bundle.getString("location");
            if (location == null) {
                throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("location", location);
        } else {
            __result.arguments.put("location", "");
        }
        if (bundle.containsKey("state")) {
            int state;
            state = bundle.getInt("state");
            __result.arguments.put("state", state);
        } else {
            __result.arguments.put("state", 5);
        }
        // At this point all eleven keys are in the map, so every getter can unbox its value
        // without finding a missing key.
        return __result;
    }

    /**
     * Applies the same required-key rule, null checks and defaults as `fromBundle`, reading each
     * value through `SavedStateHandle.get`.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static ChatFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ChatFragmentArgs __result = new ChatFragmentArgs();
        if (savedStateHandle.contains("conversationId")) {
            int conversationId;
            // `get` returns the stored object, and assigning it to an `int` unboxes it. A stored
            // value of another type throws `ClassCastException`, and a stored null throws
            // `NullPointerException`.
            conversationId = savedStateHandle.get("conversationId");
            __result.arguments.put("conversationId", conversationId);
        } else {
            __result.arguments.put("conversationId", 0);
        }
        if (savedStateHandle.contains("profileName")) {
            String profileName;
            profileName = savedStateHandle.get("profileName");
            if (profileName == null) {
                throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("profileName", profileName);
        } else {
            throw new IllegalArgumentException("Required argument \"profileName\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("otherUserId")) {
            int otherUserId;
            otherUserId = savedStateHandle.get("otherUserId");
            __result.arguments.put("otherUserId", otherUserId);
        } else {
            __result.arguments.put("otherUserId", 0);
        }
        if (savedStateHandle.contains("deepLink")) {
            boolean deepLink;
            // Same unboxing rule as for the int arguments, applied to a `Boolean`.
            deepLink = savedStateHandle.get("deepLink");
            __result.arguments.put("deepLink", deepLink);
        } else {
            __result.arguments.put("deepLink", false);
        }
        if (savedStateHandle.contains("favorite")) {
            int favorite;
            favorite = savedStateHandle.get("favorite");
            __result.arguments.put("favorite", favorite);
        } else {
            __result.arguments.put("favorite", 2);
        }
        if (savedStateHandle.contains("unlock")) {
            int unlock;
            unlock = savedStateHandle.get("unlock");
            __result.arguments.put("unlock", unlock);
        } else {
            __result.arguments.put("unlock", 2);
        }
        if (savedStateHandle.contains("thumbUrl")) {
            String thumbUrl;
            thumbUrl = savedStateHandle.get("thumbUrl");
            if (thumbUrl == null) {
                throw new IllegalArgumentException("Argument \"thumbUrl\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("thumbUrl", thumbUrl);
        } else {
            __result.arguments.put("thumbUrl", "");
        }
        if (savedStateHandle.contains("age")) {
            int age;
            age = savedStateHandle.get("age");
            __result.arguments.put("age", age);
        } else {
            __result.arguments.put("age", 45);
        }
        if (savedStateHandle.contains("position")) {
            String position;
            position = savedStateHandle.get("position");
            if (position == null) {
                throw new IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("position", position);
        } else {
            __result.arguments.put("position", "");
        }
        if (savedStateHandle.contains("location")) {
            String location;
            location = savedStateHandle.get("location");
            if (location == null) {
                throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("location", location);
        } else {
            __result.arguments.put("location", "");
        }
        if (savedStateHandle.contains("state")) {
            int state;
            state = savedStateHandle.get("state");
            __result.arguments.put("state", state);
        } else {
            __result.arguments.put("state", 5);
        }
        return __result;
    }

    /**
     * Each getter casts the stored object back to its type. This relies on the factories and the
     * `Builder` putting only that type under the key.
     */
    @SuppressWarnings("unchecked")
    public int getConversationId() {
        return (int) arguments.get("conversationId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProfileName() {
        return (String) arguments.get("profileName");
    }

    @SuppressWarnings("unchecked")
    public int getOtherUserId() {
        return (int) arguments.get("otherUserId");
    }

    @SuppressWarnings("unchecked")
    public boolean getDeepLink() {
        return (boolean) arguments.get("deepLink");
    }

    @SuppressWarnings("unchecked")
    public int getFavorite() {
        return (int) arguments.get("favorite");
    }

    @SuppressWarnings("unchecked")
    public int getUnlock() {
        return (int) arguments.get("unlock");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getThumbUrl() {
        return (String) arguments.get("thumbUrl");
    }

    @SuppressWarnings("unchecked")
    public int getAge() {
        return (int) arguments.get("age");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPosition() {
        return (String) arguments.get("position");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLocation() {
        return (String) arguments.get("location");
    }

    @SuppressWarnings("unchecked")
    public int getState() {
        return (int) arguments.get("state");
    }

    /**
     * Builds a new bundle with one entry per argument. A key absent from the map is written with
     * the same default that `fromBundle` would supply, so `fromBundle(toBundle())` reproduces the
     * values.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("conversationId")) {
            int conversationId = (int) arguments.get("conversationId");
            __result.putInt("conversationId", conversationId);
        } else {
            __result.putInt("conversationId", 0);
        }
        // There is no else branch, because `profileName` has no default. If the key were absent,
        // the bundle would lack it and a later `fromBundle` would throw.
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
            __result.putInt("state", 5);
        }
        return __result;
    }

    /**
     * Mirrors `toBundle` entry for entry, writing into a fresh `SavedStateHandle` so
     * `fromSavedStateHandle` can read it back with identical results.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("conversationId")) {
            int conversationId = (int) arguments.get("conversationId");
            __result.set("conversationId", conversationId);
        } else {
            __result.set("conversationId", 0);
        }
        // As in `toBundle`, an absent `profileName` is left out rather than defaulted.
        if (arguments.containsKey("profileName")) {
            String profileName = (String) arguments.get("profileName");
            __result.set("profileName", profileName);
        }
        if (arguments.containsKey("otherUserId")) {
            int otherUserId = (int) arguments.get("otherUserId");
            __result.set("otherUserId", otherUserId);
        } else {
            __result.set("otherUserId", 0);
        }
        if (arguments.containsKey("deepLink")) {
            boolean deepLink = (boolean) arguments.get("deepLink");
            __result.set("deepLink", deepLink);
        } else {
            __result.set("deepLink", false);
        }
        if (arguments.containsKey("favorite")) {
            int favorite = (int) arguments.get("favorite");
            __result.set("favorite", favorite);
        } else {
            __result.set("favorite", 2);
        }
        if (arguments.containsKey("unlock")) {
            int unlock = (int) arguments.get("unlock");
            __result.set("unlock", unlock);
        } else {
            __result.set("unlock", 2);
        }
        if (arguments.containsKey("thumbUrl")) {
            String thumbUrl = (String) arguments.get("thumbUrl");
            __result.set("thumbUrl", thumbUrl);
        } else {
            __result.set("thumbUrl", "");
        }
        if (arguments.containsKey("age")) {
            int age = (int) arguments.get("age");
            __result.set("age", age);
        } else {
            __result.set("age", 45);
        }
        if (arguments.containsKey("position")) {
            String position = (String) arguments.get("position");
            __result.set("position", position);
        } else {
            __result.set("position", "");
        }
        if (arguments.containsKey("location")) {
            String location = (String) arguments.get("location");
            __result.set("location", location);
        } else {
            __result.set("location", "");
        }
        if (arguments.containsKey("state")) {
            int state = (int) arguments.get("state");
            __result.set("state", state);
        } else {
            __result.set("state", 5);
        }
        return __result;
    }

    /**
     * Two instances are equal only if each argument is present in both or absent in both and the
     * values match. Checks stop at the first difference.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // `getClass()` is compared rather than using `instanceof`, so only the exact same class
        // can be equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ChatFragmentArgs that = (ChatFragmentArgs) object;
        // The presence check comes before the value check. Otherwise an absent key and a key
        // holding the default would compare as equal.
        if (arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
            return false;
        }
        if (getConversationId() != that.getConversationId()) {
            return false;
        }
        if (arguments.containsKey("profileName") != that.arguments.containsKey("profileName")) {
            return false;
        }
        // Strings are compared by content with `equals`, and null is handled on either side. The
        // int and boolean arguments are compared with `!=` after unboxing.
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
        return true;
    }

    /**
     * Folds all eleven values in the same order as `equals` using the usual 31-multiplier scheme,
     * so equal instances hash alike. It starts with `result = 1`, so a `conversationId` of 3 gives
     * 31·1+3 = 34 before `profileName` is mixed in.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getConversationId();
        // A null string contributes 0, which keeps the null handling in line with `equals`.
        result = 31 * result + (getProfileName() != null ? getProfileName().hashCode() : 0);
        result = 31 * result + getOtherUserId();
        // The boolean enters as 1 for true and 0 for false.
        result = 31 * result + (getDeepLink() ? 1 : 0);
        result = 31 * result + getFavorite();
        result = 31 * result + getUnlock();
        result = 31 * result + (getThumbUrl() != null ? getThumbUrl().hashCode() : 0);
        result = 31 * result + getAge();
        result = 31 * result + (getPosition() != null ? getPosition().hashCode() : 0);
        result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
        result = 31 * result + getState();
        return result;
    }

    @Override
    public String toString() {
        return "ChatFragmentArgs{"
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

    /**
     * Mutable companion used to assemble an instance. It keeps its own map, and `build()` copies
     * it, so one builder can produce several independent instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull ChatFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull String profileName) {
            if (profileName == null) {
                throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("profileName", profileName);
        }

        /**
         * Each call hands a copy of the current map to the private copy constructor, so later
         * setter calls do not reach instances already built.
         */
        @NonNull
        public ChatFragmentArgs build() {
            ChatFragmentArgs result = new ChatFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setConversationId(int conversationId) {
            // Each setter overwrites any earlier value for its key and returns the same builder,
            // so calls can be chained.
            this.arguments.put("conversationId", conversationId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setProfileName(@NonNull String profileName) {
            if (profileName == null) {
                throw new IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("profileName", profileName);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setOtherUserId(int otherUserId) {
            this.arguments.put("otherUserId", otherUserId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setDeepLink(boolean deepLink) {
            this.arguments.put("deepLink", deepLink);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setFavorite(int favorite) {
            this.arguments.put("favorite", favorite);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setUnlock(int unlock) {
            this.arguments.put("unlock", unlock);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setThumbUrl(@NonNull String thumbUrl) {
            if (thumbUrl == null) {
                throw new IllegalArgumentException("Argument \"thumbUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("thumbUrl", thumbUrl);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setAge(int age) {
            this.arguments.put("age", age);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setPosition(@NonNull String position) {
            if (position == null) {
                throw new IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("position", position);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setLocation(@NonNull String location) {
            if (location == null) {
                throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("location", location);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setState(int state) {
            this.arguments.put("state", state);
            return this;
        }

        /**
         * Reads whatever the builder holds now. An int or boolean key that was never set or copied
         * reads as null, and unboxing it throws `NullPointerException`, so set or copy the key
         * first.
         */
        @SuppressWarnings("unchecked")
        public int getConversationId() {
            return (int) arguments.get("conversationId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getProfileName() {
            return (String) arguments.get("profileName");
        }

        @SuppressWarnings("unchecked")
        public int getOtherUserId() {
            return (int) arguments.get("otherUserId");
        }

        @SuppressWarnings("unchecked")
        public boolean getDeepLink() {
            return (boolean) arguments.get("deepLink");
        }

        @SuppressWarnings("unchecked")
        public int getFavorite() {
            return (int) arguments.get("favorite");
        }

        @SuppressWarnings("unchecked")
        public int getUnlock() {
            return (int) arguments.get("unlock");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getThumbUrl() {
            return (String) arguments.get("thumbUrl");
        }

        @SuppressWarnings("unchecked")
        public int getAge() {
            return (int) arguments.get("age");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPosition() {
            return (String) arguments.get("position");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getLocation() {
            return (String) arguments.get("location");
        }

        @SuppressWarnings("unchecked")
        public int getState() {
            return (int) arguments.get("state");
        }
    }
}
