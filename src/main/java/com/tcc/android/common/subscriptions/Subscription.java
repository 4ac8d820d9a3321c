/*
 * Holds one push-subscription entry and converts between its comma-separated type strings, a bit
 * mask and the check indexes of a dialog. Subclasses supply getTypes, an ordered list of type
 * prefixes: the type at index i owns bit 1 << i and is matched against entries with startsWith.
 * setTypesSelected rebuilds enabledFlags, which getBooleanForDialog and isEnabled read, while
 * getArrayListForDialog and createTypesToSubscribe work from the strings directly.
 */
package com.tcc.android.common.subscriptions;

import android.text.TextUtils;

import com.tcc.android.common.data.TCCData;

import java.util.ArrayList;

/**
 * The Subscription class extends the {@link TCCData}.
 * <p>
 * It is the abstract superclass of the types ({@link RadioSubscription},{@link LiveSubscription},{@link ArticleSubscription}).
 */
public abstract class Subscription extends TCCData {

    /**
     * Bit flags of the selected types.
     */
    public int enabledFlags = 0;

    /**
     * The subscription's name.
     */
    public String name;

    /**
     * All that's available for the current subscription item.
     * <p>
     * "pref1,pref2,pref3,"
     */
    public String typesAvailable;

    /**
     * The current selected or subscribed types.
     * <p>
     * "pref1,pref2,"
     */
    public String typesSelected;
    public String thumb;
    public String desc;
    public boolean loading = false;

    public void clear() {
        enabledFlags = 0;
        name = null;
        typesAvailable = null;
        typesSelected = null;
        thumb = null;
        desc = null;
        loading = false;
    }

    /**
     * The values go into a fresh instance from newSubscription, so a copy of a subclass is the
     * same subclass with the same types.
     */
    public Subscription copy() {
        Subscription subscription = newSubscription();
        subscription.enabledFlags = this.enabledFlags;
        subscription.name = this.name;
        subscription.typesAvailable = this.typesAvailable;
        subscription.typesSelected = this.typesSelected;
        subscription.thumb = this.thumb;
        subscription.desc = this.desc;
        subscription.loading = this.loading;
        return subscription;
    }

    /**
     * Splits typesAvailable into a subscribe list and an unsubscribe list by the checked dialog
     * indexes. With types {"a","b"}, typesAvailable "a1,b1" and dialogList [1]: "a1" matches
     * unchecked index 0, so it goes to unsubscribe; "b1" matches checked index 1, so the result is
     * {"b1", "a1"}. An entry matching no type lands in the unsubscribe list. typesAvailable must
     * be non-null.
     */
    public String[] createTypesToSubscribe(ArrayList<Integer> dialogList) {
        ArrayList<String> toSub = new ArrayList<>();
        ArrayList<String> toUnSub = new ArrayList<>();

        for (String available : typesAvailable.split(",")) {
            boolean found = false;

            // Index.
            int pos = 0;
            for (String type : getTypes()) {
                if (available.startsWith(type) && dialogList.contains(pos)) {
                    toSub.add(available);
                    found = true;
                }
                pos++;
            }

            if (!found) {
                toUnSub.add(available);
            }
        }

        // Element 0 holds the types to subscribe and element 1 those to unsubscribe, each joined
        // with commas and empty when there are none.
        return new String[]{TextUtils.join(",", toSub), TextUtils.join(",", toUnSub)};
    }

    /**
     * @return The indexes of the selected types, for the dialog.
     */
    public ArrayList<Integer> getArrayListForDialog() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        // split drops trailing empty strings, so "pref1,pref2," yields two entries; an empty
        // typesSelected yields one empty entry, which adds no index.
        for (String typeSel : typesSelected.split(",")) {

            int pos = 0;
            for (String type : getTypes()) {
                if (typeSel.startsWith(type)) {
                    arrayList.add(pos);
                }
                pos++;
            }
        }
        return arrayList;
    }

    /**
     * @return An array of boolean set as checked/selected
     * to show the check state of the buttons for every dialog open/creation.
     */
    public boolean[] getBooleanForDialog() {
        boolean[] array = new boolean[getTypes().length];

        int pos = 0;
        // sub is the bit of the type at pos: 1, 2, 4 and so on. With three types and enabledFlags
        // 5, the result is {true, false, true}.
        int sub = 1;
        for (String type : getTypes()) {
            array[pos] = (this.enabledFlags & sub) == sub;

            pos++;
            sub = sub * 2;
        }
        return array;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name.trim();
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb.trim();
    }

    public String getTypesAvailable() {
        return typesAvailable;
    }

    public void setTypesAvailable(String typesAvailable) {
        this.typesAvailable = typesAvailable.trim();
    }

    public String getTypesSelected() {
        return typesSelected;
    }

    /**
     * The value must be non-null because it is trimmed; setting "" leaves every flag cleared.
     */
    public void setTypesSelected(String typesSelected) {
        this.typesSelected = typesSelected.trim();

        // The mask is rebuilt from zero so that bits of types no longer selected are dropped.
        enabledFlags = 0;

        for (String sel : this.typesSelected.split(",")) {

            int sub = 1;
            for (String type : getTypes()) {
                if (sel.startsWith(type)) {
                    enabledFlags |= sub;
                }
                sub = sub * 2;
            }
        }
    }

    public abstract String[] getTypes();

    /**
     * True only if every bit of flag is set; a flag of 0 always passes.
     */
    public boolean isEnabled(int flag) {
        return (enabledFlags & flag) == flag;
    }

    public boolean isLoading() {
        return this.loading;
    }

    /**
     * Called from {@link SubscriptionsFragment}
     */
    public void isLoading(boolean flag) {
        this.loading = flag;
    }

    public abstract Subscription newSubscription();
}
