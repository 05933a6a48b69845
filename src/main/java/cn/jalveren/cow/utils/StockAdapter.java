/*
 * Binds a list of Stock objects to list rows showing name, code, price and the user's held
 * quantity, and gives each row buy and sell buttons. Each button opens a numeric-input dialog
 * whose confirmed value goes to StockManager's buyStock or sellStock. The returned message is
 * shown as a toast and an achievement counter is advanced. Holdings are read from the
 * StockManager's shared UserAssets map each time a row is bound, and refreshData swaps in a new
 * list and asks the list view to rebind.
 */
package cn.jalveren.cow.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.jalveren.cow.R;

import java.util.List;
import java.util.Locale;

public class StockAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so changes made to this list elsewhere appear after the next
     * notifyDataSetChanged.
     */
    private List<Stock> stocks;
    private StockManager stockManager;
    private AchievementManager achievementManager;

    public StockAdapter(Context context, List<Stock> stocks, StockManager stockManager, AchievementManager achievementManager) {
        this.context = context;
        this.stocks = stocks;
        this.stockManager = stockManager;
        this.achievementManager = achievementManager;
    }

    @Override
    public int getCount() {
        return stocks.size();
    }

    @Override
    public Object getItem(int position) {
        return stocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change if refreshData
        // reorders the stocks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the ViewHolder kept in the view's tag, skipping findViewById on
        // every bind; attachToRoot is false because the list attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.stock_item, parent, false);
            holder = new ViewHolder();
            holder.stockName = convertView.findViewById(R.id.stock_name);
            holder.stockCode = convertView.findViewById(R.id.stock_code);
            holder.stockPrice = convertView.findViewById(R.id.stock_price);
            holder.stockHold = convertView.findViewById(R.id.stock_hold);
            holder.buyButton = convertView.findViewById(R.id.buy_stock_button);
            holder.sellButton = convertView.findViewById(R.id.sell_stock_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Stock stock = stocks.get(position);
        // Codes absent from the holdings map show 0, consistent with StockManager removing entries
        // that reach zero.
        int holdQuantity = stockManager.getUserAssets().getStocks().getOrDefault(stock.getCode(), 0);

        holder.stockName.setText(stock.getName());
        holder.stockCode.setText(String.format(Locale.CHINA, "股票编号: %s", stock.getCode()));
        holder.stockPrice.setText(String.format(Locale.CHINA, "当前价格: %.2f", stock.getPrice()));
        holder.stockHold.setText(String.format(Locale.CHINA, "当前持有: %d", holdQuantity));

        // Listeners are set on every bind, not only on inflation, so a recycled row acts on the
        // stock now at this position rather than the one it showed before.
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyDialog(stock.getCode());
            }
        });

        holder.sellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSellDialog(stock.getCode());
            }
        });

        return convertView;
    }

    private void showBuyDialog(String stockCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("买入股票");
        final EditText input = new EditText(context);
        // Number input limits the keyboard to digits, but the text can still be empty or too large
        // for an int, hence the two checks below.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);
        builder.setPositiveButton("买入", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String quantityStr = input.getText().toString();
                if (quantityStr.isEmpty()) {
                    Toast.makeText(context, "请输入有效的数量！", Toast.LENGTH_SHORT).show();
                    return;
                }
                int quantity;
                try {
                    // A value past Integer.MAX_VALUE, e.g. 3000000000, throws here and is reported
                    // instead of reaching buyStock; "0" parses and is passed on.
                    quantity = Integer.parseInt(quantityStr);
                } catch (NumberFormatException e) {
                    // 数字超出 int 范围
                    Toast.makeText(context, "请输入有效的数量！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // buyStock returns either a success or a refusal message, and both are shown as
                // they are.
                String result = stockManager.buyStock(stockCode, quantity);
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                // Runs after every submission that parses, whether the trade succeeded or was
                // refused.
                achievementManager.updateStepAchievementProgress("ACHIEVEMENT_12", 1L);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    private void showSellDialog(String stockCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("卖出股票");
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);
        builder.setPositiveButton("卖出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String quantityStr = input.getText().toString();
                if (quantityStr.isEmpty()) {
                    Toast.makeText(context, "请输入有效的数量！", Toast.LENGTH_SHORT).show();
                    return;
                }
                int quantity;
                try {
                    quantity = Integer.parseInt(quantityStr);
                } catch (NumberFormatException e) {
                    // 数字超出 int 范围
                    Toast.makeText(context, "请输入有效的数量！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same flow as buying; sellStock itself checks that the user holds enough shares.
                String result = stockManager.sellStock(stockCode, quantity);
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                achievementManager.updateStepAchievementProgress("ACHIEVEMENT_12", 1L);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    public void refreshData(List<Stock> stocks) {
        // Replaces the reference rather than copying, then notifies so visible rows rebind with
        // the new prices and holdings.
        this.stocks = stocks;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's views so each is looked up once per inflated row instead of on every bind.
     */
    private static class ViewHolder {
        TextView stockName;
        TextView stockCode;
        TextView stockPrice;
        TextView stockHold;
        Button buyButton;
        Button sellButton;
    }
}
