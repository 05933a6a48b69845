/*
 * Holds one process-wide bank account: a balance, a deposit time in epoch milliseconds and an
 * hourly interest rate. It is reached through getInstance, backed by a lazily initialized holder
 * class. init records a file path and loads state from that JSON file with Gson, writing the
 * current values out when the file does not exist yet. The setters notify registered listeners
 * only when a value actually changes, while loading assigns fields directly and notifies no one.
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

public class GameBank {
    private double amount = 0;
    private long depositTime = 0;
    /**
     * Fraction of the balance earned per hour in calculateInterest; 0.01 means 1% per hour.
     */
    private double interestRate = 0.01;
    /**
     * transient keeps listeners out of what Gson writes and reads.
     */
    private transient final List<OnBankChangeListener> listeners = new ArrayList<>();
    /**
     * Makes a save call that arrives while another save on this instance is running return without
     * writing; transient so it is not serialized.
     */
    private transient boolean isSaving = false;
    private String filePath = "";

    /**
     * Private, so other code reaches the shared instance only through getInstance.
     */
    private GameBank() {

    }

    /**
     * BankHolder is initialized on the first call, and JVM class initialization creates INSTANCE
     * exactly once.
     */
    public static GameBank getInstance() {
        return BankHolder.INSTANCE;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        // Exact comparison means setting the current value again fires no listener.
        if (this.amount != amount) {
            this.amount = amount;
            notifyListeners();
        }
    }

    public long getDepositTime() {
        return depositTime;
    }

    public void setDepositTime(long depositTime) {
        if (this.depositTime != depositTime) {
            this.depositTime = depositTime;
            notifyListeners();
        }
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(double interestRate) {
        if (this.interestRate != interestRate) {
            this.interestRate = interestRate;
            notifyListeners();
        }
    }

    /**
     * Divides by the largest of 1e9, 1e6 and 1e3 that the balance reaches: 1234567 gives 1.23M,
     * but 999.999 stays below 1e3 and rounds to 1000.00; negative balances fall through to the
     * plain format.
     */
    public String formatAmount() {
        if (amount >= 1e9) {
            // 十亿级别，保留两位小数
            double value = amount / 1e9;
            return String.format(Locale.CHINA, "%.2fB", value);
        } else if (amount >= 1e6) {
            // 百万级别，保留两位小数
            double value = amount / 1e6;
            return String.format(Locale.CHINA, "%.2fM", value);
        } else if (amount >= 1e3) {
            // 千级别，保留两位小数
            double value = amount / 1e3;
            return String.format(Locale.CHINA, "%.2fK", value);
        } else {
            // 小于千，直接保留两位小数
            return String.format(Locale.CHINA, "%.2f", amount);
        }
    }

    public String formatDepositTime() {
        // A depositTime of 0, meaning nothing has been deposited, prints the epoch instant in the
        // default time zone.
        Date date = new Date(depositTime);
        return date.toString();
    }

    public void printBankInfo() {
        System.out.println("银行账户信息：");
        System.out.println("存款金额： " + formatAmount());
        System.out.println("存款时间： " + formatDepositTime());
        System.out.println("利率： " + (interestRate * 100) + "%");
    }

    /**
     * Splits the seconds into parts: 3725 gives 01时02分05秒, and under an hour the hour part is
     * dropped, so 125 gives 02分05秒.
     */
    public String formatElapsedTime(long elapsedSeconds) {
        long hours = elapsedSeconds / 3600;
        long minutes = (elapsedSeconds % 3600) / 60;
        long seconds = elapsedSeconds % 60;

        if (hours != 0) {
            return String.format(Locale.CHINA, "%02d时%02d分%02d秒", hours, minutes, seconds);
        } else {
            return String.format(Locale.CHINA, "%02d分%02d秒", minutes, seconds);
        }
    }

    public double calculateInterest(long currentTime) {
        // No timed deposit, so no interest accrues.
        if (depositTime == 0) {
            return 0;
        }
        // Simple interest over elapsed milliseconds converted to fractional hours: amount 1000,
        // rate 0.01 and 5,400,000 ms (1.5 h) give 15; a currentTime before depositTime gives a
        // negative result.
        double hours = (currentTime - depositTime) / (1000.0 * 60.0 * 60.0);
        return amount * interestRate * hours;
    }

    public void saveBankToFile(String filePath) {
        if (isSaving) {
            return;
        }
        isSaving = true;
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            try (FileWriter writer = new FileWriter(filePath)) {
                // Writes every non-transient field, which includes filePath alongside the three
                // balance fields.
                gson.toJson(this, writer);
            }
            System.out.println("银行账户信息已保存到文件：" + filePath);
        } catch (IOException e) {
            System.err.println("保存银行账户信息到文件时出错：" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Cleared in finally so a failed write does not block later saves.
            isSaving = false;
        }
    }

    public void loadBankFromFile(String filePath) {
        try {
            if (Files.exists(Paths.get(filePath))) {
                Gson gson = new Gson();
                // Gson builds a separate GameBank, and only its three balance fields are copied,
                // so the singleton keeps its listeners and path and no listener is notified.
                GameBank savedBank = gson.fromJson(new String(Files.readAllBytes(Paths.get(filePath))), GameBank.class);
                // fromJson returns null for empty file content, in which case the current values
                // stay.
                if (savedBank != null) {
                    this.amount = savedBank.amount;
                    this.depositTime = savedBank.depositTime;
                    this.interestRate = savedBank.interestRate;
                    System.out.println("银行账户信息已从文件加载：" + filePath);
                } else {
                    System.err.println("加载的 JSON 数据为空，使用默认银行账户信息。");
                }
            } else {
                // A missing file is created from the in-memory values, which are the defaults on a
                // first run.
                saveBankToFile(filePath);
            }
        } catch (IOException e) {
            System.err.println("从文件加载银行账户信息时出错：" + e.getMessage());
        } catch (Exception e) {
            // Other failures, such as malformed JSON, are logged before any field is copied, so
            // the current values are left untouched.
            System.err.println("加载银行账户信息时发生未知错误：" + e.getMessage());
            e.printStackTrace();
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public interface OnBankChangeListener {
        void onBankChanged();
    }

    public void addOnBankChangeListener(OnBankChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnBankChangeListener(OnBankChangeListener listener) {
        listeners.remove(listener);
    }

    public void clearOnBankChangeListener() {
        listeners.clear();
    }

    private void notifyListeners() {
        // Callbacks run synchronously on the calling thread, in registration order.
        for (OnBankChangeListener listener : listeners) {
            listener.onBankChanged();
        }
    }

    public void init(String filePath) {
        // The only place the filePath field is set; saveBankToFile and loadBankFromFile use their
        // own path argument instead.
        this.filePath = filePath;
        loadBankFromFile(filePath);
    }

    private static class BankHolder {
        private static final GameBank INSTANCE = new GameBank();
    }
}
