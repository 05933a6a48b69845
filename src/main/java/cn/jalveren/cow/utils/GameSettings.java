/*
 * Holds one shared set of game options (background music, shake ads, wider margins) and keeps them
 * in a JSON file with Gson. Call init first: it records the path and then loads the file, or
 * writes the current values if the file is missing. Each setter changes a field and tells the
 * registered listeners, but only when the value really changes. Loading copies values straight
 * into the fields, so it does not notify listeners. Fields marked transient, the save guard and
 * the listener list, are left out of the JSON.
 */
package cn.jalveren.cow.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class GameSettings {

    /**
     * Re-entry guard for saveSettingsToFile. It is transient so Gson neither writes it nor reads
     * it back.
     */
    private transient boolean isSaving = false;

    private boolean isBackgroundMusicEnabled = true; // 背景音乐开关，默认开启
    private boolean isShakeAdEnabled = true; // 摇一摇广告 默认开启
    private boolean isMarginIncreased = false; // 是否增加边距
    /**
     * Not transient, so Gson writes it into the saved JSON. loadSettingsFromFile never copies it
     * back from the file.
     */
    private String filePath = ""; // 设置文件路径

    /**
     * Transient, so listeners are never serialized. The list allows duplicates: a listener added
     * twice is called twice per change.
     */
    private final transient List<OnSettingsChangeListener> listeners = new ArrayList<>();

    public String getFilePath() {
        return filePath;
    }

    public boolean isShakeAdEnabled() { return isShakeAdEnabled; }


    public void setShakeAdEnabled(boolean shakeAdEnabled) {
        // Comparing first skips the listener callbacks when the value is set to what it already
        // holds.
        if (this.isShakeAdEnabled != shakeAdEnabled) {
            isShakeAdEnabled = shakeAdEnabled;
            notifyListeners();
        }
    }

    private GameSettings() {}

    // 单例模式
    public static GameSettings getInstance() {
        return GameSettingsHolder.INSTANCE;
    }

    // 静态类实现单例
    private static class GameSettingsHolder {
        /**
         * Created when getInstance first touches the holder class. JVM class initialization builds
         * it once, even with several threads.
         */
        private static final GameSettings INSTANCE = new GameSettings();
    }

    public boolean isBackgroundMusicEnabled() {
        return isBackgroundMusicEnabled;
    }

    public void setBackgroundMusicEnabled(boolean enabled) {
        if (this.isBackgroundMusicEnabled != enabled) {
            isBackgroundMusicEnabled = enabled;
            notifyListeners();
        }
    }

    // 获取是否增加边距
    public boolean isMarginIncreased() {
        return isMarginIncreased;
    }

    // 设置是否增加边距
    public void setMarginIncreased(boolean increased) {
        if (this.isMarginIncreased != increased) {
            isMarginIncreased = increased;
            notifyListeners();
        }
    }

    // 打印设置信息
    public void printSettings() {
        System.out.println("游戏设置：");
        System.out.println("背景音乐: " + (isBackgroundMusicEnabled ? "开启" : "关闭"));
        System.out.println("增加边距: " + (isMarginIncreased ? "开启" : "关闭"));
        System.out.println("摇一摇广告: " + (isShakeAdEnabled ? "开启" : "关闭"));
    }

    // 保存设置到文件
    public void saveSettingsToFile(String filePath) {
        // A call made while a save is already running returns at once and writes nothing.
        if (isSaving) {
            return; // 如果正在保存，则直接返回，不执行任何操作
        }
        try {
            isSaving = true; // 开始保存
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            try (FileWriter writer = new FileWriter(filePath)) {
                gson.toJson(this, writer);
            }
            System.out.println("设置已保存到文件：" + filePath);
        } catch (IOException e) {
            System.err.println("保存设置到文件时出错：" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Reset in finally, so a save that failed with IOException does not block later saves.
            isSaving = false; // 保存完成
        }
    }

    // 从文件加载设置
    public void loadSettingsFromFile(String filePath) {
        try {
            if (Files.exists(Paths.get(filePath))) {
                Gson gson = new Gson();
                String json = new String(Files.readAllBytes(Paths.get(filePath)));
                // For malformed JSON Gson throws JsonSyntaxException. The last catch below reports
                // it, and the current settings are kept.
                GameSettings loadedSettings = gson.fromJson(json, GameSettings.class);
                // 文件为空时保留默认设置
                if (loadedSettings != null) {
                    // Gson builds loadedSettings through the no-argument constructor, so keys
                    // missing from the file keep their initializer values. Copying the fields
                    // directly bypasses the setters and fires no listener. An empty file makes
                    // fromJson return null, and the current values stay.
                    this.isBackgroundMusicEnabled = loadedSettings.isBackgroundMusicEnabled;
                    this.isMarginIncreased = loadedSettings.isMarginIncreased;
                    this.isShakeAdEnabled = loadedSettings.isShakeAdEnabled;
                    System.out.println("设置已从文件加载：" + filePath);
                }
            } else {
                // On first run the file is created from the current values, usually the defaults.
                saveSettingsToFile(filePath); // 如果文件不存在，就保存当前设置
            }
        } catch (IOException e) {
            System.err.println("从文件加载设置时出错：" + e.getMessage());
        } catch (Exception e) {
            System.err.println("加载设置时发生未知错误：" + e.getMessage());
            e.printStackTrace();
        }
    }

    // 添加 OnSettingsChangeListener
    public void addOnSettingsChangeListener(OnSettingsChangeListener listener) {
        listeners.add(listener);
    }

    // 移除 OnSettingsChangeListener
    public void removeOnSettingsChangeListener(OnSettingsChangeListener listener) {
        listeners.remove(listener);
    }

    // 通知所有监听器设置已更改
    private void notifyListeners() {
        // Listeners run on the caller's thread in the order they were added. Adding or removing a
        // listener inside a callback makes this for-each throw ConcurrentModificationException.
        for (OnSettingsChangeListener listener : listeners) {
            listener.onSettingsChanged();
        }
    }

    // 初始化设置，从文件加载或保存默认设置
    public void init(String filePath) {
        // Stored before loading so getFilePath is set even when loading fails.
        this.filePath = filePath;
        loadSettingsFromFile(filePath);
    }

    // 定义一个接口用于监听设置更改
    public interface OnSettingsChangeListener {
        void onSettingsChanged();
    }
}
