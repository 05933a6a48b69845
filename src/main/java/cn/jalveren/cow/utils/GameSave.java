/*
 * Keeps the running game state (day, hour of day, currency, milk and last save time) in a single
 * lazily created instance and stores it as pretty-printed JSON through Gson. init records a path
 * and loads from it, and it writes a fresh file of defaults when none exists. The setters notify
 * registered listeners only when a value actually changes, advanceHour notifies on every call, and
 * a load replaces fields without notifying. The format helpers turn the numbers into short display
 * strings such as 1.50K or 05时.
 */
package cn.jalveren.cow.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GameSave {
    // 反序列化时忽略 isSaving
    private transient boolean isSaving = false;

    /**
     * The JVM initialises this holder on the first getInstance call, so the single instance is
     * created lazily without explicit locking.
     */
    private static class GameSaveHolder {
        private static final GameSave INSTANCE = new GameSave();
    }

    private GameSave() {
    }

    public static GameSave getInstance() {
        return GameSaveHolder.INSTANCE;
    }

    private int currentDay = 0;

    public int getCurrentDay() {
        return currentDay;
    }

    /**
     * Assigning the same value does nothing, so listeners hear only real changes; the setters for
     * doubles compare them exactly.
     */
    public void setCurrentDay(int currentDay) {
        if (this.currentDay != currentDay) {
            this.currentDay = currentDay;
            notifyListeners();
        }
    }

    private double currencyAmount = 0;

    public double getCurrencyAmount() {
        return currencyAmount;
    }

    public void setCurrencyAmount(double currencyAmount) {
        if (this.currencyAmount != currencyAmount) {
            this.currencyAmount = currencyAmount;
            notifyListeners();
        }
    }

    /**
     * The hour of the day; advanceHour wraps it back into the range 0 to 23.
     */
    private int currentTime = 0;

    public int getCurrentTime() {
        return currentTime;
    }

    /**
     * Epoch milliseconds of the last save; it stays 0 until the first save or load.
     */
    private long lastSaveTime = 0;

    /**
     * Moves the clock one hour and rolls over into the next day: from day 3 at hour 23, the hour
     * becomes 24, the day becomes 3 + 24/24 = 4 and the hour becomes 24 % 24 = 0.
     */
    public void advanceHour() {
        currentTime++;
        currentDay += currentTime / 24;
        currentTime = currentTime % 24;
        notifyListeners();
    }

    public long getLastSaveTime() {
        return lastSaveTime;
    }

    public void setLastSaveTime(long lastSaveTime) {
        if (this.lastSaveTime != lastSaveTime) {
            this.lastSaveTime = lastSaveTime;
            notifyListeners();
        }
    }

    private double milkAmount = 0;

    public double getMilkAmount() {
        return milkAmount;
    }

    public void setMilkAmount(double milkAmount) {
        if (this.milkAmount != milkAmount) {
            this.milkAmount = milkAmount;
            notifyListeners();
        }
    }

    public String formatCurrency() {
        return formatAmount(currencyAmount);
    }

    public String formatMilk() {
        return formatAmount(milkAmount);
    }

    /**
     * Picks the largest suffix the amount reaches and shows two decimals, so 1500 gives 1.50K,
     * 2500000 gives 2.50M and 3e9 gives 3.00B; below 1000 the amount is rounded to a whole number,
     * so 999.4 gives 999.
     */
    public String formatAmount(double amount) {
        if (amount >= 1e9) {
            return String.format(Locale.CHINA, "%.2fB", amount / 1e9);
        } else if (amount >= 1e6) {
            return String.format(Locale.CHINA, "%.2fM", amount / 1e6);
        } else if (amount >= 1e3) {
            return String.format(Locale.CHINA, "%.2fK", amount / 1e3);
        } else {
            return String.format(Locale.CHINA, "%.0f", amount);
        }
    }

    public String formatCurrentDay() {
        return String.format(Locale.CHINA, "%d Day", currentDay);
    }

    public String formatCurrentTime() {
        // Pads the hour to two digits, so hour 5 shows as 05时.
        return String.format(Locale.CHINA, "%02d时", currentTime);
    }

    /**
     * Date.toString uses the default time zone, and a value of 0 shows the epoch.
     */
    public String formatLastSaveTime() {
        Date date = new Date(lastSaveTime);
        return date.toString();
    }

    public void printSaveInfo() {
        System.out.println("游戏存档信息：");
        System.out.println("当前天数: " + formatCurrentDay());
        System.out.println("当前时间: " + formatCurrentTime());
        System.out.println("货币: " + formatCurrency());
        System.out.println("牛奶: " + formatMilk());
        System.out.println("最后保存时间: " + formatLastSaveTime());
    }

    /**
     * The path given to init; it is written into the JSON on save but is not read back by a load.
     */
    private String filePath = "";

    public String getFilePath() {
        return filePath;
    }

    private final transient List<OnSaveChangeListener> listeners = new ArrayList<>();

    // 将游戏存档保存到文件
    public void saveSaveToFile(String filePath) {
        // A call made while a save is already in progress returns at once without writing.
        if (isSaving) {
            return;
        }
        try {
            isSaving = true;
            // The timestamp is assigned directly rather than through setLastSaveTime, so a save
            // never notifies listeners, and the written JSON carries the new time.
            lastSaveTime = System.currentTimeMillis();
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            try (FileWriter writer = new FileWriter(filePath)) {
                // Gson writes only non-transient fields, so the listeners and the flag stay out of
                // the file.
                gson.toJson(this, writer);
            }
            System.out.println("存档已保存到文件：" + filePath);
        } catch (IOException e) {
            System.err.println("保存存档到文件时出错：" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Clearing the flag in finally keeps a failed write from blocking later saves.
            isSaving = false;
        }
    }

    // 从文件加载游戏存档
    public void loadSaveFromFile(String filePath) {
        try {
            // A missing file leads to saving the defaults to that path, which also stamps
            // lastSaveTime with the current time.
            if (Files.exists(Paths.get(filePath))) {
                Gson gson = new Gson();
                String json = new String(Files.readAllBytes(Paths.get(filePath)));
                // Gson builds a separate instance, so the singleton's listeners stay untouched,
                // and fields absent from the JSON keep their defaults.
                GameSave loadedSave = gson.fromJson(json, GameSave.class);
                if (loadedSave != null) {
                    // All five state fields are copied, the stored path is ignored, and listeners
                    // are not notified.
                    this.currentDay = loadedSave.currentDay;
                    this.currencyAmount = loadedSave.currencyAmount;
                    this.milkAmount = loadedSave.milkAmount;
                    this.lastSaveTime = loadedSave.lastSaveTime;
                    this.currentTime = loadedSave.currentTime;
                    System.out.println("存档已从文件加载：" + filePath);
                } else {
                    System.err.println("加载的 JSON 数据为空，使用默认存档。");
                }
            } else {
                saveSaveToFile(filePath);
            }
        } catch (IOException e) {
            System.err.println("从文件加载存档时出错：" + e.getMessage());
        } catch (Exception e) {
            System.err.println("加载存档时发生未知错误：" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void addOnSaveChangeListener(OnSaveChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnSaveChangeListener(OnSaveChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        // Listeners run in registration order, and a callback must not add or remove listeners
        // while this loop iterates the list.
        for (OnSaveChangeListener listener : listeners) {
            listener.onSaveChanged();
        }
    }

    /**
     * Fired on each change made through the setters or advanceHour; it carries no data, so a
     * listener reads the new state from the instance.
     */
    public interface OnSaveChangeListener {
        void onSaveChanged();
    }

    // 初始化
    public void init(String filePath) {
        // The path is kept on the instance, which exposes it through getFilePath and places it in
        // the JSON on later saves, and is then used for the load.
        this.filePath = filePath;
        loadSaveFromFile(this.filePath);
    }
}
