/*
 * Drives MainActivity under Robolectric from hand-written JSON state files in the external files
 * folder, and checks both the text on screen and what is written back to those files. Each test
 * seeds the save through start, moves the main looper's clock with idle and clicks to open
 * dialogs, which it reads through ShadowDialog. closeGame runs the rest of the lifecycle so the
 * activity's listeners leave the process-wide state objects. The expected numbers assume the
 * defaults that empty files give: a level 1 barn yielding 2 an hour and a warehouse holding 10000.
 */
package cn.jalveren.cow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.jalveren.cow.utils.FileUtils;
import cn.jalveren.cow.utils.GameSettings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every state file the game reads at start. start fills in whichever ones a test did not
     * write.
     */
    private static final String[] STATE_FILES = {"GameSettings.json", "GameSave.json", "GameFarmProperties.json", "GameBank.json"};
    /**
     * The same folder the activity resolves its files in.
     */
    private final String directory = FileUtils.getExternalFilesDir(RuntimeEnvironment.getApplication());
    private ActivityController<MainActivity> controller;

    @After
    public void closeGame() {
        // Null when a test failed before any game was started.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private File file(String name) {
        return new File(directory, name);
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Writes the save file, and default farm, bank and settings files where there are none yet
     * (the state classes are process-wide, so each test sets them from files), then starts the
     * game.
     */
    private MainActivity start(String save) throws IOException {
        // Always written, so a game started through start is never new and opens no story.
        Files.write(file("GameSave.json").toPath(), save.getBytes(StandardCharsets.UTF_8));
        for (String name : STATE_FILES) {
            // Files a test wrote beforehand, such as a bank file, are kept.
            if (!file(name).exists()) {
                Files.write(file(name).toPath(), "{}".getBytes(StandardCharsets.UTF_8));
            }
        }
        // setup runs create through resume, so the clock is posted and the music update runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(Duration duration) {
        // Advances the paused main looper's clock and runs every delayed post due in that time.
        // One second is one tick of the game clock.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Opens the bank and presses one of its buttons, whose click the dialog posts.
     */
    private static void bank(MainActivity activity, int button) {
        activity.findViewById(R.id.cowshed_bank).performClick();
        latestDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFirstStartWritesTheStateFilesAndTellsTheStory() {
        // No start call, so no save file is written beforehand and onCreate treats the game as
        // new.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (String name : STATE_FILES) {
            assertTrue(name, file(name).exists());
        }
        Intent story = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(StoryActivity.class.getName(), story.getComponent().getClassName());
    }

    @Test
    public void aStartWithASaveShowsItInTheCowshed() throws IOException {
        MainActivity activity = start("{\"currentDay\": 12, \"currentTime\": 5, \"currencyAmount\": 2500, \"milkAmount\": 640}");
        // Coins of 2500 show as "2.50K", and hour 5 is padded to "05".
        assertEquals("12 Day", text(activity, R.id.cowshed_calendar_num));
        assertEquals("05时", text(activity, R.id.cowshed_time));
        assertEquals("2.50K", text(activity, R.id.cowshed_money_num));
        assertEquals("640", text(activity, R.id.cowshed_milk_num));
        assertEquals("2.0/时", text(activity, R.id.cowshed_yield));
        // A save already exists, so no story is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachSecondInFrontIsAnHourInWhichTheBarnFillsTheWarehouse() throws IOException {
        MainActivity activity = start("{\"currentDay\": 3, \"currentTime\": 22, \"milkAmount\": 9995}");
        idle(Duration.ofSeconds(1));
        assertEquals("23时", text(activity, R.id.cowshed_time));
        // One tick: hour 22 becomes 23 and milk goes from 9995 to 9997.
        assertEquals(9997, read("GameSave.json").get("milkAmount").getAsDouble(), 0);

        idle(Duration.ofSeconds(2));
        assertEquals("4 Day", text(activity, R.id.cowshed_calendar_num));
        assertEquals("01时", text(activity, R.id.cowshed_time));
        // Two more ticks: hour 23 rolls over to day 4, hour 0 and then hour 1, while milk goes to
        // 9999 and is then capped at 10000.
        assertEquals("10.00K", text(activity, R.id.cowshed_milk_num));
        JsonObject save = read("GameSave.json");
        assertEquals(4, save.get("currentDay").getAsInt());
        assertEquals(1, save.get("currentTime").getAsInt());
        assertEquals(10000, save.get("milkAmount").getAsDouble(), 0);

        // Pausing removes the pending tick, so five idle seconds leave the hour at 1.
        controller.pause();
        idle(Duration.ofSeconds(5));
        assertEquals(1, read("GameSave.json").get("currentTime").getAsInt());
    }

    @Test
    public void milkSellsForOneCoinAUnitAndNothingIsRefused() throws IOException {
        MainActivity activity = start("{\"currencyAmount\": 10, \"milkAmount\": 100}");
        activity.findViewById(R.id.cowshed_sell_milk).performClick();
        AlertDialog dialog = latestDialog();
        ((SeekBar) dialog.findViewById(R.id.sell_milk_seekbar)).setProgress(30);
        assertEquals("卖出 30 牛奶，获得 30 金币", ((TextView) dialog.findViewById(R.id.sell_milk_dialog_message)).getText().toString());
        // Selling 30 takes 100 milk to 70 and 10 coins to 40.
        dialog.findViewById(R.id.sell_milk_dialog_sell_button).performClick();
        assertEquals("70", text(activity, R.id.cowshed_milk_num));
        assertEquals("40", text(activity, R.id.cowshed_money_num));
        assertEquals("卖出 30 牛奶，获得 30 金币", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.cowshed_sell_milk).performClick();
        // Sell all takes the remaining 70, leaving 0 milk and 110 coins.
        latestDialog().findViewById(R.id.sell_milk_dialog_soha_button).performClick();
        assertEquals("0", text(activity, R.id.cowshed_milk_num));
        assertEquals("110", text(activity, R.id.cowshed_money_num));

        activity.findViewById(R.id.cowshed_sell_milk).performClick();
        dialog = latestDialog();
        // With no milk the maximum is 0, so even sell all is turned away and the dialog stays
        // open.
        dialog.findViewById(R.id.sell_milk_dialog_soha_button).performClick();
        assertEquals("请选择要卖出的牛奶", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("110", text(activity, R.id.cowshed_money_num));
        assertEquals(110, read("GameSave.json").get("currencyAmount").getAsDouble(), 0);
    }

    @Test
    public void anUpgradeTakesItsCostAndOneWithoutEnoughCoinsIsRefused() throws IOException {
        MainActivity activity = start("{\"currencyAmount\": 2000}");
        activity.findViewById(R.id.cowshed_build).performClick();
        // The level 1 barn costs 1851, shown rounded as 1.85K, and 2000 - 1851 leaves the 149
        // checked below.
        assertEquals("1.85K 金币", text(activity, R.id.build_barn_price));

        activity.findViewById(R.id.build_barn_upgrade).performClick();
        assertEquals("牛棚 Lv.2  产量 3.0/时", text(activity, R.id.build_barn_title));
        assertEquals("2.78K 金币", text(activity, R.id.build_barn_price));
        assertEquals(2, read("GameFarmProperties.json").get("currentBarnLevel").getAsInt());
        assertEquals(149, read("GameSave.json").get("currencyAmount").getAsDouble(), 1e-9);

        // 149 coins do not cover the warehouse, so its level and the coins stay as they were.
        activity.findViewById(R.id.build_warehouse_upgrade).performClick();
        assertEquals("金币不足，无法升级", ShadowToast.getTextOfLatestToast());
        assertEquals("仓库 Lv.1  容量 10.00K", text(activity, R.id.build_warehouse_title));
        assertEquals(149, read("GameSave.json").get("currencyAmount").getAsDouble(), 1e-9);

        activity.findViewById(R.id.build_return_cowshed).performClick();
        assertEquals("149", text(activity, R.id.cowshed_money_num));
        assertEquals("3.0/时", text(activity, R.id.cowshed_yield));
    }

    @Test
    public void theBankPaysHourlyInterestAndRefusesEmptyMoves() throws IOException {
        long twoHoursAgo = System.currentTimeMillis() - Duration.ofHours(2).toMillis();
        // Written before start, which keeps existing files, so the game opens with a deposit made
        // two hours earlier.
        Files.write(file("GameBank.json").toPath(), ("{\"amount\": 1000, \"depositTime\": " + twoHoursAgo + "}").getBytes(StandardCharsets.UTF_8));
        MainActivity activity = start("{\"currencyAmount\": 0}");
        // With no coins the deposit is turned away and the bank is untouched.
        bank(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals("没有可以存入的金币", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, read("GameBank.json").get("amount").getAsDouble(), 0);

        // Withdrawing pays out 1000 plus two hours of interest, about 1020.
        bank(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1.02K", text(activity, R.id.cowshed_money_num));
        assertEquals(1020, read("GameSave.json").get("currencyAmount").getAsDouble(), 0.01);
        JsonObject bank = read("GameBank.json");
        assertEquals(0, bank.get("amount").getAsDouble(), 0);
        // An empty bank is stored as an amount of 0 and a time of 0.
        assertEquals(0, bank.get("depositTime").getAsLong());
        bank(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("银行里没有存款", ShadowToast.getTextOfLatestToast());

        // The 1020 goes back in, with a deposit time of now.
        bank(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", text(activity, R.id.cowshed_money_num));
        bank = read("GameBank.json");
        assertEquals(1020, bank.get("amount").getAsDouble(), 0.01);
        assertTrue(bank.get("depositTime").getAsLong() > twoHoursAgo);
    }

    @Test
    public void thePlayersSwitchesAreSavedAndReadBackAtTheNextStart() throws IOException {
        MainActivity activity = start("{}");
        activity.findViewById(R.id.cowshed_player).performClick();
        // Both switches start on under the default settings, so one click each turns them off and
        // saves the file.
        activity.findViewById(R.id.player_setting_bgm).performClick();
        activity.findViewById(R.id.player_shake_ad).performClick();
        JsonObject settings = read("GameSettings.json");
        assertFalse(settings.get("isBackgroundMusicEnabled").getAsBoolean());
        assertFalse(settings.get("isShakeAdEnabled").getAsBoolean());

        closeGame();
        // The next process starts from the file, not from what this one holds.
        GameSettings.getInstance().setBackgroundMusicEnabled(true);
        // start reads the settings file again, so the switch must show off even though the value
        // held in memory is on.
        activity = start("{}");
        activity.findViewById(R.id.cowshed_player).performClick();
        assertFalse(((Switch) activity.findViewById(R.id.player_setting_bgm)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.player_shake_ad)).isChecked());
    }

    @Test
    public void aBrokenSettingsFileStillStartsTheGame() throws IOException {
        GameSettings.getInstance().setShakeAdEnabled(true);
        // Turns the value on in memory, then writes a settings file cut off mid-value.
        Files.write(file("GameSettings.json").toPath(), "{\"isShakeAdEnabled\": fal".getBytes(StandardCharsets.UTF_8));
        MainActivity activity = start("{\"currencyAmount\": 7}");
        // The unreadable settings file does not stop the save from loading.
        assertEquals("7", text(activity, R.id.cowshed_money_num));
        activity.findViewById(R.id.cowshed_player).performClick();
        // The switch stays on, so the value held before the start survives the unreadable file.
        assertTrue(((Switch) activity.findViewById(R.id.player_shake_ad)).isChecked());
    }

    @Test
    public void musicPlaysInFrontWhileItIsOn() throws IOException {
        // Gives media info to every data source so that MediaPlayer.create under Robolectric
        // yields a player that can start.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = start("{}");
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.isLooping());

        controller.pause();
        // Pausing releases the player and clears the field, and resuming builds a new one.
        assertNull(activity.mediaPlayer);
        controller.resume();
        assertNotNull(activity.mediaPlayer);

        activity.findViewById(R.id.cowshed_player).performClick();
        // Turning the music off through the switch releases the player by way of the settings
        // listener.
        activity.findViewById(R.id.player_setting_bgm).performClick();
        assertNull(activity.mediaPlayer);
    }
}
