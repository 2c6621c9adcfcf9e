/*
 * Builds the whole picker in code. Builder.show creates a PickerContent that owns the edited
 * colour, a preview swatch with hex text, a PresetGrid and four channel sliders, and wraps them in
 * an AlertDialog. Every change goes through PickerContent.setColor. It forces full opacity unless
 * the alpha slider is on, updates the preview and text, moves the sliders when asked and redraws
 * the grid so its ring follows. The neutral button flips customShown and reapplies showPanel. Only
 * the positive button hands the colour on, and only to an activity that implements ActivityHooks.
 */
package me.selvinix.solitude.widget.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import hooks.ActivityHooks;

/**
 * Colour picker dialog. It opens either on a grid of preset colours or on sliders for the colour
 * channels, and the neutral button switches between the two. The chosen colour goes to the
 * activity through {@link ActivityHooks#onColorSelected(int, int)} with the builder's dialogId;
 * closing the dialog calls {@link ActivityHooks#onDialogDismissed()}.
 */
public final class ColorPickerDialog {
    /**
     * Only TYPE_CUSTOM opens on the sliders; any other dialogType value opens on the presets.
     */
    public static final int TYPE_CUSTOM = 0;
    public static final int TYPE_PRESETS = 1;

    /**
     * Twenty colours, which fill the grid's five columns in exactly four rows.
     */
    public static final int[] PRESET_COLORS = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4,
            0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107,
            0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF607D8B, 0xFF9E9E9E, 0xFF000000
    };

    /**
     * Holds only statics and nested classes, so it is never instantiated.
     */
    private ColorPickerDialog() {
    }

    public static final class Builder {
        /** TYPE_PRESETS or TYPE_CUSTOM: which view the dialog opens on. */
        public int dialogType = TYPE_PRESETS;
        public int color = Color.BLACK;
        /** Passed back with the colour so the activity knows which picker it came from. */
        public int dialogId = 0;
        /**
         * When false, the A row is left out and every colour is made opaque.
         */
        public boolean showAlphaSlider = false;
        /** Whether a dialog that opens on the sliders may switch to the presets. */
        public boolean allowPresets = true;

        public Builder() {
        }

        /**
         * Each call builds a new dialog. PickerContent keeps this builder and reads
         * showAlphaSlider on each setColor and dialogId on OK, so later changes to it still count.
         */
        public void show(Activity activity) {
            new PickerContent(activity, this).show();
        }
    }

    /**
     * Converts dp to whole pixels by truncation; for example 20dp at density 2 gives 40.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * The dialog's views and the colour being edited.
     */
    private static final class PickerContent {
        private final Activity activity;
        private final Builder builder;
        /**
         * The one colour that the preview, the hex text, the sliders, the grid ring and the OK
         * result all read.
         */
        private int color;
        private boolean customShown;
        private final View preview;
        private final TextView hexText;
        private final PresetGrid presetGrid;
        private final LinearLayout sliders;
        /**
         * Indexed A, R, G, B. The alpha bar exists even when hidden, because the slider listener
         * always reads all four.
         */
        private final SeekBar[] channels = new SeekBar[4];

        PickerContent(Activity activity, Builder builder) {
            this.activity = activity;
            this.builder = builder;
            // For example, 0x00FF0000 without the alpha slider becomes 0xFFFF0000.
            this.color = builder.showAlphaSlider ? builder.color : (builder.color | 0xFF000000);
            this.customShown = builder.dialogType == TYPE_CUSTOM;

            preview = new View(activity);
            hexText = new TextView(activity);
            hexText.setGravity(Gravity.CENTER_VERTICAL);
            presetGrid = new PresetGrid(activity, this);
            sliders = new LinearLayout(activity);
            sliders.setOrientation(LinearLayout.VERTICAL);
            String[] labels = {"A", "R", "G", "B"};
            for (int i = 0; i < 4; i++) {
                LinearLayout row = new LinearLayout(activity);
                row.setGravity(Gravity.CENTER_VERTICAL);
                TextView label = new TextView(activity);
                label.setText(labels[i]);
                label.setMinWidth(dp(activity, 24));
                SeekBar bar = new SeekBar(activity);
                // A range of 0–255 matches one channel byte.
                bar.setMax(255);
                bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // setColor moves the bars with fromUser false, so this guard stops a
                        // feedback loop. A user drag passes false, because the bars already show
                        // the value.
                        if (fromUser) {
                            setColor(Color.argb(channels[0].getProgress(), channels[1].getProgress(),
                                    channels[2].getProgress(), channels[3].getProgress()), false);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                channels[i] = bar;
                row.addView(label);
                row.addView(bar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                // the alpha row only when the builder asks for it
                if (i > 0 || builder.showAlphaSlider) {
                    sliders.addView(row);
                }
            }
        }

        void setColor(int newColor, boolean moveSliders) {
            color = builder.showAlphaSlider ? newColor : (newColor | 0xFF000000);
            preview.setBackgroundColor(color);
            // Shows all eight hex digits including alpha; 0xFF112233 reads #FF112233.
            hexText.setText(String.format(Locale.ROOT, "#%08X", color));
            if (moveSliders) {
                channels[0].setProgress(Color.alpha(color));
                channels[1].setProgress(Color.red(color));
                channels[2].setProgress(Color.green(color));
                channels[3].setProgress(Color.blue(color));
            }
            // Redraws the grid so the ring moves to a matching preset or disappears.
            presetGrid.invalidate();
        }

        void showPanel(AlertDialog dialog) {
            // Exactly one panel is visible at a time.
            presetGrid.setVisibility(customShown ? View.GONE : View.VISIBLE);
            sliders.setVisibility(customShown ? View.VISIBLE : View.GONE);
            // Buttons exist only once the dialog is shown, hence the null check.
            Button neutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            if (neutral != null) {
                neutral.setText(customShown ? "预设" : "自定义");
                // opened on the sliders, the presets are offered only when allowed
                neutral.setVisibility(customShown && !builder.allowPresets && builder.dialogType == TYPE_CUSTOM ? View.GONE : View.VISIBLE);
            }
        }

        void show() {
            int pad = dp(activity, 20);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad / 2, pad, 0);
            LinearLayout header = new LinearLayout(activity);
            header.setGravity(Gravity.CENTER_VERTICAL);
            int size = dp(activity, 32);
            LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(size, size);
            previewParams.rightMargin = pad / 2;
            header.addView(preview, previewParams);
            header.addView(hexText);
            root.addView(header);
            root.addView(presetGrid);
            root.addView(sliders);
            // Run before the dialog opens so the preview, text and sliders start at the initial
            // colour. A hidden alpha bar gets 255 here.
            setColor(color, true);

            final AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setView(root)
                    .setPositiveButton("确定", (d, which) -> {
                        if (activity instanceof ActivityHooks) {
                            ((ActivityHooks) activity).onColorSelected(builder.dialogId, color);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .setNeutralButton("自定义", null)
                    .create();
            // Runs on any close, including OK, cancel, back or a touch outside. After OK the
            // dialog closes only once the click listener has run, so onColorSelected comes first.
            dialog.setOnDismissListener(d -> {
                if (activity instanceof ActivityHooks) {
                    ((ActivityHooks) activity).onDialogDismissed();
                }
            });
            // The neutral button can only be fetched once the dialog is shown.
            dialog.setOnShowListener(d -> {
                showPanel(dialog);
                // switching panels keeps the dialog open
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> {
                    customShown = !customShown;
                    showPanel(dialog);
                });
            });
            dialog.show();
        }
    }

    /**
     * The preset colours as circles in rows; a tap picks one and the picked one is ringed.
     */
    private static final class PresetGrid extends View {
        private static final int COLUMNS = 5;
        private final PickerContent content;
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int cellHeight;

        PresetGrid(Context context, PickerContent content) {
            super(context);
            this.content = content;
            cellHeight = dp(context, 52);
            ring.setStyle(Paint.Style.STROKE);
            ring.setStrokeWidth(dp(context, 2));
            ring.setColor(Color.DKGRAY);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ceiling division: (20 + 4) / 5 gives 4 rows, so the view is 4 × 52dp tall.
            int rows = (PRESET_COLORS.length + COLUMNS - 1) / COLUMNS;
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rows * cellHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / (float) COLUMNS;
            // 35% of the smaller cell side leaves room between circles and for the ring.
            float radius = Math.min(cellWidth, cellHeight) * 0.35f;
            for (int i = 0; i < PRESET_COLORS.length; i++) {
                // For example, i = 7 gives column 2 and row 1, so the centre is at 2.5 × cellWidth
                // and 1.5 × cellHeight.
                float cx = (i % COLUMNS + 0.5f) * cellWidth;
                float cy = (i / COLUMNS + 0.5f) * cellHeight;
                fill.setColor(PRESET_COLORS[i]);
                canvas.drawCircle(cx, cy, radius, fill);
                // Alpha is ignored, so a translucent current colour still rings its preset.
                if ((PRESET_COLORS[i] | 0xFF000000) == (content.color | 0xFF000000)) {
                    // The ring sits two stroke widths outside the circle.
                    canvas.drawCircle(cx, cy, radius + ring.getStrokeWidth() * 2, ring);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A colour is picked only on lift. For example, x at 30% of the width gives column 1;
            // with row 1 that is index 6.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
                int row = (int) (event.getY() / cellHeight);
                int index = row * COLUMNS + column;
                // Rejects touches past the right edge or below the last row.
                if (column >= 0 && column < COLUMNS && index >= 0 && index < PRESET_COLORS.length) {
                    // Moves the sliders too, so the slider panel matches when switched to.
                    content.setColor(PRESET_COLORS[index], true);
                }
            }
            // Consuming every event, ACTION_DOWN included, is what lets ACTION_UP reach this view.
            return true;
        }
    }
}
