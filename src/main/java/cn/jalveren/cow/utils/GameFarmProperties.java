/*
 * Holds the farm's upgradable barn and warehouse stats in a single lazily created instance, prices
 * their next upgrades and stores them as pretty-printed JSON through Gson. Callers run init with a
 * file path, which loads the stored values, or writes the defaults out when the file is absent. A
 * successful upgrade raises a level, multiplies the matching stat, tells every registered listener
 * and then prints the result. Listeners and the saving flag are transient, and the cost constants
 * are static, so only the four stats and the path reach the file.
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

public class GameFarmProperties {
    // 反序列化时忽略 isSaving
    private transient boolean isSaving = false;

    /**
     * The JVM initialises this holder on the first getInstance call, so the instance is created
     * once, lazily, without explicit locking.
     */
    private static class GameFarmPropertiesHolder {
        private static final GameFarmProperties INSTANCE = new GameFarmProperties();
    }

    private GameFarmProperties() {
    }

    public static GameFarmProperties getInstance() {
        return GameFarmPropertiesHolder.INSTANCE;
    }

    // 基础属性
    private int currentBarnLevel = 1;
    /**
     * These values hold until a load replaces them; a yield of 2 becomes 3 after one barn upgrade
     * and 4.5 after two.
     */
    private double currentBarnYield = 2;
    private int currentWarehouseLevel = 1;
    private double currentWarehouseCapacity = 10000;

    // 升级所需属性
    private static final double BARN_BASE_COST = 1234;
    /**
     * An upgrade costs the base times the multiplier raised to the current level, and each upgrade
     * multiplies its stat by the boost factor.
     */
    private static final double BARN_COST_MULTIPLIER = 1.5;
    private static final double BARN_YIELD_BOOST = 1.5;
    private static final double WAREHOUSE_BASE_COST = 2345;
    private static final double WAREHOUSE_COST_MULTIPLIER = 1.5;
    private static final double WAREHOUSE_CAPACITY_BOOST = 1.5;

    // 文件路径
    private String filePath = "";

    // 属性变更监听器列表，忽略listeners
    private final transient List<OnPropertyChangeListener> listeners = new ArrayList<>();

    public int getCurrentBarnLevel() {
        return currentBarnLevel;
    }

    public double getCurrentBarnYield() {
        return currentBarnYield;
    }

    public int getCurrentWarehouseLevel() {
        return currentWarehouseLevel;
    }

    public double getCurrentWarehouseCapacity() {
        return currentWarehouseCapacity;
    }

    // 工具方法
    public void printFarmProperties() {
        System.out.println("游戏农场属性信息：");
        System.out.println("当前牛棚等级: " + currentBarnLevel);
        System.out.println("当前牛棚产量: " + currentBarnYield);
        System.out.println("当前仓库等级: " + currentWarehouseLevel);
        System.out.println("当前仓库存储容量: " + currentWarehouseCapacity);
    }

    /**
     * The cost grows geometrically with level: at level 1 it is 1.5 × 1234 = 1851, and at level 2
     * it is 2.25 × 1234 = 2776.5.
     */
    public double getBarnUpgradeCost() {
        return Math.pow(BARN_COST_MULTIPLIER, currentBarnLevel) * BARN_BASE_COST;
    }

    /**
     * At warehouse level 1 this is 1.5 × 2345 = 3517.5, and that upgrade turns a capacity of 10000
     * into 15000.
     */
    public double getWarehouseUpgradeCost() {
        return Math.pow(WAREHOUSE_COST_MULTIPLIER, currentWarehouseLevel) * WAREHOUSE_BASE_COST;
    }

    /**
     * Compares the given amount with the cost at the current level, and an amount exactly equal to
     * the cost is enough; the amount is only read here and is not reduced.
     */
    public boolean upgradeBarn(double playerCurrency) {
        double upgradeCost = getBarnUpgradeCost();
        if (playerCurrency >= upgradeCost) {
            currentBarnLevel++;
            currentBarnYield *= BARN_YIELD_BOOST;
            // Listeners run after both level and yield have changed, so they see the upgraded
            // state.
            notifyListeners();
            System.out.println("牛棚升级到等级 " + currentBarnLevel);
            return true;
        } else {
            System.out.println("金币不足，无法升级牛棚");
            return false;
        }
    }

    public boolean upgradeWarehouse(double playerCurrency) {
        double upgradeCost = getWarehouseUpgradeCost();
        if (playerCurrency >= upgradeCost) {
            currentWarehouseLevel++;
            currentWarehouseCapacity *= WAREHOUSE_CAPACITY_BOOST;
            notifyListeners();
            System.out.println("仓库升级到等级 " + currentWarehouseLevel);
            return true;
        } else {
            System.out.println("金币不足，无法升级仓库");
            return false;
        }
    }

    // 将游戏农场属性保存到文件
    public void savePropertiesToFile(String filePath) {
        // A call made while a save is already in progress returns at once without writing.
        if (isSaving) {
            return;
        }
        try {
            isSaving = true;
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            try (FileWriter writer = new FileWriter(filePath)) {
                // Gson writes only non-transient, non-static fields; try-with-resources closes the
                // writer even when writing fails.
                gson.toJson(this, writer);
            }
            System.out.println("农场属性已保存到文件：" + filePath);
        } catch (IOException e) {
            System.err.println("保存农场属性到文件时出错：" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Clearing the flag in finally means a failed write does not block later saves.
            isSaving = false;
        }
    }

    // 从文件加载游戏农场属性
    public void loadPropertiesFromFile(String filePath) {
        try {
            // A missing file is not an error: the defaults are written to that path instead, which
            // creates the file.
            if (Files.exists(Paths.get(filePath))) {
                Gson gson = new Gson();
                // The bytes are decoded with the platform's default charset.
                String json = new String(Files.readAllBytes(Paths.get(filePath)));
                // Gson builds a separate instance, so the singleton's listeners and flag are
                // untouched, and fields absent from the JSON keep their defaults.
                GameFarmProperties loadedProperties = gson.fromJson(json, GameFarmProperties.class);
                if (loadedProperties != null) {
                    // Only the four stats are copied: the stored path is ignored and listeners are
                    // not notified of the new values.
                    this.currentBarnLevel = loadedProperties.currentBarnLevel;
                    this.currentBarnYield = loadedProperties.currentBarnYield;
                    this.currentWarehouseLevel = loadedProperties.currentWarehouseLevel;
                    this.currentWarehouseCapacity = loadedProperties.currentWarehouseCapacity;
                    System.out.println("农场属性已从文件加载：" + filePath);
                } else {
                    System.err.println("加载的 JSON 数据为空，使用默认属性。");
                }
            } else {
                savePropertiesToFile(filePath);
            }
        } catch (IOException e) {
            System.err.println("从文件加载农场属性时出错：" + e.getMessage());
        } catch (Exception e) {
            // Other exceptions, such as a JsonSyntaxException from malformed JSON, are caught and
            // logged before any field is copied, so the current values stay.
            System.err.println("加载农场属性时发生未知错误：" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void addOnPropertyChangeListener(OnPropertyChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPropertyChangeListener(OnPropertyChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        // Listeners are called in registration order, and a callback must not add or remove
        // listeners while this loop iterates the list.
        for (OnPropertyChangeListener listener : listeners) {
            listener.onPropertyChanged();
        }
    }

    /**
     * Fired after each successful upgrade; it carries no data, so a listener reads the new values
     * from the instance.
     */
    public interface OnPropertyChangeListener {
        void onPropertyChanged();
    }

    // 初始化
    public void init(String filePath) {
        // The path is kept on the instance, which places it in the JSON on later saves, and is
        // then used for the load.
        this.filePath = filePath;
        loadPropertiesFromFile(this.filePath);
    }
}
