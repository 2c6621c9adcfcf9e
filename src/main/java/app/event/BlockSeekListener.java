/*
 * Reacts to a seek bar that sets how many minutes one block of a BlockView2 covers. Only changes
 * made by the user are handled: the step is mapped to minutes, applied to the view, persisted
 * under config_block_size and shown in a label reading that one block equals that many minutes.
 */
package app.event;

import android.widget.SeekBar;
import android.widget.TextView;

import common.AppUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.BlockView2;
import me.selvinix.solitude.feature.event.EventBlockView;

public final class BlockSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EventBlockView view;

    public BlockSeekListener(EventBlockView view) {
        this.view = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes not made by the user pass through with no effect.
        if (fromUser) {
            // Steps above 6 map to larger block sizes; lower steps are used as they are.
            int bw = progress;
            // Example: step 9 gives 15 minutes while step 4 stays 4; a step above 12 would also
            // pass through unchanged.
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
            BlockView2 blockView = (BlockView2) view.findViewCached(R.id.block_view);
            blockView.setBlockSize(bw);
            // Saves the size read back from the view rather than bw, so the stored and shown value
            // is whatever the view kept after setBlockSize.
            AppUtils.put(((BlockView2) view.findViewCached(R.id.block_view)).getBlockSize(), "config_block_size");
            StringBuilder sb = new StringBuilder();
            sb.append("一个块等于");
            sb.append(((BlockView2) view.findViewCached(R.id.block_view)).getBlockSize());
            sb.append("分钟");
            ((TextView) view.findViewCached(R.id.tv_block_size)).setText(sb.toString());
        }
    }

    /**
     * Start and stop of tracking need no handling here.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
