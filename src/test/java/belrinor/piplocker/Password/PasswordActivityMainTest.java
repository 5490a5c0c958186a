/*
 * Tests the lock settings screen reached from the hub. Its switch writes LockScreenActive into the
 * "sheraz" preferences on every click. Its grid holds four cells, labelled PIN, Door, Images and
 * Pattern, and each cell starts the matching setup screen in that order. Activities are built
 * through Robolectric, and the started intents are read from the activity shadow.
 */
package belrinor.piplocker.Password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belrinor.piplocker.MainActivity;
import belrinor.piplocker.R;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityMainTest {

    @Test
    public void hubOpensLockSettingsWhoseSwitchSavesItsState() {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lockSettings row must start PasswordActivityMain, and that intent is then used to
        // build the screen.
        hub.findViewById(R.id.lockSettings).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(PasswordActivityMain.class.getName(), open.getComponent().getClassName());

        PasswordActivityMain settings = Robolectric.buildActivity(PasswordActivityMain.class, open).setup().get();
        SharedPreferences sheraz = RuntimeEnvironment.getApplication().getSharedPreferences("sheraz", Context.MODE_PRIVATE);
        Switch active = (Switch) settings.findViewById(R.id.nonepassword);
        // With nothing stored yet, the switch starts unchecked.
        assertFalse(active.isChecked());
        // Each click toggles the switch and must write the new state at once: the first click
        // writes true, the second false.
        active.performClick();
        assertTrue(sheraz.getBoolean("LockScreenActive", false));
        active.performClick();
        assertFalse(sheraz.getBoolean("LockScreenActive", true));
    }

    @Test
    public void gridCellsOpenPinDoorImagesAndPatternInOrder() {
        PasswordActivityMain settings = Robolectric.buildActivity(PasswordActivityMain.class).setup().get();
        GridView grid = (GridView) settings.findViewById(R.id.gridViewPassword);
        String[] words = {"PIN", "Door", "Images", "Pattern"};
        Class<?>[] screens = {PinPasswordNew.class, DoorPasswordNew.class, SetImages.class, PattrenNew.class};
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // Passing a null convertView makes the adapter build a fresh cell, which must be a
            // TextView showing the cell's label.
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
            assertEquals(words[i], cell.getText().toString());
            // The item id passed equals the position. Each click must start its setup screen
            // before the next cell is tried, because the started intents are read oldest first.
            grid.performItemClick(cell, i, i);
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
