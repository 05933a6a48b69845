/*
 * Keeps a fixed in-memory list of game achievements and restores each one's unlocked flag and
 * progress from a private SharedPreferences store. It then advances them as the game reports
 * progress. Both update methods find the achievement by id, change its progress, persist it, and
 * then test its unlock condition. A condition of the form step_N or task_N is met once progress
 * reaches N. Crossing that threshold sets the flag, saves again and, for task_ conditions, reports
 * the unlock to the TapTap achievement SDK, while updateStepAchievementProgress sends each added
 * amount to TapTap as an increment while the achievement is still locked.
 */
package cn.jalveren.cow.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jalveren.cow.R;

import com.taptap.sdk.achievement.TapTapAchievement;

import java.util.ArrayList;
import java.util.List;

public class AchievementManager {
    /**
     * Filled by initializeAchievements in insertion order; every lookup scans it linearly by id.
     */
    private List<Achievement> achievements;
    /**
     * Store named Achievements; each achievement keeps its unlocked flag under its id and its
     * progress under its id plus _progress.
     */
    private SharedPreferences sharedPreferences;
    private Context context;

    public AchievementManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("Achievements", Context.MODE_PRIVATE);
        achievements = new ArrayList<>();
        // The definitions must exist before loadAchievementsProgress runs, because loading only
        // walks this list and fills in stored values.
        initializeAchievements();
        loadAchievementsProgress();
    }

    // 初始化成就列表
    private void initializeAchievements() {
        // Arguments are id, name, description, icon resource, initial unlocked flag, unlock
        // condition, initial progress and a last flag this class never reads; the number after the
        // condition prefix is the target, so task_1 unlocks on the first counted event and
        // step_100 at a total of 100.
        achievements.add(new Achievement("ACHIEVEMENT_1", "交易所", "在市场交易一次",
                R.drawable.achievement_1, false, "task_1", 0, false));
        achievements.add(new Achievement("ACHIEVEMENT_2", "万元户", "游戏内存款达到10k",
                R.drawable.achievement_2, false, "task_10000", 0, false));
        achievements.add(new Achievement("ACHIEVEMENT_3", "交易大师", "在市场交易100次",
                R.drawable.achievement_3, false, "step_100", 0, false));
        achievements.add(new Achievement("ACHIEVEMENT_4", "大型牛棚", "将牛棚升级到80级",
                R.drawable.achievement_4, false, "step_80", 0, false));
        achievements.add(new Achievement("ACHIEVEMENT_5", "大型仓库", "将仓库升级到70级",
                R.drawable.achievement_5, false, "step_70", 0, false));
        achievements.add(new Achievement("ACHIEVEMENT_6", "初见牛牛仙人", "与牛牛仙人交易一次",
                R.drawable.achievement_6, false, "task_1", 0, false));
        achievements.add(new Achievement("ACHIEVEMENT_7", "第一桶金", "与牛牛仙人交易，有0.08%的概率获得黄金(每1000次必得黄金)",
                R.drawable.achievement_7, false, "task_1", 0, false));
        achievements.add(new Achievement("ACHIEVEMENT_8", "黄金大亨", "获得20桶黄金",
                R.drawable.achievement_8, false, "step_20", 0, false));
        achievements.add(new Achievement("ACHIEVEMENT_9", "研究所", "研究一次科技",
                R.drawable.achievement_9, false, "task_1", 0, false));
        achievements.add(new Achievement("ACHIEVEMENT_10", "大型研究所", "研究科技20次",
                R.drawable.achievement_10, false, "step_20", 0, true));
        achievements.add(new Achievement("ACHIEVEMENT_11", "股票交易所", "建造股票交易所",
                R.drawable.achievement_11, false, "task_1", 0, false));
        achievements.add(new Achievement("ACHIEVEMENT_12", "股票交易大牛", "在股票交易所交易100次",
                R.drawable.achievement_12, false, "step_100", 0, true));
    }

    // 从 SharedPreferences 加载成就进度
    private void loadAchievementsProgress() {
        for (Achievement achievement : achievements) {
            // Keys missing from the store, as on a first run, fall back to locked and zero
            // progress, so stored values replace the constructor defaults either way.
            boolean isUnlocked = sharedPreferences.getBoolean(achievement.getId(), false);
            long progress = sharedPreferences.getLong(achievement.getId() + "_progress", 0);
            achievement.setUnlocked(isUnlocked);
            achievement.setProgress(progress);
        }
    }

    public void printAllAchievements() {
        for (Achievement achievement : achievements) {
            System.out.println("成就ID: " + achievement.getId());
            System.out.println("成就名称: " + achievement.getName());
            System.out.println("成就描述: " + achievement.getDescription());
            System.out.println("是否解锁: " + (achievement.isUnlocked() ? "已解锁" : "未解锁"));
            System.out.println("当前进度: " + achievement.getProgress());
            System.out.println("解锁条件: " + achievement.getUnlockCondition());
            System.out.println("成就图标资源ID: " + achievement.getIconResId());
            System.out.println("------------------------------");
        }
    }

    // 更新成就进度
    public void updateAchievementProgress(String achievementId, long progress) {
        // Sets progress to an absolute value rather than adding to it, and sends nothing to TapTap
        // here; an unknown id changes nothing.
        for (Achievement achievement : achievements) {
            if (achievement.getId().equals(achievementId)) {
                achievement.setProgress(progress);
                // Progress is saved before the condition check, so it persists even when no unlock
                // follows.
                saveAchievementProgress(achievement);
                checkAndUnlockAchievement(achievement);
                break;
            }
        }
    }

    /**
     * Adds progress as a delta to the stored total: with condition step_20 and stored progress 18,
     * a call with 2 gives 20 and unlocks; an unknown id changes nothing.
     */
    public void updateStepAchievementProgress(String achievementId, long progress) {
        for (Achievement achievement : achievements) {
            if (achievement.getId().equals(achievementId)) {
                // Increments go to TapTap only while locked, so later calls still grow the local
                // total without being sent; the long is cast to int for the SDK call.
                if(!achievement.isUnlocked()) {
                    TapTapAchievement.increment(achievementId, (int) progress);
                }
                achievement.setProgress(achievement.getProgress() + progress);
                saveAchievementProgress(achievement);
                checkAndUnlockAchievement(achievement);
                break;
            }
        }
    }

    // 保存成就进度到 SharedPreferences
    private void saveAchievementProgress(Achievement achievement) {
        // Both the flag and the progress are rewritten together, and apply() queues the write
        // asynchronously.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(achievement.getId(), achievement.isUnlocked());
        editor.putLong(achievement.getId() + "_progress", achievement.getProgress());
        editor.apply();
    }

    // 检查并解锁成就
    private void checkAndUnlockAchievement(Achievement achievement) {
        // The locked check makes unlocking happen once; later calls past the threshold neither set
        // the flag again nor notify TapTap again.
        if (!achievement.isUnlocked() && checkUnlockCondition(achievement)) {
            achievement.setUnlocked(true);
            // A second save is needed because the caller's save ran before the flag became true.
            saveAchievementProgress(achievement);
            notifyAchievementUnlocked(achievement);
        }
    }

    // 检查成就解锁条件
    private boolean checkUnlockCondition(Achievement achievement) {
        String condition = achievement.getUnlockCondition();
        // Both prefixes are five characters and are handled alike: the rest is parsed as an int
        // target, so task_10000 gives 10000; any other prefix never unlocks, and a non-numeric
        // suffix makes parseInt throw NumberFormatException.
        if (condition.startsWith("step_")) {
            int targetStep = Integer.parseInt(condition.substring(5));
            return achievement.getProgress() >= targetStep;
        } else if (condition.startsWith("task_")) {
            int targetTask = Integer.parseInt(condition.substring(5));
            return achievement.getProgress() >= targetTask;
        }
        return false;
    }

    // 任务型成就解锁时同步到 TapTap
    private void notifyAchievementUnlocked(Achievement achievement) {
        // step_ achievements get no unlock call here; their TapTap side is fed only by the
        // increments sent from updateStepAchievementProgress.
        if(achievement.getUnlockCondition().startsWith("task_")) {
            TapTapAchievement.unlock(achievement.getId());
        }
    }
}
