/*
 * Handles the block size seek bar of an EventListView2, whose BlockView is found by id on each
 * access. A user change maps the step to minutes, sets it on the view, saves it under
 * config_block_size and updates the block size label.
 */
package app.event;

import android.widget.SeekBar;
import android.widget.TextView;

import common.AppUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.BlockView;
import me.selvinix.solitude.feature.event.EventListView2;

public final class BlockSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EventListView2 listView;

    public BlockSizeSeekListener(EventListView2 listView) {
        this.listView = listView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made by the user are applied.
        if (fromUser) {
            // Steps above 6 map to larger block sizes; lower steps are used as they are.
            int bw = progress;
            // Example: step 12 gives 60 minutes and step 3 stays 3; steps 7 through 12 jump to 10,
            // 12, 15, 20, 30 and 60.
            switch (progress) {
                case 7:
                    bw = 10;
                    break;
                case 8:
                    bw = 12;
                    break;
                case 9:
                    bw = 15;
                    break;
                case 10:
                    bw = 20;
                    break;
                case 11:
                    bw = 30;
                    break;
                case 12:
                    bw = 60;
                    break;
                default:
                    break;
            }
            BlockView blockView = (BlockView) listView.findViewById(R.id.block_view);
            blockView.setBlockSize(bw);
            // The persisted value is read back from the view after setting, so it matches what the
            // view holds.
            AppUtils.put(((BlockView) listView.findViewById(R.id.block_view)).getBlockSize(), "config_block_size");
            StringBuilder sb = new StringBuilder();
            sb.append("一个块等于");
            sb.append(((BlockView) listView.findViewById(R.id.block_view)).getBlockSize());
            sb.append("分钟");
            ((TextView) listView.findViewById(R.id.tv_block_size)).setText(sb.toString());
        }
    }

    /**
     * Tracking start and stop are left empty.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
