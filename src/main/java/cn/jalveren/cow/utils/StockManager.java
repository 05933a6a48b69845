/*
 * Simulates a small market of ten fixed stocks and the user's holdings, keeping prices, cash and
 * per-code quantities as strings in the "Stocks" preferences file. The constructor creates the
 * stocks at default prices, replaces those with stored prices, and loads stored cash and holdings.
 * It then overrides cash with the GameBank amount, so the bank decides the starting cash. Trades
 * check cash or holdings, change the UserAssets object shared with callers, save, and copy the new
 * cash back into the bank; updateStockPrices applies a random step to each price and saves the
 * prices.
 */
package cn.jalveren.cow.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StockManager {
    private List<Stock> stocks;
    private SharedPreferences sharedPreferences;
    private Context context;
    /**
     * Holdings map each code to a count and hold only positive counts after loading and after
     * sales.
     */
    private UserAssets userAssets;
    private GameBank gameBank;

    public StockManager(Context context, GameBank gameBank) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("Stocks", Context.MODE_PRIVATE);
        this.stocks = new ArrayList<>();
        this.userAssets = new UserAssets(); // 初始化 UserAssets
        this.gameBank = gameBank; // 初始化 GameBank
        initializeStocks();
        loadStocksData();
        loadUserAssets();

        // 从gameBank更新userAssets中的现金
        userAssets.setCash(gameBank.getAmount());
    }

    public UserAssets getUserAssets() {
        return this.userAssets;
    }

    public List<Stock> getStocks() {
        return this.stocks;
    }

    private void initializeStocks() {
        // 初始化10支股票
        stocks.add(new Stock("000001", "牛气冲天乳业", 100.0));
        stocks.add(new Stock("000002", "奶源汇聚乳业", 80.0));
        stocks.add(new Stock("000003", "牛乳宝乳业", 120.0));
        stocks.add(new Stock("000004", "牧牛世家乳业", 90.0));
        stocks.add(new Stock("000005", "牛奶富矿乳业", 110.0));
        stocks.add(new Stock("000006", "牛牛乐乳业", 70.0));
        stocks.add(new Stock("000007", "乳海淘金乳业", 95.0));
        stocks.add(new Stock("000008", "牛乳先锋乳业", 130.0));
        stocks.add(new Stock("000009", "牛气奶业", 140.0));
        stocks.add(new Stock("000010", "乳源牧场乳业", 60.0));
    }

    private void loadStocksData() {
        for (Stock stock : stocks) {
            // Prices are stored as String.valueOf text; a code with no stored entry keeps its
            // default, e.g. "000001" stays 100.0 on a first run.
            double price = Double.parseDouble(sharedPreferences.getString(stock.getCode(), String.valueOf(stock.getPrice())));
            stock.setPrice(price);
        }
    }

    private void saveStocksData() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Stock stock : stocks) {
            editor.putString(stock.getCode(), String.valueOf(stock.getPrice()));
        }
        editor.apply();
    }

    private void loadUserAssets() {
        // 加载用户现金
        String cash = sharedPreferences.getString("cash", "0");
        userAssets.setCash(Double.parseDouble(cash));

        // 加载用户持有的股票信息
        userAssets.setStocks(new HashMap<>());
        for (Stock stock : stocks) {
            String quantityStr = sharedPreferences.getString(stock.getCode() + "_quantity", "0");
            // Only positive counts enter the map, so a saved "0" leaves the code absent.
            int quantity = Integer.parseInt(quantityStr);
            if (quantity > 0) {
                userAssets.getStocks().put(stock.getCode(), quantity);
            }
        }
    }

    private void saveUserAssets() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("cash", String.valueOf(userAssets.getCash()));
        for (Stock stock : stocks) {
            // Writes an entry for every stock, so a code sold down to zero is stored as "0" and
            // dropped on the next load.
            int quantity = userAssets.getStocks().getOrDefault(stock.getCode(), 0);
            editor.putString(stock.getCode() + "_quantity", String.valueOf(quantity));
        }
        editor.apply();
    }

    public void updateStockPrices() {
        for (Stock stock : stocks) {
            // 模拟价格波动，生成随机数作为价格调整
            double fluctuation = (Math.random() * 10) - 5; // 价格波动范围从-5到+5
            stock.setPrice(stock.getPrice() + fluctuation);

            // 确保价格不会为负数
            if (stock.getPrice() <= 0) {
                stock.setPrice(0.0);
            }
        }
        saveStocksData();
    }

    public void printAllStocks() {
        for (Stock stock : stocks) {
            System.out.println("股票代码: " + stock.getCode());
            System.out.println("股票名称: " + stock.getName());
            System.out.println("当前价格: " + stock.getPrice());
            System.out.println("------------------------------");
        }
    }

    // 买入股票
    public String buyStock(String code, int quantity) {
        for (Stock stock : stocks) {
            if (stock.getCode().equals(code)) {
                // E.g. 3 shares at 100.0 cost 300.0; with cash 250.0 the purchase is refused and
                // nothing changes. A quantity of 0 costs 0 and always passes.
                double totalCost = stock.getPrice() * quantity;
                if (userAssets.getCash() >= totalCost) {
                    userAssets.setCash(userAssets.getCash() - totalCost);
                    userAssets.getStocks().put(code, userAssets.getStocks().getOrDefault(code, 0) + quantity);
                    // Holdings and cash are saved first, then the bank receives the same cash
                    // value so both stores agree.
                    saveUserAssets();
                    // 更新gameBank中的金额
                    gameBank.setAmount(userAssets.getCash());
                    return "成功买入" + quantity + "股" + stock.getName();
                } else {
                    return "余额不足，无法购买。";
                }
            }
        }
        return "未找到该股票代码。";
    }

    public String sellStock(String code, int quantity) {
        // The holdings check comes first, so a code the user does not hold gets the
        // insufficient-holdings message; not-found is reached only for a held code missing from
        // the stock list.
        if (userAssets.getStocks().containsKey(code) && userAssets.getStocks().get(code) >= quantity) {
            for (Stock stock : stocks) {
                if (stock.getCode().equals(code)) {
                    double totalEarnings = stock.getPrice() * quantity;
                    userAssets.setCash(userAssets.getCash() + totalEarnings);
                    userAssets.getStocks().put(code, userAssets.getStocks().get(code) - quantity);
                    // Removing zero entries keeps the map to positive counts, the same shape that
                    // loadUserAssets builds.
                    if (userAssets.getStocks().get(code) == 0) {
                        userAssets.getStocks().remove(code);
                    }
                    saveUserAssets();
                    System.out.println();
                    // 更新gameBank中的金额
                    gameBank.setAmount(userAssets.getCash());
                    return "成功卖出" + quantity + "股" + stock.getName();
                }
            }
            return "未找到该股票代码。";
        } else {
            return "持有数量不足，无法卖出。";
        }
    }

    public String printUserAssets() {
        StringBuilder result = new StringBuilder();
        // Cash is taken from the bank's own formatting rather than from userAssets.
        result.append("银行资产: ").append(gameBank.formatAmount()).append("\n");
        result.append("持有股票：\n");
        for (Map.Entry<String, Integer> entry : userAssets.getStocks().entrySet()) {
            String code = entry.getKey();
            int quantity = entry.getValue();
            for (Stock stock : stocks) {
                if (stock.getCode().equals(code)) {
                    // Value is price times count to two decimals, e.g. 2 shares at 95.0 show
                    // 190.00; held codes with no matching stock are skipped.
                    result.append(stock.getName()).append("(").append(code).append("): ")
                            .append(quantity).append("股，当前价值: ")
                            .append(String.format(Locale.CHINA, "%.2f", stock.getPrice() * quantity)).append("\n");
                    break;
                }
            }
        }
        return result.toString();
    }
}
