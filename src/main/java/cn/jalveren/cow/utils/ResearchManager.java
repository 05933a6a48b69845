/*
 * Tracks a fixed set of research items, each with an upgrading flag, a level and a progress
 * counter, and persists these three values per item in the "Researches" preferences file under
 * keys built from the item id. The constructor builds the items with defaults and then overwrites
 * their flag, level and progress from storage. Progress changes, whether from callers or from a
 * once-a-second Handler loop, are saved and then passed to checkAndUpgradeResearch. That check
 * either starts an upgrade or, once progress reaches the target parsed from the "step_N"
 * condition, raises the level and resets progress to zero.
 */
package cn.jalveren.cow.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class ResearchManager {
    private List<Research> researches;
    private SharedPreferences sharedPreferences;
    private Context context;
    private Handler handler;
    private Runnable updateProgressRunnable;

    public ResearchManager(Context context) {
        // The no-argument Handler binds to the Looper of the constructing thread, so the progress
        // loop runs on that thread; constructing on a thread without a Looper throws.
        this.handler = new Handler();
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("Researches", Context.MODE_PRIVATE);
        this.researches = new ArrayList<>();
        // Order matters: the items must exist before loadResearchesProgress can look up their
        // stored values by id.
        initializeResearches();
        loadResearchesProgress();
    }

    private void initializeResearches() {
        researches.add(new Research("RESEARCH_1", "牛奶净化技术", "解锁牛奶净化车间，提高 牛牛仙人 牛奶价格。\n售价为：(等级/10+1)", false, 0, 5, "step_300", 0L));
        researches.add(new Research("RESEARCH_2", "高级饲料配方", "研发更高效的饲料配方，提高奶牛的产奶量。\n产量为：(等级/10+1)", false, 0, 10, "step_280", 0L));
    }

    private void loadResearchesProgress() {
        for (Research research : researches) {
            // Missing keys fall back to false, 0 and 0, which match the defaults given in
            // initializeResearches, so a first run leaves the items unchanged.
            boolean isUpgrade = sharedPreferences.getBoolean(research.getId() + "_isUpgrade", false);
            int level = sharedPreferences.getInt(research.getId() + "_level", 0);
            long progress = sharedPreferences.getLong(research.getId() + "_progress", 0);

            research.setUpgrade(isUpgrade);
            research.setLevel(level);
            research.setResearchProgress(progress);
        }
    }

    public void printAllResearches() {
        for (Research research : researches) {
            System.out.println("研究所ID: " + research.getId());
            System.out.println("研究所名称: " + research.getName());
            System.out.println("研究所描述: " + research.getDescription());
            System.out.println("是否正在升级: " + (research.isUpgrade() ? "是" : "否"));
            System.out.println("当前等级: " + research.getLevel());
            System.out.println("当前进度: " + research.getResearchProgress());
            System.out.println("升级条件: " + research.getUpgradeCondition());
            System.out.println("------------------------------");
        }
    }

    /**
     * Only the first item with a matching id is changed, and an unknown id does nothing. The value
     * is saved first, then checked; the check saves again if it starts or completes an upgrade.
     */
    public void updateResearchProgress(String researchId, long progress) {
        for (Research research : researches) {
            if (research.getId().equals(researchId)) {
                research.setResearchProgress(progress);
                saveResearchProgress(research);
                checkAndUpgradeResearch(research);
                break;
            }
        }
    }

    public void startResearchProgress(String researchId) {
        for (Research research : researches) {
            if (research.getId().equals(researchId)) {
                research.setUpgrade(true);
                saveResearchProgress(research);
                break;
            }
        }
    }

    public void stopResearchProgress(String researchId) {
        for (Research research : researches) {
            if (research.getId().equals(researchId)) {
                research.setUpgrade(false);
                saveResearchProgress(research);
                break;
            }
        }
    }

    /**
     * Only items whose upgrading flag is set advance; e.g. RESEARCH_1 at progress 299 plus 1
     * reaches its target of 300, so the check raises the level, clears the flag and resets
     * progress to 0.
     */
    public void incrementUpgradingResearchProgress(int increment) {
        for (Research research : researches) {
            if (research.isUpgrade()) {
                research.setResearchProgress(research.getResearchProgress() + increment);
                saveResearchProgress(research);
                checkAndUpgradeResearch(research);
            }
        }
    }

    public List<Research> getAllResearches() {
        // Copies the list but not the Research objects, so callers can reorder the copy freely yet
        // still share each item's state with this manager.
        return new ArrayList<>(researches);
    }

    private void saveResearchProgress(Research research) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(research.getId() + "_isUpgrade", research.isUpgrade());
        editor.putInt(research.getId() + "_level", research.getLevel());
        editor.putLong(research.getId() + "_progress", research.getResearchProgress());
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in this process see the new values immediately.
        editor.apply();
    }

    private void checkAndUpgradeResearch(Research research) {
        // An idle item whose progress already meets the target is switched to upgrading rather
        // than levelled; the level rises only on a later check made while it is upgrading.
        if (!research.isUpgrade() && checkUpgradeCondition(research)) {
            research.setUpgrade(true);
            saveResearchProgress(research);
            notifyResearchUpgrading(research);
        } else if (research.isUpgrade() && research.getResearchProgress() >= getUpgradeTarget(research)) {
            // Reached only while upgrading with progress at or past the target; the level rises by
            // exactly one even if progress overshot, and the reset discards any excess.
            research.setLevel(research.getLevel() + 1);
            research.setUpgrade(false);
            research.setResearchProgress(0L); // 重置进度
            saveResearchProgress(research);
            notifyResearchUpgraded(research);
        }
    }

    private boolean checkUpgradeCondition(Research research) {
        // 检查进度是否达到升级目标
        return research.getResearchProgress() >= getUpgradeTarget(research);
    }

    private long getUpgradeTarget(Research research) {
        // 根据升级条件返回目标进度值
        String upgradeCondition = research.getUpgradeCondition();
        if (upgradeCondition.startsWith("step_")) {
            // "step_300" gives substring "300" and a target of 300; a condition without the prefix
            // yields 0, which any non-negative progress meets, and a non-numeric suffix throws
            // NumberFormatException.
            return Long.parseLong(upgradeCondition.substring(5));
        }
        return 0L;
    }

    private void notifyResearchUpgrading(Research research) {
        System.out.println("研究所 " + research.getName() + " 正在升级！");
    }

    private void notifyResearchUpgraded(Research research) {
        System.out.println("研究所 " + research.getName() + " 已升级到等级 " + research.getLevel() + "！");
        research.setUpgrade(false);
    }

    public void startUpdatingProgress() {
        updateProgressRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run advances every upgrading item by one, then reposts itself a second
                // later, so the loop continues until its callbacks are removed.
                incrementUpgradingResearchProgress(1); // 每次增加1点进度
                handler.postDelayed(this, 1000L); // 每秒更新一次
            }
        };
        handler.post(updateProgressRunnable);
    }

    public void stopUpdatingProgress() {
        // Removes pending posts of the runnable stored by the most recent startUpdatingProgress
        // call, which ends the loop because run() reposts only when it actually runs.
        handler.removeCallbacks(updateProgressRunnable);
    }
}
