/*
 * Runs the farm game on one screen. A container shows one scene at a time (cowshed, build or
 * player), and dialogs handle milk sales and the bank. Game state lives in four process-wide
 * objects (save, farm properties, bank and settings), and onCreate loads each from its own JSON
 * file. Every change they report reaches a listener here, which writes that object back to its
 * file and redraws the current scene, so most handlers just call setters. A clock posted on the
 * main thread turns each second in front into one game hour, and onPause stops it.
 */
package cn.jalveren.cow;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.jalveren.cow.utils.CallBackAdapter;
import cn.jalveren.cow.utils.FileUtils;
import cn.jalveren.cow.utils.GameBank;
import cn.jalveren.cow.utils.GameFarmProperties;
import cn.jalveren.cow.utils.GameSave;
import cn.jalveren.cow.utils.GameSettings;

import java.io.File;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * How a dialog of the game tells its caller what happened. CallBackAdapter lets a caller
     * override only the callbacks it needs.
     */
    public interface CallBack {
        /**
         * Gets the amount sold, which is always above zero because sellMilk turns away anything
         * less.
         */
        void onSellMilkComplete(int amount);

        void onPlayAdComplete(boolean isCompleted);

        /**
         * Called after a deposit or a withdrawal has moved the coins.
         */
        void onBankComplete();
    }

    /**
     * Coins paid for one unit of milk.
     */
    public static final double MILK_PRICE = 1;

    /**
     * The four state objects are shared singletons. This activity only registers listeners on
     * them, and onDestroy removes those listeners.
     */
    private final GameSave gameSave = GameSave.getInstance();
    private final GameFarmProperties gameFarmProperties = GameFarmProperties.getInstance();
    private final GameBank gameBank = GameBank.getInstance();
    private final GameSettings gameSettings = GameSettings.getInstance();
    /**
     * Bound to the main looper, so the clock runs on the UI thread, next to the views that refresh
     * writes to.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout container;
    /**
     * Layout of the scene shown in the container.
     */
    private int scene;
    /**
     * Kept because the farm properties are saved to this path, while the save, bank and settings
     * paths are read back from their objects.
     */
    private String farmPropertiesFilePath;
    /**
     * Null while no music plays, and when no media service can play it.
     */
    MediaPlayer mediaPlayer;

    /**
     * While the game is in front each second is one game hour, in which the barn adds its yield
     * to the milk held, up to the warehouse's capacity.
     */
    private final Runnable clock = new Runnable() {
        @Override
        public void run() {
            gameSave.advanceHour();
            // With a yield of 2 and a capacity of 10000, milk goes from 9997 to 9999 and then to
            // min(10001, 10000) = 10000, and it stays there.
            gameSave.setMilkAmount(Math.min(gameSave.getMilkAmount() + gameFarmProperties.getCurrentBarnYield(),
                    gameFarmProperties.getCurrentWarehouseCapacity()));
            // Reposts itself. The only thing that ends the loop is onPause removing the pending
            // post.
            handler.postDelayed(this, 1000);
        }
    };

    private final GameSave.OnSaveChangeListener saveListener = new GameSave.OnSaveChangeListener() {
        @Override
        public void onSaveChanged() {
            // Each save change is written at once, so the file always holds the latest hour, milk
            // and coins.
            gameSave.saveSaveToFile(gameSave.getFilePath());
            refresh();
        }
    };

    private final GameFarmProperties.OnPropertyChangeListener farmPropertiesListener = new GameFarmProperties.OnPropertyChangeListener() {
        @Override
        public void onPropertyChanged() {
            gameFarmProperties.savePropertiesToFile(farmPropertiesFilePath);
            refresh();
        }
    };

    private final GameBank.OnBankChangeListener bankListener = new GameBank.OnBankChangeListener() {
        @Override
        public void onBankChanged() {
            gameBank.saveBankToFile(gameBank.getFilePath());
            refresh();
        }
    };

    /**
     * Settings change only from the player scene, so the game is in front.
     */
    private final GameSettings.OnSettingsChangeListener settingsListener = new GameSettings.OnSettingsChangeListener() {
        @Override
        public void onSettingsChanged() {
            gameSettings.saveSettingsToFile(gameSettings.getFilePath());
            updateMusic(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        // Pads the root by the system bar insets, because edge-to-edge drawing would otherwise put
        // content under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        String directory = FileUtils.getExternalFilesDir(this);
        // A save file that init has not written yet means a new game.
        String saveFilePath = directory + "/GameSave.json";
        boolean newGame = !new File(saveFilePath).exists();
        // Settings are loaded before the views are set up because the margin choice below reads
        // them.
        gameSettings.init(directory + "/GameSettings.json");
        gameSave.init(saveFilePath);
        farmPropertiesFilePath = directory + "/GameFarmProperties.json";
        gameFarmProperties.init(farmPropertiesFilePath);
        gameBank.init(directory + "/GameBank.json");
        // From here on, each change to a state object is saved to its file and redrawn.
        gameSettings.addOnSettingsChangeListener(settingsListener);
        gameSave.addOnSaveChangeListener(saveListener);
        gameFarmProperties.addOnPropertyChangeListener(farmPropertiesListener);
        gameBank.addOnBankChangeListener(bankListener);

        // Read once here, and nothing in this activity changes the margins again.
        int marginVisibility = gameSettings.isMarginIncreased() ? View.VISIBLE : View.GONE;
        findViewById(R.id.main_top_margin).setVisibility(marginVisibility);
        findViewById(R.id.main_bottom_margin).setVisibility(marginVisibility);
        container = findViewById(R.id.container);
        // The cowshed is the first scene, and its refresh needs the container found just above.
        showCowshed();
        if (newGame) {
            // Started after the scene is built, so the cowshed is already waiting underneath the
            // story.
            startActivity(new Intent(MainActivity.this, StoryActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first hour passes one second after each resume, and each resume starts a fresh
        // second.
        handler.postDelayed(clock, 1000);
        updateMusic(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the pending tick, so no game hours pass while the game is behind another screen.
        handler.removeCallbacks(clock);
        updateMusic(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The singletons outlive the activity. Without this, a destroyed activity would still save
        // and redraw on every change.
        gameSettings.removeOnSettingsChangeListener(settingsListener);
        gameSave.removeOnSaveChangeListener(saveListener);
        gameFarmProperties.removeOnPropertyChangeListener(farmPropertiesListener);
        gameBank.removeOnBankChangeListener(bankListener);
    }

    /**
     * Plays the background music, looping, while the game is in front and music is on, and
     * releases the player otherwise.
     */
    private void updateMusic(boolean inFront) {
        if (inFront && gameSettings.isBackgroundMusicEnabled()) {
            if (mediaPlayer == null) {
                // A new player is made only when none is held, so a later resume or settings
                // change reuses the one already playing.
                mediaPlayer = MediaPlayer.create(this, R.raw.deep_thoughts);
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.setLooping(true);
            }
            // Calling start on a player that is already playing just carries on.
            mediaPlayer.start();
        } else if (mediaPlayer != null) {
            // The field is cleared so the next call in front creates a fresh player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void showScene(int layout) {
        // The scene is set before the inflate, so this refresh and every later listener draw the
        // new layout's views.
        scene = layout;
        // The old views go, so ids from the previous scene no longer resolve.
        container.removeAllViews();
        getLayoutInflater().inflate(layout, container);
        refresh();
    }

    /**
     * Looks the id up across the whole activity, and throws if the view is not in the current
     * scene. refresh avoids this by checking scene first.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void toast(String text) {
        Toast.makeText(MainActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the current state in the scene on screen.
     */
    private void refresh() {
        // The player scene has nothing to redraw here, so it falls through.
        if (scene == R.layout.game_cowshed) {
            setText(R.id.cowshed_calendar_num, gameSave.formatCurrentDay());
            setText(R.id.cowshed_time, gameSave.formatCurrentTime());
            setText(R.id.cowshed_money_num, gameSave.formatCurrency());
            setText(R.id.cowshed_milk_num, gameSave.formatMilk());
            // One decimal place, so a yield of 2 shows as "2.0/时".
            setText(R.id.cowshed_yield, String.format(Locale.CHINA, "%.1f/时", gameFarmProperties.getCurrentBarnYield()));
        } else if (scene == R.layout.game_build) {
            setText(R.id.build_barn_title, String.format(Locale.CHINA, "牛棚 Lv.%d  产量 %.1f/时",
                    gameFarmProperties.getCurrentBarnLevel(), gameFarmProperties.getCurrentBarnYield()));
            // Costs use the same amount formatter as milk and coins, for example 1851 shows as
            // "1.85K".
            setText(R.id.build_barn_price, gameSave.formatAmount(gameFarmProperties.getBarnUpgradeCost()) + " 金币");
            setText(R.id.build_warehouse_title, String.format(Locale.CHINA, "仓库 Lv.%d  容量 %s",
                    gameFarmProperties.getCurrentWarehouseLevel(), gameSave.formatAmount(gameFarmProperties.getCurrentWarehouseCapacity())));
            setText(R.id.build_warehouse_price, gameSave.formatAmount(gameFarmProperties.getWarehouseUpgradeCost()) + " 金币");
        }
    }

    private void showCowshed() {
        showScene(R.layout.game_cowshed);
        // Click listeners are attached again on each visit because showScene inflated fresh views.
        findViewById(R.id.cowshed_sell_milk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSellMilkDialog(new CallBackAdapter() {
                    @Override
                    public void onSellMilkComplete(int amount) {
                        toast(sellMilkMessage(amount));
                    }
                });
            }
        });
        findViewById(R.id.cowshed_build).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuild();
            }
        });
        findViewById(R.id.cowshed_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankDialog(new CallBackAdapter() {
                    @Override
                    public void onBankComplete() {
                        // Redraws the money directly, on top of the redraw the save listener does.
                        setText(R.id.cowshed_money_num, gameSave.formatCurrency());
                    }
                });
            }
        });
        findViewById(R.id.cowshed_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlayer();
            }
        });
    }

    /**
     * The seek bar runs from 0 to the whole milk held; sell takes the amount chosen, soha all.
     */
    private void showSellMilkDialog(final CallBack callBack) {
        // show comes before the lookups below because the dialog's custom view only exists once it
        // is shown.
        final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                .setView(R.layout.sell_milk_dialog_layout)
                .show();
        final SeekBar seekBar = dialog.findViewById(R.id.sell_milk_seekbar);
        final TextView message = dialog.findViewById(R.id.sell_milk_dialog_message);
        // Cast to int, so a fraction is dropped: 99.5 milk gives a maximum of 99. The maximum is
        // fixed while the dialog stays open, even as the clock adds milk.
        int milk = (int) gameSave.getMilkAmount();
        seekBar.setMax(milk);
        ((TextView) dialog.findViewById(R.id.sell_milk_seekbar_start)).setText("0");
        ((TextView) dialog.findViewById(R.id.sell_milk_seekbar_end)).setText(String.valueOf(milk));
        // Starts at 0 to match the seek bar's starting position.
        message.setText(sellMilkMessage(0));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                message.setText(sellMilkMessage(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        dialog.findViewById(R.id.sell_milk_dialog_sell_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sellMilk(seekBar.getProgress(), dialog, callBack);
            }
        });
        dialog.findViewById(R.id.sell_milk_dialog_soha_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sells the whole maximum, whatever the seek bar shows.
                sellMilk(seekBar.getMax(), dialog, callBack);
            }
        });
    }

    private String sellMilkMessage(int amount) {
        return String.format(Locale.CHINA, "卖出 %d 牛奶，获得 %s 金币", amount, gameSave.formatAmount(amount * MILK_PRICE));
    }

    private void sellMilk(int amount, AlertDialog dialog, CallBack callBack) {
        // Zero comes from an untouched seek bar or an empty store. The dialog stays open so the
        // player can choose again.
        if (amount <= 0) {
            toast("请选择要卖出的牛奶");
            return;
        }
        gameSave.setMilkAmount(gameSave.getMilkAmount() - amount);
        gameSave.setCurrencyAmount(gameSave.getCurrencyAmount() + amount * MILK_PRICE);
        dialog.dismiss();
        // Runs after dismiss, so the caller's toast shows over the cowshed.
        callBack.onSellMilkComplete(amount);
    }

    private void showBuild() {
        showScene(R.layout.game_build);
        findViewById(R.id.build_barn_upgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double cost = gameFarmProperties.getBarnUpgradeCost();
                // upgradeBarn is handed the coins held and reports whether the level rose. The
                // coins themselves are taken off in payForUpgrade.
                payForUpgrade(gameFarmProperties.upgradeBarn(gameSave.getCurrencyAmount()), cost);
            }
        });
        findViewById(R.id.build_warehouse_upgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double cost = gameFarmProperties.getWarehouseUpgradeCost();
                payForUpgrade(gameFarmProperties.upgradeWarehouse(gameSave.getCurrencyAmount()), cost);
            }
        });
        findViewById(R.id.build_return_cowshed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCowshed();
            }
        });
    }

    /**
     * The cost is read before the upgrade, which raises the level and with it the cost.
     */
    private void payForUpgrade(boolean upgraded, double cost) {
        if (upgraded) {
            gameSave.setCurrencyAmount(gameSave.getCurrencyAmount() - cost);
        } else {
            toast("金币不足，无法升级");
        }
    }

    private void showBankDialog(final CallBack callBack) {
        long now = System.currentTimeMillis();
        // A deposit time of 0 marks an empty bank, as withdraw leaves it. A deposit made two hours
        // ago gives 7200 seconds.
        long elapsedSeconds = gameBank.getDepositTime() == 0 ? 0 : (now - gameBank.getDepositTime()) / 1000;
        // The interest and the elapsed time shown both use the same now.
        new AlertDialog.Builder(MainActivity.this)
                .setTitle(R.string.bank)
                .setMessage("存款：" + gameBank.formatAmount()
                        + "\n利息：" + String.format(Locale.CHINA, "%.2f", gameBank.calculateInterest(now))
                        + "\n存入时长：" + gameBank.formatElapsedTime(elapsedSeconds))
                .setPositiveButton("存入", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deposit(callBack);
                    }
                })
                .setNegativeButton("取出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        withdraw(callBack);
                    }
                })
                .show();
    }

    /**
     * Moves all coins into the bank. The interest earned so far joins the amount, and the deposit
     * time starts again.
     */
    private void deposit(CallBack callBack) {
        double coins = gameSave.getCurrencyAmount();
        // Zero or fewer coins would only restart the interest clock, so the request is turned away
        // with a toast.
        if (coins <= 0) {
            toast("没有可以存入的金币");
            return;
        }
        long now = System.currentTimeMillis();
        // For example, 1000 held with 20 of interest plus 500 coins gives 1520.
        gameBank.setAmount(gameBank.getAmount() + gameBank.calculateInterest(now) + coins);
        gameBank.setDepositTime(now);
        // All coins move, because there is no partial deposit.
        gameSave.setCurrencyAmount(0);
        callBack.onBankComplete();
    }

    /**
     * Pays the amount and its interest back into coins and empties the bank.
     */
    private void withdraw(CallBack callBack) {
        if (gameBank.getAmount() <= 0) {
            toast("银行里没有存款");
            return;
        }
        // The total is computed before the clear below, which resets both the amount and the time
        // it is based on.
        double total = gameBank.getAmount() + gameBank.calculateInterest(System.currentTimeMillis());
        gameBank.setAmount(0);
        // A time of 0 is what showBankDialog reads as no deposit.
        gameBank.setDepositTime(0);
        gameSave.setCurrencyAmount(gameSave.getCurrencyAmount() + total);
        callBack.onBankComplete();
    }

    private void showPlayer() {
        showScene(R.layout.game_player);
        Switch backgroundMusic = findViewById(R.id.player_setting_bgm);
        // The switch is set before its listener is attached, so showing the stored state does not
        // fire a save.
        backgroundMusic.setChecked(gameSettings.isBackgroundMusicEnabled());
        backgroundMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This fires settingsListener, which saves the file and starts or releases the
                // music.
                gameSettings.setBackgroundMusicEnabled(isChecked);
            }
        });
        Switch shakeAd = findViewById(R.id.player_shake_ad);
        shakeAd.setChecked(gameSettings.isShakeAdEnabled());
        shakeAd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                gameSettings.setShakeAdEnabled(isChecked);
            }
        });
        findViewById(R.id.player_return_cowshed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCowshed();
            }
        });
    }
}
