package com.melvoto.ageofsigmar.army;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.army.models.GameType;
import com.melvoto.ageofsigmar.army.models.PlayType;
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection;
import com.melvoto.ageofsigmar.army.views.ArmyUnitEditActivity;
import com.melvoto.ageofsigmar.army.views.ArmyUnitPickerActivity;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;
import com.melvoto.ageofsigmar.warscrolls.models.Alliance;
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance;

import io.realm.Realm;

import org.robolectric.shadows.ShadowToast;

/** Steps shared by the army builder tests: the user's way from the app's start into an army. */
final class ArmySteps {

    private ArmySteps() {
    }

    /** Buys the roster subscription (test code only), starts the app and opens the army tab. */
    static RootNavigationActivity openArmyTab() throws Exception {
        Screens.buyRoster();
        RootNavigationActivity root = Screens.startApp();
        Screens.waitFor(() -> new SubscriptionCollection().anyActiveSubscriptions());
        Screens.selectTab(root, R.id.tab_azyr);
        Screens.waitFor(() -> root.findViewById(R.id.fab) != null);
        return root;
    }

    /** Saves an army the way NewArmyActivity does, through ArmyCollection.createRealmArmy. */
    static void createArmy(String name, PlayType playType, GameType gameType, Alliance alliance, String allegiance) {
        RealmAllegiance chosen = Realm.getDefaultInstance().where(RealmAllegiance.class)
                .equalTo("name", allegiance).findFirst();
        new ArmyCollection().createRealmArmy(name, playType, gameType, alliance, 0, chosen);
    }

    /** Taps the army named name in the list and builds the screen the tap starts. */
    static <T extends Activity> T openArmy(RootNavigationActivity root, String name, Class<T> screen) {
        Screens.waitFor(() -> find(root.findViewById(R.id.recycler), name) != null);
        View row = find(root.findViewById(R.id.recycler), name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        return Screens.follow(root, screen);
    }

    /** The first shown view under root whose text is text, or null. */
    static View find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** In a shown dialog: ticks the radio button or check box labelled label. */
    static void choose(Dialog dialog, String label) {
        View option = find(dialog.getWindow().getDecorView(), label);
        assertNotNull(label + " is not offered", option);
        ((CompoundButton) option).performClick();
    }

    /** The header row of the role section titled role in the builder's list. */
    static View roleHeader(Activity builder, String role) {
        return roleHeader(builder.findViewById(R.id.recycler), role);
    }

    /** The header row of the role section titled role under list (a page's list). */
    static View roleHeader(View list, String role) {
        View title = find(list, role);
        assertNotNull(role + " has no section", title);
        while (title.findViewById(R.id.row_header_add) == null) {
            title = (View) title.getParent();
        }
        return title;
    }

    /** Taps the "+" of the role section and builds the unit picker it starts. */
    static ArmyUnitPickerActivity addTo(Activity builder, String role) {
        return addTo(builder, builder.findViewById(R.id.recycler), role);
    }

    /** Taps the "+" of the role section in list and builds the unit picker host starts. */
    static ArmyUnitPickerActivity addTo(Activity host, View list, String role) {
        roleHeader(list, role).findViewById(R.id.row_header_add).performClick();
        return Screens.follow(host, ArmyUnitPickerActivity.class);
    }

    /** Taps the card named name in the picker's grid and returns the toast it shows. */
    static String pick(Activity picker, String name) {
        View card = find(picker.findViewById(R.id.recycler), name);
        assertNotNull(name + " is not offered", card);
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        Screens.waitFor(() -> true);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the unit row named name in the builder's list and builds the edit screen it starts. */
    static ArmyUnitEditActivity openUnit(Activity builder, String name) {
        return openUnit(builder, builder.findViewById(R.id.recycler), name);
    }

    /** Taps the unit row named name under list and builds the edit screen host starts. */
    static ArmyUnitEditActivity openUnit(Activity host, View list, String name) {
        unitRow(list, name).performClick();
        return Screens.follow(host, ArmyUnitEditActivity.class);
    }

    /** The row of the unit named name in the builder's list. */
    static View unitRow(Activity builder, String name) {
        return unitRow(builder.findViewById(R.id.recycler), name);
    }

    /** The row of the unit named name under list. */
    static View unitRow(View list, String name) {
        View row = find(list, name);
        assertNotNull(name + " is not listed", row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Presses the edit screen's save button and hands its result back to the builder. */
    static void close(Activity builder, Activity edit) {
        edit.findViewById(R.id.fab).performClick();
        assertTrue(edit.isFinishing());
        shadowOf(builder).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Screens.waitFor(() -> true);
    }

    /** Types text into the first text field of a shown dialog. */
    static void type(Dialog dialog, String text) {
        EditText field = field(dialog.getWindow().getDecorView());
        assertNotNull("the dialog has no text field", field);
        field.setText(text);
    }

    private static EditText field(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = field(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
