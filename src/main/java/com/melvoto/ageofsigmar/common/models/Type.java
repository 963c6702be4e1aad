/*
 * Catalogue of content categories, each tied to a server path segment and a display title.
 * fromServerPath maps a path back to its constant, and isAddEnabled answers only for the four
 * battle types.
 */
package com.melvoto.ageofsigmar.common.models;

import androidx.annotation.Nullable;

public enum Type {

    BATTLETOME("battletomes", "Battletomes"),
    REALMGATE("realmgatewars", "The Realmgate Wars"),
    PAINTING_GUIDE("painting-guides", "Citadel Painting Guides"),
    WARSCROLL("warscrolls", "Warscrolls"),
    BATTLEPLAN("battleplans", "Battle Plans"),
    TIME_OF_WAR("times-of-war", "Times of War"),
    GAMING_AIDS("gaming-aids", "The General's Handbook"),
    ALLEGIANCE_ABILITIES("allegiance-abilities", "Allegiance Abilities"),
    UNKNOWN("unknown", "Unknown");

    public final static String KEY = "com.melvoto.ageofsigmar.type_key";

    private final String serverPath;
    private final String title;

    Type(final String serverPath, final String title) {

        this.serverPath = serverPath;
        this.title = title;
    }

    public String getServerPath() {

        return serverPath;
    }

    /**
     * Scans every constant and requires an exact, case-sensitive match. No match, including a null
     * path, returns null rather than UNKNOWN, which only "unknown" yields.
     */
    @Nullable
    public static Type fromServerPath(final String serverPath) {

        for (final Type type : values()) {

            if (type.serverPath.equals(serverPath)) {
                return type;
            }
        }
        return null;
    }

    public String getTitle() {

        return title;
    }

    /**
     * Only BATTLEPLAN depends on the position: position 0 gives true and 1 gives false. WARSCROLL
     * is always false, TIME_OF_WAR and ALLEGIANCE_ABILITIES are always true, and any other type
     * throws.
     */
    public Boolean isAddEnabled(final int position) {

        switch(this) {

            case BATTLEPLAN:
                return position == 0;
            case WARSCROLL:
                return false;
            case TIME_OF_WAR:
            case ALLEGIANCE_ABILITIES:
                return true;
            default:
                throw new IllegalStateException("This method should only be called on My Battle Types (Warscroll, Time of War, Allegiance Abilities or Battleplans)");
        }
    }
}
