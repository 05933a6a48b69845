/*
 * Feeds a list view with one row per Research: name, description, level, a progress bar, elapsed
 * and total time, and a start button. getView reuses row views through a ViewHolder kept in the
 * view's tag, and rebinds every field on each call. The row's state picks which controls show: at
 * max level, researching, or idle. A button click passes that row's Research to the supplied
 * listener. refreshData swaps in a new list and redraws.
 */
package cn.jalveren.cow.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jalveren.cow.R;

import java.util.List;
import java.util.Locale;

public class ResearchAdapter extends BaseAdapter {

    private Context context;
    private List<Research> researchList;
    private ResearchItemClickListener listener;

    // 定义点击监听器接口
    public interface ResearchItemClickListener {
        void onResearchStartClicked(Research research);
    }

    // 构造函数
    public ResearchAdapter(Context context, List<Research> researchList, ResearchItemClickListener listener) {
        this.context = context;
        this.researchList = researchList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, not copied. Changes made to it by the caller show up here
        // after a notify.
        return researchList.size();
    }

    @Override
    public Object getItem(int position) {
        return researchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and look up the child views only for a new row. A recycled row brings its
        // ViewHolder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.research_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameTextView = convertView.findViewById(R.id.research_name);
            viewHolder.descriptionTextView = convertView.findViewById(R.id.research_description);
            viewHolder.levelTextView = convertView.findViewById(R.id.research_level);
            viewHolder.progressBar = convertView.findViewById(R.id.research_progress);
            viewHolder.currentTimeTextView = convertView.findViewById(R.id.research_current_time); // 初始化当前时间文本
            viewHolder.endTimeTextView = convertView.findViewById(R.id.research_end_time); // 初始化结束时间文本
            viewHolder.startButton = convertView.findViewById(R.id.start_research_button); // 初始化按钮
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Research research = researchList.get(position);
        viewHolder.nameTextView.setText(research.getName());
        viewHolder.descriptionTextView.setText(research.getDescription());
        viewHolder.levelTextView.setText("等级: " + research.getLevel());

        // 设置 ProgressBar 的进度
        int endTime = Integer.parseInt(research.getUpgradeCondition().substring(5));
        viewHolder.progressBar.setMax(endTime);
        // Progress is truncated to int so it fits the bar's scale of 0 to endTime.
        viewHolder.progressBar.setProgress((int) research.getResearchProgress());

        viewHolder.currentTimeTextView.setText(String.format("%s", formatElapsedTime(research.getResearchProgress())));
        viewHolder.endTimeTextView.setText(String.format("%s", formatElapsedTime(endTime)));

        // 设置按钮点击事件
        viewHolder.startButton.setOnClickListener(v -> {
            // The handler is set again on every bind because a recycled row may show a different
            // Research. The lambda captures this row's item. A null listener makes clicks do
            // nothing.
            if (listener != null) {
                listener.onResearchStartClicked(research);
            }
        });

        // 根据是否已经达到最大等级来设置按钮状态和文本
        if (research.getMaxLevel() <= research.getLevel()) {
            // Every branch sets the enabled state, text and all three visibilities, so no state
            // carries over from the row's earlier item.
            viewHolder.startButton.setEnabled(false);
            viewHolder.startButton.setText("MAX");
            viewHolder.progressBar.setVisibility(View.GONE); // 隐藏 ProgressBar
            viewHolder.currentTimeTextView.setVisibility(View.GONE);
            viewHolder.endTimeTextView.setVisibility(View.GONE);
        } else if (research.isUpgrade()) {
            // Research in progress: button locked, bar and both time labels shown.
            viewHolder.startButton.setEnabled(false);
            viewHolder.startButton.setText("研究中");
            viewHolder.progressBar.setVisibility(View.VISIBLE); // 显示 ProgressBar
            viewHolder.currentTimeTextView.setVisibility(View.VISIBLE);
            viewHolder.endTimeTextView.setVisibility(View.VISIBLE);
        } else {
            // Idle: button active, bar and elapsed time hidden, and only the total duration shown.
            viewHolder.startButton.setEnabled(true);
            viewHolder.startButton.setText("研究");
            viewHolder.progressBar.setVisibility(View.GONE); // 隐藏 ProgressBar
            viewHolder.currentTimeTextView.setVisibility(View.GONE);
            viewHolder.endTimeTextView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView nameTextView;
        TextView descriptionTextView;
        TextView levelTextView;
        ProgressBar progressBar;
        TextView currentTimeTextView;
        TextView endTimeTextView;
        Button startButton;
    }

    public String formatElapsedTime(long elapsedTimeInSeconds) {
        // Seconds split into parts, for example 3725 gives 1 hour, 2 minutes and 5 seconds.
        // Negative input gives negative parts.
        long hours = elapsedTimeInSeconds / 3600;
        long minutes = (elapsedTimeInSeconds % 3600) / 60;
        long seconds = elapsedTimeInSeconds % 60;

        // The hour part appears only when it is non-zero: 3725 gives "01时02分05秒", while 125 gives
        // "02分05秒".
        if (hours != 0) {
            return String.format(Locale.CHINA, "%02d时%02d分%02d秒", hours, minutes, seconds);
        } else {
            return String.format(Locale.CHINA, "%02d分%02d秒", minutes, seconds);
        }
    }

    public void refreshData(List<Research> newResearchList) {
        // The new list is kept by reference. notifyDataSetChanged makes the view ask getCount and
        // getView again.
        this.researchList = newResearchList;
        notifyDataSetChanged();
    }
}
